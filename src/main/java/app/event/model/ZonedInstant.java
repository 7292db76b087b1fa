/*
 * Pairs a JulianDate carrying a UTC offset with a TimeZone, plus a JulianInstant over the same
 * date. Calendar fields come out in local time, and ordering is by TT. fromBase is the usual entry
 * point: it keeps a date whose offset already matches the zone at that moment. Otherwise it
 * rebuilds the date at the same UT Julian day with the zone's offset, keeping the Julian or
 * Gregorian calendar type. Shifting by a TimeMeasure adds or subtracts days on TT and goes back
 * through fromBase, so the offset is recomputed for the new moment, for example across a
 * daylight-saving change.
 */
package app.event.model;

import app.julian.CalendarType;
import app.julian.DateFields;
import app.julian.JulianDateTime;
import app.julian.TimeMeasure;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import time.Angle;
import time.CalendarJulianDate;
import time.JulianCalendarDate;
import time.JulianDate;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class ZonedInstant implements JulianDateTime
{
    public final JulianDate base;
    public final TimeZone timeZone;
    public final JulianInstant instant;

    /**
     * The constructor does not check that the date's offset matches the zone; fromBase does.
     */
    public ZonedInstant(final JulianDate base, final TimeZone timeZone)
    {
        this.base = base;
        this.timeZone = timeZone;
        this.instant = new JulianInstant(base);
    }

    public static ZonedInstant fromBase(final JulianDate date, final TimeZone zone)
    {
        final JulianDate.TimeScale scale = JulianDate.TimeScale.UT;
        final long zoneMillis = zone.getOffset(date.toDate().getTime());
        // the date already carries the zone's offset (within one second)
        if (Math.abs(Math.round(date.zone.hours * 3_600_000d) - zoneMillis) <= 1000L)
        {
            return new ZonedInstant(date, zone);
        }
        // For example, a date carrying a 1.0-hour offset checked against a zone now at +2 hours
        // compares 3,600,000 with 7,200,000 ms. They differ by more than 1000 ms, so the date is
        // rebuilt with a 2.0-hour offset.
        final double offsetMillis = zone.getOffset(date.toDate().getTime());
        final Angle zoneOffset = new Angle(offsetMillis / 3_600_000d);
        final JulianDate adjusted;
        if (date instanceof JulianCalendarDate)
        {
            // Keeping the same UT Julian day leaves the moment unchanged; only the offset and the
            // local fields move.
            adjusted = new JulianCalendarDate(scale, date.getJulianDay(scale), zoneOffset);
        } else
        {
            adjusted = new CalendarJulianDate(scale, date.getJulianDay(scale), zoneOffset);
        }
        return new ZonedInstant(adjusted, zone);
    }

    @Override public TimeInterval getUtcOffset()
    {
        return new TimeInterval(this.base.zone);
    }

    @Override public int getYear()
    {
        return this.base.getCalendar().year;
    }

    @Override public DateFields getDayOfWeek()
    {
        final JulianDate date = this.base;
        final int fieldValue;
        try
        {
            // The weekday is cached on the date, with 0 meaning not yet computed. The date's lock
            // keeps the check and the store together across threads.
            date.lock.lock();
            if (date.weekday == 0)
            {
                // day of week from the local Julian day, 1 = Sunday
                final double floor = Math.floor(date.getJulianDay(JulianDate.TimeScale.LOCAL) + 1.5d);
                final int day;
                // For example, local JD 2,451,545.0 gives floor 2,451,546, remainder 6 and day 7.
                // That matches Calendar.SATURDAY in the mapping below.
                switch ((int)(floor - Math.floor(floor / 7.0d) * 7.0d) + 1)
                {
                    case 1:
                        day = 1;
                        break;
                    case 2:
                        day = 2;
                        break;
                    case 3:
                        day = 3;
                        break;
                    case 4:
                        day = 4;
                        break;
                    case 5:
                        day = 5;
                        break;
                    case 6:
                        day = 6;
                        break;
                    case 7:
                        day = 7;
                        break;
                    default:
                        day = 0;
                        break;
                }
                date.weekday = day;
            }
            fieldValue = date.weekday;
        } finally
        {
            date.lock.unlock();
        }
        DateFields fields = null;
        if (fieldValue == Calendar.SUNDAY) fields = DateFields.SUNDAY;
        else if (fieldValue == Calendar.MONDAY) fields = DateFields.MONDAY;
        else if (fieldValue == Calendar.TUESDAY) fields = DateFields.TUESDAY;
        else if (fieldValue == Calendar.WEDNESDAY) fields = DateFields.WEDNESDAY;
        else if (fieldValue == Calendar.THURSDAY) fields = DateFields.THURSDAY;
        else if (fieldValue == Calendar.FRIDAY) fields = DateFields.FRIDAY;
        else if (fieldValue == Calendar.SATURDAY) fields = DateFields.SATURDAY;
        return fields;
    }

    @Override public int getMonth()
    {
        return this.base.getCalendar().month;
    }

    @Override public int getDay()
    {
        return this.base.getCalendar().day;
    }

    @Override public TimeInterval getTimeOfDay()
    {
        return new TimeInterval(this.base.getCalendar().zone);
    }

    @Override public ZonedInstant getCalendarDate(final TimeMeasure val)
    {
        // Adds the measure in days on TT, then fromBase recomputes the zone offset for the new
        // moment.
        return ZonedInstant.fromBase(this.base.add(JulianDate.TimeScale.TT, val.getValue(TimeUnit.DAYS)), this.timeZone);
    }

    @Override public ZonedInstant getCalendarDateAt(final TimeMeasure val)
    {
        // Subtracts the measure in days on TT, the mirror of getCalendarDate.
        return ZonedInstant.fromBase(this.base.subtract(JulianDate.TimeScale.TT, val.getValue(TimeUnit.DAYS)), this.timeZone);
    }

    @Override public TimeZone getTimeZone()
    {
        return this.timeZone;
    }

    @Override public JulianInstant getTimeScaleValue()
    {
        return this.instant;
    }

    @Override public int compareTo(final Object o)
    {
        final JulianDateTime dateTime = (JulianDateTime)o;
        // Orders by the TT Modified Julian Date of both instants. The argument must be a
        // JulianDateTime.
        return this.instant.compareTo(dateTime.getTimeScaleValue());
    }

    @Override public double getOffset(final TimeScale scale)
    {
        return this.instant.getOffsetAt(scale);
    }

    public Date toDate()
    {
        return this.base.toDate();
    }

    @Override public CalendarType getEra()
    {
        // The era follows the runtime type of the date: Julian for a JulianCalendarDate, and
        // Gregorian otherwise.
        return this.base instanceof JulianCalendarDate ? CalendarType.JULIAN : CalendarType.GREGORIAN;
    }
}
