/*
 * Shares one ellipsoid with a 6378.14 km semi-major axis and a 6356.8 km semi-minor axis, giving a
 * flattening of about 0.003346.
 */
package app.geo;

public final class DefaultEllipsoid extends Ellipsoid {

    public static final DefaultEllipsoid INSTANCE = new DefaultEllipsoid();

    public DefaultEllipsoid() {
        super(new Distance(6378.14d, Distance.Unit.KILOMETRES), new Distance(6356.8d, Distance.Unit.KILOMETRES));
    }

}
