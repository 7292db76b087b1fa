/*
 * Carries the figures of one lunar eclipse in two forms: typed public fields read through the
 * LunarEclipseProvider getters, and a details map passed to EclipseDetails with the instant of
 * maximum eclipse and gamma. createDetails is static because it runs inside the super call, before
 * any instance field is set. Magnitudes and semi-durations may be null; they stay null in the
 * fields and are left out of the map.
 */
package app.event.model;

import app.julian.TimeMeasure;
import phenomena.LunarEclipseProvider;
import phenomena.LunarEclipseType;

import java.util.HashMap;

public final class LunarEclipseEvent extends EclipseDetails implements LunarEclipseProvider {

    public final LunarEclipseType eclipseType;
    /**
     * Boxed so that null can stand for a magnitude that was not given; the getters return it
     * unchanged.
     */
    public final Double penumbralMagnitude, umbralMagnitude;
    public final TimeMeasure penumbralSemiDuration, partialSemiDuration, totalSemiDuration;

    public LunarEclipseEvent(LunarEclipseType eclipseType, Double penumbralMagnitude, Double umbralMagnitude,
                             TimeInterval penumbralSemiDuration, TimeInterval partialSemiDuration,
                             TimeInterval totalSemiDuration, JulianInstant maximumEclipseInstant, double gamma) {
        super(maximumEclipseInstant, gamma, createDetails(eclipseType, penumbralMagnitude, umbralMagnitude,
                penumbralSemiDuration, partialSemiDuration, totalSemiDuration));
        this.eclipseType = eclipseType;
        this.penumbralMagnitude = penumbralMagnitude;
        this.umbralMagnitude = umbralMagnitude;
        this.penumbralSemiDuration = penumbralSemiDuration;
        this.partialSemiDuration = partialSemiDuration;
        this.totalSemiDuration = totalSemiDuration;
    }

    /**
     * Only the DATA_TYPE tag and eclipseType are always present, even when eclipseType is null.
     * Every other key appears only when its argument is non-null, so a reader of the map should
     * treat a missing key like a null field. For example, arguments with a penumbral magnitude and
     * a penumbral semi-duration but nulls elsewhere give a map of four entries.
     */
    private static HashMap createDetails(LunarEclipseType eclipseType, Double penumbralMagnitude,
                                         Double umbralMagnitude, TimeInterval penumbralSemiDuration,
                                         TimeInterval partialSemiDuration, TimeInterval totalSemiDuration) {
        HashMap details = new HashMap();
        details.put("DATA_TYPE", "LUNAR_ECLIPSE");
        details.put("eclipseType", eclipseType);
        if (penumbralMagnitude != null) {
            details.put("penumbralMagnitude", penumbralMagnitude);
        }
        if (umbralMagnitude != null) {
            details.put("umbralMagnitude", umbralMagnitude);
        }
        if (penumbralSemiDuration != null) {
            details.put("penumbralSemiDuration", penumbralSemiDuration);
        }
        if (partialSemiDuration != null) {
            details.put("partialSemiDuration", partialSemiDuration);
        }
        if (totalSemiDuration != null) {
            details.put("totalSemiDuration", totalSemiDuration);
        }
        return details;
    }

    @Override
    public LunarEclipseType getEclipseType() {
        return eclipseType;
    }

    @Override
    public TimeMeasure getPenumbralSemiDuration() {
        return penumbralSemiDuration;
    }

    @Override
    public TimeMeasure getPartialSemiDuration() {
        return partialSemiDuration;
    }

    @Override
    public Double getUmbralMagnitude() {
        return umbralMagnitude;
    }

    @Override
    public TimeMeasure getTotalSemiDuration() {
        return totalSemiDuration;
    }

    @Override
    public Double getPenumbralMagnitude() {
        return penumbralMagnitude;
    }

    /**
     * Prints this class's fields first, then appends the EclipseDetails text after the closing
     * brace.
     */
    @Override
    public String toString() {
        return "LunarEclipseDetails{" +
                "eclipseType=" + eclipseType +
                ", penumbralMagnitude=" + penumbralMagnitude +
                ", umbralMagnitude=" + umbralMagnitude +
                ", penumbralSemiDuration=" + penumbralSemiDuration +
                ", partialSemiDuration=" + partialSemiDuration +
                ", totalSemiDuration=" + totalSemiDuration +
                "} " + super.toString();
    }
}
