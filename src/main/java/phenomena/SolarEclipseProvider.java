package phenomena;

import eclipse.EclipseSummary;

/**
 * Details of a solar eclipse.
 */
public interface SolarEclipseProvider extends EclipseSummary {
    SolarEclipseType getEclipseType();

    Double getMaximumMagnitude();

    /**
     * Whether the axis of the Moon's shadow meets the Earth.
     */
    boolean isCentral();
}
