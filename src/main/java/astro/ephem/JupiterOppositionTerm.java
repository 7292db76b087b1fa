/*
 * Computes a correction for OrbitSearchModel.positionAt from the supplied angle, its double and
 * triple, and a second angle that advances with centuries. Each of these is fed to a nested
 * SeriesMath cosine or sine call whose coefficient is a polynomial in centuries. Each call's last
 * argument is the total built by the calls inside it, so lowerTerms seeds the outer chain.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term used by {@link OuterPlanetSearcher}.
 */
public final class JupiterOppositionTerm implements OrbitSearchModel.PerturbationTerm {

    public final OuterPlanetSearcher searcher;

    public JupiterOppositionTerm(OuterPlanetSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        double centuriesSquared = centuries * centuries;

        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle thriceVenusMeanAnomaly = venusMeanAnomaly.times(3);
        // Grows by 40.76 per century from 82.74, so at centuries = 1 it is 123.5 before normalize.
        Angle earthAnomaly = new Angle(82.74 + 40.76 * centuries, true)
            .normalize();

        double lowerTerms = SeriesMath.addCos(
            twiceVenusMeanAnomaly, -0.1116 - 0.001 * centuries, SeriesMath.addSin(
                twiceVenusMeanAnomaly, -0.2081 - 0.0013 * centuries, SeriesMath.addCos(
                    venusMeanAnomaly, 0.021 * centuries + 6.1537 - 6e-05 * centuriesSquared, SeriesMath.addSin(
                        venusMeanAnomaly, 7e-05 * centuriesSquared + (-1.9658 - 0.0056 * centuries), -0.1029 - 9e-05 * centuriesSquared
                    )
                )
            )
        );
        // Shared by both triple-angle terms: it is subtracted in the cosine coefficient and added
        // in the sine one.
        double linearTerm = 0.0001 * centuries;

        return SeriesMath.addCos(
            earthAnomaly, 0.3642 - centuries * 0.0019 - centuriesSquared * 0.00029, SeriesMath.addSin(
                earthAnomaly, 0.0144 * centuries - 8e-05 * centuriesSquared, SeriesMath.addCos(
                    thriceVenusMeanAnomaly, -0.0097 - linearTerm, SeriesMath.addSin(
                        thriceVenusMeanAnomaly, 0.0074 + linearTerm, lowerTerms
                    )
                )
            )
        );
    }

}
