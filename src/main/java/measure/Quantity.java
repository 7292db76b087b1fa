package measure;

/**
 * A scalar quantity of kind Q that can be read in any of its units and ordered.
 */
public interface Quantity<Q> extends Comparable {
    /**
     * The unit must be of the same kind Q as this quantity.
     */
    double getValue(MeasureUnit<Q> unit);

    boolean isNegative();
}
