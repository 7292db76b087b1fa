/*
 * Provides TransitSearcher with per-planet pieces for Mercury and Venus: createParams returns a
 * periodic correction for OrbitSearchModel, createAdjuster returns a series that yields an Angle,
 * and createInterpolator returns Direction.WEST. Each series is a Fourier sum in multiples of the
 * mean-longitude angle with time-polynomial coefficients. The series are nested through SeriesMath
 * calls that each take the running sum as their last argument. Both factories throw
 * SearchException for any body other than Mercury or Venus.
 */
package astro.ephem;

import app.geo.Angle;
import ephemeris.CelestialBody;
import numeric.SeriesMath;

/**
 * Searcher that can locate greatest western elongations of the inner planets Mercury and Venus.
 */
@SuppressWarnings({"java:S101", "WeakerAccess", "unused", "SpellCheckingInspection", "java:S109", "java:S107", "java:S1945", "SameParameterValue", "java:S117", "java:S3776"})
public final class WestwardSearcher extends TransitSearcher {

    public WestwardSearcher(final CelestialBody item) {
        super(item);
    }

    @Override
    public final OrbitSearchModel.PerturbationTerm createParams(final CelestialBody item) {
        OrbitSearchModel.PerturbationTerm returnValue;
        // Mercury's series uses up to five multiples of L, while Venus's uses only three.
        if (item == CelestialBody.MERCURY) {
            returnValue = new OrbitSearchModel.PerturbationTerm() {
                @Override
                public final double evaluate(final Angle meanLongitude, final double time) {
                    double sum;
                    {
                        final Angle L = meanLongitude;
                        final double T = time;
                        final Angle L2 = L.times(2.0);
                        final Angle L3 = L.times(3.0);
                        final Angle L4 = L.times(4.0);
                        final Angle L5 = L.times(5.0);
                        // base seeds the Mercury sum with the constant 21.6249 - 0.0002·T plus the
                        // sin L term; at T = 0 that is 21.6249 + 0.1306·sin L.
                        final double base = SeriesMath.addSine(L, 0.0065 * T + 0.1306, 21.6249 - 0.0002 * T);
                        // Here T2 already includes the 1e-05 factor, unlike the Venus branch,
                        // where T2 is T·T and the scaled value is named small.
                        final double T2 = T * T * 1e-05;
                        double term = SeriesMath.addCosine(L3, 0.0007 * T + -0.0184,
                                SeriesMath.addSine(L3, 0.1041,
                                SeriesMath.addCosine(L2, 0.0023 * T + 0.5767,
                                SeriesMath.addSine(L2, 0.2438 - 0.0024 * T - T2, SeriesMath.addCosine(L, -2.7661 - 0.0011 * T + T2, base)))));
                        // T1 is the 0.0001·T drift shared, with opposite signs, by the 4L cosine
                        // and sine coefficients.
                        final double T1 = T * 0.0001;
                        sum = SeriesMath.addCosine(L5, 0.0037,
                                SeriesMath.addSine(L5, 0.0026, SeriesMath.addCosine(L4, T1 + 0.0048, SeriesMath.addSine(L4, -0.0051 - T1, term))));
                    }
                    return sum;
                }
            };
        } else if (item == CelestialBody.VENUS) {
            returnValue = new OrbitSearchModel.PerturbationTerm() {
                @Override
                public final double evaluate(final Angle meanLongitude, final double time) {
                    double sum;
                    {
                        final Angle L = meanLongitude;
                        final double T = time;
                        final double T2 = T * T;
                        final Angle L2 = L.times(2.0);
                        final Angle L3 = L.times(3.0);
                        final double small = 1e-05 * T2;
                        // The innermost value is the constant 70.7462 - 1e-05·T², with L, 2L and
                        // 3L terms added outward; at T = 0 the sin L coefficient is 1.1218 and the
                        // cos L coefficient is 0.4538.
                        sum = SeriesMath.addCosine(L3, 0.0015 - small,
                                SeriesMath.addSine(L3, 0.0062 - T * 0.0001,
                                SeriesMath.addCosine(L2, T2 * 4e-05 + (0.0022 * T + -0.0702),
                                SeriesMath.addSine(L2, 0.002 * T + 0.132 - 3e-05 * T2,
                                SeriesMath.addCosine(L, 0.4538 - 0.0066 * T, SeriesMath.addSine(L, 1.1218 - 0.0025 * T - small, 70.7462 - small))))));
                    }
                    return sum;
                }
            };
        } else {
            // Any other body, including null, throws.
            throw new SearchException(String.format("Searcher cannot be used for item %s", item));
        }
        return returnValue;
    }

    @Override
    public final TransitSearcher.Adjuster createAdjuster(final CelestialBody item) {
        TransitSearcher.Adjuster returnValue;
        // Each adjuster returns its sum as an Angle built with the flag true, the same constructor
        // form OuterPlanetSearcher uses for its table values.
        if (item == CelestialBody.MERCURY) {
            returnValue = new TransitSearcher.Adjuster() {
                @Override
                public final Angle adjust(final Angle meanLongitude, final double time) {
                    double sum;
                    {
                        final Angle L = meanLongitude;
                        final double T = time;
                        final double T2 = T * T;
                        final Angle L2 = L.times(2.0);
                        final Angle L3 = L.times(3.0);
                        final Angle L4 = L.times(4.0);
                        final Angle L5 = L.times(5.0);
                        final double T1 = 0.0001 * T;
                        // Mercury's adjuster starts from 22.4143 - 0.0001·T plus a sin L term
                        // whose coefficient at T = 0 is 4.3651.
                        final double base = SeriesMath.addSine(L, 4.3651 - 0.0048 * T - 2e-05 * T2, 22.4143 - T1);
                        final double small = T2 * 1e-05;
                        // The -0.0011·cos 5L term is subtracted after the whole nest, so the 5L
                        // cosine never passes through SeriesMath.
                        sum = SeriesMath.addSine(L5, 0.0007,
                                SeriesMath.addCosine(L4, T1 + 0.0061,
                                SeriesMath.addSine(L4, 0.0059,
                                SeriesMath.addCosine(L3, 0.0017 - T1,
                                SeriesMath.addSine(L3, -0.0369 - T1,
                                SeriesMath.addCosine(L2, 0.0008 * T + -0.3873 + small,
                                SeriesMath.addSine(L2, 0.0022 * T + 0.2674, SeriesMath.addCosine(L, 0.0121 * T + 2.3787 - small, base))))))))
                                - L5.cos() * 0.0011;
                    }
                    return new Angle(sum, true);
                }
            };
        } else if (item == CelestialBody.VENUS) {
            returnValue = new TransitSearcher.Adjuster() {
                @Override
                public final Angle adjust(final Angle meanLongitude, final double time) {
                    double sum;
                    {
                        final Angle L = meanLongitude;
                        final double T = time;
                        final Angle L2 = L.times(2.0);
                        final double small = T * T * 1e-05;
                        // Venus's adjuster starts from 46.3245 and adds L and 2L terms;
                        // -0.0163·sin 2L is subtracted before the outer cos 2L term, whose
                        // coefficient is -0.0075 + 0.0001·T.
                        sum = SeriesMath.addCosine(L2, T * 0.0001 + -0.0075,
                                SeriesMath.addCosine(L, 0.0016 * T + 0.3097 - small, SeriesMath.addSine(L, -0.5366 - 0.0003 * T + small, 46.3245))
                                - L2.sin() * 0.0163);
                    }
                    return new Angle(sum, true);
                }
            };
        } else {
            // Same rule as createParams: only Mercury and Venus are accepted.
            throw new SearchException(String.format("Searcher cannot be used for item %s", item));
        }
        return returnValue;
    }

    @Override
    public final Direction createInterpolator() {
        return Direction.WEST;
    }
}
