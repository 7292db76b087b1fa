package time;

import java.util.TimeZone;

/**
 * A JulianDate counted in the proleptic Gregorian calendar (Meeus, Astronomical Algorithms, ch. 7).
 * Years are astronomical: 0 is 1 BC, -1 is 2 BC.
 */
public class CalendarJulianDate extends JulianDate {

    public CalendarJulianDate() {
        super();
    }

    public CalendarJulianDate(TimeScale scale, double jd) {
        super(scale, jd, null);
    }

    public CalendarJulianDate(TimeScale scale, double jd, Angle utOffset) {
        super(scale, jd, utOffset);
    }

    public CalendarJulianDate(long millis, TimeZone zone) {
        super(millis, zone);
    }

    /**
     * A calendar date with its time of day (hours) and UT offset (hours).
     *
     * @throws AstronomyException for a month, day or time of day outside the calendar.
     */
    public CalendarJulianDate(int year, int month, int day, Angle timeOfDay, Angle utOffset)
            throws AstronomyException {
        // checked runs before the super constructor and returns year unchanged, so a bad date
        // throws before any state is set.
        super(checked(year, month, day, timeOfDay, true), month, day, timeOfDay, utOffset);
    }

    static int checked(int year, int month, int day, Angle timeOfDay, boolean gregorian)
            throws AstronomyException {
        if (month < 1 || month > 12) {
            throw new AstronomyException("Invalid month: " + month);
        }
        if (day < 1 || day > daysInMonth(year, month, gregorian)) {
            throw new AstronomyException("Invalid day: " + day);
        }
        // A null time of day skips this check.
        if (timeOfDay != null && (timeOfDay.value < 0.0 || timeOfDay.value >= 24.0)) {
            throw new AstronomyException("Invalid time: " + timeOfDay);
        }
        return year;
    }

    static int daysInMonth(int year, int month, boolean gregorian) {
        if (month == 2) {
            // Under the Gregorian rule, years 0 and 2000 are leap years and 1900 is not; the
            // Julian rule makes every fourth year a leap year.
            boolean leap = gregorian ? Math.floorMod(year, 4) == 0
                    && (Math.floorMod(year, 100) != 0 || Math.floorMod(year, 400) == 0)
                    : Math.floorMod(year, 4) == 0;
            return leap ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /**
     * Meeus 7.1; b is the Gregorian correction, 0 for the Julian calendar.
     */
    static double toJulianDay(CalendarDate calendar, boolean gregorian) {
        int y = calendar.year;
        int m = calendar.month;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        double b = 0.0;
        if (gregorian) {
            // For example, y = 1999 gives a = 19 and b = 2 - 19 + 4 = -13.
            double a = Math.floor(y / 100.0);
            b = 2.0 - a + Math.floor(a / 4.0);
        }
        // The zone offset in hours is added as a fraction of a day.
        double day = calendar.day + (calendar.zone == null ? 0.0 : calendar.zone.value / 24.0);
        // For example, 2000-01-01.5 gives 2452653 + 428 + 1.5 - 13 - 1524.5 = 2451545.0.
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + b - 1524.5;
    }

    /**
     * Meeus ch. 7, "Calculation of the calendar date from the JD"; the fraction of the day becomes
     * the time of day in hours.
     */
    static CalendarDate toCalendar(double jd, boolean gregorian) {
        // The 0.5 is added because Julian days begin at noon; z is the whole day and f is the
        // fraction after midnight.
        double z = Math.floor(jd + 0.5);
        double f = jd + 0.5 - z;
        double a = z;
        if (gregorian) {
            double alpha = Math.floor((z - 1867216.25) / 36524.25);
            a = z + 1 + alpha - Math.floor(alpha / 4.0);
        }
        double b = a + 1524;
        double c = Math.floor((b - 122.1) / 365.25);
        double d = Math.floor(365.25 * c);
        double e = Math.floor((b - d) / 30.6001);
        int day = (int) (b - d - Math.floor(30.6001 * e));
        // An e of 14 or 15 stands for January or February, which map back to months 1 and 2.
        int month = (int) (e < 14 ? e - 1 : e - 13);
        // Those two months belong to the following calendar year, which undoes the shift made in
        // toJulianDay.
        int year = (int) (month > 2 ? c - 4716 : c - 4715);
        return new CalendarDate(year, month, day, new Angle(f * 24.0));
    }

    @Override
    public double toJulianDay(CalendarDate calendar) {
        return toJulianDay(calendar, true);
    }

    @Override
    public CalendarDate toCalendar(double jd) {
        return toCalendar(jd, true);
    }

    @Override
    public String getCalendarName() {
        return "Gregorian";
    }

    @Override
    public JulianDate withJulianDay(TimeScale scale, double value, Angle localOffset) {
        return new CalendarJulianDate(scale, value, localOffset);
    }
}
