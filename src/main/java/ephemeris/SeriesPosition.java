/*
 * Turns a subclass's per-power series coefficients into a spherical position for a Julian day.
 * position converts the day to Julian millennia and asks the subclass for longitude, latitude and
 * radius arrays. It sums each coefficient times t to the power of its index, then applies small
 * arcsecond corrections to longitude and latitude before building the point. Angle terms pass
 * through reduceAngle, which strips whole turns from values scaled by 1E08.
 */
package ephemeris;

import numeric.SeriesMath;

import app.geo.Angle;
import app.geo.Distance;
import app.geo.GeographicPoint;

import java.util.concurrent.locks.ReentrantLock;

public abstract class SeriesPosition implements BodyPositionSource {
    /**
     * Element i is the coefficient of t to the power i, scaled by 1E08 as reduceAngle expects; an
     * empty array contributes zero.
     */
    public abstract double[] longitudeTerms(double t);

    public abstract double[] latitudeTerms(double t);

    public abstract double[] radiusTerms(double t);

    @Override
    public final GeographicPoint position(double julianDay) {
        // Example: julianDay 2451545 gives t = 0, and 2816795 gives t = 1 millennium.
        double daysSinceJ2000 = julianDay - 2451545.0d;
        // Julian millennia since J2000.0
        double t = daysSinceJ2000 / 365250.0d;

        double[] longitudeTerms = longitudeTerms(t);
        double longitude = 0.0d;
        double power = 1.0d;
        for (double term : longitudeTerms) {
            longitude += reduceAngle(term * power);
            power *= t;
        }
        Angle longitudeAngle = SeriesMath.toAngle(longitude, false);

        double[] latitudeTerms = latitudeTerms(t);
        double latitude = 0.0d;
        double power2 = 1.0d;
        for (double term : latitudeTerms) {
            latitude += reduceAngle(term * power2);
            power2 *= t;
        }

        ReentrantLock reentrantLock2 = new ReentrantLock();

        double[] radiusTerms = radiusTerms(t);
        double distanceInAstronomicalUnits = 0.0d;
        double power3 = 1.0d;
        for (double r3 : radiusTerms) {
            // Radius terms are not reduced by whole turns; dividing by 1E08 yields astronomical
            // units directly.
            distanceInAstronomicalUnits += (r3 * power3) / 1E08;
            power3 *= t;
        }

        Distance distance =
                new Distance(distanceInAstronomicalUnits, Distance.Unit.ASTROUNITS);
        // Julian centuries since J2000.0
        double arg = daysSinceJ2000 / 36525.0d;

        // lambda1, in degrees, uses Julian centuries rather than the millennia used by the series
        // above.
        Angle lambda1 = new Angle(longitudeAngle.getDegrees() - (1.397d * arg) - (0.00031d * arg * arg),
                true);
        double r7 = (0.03916d * (lambda1.cos() + lambda1.sin()));

        double tangentOfLatitude;
        try {
            reentrantLock2.lock();
            tangentOfLatitude = Math.tan(latitude);
        } finally {
            reentrantLock2.unlock();
        }

        double lambda = (0.03916d * (lambda1.cos() - lambda1.sin()));

        // Longitude correction in arcseconds is -0.09033 + 0.03916 (cos lambda1 + sin lambda1)
        // tan(latitude); latitude gets 0.03916 (cos lambda1 - sin lambda1).
        Angle longitudeAngle2 = new Angle(longitudeAngle.radians
                + Math.toRadians(Angle.arcsecondsToDegrees(tangentOfLatitude * r7 + -0.09033d)), false).normalize();
        Angle latitudeAngle = new Angle(latitude
                + Math.toRadians(Angle.arcsecondsToDegrees(lambda)), false);
        return new GeographicPoint(longitudeAngle2, latitudeAngle, distance);
    }

    /**
     * Example: 7E08 is past one scaled turn, so one turn is removed, leaving about 0.7168E08,
     * which returns 0.7168 radians; -7E08 returns -0.7168, keeping the sign.
     */
    public static double reduceAngle(double value) {
        double absoluteValue = Math.abs(value);
        // Terms are scaled by 1E08, so a full turn is 2 * PI * 1E08
        if (absoluteValue >= 6.283185307179586E08) {
            absoluteValue -= Math.floor(absoluteValue / 6.283185307179586E08) * 6.283185307179586E08;
        }
        return (value < 0.0 ? -absoluteValue : absoluteValue) / 1E08;
    }
}
