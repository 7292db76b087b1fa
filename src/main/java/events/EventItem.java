package events;

import app.info.EventInfo;

import java.util.List;

/**
 * One card of the events list, as EventAdapter shows it. The loaded events (EventCardDetails)
 * provide it through eventapi.EventDetails.
 */
public interface EventItem {
    String getTitle();

    String getDate();

    String getCalendar();

    String getLocalTime();

    String getUtcOffset();

    /**
     * EventDetails answers this with isAllDay.
     */
    boolean isToday();

    /**
     * EventDetails supplies these rows from its getItems list.
     */
    List<EventExtraLine> getExtraLines();

    /** Details for the (i) dialog, or null when the event has none. */
    EventInfo getInfo();

    EventType getEventType();
}
