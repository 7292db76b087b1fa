package app.event;

/**
 * The categories the events list can be filtered by; ALL shows every event.
 */
public enum EventFilter {
    /**
     * values() and ordinal() follow this order, with ALL first.
     */
    ALL, MONTHLY, ECLIPSE, YEARLY, DAY_NIGHT, RISE_SET, INNER_PLANET, OUTER_PLANET
}
