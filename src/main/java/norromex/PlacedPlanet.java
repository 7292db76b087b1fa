/*
 * A celestial body placed on screen with its centre, its radius and its distance from Earth.
 */
package norromex;

import bodies.CelestialBody;

public final class PlacedPlanet extends ScaledBody implements PlacedBody {
    public final double distance;
    public final CelestialBody body;

    public PlacedPlanet(CelestialBody body, float centerX, float centerY, float radius, double distanceEarth) {
        super(centerX, centerY, radius);
        this.body = body;
        this.distance = distanceEarth;
    }

    @Override  // norromex.PlacedBody
    public final double getDistance() {
        return this.distance;
    }

    /**
     * Orders by ascending distance, so sorting puts the nearest body first; Double.compare places
     * NaN after every number.
     */
    @Override
    public final int compareTo(PlacedBody other) {
        return Double.compare(this.distance, other.getDistance());
    }

    @Override  // norromex.PlacedBody
    public final CelestialBody getBody() {
        return this.body;
    }
}
