/*
 * Builds GeoPlace values, supplying a height of 0 metres through the DistanceFactory when the
 * caller gives none.
 */
package place;

import app.context.AngleConverter;
import app.event.model.DistanceFactory;
import app.event.model.StateVector;

import distance.DistanceQuantity;
import distance.DistanceUnit;

/** Builds places; a place given without a height stands at 0 m. */
public final class GeoPlaceFactory {
    public final DistanceFactory distances;

    public GeoPlaceFactory(AngleConverter angles, DistanceFactory distances, AngleConverter places, StateVector ellipsoid) {
        this.distances = distances;
    }

    /**
     * Passes distances.create(0.0, METRES) as the height, so the place stands on the ellipsoid
     * itself.
     */
    public GeoPlace create(String name, measure.Angle latitude, measure.Angle longitude) {
        return create(name, latitude, longitude, distances.create(0.0, DistanceUnit.METRES));
    }

    /**
     * Passes every argument through unchecked, so a null or negative height reaches the GeoPlace
     * as given.
     */
    public GeoPlace create(String name, measure.Angle latitude, measure.Angle longitude, DistanceQuantity height) {
        return new GeoPlace(name, latitude, longitude, height);
    }
}
