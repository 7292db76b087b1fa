/*
 * Converts between GeographicPoint and ProjectedPoint by rotating spherical coordinates through
 * the angle meridian. The two directions apply the rotation terms with opposite signs, and each
 * normalizes its atan2 result. Both carry the frame distance across unchanged.
 */
package app.geo;

import app.util.Helpers;

public final class CoordinateTransform
{
    public static ProjectedPoint toProjected(GeographicPoint point, Angle meridian)
    {
        Angle latitude = point.origin;
        Angle longitude = point.direction;
        double theta = Math.asin(longitude.sin() * meridian.cos()
                + longitude.cos() * meridian.sin() * latitude.sin());
        // Normalizing moves the atan2 output from (-π, π] into [0, 2π).
        Angle angle = Angle.atan2(Helpers.atanNumerator(meridian, longitude.tan(),
                meridian.cos() * latitude.sin()), latitude.cos()).normalize();
        return new ProjectedPoint(angle, new Angle(theta, false), point.frame);
    }

    public static GeographicPoint toGeographic(ProjectedPoint point, Angle meridian)
    {
        Angle angle = point.origin;
        Angle theta = point.direction;
        double latitude = Math.asin(theta.sin() * meridian.cos()
                - theta.cos() * meridian.sin() * angle.sin());
        Angle longitude = Angle.atan2(angle.sin() * meridian.cos()
                + theta.tan() * meridian.sin(), angle.cos()).normalize();
        return new GeographicPoint(longitude, new Angle(latitude, false), point.frame);
    }
}
