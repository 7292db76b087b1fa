/*
 * Computes the Venus correction that PlanetSearcher hands to its OrbitSearchModel. It uses nested
 * SeriesMath cosine and sine calls on one to three times the supplied angle, with coefficients
 * quadratic in centuries.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term for the Venus search model.
 */
public final class VenusPerturbationB implements OrbitSearchModel.PerturbationTerm {

    public final PlanetSearcher planetSearcher;

    public VenusPerturbationB(PlanetSearcher planetSearcher) {
        this.planetSearcher = planetSearcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        double centuriesSquared = centuries * centuries;

        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle thriceVenusMeanAnomaly = venusMeanAnomaly.times(3);

        // This helper, the next one and the one defined below scale centuries squared by 1e-05,
        // 3e-05 and 2e-05; at centuries = 2 they are 0.00004, 0.00012 and 0.00008.
        double smallQuadraticTerm = 1e-05 * centuriesSquared;
        double quadraticTerm = 3e-05 * centuriesSquared;
        // firstTerm seeds the chain: the plain-angle sine, with coefficient 4.1991 at centuries =
        // 0, on top of 0.0099.
        double firstTerm = SeriesMath.addSin(
            venusMeanAnomaly, 4.1991 - 0.0121 * centuries - quadraticTerm, 0.0099 - 0.0002 * centuries - smallQuadraticTerm
        );
        double mediumQuadraticTerm = centuriesSquared * 2e-05;

        return SeriesMath.addCos(
            thriceVenusMeanAnomaly, 0.0004 * centuries + 0.0031, SeriesMath.addSin(
                thriceVenusMeanAnomaly, 0.0232 - 0.0005 * centuries - smallQuadraticTerm, SeriesMath.addCos(
                    twiceVenusMeanAnomaly, 0.0025 * centuries + 0.0063 - mediumQuadraticTerm, SeriesMath.addSin(
                        twiceVenusMeanAnomaly, 0.25 - 0.0028 * centuries - quadraticTerm, SeriesMath.addCos(
                            venusMeanAnomaly, 0.0102 * centuries + -0.6095 - mediumQuadraticTerm, firstTerm
                        )
                    )
                )
            )
        );
    }

}
