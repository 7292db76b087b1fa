/*
 * Computes a correction from the supplied angle, its double and triple, and two further angles
 * that advance linearly with centuries. It uses nested SeriesMath calls seeded with 0.0844 -
 * 0.0006 times centuries.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term used by {@link OuterPlanetSearcher}.
 */
public final class UranusOppositionTerm implements OrbitSearchModel.PerturbationTerm {

    public final OuterPlanetSearcher searcher;

    public UranusOppositionTerm(OuterPlanetSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        double centuriesSquared = centuries * centuries;

        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle thriceVenusMeanAnomaly = venusMeanAnomaly.times(3);
        // The 8.51 degrees per century rate and the 207.83 start match the Earth angle in
        // NeptuneOppositionTerm.
        Angle earthAnomaly = new Angle(207.83 + 8.51 * centuries, true)
            .normalize();
        // Advances 419.96 per century from 108.84, giving 528.8 at centuries = 1 before normalize.
        Angle moonAnomaly = new Angle(108.84 + 419.96 * centuries, true)
            .normalize();

        // The moonAnomaly, earthAnomaly and triple-angle terms are cosine only, and two of them
        // have fixed coefficients. The plain-angle cosine, at -5.1221 when centuries = 0,
        // dominates.
        return SeriesMath.addCos(
            moonAnomaly, 0.2153, SeriesMath.addCos(
                earthAnomaly, 0.885, SeriesMath.addCos(
                    thriceVenusMeanAnomaly, 0.0055, SeriesMath.addCos(
                        twiceVenusMeanAnomaly, -0.0148 - centuries * 0.0013, SeriesMath.addSin(
                            twiceVenusMeanAnomaly, 0.0005 * centuries + -0.1428, SeriesMath.addCos(
                                venusMeanAnomaly, centuriesSquared * 3e-05 + (0.0104 * centuries + -5.1221), SeriesMath.addSin(
                                    venusMeanAnomaly, 0.0246 * centuries + -0.1048, 0.0844 - 0.0006 * centuries
                                )
                            )
                        )
                    )
                )
            )
        );
    }

}
