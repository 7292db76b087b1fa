/*
 * The kind of solar eclipse that SolarEclipseProvider.getEclipseType reports.
 */
package phenomena;

public enum SolarEclipseType {
    PARTIAL, TOTAL, ANNULAR, ANNULAR_TOTAL
}
