/*
 * An immutable length made of a value and a unit, where a null unit becomes KILOMETRES. plus and
 * minus convert the other operand into this distance's unit and return a new Distance. magnitude,
 * ratioTo and toString all work in kilometres. valueIn converts through kilometres, using the
 * kilometres-per-unit factors in UnitFactors.
 */
package app.geo;

import app.util.Helpers;

public final class Distance
{
    public final double value;
    public final Unit unit;

    public Distance()
    {
        this(0.0D, Distance.Unit.KILOMETRES);
    }

    public Distance(double value, Unit unit)
    {
        this.value = value;
        this.unit = unit == null ? Distance.Unit.KILOMETRES : unit;
    }

    /**
     * Returns the Euclidean norm sqrt(first² + Σ others²) in kilometres. For example, 3 km and 4
     * km give 5 km. With no extra arguments it returns the absolute value of first.
     */
    public static Distance magnitude(Distance first, Distance... argArray)
    {
        double sum = first.inKilometres();
        double sumSquared = sum * sum;
        Distance[] others;
        int count = (others = argArray).length;

        for(int index = 0; index < count; ++index)
        {
            Distance next = others[index];
            double value = next.inKilometres();
            sumSquared += value * value;
        }

        return new Distance(Math.sqrt(sumSquared), Distance.Unit.KILOMETRES);
    }

    public final Distance plus(Distance distance)
    {
        // A null argument throws NullPointerException here, whereas minus returns this for null.
        return new Distance(this.value + distance.valueIn(this.unit), this.unit);
    }

    /**
     * Both sides are converted to kilometres, so the units may differ. For example, 1 AU compared
     * with 1 km gives 1.495978707E8. A zero divisor yields an infinite or NaN double rather than
     * an exception.
     */
    public final double ratioTo(Distance distance)
    {
        double first = this.inKilometres();
        double second = distance.inKilometres();
        return first / second;
    }

    public final double inAstronomicalUnits()
    {
        return this.valueIn(Distance.Unit.ASTROUNITS);
    }

    public final double inKilometres()
    {
        return this.valueIn(Distance.Unit.KILOMETRES);
    }

    public final Distance times(double multiplier)
    {
        return new Distance(this.value * multiplier, this.unit);
    }

    public final Distance minus(Distance distance)
    {
        return distance == null ? this :
                new Distance(this.value - distance.valueIn(this.unit), this.unit);
    }

    /**
     * Multiplies by the source unit's kilometre factor, then divides by the target's. For example,
     * 2 MILES to FEET gives 2 × 1.609344 = 3.218688 km, and 3.218688 ÷ 3.048E-4 = 10560. A null
     * target means kilometres, and equal units return the value untouched.
     */
    public final double valueIn(Unit destinationUnit)
    {
        Unit targetUnit = destinationUnit == null ? Distance.Unit.KILOMETRES : destinationUnit;
        Unit sourceUnit = this.unit;
        double result = this.value;
        UnitFactors conv = UnitFactors.INSTANCE;
        if (sourceUnit == null)
        {
            throw new NullPointerException("Units for conversion cannot be null");
        }
        else {
            if (sourceUnit != targetUnit) {
                // Kilometres skip the map lookup because their factor is 1.
                if (sourceUnit != Distance.Unit.KILOMETRES) {
                    Double factor = (Double) conv.factors.get(sourceUnit);
                    result *= factor;
                }
                if (targetUnit != Distance.Unit.KILOMETRES) {
                    Double factor = (Double) conv.factors.get(targetUnit);
                    result /= factor;
                }
            }

            return result;
        }
    }

    @Override
    public final String toString() {
        // Always printed in kilometres, whatever the stored unit.
        return Helpers.newBuilder("")
                .append(this.inKilometres())
                .append(" km")
                .toString();
    }

    public enum Unit
    {
        METRES, KILOMETRES, ASTROUNITS, MILES, FEET;
    }
}
