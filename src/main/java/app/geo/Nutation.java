/*
 * Turns an instant into two small angles: a sine series for longitude and a cosine series for
 * obliquity. The instant becomes t in Julian centuries of terrestrial time. evalPolynomial turns t
 * into five mean arguments in degrees, and their radian values feed both series. Each series is a
 * running total that every SeriesMath call takes as its last argument and replaces with its
 * result, so the nesting fixes the order of addition. Coefficients stay in 0.0001 arcsecond until
 * the final division by 10000, and the static methods share no state.
 */
package app.geo;

import time.JulianDate;
import numeric.SeriesMath;
import app.util.AnglePair;

/**
 * Periodic series in the mean arguments of the moon and the sun.
 */
public final class Nutation {

    /**
     * Sums the periodic sine terms (longitude) and cosine terms (obliquity) for the given instant,
     * taken in terrestrial time. Coefficients are in units of 0.0001 arcsecond.
     */
    public static AnglePair compute(final JulianDate now) {

        // t scales every polynomial and every time-dependent coefficient; at t = 0 each mean
        // argument is just its constant, for example elongation 297.85036 degrees.
        double t = now.getJulianCentury(JulianDate.TimeScale.TT);

        // mean elongation of the moon from the sun
        Angle elongation = evalPolynomial(t, new double[]{297.85036, 445267.11148, -0.0019142, 5.277768981496142e-06});

        // mean anomaly of the sun
        Angle sunAnomaly = evalPolynomial(t, new double[]{357.52772, 35999.05034, -0.0001603, -3.3333333333333333e-06});

        // mean anomaly of the moon
        Angle moonAnomaly = evalPolynomial(t, new double[]{134.96298, 477198.867398, 0.0086972, 1.7777777777777777e-05});

        // argument of latitude of the moon
        Angle latitudeArgument = evalPolynomial(t, new double[]{93.27191, 483202.017538, -0.0036825, 3.0555810187307116e-06});

        // longitude of the ascending node of the moon's orbit
        Angle node = evalPolynomial(t, new double[]{125.04452, -1934.136261, 0.0020708, 2.222222222222222e-06});

        // Math.sin and Math.cos take radians, so both series use these radian values rather than
        // the degree Angles.
        double d = elongation.radians;
        double m = sunAnomaly.radians;
        double mp = moonAnomaly.radians;
        double f = latitudeArgument.radians;
        double om = node.radians;

        // sine series
        double sum = Math.sin(om) * (-171996.0 - 174.2 * t);
        // These combined arguments are built once and reused across both series; the opening term,
        // (-171996 - 174.2t) times sin(om), is -17.1996 arcseconds at t = 0 when sin(om) = 1.
        double minus2D = d * -2.0;
        double twoF = f * 2.0;
        double minus2DPlus2F = minus2D + twoF;
        double twoOm = om * 2.0;
        // Coefficients written as c + kt change linearly with centuries, for example -13187 - 1.6t
        // is -13187.16 at t = 0.1.
        sum = SeriesMath.addSinSum(minus2DPlus2F, twoOm, -13187.0 - 1.6 * t, sum);
        // t02 serves two terms, 2062 + 0.2t and -2274 - 0.2t; nested calls run innermost first, so
        // the 2F + 2om term is added before the 2om and M terms.
        double t02 = 0.2 * t;
        sum = SeriesMath.addSin(m, 1426.0 - 3.4 * t,
                SeriesMath.addSin(twoOm, t02 + 2062.0, SeriesMath.addSinSum(twoF, twoOm, -2274.0 - t02, sum)));
        // t01 is reused by several terms of both series, such as 712 + 0.1t here and 54 - 0.1t in
        // the cosine series.
        double t01 = t * 0.1;
        sum = SeriesMath.addSin(mp, t01 + 712.0, sum);
        double minus2DPlusM = minus2D + m;
        double minus2DPlusMPlus2F = minus2DPlusM + twoF;
        sum = SeriesMath.addSinSum(twoF, om, -386.0 - 0.4 * t,
                SeriesMath.addSinSum(minus2DPlusMPlus2F, twoOm, 1.2 * t + -517.0, sum));
        double mpPlus2F = mp + twoF;
        sum = SeriesMath.subtractSinOfSum(mpPlus2F, twoOm, 301.0, sum);
        // t05 likewise feeds 217 - 0.5t here, and 977 - 0.5t and -895 + 0.5t in the cosine series.
        double t05 = t * 0.5;
        double minus2DMinusMPlus2F = minus2D - m + twoF;
        sum = SeriesMath.addSinSum(minus2DMinusMPlus2F, twoOm, 217.0 - t05, sum);
        double minus2DPlusMp = minus2D + mp;
        // The -158 sin(-2D + M') term is subtracted from the running total before it is passed in,
        // so it joins ahead of the -2D + 2F + om term.
        sum = SeriesMath.addSinSum(minus2DPlus2F, om, t01 + 129.0, sum - Math.sin(minus2DPlusMp) * 158.0);
        double minusMp = -mp;
        double minusMpPlus2F = minusMp + twoF;
        sum = SeriesMath.addSinSum(minusMpPlus2F, twoOm, 123.0, sum);
        double twoD = d * 2.0;
        sum = SeriesMath.addSinSum(mp, om, t01 + 63.0, SeriesMath.addSin(twoD, 63.0, sum));
        double twoDMinusMp = twoD - mp;
        double twoDMinusMpPlus2F = twoDMinusMp + twoF;
        sum = SeriesMath.subtractSinOfSum(mpPlus2F, om, 51.0,
                SeriesMath.addSinSum(minusMp, om, -58.0 - t01, SeriesMath.subtractSinOfSum(twoDMinusMpPlus2F, twoOm, 59.0, sum)));
        double twoMp = mp * 2.0;
        double minus2DPlus2Mp = minus2D + twoMp;
        sum = SeriesMath.addSin(minus2DPlus2Mp, 48.0, sum);
        // -2M' + 2F is formed directly because no -2M' variable exists.
        double minus2MpPlus2F = mp * -2.0 + twoF;
        sum = SeriesMath.addSinSum(minus2MpPlus2F, om, 46.0, sum);
        double twoDPlus2F = twoD + twoF;
        sum = SeriesMath.subtractSinOfSum(twoDPlus2F, twoOm, 38.0, sum);
        double twoMpPlus2F = twoMp + twoF;
        sum = SeriesMath.addSin(twoMp, 29.0, SeriesMath.subtractSinOfSum(twoMpPlus2F, twoOm, 31.0, sum));
        double minus2DPlusMpPlus2F = minus2DPlusMp + twoF;
        sum = SeriesMath.addSinSum(minusMpPlus2F, om, 21.0,
                SeriesMath.addSin(twoF, 26.0, SeriesMath.addSinSum(minus2DPlusMpPlus2F, twoOm, 29.0, sum))
                        - Math.sin(minus2DPlus2F) * 22.0);
        double twoM = m * 2.0;
        sum = SeriesMath.addSinSum(twoDMinusMp, om, 16.0, SeriesMath.addSin(twoM, 17.0 - t01, sum));
        sum = SeriesMath.subtractSinOfSum(minus2DPlusMp, om, 13.0,
                SeriesMath.subtractSinOfSum(m, om, 15.0, Math.sin(twoM + minus2D + twoF + twoOm) * (t01 + -16.0) + sum));
        double minusM = -m;
        sum = SeriesMath.subtractSinOfSum(twoDMinusMpPlus2F, om, 10.0,
                SeriesMath.addSinDifference(twoMp, twoF, 11.0, SeriesMath.subtractSinOfSum(minusM, om, 12.0, sum)));
        double twoDPlusMp = twoD + mp;
        sum = sum - Math.sin(twoDPlusMp + twoF + twoOm) * 8.0;
        sum = SeriesMath.addSin(twoDPlusMp, 6.0,
                SeriesMath.subtractSinOfSum(twoDPlus2F, om, 7.0,
                SeriesMath.subtractSinOfSum(minus2DPlusM, mp, 7.0, Math.sin(m + twoF + twoOm) * 7.0 + sum)
                        - Math.sin(minusM + twoF + twoOm) * 7.0));
        sum = SeriesMath.subtractSinOfSum(twoD, om, 6.0,
                SeriesMath.addSinSum(minus2DPlusMpPlus2F, om, 6.0, Math.sin(minus2DPlus2Mp + twoF + twoOm) * 6.0 + sum)
                        - Math.sin(twoD - twoMp + om) * 6.0);
        double minusMPlusMp = minusM + mp;
        sum = SeriesMath.addSinDifference(mp, twoF, 4.0,
                SeriesMath.addSinSum(minus2DPlusMPlus2F, om, 4.0,
                SeriesMath.addSinSum(minus2DPlus2Mp, om, 4.0,
                SeriesMath.subtractSinOfSum(twoMpPlus2F, om, 5.0,
                SeriesMath.subtractSinOfSum(minus2D, om, 5.0,
                SeriesMath.subtractSinOfSum(minus2DMinusMPlus2F, om, 5.0, SeriesMath.addSin(minusMPlusMp, 5.0, sum)))))));
        double minusD = -d;
        // Terms written as plain Math.sin products are added or subtracted outside the helper
        // calls; moving them elsewhere in the chain changes floating-point rounding in the last
        // bits.
        sum = SeriesMath.subtractSinOfSum(m, mp, 3.0,
                SeriesMath.subtractSinOfSum(minus2MpPlus2F, twoOm, 3.0,
                SeriesMath.addSin(mpPlus2F, 3.0,
                        SeriesMath.subtractSinOfSum(minusD, mp, 4.0, sum) - Math.sin(minus2DPlusM) * 4.0 - Math.sin(d) * 4.0))
                - Math.sin(minusD - m + mp) * 3.0) - Math.sin(minusMPlusMp + twoF + twoOm) * 3.0;
        double twoDMinusM = twoD - m;
        sum = sum - Math.sin(twoDMinusM - mp + twoF + twoOm) * 3.0 - Math.sin(mp * 3.0 + twoF + twoOm) * 3.0
                - Math.sin(twoDMinusM + twoF + twoOm) * 3.0;

        // Dividing by 10000 turns 0.0001-arcsecond units into arcseconds before conversion to
        // degrees, so a sum of -171996 becomes -17.1996 arcseconds.
        Angle longitude = new Angle(Angle.arcsecondsToDegrees(sum / 10000.0), true);

        // cosine series
        double obliquitySum = Math.cos(om) * (8.9 * t + 92025.0);
        // The cosine series opens with (92025 + 8.9t) times cos(om), which is 9.2025 arcseconds at
        // t = 0 when cos(om) = 1, and reuses the combined arguments from the sine series.
        obliquitySum = SeriesMath.addCosOfSum(twoF, twoOm, 977.0 - t05,
                SeriesMath.addCosOfSum(minus2DPlus2F, twoOm, 5736.0 - 3.1 * t, obliquitySum));
        obliquitySum = Math.cos(twoOm) * (t05 + -895.0) + obliquitySum;
        obliquitySum = Math.cos(m) * (54.0 - t01) + obliquitySum - Math.cos(mp) * 7.0;
        obliquitySum = SeriesMath.addCosOfSum(twoF, om, 200.0,
                Math.cos(minus2D + m + twoF + twoOm) * (224.0 - 0.6 * t) + obliquitySum);
        obliquitySum = SeriesMath.addCosOfSum(mpPlus2F, twoOm, 129.0 - t01, obliquitySum);
        obliquitySum = SeriesMath.addCosOfSum(minus2DMinusMPlus2F, twoOm, t * 0.3 + -95.0, obliquitySum)
                - Math.cos(minus2DPlus2F + om) * 70.0;
        obliquitySum = obliquitySum - Math.cos(minusMpPlus2F + twoOm) * 53.0 - Math.cos(mp + om) * 33.0;
        // The inline cos(-2M' + 2F + om) has the same argument as minus2MpPlus2F + om.
        obliquitySum = SeriesMath.addCosOfSum(mpPlus2F, om, 27.0,
                SeriesMath.addCosOfSum(minusMp, om, 32.0, SeriesMath.addCosOfSum(twoDMinusMpPlus2F, twoOm, 26.0, obliquitySum)))
                - Math.cos(-2.0 * mp + twoF + om) * 24.0;
        obliquitySum = SeriesMath.addCosOfSum(twoDPlus2F, twoOm, 16.0, obliquitySum);
        obliquitySum = SeriesMath.addCosOfSum(twoMpPlus2F, twoOm, 13.0, obliquitySum);
        obliquitySum = obliquitySum - Math.cos(minus2DPlusMpPlus2F + twoOm) * 12.0
                - Math.cos(minusMpPlus2F + om) * 10.0 - Math.cos(twoDMinusMp + om) * 8.0;
        obliquitySum = SeriesMath.addCosOfSum(minus2DPlusMp, om, 7.0,
                SeriesMath.addCosOfSum(m, om, 9.0, Math.cos(2.0 * m + minus2D + twoF + twoOm) * 7.0 + obliquitySum));
        obliquitySum = SeriesMath.addCosOfSum(twoDMinusMpPlus2F, om, 5.0, SeriesMath.addCosOfSum(minusM, om, 6.0, obliquitySum));
        obliquitySum = Math.cos(mp + twoD + twoF + twoOm) * 3.0 + obliquitySum
                - Math.cos(m + twoF + twoOm) * 3.0;
        obliquitySum = SeriesMath.addCosOfSum(twoDPlus2F, om, 3.0, Math.cos(minusM + twoF + twoOm) * 3.0 + obliquitySum)
                - Math.cos(minus2D + twoMp + twoF + twoOm) * 3.0 - Math.cos(minus2DPlusMpPlus2F + om) * 3.0;
        obliquitySum = SeriesMath.addCosOfSum(twoMpPlus2F, om, 3.0,
                SeriesMath.addCosOfSum(minus2D, om, 3.0,
                SeriesMath.addCosOfSum(minus2DMinusMPlus2F, om, 3.0,
                SeriesMath.addCosOfSum(twoD, om, 3.0, Math.cos(twoD - twoMp + om) * 3.0 + obliquitySum))));

        // obliquity gets the same unit conversion as longitude.
        Angle obliquity = new Angle(Angle.arcsecondsToDegrees(obliquitySum / 10000.0), true);

        // Longitude comes first in the pair and obliquity second.
        return new AnglePair(longitude, obliquity);

    }

    /**
     * Sums coefficients[k] * x^k as angles in degrees, each term and the total normalised.
     */
    public static Angle evalPolynomial(double x, double[] coefficients) {
        // If coefficients is empty, the loop is skipped and the normalised new Angle() is
        // returned.
        Angle angle = new Angle();
        // xx holds x^k: it starts at 1 so the first coefficient is the constant, then it is
        // multiplied by x after each term, so x = 2 with {1, 2, 3} gives 1 + 4 + 12 = 17 degrees.
        double xx = 1;
        for (double coefficient : coefficients) {
            // Each term is normalised before it is added, and the total again after the loop, so a
            // large rate term such as 445267.11148t enters the sum already normalised.
            Angle term = new Angle(coefficient * xx, true).normalize();
            angle = angle.plus(term);
            xx = xx * x;
        }
        return angle.normalize();
    }

}
