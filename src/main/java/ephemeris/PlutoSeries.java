/*
 * Evaluates a periodic series for Pluto at a given Julian date and returns a GeographicPoint
 * referred to the equator and obliquity of that date. PlutoTerms turns each table row into one
 * argument angle, built from three angles that grow linearly with time, plus six coefficients.
 * position then sums those terms separately for longitude, latitude and distance, scaling each sum
 * and adding a constant offset. The J2000 point is projected with the J2000 obliquity and rotated
 * by a precession matrix for the date. It is finally converted back with the mean obliquity of
 * date plus the nutation in obliquity. The terms are rebuilt on every call, so no state is shared
 * between calls.
 */
package ephemeris;

import time.JulianDate;
import time.CalendarJulianDate;
import app.geo.Angle;
import app.geo.CoordinateTransform;
import app.geo.Distance;
import app.geo.GeographicPoint;
import app.geo.Nutation;
import app.geo.PrecessionMatrix;
import app.geo.Obliquity;
import app.geo.Orbit;
import app.geo.ProjectedPoint;
import app.geo.Triad;
import app.geometry.Vector3;
import numeric.SeriesMath;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Computes Pluto's position from a periodic series in three angle arguments. It then rotates
 * the J2000 result into the equator of date with nutation.
 */
public final class PlutoSeries implements BodyPositionSource {
    // Each row: multipliers of the three angle arguments, then sine and cosine coefficients
    // for longitude, latitude and distance.
    public static final class PlutoTerms {
        /**
         * One table row after evaluation: its combined argument angle at the current time and the
         * six coefficients as read, still unscaled; position divides them by 1E06 or 1E07.
         */
        public static final class Term {
            public final Angle angle;
            public final double longitudeSin;
            public final double longitudeCos;
            public final double latitudeSin;
            public final double latitudeCos;
            public final double distanceSin;
            public final double distanceCos;

            public Term(final Angle angle, final double longitudeSin, final double longitudeCos, final double latitudeSin, final double latitudeCos, final double distanceSin, final double distanceCos) {
                this.angle = angle;
                this.longitudeSin = longitudeSin;
                this.longitudeCos = longitudeCos;
                this.latitudeSin = latitudeSin;
                this.latitudeCos = latitudeCos;
                this.distanceSin = distanceSin;
                this.distanceCos = distanceCos;
            }
        }

        /**
         * Parsed again on every PlutoTerms construction; a row needs at least nine integers: extra
         * fields are ignored, a short row throws ArrayIndexOutOfBoundsException and a non-integer
         * field throws NumberFormatException.
         */
        public static String[] TABLE = {
                "0,0,1,-19799805,19850055,-5452852,-14974862,66865439,68951812",
                "0,0,2,897144,-4954829,3527812,1672790,-11827535,-332538",
                "0,0,3,611149,1211027,-1050748,327647,1593179,-1438890",
                "0,0,4,-341243,-189585,178690,-292153,-18444,483220",
                "0,0,5,129287,-34992,18650,100340,-65977,-85431",
                "0,0,6,-38164,30893,-30697,-25823,31174,-6032",
                "0,1,-1,20442,-9987,4878,11248,-5794,22161",
                "0,1,0,-4063,-5071,226,-64,4601,4032",
                "0,1,1,-6016,-3336,2030,-836,-1729,234",
                "0,1,2,-3956,3039,69,-604,-415,702",
                "0,1,3,-667,3572,-247,-567,239,723",
                "0,2,-2,1276,501,-57,1,67,-67",
                "0,2,-1,1152,-917,-122,175,1034,-451",
                "0,2,0,630,-1277,-49,-164,-129,504",
                "1,-1,0,2571,-459,-197,199,480,-231",
                "1,-1,1,899,-1449,-25,217,2,-441",
                "1,0,-3,-1016,1043,589,-248,-3359,265",
                "1,0,-2,-2343,-1012,-269,711,7856,-7832",
                "1,0,-1,7042,788,185,193,36,45763",
                "1,0,0,1199,-338,315,807,8663,8547",
                "1,0,1,418,-67,-130,-43,-809,-769",
                "1,0,2,120,-274,5,3,264,-144",
                "1,0,3,-60,-159,2,17,-126,32",
                "1,0,4,-82,-29,2,5,-35,-16",
                "1,1,-3,-36,-29,2,3,-19,-4",
                "1,1,-2,-40,7,3,1,-15,8",
                "1,1,-1,-14,22,2,-1,-4,12",
                "1,1,0,4,13,1,-1,5,6",
                "1,1,1,5,2,0,-1,3,1",
                "1,1,3,-1,0,0,0,6,-2",
                "2,0,-6,2,0,0,-2,2,2",
                "2,0,-5,-4,5,2,2,-2,-2",
                "2,0,-4,4,-7,-7,0,14,13",
                "2,0,-3,14,24,10,-8,-63,13",
                "2,0,-2,-49,-34,-3,20,136,-236",
                "2,0,-1,163,-48,6,5,273,1065",
                "2,0,0,9,-24,14,17,251,149",
                "2,0,1,-4,1,-2,0,-25,-9",
                "2,0,2,-3,1,0,0,9,-2",
                "2,0,3,1,3,0,0,-8,7",
                "3,0,-2,-3,-1,0,1,2,-10",
                "3,0,-1,5,-3,0,0,19,35",
                "3,0,0,0,0,1,0,10,3",
        };
        /**
         * One Term per TABLE row, in table order, all evaluated at the same t.
         */
        public final ArrayList<Term> terms;

        /**
         * t is in Julian centuries, as position computes it; D, M and M1 are each linear in t and
         * are normalized before being combined.
         */
        public PlutoTerms(final double t) {
            final Angle D = new Angle(3034.9057 * t + 34.35, true).normalize();
            final Angle M = new Angle(1222.1138 * t + 50.08, true).normalize();
            final Angle M1 = new Angle(144.96 * t + 238.96, true).normalize();

            final ArrayList<Term> terms = new ArrayList<>();

            for (int i = 0; i < TABLE.length; i++) {
                final String[] elements = TABLE[i].split(",");

                final int[] quantities = new int[elements.length];

                for (int j = 0; j < elements.length; j++) {
                    quantities[j] = Integer.valueOf(elements[j]);
                }

                // Integer multiples of the three angles are summed; for example row "1,0,-1" gives
                // D minus M1 and row "0,0,3" gives three times M1, and the sum is normalized
                // again.
                final Angle angle = D.times(quantities[0]).plus(M.times(quantities[1])).plus(M1.times(quantities[2])).normalize();

                terms.add(new Term(angle, quantities[3], quantities[4], quantities[5], quantities[6], quantities[7], quantities[8]));
            }

            this.terms = terms;
        }
    }

    @Override public final GeographicPoint position(final double julianDate) {
        // Julian centuries since JD 2451545.0; for example JD 2469807.5 gives 18262.5 / 36525 =
        // 0.5.
        final double t = (julianDate - 2451545.0) / 36525.0;

        final PlutoTerms terms = new PlutoTerms(t);

        // Linear part that the longitude series perturbs; it grows at the same 144.96 per century
        // as M1.
        final double lp = t * 144.96 + 238.958116;

        double sumLong = 0;

        // Each component sums sine coefficient times sin plus cosine coefficient times cos over
        // the same term list; the three loops only read the shared angles.
        for (final PlutoTerms.Term term : terms.terms) {
            sumLong += term.longitudeSin * term.angle.sin() + term.longitudeCos * term.angle.cos();
        }

        // Longitude coefficients are in millionths, so the sum is divided by 1E06 before the
        // linear part is added and SeriesMath.toAngle wraps the total.
        final Angle sumLongAngle = SeriesMath.toAngle(sumLong / 1E06 + lp, true);

        double sumLat = 0;

        for (final PlutoTerms.Term term : terms.terms) {
            sumLat += term.latitudeSin * term.angle.sin() + term.latitudeCos * term.angle.cos();
        }

        // Latitude uses the same 1E06 scaling around the constant -3.908239, but is wrapped in
        // Angle directly rather than through SeriesMath.toAngle.
        final Angle sumLatAngle = new Angle(sumLat / 1E06 + -3.908239, true);

        double sumDist = 0;

        for (final PlutoTerms.Term term : terms.terms) {
            sumDist += term.distanceSin * term.angle.sin() + term.distanceCos * term.angle.cos();
        }

        // Distance coefficients use a finer 1E07 scale around 40.7241346 astronomical units.
        Distance sumDistDistance = new Distance(sumDist / 1E07 + 40.7241346, Distance.Unit.ASTROUNITS);

        final GeographicPoint equatorJ2000 = new GeographicPoint(sumLongAngle, sumLatAngle, sumDistDistance);

        // Both dates are read in TT, so julianDate is taken as a TT date; j2000 is the same epoch
        // used for t.
        final JulianDate.TimeScale scale = JulianDate.TimeScale.TT;
        final CalendarJulianDate jde = new CalendarJulianDate(scale, julianDate);
        final JulianDate j2000 = new CalendarJulianDate(scale, 2451545.0);

        // Projection uses the J2000 obliquity; the origin and direction of the result become the
        // two angles of a Triad with a fixed 1 km length instead of the computed distance.
        final Orbit ecliptic = CoordinateTransform.toProjected(equatorJ2000, new Obliquity(j2000));
        final Angle declination = ecliptic.origin;
        final Angle rightAscension = ecliptic.direction;
        final Triad triad = new Triad(declination, rightAscension, new Distance(1.0, Distance.Unit.KILOMETRES));

        // The precession matrix for the date rotates that vector, and its x, y and z are rebuilt
        // into an Orbit to get the angles of date.
        final Triad vectorOfDate = new PrecessionMatrix(jde, false).transform(new Vector3(triad)).toTriple();
        final Orbit eclipticOfDate = new Orbit(vectorOfDate.x, vectorOfDate.y, vectorOfDate.z);

        // The frame from the J2000 projection is carried over unchanged.
        final ProjectedPoint inEquatorOfDate = new ProjectedPoint(eclipticOfDate.origin, eclipticOfDate.direction, ecliptic.frame);

        // Powers of the centuries since J2000, taken from jde in TT, feed the mean obliquity
        // polynomial.
        final double toc = jde.getJulianCentury(scale);
        final double toc2 = toc * toc;
        final double toc3 = toc2 * toc;
        final double toc4 = toc3 * toc;

        // Mean obliquity polynomial in arcseconds
        final double eclipticObliquity = Angle.arcsecondsToDegrees(toc3 * 0.0020034 + (84381.406 - toc * 46.836769 - toc2 * 0.0001831) - toc4 * 5.76e-07
                - toc4 * toc * 4.34e-08);

        new ReentrantLock();
        // At toc = 0 the polynomial leaves 84381.406 arcseconds, about 23.4393 degrees, which is
        // converted here to radians.
        final double obliquityRadians = Math.toRadians(eclipticObliquity);
        new ReentrantLock();

        // The nutation in obliquity (the pair's second value); a null value is treated as zero below.
        final Angle nutationInObliquity = (Angle) Nutation.compute(jde).second;

        // Both parts are added in radians, so the nutation angle is read through its radians
        // field.
        final double longitudeNutated = obliquityRadians + (nutationInObliquity == null ? 0.0 : nutationInObliquity.radians);

        final Angle nutatedObliquity = new Angle(longitudeNutated, false);

        return CoordinateTransform.toGeographic(inEquatorOfDate, nutatedObliquity);
    }
}
