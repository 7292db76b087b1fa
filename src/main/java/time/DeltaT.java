/*
 * Estimates Delta T for a UT Julian day with piecewise polynomials in the decimal year. They give
 * seconds, which are converted to hours and wrapped as an Angle. One fixed range of Julian days
 * skips the polynomials, and a small quadratic term adjusts results outside the 1955 to 2005 span.
 * The year and month come from a UT CalendarJulianDate built for the given day.
 */
package time;

/**
 * <p>Delta T (TT - UT) in hours for a Julian day.</p>
 */
public final class DeltaT extends Angle {

    public DeltaT(double ut1Time) {
        super(computeDeltaT(ut1Time));
    }

    /**
     * Polynomial approximation of Delta T by decimal year.
     *
     * @param ut1Time Julian day in UT.
     * @return Delta T.
     */

    private static Angle computeDeltaT(double ut1Time) {

        // Fixed value for this range of Julian days
        if (ut1Time >= 2458849.5 && ut1Time < 2460126.5) {
            // Returned as is, already in the final unit, so neither the polynomials nor the outer
            // correction apply in this range.
            return new Angle(0.019305555555555555);
        }

        // Only the year and month are used, so every day in a month maps to the same decimal year
        // and the same result.
        JulianDate jd = new CalendarJulianDate(JulianDate.TimeScale.UT, ut1Time);
        int y = jd.getCalendar().year;
        double m = (double) jd.getCalendar().month;
        // Month midpoint as a fraction of a year; for example, month 6 gives y + 5.5/12 ≈ y +
        // 0.46.
        double decimalYear = y + (m - 0.5) / 12;
        // Result in seconds
        double result;

        // Branches are tested in order, so each range runs from the previous bound up to its own.
        // A decimal year of 1950.04 passes the 1941 test and lands in the segment whose t is
        // measured from 1950.
        if (decimalYear < -500) {
            double u = (decimalYear - 1820) / 100;
            // The same parabola in centuries from 1820 also serves after 2150.
            result = -20 + 32 * u * u;
        } else if (decimalYear <= 500) {
            double u = decimalYear / 100;
            double u2 = u * u;
            double u3 = u2 * u;
            double u4 = u3 * u;
            double u5 = u4 * u;
            double u6 = u5 * u;
            result = 10583.6
                    - 1014.41 * u
                    + 33.78311 * u2
                    - 5.952053 * u3
                    - 0.1798452 * u4
                    + 0.022174192 * u5
                    + 0.0090316521 * u6;
        } else if (decimalYear <= 1600) {
            double t = (decimalYear - 1000) / 100;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            double t5 = t4 * t;
            double t6 = t5 * t;
            result = 1574.2
                    - 556.01 * t
                    + 71.23472 * t2
                    + 0.319781 * t3
                    - 0.8503463 * t4
                    - 0.005050998 * t5
                    + 0.0083572073 * t6;
        } else if (decimalYear <= 1700) {
            double t = decimalYear - 1600;
            double t2 = t * t;
            double t3 = t2 * t;
            result = 120.0 - 0.9808 * t - 0.01532 * t2 + t3 / 7129;
        } else if (decimalYear <= 1800) {
            double t = decimalYear - 1700;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            result = 8.83 + 0.1603 * t - 0.0059285 * t2 + 0.00013336 * t3 - t4 / 1174000;
        } else if (decimalYear <= 1860) {
            double t = decimalYear - 1800;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            double t5 = t4 * t;
            double t6 = t5 * t;
            double t7 = t6 * t;
            result = 13.72
                    - 0.332447 * t
                    + 0.0068612 * t2
                    + 0.0041116 * t3
                    - 0.00037436 * t4
                    + 0.0000121272 * t5
                    - 0.00000016990 * t6
                    + 0.000000000875 * t7;
        } else if (decimalYear <= 1900) {
            double t = decimalYear - 1860;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            double t5 = t4 * t;
            result = 7.62
                    + 0.5737 * t
                    - 0.251754 * t2
                    + 0.01680668 * t3
                    - 0.0004473624 * t4
                    + t5 / 233174;
        } else if (decimalYear <= 1920) {
            double t = decimalYear - 1900;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            result = -2.79 + 1.494119 * t - 0.0598939 * t2 + 0.0061966 * t3 - 0.000197 * t4;
        } else if (decimalYear <= 1941) {
            double t = decimalYear - 1920;
            double t2 = t * t;
            double t3 = t2 * t;
            result = 21.20 + 0.84493 * t - 0.076100 * t2 + 0.0020936 * t3;
        } else if (decimalYear <= 1961) {
            // Each segment measures t from its own reference year, here 1950, even though the
            // range begins after 1941.
            double t = decimalYear - 1950;
            double t2 = t * t;
            double t3 = t2 * t;
            result = 29.07 + 0.407 * t - t2 / 233 + t3 / 2547;
        } else if (decimalYear <= 1986) {
            double t = decimalYear - 1975;
            double t2 = t * t;
            double t3 = t2 * t;
            result = 45.45 + 1.067 * t - t2 / 260 - t3 / 718;
        } else if (decimalYear <= 2005) {
            // Example: January of year 2000 gives decimal year 2000.042 and t ≈ 0.042, so the
            // result is about 63.874 seconds. No correction applies inside 1955 to 2005, so the
            // method returns about 0.01774 hours.
            double t = decimalYear - 2000;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            double t5 = t4 * t;
            result = 63.86
                    + 0.3345 * t
                    - 0.060374 * t2
                    + 0.0017275 * t3
                    + 0.000651814 * t4
                    + 0.00002373599 * t5;
        } else if (decimalYear <= 2050) {
            double t = decimalYear - 2000;
            double t2 = t * t;
            double t3 = t2 * t;
            double t4 = t3 * t;
            double t5 = t4 * t;
            result = 62.92 + 0.32217 * t + 0.005589 * t2 - 0.00068 * t3 + 3.13e-05 * t4 - 3.568753e-07 * t5;
        } else if (decimalYear <= 2150) {
            double u = (decimalYear - 1820) / 100;
            // The last term vanishes at 2150, so this branch joins the plain parabola of the final
            // branch. At decimal year 2100, u = 2.8 gives -20 + 250.88 - 28.14 = 202.74 seconds
            // before correction.
            result = -20 + 32 * u * u - 0.5628 * (2150 - decimalYear);
        } else {
            double u = (decimalYear - 1820) / 100;
            result = -20 + 32 * u * u;
        }

        // Correction outside 1955-2005
        double correction = 0.0;
        // The term is never positive and grows with the square of the distance from 1955: at 2100,
        // t = 145 gives about -0.272 seconds.
        if (decimalYear < 1955 || decimalYear > 2005) {
            double t = decimalYear - 1955;
            correction = t * (-1.2932e-05 * t);
        }
        return new Angle((result + correction) / 3600.0);
    }
}
