package app.julian;

import java.util.TimeZone;

import app.event.model.JulianInstant;
import app.event.model.TimeInterval;
import app.event.model.ZonedInstant;

/**
 * A date and time in a time scale, a calendar system and a time zone.
 */
public interface JulianDateTime extends Comparable {

  /**
   * The calendar date for the given time measure.
   *
   * @param Measure a time measure
   */
  ZonedInstant getCalendarDate(TimeMeasure Measure);

  ZonedInstant getCalendarDateAt(TimeMeasure Measure);

  TimeInterval getUtcOffset();

  /**
   * Year, month and day are calendar fields; getEra reports the calendar system they are counted
   * in.
   */
  int getYear();

  DateFields getDayOfWeek();

  int getMonth();
  int getDay();
  TimeZone getTimeZone();

  JulianInstant getTimeScaleValue();

  /**
   * @param timeScale a time scale
   * @return the offset for the given time scale
   */
  double getOffset(TimeScale timeScale);

  /**
   * @return The calendar system of this value.
   */
  CalendarType getEra();

  /**
   * The local time of day, returned as a TimeInterval like getUtcOffset.
   */
  TimeInterval getTimeOfDay();
}
