/*
 * Units for measuring time, from milliseconds to Julian millennia.
 */
package app.julian;

import measure.MeasureUnit;

public enum TimeUnit implements MeasureUnit<TimeMeasure> {

    MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS, SOLS, JULIAN_CENTURIES, JULIAN_MILLENNIA
}
