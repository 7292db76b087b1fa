/*
 * Supplies one body's position for a given Julian day.
 */
package ephemeris;

import app.geo.GeographicPoint;

public interface BodyPositionSource {
    GeographicPoint position(double julianDay);
}
