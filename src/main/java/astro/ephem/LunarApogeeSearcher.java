/*
 * Supplies the apogee form of LunarApsisSearcher. initialGuess turns a date into a half-integer
 * cycle index, and correction sums a fixed sine series in three arguments that LunarApsisSearcher
 * derives from that index and a time value.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;
import time.JulianDate;

public final class LunarApogeeSearcher extends LunarApsisSearcher {

    /**
     * Takes the TT Julian day, subtracts 2451534.6698, divides by 27.55454989, floors, then
     * subtracts 0.5. For example, 100 days past that base gives 3.63, floored to 3 and returned as
     * 2.5, while 5 days before it gives -1.5.
     */
    @Override
    public final double initialGuess(JulianDate time) {
        double jd = time.getJulianDay(JulianDate.TimeScale.TT);
        return Math.floor((jd - 2.4515346698E06) / 27.55454989) - 0.5;
    }

    @Override
    public final double correction(double k, double t) {
        // Meeus ch. 50: the series below take D (mDash), M (f) and F (m).
        Angle mDash = lunarArgument(k, t);
        Angle f = nodeArgument(k, t);
        Angle m = solarArgument(k, t);

        // Each term adds a coefficient times the sine of an integer combination of the three
        // arguments, which are computed once above and reused.
        double correction = 0d;
        correction += 0.4392 * mDash.times(2).sin();
        correction += 0.0684 * mDash.times(4).sin();
        // Only this term and the next change with t, each coefficient dropping by 0.00011 per unit
        // of t; at t = 1 they are 0.04549 and 0.04249.
        correction = SeriesMath.addSin(f, 0.0456 - 0.00011 * t, correction);
        correction += (0.0426 - 0.00011 * t) * mDash.times(2).minus(f).sin();
        correction += 0.0212 * m.times(2).sin();
        correction += -0.0189 * mDash.sin();
        correction += 0.0144 * mDash.times(6).sin();
        correction += 0.0113 * mDash.times(4).minus(f).sin();
        correction += 0.0047 * mDash.times(2).plus(m.times(2)).sin();
        correction += 0.0036 * mDash.plus(f).sin();
        correction += 0.0035 * mDash.times(8).sin();
        correction += 0.0034 * mDash.times(6).minus(f).sin();
        correction += -0.0034 * mDash.times(2).minus(m.times(2)).sin();
        correction += 0.0022 * mDash.times(2).minus(f.times(2)).sin();
        correction += -0.0017 * mDash.times(3).sin();
        correction += 0.0013 * mDash.times(4).plus(m.times(2)).sin();
        correction += 0.0011 * mDash.times(8).minus(f).sin();
        correction += 0.001 * mDash.times(4).minus(f.times(2)).sin();
        correction += 0.0009 * mDash.times(10).sin();
        correction += 0.0007 * mDash.times(3).plus(f).sin();
        correction += 0.0006 * f.times(2).sin();
        correction += 0.0005 * mDash.times(2).plus(f).sin();
        correction += 0.0005 * mDash.times(2).plus(f.times(2)).sin();
        correction += 0.0004 * mDash.times(6).plus(m.times(2)).sin();
        correction += 0.0004 * mDash.times(6).minus(f.times(2)).sin();
        correction += 0.0004 * mDash.times(10).minus(f).sin();
        correction += -0.0004 * mDash.times(5).sin();
        correction += -0.0004 * mDash.times(4).minus(m.times(2)).sin();
        correction += 0.0003 * m.times(2).plus(f).sin();
        correction += 0.0003 * mDash.times(12).sin();
        correction += 0.0003 * mDash.times(2).plus(m.times(2)).minus(f).sin();
        correction += -0.0003 * mDash.minus(f).sin();

        return correction;
    }

}
