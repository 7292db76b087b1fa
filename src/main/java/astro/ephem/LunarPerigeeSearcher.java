/*
 * Supplies the perigee form of LunarApsisSearcher. initialGuess maps a date to an integer cycle
 * index, and correction sums a long sine series in three arguments that LunarApsisSearcher derives
 * from that index and a time value.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;
import time.JulianDate;

public final class LunarPerigeeSearcher extends LunarApsisSearcher {

    /**
     * Same arithmetic as the apogee searcher but without the final 0.5, so indices here are whole
     * numbers. For example, 60 days past 2451534.6698 gives 2.18, floored to 2, and 1 day before
     * it gives -1 because floor rounds toward negative infinity.
     */
    @Override
    public final double initialGuess(JulianDate time) {
        double jd = time.getJulianDay(JulianDate.TimeScale.TT);
        return Math.floor((jd - 2.4515346698E06) / 27.55454989);
    }

    @Override
    public final double correction(double k, double t) {
        // Meeus ch. 50: the series below take D (mDash), M (f) and F (m).
        Angle mDash = lunarArgument(k, t);
        Angle f = nodeArgument(k, t);
        Angle m = solarArgument(k, t);

        // Starts from zero and adds coefficient-times-sine terms of integer combinations of mDash,
        // f and m, with mDash multiples reaching 24. The three arguments are computed once per
        // call and reused.
        double correction = 0d;
        // The twofold mDash term, at -1.6769, is the largest; the terms after it run roughly in
        // order of falling magnitude.
        correction += -1.6769 * mDash.times(2).sin();
        correction += 0.4589 * mDash.times(4).sin();
        correction += -0.1856 * mDash.times(6).sin();
        correction += 0.0883 * mDash.times(8).sin();
        // t changes only this coefficient, the one on the next line and the fourfold mDash minus f
        // term; at t = 1 they become -0.07711, 0.05007 and 0.04209.
        correction += (0.00019 * t + -0.0773) * mDash.times(2).minus(f).sin();
        // Here, and for the plain mDash term below, SeriesMath.addSin receives the angle, its
        // coefficient and the running total instead of an explicit addition.
        correction = SeriesMath.addSin(f, 0.0502 - 0.00013 * t, correction);
        correction += -0.046 * mDash.times(10).sin();
        correction += (0.0422 - 0.00011 * t) * mDash.times(4).minus(f).sin();
        correction += -0.0256 * mDash.times(6).minus(f).sin();
        correction += 0.0253 * mDash.times(12).sin();
        correction = SeriesMath.addSin(mDash, 0.0237, correction);
        correction += 0.0162 * mDash.times(8).minus(f).sin();
        correction += -0.0145 * mDash.times(14).sin();
        correction += 0.0129 * m.times(2).sin();
        correction += -0.0112 * mDash.times(3).sin();
        correction += -0.0104 * mDash.times(10).minus(f).sin();
        correction += 0.0086 * mDash.times(16).sin();
        correction += 0.0069 * mDash.times(12).minus(f).sin();
        correction += 0.0066 * mDash.times(5).sin();
        correction += -0.0053 * mDash.times(2).plus(m.times(2)).sin();
        correction += -0.0052 * mDash.times(18).sin();
        correction += -0.0046 * mDash.times(14).minus(f).sin();
        correction += -0.0041 * mDash.times(7).sin();
        correction += 0.004 * mDash.times(2).plus(f).sin();
        correction += 0.0032 * mDash.times(20).sin();
        correction += -0.0032 * mDash.plus(f).sin();
        correction += 0.0031 * mDash.times(16).minus(f).sin();
        correction += -0.0029 * mDash.times(4).plus(f).sin();
        correction += 0.0027 * mDash.times(9).sin();
        correction += 0.0027 * mDash.times(4).plus(m.times(2)).sin();
        correction += -0.0027 * mDash.times(2).minus(f.times(2)).sin();
        correction += 0.0024 * mDash.times(4).minus(f.times(2)).sin();
        correction += -0.0021 * mDash.times(6).minus(f.times(2)).sin();
        correction += -0.0021 * mDash.times(22).sin();
        correction += -0.0021 * mDash.times(18).minus(f).sin();
        correction += 0.0019 * mDash.times(6).plus(f).sin();
        correction += -0.0018 * mDash.times(11).sin();
        correction += -0.0014 * mDash.times(8).plus(f).sin();
        correction += -0.0014 * mDash.times(4).minus(m.times(2)).sin();
        correction += -0.0014 * mDash.times(6).plus(m.times(2)).sin();
        correction += 0.0014 * mDash.times(3).plus(f).sin();
        correction += -0.0014 * mDash.times(5).plus(f).sin();
        correction += 0.0013 * mDash.times(13).sin();
        correction += 0.0013 * mDash.times(20).minus(f).sin();
        correction += 0.0011 * mDash.times(3).plus(f.times(2)).sin();
        correction += -0.0011
            * mDash.times(4).plus(m.times(2)).minus(f.times(2)).sin();
        correction += -0.001 * mDash.plus(f.times(2)).sin();
        correction += -0.0009 * mDash.times(22).minus(f).sin();
        correction += -0.0008 * m.times(4).sin();
        correction += 0.0008 * mDash.times(6).minus(m.times(2)).sin();
        correction += 0.0008 * mDash.times(2).minus(m.times(2)).plus(f).sin();
        correction += 0.0007 * f.times(2).sin();
        correction += 0.0007 * m.times(2).minus(f).sin();
        correction += 0.0007 * mDash.times(2).plus(m.times(4)).sin();
        correction += -0.0006 * m.times(2).minus(f.times(2)).sin();
        correction += -0.0006
            * mDash.times(2).minus(m.times(2)).plus(f.times(2)).sin();
        correction += 0.0006 * mDash.times(24).sin();
        correction += 0.0005 * mDash.times(4).minus(m.times(4)).sin();
        correction += 0.0005 * mDash.times(2).plus(f.times(2)).sin();
        // The last term, at -0.0004, is the smallest kept, and the sum is returned with no further
        // scaling.
        correction += -0.0004 * mDash.minus(f).sin();
        return correction;
    }

}
