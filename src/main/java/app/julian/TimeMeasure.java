package app.julian;

import app.measure.Distance;

/**
 * A measure of an interval of time.
 */
public interface TimeMeasure extends Distance<TimeMeasure> {

}
