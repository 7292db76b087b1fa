/*
 * Runs the shared widget configure activity, passing 1 to its constructor.
 */
package com.dalritix.skywheel.ui.activity;

import app.home.WidgetConfigureActivity;

public class NorroMexWidgetConfigureActivity extends WidgetConfigureActivity {
    public NorroMexWidgetConfigureActivity() {
        super(1);
    }
}
