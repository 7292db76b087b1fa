/*
 * Builds one broadcast PendingIntent per widget type, keyed by provider class and action, and
 * hands it to AlarmManager for the next whole minute of the wall clock. Both schedule methods
 * funnel into schedule, which serialises the AlarmManager call on LOCK.
 */
package tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;
import com.dalritix.skywheel.widgets.NorroMexWidget;

/**
 * Sets the alarm that updates the widgets of one type at the start of the next minute. The
 * alarm does not wake the device; a fired alarm reaches the provider as its UPDATE action.
 */
public final class WidgetAlarmScheduler {
    private static final Object LOCK = new Object();
    private static final WidgetAlarmScheduler INSTANCE = new WidgetAlarmScheduler();

    public static Object getLock() {
        return LOCK;
    }

    public static WidgetAlarmScheduler getInstance() {
        return INSTANCE;
    }

    public static PendingIntent getTitledUpdateIntent(Context context) {
        return getUpdateIntent(context, NorroMexWidget.class, "com.dalritix.skywheel.widgets.titled.action.UPDATE");
    }

    public static PendingIntent getHeadlessUpdateIntent(Context context) {
        return getUpdateIntent(context, NorroMexNoTitleWidget.class, "com.dalritix.skywheel.widgets.headless.action.UPDATE");
    }

    public final void scheduleNorroMexWidget(Context context) {
        schedule(context, getTitledUpdateIntent(context));
    }

    public final void scheduleNoTitleWidget(Context context) {
        schedule(context, getHeadlessUpdateIntent(context));
    }

    private static PendingIntent getUpdateIntent(Context context, Class<?> provider, String action) {
        Intent intent = new Intent(context, provider);
        intent.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for the same
        // provider and action. So the two types never share an alarm, and rescheduling one type
        // replaces its earlier alarm rather than adding another. FLAG_IMMUTABLE exists only from
        // API 23, hence the version check.
        return PendingIntent.getBroadcast(context, 0, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void schedule(Context context, PendingIntent updateIntent) {
        // Integer division drops the part of the current minute: at 125,000 ms, 125000 / 60000 =
        // 2, plus one gives 3 minutes, 180,000 ms.
        long nextMinute = (System.currentTimeMillis() / 60000L + 1L) * 60000L;
        synchronized (LOCK) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, nextMinute, updateIntent);
        }
    }
}
