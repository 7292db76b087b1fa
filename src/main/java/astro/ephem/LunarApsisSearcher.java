package astro.ephem;

import numeric.SeriesMath;
import app.util.AnglePair;
import app.geo.Angle;
import time.CalendarJulianDate;
import time.JulianDate;
import time.JulianCalendarDate;

/**
 * Model-based searcher for periodic events.
 * <p>
 * The event date is a mean-time polynomial in JDE plus a subclass-specific
 * periodic correction. This class provides the normalized argument helpers
 * and the common estimate-and-step structure.
 *
 * @see SeriesMath
 */
public abstract class LunarApsisSearcher extends IntervalSearcher {

    /**
     * Computes a normalized argument from the cycle and Julian centuries.
     */
    public static Angle solarArgument(double cycle, double centuries) {
        // Each argument reduces the cycle term modulo 360 before adding the polynomial, which
        // keeps precision at large cycle counts.
        double t2 = centuries * centuries;
        // Example: with cycle 1 and centuries 0 the argument is 364.5287911 reduced to 4.5287911,
        // plus 316.6109, giving 321.1397 degrees before angleOf.
        return SeriesMath.angleOf(
                new Angle(cycle * 364.5287911, true).normalize().getDegrees()
                        + 316.6109 - t2 * 0.0125053 - centuries * t2 * 1.48e-05,
                true);
    }

    /**
     * Computes a normalized argument from the cycle and Julian centuries.
     */
    public static Angle lunarArgument(double cycle, double centuries) {
        double t2 = centuries * centuries;
        double t3 = t2 * centuries;
        return SeriesMath.angleOf(
                centuries * t3 * 5.5e-08
                        + (new Angle(cycle * 335.9106046, true).normalize().getDegrees()
                        + 171.9179 - t2 * 0.0100383 - t3 * 1.156e-05),
                true);
    }

    /**
     * Computes a normalized argument from the cycle and Julian centuries.
     */
    public static Angle nodeArgument(double cycle, double centuries) {
        double t2 = centuries * centuries;
        return SeriesMath.angleOf(
                new Angle(cycle * 27.1577721, true).normalize().getDegrees()
                        + 347.3477 - t2 * 0.000813 - centuries * t2 * 1e-06,
                true);
    }

    /**
     * Roughly locates the event and then steps the cycle until the event is
     * the first one at or after the start of the window.
     */
    @Override
    public final SearchOutput searchBracket(JulianDate t1, JulianDate t2) {
        JulianDate.TimeScale time = JulianDate.TimeScale.TT;
        // Both bounds are read in TT, the scale eventTime returns, so the comparisons below use
        // the same scale.
        double jd0 = t1.getJulianDay(time);
        double jd1 = t2.getJulianDay(time);
        // The guess is used directly as a cycle number. Subclasses must return a cycle value here,
        // not a JDE.
        double initial_guess = initialGuess(t1);
        // cycle keeps whatever fraction the subclass returns, such as .5 for apogee. The ±1 steps
        // below keep that fraction.
        double cycle = initial_guess;
        // The same mean-date formula as eventTime without its higher terms. Example: cycle 0 gives
        // (2451534.6698 - 2451545.0)/36525 ≈ -0.000283.
        double centuries = julianCenturies(cycle);
        double approx_date = eventTime(cycle, centuries);
        double candidate_date = approx_date;
        double candidate_cycle = cycle;

        // Steps back while the previous event is still at or after jd0, and forward until one
        // reaches jd0. The correction is recomputed for every cycle tested.
        if (approx_date > jd0) {
            boolean searching = true;
            while (searching) {
                double test_cy = candidate_cycle - 1;
                centuries = julianCenturies(test_cy);
                double test_jd = eventTime(test_cy,centuries);

                // Using >= keeps an event lying exactly on jd0 as the answer.
                if (test_jd >= jd0) {
                    candidate_cycle = test_cy;
                    candidate_date = test_jd;
                } else {
                    searching = false;
                }
            }
        }
        else if (approx_date < jd0){
            boolean searching = true;
            while (searching) {
                double test_cy = candidate_cycle + 1;
                centuries = julianCenturies(test_cy);
                double test_jd = eventTime(test_cy, centuries);

                if (test_jd >= jd0) {
                    candidate_cycle = test_cy;
                    candidate_date = test_jd;
                    searching = false;
                } else {
                    // The cycle moves forward even on a miss, so the next pass tests the following
                    // event.
                    candidate_cycle = test_cy;
                }
            }
        }

        // A candidate outside [jd0, jd1] is reported as failure. The sweep in findCrossing then
        // tries the next window.
        if (!(candidate_date >= jd0 && candidate_date <= jd1)) {
            return new SearchResult<>(SearchStatus.UNSUCCESSFUL, null);
        }

        // The result keeps the same date kind as t1.
        JulianDate instant = t1 instanceof JulianCalendarDate ?
                new JulianCalendarDate(candidate_date) :
                new CalendarJulianDate(time, candidate_date);

        // No extra data goes with an apsis result, so the second element is null.
        AnglePair result = new AnglePair(instant, null);
        return new SearchResult<>(SearchStatus.SUCCESSFUL, result);
    }

    /**
     * Returns the maximum allowed long-search step in days.
     */
    @Override
    public final double maxStep() {
        // A window of 20 days is shorter than the 27.55-day cycle, so at most one event falls in
        // each window.
        return 20.0;
    }

    /**
     * Julian centuries from J2000 of the mean event date of the cycle.
     */
    public final double julianCenturies(double cycle) {
        // The mean date omits the polynomial terms and the correction. Example: cycle 1 gives
        // (2451562.22434989 - 2451545.0) / 36525 ≈ 0.000472.
        double base_jd = 27.55454989 * cycle + 2451534.6698;
        return (base_jd - 2451545.0) / 36525.0;
    }

    /**
     * Must return a cycle count, not a date. Perigee returns whole numbers and apogee returns
     * values ending in .5.
     */
    public abstract double initialGuess(JulianDate time);

    /**
     * Returns days to add to the mean date. It is evaluated again for every cycle searchBracket
     * tests.
     */
    public abstract double correction(double cycle, double centuries);

    /**
     * Builds the event JDE from the mean-time polynomial and correction.
     */
    public final double eventTime(double cycle, double centuries) {
        double centuries_squared = centuries * centuries;
        double centuries_cubed = centuries_squared * centuries;
        // Mean date of the cycle: a 27.55454989-day step per cycle plus small polynomial terms in
        // the centuries.
        double mean_date = 2451534.6698
                + 27.55454989 * cycle
                - 0.0006691 * centuries_squared
                - 0.0000010980 * centuries_cubed
                + 0.0000000052 * centuries_cubed * centuries;
        double eclipse_date = mean_date + correction(cycle, centuries);
        return eclipse_date;
    }
}
