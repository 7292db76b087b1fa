package app.snapshot;

import app.julian.JulianDateFactory;
import app.julian.JulianDateTime;

import core.TimeScale;

import time.SolarTimeZone;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The stored time settings: a running clock, the time zone guarded by its lock and
 * the calendar's date factory. A local-mean-time zone is resolved for the longitude asked about.
 */
public final class SkyClock {
    public final TimeScale clock;
    /**
     * Not final and guarded by zoneLock, so read it through zoneFor.
     */
    public TimeZone zone;
    public final ReentrantLock zoneLock;
    public final JulianDateFactory dateFactory;

    public SkyClock(TimeScale clock, TimeZone zone, JulianDateFactory dateFactory) {
        this.clock = clock;
        this.zone = zone;
        this.zoneLock = new ReentrantLock();
        this.dateFactory = dateFactory;
    }

    public TimeZone zoneFor(measure.Angle longitude) {
        try {
            zoneLock.lock();
            // A solar zone depends on longitude, so each call builds a new one with the stored
            // zone's context. Other zones are returned as stored.
            if (zone instanceof SolarTimeZone) {
                return new SolarTimeZone(longitude, ((SolarTimeZone) zone).context);
            }
            return zone;
        } finally {
            zoneLock.unlock();
        }
    }

    public JulianDateTime timeAt(measure.Angle longitude) {
        // The clock is read once, then placed in the zone for this longitude.
        return dateFactory.fromDate(new Date(clock.currentTimeMillis()), zoneFor(longitude));
    }
}
