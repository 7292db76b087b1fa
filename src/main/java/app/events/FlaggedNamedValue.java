/*
 * A name–value pair with a fixed boolean flag, usable both as an EventValue and, through
 * isFlagged, as an EventDataLine.
 */
package app.events;

import eventapi.EventDataLine;

public final class FlaggedNamedValue extends NamedValue implements EventDataLine {

    public final boolean flagged;

    public FlaggedNamedValue(String name, String value, boolean flagged) {
        super(name, value);
        this.flagged = flagged;
    }


    // EventDataLine
    @Override
    public final boolean isFlagged() {
        return flagged;
    }
}
