/*
 * Builds zoned instants from calendar fields through the Gregorian and Julian time factories and
 * reads back Julian days, fields, weekday and era. It also checks that impossible dates are
 * refused both by the factory and by the JulianDate constructors.
 */
package app.event.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.context.AngleConverter;
import app.julian.CalendarType;
import app.julian.DateFields;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import time.AstronomyException;
import time.CalendarJulianDate;
import time.JulianCalendarDate;
import time.JulianDate;
import java.util.TimeZone;
import org.junit.Test;

/**
 * Calendar date, time and zone to Julian day and back, checked against the examples of Meeus,
 * Astronomical Algorithms (2nd ed.), chapter 7.
 */
public class CalendarTimeTest {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    /**
     * Wraps a number of hours as the time-of-day interval the factories take.
     */
    private static TimeInterval hours(double h) {
        return AngleConverter.toInterval(h, TimeUnit.HOURS);
    }

    @Test
    public void gregorianDateToJulianDayAndBackInAnotherZone() {
        // Example 7.a: 1957 October 4.81 = JD 2436116.31.
        ZonedInstant sputnik = new GregorianTimeFactory().fromCalendarFields(1957, 10, 4, hours(19.44), UTC);
        // 0.81 of a day is 19.44 h, the time passed in; the tolerance of 1e-6 day is under a tenth
        // of a second.
        assertEquals(2436116.31, sputnik.getOffset(TimeScale.UT1), 1e-6);
        assertEquals(CalendarType.GREGORIAN, sputnik.getEra());

        // The same instant seen from GMT+2: 19.44 + 2 = 21.44 h, still before midnight, so the
        // date stays October 4.
        ZonedInstant plusTwo = new GregorianTimeFactory().fromInstant(sputnik.getTimeScaleValue(),
                TimeZone.getTimeZone("GMT+02:00"));
        assertEquals(1957, plusTwo.getYear());
        assertEquals(10, plusTwo.getMonth());
        assertEquals(4, plusTwo.getDay());
        assertEquals(21.44, plusTwo.getTimeOfDay().getValue(TimeUnit.HOURS), 1e-6);
        // Zero tolerance: a fixed-offset zone must give exactly 2 h.
        assertEquals(2.0, plusTwo.getUtcOffset().getValue(TimeUnit.HOURS), 0.0);
    }

    @Test
    public void localSummerTimeIsTakenOffBeforeTheJulianDay() {
        // 2021 July 1, 12:00 in Berlin (UTC+2) is 10:00 UT = JD 2459396.916667.
        ZonedInstant noon = new GregorianTimeFactory().fromCalendarFields(2021, 7, 1, hours(12.0),
                TimeZone.getTimeZone("Europe/Berlin"));
        // Berlin keeps UTC+2 in July, so 12:00 local is 10:00 UT; 2459396.5 is 0h UT that day,
        // plus 10/24.
        assertEquals(2459396.5 + 10.0 / 24.0, noon.getOffset(TimeScale.UTC), 1e-6);
        // The time of day stays local even though the Julian day is UT.
        assertEquals(12.0, noon.getTimeOfDay().getValue(TimeUnit.HOURS), 1e-6);
    }

    @Test
    public void julianCalendarAndYearsBeforeChrist() {
        // Example 7.b: 333 January 27, 12h (Julian calendar) = JD 1842713.0.
        ZonedInstant date = new JulianTimeFactory().fromCalendarFields(333, 1, 27, hours(12.0), UTC);
        assertEquals(1842713.0, date.getOffset(TimeScale.UT1), 1e-9);
        assertEquals(CalendarType.JULIAN, date.getEra());

        // Example 7.c: JD 1507900.13 = -584 May 28.63, astronomical year -584 (585 BC).
        JulianInstant instant = new JulianInstant(new JulianCalendarDate(JulianDate.TimeScale.UT, 1507900.13, null));
        ZonedInstant bc = new JulianTimeFactory().fromInstant(instant, UTC);
        assertEquals(-584, bc.getYear());
        assertEquals(5, bc.getMonth());
        assertEquals(28, bc.getDay());
        // 0.63 of a day is 15.12 h.
        assertEquals(0.63 * 24.0, bc.getTimeOfDay().getValue(TimeUnit.HOURS), 1e-6);
        // The start of the Julian period: -4712 January 1.5 = JD 0.
        assertEquals(0.0, new JulianTimeFactory().fromCalendarFields(-4712, 1, 1, hours(12.0), UTC)
                .getOffset(TimeScale.UT1), 1e-9);
    }

    @Test
    public void weekday() {
        // Example 7.e: 1954 June 30 was a Wednesday.
        ZonedInstant date = new GregorianTimeFactory().fromCalendarFields(1954, 6, 30, hours(23.5),
                TimeZone.getTimeZone("GMT-05:00"));
        // 23:30 at GMT-5 is 04:30 UT on July 1, a Thursday, so Wednesday shows that the weekday
        // follows the local date.
        assertEquals(DateFields.WEDNESDAY, date.getDayOfWeek());
    }

    @Test
    public void invalidDatesAreRefused() throws AstronomyException {
        try {
            // checked runs as an argument of the super call, so month 13 throws before any Julian
            // day is computed.
            new CalendarJulianDate(2020, 13, 1, new time.Angle(), new time.Angle());
            fail("month 13");
        } catch (AstronomyException expected) {
            assertTrue(expected.getMessage().contains("13"));
        }
        try {
            // 1900 divides by 100 but not by 400, so Gregorian February has 28 days; the factory
            // reports this as IllegalArgumentException, not AstronomyException.
            new GregorianTimeFactory().fromCalendarFields(1900, 2, 29, hours(0.0), UTC);
            fail("1900 is not a Gregorian leap year");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("29"));
        }
        // ...but it is one in the Julian calendar.
        new JulianCalendarDate(1900, 2, 29, new time.Angle(), new time.Angle());
    }
}
