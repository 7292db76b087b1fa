package events;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.astro.codec.ExtraDataCodec;
import app.astro.CachedEvent;
import app.astro.EventDatabaseHelper;
import app.astro.EventReader;
import app.event.model.Distance;
import app.events.EventFinder;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import distance.DistanceUnit;
import measure.Angle;
import place.GeoPlace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The events cache in front of EventFinder: the next event of each type is read from the
 * sw_events table when a stored one is still to come (and, for a place-dependent type, was found
 * for a place near enough and the same horizon); the other types are searched and stored.
 */
public final class EventCache {
    public final EventFinder finder;
    public final EventReader reader;
    public final GeoPlace place;
    public final Angle horizon;
    public final ExtraDataCodec codec = new ExtraDataCodec();

    public EventCache(final EventFinder finder, final EventReader reader, final GeoPlace place, final Angle horizon) {
        this.finder = finder;
        this.reader = reader;
        this.place = place;
        this.horizon = horizon;
    }

    /** The next event of each type from the instant on, sorted by time; read-only. */
    public List<Event> collectEvents(final TimeInstant at, final Set<EventType> types) {
        final List<Event> events = new ArrayList<>();
        // With no types requested, an empty read-only list comes back and the database is never
        // opened.
        if (types == null || types.isEmpty()) {
            return Collections.unmodifiableList(events);
        }
        // Milliseconds since the epoch, the unit of the timestamp_utc column.
        final long now = at.toDate().getTime();
        // Writable, because past rows are deleted and new finds are inserted. It is closed in the
        // finally block, even when the finder throws.
        final SQLiteDatabase db = new EventDatabaseHelper(reader.context).getWritableDatabase();
        try {
            // Events already past are of no more use.
            db.delete("sw_events", "timestamp_utc < ?", new String[]{String.valueOf(now)});
            // Only the types with no usable cached event go to the finder, all in one call.
            final Set<EventType> missing = EnumSet.noneOf(EventType.class);
            for (EventType type : types) {
                final Event cached = readNext(db, type, now);
                if (cached != null) {
                    events.add(cached);
                } else {
                    missing.add(type);
                }
            }
            if (!missing.isEmpty()) {
                // Each found event is stored before the list is returned, so the next call can
                // read it from the cache.
                for (Event event : finder.findEvents(at, missing)) {
                    store(db, event);
                    events.add(event);
                }
            }
        } finally {
            db.close();
        }
        // Cached events come first and found events after, so the list needs sorting. The raw cast
        // is there because Event extends raw Comparable.
        Collections.sort((List) events);
        return Collections.unmodifiableList(events);
    }

    /** The earliest stored event of the type at or after the instant that fits the place. */
    public Event readNext(final SQLiteDatabase db, final EventType type, final long now) {
        // event_type holds the EventType ordinal. Rows order by timestamp, so the first fitting
        // row is the earliest. An event at exactly now survives the delete above (strict <) and
        // still matches here (>=).
        final Cursor cursor = db.query("sw_events", null, "event_type = ? and timestamp_utc >= ?",
                new String[]{String.valueOf(type.ordinal()), String.valueOf(now)}, null, null, "timestamp_utc");
        try {
            // A row that reads as null, or was found for another place, is skipped but left in the
            // table.
            while (cursor.moveToNext()) {
                final CachedEvent event = reader.createEvent(cursor, reader.settings.getStateVector(),
                        reader.settings.angleConverter, reader.settings.distanceFactory, reader.settings.angleConverter);
                if (event != null && fitsPlace(event)) {
                    return event;
                }
            }
            // Null makes the caller search for this type again.
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Whether a stored event holds for this place and horizon (always, when it is not place-dependent). */
    public boolean fitsPlace(final CachedEvent event) {
        // A type that is not place-dependent fits any place and horizon.
        if (!event.config.placeDependent) {
            return true;
        }
        // A null distance means the event does not fit.
        final Distance away = event.computeRelativePosition(place);
        final double height = Math.abs(event.observer.getPlaceHeight().getValue(DistanceUnit.METRES)
                - place.height.getValue(DistanceUnit.METRES));
        // Both limits are inclusive: a distance equal to maxEventDistance, or a height difference
        // equal to the maximum, still fits. The stored value must match the horizon to within
        // 1e-9.
        return away != null && !reader.maxEventDistance.isLessThan(away)
                && height <= reader.maxHeightDifference.getValue(DistanceUnit.METRES)
                && Math.abs(event.ephemerisSource.getValue() - horizon.getValue()) < 1e-9;
    }

    /** Writes a found event to the cache. */
    public void store(final SQLiteDatabase db, final Event event) {
        final EventType type = event.getType();
        final ContentValues row = new ContentValues();
        // The ordinal is the stored code, which is why EventType must not be reordered.
        row.put("event_type", type.ordinal());
        row.put("place_dependent", type.placeDependent ? 1 : 0);
        // Place columns are written only for place-dependent types, so rows of the other types fit
        // any place.
        if (type.placeDependent) {
            row.put("latitude", place.latitude.getDegrees());
            row.put("longitude", place.longitude.getDegrees());
            // Height is rounded to whole metres, e.g. 12.6 m is stored as 13.
            row.put("height", (int) Math.round(place.height.getValue(DistanceUnit.METRES)));
            // Stored in arcminutes: a horizon of 0.5° is stored as 30.0.
            row.put("refraction", horizon.getDegrees() * 60.0);
        }
        // The millisecond timestamp is what the queries and the delete use; the UTC Julian day is
        // stored beside it.
        row.put("timestamp_utc", event.getTime().toDate().getTime());
        row.put("julian_day_utc", event.getTime().getOffsetAt(TimeScale.UTC));
        row.put("extra_data", codec.encode(event.getSelectable()));
        db.insert("sw_events", null, row);
    }
}
