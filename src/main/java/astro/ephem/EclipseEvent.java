package astro.ephem;

import time.JulianDate;

/**
 * Eclipse event with its type, centrality and magnitude.
 *
 * @see SolarEclipseKind
 */
public final class EclipseEvent extends EclipseBase {

    public final SolarEclipseKind type;
    public final boolean central;
    /**
     * A boxed Double, so the magnitude may be null.
     */
    public final Double magnitude;

    public EclipseEvent(SolarEclipseKind type,
                        boolean central,
                        Double magnitude,
                        JulianDate t1,
                        double gamma) {
        // The model is built from the same type, centrality and magnitude before the fields are
        // assigned.
        super(gamma, t1, new SolarEclipseParams(type, central, magnitude));
        this.type = type;
        this.central = central;
        this.magnitude = magnitude;
    }
}
