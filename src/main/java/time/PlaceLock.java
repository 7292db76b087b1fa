package time;

import astronomy2.CalendarJulianDate;

import app.context.AngleConverter;

import core.ActiveTarget;

import event.DateInfo;
import app.event.model.JulianInstant;
import app.event.model.StateVector;
import app.event.model.StateVectorFactory;
import app.event.model.ZonedInstant;

import holder.SkySnapshot;

import app.julian.JulianDateTime;

import model.StateFactory;

import place.GeoPlace;

import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serializes access to the place source and time holder; every public method holds lock while it
 * works.
 */
public final class PlaceLock {
    public final StateFactory factory;
    public final AngleConverter dispatcher;
    public final ReentrantLock lock;
    public ActiveTarget source;
    public SkySnapshot holder;

    public PlaceLock(ActiveTarget locationReceiver, SkySnapshot tzAndTimeSource, StateVectorFactory stateVectorSource, AngleConverter nutationCalculator, AngleConverter solarPositionSource) {
        this.lock = new ReentrantLock();
        this.source = locationReceiver;
        this.holder = tzAndTimeSource;
        this.factory = stateVectorSource;
        this.dispatcher = nutationCalculator;
    }

    public final SkySnapshot createSnapshot() {
        try {
            this.lock.lock();
            GeoPlace place = this.source.getPlace();
            // With no place set there is nothing to snapshot, so callers must handle null.
            if(place == null) {
                return null;
            }
            // Time is taken in the place's own zone before the state vector is built for that
            // instant.
            JulianDateTime time = this.holder.timeAt(place.zone);
            // Assumes timeAt returns a ZonedInstant; any other JulianDateTime throws
            // ClassCastException.
            JulianInstant instant = ((ZonedInstant)time).instant;
            StateVector positionSource = ((StateVectorFactory)this.factory).create(instant, place);
            CalendarJulianDate calendarDateValue = JulianInstant.toBaseTime(instant);
            DateInfo dateInfo = new DateInfo(calendarDateValue);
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
            place = this.source.getPlace();
            // Returns null when no place is set.
            return place == null ? null : this.holder.timeAt(place.zone);
        }
        finally {
            this.lock.unlock();
        }
    }

    // A null zone falls back to the device default.
    public final void setZone(TimeZone tzProvider) {
        try {
            this.lock.lock();
            SkySnapshot clock = this.holder;
            try {
                ((Lock)clock.second).lock();
                clock.first = tzProvider == null ? TimeZone.getDefault() : tzProvider;
            }
            finally {
                ((Lock)clock.second).unlock();
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    public final ActiveTarget getSource() {
        try {
            this.lock.lock();
            return this.source;
        }
        finally {
            this.lock.unlock();
        }
    }
}
