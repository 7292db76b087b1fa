package astro.ephem;

import app.util.AnglePair;
import time.JulianDate;

/**
 * Combines two searchers and returns the earlier event found in a window.
 */
public final class CombinedSearcher extends IntervalSearcher {

    /**
     * The first wrapped searcher.
     */
    public final IntervalSearcher first;

    /**
     * The second wrapped searcher.
     */
    public final IntervalSearcher second;

    /**
     * Smaller of the two searchers' window widths.
     */
    public final double window;

    /**
     * Builds the combiner from two searchers, using the smaller of their
     * window widths.
     */
    public CombinedSearcher(ModelSearcher first,
                            ModelSearcher second) {
        // Only ModelSearcher instances are accepted, but they are stored under the general type.
        this.first = first;
        this.second = second;
        // Using the smaller width keeps each window within both searchers' own limits.
        this.window = Math.min(first.maxStep(), second.maxStep());
    }

    /**
     * Returns the combined window width required by the wrapped searchers.
     */
    @Override
    public final double maxStep() {
        return window;
    }

    /**
     * Searches the window using both wrapped searchers and keeps the earlier event.
     *
     * @param t1 interval start
     * @param t2 interval end
     * @return earlier successful result, or the second searcher's result
     */
    @Override
    public final SearchOutput searchBracket(
            JulianDate t1, JulianDate t2) {

        // Both searchers always run, even when the first succeeds.
        SearchOutput rep1 = first.searchBracket(t1, t2);
        SearchOutput rep2 = second.searchBracket(t1, t2);

        SearchResult result1 = (SearchResult) rep1;
        SearchStatus status1 = (SearchStatus) result1.first;

        if (status1 == SearchStatus.SUCCESSFUL) {
            SearchResult result2 = (SearchResult) rep2;
            SearchStatus status2 = (SearchStatus) result2.first;
            // If only the first searcher succeeds, its result is returned.
            if (status2 != SearchStatus.SUCCESSFUL) return rep1;

            AnglePair report1 = (AnglePair) result1.second;
            AnglePair report2 = (AnglePair) result2.second;
            // On equal times the strict less-than picks the second searcher's result. This cast
            // assumes both payload times are JulianDate.
            return julianDay((JulianDate) report1.first) <
                    julianDay((JulianDate) report2.first) ?
                    rep1 :
                    rep2;
        } else {
            // When the first searcher fails, the second searcher's result is returned as is,
            // whether it succeeded or failed.
            return rep2;
        }
    }
}
