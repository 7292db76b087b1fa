/*
 * Computes a correction from the supplied angle and its double, plus two angles that advance
 * linearly with centuries, through nested SeriesMath calls whose coefficients depend on centuries.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term used by {@link OuterPlanetSearcher}.
 */
public final class NeptuneOppositionTerm implements OrbitSearchModel.PerturbationTerm {

    public final OuterPlanetSearcher searcher;

    public NeptuneOppositionTerm(OuterPlanetSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle earthAnomaly = new Angle(207.83 + 8.51 * centuries, true)
            .normalize();
        // Advances 209.98 per century, so centuries = 1 gives 486.72 before normalize.
        Angle saturnAnomaly = new Angle(276.74 + 209.98 * centuries, true)
            .normalize();

        double quadraticTerm = centuries * centuries * 1e-05;

        // The earthAnomaly cosine, scaled by 0.5964, is subtracted from the inner chain before the
        // outer saturnAnomaly term takes that result as its running total.
        return SeriesMath.addCos(
            saturnAnomaly, 0.0728, SeriesMath.addCos(
                twiceVenusMeanAnomaly, 0.0037 - 0.0003 * centuries, SeriesMath.addSin(
                    twiceVenusMeanAnomaly, -0.0082 - 0.0002 * centuries + quadraticTerm, SeriesMath.addCos(
                        venusMeanAnomaly, centuries * 0.0037 + 0.8597, SeriesMath.addSin(
                            venusMeanAnomaly, 0.001 * centuries + -1.3486 + quadraticTerm, -0.014 + quadraticTerm
                        )
                    )
                )
            ) - earthAnomaly.cos() * 0.5964
        );
    }

}
