package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;

import app.widget.NorroMexWidgetUpdater;

import widget.WidgetUpdater;

/**
 * Renders the given no-title widgets off the main thread, sets the next update alarm and then
 * finishes the broadcast.
 */
public final class HeadlessWidgetUpdateTask implements Runnable {
    public final Context context;
    public final int[] appWidgetIds;
    public final BroadcastReceiver.PendingResult result;

    public HeadlessWidgetUpdateTask(Context context, int[] appWidgetIds, BroadcastReceiver.PendingResult result) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            synchronized (WidgetUpdater.LOCK) {
                NorroMexWidgetUpdater updater = NorroMexNoTitleWidget.createComponents(context);
                for (int appWidgetId : appWidgetIds) {
                    updater.updateNorroMexWidget(appWidgetId);
                }
            }
            WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
        } finally {
            if (result != null) {
                result.finish();
            }
        }
    }
}
