package numeric;

import app.geo.Angle;

/**
 * Terms of the periodic series (Meeus, Astronomical Algorithms; VSOP87), the lunation fraction of
 * a moon phase and a few string helpers. Each term function with an acc argument adds one term to
 * the running sum acc and returns the new sum.
 */
public final class SeriesMath {
    private SeriesMath() {
    }

    /** acc + c * sin(x). */
    public static double addSin(double x, double c, double acc) {
        return acc + c * Math.sin(x);
    }

    /**
     * The sine comes from the Angle itself, so the caller does no degree or radian conversion.
     */
    public static double addSin(Angle x, double c, double acc) {
        return acc + c * x.sin();
    }

    /** acc + c * cos(x). */
    public static double addCos(double x, double c, double acc) {
        // x is in radians, as Math.cos takes it.
        return acc + c * Math.cos(x);
    }

    public static double addCos(Angle x, double c, double acc) {
        return acc + c * x.cos();
    }

    /**
     * addSine, addSineRadians, angleTerm and eccentricTerm all delegate to addSin, so a change to
     * addSin changes every one of them.
     */
    public static double addSine(double x, double c, double acc) {
        return addSin(x, c, acc);
    }

    public static double addSine(Angle x, double c, double acc) {
        return addSin(x, c, acc);
    }

    public static double addSineRadians(double x, double c, double acc) {
        return addSin(x, c, acc);
    }

    /**
     * addCosine and cosineTerm delegate to addCos in the same way.
     */
    public static double addCosine(double x, double c, double acc) {
        return addCos(x, c, acc);
    }

    public static double addCosine(Angle x, double c, double acc) {
        return addCos(x, c, acc);
    }

    public static double angleTerm(Angle x, double c, double acc) {
        return addSin(x, c, acc);
    }

    public static double eccentricTerm(double x, double c, double acc) {
        return addSin(x, c, acc);
    }

    public static double cosineTerm(Angle x, double c, double acc) {
        return addCos(x, c, acc);
    }

    /** acc + c * sin(a + b). */
    public static double addSinSum(double a, double b, double c, double acc) {
        return acc + c * Math.sin(a + b);
    }

    /**
     * addSinOfSum, addSineOfSum and sumTerm all reduce to addSinSum.
     */
    public static double addSinOfSum(double a, double b, double c, double acc) {
        return addSinSum(a, b, c, acc);
    }

    public static double addSineOfSum(double a, double b, double c, double acc) {
        return addSinSum(a, b, c, acc);
    }

    public static double sumTerm(double a, double b, double c, double acc) {
        return addSinSum(a, b, c, acc);
    }

    /** acc - c * sin(a + b). */
    public static double subtractSinOfSum(double a, double b, double c, double acc) {
        return acc - c * Math.sin(a + b);
    }

    /** acc + c * cos(a + b). */
    public static double addCosOfSum(double a, double b, double c, double acc) {
        return acc + c * Math.cos(a + b);
    }

    /** acc + c * sin(a - b). */
    public static double addSinDifference(double a, double b, double c, double acc) {
        return acc + c * Math.sin(a - b);
    }

    /**
     * addSinOfDifference and addSineOfDifference both reduce to addSinDifference.
     */
    public static double addSinOfDifference(double a, double b, double c, double acc) {
        return addSinDifference(a, b, c, acc);
    }

    public static double addSineOfDifference(double a, double b, double c, double acc) {
        return addSinDifference(a, b, c, acc);
    }

    /** acc - c * sin(a - b). */
    public static double subtractSinOfDifference(double a, double b, double c, double acc) {
        return acc - c * Math.sin(a - b);
    }

    /**
     * subtractSineOfDifference and periodicTerm both reduce to subtractSinOfDifference.
     */
    public static double subtractSineOfDifference(double a, double b, double c, double acc) {
        return subtractSinOfDifference(a, b, c, acc);
    }

    public static double periodicTerm(double a, double b, double c, double acc) {
        return subtractSinOfDifference(a, b, c, acc);
    }

    /** A VSOP87 term: amplitude * cos(phase + frequency * t). */
    public static double term(double t, double frequency, double phase, double amplitude) {
        // phase + frequency * t must come out in radians, as Math.cos takes it. This form keeps no
        // accumulator.
        return amplitude * Math.cos(phase + frequency * t);
    }

    /** A VSOP87 term: acc + amplitude * cos(phase + frequency * t). */
    public static double addTerm(double t, double frequency, double phase, double amplitude, double acc) {
        return acc + amplitude * Math.cos(phase + frequency * t);
    }

    /**
     * Gives the same sum as addTerm.
     */
    public static double cosTerm(double t, double frequency, double phase, double amplitude, double acc) {
        return addTerm(t, frequency, phase, amplitude, acc);
    }

    /** A VSOP87 term plus the series' constant term. */
    public static double addTerms(double t, double frequency, double phase, double amplitude, double acc,
                                  double constant) {
        // The constant is added on every call. In a chain of calls it belongs in only one of them,
        // or it is counted once per term.
        return addTerm(t, frequency, phase, amplitude, acc) + constant;
    }

    public static double addTermPlus(double t, double frequency, double phase, double amplitude, double acc,
                                     double constant) {
        return addTerms(t, frequency, phase, amplitude, acc, constant);
    }

    public static double cosTermPlusConstant(double t, double frequency, double phase, double amplitude,
                                             double acc, double constant) {
        return addTerms(t, frequency, phase, amplitude, acc, constant);
    }

    /**
     * The lunation fraction of a moon phase: new moon (1) 0, first quarter 0.25, full moon 0.5,
     * last quarter 0.75.
     */
    public static double lunationFraction(int phase) {
        // Phases 1 to 4 map to 0, 0.25, 0.5 and 0.75; for example phase 3 gives (3 - 1) * 0.25 =
        // 0.5. Other numbers are not rejected: 0 gives -0.25 and 5 gives 1.0.
        return (phase - 1) * 0.25;
    }

    /**
     * An angle in [0, 360) degrees, from degrees or radians.
     */
    public static Angle toAngle(double value, boolean isDegrees) {
        return new Angle(value, isDegrees).normalize();
    }

    public static Angle angleOf(double value, boolean isDegrees) {
        return toAngle(value, isDegrees);
    }

    /** from + (to - start) * weight. */
    public static float interpolate(float to, float start, float weight, float from) {
        // from comes last in the parameter list. interpolate(10, 2, 0.5, 1) gives 1 + (10 - 2) *
        // 0.5 = 5, and a weight of 0 returns from unchanged.
        return from + (to - start) * weight;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return newBuilder(start);
    }

    public static String concat(String... parts) {
        // Joins with no separator, so concat("a", "b") gives "ab".
        return String.join("", parts);
    }
}
