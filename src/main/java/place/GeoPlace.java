/*
 * Holds a named observer location and hands its latitude, longitude and height to the Position
 * getters, from which Position.toVector derives the geocentric Cartesian position in kilometres.
 */
package place;

import distance.DistanceQuantity;

import positions.Position;

/**
 * An immutable named observer location: latitude and longitude angles and the height above the
 * ellipsoid.
 */
public final class GeoPlace implements Position {
    /**
     * A label only; none of the Position methods read it.
     */
    public final String name;
    public final measure.Angle latitude;
    public final measure.Angle longitude;
    public final DistanceQuantity height;

    public GeoPlace(String name, measure.Angle latitude, measure.Angle longitude, DistanceQuantity height) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
    }

    @Override
    public measure.Angle getPlaceLongitude() {
        return longitude;
    }

    @Override
    public measure.Angle getPlaceLatitude() {
        return latitude;
    }

    @Override
    public DistanceQuantity getPlaceHeight() {
        return height;
    }
}
