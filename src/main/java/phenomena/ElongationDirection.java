/*
 * The side of the Sun on which a MaxElongationProvider reports a greatest elongation.
 */
package phenomena;

public enum ElongationDirection {
    EAST, WEST, ANY
}
