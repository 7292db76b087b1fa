/*
 * Splits the magnitude of a time value, read in hours, into whole hours, minutes and seconds, each
 * truncated, and prints them as a signed h:mm:ss text.
 */
package app.sky.text;

import android.content.Context;

import androidx.annotation.NonNull;

import app.julian.TimeMeasure;
import app.julian.TimeUnit;

import java.util.Locale;

/** Splits a time value, such as a UTC offset, into whole hours, minutes and seconds for display. */
public final class HourAngleFormatter {
    public final long hours;
    public final int minutes;
    public final int seconds;
    public final boolean negative;

    public HourAngleFormatter(Context context, TimeMeasure value) {
        negative = value.isNegative();
        double magnitude = Math.abs(value.getValue(TimeUnit.HOURS));
        hours = (long)magnitude;
        minutes = (int)(60 * magnitude - 60 * hours);
        // Because each part is truncated, 5.25 hours gives 5 hours, 15 minutes and 0 seconds.
        seconds = (int)(3600 * magnitude - (minutes * 60L + hours * 3600L));
    }

    @NonNull
    public String formatOffset(boolean forceSign) {
        // A minus sign always shows for a negative value; a plus shows only when forceSign is set.
        String sign = negative ? "-" : forceSign ? "+" : "";
        // Minutes and seconds are zero-padded to two digits and hours are not, so the result looks
        // like +5:30:00.
        return String.format(Locale.getDefault(), "%s%d:%02d:%02d", sign, hours, minutes, seconds);
    }
}
