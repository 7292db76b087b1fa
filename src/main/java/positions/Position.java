package positions;

import app.event.model.StateVector;
import app.geo.DefaultEllipsoid;
import app.geo.Triad;
import distance.DistanceQuantity;
import measure.Angle;
import measure.Vector;

/**
 * A geographic location: longitude (getVelocity), latitude (getPosition) and height above the
 * ellipsoid (getMass).
 */
public interface Position {
    Angle getVelocity();

    Angle getPosition();

    DistanceQuantity getMass();

    /**
     * The geocentric Cartesian position in kilometres.
     */
    default Vector toVector() {
        Triad point = DefaultEllipsoid.INSTANCE.toCartesian(StateVector.toInternal(this));
        return new Vector(point.x.inKilometres(), point.y.inKilometres(), point.z.inKilometres());
    }
}
