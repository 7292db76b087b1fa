/*
 * Evaluates a series in multiples 1 to 5 of the angle D, with coefficients polynomial in T,
 * serving as the Mercury PerturbationTerm for InferiorConjunctionSearcher.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

public final class MercuryPolynomialModel implements OrbitSearchModel.PerturbationTerm {

    public final InferiorConjunctionSearcher searcher;

    public MercuryPolynomialModel(final InferiorConjunctionSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(final Angle D, final double T) {
        final double T2 = T * T;
        Angle mutable = D.times((double) 2);
        final Angle c_D = mutable;
        mutable = D.times((double) 3);
        final Angle c2_D = mutable;
        mutable = D.times((double) 4);
        final Angle c3_D = mutable;
        mutable = D.times((double) 5);
        final Angle c4_D = mutable;
        // sinTerm seeds the nesting with the sine term in D and a constant in T. Each outer call
        // adds one cosine or sine term, working up to 4D inside partial.
        final double sinTerm = SeriesMath.addSin(D, 3e-05 * T2 + (0.0074 * T + -6.2008), 0.0002 * T + 0.0545);
        final double tinyT2 = 1e-05 * T2;
        final double partial = SeriesMath.addCos(c3_D, 0.0326 - 0.0003 * T,
            SeriesMath.addSin(c3_D, -0.0211 - 0.0004 * T,
                SeriesMath.addCos(c2_D, tinyT2 + -0.1768,
                    SeriesMath.addSin(c2_D, 0.0018 * T + 0.0037,
                        SeriesMath.addCos(c_D, 0.0033 * T + 0.8111 - T2 * 2e-05,
                            SeriesMath.addSin(c_D, 0.4737 - 0.0052 * T - tinyT2,
                                SeriesMath.addCos(D, -3.275 - 0.0197 * T + tinyT2, sinTerm)
                            )
                        )
                    )
                )
            )
        );
        final double tinyT = 0.0001 * T;
        // The 5D cosine and sine terms are added last, on top of partial, and the sum is the
        // returned value.
        double result = SeriesMath.addCos(c4_D, tinyT + -0.004,
            SeriesMath.addSin(c4_D, 0.0083 + tinyT, partial));
        return result;
    }
}
