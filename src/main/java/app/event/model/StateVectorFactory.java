/*
 * Builds a StateVector around a PlanetaryEphemeris for a time and a place, using the shared
 * Environment.DEFAULT ephemeris data. The time is taken on TT, and the place is converted by
 * StateVector.toInternal.
 */
package app.event.model;

import app.geo.DerivedOrbit;
import app.julian.TimeInstant;
import time.CalendarJulianDate;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import place.GeoPlace;
import state.StateFactory;

public final class StateVectorFactory implements StateFactory
{
    public StateVector create(final TimeInstant time, final GeoPlace place)
    {
        final CalendarJulianDate theTime = JulianInstant.toBaseTime(time);
        final DerivedOrbit location = StateVector.toInternal(place);
        try
        {
            return new StateVector(new PlanetaryEphemeris(location, theTime, Environment.DEFAULT.ephemeris));
        } catch (final EphemerisException ex)
        {
            // An ephemeris failure yields null instead of an exception, so callers must check the
            // result.
            return null;
        }
    }

}
