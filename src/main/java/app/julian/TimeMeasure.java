package app.julian;

import measure.Distance;

/**
 * A measure of an interval of time.
 */
public interface TimeMeasure extends Distance<TimeMeasure> {
    Object plusHours(double hours);

}
