package astro.ephem;

import time.JulianDate;

/**
 * Skeleton class for celestial-event solvers that search within a user-supplied interval.
 *
 * <p>{@link #findCrossing(JulianDate, JulianDate)} splits the requested range
 * {@code [t1, t2]} into windows no wider than {@link #maxStep()} and hands
 * them in order to {@link #searchBracket(JulianDate, JulianDate)} until one
 * is not {@link SearchStatus#UNSUCCESSFUL unsuccessful} or the end of the
 * range is reached.
 */
public abstract class IntervalSearcher
        implements Searcher {
    /**
     * Maximum time span in days covered by one window in
     * {@link #findCrossing(JulianDate, JulianDate)}.
     *
     * @see #searchBracket(JulianDate, JulianDate)
     */
    public abstract double maxStep();

    /**
     * Searches a single window.
     *
     * @param t1 interval start
     * @param t2 interval end
     * @return search result for the window
     */
    public abstract SearchOutput searchBracket(JulianDate t1,
                                               JulianDate t2);

    /**
     * Sweeps the requested interval in windows and delegates each window to
     * {@link #searchBracket(JulianDate, JulianDate)}.
     */
    public final SearchOutput findCrossing(JulianDate t1,
                                           JulianDate t2) {
        JulianDate.TimeScale time = JulianDate.TimeScale.TT;
        // Reversed bounds are swapped, so the sweep always runs forward in time.
        if (t1.getJulianDay(time) > t2.getJulianDay(time)) {
            JulianDate temp = t1;
            t1 = t2;
            t2 = temp;
        }
        // A range no wider than one step is searched as a single window.
        boolean onestep = Math.abs(
                t2.getJulianDay(time) - t1.getJulianDay(time)) <= maxStep();
        if (onestep) {
            return searchBracket(t1, t2);
        }

        JulianDate carry = t1.add(time, maxStep());
        SearchOutput result = searchBracket(t1, carry);

        // The loop stops at the first result that is not UNSUCCESSFUL. Otherwise it returns the
        // last window's failure.
        while (((SearchResult) result).first ==
                SearchStatus.UNSUCCESSFUL &&
                !(julianDay(carry) >=
                        t2.getJulianDay(time))) {
            boolean islast = Math.abs(
                    t2.getJulianDay(time) - carry.getJulianDay(time)) <= maxStep();
            // The last window is cut to end exactly at t2, so no window runs past the range.
            JulianDate next = islast ?
                    t2 :
                    carry.add(time, maxStep());
            result = searchBracket(carry, next);
            // Neighbouring windows share their boundary instant, so an event exactly on it can be
            // seen by both windows.
            carry = next;
        }
        return result;
    }

    /**
     * Returns the TT Julian Day of a date.
     */
    public static double julianDay(JulianDate t) {
        return t.getJulianDay(JulianDate.TimeScale.TT);
    }
}
