/*
 * Fixes the shared wheel-widget renderer to widget type 2, the type NoTitleWidgetUpdater also
 * gives its slot store.
 */
package app.widget;

import android.content.Context;

public final class NoTitleWidgetRenderer extends NorroMexWidgetRenderer {

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public NoTitleWidgetRenderer(Context context) {
        super(context, 2);
    }

}
