/*
 * Pairs an event type and a time with a Selectable, and sorts entries by time through compareTo.
 */
package app.events;

import events.Event;
import events.EventType;

import app.julian.TimeInstant;

import app.event.model.JulianInstant;

import selection.Selectable;

public final class EventEntry implements Event {

    public final EventType eventType;
    public final TimeInstant time;
    public final Selectable detail;


    public EventEntry(EventType eventType, JulianInstant time, Selectable detail) {
        this.eventType = eventType;
        this.time = time;
        this.detail = detail;
    }


    // EventRecord
    @Override
    public final TimeInstant getTime() {
        return time;
    }

    @Override
    public final EventType getType() {
        return eventType;
    }

    @Override
    public final Selectable getSelectable() {
        return detail;
    }


    // Comparable
    @Override
    public final int compareTo(Object object) {
        // Throws ClassCastException if the argument is not an Event. The order comes only from
        // time.compareTo, so two entries at the same instant compare as equal whatever their type
        // or detail.
        Event other = (Event) object;
        return time.compareTo(other.getTime());
    }

}
