/*
 * Runs the shared widget configure activity, passing 2 to its constructor.
 */
package com.dalritix.skywheel.ui.activity;

import app.home.WidgetConfigureActivity;

public class NorroMexNoTitleWidgetConfigureActivity extends WidgetConfigureActivity {
    public NorroMexNoTitleWidgetConfigureActivity() {
        super(2);
    }
}
