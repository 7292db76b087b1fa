/*
 * Computes where a supported body lies, as seen from another supported body, at a Julian day. The
 * Moon is worked out inline from polynomial mean arguments and long sine and cosine series. The
 * Sun is derived from the Earth provider, and the remaining bodies come from the
 * BodyPositionSource objects set up in the constructor. Each branch yields a spherical position in
 * its own frame: Earth-centred for the Moon and Sun, Sun-centred for the rest. When the requested
 * centre differs from that frame, relativePosition finds the centre in the same frame by recursion
 * and subtracts Cartesian vectors.
 */
package ephemeris;

import numeric.SeriesMath;

import app.geo.Angle;
import app.geo.Distance;
import app.geo.GeographicPoint;
import app.geo.UnitFactors;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class BasicEphemeris extends EphemerisBase {

    /**
     * Copied into supportedBodies by the constructor; SUN and MOON are in this list but have no
     * provider, because relativePosition computes them itself.
     */
    public static final CelestialBody[] PLANETS = {
            CelestialBody.SUN,
            CelestialBody.MERCURY,
            CelestialBody.VENUS,
            CelestialBody.EARTH,
            CelestialBody.MOON,
            CelestialBody.MARS,
            CelestialBody.JUPITER,
            CelestialBody.SATURN,
            CelestialBody.URANUS,
            CelestialBody.NEPTUNE,
            CelestialBody.PLUTO
    };

    /**
     * Raw map from CelestialBody to a position source, so lookups must cast to BodyPositionSource;
     * relativePosition treats each result as Sun-centred.
     */
    public final HashMap providers = new HashMap<>();
    public final PolynomialEvaluator polynomials = new PolynomialEvaluator();

    public BasicEphemeris() {
        super();
        this.names = Collections.singletonList("Basic Analytical Ephemeris" + " with VSOP87");
        this.minValue = null;
        this.maxValue = null;
        CelestialBody[] bodies = PLANETS;
        // Clearing and refilling under one lock on supportedBodies replaces whatever the base
        // constructor left there with the PLANETS entries.
        synchronized (supportedBodies) {
            supportedBodies.clear();
            supportedBodies.addAll(Arrays.asList(bodies));
        }
        // Every PLANETS member except SUN and MOON gets an entry here, so the provider lookup in
        // the final branch of relativePosition finds a source for each supported body it reaches.
        providers.put(CelestialBody.MERCURY, new PlanetSeries(1));
        providers.put(CelestialBody.VENUS, new TermSeries(2));
        providers.put(CelestialBody.EARTH, new PlanetSeries(0));
        providers.put(CelestialBody.MARS, new PlanetaryTerms(0));
        providers.put(CelestialBody.JUPITER, new TermSeries(0));
        providers.put(CelestialBody.SATURN, new PlanetaryTerms(1));
        providers.put(CelestialBody.URANUS, new PlanetSeries(2));
        providers.put(CelestialBody.NEPTUNE, new TermSeries(1));
        providers.put(CelestialBody.PLUTO, new PlutoSeries());
    }

    /**
     * Throws EphemerisException when the day is out of range, either body is unsupported, or body
     * equals centre; otherwise returns the body's position with centre as origin, recursing at
     * most twice to place the centre in the body's frame.
     */
    public final GeographicPoint relativePosition(double julianDay, CelestialBody body, CelestialBody centre)
            throws EphemerisException {

        GeographicPoint bodyPos;
        // EARTH is the frame for the Moon and Sun branches; the planet branch switches it to SUN.
        CelestialBody referenceBody = CelestialBody.EARTH;
        // Checked before any series is evaluated, so an out-of-range day never reaches a provider.
        if (!isInRange(julianDay)) {
            String str = "Julian day is out of range: " + julianDay;
            throw new EphemerisException(str);
        }
        checkSupported(body);
        checkSupported(centre);
        // A body relative to itself is rejected instead of returning a zero vector; the recursive
        // call below never hits this, because it only runs when centre differs from referenceBody.
        if (body == centre) {
            throw new EphemerisException("Body and centre cannot be the same");
        }
        BasicEphemeris ephemeris = BasicEphemeris.this;
        if (body == CelestialBody.MOON) {
            // Julian centuries since J2000.0
            double julianDay1 = (julianDay - 2451545) / 36525.0;
            /* L' */
            Angle meanLong =
                    PolynomialEvaluator.evaluate(julianDay1, new double[]{218.3164477, 481267.88123421, -0.0015786, 1.855835023689734E-6, -1.5338834862103876E-8});
            /* D */
            Angle meanElongation =
                    PolynomialEvaluator.evaluate(julianDay1, new double[]{297.8501921, 445267.1114034, -0.0018819, 1.8319447192361523E-6, -8.844469995135542E-9});
            /* M */
            Angle sunAnomaly =
                    PolynomialEvaluator.evaluate(julianDay1, new double[]{357.5291092, 35999.0502909, -1.536E-4, 4.083299305839118E-8});
            /* M' */
            Angle meanAnomaly =
                    PolynomialEvaluator.evaluate(julianDay1, new double[]{134.9633964, 477198.8675055, 0.0087414, 1.4347408140719379E-5, -6.797172376291463E-8});
            /* F */
            Angle moonLatitude =
                    PolynomialEvaluator.evaluate(julianDay1, new double[]{93.272095, 483202.0175233, -0.0036539, -2.8360748723766307E-7, 1.1583324645839848E-9});

            // These three extra arguments are linear in T, in degrees, and normalized; a1 feeds
            // the additive longitude and latitude terms, a2 only longitude, a3 only latitude.
            Angle a1 = new Angle(119.75 + 131.849 * julianDay1, true).normalize();
            Angle a2 = new Angle(53.09 + 479264.29 * julianDay1, true).normalize();
            Angle a3 = new Angle(313.45 + 481266.484 * julianDay1, true).normalize();
            // e shrinks slowly from 1: T=0 gives 1, and T=1 gives 1 - 0.002516 - 0.0000074 =
            // 0.9974766; terms whose argument contains M are scaled by e, and those with 2M by e
            // squared.
            double e = 1 - (0.002516 * julianDay1) - (0.0000074 * julianDay1 * julianDay1);

            // Arguments in radians
            double ph = meanElongation.radians;
            double msin = sunAnomaly.radians;
            double mfsin = meanAnomaly.radians;
            double f = moonLatitude.radians;
            double lprsin = meanLong.radians;
            double a1sin = a1.radians;
            double a2sin = a2.radians;

            // Periodic terms of the longitude (millionths of a degree)
            double sn = 6288774 * Math.sin(mfsin);
            double twoD = ph * 2.0;
            double twoDMinusMp = twoD - mfsin;
            // The running total sn is passed into and reassigned from each SeriesMath call, so
            // every statement adds one term; some statements also subtract an inline Math.sin term
            // in the same expression.
            sn = SeriesMath.addSin(twoDMinusMp, 1274027.0, sn);
            sn = SeriesMath.addSin(twoD, 658314.0, sn);
            double twoMp = mfsin * 2.0;
            sn = SeriesMath.addSin(twoMp, 213618.0, sn) - Math.sin(msin) * (185116.0 * e);
            double twoF = f * 2.0;
            sn = SeriesMath.addSinOfDifference(twoD, twoMp, 58793.0, sn - Math.sin(twoF) * 114332.0);
            double twoDMinusM = twoD - msin;
            sn = SeriesMath.addSinOfDifference(twoDMinusM, mfsin, e * 57066.0, sn);
            double twoDPlusMp = twoD + mfsin;
            sn = SeriesMath.addSin(twoDPlusMp, 53322.0, sn);
            sn = SeriesMath.addSin(twoDMinusM, e * 45758.0, sn);
            sn = SeriesMath.subtractSinOfDifference(msin, mfsin, e * 40923.0, sn) - Math.sin(ph) * 34720.0;
            sn = SeriesMath.subtractSinOfSum(msin, mfsin, e * 30383.0, sn);
            sn = SeriesMath.addSinOfDifference(twoD, twoF, 15327.0, sn);
            sn = SeriesMath.subtractSinOfSum(mfsin, twoF, 12528.0, sn);
            sn = SeriesMath.addSinOfDifference(mfsin, twoF, 10980.0, sn);
            double fourD = ph * 4.0;
            sn = SeriesMath.addSinOfDifference(fourD, mfsin, 10675.0, sn);
            double threeMp = mfsin * 3.0;
            sn = SeriesMath.addSin(threeMp, 10034.0, sn);
            sn = SeriesMath.addSinOfDifference(fourD, twoMp, 8548.0, sn);
            double twoDPlusM = twoD + msin;
            sn = SeriesMath.subtractSinOfDifference(twoDPlusM, mfsin, e * 7888.0, sn) - Math.sin(twoDPlusM) * (6766.0 * e);
            sn = SeriesMath.subtractSinOfDifference(ph, mfsin, 5163.0, sn);
            double dPlusM = ph + msin;
            sn = SeriesMath.addSin(dPlusM, e * 4987.0, sn);
            sn = SeriesMath.addSinOfSum(twoDMinusM, mfsin, e * 4036.0, sn);
            sn = SeriesMath.addSinOfSum(twoD, twoMp, 3994.0, sn);
            sn = SeriesMath.addSin(fourD, 3861.0, sn);
            sn = SeriesMath.addSinOfDifference(twoD, threeMp, 3665.0, sn);
            sn = SeriesMath.subtractSinOfDifference(msin, twoMp, e * 2689.0, sn);
            sn = SeriesMath.subtractSinOfSum(twoDMinusMp, twoF, 2602.0, sn);
            sn = SeriesMath.addSinOfDifference(twoDMinusM, twoMp, e * 2390.0, sn);
            sn = SeriesMath.subtractSinOfSum(ph, mfsin, 2348.0, sn);
            double twoM = msin * 2.0;
            double twoDMinusTwoM = twoD - twoM;
            sn = SeriesMath.addSin(twoDMinusTwoM, 2236.0 * e * e, sn);
            sn = SeriesMath.subtractSinOfSum(msin, twoMp, e * 2120.0, sn) - Math.sin(twoM) * (2069.0 * e * e);
            sn = SeriesMath.addSinOfDifference(twoDMinusTwoM, mfsin, 2048.0 * e * e, sn);
            sn = SeriesMath.subtractSinOfDifference(twoDPlusMp, twoF, 1773.0, sn);
            sn = SeriesMath.subtractSinOfSum(twoD, twoF, 1595.0, sn);
            double fourDMinusM = fourD - msin;
            sn = SeriesMath.addSinOfDifference(fourDMinusM, mfsin, e * 1215.0, sn);
            sn = SeriesMath.subtractSinOfSum(twoMp, twoF, 1110.0, sn);
            double threeD = ph * 3.0;
            sn = SeriesMath.subtractSinOfDifference(threeD, mfsin, 892.0, sn);
            sn = SeriesMath.subtractSinOfSum(twoDPlusM, mfsin, e * 810.0, sn);
            sn = SeriesMath.addSinOfDifference(fourDMinusM, twoMp, e * 759.0, sn);
            sn = SeriesMath.subtractSinOfDifference(twoM, mfsin, 713.0 * e * e, sn)
                    - Math.sin(twoD + twoM - mfsin) * (700.0 * e * e);
            sn = SeriesMath.addSinOfDifference(twoDPlusM, twoMp, e * 691.0, sn);
            sn = SeriesMath.addSinOfDifference(twoDMinusM, twoF, e * 596.0, sn);
            sn = SeriesMath.addSinOfSum(fourD, mfsin, 549.0, sn);
            sn += Math.sin(mfsin * 4.0) * 537.0;
            sn = SeriesMath.addSin(fourDMinusM, e * 520.0, sn);
            sn = SeriesMath.subtractSinOfDifference(ph, twoMp, 487.0, sn);
            sn = SeriesMath.subtractSinOfDifference(twoDPlusM, twoF, e * 399.0, sn);
            sn = SeriesMath.subtractSinOfDifference(twoMp, twoF, 381.0, sn);
            // Shared with the latitude series, where the same 351e factor is applied to 2D+M+F;
            // changing it changes both sums.
            double coefficient351 = 351.0 * e;
            sn = SeriesMath.addSinOfSum(dPlusM, mfsin, coefficient351, sn);
            sn = SeriesMath.subtractSinOfDifference(threeD, twoMp, 340.0, sn);
            sn = SeriesMath.addSinOfDifference(fourD, threeMp, 330.0, sn);
            sn = SeriesMath.addSinOfSum(twoDMinusM, twoMp, e * 327.0, sn);
            sn = SeriesMath.subtractSinOfSum(twoM, mfsin, 323.0 * e * e, sn);
            sn = SeriesMath.addSinOfDifference(dPlusM, mfsin, e * 299.0, sn);
            sn = SeriesMath.addSinOfSum(twoD, threeMp, 294.0, sn);

            // Additive terms of the longitude
            double additive = SeriesMath.addSinOfDifference(lprsin, f, 1962.0, Math.sin(a1sin) * 3958.0);
            // Dividing by 1E06 turns the total into degrees, e.g. a total of 6288774 becomes
            // 6.288774.
            double sumLongitude = (Math.sin(a2sin) * 318.0 + additive + sn) / 1E06;
            new ReentrantLock();
            // The correction is converted to radians because lprsin, the mean longitude L', is
            // already in radians; the sum is then normalized into one turn.
            double longitudeRadians = Math.toRadians(sumLongitude) + lprsin;
            Angle longitude = new Angle(longitudeRadians, false).normalize();

            double a3sin = a3.radians;

            // Periodic terms of the latitude (millionths of a degree)
            double sb = Math.sin(f) * 5128122.0;
            sb = SeriesMath.addSinOfSum(mfsin, f, 280602.0, sb);
            sb = SeriesMath.addSinOfDifference(mfsin, f, 277693.0, sb);
            sb = SeriesMath.addSinOfDifference(twoD, f, 173237.0, sb);
            sb = SeriesMath.addSinOfSum(twoDMinusMp, f, 55413.0, sb);
            sb = SeriesMath.addSinOfDifference(twoDMinusMp, f, 46271.0, sb);
            sb = SeriesMath.addSinOfSum(twoD, f, 32573.0, sb);
            sb = SeriesMath.addSinOfSum(twoMp, f, 17198.0, sb);
            sb = SeriesMath.addSinOfDifference(twoDPlusMp, f, 9266.0, sb);
            sb = SeriesMath.addSinOfDifference(twoMp, f, 8822.0, sb);
            sb = SeriesMath.addSinOfDifference(twoDMinusM, f, e * 8216.0, sb);
            double twoDMinusTwoMp = twoD - twoMp;
            sb = SeriesMath.addSinOfDifference(twoDMinusTwoMp, f, 4324.0, sb);
            sb = SeriesMath.addSinOfSum(twoDPlusMp, f, 4200.0, sb);
            sb = SeriesMath.subtractSinOfDifference(twoDPlusM, f, e * 3359.0, sb);
            double twoDMinusMMinusMp = twoDMinusM - mfsin;
            sb = SeriesMath.addSinOfSum(twoDMinusMMinusMp, f, e * 2463.0, sb);
            sb = SeriesMath.addSinOfSum(twoDMinusM, f, e * 2211.0, sb);
            sb = SeriesMath.addSinOfDifference(twoDMinusMMinusMp, f, e * 2065.0, sb);
            double mMinusMp = msin - mfsin;
            sb = SeriesMath.subtractSinOfDifference(mMinusMp, f, e * 1870.0, sb);
            double fourDMinusMp = fourD - mfsin;
            sb = SeriesMath.addSinOfDifference(fourDMinusMp, f, 1828.0, sb);
            sb = SeriesMath.subtractSinOfSum(msin, f, e * 1794.0, sb);
            double threeF = f * 3.0;
            // The 3F term is subtracted inside the argument before the M-M'+F term is applied;
            // both just join the same sum.
            sb = SeriesMath.subtractSinOfSum(mMinusMp, f, e * 1565.0, sb - Math.sin(threeF) * 1749.0);
            sb = SeriesMath.subtractSinOfSum(ph, f, 1491.0, sb);
            double mPlusMp = msin + mfsin;
            sb = SeriesMath.subtractSinOfSum(mPlusMp, f, e * 1475.0, sb);
            sb = SeriesMath.subtractSinOfDifference(mPlusMp, f, e * 1410.0, sb);
            sb = SeriesMath.subtractSinOfDifference(msin, f, e * 1344.0, sb);
            sb = SeriesMath.subtractSinOfDifference(ph, f, 1335.0, sb);
            sb = SeriesMath.addSinOfSum(threeMp, f, 1107.0, sb);
            sb = SeriesMath.addSinOfDifference(fourD, f, 1021.0, sb);
            sb = SeriesMath.addSinOfSum(fourDMinusMp, f, 833.0, sb);
            sb = SeriesMath.addSinOfDifference(mfsin, threeF, 777.0, sb);
            double fourDMinusTwoMp = fourD - twoMp;
            sb = SeriesMath.addSinOfSum(fourDMinusTwoMp, f, 671.0, sb);
            sb = SeriesMath.addSinOfDifference(twoD, threeF, 607.0, sb);
            double twoDPlusTwoMp = twoD + twoMp;
            sb = SeriesMath.addSinOfDifference(twoDPlusTwoMp, f, 596.0, sb);
            double twoDMinusMPlusMp = twoDMinusM + mfsin;
            sb = SeriesMath.addSinOfDifference(twoDMinusMPlusMp, f, e * 491.0, sb);
            sb = SeriesMath.subtractSinOfSum(twoDMinusTwoMp, f, 451.0, sb);
            sb = SeriesMath.addSinOfDifference(threeMp, f, 439.0, sb);
            sb = SeriesMath.addSinOfSum(twoDPlusTwoMp, f, 422.0, sb);
            sb += Math.sin(twoD - threeMp - f) * 421.0;
            double twoDPlusMMinusMp = twoDPlusM - mfsin;
            sb = SeriesMath.subtractSinOfSum(twoDPlusMMinusMp, f, e * 366.0, sb);
            // Reuses the 351e factor computed for the longitude series.
            sb = SeriesMath.subtractSinOfSum(twoDPlusM, f, coefficient351, sb);
            sb = SeriesMath.addSinOfSum(fourD, f, 331.0, sb);
            sb = SeriesMath.addSinOfSum(twoDMinusMPlusMp, f, e * 315.0, sb);
            sb = SeriesMath.addSinOfDifference(twoDMinusTwoM, f, 302.0 * e * e, sb);
            sb = SeriesMath.subtractSinOfSum(mfsin, threeF, 283.0, sb) - Math.sin(twoDPlusM + mfsin - f) * (229.0 * e);
            // The same 223e factor serves both the difference and the sum term with D+M, so the
            // two stay equal.
            double coefficient223 = e * 223.0;
            sb = SeriesMath.addSinOfDifference(dPlusM, f, coefficient223, sb);
            sb = SeriesMath.addSinOfSum(dPlusM, f, coefficient223, sb);
            // The 220e factor is applied to two different arguments in the next statement, one
            // inline and one through SeriesMath.
            double coefficient220 = e * 220.0;
            sb = SeriesMath.subtractSinOfDifference(twoDPlusMMinusMp, f, coefficient220,
                    sb - Math.sin(msin - twoMp - f) * coefficient220);
            double dPlusMp = ph + mfsin;
            sb = SeriesMath.subtractSinOfSum(dPlusMp, f, 185.0, sb);
            sb = Math.sin(twoDMinusM - twoMp - f) * (181.0 * e) + sb - Math.sin(msin + twoMp + f) * (177.0 * e);
            sb = SeriesMath.addSinOfDifference(fourDMinusTwoMp, f, 176.0, sb);
            sb = Math.sin(fourDMinusM - mfsin - f) * (166.0 * e) + sb;
            sb = SeriesMath.subtractSinOfDifference(dPlusMp, f, 164.0, sb);
            sb = Math.sin(fourD + mfsin - f) * 132.0 + sb - Math.sin(ph - mfsin - f) * 119.0;
            sb = SeriesMath.addSinOfDifference(fourDMinusM, f, e * 115.0, sb);
            sb = SeriesMath.addSinOfSum(twoDMinusTwoM, f, 107.0 * e * e, sb);

            // Additive terms of the latitude
            double additiveLatitude = Math.sin(lprsin) * -2235.0;
            additiveLatitude = SeriesMath.addSin(a3sin, 382.0, additiveLatitude);
            additiveLatitude = SeriesMath.addSinOfDifference(a1sin, f, 175.0, additiveLatitude);
            additiveLatitude = SeriesMath.addSinOfSum(a1sin, f, 175.0, additiveLatitude);
            additiveLatitude = SeriesMath.addSinOfDifference(lprsin, mfsin, 127.0, additiveLatitude);
            additiveLatitude = SeriesMath.subtractSinOfSum(lprsin, mfsin, 115.0, additiveLatitude);
            // Same millionths unit as the longitude; the result is degrees and is passed to Angle
            // as degrees without normalizing.
            double sumLatitude = (sb + additiveLatitude) / 1E06;
            Angle latitude = new Angle(sumLatitude, true);

            // Periodic terms of the distance (metres)
            double sr = Math.cos(mfsin) * -2.0905355E07;
            sr = sr - Math.cos(twoDMinusMp) * 3699111.0 - Math.cos(twoD) * 2955968.0;
            sr -= Math.cos(twoMp) * 569925.0;
            sr = Math.cos(msin) * (48888.0 * e) + sr;
            sr -= Math.cos(twoF) * 3149.0;
            sr = Math.cos(twoD - twoMp) * 246158.0 + sr;
            sr -= Math.cos(twoDMinusM - mfsin) * (152138.0 * e);
            sr = sr - Math.cos(twoDPlusMp) * 170733.0 - Math.cos(twoDMinusM) * (204586.0 * e)
                    - Math.cos(msin - mfsin) * (129620.0 * e);
            sr = SeriesMath.addCosOfSum(msin, mfsin, e * 104755.0, Math.cos(ph) * 108743.0 + sr);
            sr = Math.cos(twoD - twoF) * 10321.0 + sr;
            sr = Math.cos(mfsin - twoF) * 79661.0 + sr;
            sr -= Math.cos(fourD - mfsin) * 34782.0;
            sr = sr - Math.cos(threeMp) * 23210.0 - Math.cos(fourD - twoMp) * 21636.0;
            sr = Math.cos(twoDPlusM - mfsin) * (24208.0 * e) + sr;
            sr = Math.cos(twoDPlusM) * (30824.0 * e) + sr - Math.cos(ph - mfsin) * 8379.0
                    - Math.cos(ph + msin) * (16675.0 * e) - Math.cos(twoDMinusM + mfsin) * (12831.0 * e)
                    - Math.cos(twoD + twoMp) * 10445.0 - Math.cos(fourD) * 11650.0;
            sr = Math.cos(twoD - threeMp) * 14403.0 + sr - Math.cos(msin - twoMp) * (7003.0 * e);
            sr = SeriesMath.addCosOfSum(ph, mfsin, 6322.0, Math.cos(twoDMinusM - twoMp) * (10056.0 * e) + sr);
            sr = SeriesMath.addCosOfSum(msin, twoMp, e * 5751.0, sr - Math.cos(twoDMinusTwoM) * (9884.0 * e * e))
                    - Math.cos(twoDMinusTwoM - mfsin) * (4950.0 * e * e);
            sr = Math.cos(twoDPlusMp - twoF) * 4130.0 + sr;
            sr -= Math.cos(fourDMinusM - mfsin) * (3958.0 * e);
            sr = SeriesMath.addCosOfSum(twoDPlusM, mfsin, e * 2616.0, Math.cos(3.0 * ph - mfsin) * 3258.0 + sr)
                    - Math.cos(fourDMinusM - twoMp) * (1897.0 * e) - Math.cos(twoM - mfsin) * (2117.0 * e * e);
            sr = SeriesMath.addCosOfSum(twoM, mfsin, 1165.0 * e * e,
                    Math.cos(twoD + twoM - mfsin) * (2354.0 * e * e) + sr - Math.cos(fourD + mfsin) * 1423.0
                    - Math.cos(mfsin * 4.0) * 1117.0 - Math.cos(fourDMinusM) * (1571.0 * e) - Math.cos(ph - twoMp) * 1739.0
                    - Math.cos(twoMp - twoF) * 4421.0);
            sr = Math.cos(twoDMinusMp - twoF) * 8752.0 + sr;

            Distance.Unit unit = Distance.Unit.METRES;
            UnitFactors unitFactors = UnitFactors.INSTANCE;
            // Mean distance of 385000.56 km expressed in the target unit
            double distanceValue = 385000.56 / (Double) unitFactors.factors.get(unit) + sr;
            Distance dist = new Distance(distanceValue, unit);

            // Earth-centred ecliptic position, matching the EARTH default of referenceBody.
            bodyPos = new GeographicPoint(longitude, latitude, dist);
        } else if (body == CelestialBody.SUN) {
            // Geocentric Sun is the heliocentric Earth turned by 180 degrees
            GeographicPoint earth = ((BodyPositionSource) ephemeris.providers.get(CelestialBody.EARTH)).position(julianDay);
            double degrees = Math.toRadians(180.0d);
            Angle longitude2 = new Angle(degrees + earth.longitude.radians, false).normalize();
            Angle latitude2 = earth.latitude.negate();
            bodyPos = new GeographicPoint(longitude2, latitude2, earth.distance);
        } else {
            // Only reached for bodies with a provider entry; the result is Sun-centred, hence the
            // change of reference frame.
            bodyPos = ((BodyPositionSource) ephemeris.providers.get(body)).position(julianDay);
            referenceBody = CelestialBody.SUN;
        }
        // No conversion is needed when the caller asked for the frame's own centre, e.g. MOON from
        // EARTH or MARS from SUN.
        if (centre == referenceBody) {
            return bodyPos;
        }
        Angle bodyLong = bodyPos.longitude;
        Angle bodyLat = bodyPos.latitude;
        Distance bodyDist = bodyPos.distance;
        // Spherical to Cartesian: x = r cos(lat) cos(long), y = r cos(lat) sin(long), z = r
        // sin(lat).
        Distance bodyX = bodyDist.times(bodyLat.cos() * bodyLong.cos());
        Distance bodyY = bodyDist.times(bodyLat.cos() * bodyLong.sin());
        Distance bodyZ = bodyDist.times(bodyLat.sin());
        // Places the centre in the same frame as the body. Example: MARS from EARTH calls (EARTH,
        // SUN), which returns the provider result directly. MARS from MOON calls (MOON, SUN),
        // which in turn calls (SUN, EARTH).
        GeographicPoint refPos = relativePosition(julianDay, centre, referenceBody);
        Angle refLong = refPos.longitude;
        Angle refLat = refPos.latitude;
        Distance refDist = refPos.distance;
        Distance refX = refDist.times(refLat.cos() * refLong.cos());
        Distance refY = refDist.times(refLat.cos() * refLong.sin());
        Distance refZ = refDist.times(refLat.sin());
        // The difference of the two vectors points from the centre to the body; the result is
        // built from these Cartesian components instead of angles.
        Distance relX = bodyX.minus(refX);
        Distance relY = bodyY.minus(refY);
        Distance relZ = bodyZ.minus(refZ);
        return new GeographicPoint(relX, relY, relZ);
    }

}
