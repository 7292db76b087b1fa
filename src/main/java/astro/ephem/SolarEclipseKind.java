/*
 * Four kinds; EclipseEvent copies the chosen one into its model parameters.
 */
package astro.ephem;

/**
 * Eclipse types.
 */
public enum SolarEclipseKind {
    TOTAL,
    PARTIAL,
    ANNULAR,
    ANNULAR_TOTAL;
}
