/*
 * Holds a lunar eclipse's type, magnitudes and semi-durations as public fields, and also hands the
 * same values to EclipseBase, together with time and gamma, as a LunarEclipseData map.
 */
package astro.ephem;

import time.JulianDate;
import time.Angle;

public final class LunarEclipseResult extends EclipseBase {

    public final EclipseType eclipseType;

    public final Double penumbralMagnitude;

    public final Double umbralMagnitude;

    public final Angle penumbralSemiDuration;

    public final Angle partialSemiDuration;

    public final Angle totalSemiDuration;

    public LunarEclipseResult(
        EclipseType eclipseType,
        Double penumbralMagnitude,
        Double umbralMagnitude,
        Angle penumbralSemiDuration,
        Angle partialSemiDuration,
        Angle totalSemiDuration,
        JulianDate time,
        double gamma
    ) {
        // Java requires the super call to come first, so the map is built from the constructor
        // arguments. The fields assigned after it hold the same references, with nulls kept as
        // fields but dropped from the map.
        super(gamma, time, new LunarEclipseData(
            eclipseType,
            penumbralMagnitude,
            umbralMagnitude,
            penumbralSemiDuration,
            partialSemiDuration,
            totalSemiDuration
        ));
        this.eclipseType = eclipseType;
        this.penumbralMagnitude = penumbralMagnitude;
        this.umbralMagnitude = umbralMagnitude;
        this.penumbralSemiDuration = penumbralSemiDuration;
        this.partialSemiDuration = partialSemiDuration;
        this.totalSemiDuration = totalSemiDuration;
    }

}
