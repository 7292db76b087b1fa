/*
 * An Orbit built from a longitude, a latitude and an altitude. It adds no state or behaviour of
 * its own.
 */
package app.geo;

public final class GeodeticPoint extends Orbit {

    public GeodeticPoint(Angle longitude, Angle latitude, Distance altitude) {
        super(longitude, latitude, altitude);
    }
}
