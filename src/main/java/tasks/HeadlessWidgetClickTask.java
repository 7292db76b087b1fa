package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Renders the no-title widget whose refresh button was tapped.
 */
public final class HeadlessWidgetClickTask implements Runnable {
    public final Runnable update;

    public HeadlessWidgetClickTask(Context context, int appWidgetId, BroadcastReceiver.PendingResult result) {
        update = new HeadlessWidgetUpdateTask(context, new int[] {appWidgetId}, result);
    }

    @Override
    public final void run() {
        update.run();
    }
}
