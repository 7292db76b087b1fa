package time;

/**
 * Sidereal time for the given date.
 */
public final class SiderealTime extends Angle {

    public SiderealTime(JulianDate jd) {
        super(computeSiderealTime(jd));
    }

    /**
     * Calculates Sidereal Time for the universal date-time of the given date.
     */
    private static Angle computeSiderealTime(JulianDate jd) {
        double ut = jd.getJulianDay(JulianDate.TimeScale.UT);
        // A fresh UT-scale instance with no zone is built, so the calendar zone added below comes
        // from that instance, not from the caller's date.
        JulianDate jd2 = new CalendarJulianDate(JulianDate.TimeScale.UT, ut);
        double T = jd2.getJulianCentury(JulianDate.TimeScale.UT);
        double TT = T * T;

        // Only the century-rate term goes in first and is normalised early to keep the large value
        // in range. The constant, the quadratic and cubic terms and the zone are added afterwards.
        Angle res = new Angle(8640184.812866 * T / 3600.0).normalize();
        double correction = TT * 0.093104 / 3600.0 - TT * T * 6.2e-6 / 3600.0;
        res = res.add(Math.abs(50.54841) / 3600.0
                + Math.abs(41) / 60.0 + Math.abs(6) + correction + jd2.getCalendar().zone.value);

        return res.normalize();
    }
}
