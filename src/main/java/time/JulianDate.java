package time;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import ephemeris.LocaleHolder;

/**
 * <p>Date and time representation which uses Julian days.
 * Julian day is a continuous count of days since the beginning of the Julian Period used primarily
 * by astronomers.
 */
public abstract class JulianDate {

    /**
     * Milliseconds per day (86,400,000); HOUR is milliseconds per hour.
     */
    private static final double DAY = 8.64E07;
    private static final double HOUR = 3.6E06;
    /**
     * Julian day of the Unix epoch, 1970-01-01 00:00 UT.
     */
    private static final double UNIX_EPOCH = 2.4405875E06;

    /**
     * Creates an instance from a calendar date.
     *
     * @param year      Year value.
     * @param month     Month value.
     * @param day       Day value.
     * @param calendarZone Time zone of the calendar date.
     * @param zone Local time offset.
     */
    public JulianDate(int year, int month, int day, Angle calendarZone, Angle zone) {
        // Only the calendar date is cached; the Julian day values are computed lazily from it.
        cachedDate = new CalendarDate(year, month, day, calendarZone);

        this.lock = new ReentrantLock();
        this.zone = new Angle(zone);
    }

    /**
     * Creates Julian instance from Unix time.
     *
     * @param millis Epoch time in milliseconds.
     */
    public JulianDate(long millis, Angle zone) {
        // Example: 0 ms gives 0 / 8.64e7 + 2440587.5 = 2440587.5 UT.
        this(TimeScale.UT, millis / DAY + UNIX_EPOCH, zone);
    }

    /**
     * Creates Julian instance from Unix time.
     *
     * @param millis Epoch time in milliseconds.
     * @param zone TimeZone object.
     */
    public JulianDate(long millis, TimeZone zone) {
        // Offset in hours for that instant, so daylight saving is honoured. A null zone means
        // offset 0.
        this(millis, new Angle(zone == null ? 0 : zone.getOffset(millis) / HOUR));
    }

    /**
     * Creates Julian instance from system Unix time.
     */
    public JulianDate() {
        this(System.currentTimeMillis(), TimeZone.getDefault());
    }

    /**
     * Only the scale given is cached. The other scales are derived and cached on first use.
     */
    public JulianDate(TimeScale scale, double jd, Angle localOffset) {
        super();
        this.lock = new ReentrantLock();

        switch (scale) {
            case LOCAL:
                cachedLocal = jd;
                break;
            case UT:
                cachedUt = jd;
                break;
            case TT:
                 cachedTt = jd;
                 break;
        }
        // A null offset becomes a zero offset. The given offset is copied, so later changes to the
        // caller's angle are not shared.
        this.zone = localOffset == null ? new Angle() : new Angle(localOffset);
    }

    /**
     * Converts a calendar date to a Julian day.
     *
     * @param calendar Calendar date.
     * @return Julian day.
     */
    public abstract double toJulianDay(CalendarDate calendar);


    /**
     * Adds time value.
     *
     * @param timeScale Time scale.
     * @param value     Time value.
     * @return New Date.
     */
    public final JulianDate add(TimeScale timeScale, double value) {
        // Value is added in days on the chosen scale. The result keeps this instance's zone.
        return withJulianDay(timeScale, getJulianDay(timeScale) + value, zone);
    }

    /**
     * Subtracts time value.
     *
     * @param timeScale Time scale.
     * @param value     Time value.
     * @return New instance.
     */
    public final JulianDate subtract(TimeScale timeScale, double value) {
        return withJulianDay(timeScale, getJulianDay(timeScale) - value, zone);

    }
    public final CalendarDate getCalendar() {
        try {
            lock.lock();
            // The calendar date is derived lazily from the local Julian day and is guarded by the
            // lock.
            if (cachedDate == null) cachedDate= toCalendar(getJulianDay(TimeScale.LOCAL));
            return cachedDate;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Name of the calendar of this instance.
     *
     * @return Name of current calendar.
     */
    public abstract String getCalendarName();

    /**
     * String value of current INSTANCE in its own calendar format.
     *
     * @return String with value.
     */
    @Override
    public final String toString() {
        return getCalendar().toString() + " (" + this.getCalendarName() + ")";
    }

    /**
     * Returns the cached Delta T for the UT Julian day of this instance.
     */
    public final Angle getDeltaT() {
        try {
            lock.lock();
            if (deltaT == null) deltaT = new DeltaT(getJulianDay(TimeScale.UT));
            return deltaT;
        } finally {
            lock.unlock();
        }
    }

    public final Date toDate() {

        // UT days become Unix milliseconds, reversing the millis constructor. The cast truncates
        // fractional milliseconds.
        return new Date((long)((getJulianDay(TimeScale.UT) - UNIX_EPOCH)*DAY));
    }

    /**
     * Time in Julian Centuries since J2000.0.
     */
    public final double getJulianCentury(TimeScale timeScale) {

        // Julian centuries from J2000.0 (JD 2451545.0), at 36525 days each.
        return (getJulianDay(timeScale) - 2.451545e6) / 36525.0;
    }

    /**
     * <p>Calendar date with its time zone.
     */
    public static final class CalendarDate {
        public final int year;
        public final int month;
        public final int day;
        public final Angle zone;

        /**
         * Creates a calendar date.
         *
         * @param year  Year value.
         * @param month Month value.
         * @param day   Day value.
         * @param zone Time zone of the date.
         */
        public CalendarDate(int year, int month, int day, Angle zone) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.zone = new Angle(zone);
        }

        /**
         * Human readable text value.
         */
        @Override
        public final String toString() {
            return String.format(LocaleHolder.INSTANCE.getLocale(), "%d.%02d.%02d", year, month, day)
                    + " " + zone.toString();
        }
    }

    /**
     * Converts a Julian day to a calendar date.
     *
     */
    public abstract CalendarDate toCalendar(double jd);


    /**
     * Creates new instance from Julian day.
     *
     * @param value Julian day.
     * @param localOffset Time zone offset.
     * @return New instance.
     */
    public abstract  JulianDate withJulianDay(TimeScale scale, double value, Angle localOffset);

    /**
     * Get julian day value for time scale target.
     *
     * @param target Time scale.
     * @return Julian day.
     */
    public final double getJulianDay(TimeScale target) {

        switch (target) {
            case UT:
                return getUtJulianDay();
            case LOCAL:
                return getLocalJulianDay();
            case TT:
                // TT = UT + Delta T. Delta T is stored in hours, so it is divided by 24 to give
                // days.
                if (cachedTt == null)

                   cachedTt =
                        getUtJulianDay() + getDeltaT().value / 24.0;
                return cachedTt;

        }
        return getLocalJulianDay();
    }

    public final double getUtJulianDay() {
        // With no local day or calendar date, UT comes from TT. Otherwise UT is the local day
        // minus the zone offset in hours divided by 24; for example, +3 h gives local - 0.125.
        if (cachedUt == null)
            cachedUt = cachedLocal == null && cachedDate == null
                    ? cachedTt - new DeltaT(cachedTt).value / 24.0
                    : getLocalJulianDay() - zone.value / 24.0;
        return cachedUt;
    }

    public final double getLocalJulianDay() {

        if (cachedLocal== null)
            cachedLocal = cachedDate != null
                ? toJulianDay(this.cachedDate)
                : getUtJulianDay() + zone.value / 24.0;
        return cachedLocal;
    }



    /**
     * Known time scales.
     */
    public enum TimeScale {
        LOCAL,
        UT,
        TT
    }


    public CalendarDate cachedDate;
    public Double cachedUt;
    public Double cachedLocal;

    public Angle zone;
    public DeltaT deltaT;
    public final ReentrantLock lock;
    public int weekday;
    public Double cachedTt;
}
