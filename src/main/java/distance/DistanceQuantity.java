package distance;

import measure.Quantity;
import measure.MeasureUnit;

/**
 * A signed distance that can be read in any DistanceUnit.
 */
public interface DistanceQuantity extends Quantity<DistanceQuantity> {
    double getValue(MeasureUnit<DistanceQuantity> unit);

    Object minus(Object other);

    Object abs();

    boolean isNegative();

    boolean isPositive();

    boolean isLessThan(app.event.model.Distance other);

    int compareTo(Object other);

    /**
     * The value in the given unit.
     */
    default double convertTo(DistanceUnit unit) {
        // Same result as getValue, since every DistanceUnit is a MeasureUnit of DistanceQuantity.
        return getValue(unit);
    }
}
