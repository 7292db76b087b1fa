package time;

import app.julian.TimeMeasure;

/** Formats a UTC offset as the time-zone screens and the local-mean-time zone show it. */
public interface Formattable {
    /**
     * Each implementation decides the exact text and what forceSign changes.
     */
    String formatUtcOffset(TimeMeasure offset, boolean forceSign);
}
