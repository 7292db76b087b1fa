/*
 * Computes the Mars correction term for OrbitSearchModel as a sum of sines and cosines of one to
 * five times the mean-longitude angle. Each coefficient is a polynomial of up to second degree in
 * the time argument.
 */
package astro.ephem;

import app.geo.Angle;
import numeric.SeriesMath;

@SuppressWarnings({"java:S101", "unused", "SpellCheckingInspection", "java:S109", "java:S107", "java:S1945", "SameParameterValue", "java:S117"})
public final class MarsFunction implements OrbitSearchModel.PerturbationTerm {

    public final OuterPlanetSearcher planetSearcher;

    public MarsFunction(final OuterPlanetSearcher planetSearcher) {
        this.planetSearcher = planetSearcher;
    }

    @Override
    public final double evaluate(final Angle meanLongitude, final double time) {
        double sum;
        {
            final Angle L = meanLongitude;
            final double T = time;
            final double T2 = T * T;
            final Angle L2 = L.times(2.0);
            final Angle L3 = L.times(3.0);
            final Angle L4 = L.times(4.0);
            final Angle L5 = L.times(5.0);
            final double small = 2e-05 * T2;
            // Each SeriesMath call takes an angle, a coefficient and the running sum from the call
            // nested inside it. Evaluation therefore starts from the constant -0.3088 + 2e-5·T²
            // and works outward to the 5L cosine; at T = 0 the L terms have coefficients 18.3131
            // (cosine) and -17.6965 (sine).
            sum = SeriesMath.addCosine(L5, -0.098 - 0.0011 * T,
                    SeriesMath.addSine(L5, 0.0737 - 0.0008 * T,
                    SeriesMath.addCosine(L4, 0.0032 * T + 0.0402,
                    SeriesMath.addSine(L4, -0.3636 - 0.0001 * T + small,
                    SeriesMath.addCosine(L3, 0.7666 - 0.005 * T - T2 * 3e-05,
                    SeriesMath.addSine(L3, 0.0058 * T + 0.8987 - small,
                    SeriesMath.addCosine(L2, 7e-05 * T2 + (-4.5028 - 0.0019 * T),
                    SeriesMath.addSine(L2, -0.2162 - 0.0198 * T - 1e-05 * T2,
                    SeriesMath.addCosine(L, 0.0467 * T + 18.3131 - 6e-05 * T2,
                    SeriesMath.addSine(L, 5e-05 * T2 + (0.0363 * T + -17.6965), -0.3088 + small))))))))));
        }
        return sum;
    }
}
