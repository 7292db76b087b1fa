/*
 * Base for eclipse results that keeps the instant and gamma as fields and also hands them, merged
 * with params, to Matrix4x4 through a SolarEclipseParams map.
 */
package astro.ephem;

import java.util.HashMap;
import map.lifecycle.Matrix4x4;
import time.JulianDate;

public abstract class EclipseBase extends Matrix4x4 {

    public final JulianDate time;
    public final double gamma;

    public EclipseBase(final double gamma, final JulianDate time,
                       final HashMap<String, Object> params) {
        super(new SolarEclipseParams(gamma, time, params));
        this.time = time;
        this.gamma = gamma;
    }
}
