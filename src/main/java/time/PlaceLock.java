/*
 * Builds sky snapshots from the current place and a SkyClock, all under one ReentrantLock.
 * getSnapshot asks the ActiveTarget for the place, gets the time at its longitude from the clock,
 * then a StateVector from the factory and an EclipticCalculator from the instant's base time. It
 * bundles these into a SkySnapshot. setZone changes the clock's zone while holding both this lock
 * and the clock's own zoneLock.
 */
package time;

import app.context.AngleConverter;

import core.ActiveTarget;

import app.event.model.EclipticCalculator;
import app.event.model.JulianInstant;
import app.event.model.StateVector;
import app.event.model.StateVectorFactory;
import app.event.model.ZonedInstant;

import app.snapshot.SkyClock;
import app.snapshot.SkySnapshot;

import app.julian.JulianDateTime;

import state.StateFactory;

import place.GeoPlace;

import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class PlaceLock {
    public final StateFactory factory;
    public final AngleConverter dispatcher;
    public final ReentrantLock lock;
    public ActiveTarget state;
    public SkyClock snapshot;

    public PlaceLock(ActiveTarget locationReceiver, SkyClock tzAndTimeSource, StateVectorFactory stateVectorSource, AngleConverter nutationCalculator, AngleConverter solarPositionSource) {
        this.lock = new ReentrantLock();
        this.state = locationReceiver;
        this.snapshot = tzAndTimeSource;
        this.factory = stateVectorSource;
        this.dispatcher = nutationCalculator;
    }

    public final SkySnapshot getSnapshot() {
        try {
            this.lock.lock();
            GeoPlace place = this.state.getPlace();
            // Returns null until a place is known, so callers must handle a missing snapshot.
            if(place == null) {
                return null;
            }
            // The clock's result is cast to ZonedInstant, so it must be that type or a
            // ClassCastException follows.
            JulianDateTime time = this.snapshot.timeAt(place.longitude);
            JulianInstant instant = ((ZonedInstant)time).instant;
            StateVector positionSource = ((StateVectorFactory)this.factory).create(instant, place);
            CalendarJulianDate calendarDateValue = JulianInstant.toBaseTime(instant);
            EclipticCalculator dateInfo = new EclipticCalculator(calendarDateValue);
            return new SkySnapshot(time, place, positionSource, dateInfo);
        }
        finally {
            this.lock.unlock();
        }
    }

    public final JulianDateTime getZoneRules() {
        GeoPlace place;
        try {
            this.lock.lock();
            place = this.state.getPlace();
            // Gives the same time getSnapshot would use for the current place, without computing
            // positions, or null when there is no place.
            return place == null ? null : this.snapshot.timeAt(place.longitude);
        }
        finally {
            this.lock.unlock();
        }
    }

    // A null zone falls back to the device default.
    public final void setZone(TimeZone tzProvider) {
        try {
            this.lock.lock();
            // The zone lock is taken inside this lock; other code that takes both must use the
            // same order to avoid deadlock.
            SkyClock clock = this.snapshot;
            try {
                ((Lock)clock.zoneLock).lock();
                clock.zone = tzProvider == null ? TimeZone.getDefault() : tzProvider;
            }
            finally {
                ((Lock)clock.zoneLock).unlock();
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public final ActiveTarget getState() {
        try {
            this.lock.lock();
            return this.state;
        }
        finally {
            this.lock.unlock();
        }
    }
}
