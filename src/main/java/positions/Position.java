package positions;

import app.event.model.StateVector;
import app.geo.DefaultEllipsoid;
import app.geo.Triad;
import distance.DistanceQuantity;
import measure.Angle;
import measure.Vector;

/**
 * A geographic location: longitude, latitude and height above the ellipsoid.
 */
public interface Position {
    Angle getPlaceLongitude();

    Angle getPlaceLatitude();

    DistanceQuantity getPlaceHeight();

    /**
     * The geocentric Cartesian position in kilometres.
     */
    default Vector toVector() {
        // Converts through the default ellipsoid, so the height counts from that ellipsoid. Each
        // coordinate is then read in kilometres.
        Triad point = DefaultEllipsoid.INSTANCE.toCartesian(StateVector.toInternal(this));
        return new Vector(point.x.inKilometres(), point.y.inKilometres(), point.z.inKilometres());
    }
}
