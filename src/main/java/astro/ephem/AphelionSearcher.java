/*
 * Finds the time at which stateAt, inherited from OrbitSearcher, reports the greatest distance,
 * using a step-halving climb, and rounds search indices up to half-integer values.
 */
package astro.ephem;

import ephemeris.CelestialBody;
import app.geo.Distance;
import ephemeris.BasicEphemeris;

public final class AphelionSearcher extends OrbitSearcher {

    public AphelionSearcher(
            CelestialBody body,
            BasicEphemeris ephemeris
    ) {
        super(body, ephemeris);
    }

    /**
     * Moves to the earlier or later neighbour whenever it is farther and keeps the same step; the
     * step is halved only when neither side is farther. If threshold already starts below the
     * limit, the initial estimate comes back unchanged.
     */
    @Override
    public final double refine(double initialEstimate, double threshold) {
        double bestEstimate = initialEstimate;
        Distance bestDistance = stateAt(bestEstimate);

        // Stop once the step is below one second, expressed in days
        while (threshold >= 1.1574074074074073e-05) {
            double lowerEstimate = bestEstimate - threshold;
            Distance lowerDistance = stateAt(lowerEstimate);

            if (lowerDistance.inKilometres() > bestDistance.inKilometres()) {
                bestDistance = lowerDistance;
                bestEstimate = lowerEstimate;
                continue;
            }

            double upperEstimate = bestEstimate + threshold;
            Distance upperDistance = stateAt(upperEstimate);

            if (upperDistance.inKilometres() > bestDistance.inKilometres()) {
                bestDistance = upperDistance;
                bestEstimate = upperEstimate;
                continue;
            }

            // Starting from a step of 1 day, 17 halvings bring it to about 7.6e-06, which is below
            // the limit and ends the loop.
            threshold /= 2;
        }

        return bestEstimate;
    }

    /**
     * Examples: 3.2 gives 3.5, 3.7 gives 4.5, 3.5 stays 3.5, and -1.2 gives -0.5.
     */
    @Override
    public final double ceilingIndex(double index) {
        double ceiledIndex = Math.floor(index) + 0.5;
        return ceiledIndex >= index ? ceiledIndex : ceiledIndex + 1;
    }

}
