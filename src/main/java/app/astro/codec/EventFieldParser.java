package app.astro.codec;

import java.util.HashMap;

/**
 * Reads the fields written by EventFieldFormatter.format: "name=value" items separated by ";".
 */
public final class EventFieldParser {
    public final String text;

    public EventFieldParser(final String text) {
        this.text = text;
    }

    /** The fields by name; empty for null or empty text. Items without "=" are skipped. */
    public HashMap<String, EventField> parse() {
        final HashMap<String, EventField> fields = new HashMap<>();
        if (text == null) {
            return fields;
        }
        // Empty text splits into one empty item, which is then skipped; split also drops trailing
        // empty items.
        for (String item : text.split(";")) {
            final int eq = item.indexOf('=');
            // An eq of 0 means an empty name, so "=5" is skipped too.
            if (eq <= 0) {
                continue;
            }
            final String name = item.substring(0, eq).trim();
            final String value = item.substring(eq + 1).trim();
            // Names and values are trimmed; a repeated name keeps its last value.
            fields.put(name, new EventField(name, value.isEmpty() ? null : value));
        }
        return fields;
    }
}
