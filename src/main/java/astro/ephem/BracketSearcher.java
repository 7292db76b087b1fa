package astro.ephem;

import time.JulianDate;

/**
 * Skeleton for bracket-oriented searchers.
 * <p>
 * The whole window is classified first. Unless that gives a final result or
 * shows that the window holds no event, the window is halved repeatedly,
 * keeping the half that holds the event, until it is shorter than a tenth
 * of a second.
 */
public abstract class BracketSearcher extends IntervalSearcher {

    /**
     * Classifies a time window.
     */
    public abstract SearchOutcome classify(JulianDate t1, JulianDate t2);

    @Override
    public final SearchOutput searchBracket(
            JulianDate t1,
            JulianDate t2) {

        JulianDate.TimeScale time = JulianDate.TimeScale.TT;
        SearchOutcome result = classify(t1, t2);
        int status = result.kind;
        // kind 3 is a final result, kind 2 a window without the event
        if (status != 3 && status != 2) {
            double jd1 = t2.getJulianDay(time);
            double jd0 = t1.getJulianDay(time);

            // 0.1 is in seconds, because the day difference is multiplied by 86400.
            while (Math.abs(jd1 - jd0) * 86400.0 >= 0.1) {
                JulianDate tmid = t1.add(time,
                        (t2.getJulianDay(time) - t1.getJulianDay(time)) / 2.0);

                // Only the first half is classified. Kind 2 moves on to the second half, and any
                // other kind keeps the first half.
                SearchOutcome firstHalf = classify(t1, tmid);
                int first_status = firstHalf.kind;
                if (first_status == 3) {
                    return firstHalf;
                }
                if (first_status == 2) {
                    t1 = tmid;
                } else {
                    t2 = tmid;
                }
                jd1 = julianDay(t2);
                jd0 = julianDay(t1);
            }

            // If the window shrinks below a tenth of a second without a kind-3 outcome, the search
            // reports failure, not the last bracket.
            return new SearchResult<>(SearchStatus.UNSUCCESSFUL, null);
        }
        return result;
    }
}
