package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Renders the titled widget whose refresh button was tapped.
 */
public final class TitledWidgetClickTask implements Runnable {
    public final Runnable update;

    public TitledWidgetClickTask(Context context, int appWidgetId, BroadcastReceiver.PendingResult result) {
        update = new TitledWidgetUpdateTask(context, new int[] {appWidgetId}, result);
    }

    @Override
    public final void run() {
        update.run();
    }
}
