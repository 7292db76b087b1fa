package astronomy;

import app.event.model.Angle;
import app.event.model.Distance;
import bodies.CelestialBody;

/**
 * An object in the sky that holds a {@link CelestialBody}.
 *
 */
public interface SkyObject extends Comparable<SkyObject> {
    /**
     * Ordering comes from Comparable; the properties below describe the body's current position.
     */
    CelestialBody getItem();
    boolean isVisible();
    double getDistance();
    Angle getEquatorial();
    Angle getTopocentric();
    Distance getHorizontal();
}
