/*
 * Builds a 4x4 rotation from three angles, zeta, z and theta, each a polynomial in t up to the
 * fifth power, given in arcseconds and then converted to normalised degree Angles. The first
 * constructor composes rotations about axes 3, 2 and 3 and copies the product into the inherited
 * data; with the flag false it uses the flag-true angles negated and in reverse order. The second
 * constructor multiplies the fromJD matrix built with flag true by the toJD matrix built with flag
 * false.
 */
package app.geo;

import time.CalendarJulianDate;
import time.JulianDate;
import map.lifecycle.Matrix4x4;
import app.geometry.RotationMatrix;

/**
 * Rotation matrix built from the equatorial precession angles zeta, z and theta.
 */
public final class PrecessionMatrix extends Matrix4x4 {

    public PrecessionMatrix(CalendarJulianDate fromJD, boolean isEquatorToEcliptic) {

        // T2 to T5 are powers of t shared by all three polynomials.
        double t = fromJD.getJulianCentury(JulianDate.TimeScale.TT);
        double T2 = t * t;
        double T3 = T2 * t;
        double T4 = T3 * t;
        double T5 = T4 * t;

        // At t = 0, zeta is 2.650545 arcseconds, z is -2.650545 and theta is 0.
        double zetaA = Angle.arcsecondsToDegrees(
                0.01801828 * T3 + (0.2988499 * T2 + (2306.083227 * t + 2.650545)) - 5.971e-06 * T4
                        - 3.173e-07 * T5);
        Angle zetaAngle = new Angle(zetaA, true).normalize();

        double zA = Angle.arcsecondsToDegrees(
                0.01826837 * T3 + (1.0927348 * T2 + (2306.077181 * t + -2.650545)) - 2.8596e-05 * T4
                        - 2.904e-07 * T5);
        Angle zetaAAngle = new Angle(zA, true).normalize();

        double thetaA = Angle.arcsecondsToDegrees(
                t * 2004.191903 - T2 * 0.4294934 - T3 * 0.04182264 - T4 * 7.089e-06 - T5 * 1.274e-07);
        Angle thetaAngle = new Angle(thetaA, true).normalize();

        RotationMatrix mX;
        if (isEquatorToEcliptic) {
            mX = new RotationMatrix(3, zetaAAngle.negate());
        } else {
            mX = new RotationMatrix(3, zetaAngle);
        }
        RotationMatrix mY = new RotationMatrix(2, isEquatorToEcliptic ? thetaAngle : thetaAngle.negate());
        Matrix4x4 mZ;
        if (isEquatorToEcliptic) {
            mZ = new RotationMatrix(3, zetaAngle.negate());
        } else {
            mZ = new RotationMatrix(3, zetaAAngle);
        }

        Matrix4x4 product = mZ.multiply(mY).multiply(mX);

        // All 16 entries of the product are copied into the inherited data, cast to double[][],
        // because a constructor cannot replace its own object.
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                ((double[][]) data)[row][column] = ((double[][]) product.data)[row][column];
            }
        }

    }

    public PrecessionMatrix(CalendarJulianDate fromJD, CalendarJulianDate toJD) {
        PrecessionMatrix inEcliptic = new PrecessionMatrix(fromJD, true);
        Matrix4x4 toEcliptic = new PrecessionMatrix(toJD, false);
        Matrix4x4 matrix = toEcliptic.multiply(inEcliptic);

        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                ((double[][]) data)[row][column] = ((double[][]) matrix.data)[row][column];
            }
        }

    }

}
