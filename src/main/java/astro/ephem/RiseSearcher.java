/*
 * Finds when a body reaches a target altitude within a time bracket, seen from the latitude and
 * longitude held in orbit. searchBracket takes the body's position at start and asks refine for
 * the instant when local sidereal time reaches right ascension minus the hour angle. It repeats
 * from each estimate until two estimates agree within one second or 100 rounds pass. A null from
 * refine, an ephemeris failure or an estimate past end give UNSUCCESSFUL.
 */
package astro.ephem;

import app.util.AnglePair;
import ephemeris.CelestialBody;
import ephemeris.Ephemeris;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import app.geo.Angle;
import app.geo.DerivedOrbit;
import app.geo.ProjectedPoint;
import time.JulianDate;
import time.JulianDate.TimeScale;
import time.SiderealTime;
import ephemeris.BasicEphemeris;

public final class RiseSearcher extends IntervalSearcher {

    public final CelestialBody item;
    public final DerivedOrbit orbit;
    public final Angle target;
    public final Ephemeris ephemeris;

    public RiseSearcher(final CelestialBody item,
                               final DerivedOrbit orbit,
                               final Angle target,
                               final BasicEphemeris ephemeris) {
        this.item = item;
        this.orbit = orbit;
        this.target = target;
        this.ephemeris = ephemeris;
    }

    @Override
    public final double maxStep() {
        return 1.1;
    }

    @Override
    public final SearchResult searchBracket(final JulianDate start,
                                            final JulianDate end) {
        try {
            ProjectedPoint proj1 = new PlanetaryEphemeris(orbit,
                start, this.ephemeris).getPosition(item);
            JulianDate refined = this.refine(start, proj1);
            // If the body has no crossing at its starting declination, the search ends at once.
            if (refined == null) {
                return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
            }
            int i = 0;
            while (++i <= 100) {
                final ProjectedPoint proj2 = new PlanetaryEphemeris(orbit,
                    refined, this.ephemeris).getPosition(item);
                // A normalized right-ascension change above 180 degrees sends the estimate back to
                // start, so that refine does not add nearly a day.
                final JulianDate newInstant = this.refine(
                    (proj2.rightAscension.minus(proj1.rightAscension).normalize().getDegrees()
                        > 180.0) ? start : refined, proj2);
                if (newInstant == null) {
                    return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
                }
                // Converged once two estimates lie within one second
                if (!(Math.abs(newInstant.getJulianDay(
                    TimeScale.UT) - refined.getJulianDay(
                    TimeScale.UT)) * 86400.0 > 1.0)) {
                    if (newInstant.getJulianDay(TimeScale.UT)
                        <= end.getJulianDay(TimeScale.UT)) {
                        return new StatusResult(SearchStatus.SUCCESSFUL,
                            new AnglePair(newInstant, null));
                    }
                    return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
                }
                refined = newInstant;
                proj1 = proj2;
            }
            return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
        } catch (final EphemerisException e) {
            return new StatusResult(SearchStatus.UNSUCCESSFUL, null);
        }
    }

    /**
     * Estimates when the body reaches the target altitude, or returns null
     * when it never does at this latitude.
     */
    public final JulianDate refine(final JulianDate time,
                                   final ProjectedPoint coords) {
        final Angle mu_h = target;
        final Angle theta = orbit.latitude;
        final Angle phi = coords.declination;
        final double cosPhi = phi.cos();
        time.Angle lst;
        if (cosPhi != 0.0) {
            final double cosTheta = theta.cos();
            if (cosTheta != 0.0) {
                // Hour-angle equation: cos H = (sin target − sin latitude × sin declination) /
                // (cos latitude × cos declination). The zero checks above keep the denominator
                // from being zero.
                final double cosH = (mu_h.sin() - theta.sin() * phi.sin())
                    / (cosPhi * cosTheta);
                // A value of |cos H| above 1 means the body stays above or below the target
                // altitude all day, so refine returns null.
                if (!(Math.abs(cosH) > 1.0)) {
                    final Angle hourAngle = Angle.arccos(cosH);
                    // Subtracting H picks the crossing before the meridian. Example: target 0,
                    // latitude 0 and declination 0 give cos H = 0 and H = 90 degrees; with a right
                    // ascension of 90 degrees the sidereal time sought is 0 h.
                    lst = new time.Angle(
                        coords.rightAscension.minus(hourAngle).normalize().getDegrees()
                            / 15.0);
                } else {
                    lst = null;
                }
            } else {
                lst = null;
            }
        } else {
            lst = null;
        }
        if (lst == null) {
            return null;
        }
        // Local sidereal time at the observer's longitude, which is converted from degrees to
        // hours; the remaining steps match the meridian search.
        final double s = new SiderealTime(time).atLongitude(
            orbit.longitude.getDegrees() / 15.0).normalized().hours;
        // Sidereal hours converted to mean solar hours
        final double hour = new time.Angle(lst.hours - s)
            .normalized().hours
            * 0.997269675;
        return time.add(TimeScale.UT, hour / 24.0);
    }
}
