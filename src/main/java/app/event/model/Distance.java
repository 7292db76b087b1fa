/*
 * Wraps an app.geo.Distance so it can act as a DistanceQuantity. Reads convert the stored value
 * into the requested DistanceUnit, and toInternal converts back, either from an amount and unit or
 * from any other DistanceQuantity by way of kilometres. Light-years and parsecs have no matching
 * internal unit, so both directions pass them through kilometres using fixed factors. The sign
 * tests and comparisons work in kilometres, and DistanceFactory builds its instances through
 * toInternal.
 */
package app.event.model;

import distance.DistanceQuantity;
import distance.DistanceUnit;
import measure.MeasureUnit;

public final class Distance implements DistanceQuantity
{
    public final app.geo.Distance value;

    /**
     * Picks the unit by identity. A unit other than the seven handled here throws
     * IllegalArgumentException. For example, a stored 9,460,730,472,580.8 km reads as 1.0 in
     * LIGHT_YEARS.
     */
    @Override public double getValue(final MeasureUnit<DistanceQuantity> measure)
    {
        final double delta;
        if (measure == DistanceUnit.KILOMETRES)
        {
            delta = this.value.inKilometres();
        } else if (measure == DistanceUnit.MILES)
        {
            delta = this.value.valueIn(app.geo.Distance.Unit.MILES);
        } else if (measure == DistanceUnit.ASTRONOMICAL_UNITS)
        {
            delta = this.value.inAstronomicalUnits();
        } else if (measure == DistanceUnit.METRES)
        {
            delta = this.value.valueIn(app.geo.Distance.Unit.METRES);
        } else if (measure == DistanceUnit.FEET)
        {
            delta = this.value.valueIn(app.geo.Distance.Unit.FEET);
        } else if (measure == DistanceUnit.LIGHT_YEARS)
        {
            delta = this.value.inKilometres() / 9_460_730_472_580.8d;
        } else if (measure == DistanceUnit.PARSECS)
        {
            // Divides kilometres by the kilometres in one parsec, so 30,856,775,814,913.62 km
            // reads as 1.0.
            delta = this.value.inKilometres() / 30_856_775_814_913.62d;
        } else
        {
            throw new IllegalArgumentException("Invalid distance units: " + measure);
        }
        return delta;
    }

    /**
     * Throws ClassCastException unless the argument is a DistanceQuantity. The other side is first
     * rebuilt as a kilometre distance, so the two units need not match.
     */
    @Override public Object minus(final Object o)
    {
        final DistanceQuantity val = (DistanceQuantity)o;
        return new Distance(this.value.minus(toInternal(val)));
    }

    @Override public Object abs()
    {
        // Rebuilds the value from its absolute size in kilometres, so the result is held in
        // kilometres whatever unit was stored.
        return new Distance(toInternal(Math.abs(this.value.inKilometres()), DistanceUnit.KILOMETRES));
    }

    public Distance(final app.geo.Distance value)
    {
        this.value = value;
    }

    /**
     * Light-years and parsecs are first scaled to kilometres because the internal unit set has
     * neither; for example, 2 parsecs becomes 61,713,551,629,827.24 km. Other units map one to
     * one, and any other unit throws IllegalArgumentException.
     */
    public static app.geo.Distance toInternal(double quantity, DistanceUnit units)
    {
        if (units == DistanceUnit.LIGHT_YEARS)
        {
            quantity *= 9_460_730_472_580.8d;
            units = DistanceUnit.KILOMETRES;
        } else if (units == DistanceUnit.PARSECS)
        {
            quantity *= 30_856_775_814_913.62d;
            units = DistanceUnit.KILOMETRES;
        }
        final app.geo.Distance.Unit unit;

        if (units == DistanceUnit.KILOMETRES)
        {
            unit = app.geo.Distance.Unit.KILOMETRES;
        } else if (units == DistanceUnit.MILES)
        {
            unit = app.geo.Distance.Unit.MILES;
        } else if (units == DistanceUnit.ASTRONOMICAL_UNITS)
        {
            unit = app.geo.Distance.Unit.ASTROUNITS;
        } else if (units == DistanceUnit.METRES)
        {
            unit = app.geo.Distance.Unit.METRES;
        } else if (units == DistanceUnit.FEET)
        {
            unit = app.geo.Distance.Unit.FEET;
        } else
        {
            throw new IllegalArgumentException("Invalid distance units: " + units);
        }
        return new app.geo.Distance(quantity, unit);
    }

    /**
     * Reads any DistanceQuantity in kilometres, so it also works for implementations other than
     * this class.
     */
    public static app.geo.Distance toInternal(DistanceQuantity val)
    {
        return new app.geo.Distance(val.getValue(DistanceUnit.KILOMETRES), app.geo.Distance.Unit.KILOMETRES);
    }

    @Override public boolean isNegative()
    {
        return this.value.inKilometres() < 0.0D;
    }

    @Override public boolean isPositive()
    {
        return this.value.inKilometres() > 0.0D;
    }

    @Override public boolean isLessThan(final Distance val)
    {
        return this.value.inKilometres() < val.getValue(DistanceUnit.KILOMETRES);
    }

    @Override public int compareTo(final Object o)
    {
        final measure.Quantity that = (DistanceQuantity)o;
        // Throws ClassCastException for an argument that is not a DistanceQuantity. Double.compare
        // ranks NaN above every value and -0.0 below 0.0.
        return Double.compare(this.value.inKilometres(), that.getValue(DistanceUnit.KILOMETRES));
    }

    public boolean isZero()
    {
        // Uses exact floating-point equality, so a tiny value left over from subtraction does not
        // count as zero.
        return (this.value.inKilometres() == 0.0d);
    }
}
