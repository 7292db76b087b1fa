package norromex;

import bodies.CelestialBody;

/**
 * Where each body was placed on the wheel, for hit tests and for turning glyphs to the Sun.
 */
public interface Layout {
    /**
     * Gives the placement recorded for this body on the wheel.
     */
    PlacedBody findPlanet(CelestialBody celestialBody);
}
