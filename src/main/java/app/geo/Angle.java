/*
 * Represents an angle held as a fixed radian value. Degrees, sine, cosine and tangent are computed
 * on first request and cached in nullable fields under a per-instance ReentrantLock. Arithmetic
 * methods build new Angle instances from radians and never alter the receiver. toString formats
 * the degree value as signed degrees, minutes and seconds through the inner DegreeMinuteSecond
 * class.
 */
package app.geo;

import ephemeris.LocaleHolder;
import java.util.concurrent.locks.ReentrantLock;

public class Angle {

    /**
     * Taken by every lazy getter around its null check and fill, so each cached value is computed
     * once per instance even under concurrent calls.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Null until getDegrees fills it, unless the angle was built from degrees, by the no-argument
     * constructor or by copying an angle that already had it.
     */
    public Double degrees;
    public final double radians;

    /**
     * Each trig cache stays null until its own getter first runs.
     */
    public Double sine;
    public Double cosine;
    public Double tangent;

    public final class DegreeMinuteSecond {

        public final boolean negative;
        public final long degrees;
        public final int minutes;
        public final double seconds;

        /**
         * Splits the absolute degree value into whole degrees, whole minutes and remaining
         * seconds, and keeps the sign in a separate flag. For example, -12.5 gives negative true,
         * 12, 30 and 0.0, because (int)(750 - 720) is 30 and 45000 - (1800 + 43200) is 0.
         */
        public DegreeMinuteSecond() {
            double decimal = getDegrees();
            negative = decimal < 0.0d;
            decimal = Math.abs(decimal);
            degrees = (long)decimal;
            minutes = (int)(decimal * 60 - degrees * 60);
            seconds = decimal * 3600 - (minutes * 60L + degrees * 3600);
        }

        @Override
        public final String toString() {
            // Seconds are floored to one decimal rather than rounded, so 59.99 prints as 59.9. The
            // locale comes from the shared LocaleHolder.
            String format = String.format(
                    LocaleHolder.INSTANCE.getLocale(),
                    "%d\u00B0 %d\' %.1f\"",
                    degrees, minutes, Math.floor(seconds * 10d) / 10d);
            // The sign is added separately because the degrees field is non-negative. Without the
            // flag, an angle between 0 and -1 degree would print with no minus sign, since its
            // whole-degree part is 0.
            return (negative ? "-" : "") + format;
        }
    }

    /**
     * A zero angle with the degree cache already filled.
     */
    public Angle() {
        radians = 0d;
        degrees = 0d;
    }

    /**
     * With isDegree true, the given value is cached as degrees and then converted to radians.
     * Otherwise the value is taken as radians, and degrees is left for getDegrees to fill.
     */
    public Angle(double angle, boolean isDegree) {
        if (isDegree) {
            degrees = angle;
            angle = Math.toRadians(angle);
        }
        radians = angle;
    }

    /**
     * Copies the cached values along with the radians, so the copy does not recompute them. The
     * copy still gets its own new lock from the field initializer.
     */
    public Angle(Angle angle) {
        this.degrees = angle.degrees;
        this.radians = angle.radians;
        this.sine = angle.sine;
        this.cosine = angle.cosine;
        this.tangent = angle.tangent;
    }

    public static Angle arccos(double x) {
        return new Angle(Math.acos(x), false);
    }

    public static Angle arcsin(double x) {
        return new Angle(Math.asin(x), false);
    }

    public static Angle atan2(double y, double x) {
        return new Angle(Math.atan2(y, x), false);
    }

    /**
     * There are 3600 arcseconds per degree, so for example 84381.406 becomes about 23.4393.
     */
    public static double arcsecondsToDegrees(double arcseconds) {
        return arcseconds / 3600d;
    }

    public final Angle abs() {
        return new Angle(Math.abs(radians), false);
    }

    /**
     * Computes on the first call and returns the cached value on later calls. sin and tan follow
     * the same pattern.
     */
    public final double cos() {
        try {
            lock.lock();
            if (cosine == null) {
                cosine = Math.cos(radians);
            }
            return cosine;
        } finally {
            lock.unlock();
        }
    }

    public final double getDegrees() {
        try {
            lock.lock();
            if (degrees == null) {
                degrees = Math.toDegrees(radians);
            }
            return degrees;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Moves the angle into [0, 2π) by subtracting floor(radians / 2π) whole turns. For example,
     * -π/2 gives turns -1 and a result of 3π/2, and 5π gives turns 2 and a result of π. An angle
     * already in range returns this same instance, caches included.
     */
    public final Angle normalize() {
        long turns = (long)Math.floor(radians / 2 / Math.PI);
        return turns  == 0 ? this :
                new Angle(radians - turns * 2 * Math.PI, false);
    }

    public final Angle minus(Angle angle) {
        // A null argument counts as zero, so minus(null) returns a new Angle with the same value.
        double radians = angle != null ? angle.radians : 0d;
        return new Angle(this.radians - radians, false);
    }

    /**
     * The argument is in degrees, unlike minus, which takes an Angle.
     */
    public final Angle minusDegrees(double angle) {
        double radians = Math.toRadians(angle);
        return new Angle(this.radians - radians, false);
    }

    public final Angle negate() {
        return new Angle(-radians, false);
    }

    public final Angle plus(Angle angle) {
        double radians = angle != null ? angle.radians : 0d;
        return new Angle(this.radians + radians, false);
    }

    public final double sin() {
        try {
            lock.lock();
            if (sine == null) {
                sine = Math.sin(radians);
            }
            return sine;
        } finally {
            lock.unlock();
        }
    }

    public final double tan() {
        try {
            lock.lock();
            if (tangent == null) {
                tangent = Math.tan(radians);
            }
            return tangent;
        } finally {
            lock.unlock();
        }
    }

    public final Angle times(double multiplier) {
        return new Angle(radians * multiplier, false);
    }

    @Override
    public final String toString() {
        return new DegreeMinuteSecond().toString();
    }
}
