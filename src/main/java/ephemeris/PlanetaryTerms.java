/*
 * Evaluates, for one time argument tau, fixed chains of nested SeriesMath calls and hands the
 * results out through three overridden array methods. The int fixed at construction is the only
 * state, and every method switches on it: 0 takes one coefficient set and every other value takes
 * the other. Sixteen termSum methods each return one double. latitudeTerms gathers termSum0 to
 * termSum4, longitudeTerms gathers termSum5 to termSum10, and radiusTerms gathers termSum11 to
 * termSum15; for a non-zero variant, radiusTerms and latitudeTerms also append one inline chain.
 * Nothing is cached, so each array call re-evaluates every chain it lists and returns a new array.
 */
package ephemeris;

import numeric.SeriesMath;

/**
 * Periodic series terms for two bodies. The {@code variant} selects which body's
 * coefficients are evaluated: 0 for the first body, anything else for the second.
 */
public final class PlanetaryTerms extends SeriesPosition {
    /**
     * Being final, this is fixed for the instance's lifetime, so repeated calls on one instance
     * always take the same branch in every method.
     */
    public final int variant;

    /**
     * Accepts any int without a check; no value is rejected, because each switch has a default
     * branch that takes everything except 0.
     */
    public PlanetaryTerms(int variant) { this.variant = variant; }

    /**
     * Builds an array from termSum11 through termSum15 in that index order. Its length depends on
     * variant: 5 for variant 0 and 6 otherwise, so code that indexes the result must not assume a
     * fixed size.
     */
    @Override
    public final double[] radiusTerms(double tau){ switch (variant) {
        // Variant 0: element i holds termSum(11 + i) for i from 0 to 4; for example, index 2 is
        // termSum13(tau).
        case 0: return new double[]{
                termSum11(tau), termSum12(tau), termSum13(tau), termSum14(tau), termSum15(tau)
        };
        // Indices 0 to 4 hold the same five sums as case 0, so those indices mean the same thing
        // in both variants, and index 5 holds one inline chain. That chain's cosTerm third
        // coefficients rise from 2.0 at the outermost call to 32.0 next to the seed, which is
        // SeriesMath.term with third coefficient 129.0. Java evaluates array elements left to
        // right, so termSum11 runs first and this chain runs last.
        default: return new double[]{
                termSum11(tau), termSum12(tau), termSum13(tau), termSum14(tau), termSum15(tau),
                SeriesMath.cosTerm(tau, 117.32, 0.56, 2.0,
                SeriesMath.cosTerm(tau, 95.98, 3.32, 2.0,
                SeriesMath.cosTerm(tau, 88.87, 3.7, 2.0,
                SeriesMath.cosTerm(tau, 419.48, 3.18, 3.0,
                SeriesMath.cosTerm(tau, 323.51, 0.49, 3.0,
                SeriesMath.cosTerm(tau, 191.96, 4.66, 3.0,
                SeriesMath.cosTerm(tau, 647.01, 4.07, 3.0,
                SeriesMath.cosTerm(tau, 440.83, 4.9, 4.0,
                SeriesMath.cosTerm(tau, 639.9, 3.61, 5.0,
                SeriesMath.cosTerm(tau, 213.3, 4.63, 7.0,
                SeriesMath.cosTerm(tau, 426.6, 4.59, 13.0,
                SeriesMath.cosTerm(tau, 199.07, 1.46, 14.0,
                SeriesMath.cosTerm(tau, 206.19, 2.67, 14.0,
                SeriesMath.cosTerm(tau, 14.23, 0.67, 20.0,
                SeriesMath.cosTerm(tau, 433.71, 4.95, 20.0,
                SeriesMath.cosTerm(tau, 227.53, 5.91, 27.0, SeriesMath.cosTerm(tau, 7.11, 0.69, 32.0, SeriesMath.term(tau, 220.413, 5.913, 129.0))))))))))))))))))
        };
    }}
    /**
     * Collects termSum5 through termSum10 into a six-element array. Both branches list the same
     * six calls, so the length is 6 for every variant and the variant matters only inside each
     * termSum method.
     */
    @Override
    public final double[] longitudeTerms(double tau){ switch (variant) {
        // Element i holds termSum(5 + i); for example, index 5 is termSum10(tau).
        case 0: return new double[]{
                termSum5(tau), termSum6(tau), termSum7(tau), termSum8(tau), termSum9(tau), termSum10(tau)
        };
        // Same calls as case 0, but each callee switches on variant itself, so the values still
        // differ from those produced by case 0.
        default: return new double[]{
                termSum5(tau), termSum6(tau), termSum7(tau), termSum8(tau), termSum9(tau), termSum10(tau)
        };
    }}
    /**
     * Collects termSum0 through termSum4. As in radiusTerms, variant 0 yields 5 elements and any
     * other variant yields 6.
     */
    @Override
    public final double[] latitudeTerms(double tau){ switch (variant) {
        // Element i holds termSum(i), so index 0 is termSum0(tau) and index 4 is termSum4(tau).
        case 0: return new double[]{
                termSum0(tau), termSum1(tau), termSum2(tau), termSum3(tau), termSum4(tau)
        };
        // Index 5 is a cosTerm whose last argument is a SeriesMath.term call, a chain of just two
        // calls. Its third coefficients are 1.0 on the outer call and 8.0 in the seed.
        default: return new double[]{
                termSum0(tau), termSum1(tau), termSum2(tau), termSum3(tau), termSum4(tau),
                SeriesMath.cosTerm(tau, 220.41, 0.51, 1.0, SeriesMath.term(tau, 206.19, 2.82, 8.0))
        };
    }}

    /**
     * Each branch evaluates one nested expression. Every cosTerm takes tau, three numeric
     * coefficients and, as its last argument, the value returned by the call nested inside it, so
     * the method returns whatever the outermost call returns. Because each inner call is an
     * argument, the innermost call finishes first.
     */
    public final double termSum0(double tau){ switch (variant) {
        // Thirteen cosTerm calls wrap a cosTermPlusConstant, which takes the innermost
        // SeriesMath.term value as its fifth argument and the constant 289105.0 as its sixth.
        // Calls are ordered by third coefficient, smallest outermost: 139.0 at the top up to
        // 3.197135E06 in the seed. Near-equal first coefficients, such as 3340.63 and 3340.595
        // (both at 143.0), have different second coefficients and are separate entries.
        case 0: return SeriesMath.cosTerm(tau, 8962.455, 2.418, 139.0,
                SeriesMath.cosTerm(tau, 3340.63, 3.213, 143.0,
                SeriesMath.cosTerm(tau, 3340.595, 1.182, 143.0,
                SeriesMath.cosTerm(tau, 5621.843, 2.165, 149.0,
                SeriesMath.cosTerm(tau, 1059.382, 2.232, 160.0,
                SeriesMath.cosTerm(tau, 529.691, 4.264, 163.0,
                SeriesMath.cosTerm(tau, 6151.534, 6.136, 182.0,
                SeriesMath.cosTerm(tau, 2281.23, 3.793, 293.0,
                SeriesMath.cosTerm(tau, 16703.062, 5.131, 399.0,
                SeriesMath.cosTerm(tau, 3337.089, 5.652, 443.0,
                SeriesMath.cosTerm(tau, 3344.136, 5.026, 443.0,
                SeriesMath.cosTerm(tau, 13362.4497, 4.7881, 3484.0,
                SeriesMath.cosTerm(tau, 10021.83728, 4.44651, 31366.0,
                SeriesMath.cosTermPlusConstant(tau, 6681.224853, 4.10617, 298033.0, SeriesMath.term(tau, 3340.6124267, 3.7683204, 3.197135E06),
                289105.0))))))))))))));
        // Same shape with 31 cosTerm calls and a cosTermPlusConstant whose constant is 84746.0.
        // Third coefficients climb from 114.0 to 240348.0, and the seed's 4.330678E06 is the
        // largest value in the branch. Because the order follows the third coefficient, first
        // coefficients such as 14.227 and 11.046 sit among much larger ones.
        default: return SeriesMath.cosTerm(tau, 210.118, 0.963, 114.0,
                SeriesMath.cosTerm(tau, 216.48, 3.109, 116.0,
                SeriesMath.cosTerm(tau, 522.577, 3.115, 122.0,
                SeriesMath.cosTerm(tau, 742.99, 5.245, 135.0,
                SeriesMath.cosTerm(tau, 735.877, 1.998, 139.0,
                SeriesMath.cosTerm(tau, 14.227, 4.595, 139.0,
                SeriesMath.cosTerm(tau, 490.334, 0.644, 141.0,
                SeriesMath.cosTerm(tau, 63.736, 2.954, 179.0,
                SeriesMath.cosTerm(tau, 199.072, 0.73, 207.0,
                SeriesMath.cosTerm(tau, 415.552, 2.12, 209.0,
                SeriesMath.cosTerm(tau, 846.083, 5.95, 215.0,
                SeriesMath.cosTerm(tau, 11.046, 2.139, 236.0,
                SeriesMath.cosTerm(tau, 224.345, 4.886, 284.0,
                SeriesMath.cosTerm(tau, 217.231, 0.465, 314.0,
                SeriesMath.cosTerm(tau, 647.011, 1.997, 316.0,
                SeriesMath.cosTerm(tau, 209.367, 3.626, 319.0,
                SeriesMath.cosTerm(tau, 227.526, 3.359, 400.0,
                SeriesMath.cosTerm(tau, 202.253, 5.131, 552.0,
                SeriesMath.cosTerm(tau, 323.505, 3.803, 708.0,
                SeriesMath.cosTerm(tau, 853.196, 1.396, 942.0,
                SeriesMath.cosTerm(tau, 632.784, 5.204, 969.0,
                SeriesMath.cosTerm(tau, 529.691, 5.631, 1060.0,
                SeriesMath.cosTerm(tau, 103.0928, 6.013, 1506.0,
                SeriesMath.cosTerm(tau, 433.7117, 2.7326, 3432.0,
                SeriesMath.cosTerm(tau, 110.2063, 4.9651, 4788.0,
                SeriesMath.cosTerm(tau, 316.3919, 5.4331, 4808.0,
                SeriesMath.cosTerm(tau, 7.1135, 4.736, 6994.0,
                SeriesMath.cosTerm(tau, 419.4846, 5.79, 9917.0,
                SeriesMath.cosTerm(tau, 639.89729, 2.11847, 14734.0,
                SeriesMath.cosTerm(tau, 220.41264, 3.48442, 30863.0,
                SeriesMath.cosTerm(tau, 206.18555, 0.57297, 34116.0,
                SeriesMath.cosTermPlusConstant(tau, 426.598191, 2.852385, 240348.0, SeriesMath.term(tau, 213.2990954, 3.6028443, 4.330678E06),
                84746.0))))))))))))))))))))))))))))))));
    }}

    /**
     * Both branches seed with SeriesMath.term, and each has one cosTerm with first coefficient 0.0
     * and second 3.14159 placed directly outside the seed.
     */
    public final double termSum1(double tau){ switch (variant) {
        // Seven cosTerm calls plus that zero-first-coefficient entry, ordered by third coefficient
        // from 26.0 to 14116.0, around a seed with third coefficient 350069.0.
        case 0: return SeriesMath.cosTerm(tau, 2281.23, 2.48, 26.0,
                SeriesMath.cosTerm(tau, 5621.84, 3.46, 33.0,
                SeriesMath.cosTerm(tau, 16703.06, 3.72, 79.0,
                SeriesMath.cosTerm(tau, 3337.089, 0.776, 102.0,
                SeriesMath.cosTerm(tau, 13362.45, 3.408, 426.0,
                SeriesMath.cosTerm(tau, 10021.8373, 3.2021, 1472.0,
                SeriesMath.cosTerm(tau, 6681.2249, 5.4788, 9671.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14159, 14116.0, SeriesMath.term(tau, 3340.612427, 5.368478, 350069.0)))))))));
        // Third coefficients in this chain rise from 27.0 outermost to 49479.0 next to the seed.
        // The seed's 397555.0 is about eight times that neighbour.
        default: return SeriesMath.cosTerm(tau, 11.05, 4.44, 27.0,
                SeriesMath.cosTerm(tau, 1066.5, 4.65, 27.0,
                SeriesMath.cosTerm(tau, 846.08, 1.19, 32.0,
                SeriesMath.cosTerm(tau, 412.37, 1.31, 33.0,
                SeriesMath.cosTerm(tau, 117.32, 2.84, 34.0,
                SeriesMath.cosTerm(tau, 224.34, 1.82, 36.0,
                SeriesMath.cosTerm(tau, 440.83, 0.82, 46.0,
                SeriesMath.cosTerm(tau, 323.51, 1.82, 59.0,
                SeriesMath.cosTerm(tau, 209.37, 1.25, 61.0,
                SeriesMath.cosTerm(tau, 216.48, 1.26, 65.0,
                SeriesMath.cosTerm(tau, 202.25, 1.66, 69.0,
                SeriesMath.cosTerm(tau, 14.23, 2.86, 81.0,
                SeriesMath.cosTerm(tau, 210.12, 2.76, 82.0,
                SeriesMath.cosTerm(tau, 217.231, 2.457, 110.0,
                SeriesMath.cosTerm(tau, 529.691, 1.207, 128.0,
                SeriesMath.cosTerm(tau, 110.206, 5.209, 158.0,
                SeriesMath.cosTerm(tau, 199.072, 2.444, 166.0,
                SeriesMath.cosTerm(tau, 647.011, 0.052, 172.0,
                SeriesMath.cosTerm(tau, 103.093, 3.889, 275.0,
                SeriesMath.cosTerm(tau, 227.526, 1.619, 284.0,
                SeriesMath.cosTerm(tau, 853.196, 5.316, 292.0,
                SeriesMath.cosTerm(tau, 632.784, 0.919, 298.0,
                SeriesMath.cosTerm(tau, 316.392, 0.436, 853.0,
                SeriesMath.cosTerm(tau, 7.1135, 2.9177, 1291.0,
                SeriesMath.cosTerm(tau, 433.7117, 0.8516, 1455.0,
                SeriesMath.cosTerm(tau, 639.8973, 5.9117, 2717.0,
                SeriesMath.cosTerm(tau, 419.4846, 1.2543, 3757.0,
                SeriesMath.cosTerm(tau, 220.4126, 1.6967, 9644.0,
                SeriesMath.cosTerm(tau, 206.18555, 2.30586, 14801.0,
                SeriesMath.cosTerm(tau, 426.59819, 6.09919, 18572.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14159, 49479.0, SeriesMath.term(tau, 213.299095, 5.3329, 397555.0))))))))))))))))))))))))))))))));
    }}

    /**
     * Variant 0 is five cosTerm calls, the zero-first-coefficient entry and a SeriesMath.term
     * seed. The default branch nests a cosTermPlusConstant near the inside.
     */
    public final double termSum2(double tau){ switch (variant) {
        // Third coefficients climb 8.0, 12.0, 21.0, 26.0, 302.0 and 4987.0 and end at 16727.0 in
        // the seed; to keep that ordering, a new entry goes where its third coefficient fits.
        case 0: return SeriesMath.cosTerm(tau, 16703.06, 2.25, 8.0,
                SeriesMath.cosTerm(tau, 3337.09, 2.24, 12.0,
                SeriesMath.cosTerm(tau, 10021.84, 0.92, 21.0,
                SeriesMath.cosTerm(tau, 13362.45, 1.9, 26.0,
                SeriesMath.cosTerm(tau, 6681.225, 5.559, 302.0,
                SeriesMath.cosTerm(tau, 0.0, 3.1416, 4987.0, SeriesMath.term(tau, 3340.61243, 0.60221, 16727.0)))))));
        // The cosTermPlusConstant sits two levels above the seed. Its fifth argument is the
        // cosTerm at 206.1855 wrapping SeriesMath.term at 213.2991, and its sixth is 1346.0,
        // written after those two inner calls close.
        default: return SeriesMath.cosTerm(tau, 860.31, 3.61, 6.0,
                SeriesMath.cosTerm(tau, 117.32, 1.16, 6.0,
                SeriesMath.cosTerm(tau, 323.51, 0.29, 7.0,
                SeriesMath.cosTerm(tau, 209.37, 5.56, 7.0,
                SeriesMath.cosTerm(tau, 202.25, 3.32, 8.0,
                SeriesMath.cosTerm(tau, 529.69, 2.53, 12.0,
                SeriesMath.cosTerm(tau, 412.37, 3.0, 14.0,
                SeriesMath.cosTerm(tau, 103.09, 4.26, 16.0,
                SeriesMath.cosTerm(tau, 216.48, 5.68, 17.0,
                SeriesMath.cosTerm(tau, 110.21, 0.85, 18.0,
                SeriesMath.cosTerm(tau, 440.83, 5.31, 20.0,
                SeriesMath.cosTerm(tau, 217.23, 4.35, 21.0,
                SeriesMath.cosTerm(tau, 14.23, 1.12, 24.0,
                SeriesMath.cosTerm(tau, 210.12, 4.53, 29.0,
                SeriesMath.cosTerm(tau, 853.2, 3.16, 41.0,
                SeriesMath.cosTerm(tau, 647.01, 4.43, 49.0,
                SeriesMath.cosTerm(tau, 632.78, 2.88, 52.0,
                SeriesMath.cosTerm(tau, 199.07, 4.15, 71.0,
                SeriesMath.cosTerm(tau, 316.39, 1.98, 93.0,
                SeriesMath.cosTerm(tau, 227.526, 6.157, 104.0,
                SeriesMath.cosTerm(tau, 7.114, 1.043, 139.0,
                SeriesMath.cosTerm(tau, 639.897, 3.828, 219.0,
                SeriesMath.cosTerm(tau, 433.712, 5.279, 330.0,
                SeriesMath.cosTerm(tau, 426.598, 5.099, 365.0,
                SeriesMath.cosTerm(tau, 419.485, 3.039, 706.0,
                SeriesMath.cosTermPlusConstant(tau, 220.4126, 6.1819, 1627.0,
                SeriesMath.cosTerm(tau, 206.1855, 3.9983, 3720.0, SeriesMath.term(tau, 213.2991, 0.50482, 20630.0)), 1346.0))))))))))))))))))))))))));
    }}

    /**
     * Case 0 has no SeriesMath.term call. Its innermost seed is the plain number 43.0, which the three terms
     * build on.
     */
    public final double termSum3(double tau){ switch (variant) {
        // Third coefficients are 3.0, 14.0 and 607.0 from outermost inward, the same
        // smallest-outside order the longer chains use.
        case 0: return SeriesMath.cosTerm(tau, 10021.84, 3.45, 3.0,
                SeriesMath.cosTerm(tau, 6681.22, 1.8, 14.0, SeriesMath.cosTerm(tau, 3340.612, 1.981, 607.0, 43.0)));
        // Eighteen cosTerm calls wrap a cosTermPlusConstant whose fifth argument is
        // SeriesMath.term with third coefficient 666.0 and whose sixth is the constant 398.0.
        default: return SeriesMath.cosTerm(tau, 216.48, 3.72, 2.0,
                SeriesMath.cosTerm(tau, 103.09, 0.63, 3.0,
                SeriesMath.cosTerm(tau, 412.37, 4.71, 4.0,
                SeriesMath.cosTerm(tau, 853.2, 1.22, 5.0,
                SeriesMath.cosTerm(tau, 14.23, 5.64, 5.0,
                SeriesMath.cosTerm(tau, 440.83, 3.52, 6.0,
                SeriesMath.cosTerm(tau, 210.12, 0.02, 6.0,
                SeriesMath.cosTerm(tau, 632.78, 4.8, 6.0,
                SeriesMath.cosTerm(tau, 316.39, 3.46, 7.0,
                SeriesMath.cosTerm(tau, 647.01, 2.55, 10.0,
                SeriesMath.cosTerm(tau, 7.11, 5.37, 11.0,
                SeriesMath.cosTerm(tau, 639.9, 1.99, 18.0,
                SeriesMath.cosTerm(tau, 199.07, 5.85, 21.0,
                SeriesMath.cosTerm(tau, 227.53, 4.4, 26.0,
                SeriesMath.cosTerm(tau, 426.6, 2.38, 42.0,
                SeriesMath.cosTerm(tau, 433.71, 3.42, 52.0,
                SeriesMath.cosTerm(tau, 419.48, 4.84, 92.0,
                SeriesMath.cosTerm(tau, 220.413, 4.338, 188.0,
                SeriesMath.cosTermPlusConstant(tau, 206.186, 5.698, 632.0, SeriesMath.term(tau, 213.299, 1.99, 666.0), 398.0)))))))))))))))))));
    }}

    /**
     * Splits the result into a chain value and a separate cosine, chooses both per branch, and
     * combines them once at the end, so both branches share the final formula.
     */
    public final double termSum4(double tau){
        // Every branch, including default, assigns both locals; Java's definite-assignment rule
        // requires that before the return reads them. A new case that sets only one of them will
        // not compile.
        double series;
        double cos;
        switch (variant) {
        case 0:
            // This chain is one cosTerm with third coefficient 11.0 around the literal 13.0, with
            // no SeriesMath.term seed.
            series = SeriesMath.cosTerm(tau, 3340.61, 3.46, 11.0, 13.0);
            // Math.cos works in radians and accepts any finite argument, so large tau needs no
            // manual wrapping. At tau = 0 this is cos(0.5) ≈ 0.8776; at tau = 0.001 the argument
            // is 6.68122 + 0.5 = 7.18122, giving about 0.6232.
            cos = Math.cos(6681.22 * tau + 0.5);
            break;
        default:
            // Includes a zero-first-coefficient entry with second coefficient 3.14 and third 12.0.
            // It seeds with SeriesMath.term at 206.19, whose third coefficient 80.0 is the largest
            // in the chain.
            series = SeriesMath.cosTerm(tau, 440.83, 1.72, 1.0,
                SeriesMath.cosTerm(tau, 647.01, 0.67, 1.0,
                SeriesMath.cosTerm(tau, 426.6, 1.43, 1.0,
                SeriesMath.cosTerm(tau, 199.07, 1.28, 5.0,
                SeriesMath.cosTerm(tau, 227.53, 2.63, 5.0,
                SeriesMath.cosTerm(tau, 433.71, 1.56, 6.0,
                SeriesMath.cosTerm(tau, 419.48, 0.38, 9.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14, 12.0,
                SeriesMath.cosTerm(tau, 220.41, 2.48, 17.0, SeriesMath.cosTerm(tau, 213.3, 3.12, 32.0, SeriesMath.term(tau, 206.19, 1.12, 80.0)))))))))));
            // At tau = 0 this is cos(6.18) ≈ 0.9947, because 6.18 lies just under 2π ≈ 6.2832.
            cos = Math.cos(639.9 * tau + 6.18);
            break;
        }
        // Both branches weight the cosine by 1.0, which leaves it unchanged; for variant 0 at tau
        // = 0 the result is about 0.8776 plus the chain. A NaN or infinite tau makes the cosine
        // NaN, so the sum is NaN.
        return cos * 1.0 + series;
    }

    /**
     * Both branches end in a plain literal seed instead of a SeriesMath.term call, and each seed
     * is the largest value in its branch.
     */
    public final double termSum5(double tau){ switch (variant) {
        // Third coefficients ascend from 100.0 outermost to 1.8656368E07 in the last cosTerm,
        // around the seed 6.20347712E08, that is 620,347,712. The near-equal first coefficients
        // 3340.68 and 3340.545 (both 274.0), and 3340.595 and 3340.63 (both 833.0), are distinct
        // entries with different second coefficients.
        case 0: return SeriesMath.cosTerm(tau, 11773.377, 3.243, 100.0,
                SeriesMath.cosTerm(tau, 8827.39, 0.785, 105.0,
                SeriesMath.cosTerm(tau, 242.729, 1.052, 110.0,
                SeriesMath.cosTerm(tau, 1589.073, 3.701, 113.0,
                SeriesMath.cosTerm(tau, 7903.073, 3.128, 117.0,
                SeriesMath.cosTerm(tau, 5088.629, 1.807, 128.0,
                SeriesMath.cosTerm(tau, 1592.596, 2.208, 128.0,
                SeriesMath.cosTerm(tau, 12303.068, 4.045, 131.0,
                SeriesMath.cosTerm(tau, 7.114, 4.301, 138.0,
                SeriesMath.cosTerm(tau, 2700.715, 3.326, 140.0,
                SeriesMath.cosTerm(tau, 135.065, 1.419, 144.0,
                SeriesMath.cosTerm(tau, 4562.461, 3.949, 160.0,
                SeriesMath.cosTerm(tau, 5486.778, 0.439, 172.0,
                SeriesMath.cosTerm(tau, 553.569, 2.414, 174.0,
                SeriesMath.cosTerm(tau, 951.718, 1.006, 179.0,
                SeriesMath.cosTerm(tau, 9492.146, 1.491, 189.0,
                SeriesMath.cosTerm(tau, 3.59, 3.357, 193.0,
                SeriesMath.cosTerm(tau, 1221.849, 2.821, 204.0,
                SeriesMath.cosTerm(tau, 382.897, 3.505, 221.0,
                SeriesMath.cosTerm(tau, 3870.303, 1.282, 231.0,
                SeriesMath.cosTerm(tau, 3333.499, 5.755, 236.0,
                SeriesMath.cosTerm(tau, 4136.91, 5.372, 239.0,
                SeriesMath.cosTerm(tau, 3340.68, 0.134, 274.0,
                SeriesMath.cosTerm(tau, 3340.545, 0.542, 274.0,
                SeriesMath.cosTerm(tau, 1349.867, 5.882, 281.0,
                SeriesMath.cosTerm(tau, 3149.164, 5.769, 284.0,
                SeriesMath.cosTerm(tau, 20.775, 4.221, 293.0,
                SeriesMath.cosTerm(tau, 6254.627, 2.783, 299.0,
                SeriesMath.cosTerm(tau, 3532.061, 4.486, 302.0,
                SeriesMath.cosTerm(tau, 6684.748, 0.381, 307.0,
                SeriesMath.cosTerm(tau, 6677.702, 0.999, 312.0,
                SeriesMath.cosTerm(tau, 213.299, 0.497, 415.0,
                SeriesMath.cosTerm(tau, 6283.076, 0.554, 426.0,
                SeriesMath.cosTerm(tau, 1194.447, 3.625, 472.0,
                SeriesMath.cosTerm(tau, 0.98, 3.81, 550.0,
                SeriesMath.cosTerm(tau, 1748.016, 4.475, 553.0,
                SeriesMath.cosTerm(tau, 8432.764, 2.922, 636.0,
                SeriesMath.cosTerm(tau, 3127.313, 0.489, 655.0,
                SeriesMath.cosTerm(tau, 1059.382, 3.663, 713.0,
                SeriesMath.cosTerm(tau, 3738.761, 0.675, 724.0,
                SeriesMath.cosTerm(tau, 155.42, 3.822, 749.0,
                SeriesMath.cosTerm(tau, 3340.595, 2.464, 833.0,
                SeriesMath.cosTerm(tau, 3340.63, 4.495, 833.0,
                SeriesMath.cosTerm(tau, 2914.014, 2.401, 859.0,
                SeriesMath.cosTerm(tau, 16703.062, 0.183, 892.0,
                SeriesMath.cosTerm(tau, 8962.4553, 3.6933, 1025.0,
                SeriesMath.cosTerm(tau, 5092.152, 3.6228, 1264.0,
                SeriesMath.cosTerm(tau, 2146.1654, 3.068, 1286.0,
                SeriesMath.cosTerm(tau, 6151.5339, 1.1498, 1528.0,
                SeriesMath.cosTerm(tau, 1751.5395, 2.9158, 1546.0,
                SeriesMath.cosTerm(tau, 529.691, 0.6563, 1799.0,
                SeriesMath.cosTerm(tau, 796.298, 5.039, 2389.0,
                SeriesMath.cosTerm(tau, 3344.1355, 0.03, 2580.0,
                SeriesMath.cosTerm(tau, 3337.0893, 0.6481, 2628.0,
                SeriesMath.cosTerm(tau, 0.0673, 6.0789, 2938.0,
                SeriesMath.cosTerm(tau, 191.4483, 0.857, 3075.0,
                SeriesMath.cosTerm(tau, 2544.3144, 1.6619, 3575.0,
                SeriesMath.cosTerm(tau, 2942.4634, 0.2281, 4161.0,
                SeriesMath.cosTerm(tau, 398.149, 0.3646, 6798.0,
                SeriesMath.cosTerm(tau, 5621.8429, 3.3397, 7775.0,
                SeriesMath.cosTerm(tau, 13362.4497, 6.1101, 8716.0,
                SeriesMath.cosTerm(tau, 0.0173, 4.157, 8927.0,
                SeriesMath.cosTerm(tau, 2281.2305, 2.93959, 10610.0,
                SeriesMath.cosTerm(tau, 2810.92146, 0.84956, 12316.0,
                SeriesMath.cosTerm(tau, 3.52312, 5.9705, 27745.0,
                SeriesMath.cosTerm(tau, 10021.83728, 5.75479, 91798.0,
                SeriesMath.cosTerm(tau, 6681.2248534, 5.4009984, 1.108217E06,
                SeriesMath.cosTerm(tau, 3340.6124267, 5.050371, 1.8656368E07, 6.20347712E08))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
        // This chain likewise ascends by third coefficient, from 101.0 up to 1.110766E07, and
        // wraps the literal seed 8.7401354E07, that is 87,401,354. Equal third coefficients such
        // as 208.0, 322.0 and 749.0 appear on adjacent entries with different first coefficients.
        default: return SeriesMath.cosTerm(tau, 269.921, 4.965, 101.0,
                SeriesMath.cosTerm(tau, 1685.052, 1.197, 103.0,
                SeriesMath.cosTerm(tau, 88.866, 2.192, 104.0,
                SeriesMath.cosTerm(tau, 956.289, 4.012, 107.0,
                SeriesMath.cosTerm(tau, 536.805, 3.438, 109.0,
                SeriesMath.cosTerm(tau, 1.484, 0.166, 110.0,
                SeriesMath.cosTerm(tau, 191.208, 1.105, 112.0,
                SeriesMath.cosTerm(tau, 1059.382, 5.594, 114.0,
                SeriesMath.cosTerm(tau, 1155.361, 2.679, 117.0,
                SeriesMath.cosTerm(tau, 554.07, 5.341, 118.0,
                SeriesMath.cosTerm(tau, 4.666, 1.976, 122.0,
                SeriesMath.cosTerm(tau, 1898.351, 6.277, 125.0,
                SeriesMath.cosTerm(tau, 10.295, 4.068, 131.0,
                SeriesMath.cosTerm(tau, 21.341, 4.295, 140.0,
                SeriesMath.cosTerm(tau, 195.14, 6.231, 146.0,
                SeriesMath.cosTerm(tau, 5.629, 1.535, 148.0,
                SeriesMath.cosTerm(tau, 52.69, 5.736, 149.0,
                SeriesMath.cosTerm(tau, 5.417, 0.44, 165.0,
                SeriesMath.cosTerm(tau, 0.751, 1.863, 174.0,
                SeriesMath.cosTerm(tau, 2.921, 5.491, 182.0,
                SeriesMath.cosTerm(tau, 4.193, 0.973, 184.0,
                SeriesMath.cosTerm(tau, 149.563, 3.503, 185.0,
                SeriesMath.cosTerm(tau, 265.989, 6.011, 204.0,
                SeriesMath.cosTerm(tau, 39.357, 1.283, 208.0,
                SeriesMath.cosTerm(tau, 1162.475, 0.483, 208.0,
                SeriesMath.cosTerm(tau, 625.67, 1.345, 209.0,
                SeriesMath.cosTerm(tau, 200.769, 4.204, 220.0,
                SeriesMath.cosTerm(tau, 12.53, 4.91, 227.0,
                SeriesMath.cosTerm(tau, 1368.66, 1.47, 249.0,
                SeriesMath.cosTerm(tau, 211.815, 0.4, 278.0,
                SeriesMath.cosTerm(tau, 351.817, 2.37, 287.0,
                SeriesMath.cosTerm(tau, 216.48, 3.495, 309.0,
                SeriesMath.cosTerm(tau, 647.011, 2.572, 322.0,
                SeriesMath.cosTerm(tau, 203.738, 0.961, 322.0,
                SeriesMath.cosTerm(tau, 1581.959, 0.247, 330.0,
                SeriesMath.cosTerm(tau, 0.521, 0.246, 343.0,
                SeriesMath.cosTerm(tau, 340.771, 1.539, 347.0,
                SeriesMath.cosTerm(tau, 838.969, 3.013, 355.0,
                SeriesMath.cosTerm(tau, 217.231, 2.278, 372.0,
                SeriesMath.cosTerm(tau, 127.472, 1.29, 449.0,
                SeriesMath.cosTerm(tau, 490.334, 1.044, 452.0,
                SeriesMath.cosTerm(tau, 742.99, 5.475, 474.0,
                SeriesMath.cosTerm(tau, 137.033, 2.965, 478.0,
                SeriesMath.cosTerm(tau, 117.32, 4.449, 530.0,
                SeriesMath.cosTerm(tau, 9.561, 1.518, 543.0,
                SeriesMath.cosTerm(tau, 350.332, 2.127, 546.0,
                SeriesMath.cosTerm(tau, 74.782, 3.093, 580.0,
                SeriesMath.cosTerm(tau, 210.118, 0.97, 625.0,
                SeriesMath.cosTerm(tau, 412.371, 2.299, 634.0,
                SeriesMath.cosTerm(tau, 0.048, 1.599, 654.0,
                SeriesMath.cosTerm(tau, 1052.268, 1.747, 687.0,
                SeriesMath.cosTerm(tau, 224.345, 5.253, 744.0,
                SeriesMath.cosTerm(tau, 853.196, 2.144, 749.0,
                SeriesMath.cosTerm(tau, 0.963, 5.007, 789.0,
                SeriesMath.cosTerm(tau, 209.367, 3.191, 849.0,
                SeriesMath.cosTerm(tau, 175.166, 3.421, 853.0,
                SeriesMath.cosTerm(tau, 1265.567, 0.507, 957.0,
                SeriesMath.cosTerm(tau, 227.5262, 3.717, 1017.0,
                SeriesMath.cosTerm(tau, 2.4477, 4.1834, 1087.0,
                SeriesMath.cosTerm(tau, 415.5525, 2.8373, 1124.0,
                SeriesMath.cosTerm(tau, 323.5054, 4.0233, 1391.0,
                SeriesMath.cosTerm(tau, 309.2783, 4.3727, 1581.0,
                SeriesMath.cosTerm(tau, 846.0828, 5.505, 1640.0,
                SeriesMath.cosTerm(tau, 522.5774, 3.2658, 1758.0,
                SeriesMath.cosTerm(tau, 735.8765, 2.0316, 2461.0,
                SeriesMath.cosTerm(tau, 95.9792, 0.9828, 2954.0,
                SeriesMath.cosTerm(tau, 949.1756, 0.7749, 3269.0,
                SeriesMath.cosTerm(tau, 138.5175, 3.2228, 3874.0,
                SeriesMath.cosTerm(tau, 63.7359, 2.2448, 4006.0,
                SeriesMath.cosTerm(tau, 199.072, 0.6198, 4593.0,
                SeriesMath.cosTerm(tau, 433.7117, 3.1779, 5020.0,
                SeriesMath.cosTerm(tau, 3.1814, 4.2078, 5228.0,
                SeriesMath.cosTerm(tau, 529.691, 0.2366, 5863.0,
                SeriesMath.cosTerm(tau, 277.035, 1.7633, 6126.0,
                SeriesMath.cosTerm(tau, 202.2534, 3.1294, 10725.0,
                SeriesMath.cosTerm(tau, 11.0457, 5.98119, 13005.0,
                SeriesMath.cosTerm(tau, 14.22709, 4.44891, 13160.0,
                SeriesMath.cosTerm(tau, 3.93215, 1.56519, 14610.0,
                SeriesMath.cosTerm(tau, 316.39187, 5.76903, 14907.0,
                SeriesMath.cosTerm(tau, 639.89729, 2.7167, 15054.0,
                SeriesMath.cosTerm(tau, 632.78374, 0.93809, 15820.0,
                SeriesMath.cosTerm(tau, 419.48464, 0.43719, 16574.0,
                SeriesMath.cosTerm(tau, 110.20632, 4.66977, 23990.0,
                SeriesMath.cosTerm(tau, 220.41264, 3.84007, 79271.0,
                SeriesMath.cosTerm(tau, 103.092774, 0.246584, 206816.0,
                SeriesMath.cosTerm(tau, 426.598191, 3.303299, 350769.0,
                SeriesMath.cosTerm(tau, 206.185548, 0.52112, 398379.0,
                SeriesMath.cosTerm(tau, 7.113547, 4.5858152, 1.414151E06,
                SeriesMath.cosTerm(tau, 213.29909544, 3.9620509, 1.110766E07, 8.7401354E07)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
    }}

    /**
     * Uses the same literal-seed pattern as termSum5, with larger seeds: 3.34085627474E11 for
     * variant 0 and 2.1354295596E10 otherwise.
     */
    public final double termSum6(double tau){ switch (variant) {
        // The seed is the integer 334,085,627,474, well below 2^53, so a double holds it exactly.
        // Enclosing third coefficients ascend from 27.0 to 1.458227E06, and pairs such as 3340.63
        // and 3340.6 (both 65.0) stay separate.
        case 0: return SeriesMath.cosTerm(tau, 2700.72, 5.11, 27.0,
                SeriesMath.cosTerm(tau, 1221.85, 3.89, 27.0,
                SeriesMath.cosTerm(tau, 9492.15, 0.05, 28.0,
                SeriesMath.cosTerm(tau, 6283.08, 5.41, 33.0,
                SeriesMath.cosTerm(tau, 20043.67, 5.32, 40.0,
                SeriesMath.cosTerm(tau, 7.11, 2.73, 40.0,
                SeriesMath.cosTerm(tau, 1592.6, 0.71, 41.0,
                SeriesMath.cosTerm(tau, 3185.19, 1.31, 47.0,
                SeriesMath.cosTerm(tau, 3333.5, 1.18, 48.0,
                SeriesMath.cosTerm(tau, 213.3, 4.87, 48.0,
                SeriesMath.cosTerm(tau, 4136.91, 3.89, 57.0,
                SeriesMath.cosTerm(tau, 3149.16, 4.15, 62.0,
                SeriesMath.cosTerm(tau, 3340.63, 3.05, 65.0,
                SeriesMath.cosTerm(tau, 3340.6, 1.02, 65.0,
                SeriesMath.cosTerm(tau, 382.9, 5.02, 68.0,
                SeriesMath.cosTerm(tau, 2914.01, 3.86, 71.0,
                SeriesMath.cosTerm(tau, 242.73, 5.84, 73.0,
                SeriesMath.cosTerm(tau, 951.72, 2.5, 73.0,
                SeriesMath.cosTerm(tau, 8962.46, 2.25, 80.0,
                SeriesMath.cosTerm(tau, 529.69, 4.43, 81.0,
                SeriesMath.cosTerm(tau, 6684.75, 5.3, 83.0,
                SeriesMath.cosTerm(tau, 553.57, 3.91, 85.0,
                SeriesMath.cosTerm(tau, 1349.87, 1.1, 91.0,
                SeriesMath.cosTerm(tau, 3738.761, 5.428, 114.0,
                SeriesMath.cosTerm(tau, 1194.447, 2.129, 114.0,
                SeriesMath.cosTerm(tau, 1059.382, 2.213, 117.0,
                SeriesMath.cosTerm(tau, 6151.534, 6.024, 118.0,
                SeriesMath.cosTerm(tau, 1748.016, 5.974, 134.0,
                SeriesMath.cosTerm(tau, 0.98, 2.233, 134.0,
                SeriesMath.cosTerm(tau, 1751.54, 4.185, 158.0,
                SeriesMath.cosTerm(tau, 3337.089, 1.329, 169.0,
                SeriesMath.cosTerm(tau, 2146.165, 4.569, 206.0,
                SeriesMath.cosTerm(tau, 2544.314, 3.16, 283.0,
                SeriesMath.cosTerm(tau, 16703.062, 4.963, 314.0,
                SeriesMath.cosTerm(tau, 796.298, 3.539, 382.0,
                SeriesMath.cosTerm(tau, 155.42, 5.316, 430.0,
                SeriesMath.cosTerm(tau, 191.448, 2.561, 433.0,
                SeriesMath.cosTerm(tau, 3344.136, 4.994, 521.0,
                SeriesMath.cosTerm(tau, 398.149, 5.016, 538.0,
                SeriesMath.cosTerm(tau, 2281.23, 4.459, 842.0,
                SeriesMath.cosTerm(tau, 13362.4497, 4.6128, 2485.0,
                SeriesMath.cosTerm(tau, 3.5231, 4.7321, 3452.0,
                SeriesMath.cosTerm(tau, 10021.83728, 4.26594, 19963.0,
                SeriesMath.cosTerm(tau, 6681.224853, 3.926313, 164901.0,
                SeriesMath.cosTerm(tau, 3340.6124267, 3.6042605, 1.458227E06, 3.34085627474E11)))))))))))))))))))))))))))))))))))))))))))));
        // The seed 2.1354295596E10 equals 21,354,295,596, also an integer below 2^53 and so exact.
        // The enclosing third coefficients rise from 26.0 to 1.296855E06.
        default: return SeriesMath.cosTerm(tau, 340.77, 4.51, 26.0,
                SeriesMath.cosTerm(tau, 265.99, 2.74, 28.0,
                SeriesMath.cosTerm(tau, 330.62, 2.03, 29.0,
                SeriesMath.cosTerm(tau, 1059.38, 3.39, 30.0,
                SeriesMath.cosTerm(tau, 284.15, 6.19, 30.0,
                SeriesMath.cosTerm(tau, 203.0, 2.84, 30.0,
                SeriesMath.cosTerm(tau, 52.69, 2.43, 31.0,
                SeriesMath.cosTerm(tau, 1155.36, 4.39, 32.0,
                SeriesMath.cosTerm(tau, 351.82, 0.3, 33.0,
                SeriesMath.cosTerm(tau, 1066.5, 5.43, 33.0,
                SeriesMath.cosTerm(tau, 277.03, 4.64, 33.0,
                SeriesMath.cosTerm(tau, 1368.66, 3.21, 34.0,
                SeriesMath.cosTerm(tau, 5.63, 6.08, 35.0,
                SeriesMath.cosTerm(tau, 2.92, 3.78, 37.0,
                SeriesMath.cosTerm(tau, 12.53, 2.53, 38.0,
                SeriesMath.cosTerm(tau, 422.67, 0.65, 38.0,
                SeriesMath.cosTerm(tau, 728.76, 3.89, 40.0,
                SeriesMath.cosTerm(tau, 269.92, 0.41, 40.0,
                SeriesMath.cosTerm(tau, 5.42, 2.71, 44.0,
                SeriesMath.cosTerm(tau, 956.29, 2.23, 46.0,
                SeriesMath.cosTerm(tau, 515.46, 5.15, 47.0,
                SeriesMath.cosTerm(tau, 149.56, 1.18, 47.0,
                SeriesMath.cosTerm(tau, 536.8, 1.46, 51.0,
                SeriesMath.cosTerm(tau, 490.33, 5.13, 54.0,
                SeriesMath.cosTerm(tau, 74.78, 0.28, 55.0,
                SeriesMath.cosTerm(tau, 137.03, 5.02, 57.0,
                SeriesMath.cosTerm(tau, 191.96, 2.48, 58.0,
                SeriesMath.cosTerm(tau, 195.14, 1.83, 62.0,
                SeriesMath.cosTerm(tau, 127.47, 4.29, 62.0,
                SeriesMath.cosTerm(tau, 9.56, 5.65, 66.0,
                SeriesMath.cosTerm(tau, 4.67, 0.29, 67.0,
                SeriesMath.cosTerm(tau, 302.16, 6.24, 78.0,
                SeriesMath.cosTerm(tau, 625.67, 3.11, 83.0,
                SeriesMath.cosTerm(tau, 440.83, 1.22, 87.0,
                SeriesMath.cosTerm(tau, 88.87, 3.95, 92.0,
                SeriesMath.cosTerm(tau, 1052.27, 3.48, 94.0,
                SeriesMath.cosTerm(tau, 838.97, 4.73, 98.0,
                SeriesMath.cosTerm(tau, 415.552, 6.161, 109.0,
                SeriesMath.cosTerm(tau, 217.231, 4.095, 128.0,
                SeriesMath.cosTerm(tau, 742.99, 3.441, 131.0,
                SeriesMath.cosTerm(tau, 10.295, 2.286, 136.0,
                SeriesMath.cosTerm(tau, 21.341, 2.597, 167.0,
                SeriesMath.cosTerm(tau, 846.083, 4.077, 173.0,
                SeriesMath.cosTerm(tau, 224.345, 2.965, 192.0,
                SeriesMath.cosTerm(tau, 216.48, 1.644, 230.0,
                SeriesMath.cosTerm(tau, 647.011, 0.543, 266.0,
                SeriesMath.cosTerm(tau, 2.448, 5.744, 281.0,
                SeriesMath.cosTerm(tau, 117.32, 2.733, 289.0,
                SeriesMath.cosTerm(tau, 210.118, 2.861, 332.0,
                SeriesMath.cosTerm(tau, 735.877, 3.772, 336.0,
                SeriesMath.cosTerm(tau, 316.392, 3.634, 340.0,
                SeriesMath.cosTerm(tau, 412.371, 3.959, 344.0,
                SeriesMath.cosTerm(tau, 632.784, 2.317, 352.0,
                SeriesMath.cosTerm(tau, 209.367, 1.299, 408.0,
                SeriesMath.cosTerm(tau, 323.505, 2.117, 417.0,
                SeriesMath.cosTerm(tau, 63.736, 4.617, 468.0,
                SeriesMath.cosTerm(tau, 522.577, 4.988, 479.0,
                SeriesMath.cosTerm(tau, 853.196, 6.04, 487.0,
                SeriesMath.cosTerm(tau, 309.278, 6.111, 628.0,
                SeriesMath.cosTerm(tau, 202.253, 6.174, 650.0,
                SeriesMath.cosTerm(tau, 529.691, 4.417, 706.0,
                SeriesMath.cosTerm(tau, 227.526, 1.961, 922.0,
                SeriesMath.cosTerm(tau, 95.9792, 2.628, 1249.0,
                SeriesMath.cosTerm(tau, 11.0457, 3.5639, 1953.0,
                SeriesMath.cosTerm(tau, 199.072, 2.3274, 3071.0,
                SeriesMath.cosTerm(tau, 433.7117, 1.2626, 3302.0,
                SeriesMath.cosTerm(tau, 3.1814, 2.4169, 3385.0,
                SeriesMath.cosTerm(tau, 3.9322, 3.6497, 3769.0,
                SeriesMath.cosTerm(tau, 110.2063, 2.9217, 4056.0,
                SeriesMath.cosTerm(tau, 419.4846, 2.4419, 4803.0,
                SeriesMath.cosTerm(tau, 639.8973, 0.4049, 6939.0,
                SeriesMath.cosTerm(tau, 14.22709, 2.7488, 10512.0,
                SeriesMath.cosTerm(tau, 103.09277, 1.27955, 19942.0,
                SeriesMath.cosTerm(tau, 220.41264, 2.04128, 40255.0,
                SeriesMath.cosTerm(tau, 426.59819, 1.0807, 98323.0,
                SeriesMath.cosTerm(tau, 206.185548, 2.277699, 107679.0,
                SeriesMath.cosTerm(tau, 7.113547, 2.885001, 564348.0,
                SeriesMath.cosTerm(tau, 213.2990954, 1.8282054, 1.296855E06, 2.1354295596E10))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
    }}

    /**
     * Combines a chain with a cosine weighted by 6.0 in both branches. Its two locals follow the
     * same definite-assignment rule as termSum4.
     */
    public final double termSum7(double tau){
        double series;
        double cos;
        switch (variant) {
        case 0:
            // The innermost seed is the constant 54188.0, with no SeriesMath.term call in this branch.
            series = SeriesMath.cosTerm(tau, 1592.6, 5.48, 6.0,
                SeriesMath.cosTerm(tau, 4136.91, 2.38, 7.0,
                SeriesMath.cosTerm(tau, 3149.16, 2.58, 7.0,
                SeriesMath.cosTerm(tau, 1751.54, 5.46, 8.0,
                SeriesMath.cosTerm(tau, 3738.76, 3.88, 9.0,
                SeriesMath.cosTerm(tau, 20043.67, 3.83, 9.0,
                SeriesMath.cosTerm(tau, 1059.38, 0.68, 9.0,
                SeriesMath.cosTerm(tau, 382.9, 0.25, 10.0,
                SeriesMath.cosTerm(tau, 2544.31, 4.72, 11.0,
                SeriesMath.cosTerm(tau, 6684.75, 3.86, 12.0,
                SeriesMath.cosTerm(tau, 1194.45, 0.6, 13.0,
                SeriesMath.cosTerm(tau, 1349.87, 2.62, 14.0,
                SeriesMath.cosTerm(tau, 951.72, 4.02, 14.0,
                SeriesMath.cosTerm(tau, 3185.19, 6.1, 15.0,
                SeriesMath.cosTerm(tau, 1748.02, 1.22, 16.0,
                SeriesMath.cosTerm(tau, 2146.17, 6.11, 16.0,
                SeriesMath.cosTerm(tau, 0.98, 0.66, 16.0,
                SeriesMath.cosTerm(tau, 553.57, 5.42, 20.0,
                SeriesMath.cosTerm(tau, 398.15, 3.45, 22.0,
                SeriesMath.cosTerm(tau, 242.73, 4.33, 23.0,
                SeriesMath.cosTerm(tau, 796.3, 2.0, 30.0,
                SeriesMath.cosTerm(tau, 191.45, 4.14, 32.0,
                SeriesMath.cosTerm(tau, 2281.23, 6.0, 34.0,
                SeriesMath.cosTerm(tau, 3344.14, 3.54, 54.0,
                SeriesMath.cosTerm(tau, 16703.06, 3.49, 62.0,
                SeriesMath.cosTerm(tau, 155.42, 0.543, 121.0,
                SeriesMath.cosTerm(tau, 3.523, 3.194, 222.0,
                SeriesMath.cosTerm(tau, 13362.45, 3.141, 398.0,
                SeriesMath.cosTerm(tau, 10021.8373, 2.8, 2465.0,
                SeriesMath.cosTerm(tau, 6681.22485, 2.45742, 13908.0, SeriesMath.cosTerm(tau, 3340.61243, 2.04979, 58016.0, 54188.0)))))))))))))))))))))))))))))));
            // At tau = 0 this is cos(2.34) ≈ -0.6956, which the return scales to about -4.17.
            cos = Math.cos(3097.88 * tau + 2.34);
            break;
        default:
            // The core of this chain is cosTermPlusConstant, with constant 90592.0 wrapped around
            // a SeriesMath.term call.
            series = SeriesMath.cosTerm(tau, 284.15, 4.46, 6.0,
                SeriesMath.cosTerm(tau, 1052.27, 5.4, 7.0,
                SeriesMath.cosTerm(tau, 9.56, 4.03, 8.0,
                SeriesMath.cosTerm(tau, 429.78, 5.25, 8.0,
                SeriesMath.cosTerm(tau, 269.92, 2.14, 8.0,
                SeriesMath.cosTerm(tau, 956.29, 0.46, 9.0,
                SeriesMath.cosTerm(tau, 860.31, 4.15, 10.0,
                SeriesMath.cosTerm(tau, 330.62, 0.26, 10.0,
                SeriesMath.cosTerm(tau, 422.67, 4.99, 10.0,
                SeriesMath.cosTerm(tau, 1066.5, 3.2, 11.0,
                SeriesMath.cosTerm(tau, 728.76, 5.6, 11.0,
                SeriesMath.cosTerm(tau, 536.8, 5.92, 11.0,
                SeriesMath.cosTerm(tau, 846.08, 3.12, 12.0,
                SeriesMath.cosTerm(tau, 234.64, 0.13, 12.0,
                SeriesMath.cosTerm(tau, 203.0, 4.72, 12.0,
                SeriesMath.cosTerm(tau, 195.14, 3.76, 14.0,
                SeriesMath.cosTerm(tau, 838.97, 0.21, 14.0,
                SeriesMath.cosTerm(tau, 515.46, 0.58, 16.0,
                SeriesMath.cosTerm(tau, 742.99, 1.63, 17.0,
                SeriesMath.cosTerm(tau, 625.67, 4.9, 18.0,
                SeriesMath.cosTerm(tau, 217.23, 5.94, 20.0,
                SeriesMath.cosTerm(tau, 735.88, 5.66, 25.0,
                SeriesMath.cosTerm(tau, 224.34, 0.83, 27.0,
                SeriesMath.cosTerm(tau, 191.96, 4.16, 31.0,
                SeriesMath.cosTerm(tau, 302.16, 1.67, 32.0,
                SeriesMath.cosTerm(tau, 63.74, 0.07, 32.0,
                SeriesMath.cosTerm(tau, 88.87, 5.71, 42.0,
                SeriesMath.cosTerm(tau, 202.25, 1.67, 45.0,
                SeriesMath.cosTerm(tau, 440.83, 5.69, 46.0,
                SeriesMath.cosTerm(tau, 529.69, 2.75, 53.0,
                SeriesMath.cosTerm(tau, 632.78, 4.88, 61.0,
                SeriesMath.cosTerm(tau, 323.51, 0.35, 64.0,
                SeriesMath.cosTerm(tau, 10.29, 0.48, 66.0,
                SeriesMath.cosTerm(tau, 522.58, 0.46, 67.0,
                SeriesMath.cosTerm(tau, 210.12, 4.76, 75.0,
                SeriesMath.cosTerm(tau, 117.32, 1.02, 82.0,
                SeriesMath.cosTerm(tau, 216.48, 6.05, 83.0,
                SeriesMath.cosTerm(tau, 209.37, 5.73, 85.0,
                SeriesMath.cosTerm(tau, 412.37, 5.63, 95.0,
                SeriesMath.cosTerm(tau, 316.39, 2.91, 96.0,
                SeriesMath.cosTerm(tau, 21.341, 0.893, 101.0,
                SeriesMath.cosTerm(tau, 647.011, 4.9, 105.0,
                SeriesMath.cosTerm(tau, 853.196, 3.881, 117.0,
                SeriesMath.cosTerm(tau, 309.278, 1.566, 129.0,
                SeriesMath.cosTerm(tau, 11.046, 1.381, 162.0,
                SeriesMath.cosTerm(tau, 95.979, 4.288, 274.0,
                SeriesMath.cosTerm(tau, 227.526, 0.209, 425.0,
                SeriesMath.cosTerm(tau, 110.206, 1.268, 457.0,
                SeriesMath.cosTerm(tau, 3.932, 5.573, 549.0,
                SeriesMath.cosTerm(tau, 419.485, 4.388, 634.0,
                SeriesMath.cosTerm(tau, 3.1814, 0.6337, 1020.0,
                SeriesMath.cosTerm(tau, 199.072, 4.0421, 1045.0,
                SeriesMath.cosTerm(tau, 433.7117, 5.6913, 1082.0,
                SeriesMath.cosTerm(tau, 639.8973, 4.6094, 1165.0,
                SeriesMath.cosTerm(tau, 103.0928, 2.9186, 1216.0,
                SeriesMath.cosTerm(tau, 14.2271, 1.046, 4265.0,
                SeriesMath.cosTerm(tau, 426.59819, 5.40964, 10605.0,
                SeriesMath.cosTerm(tau, 220.41264, 0.25778, 10631.0,
                SeriesMath.cosTerm(tau, 206.18555, 4.06492, 15277.0,
                SeriesMath.cosTermPlusConstant(tau, 213.2991, 0.07425, 91921.0, SeriesMath.term(tau, 7.113547, 1.179879, 116441.0), 90592.0))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
            // At tau = 0 this is cos(5.93) ≈ 0.9383, about 5.63 after the return's 6.0 weight.
            // Here tau is paired with 405.26, where variant 0 uses 3097.88.
            cos = Math.cos(405.26 * tau + 5.93);
            break;
        }
        // The 6.0 weight scales only the cosine. At tau = 0 the result is about -4.17 plus the
        // chain for variant 0, and about 5.63 plus the chain otherwise.
        return cos * 6.0 + series;
    }

    /**
     * Variant 0 hides a cosTermPlusConstant mid-chain, and its constant 26.0 is written only after
     * the three calls nested inside it close.
     */
    public final double termSum8(double tau){ switch (variant) {
        // Third coefficients ascend from 3.0 to 41.0 down to the cosTermPlusConstant, then 188.0,
        // 662.0 and 1482.0 inside it. The trailing 26.0 is that call's sixth argument, not an
        // entry of its own.
        case 0: return SeriesMath.cosTerm(tau, 553.57, 0.65, 3.0,
                SeriesMath.cosTerm(tau, 3185.19, 4.59, 3.0,
                SeriesMath.cosTerm(tau, 3344.14, 2.02, 4.0,
                SeriesMath.cosTerm(tau, 242.73, 2.82, 5.0,
                SeriesMath.cosTerm(tau, 16703.06, 2.0, 8.0,
                SeriesMath.cosTerm(tau, 3.52, 1.58, 10.0,
                SeriesMath.cosTerm(tau, 155.42, 2.05, 23.0,
                SeriesMath.cosTermPlusConstant(tau, 13362.45, 1.65, 41.0,
                SeriesMath.cosTerm(tau, 10021.837, 1.288, 188.0,
                SeriesMath.cosTerm(tau, 6681.225, 0.885, 662.0, SeriesMath.term(tau, 3340.6124, 0.4443, 1482.0))), 26.0))))))));
        // Includes a zero-first-coefficient entry at third coefficient 4.0 and ends in a
        // SeriesMath.term seed with first coefficient 7.11355 and third 16039.0.
        default: return SeriesMath.cosTerm(tau, 654.12, 3.07, 2.0,
                SeriesMath.cosTerm(tau, 223.59, 4.16, 2.0,
                SeriesMath.cosTerm(tau, 405.26, 1.35, 2.0,
                SeriesMath.cosTerm(tau, 1066.5, 1.19, 2.0,
                SeriesMath.cosTerm(tau, 202.25, 3.2, 2.0,
                SeriesMath.cosTerm(tau, 429.78, 3.35, 2.0,
                SeriesMath.cosTerm(tau, 330.62, 4.77, 2.0,
                SeriesMath.cosTerm(tau, 625.67, 0.42, 3.0,
                SeriesMath.cosTerm(tau, 224.34, 4.93, 3.0,
                SeriesMath.cosTerm(tau, 529.69, 0.59, 3.0,
                SeriesMath.cosTerm(tau, 860.31, 2.2, 3.0,
                SeriesMath.cosTerm(tau, 515.46, 2.31, 4.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14, 4.0,
                SeriesMath.cosTerm(tau, 234.64, 4.64, 5.0,
                SeriesMath.cosTerm(tau, 210.12, 1.06, 6.0,
                SeriesMath.cosTerm(tau, 522.58, 2.25, 6.0,
                SeriesMath.cosTerm(tau, 632.78, 0.38, 7.0,
                SeriesMath.cosTerm(tau, 323.51, 4.88, 8.0,
                SeriesMath.cosTerm(tau, 302.16, 3.39, 9.0,
                SeriesMath.cosTerm(tau, 209.37, 3.95, 10.0,
                SeriesMath.cosTerm(tau, 191.96, 5.93, 11.0,
                SeriesMath.cosTerm(tau, 11.05, 5.58, 11.0,
                SeriesMath.cosTerm(tau, 88.87, 1.18, 13.0,
                SeriesMath.cosTerm(tau, 117.32, 5.62, 16.0,
                SeriesMath.cosTerm(tau, 440.83, 3.9, 16.0,
                SeriesMath.cosTerm(tau, 309.28, 3.32, 18.0,
                SeriesMath.cosTerm(tau, 216.48, 4.2, 18.0,
                SeriesMath.cosTerm(tau, 412.37, 1.03, 18.0,
                SeriesMath.cosTerm(tau, 10.29, 4.97, 18.0,
                SeriesMath.cosTerm(tau, 853.2, 1.92, 19.0,
                SeriesMath.cosTerm(tau, 3.93, 0.99, 25.0,
                SeriesMath.cosTerm(tau, 647.01, 3.01, 28.0,
                SeriesMath.cosTerm(tau, 110.21, 5.83, 39.0,
                SeriesMath.cosTerm(tau, 95.98, 5.96, 40.0,
                SeriesMath.cosTerm(tau, 21.34, 5.47, 40.0,
                SeriesMath.cosTerm(tau, 103.09, 4.74, 62.0,
                SeriesMath.cosTerm(tau, 419.48, 0.23, 63.0,
                SeriesMath.cosTerm(tau, 227.526, 4.743, 131.0,
                SeriesMath.cosTerm(tau, 639.897, 2.736, 151.0,
                SeriesMath.cosTerm(tau, 3.181, 5.116, 166.0,
                SeriesMath.cosTerm(tau, 199.072, 5.768, 237.0,
                SeriesMath.cosTerm(tau, 433.712, 3.861, 239.0,
                SeriesMath.cosTerm(tau, 426.5982, 3.6082, 1067.0,
                SeriesMath.cosTerm(tau, 14.2271, 5.6197, 1162.0,
                SeriesMath.cosTerm(tau, 206.1855, 5.9133, 1466.0,
                SeriesMath.cosTerm(tau, 220.4126, 4.7608, 1907.0,
                SeriesMath.cosTerm(tau, 213.2991, 4.5854, 4250.0, SeriesMath.term(tau, 7.11355, 5.73945, 16039.0))))))))))))))))))))))))))))))))))))))))))))))));
    }}

    /**
     * Chain plus a cosine weighted by 1.0, the same shape as termSum4 with different coefficients
     * in each branch.
     */
    public final double termSum9(double tau){
        double series;
        double cos;
        switch (variant) {
        case 0:
            // The innermost SeriesMath.term call has zero frequency and phase 3.1416, so its inputs do not
            // vary with tau.
            series = SeriesMath.cosTerm(tau, 16703.06, 0.49, 1.0,
                SeriesMath.cosTerm(tau, 155.42, 3.56, 3.0,
                SeriesMath.cosTerm(tau, 13362.45, 0.13, 3.0,
                SeriesMath.cosTerm(tau, 10021.84, 6.03, 11.0,
                SeriesMath.cosTerm(tau, 3340.61, 5.14, 24.0, SeriesMath.cosTerm(tau, 6681.22, 5.64, 29.0, SeriesMath.term(tau, 0.0, 3.1416, 114.0)))))));
            // At tau = 0 this is cos(1.32) ≈ 0.2482.
            cos = Math.cos(242.73 * tau + 1.32);
            break;
        default:
            // A zero-first-coefficient cosTerm at third coefficient 114.0 sits between the 206.186
            // and 213.299 entries. The chain seeds with SeriesMath.term at 7.1135 with third
            // coefficient 1662.0.
            series = SeriesMath.cosTerm(tau, 302.16, 5.19, 2.0,
                SeriesMath.cosTerm(tau, 216.48, 2.24, 2.0,
                SeriesMath.cosTerm(tau, 309.28, 5.08, 2.0,
                SeriesMath.cosTerm(tau, 234.64, 2.83, 2.0,
                SeriesMath.cosTerm(tau, 117.32, 3.78, 2.0,
                SeriesMath.cosTerm(tau, 103.09, 0.39, 3.0,
                SeriesMath.cosTerm(tau, 853.2, 0.0, 3.0,
                SeriesMath.cosTerm(tau, 88.87, 3.01, 3.0,
                SeriesMath.cosTerm(tau, 412.37, 2.77, 3.0,
                SeriesMath.cosTerm(tau, 110.21, 4.09, 3.0,
                SeriesMath.cosTerm(tau, 440.83, 2.12, 4.0,
                SeriesMath.cosTerm(tau, 95.98, 1.45, 4.0,
                SeriesMath.cosTerm(tau, 647.01, 1.16, 6.0,
                SeriesMath.cosTerm(tau, 419.48, 2.42, 6.0,
                SeriesMath.cosTerm(tau, 21.34, 3.71, 9.0,
                SeriesMath.cosTerm(tau, 639.9, 0.83, 15.0,
                SeriesMath.cosTerm(tau, 227.53, 3.01, 31.0,
                SeriesMath.cosTerm(tau, 199.07, 1.24, 38.0,
                SeriesMath.cosTerm(tau, 433.71, 2.05, 40.0,
                SeriesMath.cosTerm(tau, 426.6, 1.72, 68.0,
                SeriesMath.cosTerm(tau, 206.186, 1.515, 110.0,
                SeriesMath.cosTerm(tau, 0.0, 3.142, 114.0,
                SeriesMath.cosTerm(tau, 213.299, 2.741, 149.0,
                SeriesMath.cosTerm(tau, 14.227, 3.902, 236.0,
                SeriesMath.cosTerm(tau, 220.413, 2.984, 257.0, SeriesMath.term(tau, 7.1135, 3.9983, 1662.0))))))))))))))))))))))))));
            // At tau = 0 this is cos(1.55) ≈ 0.0208, so near tau = 0 the default result is almost
            // just the chain.
            cos = Math.cos(191.96 * tau + 1.55);
            break;
        }
        // The weight is 1.0 in both branches. A NaN or infinite tau makes the cosine NaN, and that
        // NaN carries into the returned sum.
        return cos * 1.0 + series;
    }

    /**
     * Variant 0 is just two calls, while the default is a twelve-call chain.
     */
    public final double termSum10(double tau){ switch (variant) {
        // The seed SeriesMath.term(tau, 0.0, 3.14, 1.0) has first coefficient 0.0, and the one
        // call around it has first coefficient 6681.22; both carry third coefficient 1.0.
        case 0: return SeriesMath.cosTerm(tau, 6681.22, 4.04, 1.0, SeriesMath.term(tau, 0.0, 3.14, 1.0));
        // Eleven cosTerm calls wrap SeriesMath.term at 7.114 with third coefficient 124.0. The
        // outermost entry is the zero-first-coefficient one, at third coefficient 1.0.
        default: return SeriesMath.cosTerm(tau, 0.0, 3.14, 1.0,
                SeriesMath.cosTerm(tau, 440.83, 0.24, 1.0,
                SeriesMath.cosTerm(tau, 639.9, 5.28, 1.0,
                SeriesMath.cosTerm(tau, 213.3, 6.25, 2.0,
                SeriesMath.cosTerm(tau, 206.19, 4.29, 3.0,
                SeriesMath.cosTerm(tau, 199.07, 2.97, 3.0,
                SeriesMath.cosTerm(tau, 426.6, 6.23, 4.0,
                SeriesMath.cosTerm(tau, 433.71, 0.24, 5.0,
                SeriesMath.cosTerm(tau, 227.53, 1.22, 6.0,
                SeriesMath.cosTerm(tau, 220.41, 1.2, 28.0, SeriesMath.cosTerm(tau, 14.23, 2.16, 34.0, SeriesMath.term(tau, 7.114, 2.259, 124.0))))))))))));
    }}

    /**
     * Both branches end in a literal seed, as in termSum5 and termSum6, and radiusTerms puts this
     * value at index 0.
     */
    public final double termSum11(double tau){ switch (variant) {
        // Third coefficients ascend from 164.0 to 1.4184953E07 around the literal 1.53033488E08,
        // that is 153,033,488. The 3340.68 and 3340.545 pair at 208.0 and the 3340.63 and 3340.595
        // pair at 633.0 are distinct entries.
        case 0: return SeriesMath.cosTerm(tau, 4136.91, 3.799, 164.0,
                SeriesMath.cosTerm(tau, 3870.303, 5.953, 176.0,
                SeriesMath.cosTerm(tau, 3333.499, 4.184, 179.0,
                SeriesMath.cosTerm(tau, 6684.748, 5.081, 183.0,
                SeriesMath.cosTerm(tau, 6677.702, 5.699, 186.0,
                SeriesMath.cosTerm(tau, 3340.68, 4.846, 208.0,
                SeriesMath.cosTerm(tau, 3340.545, 5.255, 208.0,
                SeriesMath.cosTerm(tau, 191.448, 5.583, 219.0,
                SeriesMath.cosTerm(tau, 3149.164, 4.199, 223.0,
                SeriesMath.cosTerm(tau, 6872.673, 3.255, 228.0,
                SeriesMath.cosTerm(tau, 5486.778, 5.105, 234.0,
                SeriesMath.cosTerm(tau, 1194.447, 2.037, 239.0,
                SeriesMath.cosTerm(tau, 5884.927, 3.764, 270.0,
                SeriesMath.cosTerm(tau, 1748.016, 2.908, 275.0,
                SeriesMath.cosTerm(tau, 6254.627, 1.218, 276.0,
                SeriesMath.cosTerm(tau, 6283.076, 5.257, 280.0,
                SeriesMath.cosTerm(tau, 3532.061, 2.907, 284.0,
                SeriesMath.cosTerm(tau, 16703.062, 4.832, 348.0,
                SeriesMath.cosTerm(tau, 3127.313, 5.199, 473.0,
                SeriesMath.cosTerm(tau, 3738.761, 5.383, 526.0,
                SeriesMath.cosTerm(tau, 2914.014, 0.829, 574.0,
                SeriesMath.cosTerm(tau, 1751.54, 1.287, 630.0,
                SeriesMath.cosTerm(tau, 3340.63, 2.924, 633.0,
                SeriesMath.cosTerm(tau, 3340.595, 0.894, 633.0,
                SeriesMath.cosTerm(tau, 8962.455, 2.134, 692.0,
                SeriesMath.cosTerm(tau, 8432.764, 1.245, 726.0,
                SeriesMath.cosTerm(tau, 2146.165, 1.499, 741.0,
                SeriesMath.cosTerm(tau, 796.298, 3.448, 798.0,
                SeriesMath.cosTerm(tau, 1059.382, 2.102, 807.0,
                SeriesMath.cosTerm(tau, 529.691, 4.408, 899.0,
                SeriesMath.cosTerm(tau, 6151.534, 5.839, 992.0,
                SeriesMath.cosTerm(tau, 398.149, 5.0091, 1103.0,
                SeriesMath.cosTerm(tau, 5092.152, 2.1126, 1167.0,
                SeriesMath.cosTerm(tau, 3344.1355, 4.7425, 1960.0,
                SeriesMath.cosTerm(tau, 3337.0893, 5.3606, 1999.0,
                SeriesMath.cosTerm(tau, 2544.3144, 0.0908, 2307.0,
                SeriesMath.cosTerm(tau, 2942.4634, 4.9255, 2484.0,
                SeriesMath.cosTerm(tau, 13362.4497, 4.4941, 3825.0,
                SeriesMath.cosTerm(tau, 2281.2305, 1.3644, 5523.0,
                SeriesMath.cosTerm(tau, 5621.8429, 1.7724, 7485.0,
                SeriesMath.cosTerm(tau, 2810.9215, 5.5596, 8110.0,
                SeriesMath.cosTerm(tau, 10021.83728, 4.15595, 46179.0,
                SeriesMath.cosTerm(tau, 6681.224853, 3.817834, 660776.0,
                SeriesMath.cosTerm(tau, 3340.6124267, 3.47971284, 1.4184953E07, 1.53033488E08))))))))))))))))))))))))))))))))))))))))))));
        // Third coefficients rise from 2024.0 to 5.2921382E07 around the literal 9.55758136E08
        // (955,758,136). No seed in termSum11 through termSum15 is larger.
        default: return SeriesMath.cosTerm(tau, 11.0457, 5.0541, 2024.0,
                SeriesMath.cosTerm(tau, 340.7709, 0.0151, 2174.0,
                SeriesMath.cosTerm(tau, 117.3199, 2.9656, 2406.0,
                SeriesMath.cosTerm(tau, 1368.6603, 6.1841, 2448.0,
                SeriesMath.cosTerm(tau, 742.9901, 3.5385, 2508.0,
                SeriesMath.cosTerm(tau, 853.1964, 0.1796, 2881.0,
                SeriesMath.cosTerm(tau, 838.9693, 1.3876, 2885.0,
                SeriesMath.cosTerm(tau, 210.1177, 5.6847, 2976.0,
                SeriesMath.cosTerm(tau, 224.3448, 3.6953, 3376.0,
                SeriesMath.cosTerm(tau, 350.3321, 0.5539, 3401.0,
                SeriesMath.cosTerm(tau, 1581.9593, 4.9455, 3420.0,
                SeriesMath.cosTerm(tau, 175.1661, 1.8509, 3461.0,
                SeriesMath.cosTerm(tau, 412.3711, 0.7802, 3688.0,
                SeriesMath.cosTerm(tau, 209.3669, 1.6401, 4044.0,
                SeriesMath.cosTerm(tau, 227.5262, 2.1492, 4696.0,
                SeriesMath.cosTerm(tau, 63.7359, 0.5974, 5307.0,
                SeriesMath.cosTerm(tau, 415.5525, 1.4552, 5850.0,
                SeriesMath.cosTerm(tau, 1052.2684, 0.1773, 6466.0,
                SeriesMath.cosTerm(tau, 14.2271, 3.0043, 6771.0,
                SeriesMath.cosTerm(tau, 95.9792, 5.8519, 7753.0,
                SeriesMath.cosTerm(tau, 1265.5675, 5.2048, 9796.0,
                SeriesMath.cosTerm(tau, 522.57742, 1.73106, 11380.0,
                SeriesMath.cosTerm(tau, 846.08283, 5.98051, 11993.0,
                SeriesMath.cosTerm(tau, 138.5175, 1.64892, 12884.0,
                SeriesMath.cosTerm(tau, 323.50542, 2.60434, 14296.0,
                SeriesMath.cosTerm(tau, 529.69097, 3.05944, 15298.0,
                SeriesMath.cosTerm(tau, 199.072, 5.33256, 20747.0,
                SeriesMath.cosTerm(tau, 433.71174, 1.52103, 20839.0,
                SeriesMath.cosTerm(tau, 735.87651, 0.46349, 20937.0,
                SeriesMath.cosTerm(tau, 949.17561, 5.47085, 32402.0,
                SeriesMath.cosTerm(tau, 277.03499, 0.19519, 34144.0,
                SeriesMath.cosTerm(tau, 202.2534, 1.55733, 48913.0,
                SeriesMath.cosTerm(tau, 639.89729, 0.94038, 61053.0,
                SeriesMath.cosTerm(tau, 419.48464, 5.941, 69007.0,
                SeriesMath.cosTerm(tau, 110.206321, 3.293136, 108975.0,
                SeriesMath.cosTerm(tau, 632.783739, 5.704067, 140618.0,
                SeriesMath.cosTerm(tau, 7.113547, 3.139043, 361778.0,
                SeriesMath.cosTerm(tau, 220.412642, 2.271148, 371684.0,
                SeriesMath.cosTerm(tau, 103.092774, 5.015326, 547507.0,
                SeriesMath.cosTerm(tau, 316.39187, 5.9352, 821891.0,
                SeriesMath.cosTerm(tau, 426.5981909, 1.6476305, 1.464664E06,
                SeriesMath.cosTerm(tau, 206.1855484, 5.2354961, 1.87368E06,
                SeriesMath.cosTerm(tau, 213.29909544, 2.3922622, 5.2921382E07, 9.55758136E08)))))))))))))))))))))))))))))))))))))))))));
    }}

    /**
     * Adds a cosine to a chain, with a weight that differs per branch and is held in amplitude.
     * Both branches assign all three locals before the shared return.
     */
    public final double termSum12(double tau){
        double series;
        double cos;
        // Weight for the separate cosine: 39.0 for variant 0 and 503.0 otherwise. It scales only
        // the cosine, never the chain.
        double amplitude;
        switch (variant) {
        case 0:
            // The innermost call is a cosTermPlusConstant, with the SeriesMath.term value as its
            // fifth argument and the constant 12877.0 as its sixth. The near-equal first
            // coefficients 3340.63 and 3340.6 (both 49.0) are separate entries.
            series = SeriesMath.cosTerm(tau, 2914.01, 2.29, 48.0,
                SeriesMath.cosTerm(tau, 3149.16, 2.58, 48.0,
                SeriesMath.cosTerm(tau, 3340.63, 1.48, 49.0,
                SeriesMath.cosTerm(tau, 3340.6, 5.73, 49.0,
                SeriesMath.cosTerm(tau, 6684.75, 3.73, 51.0,
                SeriesMath.cosTerm(tau, 8962.46, 0.68, 54.0,
                SeriesMath.cosTerm(tau, 1194.45, 0.54, 58.0,
                SeriesMath.cosTerm(tau, 1748.02, 4.41, 66.0,
                SeriesMath.cosTerm(tau, 1751.54, 2.55, 67.0,
                SeriesMath.cosTerm(tau, 529.69, 2.76, 72.0,
                SeriesMath.cosTerm(tau, 6151.53, 4.45, 76.0,
                SeriesMath.cosTerm(tau, 3738.76, 3.86, 83.0,
                SeriesMath.cosTerm(tau, 398.15, 3.42, 88.0,
                SeriesMath.cosTerm(tau, 2146.165, 2.998, 118.0,
                SeriesMath.cosTerm(tau, 796.298, 1.954, 127.0,
                SeriesMath.cosTerm(tau, 1059.382, 0.63, 128.0,
                SeriesMath.cosTerm(tau, 3337.089, 6.043, 128.0,
                SeriesMath.cosTerm(tau, 16703.062, 3.385, 136.0,
                SeriesMath.cosTerm(tau, 2544.314, 1.584, 183.0,
                SeriesMath.cosTerm(tau, 3344.136, 3.423, 396.0,
                SeriesMath.cosTerm(tau, 2281.23, 2.888, 439.0,
                SeriesMath.cosTerm(tau, 13362.4497, 3.047, 1195.0,
                SeriesMath.cosTerm(tau, 10021.83728, 2.70888, 10816.0,
                SeriesMath.cosTermPlusConstant(tau, 6681.224853, 2.370718, 103176.0, SeriesMath.term(tau, 3340.6124267, 2.0325052, 1.107433E06),
                12877.0))))))))))))))))))))))));
            // At tau = 0 this is cos(2.32) ≈ -0.6811, so with the 39.0 weight the result starts
            // near -26.6 plus the chain.
            cos = Math.cos(4136.91 * tau + 2.32);
            amplitude = 39.0;
            break;
        default:
            // A zero-first-coefficient entry at third coefficient 186262.0 sits between the
            // 7.113547 and 220.412642 entries. The SeriesMath.term seed's third coefficient,
            // 6.182981E06, is the largest value in the method.
            series = SeriesMath.cosTerm(tau, 217.231, 2.549, 599.0,
                SeriesMath.cosTerm(tau, 63.736, 3.033, 613.0,
                SeriesMath.cosTerm(tau, 742.99, 1.725, 650.0,
                SeriesMath.cosTerm(tau, 309.278, 4.144, 658.0,
                SeriesMath.cosTerm(tau, 625.67, 1.382, 740.0,
                SeriesMath.cosTerm(tau, 838.969, 3.064, 785.0,
                SeriesMath.cosTerm(tau, 224.345, 1.402, 874.0,
                SeriesMath.cosTerm(tau, 1052.268, 1.885, 882.0,
                SeriesMath.cosTerm(tau, 529.691, 0.983, 898.0,
                SeriesMath.cosTerm(tau, 647.011, 5.152, 954.0,
                SeriesMath.cosTerm(tau, 632.784, 0.48, 966.0,
                SeriesMath.cosTerm(tau, 216.4805, 0.0753, 1091.0,
                SeriesMath.cosTerm(tau, 316.3919, 1.8665, 1203.0,
                SeriesMath.cosTerm(tau, 117.3199, 1.253, 1316.0,
                SeriesMath.cosTerm(tau, 853.1964, 4.308, 1340.0,
                SeriesMath.cosTerm(tau, 210.1177, 1.2919, 1581.0,
                SeriesMath.cosTerm(tau, 209.3669, 6.0239, 1941.0,
                SeriesMath.cosTerm(tau, 412.3711, 2.4505, 1988.0,
                SeriesMath.cosTerm(tau, 735.8765, 2.1673, 2856.0,
                SeriesMath.cosTerm(tau, 202.2534, 4.6068, 2909.0,
                SeriesMath.cosTerm(tau, 522.5774, 3.4366, 3081.0,
                SeriesMath.cosTerm(tau, 95.9792, 1.2585, 3252.0,
                SeriesMath.cosTerm(tau, 227.5262, 0.393, 4247.0,
                SeriesMath.cosTerm(tau, 323.5054, 0.8679, 4869.0,
                SeriesMath.cosTerm(tau, 14.2271, 1.2885, 5397.0,
                SeriesMath.cosTerm(tau, 433.71174, 5.9433, 12893.0,
                SeriesMath.cosTerm(tau, 199.072, 0.75886, 13877.0,
                SeriesMath.cosTerm(tau, 110.20632, 1.6082, 18840.0,
                SeriesMath.cosTerm(tau, 419.48464, 1.1756, 19953.0,
                SeriesMath.cosTerm(tau, 639.89729, 5.09246, 20928.0,
                SeriesMath.cosTerm(tau, 103.09277, 6.01744, 49621.0,
                SeriesMath.cosTerm(tau, 7.113547, 1.407449, 143891.0,
                SeriesMath.cosTerm(tau, 0.0, 3.141593, 186262.0,
                SeriesMath.cosTerm(tau, 220.412642, 0.472157, 188491.0,
                SeriesMath.cosTerm(tau, 426.598191, 5.796358, 341394.0,
                SeriesMath.cosTerm(tau, 206.185548, 0.711147, 506578.0, SeriesMath.term(tau, 213.2990954, 0.2584352, 6.182981E06)))))))))))))))))))))))))))))))))))));
            // At tau = 0 this is cos(2.13) ≈ -0.5305, about -266.8 after the 503.0 weight. Pairing
            // tau with 3.932 gives a period near 1.598 in tau, against about 0.00152 for variant
            // 0's 4136.91.
            cos = Math.cos(3.932 * tau + 2.13);
            amplitude = 503.0;
            break;
        }
        // At tau = 0 the result is about -26.6 plus the chain for variant 0, and about -266.8 plus
        // the chain otherwise.
        return cos * amplitude + series;
    }

    /**
     * Here the extra piece is a SeriesMath.term call, not a Math.cos, and it is added unscaled to the chain.
     */
    public final double termSum13(double tau){
        double series;
        double extraTerm;
        switch (variant) {
        case 0:
            // Nine cosTerm calls, including a zero-first-coefficient entry at third coefficient
            // 52.0, wrap a SeriesMath.term seed with third coefficient 44242.0.
            series = SeriesMath.cosTerm(tau, 1059.38, 5.39, 10.0,
                SeriesMath.cosTerm(tau, 3185.19, 4.53, 12.0,
                SeriesMath.cosTerm(tau, 2281.23, 4.43, 18.0,
                SeriesMath.cosTerm(tau, 16703.06, 1.92, 27.0,
                SeriesMath.cosTerm(tau, 3344.14, 1.97, 41.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14, 52.0,
                SeriesMath.cosTerm(tau, 13362.45, 1.573, 187.0,
                SeriesMath.cosTerm(tau, 10021.8373, 1.2259, 1275.0,
                SeriesMath.cosTerm(tau, 6681.2249, 0.87, 8138.0, SeriesMath.term(tau, 3340.61243, 0.47931, 44242.0))))))))));
            // The extra piece pairs 796.3 with third coefficient 10.0, the same size as the
            // chain's outermost entry.
            extraTerm = SeriesMath.term(tau, 796.3, 0.42, 10.0);
            break;
        default:
            // A cosTermPlusConstant sits at the 419.4846 entry. Its fifth argument is an inner
            // chain of eight cosTerm calls, from 103.0928 outermost to 206.18555, ending in
            // SeriesMath.term. Its sixth is 2327.0, written only after that whole inner chain
            // closes, so moving 2327.0 across those parentheses would attach it to a different
            // call.
            series = SeriesMath.cosTerm(tau, 191.958, 2.594, 133.0,
                SeriesMath.cosTerm(tau, 302.165, 0.136, 148.0,
                SeriesMath.cosTerm(tau, 625.67, 3.135, 154.0,
                SeriesMath.cosTerm(tau, 440.825, 4.097, 178.0,
                SeriesMath.cosTerm(tau, 632.784, 3.597, 180.0,
                SeriesMath.cosTerm(tau, 202.253, 0.088, 204.0,
                SeriesMath.cosTerm(tau, 735.877, 4.022, 207.0,
                SeriesMath.cosTerm(tau, 853.196, 2.269, 326.0,
                SeriesMath.cosTerm(tau, 210.118, 3.192, 356.0,
                SeriesMath.cosTerm(tau, 647.011, 3.277, 361.0,
                SeriesMath.cosTerm(tau, 117.32, 5.834, 374.0,
                SeriesMath.cosTerm(tau, 216.48, 4.481, 391.0,
                SeriesMath.cosTerm(tau, 209.367, 4.173, 405.0,
                SeriesMath.cosTerm(tau, 522.577, 5.178, 431.0,
                SeriesMath.cosTerm(tau, 412.371, 4.129, 546.0,
                SeriesMath.cosTerm(tau, 95.979, 2.971, 706.0,
                SeriesMath.cosTerm(tau, 323.505, 5.464, 924.0,
                SeriesMath.cosTerm(tau, 227.5262, 4.9245, 1957.0,
                SeriesMath.cosTerm(tau, 14.2271, 5.8555, 2188.0,
                SeriesMath.cosTerm(tau, 110.2063, 6.2759, 2208.0,
                SeriesMath.cosTermPlusConstant(tau, 419.4846, 2.8507, 2556.0,
                SeriesMath.cosTerm(tau, 103.0928, 1.3721, 2964.0,
                SeriesMath.cosTerm(tau, 639.8973, 3.0977, 3789.0,
                SeriesMath.cosTerm(tau, 433.7117, 4.1067, 4142.0,
                SeriesMath.cosTerm(tau, 199.072, 2.4753, 4721.0,
                SeriesMath.cosTerm(tau, 7.11355, 5.9631, 29646.0,
                SeriesMath.cosTerm(tau, 426.59819, 3.8694, 43221.0,
                SeriesMath.cosTerm(tau, 220.41264, 4.97168, 49767.0,
                SeriesMath.cosTerm(tau, 206.18555, 2.5007, 71923.0, SeriesMath.term(tau, 213.299095, 4.786717, 436902.0))))))))), 2327.0)))))))))))))))))))));
            // The extra piece pairs 309.278 with third coefficient 132.0, just below the chain's
            // outermost 133.0.
            extraTerm = SeriesMath.term(tau, 309.278, 5.933, 132.0);
            break;
        }
        // Adding two doubles gives the same result in either order, so extraTerm + series equals
        // series + extraTerm.
        return extraTerm + series;
    }

    /**
     * Variant 0 is six calls, while the default nests a cosTermPlusConstant with constant 393.0
     * partway down.
     */
    public final double termSum14(double tau){ switch (variant) {
        // Includes a zero-first-coefficient entry at third coefficient 5.0 and seeds with
        // SeriesMath.term at 3340.6124 with third coefficient 1113.0.
        case 0: return SeriesMath.cosTerm(tau, 16703.06, 0.43, 3.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14, 5.0,
                SeriesMath.cosTerm(tau, 13362.45, 0.08, 20.0,
                SeriesMath.cosTerm(tau, 10021.837, 5.997, 100.0,
                SeriesMath.cosTerm(tau, 6681.225, 5.613, 424.0, SeriesMath.term(tau, 3340.6124, 5.1499, 1113.0))))));
        // The cosTermPlusConstant at 639.897 takes as its fifth argument eight cosTerm calls, from
        // 14.227 outermost to 220.4126 innermost, ending in SeriesMath.term at 213.2991. Its sixth
        // argument, 393.0, appears only after those nine inner calls close.
        default: return SeriesMath.cosTerm(tau, 21.34, 4.01, 32.0,
                SeriesMath.cosTerm(tau, 88.87, 5.94, 38.0,
                SeriesMath.cosTerm(tau, 302.16, 1.84, 40.0,
                SeriesMath.cosTerm(tau, 522.58, 0.69, 41.0,
                SeriesMath.cosTerm(tau, 191.96, 4.37, 45.0,
                SeriesMath.cosTerm(tau, 209.37, 2.39, 50.0,
                SeriesMath.cosTerm(tau, 853.2, 0.31, 55.0,
                SeriesMath.cosTerm(tau, 440.83, 2.31, 62.0,
                SeriesMath.cosTerm(tau, 117.32, 4.15, 73.0,
                SeriesMath.cosTerm(tau, 216.48, 2.63, 84.0,
                SeriesMath.cosTerm(tau, 647.01, 1.44, 93.0,
                SeriesMath.cosTerm(tau, 412.371, 5.819, 101.0,
                SeriesMath.cosTerm(tau, 95.979, 4.71, 102.0,
                SeriesMath.cosTerm(tau, 323.505, 3.768, 121.0,
                SeriesMath.cosTerm(tau, 103.093, 3.202, 150.0,
                SeriesMath.cosTerm(tau, 110.206, 4.59, 188.0,
                SeriesMath.cosTerm(tau, 419.485, 4.698, 229.0,
                SeriesMath.cosTermPlusConstant(tau, 639.897, 1.173, 483.0,
                SeriesMath.cosTerm(tau, 14.227, 4.135, 597.0,
                SeriesMath.cosTerm(tau, 227.526, 3.175, 606.0,
                SeriesMath.cosTerm(tau, 433.712, 2.283, 907.0,
                SeriesMath.cosTerm(tau, 199.072, 4.2036, 1071.0,
                SeriesMath.cosTerm(tau, 426.5982, 2.0106, 3879.0,
                SeriesMath.cosTerm(tau, 7.1135, 4.2241, 4087.0,
                SeriesMath.cosTerm(tau, 206.1855, 4.3517, 6909.0,
                SeriesMath.cosTerm(tau, 220.4126, 3.1914, 8924.0, SeriesMath.term(tau, 213.2991, 3.02187, 20315.0))))))))), 393.0))))))))))))))))));
    }}

    /**
     * Chain plus a weighted cosine, as in termSum12, with weights 2.0 and 8.0. radiusTerms puts
     * this value at index 4 for both variants.
     */
    public final double termSum15(double tau){
        double series;
        double cos;
        double amplitude;
        switch (variant) {
        case 0:
            // Only three calls, with third coefficients 6.0, 16.0 and the seed's 20.0.
            series = SeriesMath.cosTerm(tau, 10021.84, 4.46, 6.0, SeriesMath.cosTerm(tau, 6681.22, 4.05, 16.0, SeriesMath.term(tau, 3340.61, 3.58, 20.0)));
            // At tau = 0 this is cos(4.84) ≈ 0.1273, about 0.255 after the 2.0 weight.
            cos = Math.cos(13362.45 * tau + 4.84);
            amplitude = 2.0;
            break;
        default:
            // Includes a zero-first-coefficient entry at third coefficient 10.0 and seeds with
            // SeriesMath.term at 220.4126 with third coefficient 1202.0.
            series = SeriesMath.cosTerm(tau, 216.48, 0.68, 9.0,
                SeriesMath.cosTerm(tau, 21.34, 2.28, 9.0,
                SeriesMath.cosTerm(tau, 88.87, 1.56, 9.0,
                SeriesMath.cosTerm(tau, 0.0, 3.14, 10.0,
                SeriesMath.cosTerm(tau, 117.32, 2.46, 11.0,
                SeriesMath.cosTerm(tau, 95.98, 0.22, 11.0,
                SeriesMath.cosTerm(tau, 323.51, 2.09, 13.0,
                SeriesMath.cosTerm(tau, 412.37, 1.3, 14.0,
                SeriesMath.cosTerm(tau, 419.48, 0.3, 15.0,
                SeriesMath.cosTerm(tau, 110.21, 2.9, 16.0,
                SeriesMath.cosTerm(tau, 440.83, 0.53, 17.0,
                SeriesMath.cosTerm(tau, 647.01, 5.86, 19.0,
                SeriesMath.cosTerm(tau, 639.9, 5.57, 47.0,
                SeriesMath.cosTerm(tau, 14.227, 2.405, 121.0,
                SeriesMath.cosTerm(tau, 227.526, 1.442, 145.0,
                SeriesMath.cosTerm(tau, 433.712, 0.48, 150.0,
                SeriesMath.cosTerm(tau, 199.072, 5.959, 170.0,
                SeriesMath.cosTerm(tau, 426.598, 0.187, 268.0,
                SeriesMath.cosTerm(tau, 7.114, 2.469, 427.0,
                SeriesMath.cosTerm(tau, 206.186, 6.24, 516.0,
                SeriesMath.cosTerm(tau, 213.299, 1.162, 708.0, SeriesMath.term(tau, 220.4126, 1.415, 1202.0))))))))))))))))))))));
            // At tau = 0 this is cos(1.27) ≈ 0.2963, about 2.37 after the 8.0 weight.
            cos = Math.cos(234.64 * tau + 1.27);
            amplitude = 8.0;
            break;
        }
        // The weight multiplies only the cosine, as in termSum12, and a NaN tau yields NaN here as
        // in the other cosine methods.
        return cos * amplitude + series;
    }
}
