/*
 * Lets event card data be read through the events.EventItem getters that EventAdapter calls.
 * Default methods map each of those getters onto one of this interface's own getters, so
 * implementations supply only the card-specific ones.
 */
package eventapi;

import app.info.EventInfo;
import events.EventType;

import java.util.List;

/**
 * What an event card shows.
 */
public interface EventDetails extends events.EventItem {
    EventType getEventType();

    boolean isAllDay();

    String getTitle();

    String getSubtitle();

    String getSummary();

    EventInfo getDetail();

    String getDescription();

    String getUrl();

    List<EventValue> getItems();

    // The names EventAdapter reads (events.EventItem).
    @Override
    default String getDate() {
        return getSubtitle();
    }

    @Override
    default String getCalendar() {
        return getSummary();
    }

    @Override
    default String getLocalTime() {
        return getDescription();
    }

    @Override
    default String getUtcOffset() {
        return getUrl();
    }

    @Override
    default boolean isToday() {
        return isAllDay();
    }

    @SuppressWarnings("unchecked")
    @Override
    default List<events.EventExtraLine> getExtraLines() {
        // A raw cast passes the same list through; reading is sound because every EventValue is an
        // EventExtraLine.
        return (List) getItems();
    }

    @Override
    default EventInfo getInfo() {
        return getDetail();
    }
}
