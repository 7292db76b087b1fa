/*
 * Finds when a body crosses the meridian at a given longitude inside a time bracket. searchBracket
 * takes the body's right ascension at start and passes it to refine, which returns the instant
 * when local sidereal time reaches that right ascension. It then recomputes the right ascension at
 * each new estimate and refines again until two estimates agree within one second, for at most 100
 * rounds. Ephemeris failures and estimates past end give an UNSUCCESSFUL result.
 */
package astro.ephem;

import app.util.AnglePair;
import ephemeris.CelestialBody;
import ephemeris.Ephemeris;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import app.geo.Angle;
import app.geo.DerivedOrbit;
import app.geo.Distance;
import time.JulianDate;
import time.JulianDate.TimeScale;
import time.SiderealTime;
import ephemeris.BasicEphemeris;

public final class CulminationSearcher extends IntervalSearcher {

    public final CelestialBody item;
    public final DerivedOrbit orbit;
    public final Angle location;
    public final Ephemeris ephemeris;

    public CulminationSearcher(final CelestialBody item,
                              final Angle location,
                              final BasicEphemeris ephemeris) {
        this.item = item;
        this.location = location;
        this.ephemeris = ephemeris;
        // The orbit carries the location angle plus a default-constructed Angle and Distance, and
        // it is passed to every PlanetaryEphemeris built during the search.
        orbit = new DerivedOrbit(location,
            new Angle(), new Distance());
    }

    @Override
    public final double maxStep() {
        return 1.1;
    }

    @Override
    public final SearchResult searchBracket(final JulianDate start,
                                            final JulianDate end) {
        try {
            Angle previous = new PlanetaryEphemeris(orbit,
                start, this.ephemeris).getPosition(item).rightAscension;
            JulianDate instant = this.refine(start, previous);
            int i = 0;
            while (++i <= 100) {
                final Angle current = new PlanetaryEphemeris(orbit,
                    instant, this.ephemeris).getPosition(item).rightAscension;
                // A normalized right-ascension change above 180 degrees means the value moved
                // backwards. Refining from the current instant would then add nearly a full day,
                // so the estimate restarts from start instead.
                final JulianDate newInstant = this.refine(
                    (current.minus(previous).normalize().getDegrees()
                        > 180.0) ? start : instant, current);
                // Converged once two estimates lie within one second
                if (!(Math.abs(newInstant.getJulianDay(
                    TimeScale.UT) - instant.getJulianDay(
                    TimeScale.UT)) * 86400.0 > 1.0)) {
                    if (newInstant.getJulianDay(TimeScale.UT)
                        <= end.getJulianDay(TimeScale.UT)) {
                        return new StatusResult(SearchStatus.SUCCESSFUL,
                            new AnglePair(newInstant, null));
                    }
                    return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
                }
                instant = newInstant;
                previous = current;
            }
            return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
        } catch (final EphemerisException e) {
            return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
        }
    }

    public final JulianDate refine(final JulianDate time, final Angle alpha) {
        final double hAlpha = location.getDegrees()
            / 15.0;
        // s is local sidereal time in hours; dividing the location in degrees by 15 gives the
        // longitude in hours.
        final double s = new SiderealTime(time).atLongitude(hAlpha)
            .normalized().hours;
        final double t = alpha.getDegrees() / 15.0;
        // Sidereal hours converted to mean solar hours
        final double hour = new time.Angle(t - s)
            .normalized().hours
            * 0.997269675;
        // Example: right ascension 6 h and sidereal time 4 h give 2 sidereal hours, which is
        // 1.99454 solar hours, so the result is time plus 0.08311 days in UT.
        return time.add(TimeScale.UT, hour / 24.0);
    }
}
