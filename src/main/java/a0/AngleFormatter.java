package a0;

import app.astro.codec.EventField;

import java.util.List;

/**
 * The event-codec role of the AngleFormatter group: writes the fields of an event's extra data as
 * "name=value" items separated by ";" (a null value is left empty). EventFieldParser reads it.
 */
public final class AngleFormatter {
    private AngleFormatter() {
    }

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
