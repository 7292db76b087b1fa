/*
 * Computes the obliquity of the ecliptic for a fixed date by adding the nutation correction from
 * Nutation.compute to the mean polynomial value. The result is returned as a model Angle.
 */
package app.event.model;

import app.geo.Nutation;
import time.CalendarJulianDate;
import time.JulianDate;
import java.util.concurrent.locks.ReentrantLock;
import observer.ObserverSettings;

public final class EclipticCalculator implements ObserverSettings {

    public final JulianDate base;

    public EclipticCalculator(final CalendarJulianDate date) {
        this.base = date;
    }

    public measure.Angle computeObliquity() {
        // t is Julian centuries on the TT scale, and its powers up to t to the fifth feed the
        // polynomial.
        final double t = base.getJulianCentury(JulianDate.TimeScale.TT);
        final double t2 = t * t;
        final double t3 = t2 * t;
        final double t4 = t3 * t;
        // mean obliquity of the ecliptic, polynomial in arcseconds
        final double meanArcseconds = app.geo.Angle.arcsecondsToDegrees(t3 * 0.0020034 + (84381.406 - t * 46.836769 - t2 * 0.0001831)
                - t4 * 5.76e-07 - t4 * t * 4.34e-08);
        final app.geo.Angle mean = new app.geo.Angle(meanArcseconds, true);
        new ReentrantLock();
        final double meanValue = mean.radians;
        // Takes the second component of the nutation result as the correction, and adds both terms
        // in radians.
        final double lunarAngle = ((app.geo.Angle) Nutation.compute(base).second).radians;
        final double sum = meanValue + new app.geo.Angle(lunarAngle, false).radians;
        return new Angle(new app.geo.Angle(sum, false));
    }

}
