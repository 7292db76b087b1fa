package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.function.IntConsumer;

import widget.WidgetUpdater;

/**
 * Renders the given widgets of one type off the main thread, sets that type's next update alarm
 * and then finishes the broadcast.
 */
public abstract class WidgetUpdateTask implements Runnable {
    public final Context context;
    public final int[] appWidgetIds;
    public final BroadcastReceiver.PendingResult result;

    public WidgetUpdateTask(Context context, int[] appWidgetIds, BroadcastReceiver.PendingResult result) {
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.result = result;
    }

    /** The type's updater, built once per run. */
    abstract IntConsumer updater();

    abstract void scheduleNext();

    @Override
    public final void run() {
        try {
            // Every task renders under WidgetUpdater.LOCK, so two tasks never render at the same
            // time.
            synchronized (WidgetUpdater.LOCK) {
                IntConsumer updater = updater();
                for (int appWidgetId : appWidgetIds) {
                    updater.accept(appWidgetId);
                }
            }
            // The alarm is set only when every id rendered without throwing; an exception skips it
            // but the broadcast is still finished.
            scheduleNext();
        } finally {
            // A null result is allowed, and then there is no broadcast to finish.
            if (result != null) {
                result.finish();
            }
        }
    }
}
