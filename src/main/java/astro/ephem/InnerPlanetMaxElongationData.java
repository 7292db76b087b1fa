/*
 * Records a greatest-elongation result: the angle and its direction are kept as public fields and
 * also placed in a keyed map given to the superclass constructor, in the same pattern as
 * InnerPlanetConjunctionData.
 */
package astro.ephem;

import app.geo.Angle;
import java.util.HashMap;
import map.lifecycle.Matrix4x4;

/**
 * Contains the data for an elongation event of an inner planet.
 */
public final class InnerPlanetMaxElongationData extends Matrix4x4 {

    public final Angle elongationAngle;
    public final Direction elongationDirection;

    public InnerPlanetMaxElongationData(final Angle elongationAngle, final Direction elongationDirection) {
        super(createData(elongationAngle, elongationDirection));
        this.elongationAngle = elongationAngle;
        this.elongationDirection = elongationDirection;
    }

    /**
     * Builds the superclass map with a fixed DATA_TYPE tag and one entry per field; the keys are
     * plain strings, so any lookup must use exactly the spellings written here.
     */
    private static HashMap<String, Object> createData(final Angle elongationAngle, final Direction elongationDirection) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("DATA_TYPE", "INNER_PLANET_MAX_ELONGATION");
        map.put("ELONGATION_ANGLE", elongationAngle);
        map.put("ELONGATION_DIRECTION", elongationDirection);
        return map;
    }
}
