package app.geo;

import numeric.SeriesMath;

/**
 * Cartesian coordinates x, y and z.
 */
public final class Triad {

    public final Distance x;
    public final Distance y;
    public final Distance z;

    @Override
    public final String toString() {
        return SeriesMath.newBuilder("(").append(x.inKilometres()).append(", ").append(y.inKilometres()).append(", ").append(z.inKilometres()).append(")").toString();
    }

    /**
     * The zero vector.
     */
    public Triad() {
        // Each component is a default-constructed Distance.
        this(new Distance(), new Distance(), new Distance());
    }

    /**
     * This converts spherical to Cartesian coordinates, with altitude as the radius: x and y lie
     * in the equatorial plane and z points along the pole.
     */
    public Triad(Angle longitude, Angle latitude, Distance altitude) {
        x = altitude.times(longitude.cos() * latitude.cos());
        y = altitude.times(longitude.sin() * latitude.cos());
        z = altitude.times(latitude.sin());
    }

    public Triad(Distance x, Distance y, Distance z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * This returns the Euclidean length of the vector.
     */
    public final Distance combine() {
        return Distance.magnitude(x, y, z);
    }

    /**
     * Component-wise difference, this vector less b (the callers' vector from b to this one); a
     * null vector leaves this one unchanged.
     */
    public final Triad minus(Triad b) {
        if (b == null) {
            return this;
        }
        return new Triad(x.minus(b.x), y.minus(b.y), z.minus(b.z));
    }

}
