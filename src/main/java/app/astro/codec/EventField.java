package app.astro.codec;

import app.context.AngleConverter;
import app.event.model.TimeInterval;
import app.julian.TimeUnit;

/**
 * One named field of the extra data of a cached event; a null value is written as empty.
 */
public final class EventField {
    public final String name;
    /**
     * Null stands for no value; EventFieldParser also stores empty text as null.
     */
    public final String value;

    public EventField(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    /** The value as a number, or null when it is missing or not a number. */
    public Double toDouble() {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // Double.valueOf also accepts "NaN", "Infinity", surrounding spaces and a trailing d
            // or f.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value read as a number of hours, or null. */
    public TimeInterval toInterval() {
        final Double hours = toDouble();
        // For example, "1.5" gives an interval of one and a half hours.
        return hours == null ? null : AngleConverter.toInterval(hours, TimeUnit.HOURS);
    }
}
