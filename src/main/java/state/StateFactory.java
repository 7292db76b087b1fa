package state;

import app.event.model.StateVector;
import app.julian.TimeInstant;

import place.GeoPlace;

/** Builds the sky state (body positions) for an instant seen from a place. */
public interface StateFactory {
    StateVector create(TimeInstant time, GeoPlace place);
}
