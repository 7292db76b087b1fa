/*
 * Describes a reference ellipsoid by its two semi-axes, computes its flattening once at
 * construction, and converts a point given by two angles and a height into x, y, z distances in
 * kilometres.
 */
package app.geo;

public class Ellipsoid {

    public final Distance semiMajor;
    public final Distance semiMinor;
    public final double flattening;

    public Ellipsoid(Distance semiMajor, Distance semiMinor) {
        this.semiMajor = semiMajor;
        this.semiMinor = semiMinor;
        // f = (a - b) / a. For DefaultEllipsoid this is 21.34 / 6378.14 ≈ 0.003346.
        flattening = semiMajor.minus(semiMinor)
                .ratioTo(semiMajor);
    }

    /**
     * direction is used as the latitude φ, origin as the longitude λ and frame as the height h.
     * The value held in angle is the eccentricity e = sqrt(a² - b²) / a. cbrt holds N = a / sqrt(1
     * - e² sin²φ), giving x = (N + h)cosφcosλ, y = (N + h)cosφsinλ and z = (N(1 - e²) + h)sinφ. A
     * null orbit returns null.
     */
    public final Triad toCartesian(DerivedOrbit orbit) {
        if (orbit != null) {
            double sinY = orbit.direction.sin();
            double cosY = orbit.direction.cos();
            double sinX = orbit.origin.sin();
            double cosX = orbit.origin.cos();
            double axisA = semiMajor.inKilometres();
            double axisB = semiMinor.inKilometres();
            double angle = Math.sqrt(axisA * axisA - axisB * axisB) / axisA;
            double altitude = orbit.frame.inKilometres();
            double chi = Math.sqrt(1d - angle * angle * sinY * sinY);
            double cbrt = axisA / chi;

            return new Triad(
                    new Distance((cbrt + altitude) * cosY * cosX, Distance.Unit.KILOMETRES),
                    new Distance((cbrt + altitude) * cosY * sinX, Distance.Unit.KILOMETRES),
                    new Distance((cbrt * (1 - angle * angle) + altitude) * sinY, Distance.Unit.KILOMETRES)
            );
        }
        return null;
    }
}
