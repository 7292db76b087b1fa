package astro.ephem;

/**
 * Eclipse types.
 */
public enum EclipseType2 {
    /**
     * The constants are listed in this order, so any code that relies on ordinal values depends on
     * it.
     */
    TOTAL,
    PARTIAL,
    ANNULAR,
    ANNULAR_TOTAL;
}
