package app.event.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import app.context.AngleConverter;
import app.geo.GeodeticPoint;
import app.geo.GeographicPoint;
import app.geo.ProjectedPoint;
import app.julian.CalendarType;
import app.julian.TimeUnit;
import bodies.SolarSystemBody;
import distance.DistanceUnit;
import ephemeris.CelestialBody;
import ephemeris.PlanetaryEphemeris;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import place.GeoPlace;
import settings.PreferencesSkyProvider;

/**
 * Positions through the factory the screens use, against the worked examples of Meeus,
 * Astronomical Algorithms (2nd ed.).
 */
@RunWith(RobolectricTestRunner.class)
public class EphemerisPositionsTest {

    /**
     * One registry is shared by all tests in this class.
     */
    private static final Services SERVICES = AstroRegistry.instance.services;

    private static StateVector stateAt(JulianInstant instant, double latitude, double longitude) {
        GeoPlace place = new GeoPlace("test", AngleConverter.fromDegrees(latitude),
                AngleConverter.fromDegrees(longitude), SERVICES.distanceFactory.create(0, DistanceUnit.METRES));
        return SERVICES.getStateVectorFactory().create(instant, place);
    }

    private static ProjectedPoint apparent(double julianDayTT, CelestialBody body) throws Exception {
        StateVector sv = stateAt(JulianInstant.fromJulianDay(julianDayTT), 0, 0);
        return ((PlanetaryEphemeris) sv.state).getTopocentricPosition(body);
    }

    private static double hours(int h, int m, double s) {
        return h + m / 60.0 + s / 3600.0;
    }

    private static double degrees(double d, int m, double s) {
        // The sign comes from the degree part, so minutes and seconds take its sign; for example,
        // degrees(-7, 47, 1.7) = -7.78380. A zero degree part gives 0 whatever the minutes and
        // seconds.
        return Math.signum(d) * (Math.abs(d) + m / 60.0 + s / 3600.0);
    }

    private static double signed(app.geo.Angle angle) {
        double d = angle.getDegrees();
        // Maps angles above 180 to negative values; for example, 350 becomes -10, while 180 itself
        // stays 180.
        return d > 180 ? d - 360 : d;
    }

    /** Example 25.b: the Sun on 1992 October 13.0 TD. */
    @Test
    public void sunApparentPosition() throws Exception {
        ProjectedPoint sun = apparent(2448908.5, CelestialBody.SUN);
        // The longitude holds the right ascension in degrees, and dividing by 15 gives hours: 13h
        // 13m 30.75s is 13.225208 h. The tolerance is one second of time.
        assertEquals(hours(13, 13, 30.75), sun.longitude.getDegrees() / 15, 1.0 / 3600);
        // The tolerance is 5 arcseconds.
        assertEquals(degrees(-7, 47, 1.7), signed(sun.latitude), 5.0 / 3600);
        assertEquals(0.99760775, sun.distance.inAstronomicalUnits(), 1e-6);
    }

    /** Example 47.a: the Moon on 1992 April 12.0 TD. */
    @Test
    public void moonApparentPosition() throws Exception {
        ProjectedPoint moon = apparent(2448724.5, CelestialBody.MOON);
        assertEquals(134.688470, moon.longitude.getDegrees(), 0.001);
        assertEquals(13.768368, signed(moon.latitude), 0.001);
        assertEquals(368409.7, moon.distance.inKilometres(), 1.0);
    }

    /** Examples 33.a and 41.a: Venus on 1992 December 20.0 TD, its phase and magnitude. */
    @Test
    public void venusPositionPhaseAndMagnitude() throws Exception {
        StateVector sv = stateAt(JulianInstant.fromJulianDay(2448976.5), 0, 0);
        ProjectedPoint venus = ((PlanetaryEphemeris) sv.state).getTopocentricPosition(CelestialBody.VENUS);
        assertEquals(hours(21, 4, 41.454), venus.longitude.getDegrees() / 15, 1.0 / 3600);
        assertEquals(degrees(-18, 53, 16.84), signed(venus.latitude), 5.0 / 3600);
        // The value for a planet is its phase, the illuminated fraction.
        assertEquals(0.647, sv.getValueAt(SolarSystemBody.VENUS), 0.001);
        assertEquals(-4.2, ((PlanetaryEphemeris) sv.state).getMagnitude(CelestialBody.VENUS), 0.05);
    }

    /**
     * Saturn on 2025 January 18 at 10:00 UT from Sydney, magnitude about 1.1: its longitude in the
     * ring plane is near 180 degrees, where the Sun's and the Earth's ring-plane longitudes lie on
     * either side of the atan2 cut.
     */
    @Test
    public void saturnMagnitudeNearTheRingPlaneLongitudeCut() throws Exception {
        JulianInstant instant = SERVICES.getTimeFactory(CalendarType.GREGORIAN).fromCalendarFields(2025, 1, 18,
                AngleConverter.toInterval(10, TimeUnit.HOURS), TimeZone.getTimeZone("UTC")).getTimeScaleValue();
        double magnitude = ((PlanetaryEphemeris) stateAt(instant, -33.8688, 151.2093).state)
                .getMagnitude(CelestialBody.SATURN);
        // Only a range is checked here, not the exact magnitude.
        assertTrue("magnitude " + magnitude, magnitude > 0.8 && magnitude < 1.4);
    }

    /**
     * Example 37.a: Pluto on 1992 October 13.0 TD, l = 232.74071, b = 14.58782 (J2000) and
     * r = 29.711111 AU; the series gives the ecliptic of date, 0.1006 degree of precession on.
     */
    @Test
    public void plutoHeliocentricPosition() throws Exception {
        GeographicPoint pluto = Environment.DEFAULT.ephemeris.relativePosition(2448908.5, CelestialBody.PLUTO, CelestialBody.SUN);
        assertEquals(232.74071 - 0.1006, pluto.longitude.getDegrees(), 0.001);
        assertEquals(14.58782, signed(pluto.latitude), 5.0 / 3600);
        assertEquals(29.711111, pluto.distance.inAstronomicalUnits(), 1e-5);
    }

    /** Pluto's series is used from 1885 to 2099: outside those years the body is not listed. */
    @Test
    public void plutoIsListedOnlyWithinItsSeriesYears() {
        PreferencesSkyProvider provider = new PreferencesSkyProvider(RuntimeEnvironment.getApplication(),
                SERVICES, SERVICES.angleConverter);
        assertTrue(provider.isPlanetVisible(SolarSystemBody.PLUTO, JulianInstant.fromJulianDay(2448908.5)));
        // (2506331.5 - 2451545) / 365.25 is about 150 years after 2000, so this day falls in 2150,
        // outside the series years. JD 2448908.5 falls in 1992.
        assertFalse(provider.isPlanetVisible(SolarSystemBody.PLUTO, JulianInstant.fromJulianDay(2506331.5)));
    }

    /** Example 13.b: Venus seen from Washington on 1987 April 10 at 19:21 UT. */
    @Test
    public void venusAltitudeAndAzimuth() {
        JulianInstant instant = SERVICES.getTimeFactory(CalendarType.GREGORIAN).fromCalendarFields(1987, 4, 10,
                AngleConverter.toInterval(hours(19, 21, 0), TimeUnit.HOURS), TimeZone.getTimeZone("UTC")).getTimeScaleValue();
        // Latitude north is positive and longitude west is negative: 38°55'17" and -77°03'56".
        GeodeticPoint horizontal = (GeodeticPoint) stateAt(instant, degrees(38, 55, 17), degrees(-77, 3, 56))
                .getStateAt(SolarSystemBody.VENUS).state;
        // Meeus counts the azimuth from the south, the app from the north.
        assertEquals(68.0337 + 180, horizontal.longitude.getDegrees(), 0.01);
        assertEquals(15.1249, horizontal.latitude.getDegrees(), 0.01);
    }

    /** The Sun has no phase: the ephemeris failure comes back as IllegalArgumentException. */
    @Test
    public void sunPhaseIsRejected() {
        StateVector sv = stateAt(JulianInstant.fromJulianDay(2448908.5), 0, 0);
        // The lambda defers the call so that assertThrows can catch the exception.
        assertThrows(IllegalArgumentException.class, () -> sv.getValueAt(SolarSystemBody.SUN));
    }
}
