/*
 * Stores a time span as a time.Angle holding hours and converts it to other time units on read.
 * toBaseUnits does the reverse, turning an amount in any supported unit into hours. plusHours and
 * compareTo both work in hours. A Julian century is 36,525 days and a millennium 365,250 days in
 * both directions.
 */
package app.event.model;

import app.julian.TimeMeasure;
import app.julian.TimeUnit;
import time.Angle;
import measure.MeasureUnit;

public final class TimeInterval implements TimeMeasure
{
    public final Angle value;


    /**
     * An unsupported unit throws IllegalArgumentException. For example, 36 hours reads as 1.5 DAYS
     * or 129,600 SECONDS.
     */
    @Override public double getValue(final MeasureUnit<TimeMeasure> measure)
    {
        final double delta;
        if (measure == TimeUnit.HOURS)
        {
            delta = this.value.hours;
        } else if (measure == TimeUnit.DAYS)
        {
            delta = this.value.hours / 24d;
        } else if (measure == TimeUnit.MINUTES)
        {
            delta = this.value.hours * 60d;
        } else if (measure == TimeUnit.SECONDS)
        {
            delta = this.value.hours * 3_600d;
        } else if (measure == TimeUnit.MILLISECONDS)
        {
            delta = this.value.hours * 3_600_000d;
        } else if (measure == TimeUnit.JULIAN_CENTURIES)
        {
            delta = this.value.hours / 24d / 36_525d;
        } else if (measure == TimeUnit.JULIAN_MILLENNIA)
        {
            delta = this.value.hours / 24d / 365_250d;
        } else
        {
            throw new IllegalArgumentException("Invalid time units: " + measure);
        }
        return delta;
    }

    @Override public int compareTo(final Object o)
    {
        final measure.Quantity that = (TimeMeasure)o;
        // An argument that is not a TimeMeasure throws ClassCastException. Both sides are compared
        // in hours.
        return Double.compare(this.value.hours, that.getValue(TimeUnit.HOURS));
    }

    @Override public Object plusHours(double val)
    {
        // The amount is already in hours, so toBaseUnits passes it through unchanged before it is
        // added.
        return new TimeInterval(this.value.plus(toBaseUnits(val, TimeUnit.HOURS).hours));
    }

    @Override public boolean isNegative()
    {
        return this.value.hours < 0.0D;
    }

    public TimeInterval(Angle value)
    {
        this.value = value;
    }

    /**
     * 876,600 is 36,525 × 24 hours. For example, 90 MINUTES becomes 1.5 hours and 0.01
     * JULIAN_CENTURIES becomes 8,766 hours.
     */
    public static Angle toBaseUnits(double quantity, TimeUnit units)
    {
        if (units != TimeUnit.HOURS)
        {
            if (units == TimeUnit.MINUTES)
            {
                quantity /= 60d;
            } else if (units == TimeUnit.SECONDS)
            {
                quantity /= 3_600d;
            } else if (units == TimeUnit.MILLISECONDS)
            {
                quantity /= 3_600_000d;
            } else if (units == TimeUnit.DAYS)
            {
                quantity *= 24d;
            } else if (units == TimeUnit.JULIAN_CENTURIES)
            {
                quantity *= 876_600d;
            } else if (units == TimeUnit.JULIAN_MILLENNIA)
            {
                quantity *= 8_766_000d;
            } else
            {
                throw new IllegalArgumentException("Invalid time units: " + units);
            }
        }
        return new Angle(quantity);
    }
}
