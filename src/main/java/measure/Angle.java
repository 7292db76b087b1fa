package measure;

/**
 * An immutable plane angle; getValue is in radians.
 */
public interface Angle extends Comparable {
    /**
     * Radians, as the type comment states; getDegrees reads the same angle in degrees.
     */
    double getValue();

    double getDegrees();

    double toArcMinutes(MeasureUnit<Angle> unit);

    double sin();

    double cos();

    boolean isPositive();

    boolean isNegative();

    boolean isNotGreaterThan(Angle other);

    int compareTo(Object other);

    Object abs();

    Angle negate();

    Angle normalize();

    Angle halve();

    Angle complement();

    Angle difference(Angle other);

    Object subtract(Object angle);

    Object addDegrees(double degrees);

    /**
     * The sum of two angles.
     */
    Object plus(Object other);
}
