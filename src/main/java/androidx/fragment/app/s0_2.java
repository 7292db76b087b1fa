package androidx.fragment.app;

/**
 * Series helpers of the app (not an AndroidX class; the build put them in this package). They add
 * one periodic term to a running sum.
 */
public final class s0_2 {
    private s0_2() {
    }

    /**
     * The lunation fraction of a moon phase: new moon (1) 0, first quarter 0.25, full moon 0.5,
     * last quarter 0.75.
     */
    public static double a(int phase) {
        return (phase - 1) * 0.25;
    }

    /**
     * sum + k * cos(x + y).
     */
    public static double b(double x, double y, double k, double sum) {
        return sum + k * Math.cos(x + y);
    }

    /**
     * sum - k * sin(x + y).
     */
    public static double f(double x, double y, double k, double sum) {
        return sum - k * Math.sin(x + y);
    }

    /**
     * A VSOP87 term a * cos(b + c * t).
     */
    public static double h(double t, double c, double b, double a) {
        return a * Math.cos(b + c * t);
    }
}
