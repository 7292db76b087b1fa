/*
 * Checks that EventCache stores the events it computes and hands them back as CachedEvent on a
 * later lookup, and that EventReader turns a stored row it cannot map into null. Within a test,
 * each cache is a new object over the Robolectric application's context, so a CachedEvent on a
 * later call must come from what an earlier call stored. Events that do not depend on place, such
 * as the lunar eclipse, are reused for another place, while the sunrise stored for Greenwich is
 * recomputed for Paris.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.astro.CachedEvent;
import app.astro.EventDatabaseHelper;
import app.astro.EventReader;
import app.context.AngleConverter;
import app.events.EventFinderTest;
import java.util.EnumSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phenomena.LunarEclipseProvider;
import place.GeoPlace;

/**
 * The events cache (sw_events in skywheel.db) as the events loader uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * One reader serves every cache built in the test and also decodes the raw row in
     * unknownTypeCodeReadsAsNull.
     */
    final EventReader reader = new EventReader(context, EventFinderTest.SERVICES);

    /**
     * Each call builds a fresh EventCache with the finder for the given place, so the second
     * collectEvents call in a test does not run on the object that stored the events.
     */
    EventCache cache(GeoPlace place) {
        return new EventCache(EventFinderTest.finder(place), reader, place,
                new app.event.model.Angle(app.event.model.Angle.createAngle(34.0, measure.AngleUnit.MINUTES)));
    }

    /**
     * Returns the first event of the given type, so with duplicates the earliest in the list wins;
     * with none it throws AssertionError and the test fails with a message such as "no SUN_RISE".
     */
    static Event only(List<Event> events, EventType type) {
        for (Event event : events) {
            if (event.getType() == type) {
                return event;
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void foundEventsAreStoredAndReadBack() {
        EnumSet<EventType> types = EnumSet.of(EventType.LUNAR_ECLIPSE, EventType.SUN_RISE);
        app.event.model.JulianInstant at = EventFinderTest.at(EventFinderTest.utc(2025, 3, 1, 0, 0));
        // The first lookup computes the events and stores them; the second, with the same instant,
        // place and types, is expected to read them back.
        List<Event> found = cache(EventFinderTest.greenwich()).collectEvents(at, types);
        List<Event> cached = cache(EventFinderTest.greenwich()).collectEvents(at, types);

        for (EventType type : types) {
            Event first = only(found, type);
            Event again = only(cached, type);
            assertTrue(type + " read from the cache", again instanceof CachedEvent);
            // Times are compared as epoch milliseconds with a tolerance of 1 ms, so a stored time
            // may differ from the computed one by up to a millisecond.
            assertEquals(first.getTime().toDate().getTime(), again.getTime().toDate().getTime(), 1);
        }
        LunarEclipseProvider stored = (LunarEclipseProvider) only(found, EventType.LUNAR_ECLIPSE).getSelectable();
        LunarEclipseProvider read = (LunarEclipseProvider) only(cached, EventType.LUNAR_ECLIPSE).getSelectable();
        assertEquals(stored.getEclipseType(), read.getEclipseType());
        // Gamma and umbral magnitude must survive the round trip through storage to within 1e-12.
        assertEquals(stored.getGamma(), read.getGamma(), 1e-12);
        assertEquals(stored.getUmbralMagnitude(), read.getUmbralMagnitude(), 1e-12);

        // The stored sunrise's place is 0 km from Greenwich, so it holds there.
        CachedEvent sunrise = (CachedEvent) only(cached, EventType.SUN_RISE);
        assertEquals(0.0, sunrise.computeRelativePosition(EventFinderTest.greenwich())
                .getValue(distance.DistanceUnit.KILOMETRES), 1e-9);

        // A sunrise stored for Greenwich does not hold in Paris; the eclipse does.
        GeoPlace paris = new GeoPlace("Paris", AngleConverter.fromDegrees(48.8566), AngleConverter.fromDegrees(2.3522),
                EventFinderTest.SERVICES.distanceFactory.create(35, distance.DistanceUnit.METRES));
        // Same instant and types as before; only the place differs.
        List<Event> inParis = cache(paris).collectEvents(at, types);
        assertTrue(only(inParis, EventType.LUNAR_ECLIPSE) instanceof CachedEvent);
        assertTrue(!(only(inParis, EventType.SUN_RISE) instanceof CachedEvent));
    }

    @Test
    public void unknownTypeCodeReadsAsNull() {
        // Writes straight into sw_events through the helper, bypassing EventCache, so the reader
        // meets a row no cache wrote.
        SQLiteDatabase db = new EventDatabaseHelper(context).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("event_type", 59);
        row.put("place_dependent", 0);
        // Timestamp 0 and Julian day 2440587.5 both name 1970-01-01 00:00 UTC, so the two time
        // columns agree.
        row.put("timestamp_utc", 0L);
        row.put("julian_day_utc", 2440587.5);
        db.insert("sw_events", null, row);
        try (Cursor cursor = db.query("sw_events", null, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The reader must return null for the row rather than throw.
            assertNull(reader.createEvent(cursor, EventFinderTest.SERVICES.getStateVector(),
                    EventFinderTest.SERVICES.angleConverter, EventFinderTest.SERVICES.distanceFactory,
                    EventFinderTest.SERVICES.angleConverter));
        }
    }
}
