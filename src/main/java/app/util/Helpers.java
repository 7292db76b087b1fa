package app.util;

import app.geo.Angle;

/**
 * Small shared helpers.
 */
public final class Helpers {
    private Helpers() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The numerator of the right ascension of an ecliptic position (Meeus 13.3):
     * sin(lambda) cos(epsilon) - tan(beta) sin(epsilon), given tan(beta) and
     * sin(lambda) cos(epsilon).
     */
    public static double atanNumerator(Angle obliquity, double tanBeta, double sinLambdaCosEpsilon) {
        // Example: beta = 0 makes tan(beta) zero, leaving sin(lambda) cos(epsilon).
        return sinLambdaCosEpsilon - tanBeta * obliquity.sin();
    }
}
