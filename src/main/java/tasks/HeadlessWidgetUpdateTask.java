/*
 * Plugs the no-title widget's renderer and alarm into WidgetUpdateTask. Its run renders each id
 * under WidgetUpdater.LOCK, then calls scheduleNext, then finishes the broadcast.
 */
package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;

import java.util.function.IntConsumer;

/**
 * Renders the given no-title widgets and sets their next update alarm.
 */
public class HeadlessWidgetUpdateTask extends WidgetUpdateTask {
    public HeadlessWidgetUpdateTask(Context context, int[] appWidgetIds, BroadcastReceiver.PendingResult result) {
        super(context, appWidgetIds, result);
    }

    @Override
    final IntConsumer updater() {
        // The method reference fixes its receiver here, so createComponents runs once per updater
        // call and every id shares those components.
        return NorroMexNoTitleWidget.createComponents(context)::updateNoTitleWidget;
    }

    @Override
    final void scheduleNext() {
        WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
    }
}
