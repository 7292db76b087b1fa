package astro.ephem;

/**
 * Enumeration of distinct types of eclipse.
 */
public enum EclipseType {

    /**
     * Declaration order sets ordinal values, so reordering changes ordinal-based comparisons.
     */
    TOTAL, PARTIAL, PENUMBRAL
    
}
