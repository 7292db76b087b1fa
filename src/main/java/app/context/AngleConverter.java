package app.context;

import app.event.model.TimeInterval;
import app.julian.TimeUnit;

/**
 * Makes angles and time intervals from plain numbers, and parses numbers typed or stored as text.
 * (The constructor's int is unused.)
 */
public class AngleConverter {

    public AngleConverter() {
    }

    public AngleConverter(int unused) {
    }

    /**
     * True when the text is a finite decimal number.
     */
    public static boolean isNumber(String text) {
        if (text == null) {
            return false;
        }
        try {
            double value = Double.parseDouble(text.trim());
            // "NaN" and "Infinity" parse but are rejected here; surrounding spaces are allowed.
            return !Double.isNaN(value) && !Double.isInfinite(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isParsable(String text) {
        return isNumber(text);
    }

    public static double toDouble(String text) {
        // Throws NumberFormatException for non-numeric text and NullPointerException for null;
        // unlike isNumber, this returns "NaN" and "Infinity" as numbers.
        return Double.parseDouble(text.trim());
    }

    public double parseDegrees(String text) {
        // Returns the number as is, with no unit conversion.
        return toDouble(text);
    }

    public static app.event.model.Angle fromDegrees(double degrees) {
        // The flag true marks degrees; CachedEvent passes false with a radian value.
        return new app.event.model.Angle(new app.geo.Angle(degrees, true));
    }

    public static app.event.model.Angle toAngle(double degrees) {
        return fromDegrees(degrees);
    }

    public app.geo.Angle ofDegrees(double degrees) {
        return new app.geo.Angle(degrees, true);
    }

    public static TimeInterval toInterval(double value, TimeUnit unit) {
        return new TimeInterval(TimeInterval.toBaseUnits(value, unit));
    }
}
