/*
 * Evaluates a series in D, 2D and 3D with coefficients polynomial in T, serving as the Venus
 * PerturbationTerm for InferiorConjunctionSearcher.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

public final class VenusPolynomialModel implements OrbitSearchModel.PerturbationTerm {

    public final InferiorConjunctionSearcher searcher;

    public VenusPolynomialModel(final InferiorConjunctionSearcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public final double evaluate(final Angle D, final double T) {
        final double T2 = T * T;
        Angle mutable = D.times((double) 2);
        final Angle c_D = mutable;
        mutable = D.times((double) 3);
        final Angle c2_D = mutable;
        final double smallT = 0.0002 * T;
        final double tinyT2 = 1e-05 * T2;
        // The innermost value, −0.0096 + 0.0002 T − 0.00001 T², is the constant part. The nested
        // calls add sine and cosine terms in D, 2D and 3D around it, and smallT and tinyT2 are
        // each shared among several coefficients.
        double result = SeriesMath.addCos(c2_D, 0.0001 * T + 0.0079,
            SeriesMath.addSin(c2_D, 0.0046 - smallT, SeriesMath.addCos(c_D,
                0.0009 * T + 0.0913 - T2 * 2e-05,
                SeriesMath.addSin(c_D, 0.0967 - 0.0018 * T - 3e-05 * T2,
                    SeriesMath.addCos(D, 0.598 - 0.0104 * T + tinyT2,
                        SeriesMath.addSin(D, 2.0009 - 0.0033 * T - tinyT2,
                            -0.0096 + smallT - tinyT2)
                    )
                )
            ))
        );
        return result;
    }
}
