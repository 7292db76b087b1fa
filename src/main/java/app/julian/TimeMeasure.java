package app.julian;

import measure.Quantity;

/**
 * A measure of an interval of time.
 */
public interface TimeMeasure extends Quantity<TimeMeasure> {
    Object plusHours(double hours);

}
