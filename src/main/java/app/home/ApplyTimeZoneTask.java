/*
 * Runnable posted to the UI thread after a historic time is chosen. It first selects the given
 * zone in the activity's place form, then shows the given instant there using the activity's
 * current calendar.
 */
package app.home;

import java.util.TimeZone;

public final class ApplyTimeZoneTask implements Runnable {

    public final TimeZone timeZone;

    public final WidgetConfigureActivity activity;

    public final long time;

    public ApplyTimeZoneTask(WidgetConfigureActivity widgetConfigureActivity, TimeZone timeZone, long time) {
        activity = widgetConfigureActivity;
        this.timeZone = timeZone;
        this.time = time;
    }

    @Override
    public final void run() {
        WidgetConfigureActivity activity = this.activity;
        TimeZone timeZone = this.timeZone;
        long time = this.time;
        activity.placeFragment.selectZone(timeZone);
        activity.placeFragment.displayInstant(activity.calendar, time);
    }
}
