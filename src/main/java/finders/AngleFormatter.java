package finders;

import app.event.model.Environment;
import app.event.model.StateVector;
import astro.ephem.RiseSearcher;
import astro.ephem.ConjunctionType;
import astro.ephem.Direction;
import astro.ephem.DirectionalSearcher;
import astro.ephem.CulminationSearcher;
import astro.ephem.InnerPlanetEventSearcher;
import astro.ephem.MoonPhaseSearcher;
import astro.ephem.OuterPlanetSearcher;
import astro.ephem.SetSearcher;
import astro.ephem.EclipseSearcher;
import ephemeris.CelestialBody;
import measure.Angle;
import place.GeoPlace;

/**
 * Builds the searcher for each kind of event, wrapped in a StateVector as EventFinder expects.
 */
public final class AngleFormatter {
    /**
     * Only static helpers; no instances.
     */
    private AngleFormatter() {
    }

    /** The time the body rises to the given altitude at the place. */
    public static StateVector riseTime(final CelestialBody body, final GeoPlace place, final Angle altitude) {
        // The place goes to its internal form and the altitude to the model Angle. The search uses
        // the default ephemeris.
        return new StateVector(new RiseSearcher(body, StateVector.toInternal(place),
                app.event.model.Angle.toAngle(altitude), Environment.DEFAULT.ephemeris));
    }

    /** The time the body sets to the given altitude at the place. */
    public static StateVector setTime(final CelestialBody body, final GeoPlace place, final Angle altitude) {
        return new StateVector(new SetSearcher(body, StateVector.toInternal(place),
                app.event.model.Angle.toAngle(altitude), Environment.DEFAULT.ephemeris));
    }

    /** Phase 1 = new moon, 2 = first quarter, 3 = full moon, 4 = last quarter. */
    public static StateVector moonPhase(final int phase) {
        // The phase code is passed on unchecked.
        return new StateVector(new MoonPhaseSearcher(phase));
    }

    /** Eclipses at the Moon's node: 1 = solar, 2 = lunar. */
    public static StateVector lunarNode(final int variant) {
        // The variant code is passed on unchecked.
        return new StateVector(new EclipseSearcher(variant));
    }

    /** Oppositions of an outer planet. */
    public static StateVector planetPosition(final CelestialBody body) {
        return new StateVector(new OuterPlanetSearcher(body));
    }

    /** Culmination (meridian transit) of the body at the given longitude. */
    public static StateVector conjunctionAt(final CelestialBody body, final Angle longitude) {
        // Only the longitude is needed; latitude and height do not enter the culmination search.
        return new StateVector(new CulminationSearcher(body, app.event.model.Angle.toAngle(longitude),
                Environment.DEFAULT.ephemeris));
    }

    /** Conjunctions of an inner planet with the Sun, inferior or superior. */
    public static StateVector sunConjunction(final CelestialBody body) {
        // ANY asks for both the inferior and the superior conjunction.
        return new StateVector(new InnerPlanetEventSearcher(body, ConjunctionType.ANY));
    }

    /** Greatest elongations of an inner planet, east or west. */
    public static StateVector maxElongation(final CelestialBody body) {
        // ANY asks for both the east and the west elongation.
        return new StateVector(new DirectionalSearcher(body, Direction.ANY));
    }

    /** The ephemeris body of a body the app shows (the same name in both enums). */
    public static CelestialBody toEphemerisBody(final bodies.CelestialBody body) {
        // Enum valueOf throws IllegalArgumentException when no ephemeris body has this id, and
        // NullPointerException for a null id.
        return CelestialBody.valueOf(body.getId());
    }

    /** The ephemeris body the searchers take for a body named by the events code. */
    public static CelestialBody celestialBodyOf(final CelestialBody body) {
        // The body is returned unchanged.
        return body;
    }
}
