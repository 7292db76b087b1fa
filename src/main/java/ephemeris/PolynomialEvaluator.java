/*
 * Sums coefficient times t to the power of its index in degrees, normalizing each term and the
 * total; at t = 0 only coeffs[0] counts.
 */
package ephemeris;

import app.geo.Angle;

public final class PolynomialEvaluator {

    public static Angle evaluate(double t, double[] coeffs) {
        Angle sum = new Angle();
        double taser = 1;
        for (int i = 0; i < coeffs.length; i++) {
            Angle term = new Angle(coeffs[i] * taser, true).normalize();
            sum = sum.plus(term);
            taser *= t;
        }
        return sum.normalize();
    }
}
