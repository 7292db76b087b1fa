package presenter;

import android.app.Activity;

import app.events.SkyStateManager;
import app.julian.CalendarType;

import com.dalritix.skywheel.ui.activity.SetDateTimeActivity;

import datetime.DateTimeHost;

import java.util.TimeZone;

/**
 * Stores the date and time picked on the set date and time screen, restarts the sky clock from
 * the stored settings and leaves the screen.
 */
public final class DateTimePresenter {
    public final DateTimeHost view;
    public final SkyStateManager model;

    public DateTimePresenter(DateTimeHost view, SkyStateManager model) {
        this.view = view;
        this.model = model;
    }

    /** The clock runs on from millis, starting now. */
    public void onHistoricTimeSet(long millis, CalendarType calendarType, TimeZone timeZone) {
        // The chosen time is saved as the zero point and the current time as its start, which is
        // how the clock runs on from millis.
        model.settings.saveTimeProvider(millis, System.currentTimeMillis(), calendarType, timeZone);
        restartClock();
    }

    public void onSystemTimeSet(CalendarType calendarType, TimeZone timeZone) {
        model.settings.saveSystemTimeMode(calendarType, timeZone);
        restartClock();
    }

    private void restartClock() {
        // Settings are saved before this point, so the events restart from a time provider built
        // from the new values.
        model.resetEvents(model.settings.getTimeProvider());
        // view must be a SetDateTimeActivity, or this cast throws ClassCastException.
        Activity activity = (SetDateTimeActivity) view;
        // Leaves the screen on the UI thread, and only after the clock has been restarted.
        activity.runOnUiThread(() -> SetDateTimeActivity.callSuperBackPressed((SetDateTimeActivity) activity));
    }
}
