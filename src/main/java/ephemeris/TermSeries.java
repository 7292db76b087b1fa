/*
 * Evaluates, at a time argument t, fixed tables of nested SeriesMath calls and packs the results
 * into the arrays returned by the inherited radiusTerms, latitudeTerms and longitudeTerms methods,
 * which this class overrides. One int, variant, is set at construction and never changed, and it
 * picks the branch in every switch. Variants 0 and 1 have tables of their own, and any other value
 * shares the default tables. Each termX method builds its value from the innermost call outward:
 * every SeriesMath call takes t, three numbers and the value built so far. The three array methods
 * call the termX methods from left to right and, for some variants, add extra elements, so array
 * lengths differ by variant. The class keeps no state besides variant, so its methods need no call
 * order.
 */
package ephemeris;

import numeric.SeriesMath;

/** Periodic-term series for longitude, latitude and radius, selected by {@code variant}. */
public final class TermSeries extends SeriesPosition {

    /**
     * Chooses the branch taken by every switch in this class. Only 0 and 1 have branches of their
     * own, and every other int, such as 2, -1 or 99, runs the default branch. Because the field is
     * final and assigned only in the constructor, all calls on one instance read the same tables.
     */
    public final int variant;

    /**
     * Accepts any int with no range check. A variant outside 0 and 1 is not rejected; it selects
     * the default tables. For example, new TermSeries(5).termOmicron(t) returns SeriesMath.term(t,
     * 10213.29, 3.22, 50.0).
     */
    public TermSeries(int variant) {
        // This is the only assignment to instance state in the class, so nothing else carries over
        // between calls.
        this.variant = variant;
    }

    /**
     * Supplies index 0 of radiusTerms for every variant. All three branches are chains of
     * SeriesMath.addTerm with no SeriesMath.term call. Each innermost addTerm instead takes a
     * plain constant as its last argument: 5.20887429E08 for variant 0, 3.007013206E09 for variant
     * 1 and 7.2334821E07 for the default.
     */
    public final double termMu(double t) {
        // The switch reads the final field, so repeated calls on one object take the same branch.
        // Any value other than 0 or 1 falls through to default.
        switch (variant) {
            case 0:
                // Java evaluates the innermost argument first. The addTerm with 529.69096509 on
                // the last line therefore runs first and receives 5.20887429E08 as its last
                // argument. Its result is then handed outward line by line until the call with
                // 525.759 returns. Each line opens one call, and all of them close together in the
                // run of parentheses at the end.
                return SeriesMath.addTerm(t, 525.759, 0.284, 542.0,
                        SeriesMath.addTerm(t, 543.918, 0.081, 562.0,
                        SeriesMath.addTerm(t, 942.062, 2.276, 615.0,
                        SeriesMath.addTerm(t, 956.289, 4.823, 621.0,
                        SeriesMath.addTerm(t, 1692.166, 3.382, 654.0,
                        SeriesMath.addTerm(t, 1685.052, 2.791, 655.0,
                        SeriesMath.addTerm(t, 1155.361, 3.988, 727.0,
                        SeriesMath.addTerm(t, 728.763, 3.677, 777.0,
                        SeriesMath.addTerm(t, 909.819, 5.941, 812.0,
                        SeriesMath.addTerm(t, 1898.351, 1.593, 821.0,
                        SeriesMath.addTerm(t, 533.623, 4.148, 886.0,
                        SeriesMath.addTerm(t, 2118.764, 4.549, 961.0,
                        SeriesMath.addTerm(t, 309.278, 2.872, 999.0,
                        SeriesMath.addTerm(t, 454.9094, 1.3867, 1015.0,
                        SeriesMath.addTerm(t, 110.2063, 1.8017, 1217.0,
                        SeriesMath.addTerm(t, 323.5054, 1.8904, 1231.0,
                        SeriesMath.addTerm(t, 1478.8666, 2.6803, 1479.0,
                        SeriesMath.addTerm(t, 1368.6603, 3.0887, 1611.0,
                        SeriesMath.addTerm(t, 412.3711, 0.8562, 1912.0,
                        SeriesMath.addTerm(t, 742.9901, 6.1275, 2128.0,
                        SeriesMath.addTerm(t, 838.9693, 4.5518, 2500.0,
                        SeriesMath.addTerm(t, 1581.9593, 2.0099, 2617.0,
                        SeriesMath.addTerm(t, 1066.4955, 0.5653, 3503.0,
                        SeriesMath.addTerm(t, 625.6702, 2.7222, 4137.0,
                        SeriesMath.addTerm(t, 515.4639, 2.0161, 4170.0,
                        SeriesMath.addTerm(t, 639.8973, 5.6573, 5477.0,
                        SeriesMath.addTerm(t, 846.0828, 6.2642, 6138.0,
                        SeriesMath.addTerm(t, 1265.5675, 2.1818, 7058.0,
                        SeriesMath.addTerm(t, 426.5982, 2.4791, 7895.0,
                        SeriesMath.addTerm(t, 213.2991, 4.4135, 9161.0,
                        SeriesMath.addTerm(t, 206.1855, 1.9067, 9703.0,
                        SeriesMath.addTerm(t, 1052.26838, 2.7155, 12749.0,
                        SeriesMath.addTerm(t, 1162.4747, 2.96043, 13033.0,
                        SeriesMath.addTerm(t, 1589.0729, 4.19363, 22284.0,
                        SeriesMath.addTerm(t, 735.87651, 3.54023, 23453.0,
                        SeriesMath.addTerm(t, 7.11355, 0.27458, 23947.0,
                        SeriesMath.addTerm(t, 103.09277, 1.67759, 29135.0,
                        SeriesMath.addTerm(t, 949.17561, 2.16132, 30135.0,
                        SeriesMath.addTerm(t, 316.39187, 5.97996, 65517.0,
                        SeriesMath.addTerm(t, 536.80451, 0.21466, 72063.0,
                        SeriesMath.addTerm(t, 419.48464, 0.71001, 86793.0,
                        SeriesMath.addTerm(t, 522.577418, 2.075904, 187647.0,
                        SeriesMath.addTerm(t, 632.783739, 2.574199, 282029.0,
                        SeriesMath.addTerm(t, 1059.38193, 3.841154, 610600.0,
                        SeriesMath.addTerm(t, 529.69096509, 3.4910864, 2.5209327E07, 5.20887429E08)))))))))))))))))))))))))))))))))))))))))))));
            case 1:
                // Same nesting as variant 0. The last line holds two calls: the addTerm with
                // 38.13303564 takes the constant 3.007013206E09, and the addTerm with 36.6485629
                // on the line above wraps it. The outer lines then wrap that result up to the call
                // with 33.9402.
                return SeriesMath.addTerm(t, 33.9402, 0.6186, 2087.0,
                        SeriesMath.addTerm(t, 70.3282, 2.8096, 2306.0,
                        SeriesMath.addTerm(t, 493.0424, 0.4863, 2523.0,
                        SeriesMath.addTerm(t, 490.0735, 5.7984, 2530.0,
                        SeriesMath.addTerm(t, 213.2991, 3.0976, 2636.0,
                        SeriesMath.addTerm(t, 350.3321, 3.6742, 2879.0,
                        SeriesMath.addTerm(t, 137.033, 1.986, 2881.0,
                        SeriesMath.addTerm(t, 183.2428, 0.8481, 3381.0,
                        SeriesMath.addTerm(t, 453.4249, 3.4134, 4270.0,
                        SeriesMath.addTerm(t, 32.1951, 0.6799, 4354.0,
                        SeriesMath.addTerm(t, 108.4612, 1.7499, 4421.0,
                        SeriesMath.addTerm(t, 529.691, 2.9057, 4483.0,
                        SeriesMath.addTerm(t, 41.102, 1.9069, 4840.0,
                        SeriesMath.addTerm(t, 4.4534, 2.5906, 5721.0,
                        SeriesMath.addTerm(t, 388.4652, 1.0715, 7572.0,
                        SeriesMath.addTerm(t, 146.5943, 0.6782, 8395.0,
                        SeriesMath.addTerm(t, 1021.24889, 1.92062, 12012.0,
                        SeriesMath.addTerm(t, 74.7816, 1.07786, 14230.0,
                        SeriesMath.addTerm(t, 71.81265, 1.59422, 16939.0,
                        SeriesMath.addTerm(t, 109.94569, 0.50802, 24594.0,
                        SeriesMath.addTerm(t, 33.67962, 5.74938, 46688.0,
                        SeriesMath.addTerm(t, 2.96895, 3.79617, 69792.0,
                        SeriesMath.addTerm(t, 73.297126, 0.377027, 100895.0,
                        SeriesMath.addTerm(t, 76.266071, 5.797544, 121802.0,
                        SeriesMath.addTerm(t, 39.617508, 3.372206, 135134.0,
                        SeriesMath.addTerm(t, 175.16606, 1.845523, 274572.0,
                        SeriesMath.addTerm(t, 491.557929, 1.571057, 495726.0,
                        SeriesMath.addTerm(t, 35.16409, 4.521139, 537761.0,
                        SeriesMath.addTerm(t, 1.484473, 5.185928, 807831.0,
                        SeriesMath.addTerm(t, 36.6485629, 3.2518614, 1.691764E06,
                        SeriesMath.addTerm(t, 38.13303564, 1.32999459, 2.7062259E07, 3.007013206E09)))))))))))))))))))))))))))))));
            // Every variant other than 0 and 1 reaches this branch, so variant 2 and variant -7
            // return the same value for the same t.
            default:
                // This chain has eleven addTerm calls. It spans ten lines, and the last line holds
                // two of them. The innermost, with 10213.285546, takes 7.2334821E07, and the call
                // with 10404.734 produces the returned value.
                return SeriesMath.addTerm(t, 10404.734, 3.02, 119.0,
                        SeriesMath.addTerm(t, 1577.344, 2.728, 126.0,
                        SeriesMath.addTerm(t, 19367.189, 2.013, 222.0,
                        SeriesMath.addTerm(t, 15720.839, 2.551, 237.0,
                        SeriesMath.addTerm(t, 9437.763, 5.529, 264.0,
                        SeriesMath.addTerm(t, 3930.21, 1.423, 374.0,
                        SeriesMath.addTerm(t, 9683.595, 2.587, 498.0,
                        SeriesMath.addTerm(t, 11790.6291, 1.1285, 1378.0,
                        SeriesMath.addTerm(t, 7860.4194, 2.8455, 1632.0,
                        SeriesMath.addTerm(t, 20426.5711, 4.9021, 1658.0, SeriesMath.addTerm(t, 10213.285546, 4.021518, 489824.0, 7.2334821E07)))))))))));
        }
    }

    /**
     * Unlike termMu, these chains are seeded by SeriesMath.term rather than by a plain constant. Some also
     * use addTermPlus, which takes one more number after its nested argument.
     */
    public final double termNu(double t) {
        switch (variant) {
            case 0:
                // The seed is the SeriesMath.term with 529.6909651. It is wrapped first by the
                // addTerm with 1059.38193 and then by the addTermPlus with 522.57742. That
                // addTermPlus gets its trailing 41390.0 only after the inner pair has closed, and
                // the remaining addTerm lines then wrap its result out to the call with 525.759.
                // Inserting a line means adding a matching closing parenthesis at the end.
                // Otherwise the chain will not compile, or 41390.0 lands on a different call.
                return SeriesMath.addTerm(t, 525.759, 4.512, 132.0,
                        SeriesMath.addTerm(t, 110.206, 1.322, 133.0,
                        SeriesMath.addTerm(t, 533.623, 6.13, 146.0,
                        SeriesMath.addTerm(t, 526.51, 4.846, 170.0,
                        SeriesMath.addTerm(t, 532.872, 4.402, 180.0,
                        SeriesMath.addTerm(t, 95.979, 4.265, 184.0,
                        SeriesMath.addTerm(t, 199.072, 3.759, 196.0,
                        SeriesMath.addTerm(t, 2118.764, 3.706, 197.0,
                        SeriesMath.addTerm(t, 1045.155, 4.439, 200.0,
                        SeriesMath.addTerm(t, 1155.361, 5.6, 203.0,
                        SeriesMath.addTerm(t, 1368.66, 4.842, 220.0,
                        SeriesMath.addTerm(t, 942.062, 3.923, 247.0,
                        SeriesMath.addTerm(t, 846.083, 5.343, 261.0,
                        SeriesMath.addTerm(t, 956.289, 3.168, 338.0,
                        SeriesMath.addTerm(t, 14.227, 4.681, 347.0,
                        SeriesMath.addTerm(t, 309.278, 4.605, 402.0,
                        SeriesMath.addTerm(t, 728.763, 5.368, 416.0,
                        SeriesMath.addTerm(t, 323.505, 0.403, 445.0,
                        SeriesMath.addTerm(t, 543.918, 4.71, 469.0,
                        SeriesMath.addTerm(t, 949.176, 2.469, 485.0,
                        SeriesMath.addTerm(t, 742.99, 4.577, 567.0,
                        SeriesMath.addTerm(t, 838.969, 6.25, 677.0,
                        SeriesMath.addTerm(t, 1162.475, 2.171, 741.0,
                        SeriesMath.addTerm(t, 632.784, 2.678, 806.0,
                        SeriesMath.addTerm(t, 412.3711, 2.5543, 1025.0,
                        SeriesMath.addTerm(t, 213.2991, 3.1611, 1050.0,
                        SeriesMath.addTerm(t, 625.6702, 4.4163, 1641.0,
                        SeriesMath.addTerm(t, 1066.4955, 5.3095, 1646.0,
                        SeriesMath.addTerm(t, 639.8973, 3.9276, 2101.0,
                        SeriesMath.addTerm(t, 426.5982, 1.4695, 2412.0,
                        SeriesMath.addTerm(t, 206.1855, 3.6344, 2600.0,
                        SeriesMath.addTerm(t, 1052.2684, 4.3305, 2677.0,
                        SeriesMath.addTerm(t, 515.4639, 3.7422, 2806.0,
                        SeriesMath.addTerm(t, 103.0928, 2.793, 3176.0,
                        SeriesMath.addTerm(t, 735.8765, 5.2108, 3203.0,
                        SeriesMath.addTerm(t, 1589.0729, 3.3469, 3404.0,
                        SeriesMath.addTerm(t, 7.1135, 4.7598, 9166.0,
                        SeriesMath.addTerm(t, 419.48464, 2.4133, 11847.0,
                        SeriesMath.addTerm(t, 536.80451, 4.88277, 31185.0,
                        SeriesMath.addTermPlus(t, 522.57742, 3.89718, 53444.0,
                        SeriesMath.addTerm(t, 1059.38193, 3.00076, 61662.0, SeriesMath.term(t, 529.6909651, 2.6493751, 1.271802E06)),
                        41390.0))))))))))))))))))))))))))))))))))))))));
            case 1:
                // The addTermPlus with 76.2661 sits mid-chain. Below it, the SeriesMath.term seed
                // and four addTerm calls (2.9689, 39.6175, 35.1641, 1.48447) close first. Then
                // 1603.0 is passed as its extra argument, and eight outer addTerm calls, from
                // 1464.0 up to 561.0, wrap its result. Moving a line across that point changes
                // which calls sit inside the addTermPlus.
                return SeriesMath.addTerm(t, 498.671, 2.887, 561.0,
                        SeriesMath.addTerm(t, 484.444, 3.401, 572.0,
                        SeriesMath.addTerm(t, 1021.249, 1.077, 607.0,
                        SeriesMath.addTerm(t, 182.28, 0.021, 760.0,
                        SeriesMath.addTerm(t, 168.053, 0.533, 790.0,
                        SeriesMath.addTerm(t, 388.465, 5.241, 898.0,
                        SeriesMath.addTerm(t, 36.6486, 3.9189, 1136.0,
                        SeriesMath.addTerm(t, 33.6796, 1.1842, 1464.0,
                        SeriesMath.addTermPlus(t, 76.2661, 5.1687, 2153.0,
                        SeriesMath.addTerm(t, 2.9689, 2.0943, 2155.0,
                        SeriesMath.addTerm(t, 39.6175, 1.8814, 2702.0,
                        SeriesMath.addTerm(t, 35.1641, 6.2163, 8622.0,
                        SeriesMath.addTerm(t, 1.48447, 3.32015, 13220.0, SeriesMath.term(t, 38.133036, 0.70498, 236339.0))))), 1603.0)))))))));
            default:
                // Two addTerm calls wrap one SeriesMath.term. Both pass 234.0 as their third
                // number, and the outer call has 0.0 as its first.
                return SeriesMath.addTerm(t, 0.0, 3.142, 234.0,
                        SeriesMath.addTerm(t, 20426.571, 1.772, 234.0, SeriesMath.term(t, 10213.28555, 0.89199, 34551.0)));
        }
    }

    /**
     * Same layout as termMu and termNu. The shorter variant chains end in SeriesMath.term.
     */
    public final double termXi(double t) {
        switch (variant) {
            case 0:
                // Thirty-five addTerm calls wrap the SeriesMath.term with 529.69097, each line
                // wrapping the one below it. The entry with 0.0 as its first number and 498.0 as
                // its third sits in the middle of the chain, not at either end.
                return SeriesMath.addTerm(t, 95.98, 5.95, 40.0,
                        SeriesMath.addTerm(t, 526.51, 0.27, 44.0,
                        SeriesMath.addTerm(t, 508.35, 5.52, 45.0,
                        SeriesMath.addTerm(t, 532.87, 2.72, 50.0,
                        SeriesMath.addTerm(t, 942.06, 5.58, 52.0,
                        SeriesMath.addTerm(t, 1162.47, 0.96, 56.0,
                        SeriesMath.addTerm(t, 1045.15, 6.1, 62.0,
                        SeriesMath.addTerm(t, 199.07, 5.47, 67.0,
                        SeriesMath.addTerm(t, 213.3, 1.51, 70.0,
                        SeriesMath.addTerm(t, 956.29, 1.6, 75.0,
                        SeriesMath.addTerm(t, 742.99, 2.98, 80.0,
                        SeriesMath.addTerm(t, 309.28, 0.06, 83.0,
                        SeriesMath.addTerm(t, 323.51, 5.14, 86.0,
                        SeriesMath.addTerm(t, 838.97, 1.7, 95.0,
                        SeriesMath.addTerm(t, 728.763, 0.787, 114.0,
                        SeriesMath.addTerm(t, 14.227, 2.932, 139.0,
                        SeriesMath.addTerm(t, 103.093, 4.429, 200.0,
                        SeriesMath.addTerm(t, 543.918, 3.069, 201.0,
                        SeriesMath.addTerm(t, 735.877, 0.705, 230.0,
                        SeriesMath.addTerm(t, 632.784, 0.963, 257.0,
                        SeriesMath.addTerm(t, 412.371, 4.262, 280.0,
                        SeriesMath.addTerm(t, 426.598, 0.003, 333.0,
                        SeriesMath.addTerm(t, 625.67, 6.127, 339.0,
                        SeriesMath.addTerm(t, 1052.268, 6.099, 342.0,
                        SeriesMath.addTerm(t, 206.186, 5.368, 363.0,
                        SeriesMath.addTerm(t, 1589.073, 2.242, 377.0,
                        SeriesMath.addTerm(t, 1066.495, 3.783, 406.0,
                        SeriesMath.addTerm(t, 639.897, 2.228, 427.0,
                        SeriesMath.addTerm(t, 0.0, 3.142, 498.0,
                        SeriesMath.addTerm(t, 419.485, 4.199, 836.0,
                        SeriesMath.addTerm(t, 515.464, 5.48, 964.0,
                        SeriesMath.addTerm(t, 7.1135, 2.9768, 1861.0,
                        SeriesMath.addTerm(t, 1059.3819, 1.8384, 5314.0,
                        SeriesMath.addTerm(t, 536.8045, 3.2748, 7030.0,
                        SeriesMath.addTerm(t, 522.5774, 5.7777, 8252.0, SeriesMath.term(t, 529.69097, 1.35866, 79645.0))))))))))))))))))))))))))))))))))));
            // Only four addTerm entries wrap the SeriesMath.term seed in this variant.
            case 1:
                return SeriesMath.addTerm(t, 35.164, 2.848, 127.0,
                        SeriesMath.addTerm(t, 182.28, 4.594, 156.0,
                        SeriesMath.addTerm(t, 168.053, 2.239, 163.0,
                        SeriesMath.addTerm(t, 1.484, 0.346, 218.0, SeriesMath.term(t, 38.133, 5.8991, 4247.0)))));
            // This is a single addTermPlus call around a SeriesMath.term seed. Its trailing 13.0 is the
            // extra argument that addTermPlus takes.
            default:
                return SeriesMath.addTermPlus(t, 20426.57, 5.47, 16.0, SeriesMath.term(t, 10213.2855, 5.0637, 1407.0), 13.0);
        }
    }

    /**
     * Variants 1 and default are a single SeriesMath.term call with no chain around it.
     */
    public final double termOmicron(double t) {
        switch (variant) {
            case 0:
                // Twenty-seven addTerm calls wrap the SeriesMath.term with 529.691. Several third
                // numbers repeat (11.0, 12.0, 34.0 and 58.0 each appear twice), but each of those
                // entries is still a separate call with its own first and second numbers.
                return SeriesMath.addTerm(t, 838.97, 3.45, 9.0,
                        SeriesMath.addTerm(t, 103.09, 6.26, 10.0,
                        SeriesMath.addTerm(t, 956.29, 6.28, 11.0,
                        SeriesMath.addTerm(t, 309.28, 1.79, 11.0,
                        SeriesMath.addTerm(t, 323.51, 3.56, 12.0,
                        SeriesMath.addTerm(t, 735.88, 2.61, 12.0,
                        SeriesMath.addTerm(t, 1045.15, 1.5, 13.0,
                        SeriesMath.addTerm(t, 508.35, 0.96, 14.0,
                        SeriesMath.addTerm(t, 199.07, 0.89, 15.0,
                        SeriesMath.addTerm(t, 728.76, 2.5, 21.0,
                        SeriesMath.addTerm(t, 426.6, 4.63, 30.0,
                        SeriesMath.addTerm(t, 1589.07, 1.04, 31.0,
                        SeriesMath.addTerm(t, 206.19, 0.85, 34.0,
                        SeriesMath.addTerm(t, 1052.27, 1.67, 34.0,
                        SeriesMath.addTerm(t, 14.23, 1.18, 37.0,
                        SeriesMath.addTerm(t, 419.48, 6.12, 43.0,
                        SeriesMath.addTerm(t, 625.67, 1.58, 47.0,
                        SeriesMath.addTerm(t, 412.37, 5.98, 51.0,
                        SeriesMath.addTerm(t, 639.9, 0.53, 58.0,
                        SeriesMath.addTerm(t, 543.92, 1.41, 58.0,
                        SeriesMath.addTerm(t, 1066.5, 2.27, 69.0,
                        SeriesMath.addTerm(t, 0.0, 3.14, 90.0,
                        SeriesMath.addTerm(t, 515.464, 0.952, 222.0,
                        SeriesMath.addTerm(t, 7.114, 1.196, 255.0,
                        SeriesMath.addTerm(t, 1059.382, 0.523, 342.0,
                        SeriesMath.addTerm(t, 522.577, 1.413, 916.0,
                        SeriesMath.addTerm(t, 536.8045, 1.6732, 1073.0, SeriesMath.term(t, 529.691, 6.058, 3519.0))))))))))))))))))))))))))));
            case 1:
                // For variant 1, radiusTerms places this single call's value at index 3, the last
                // element of its four-element array.
                return SeriesMath.term(t, 38.133, 4.552, 166.0);
            default:
                // Variant 2, for instance, reaches this branch and passes 10213.29, 3.22 and 50.0
                // to SeriesMath.term. radiusTerms stores the result at index 3.
                return SeriesMath.term(t, 10213.29, 3.22, 50.0);
        }
    }

    /**
     * There is no case 1 here, so variant 1 falls into default and gets the same SeriesMath.term call as
     * any other variant. radiusTerms does not call termPi for variant 1, so that value is not used
     * by it.
     */
    public final double termPi(double t) {
        switch (variant) {
            case 0:
                // Fourteen addTerm calls wrap the SeriesMath.term with 536.805. Their third
                // numbers run from 3.0 on the outermost call to 113.0 on the innermost addTerm,
                // and the seed has 129.0.
                return SeriesMath.addTerm(t, 426.6, 2.9, 3.0,
                        SeriesMath.addTerm(t, 728.76, 4.16, 3.0,
                        SeriesMath.addTerm(t, 1052.27, 3.4, 3.0,
                        SeriesMath.addTerm(t, 625.67, 3.34, 5.0,
                        SeriesMath.addTerm(t, 639.9, 5.12, 6.0,
                        SeriesMath.addTerm(t, 412.37, 1.43, 7.0,
                        SeriesMath.addTerm(t, 14.23, 5.68, 8.0,
                        SeriesMath.addTerm(t, 1066.5, 0.77, 9.0,
                        SeriesMath.addTerm(t, 543.92, 6.02, 13.0,
                        SeriesMath.addTerm(t, 1059.38, 5.4, 18.0,
                        SeriesMath.addTerm(t, 7.11, 5.69, 27.0,
                        SeriesMath.addTerm(t, 515.46, 2.73, 38.0,
                        SeriesMath.addTerm(t, 522.58, 3.3, 83.0,
                        SeriesMath.addTerm(t, 529.691, 4.249, 113.0, SeriesMath.term(t, 536.805, 0.084, 129.0)))))))))))))));
            default:
                // For variant 2, radiusTerms stores this value at index 4. For variant 0 the chain
                // above is used instead.
                return SeriesMath.term(t, 10213.29, 0.92, 1.0);
        }
    }

    /**
     * Builds a new array on every call and fills it left to right, so termMu runs before termNu
     * and so on. Variant 0 gives six elements, variant 1 gives four with no termPi, and any other
     * variant gives five. A caller reading index 4 or 5 for variant 1 gets an
     * ArrayIndexOutOfBoundsException, so code that reads the array has to follow its length.
     */
    @Override
    public final double[] radiusTerms(double t) {
        switch (variant) {
            case 0:
                // Index 5 exists only for variant 0. It is six addTerm calls around the
                // SeriesMath.term with 536.8, written inline with no method of its own, so within
                // this class this value is computed only here. Indices 0 to 4 are the five termX
                // methods in order.
                return new double[]{termMu(t), termNu(t), termXi(t), termOmicron(t), termPi(t),
                        SeriesMath.addTerm(t, 1066.5, 5.49, 2.0,
                        SeriesMath.addTerm(t, 1059.38, 4.13, 2.0,
                        SeriesMath.addTerm(t, 7.11, 3.69, 2.0,
                        SeriesMath.addTerm(t, 543.92, 4.3, 2.0,
                        SeriesMath.addTerm(t, 515.46, 5.57, 2.0, SeriesMath.addTerm(t, 522.58, 5.92, 4.0, SeriesMath.term(t, 536.8, 4.75, 11.0)))))))};
            case 1:
                // Four elements at indices 0 to 3. termPi is not called, even though it would
                // return its default value for variant 1.
                return new double[]{termMu(t), termNu(t), termXi(t), termOmicron(t)};
            default:
                // Five elements. For variant 3, indices 0 to 4 hold termMu, termNu, termXi,
                // termOmicron and termPi, each from its default branch.
                return new double[]{termMu(t), termNu(t), termXi(t), termOmicron(t), termPi(t)};
        }
    }

    /**
     * Same layout idea with termAlpha through termEpsilon at indices 0 to 4. Variant 0 returns six
     * elements, and both variant 1 and every other value return five. Those last two branches
     * build identical arrays, and their values differ only through the switch inside each termX
     * method.
     */
    @Override
    public final double[] latitudeTerms(double t) {
        switch (variant) {
            case 0:
                // The trailing SeriesMath.term value is the sixth element, and only variant 0 has it.
                return new double[]{termAlpha(t), termBeta(t), termGamma(t), termDelta(t), termEpsilon(t),
                        SeriesMath.term(t, 522.58, 0.09, 1.0)};
            case 1:
                return new double[]{termAlpha(t), termBeta(t), termGamma(t), termDelta(t), termEpsilon(t)};
            default:
                // This expression is the same as case 1. Variant 1 and, say, variant 2 still get
                // different numbers, because termAlpha through termEpsilon send them to different
                // tables.
                return new double[]{termAlpha(t), termBeta(t), termGamma(t), termDelta(t), termEpsilon(t)};
        }
    }

    /**
     * Calls termZeta, termEta, termTheta, termIota and termKappa for every variant and appends
     * termLambda at index 5 for variant 0 and the default. Only variant 1 returns five elements.
     * For variant 4, index 5 holds termLambda's default, SeriesMath.term(t, 0.0, 3.14, 1.0).
     */
    @Override
    public final double[] longitudeTerms(double t) {
        switch (variant) {
            case 0:
                return new double[]{termZeta(t), termEta(t), termTheta(t), termIota(t), termKappa(t), termLambda(t)};
            case 1:
                // No termLambda here, so termLambda's default branch is never reached through this
                // method for variant 1, only for variants other than 0 and 1.
                return new double[]{termZeta(t), termEta(t), termTheta(t), termIota(t), termKappa(t)};
            default:
                return new double[]{termZeta(t), termEta(t), termTheta(t), termIota(t), termKappa(t),
                        termLambda(t)};
        }
    }

    /**
     * Supplies index 0 of latitudeTerms. Variant 0 starts from the plain constant 110090.0 in its
     * innermost addTerm. Variant 1 starts from a SeriesMath.term inside an addTermPlus. The
     * default starts from a SeriesMath.term inside eight addTerm calls.
     */
    public final double termAlpha(double t) {
        switch (variant) {
            case 0:
                // The innermost addTerm, with 529.6909651, takes 110090.0 as its last argument.
                // From there each line up wraps the previous result, ending at the call with
                // 1581.959, whose value is returned. Its third number, 2.268616E06, is far larger
                // than the seed constant.
                return SeriesMath.addTerm(t, 1581.959, 3.153, 102.0,
                        SeriesMath.addTerm(t, 1478.867, 2.319, 103.0,
                        SeriesMath.addTerm(t, 515.464, 3.701, 104.0,
                        SeriesMath.addTerm(t, 316.392, 5.049, 115.0,
                        SeriesMath.addTerm(t, 323.505, 1.387, 116.0,
                        SeriesMath.addTerm(t, 1692.166, 3.35, 123.0,
                        SeriesMath.addTerm(t, 742.99, 4.778, 132.0,
                        SeriesMath.addTerm(t, 2118.764, 4.611, 351.0,
                        SeriesMath.addTerm(t, 419.485, 2.608, 431.0,
                        SeriesMath.addTerm(t, 949.176, 1.173, 464.0,
                        SeriesMath.addTerm(t, 110.206, 2.703, 532.0,
                        SeriesMath.addTerm(t, 846.083, 0.014, 559.0,
                        SeriesMath.addTerm(t, 1066.495, 0.643, 629.0,
                        SeriesMath.addTerm(t, 213.299, 3.678, 684.0,
                        SeriesMath.addTerm(t, 632.784, 2.155, 767.0,
                        SeriesMath.addTerm(t, 103.093, 5.179, 836.0,
                        SeriesMath.addTerm(t, 7.114, 1.754, 894.0,
                        SeriesMath.addTerm(t, 1052.268, 2.936, 942.0,
                        SeriesMath.addTerm(t, 426.598, 1.675, 944.0,
                        SeriesMath.addTerm(t, 1162.4747, 2.9853, 1107.0,
                        SeriesMath.addTerm(t, 1589.0729, 4.2588, 6044.0,
                        SeriesMath.addTerm(t, 536.8045, 0.3063, 6438.0,
                        SeriesMath.addTerm(t, 522.5774, 3.6051, 8101.0,
                        SeriesMath.addTerm(t, 1059.38193, 3.908093, 109972.0,
                        SeriesMath.addTerm(t, 529.6909651, 3.5585261, 2.268616E06, 110090.0)))))))))))))))))))))))));
            // addTermPlus wraps only the SeriesMath.term seed here, with 27624.0 as its trailing argument.
            case 1:
                // Fourteen addTerm calls, from 137.033 down to 39.61751, wrap the addTermPlus on
                // the last line. Only that addTermPlus and its SeriesMath.term seed close before
                // 27624.0 is passed.
                return SeriesMath.addTerm(t, 137.033, 3.53, 140.0,
                        SeriesMath.addTerm(t, 529.691, 4.257, 206.0,
                        SeriesMath.addTerm(t, 453.425, 3.271, 254.0,
                        SeriesMath.addTerm(t, 213.299, 3.767, 262.0,
                        SeriesMath.addTerm(t, 77.751, 1.682, 280.0,
                        SeriesMath.addTerm(t, 114.399, 4.169, 402.0,
                        SeriesMath.addTerm(t, 2.969, 3.187, 589.0,
                        SeriesMath.addTerm(t, 41.102, 2.129, 595.0,
                        SeriesMath.addTerm(t, 73.297, 2.802, 606.0,
                        SeriesMath.addTerm(t, 35.1641, 3.2156, 1015.0,
                        SeriesMath.addTerm(t, 1.4845, 4.3778, 1968.0,
                        SeriesMath.addTerm(t, 74.7816, 1.51, 2000.0,
                        SeriesMath.addTerm(t, 36.64856, 2.52124, 15355.0,
                        SeriesMath.addTerm(t, 39.61751, 3.50877, 15448.0,
                        SeriesMath.addTermPlus(t, 76.26607, 5.91272, 27780.0, SeriesMath.term(t, 38.1330356, 1.4410437, 3.088623E06), 27624.0)))))))))))))));
            default:
                // Eight addTerm calls wrap the SeriesMath.term with 10213.2855462. The entry with
                // 0.0 as its first number is the second addTerm from the inside, directly wrapping
                // the one with 20426.57109.
                return SeriesMath.addTerm(t, 22003.915, 4.539, 108.0,
                        SeriesMath.addTerm(t, 2352.866, 3.705, 120.0,
                        SeriesMath.addTerm(t, 9437.763, 3.672, 130.0,
                        SeriesMath.addTerm(t, 1577.344, 0.86, 138.0,
                        SeriesMath.addTerm(t, 18073.705, 6.254, 149.0,
                        SeriesMath.addTerm(t, 30639.8566, 1.0895, 1011.0,
                        SeriesMath.addTerm(t, 0.0, 3.14159, 32815.0,
                        SeriesMath.addTerm(t, 20426.57109, 1.14737, 40108.0, SeriesMath.term(t, 10213.2855462, 0.2670278, 5.923638E06)))))))));
        }
    }

    /**
     * These chains follow the same nesting layout. Variants 0 and 1 are seeded by SeriesMath.term, and
     * default uses an addTermPlus around SeriesMath.term.
     */
    public final double termBeta(double t) {
        switch (variant) {
            case 0:
                // Twenty-one addTerm calls wrap the SeriesMath.term with 529.690965. The entry
                // with 0.0 as its first number is the fourth addTerm from the inside, with
                // 536.8045, 522.5774 and 1059.3819 below it.
                return SeriesMath.addTerm(t, 1581.96, 4.92, 32.0,
                        SeriesMath.addTerm(t, 316.39, 6.11, 36.0,
                        SeriesMath.addTerm(t, 543.92, 4.7, 37.0,
                        SeriesMath.addTerm(t, 846.08, 1.9, 45.0,
                        SeriesMath.addTerm(t, 110.21, 0.54, 46.0,
                        SeriesMath.addTerm(t, 735.88, 3.95, 50.0,
                        SeriesMath.addTerm(t, 213.3, 5.45, 61.0,
                        SeriesMath.addTerm(t, 515.46, 5.5, 74.0,
                        SeriesMath.addTerm(t, 419.48, 0.61, 77.0,
                        SeriesMath.addTerm(t, 103.09, 2.51, 77.0,
                        SeriesMath.addTerm(t, 1162.47, 5.08, 82.0,
                        SeriesMath.addTerm(t, 949.18, 2.91, 97.0,
                        SeriesMath.addTerm(t, 632.784, 3.439, 114.0,
                        SeriesMath.addTerm(t, 1589.073, 3.927, 150.0,
                        SeriesMath.addTerm(t, 7.114, 6.186, 196.0,
                        SeriesMath.addTerm(t, 1066.495, 5.189, 234.0,
                        SeriesMath.addTerm(t, 1052.268, 4.746, 346.0,
                        SeriesMath.addTerm(t, 0.0, 3.1416, 1694.0,
                        SeriesMath.addTerm(t, 536.8045, 4.7348, 2212.0,
                        SeriesMath.addTerm(t, 522.5774, 5.4746, 3081.0,
                        SeriesMath.addTerm(t, 1059.3819, 5.7794, 3230.0, SeriesMath.term(t, 529.690965, 5.701665, 177352.0))))))))))))))))))))));
            case 1:
                // Twelve addTerm calls wrap the SeriesMath.term with 38.133036. The entry with 0.0
                // as its first number is the second from the inside, directly wrapping the call
                // with 76.2661.
                return SeriesMath.addTerm(t, 213.3, 5.22, 26.0,
                        SeriesMath.addTerm(t, 2.97, 5.76, 37.0,
                        SeriesMath.addTerm(t, 41.1, 4.89, 37.0,
                        SeriesMath.addTerm(t, 114.4, 0.31, 43.0,
                        SeriesMath.addTerm(t, 73.3, 5.05, 52.0,
                        SeriesMath.addTerm(t, 35.16, 6.19, 70.0,
                        SeriesMath.addTerm(t, 1.484, 0.478, 136.0,
                        SeriesMath.addTerm(t, 74.782, 3.858, 148.0,
                        SeriesMath.addTerm(t, 39.6175, 6.0805, 1073.0,
                        SeriesMath.addTerm(t, 36.6486, 4.8256, 1386.0,
                        SeriesMath.addTerm(t, 0.0, 3.1416, 1433.0,
                        SeriesMath.addTerm(t, 76.2661, 1.9758, 1803.0, SeriesMath.term(t, 38.133036, 3.807931, 227279.0)))))))))))));
            default:
                // The 199.0 after the SeriesMath.term call belongs to addTermPlus, not to the outer
                // addTerm.
                return SeriesMath.addTerm(t, 30639.857, 2.53, 197.0,
                        SeriesMath.addTermPlus(t, 20426.5711, 3.3862, 4380.0, SeriesMath.term(t, 10213.285546, 1.803643, 513348.0), 199.0));
        }
    }

    /**
     * The default branch is seeded by the plain constant 282.0 instead of SeriesMath.term.
     */
    public final double termGamma(double t) {
        switch (variant) {
            case 0:
                // Thirteen addTerm calls wrap the SeriesMath.term with 529.691. Here the entry
                // with 0.0 as its first number is the innermost addTerm, so it is the first call
                // to receive the seed.
                return SeriesMath.addTerm(t, 1045.15, 6.21, 6.0,
                        SeriesMath.addTerm(t, 949.18, 4.88, 11.0,
                        SeriesMath.addTerm(t, 632.78, 5.22, 12.0,
                        SeriesMath.addTerm(t, 543.92, 2.92, 14.0,
                        SeriesMath.addTerm(t, 7.11, 4.27, 23.0,
                        SeriesMath.addTerm(t, 515.46, 0.99, 29.0,
                        SeriesMath.addTerm(t, 1589.07, 1.93, 30.0,
                        SeriesMath.addTerm(t, 1066.5, 3.48, 46.0,
                        SeriesMath.addTerm(t, 1052.27, 0.41, 74.0,
                        SeriesMath.addTerm(t, 1059.382, 1.447, 342.0,
                        SeriesMath.addTerm(t, 536.805, 2.899, 399.0,
                        SeriesMath.addTerm(t, 522.577, 0.957, 742.0,
                        SeriesMath.addTerm(t, 0.0, 3.1416, 813.0, SeriesMath.term(t, 529.691, 1.4632, 8094.0))))))))))))));
            case 1:
                // Five addTerm calls wrap the SeriesMath.term with 38.133. The 0.0 entry is third
                // from the outside, between the calls with 39.62 and 36.65.
                return SeriesMath.addTerm(t, 74.78, 5.61, 6.0,
                        SeriesMath.addTerm(t, 39.62, 1.61, 30.0,
                        SeriesMath.addTerm(t, 0.0, 3.14, 59.0,
                        SeriesMath.addTerm(t, 36.65, 0.45, 72.0, SeriesMath.addTerm(t, 76.27, 3.63, 79.0, SeriesMath.term(t, 38.133, 5.5712, 9691.0))))));
            default:
                // Three addTerm calls: the one with 10213.28555 receives 282.0, the one with
                // 20426.571 wraps it, and the one with 30639.86 produces the result.
                return SeriesMath.addTerm(t, 30639.86, 3.87, 27.0,
                        SeriesMath.addTerm(t, 20426.571, 5.256, 173.0, SeriesMath.addTerm(t, 10213.28555, 3.38509, 22378.0, 282.0)));
        }
    }

    /**
     * Supplies index 3 of latitudeTerms. Variant 0 and the default each wrap a SeriesMath.term
     * seed. Variant 1 has no term call and starts from the constant 2.0.
     */
    public final double termDelta(double t) {
        switch (variant) {
            case 0:
                // Eight addTerm calls wrap the SeriesMath.term with 529.691, and the outermost of
                // them has 0.0 as its first number.
                return SeriesMath.addTerm(t, 0.0, 3.14, 3.0,
                        SeriesMath.addTerm(t, 543.92, 1.13, 4.0,
                        SeriesMath.addTerm(t, 1066.5, 1.78, 6.0,
                        SeriesMath.addTerm(t, 1059.38, 4.25, 7.0,
                        SeriesMath.addTerm(t, 515.46, 2.77, 8.0,
                        SeriesMath.addTerm(t, 1052.27, 2.31, 11.0,
                        SeriesMath.addTerm(t, 536.8, 1.04, 49.0,
                        SeriesMath.addTerm(t, 522.577, 2.733, 122.0, SeriesMath.term(t, 529.691, 3.381, 252.0)))))))));
            case 1:
                // Three addTerm calls: the one with 38.133 receives 2.0, then the ones with 36.65
                // and 76.27 wrap it. Both of those outer calls also pass 2.0 as their third
                // number.
                return SeriesMath.addTerm(t, 76.27, 5.33, 2.0, SeriesMath.addTerm(t, 36.65, 2.37, 2.0, SeriesMath.addTerm(t, 38.133, 1.017, 273.0, 2.0)));
            default:
                // Three addTerm calls wrap the SeriesMath.term with 10213.286. The innermost
                // addTerm has 0.0 as its first number, and the call with 30639.86 is returned.
                return SeriesMath.addTerm(t, 30639.86, 5.44, 3.0,
                        SeriesMath.addTerm(t, 20426.57, 0.77, 6.0, SeriesMath.addTerm(t, 0.0, 3.14, 20.0, SeriesMath.term(t, 10213.286, 4.992, 647.0))));
        }
    }

    /**
     * In variant 0, addTermPlus wraps two nested calls and its trailing argument is 3.0. Variants
     * 1 and default are a single SeriesMath.term call.
     */
    public final double termEpsilon(double t) {
        switch (variant) {
            case 0:
                // Calls run in this order: SeriesMath.term with 522.58, then addTerm with 529.69,
                // then addTermPlus with 536.8 and extra 3.0, then addTerm with 515.46, and last
                // addTerm with 1052.27, whose value is returned.
                return SeriesMath.addTerm(t, 1052.27, 4.2, 1.0,
                        SeriesMath.addTerm(t, 515.46, 4.52, 2.0,
                        SeriesMath.addTermPlus(t, 536.8, 5.44, 4.0, SeriesMath.addTerm(t, 529.69, 4.47, 5.0, SeriesMath.term(t, 522.58, 4.53, 15.0)), 3.0)));
            case 1:
                // For variant 1, latitudeTerms index 4 is this one call with 38.13, 2.67 and 6.0.
                return SeriesMath.term(t, 38.13, 2.67, 6.0);
            default:
                // Every variant other than 0 and 1 gets this one call for latitudeTerms index 4.
                return SeriesMath.term(t, 10213.29, 0.32, 14.0);
        }
    }

    /**
     * Supplies index 0 of longitudeTerms and holds the longest chains in the class. None of its
     * three branches uses SeriesMath.term. Each innermost addTerm takes a plain constant instead:
     * 5.9954691E07 for variant 0, 5.31188633E08 for variant 1 and 3.17614667E08 for the default.
     */
    public final double termZeta(double t) {
        switch (variant) {
            case 0:
                // Third numbers grow from 106.0 on the outermost call to 9.695899E06 on the
                // innermost addTerm, which receives 5.9954691E07. Equal third numbers, such as the
                // three 175.0 entries and the two 5305.0 entries, stay separate calls with
                // different first numbers.
                return SeriesMath.addTerm(t, 526.51, 4.554, 106.0,
                        SeriesMath.addTerm(t, 0.521, 3.389, 117.0,
                        SeriesMath.addTerm(t, 1596.186, 2.5, 117.0,
                        SeriesMath.addTerm(t, 1045.155, 4.169, 131.0,
                        SeriesMath.addTerm(t, 1169.588, 1.318, 138.0,
                        SeriesMath.addTerm(t, 491.558, 3.136, 141.0,
                        SeriesMath.addTerm(t, 1685.052, 4.377, 149.0,
                        SeriesMath.addTerm(t, 74.782, 3.906, 151.0,
                        SeriesMath.addTerm(t, 1795.258, 4.365, 158.0,
                        SeriesMath.addTerm(t, 956.289, 5.91, 175.0,
                        SeriesMath.addTerm(t, 1898.351, 3.226, 175.0,
                        SeriesMath.addTerm(t, 942.062, 3.73, 175.0,
                        SeriesMath.addTerm(t, 1155.361, 5.293, 197.0,
                        SeriesMath.addTerm(t, 1375.774, 1.807, 202.0,
                        SeriesMath.addTerm(t, 525.759, 1.855, 207.0,
                        SeriesMath.addTerm(t, 543.918, 1.651, 220.0,
                        SeriesMath.addTerm(t, 909.819, 1.227, 235.0,
                        SeriesMath.addTerm(t, 728.763, 5.22, 244.0,
                        SeriesMath.addTerm(t, 199.072, 3.724, 257.0,
                        SeriesMath.addTerm(t, 380.128, 0.82, 261.0,
                        SeriesMath.addTerm(t, 0.963, 1.877, 262.0,
                        SeriesMath.addTerm(t, 0.048, 4.74, 330.0,
                        SeriesMath.addTerm(t, 533.623, 5.715, 341.0,
                        SeriesMath.addTerm(t, 1368.66, 4.703, 376.0,
                        SeriesMath.addTerm(t, 1692.166, 4.897, 390.0,
                        SeriesMath.addTerm(t, 2.448, 1.036, 417.0,
                        SeriesMath.addTerm(t, 454.909, 2.958, 441.0,
                        SeriesMath.addTerm(t, 323.505, 3.756, 495.0,
                        SeriesMath.addTerm(t, 309.278, 4.54, 582.0,
                        SeriesMath.addTerm(t, 1478.867, 4.109, 614.0,
                        SeriesMath.addTerm(t, 2118.764, 6.134, 692.0,
                        SeriesMath.addTerm(t, 742.99, 1.293, 709.0,
                        SeriesMath.addTerm(t, 1581.959, 3.806, 731.0,
                        SeriesMath.addTerm(t, 838.969, 6.085, 733.0,
                        SeriesMath.addTerm(t, 412.371, 2.437, 884.0,
                        SeriesMath.addTerm(t, 95.979, 4.098, 973.0,
                        SeriesMath.addTerm(t, 625.6702, 4.2968, 1432.0,
                        SeriesMath.addTerm(t, 515.4639, 3.582, 1633.0,
                        SeriesMath.addTerm(t, 1265.5675, 3.8804, 1723.0,
                        SeriesMath.addTerm(t, 1066.4955, 2.1415, 1765.0,
                        SeriesMath.addTerm(t, 639.8973, 0.9717, 1921.0,
                        SeriesMath.addTerm(t, 3.1814, 1.0638, 2028.0,
                        SeriesMath.addTerm(t, 846.0828, 1.5667, 2610.0,
                        SeriesMath.addTerm(t, 426.5982, 4.3168, 3045.0,
                        SeriesMath.addTerm(t, 3.9322, 4.6996, 4647.0,
                        SeriesMath.addTerm(t, 110.2063, 1.3208, 4905.0,
                        SeriesMath.addTerm(t, 14.2271, 1.3067, 5305.0,
                        SeriesMath.addTerm(t, 1052.2684, 4.1863, 5305.0,
                        SeriesMath.addTerm(t, 1162.4747, 4.5132, 6114.0,
                        SeriesMath.addTerm(t, 213.2991, 0.025, 6263.0,
                        SeriesMath.addTerm(t, 735.8765, 5.081, 7368.0,
                        SeriesMath.addTerm(t, 206.1855, 3.5823, 8246.0,
                        SeriesMath.addTerm(t, 949.1756, 3.63, 8769.0,
                        SeriesMath.addTerm(t, 1589.0729, 5.77481, 13590.0,
                        SeriesMath.addTerm(t, 536.80451, 1.78455, 27965.0,
                        SeriesMath.addTerm(t, 316.39187, 1.27232, 38858.0,
                        SeriesMath.addTerm(t, 419.48464, 2.29377, 39806.0,
                        SeriesMath.addTerm(t, 103.09277, 3.41145, 64264.0,
                        SeriesMath.addTerm(t, 522.57742, 3.64043, 72903.0,
                        SeriesMath.addTerm(t, 632.78374, 4.14265, 97178.0,
                        SeriesMath.addTerm(t, 1059.38193, 5.417347, 306389.0,
                        SeriesMath.addTerm(t, 7.113547, 1.444062, 573610.0,
                        SeriesMath.addTerm(t, 529.6909651, 5.0619179, 9.695899E06, 5.9954691E07)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
            case 1:
                // The addTerm with 491.55793 passes 8e-05, which is an ordinary double literal
                // equal to 0.00008. The innermost call, with 38.1330356, receives 5.31188633E08.
                return SeriesMath.addTerm(t, 0.112, 5.705, 102.0,
                        SeriesMath.addTerm(t, 70.328, 4.404, 103.0,
                        SeriesMath.addTerm(t, 0.261, 0.041, 103.0,
                        SeriesMath.addTerm(t, 183.243, 2.416, 109.0,
                        SeriesMath.addTerm(t, 2.448, 3.677, 119.0,
                        SeriesMath.addTerm(t, 111.43, 0.859, 148.0,
                        SeriesMath.addTerm(t, 5.938, 2.997, 150.0,
                        SeriesMath.addTerm(t, 33.94, 2.192, 151.0,
                        SeriesMath.addTerm(t, 108.461, 3.324, 170.0,
                        SeriesMath.addTerm(t, 453.425, 1.797, 227.0,
                        SeriesMath.addTerm(t, 137.033, 2.505, 233.0,
                        SeriesMath.addTerm(t, 9.561, 1.247, 245.0,
                        SeriesMath.addTerm(t, 388.465, 5.782, 252.0,
                        SeriesMath.addTerm(t, 0.963, 4.889, 267.0,
                        SeriesMath.addTerm(t, 146.594, 2.246, 282.0,
                        SeriesMath.addTerm(t, 0.048, 4.505, 287.0,
                        SeriesMath.addTerm(t, 0.521, 0.497, 306.0,
                        SeriesMath.addTerm(t, 32.195, 2.248, 323.0,
                        SeriesMath.addTerm(t, 77.751, 3.304, 340.0,
                        SeriesMath.addTerm(t, 41.102, 3.462, 345.0,
                        SeriesMath.addTerm(t, 1021.249, 0.35, 400.0,
                        SeriesMath.addTerm(t, 114.399, 5.748, 506.0,
                        SeriesMath.addTerm(t, 71.813, 3.19, 745.0,
                        SeriesMath.addTerm(t, 109.946, 2.076, 900.0,
                        SeriesMath.addTerm(t, 74.7816, 2.7834, 1434.0,
                        SeriesMath.addTerm(t, 4.4534, 4.2061, 2285.0,
                        SeriesMath.addTerm(t, 33.6796, 1.0359, 3365.0,
                        SeriesMath.addTerm(t, 73.2971, 1.9871, 4216.0,
                        SeriesMath.addTerm(t, 175.1661, 0.2746, 8994.0,
                        SeriesMath.addTerm(t, 39.6175, 4.9375, 9199.0,
                        SeriesMath.addTerm(t, 491.55793, 8e-05, 16483.0,
                        SeriesMath.addTerm(t, 76.26607, 1.24489, 33785.0,
                        SeriesMath.addTerm(t, 35.16409, 6.09222, 37715.0,
                        SeriesMath.addTerm(t, 2.96895, 5.41055, 42064.0,
                        SeriesMath.addTerm(t, 36.648563, 4.830081, 124532.0,
                        SeriesMath.addTerm(t, 1.4844727, 0.4858092, 1.019728E06,
                        SeriesMath.addTerm(t, 38.1330356, 2.9010127, 1.798476E06, 5.31188633E08)))))))))))))))))))))))))))))))))))));
            default:
                // Twenty-three addTerm calls, from 801.821 outermost to 10213.2855462 innermost.
                // The innermost call receives 3.17614667E08.
                return SeriesMath.addTerm(t, 801.821, 1.537, 106.0,
                        SeriesMath.addTerm(t, 5661.332, 0.962, 128.0,
                        SeriesMath.addTerm(t, 20.775, 4.226, 128.0,
                        SeriesMath.addTerm(t, 19651.048, 5.57, 155.0,
                        SeriesMath.addTerm(t, 1109.379, 4.653, 180.0,
                        SeriesMath.addTerm(t, 9153.904, 3.163, 232.0,
                        SeriesMath.addTerm(t, 10404.734, 4.591, 326.0,
                        SeriesMath.addTerm(t, 5507.553, 5.677, 327.0,
                        SeriesMath.addTerm(t, 19367.189, 3.586, 429.0,
                        SeriesMath.addTerm(t, 15720.839, 4.123, 500.0,
                        SeriesMath.addTerm(t, 191.448, 3.998, 585.0,
                        SeriesMath.addTerm(t, 775.523, 1.065, 708.0,
                        SeriesMath.addTerm(t, 529.691, 1.95, 761.0,
                        SeriesMath.addTerm(t, 9437.763, 0.816, 769.0,
                        SeriesMath.addTerm(t, 30639.8566, 6.1536, 1201.0,
                        SeriesMath.addTerm(t, 26.2983, 5.1867, 1317.0,
                        SeriesMath.addTerm(t, 9683.5946, 4.1575, 1438.0,
                        SeriesMath.addTerm(t, 1577.3435, 4.2502, 1664.0,
                        SeriesMath.addTerm(t, 3930.2097, 2.9938, 2372.0,
                        SeriesMath.addTerm(t, 11790.6291, 2.6996, 3456.0,
                        SeriesMath.addTerm(t, 7860.4194, 4.4163, 5477.0,
                        SeriesMath.addTerm(t, 20426.57109, 5.3065, 89892.0,
                        SeriesMath.addTerm(t, 10213.2855462, 5.5931332, 1.353968E06, 3.17614667E08)))))))))))))))))))))));
        }
    }

    /**
     * Supplies index 1 of longitudeTerms. Like termZeta, each branch starts from a plain constant
     * rather than SeriesMath.term: 5.2993480757E10 for variant 0, 3.837687717E09 for variant 1 and
     * 1.021352943053E12 for the default.
     */
    public final double termEta(double t) {
        switch (variant) {
            case 0:
                // Third numbers climb from 25.0 on the outermost call to 489741.0 on the innermost
                // addTerm, the one with 529.690965, which receives 5.2993480757E10.
                return SeriesMath.addTerm(t, 831.86, 1.61, 25.0,
                        SeriesMath.addTerm(t, 88.87, 0.76, 29.0,
                        SeriesMath.addTerm(t, 4.67, 3.36, 29.0,
                        SeriesMath.addTerm(t, 1272.68, 5.42, 29.0,
                        SeriesMath.addTerm(t, 508.35, 5.37, 32.0,
                        SeriesMath.addTerm(t, 220.41, 5.04, 33.0,
                        SeriesMath.addTerm(t, 302.16, 0.1, 34.0,
                        SeriesMath.addTerm(t, 1692.17, 4.16, 40.0,
                        SeriesMath.addTerm(t, 1265.57, 0.51, 47.0,
                        SeriesMath.addTerm(t, 1478.87, 3.63, 47.0,
                        SeriesMath.addTerm(t, 525.76, 6.08, 50.0,
                        SeriesMath.addTerm(t, 1368.66, 0.23, 52.0,
                        SeriesMath.addTerm(t, 117.32, 5.73, 52.0,
                        SeriesMath.addTerm(t, 10.29, 5.43, 55.0,
                        SeriesMath.addTerm(t, 533.62, 1.41, 57.0,
                        SeriesMath.addTerm(t, 1169.59, 5.97, 57.0,
                        SeriesMath.addTerm(t, 1596.19, 0.99, 58.0,
                        SeriesMath.addTerm(t, 1155.36, 0.59, 59.0,
                        SeriesMath.addTerm(t, 1581.96, 6.09, 65.0,
                        SeriesMath.addTerm(t, 526.51, 0.13, 66.0,
                        SeriesMath.addTerm(t, 21.34, 5.73, 67.0,
                        SeriesMath.addTerm(t, 532.87, 5.97, 70.0,
                        SeriesMath.addTerm(t, 942.06, 5.34, 72.0,
                        SeriesMath.addTerm(t, 1045.15, 5.82, 80.0,
                        SeriesMath.addTerm(t, 956.289, 4.493, 108.0,
                        SeriesMath.addTerm(t, 2118.764, 5.286, 115.0,
                        SeriesMath.addTerm(t, 846.083, 0.68, 115.0,
                        SeriesMath.addTerm(t, 728.763, 0.626, 131.0,
                        SeriesMath.addTerm(t, 199.072, 5.417, 171.0,
                        SeriesMath.addTerm(t, 543.918, 6.28, 184.0,
                        SeriesMath.addTerm(t, 742.99, 6.086, 187.0,
                        SeriesMath.addTerm(t, 323.505, 2.219, 195.0,
                        SeriesMath.addTerm(t, 838.969, 1.505, 199.0,
                        SeriesMath.addTerm(t, 309.278, 6.243, 234.0,
                        SeriesMath.addTerm(t, 949.176, 4.035, 234.0,
                        SeriesMath.addTerm(t, 1162.475, 3.732, 336.0,
                        SeriesMath.addTerm(t, 632.784, 4.242, 345.0,
                        SeriesMath.addTerm(t, 95.979, 5.737, 413.0,
                        SeriesMath.addTerm(t, 412.371, 4.132, 474.0,
                        SeriesMath.addTerm(t, 625.67, 5.989, 568.0,
                        SeriesMath.addTerm(t, 639.897, 5.518, 725.0,
                        SeriesMath.addTerm(t, 1066.495, 0.586, 816.0,
                        SeriesMath.addTerm(t, 213.299, 4.803, 827.0,
                        SeriesMath.addTerm(t, 110.206, 5.758, 848.0,
                        SeriesMath.addTerm(t, 426.5982, 3.1504, 1004.0,
                        SeriesMath.addTerm(t, 735.8765, 0.4648, 1007.0,
                        SeriesMath.addTerm(t, 515.4639, 5.307, 1099.0,
                        SeriesMath.addTerm(t, 3.9322, 0.5145, 1163.0,
                        SeriesMath.addTerm(t, 1052.2684, 5.8565, 1173.0,
                        SeriesMath.addTerm(t, 3.1814, 5.5513, 1296.0,
                        SeriesMath.addTerm(t, 1589.0729, 4.9267, 1746.0,
                        SeriesMath.addTerm(t, 206.1855, 5.2677, 2212.0,
                        SeriesMath.addTerm(t, 14.2271, 5.8901, 4238.0,
                        SeriesMath.addTerm(t, 419.4846, 3.9848, 5434.0,
                        SeriesMath.addTerm(t, 103.0928, 4.4242, 6068.0,
                        SeriesMath.addTerm(t, 536.80451, 0.16986, 12106.0,
                        SeriesMath.addTerm(t, 522.57742, 5.45939, 20721.0,
                        SeriesMath.addTerm(t, 1059.38193, 4.57266, 27655.0,
                        SeriesMath.addTerm(t, 7.113547, 6.026475, 228919.0,
                        SeriesMath.addTerm(t, 529.690965, 4.220667, 489741.0, 5.2993480757E10))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
            case 1:
                // The innermost two calls share the last line. The addTerm with 1.48447 takes
                // 3.837687717E09, the addTerm with 38.13304 wraps it, and each line above wraps
                // the result up to the call with 168.05.
                return SeriesMath.addTerm(t, 168.05, 5.25, 26.0,
                        SeriesMath.addTerm(t, 2.45, 5.17, 29.0,
                        SeriesMath.addTerm(t, 9.56, 5.17, 29.0,
                        SeriesMath.addTerm(t, 388.47, 3.67, 30.0,
                        SeriesMath.addTerm(t, 77.75, 5.9, 32.0,
                        SeriesMath.addTerm(t, 74.78, 4.52, 35.0,
                        SeriesMath.addTerm(t, 0.52, 5.22, 57.0,
                        SeriesMath.addTerm(t, 114.4, 1.86, 57.0,
                        SeriesMath.addTerm(t, 36.65, 5.49, 73.0,
                        SeriesMath.addTerm(t, 33.68, 2.755, 106.0,
                        SeriesMath.addTerm(t, 4.453, 2.451, 107.0,
                        SeriesMath.addTerm(t, 39.618, 3.453, 179.0,
                        SeriesMath.addTerm(t, 35.164, 1.505, 605.0,
                        SeriesMath.addTerm(t, 2.9689, 3.6732, 1306.0,
                        SeriesMath.addTerm(t, 76.2661, 3.682, 3335.0,
                        SeriesMath.addTerm(t, 38.13304, 2.27923, 15807.0, SeriesMath.addTerm(t, 1.48447, 4.86319, 16604.0, 3.837687717E09)))))))))))))))));
            default:
                // Eleven addTerm calls. The innermost, with 10213.28555, receives
                // 1.021352943053E12, and the call with 10404.73 produces the returned value.
                return SeriesMath.addTerm(t, 10404.73, 6.11, 25.0,
                        SeriesMath.addTerm(t, 5507.55, 1.25, 30.0,
                        SeriesMath.addTerm(t, 529.69, 1.03, 38.0,
                        SeriesMath.addTerm(t, 775.52, 3.6, 52.0,
                        SeriesMath.addTerm(t, 9437.76, 2.68, 70.0,
                        SeriesMath.addTerm(t, 191.45, 5.7, 82.0,
                        SeriesMath.addTerm(t, 1577.344, 6.106, 152.0,
                        SeriesMath.addTerm(t, 26.298, 2.655, 174.0,
                        SeriesMath.addTerm(t, 30639.857, 1.795, 213.0,
                        SeriesMath.addTerm(t, 20426.57109, 0.51625, 14445.0,
                        SeriesMath.addTerm(t, 10213.28555, 2.46424, 95708.0, 1.021352943053E12)))))))))));
        }
    }

    /**
     * Supplies index 2 of longitudeTerms. No branch calls SeriesMath.term. The innermost addTerm
     * takes 38966.0 for variant 0, 53893.0 for variant 1 and 54127.0 for the default.
     */
    public final double termTheta(double t) {
        switch (variant) {
            case 0:
                // The innermost addTerm here has 7.11355 as its first number and receives 38966.0.
                // The addTerm with 529.69097 wraps it, and every line above wraps the result up to
                // the call with 949.18.
                return SeriesMath.addTerm(t, 949.18, 0.5, 6.0,
                        SeriesMath.addTerm(t, 1265.57, 2.18, 7.0,
                        SeriesMath.addTerm(t, 533.62, 2.71, 8.0,
                        SeriesMath.addTerm(t, 846.08, 5.76, 8.0,
                        SeriesMath.addTerm(t, 831.86, 3.32, 9.0,
                        SeriesMath.addTerm(t, 220.41, 3.29, 9.0,
                        SeriesMath.addTerm(t, 1155.36, 2.18, 9.0,
                        SeriesMath.addTerm(t, 1581.96, 1.72, 10.0,
                        SeriesMath.addTerm(t, 525.76, 4.44, 11.0,
                        SeriesMath.addTerm(t, 1169.59, 4.37, 13.0,
                        SeriesMath.addTerm(t, 88.87, 2.52, 13.0,
                        SeriesMath.addTerm(t, 302.16, 1.8, 14.0,
                        SeriesMath.addTerm(t, 316.39, 5.95, 14.0,
                        SeriesMath.addTerm(t, 117.32, 4.0, 15.0,
                        SeriesMath.addTerm(t, 942.06, 0.68, 15.0,
                        SeriesMath.addTerm(t, 1596.19, 5.81, 15.0,
                        SeriesMath.addTerm(t, 526.51, 1.83, 17.0,
                        SeriesMath.addTerm(t, 2118.76, 4.2, 17.0,
                        SeriesMath.addTerm(t, 508.35, 0.81, 18.0,
                        SeriesMath.addTerm(t, 532.87, 4.29, 19.0,
                        SeriesMath.addTerm(t, 956.29, 3.01, 24.0,
                        SeriesMath.addTerm(t, 1045.15, 1.22, 25.0,
                        SeriesMath.addTerm(t, 1162.47, 2.51, 26.0,
                        SeriesMath.addTerm(t, 742.99, 4.5, 26.0,
                        SeriesMath.addTerm(t, 838.97, 3.24, 28.0,
                        SeriesMath.addTerm(t, 10.29, 3.61, 29.0,
                        SeriesMath.addTerm(t, 728.76, 2.33, 36.0,
                        SeriesMath.addTerm(t, 323.51, 0.62, 40.0,
                        SeriesMath.addTerm(t, 21.34, 4.02, 40.0,
                        SeriesMath.addTerm(t, 309.28, 1.67, 49.0,
                        SeriesMath.addTerm(t, 213.3, 3.12, 57.0,
                        SeriesMath.addTerm(t, 199.07, 0.83, 58.0,
                        SeriesMath.addTerm(t, 735.88, 2.22, 72.0,
                        SeriesMath.addTerm(t, 543.92, 4.64, 79.0,
                        SeriesMath.addTerm(t, 632.78, 2.52, 87.0,
                        SeriesMath.addTerm(t, 95.98, 1.11, 91.0,
                        SeriesMath.addTerm(t, 110.21, 4.03, 97.0,
                        SeriesMath.addTerm(t, 625.67, 1.414, 117.0,
                        SeriesMath.addTerm(t, 412.371, 5.837, 130.0,
                        SeriesMath.addTerm(t, 426.598, 1.634, 142.0,
                        SeriesMath.addTerm(t, 639.897, 3.814, 146.0,
                        SeriesMath.addTerm(t, 1052.268, 1.406, 156.0,
                        SeriesMath.addTerm(t, 3.932, 2.484, 197.0,
                        SeriesMath.addTerm(t, 1066.495, 5.34, 199.0,
                        SeriesMath.addTerm(t, 1589.073, 3.814, 218.0,
                        SeriesMath.addTerm(t, 206.186, 0.694, 308.0,
                        SeriesMath.addTerm(t, 3.181, 3.786, 337.0,
                        SeriesMath.addTerm(t, 103.093, 6.055, 367.0,
                        SeriesMath.addTerm(t, 515.464, 0.76, 378.0,
                        SeriesMath.addTerm(t, 419.485, 5.768, 383.0,
                        SeriesMath.addTerm(t, 14.2271, 4.1873, 1721.0,
                        SeriesMath.addTerm(t, 1059.3819, 3.4141, 2723.0,
                        SeriesMath.addTerm(t, 536.8045, 4.8455, 2729.0,
                        SeriesMath.addTerm(t, 522.5774, 1.055, 3189.0,
                        SeriesMath.addTerm(t, 529.69097, 2.93021, 30629.0, SeriesMath.addTerm(t, 7.11355, 4.32148, 47234.0, 38966.0))))))))))))))))))))))))))))))))))))))))))))))))))))))));
            case 1:
                // Six addTerm calls. The innermost, with 1.484, receives 53893.0, the one with
                // 38.133 wraps it, and the call with 2.45 produces the result.
                return SeriesMath.addTerm(t, 2.45, 0.54, 7.0,
                        SeriesMath.addTerm(t, 35.16, 4.43, 9.0,
                        SeriesMath.addTerm(t, 2.97, 1.21, 23.0,
                        SeriesMath.addTerm(t, 76.266, 5.721, 270.0,
                        SeriesMath.addTerm(t, 38.133, 1.191, 281.0, SeriesMath.addTerm(t, 1.484, 1.855, 296.0, 53893.0))))));
            default:
                // Seven addTerm calls. The innermost, with 10213.2855, receives 54127.0, the one
                // with 20426.5711 wraps it, and the call with 191.45 is returned.
                return SeriesMath.addTerm(t, 191.45, 1.0, 6.0,
                        SeriesMath.addTerm(t, 1577.34, 1.52, 7.0,
                        SeriesMath.addTerm(t, 775.52, 3.97, 10.0,
                        SeriesMath.addTerm(t, 30639.86, 3.54, 19.0,
                        SeriesMath.addTerm(t, 26.3, 2.05, 24.0,
                        SeriesMath.addTerm(t, 20426.5711, 2.0201, 1338.0, SeriesMath.addTerm(t, 10213.2855, 0.3451, 3891.0, 54127.0)))))));
        }
    }

    /**
     * Supplies index 3 of longitudeTerms. Variant 0 places an addTermPlus deep inside its chain.
     * Variant 1 has no SeriesMath.term and starts from 31.0. The default is a single addTermPlus.
     */
    public final double termIota(double t) {
        switch (variant) {
            case 0:
                // The addTermPlus with 515.46 wraps five addTerm calls and the SeriesMath.term
                // seed with 7.1135. Its extra 44.0 follows their closing parentheses, and
                // thirty-one addTerm calls, from 1066.5 up to 942.06, then wrap its result. The
                // closing run must stay matched to that structure, or 44.0 ends up on a different
                // call.
                return SeriesMath.addTerm(t, 942.06, 2.36, 2.0,
                        SeriesMath.addTerm(t, 742.99, 2.9, 2.0,
                        SeriesMath.addTerm(t, 117.32, 2.24, 3.0,
                        SeriesMath.addTerm(t, 838.97, 5.02, 3.0,
                        SeriesMath.addTerm(t, 213.3, 1.25, 3.0,
                        SeriesMath.addTerm(t, 1596.19, 4.36, 3.0,
                        SeriesMath.addTerm(t, 956.29, 1.43, 3.0,
                        SeriesMath.addTerm(t, 735.88, 4.09, 4.0,
                        SeriesMath.addTerm(t, 302.16, 3.52, 4.0,
                        SeriesMath.addTerm(t, 88.87, 4.3, 4.0,
                        SeriesMath.addTerm(t, 323.51, 5.25, 5.0,
                        SeriesMath.addTerm(t, 1045.15, 2.91, 5.0,
                        SeriesMath.addTerm(t, 508.35, 2.52, 6.0,
                        SeriesMath.addTerm(t, 728.76, 4.04, 7.0,
                        SeriesMath.addTerm(t, 309.28, 3.43, 7.0,
                        SeriesMath.addTerm(t, 110.21, 2.27, 9.0,
                        SeriesMath.addTerm(t, 10.29, 1.76, 9.0,
                        SeriesMath.addTerm(t, 426.6, 6.27, 13.0,
                        SeriesMath.addTerm(t, 199.07, 2.54, 13.0,
                        SeriesMath.addTerm(t, 95.98, 2.76, 13.0,
                        SeriesMath.addTerm(t, 1052.27, 3.36, 16.0,
                        SeriesMath.addTerm(t, 625.67, 3.15, 16.0,
                        SeriesMath.addTerm(t, 1589.07, 2.6, 17.0,
                        SeriesMath.addTerm(t, 21.34, 2.3, 17.0,
                        SeriesMath.addTerm(t, 103.09, 1.59, 19.0,
                        SeriesMath.addTerm(t, 419.48, 1.4, 20.0,
                        SeriesMath.addTerm(t, 639.9, 2.1, 20.0,
                        SeriesMath.addTerm(t, 543.92, 2.98, 23.0,
                        SeriesMath.addTerm(t, 412.37, 1.28, 24.0,
                        SeriesMath.addTerm(t, 206.19, 2.45, 28.0,
                        SeriesMath.addTerm(t, 1066.5, 3.83, 34.0,
                        SeriesMath.addTermPlus(t, 515.46, 2.51, 87.0,
                        SeriesMath.addTerm(t, 1059.382, 2.076, 155.0,
                        SeriesMath.addTerm(t, 522.577, 2.974, 353.0,
                        SeriesMath.addTerm(t, 536.805, 3.245, 417.0,
                        SeriesMath.addTerm(t, 14.227, 2.475, 471.0,
                        SeriesMath.addTerm(t, 529.691, 1.3464, 1357.0, SeriesMath.term(t, 7.1135, 2.5986, 6502.0)))))), 44.0))))))))))))))))))))))))))))))));
            case 1:
                // Three addTerm calls: the one with 76.27 receives 31.0, the one with 1.48 wraps
                // it, and the one with 38.13 is returned.
                return SeriesMath.addTerm(t, 38.13, 6.11, 12.0, SeriesMath.addTerm(t, 1.48, 6.04, 12.0, SeriesMath.addTerm(t, 76.27, 1.35, 15.0, 31.0)));
            default:
                // This has the same shape as the default branch of termXi: addTermPlus around
                // SeriesMath.term, with 26.0 as the trailing argument.
                return SeriesMath.addTermPlus(t, 20426.57, 3.67, 78.0, SeriesMath.term(t, 10213.286, 4.804, 136.0), 26.0);
        }
    }

    /**
     * Every variant ends in a SeriesMath.term call with 0.0 as its first coefficient, a phase near 3.142
     * and 114.0 as its third number. Variant 1 is only that call.
     */
    public final double termKappa(double t) {
        switch (variant) {
            case 0:
                // Eighteen addTerm calls wrap the SeriesMath.term with 7.114. The innermost
                // addTerm uses the same three numbers, 0.0, 3.142 and 114.0, that variant 1 passes
                // to SeriesMath.term on its own.
                return SeriesMath.addTerm(t, 1589.07, 1.29, 1.0,
                        SeriesMath.addTerm(t, 95.98, 4.72, 1.0,
                        SeriesMath.addTerm(t, 1052.27, 5.26, 1.0,
                        SeriesMath.addTerm(t, 206.19, 4.26, 2.0,
                        SeriesMath.addTerm(t, 625.67, 4.91, 2.0,
                        SeriesMath.addTerm(t, 199.07, 4.26, 2.0,
                        SeriesMath.addTerm(t, 639.9, 0.4, 2.0,
                        SeriesMath.addTerm(t, 412.37, 3.0, 3.0,
                        SeriesMath.addTerm(t, 21.34, 0.48, 4.0,
                        SeriesMath.addTerm(t, 1066.5, 2.32, 4.0,
                        SeriesMath.addTerm(t, 543.92, 1.3, 5.0,
                        SeriesMath.addTerm(t, 1059.38, 0.71, 9.0,
                        SeriesMath.addTerm(t, 515.46, 4.29, 15.0,
                        SeriesMath.addTerm(t, 522.58, 4.86, 32.0,
                        SeriesMath.addTerm(t, 529.69, 5.82, 44.0,
                        SeriesMath.addTerm(t, 536.8, 1.65, 50.0,
                        SeriesMath.addTerm(t, 14.227, 0.743, 100.0, SeriesMath.addTerm(t, 0.0, 3.142, 114.0, SeriesMath.term(t, 7.114, 0.853, 669.0)))))))))))))))))));
            case 1:
                // For variant 1, longitudeTerms index 4 is this one call, and that array has no
                // index 5.
                return SeriesMath.term(t, 0.0, 3.142, 114.0);
            default:
                // Two addTerm calls, the one with 20426.57 inside the one with 10213.29, wrap the
                // SeriesMath.term. Here its second number is written 3.1416 rather than the 3.142
                // used in the other two branches.
                return SeriesMath.addTerm(t, 10213.29, 2.51, 2.0, SeriesMath.addTerm(t, 20426.57, 5.21, 3.0, SeriesMath.term(t, 0.0, 3.1416, 114.0)));
        }
    }

    /**
     * Supplies index 5 of longitudeTerms. That index exists only for variant 0 and the default.
     * With only case 0 and a default, a direct call for variant 1 returns the default value, but
     * longitudeTerms never makes that call.
     */
    public final double termLambda(double t) {
        switch (variant) {
            case 0:
                // Four addTerm calls wrap the SeriesMath.term with 7.11. The outermost, with 0.0
                // as its first number and 1.0 as its third, produces the returned value.
                return SeriesMath.addTerm(t, 0.0, 3.14, 1.0,
                        SeriesMath.addTerm(t, 522.58, 1.1, 2.0,
                        SeriesMath.addTerm(t, 536.8, 0.01, 4.0, SeriesMath.addTerm(t, 14.23, 5.25, 16.0, SeriesMath.term(t, 7.11, 5.26, 50.0)))));
            default:
                // Every variant except 0 gets this single SeriesMath.term with 0.0, 3.14 and 1.0.
                // Through longitudeTerms only variants other than 0 and 1 reach it.
                return SeriesMath.term(t, 0.0, 3.14, 1.0);
        }
    }
}
