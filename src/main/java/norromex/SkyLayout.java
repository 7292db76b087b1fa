/*
 * Holds the result of one layout pass: the sorted bodies, an index by body id, the touch-area flag
 * and the glyph margin radius.
 */
package norromex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bodies.CelestialBody;

public final class SkyLayout implements Layout {
    public final List<PlacedBody> planets;
    public final Map<String, PlacedBody> planetsById;
    public final boolean maximiseTouchArea;
    public final float radius;

    public SkyLayout(ArrayList<PlacedBody> planets, boolean maximiseTouchArea, float radius) {
        this.planets = Collections.unmodifiableList(planets);
        this.maximiseTouchArea = maximiseTouchArea;
        this.radius = radius;
        Map<String, PlacedBody> planetsById = new HashMap<>();
        for (final PlacedBody planet : planets) {
            // If two bodies share an id, the later one wins in the index.
            planetsById.put(planet.getBody().getId(), planet);
        }
        this.planetsById = Collections.unmodifiableMap(planetsById);
    }

    @Override
    public PlacedBody findPlanet(CelestialBody celestialBody) {
        // Returns null when the body wasn't laid out.
        return planetsById.get(celestialBody.getId());
    }
}
