package ephemeris;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import time.JulianDate;
import time.SiderealTime;
import app.geo.Angle;
import app.geo.CoordinateTransform;
import app.geo.Distance;
import app.geo.GeographicPoint;
import app.geo.Orbit;
import app.geo.ProjectedPoint;
import app.geo.Triad;
import app.util.AnglePair;

/**
 * Ephemeris that caches the apparent positions of celestial bodies at a fixed time.
 */
public class ObserverEphemeris extends InstantEphemeris {
    public SiderealTime siderealTime = null;
    public time.Angle cachedSiderealTime = null;

    public final HashMap<CelestialBody, ProjectedPoint> apparentCache = new HashMap<>();
    public final HashMap<CelestialBody, GeographicPoint> stateCache = new HashMap<>();
    public final HashMap<CelestialBody, Triad> observerFrameCache = new HashMap<>();
    public final ReentrantLock mutex = new ReentrantLock();
    public final ConstantsCache constantsCache = new ConstantsCache();

    /**
     * Lazily computes values that depend only on the ephemeris time. Each getter locks this
     * holder's monitor, so concurrent first calls compute a value once and later calls reuse it.
     */
    public final class ConstantsCache {

        public Angle meanLongitude;
        public Angle perihelionLongitude;
        public Double eccentricity;

        /**
         * Requires the source to be a BasicEphemeris, otherwise a ClassCastException is thrown. If
         * the source throws, the field stays null and the next call tries again.
         */
        protected Angle getMeanLongitude() throws EphemerisException {
            synchronized (this) {
                if (null == meanLongitude) {
                    meanLongitude = ((BasicEphemeris) ephemerisSource).relativePosition(
                            time.getJulianDay(JulianDate.TimeScale.TT),
                            CelestialBody.SUN,
                            CelestialBody.EARTH
                    ).longitude;
                }
                return meanLongitude;
            }
        }

        protected Angle getPerihelionLongitude() {
            synchronized (this) {
                if (null == perihelionLongitude) {
                    final double t = time.getJulianCentury(JulianDate.TimeScale.TT);
                    // This is a quadratic in Julian centuries t, normalized afterwards. For
                    // example, t = 0 gives 102.93735 and t = 1 gives 104.65727.
                    perihelionLongitude = new Angle(102.93735 + 1.71946 * t + 0.00046 * t * t, true).normalize();

                }
                return perihelionLongitude;
            }
        }

        protected double getEccentricity() {
            synchronized (this) {
                if (null == eccentricity) {
                    final double t = time.getJulianCentury(JulianDate.TimeScale.TT);
                    // Eccentricity is stored as a Double so that null can mean "not yet computed".
                    // For example, t = 0 gives 0.016708634 and t = 1 gives 0.0166667237.
                    eccentricity = 0.016708634 - 0.000042037 * t + 0.0000001267 * t * t;
                }
                return eccentricity;
            }
        }


    }

    /**
     * computeSiderealTime locks the same mutex again, which works only because ReentrantLock is
     * reentrant.
     */
    public final time.Angle getSiderealTime() {
        mutex.lock();
        try {
            if (null == cachedSiderealTime) {
                cachedSiderealTime = computeSiderealTime();
            }
            return cachedSiderealTime;
        } finally {
            mutex.unlock();
        }
    }

    public final time.Angle computeSiderealTime() {
        // Nutation is read before mutex is taken. Locks are always taken as mutex, then cacheLock,
        // and the base class never takes mutex. Keep that order to avoid deadlock.
        final AnglePair nutation = getNutation();

        double gmst = 0;
        mutex.lock();
        try {
            if (null == this.siderealTime) {
                this.siderealTime = new SiderealTime(this.time);
            }
            // Converts hours to degrees at 15 degrees per hour, so 6 h becomes 90 degrees.
            gmst = 15.0 * this.siderealTime.hours;
        } finally {
            mutex.unlock();
        }
        final ReentrantLock mutex2 = new ReentrantLock();
        // apparent sidereal time: mean sidereal time plus the nutation in longitude times cos(obliquity)
        final double gmst2 = Math.toRadians(gmst) + ((Angle) nutation.first).times(getObliquity().cos()).radians;
        final Angle gmst2a = new Angle(gmst2, false);
        final Angle normalized = gmst2a.normalize();
        // Converts the normalized degrees back to hours, so 270 degrees becomes 18 h.
        final time.Angle GMST = new time.Angle(normalized.getDegrees() / 15.0);

        return GMST;
    }

    /**
     * Light time comes from the Earth-body distance, the length of the body frame less Earth's
     * frame (Triad.minus). For example, 149597870.7 km takes about 499.0 s, which is 0.13861 h or
     * 0.0057755 days. The result is the body relative to the Sun at that earlier TT instant.
     */
    public final GeographicPoint computeLightTimeState(final CelestialBody body) throws EphemerisException {
        final Triad earthFrame = getFrame(CelestialBody.EARTH);
        final Triad bodyFrame = getFrame(body);
        final Triad add = bodyFrame.minus(earthFrame);
        Distance distance = add.combine();

        // light travel time in hours
        double hr = distance.inKilometres() / 299792.458 / 3600.0;
        // Dividing by 24 turns hours into the days that subtract works in.
        JulianDate earthAtLightTime = time.subtract(JulianDate.TimeScale.TT, hr/24);
        return ((BasicEphemeris) ephemerisSource).relativePosition(earthAtLightTime.getJulianDay(JulianDate.TimeScale.TT), body, CelestialBody.SUN);
    }

    private GeographicPoint computeState(final CelestialBody body) throws EphemerisException {
        // The Moon takes its Earth-relative position from the source and only adds nutation in
        // longitude. Latitude and distance stay unchanged, and no aberration is applied.
        if(body==CelestialBody.EARTH)
            throw new EphemerisException("Cannot get geocentric coordinates for Earth");
        if (body == CelestialBody.MOON) {
            Orbit state = ((BasicEphemeris) this.ephemerisSource).relativePosition(time.getJulianDay(JulianDate.TimeScale.TT), CelestialBody.MOON, CelestialBody.EARTH);

            GeographicPoint state1 = new GeographicPoint(
                    state.longitude.plus((Angle) getNutation().first).normalize(),
                    state.latitude,
                    state.distance
            );
            return state1;
        } else {
            // The Sun is Earth's heliocentric position reversed: longitude plus 180 degrees and
            // latitude negated. For example, Earth at 100 degrees puts the Sun at 280 degrees.
            final Orbit earthCoords = getSunState(CelestialBody.EARTH);

            final GeographicPoint state;
            if (body == CelestialBody.SUN) {
                state = new GeographicPoint(
                        new Angle(earthCoords.longitude.radians + Math.toRadians(180.0), false).normalize(),
                        earthCoords.latitude.negate(),
                        earthCoords.distance
                );
            } else {
                // Other bodies use the light-time frame less Earth's frame (Triad.minus) at the
                // ephemeris time.
                final Triad observerFrame = getObserverFrame(body);
                final Triad earthFrame = getFrame(CelestialBody.EARTH);

                final Triad sum = observerFrame.minus(earthFrame);

                state = new GeographicPoint(sum.x, sum.y, sum.z);
            }

            Angle meanLongitude = constantsCache.getMeanLongitude();
            Angle perihelionLongitude = constantsCache.getPerihelionLongitude();
            final double eccentricity = constantsCache.getEccentricity();

            // Annual aberration with the constant 20.49552 arcseconds. The longitude term is
            // divided by cos(latitude), so it grows toward the ecliptic poles. At zero latitude
            // the latitude shift is 0. With meanLongitude equal to earthLon and the eccentricity
            // term ignored, the longitude shift is -20.49552 arcseconds.
            Angle earthLon = state.longitude;
            Angle earthLat = state.latitude;

            // Expressions are given in arcseconds
            final double longitudeDiffSeconds = (
                            -20.49552 * (meanLongitude.minus(earthLon)).cos()
                            + 20.49552 * eccentricity * (perihelionLongitude.minus(earthLon)).cos())
                    / earthLat.cos();
            final double latitudeDiffSeconds =
                    ((meanLongitude.minus(earthLon)).sin()
                            - (perihelionLongitude.minus(earthLon)).sin() * eccentricity
                    ) * (earthLat.sin() * -20.49552);

            // Converts arcseconds to degrees and then to radians. Only longitude is normalized;
            // latitude is left as is.
            earthLon = new Angle(earthLon.radians + Math.toRadians(Angle.arcsecondsToDegrees(longitudeDiffSeconds)), false).normalize();
            earthLat = new Angle(earthLat.radians + Math.toRadians(Angle.arcsecondsToDegrees(latitudeDiffSeconds)), false);
            Distance d = state.distance;
            Angle psi = (Angle) getNutation().first;
            // Nutation in longitude is added after aberration.
            GeographicPoint topocentered = new GeographicPoint(earthLon.plus(psi).normalize(), earthLat, d);

            return topocentered;
        }
    }

    /**
     * Gets the geocentric, apparent position of a celestial body
     *
     * @param body to compute position of
     * @return the geocentric, ecliptic position of the celestial body at the ephemeris date
     * @throws EphemerisException if the body is the Earth, or an error occurs in the computation
     */
    public final GeographicPoint getState(CelestialBody body) throws EphemerisException {
        if(null==body)
            throw new NullPointerException();

        // The lookup and computation stay under one lock, so each body is computed once. If
        // computeState throws, nothing is cached.
        mutex.lock();
        try {
            GeographicPoint state = stateCache.get(body);
            if (null==state) {
                state = computeState(body);
                stateCache.put(body, state);
            }
            return state;
        } finally {
            mutex.unlock();
        }
    }

    /**
     * Computes the apparent position of a celestial body in the sky,
     * corrected for light time, aberration and nutation,
     * and projected with the true obliquity of the ecliptic.
     *
     * @param body to compute position of
     * @return the projected position of the celestial body in the sky
     * @throws EphemerisException if an error occurs computing the position of the body
     */
    public final ProjectedPoint getTopocentricPosition(final CelestialBody body)
            throws EphemerisException {
        if (null == body)
            throw new NullPointerException();

        mutex.lock();
        try {
            ProjectedPoint apparent = apparentCache.get(body);
            if (null == apparent) {
                // getState locks mutex again, which is reentrant.
                GeographicPoint state = this.getState(body);

                // Projects with the true obliquity, meaning the mean obliquity plus the nutation
                // in obliquity.
                apparent = CoordinateTransform.toProjected(state, getObliquity());

                apparentCache.put(body, apparent);
            }
            return apparent;
        } finally {
            mutex.unlock();
        }
    }

    public ObserverEphemeris(JulianDate time, Ephemeris ephemerisSource) {
        super(time, ephemerisSource);
    }

    /**
     * A null target reaches getFrame and throws NullPointerException. A stored null reads like a
     * missing entry, so a null result is recomputed on each call.
     */
    public final Triad getObserverFrame(CelestialBody target) throws EphemerisException {
        Triad frame = null;
        mutex.lock();
        try {
            frame = this.observerFrameCache.get(target);
            if (null == frame) {
                final Orbit orbit = computeLightTimeState(target);
                if (null == orbit) {
                    frame = null;
                } else {
                    frame = new Triad(orbit.longitude, orbit.latitude, orbit.distance);
                }
                this.observerFrameCache.put(target, frame);
            }
        } finally {
            mutex.unlock();
        }
        return frame;
    }
}
