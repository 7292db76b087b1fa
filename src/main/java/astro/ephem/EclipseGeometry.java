/*
 * Computes three quantities in one constructor pass, each a sum of periodic sine or cosine terms
 * in the lunar element angles, several weighted by the eccentricity. The integer type selects only
 * the two leading coefficients; every other term is fixed. Nothing is kept besides the three final
 * fields, so an instance is unchanged once built.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.geo.Angle;

/**
 * Eclipse-geometry quantities computed from the periodic terms of the lunar
 * orbit elements.
 */
public final class EclipseGeometry {

    public final double nodeAngle;
    public final double xi;
    public final double deltaX;

    public EclipseGeometry(int type, LunarElements orbit) {
        double e = orbit.eccentricity;
        Angle m = orbit.moonMeanAnomaly;
        Angle sm = orbit.sunMeanAnomaly;
        Angle qu = orbit.moonLatitudeArgument;
        Angle rho = orbit.meanLongitude;

        // The latitude argument is shifted by 0.02665 times the sine of the mean longitude, and
        // every later term built from q, including xi, uses this shifted angle rather than qu.
        Angle q = qu.minus(new Angle(rho.sin() * 0.02665, true));
        Angle omega = orbit.planetaryArgument1;

        double m_rad = m.radians;
        double q_rad = q.radians;
        double sm_rad = sm.radians;
        // the two leading coefficients depend on the type
        double[] coeffs;
        // Any type other than 1, including 0 or negative values, takes the second coefficient
        // pair.
        if (type == 1) {
            coeffs = new double[]{0.4075, 0.1721};
        } else {
            coeffs = new double[]{0.4065, 0.1727};
        }
        double f1 = -coeffs[0] * m.sin();
        double i1 = SeriesMath.angleTerm(sm, coeffs[1] * e, f1);
        double m2 = m_rad * 2.0;
        double e1 = SeriesMath.eccentricTerm(m2, 0.0161, i1);
        double q2 = q_rad * 2.0;
        double f2 = e1 - Math.sin(q2) * 0.0097;
        // Reused in f3 as the weight of the sin(m + sm) term.
        double diffCoeff = e * 0.0073;
        double diff = m_rad - sm_rad;
        double e2 = SeriesMath.eccentricTerm(diff, diffCoeff, f2);
        double sum = m_rad + sm_rad;
        double p = SeriesMath.periodicTerm(m_rad, q2, 0.0023,
                e2 - Math.sin(sum) * (0.005 * e));
        double sm2 = 2.0 * sm_rad;
        double I = SeriesMath.angleTerm(omega, 0.0003,
                SeriesMath.subtractSinOfSum(sm_rad, q2, e * 0.0003,
                        SeriesMath.sumTerm(m2, sm_rad, e * 0.0006,
                                SeriesMath.sumTerm(m_rad, q2, 0.0012,
                                        SeriesMath.eccentricTerm(sm2, e * 0.0021, p)))
                                - Math.sin(m_rad * 3.0) * 0.0004));
        final double defaultSquare = e * 0.0002;

        nodeAngle = SeriesMath.periodicTerm(m2, sm_rad, defaultSquare,
                SeriesMath.periodicTerm(sm_rad, q2, defaultSquare, I))
                - rho.sin() * 0.0002;

        double f3 = SeriesMath.eccentricTerm(q2, 0.0118,
                SeriesMath.eccentricTerm(diff, e * 0.0067,
                        SeriesMath.eccentricTerm(m2, 0.0116,
                                SeriesMath.eccentricTerm(sm2, e * 0.0024, sm.sin() * (0.207 * e)))
                                - m.sin() * 0.0392)
                        - Math.sin(sum) * diffCoeff);

        // L1 starts at 5.2207 and gathers cosine terms of sm, 2·sm, m, m + sm and m − sm; it is
        // then passed with q to angleTerm to form xi.
        double L1 = 5.2207 - sm.cos() * (e * 0.0048);
        L1 = Math.cos(sm2) * (0.002 * e) + L1 - m.cos() * 0.3299
                - Math.cos(sum) * (0.006 * e);
        L1 = Math.cos(diff) * (0.0041 * e) + L1;

        xi = (1.0 - Math.abs(q.cos()) * 0.0048) *
                SeriesMath.angleTerm(q, L1, f3 * q.cos());

        double P_inv_base = SeriesMath.cosineTerm(sm, e * 0.0046, 0.0059)
                - m.cos() * 0.0182;
        // deltaX uses only cosine terms, of sm, m, 2m and m + sm, so unlike nodeAngle it does not
        // depend on the type.
        deltaX = Math.cos(m2) * 0.0004 + P_inv_base - Math.cos(sum) * 0.0005;
    }
}
