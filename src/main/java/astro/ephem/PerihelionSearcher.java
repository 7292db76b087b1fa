package astro.ephem;

import ephemeris.CelestialBody;
import app.geo.Distance;
import ephemeris.BasicEphemeris;

/**
 * Orbit searcher that refines each approximate event date to the time of the
 * smallest distance between the body and the Sun.
 * <p>
 * The step starts at the searcher's refinement step and is halved whenever
 * neither neighbour improves the distance.
 */
public final class PerihelionSearcher extends OrbitSearcher {

    public PerihelionSearcher(CelestialBody item, BasicEphemeris eph) {
        super(item, eph);
    }


    /**
     * Refines the extremum position by scanning around the initial estimate.
     * <p>
     * The algorithm tests nearby times and moves to the best local improvement
     * (the smallest distance from the Sun). It stops when the step size falls
     * below one second expressed in days.
     */
    @Override
    public final double refine(double initial_guess, double acc) {
        // The search walks one step at a time from the estimate, so it stops at the nearest local
        // minimum of the distance, not necessarily the global one.
        double t = initial_guess;
        // acc is the first step in days. If it is already below one second, the loop never runs
        // and initial_guess comes back unchanged.
        double step = acc;
        // Each pass calls stateAt once or twice, so the cost grows with the number of passes.
        Distance best_d = stateAt(t);

        // one second in days
        while (step >= 1.1574074074074073e-05) {
            boolean improved = false;
            // The earlier neighbour is tried first, and the later one only when it fails. On a
            // tie, neither neighbour counts as an improvement.
            double candidate_t = t - step;
            Distance candidate_d = stateAt(candidate_t);

            if (candidate_d.inKilometres() < best_d.inKilometres()) {
                best_d = candidate_d;
                t = candidate_t;
                improved = true;
            } else {
                candidate_t = t + step;
                candidate_d = stateAt(candidate_t);
                if (candidate_d.inKilometres() < best_d.inKilometres()) {
                    best_d = candidate_d;
                    t = candidate_t;
                    improved = true;
                }
            }

            // The step is halved only when neither side is closer. A run of successful moves
            // therefore keeps the step, which can carry t far from the estimate.
            if (!improved) {
                // Halving from acc reaches the one-second limit after about log2(acc * 86400)
                // misses.
                step /= 2.0;
            }
        }
        return t;
    }

    /** Returns the smallest whole number not below {@code x}. */
    @Override
    public final double ceilingIndex(double x) {
        // For x = 2.3 this gives 3.0, and for x = -2.3 it gives -2.0. Whole numbers come back
        // unchanged.
        double fx = Math.floor(x);
        // fx >= x holds only when x is already whole. For NaN the test fails, and NaN + 1 stays
        // NaN.
        if (fx >= x) {
            return fx;
        } else {
            return fx + 1;
        }
    }
}
