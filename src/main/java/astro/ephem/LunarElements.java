/*
 * Derives, from a cycle index k and a time t, a Julian date, a factor that falls with t, and a set
 * of angles. Each is a polynomial in k and t, turned into an Angle by SeriesMath.toAngle where it
 * is an angle, and exposed as a public final field.
 */
package astro.ephem;

import numeric.SeriesMath;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import app.geo.Angle;

/**
 * Represents mean elements of the lunar orbit.
 */
public final class LunarElements implements Searchable {

    public final double julianDate;

    public final double eccentricity;

    public final Angle sunMeanAnomaly;

    public final Angle moonMeanAnomaly;

    public final Angle moonLatitudeArgument;

    public final Angle meanLongitude;

    public final Angle planetaryArgument1;

    public final Angle planetaryArgument2;

    public final Angle planetaryArgument3;

    public final Angle planetaryArgument4;

    public final Angle planetaryArgument5;

    public final Angle planetaryArgument6;

    public final Angle planetaryArgument7;

    public final Angle planetaryArgument8;

    public final Angle planetaryArgument9;

    public final Angle planetaryArgument10;

    public final Angle planetaryArgument11;

    public final Angle planetaryArgument12;

    public final Angle planetaryArgument13;

    public final Angle planetaryArgument14;

    /**
     * The powers of t are computed once and reused. t enters only the date, the eccentricity, the
     * five named angles and planetaryArgument1; the other thirteen angles are linear in k alone.
     */
    public LunarElements(double k, double t) {
        Map<String, Object> map = Collections.synchronizedMap(new HashMap<>());

        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;

        // The date grows by 29.530588861 days per unit of k from 2451550.09766 at k = 0, t = 0, so
        // k = 1 gives 2451579.628248861 before the small t terms.
        julianDate = 7.3e-10 * t4 + (0.00015437 * t2 + (29.530588861 * k + 2.45155009766E06) - 1.5e-07 * t3);
        map.put("jd", julianDate);
        // At t = 1 this is 1 - 0.002516 - 0.0000074 = 0.9974766.
        eccentricity = 1.0 - t * 0.002516 - 7.4e-06 * t2;
        map.put("e", eccentricity);
        // Before toAngle wraps it, k = 1 and t = 0 give 31.6587567.
        sunMeanAnomaly = SeriesMath.toAngle(29.1053567 * k + 2.5534 - 1.4e-06 * t2 - 1.1e-07 * t3, true);
        map.put("m", sunMeanAnomaly);
        moonMeanAnomaly = SeriesMath.toAngle(1.238e-05 * t3 + (0.0107582 * t2 + (385.81693528 * k + 201.5643)) - 5.8e-08 * t4, true);
        map.put("mDash", moonMeanAnomaly);
        moonLatitudeArgument = SeriesMath.toAngle(t4 * 1.1e-08 + (390.67050284 * k + 160.7108 - 0.0016118 * t2 - 2.27e-06 * t3), true);
        map.put("f", moonLatitudeArgument);
        // Unlike every other angle here, this one decreases as k grows.
        meanLongitude = SeriesMath.toAngle(t3 * 2.15e-06 + (0.0020672 * t2 + (124.7746 - 1.56375588 * k)), true);
        map.put("lambda", meanLongitude);
        // The only planetary argument with a t term, a t squared correction of -0.009173.
        planetaryArgument1 = SeriesMath.toAngle(0.107408 * k + 299.77 - t2 * 0.009173, true);
        map.put("a1", planetaryArgument1);
        planetaryArgument2 = SeriesMath.toAngle(0.016321 * k + 251.88, true);
        map.put("a2", planetaryArgument2);
        planetaryArgument3 = SeriesMath.toAngle(26.651886 * k + 251.83, true);
        map.put("a3", planetaryArgument3);
        planetaryArgument4 = SeriesMath.toAngle(36.412478 * k + 349.42, true);
        map.put("a4", planetaryArgument4);
        planetaryArgument5 = SeriesMath.toAngle(18.206239 * k + 84.66, true);
        map.put("a5", planetaryArgument5);
        planetaryArgument6 = SeriesMath.toAngle(53.303771 * k + 141.74, true);
        map.put("a6", planetaryArgument6);
        planetaryArgument7 = SeriesMath.toAngle(2.453732 * k + 207.14, true);
        map.put("a7", planetaryArgument7);
        planetaryArgument8 = SeriesMath.toAngle(7.30686 * k + 154.84, true);
        map.put("a8", planetaryArgument8);
        planetaryArgument9 = SeriesMath.toAngle(27.261239 * k + 34.52, true);
        map.put("a9", planetaryArgument9);
        planetaryArgument10 = SeriesMath.toAngle(0.121824 * k + 207.19, true);
        map.put("a10", planetaryArgument10);
        planetaryArgument11 = SeriesMath.toAngle(1.844379 * k + 291.34, true);
        map.put("a11", planetaryArgument11);
        planetaryArgument12 = SeriesMath.toAngle(24.198154 * k + 161.72, true);
        map.put("a12", planetaryArgument12);
        planetaryArgument13 = SeriesMath.toAngle(25.513099 * k + 239.56, true);
        map.put("a13", planetaryArgument13);
        planetaryArgument14 = SeriesMath.toAngle(k * 3.592518 + 331.55, true);
        map.put("a14", planetaryArgument14);
    }


}
