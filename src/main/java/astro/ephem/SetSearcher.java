/*
 * Finds when a planet's altitude, seen from the observer, reaches targetValue within a bracket.
 * searchBracket takes the planet's position at the start and lets refine turn that position into a
 * time by solving the hour-angle equation. It then repeats with the position at each new estimate.
 * The converged time counts only if it is not after end; a null from refine, 100 rounds without
 * agreement, or an EphemerisException all give UNSUCCESSFUL with no value.
 */
package astro.ephem;

import app.geo.Angle;
import app.geo.DerivedOrbit;
import app.geo.ProjectedPoint;
import time.JulianDate;
import time.SiderealTime;
import ephemeris.CelestialBody;
import ephemeris.EphemerisException;
import ephemeris.Ephemeris;
import ephemeris.PlanetaryEphemeris;
import ephemeris.BasicEphemeris;
import outcome.BracketOutcome;
import app.util.AnglePair;

/**
 * Finds the setting time of a planet at a given location on earth.
 */
@SuppressWarnings("java:S4276")
public final class SetSearcher extends IntervalSearcher {

    public final CelestialBody planet;
    public final DerivedOrbit observer;
    public final Angle targetValue;

    public final Ephemeris ephemerisSettings;

    public SetSearcher(final CelestialBody planet, final DerivedOrbit observer, final Angle targetValue, final BasicEphemeris ephemerisSettings) {
        super();
        this.planet = planet;
        this.observer = observer;
        this.targetValue = targetValue;
        this.ephemerisSettings = ephemerisSettings;
    }

    /**
     * Iteratively refines the time at which the planet reaches the target altitude, recomputing its position at each estimate
     * until two successive estimates agree to within a second.
     */
    @Override
    public final SearchOutput searchBracket(final JulianDate start, final JulianDate end) {
        // The same UNSUCCESSFUL status serves every failure return below.
        final var status = SearchStatus.UNSUCCESSFUL;
        try {
            var startPosition = new PlanetaryEphemeris(observer, start, ephemerisSettings).getPosition(planet);

            { // First estimate of rising/setting time.
                var qi = refine(start, startPosition);
                if (qi == null) {
                    return new BracketOutcome(status, null);
                }
                // Caps refinement at 100 rounds; falling out of the loop reports failure.
                for (int i = 0; i < 100; i++) {
                    var pi = new PlanetaryEphemeris(observer, qi, ephemerisSettings).getPosition(planet);
                    // The base time for the next refinement stays at start when the right
                    // ascension, after normalize, has moved more than 180 degrees from the start
                    // position, and is the current estimate qi otherwise.
                    var si = pi.rightAscension.minus(startPosition.rightAscension).normalize().getDegrees() > 180.0 ? start : qi;
                    var qii = refine(si, pi);
                    if (qii == null) {
                        return new BracketOutcome(status, null);
                    }

                    // Multiplying a Julian-day gap by 86400 gives seconds; a gap over one second
                    // keeps iterating from the new estimate and its position.
                    if (Math.abs(qii.getJulianDay(JulianDate.TimeScale.UT) - qi.getJulianDay(JulianDate.TimeScale.UT)) * 86400.0 > 1.0) {
                        qi = qii;
                        startPosition = pi;
                    } else if (qii.getJulianDay(JulianDate.TimeScale.UT) <= end.getJulianDay(JulianDate.TimeScale.UT)) {
                        var value = new AnglePair(qii, null);
                        return new BracketOutcome(SearchStatus.SUCCESSFUL, value);
                    } else {
                        return new BracketOutcome(status, null);
                    }
                }
                return new BracketOutcome(status, null);
            }
        } catch (EphemerisException ex) {
            return new BracketOutcome(status, null);
        }
    }

    /**
     * Returns t shifted to when the hour-angle formula puts the planet at targetValue. Returns
     * null when cos(declination) or cos(latitude) is zero, or when |cos H| exceeds 1 because no
     * hour angle reaches that altitude.
     */
    public final JulianDate refine(final JulianDate t, final ProjectedPoint p) {
        var altitude = this.targetValue;
        var latitude = this.observer.latitude;
        var declination = p.declination;
        var cosDeclination = declination.cos();
        time.Angle hourAngle;
        if (cosDeclination != 0.0) {
            var cosLatitude = latitude.cos();
            if (cosLatitude != 0.0) {
                var sinAltitude = altitude.sin();
                var sinDeclination = declination.sin();
                // cos H = (sin h0 - sin(latitude) sin(declination)) / (cos(declination) cos(latitude))
                var cosH = (sinAltitude - latitude.sin() * sinDeclination) / (cosDeclination * cosLatitude);
                if (!(Math.abs(cosH) > 1.0)) {
                    var h = Angle.arccos(cosH);
                    // Adding H to the right ascension gives the sidereal angle at which the planet
                    // reaches the altitude west of the meridian; dividing by 15 turns degrees into
                    // hours, so RA 90° with H 60° gives 10 h.
                    var position = p.rightAscension.plus(h).normalize();
                    hourAngle = new time.Angle(position.getDegrees() / 15.0);
                } else {
                    hourAngle = null;
                }
            } else {
                hourAngle = null;
            }
        } else {
            hourAngle = null;
        }
        if (hourAngle == null) {
            return null;
        }

        // Sidereal time at t, shifted by the observer's longitude at 15 degrees per hour; its
        // hours are compared with the target hour angle below.
        var meanSiderealAtObserver = new SiderealTime(t).addHours(this.observer.longitude.getDegrees() / 15.0);
        var geometricHourAngle = meanSiderealAtObserver.toAngle().hours;

        // Converts sidereal hours to mean solar hours.
        var solarHours = new time.Angle(hourAngle.hours - geometricHourAngle).normalize().hours * 0.997269675;

        return t.add(JulianDate.TimeScale.UT, solarHours / 24.0);
    }

    @Override
    public final double maxStep() {
        return 1.1;
    }
}
