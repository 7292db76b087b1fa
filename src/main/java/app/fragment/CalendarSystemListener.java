/*
 * Keeps the entered date when the calendar radio choice changes. It reads the fields as a moment
 * in the calendar that was selected before the change, then rewrites the year, era, month and day
 * fields as that same moment in the newly chosen calendar at UTC.
 */
package app.fragment;

import android.widget.RadioGroup;

import com.dalritix.skywheel.R;

import app.julian.CalendarType;

import java.util.Date;
import java.util.TimeZone;

public final class CalendarSystemListener implements RadioGroup.OnCheckedChangeListener {

    public final StartingInstantFragment fragment;

    public CalendarSystemListener(final StartingInstantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // The fields still hold the date in the previously selected calendar
        final CalendarType previousCalendar =
                (checkedId == R.id.radio_button_julian) ? CalendarType.GREGORIAN : CalendarType.JULIAN;
        final Long moment = fragment.readDateMillis(previousCalendar);
        // Null comes back in system-time mode or when a field is invalid, and then the fields are
        // left as typed.
        if (moment != null) {
            fragment.showDateFields(fragment.calendarConverter.getTimeFactory(
                    (checkedId == R.id.radio_button_julian) ? CalendarType.JULIAN : CalendarType.GREGORIAN)
                    .fromDate(new Date(moment), TimeZone.getTimeZone("UTC")));
        }
    }
}
