/*
 * Creates Gregorian-calendar ZonedInstant values through CalendarJulianDate, from the current
 * time, calendar fields, a java.util.Date or an existing TimeInstant. Each path builds a date
 * carrying a UTC offset in hours and passes it to ZonedInstant.fromBase. fromBase rebuilds the
 * date if that offset disagrees with the zone at that moment.
 */
package app.event.model;

import app.julian.JulianDateFactory;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import time.Angle;
import time.AstronomyException;
import time.CalendarJulianDate;
import time.JulianDate;
import java.util.Date;
import java.util.TimeZone;

public final class GregorianTimeFactory implements JulianDateFactory
{
    @Override public ZonedInstant fromTimeZone(final TimeZone timeZone)
    {
        // The current time is built in the JVM default zone. fromBase then re-expresses it in the
        // requested zone if the two offsets differ.
        final long currentTime = System.currentTimeMillis();
        return ZonedInstant.fromBase(new CalendarJulianDate(currentTime, TimeZone.getDefault()), timeZone);
    }

    @Override public ZonedInstant fromCalendarFields(final int year, final int month, final int day, final TimeInterval time, final TimeZone timeZone)
    {
        final ZonedInstant val;
        try
        {
            final double timeInHours = time.getValue(TimeUnit.HOURS);
            final Angle timeOfDay = new Angle(timeInHours);
            // Treats the fields as UTC first and turns the Julian day into Unix milliseconds. JD
            // 2,440,587.5 is the Unix epoch and a day is 86,400,000 ms, so JD 2,440,588.0 gives
            // 43,200,000.
            final long UTCStampme = (long)((new CalendarJulianDate(year, month, day, timeOfDay, new Angle()).getJulianDay(JulianDate.TimeScale.UT) - 2_440_587.5d) * 86_400_000.0d);
            // Subtracts the raw offset, then the offset found there, and looks the offset up
            // again. This lets the offset follow daylight saving at the local wall-clock time
            // rather than at the UTC reading.
            final long offset = timeZone.getOffset(UTCStampme - timeZone.getOffset(
                    (UTCStampme - timeZone.getRawOffset())));
            val = ZonedInstant.fromBase(new CalendarJulianDate(year, month, day, timeOfDay, new Angle(offset / 3_600_000d)), timeZone);
        } catch (final AstronomyException ex)
        {
            // Calendar errors from the date library are rethrown as IllegalArgumentException with
            // their message.
            throw new IllegalArgumentException(ex.getMessage());
        }
        return val;
    }

    @Override public ZonedInstant fromDate(final Date time, final TimeZone timeZone)
    {
        return ZonedInstant.fromBase(new CalendarJulianDate(time.getTime(), timeZone), timeZone);
    }

    @Override public ZonedInstant fromInstant(final TimeInstant instant, final TimeZone timeZone)
    {
        // Uses the instant's UT1 Julian day together with the zone's offset at that instant,
        // converted from milliseconds to hours.
        return ZonedInstant.fromBase(new CalendarJulianDate(JulianDate.TimeScale.UT, instant.getOffsetAt(TimeScale.UT1),
                new Angle((timeZone.getOffset(instant.toDate().getTime()) / 3_600_000d))), timeZone);
    }
}
