/*
 * Wraps one cached event record: its type, a UTC millisecond timestamp, an optional observer
 * position, an optional selectable detail and a state that holds an ellipsoid. The event's time
 * comes from the timestamp through a Julian calendar date, and events are ordered by that time.
 * The two position methods measure a given position from the observer, one as a unit direction
 * vector and one as an approximate distance on the ellipsoid. Both return null when no observer
 * was stored.
 */
package app.astro;

import measure.Angle;

import events.EventType;

import app.geo.Ellipsoid;
import app.geo.Orbit;

import measure.Vector;

import app.event.model.Distance;
import app.event.model.StateVector;
import app.event.model.JulianInstant;
import app.julian.TimeInstant;
import time.CalendarJulianDate;

import java.util.TimeZone;

import positions.Position;

import selection.Selectable;

/**
 * An event read from the events cache, with the place and horizon it was found for.
 */
public final class CachedEvent implements events.Event {

    public final Selectable timeSource;
    public final Angle ephemerisSource;
    public final Position observer;
    public final EventType config;
    public final long epoch;
    /**
     * Its state must be an Ellipsoid because computeRelativePosition casts it; the ellipsoid's
     * semi-major axis and flattening scale the distance.
     */
    public final StateVector provider;

    public CachedEvent(
            final EventType config,
            final long epoch,

            final StateVector observer,
            final Angle ephemerisSource,

            final Selectable timeSource,
            final StateVector provider) {
        this.config = config;
        this.epoch = epoch;

        this.observer = observer;
        this.ephemerisSource = ephemerisSource;

        this.timeSource = timeSource;
        this.provider = provider;
    }

    /** The event time, from the stored UTC timestamp in milliseconds. */
    @Override
    public TimeInstant getTime() {
        // The epoch is read as milliseconds in UTC, so the same stored value gives the same
        // instant whatever the device zone is.
        return new JulianInstant(new CalendarJulianDate(epoch, TimeZone.getTimeZone("UTC")));
    }

    @Override
    public EventType getType() {
        return config;
    }

    /** The event's stored extra details, or null. */
    @Override
    public Selectable getSelectable() {
        return timeSource;
    }

    /** Events order by time. */
    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not an events.Event; equal times compare as 0.
        return getTime().compareTo(((events.Event) other).getTime());
    }

    public Vector computeLocalPosition(Position coordinates) {
        if (observer == null) {
            return null;
        }

        // Gives the direction of coordinates as seen from the observer: both positions become
        // vectors, the result is taken relative to the observer's vector and scaled to length 1.
        return coordinates.toVector().relativeTo(this.observer.toVector()).normalized();
    }

    public Distance computeRelativePosition(Position coordinates){
        final Position observer = this.observer;
        if (observer == null) {
            return null;
        }

        // This cast fails with ClassCastException if the provider's state holds anything other
        // than an Ellipsoid.
        final Ellipsoid ellipsoid = (Ellipsoid) this.provider.state;

        final Orbit current = StateVector.toInternal(observer);
        final Orbit other = StateVector.toInternal(coordinates);

        // Andoyer's approximation of the geodesic distance on the ellipsoid
        app.geo.Angle AVM = current.direction.plus(other.direction);
        // In the formula the directions act as latitudes and the origins as longitudes; AVM is
        // half the sum of the directions, AVN half their difference, and meanLong half the
        // difference of the origins.
        AVM = new app.geo.Angle(AVM.radians / 2.0, false);

        app.geo.Angle AVN = current.direction.minus(other.direction);
        AVN = new app.geo.Angle(AVN.radians / 2.0, false);

        app.geo.Angle meanLong = current.origin.minus(other.origin);
        meanLong = new app.geo.Angle(meanLong.radians / 2.0, false);

        final double cosLonSinDiff = meanLong.cos() * AVN.sin();
        final double sinLonCosMean = meanLong.sin() * AVM.cos();
        // alpha and beta are the formula's two squared-sine and squared-cosine sums; for
        // directions both 0 and origins 0.2 rad apart, meanLong is 0.1, so alpha is sin²0.1 and
        // beta is cos²0.1.
        final double alpha = sinLonCosMean * sinLonCosMean + cosLonSinDiff * cosLonSinDiff;
        final double cosLonCosDiff = meanLong.cos() * AVN.cos();
        final double sinLonSinMean = meanLong.sin() * AVM.sin();
        final double beta = sinLonSinMean * sinLonSinMean + cosLonCosDiff * cosLonCosDiff;

        // omega is the angle whose tangent is sqrt(alpha / beta); in the example above it is 0.1.
        app.geo.Angle Ny = app.geo.Angle.atan2(Math.sqrt(alpha), Math.sqrt(beta));

        // Coincident points give omega 0 and are 0 apart, returned before root / omega would
        // divide by zero; antipodal points make alpha or beta 0.
        final double root = Math.sqrt(alpha * beta);
        final double omega = Ny.radians;
        // The spherical first estimate is 2 times omega times the semi-major axis; in the example
        // it is 0.2 times the semi-major axis.
        app.geo.Distance distance = ellipsoid.semiMajor.times(omega * 2.0);
        if (omega == 0.0) {
            return new Distance(distance);
        }
        final double threeR = root / omega * 3.0;
        final double h1 = ellipsoid.flattening * ((threeR - 1.0) / (beta * 2.0));
        final double sinMeanCosDiff = AVN.cos() * AVM.sin();
        final double h2 = ellipsoid.flattening * ((threeR + 1.0) / (alpha * 2.0));
        final double cosMeanSinDiff = AVN.sin() * AVM.cos();
        // Applies the flattening correction; in the example sin(AVM) and sin(AVN) are both 0, so
        // both squared terms vanish and the factor is exactly 1.
        distance = distance.times(sinMeanCosDiff * sinMeanCosDiff * h1 + 1.0 - cosMeanSinDiff * cosMeanSinDiff * h2);

       return new Distance(distance);
    }
}
