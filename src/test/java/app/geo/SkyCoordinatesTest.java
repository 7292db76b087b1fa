package app.geo;

import static org.junit.Assert.assertEquals;

import app.event.model.DistanceFactory;
import app.geometry.Vector3;
import time.CalendarJulianDate;
import time.JulianDate;
import time.SiderealTime;
import distance.DistanceUnit;
import app.util.AnglePair;
import measure.AngleUnit;
import org.junit.Test;

/**
 * Sidereal time, Delta T, nutation, obliquity, precession and the ecliptic/equatorial
 * conversions, checked against the examples of Meeus, Astronomical Algorithms (2nd ed.).
 */
public class SkyCoordinatesTest {
    /**
     * This is degrees per arcsecond. Every angle tolerance below is given in degrees.
     */
    private static final double ARCSEC = 1.0 / 3600.0;

    /**
     * The Julian Day is read on the UT scale.
     */
    private static CalendarJulianDate ut(double jd) {
        return new CalendarJulianDate(JulianDate.TimeScale.UT, jd);
    }

    /**
     * SiderealTime.value is in hours. The tolerances are 0.0001 s and 0.001 s of time.
     */
    @Test
    public void meanSiderealTimeAtGreenwich() {
        // Example 12.a: 1987 April 10, 0h UT: 13h10m46.3668s.
        assertEquals(13 + 10 / 60.0 + 46.3668 / 3600.0, new SiderealTime(ut(2446895.5)).value, 1e-4 / 3600.0);
        // Example 12.b: the same day at 19h21m00s UT: 8h34m57.0896s.
        assertEquals(8 + 34 / 60.0 + 57.0896 / 3600.0,
                new SiderealTime(ut(2446895.5 + (19 + 21 / 60.0) / 24.0)).value, 1e-3 / 3600.0);
    }

    /**
     * These Julian Days are 0h UT on January 1 of 1900, 1950 and 2000. getDeltaT() is in hours, so
     * multiplying by 3600 gives seconds.
     */
    @Test
    public void deltaT() {
        // Published values (Espenak and Meeus): 1900.0: -2.8 s, 1950.0: 29.1 s, 2000.0: 63.8 s.
        assertEquals(-2.8, ut(2415020.5).getDeltaT().value * 3600.0, 0.3);
        assertEquals(29.1, ut(2433282.5).getDeltaT().value * 3600.0, 0.3);
        JulianDate y2000 = ut(2451544.5);
        assertEquals(63.8, y2000.getDeltaT().value * 3600.0, 0.3);
        // Delta T in hours divided by 24 is the gap in days between the TT and UT Julian Days. For
        // example, 63.8 s is 0.000738 days.
        assertEquals(y2000.getDeltaT().value / 24.0,
                y2000.getJulianDay(JulianDate.TimeScale.TT) - y2000.getJulianDay(JulianDate.TimeScale.UT), 1e-9);
    }

    @Test
    public void nutationAndObliquity() {
        // Example 22.a: 1987 April 10, 0h TD: nutation -3.788" in longitude, +9.443" in obliquity;
        // mean obliquity 23d26'27.407" (the app's IAU 2006 polynomial differs by 0.04").
        CalendarJulianDate date = new CalendarJulianDate(JulianDate.TimeScale.TT, 2446895.5);
        // The first value is the nutation in longitude and the second the nutation in obliquity,
        // both in degrees.
        AnglePair nutation = Nutation.compute(date);
        assertEquals(-3.788 * ARCSEC, ((Angle) nutation.first).getDegrees(), 0.002 * ARCSEC);
        assertEquals(9.443 * ARCSEC, ((Angle) nutation.second).getDegrees(), 0.002 * ARCSEC);
        // The tolerance of 0.05" covers the 0.04" difference noted above.
        assertEquals(23 + 26 / 60.0 + 27.407 * ARCSEC, new Obliquity(date).getDegrees(), 0.05 * ARCSEC);
    }

    @Test
    public void eclipticAndEquatorialCoordinates() {
        // Example 13.a, Pollux: RA 116.328942, Dec 28.026183 = longitude 113.215630, latitude
        // 6.684170 for obliquity 23.4392911.
        Angle obliquity = new Angle(23.4392911, true);
        Distance unit = new Distance(1.0, Distance.Unit.ASTROUNITS);
        // On each point, origin holds the longitude or right ascension and direction holds the
        // latitude or declination. The round trip back is held tighter, to 1e-6 degrees.
        GeographicPoint ecliptic = CoordinateTransform.toGeographic(
                new ProjectedPoint(new Angle(116.328942, true), new Angle(28.026183, true), unit), obliquity);
        assertEquals(113.215630, ecliptic.origin.getDegrees(), 1e-5);
        assertEquals(6.684170, ecliptic.direction.getDegrees(), 1e-5);
        ProjectedPoint equatorial = CoordinateTransform.toProjected(ecliptic, obliquity);
        assertEquals(116.328942, equatorial.origin.getDegrees(), 1e-6);
        assertEquals(28.026183, equatorial.direction.getDegrees(), 1e-6);
    }

    @Test
    public void precessionFromJ2000() {
        // Example 21.b, theta Persei, its J2000 place moved by its proper motion to 2028 November
        // 13.19 TD (RA 2h44m12.975s, Dec 49d13'39.90"): RA 2h46m11.331s, Dec 49d20'54.54".
        Triad j2000 = new Triad(new Angle((2 + 44 / 60.0 + 12.975 / 3600.0) * 15.0, true),
                new Angle(49 + 13 / 60.0 + 39.90 / 3600.0, true), new Distance(1.0, Distance.Unit.KILOMETRES));
        CalendarJulianDate date = new CalendarJulianDate(JulianDate.TimeScale.TT, 2462088.69);
        Triad ofDate = new PrecessionMatrix(date, false).transform(new Vector3(j2000)).toTriple();
        Orbit place = new Orbit(ofDate.x, ofDate.y, ofDate.z);
        // Right ascension in hours times 15 gives degrees. For example, 2h46m11.331s is 41.547213
        // degrees.
        assertEquals((2 + 46 / 60.0 + 11.331 / 3600.0) * 15.0, place.origin.getDegrees(), 0.1 * ARCSEC);
        assertEquals(49 + 20 / 60.0 + 54.54 / 3600.0, place.direction.getDegrees(), 0.1 * ARCSEC);
    }

    @Test
    public void angleAndDistanceUnits() {
        // normalize wraps into one turn: -90 degrees becomes 270. The time Angle is in hours, so
        // -1 h becomes 23 h.
        assertEquals(270.0, new Angle(-90.0, true).normalize().getDegrees(), 1e-9);
        assertEquals(23.0, new time.Angle(-1.0).normalize().hours, 1e-12);
        // 90 arcminutes is 1.5 degrees, and 0.25 of a revolution is 90 degrees.
        assertEquals(1.5, app.event.model.Angle.createAngle(90.0, AngleUnit.MINUTES).getDegrees(), 1e-12);
        assertEquals(90.0, app.event.model.Angle.createAngle(0.25, AngleUnit.REVOLUTIONS).getDegrees(), 1e-12);
        DistanceFactory distances = new DistanceFactory();
        // 1 mile is 5280 ft, 1 AU is 149597870.7 km, and 1 parsec is 648000/π, or about
        // 206264.806, AU.
        assertEquals(5280.0, distances.create(1.0, DistanceUnit.MILES).getValue(DistanceUnit.FEET), 1e-9);
        assertEquals(149597870.7, distances.create(1.0, DistanceUnit.ASTRONOMICAL_UNITS)
                .getValue(DistanceUnit.KILOMETRES), 1e-3);
        assertEquals(206264.806, distances.create(1.0, DistanceUnit.PARSECS)
                .getValue(DistanceUnit.ASTRONOMICAL_UNITS), 1e-3);
    }
}
