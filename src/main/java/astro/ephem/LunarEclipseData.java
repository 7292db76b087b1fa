/*
 * Packs lunar eclipse values into a string-keyed HashMap for LunarEclipseResult, always tagging
 * DATA_TYPE and eclipseType.
 */
package astro.ephem;

import java.util.HashMap;
import time.Angle;

public final class LunarEclipseData extends HashMap<String, Object> {

    public LunarEclipseData(
        EclipseType eclipseType,
        Double penumbralMagnitude,
        Double umbralMagnitude,
        Angle penumbralSemiDuration,
        Angle partialSemiDuration,
        Angle totalSemiDuration
    ) {
        put("DATA_TYPE", "LUNAR_ECLIPSE");
        put("eclipseType", eclipseType);
        // Optional values are stored only when non-null, so a missing key rather than a null entry
        // marks an absent value. eclipseType, put unconditionally above, can still map to null.
        if (penumbralMagnitude != null) {
            put("penumbralMagnitude", penumbralMagnitude);
        }
        if (umbralMagnitude != null) {
            put("umbralMagnitude", umbralMagnitude);
        }
        if (penumbralSemiDuration != null) {
            put("penumbralSemiDuration", penumbralSemiDuration);
        }
        if (partialSemiDuration != null) {
            put("partialSemiDuration", partialSemiDuration);
        }
        if (totalSemiDuration != null) {
            put("totalSemiDuration", totalSemiDuration);
        }
    }
}
