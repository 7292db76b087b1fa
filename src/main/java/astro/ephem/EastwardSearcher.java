/*
 * Supplies the Mercury and Venus series that the TransitSearcher base uses for the eastward case.
 * Both factory methods pick the body by identity and return an anonymous object. That object's
 * method evaluates a series in multiples of the angle Ds, with coefficients that are polynomials
 * in T. Every other body makes the factories throw SearchException, and the searcher reports EAST
 * as its direction.
 */
package astro.ephem;

import numeric.SeriesMath;
import ephemeris.CelestialBody;
import app.geo.Angle;

public final class EastwardSearcher extends TransitSearcher {

    public EastwardSearcher(final CelestialBody item) {
        super(item);
    }

    @Override
    public final OrbitSearchModel.PerturbationTerm createParams(final CelestialBody item) {
        // Each series is built inside-out. The innermost call starts from a constant in T, and
        // each enclosing SeriesMath call adds one term in a multiple of Ds to the value passed as
        // its last argument.
        if (item == CelestialBody.MERCURY) {
            return new OrbitSearchModel.PerturbationTerm() {

                @Override
                public final double evaluate(final Angle Ds, final double T) {
                    final double T2 = T * T;
                    // c_D, c2_D, c3_D and D hold Ds times 2, 3, 4 and 5, so D here is the fifth
                    // multiple, not Ds itself.
                    final Angle c_D = Ds.times(2.0);
                    final Angle c2_D = Ds.times(3.0);
                    final Angle c3_D = Ds.times(4.0);
                    final Angle D = Ds.times(5.0);
                    // tinyT2 is shared by several coefficients below, entering some with a plus
                    // sign and some with a minus sign.
                    final double tinyT2 = T2 * 1e-05;
                    // inner collects the terms in Ds and 2Ds; the return then adds the 3Ds, 4Ds
                    // and 5Ds terms on top of it.
                    final double inner = SeriesMath.addCos(c_D,
                        0.0034 * T + 0.2905 + tinyT2,
                        SeriesMath.addSin(c_D,
                            0.5528 - 0.0005 * T - tinyT2,
                            SeriesMath.addCos(Ds,
                                1.4151 - 0.0072 * T - tinyT2,
                                SeriesMath.addSin(Ds,
                                    -1.9803 - 0.006 * T + tinyT2,
                                    0.0002 * T + -21.6101))
                        )
                    );
                    final double tinyT = 0.0001 * T;
                    // The sine of the fifth multiple enters by direct subtraction, 0.0061 times
                    // sin 5Ds, before the outer cosine term is added.
                    return SeriesMath.addCos(D, -0.0032 - tinyT,
                        SeriesMath.addCos(c3_D, T * 0.0004 + 0.0111,
                            SeriesMath.addSin(c3_D, 0.0192,
                                SeriesMath.addCos(c2_D, -0.0098 - 0.0015 * T,
                                    SeriesMath.addSin(c2_D, -0.1121 - tinyT
                                            + tinyT2,
                                        inner)
                                )
                            )
                        ) - D.sin() * 0.0061);
                }
            };
        }
        // Venus uses only the first three multiples of Ds, with T squared in several coefficients.
        if (item == CelestialBody.VENUS) {
            return new OrbitSearchModel.PerturbationTerm() {

                @Override
                public final double evaluate(final Angle Ds,
                                             final double T) {
                    final double T2 = T * T;
                    final Angle c_D = Ds.times(2.0);
                    final Angle c2_D = Ds.times(3.0);
                    final double tinyT2 = 1e-05 * T2;
                    return SeriesMath.addCos(c2_D, tinyT2 + -0.0011,
                        SeriesMath.addSin(c2_D, T * 0.0001 + 0.0036,
                            SeriesMath.addCos(c_D,
                                0.166 - 0.0037 * T - T2 * 4e-05,
                                SeriesMath.addSin(c_D,
                                    2e-05 * T2 + (-0.0438 - 0.0023 * T),
                                    SeriesMath.addCos(Ds, 0.2761 - 0.006 * T,
                                        SeriesMath.addSin(Ds,
                                            1.0282 - 0.001 * T - tinyT2,
                                            0.0002 * T + -70.76 - tinyT2)
                                    )
                                )
                            )
                        )
                    );
                }
            };
        }
        // Reached for any body other than the two handled, including null, since both checks
        // compare by identity.
        throw new SearchException(
            String.format("Searcher cannot be used for item %s", item));
    }

    @Override
    public final TransitSearcher.Adjuster createAdjuster(final CelestialBody item) {
        if (item == CelestialBody.MERCURY) {
            return new TransitSearcher.Adjuster() {

                @Override
                public final Angle adjust(final Angle Ds, final double T) {
                    final double T2 = T * T;
                    final Angle c_D = Ds.times(2.0);
                    final Angle c2_D = Ds.times(3.0);
                    final Angle c3_D = Ds.times(4.0);
                    final Angle D = Ds.times(5.0);
                    // For Mercury, inner covers Ds to 3Ds around the constant 22.4697. The return
                    // adds the 4Ds and 5Ds terms and subtracts 0.0021 times sin 5Ds.
                    final double inner = SeriesMath.addCos(c2_D, 0.0052 - 0.0006 * T,
                        SeriesMath.addSin(c2_D, -0.0524 - T * 0.0003,
                            SeriesMath.addCos(c_D,
                                0.0026 * T + -0.068,
                                SeriesMath.addSin(c_D,
                                    0.0008 * T + 0.3598
                                        - T2 * 1e-05,
                                    SeriesMath.addCos(Ds,
                                        -1.8537 - 0.0137 * T,
                                        SeriesMath.addSin(Ds,
                                            2e-05 * T2 + (0.0054 * T + -4.2666),
                                            22.4697)
                                    )
                                )
                            )
                        )
                    );
                    final double tinyT = T * 0.0001;
                    return new Angle(SeriesMath.addCos(D, 0.0003,
                        SeriesMath.addCos(c3_D, tinyT + -0.0013,
                            SeriesMath.addSin(c3_D, 0.0107 + tinyT, inner)
                        ) - D.sin() * 0.0021), true);
                }
            };
        }
        if (item == CelestialBody.VENUS) {
            return new TransitSearcher.Adjuster() {

                @Override
                public final Angle adjust(final Angle Ds, final double T) {
                    final Angle c_D = Ds.times(2.0);
                    final double tinyT = 0.0001 * T;
                    // The Venus adjustment is the constant 46.3173 + 0.0001 T plus sine and cosine
                    // terms in Ds and 2Ds only.
                    return new Angle(
                        SeriesMath.addCos(c_D, 0.0036 - tinyT,
                            SeriesMath.addSin(c_D, 0.0309 - T * 0.0002,
                                SeriesMath.addCos(Ds, 0.6676 - 0.0045 * T,
                                    SeriesMath.addSin(Ds, 0.6916 - 0.0024 * T,
                                        46.3173 + tinyT)
                                )
                            )
                        ), true);
                }
            };
        }
        throw new SearchException(
            String.format("Searcher cannot be used for item %s", item));
    }

    @Override
    public final Direction createInterpolator() {
        return Direction.EAST;
    }
}
