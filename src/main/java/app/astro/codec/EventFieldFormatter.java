package app.astro.codec;

import java.util.List;

/**
 * Writes the fields of an event's extra data as "name=value" items separated by ";" (a null value
 * is left empty). EventFieldParser reads it.
 */
public final class EventFieldFormatter {
    private EventFieldFormatter() {
    }

    /**
     * An empty list gives "". Names must not contain ";" or "=" and values must not contain ";",
     * or EventFieldParser splits them differently.
     */
    public static String format(final List<EventField> fields) {
        final StringBuilder text = new StringBuilder();
        for (EventField field : fields) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(field.name).append('=');
            if (field.value != null) {
                text.append(field.value);
            }
        }
        return text.toString();
    }
}
