package app.geo;

public final class ProjectedPoint extends Orbit {

    /**
     * Arguments are passed to Orbit in order.
     */
    public ProjectedPoint(Angle x, Angle y, Distance z) {
        super(x, y, z);
    }

    public ProjectedPoint(Distance origin, Distance x, Distance y) {
        super(origin, x, y);
    }

}
