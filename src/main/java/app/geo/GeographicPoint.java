/*
 * An Orbit built either from two angles and a distance or from three distances, each passed
 * straight to the Orbit constructor. CoordinateTransform both produces and reads it.
 */
package app.geo;

public final class GeographicPoint extends Orbit {

    public GeographicPoint(Angle longitude, Angle latitude, Distance altitude) {
        super(longitude, latitude, altitude);
    }

    public GeographicPoint(Distance origin, Distance x, Distance y) {
        super(origin, x, y);
    }

}
