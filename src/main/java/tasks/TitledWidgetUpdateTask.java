package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.dalritix.skywheel.widgets.NorroMexWidget;

import app.widget.TextWidgetUpdater;

import widget.WidgetUpdater;

/**
 * Renders the given titled widgets off the main thread, sets the next update alarm and then
 * finishes the broadcast.
 */
public final class TitledWidgetUpdateTask implements Runnable {
    public final Context context;
    public final int[] appWidgetIds;
    public final BroadcastReceiver.PendingResult result;

    public TitledWidgetUpdateTask(Context context, int[] appWidgetIds, BroadcastReceiver.PendingResult result) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            synchronized (WidgetUpdater.LOCK) {
                TextWidgetUpdater updater = NorroMexWidget.createComponents(context);
                for (int appWidgetId : appWidgetIds) {
                    updater.updateTextWidget(appWidgetId);
                }
            }
            WidgetAlarmScheduler.getInstance().scheduleNorroMexWidget(context);
        } finally {
            if (result != null) {
                result.finish();
            }
        }
    }
}
