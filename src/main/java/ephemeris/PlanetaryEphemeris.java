/*
 * Computes, for one observer location and one instant, the apparent magnitude, illuminated phase,
 * angular size, local position and orientation of solar-system bodies, building on the frames and
 * positions from the inherited methods. Each public getter looks in a per-body HashMap and
 * computes only on a miss, and one ReentrantLock guards every cache and the three shared
 * transforms. Getters call compute methods that take the lock again, and computeVisibility calls
 * computePhase while holding it, so the lock must stay reentrant. Every result is tied to this
 * instant; another time needs another instance, as computeVisibility builds.
 */
package ephemeris;

import app.geo.Angle;
import app.geo.CoordinateTransform;
import app.geo.DefaultEllipsoid;
import app.geo.DerivedOrbit;
import app.geo.Distance;
import app.geo.GeodeticPoint;
import app.geo.GeographicPoint;
import app.geo.Orbit;
import app.geo.ProjectedPoint;

import time.JulianDate;

import map.lifecycle.Matrix4x4;

import app.geometry.RotationMatrix;
import app.geometry.TranslationMatrix;
import app.geometry.Vector3;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class PlanetaryEphemeris extends ObserverEphemeris {

    /**
     * Observer location: it is converted to Cartesian form through DefaultEllipsoid, and its
     * longitude and latitude feed computeMatrix.
     */
    public final DerivedOrbit data;

    // Cached data
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Per-body caches keyed by CelestialBody, read and written only while the lock is held. Each
     * entry is filled on the first request and reused after that.
     */
    public final HashMap cachedPositions = new HashMap();
    public final HashMap cachedCoordinates = new HashMap();
    public final HashMap cachedOrientations = new HashMap();
    public final HashMap cachedPhases = new HashMap();
    public final HashMap cachedVisibility = new HashMap();
    public final HashMap cachedMagnitudes = new HashMap();

    /**
     * Single-value caches shared by all bodies: local sidereal time for computeMatrix, the
     * observer translation for computePosition and the orientation matrix for computeOrientation.
     * Null means not yet computed.
     */
    public time.Angle cachedLocalTime = null;
    public TranslationMatrix cachedRotation = null;
    public Matrix4x4 cachedMatrix = null;


    /**
     * Throws NullPointerException for null data, after the superclass constructor has already run;
     * backup is handed to the superclass.
     */
    public PlanetaryEphemeris(DerivedOrbit data, JulianDate instant, Ephemeris backup) throws EphemerisException {
        super(instant, backup);

        if (data == null) throw new NullPointerException();
        this.data = data;

        // Base magnitude and phase angle polynomial per body
        HashMap coefficients = new HashMap();
        // Each entry is a base magnitude plus coefficients of phi, phi², phi³… with phi in
        // degrees, summed by the generic branch of computeMagnitude. Mercury uses six terms and
        // the others one.
        coefficients.put(CelestialBody.MERCURY, new MagnitudeCoefficients(-0.613, 0.06328, -0.0016336, 3.3644e-05, -3.4265e-07, 1.6893e-09, -3.0334e-12));
        coefficients.put(CelestialBody.MARS, new MagnitudeCoefficients(-1.52, 0.016));
        coefficients.put(CelestialBody.JUPITER, new MagnitudeCoefficients(-9.4, 0.005));
        coefficients.put(CelestialBody.URANUS, new MagnitudeCoefficients(-7.19, 0.0028));
        coefficients.put(CelestialBody.NEPTUNE, new MagnitudeCoefficients(-6.87, 0.041));
        coefficients.put(CelestialBody.PLUTO, new MagnitudeCoefficients(-1.0, 0.041));
        magnitudeCoefficients = coefficients;
    }


    /**
     * Base magnitude plus phase-polynomial coefficients. The varargs array is kept as passed, and
     * numbers[i] multiplies phi to the power i+1.
     */
    public static final class MagnitudeCoefficients {

        public final double baseMagnitude;
        public final double[] numbers;


        public MagnitudeCoefficients(double baseMagnitude, double ... numbers) {
            this.baseMagnitude = baseMagnitude;
            this.numbers = numbers;
        }

    }

    /**
     * Built per instance in the constructor. A body missing here that has no special case makes
     * computeMagnitude throw.
     */
    public final HashMap magnitudeCoefficients;


    /**
     * Takes the lock, then returns the cached value or computes and stores it. An
     * EphemerisException from computeMagnitude leaves nothing cached, so the next call tries
     * again.
     */
    public final double getMagnitude(final CelestialBody body) throws EphemerisException {

        lock.lock();
        try {
            Double result = (Double) cachedMagnitudes.get(body);
            if (result == null) {
                result = computeMagnitude(body);
                cachedMagnitudes.put(body, result);
            }
            return result;
        } finally {
            lock.unlock();
        }
    }


    public final double computeMagnitude(final CelestialBody body) throws EphemerisException {

        // Sun: -26.74 plus five times log10 of the Earth's distance in AU. At exactly 1 AU this
        // gives -26.74, and at 1.0167 AU about -26.70.
        if (body == CelestialBody.SUN) {
            app.geo.Triad earth = getFrame(CelestialBody.EARTH);
            double distance = earth.combine().inAstronomicalUnits();
            return -26.74 + 5.0 * Math.log10(distance);
        }

        // Moon
        if (body == CelestialBody.MOON) {

            // Phase angle from the angular difference between Moon and Sun
            Orbit sun = getCoordinates(CelestialBody.SUN);
            GeographicPoint moon = getCoordinates(CelestialBody.MOON);
            // arccos of cos(difference − 180°) folds the angle into 0…180°: a 180° difference
            // gives 0°, and a 0° difference gives 180°.
            Angle elongation = Angle.arccos(sun.evaluate(moon).minusDegrees(180.0).cos());
            double elongationDegrees = elongation.getDegrees();

            // Phase effect
            double phase = -12.74
                    + 0.026 * Math.abs(elongationDegrees)
                    + 0.000000004 * elongationDegrees * elongationDegrees * elongationDegrees * elongationDegrees;

            // Brightness correction depending on the phase angle
            double f = 1.18;
            double g = 1.473;
            // The correction never falls below 1. At 0 rad it is 1.18, and from about 0.12 rad
            // upward f − g·angle drops under 1, so the floor applies.
            double correction = Math.max(1.0, (f - g * elongation.abs().radians));

            // Squared ratio of the reference distance to the actual distance
            double distanceBase = 384399.0;
            // Ratio of the reference distance against moon.frame; the flux scales with its square.
            double distanceSelenocentric = new Distance(distanceBase, Distance.Unit.KILOMETRES).ratioTo(moon.frame);
            // The returned value equals phase − 2.5·log10(geometric). At 0° with a ratio of 1,
            // phase −12.74 and correction 1.18 give about −12.92.
            double geometric = correction * (distanceSelenocentric * distanceSelenocentric);

            // Magnitude from the combined flux
            return -2.5 * Math.log10(Math.pow(10.0, phase / -2.5) * geometric);
        }

        // Venus
        if (body == CelestialBody.VENUS) {

            // Get phase angle
            Triad vectors = computeVectors(CelestialBody.VENUS);
            // alpha is the cosine of the phase angle, and phi is that angle in degrees, which
            // picks the branch below.
            double alpha = computeAlignment(vectors.first, vectors.second, vectors.third);
            double phi = Angle.arccos(alpha).getDegrees();

            double phiSquare = phi * phi;
            double r2 = vectors.second.valueIn(Distance.Unit.ASTROUNITS);
            double delta2 = vectors.third.valueIn(Distance.Unit.ASTROUNITS);

            // Above 163.7° a separate quadratic in phi applies. Both branches add 5·log10(r·Δ),
            // using the Sun–Venus and Earth–Venus distances in AU.
            if (phi > 163.7) {
                double magnitude = phiSquare * 0.00839034 + (5.0 * Math.log10(r2 * delta2) + 236.05828 - 2.81914 * phi);
                return magnitude;
            } else {
                double phiCube = phiSquare * phi;
                double magnitude = phiSquare * 0.0003687 + (5.0 * Math.log10(r2 * delta2) - 4.384 - 0.001044 * phi)
                        - phiCube * 2.814e-06 + phiCube * phi * 8.938e-09;
                return magnitude;
            }
        }

        // Saturn, including the rings
        if (body == CelestialBody.SATURN) {

            // The heliocentric position comes from Saturn's frame and the geocentric one from its
            // difference to the Earth's frame. Each is read as a longitude (origin) and a latitude
            // (direction) through GeographicPoint.
            app.geo.Triad earth = getFrame(CelestialBody.EARTH);
            app.geo.Triad saturn = getObserverFrame(CelestialBody.SATURN);
            Orbit heliocentric = new GeographicPoint(saturn.x, saturn.y, saturn.z);

            // Geocentric position of Saturn
            app.geo.Triad geocentricVector = saturn.minus(earth);
            Orbit geocentric = new GeographicPoint(geocentricVector.x, geocentricVector.y, geocentricVector.z);

            Angle geoLongitude = geocentric.origin;
            Angle geoLatitude = geocentric.direction;
            double Delta = geocentricVector.combine().inAstronomicalUnits();

            Angle helioLongitude = heliocentric.origin;
            Angle helioLatitude = heliocentric.direction;
            double R = saturn.combine().inAstronomicalUnits();

            // T counts Julian centuries in the TT scale and drives the slow drift of the ring
            // plane's inclination and node below.
            double T = time.getJulianCentury(JulianDate.TimeScale.TT);
            double T2 = T * T;

            // Inclination and ascending node of the ring plane
            Angle inclination = new Angle(4e-06 * T2 + (28.075216 - 0.012998 * T), true).normalize();
            Angle node = new Angle(T2 * 0.000412 + (1.394681 * T + 169.50847), true).normalize();

            // Sine of the ring tilt seen from the Earth
            double sinTilt = Angle.arcsin(
                    geoLongitude.minus(node).sin() * (geoLatitude.cos() * inclination.sin())
                            - geoLatitude.sin() * inclination.cos()
            ).abs().sin();

            // Corrected heliocentric longitude and latitude
            Angle ascendingNode = new Angle(T * 0.8771 + 113.6655, true).normalize();
            // Small corrections scaled by 1/R are subtracted from the heliocentric longitude and
            // latitude before they are projected into the ring plane.
            Angle correctedLongitude = helioLongitude.minusDegrees(0.01759 / R).normalize();
            Angle correctedLatitude = helioLatitude.minusDegrees(helioLongitude.minus(ascendingNode).cos() * 0.000761 / R);

            // Longitudes of the Sun and of the Earth in the ring plane
            Angle sunLongitude = Angle.atan2(
                    correctedLongitude.minus(node).sin() * (correctedLatitude.cos() * inclination.cos())
                            + correctedLatitude.sin() * inclination.sin(),
                    correctedLongitude.minus(node).cos() * correctedLatitude.cos());
            // difference is the angle between the Sun's and the Earth's longitudes in the ring
            // plane, folded into 0…180° by taking arccos of its cosine.
            Angle earthLongitude = Angle.atan2(
                    geoLongitude.minus(node).sin() * (geoLatitude.cos() * inclination.cos())
                            + geoLatitude.sin() * inclination.sin(),
                    geoLongitude.minus(node).cos() * geoLatitude.cos());
            double difference = Angle.arccos(sunLongitude.minus(earthLongitude).cos()).getDegrees();

            // With R = 9.5 and Δ = 8.5 AU, V = 5·log10(80.75) − 8.88 ≈ 0.66. The ring tilt and the
            // longitude difference then add their terms; with zero tilt only 0.044·difference
            // remains.
            double V = Math.log10(R * Delta) * 5.0 + -8.88;
            return 1.25 * sinTilt * sinTilt + (Math.abs(difference) * 0.044 + V - 2.6 * sinTilt);
        }

        // Any body with no special case and no coefficient entry, such as EARTH or PHOBOS, ends
        // here with an EphemerisException.
        if (!magnitudeCoefficients.containsKey(body)) {
            throw new EphemerisException(String.format("Cannot calculate magnitude for %s", body.name()));
        }

        // Simple phase dependence
        MagnitudeCoefficients parameters = (MagnitudeCoefficients) magnitudeCoefficients.get(body);
        double baseMagnitude = parameters.baseMagnitude;
        double[] coefficients = parameters.numbers;
        Triad vectors = computeVectors(body); // Get phase angle
        double phi = computeAlignment(vectors.first, vectors.second, vectors.third);
        phi = Angle.arccos(phi).getDegrees();
        double r = vectors.second.valueIn(Distance.Unit.ASTROUNITS);
        double delta = vectors.third.valueIn(Distance.Unit.ASTROUNITS);
        // Generic formula: base + 5·log10(r·Δ) + Σ numbers[i]·phi^(i+1). For Mars with r = 1.5, Δ
        // = 1 and phi = 10°, this gives −1.52 + 0.88 + 0.16 = −0.48.
        double magnitude = baseMagnitude + 5.0 * Math.log10(r * delta);
        double f = phi;
        for (double number : coefficients) {
            magnitude += number * f;
            f *= phi;
        }
        return magnitude;
    }


    /**
     * Builds the three distances used by the phase and magnitude formulas. Unqualified Triad here
     * means the nested class, so app.geo.Triad must be written out in full.
     */
    public final Triad computeVectors(CelestialBody body) throws EphemerisException {

        app.geo.Triad earth = getFrame(CelestialBody.EARTH);
        app.geo.Triad planet = getObserverFrame(body);
        Distance r = earth.combine(); // Distance Sun - Earth
        Distance R = planet.combine(); // Distance Sun - planet
        Distance delta = planet.minus(earth).combine(); // Distance Earth - planet

        return new Triad(r, R, delta);
    }


    /**
     * Law of cosines for the angle at the planet: with R = 1.5, Δ = 1 and r = 1 AU, (2.25 + 1 − 1)
     * / 3 = 0.75. The result is a cosine in −1…1 for a valid triangle, and infinite or NaN if R or
     * Δ is zero.
     */
    public static double computeAlignment(Distance r, Distance R, Distance delta) {

        // Cosine of the phase angle by the law of cosines
        double result = R.inAstronomicalUnits() * R.inAstronomicalUnits() + delta.inAstronomicalUnits() * delta.inAstronomicalUnits() - r.inAstronomicalUnits() * r.inAstronomicalUnits();
        result /= 2.0 * R.inAstronomicalUnits() * delta.inAstronomicalUnits();
        return result;
    }

    /**
     * Three distances in computeVectors order: Sun–Earth, Sun–planet, Earth–planet.
     */
    public static final class Triad {

        public final Distance first;
        public final Distance second;
        public final Distance third;

        public Triad(Distance first, Distance second, Distance third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

    };


    /**
     * (alignment + 1) / 2 maps a cosine of 1 to 1 and a cosine of −1 to 0; an alignment of 0.75
     * gives 0.875.
     */
    public final double computePhase(CelestialBody body) throws EphemerisException {

        lock.lock();
        try {
            Double phase = (Double) cachedPhases.get(body);
            if (phase == null) {
                double alignment;
                // The Moon uses its angular difference from the Sun rather than distances: a 180°
                // difference gives cos 0 = 1, so a phase of 1.
                if (body == CelestialBody.MOON) {
                    GeographicPoint center = getCoordinates(CelestialBody.SUN);
                    GeographicPoint satellite = getCoordinates(CelestialBody.MOON);
                    Angle radialVector = center.evaluate(satellite);
                    alignment = radialVector.minusDegrees(180.0).cos();
                } else {
                    Triad vectors = computeVectors(body);
                    alignment = computeAlignment(vectors.first, vectors.second, vectors.third);
                }
                phase = (alignment + 1.0) / 2.0;
                cachedPhases.put(body, phase);
            }
            return phase;
        } finally {
            lock.unlock();
        }
    }


    public final ProjectedPoint computePosition(CelestialBody body) throws EphemerisException {

        // The inherited topocentric position is turned into a vector and then passed through the
        // observer translation, which is computed once and shared by every body.
        Orbit geocentric = getTopocentricPosition(body);
        app.geo.Triad point = new app.geo.Triad(geocentric.origin, geocentric.direction, geocentric.frame);
        Vector3 vector = new Vector3(point);

        // The lock is held only while the cache is read or filled, and the transform runs after it
        // is released. When this is called from getPosition the lock is already held, which the
        // reentrant lock allows.
        lock.lock();
        Matrix4x4 rotation;
        try {
            // Thread safe
            if (cachedRotation == null) {
                cachedRotation = computeObserverRotation();
            }
            rotation = cachedRotation;
        } finally {
            lock.unlock();
        }

        Vector3 result = rotation.transform(vector);
        app.geo.Triad point2 = result.toTriple();
        ProjectedPoint offset = new ProjectedPoint(point2.x, point2.y, point2.z);

        return offset;
    }


    public final TranslationMatrix computeObserverRotation() {

        // Observer position
        app.geo.Triad point = DefaultEllipsoid.INSTANCE.toCartesian(data);

        // Sidereal time is in hours and is multiplied by 15 to get degrees, so 6 h gives 90°. A
        // null sidereal time is passed on as a null angle.
        time.Angle angle = getSiderealTime();
        Angle time;
        if (angle == null) {
            time = null;
        } else {
            // Hours to degrees
            time = new Angle(angle.hours * 15.0, true);
        }
        RotationMatrix stars = new RotationMatrix(3, time);
        Vector3 vector = new Vector3(point);
        Vector3 offset = stars.transform(vector);
        // The observer position, rotated by sidereal time, is negated, so the translation
        // subtracts it from every vector it transforms.
        TranslationMatrix result = new TranslationMatrix(-offset.components[0], -offset.components[1], -offset.components[2]);
        return result;
    }


    /**
     * Angular diameter 2·atan(radius / distance) in radians, hence the false flag, while degree
     * values elsewhere pass true. A ratio of 0.01 gives about 0.02 rad.
     */
    public final Angle computeAngularSize(CelestialBody body) throws EphemerisException {
        Orbit coordinates;
        coordinates = getPosition(body);
        Distance radius = BodyRadii.sunRadius;
        switch (body) {
            case SUN:
                radius = BodyRadii.sunRadius;
                break;
            case MERCURY:
                radius = BodyRadii.mercuryRadius;
                break;
            case VENUS:
                radius = BodyRadii.venusRadius;
                break;
            case EARTH:
                radius = BodyRadii.earthRadius;
                break;
            case MARS:
                radius = BodyRadii.marsRadius;
                break;
            case JUPITER:
                radius = BodyRadii.jupiterRadius;
                break;
            case SATURN:
                radius = BodyRadii.saturnRadius;
                break;
            case URANUS:
                radius = BodyRadii.uranusRadius;
                break;
            case NEPTUNE:
                radius = BodyRadii.neptuneRadius;
                break;
            case PLUTO:
                radius = BodyRadii.plutoRadius;
                break;
            case MOON:
                radius = BodyRadii.moonRadius;
                break;
            case PHOBOS:
                radius = BodyRadii.phobosRadius;
                break;
            case DEIMOS:
                radius = BodyRadii.deimosRadius;
                break;
            default:
                // No radius for bodies such as EARTH_MOON_BARYCENTRE
                radius = null;
                break;
        }
        double tangens = radius.ratioTo(coordinates.frame); // Ratio of radius to distance
        double angle = Math.atan(tangens) * 2.0;
        new ReentrantLock();
        Angle result = new Angle(angle, false);
        return result;
    }


    // True if the phase increases within the next minute
    public final boolean computeVisibility(CelestialBody body) throws EphemerisException {

        // The result is cached per body. computePhase takes the lock again while it is held here,
        // which the reentrant lock allows.
        lock.lock();
        try {
            Boolean result = (Boolean) cachedVisibility.get(body);
            if (result == null) {

                double k = computePhase(body); // Phase fraction 0...1

                // Get phase fraction one minute from now
                long time = 1L * 60L * 1000L; // Milliseconds, 1 minute = 60000 ms

                double milliseconds = time;
                // 60000 ms becomes 1/60 h and then 1/1440 day, about 0.000694 day, which is added
                // to the instant in the TT scale.
                double hours = milliseconds / (1000.0 * 3600.0);
                double days = hours / 24.0;

                JulianDate time_offset = this.time.add(JulianDate.TimeScale.TT, days);
                // The new instance at the shifted instant starts with empty caches and its own
                // lock, so its phase is computed from scratch.
                PlanetaryEphemeris offsetEphemeris = new PlanetaryEphemeris(data, time_offset, ephemerisSource);

                double k2 = offsetEphemeris.computePhase(body);
                // Equal phases give false; only a strict increase counts.
                result = k2 > k;

                cachedVisibility.put(body, result);
            }
            return result;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Converts the cached position into geographic coordinates using the inherited obliquity, and
     * caches the result. It calls getPosition while already holding the lock.
     */
    public final GeographicPoint getCoordinates(CelestialBody body) throws EphemerisException {
        lock.lock();
        try {
            GeographicPoint point = (GeographicPoint) cachedCoordinates.get(body);
            if (point == null) {
                ProjectedPoint coordinates = getPosition(body);
                point = CoordinateTransform.toGeographic(coordinates, getObliquity());
                cachedCoordinates.put(body, point);
            }
            return point;
        } finally {
            lock.unlock();
        }
    }

    public final ProjectedPoint getPosition(CelestialBody body) throws EphemerisException {
        // A null body fails before any lock is taken.
        if (body == null) throw new NullPointerException();
        lock.lock();
        try {
            ProjectedPoint point = (ProjectedPoint) cachedPositions.get(body);
            // On a miss, computePosition runs with the lock held. If it throws an
            // EphemerisException, the cache is left unchanged.
            if (point == null) {
                point = computePosition(body);
                cachedPositions.put(body, point);
            }
            return point;
        } finally {
            lock.unlock();
        }
    }

    public final GeodeticPoint getOrientation(CelestialBody body) throws EphemerisException {
        lock.lock();
        try {
            GeodeticPoint point = (GeodeticPoint) cachedOrientations.get(body);
            // Same miss-then-store pattern as getPosition, with computeOrientation run under the
            // lock.
            if (point == null) {
                point = computeOrientation(body);
                cachedOrientations.put(body, point);
            }
            return point;
        } finally {
            lock.unlock();
        }
    }

    public final GeodeticPoint computeOrientation(CelestialBody body) throws EphemerisException {
        // Get orientation

        Orbit geocentric = getTopocentricPosition(body);
        app.geo.Triad point = new app.geo.Triad(geocentric.origin, geocentric.direction, geocentric.frame);
        Vector3 vector = new Vector3(point);

        Matrix4x4 matrix;
        lock.lock();
        try {
            // The orientation matrix is built on first use and shared by all bodies. computeMatrix
            // takes the lock again from inside this block.
            if (cachedMatrix == null) {
                cachedMatrix = computeMatrix();
            }
            matrix = cachedMatrix;
        } finally {
            lock.unlock();
        }

        Vector3 offset = matrix.transform(vector);
        app.geo.Triad result = offset.toTriple();

        // Cartesian to spherical coordinates
        Angle longitude = Angle.atan2(result.y.inAstronomicalUnits(), -result.x.inAstronomicalUnits()).normalize();
        Distance hypotenuse = result.combine();
        Angle latitude = Angle.arcsin(result.z.ratioTo(hypotenuse));

        return new GeodeticPoint(longitude, latitude, hypotenuse);
    }


    public final Matrix4x4 computeMatrix() {

        // Observer local sidereal time
        time.Angle lst;
        lock.lock();
        try {
            if (cachedLocalTime == null) {
                // Local sidereal time adds longitude / 15 hours before it is normalized, so a
                // longitude of 30° adds 2 h. It is computed once per instance.
                cachedLocalTime = getSiderealTime().addHours(data.longitude.getDegrees() / 15.0).normalize();
            }
            lst = cachedLocalTime;
        } finally {
            lock.unlock();
        }

        // Convert sidereal time to rotation angle
        Angle time = lst == null ? null : new Angle(lst.hours * 15.0, true);
        RotationMatrix sideric1 = new RotationMatrix(3, time.negate());

        // Observer position and geocentric latitude
        app.geo.Triad point = DefaultEllipsoid.INSTANCE.toCartesian(data);
        // Geocentric latitude is arcsin(z / distance) of the Cartesian observer point; it is
        // compared with data.latitude below.
        Angle latitude = Angle.arcsin(point.z.ratioTo(point.combine()));

        RotationMatrix select = new RotationMatrix(2, latitude.minusDegrees(90.0));
        // Translates along the third axis by minus the observer's distance from the centre, in
        // kilometres.
        TranslationMatrix offset = new TranslationMatrix(0.0, 0.0, -point.combine().inKilometres());

        // Difference between the observer's latitude and the geocentric latitude
        Angle p = data.latitude.minus(latitude);
        RotationMatrix direction = new RotationMatrix(2, p);

        // Matrix products do not commute, so this order of direction, offset, select and sideric1
        // fixes the result; changing the order changes every orientation.
        return direction.multiply(offset).multiply(select).multiply(sideric1);
    }

}
