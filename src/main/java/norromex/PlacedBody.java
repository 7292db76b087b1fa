/*
 * A projected circle tied to a celestial body and its distance, comparable with other placed
 * bodies.
 */
package norromex;

import bodies.CelestialBody;

public interface PlacedBody extends ProjectedPoint, Comparable<PlacedBody> {
    double getDistance();

    CelestialBody getBody();
}
