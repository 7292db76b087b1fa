/*
 * Builds the mean obliquity of the ecliptic for a date as an angle in degrees. The value is a
 * fifth-degree polynomial in Julian centuries T of Terrestrial Time, evaluated in arcseconds.
 */
package app.geo;

import time.JulianDate;
import time.JulianDate.TimeScale;

public final class Obliquity extends Angle
{
    public Obliquity(JulianDate date)
    {
        // Each power of T is formed by repeated getJulianCentury calls. The degree-based Angle is
        // copied, so the degree cache is filled. At T = 0 the result is 84381.406″ ≈ 23.4393°.
        super(new Angle(arcsecondsToDegrees(84381.406D
                - date.getJulianCentury(TimeScale.TT) * 46.836769D
                - date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * 1.831E-4D
                + date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * 0.0020034D
                - date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * 5.76E-7D
                - date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * date.getJulianCentury(TimeScale.TT) * 4.34E-8D), true));
    }
}
