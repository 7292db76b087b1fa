/*
 * Finds the first lunar phase of the chosen kind at or after a start date, and reports it only if
 * it falls no later than the end date. searchBracket turns the start day into an approximate
 * lunation number and computes that lunation's phase time with computePosition. It then steps
 * whole lunations back or forward until it reaches the earliest event not before the start.
 * computePosition adds periodic series in the solar and lunar anomalies, the lunar latitude
 * argument and planetary arguments to the mean phase time held by LunarElements, and
 * toJulianCenturies supplies the time argument those elements are built from.
 */
package astro.ephem;

import app.geo.Angle;
import time.CalendarJulianDate;
import time.JulianDate;
import time.JulianCalendarDate;
import numeric.SeriesMath;
import outcome.BracketOutcome;
import app.util.AnglePair;

/**
 * Finds the phases of the Moon: new moon, first quarter, full moon and last quarter.
 */
@SuppressWarnings("java:S3452")
public final class MoonPhaseSearcher extends IntervalSearcher {

    /**
     * Mean lunation length in days; it converts day differences to lunation counts in
     * searchBracket and converts back in toJulianCenturies.
     */
    private static final double DAYS_IN_LUNAR_MONTH = 29.530588861;
    /**
     * Phase codes compared against phase; computePosition treats every value other than
     * FIRST_QUARTER and LAST_QUARTER as a new or full moon, and only FULL_MOON selects the
     * full-moon coefficients.
     */
    private static final int NEW_MOON = 1;
    private static final int FIRST_QUARTER = 2;
    private static final int FULL_MOON = 3;
    private static final int LAST_QUARTER = 4;

    /**
     * Phase code fixed at construction; it picks the fraction added to each lunation count and the
     * correction series used in computePosition.
     */
    public final int phase;

    public MoonPhaseSearcher(final int phase) {
        super();
        this.phase = phase;
    }

    @Override
    public final SearchOutput searchBracket(final JulianDate start, final JulianDate end) {
        var startDay = start.getJulianDay(JulianDate.TimeScale.TT);
        var endDay = end.getJulianDay(JulianDate.TimeScale.TT);
        // The type of start decides the type of every date computePosition returns:
        // JulianCalendarDate when start is one, and CalendarJulianDate on the TT scale otherwise.
        var tt = start instanceof JulianCalendarDate;

        double term0;
        {
            var ds = startDay;
            // Lunations elapsed from the reference day 2451550.09766 to the start; for example, a
            // start of 2451580.0 gives 29.90234 / 29.530588861 ≈ 1.0126.
            term0 = (ds - 2451550.09766) / DAYS_IN_LUNAR_MONTH;
        }

        double lunation;

        LunarElements b;
        {
            // Truncates toward zero by flooring the magnitude: 1.0126 gives k = 1, and -1.690
            // gives k = 1 here and -1 once the sign is restored below.
            long k = (long) Math.floor(Math.abs(term0));
            double p = SeriesMath.lunationFraction(phase);
            {
                if (term0 < 0.0) {
                    k = -k;
                    // For a negative count every phase except new moon takes its fraction minus
                    // one, so with term0 = -1.690 and k = -1 those phases get lunation p - 2 while
                    // new moon keeps k + p.
                    if (phase != NEW_MOON) {
                        p = p - 1.0;
                    }
                }
                // lunation is a whole-lunation count plus a phase fraction; the fraction comes
                // from SeriesMath.lunationFraction, and new moon adds nothing.
                lunation = k + p;
            }
            // The elements are rebuilt from the lunation and its centuries value each time, so b
            // always matches the lunation whose time a holds.
            var t = toJulianCenturies(lunation);
            b = new LunarElements(lunation, t);
            JulianDate a = computePosition(b, tt);
            {
                var ja = a.getJulianDay(JulianDate.TimeScale.TT);
                // The estimate lies after the start, so step back one lunation at a time while the
                // earlier event is still at or after the start. The loop stops at the first one
                // before it, leaving a, b and ja on the earliest event not before the start.
                if (ja > startDay) {
                    {
                        var run = true;
                        while (run) {
                            lunation = lunation - 1.0;
                            var t2 = toJulianCenturies(lunation);
                            var candidate = new LunarElements(lunation, t2);
                            var c = computePosition(candidate, tt);
                            {
                                var jc = c.getJulianDay(JulianDate.TimeScale.TT);
                                if (jc < startDay) {
                                    run = false;
                                } else {
                                    a = c;
                                    b = candidate;
                                    ja = jc;
                                }
                            }
                        }
                    }
                } else if (ja < startDay) {
                    {
                        // The estimate lies before the start, so step forward one lunation at a
                        // time and keep the first event at or after the start; an estimate exactly
                        // on the start day takes neither walk.
                        var run = true;
                        while (run) {
                            lunation = lunation + 1.0;
                            var t2 = toJulianCenturies(lunation);
                            var candidate = new LunarElements(lunation, t2);
                            var c = computePosition(candidate, tt);
                            {
                                var jc = c.getJulianDay(JulianDate.TimeScale.TT);
                                if (jc >= startDay) {
                                    a = c;
                                    b = candidate;
                                    ja = jc;
                                    run = false;
                                }
                            }
                        }
                    }
                }
                // Both bounds are inclusive; an event found after end still yields UNSUCCESSFUL
                // with no value.
                if (ja >= startDay && ja <= endDay) {
                    // The result pairs the event date with the LunarElements of its lunation.
                    return new BracketOutcome(SearchStatus.SUCCESSFUL, new AnglePair(a, b));
                } else {
                    return new BracketOutcome(SearchStatus.UNSUCCESSFUL, null);
                }
            }
        }
    }

    /**
     * Returns the corrected phase time for one lunation: the mean time from the elements, plus a
     * phase-specific periodic series, plus planetary terms shared by all phases. All of these are
     * in days, since they are added straight to a Julian day.
     */
    public final JulianDate computePosition(final LunarElements elements, final boolean tt) {
        var mean = elements.julianDate;

        double value;
        // Any phase code other than 2 and 4, including values outside 1 to 4, runs the
        // new/full-moon series.
        if (phase != FIRST_QUARTER && phase != LAST_QUARTER) {
            // New moon and full moon.
            var e = elements.eccentricity;
            var Ms = elements.sunMeanAnomaly;
            var Mm = elements.moonMeanAnomaly;
            var F = elements.moonLatitudeArgument;
            var mRad = Ms.radians;
            var mPrimeRad = Mm.radians;
            var fRad = F.radians;

            {
                double[] coefficients;
                // Only FULL_MOON takes the first array, while NEW_MOON and any other code fall to
                // the second. Index 0 scales sin M′, 1 sin M, 2 sin 2M′, 3 sin 2F, 4 and 5 the
                // difference and sum of the anomalies, and 6 sin 2M.
                if (phase == FULL_MOON) {
                    coefficients = new double[]{0.40614, 0.17302, 0.01614, 0.01043, 0.00734, 0.00515, 0.00209};
                } else {
                    coefficients = new double[]{0.4072, 0.17241, 0.01608, 0.01039, 0.00739, 0.00514, 0.00208};
                }
                // The series starts from its two largest terms, -c0·sin M′ and c1·e·sin M, and
                // nests smaller ones around them, each call taking the running sum as its last
                // argument.
                var p = SeriesMath.addSine(Ms, coefficients[1] * e, -coefficients[0] * Mm.sin());
                var twoMm = mPrimeRad * 2.0;
                var p2 = SeriesMath.addSineRadians(twoMm, coefficients[2], p);
                var twoF = fRad * 2.0;
                var p3 = SeriesMath.addSineRadians(twoF, coefficients[3], p2);
                var mmMinusMs = mPrimeRad - mRad;
                var p4 = SeriesMath.addSineRadians(mmMinusMs, coefficients[4] * e, p3);
                var mmPlusMs = mPrimeRad + mRad;
                var p5 = p4 - Math.sin(mmPlusMs) * (coefficients[5] * e);
                var twoMs = 2.0 * mRad;
                var p6 = SeriesMath.addSineOfSum(twoMm, mRad, e * 0.00056,
                        SeriesMath.subtractSinOfSum(mPrimeRad, twoF, 0.00057, SeriesMath.subtractSineOfDifference(mPrimeRad, twoF, 0.00111,
                        SeriesMath.addSineRadians(twoMs, coefficients[6] * e * e, p5))));
                var threeMm = mPrimeRad * 3.0;
                // The meanLongitude argument enters once, as -0.00017·sin, subtracted inside the
                // nest before the outer terms are added.
                var p7 = SeriesMath.addSineOfDifference(twoMm, twoF, 4e-05,
                        SeriesMath.subtractSinOfSum(twoMs, mPrimeRad, 7e-05,
                        SeriesMath.subtractSineOfDifference(twoMm, mRad, e * 0.00024,
                        SeriesMath.addSineOfDifference(mRad, twoF, e * 0.00038, SeriesMath.addSineOfSum(mRad, twoF, e * 0.00042, p6 - Math.sin(threeMm) * 0.00042)))
                        - elements.meanLongitude.sin() * 0.00017));
                var p8 = Math.sin(3.0 * mRad) * 4e-05 + p7;
                var p9 = SeriesMath.subtractSinOfSum(threeMm, mRad, 2e-05,
                        SeriesMath.subtractSineOfDifference(mmMinusMs, twoF, 2e-05,
                        SeriesMath.addSineOfSum(mmMinusMs, twoF, 3e-05,
                        SeriesMath.subtractSinOfSum(mmPlusMs, twoF, 3e-05,
                        SeriesMath.addSineOfSum(twoMm, twoF, 3e-05, SeriesMath.addSineOfDifference(mmPlusMs, twoF, 3e-05, p8))))));
                // The 4M′ term closes the new/full-moon series, leaving the phase-specific
                // correction before the planetary terms.
                value = Math.sin(mPrimeRad * 4.0) * 2e-05 + p9;
            }
        } else {
            // First and last quarter, including the quarter correction W.
            var e = elements.eccentricity;
            var Ms = elements.sunMeanAnomaly;
            var Mm = elements.moonMeanAnomaly;
            var F = elements.moonLatitudeArgument;
            var mRad = Ms.radians;
            var mPrimeRad = Mm.radians;
            var fRad = F.radians;

            {
                // The quarter series has the same nested structure with its own coefficients,
                // starting from -0.62801·sin M′ and 0.17172·e·sin M.
                var p = SeriesMath.addSine(Ms, e * 0.17172, -0.62801 * Mm.sin());
                var mmPlusMs = mPrimeRad + mRad;
                var p2 = p - Math.sin(mmPlusMs) * (0.01183 * e);
                var twoMm = mPrimeRad * 2.0;
                var p3 = SeriesMath.addSineRadians(twoMm, 0.00862, p2);
                var twoF = fRad * 2.0;
                var p4 = SeriesMath.addSineRadians(twoF, 0.00804, p3);
                var mmMinusMs = mPrimeRad - mRad;
                var p5 = SeriesMath.addSineRadians(mmMinusMs, e * 0.00454, p4);
                var twoMs = mRad * 2.0;
                var p6 = SeriesMath.subtractSinOfSum(mPrimeRad, twoF, 0.0007,
                        SeriesMath.subtractSineOfDifference(mPrimeRad, twoF, 0.0018, SeriesMath.addSineRadians(twoMs, 0.00204 * e * e, p5)));
                var threeMm = mPrimeRad * 3.0;
                var p7 = SeriesMath.subtractSineOfDifference(twoMm, mRad, e * 0.00034, p6 - Math.sin(threeMm) * 0.0004);
                var eTerm = e * 0.00032;
                var p8 = SeriesMath.addSineOfDifference(mmPlusMs, twoF, 3e-05,
                        SeriesMath.addSineOfDifference(mPrimeRad, twoMs, 4e-05,
                        SeriesMath.subtractSinOfSum(mmPlusMs, twoF, 4e-05,
                        SeriesMath.addSineOfSum(twoMm, twoF, 4e-05,
                        SeriesMath.subtractSineOfDifference(mmMinusMs, twoF, 5e-05,
                        SeriesMath.addSineOfSum(twoMm, mRad, e * 0.00027,
                        SeriesMath.subtractSinOfSum(mPrimeRad, twoMs, 0.00028 * e * e,
                        SeriesMath.addSineOfDifference(mRad, twoF, eTerm, SeriesMath.addSineOfSum(mRad, twoF, eTerm, p7)))) - elements.meanLongitude.sin() * 0.00017)))));
                var p9 = SeriesMath.subtractSinOfSum(threeMm, mRad, 2e-05,
                        SeriesMath.addSineOfSum(mmMinusMs, twoF, 2e-05, SeriesMath.addSineOfDifference(twoMm, twoF, 2e-05, Math.sin(3.0 * mRad) * 3e-05 + p8)));
                // W is built from 0.00306, cosine terms in M′, M, their sum and difference, and
                // cos 2F; it is the only place where the two quarters differ.
                var w = SeriesMath.addCosine(Mm, 0.00026, 0.00306 - Ms.cos() * (e * 0.00038)) - Math.cos(mmMinusMs) * 2e-05;
                var w2 = Math.cos(mmPlusMs) * 2e-05 + w;
                var w3 = Math.cos(twoF) * 2e-05 + w2;
                // Last quarter subtracts W and first quarter adds it.
                value = phase == LAST_QUARTER ? p9 - w3 : p9 + w3;
            }
        }

        {
            // Additional corrections from the planetary arguments.
            var result = elements.planetaryArgument1.sin() * 0.000325;
            result = SeriesMath.addSine(elements.planetaryArgument2, 0.000165, result);
            result = SeriesMath.addSine(elements.planetaryArgument3, 0.000164, result);
            result = SeriesMath.addSine(elements.planetaryArgument4, 0.000126, result);
            result = SeriesMath.addSine(elements.planetaryArgument5, 0.00011, result);
            result = SeriesMath.addSine(elements.planetaryArgument6, 6.2e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument7, 6e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument8, 5.6e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument9, 4.7e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument10, 4.2e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument11, 4e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument12, 3.7e-05, result);
            result = SeriesMath.addSine(elements.planetaryArgument13, 3.5e-05, result);

            // The periodic corrections and mean add up to the final Julian day; the tt flag only
            // chooses which date type wraps it.
            var value3 = elements.planetaryArgument14.sin() * 2.3e-05 + result + value + mean;
            return tt ? new JulianCalendarDate(value3) : new CalendarJulianDate(JulianDate.TimeScale.TT, value3);
        }
    }

    @Override
    public final double maxStep() {
        return 25.0;
    }

    public final double toJulianCenturies(final double lunation) {
        // Inverse of the term0 step: lunation·29.530588861 + 2451550.09766 is the approximate day
        // of that lunation. Subtracting 2451545.0 and dividing by 36525 gives Julian centuries
        // from J2000.0; lunation 0 gives 5.09766 / 36525 ≈ 0.00013957.
        return (lunation * DAYS_IN_LUNAR_MONTH + 2451550.09766 - 2451545.0) / 36525.0;
    }
}
