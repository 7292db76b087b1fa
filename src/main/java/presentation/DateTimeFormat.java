package presentation;

import app.julian.JulianDateTime;

/** Texts of a year and a full date and time. */
public interface DateTimeFormat {
    String formatYear(int year);

    /**
     * monthFirst puts the month before the day; is24Hours picks the 24-hour clock.
     */
    String formatDateTime(JulianDateTime value, boolean monthFirst, boolean is24Hours);
}
