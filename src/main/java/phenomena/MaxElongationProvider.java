package phenomena;

import measure.Angle;

/**
 * Details of a greatest elongation of an inner planet.
 */
public interface MaxElongationProvider {
    /**
     * The largest angular distance from the Sun; getElongationDirection gives its side.
     */
    Angle getElongationAngle();

    ElongationDirection getElongationDirection();
}
