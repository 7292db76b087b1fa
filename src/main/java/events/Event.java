package events;

import app.julian.TimeInstant;
import selection.Selectable;

/**
 * An event found by a search or read from the events cache; events order by time.
 */
public interface Event extends Comparable {
    /**
     * EventCache stores this time as the row's timestamp and sorts its results with compareTo.
     */
    TimeInstant getTime();

    EventType getType();

    /** The event's extra details (eclipse, conjunction or elongation data), or null. */
    Selectable getSelectable();
}
