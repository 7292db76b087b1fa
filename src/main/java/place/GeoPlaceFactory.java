package place;

import app.context.AngleConverter;
import app.event.model.DistanceFactory;
import app.event.model.StateVector;

import distance.DistanceQuantity;
import distance.DistanceUnit;

/** Builds places; a place given without a height stands at 0 m. */
public final class GeoPlaceFactory {
    public final AngleConverter angles;
    public final DistanceFactory distances;
    public final AngleConverter places;
    public final StateVector ellipsoid;

    public GeoPlaceFactory(AngleConverter angles, DistanceFactory distances, AngleConverter places, StateVector ellipsoid) {
        this.angles = angles;
        this.distances = distances;
        this.places = places;
        this.ellipsoid = ellipsoid;
    }

    public GeoPlace create(String name, measure.Angle latitude, measure.Angle longitude) {
        return create(name, latitude, longitude, distances.create(0.0, DistanceUnit.METRES));
    }

    public GeoPlace create(String name, measure.Angle latitude, measure.Angle longitude, DistanceQuantity height) {
        return new GeoPlace(name, latitude, longitude, height);
    }
}
