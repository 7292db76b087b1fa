package astro.ephem;

import app.util.AnglePair;
import ephemeris.CelestialBody;
import ephemeris.ObserverEphemeris;
import ephemeris.Ephemeris;
import ephemeris.EphemerisException;
import app.geo.Angle;
import time.JulianDate;
import ephemeris.BasicEphemeris;

/**
 * Brackets intervals by whether the sun's ecliptic longitude crosses the fixed position during
 * them.
 */
public final class SolarLongitudeSearcher extends BracketSearcher {

    public final Angle position;
    public final Ephemeris ephemeris;

    /**
     * Both values are stored as given; position is the target ecliptic longitude compared against
     * the sun's.
     */
    public SolarLongitudeSearcher(final Angle position, final BasicEphemeris ephemeris) {
        this.position = position;
        this.ephemeris = ephemeris;
    }

    @Override
    public final double maxStep() {
        // Largest step the bracket search may take per interval, in the units the base class uses.
        return 150;
    }

    /**
     * Returns kind 2 when the position is not passed by the sun in the
     * interval, kind 3 with the matching bound when the sun is within half an
     * arc second of it at a bound, and kind 1 otherwise.
     */
    @Override
    public final SearchOutcome classify(final JulianDate start,
                                        final JulianDate end) {
        // Unlike the interval searchers, an ephemeris failure here is rethrown as a
        // SearchException carrying only the original message.
        Angle sunStart;
        Angle sunEnd;
        try {
            sunStart = new ObserverEphemeris(start, ephemeris).getState(CelestialBody.SUN)
                .longitude;
        } catch (final EphemerisException e) {
            throw new SearchException(e.getMessage());
        }
        try {
            sunEnd = new ObserverEphemeris(end, ephemeris).getState(CelestialBody.SUN).longitude;
        } catch (final EphemerisException e) {
            throw new SearchException(e.getMessage());
        }
        // The position lies on the arc the sun travels from start to end
        boolean isContained = false;
        // With a null longitude the containment test is skipped and isContained stays false.
        if (sunStart != null && sunEnd != null) {
            // Both offsets are normalized from the sun's start longitude, so the test still works
            // across the 0/360 wrap; a sun at 350 degrees moving to 10 contains a position at 5.
            final Angle startToPosition = new Angle(position.radians - sunStart.radians, false).normalize();
            final Angle startToEnd = new Angle(sunEnd.radians - sunStart.radians, false).normalize();
            // If the sun's longitude is the same at both bounds, startToEnd is 0 and no position
            // counts as contained.
            if (startToPosition.radians < startToEnd.radians) {
                isContained = true;
            }
        }
        // An exact match with the end longitude still counts as passed, since the strict less-than
        // above excludes the end.
        if (!isContained && !position.equals(sunEnd)) {
            return new SearchOutcome(2);
        }
        // The start bound is checked before the end, so when both are within tolerance the start
        // wins.
        if (isNearSun(sunStart)) {
            return new SearchOutcome(3, SearchStatus.SUCCESSFUL,
                new AnglePair(start, null));
        }
        if (isNearSun(sunEnd)) {
            return new SearchOutcome(3, SearchStatus.SUCCESSFUL,
                new AnglePair(end, null));
        }
        // The position is passed inside the interval but neither bound lies within tolerance.
        return new SearchOutcome(1);
    }

    /**
     * True when the angular gap to the sun is at most 0.5 arc seconds; abs takes the size of the
     * difference, whatever its sign.
     */
    public final boolean isNearSun(final Angle sun) {
        // Half an arc second is 0.5 / 3600, about 0.000139 degrees.
        return position.minus(sun).abs().getDegrees() * 3600 <= 0.5;
    }
}
