/*
 * Computes the Mercury correction that PlanetSearcher hands to its OrbitSearchModel. positionAt
 * calls evaluate with its current orbital angle and with centuries equal to rate times julianDays
 * over 36525, then adds the result to its linear estimate. The value comes from nested SeriesMath
 * cosine and sine calls on one to five times the given angle.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term for the Mercury search model.
 */
public final class MercuryPerturbationC implements OrbitSearchModel.PerturbationTerm {

    public final PlanetSearcher planetSearcher;

    public MercuryPerturbationC(PlanetSearcher planetSearcher) {
        this.planetSearcher = planetSearcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        double centuriesSquared = centuries * centuries;

        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle thriceVenusMeanAnomaly = venusMeanAnomaly.times(3);
        Angle quarticVenusMeanAnomaly = venusMeanAnomaly.times(4);
        Angle quinticVenusMeanAnomaly = venusMeanAnomaly.times(5);

        // linearTerm enters with a minus sign in the seed and in the fivefold terms, but with a
        // plus sign in the threefold cosine. At centuries = 1 these helpers are 0.0002 and
        // 0.00003.
        double linearTerm = 0.0002 * centuries;
        double quadraticTerm = 3e-05 * centuriesSquared;
        // firstTerm is the innermost seed: a sine term in the plain angle built on top of -0.0548
        // - linearTerm.
        double firstTerm = SeriesMath.addSin(
            venusMeanAnomaly, 7.3894 - 0.01 * centuries - quadraticTerm, -0.0548 - linearTerm
        );
        // Shared by the fourfold cosine, twofold sine and plain cosine coefficients.
        double smallQuadraticTerm = 1e-05 * centuriesSquared;

        return SeriesMath.addCos(
            quinticVenusMeanAnomaly, 0.0173 - linearTerm, SeriesMath.addSin(
                quinticVenusMeanAnomaly, -0.0122 - linearTerm, SeriesMath.addCos(
                    quarticVenusMeanAnomaly, 0.0734 - 0.0004 * centuries - smallQuadraticTerm, SeriesMath.addSin(
                        quarticVenusMeanAnomaly, -0.0128 - 0.0008 * centuries, SeriesMath.addCos(
                            thriceVenusMeanAnomaly, 0.2758 + linearTerm - centuriesSquared * 2e-05, SeriesMath.addSin(
                                thriceVenusMeanAnomaly, 0.077 - 0.0026 * centuries, SeriesMath.addCos(
                                    twiceVenusMeanAnomaly, 0.0039 * centuries + 0.9666 - quadraticTerm, SeriesMath.addSin(
                                        twiceVenusMeanAnomaly, 0.8383 - 0.0064 * centuries - smallQuadraticTerm, SeriesMath.addCos(
                                            venusMeanAnomaly, 0.0197 * centuries + 3.22 - smallQuadraticTerm, firstTerm
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        );
    }

}
