package time;

import java.util.Locale;

/**
 * An immutable signed amount of time in hours: a UT offset, Delta T, a time of day, a sidereal
 * time or a duration. value and hours are the same number.
 */
public class Angle {
    public final double value;
    public final double hours;

    public Angle() {
        this(0.0);
    }

    public Angle(double hours) {
        this.value = hours;
        this.hours = hours;
    }

    public Angle(Angle copy) {
        this(copy.value);
    }

    /**
     * Reduced into [0, 24) hours.
     */
    public final Angle normalize() {
        // Using floor keeps negative input in range: -1 gives 23, and 25 gives 1.
        double h = value - 24.0 * Math.floor(value / 24.0);
        // For a tiny negative value, value plus 24 can round to exactly 24.0, so that case wraps
        // to 0.
        return new Angle(h >= 24.0 ? h - 24.0 : h);
    }

    public final Angle normalized() {
        return normalize();
    }

    public final Angle add(double hours) {
        return new Angle(value + hours);
    }

    public final Angle plus(double hours) {
        return add(hours);
    }

    public final Angle addHours(double hours) {
        return add(hours);
    }

    /**
     * Shifts a Greenwich time to a place the given number of hours east (longitude / 15).
     */
    public final Angle atLongitude(double hours) {
        return add(hours);
    }

    public final Angle toAngle() {
        return new Angle(this);
    }

    /**
     * Prints +h:mm:ss or -h:mm:ss, the seconds rounded.
     */
    @Override
    public String toString() {
        // Rounding is done once on the total seconds, so 59.6 s carries into the minute instead of
        // printing :60.
        long seconds = Math.round(Math.abs(value) * 3600.0);
        return String.format(Locale.ROOT, "%s%d:%02d:%02d", value < 0 ? "-" : "+",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
