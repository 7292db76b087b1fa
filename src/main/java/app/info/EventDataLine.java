package app.info;

import events.EventExtraLine;

/**
 * A label and value row of the event details dialog; hasNote marks the rows a note refers to.
 */
public interface EventDataLine extends EventExtraLine {
    /**
     * Each row reports its own flag. The dialog data holds its rows as this type.
     */
    boolean hasNote();
}
