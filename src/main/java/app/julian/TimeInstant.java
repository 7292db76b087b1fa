package app.julian;

import java.util.Date;

import app.event.model.JulianInstant;
import app.event.model.TimeInterval;

/**
 * A point in time without time zone or calendar information.
 */
public interface TimeInstant extends Comparable {

    /**
     * The instant as a Julian day count; a double, so fractions of a day are kept.
     */
    double getJulianDays();


    JulianInstant getTimeValue(TimeInterval timeInterval, TimeScale targetTimeScale);

    double getOffsetAt(TimeScale timeScale);

    Date toDate();

}
