package events;

import app.julian.JulianDateTime;
import app.julian.TimeMeasure;

/** Texts of the event details: labels, numbers, time ranges and the time-zone note. */
public interface EventLabeled {
    /**
     * One label for each EclipseProperty row of the event details.
     */
    String getPropertyLabel(EclipseProperty property);

    String formatDecimal(double value);

    String formatPhase(JulianDateTime value, TimeMeasure width, boolean inclusive, boolean is24Hours);

    String formatTimeZoneNote(TimeMeasure utcOffset);
}
