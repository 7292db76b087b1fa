/*
 * Builds ZonedInstant values in a time zone from the current moment, a TimeInstant, calendar
 * fields plus time of day, or a Date.
 */
package app.julian;

import java.util.Date;
import java.util.TimeZone;

import app.event.model.TimeInterval;
import app.event.model.ZonedInstant;

public interface JulianDateFactory {

    ZonedInstant fromTimeZone(final TimeZone timeZone);

    ZonedInstant fromInstant(final TimeInstant instant, final TimeZone timeZone);

    ZonedInstant fromCalendarFields(final int year, final int month, final int dayOfMonth, TimeInterval time, final TimeZone timeZone);

    ZonedInstant fromDate(final Date date, final TimeZone timeZone);
}
