package astro.ephem;

import time.JulianDate;

/**
 * Finds the first event between two dates.
 */
public interface Searcher {
    SearchOutput findCrossing(JulianDate t1, JulianDate t2);

    /**
     * The interval searchers here return 1.1 and SolarLongitudeSearcher returns 150.
     */
    double maxStep();
}
