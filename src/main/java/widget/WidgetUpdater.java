package widget;

import android.content.Context;
import android.content.Intent;

import com.dalritix.skywheel.SkyWheelApplication;
import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;
import com.dalritix.skywheel.widgets.NorroMexWidget;

/**
 * Asks every home-screen widget to render again, after a change that alters how widgets look.
 * The widgets render on their own threads; LOCK keeps two renderings apart.
 */
public final class WidgetUpdater {
    public static final Object LOCK = new Object();

    private WidgetUpdater() {
    }

    /** The titled widgets: map, date, time and place. */
    public static void updateWidgetData() {
        // The application context is used, so sending does not depend on a live activity.
        Context context = SkyWheelApplication.getAppContext();
        // setClass makes the intent explicit, so only this provider receives it. The action string
        // must match the one its receiver handles.
        context.sendBroadcast(new Intent("com.dalritix.skywheel.widgets.titled.action.UPDATE").setClass(context, NorroMexWidget.class));
    }

    /** The no-title widgets: map only. */
    public static void updateWidgetViews() {
        Context context = SkyWheelApplication.getAppContext();
        context.sendBroadcast(new Intent("com.dalritix.skywheel.widgets.headless.action.UPDATE").setClass(context, NorroMexNoTitleWidget.class));
    }
}
