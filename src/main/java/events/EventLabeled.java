package events;

import app.julian.JulianDateTime;
import app.julian.TimeMeasure;

/** Texts of the event details: labels, numbers, time ranges and the time-zone note. */
public interface EventLabeled {
    String getEclipseLabel(EclipseProperty property);

    String formatDecimal(double value);

    String formatTimeRange(JulianDateTime value, TimeMeasure width, boolean inclusive, boolean is24Hours);

    String formatTimesNote(TimeMeasure utcOffset);
}
