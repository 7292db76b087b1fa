package events;

import app.julian.TimeInstant;

import java.util.List;
import java.util.Set;

/**
 * Finds the next event of each requested type from an instant on.
 */
public interface EventProvider {
    /**
     * at is the start instant; events before it are not wanted.
     */
    List<Event> findEvents(TimeInstant at, Set<EventType> types);
}
