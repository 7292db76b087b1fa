package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Renders the titled widget whose refresh button was tapped.
 */
public final class TitledWidgetClickTask extends TitledWidgetUpdateTask {
    public TitledWidgetClickTask(Context context, int appWidgetId, BroadcastReceiver.PendingResult result) {
        // The single id is wrapped in an array, so a tap renders only that widget.
        super(context, new int[] {appWidgetId}, result);
    }
}
