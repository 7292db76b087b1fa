/*
 * Keeps a name and a value string as given and returns them through the EventValue getters, which
 * subclasses cannot override because they are final.
 */
package app.events;

import eventapi.EventValue;

public class NamedValue implements EventValue {

    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // EventValue
    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getValue() {
        return value;
    }

}
