package observer;

import measure.Angle;

/**
 * Gives the obliquity of the ecliptic for an observer's instant (implemented by EclipticCalculator).
 */
public interface ObserverSettings {
    /**
     * The obliquity as a measure.Angle, whose getValue is in radians.
     */
    Angle computeObliquity();
}
