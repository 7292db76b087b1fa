package app.event.model;

import app.julian.JulianDateFactory;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import time.Angle;
import time.AstronomyException;
import time.JulianCalendarDate;
import time.JulianDate;
import java.util.Date;
import java.util.TimeZone;

/**
 * Same steps as GregorianTimeFactory, but the dates are built with JulianCalendarDate, so
 * ZonedInstant.getEra reports JULIAN.
 */
public final class JulianTimeFactory implements JulianDateFactory
{

    public JulianTimeFactory()
    {
        // intentionally empty
    }

    /**
     * Creates a {@linkplain ZonedInstant} in the given time zone.
     *
     * @param theTimeZone The {@linkplain TimeZone} to use.
     * @return The {@linkplain ZonedInstant} representation.
     */
    @Override public ZonedInstant fromTimeZone(final TimeZone theTimeZone)
    {
        return ZonedInstant.fromBase(new JulianCalendarDate(), theTimeZone);
    }

    /**
     * Creates a {@linkplain ZonedInstant} from calendar fields.
     *
     * @param year     The year.
     * @param month    The month.
     * @param day      The day of the month.
     * @param time     The time of the day.
     * @param timeZone The {@linkplain TimeZone}.
     * @return The {@linkplain ZonedInstant}.
     * @throws IllegalArgumentException if failed to create a {@linkplain ZonedInstant}.
     */
    @Override public ZonedInstant fromCalendarFields(final int year, final int month, final int day, final TimeInterval time,
                                                     final TimeZone timeZone)
    {
        final ZonedInstant val;
        try
        {
            final double timeInHours = time.getValue(TimeUnit.HOURS);
            final Angle timeOfDay = new Angle(timeInHours);
            // Epoch milliseconds for the fields read as UTC; 2_440_587.5 is the Julian day of the
            // Unix epoch.
            final long UTCStampme = (long)((new JulianCalendarDate(year, month, day, timeOfDay, new Angle()).getJulianDay(JulianDate.TimeScale.UT) - 2_440_587.5d) * 86_400_000.0d);
            // A second getOffset at the raw-offset guess picks up daylight saving for the local
            // fields; times in a gap or overlap resolve to whichever offset applies at that guess.
            final long offset = timeZone.getOffset(UTCStampme - timeZone.getOffset(
                    (UTCStampme - timeZone.getRawOffset())));
            val = ZonedInstant.fromBase(new JulianCalendarDate(year, month, day, timeOfDay, new Angle(offset / 3_600_000d)), timeZone);
        } catch (final AstronomyException ex)
        {
            throw new IllegalArgumentException(ex.getMessage());
        }
        return val;
    }

    /**
     * Creates a {@linkplain ZonedInstant} from a {@linkplain Date} and time zone.
     *
     * @param time     The {@linkplain Date}.
     * @param timeZone The {@linkplain TimeZone}.
     * @return The {@linkplain ZonedInstant}.
     */
    @Override public ZonedInstant fromDate(final Date time, final TimeZone timeZone)
    {
        return ZonedInstant.fromBase(new JulianCalendarDate(time.getTime(), timeZone), timeZone);
    }

    /**
     * Creates a {@linkplain ZonedInstant} from the specified parameters.
     *
     * @param instant  The {@linkplain TimeInstant}.
     * @param timeZone The {@linkplain TimeZone}.
     * @return The {@linkplain ZonedInstant}.
     */
    @Override public ZonedInstant fromInstant(final TimeInstant instant, final TimeZone timeZone)
    {
        // The UT1 Julian day is kept and only the displayed offset changes, using the zone's
        // offset at that instant.
        return ZonedInstant.fromBase(new JulianCalendarDate(JulianDate.TimeScale.UT, instant.getOffsetAt(TimeScale.UT1), new Angle(
                (timeZone.getOffset(instant.toDate().getTime()) / 3_600_000d))), timeZone);
    }
}
