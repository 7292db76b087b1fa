package astro.ephem;

import astronomy2.DateTime;
import astronomy2.Duration;

/**
 * Keeps the typed eclipse fields and also passes the same values as a map to the base class.
 */
public final class LunarEclipseResult extends EclipseBase {

    public final EclipseType eclipseType;

    public final Double penumbralMagnitude;

    public final Double umbralMagnitude;

    public final Duration penumbralSemiDuration;

    public final Duration partialSemiDuration;

    public final Duration totalSemiDuration;

    public LunarEclipseResult(
        EclipseType eclipseType,
        Double penumbralMagnitude,
        Double umbralMagnitude,
        Duration penumbralSemiDuration,
        Duration partialSemiDuration,
        Duration totalSemiDuration,
        DateTime time,
        double gamma
    ) {
        // Nulls here are dropped from the map but kept as null fields below.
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
