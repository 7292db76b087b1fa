/*
 * Computes a correction from the supplied angle, its double and triple, and four further angles
 * that each advance at their own rate per century. It uses fourteen nested SeriesMath calls, one
 * cosine and one sine per angle, ending in a seed that depends on centuries.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Periodic correction term used by {@link OuterPlanetSearcher}.
 */
public final class SaturnOppositionTerm implements OrbitSearchModel.PerturbationTerm {

    public final OuterPlanetSearcher searcher;

    public SaturnOppositionTerm(OuterPlanetSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(Angle venusMeanAnomaly, double centuries) {
        double centuriesSquared = centuries * centuries;

        Angle twiceVenusMeanAnomaly = venusMeanAnomaly.times(2);
        Angle thriceVenusMeanAnomaly = venusMeanAnomaly.times(3);
        // Same start and rate as earthAnomaly in JupiterOppositionTerm; at centuries = 0.5 it is
        // 103.12.
        Angle earthAnomaly = new Angle(82.74 + 40.76 * centuries, true)
            .normalize();
        // At centuries = 1 these three angles are 1211.22, 604.81 and 1482.89 before normalize.
        Angle jupiterAnomaly = new Angle(29.86 + 1181.36 * centuries, true)
            .normalize();
        Angle marsAnomaly = new Angle(14.13 + 590.68 * centuries, true)
            .normalize();
        Angle saturnAnomaly = new Angle(220.02 + 1262.87 * centuries, true)
            .normalize();

        // linearTerm appears in the marsAnomaly cosine coefficient and in the innermost seed.
        double linearTerm = 0.0006 * centuries;

        // At centuries = 0 the marsAnomaly sine coefficient is 0, the largest coefficient is
        // 4.5795 on the plain sine of the supplied angle, and the seed is -0.0209.
        return SeriesMath.addCos(
            saturnAnomaly, 0.0477 - 0.0005 * centuries - centuriesSquared * 6e-05, SeriesMath.addSin(
            saturnAnomaly, 0.0024 * centuries - 3e-05 * centuriesSquared, SeriesMath.addCos(
            marsAnomaly, linearTerm + 0.1245, SeriesMath.addSin(
            marsAnomaly, -0.001 * centuries, SeriesMath.addCos(
            jupiterAnomaly, 0.2397 - 0.0012 * centuries - 8e-05 * centuriesSquared, SeriesMath.addSin(
            jupiterAnomaly, 4e-05 * centuriesSquared + -0.0064 * centuries, SeriesMath.addCos(
            earthAnomaly, 0.00068 * centuriesSquared + (0.0044 * centuries + -0.851), SeriesMath.addSin(
            earthAnomaly, 0.00018 * centuriesSquared + -0.0337 * centuries, SeriesMath.addCos(
            thriceVenusMeanAnomaly, 0.005 - 0.0002 * centuries, SeriesMath.addSin(
            thriceVenusMeanAnomaly, 0.0025 - 0.0001 * centuries, SeriesMath.addCos(
            twiceVenusMeanAnomaly, 1e-05 * centuriesSquared + (0.0733 - 0.0031 * centuries), SeriesMath.addSin(
            twiceVenusMeanAnomaly, 0.0985 - 0.0015 * centuries, SeriesMath.addCos(
            venusMeanAnomaly, 0.00011 * centuriesSquared + (1.1462 - 0.0351 * centuries), SeriesMath.addSin(
            venusMeanAnomaly, 4.5795 - 0.0312 * centuries - 0.00017 * centuriesSquared, 0.00023 * centuriesSquared + (-0.0209 + linearTerm)
            ))))))))))))));
    }

}
