/*
 * Runs EventFinder as built for the events screen from Greenwich. It compares found event times,
 * in UTC milliseconds, and eclipse and elongation details with published values, within per-event
 * tolerances. Each test starts a search at a UTC instant, picks events by type with only and
 * checks their times with assertTime.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.context.AngleConverter;
import app.event.model.AstroRegistry;
import app.event.model.JulianInstant;
import app.event.model.Services;
import time.CalendarJulianDate;
import distance.DistanceUnit;
import events.Event;
import events.EventType;
import measure.AngleUnit;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phenomena.ElongationDirection;
import phenomena.LunarEclipseProvider;
import phenomena.LunarEclipseType;
import phenomena.MaxElongationProvider;
import phenomena.SolarEclipseProvider;
import phenomena.SolarEclipseType;
import place.GeoPlace;

/**
 * Event searches as the events screen runs them, against published times (UTC).
 */
@RunWith(RobolectricTestRunner.class)
public class EventFinderTest {

    /**
     * One shared service registry feeds the place, the finder and its angle converter.
     */
    public static final Services SERVICES = AstroRegistry.instance.services;
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /**
     * One minute in milliseconds, the unit of all tolerances below.
     */
    static final long MINUTE = 60_000L;

    /** Greenwich, at sea level. */
    public static GeoPlace greenwich() {
        // A negative longitude is west, so -0.0005 degrees puts the place just west of the prime
        // meridian, at height 0 m.
        return new GeoPlace("Greenwich", AngleConverter.fromDegrees(51.4769), AngleConverter.fromDegrees(-0.0005),
                SERVICES.distanceFactory.create(0, DistanceUnit.METRES));
    }

    /** The finder the events loader builds, with the default horizon refraction of 34'. */
    public static EventFinder finder(GeoPlace place) {
        // SystemTimeScale supplies the clock; the horizon angle is 34 in AngleUnit.MINUTES, the
        // 34' of refraction.
        return new EventFinder(SERVICES, new time.SystemTimeScale(), place,
                new app.event.model.Angle(app.event.model.Angle.createAngle(34.0, AngleUnit.MINUTES)),
                SERVICES.angleConverter);
    }

    public static long utc(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(UTC);
        // clear() zeroes the seconds and milliseconds that getInstance takes from the current
        // time; without it every expected time would carry them.
        calendar.clear();
        // Calendar months start at 0, hence month - 1: utc(2024, 3, 1, 0, 0) gives
        // 1,709,251,200,000 ms.
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    public static JulianInstant at(long millis) {
        // Turns epoch milliseconds into a Gregorian Julian date in UTC, the start instant
        // findEvents takes.
        return new JulianInstant(new CalendarJulianDate(millis, UTC));
    }

    static Event only(List<Event> events, EventType type) {
        // Returns the first match in list order; with time-sorted results that is the earliest
        // event of its type after the start.
        for (Event event : events) {
            if (event.getType() == type) {
                return event;
            }
        }
        // The message lists every found event, to show what the search returned instead.
        throw new AssertionError("no " + type + " in " + events);
    }

    static void assertTime(long expected, Event event, long tolerance) {
        long actual = event.getTime().toDate().getTime();
        // The difference is in milliseconds; the message gives it in whole seconds, truncated
        // toward zero.
        assertTrue(event.getType() + " off by " + (actual - expected) / 1000 + " s",
                Math.abs(actual - expected) <= tolerance);
    }

    @Test
    public void moonPhasesAndSeasons() {
        // One search from March 1 must find all four types, so it reaches at least past June 20.
        List<Event> events = finder(greenwich()).findEvents(at(utc(2024, 3, 1, 0, 0)),
                EnumSet.of(EventType.FULL_MOON, EventType.NEW_MOON, EventType.MARCH_EQUINOX, EventType.JUNE_SOLSTICE));
        assertTime(utc(2024, 3, 10, 9, 0), only(events, EventType.NEW_MOON), 2 * MINUTE);
        assertTime(utc(2024, 3, 25, 7, 0), only(events, EventType.FULL_MOON), 2 * MINUTE);
        assertTime(utc(2024, 3, 20, 3, 6), only(events, EventType.MARCH_EQUINOX), 2 * MINUTE);
        assertTime(utc(2024, 6, 20, 20, 51), only(events, EventType.JUNE_SOLSTICE), 2 * MINUTE);
        // sorted by time
        assertEquals(EventType.NEW_MOON, events.get(0).getType());

        // For the search above, only gives the March full moon, so the April one needs its own
        // start on April 20.
        Event april = only(finder(greenwich()).findEvents(at(utc(2024, 4, 20, 0, 0)), EnumSet.of(EventType.FULL_MOON)),
                EventType.FULL_MOON);
        assertTime(utc(2024, 4, 23, 23, 49), april, 2 * MINUTE);
    }

    @Test
    public void lunarApsides() {
        List<Event> events = finder(greenwich()).findEvents(at(utc(2025, 1, 1, 0, 0)),
                EnumSet.of(EventType.LUNAR_PERIGEE, EventType.LUNAR_APOGEE));
        assertTime(utc(2025, 1, 8, 0, 1), only(events, EventType.LUNAR_PERIGEE), 35 * MINUTE);
        assertTime(utc(2025, 1, 21, 4, 54), only(events, EventType.LUNAR_APOGEE), 5 * MINUTE);
    }

    @Test
    public void dayAtGreenwich() {
        List<Event> events = finder(greenwich()).findEvents(at(utc(2024, 6, 21, 0, 0)),
                EnumSet.of(EventType.SUN_RISE, EventType.SUN_CULMINATION, EventType.SUN_SET));
        // Culmination at 12:02 lies midway between rise and set: 03:43 to 12:02 and 12:02 to 20:21
        // are both 8 h 19 min.
        assertTime(utc(2024, 6, 21, 3, 43), only(events, EventType.SUN_RISE), 2 * MINUTE);
        assertTime(utc(2024, 6, 21, 12, 2), only(events, EventType.SUN_CULMINATION), 2 * MINUTE);
        assertTime(utc(2024, 6, 21, 20, 21), only(events, EventType.SUN_SET), 2 * MINUTE);
    }

    @Test
    public void eclipses() {
        List<Event> events = finder(greenwich()).findEvents(at(utc(2024, 3, 1, 0, 0)), EnumSet.of(EventType.SOLAR_ECLIPSE));
        Event solar = only(events, EventType.SOLAR_ECLIPSE);
        assertTime(utc(2024, 4, 8, 18, 17), solar, 5 * MINUTE);
        // The event's selectable holds the eclipse details; the cast fails the test if another
        // kind is attached.
        SolarEclipseProvider details = (SolarEclipseProvider) solar.getSelectable();
        assertEquals(SolarEclipseType.TOTAL, details.getEclipseType());
        assertTrue(details.isCentral());
        assertEquals(0.3431, details.getGamma(), 0.002);

        events = finder(greenwich()).findEvents(at(utc(2025, 3, 1, 0, 0)), EnumSet.of(EventType.LUNAR_ECLIPSE));
        Event lunar = only(events, EventType.LUNAR_ECLIPSE);
        assertTime(utc(2025, 3, 14, 6, 59), lunar, 5 * MINUTE);
        LunarEclipseProvider lunarDetails = (LunarEclipseProvider) lunar.getSelectable();
        assertEquals(LunarEclipseType.TOTAL, lunarDetails.getEclipseType());
        // An umbral magnitude above 1 agrees with the TOTAL type asserted just before.
        assertEquals(1.178, lunarDetails.getUmbralMagnitude(), 0.02);
    }

    @Test
    public void mercuryConjunctionAndElongation() {
        List<Event> events = finder(greenwich()).findEvents(at(utc(2024, 3, 1, 0, 0)),
                EnumSet.of(EventType.MERCURY_MAX_ELONGATION, EventType.MERCURY_SUN_CONJUNCTION));
        Event elongation = only(events, EventType.MERCURY_MAX_ELONGATION);
        // Elongation and conjunction get an hour's tolerance, wider than the two minutes of the
        // phase and season events.
        assertTime(utc(2024, 3, 24, 22, 0), elongation, 60 * MINUTE);
        MaxElongationProvider details = (MaxElongationProvider) elongation.getSelectable();
        assertEquals(ElongationDirection.EAST, details.getElongationDirection());
        assertEquals(18.7, details.getElongationAngle().getDegrees(), 0.15);
        assertTime(utc(2024, 4, 11, 23, 0), only(events, EventType.MERCURY_SUN_CONJUNCTION), 60 * MINUTE);
    }
}
