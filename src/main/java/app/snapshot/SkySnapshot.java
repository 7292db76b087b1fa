package app.snapshot;

import app.event.model.EclipticCalculator;
import app.event.model.StateVector;
import app.julian.JulianDateTime;

import place.GeoPlace;

/** The sky at one instant for one place: the local time, the place, the body positions and the ecliptic. */
public final class SkySnapshot {
    public final JulianDateTime time;
    public final GeoPlace place;
    /**
     * SkyInfoPresenter reads its state as a PlanetaryEphemeris.
     */
    public final StateVector stateVector;
    /**
     * Gives the obliquity shown on the place card.
     */
    public final EclipticCalculator ecliptic;

    public SkySnapshot(JulianDateTime time, GeoPlace place, StateVector stateVector, EclipticCalculator ecliptic) {
        this.time = time;
        this.place = place;
        this.stateVector = stateVector;
        this.ecliptic = ecliptic;
    }
}
