package phenomena;

import app.julian.TimeMeasure;
import eclipse.EclipseSummary;

/**
 * Details of a lunar eclipse; a magnitude or semi-duration the eclipse does not have is null.
 */
public interface LunarEclipseProvider extends EclipseSummary {
    LunarEclipseType getEclipseType();

    Double getPenumbralMagnitude();

    Double getUmbralMagnitude();

    /**
     * Each is half the length of one phase. A phase the eclipse lacks, such as totality in a
     * partial eclipse, gives null.
     */
    TimeMeasure getPenumbralSemiDuration();

    TimeMeasure getPartialSemiDuration();

    TimeMeasure getTotalSemiDuration();
}
