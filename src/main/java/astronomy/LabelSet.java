package astronomy;

import app.julian.CalendarSystem;

import app.julian.DateFields;

/** Names of months, weekdays, calendars, compass points and the labels of body data. */
public interface LabelSet {
    /**
     * abbreviated selects the short form of the name.
     */
    String getMonthName(int month, boolean abbreviated);

    String getWeekdayName(DateFields frame, boolean abbreviated);

    String getLabel(BodyProperty property);

    String getBearingName(CompassPoint point);

    String getCalendarName(CalendarSystem system);
}
