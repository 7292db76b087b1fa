package app.geo;

import numeric.SeriesMath;

/**
 * Spherical position given by longitude, latitude and distance.
 */
public class Orbit {

    // longitude
    public final Angle origin;
    // latitude
    public final Angle direction;
    // distance from the centre
    public final Distance frame;
    // The same three values under the names most readers use.
    public final Angle longitude;
    public final Angle latitude;
    public final Distance distance;

    @Override
    public final String toString() {
        return SeriesMath.newBuilder("(").append(origin).append(", ").append(direction).append(", ").append(frame).append(")").toString();
    }

    public Orbit(Angle origin, Angle direction, Distance frame) {
        // All three fields are required; a null argument throws before any field is set.
        if (origin == null || direction == null || frame == null) {
            throw new NullPointerException();
        }
        this.origin = origin;
        this.direction = direction;
        this.frame = frame;
        this.longitude = origin;
        this.latitude = direction;
        this.distance = frame;
    }

    /**
     * Converts Cartesian coordinates to longitude, latitude and distance.
     */
    public Orbit(Distance x, Distance y, Distance z) {
        // The distance is the vector length. Longitude and latitude are then derived relative to
        // it.
        frame = Distance.magnitude(x, y, z);
        // atan2 uses the signs of both x and y to resolve the quadrant. Normalising maps the
        // result into the class's standard range.
        origin = Angle.atan2(y.inKilometres(), x.inKilometres()).normalize();
        // Latitude is arcsin of z over the distance, which gives values from -90 to 90 degrees.
        direction = Angle.arcsin(z.ratioTo(frame));
        longitude = origin;
        latitude = direction;
        distance = frame;
    }

    /**
     * Central angle between this position and the given point.
     */
    public final Angle evaluate(GeographicPoint that) {
        // This is the spherical law of cosines. The cosine of the central angle is
        // sin(lat1)sin(lat2) plus cos(lat1)cos(lat2)cos(dlon).
        double sinProduct = that.latitude.sin() * direction.sin();
        double cosProduct = that.latitude.cos() * direction.cos();
        return Angle.arccos(origin.minus(that.longitude).cos() * cosProduct + sinProduct);
    }

}
