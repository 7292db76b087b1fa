/*
 * Lazily computes and caches, for one TT instant and one ephemeris source, the true obliquity, the
 * nutation pair, and each body's Sun-relative position plus a Triad built from it. One
 * ReentrantLock guards every cache. Because it is reentrant, getObliquity can call
 * computeObliquity and getNutation, and getFrame can call getSunState, while the lock is already
 * held. The constructor rejects nulls and instants outside the source's range.
 */
package ephemeris;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import time.JulianDate;
import app.geo.Angle;
import app.geo.GeographicPoint;
import app.geo.Nutation;
import app.geo.Obliquity;
import app.geo.Orbit;
import app.geo.Triad;
import app.util.AnglePair;

/**
 * Base class for ephemeris calculations
 */
public class InstantEphemeris {
    public final JulianDate time;
    public Obliquity precessionModel = null;

    /**
     * Null until first computed; both are set only while cacheLock is held.
     */
    public Angle obliquity = null;
    public AnglePair nutation = null;

    public final Ephemeris ephemerisSource;
    /**
     * HashMap has no synchronization of its own, so these maps are touched only under cacheLock.
     */
    public final HashMap<CelestialBody, GeographicPoint> sunStateCache = new HashMap<>();
    public final HashMap<CelestialBody, Triad> frameCache = new HashMap<>();
    public final ReentrantLock cacheLock = new ReentrantLock();

    public final Angle getObliquity() {
        cacheLock.lock();
        try {
            if (null == obliquity) {
                obliquity = computeObliquity();
            }
            return obliquity;
        } finally {
            cacheLock.unlock();
        }
    }

    public final Angle computeObliquity() {
        Obliquity model;
        // The lock covers only creating the mean-obliquity model; getNutation takes the same lock
        // again.
        cacheLock.lock();
        try {
            if (null == precessionModel) {
                precessionModel = new Obliquity(this.time);
            }
            model = precessionModel;
        } finally {
            cacheLock.unlock();
        }
        // mean obliquity corrected by the nutation in obliquity
        return model.plus((Angle) getNutation().second);
    }

    public final AnglePair getNutation() {
        cacheLock.lock();
        try {
            if (nutation == null) {
                // The cast requires an EphemerisBase source; its supportedBodies set is read under
                // its own monitor.
                EphemerisBase base = (EphemerisBase) this.ephemerisSource;
                boolean supportsNutation;
                synchronized (base.supportedBodies) {
                    supportsNutation = base.supportedBodies.contains(CelestialBody.NUTATIONS);
                }
                // Either branch takes nutation from Nutation.compute, once per
                // instance.
                if(!supportsNutation) {
                    nutation = Nutation.compute(time);
                } else {
                    try {
                        // the basic ephemeris cannot supply nutation, so it is computed here instead
                        time.getJulianDay(JulianDate.TimeScale.TT);
                        BasicEphemeris basicEphemeris = (BasicEphemeris) this.ephemerisSource;
                        throw new EphemerisException("This ephemeris does not calculate nutation");
                    } catch(EphemerisException ephemerisException) {
                        nutation = Nutation.compute(time);
                    }
                }
            }
            return nutation;
        } finally {
            cacheLock.unlock();
        }
    }

    public final Triad getFrame(CelestialBody target) throws EphemerisException {
        if(null==target) {
            throw new NullPointerException();
        }
        Triad frame;
        cacheLock.lock();
        try {
            // A stored null reads the same as a missing key, so a body with a null Sun state is
            // looked up again on each call.
            frame = this.frameCache.get(target);
            if (null == frame) {
                if (target == CelestialBody.SUN) {
                    frame = new Triad();
                } else {
                    Orbit orbit = this.getSunState(target);
                    if (null == orbit)
                        frame = null;
                    else
                        frame = new Triad(orbit.longitude,
                                orbit.latitude,
                                orbit.distance);
                }
                this.frameCache.put(target, frame);
            }
        } finally {
            cacheLock.unlock();
        }
        return frame;
    }

    public final GeographicPoint getSunState(CelestialBody target) throws EphemerisException {
        if(null==target) {
            throw new NullPointerException();
        }

        GeographicPoint orbit;
        cacheLock.lock();
        try {
            orbit = this.sunStateCache.get(target);
            if (null == orbit) {
                // The cast requires a BasicEphemeris source. The target's position relative to the
                // Sun is requested at the TT Julian day, and a null result is likewise stored yet
                // recomputed next time.
                orbit = ((BasicEphemeris) this.ephemerisSource).relativePosition(time.getJulianDay(JulianDate.TimeScale.TT),target, CelestialBody.SUN);
                this.sunStateCache.put(target, orbit);
            }
        } finally {
            cacheLock.unlock();
        }
        return orbit;
    }

    @Override
    public final String toString() {
        // Uses the runtime class name, so subclasses print their own name before the TT Julian
        // day.
        return this.getClass().getName() + " julian day TT = " + this.time.getJulianDay(JulianDate.TimeScale.TT);
    }

    public InstantEphemeris(JulianDate time, Ephemeris ephemerisSource) {
        try {
            if (null == time || null == ephemerisSource)
                throw new NullPointerException();

            // The range check runs before the final fields are set, so an out-of-range instant
            // never yields an instance.
            if (!((EphemerisBase) ephemerisSource).isInRange(time.getJulianDay(JulianDate.TimeScale.TT)))
                throw new EphemerisException("Invalid julian day for the ephemeris");

            this.time = time;
            this.ephemerisSource = ephemerisSource;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
