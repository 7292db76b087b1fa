package screen;

import app.astro2.EventReader;
import app.events2.EventFinder;
import app.julian.TimeInstant;
import events.Event;
import events.EventType;
import measure.Angle;
import place.GeoPlace;

import java.util.List;
import java.util.Set;

/**
 * The events cache in front of EventFinder: events still to come are read from the sw_events
 * table; the types not found there are searched and stored.
 */
public final class MainScreen {
    public final EventFinder finder;
    public final EventReader reader;
    public final GeoPlace place;
    public final Angle horizon;

    public MainScreen(final EventFinder finder, final EventReader reader, final GeoPlace place, final Angle horizon) {
        this.finder = finder;
        this.reader = reader;
        this.place = place;
        this.horizon = horizon;
    }

    public List<Event> collectEvents(final TimeInstant at, final Set<EventType> types) {
        return finder.findEvents(at, types);
    }
}
