/*
 * Evaluates three families of fixed numeric series for a time argument T (longitude, radius and
 * latitude), each split into lettered term methods A, B, C and onward. The final field kind, set
 * once in the constructor, picks one of three coefficient tables in every term method: 0, 1, or
 * any other value. Each branch starts from a seed and folds rows one at a time through
 * SeriesMath.addTerm, or starts from SeriesMath.term; a few closing rows are written inline with
 * Math.cos. The three overridden methods call the lettered methods for the current kind and return
 * a new array whose length depends on kind. Nothing is cached, so every call recomputes every row.
 */
package ephemeris;

import numeric.SeriesMath;

/**
 * Every term method reads only its argument T and the field kind, and kind is the only field. The
 * class and all its term methods are final, so a subclass cannot swap in other tables. The three
 * overrides are the entry points that build arrays, but every lettered method is public and can
 * also be called on its own.
 */
public final class PlanetSeries extends SeriesPosition {

    /** Selects which coefficient set every term method evaluates. */
    public final int kind;

    /**
     * No range check is made. Values 0 and 1 select their own branches, and every other int,
     * negative or large, reaches the default branches, so kind 2 and kind -5 evaluate identical
     * tables. Because kind is final, an instance cannot change tables after construction; another
     * table needs another instance.
     */
    public PlanetSeries(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a fresh array on each call, holding radiusTermA(T) at index 0, radiusTermB(T) at
     * index 1 and so on, so index k is always the k-th letter. The length is 5 for kind 0, 4 for
     * kind 1 and 5 for every other kind. Code reading the result must go by the returned length
     * rather than a fixed count.
     */
    @Override
    public final double[] radiusTerms(double T) {
        switch (kind) {
            case 0: return new double[] { radiusTermA(T), radiusTermB(T), radiusTermC(T), radiusTermD(T), radiusTermE(T) };
            // Kind 1 stops at D. radiusTermE has only a case 0 and a default arm, so calling it
            // here would evaluate the default table and put that value into kind 1's array.
            case 1: return new double[] { radiusTermA(T), radiusTermB(T), radiusTermC(T), radiusTermD(T) };
            // Same five calls as case 0, but each lettered method's own switch sends this kind to
            // its default arm, so the values come from a different table even though the array
            // shape matches.
            default: return new double[] { radiusTermA(T), radiusTermB(T), radiusTermC(T), radiusTermD(T), radiusTermE(T) };
        }
    }

    /**
     * Returns 2 elements for kind 0 and 5 for every other kind, again in letter order, so index 0
     * is always latitudeTermA(T) and index 1 latitudeTermB(T).
     */
    @Override
    public final double[] latitudeTerms(double T) {
        switch (kind) {
            // Kind 0 gets only A and B. latitudeTermC, latitudeTermD and latitudeTermE have no
            // case 0, so for kind 0 they would fall into their default arms and return the other
            // table's values.
            case 0: return new double[] { latitudeTermA(T), latitudeTermB(T) };
            // Kind 1 and the default arm call the same five methods; what differs is the branch
            // each method's own switch picks for the value of kind.
            case 1: return new double[] { latitudeTermA(T), latitudeTermB(T), latitudeTermC(T), latitudeTermD(T), latitudeTermE(T) };
            default: return new double[] { latitudeTermA(T), latitudeTermB(T), latitudeTermC(T), latitudeTermD(T), latitudeTermE(T) };
        }
    }

    /**
     * Returns 6 elements for kinds 0 and 1 and 5 for the rest; index k holds the k-th lettered
     * longitude term.
     */
    @Override
    public final double[] longitudeTerms(double T) {
        switch (kind) {
            case 0: return new double[] { longitudeTermA(T), longitudeTermB(T), longitudeTermC(T), longitudeTermD(T), longitudeTermE(T), longitudeTermF(T) };
            // The sixth element comes from longitudeTermF, which has no case 1. Its default arm is
            // the same expression as its case 0, so kind 1 receives the same T-independent value
            // as kind 0.
            case 1: return new double[] { longitudeTermA(T), longitudeTermB(T), longitudeTermC(T), longitudeTermD(T), longitudeTermE(T), longitudeTermF(T) };
            // The default table ends at longitudeTermE, so longitudeTermF is never reached for it
            // through this method.
            default: return new double[] { longitudeTermA(T), longitudeTermB(T), longitudeTermC(T), longitudeTermD(T), longitudeTermE(T) };
        }
    }

    /* ================= Helper: suma repetitiva de términos A(T) ================= */

    private static double sumBaseTerms(double T) {
        // Holds the default table's longitudeTermA rows and is called only from that branch; being
        // static, it never reads kind. It starts from the seed 5.48129294E08 and folds 90 rows,
        // each call taking the running total as its last argument and returning the new total. The
        // rows are listed in non-increasing order of their fourth argument, from 9.26E06 down to
        // 103. Double addition is not associative, so reordering the rows can change the low bits
        // of the result.
        double r = 5.48129294E08;
        // In the comments below, the three numbers after T are called rate, offset and weight by
        // position. The inline Math.cos rows at the ends of some branches write three such numbers
        // in the same order, as Math.cos(rate * T + offset) * weight. Here the rate 74.7815986
        // doubled is 149.5631972, which matches the fourth row's rate, 149.563197, to its shown
        // digits.
        r = SeriesMath.addTerm(T, 74.7815986, 0.8910642, 9.260408E06, r);
        r = SeriesMath.addTerm(T, 1.4844727, 3.6271926, 1.504248E06, r);
        r = SeriesMath.addTerm(T, 73.297126, 1.899622, 365982.0, r);
        r = SeriesMath.addTerm(T, 149.563197, 3.358237, 272328.0, r);
        r = SeriesMath.addTerm(T, 63.7359, 5.39254, 70328.0, r);
        r = SeriesMath.addTerm(T, 76.26607, 6.09292, 68893.0, r);
        r = SeriesMath.addTerm(T, 2.96895, 2.26952, 61999.0, r);
        r = SeriesMath.addTerm(T, 11.0457, 2.85099, 61951.0, r);
        r = SeriesMath.addTerm(T, 71.81265, 3.14152, 26469.0, r);
        r = SeriesMath.addTerm(T, 454.90937, 6.1138, 25711.0, r);
        r = SeriesMath.addTerm(T, 148.07872, 4.36059, 21079.0, r);
        r = SeriesMath.addTerm(T, 36.64856, 1.74437, 17819.0, r);
        r = SeriesMath.addTerm(T, 3.93215, 4.73732, 14613.0, r);
        r = SeriesMath.addTerm(T, 224.3448, 5.82682, 11163.0, r);
        r = SeriesMath.addTerm(T, 138.5175, 0.48865, 10998.0, r);
        r = SeriesMath.addTerm(T, 35.1641, 2.9552, 9527.0, r);
        r = SeriesMath.addTerm(T, 109.9457, 5.2363, 7546.0, r);
        r = SeriesMath.addTerm(T, 70.8494, 3.2333, 4220.0, r);
        r = SeriesMath.addTerm(T, 151.0477, 2.2775, 4052.0, r);
        r = SeriesMath.addTerm(T, 146.5943, 5.4831, 3490.0, r);
        r = SeriesMath.addTerm(T, 4.4534, 1.0655, 3355.0, r);
        r = SeriesMath.addTerm(T, 77.7505, 4.752, 3144.0, r);
        r = SeriesMath.addTerm(T, 9.5612, 4.629, 2927.0, r);
        r = SeriesMath.addTerm(T, 85.8273, 5.3524, 2922.0, r);
        r = SeriesMath.addTerm(T, 70.3282, 4.366, 2273.0, r);
        r = SeriesMath.addTerm(T, 38.133, 0.6075, 2149.0, r);
        r = SeriesMath.addTerm(T, 0.1119, 1.5177, 2051.0, r);
        r = SeriesMath.addTerm(T, 277.035, 4.9244, 1992.0, r);
        r = SeriesMath.addTerm(T, 380.1278, 3.6274, 1667.0, r);
        r = SeriesMath.addTerm(T, 52.6902, 2.5859, 1533.0, r);
        r = SeriesMath.addTerm(T, 65.2204, 2.0428, 1376.0, r);
        r = SeriesMath.addTerm(T, 111.4302, 4.1964, 1372.0, r);
        r = SeriesMath.addTerm(T, 202.2534, 3.1135, 1284.0, r);
        r = SeriesMath.addTerm(T, 222.8603, 0.5427, 1282.0, r);
        r = SeriesMath.addTerm(T, 2.4477, 0.9161, 1244.0, r);
        r = SeriesMath.addTerm(T, 108.4612, 0.199, 1221.0, r);
        r = SeriesMath.addTerm(T, 33.6796, 4.179, 1151.0, r);
        r = SeriesMath.addTerm(T, 3.1814, 0.9334, 1150.0, r);
        r = SeriesMath.addTerm(T, 12.5302, 1.775, 1090.0, r);
        r = SeriesMath.addTerm(T, 62.2514, 0.2356, 1072.0, r);
        r = SeriesMath.addTerm(T, 127.472, 1.192, 946.0, r);
        r = SeriesMath.addTerm(T, 213.299, 5.183, 708.0, r);
        r = SeriesMath.addTerm(T, 78.714, 0.966, 653.0, r);
        r = SeriesMath.addTerm(T, 984.6, 0.182, 628.0, r);
        r = SeriesMath.addTerm(T, 529.691, 5.432, 607.0, r);
        r = SeriesMath.addTerm(T, 0.521, 3.358, 559.0, r);
        r = SeriesMath.addTerm(T, 299.126, 2.013, 524.0, r);
        r = SeriesMath.addTerm(T, 0.963, 2.106, 483.0, r);
        r = SeriesMath.addTerm(T, 184.727, 1.407, 471.0, r);
        r = SeriesMath.addTerm(T, 145.11, 0.415, 467.0, r);
        r = SeriesMath.addTerm(T, 183.243, 5.521, 434.0, r);
        r = SeriesMath.addTerm(T, 8.077, 5.987, 405.0, r);
        r = SeriesMath.addTerm(T, 415.552, 0.338, 399.0, r);
        r = SeriesMath.addTerm(T, 351.817, 5.87, 396.0, r);
        r = SeriesMath.addTerm(T, 56.622, 2.35, 379.0, r);
        r = SeriesMath.addTerm(T, 145.631, 5.833, 310.0, r);
        r = SeriesMath.addTerm(T, 22.091, 5.644, 300.0, r);
        r = SeriesMath.addTerm(T, 39.618, 5.839, 294.0, r);
        r = SeriesMath.addTerm(T, 221.376, 1.637, 252.0, r);
        r = SeriesMath.addTerm(T, 225.829, 4.746, 249.0, r);
        r = SeriesMath.addTerm(T, 137.033, 2.35, 239.0, r);
        r = SeriesMath.addTerm(T, 84.343, 0.516, 224.0, r);
        r = SeriesMath.addTerm(T, 0.261, 2.843, 223.0, r);
        r = SeriesMath.addTerm(T, 67.668, 1.922, 220.0, r);
        r = SeriesMath.addTerm(T, 5.938, 6.142, 217.0, r);
        r = SeriesMath.addTerm(T, 340.771, 4.778, 216.0, r);
        r = SeriesMath.addTerm(T, 68.844, 5.58, 208.0, r);
        r = SeriesMath.addTerm(T, 0.048, 1.297, 202.0, r);
        r = SeriesMath.addTerm(T, 152.532, 0.956, 199.0, r);
        r = SeriesMath.addTerm(T, 456.394, 1.888, 194.0, r);
        r = SeriesMath.addTerm(T, 453.425, 0.916, 193.0, r);
        r = SeriesMath.addTerm(T, 0.16, 1.319, 187.0, r);
        r = SeriesMath.addTerm(T, 79.235, 3.536, 182.0, r);
        r = SeriesMath.addTerm(T, 160.609, 1.539, 173.0, r);
        r = SeriesMath.addTerm(T, 219.891, 5.68, 172.0, r);
        r = SeriesMath.addTerm(T, 5.417, 3.677, 170.0, r);
        r = SeriesMath.addTerm(T, 18.159, 5.879, 169.0, r);
        r = SeriesMath.addTerm(T, 106.977, 1.424, 165.0, r);
        r = SeriesMath.addTerm(T, 112.915, 3.05, 163.0, r);
        r = SeriesMath.addTerm(T, 54.175, 0.738, 158.0, r);
        r = SeriesMath.addTerm(T, 59.804, 1.263, 147.0, r);
        r = SeriesMath.addTerm(T, 35.425, 1.3, 143.0, r);
        r = SeriesMath.addTerm(T, 32.195, 5.386, 139.0, r);
        r = SeriesMath.addTerm(T, 909.819, 4.26, 139.0, r);
        r = SeriesMath.addTerm(T, 7.114, 1.374, 124.0, r);
        r = SeriesMath.addTerm(T, 554.07, 2.027, 110.0, r);
        r = SeriesMath.addTerm(T, 77.963, 5.706, 109.0, r);
        r = SeriesMath.addTerm(T, 0.751, 5.028, 104.0, r);
        r = SeriesMath.addTerm(T, 24.379, 1.458, 104.0, r);
        r = SeriesMath.addTerm(T, 14.978, 0.681, 103.0, r);

        return r;
    }

    /* ================= Longitud ================= */

    public final double longitudeTermA(double T) {
        // Kind 0 folds 63 rows onto its seed, kind 1 folds 37, and every other kind delegates to
        // sumBaseTerms. In the two inline branches the final row is passed straight to the return
        // statement instead of being stored back into a local.
        switch (kind) {
            case 0: {
                // The seed is far larger than any row. The biggest weight, 3.341656E06, is about
                // 1.9% of 1.75347046E08, and the next weight, 34894, is only about 1% of that
                // first weight, so most of the value comes from the seed and the first row.
                double r = 1.75347046E08;
                r = SeriesMath.addTerm(T, 6283.07585, 4.6692568, 3.341656E06, r);
                // 12566.1517 is exactly twice 6283.07585, and 18849.228 further down is about
                // three times it (18849.22755). The same rates recur across the other kind 0
                // longitude and radius terms, so a change to one rate usually has counterparts in
                // sibling tables.
                r = SeriesMath.addTerm(T, 12566.1517, 4.6261, 34894.0, r);
                r = SeriesMath.addTerm(T, 5753.3849, 2.7441, 3497.0, r);
                r = SeriesMath.addTerm(T, 3.5231, 2.8289, 3418.0, r);
                r = SeriesMath.addTerm(T, 77713.7715, 3.6277, 3136.0, r);
                r = SeriesMath.addTerm(T, 7860.4194, 4.4181, 2676.0, r);
                r = SeriesMath.addTerm(T, 3930.2097, 6.1352, 2343.0, r);
                r = SeriesMath.addTerm(T, 11506.7698, 0.7425, 1324.0, r);
                r = SeriesMath.addTerm(T, 529.691, 2.0371, 1273.0, r);
                r = SeriesMath.addTerm(T, 1577.3435, 1.1096, 1199.0, r);
                r = SeriesMath.addTerm(T, 5884.927, 5.233, 990.0, r);
                r = SeriesMath.addTerm(T, 26.298, 2.045, 902.0, r);
                r = SeriesMath.addTerm(T, 398.149, 3.508, 857.0, r);
                r = SeriesMath.addTerm(T, 5223.694, 1.179, 780.0, r);
                r = SeriesMath.addTerm(T, 5507.553, 2.533, 753.0, r);
                r = SeriesMath.addTerm(T, 18849.228, 4.583, 505.0, r);
                r = SeriesMath.addTerm(T, 775.523, 4.205, 492.0, r);
                r = SeriesMath.addTerm(T, 0.067, 2.92, 357.0, r);
                r = SeriesMath.addTerm(T, 11790.629, 5.849, 317.0, r);
                r = SeriesMath.addTerm(T, 796.298, 1.899, 284.0, r);
                r = SeriesMath.addTerm(T, 10977.079, 0.315, 271.0, r);
                r = SeriesMath.addTerm(T, 5486.778, 0.345, 243.0, r);
                r = SeriesMath.addTerm(T, 2544.314, 4.806, 206.0, r);
                r = SeriesMath.addTerm(T, 5573.143, 1.869, 205.0, r);
                r = SeriesMath.addTerm(T, 6069.777, 2.458, 202.0, r);
                r = SeriesMath.addTerm(T, 213.299, 0.833, 156.0, r);
                r = SeriesMath.addTerm(T, 2942.463, 3.411, 132.0, r);
                r = SeriesMath.addTerm(T, 20.775, 1.083, 126.0, r);
                r = SeriesMath.addTerm(T, 0.98, 0.645, 115.0, r);
                r = SeriesMath.addTerm(T, 4694.003, 0.636, 103.0, r);
                r = SeriesMath.addTerm(T, 15720.839, 0.976, 102.0, r);
                r = SeriesMath.addTerm(T, 7.114, 4.267, 102.0, r);
                r = SeriesMath.addTerm(T, 2146.17, 6.21, 99.0, r);
                r = SeriesMath.addTerm(T, 155.42, 0.68, 98.0, r);
                r = SeriesMath.addTerm(T, 161000.69, 5.98, 86.0, r);
                r = SeriesMath.addTerm(T, 6275.96, 1.3, 85.0, r);
                r = SeriesMath.addTerm(T, 71430.7, 3.67, 85.0, r);
                r = SeriesMath.addTerm(T, 17260.15, 1.81, 80.0, r);
                r = SeriesMath.addTerm(T, 12036.46, 3.04, 79.0, r);
                r = SeriesMath.addTerm(T, 5088.63, 1.76, 75.0, r);
                r = SeriesMath.addTerm(T, 3154.69, 3.5, 74.0, r);
                r = SeriesMath.addTerm(T, 801.82, 4.68, 74.0, r);
                r = SeriesMath.addTerm(T, 9437.76, 0.83, 70.0, r);
                r = SeriesMath.addTerm(T, 8827.39, 3.98, 62.0, r);
                r = SeriesMath.addTerm(T, 7084.9, 1.82, 61.0, r);
                r = SeriesMath.addTerm(T, 6286.6, 2.78, 57.0, r);
                r = SeriesMath.addTerm(T, 14143.5, 4.39, 56.0, r);
                r = SeriesMath.addTerm(T, 6279.55, 3.47, 56.0, r);
                r = SeriesMath.addTerm(T, 12139.55, 0.19, 52.0, r);
                r = SeriesMath.addTerm(T, 1748.02, 1.33, 52.0, r);
                r = SeriesMath.addTerm(T, 5856.48, 0.28, 51.0, r);
                r = SeriesMath.addTerm(T, 1194.45, 0.49, 49.0, r);
                r = SeriesMath.addTerm(T, 8429.24, 5.37, 41.0, r);
                r = SeriesMath.addTerm(T, 19651.05, 2.4, 41.0, r);
                r = SeriesMath.addTerm(T, 10447.39, 6.17, 39.0, r);
                r = SeriesMath.addTerm(T, 10213.29, 6.04, 37.0, r);
                r = SeriesMath.addTerm(T, 1059.38, 2.57, 37.0, r);
                r = SeriesMath.addTerm(T, 2352.87, 1.71, 36.0, r);
                r = SeriesMath.addTerm(T, 6812.77, 1.78, 36.0, r);
                r = SeriesMath.addTerm(T, 17789.85, 0.59, 33.0, r);
                r = SeriesMath.addTerm(T, 83996.85, 0.44, 30.0, r);
                r = SeriesMath.addTerm(T, 1349.87, 2.74, 30.0, r);
                return SeriesMath.addTerm(T, 4690.48, 3.16, 25.0, r);
            }
            case 1: {
                // Kind 1's rates climb in near-exact steps of the first: 52175.8062831 is twice
                // 26087.90314157, 78263.709425 is three times it to the shown digits, and the
                // ladder reaches 208703.225 at eight times. The first weight, 4.0989415E07, is
                // about 9.3% of the 4.4025071E08 seed.
                double core = 4.4025071E08;
                core = SeriesMath.addTerm(T, 26087.90314157, 1.48302034, 4.0989415E07, core);
                core = SeriesMath.addTerm(T, 52175.8062831, 4.4778549, 5.046294E06, core);
                core = SeriesMath.addTerm(T, 78263.709425, 1.165203, 855347.0, core);
                core = SeriesMath.addTerm(T, 104351.612566, 4.119692, 165590.0, core);
                core = SeriesMath.addTerm(T, 130439.51571, 0.77931, 34562.0, core);
                core = SeriesMath.addTerm(T, 156527.4188, 3.7135, 7583.0, core);
                // Rates such as 1109.3786 and 5661.332 break the ladder. Rows are placed by
                // weight, here 3560 after 7583, and not by rate, so the non-increasing weight
                // order holds across ladder and non-ladder rows alike.
                core = SeriesMath.addTerm(T, 1109.3786, 1.512, 3560.0, core);
                core = SeriesMath.addTerm(T, 5661.332, 4.1033, 1803.0, core);
                core = SeriesMath.addTerm(T, 182615.322, 0.3583, 1726.0, core);
                core = SeriesMath.addTerm(T, 25028.5212, 2.9951, 1590.0, core);
                core = SeriesMath.addTerm(T, 27197.2817, 4.5992, 1365.0, core);
                core = SeriesMath.addTerm(T, 31749.2352, 0.8803, 1017.0, core);
                core = SeriesMath.addTerm(T, 24978.525, 1.541, 714.0, core);
                core = SeriesMath.addTerm(T, 21535.95, 5.303, 644.0, core);
                core = SeriesMath.addTerm(T, 51116.424, 6.05, 451.0, core);
                core = SeriesMath.addTerm(T, 208703.225, 3.282, 404.0, core);
                core = SeriesMath.addTerm(T, 20426.571, 5.242, 352.0, core);
                core = SeriesMath.addTerm(T, 15874.618, 2.792, 345.0, core);
                core = SeriesMath.addTerm(T, 955.6, 5.765, 343.0, core);
                core = SeriesMath.addTerm(T, 25558.212, 5.863, 339.0, core);
                core = SeriesMath.addTerm(T, 53285.185, 1.337, 325.0, core);
                core = SeriesMath.addTerm(T, 529.691, 2.495, 273.0, core);
                core = SeriesMath.addTerm(T, 57837.138, 3.917, 264.0, core);
                core = SeriesMath.addTerm(T, 4551.953, 0.987, 260.0, core);
                core = SeriesMath.addTerm(T, 1059.382, 0.113, 239.0, core);
                core = SeriesMath.addTerm(T, 11322.664, 0.267, 235.0, core);
                core = SeriesMath.addTerm(T, 13521.751, 0.66, 217.0, core);
                core = SeriesMath.addTerm(T, 47623.853, 2.092, 209.0, core);
                core = SeriesMath.addTerm(T, 27043.503, 2.629, 183.0, core);
                core = SeriesMath.addTerm(T, 25661.305, 2.434, 182.0, core);
                core = SeriesMath.addTerm(T, 51066.428, 4.536, 176.0, core);
                core = SeriesMath.addTerm(T, 24498.83, 2.452, 173.0, core);
                core = SeriesMath.addTerm(T, 37410.567, 3.36, 142.0, core);
                core = SeriesMath.addTerm(T, 10213.286, 0.291, 138.0, core);
                core = SeriesMath.addTerm(T, 39609.655, 3.721, 125.0, core);
                core = SeriesMath.addTerm(T, 77204.327, 2.781, 118.0, core);
                return SeriesMath.addTerm(T, 19804.827, 4.206, 106.0, core);
            }
            default: {
                // sumBaseTerms ignores kind, so every kind other than 0 and 1 gets the same value
                // from this branch.
                return sumBaseTerms(T);
            }
        }
    }

    /**
     * Follows the same fold as longitudeTermA with separate tables, and every branch starts from a
     * constant seed. Kind 0's seed, 6.28331966747E11, is about 3,580 times its seed in
     * longitudeTermA. Kind 0 folds 33 rows, kind 1 folds 15 and the default folds 56, each ending
     * in the return statement.
     */
    public final double longitudeTermB(double T) {
        switch (kind) {
            case 0: {
                // The rows are more than six orders of magnitude smaller than this seed;
                // 6.28331966747E11 divided by 206059 is about 3.05E06. They still register,
                // because a double near 6.28E11 resolves steps of about 0.000122, so even the
                // closing weight-6 rows change the sum.
                double core = 6.28331966747E11;
                core = SeriesMath.addTerm(T, 6283.07585, 2.678235, 206059.0, core);
                core = SeriesMath.addTerm(T, 12566.1517, 2.6351, 4303.0, core);
                core = SeriesMath.addTerm(T, 3.523, 1.59, 425.0, core);
                core = SeriesMath.addTerm(T, 26.298, 5.796, 119.0, core);
                core = SeriesMath.addTerm(T, 1577.344, 2.966, 109.0, core);
                core = SeriesMath.addTerm(T, 18849.23, 2.59, 93.0, core);
                core = SeriesMath.addTerm(T, 529.69, 1.14, 72.0, core);
                core = SeriesMath.addTerm(T, 398.15, 1.87, 68.0, core);
                core = SeriesMath.addTerm(T, 5507.55, 4.41, 67.0, core);
                core = SeriesMath.addTerm(T, 5223.69, 2.89, 59.0, core);
                core = SeriesMath.addTerm(T, 155.42, 2.17, 56.0, core);
                core = SeriesMath.addTerm(T, 796.3, 0.4, 45.0, core);
                core = SeriesMath.addTerm(T, 775.52, 0.47, 36.0, core);
                core = SeriesMath.addTerm(T, 7.11, 2.65, 29.0, core);
                core = SeriesMath.addTerm(T, 0.98, 5.34, 21.0, core);
                core = SeriesMath.addTerm(T, 5486.78, 1.85, 19.0, core);
                core = SeriesMath.addTerm(T, 213.3, 4.97, 19.0, core);
                core = SeriesMath.addTerm(T, 6275.96, 2.99, 17.0, core);
                core = SeriesMath.addTerm(T, 2544.31, 0.03, 16.0, core);
                core = SeriesMath.addTerm(T, 2146.17, 1.43, 16.0, core);
                core = SeriesMath.addTerm(T, 10977.08, 1.21, 15.0, core);
                core = SeriesMath.addTerm(T, 1748.02, 2.83, 12.0, core);
                core = SeriesMath.addTerm(T, 5088.63, 3.26, 12.0, core);
                core = SeriesMath.addTerm(T, 1194.45, 5.27, 12.0, core);
                core = SeriesMath.addTerm(T, 4694.0, 2.08, 12.0, core);
                core = SeriesMath.addTerm(T, 553.57, 0.77, 11.0, core);
                core = SeriesMath.addTerm(T, 6286.6, 1.3, 10.0, core);
                core = SeriesMath.addTerm(T, 1349.87, 4.24, 10.0, core);
                core = SeriesMath.addTerm(T, 242.73, 2.7, 9.0, core);
                core = SeriesMath.addTerm(T, 951.72, 5.64, 9.0, core);
                core = SeriesMath.addTerm(T, 2352.87, 5.3, 8.0, core);
                core = SeriesMath.addTerm(T, 9437.76, 2.65, 6.0, core);
                return SeriesMath.addTerm(T, 4690.48, 4.67, 6.0, core);
            }
            case 1: {
                // Kind 1's seed, 2.608814706223E12, is the largest constant in the file. Its rows
                // step through the same multiples of 26087.9031416 seen in longitudeTermA, out to
                // 234791.13 at nine times, with weights falling from 1.126008E06 to 27.
                double core = 2.608814706223E12;
                core = SeriesMath.addTerm(T, 26087.9031416, 6.2170397, 1.126008E06, core);
                core = SeriesMath.addTerm(T, 52175.806283, 3.055655, 303471.0, core);
                core = SeriesMath.addTerm(T, 78263.70942, 6.10455, 80538.0, core);
                core = SeriesMath.addTerm(T, 104351.61257, 2.83532, 21245.0, core);
                core = SeriesMath.addTerm(T, 130439.5157, 5.8268, 5592.0, core);
                core = SeriesMath.addTerm(T, 156527.4188, 2.5185, 1472.0, core);
                core = SeriesMath.addTerm(T, 182615.322, 5.48, 388.0, core);
                core = SeriesMath.addTerm(T, 1109.379, 3.052, 352.0, core);
                core = SeriesMath.addTerm(T, 208703.225, 2.149, 103.0, core);
                core = SeriesMath.addTerm(T, 27197.28, 6.12, 94.0, core);
                core = SeriesMath.addTerm(T, 24978.52, 0.0, 91.0, core);
                core = SeriesMath.addTerm(T, 5661.33, 5.62, 52.0, core);
                core = SeriesMath.addTerm(T, 25028.52, 4.57, 44.0, core);
                core = SeriesMath.addTerm(T, 51066.43, 3.04, 28.0, core);
                return SeriesMath.addTerm(T, 234791.13, 5.09, 27.0, core);
            }
            default: {
                // The default table folds 56 rows onto 7.502543122E09. Several of its rates,
                // 74.781599, 149.5632 and 224.345, are one, two and three times the first rate to
                // their shown digits, as in the default longitudeTermA table.
                double core = 7.502543122E09;
                core = SeriesMath.addTerm(T, 74.781599, 5.242017, 154458.0, core);
                core = SeriesMath.addTerm(T, 1.48447, 1.71256, 24456.0, core);
                core = SeriesMath.addTerm(T, 11.0457, 0.4284, 9258.0, core);
                core = SeriesMath.addTerm(T, 63.7359, 1.5022, 8266.0, core);
                core = SeriesMath.addTerm(T, 149.5632, 1.3198, 7842.0, core);
                core = SeriesMath.addTerm(T, 3.9322, 0.4648, 3899.0, core);
                core = SeriesMath.addTerm(T, 76.2661, 4.1737, 2284.0, core);
                core = SeriesMath.addTerm(T, 2.9689, 0.5301, 1927.0, core);
                core = SeriesMath.addTerm(T, 70.8494, 1.5863, 1233.0, core);
                core = SeriesMath.addTerm(T, 3.181, 5.436, 791.0, core);
                core = SeriesMath.addTerm(T, 73.297, 1.996, 767.0, core);
                core = SeriesMath.addTerm(T, 85.827, 2.984, 482.0, core);
                core = SeriesMath.addTerm(T, 138.517, 4.138, 450.0, core);
                core = SeriesMath.addTerm(T, 224.345, 3.723, 446.0, core);
                core = SeriesMath.addTerm(T, 71.813, 4.731, 427.0, core);
                core = SeriesMath.addTerm(T, 148.079, 2.583, 354.0, core);
                core = SeriesMath.addTerm(T, 9.561, 2.454, 348.0, core);
                core = SeriesMath.addTerm(T, 52.69, 5.579, 317.0, core);
                core = SeriesMath.addTerm(T, 2.448, 2.363, 206.0, core);
                core = SeriesMath.addTerm(T, 56.622, 4.202, 189.0, core);
                core = SeriesMath.addTerm(T, 151.048, 0.284, 184.0, core);
                core = SeriesMath.addTerm(T, 12.53, 5.684, 180.0, core);
                core = SeriesMath.addTerm(T, 78.714, 3.001, 171.0, core);
                core = SeriesMath.addTerm(T, 0.963, 2.909, 158.0, core);
                core = SeriesMath.addTerm(T, 4.453, 5.591, 155.0, core);
                core = SeriesMath.addTerm(T, 35.164, 4.652, 154.0, core);
                core = SeriesMath.addTerm(T, 77.751, 2.942, 152.0, core);
                core = SeriesMath.addTerm(T, 62.251, 2.59, 143.0, core);
                core = SeriesMath.addTerm(T, 127.472, 4.148, 121.0, core);
                core = SeriesMath.addTerm(T, 65.22, 3.732, 116.0, core);
                core = SeriesMath.addTerm(T, 145.631, 4.188, 102.0, core);
                core = SeriesMath.addTerm(T, 0.112, 6.034, 102.0, core);
                core = SeriesMath.addTerm(T, 18.16, 3.99, 88.0, core);
                core = SeriesMath.addTerm(T, 202.25, 6.16, 88.0, core);
                core = SeriesMath.addTerm(T, 22.09, 2.64, 81.0, core);
                core = SeriesMath.addTerm(T, 70.33, 6.05, 72.0, core);
                core = SeriesMath.addTerm(T, 77.96, 4.05, 69.0, core);
                core = SeriesMath.addTerm(T, 67.67, 3.7, 59.0, core);
                core = SeriesMath.addTerm(T, 351.82, 3.54, 47.0, core);
                core = SeriesMath.addTerm(T, 7.11, 5.91, 44.0, core);
                core = SeriesMath.addTerm(T, 5.42, 5.72, 43.0, core);
                core = SeriesMath.addTerm(T, 222.86, 4.92, 39.0, core);
                core = SeriesMath.addTerm(T, 33.68, 5.9, 36.0, core);
                core = SeriesMath.addTerm(T, 8.08, 3.29, 36.0, core);
                core = SeriesMath.addTerm(T, 71.6, 3.33, 36.0, core);
                core = SeriesMath.addTerm(T, 38.13, 5.08, 35.0, core);
                core = SeriesMath.addTerm(T, 984.6, 5.62, 31.0, core);
                core = SeriesMath.addTerm(T, 59.8, 5.5, 31.0, core);
                core = SeriesMath.addTerm(T, 160.61, 5.46, 31.0, core);
                core = SeriesMath.addTerm(T, 447.8, 1.66, 30.0, core);
                core = SeriesMath.addTerm(T, 462.02, 1.15, 29.0, core);
                core = SeriesMath.addTerm(T, 84.34, 4.52, 29.0, core);
                core = SeriesMath.addTerm(T, 131.4, 5.54, 27.0, core);
                core = SeriesMath.addTerm(T, 299.13, 6.15, 27.0, core);
                core = SeriesMath.addTerm(T, 137.03, 4.99, 26.0, core);
                return SeriesMath.addTerm(T, 380.13, 5.74, 25.0, core);
            }
        }
    }
    /**
     * The seeds here are small constants near 53,000 for every kind (52919, 53050 and 53033), so
     * the seed no longer dwarfs the first row as it does in terms A and B. For kind 0 the first
     * weight, 8720, is about 16% of its seed.
     */
    public final double longitudeTermC(double T) {
        switch (kind) {
            case 0: {
                double r = 52919.0;
                r = SeriesMath.addTerm(T, 6283.0758, 1.0721, 8720.0, r);
                r = SeriesMath.addTerm(T, 12566.152, 0.867, 309.0, r);
                r = SeriesMath.addTerm(T, 3.52, 0.05, 27.0, r);
                r = SeriesMath.addTerm(T, 26.3, 5.19, 16.0, r);
                r = SeriesMath.addTerm(T, 155.42, 3.68, 16.0, r);
                r = SeriesMath.addTerm(T, 18849.23, 0.76, 10.0, r);
                r = SeriesMath.addTerm(T, 77713.77, 2.06, 9.0, r);
                r = SeriesMath.addTerm(T, 775.52, 0.83, 7.0, r);
                r = SeriesMath.addTerm(T, 1577.34, 4.66, 5.0, r);
                r = SeriesMath.addTerm(T, 7.11, 1.03, 4.0, r);
                r = SeriesMath.addTerm(T, 5573.14, 3.44, 4.0, r);
                r = SeriesMath.addTerm(T, 796.3, 5.14, 3.0, r);
                r = SeriesMath.addTerm(T, 5507.55, 6.05, 3.0, r);
                r = SeriesMath.addTerm(T, 242.73, 1.19, 3.0, r);
                r = SeriesMath.addTerm(T, 529.69, 6.12, 3.0, r);
                r = SeriesMath.addTerm(T, 398.15, 0.31, 3.0, r);
                r = SeriesMath.addTerm(T, 553.57, 2.28, 3.0, r);
                r = SeriesMath.addTerm(T, 5223.69, 4.38, 2.0, r);
                return SeriesMath.addTerm(T, 0.98, 3.75, 2.0, r);
            }
            // Kind 1 uses nine rows: eight on the 26087.90314 ladder, from one to eight times that
            // rate, plus one 1109.38 row placed by its weight of 15.
            case 1: {
                double r = 53050.0;
                r = SeriesMath.addTerm(T, 26087.90314, 4.69072, 16904.0, r);
                r = SeriesMath.addTerm(T, 52175.8063, 1.3474, 7397.0, r);
                r = SeriesMath.addTerm(T, 78263.7094, 4.4564, 3018.0, r);
                r = SeriesMath.addTerm(T, 104351.6126, 1.2623, 1107.0, r);
                r = SeriesMath.addTerm(T, 130439.516, 4.32, 378.0, r);
                r = SeriesMath.addTerm(T, 156527.419, 1.069, 123.0, r);
                r = SeriesMath.addTerm(T, 182615.32, 4.08, 39.0, r);
                r = SeriesMath.addTerm(T, 1109.38, 4.63, 15.0, r);
                return SeriesMath.addTerm(T, 208703.23, 0.79, 12.0, r);
            }
            // The default table folds 34 rows. Its weights fall from 2358 to 6, and the last four
            // rows all share weight 6, so their relative order has no size ordering of its own.
            default: {
                double r = 53033.0;
                r = SeriesMath.addTerm(T, 74.7816, 2.2601, 2358.0, r);
                r = SeriesMath.addTerm(T, 11.046, 4.526, 769.0, r);
                r = SeriesMath.addTerm(T, 63.736, 3.258, 552.0, r);
                r = SeriesMath.addTerm(T, 3.932, 2.276, 542.0, r);
                r = SeriesMath.addTerm(T, 1.484, 4.923, 529.0, r);
                r = SeriesMath.addTerm(T, 3.181, 3.691, 258.0, r);
                r = SeriesMath.addTerm(T, 149.563, 5.858, 239.0, r);
                r = SeriesMath.addTerm(T, 70.849, 6.218, 182.0, r);
                r = SeriesMath.addTerm(T, 76.27, 1.44, 54.0, r);
                r = SeriesMath.addTerm(T, 56.62, 6.03, 49.0, r);
                r = SeriesMath.addTerm(T, 2.45, 3.91, 45.0, r);
                r = SeriesMath.addTerm(T, 85.83, 0.81, 45.0, r);
                r = SeriesMath.addTerm(T, 52.69, 1.78, 38.0, r);
                r = SeriesMath.addTerm(T, 2.97, 4.46, 37.0, r);
                r = SeriesMath.addTerm(T, 9.56, 0.86, 33.0, r);
                r = SeriesMath.addTerm(T, 73.3, 5.1, 29.0, r);
                r = SeriesMath.addTerm(T, 18.16, 2.11, 24.0, r);
                r = SeriesMath.addTerm(T, 138.52, 5.99, 22.0, r);
                r = SeriesMath.addTerm(T, 78.71, 4.82, 22.0, r);
                r = SeriesMath.addTerm(T, 77.96, 2.4, 21.0, r);
                r = SeriesMath.addTerm(T, 224.34, 2.17, 21.0, r);
                r = SeriesMath.addTerm(T, 145.63, 2.54, 17.0, r);
                r = SeriesMath.addTerm(T, 12.53, 3.47, 17.0, r);
                r = SeriesMath.addTerm(T, 22.09, 0.02, 12.0, r);
                r = SeriesMath.addTerm(T, 127.47, 0.08, 11.0, r);
                r = SeriesMath.addTerm(T, 71.6, 5.16, 10.0, r);
                r = SeriesMath.addTerm(T, 62.25, 4.46, 10.0, r);
                r = SeriesMath.addTerm(T, 7.11, 4.26, 9.0, r);
                r = SeriesMath.addTerm(T, 67.67, 5.5, 8.0, r);
                r = SeriesMath.addTerm(T, 5.42, 1.25, 7.0, r);
                r = SeriesMath.addTerm(T, 447.8, 3.36, 6.0, r);
                r = SeriesMath.addTerm(T, 65.22, 5.45, 6.0, r);
                r = SeriesMath.addTerm(T, 151.05, 4.52, 6.0, r);
                return SeriesMath.addTerm(T, 462.02, 5.73, 6.0, r);
            }
        }
    }
    /**
     * Only kind 0 starts from a plain constant, 35.0; the other two branches start from a
     * SeriesMath.term value. Each branch still lists rows by non-increasing weight, from 289 down
     * to 1 for kind 0.
     */
    public final double longitudeTermD(double T) {
        switch (kind) {
            case 0: {
                double r = 35.0;
                r = SeriesMath.addTerm(T, 6283.076, 5.844, 289.0, r);
                r = SeriesMath.addTerm(T, 12566.15, 5.49, 17.0, r);
                r = SeriesMath.addTerm(T, 155.42, 5.2, 3.0, r);
                r = SeriesMath.addTerm(T, 3.52, 4.72, 1.0, r);
                r = SeriesMath.addTerm(T, 18849.23, 5.3, 1.0, r);
                return SeriesMath.addTerm(T, 242.73, 5.97, 1.0, r);
            }
            case 1: {
                // Unlike the branches above, this one seeds r from SeriesMath.term instead of a bare
                // constant. The calls that follow then add onto that value.
                double r = SeriesMath.term(T, 52175.806, 0.035, 188.0);
                r = SeriesMath.addTerm(T, 26087.903, 3.125, 142.0, r);
                r = SeriesMath.addTerm(T, 78263.71, 3.0, 97.0, r);
                // This row uses SeriesMath.addTerms, which takes one more number, 35.0, after the
                // running total. How that number enters the result is decided inside SeriesMath,
                // so this call cannot be assumed equal to a plain addTerm row without checking
                // that method.
                r = SeriesMath.addTerms(T, 104351.61, 6.02, 44.0, r, 35.0);
                r = SeriesMath.addTerm(T, 130439.52, 2.78, 18.0, r);
                r = SeriesMath.addTerm(T, 156527.42, 5.82, 7.0, r);
                return SeriesMath.addTerm(T, 182615.32, 2.57, 3.0, r);
            }
            default: {
                // The default table seeds the same way as kind 1, from SeriesMath.term with weight
                // 121.0, and it too has a single addTerms row, carrying a trailing 46.0, right
                // after the second row.
                double r = SeriesMath.term(T, 74.782, 0.024, 121.0);
                r = SeriesMath.addTerm(T, 3.93, 4.12, 68.0, r);
                r = SeriesMath.addTerms(T, 11.05, 2.39, 53.0, r, 46.0);
                r = SeriesMath.addTerm(T, 3.18, 2.04, 45.0, r);
                r = SeriesMath.addTerm(T, 1.48, 2.96, 44.0, r);
                r = SeriesMath.addTerm(T, 63.74, 4.89, 25.0, r);
                r = SeriesMath.addTerm(T, 70.85, 4.55, 21.0, r);
                r = SeriesMath.addTerm(T, 149.56, 2.31, 20.0, r);
                r = SeriesMath.addTerm(T, 56.62, 1.58, 9.0, r);
                r = SeriesMath.addTerm(T, 18.16, 0.23, 4.0, r);
                r = SeriesMath.addTerm(T, 76.27, 5.39, 4.0, r);
                r = SeriesMath.addTerm(T, 77.96, 0.95, 4.0, r);
                r = SeriesMath.addTerm(T, 85.83, 4.98, 3.0, r);
                r = SeriesMath.addTerm(T, 52.69, 4.13, 3.0, r);
                r = SeriesMath.addTerm(T, 78.71, 0.37, 3.0, r);
                r = SeriesMath.addTerm(T, 145.63, 0.86, 2.0, r);
                return SeriesMath.addTerm(T, 9.56, 5.66, 2.0, r);
            }
        }
    }
    /**
     * Each branch opens with a weight-114 row whose rate is zero. Kind 1 and the default pass rate
     * 0.0 to SeriesMath.term with offsets 3.1416 and 3.142, while kind 0 writes that row inline
     * without T at all. The remaining rows are tiny by comparison, with weights of 8 or less.
     */
    public final double longitudeTermE(double T) {
        switch (kind) {
            case 0: {
                // Math.cos(3.142) is about -0.99999992, so this seed is about -113.99999 and does
                // not depend on T. Being inline, it does not go through SeriesMath, so a change to
                // SeriesMath.term alters the sibling branches' opening rows but not this one.
                double r = Math.cos(3.142) * 114.0;
                r = SeriesMath.addTerm(T, 6283.08, 4.13, 8.0, r);
                return SeriesMath.addTerm(T, 12566.15, 3.84, 1.0, r);
            }
            case 1: {
                double r = SeriesMath.term(T, 0.0, 3.1416, 114.0);
                r = SeriesMath.addTerm(T, 26087.9, 2.03, 3.0, r);
                r = SeriesMath.addTerm(T, 78263.71, 1.42, 2.0, r);
                r = SeriesMath.addTerm(T, 52175.81, 4.5, 2.0, r);
                r = SeriesMath.addTerm(T, 104351.61, 4.5, 1.0, r);
                return SeriesMath.addTerm(T, 130439.52, 1.27, 1.0, r);
            }
            default: {
                double r = SeriesMath.term(T, 0.0, 3.142, 114.0);
                r = SeriesMath.addTerm(T, 74.78, 4.58, 6.0, r);
                r = SeriesMath.addTerm(T, 11.05, 0.35, 3.0, r);
                return SeriesMath.addTerm(T, 56.62, 3.42, 1.0, r);
            }
        }
    }
    /**
     * Both arms return the same expression. T * 0.0 is 0.0 or -0.0 for any finite T, so the value
     * is cos(3.14), about -0.99999873, whatever T is. If T is infinite or NaN, T * 0.0 is NaN and
     * the result is NaN. Only kinds 0 and 1 reach this method through longitudeTerms.
     */
    public final double longitudeTermF(double T) {
        switch (kind) {
            case 0: return Math.cos(T * 0.0 + 3.14) * 1.0;
            default: return Math.cos(T * 0.0 + 3.14) * 1.0;
        }
    }

    /* ================= Radio ================= */

    public final double radiusTermA(double T) {
        // Every branch starts from a constant seed (1.00013989E08, 3.9528272E07 or 1.921264848E09)
        // and folds rows by non-increasing weight. Kind 0 has 39 rows, kind 1 has 12 and the
        // default has 58, the last of each passed straight to the return.
        switch (kind) {
            case 0: {
                double r = 1.00013989E08;
                r = SeriesMath.addTerm(T, 6283.07585, 3.0984635, 1.6707E06, r);
                r = SeriesMath.addTerm(T, 12566.1517, 3.05525, 13956.0, r);
                r = SeriesMath.addTerm(T, 77713.7715, 5.1985, 3084.0, r);
                r = SeriesMath.addTerm(T, 5753.3849, 1.1739, 1628.0, r);
                r = SeriesMath.addTerm(T, 7860.4194, 2.8469, 1576.0, r);
                r = SeriesMath.addTerm(T, 11506.77, 5.453, 925.0, r);
                r = SeriesMath.addTerm(T, 3930.21, 4.564, 542.0, r);
                r = SeriesMath.addTerm(T, 5884.927, 3.661, 472.0, r);
                r = SeriesMath.addTerm(T, 5507.553, 0.964, 346.0, r);
                r = SeriesMath.addTerm(T, 5223.694, 5.9, 329.0, r);
                r = SeriesMath.addTerm(T, 5573.143, 0.299, 307.0, r);
                r = SeriesMath.addTerm(T, 11790.629, 4.273, 243.0, r);
                r = SeriesMath.addTerm(T, 1577.344, 5.847, 212.0, r);
                r = SeriesMath.addTerm(T, 10977.079, 5.022, 186.0, r);
                r = SeriesMath.addTerm(T, 18849.228, 3.012, 175.0, r);
                r = SeriesMath.addTerm(T, 5486.778, 5.055, 110.0, r);
                r = SeriesMath.addTerm(T, 6069.78, 0.89, 98.0, r);
                r = SeriesMath.addTerm(T, 15720.84, 5.69, 86.0, r);
                r = SeriesMath.addTerm(T, 161000.69, 1.27, 86.0, r);
                r = SeriesMath.addTerm(T, 17260.15, 0.27, 65.0, r);
                r = SeriesMath.addTerm(T, 529.69, 0.92, 63.0, r);
                r = SeriesMath.addTerm(T, 83996.85, 2.01, 57.0, r);
                r = SeriesMath.addTerm(T, 71430.7, 5.24, 56.0, r);
                r = SeriesMath.addTerm(T, 2544.31, 3.25, 49.0, r);
                r = SeriesMath.addTerm(T, 775.52, 2.58, 47.0, r);
                r = SeriesMath.addTerm(T, 9437.76, 5.54, 45.0, r);
                r = SeriesMath.addTerm(T, 6275.96, 6.01, 43.0, r);
                r = SeriesMath.addTerm(T, 4694.0, 5.36, 39.0, r);
                r = SeriesMath.addTerm(T, 8827.39, 2.39, 38.0, r);
                r = SeriesMath.addTerm(T, 19651.05, 0.83, 37.0, r);
                r = SeriesMath.addTerm(T, 12139.55, 4.9, 37.0, r);
                r = SeriesMath.addTerm(T, 12036.46, 1.67, 36.0, r);
                r = SeriesMath.addTerm(T, 2942.46, 1.84, 35.0, r);
                r = SeriesMath.addTerm(T, 7084.9, 0.24, 33.0, r);
                r = SeriesMath.addTerm(T, 5088.63, 0.18, 32.0, r);
                r = SeriesMath.addTerm(T, 398.15, 1.78, 32.0, r);
                r = SeriesMath.addTerm(T, 6286.6, 1.21, 28.0, r);
                r = SeriesMath.addTerm(T, 6279.55, 1.9, 28.0, r);
                return SeriesMath.addTerm(T, 10447.39, 4.59, 26.0, r);
            }
            case 1: {
                double r = 3.9528272E07;
                // Kind 1's first row is large relative to its seed: 7.834132E06 is about 19.8% of
                // 3.9528272E07, against about 1.7% for kind 0's first row (1.6707E06 over
                // 1.00013989E08).
                r = SeriesMath.addTerm(T, 26087.9031416, 6.1923372, 7.834132E06, r);
                r = SeriesMath.addTerm(T, 52175.806283, 2.959897, 795526.0, r);
                r = SeriesMath.addTerm(T, 78263.709425, 6.010642, 121282.0, r);
                r = SeriesMath.addTerm(T, 104351.61257, 2.7782, 21922.0, r);
                r = SeriesMath.addTerm(T, 130439.5157, 5.8289, 4354.0, r);
                r = SeriesMath.addTerm(T, 156527.419, 2.597, 918.0, r);
                r = SeriesMath.addTerm(T, 25028.521, 1.424, 290.0, r);
                r = SeriesMath.addTerm(T, 27197.282, 3.028, 260.0, r);
                r = SeriesMath.addTerm(T, 182615.322, 5.647, 202.0, r);
                r = SeriesMath.addTerm(T, 31749.235, 5.592, 201.0, r);
                r = SeriesMath.addTerm(T, 24978.525, 6.253, 142.0, r);
                return SeriesMath.addTerm(T, 21535.95, 3.734, 100.0, r);
            }
            default: {
                double r = 1.921264848E09;
                // The default table's first rate, 74.78159857, agrees with the default longitude
                // rate 74.7815986 to the digits that value shows, and its double, 149.56319714, is
                // the third row's rate to the shown digits.
                r = SeriesMath.addTerm(T, 74.78159857, 5.60377527, 8.8784984E07, r);
                r = SeriesMath.addTerm(T, 73.2971259, 0.328361, 3.440836E06, r);
                r = SeriesMath.addTerm(T, 149.5631971, 1.7829517, 2.055653E06, r);
                r = SeriesMath.addTerm(T, 76.266071, 4.522473, 649322.0, r);
                r = SeriesMath.addTerm(T, 63.735898, 3.860038, 602248.0, r);
                r = SeriesMath.addTerm(T, 454.909367, 1.401399, 496404.0, r);
                r = SeriesMath.addTerm(T, 138.517497, 1.580027, 338526.0, r);
                r = SeriesMath.addTerm(T, 71.812653, 1.570866, 243508.0, r);
                r = SeriesMath.addTerm(T, 1.484473, 1.998094, 190522.0, r);
                r = SeriesMath.addTerm(T, 148.078724, 2.791379, 161858.0, r);
                r = SeriesMath.addTerm(T, 11.0457, 1.383686, 143706.0, r);
                r = SeriesMath.addTerm(T, 36.64856, 0.17437, 93192.0, r);
                r = SeriesMath.addTerm(T, 109.94569, 3.66105, 89806.0, r);
                r = SeriesMath.addTerm(T, 224.3448, 4.24509, 71424.0, r);
                r = SeriesMath.addTerm(T, 35.16409, 1.39977, 46677.0, r);
                r = SeriesMath.addTerm(T, 277.03499, 3.36235, 39026.0, r);
                r = SeriesMath.addTerm(T, 70.84945, 1.66971, 39010.0, r);
                r = SeriesMath.addTerm(T, 146.59425, 3.88649, 36755.0, r);
                r = SeriesMath.addTerm(T, 151.04767, 0.701, 30349.0, r);
                r = SeriesMath.addTerm(T, 77.75054, 3.18056, 29156.0, r);
                r = SeriesMath.addTerm(T, 85.8273, 3.78538, 25786.0, r);
                r = SeriesMath.addTerm(T, 380.12777, 5.25656, 25620.0, r);
                r = SeriesMath.addTerm(T, 529.69097, 0.72519, 22637.0, r);
                r = SeriesMath.addTerm(T, 70.32818, 2.7964, 20473.0, r);
                r = SeriesMath.addTerm(T, 202.2534, 1.55589, 20472.0, r);
                r = SeriesMath.addTerm(T, 2.96895, 0.55455, 17901.0, r);
                r = SeriesMath.addTerm(T, 38.13304, 5.35405, 15503.0, r);
                r = SeriesMath.addTerm(T, 108.46122, 4.90434, 14702.0, r);
                r = SeriesMath.addTerm(T, 111.43016, 2.62154, 12897.0, r);
                r = SeriesMath.addTerm(T, 127.4718, 5.96039, 12328.0, r);
                r = SeriesMath.addTerm(T, 984.60033, 1.75044, 11959.0, r);
                r = SeriesMath.addTerm(T, 52.6902, 0.99343, 11853.0, r);
                r = SeriesMath.addTerm(T, 3.93215, 3.29826, 11696.0, r);
                r = SeriesMath.addTerm(T, 65.22037, 0.43774, 11495.0, r);
                r = SeriesMath.addTerm(T, 213.2991, 1.42105, 10793.0, r);
                r = SeriesMath.addTerm(T, 62.2514, 4.9964, 9111.0, r);
                r = SeriesMath.addTerm(T, 222.8603, 5.2535, 8421.0, r);
                r = SeriesMath.addTerm(T, 415.5525, 5.0388, 8402.0, r);
                r = SeriesMath.addTerm(T, 351.8166, 0.7949, 7449.0, r);
                r = SeriesMath.addTerm(T, 183.2428, 3.9728, 7329.0, r);
                r = SeriesMath.addTerm(T, 78.7138, 5.6796, 6046.0, r);
                r = SeriesMath.addTerm(T, 9.5612, 3.115, 5524.0, r);
                r = SeriesMath.addTerm(T, 145.1098, 5.1058, 5445.0, r);
                r = SeriesMath.addTerm(T, 33.6796, 2.6296, 5238.0, r);
                r = SeriesMath.addTerm(T, 340.7709, 3.2206, 4079.0, r);
                r = SeriesMath.addTerm(T, 39.6175, 4.2502, 3919.0, r);
                r = SeriesMath.addTerm(T, 184.7273, 6.1099, 3802.0, r);
                r = SeriesMath.addTerm(T, 456.3938, 3.4584, 3781.0, r);
                r = SeriesMath.addTerm(T, 453.4249, 2.4872, 3687.0, r);
                r = SeriesMath.addTerm(T, 219.8914, 4.1403, 3102.0, r);
                r = SeriesMath.addTerm(T, 56.6224, 0.8298, 2963.0, r);
                r = SeriesMath.addTerm(T, 299.1264, 0.4239, 2942.0, r);
                r = SeriesMath.addTerm(T, 137.033, 2.1464, 2940.0, r);
                r = SeriesMath.addTerm(T, 140.002, 3.6766, 2938.0, r);
                r = SeriesMath.addTerm(T, 12.5302, 0.31, 2865.0, r);
                r = SeriesMath.addTerm(T, 131.4039, 4.8546, 2538.0, r);
                r = SeriesMath.addTerm(T, 554.07, 0.4425, 2364.0, r);
                return SeriesMath.addTerm(T, 305.3462, 2.9404, 2183.0, r);
            }
        }
    }

    /**
     * No branch here has a constant seed; each starts from SeriesMath.term with its largest
     * weight. Kind 0 and the default each include one zero-rate row (offsets 3.142 and 3.14159),
     * while kind 1 has none. Kinds 1 and the default close with an inline Math.cos row.
     */
    public final double radiusTermB(double T) {
        switch (kind) {
            case 0: {
                // Kind 0 starts with weight 103019 at rate 6283.07585; the next row's rate,
                // 12566.1517, is exactly twice that.
                double r = SeriesMath.term(T, 6283.07585, 1.10749, 103019.0);
                r = SeriesMath.addTerm(T, 12566.1517, 1.0644, 1721.0, r);
                // A zero rate leaves T out of this row in the inline form, as T * 0.0 does in
                // longitudeTermF. The row's place is set by its weight, 702, which falls between
                // 1721 and 32.
                r = SeriesMath.addTerm(T, 0.0, 3.142, 702.0, r);
                r = SeriesMath.addTerm(T, 18849.23, 1.02, 32.0, r);
                r = SeriesMath.addTerm(T, 5507.55, 2.84, 31.0, r);
                r = SeriesMath.addTerm(T, 5223.69, 1.32, 25.0, r);
                r = SeriesMath.addTerm(T, 1577.34, 1.42, 18.0, r);
                r = SeriesMath.addTerm(T, 10977.08, 5.91, 10.0, r);
                r = SeriesMath.addTerm(T, 6275.96, 1.42, 9.0, r);
                // The last term is added outside addTerm, as SeriesMath.term(...) + r. Here r is the
                // right-hand operand rather than being passed in.
                return SeriesMath.term(T, 5486.78, 0.27, 9.0) + r;
            }
            case 1: {
                double r = SeriesMath.term(T, 26087.903142, 4.656172, 217348.0);
                r = SeriesMath.addTerm(T, 52175.80628, 1.42386, 44142.0, r);
                r = SeriesMath.addTerm(T, 78263.70942, 4.47466, 10094.0, r);
                // The one addTerms row in this method's kind 1 table, with 1624.0 after the
                // running total; its weight, 2433, keeps the descending order between 10094 and
                // 604.
                r = SeriesMath.addTerms(T, 104351.6126, 1.2423, 2433.0, r, 1624.0);
                r = SeriesMath.addTerm(T, 130439.516, 4.293, 604.0, r);
                r = SeriesMath.addTerm(T, 156527.419, 1.061, 153.0, r);
                // This closing row is written inline as Math.cos(rate * T + offset) * weight and
                // added to r, so it does not pass through SeriesMath, and a change to SeriesMath's
                // formula leaves it alone. Its rate, 182615.32, is seven times 26087.903142
                // (182615.322) to two decimals.
                return Math.cos(182615.32 * T + 4.11) * 39.0 + r;
            }
            default: {
                double r = SeriesMath.term(T, 74.7815986, 3.6720571, 1.479896E06);
                r = SeriesMath.addTerm(T, 63.7359, 6.22601, 71212.0, r);
                r = SeriesMath.addTerm(T, 149.5632, 6.13411, 68627.0, r);
                r = SeriesMath.addTerm(T, 0.0, 3.14159, 24060.0, r);
                r = SeriesMath.addTerm(T, 76.26607, 2.60177, 21468.0, r);
                r = SeriesMath.addTerm(T, 11.0457, 5.24625, 20857.0, r);
                r = SeriesMath.addTerm(T, 70.84945, 0.01848, 11405.0, r);
                r = SeriesMath.addTerm(T, 73.2971, 0.4236, 7497.0, r);
                r = SeriesMath.addTerm(T, 85.8273, 1.4169, 4244.0, r);
                r = SeriesMath.addTerm(T, 71.8127, 3.1551, 3927.0, r);
                r = SeriesMath.addTerm(T, 224.3448, 2.3116, 3578.0, r);
                r = SeriesMath.addTerm(T, 138.5175, 2.5835, 3506.0, r);
                r = SeriesMath.addTerm(T, 3.9322, 5.255, 3229.0, r);
                r = SeriesMath.addTerm(T, 1.4845, 0.1532, 3060.0, r);
                r = SeriesMath.addTerm(T, 148.0787, 0.9808, 2564.0, r);
                r = SeriesMath.addTerm(T, 52.6902, 3.9944, 2429.0, r);
                r = SeriesMath.addTerm(T, 127.4718, 2.6535, 1645.0, r);
                r = SeriesMath.addTerm(T, 78.7138, 1.4305, 1584.0, r);
                r = SeriesMath.addTerm(T, 151.0477, 5.06, 1508.0, r);
                r = SeriesMath.addTerm(T, 56.6224, 2.6756, 1490.0, r);
                r = SeriesMath.addTerm(T, 202.2534, 4.5746, 1413.0, r);
                r = SeriesMath.addTerm(T, 77.7505, 1.3699, 1403.0, r);
                r = SeriesMath.addTerm(T, 62.2514, 1.047, 1228.0, r);
                r = SeriesMath.addTerm(T, 131.4039, 0.2646, 1033.0, r);
                r = SeriesMath.addTerm(T, 65.22, 2.172, 992.0, r);
                r = SeriesMath.addTerm(T, 351.817, 5.055, 862.0, r);
                r = SeriesMath.addTerm(T, 35.164, 3.076, 744.0, r);
                r = SeriesMath.addTerm(T, 77.963, 2.499, 687.0, r);
                r = SeriesMath.addTerm(T, 70.328, 4.473, 647.0, r);
                r = SeriesMath.addTerm(T, 9.561, 0.863, 624.0, r);
                r = SeriesMath.addTerm(T, 984.6, 0.907, 604.0, r);
                r = SeriesMath.addTerm(T, 447.796, 3.231, 575.0, r);
                r = SeriesMath.addTerm(T, 462.023, 2.718, 562.0, r);
                r = SeriesMath.addTerm(T, 213.299, 5.917, 530.0, r);
                // The default table closes inline in the same way as kind 1; the weight of 528
                // follows 530 from the row before, so the descending weight order still holds.
                return Math.cos(2.969 * T + 5.151) * 528.0 + r;
            }
        }
    }

    /**
     * Every branch seeds from SeriesMath.term using its largest row (weights 4359, 3118 and 22440)
     * and continues by descending weight. Kind 0 and kind 1 each include a zero-rate row with
     * offset 3.14, of weights 12 and 22; the default has none.
     */
    public final double radiusTermC(double T) {
        switch (kind) {
            case 0: {
                double r = SeriesMath.term(T, 6283.0758, 5.7846, 4359.0);
                r = SeriesMath.addTerm(T, 12566.152, 5.579, 124.0, r);
                r = SeriesMath.addTerm(T, 0.0, 3.14, 12.0, r);
                r = SeriesMath.addTerm(T, 77713.77, 3.63, 9.0, r);
                r = SeriesMath.addTerm(T, 5573.14, 1.87, 6.0, r);
                return SeriesMath.addTerm(T, 18849.23, 5.47, 3.0, r);
            }
            case 1: {
                double r = SeriesMath.term(T, 26087.9031, 3.0823, 3118.0);
                r = SeriesMath.addTerm(T, 52175.8063, 6.1518, 1245.0, r);
                r = SeriesMath.addTerm(T, 78263.709, 2.926, 425.0, r);
                r = SeriesMath.addTerm(T, 104351.613, 5.98, 136.0, r);
                r = SeriesMath.addTerm(T, 130439.52, 2.75, 42.0, r);
                r = SeriesMath.addTerm(T, 0.0, 3.14, 22.0, r);
                return SeriesMath.addTerm(T, 156527.42, 5.8, 13.0, r);
            }
            default: {
                double r = SeriesMath.term(T, 74.7816, 0.69953, 22440.0);
                r = SeriesMath.addTerm(T, 63.7359, 1.699, 4727.0, r);
                r = SeriesMath.addTerm(T, 70.8494, 4.6483, 1682.0, r);
                r = SeriesMath.addTerm(T, 11.0457, 3.0966, 1650.0, r);
                // The only addTerms call in this method, carrying 770.0 after the running total;
                // its weight, 1434, sits between 1650 and 500.
                r = SeriesMath.addTerms(T, 149.5632, 3.5212, 1434.0, r, 770.0);
                r = SeriesMath.addTerm(T, 76.266, 6.172, 500.0, r);
                r = SeriesMath.addTerm(T, 3.932, 0.767, 461.0, r);
                r = SeriesMath.addTerm(T, 56.622, 4.496, 390.0, r);
                r = SeriesMath.addTerm(T, 85.827, 5.527, 390.0, r);
                r = SeriesMath.addTerm(T, 52.69, 0.204, 292.0, r);
                r = SeriesMath.addTerm(T, 73.297, 3.534, 287.0, r);
                r = SeriesMath.addTerm(T, 138.517, 3.847, 273.0, r);
                r = SeriesMath.addTerm(T, 131.404, 1.964, 220.0, r);
                r = SeriesMath.addTerm(T, 77.963, 0.848, 216.0, r);
                r = SeriesMath.addTerm(T, 78.714, 3.248, 205.0, r);
                r = SeriesMath.addTerm(T, 127.472, 4.898, 149.0, r);
                return SeriesMath.addTerm(T, 3.181, 2.081, 129.0, r);
            }
        }
    }

    /**
     * Short tables: kind 0 has two rows, kind 1 five and the default ten, each starting from
     * SeriesMath.term and ending in the return.
     */
    public final double radiusTermD(double T) {
        switch (kind) {
            case 0: {
                // Kind 0's two rates are again one and two times the base rate (6283.076 and
                // 12566.15), with weights 145 and 7.
                double r = SeriesMath.term(T, 6283.076, 4.273, 145.0);
                return SeriesMath.addTerm(T, 12566.15, 3.92, 7.0, r);
            }
            case 1: {
                double r = SeriesMath.term(T, 26087.9, 1.68, 33.0);
                r = SeriesMath.addTerm(T, 52175.81, 4.63, 24.0, r);
                r = SeriesMath.addTerm(T, 78263.71, 1.39, 12.0, r);
                r = SeriesMath.addTerm(T, 104351.61, 4.44, 5.0, r);
                return SeriesMath.addTerm(T, 130439.52, 1.21, 2.0, r);
            }
            default: {
                double r = SeriesMath.term(T, 74.7816, 4.7345, 1164.0);
                r = SeriesMath.addTerm(T, 63.736, 3.343, 212.0, r);
                r = SeriesMath.addTerm(T, 70.849, 2.98, 196.0, r);
                r = SeriesMath.addTerm(T, 11.046, 0.958, 105.0, r);
                r = SeriesMath.addTerm(T, 149.56, 1.0, 73.0, r);
                r = SeriesMath.addTerm(T, 56.62, 0.03, 72.0, r);
                r = SeriesMath.addTerm(T, 3.93, 2.59, 55.0, r);
                r = SeriesMath.addTerm(T, 77.96, 5.65, 36.0, r);
                r = SeriesMath.addTerm(T, 76.27, 3.82, 34.0, r);
                return SeriesMath.addTerm(T, 131.4, 3.6, 32.0, r);
            }
        }
    }

    /**
     * Has only case 0 and a default arm, so kind 1 lands in the default branch. radiusTerms leaves
     * this method out for kind 1, but a direct call with kind 1 returns the default table's
     * two-row value, not a kind 1 value.
     */
    public final double radiusTermE(double T) {
        switch (kind) {
            case 0: {
                // Kind 0 has only one term, so its value is whatever SeriesMath.term returns for these
                // arguments.
                return SeriesMath.term(T, 6283.08, 2.56, 4.0);
            }
            default: {
                double r = SeriesMath.term(T, 74.78, 3.01, 53.0);
                return SeriesMath.addTerm(T, 56.62, 1.91, 10.0, r);
            }
        }
    }

    /* ================= Latitud ================= */

    public final double latitudeTermA(double T) {
        // Every branch starts from SeriesMath.term rather than a constant. Kind 0's table is
        // small, five rows with weights from 280 down to 32, while kind 1 and the default open
        // with weights above one million (1.1737529E07 and 1.346278E06).
        switch (kind) {
            case 0: {
                // Kind 0 opens at rate 84334.662; its next two rates, 5507.553 and 5223.69, also
                // appear in the kind 0 longitudeTermA and radiusTermA tables.
                double r = SeriesMath.term(T, 84334.662, 3.199, 280.0);
                r = SeriesMath.addTerm(T, 5507.553, 5.422, 102.0, r);
                r = SeriesMath.addTerm(T, 5223.69, 3.88, 80.0, r);
                r = SeriesMath.addTerm(T, 2352.87, 3.7, 44.0, r);
                return SeriesMath.addTerm(T, 1577.34, 4.0, 32.0, r);
            }

            case 1: {
                double r = SeriesMath.term(T, 26087.90314157, 1.98357499, 1.1737529E07);
                r = SeriesMath.addTerm(T, 52175.8062831, 5.0373896, 2.388077E06, r);
                // Zero-rate row for kind 1 with offset 3.1415927. It is third because its weight,
                // 1.22284E06, falls between 2.388077E06 and 543252, not because of its rate.
                r = SeriesMath.addTerm(T, 0.0, 3.1415927, 1.22284E06, r);
                r = SeriesMath.addTerm(T, 78263.709425, 1.796444, 543252.0, r);
                r = SeriesMath.addTerm(T, 104351.612566, 4.832325, 129779.0, r);
                r = SeriesMath.addTerm(T, 130439.51571, 1.58088, 31867.0, r);
                r = SeriesMath.addTerm(T, 156527.4188, 4.6097, 7963.0, r);
                r = SeriesMath.addTerm(T, 182615.322, 1.3532, 2014.0, r);
                r = SeriesMath.addTerm(T, 208703.225, 4.378, 514.0, r);
                r = SeriesMath.addTerm(T, 24978.525, 2.02, 209.0, r);
                r = SeriesMath.addTerm(T, 27197.282, 4.918, 208.0, r);
                r = SeriesMath.addTerm(T, 234791.128, 1.119, 132.0, r);
                r = SeriesMath.addTerm(T, 53285.185, 1.813, 121.0, r);
                return SeriesMath.addTerm(T, 20426.571, 5.657, 100.0, r);
            }

            default: {
                double r = SeriesMath.term(T, 74.7815986, 2.6187781, 1.346278E06);
                r = SeriesMath.addTerm(T, 149.5632, 5.08111, 62341.0, r);
                // Likewise, the default table's zero-rate row, with weight 61601, sits between
                // weights 62341 and 9964.
                r = SeriesMath.addTerm(T, 0.0, 3.14159, 61601.0, r);
                r = SeriesMath.addTerm(T, 76.2661, 1.616, 9964.0, r);
                r = SeriesMath.addTerm(T, 73.2971, 0.5763, 9926.0, r);
                r = SeriesMath.addTerm(T, 224.3448, 1.2612, 3259.0, r);
                r = SeriesMath.addTerm(T, 1.4845, 2.2437, 2972.0, r);
                r = SeriesMath.addTerm(T, 148.0787, 6.0555, 2010.0, r);
                r = SeriesMath.addTerm(T, 63.7359, 0.2796, 1522.0, r);
                r = SeriesMath.addTerm(T, 151.048, 4.038, 924.0, r);
                r = SeriesMath.addTerm(T, 71.813, 6.14, 761.0, r);
                r = SeriesMath.addTerm(T, 138.517, 3.321, 522.0, r);
                r = SeriesMath.addTerm(T, 85.827, 0.743, 463.0, r);
                r = SeriesMath.addTerm(T, 529.691, 3.381, 437.0, r);
                r = SeriesMath.addTerm(T, 77.751, 0.341, 435.0, r);
                r = SeriesMath.addTerm(T, 213.299, 3.554, 431.0, r);
                r = SeriesMath.addTerm(T, 11.046, 5.213, 420.0, r);
                r = SeriesMath.addTerm(T, 2.969, 0.788, 245.0, r);
                r = SeriesMath.addTerm(T, 222.86, 2.257, 233.0, r);
                r = SeriesMath.addTerm(T, 38.133, 1.591, 216.0, r);
                r = SeriesMath.addTerm(T, 299.126, 3.725, 180.0, r);
                r = SeriesMath.addTerm(T, 146.594, 1.236, 175.0, r);
                r = SeriesMath.addTerm(T, 380.128, 1.937, 174.0, r);
                r = SeriesMath.addTerm(T, 111.43, 5.336, 160.0, r);
                r = SeriesMath.addTerm(T, 35.164, 5.962, 144.0, r);
                r = SeriesMath.addTerm(T, 70.849, 5.739, 116.0, r);
                r = SeriesMath.addTerm(T, 70.328, 0.941, 106.0, r);
                return SeriesMath.addTerm(T, 78.714, 2.619, 102.0, r);
            }
        }
    }

    /**
     * Kind 0 has only two rows, weights 9 and 6. Kind 1 has eleven, including a zero-rate row of
     * weight 146234, and the default has nineteen, one of them an addTerms row.
     */
    public final double latitudeTermB(double T) {
        switch (kind) {
            case 0: {
                double r = SeriesMath.term(T, 5507.55, 3.9, 9.0);
                return SeriesMath.addTerm(T, 5223.69, 1.73, 6.0, r);
            }
            case 1: {
                double r = SeriesMath.term(T, 26087.903142, 3.501698, 429151.0);
                r = SeriesMath.addTerm(T, 0.0, 3.141593, 146234.0, r);
                r = SeriesMath.addTerm(T, 52175.80628, 0.01515, 22675.0, r);
                r = SeriesMath.addTerm(T, 78263.70942, 0.4854, 10895.0, r);
                r = SeriesMath.addTerm(T, 104351.6126, 3.4294, 6353.0, r);
                r = SeriesMath.addTerm(T, 130439.5157, 0.1605, 2496.0, r);
                r = SeriesMath.addTerm(T, 156527.419, 3.185, 860.0, r);
                r = SeriesMath.addTerm(T, 182615.322, 6.21, 278.0, r);
                r = SeriesMath.addTerm(T, 208703.23, 2.95, 86.0, r);
                r = SeriesMath.addTerm(T, 27197.28, 0.29, 28.0, r);
                return SeriesMath.addTerm(T, 234791.13, 5.98, 26.0, r);
            }
            default: {
                double r = SeriesMath.term(T, 74.781599, 4.123943, 206366.0);
                r = SeriesMath.addTerm(T, 149.5632, 0.3382, 8563.0, r);
                // The default table's only addTerms row, with 1374.0 after the running total; its
                // weight, 1726, fits between 8563 and 1369.
                r = SeriesMath.addTerms(T, 73.2971, 2.1219, 1726.0, r, 1374.0);
                r = SeriesMath.addTerm(T, 76.2661, 3.0686, 1369.0, r);
                r = SeriesMath.addTerm(T, 1.484, 3.777, 451.0, r);
                r = SeriesMath.addTerm(T, 224.345, 2.848, 400.0, r);
                r = SeriesMath.addTerm(T, 148.079, 1.255, 307.0, r);
                r = SeriesMath.addTerm(T, 63.736, 3.786, 154.0, r);
                r = SeriesMath.addTerm(T, 151.048, 5.573, 112.0, r);
                r = SeriesMath.addTerm(T, 138.517, 5.329, 111.0, r);
                r = SeriesMath.addTerm(T, 71.81, 3.59, 83.0, r);
                r = SeriesMath.addTerm(T, 85.83, 3.4, 56.0, r);
                r = SeriesMath.addTerm(T, 77.75, 1.7, 54.0, r);
                r = SeriesMath.addTerm(T, 11.05, 1.21, 42.0, r);
                r = SeriesMath.addTerm(T, 78.71, 4.45, 41.0, r);
                r = SeriesMath.addTerm(T, 222.86, 3.77, 32.0, r);
                r = SeriesMath.addTerm(T, 2.97, 2.56, 30.0, r);
                r = SeriesMath.addTerm(T, 213.3, 5.34, 27.0, r);
                return SeriesMath.addTerm(T, 380.13, 0.42, 26.0, r);
            }
        }
    }
    /**
     * No case 0 here, so kind 0 would fall into the default branch, which is why latitudeTerms
     * returns only two elements for kind 0. Both branches put a constant straight into the
     * running-total argument of their first addTerm call, then finish with an inline Math.cos row
     * added outside SeriesMath.
     */
    public final double latitudeTermC(double T) {
        switch (kind) {
            case 1: {
                // Passing 1914.0 as the last argument is the same as setting r = 1914.0 and then
                // calling addTerm with r, so 1914.0 is this branch's seed even though it is
                // written after the row's numbers.
                double r = SeriesMath.addTerm(T, 26087.90314, 4.79066, 11831.0, 1914.0);
                r = SeriesMath.addTerm(T, 52175.8063, 1.2122, 1045.0, r);
                r = SeriesMath.addTerm(T, 78263.709, 4.434, 266.0, r);
                r = SeriesMath.addTerm(T, 104351.613, 1.623, 170.0, r);
                r = SeriesMath.addTerm(T, 130439.52, 4.8, 96.0, r);
                r = SeriesMath.addTerm(T, 156527.42, 1.61, 45.0, r);
                r = SeriesMath.addTerm(T, 182615.32, 4.67, 18.0, r);
                // Rate 208703.23 is eight times 26087.90314 to two decimals; weight 7 is the
                // smallest in this branch, so it closes the descending list.
                return Math.cos(208703.23 * T + 1.43) * 7.0 + r;
            }
            default: {
                // Seed 557.0 enters through the running-total argument in the same way; the rows
                // then fall from weight 9212 to 8 in the inline closing row.
                double r = SeriesMath.addTerm(T, 74.7816, 5.8004, 9212.0, 557.0);
                r = SeriesMath.addTerm(T, 149.563, 2.177, 286.0, r);
                r = SeriesMath.addTerm(T, 73.3, 3.84, 95.0, r);
                r = SeriesMath.addTerm(T, 76.27, 4.88, 45.0, r);
                r = SeriesMath.addTerm(T, 1.48, 5.46, 20.0, r);
                r = SeriesMath.addTerm(T, 138.52, 0.88, 15.0, r);
                r = SeriesMath.addTerm(T, 148.08, 2.85, 14.0, r);
                r = SeriesMath.addTerm(T, 63.74, 5.07, 14.0, r);
                r = SeriesMath.addTerm(T, 224.34, 5.0, 10.0, r);
                return Math.cos(78.71 * T + 6.27) * 8.0 + r;
            }
        }
    }

    /**
     * No case 0, so kind 0 takes the default branch, but latitudeTerms never calls this method for
     * kind 0. Kind 1 seeds with 161.0 through its first addTerm call, while the default starts
     * from SeriesMath.term and includes a zero-rate row with offset 3.14.
     */
    public final double latitudeTermD(double T) {
        switch (kind) {
            case 1: {
                double r = SeriesMath.addTerm(T, 26087.903, 0.354, 235.0, 161.0);
                r = SeriesMath.addTerm(T, 52175.81, 4.36, 19.0, r);
                r = SeriesMath.addTerm(T, 78263.71, 2.51, 6.0, r);
                r = SeriesMath.addTerm(T, 104351.61, 6.14, 5.0, r);
                r = SeriesMath.addTerm(T, 130439.52, 3.12, 3.0, r);
                // The last term is added as SeriesMath.term(...) + r, outside the addTerm chain.
                return SeriesMath.term(T, 156527.42, 6.27, 2.0) + r;
            }
            default: {
                double r = SeriesMath.term(T, 74.782, 1.251, 268.0);
                r = SeriesMath.addTerm(T, 0.0, 3.14, 11.0, r);
                r = SeriesMath.addTerm(T, 149.56, 4.01, 6.0, r);
                // The default also closes with SeriesMath.term's value on the left of the
                // addition. For two double operands a + b equals b + a, so writing r on the right
                // does not change the result.
                return SeriesMath.term(T, 73.3, 5.78, 3.0) + r;
            }
        }
    }

    /**
     * The smallest latitude tables: kind 1 adds a zero-rate row of weight 1 to a weight-4 row, and
     * the default is a single SeriesMath.term call of weight 6. There is no case 0, and
     * latitudeTerms never calls this method for kind 0.
     */
    public final double latitudeTermE(double T) {
        switch (kind) {
            case 1: {
                double r = SeriesMath.term(T, 26087.9, 1.75, 4.0);
                return SeriesMath.addTerm(T, 0.0, 3.14, 1.0, r);
            }
            default: return SeriesMath.term(T, 74.78, 2.85, 6.0);
        }
    }
}
