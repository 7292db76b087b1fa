package frame;

/**
 * The frames SkyProjector converts between; the name is the reference system's id.
 */
public enum FrameType {
    /**
     * A constant's name must match the reference system's id, so renaming a constant changes which
     * frame it names.
     */
    MEAN_EQUATOR_OF_DATE, TRUE_EQUATOR_OF_DATE, MEAN_ECLIPTIC_OF_DATE, TRUE_ECLIPTIC_OF_DATE
}
