/*
 * Holds the contents of an event card in public final fields. The constructor stores each argument
 * as given, and every EventDetails getter returns its field unchanged, with nothing derived or
 * checked.
 */
package app.events;

import app.info.EventInfo;
import eventapi.EventDetails;
import events.EventType;
import eventapi.EventValue;

import java.util.ArrayList;
import java.util.List;

public final class EventCardDetails implements EventDetails {

    public final EventType eventType;
    public final boolean allDay;
    public final String title;
    public final String subtitle;
    public final String summary;
    public final String description;
    public final String url;
    public final List<EventValue> items;
    public final EventInfo detail;


    /**
     * Arguments are stored exactly as passed, with no null checks. Items must be an ArrayList here
     * but is exposed as a List. Only the reference is kept, so later changes to the caller's list
     * show up through getItems and the items field.
     */
    public EventCardDetails(EventType eventType, boolean allDay, String title,
                      String subtitle, String summary, String description, String url,
                      ArrayList<EventValue> items, EventInfo detail) {
        this.eventType = eventType;
        this.allDay = allDay;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.description = description;
        this.url = url;
        this.items = items;
        this.detail = detail;
    }


    // EventDetails
    @Override
    public final EventType getEventType() {
        return eventType;
    }

    @Override
    public final boolean isAllDay() {
        return allDay;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final String getSummary() {
        return summary;
    }

    @Override
    public final EventInfo getDetail() {
        return detail;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final List<EventValue> getItems() {
        return items;
    }

}
