/*
 * The kind of lunar eclipse that LunarEclipseProvider.getEclipseType reports.
 */
package phenomena;

public enum LunarEclipseType {
    PENUMBRAL, PARTIAL, TOTAL
}
