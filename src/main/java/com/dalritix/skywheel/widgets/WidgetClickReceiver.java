/*
 * Routes widget click broadcasts to a background task chosen by widget type: the intent must carry
 * the click action, a widget id and a type name, and that name is matched against the simple class
 * names of the two widget providers.
 */
package com.dalritix.skywheel.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import tasks.HeadlessWidgetClickTask;
import tasks.TitledWidgetClickTask;

/**
 * Handles user clicks on widgets
 */
public class WidgetClickReceiver extends BroadcastReceiver {
    /**
     * Default widget ID.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_WIDGET_ID = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ((intent == null) || !"com.dalritix.skywheel.widget.CLICK".equals(intent.getAction())) {
            String msg = "Called with invalid intent. Ignored!";
            Log.w("WidgetClickReceiver", msg);
            return;
        }
        Bundle bnd = intent.getExtras();
        // Both extras must be present; if either is missing the click is logged and dropped.
        if ((bnd == null) || !bnd.containsKey("com.dalritix.skywheel.widget.receiver.param.WIDGET_ID")
                || !bnd.containsKey("com.dalritix.skywheel.widget.receiver.param.WIDGET_TYPE")) {
            String msg = "No widget id / type provided. Ignored!";
            Log.w("WidgetClickReceiver", msg);
            return;
        }
        int widgetId = bnd.getInt("com.dalritix.skywheel.widget.receiver.param.WIDGET_ID");

        String widgetType = bnd.getString("com.dalritix.skywheel.widget.receiver.param.WIDGET_TYPE");
        // 0 means unrecognised; e.g. type "NorroMexWidget" gives 1, "NorroMexNoTitleWidget" gives
        // 2, and any other name starts no task.
        int wt = 0;
        if (NorroMexWidget.class.getSimpleName().equals(widgetType)) {
            wt = 1;
        } else if (NorroMexNoTitleWidget.class.getSimpleName().equals(widgetType)) {
            wt = 2;
        }
        if (wt == 1) {
            // titled widget
            final PendingResult result = goAsync();
            Runnable task = new TitledWidgetClickTask(context, widgetId, result);
            new Thread(task).start();
        } else if (wt == 2) {
            // no-title widget
            final PendingResult result = goAsync();
            Runnable task = new HeadlessWidgetClickTask(context, widgetId, result);
            new Thread(task).start();
        }
    }
}
