/*
 * Wraps a JulianDate as a TimeInstant. Reads map the interface's time scales onto the wrapped
 * date's UT or TT day: UTC and UT1 read UT, TAI is derived from TT, and the other dynamical scales
 * read TT directly. Ordering and getJulianDays use TT. getTimeValue returns a new instant shifted
 * by an interval and leaves this one unchanged.
 */
package app.event.model;

import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import time.CalendarJulianDate;
import time.JulianDate;
import java.util.Date;

public final class JulianInstant implements TimeInstant
{
    public final JulianDate base;

    public JulianInstant(final JulianDate date)
    {
        this.base = date;
    }

    public static CalendarJulianDate toBaseTime(final TimeInstant instant)
    {
        // Rebuilds an instant of any implementation as a Gregorian CalendarJulianDate from its TT
        // Julian day.
        return new CalendarJulianDate(JulianDate.TimeScale.TT, instant.getOffsetAt(TimeScale.TT));
    }

    public static JulianInstant fromJulianDay(final double julianDay)
    {
        // The given Julian day is taken on the TT scale.
        return new JulianInstant(new CalendarJulianDate(JulianDate.TimeScale.TT, julianDay));
    }

    @Override public double getJulianDays()
    {
        // Subtracting 2,400,000.5 gives a Modified Julian Date; for example, TT JD 2,451,545.0
        // returns 51,544.5.
        return this.getOffsetAt(TimeScale.TT) - 2_400_000.5d;
    }

    @Override public int compareTo(final Object o)
    {
        final TimeInstant that = (TimeInstant)o;
        // Both sides are compared as TT Modified Julian Dates. An argument that is not a
        // TimeInstant throws ClassCastException.
        return Double.compare(this.getJulianDays(), that.getJulianDays());
    }

    @Override public double getOffsetAt(final TimeScale scale)
    {
        final JulianDate.TimeScale theScale = JulianDate.TimeScale.TT;
        final double julianDay;
        if (scale == TimeScale.UTC || scale == TimeScale.UT1)
        {
            julianDay = this.base.getJulianDay(JulianDate.TimeScale.UT);
        } else if (scale == TimeScale.TT || scale == TimeScale.TEPH || scale == TimeScale.TDB || scale == TimeScale.TCB || scale == TimeScale.TCG)
        {
            julianDay = this.base.getJulianDay(theScale);
        } else if (scale == TimeScale.TAI)
        {
            // TT - TAI = 32.184 s, in days
            julianDay = this.base.getJulianDay(theScale) - 0.00037249999999999995d;
        } else
        {
            // A null or unlisted scale throws IllegalArgumentException.
            throw new IllegalArgumentException("Invalid time scale: " + scale);
        }

        return julianDay;
    }

    @Override public Date toDate()
    {
        return this.base.toDate();
    }

    /**
     * The interval is read in days. It is added on UT for UTC and UT1, and on TT for the other
     * listed scales. Any other scale throws before the date is touched.
     */
    @Override public JulianInstant getTimeValue(final TimeInterval time, final TimeScale scale)
    {
        final double theTime = time.getValue(TimeUnit.DAYS);
        final JulianDate.TimeScale timeScale;
        if (scale == TimeScale.UT1 || scale == TimeScale.UTC)
        {
            timeScale = JulianDate.TimeScale.UT;
        } else if (scale == TimeScale.TT || scale == TimeScale.TEPH || scale == TimeScale.TDB || scale == TimeScale.TCB || scale == TimeScale.TCG
                || scale == TimeScale.TAI)
        {
            timeScale = JulianDate.TimeScale.TT;
        } else
        {
            throw new IllegalArgumentException("Invalid time scale: " + scale);
        }
        final JulianDate adjustedDate = this.base.add(timeScale, theTime);
        return new JulianInstant(adjustedDate);
    }

    public TimeInterval getDeltaT()
    {
        return new TimeInterval(base.getDeltaT());
    }
}
