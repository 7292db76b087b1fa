/*
 * Fixes the shared wheel-widget renderer to widget type 1, the type TextWidgetUpdater also gives
 * its slot store.
 */
package app.widget;

import android.content.Context;

public final class DefaultWidgetRenderer extends NorroMexWidgetRenderer {

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public DefaultWidgetRenderer(Context context) {
        super(context, 1);
    }

}
