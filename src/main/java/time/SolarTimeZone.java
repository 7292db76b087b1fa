/*
 * A fixed-offset TimeZone for local mean time that never observes daylight saving; its millisecond
 * offset comes from a longitude or is given directly. Zones compare equal and hash by offset
 * alone. Display names come from string resources when a formatter is present, and from fixed
 * English text otherwise.
 */
package time;

import com.dalritix.skywheel.R;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.sky.text.SkyTextFormatter;

import measure.Angle;

public final class SolarTimeZone extends TimeZone {
    public final Formattable context;
    public int offset;

    // One degree of longitude is four minutes (240000 ms) of mean solar time.
    public SolarTimeZone(Angle angle, Formattable formattable) {
        // A null angle gives offset 0. Fifteen degrees gives 3600000 ms, one hour, and negative
        // degrees give negative offsets.
        this(((int)((angle == null ? 0.0 : angle.getDegrees()) * 240000.0)), formattable);
    }

    public SolarTimeZone(int offsetMillis, Formattable formattable) {
        this.offset = offsetMillis;
        this.context = formattable;
    }

    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        // The formatter is not compared, so two zones with the same offset and different
        // formatters are equal.
        return object != null && SolarTimeZone.class == object.getClass() && this.offset == ((SolarTimeZone)object).offset;
    }

    @Override
    public final String getDisplayName(boolean daylight, int style, Locale locale) {
        Formattable formattable = this.context;
        if(formattable == null) {
            // Style 0 is TimeZone.SHORT; any other style gets the long name.
            return style == 0 ? "LMT" : "Local Mean Time";
        }
        // The cast requires the Formattable to be a SkyTextFormatter.
        SkyTextFormatter formatter = (SkyTextFormatter)formattable;
        return style == 0 ? formatter.context.getString(R.string.tz_lmt_display_short) : formatter.context.getString(R.string.tz_lmt_display_long);
    }

    @Override
    public final String getID() {
        return "LMT";
    }

    @Override
    public final int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
        // The date is ignored, so every instant gets the same offset.
        return this.offset;
    }

    @Override
    public final int getRawOffset() {
        return this.offset;
    }

    @Override
    public final boolean hasSameRules(TimeZone other) {
        return other instanceof SolarTimeZone && this.offset == ((SolarTimeZone)other).offset;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.offset).hashCode();
    }

    @Override
    public final boolean inDaylightTime(Date date) {
        return false;
    }

    @Override
    public final void setRawOffset(int offsetMillis) {
        this.offset = offsetMillis;
    }

    @Override
    public final boolean useDaylightTime() {
        return false;
    }
}
