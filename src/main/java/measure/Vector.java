package measure;

/**
 * A Cartesian vector; the geographic-location contract gives a place's position as one.
 */
public final class Vector {
    public final double x;
    public final double y;
    public final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** This vector seen from the given origin: this minus origin. */
    public Vector relativeTo(Vector origin) {
        // Subtracts component by component, so (3, 4, 5) relative to (1, 1, 1) is (2, 3, 4).
        return new Vector(x - origin.x, y - origin.y, z - origin.z);
    }

    /** The unit vector in this direction. */
    public Vector normalized() {
        double length = Math.sqrt(x * x + y * y + z * z);
        // A zero vector has length 0, so every component becomes NaN (0 / 0).
        return new Vector(x / length, y / length, z / length);
    }
}
