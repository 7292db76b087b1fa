/*
 * Breaks an angle's magnitude into whole degrees, whole minutes and the remaining seconds, keeps
 * the sign apart, and prints the parts as a signed degree-minute-second text.
 */
package app.sky.text;

import androidx.annotation.NonNull;

import measure.Angle;

import java.util.Locale;

/** Splits an angle into degrees, minutes and seconds for display. */
public final class DegreeAngle {
    public final long degrees;
    public final int minutes;
    public final double minutesFraction;
    public final double seconds;
    public final boolean negative;

    public DegreeAngle(Angle value) {
        negative = value.isNegative();
        double magnitude = Math.abs(value.getDegrees());
        degrees = (long)magnitude;
        minutesFraction = 60 * magnitude - 60 * degrees;
        minutes = (int)minutesFraction;
        // Seconds keep their fraction: 12.515625 degrees gives degrees 12, minutesFraction
        // 30.9375, minutes 30 and seconds 56.25.
        seconds = 3600 * magnitude - (minutes * 60L + degrees * 3600L);
    }

    public String format() {
        // Flooring to tenths keeps 59.96 seconds at 59.9 rather than rounding it up to 60.0.
        String absoluteFormat = String.format(Locale.getDefault(), "%d° %d' %.1f\"", degrees, minutes, Math.floor(seconds * 10) / 10);
        return (negative ? "-" : "") + absoluteFormat;
    }

    @NonNull
    @Override
    public String toString() {
        return format();
    }
}
