/*
 * Carries the figures of one solar eclipse as typed fields exposed through SolarEclipseProvider.
 * The same figures go into a details map handed to EclipseDetails with the instant of maximum
 * eclipse and gamma. createDetails is static because it must run inside the super call.
 */
package app.event.model;

import phenomena.SolarEclipseProvider;
import phenomena.SolarEclipseType;

import java.util.HashMap;

public final class SolarEclipseEvent extends EclipseDetails implements SolarEclipseProvider {

    public final SolarEclipseType eclipseType;
    public final Double maximumMagnitude;
    public final boolean central;

    public SolarEclipseEvent(SolarEclipseType eclipseType, boolean central, Double maximumMagnitude,
                             JulianInstant maximumEclipseInstant, double gamma) {
        super(maximumEclipseInstant, gamma, createDetails(eclipseType, central, maximumMagnitude));
        this.eclipseType = eclipseType;
        this.central = central;
        this.maximumMagnitude = maximumMagnitude;
    }

    /**
     * central is always stored, boxed to Boolean, while maximumMagnitude is added only when
     * non-null, so the map holds three or four entries.
     */
    private static HashMap createDetails(SolarEclipseType eclipseType, boolean central, Double maximumMagnitude) {
        HashMap details = new HashMap();
        details.put("DATA_TYPE", "SOLAR_ECLIPSE");
        details.put("eclipseType", eclipseType);
        details.put("central", central);
        if (maximumMagnitude != null) {
            details.put("maximumMagnitude", maximumMagnitude);
        }
        return details;
    }

    /**
     * Prints this class's fields first, then the EclipseDetails text.
     */
    @Override
    public String toString() {
        return "SolarEclipseDetails{" +
                "eclipseType=" + eclipseType +
                ", central=" + central +
                ", maximumMagnitude=" + maximumMagnitude +
                "} " + super.toString();
    }

    @Override
    public SolarEclipseType getEclipseType() {
        return eclipseType;
    }

    @Override
    public Double getMaximumMagnitude() {
        return maximumMagnitude;
    }

    @Override
    public boolean isCentral() {
        return central;
    }
}
