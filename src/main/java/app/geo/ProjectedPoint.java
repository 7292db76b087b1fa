package app.geo;

public final class ProjectedPoint extends Orbit {

    // Equatorial names of the longitude and latitude (the searchers read these).
    public final Angle rightAscension;
    public final Angle declination;

    /**
     * Arguments are passed to Orbit in order.
     */
    public ProjectedPoint(Angle x, Angle y, Distance z) {
        super(x, y, z);
        this.rightAscension = origin;
        this.declination = direction;
    }

    public ProjectedPoint(Distance origin, Distance x, Distance y) {
        super(origin, x, y);
        this.rightAscension = this.origin;
        this.declination = this.direction;
    }

}
