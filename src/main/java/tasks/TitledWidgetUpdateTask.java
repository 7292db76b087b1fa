/*
 * Fills in WidgetUpdateTask for titled widgets: run renders every given id through
 * updateTextWidget, then sets the titled alarm. TitledWidgetClickTask reuses this with a single
 * id.
 */
package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.dalritix.skywheel.widgets.NorroMexWidget;

import java.util.function.IntConsumer;

/**
 * Renders the given titled widgets and sets their next update alarm.
 */
public class TitledWidgetUpdateTask extends WidgetUpdateTask {
    public TitledWidgetUpdateTask(Context context, int[] appWidgetIds, BroadcastReceiver.PendingResult result) {
        super(context, appWidgetIds, result);
    }

    @Override
    final IntConsumer updater() {
        // createComponents is evaluated once, when the reference is built, not once per widget.
        return NorroMexWidget.createComponents(context)::updateTextWidget;
    }

    @Override
    final void scheduleNext() {
        WidgetAlarmScheduler.getInstance().scheduleNorroMexWidget(context);
    }
}
