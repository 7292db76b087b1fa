package presentation;

import app.julian.CalendarSystem;
import app.julian.JulianDateTime;
import app.julian.TimeMeasure;

import place.GeoPlace;

/** Short texts of a place, a date and a time, as the widgets show them. */
public interface WidgetTextFormat {
    String formatLocation(GeoPlace location);

    String formatDateShort(JulianDateTime value, boolean monthFirst);

    String getCalendarPrefix(CalendarSystem system);

    /**
     * is24Hours chooses between 24-hour and 12-hour clock text.
     */
    String formatTime(TimeMeasure time, boolean is24Hours);
}
