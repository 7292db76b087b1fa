package time;

import java.util.TimeZone;

/**
 * A JulianDate counted in the Julian calendar (Meeus, Astronomical Algorithms, ch. 7). Years are
 * astronomical: 0 is 1 BC.
 */
public class JulianCalendarDate extends JulianDate {

    public JulianCalendarDate() {
        super();
    }

    /**
     * A Julian day on the TT scale.
     */
    public JulianCalendarDate(double ttJulianDay) {
        // The offset is null here, which JulianDate turns into a zero offset.
        super(TimeScale.TT, ttJulianDay, null);
    }

    public JulianCalendarDate(TimeScale scale, double jd, Angle utOffset) {
        super(scale, jd, utOffset);
    }

    public JulianCalendarDate(long millis, TimeZone zone) {
        super(millis, zone);
    }

    /**
     * @throws AstronomyException for a month, day or time of day outside the calendar.
     */
    public JulianCalendarDate(int year, int month, int day, Angle timeOfDay, Angle utOffset)
            throws AstronomyException {
        // The check runs before the super call, so an invalid date throws before any state exists;
        // its int result is passed on as the year.
        super(CalendarJulianDate.checked(year, month, day, timeOfDay, false), month, day, timeOfDay,
                utOffset);
    }

    @Override
    public double toJulianDay(CalendarDate calendar) {
        // The false flag is the same one toCalendar passes, so both directions use one calendar's
        // rules.
        return CalendarJulianDate.toJulianDay(calendar, false);
    }

    @Override
    public CalendarDate toCalendar(double jd) {
        return CalendarJulianDate.toCalendar(jd, false);
    }

    @Override
    public String getCalendarName() {
        return "Julian";
    }

    @Override
    public JulianDate withJulianDay(TimeScale scale, double value, Angle localOffset) {
        // Every derived instance stays a JulianCalendarDate, so add and subtract never change the
        // calendar.
        return new JulianCalendarDate(scale, value, localOffset);
    }
}
