/*
 * Map of named eclipse fields. One constructor copies params and adds the maximum instant and
 * gamma; the other records the eclipse type, centrality and maximum magnitude.
 */
package astro.ephem;

import java.util.HashMap;
import time.JulianDate;

public final class SolarEclipseParams extends HashMap<String, Object> {

    public SolarEclipseParams(final double gamma, final JulianDate time,
                              final HashMap<String, Object> params) {
        // Copied first, so the fixed keys written next replace any entries in params that have the
        // same names.
        putAll(params);
        put("maximumEclipseInstant", time);
        put("gamma", gamma);
    }

    public SolarEclipseParams(final SolarEclipseKind eclipseType,
                              final boolean central, final Double magnitude) {
        put("DATA_TYPE", "SOLAR_ECLIPSE");
        put("eclipseType", eclipseType);
        put("central", central);
        put("maximumMagnitude", magnitude);
    }
}
