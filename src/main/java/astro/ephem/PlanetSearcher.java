/*
 * Builds an OrbitSearchModel, for Mercury or Venus only, from the body's ORBIT_DATA entry and its
 * own perturbation term. The model is exposed through getModel, and each found time is wrapped as
 * a superior conjunction result.
 */
package astro.ephem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import app.util.AnglePair;
import ephemeris.CelestialBody;
import app.geo.Angle;
import time.JulianDate;

/**
 * Date/time searcher for conjunction events of Mercury and Venus.
 */
public final class PlanetSearcher extends ModelSearcher {

    /**
     * A fixed table with exactly two keys; because it is wrapped in unmodifiableMap, calls to put
     * on it throw.
     */
    public static final Map<CelestialBody, OrbitParameters> ORBIT_DATA =
            Collections.unmodifiableMap(new HashMap<CelestialBody, OrbitParameters>() {{
                put(CelestialBody.MERCURY, new OrbitParameters(
                        2451554.0840,
                        115.8774771,
                        6.4822,
                        114.2088742
                ));
                put(CelestialBody.VENUS, new OrbitParameters(
                        2451704.74600,
                        583.921361,
                        154.9745,
                        215.513058
                ));
            }});

    public final OrbitSearchModel model;

    public PlanetSearcher(CelestialBody body) {

        // Any other body is rejected before a model is built, so every constructed instance has a
        // model.
        if (!ORBIT_DATA.containsKey(body)) {
            throw new SearchException(
                    String.format("Searcher cannot be used for item %s", body)
            );
        }

        // Get data relevant to the body under consideration
        OrbitParameters data = ORBIT_DATA.get(body);

        // These branches must track the keys of ORBIT_DATA: a body added to the table without a
        // branch here still throws.
        OrbitSearchModel.PerturbationTerm perturbation;
        if (body == CelestialBody.MERCURY) {
            perturbation = new MercuryPerturbationC(this);
        } else if (body == CelestialBody.VENUS) {
            perturbation = new VenusPerturbationB(this);
        } else {
            throw new SearchException(
                    String.format("Searcher cannot be used for item %s", body)
            );
        }

        // Both angle values are passed with the flag true, as the perturbation terms do for their
        // own angles.
        model = new OrbitSearchModel(
                data.offset,
                data.rate,
                new Angle(data.meanAngle, true),
                new Angle(data.orbitalElements, true),
                perturbation
        );
    }


    /**
     * Every result carries ConjunctionType.SUPERIOR together with the given time.
     */
    @Override
    public final AnglePair buildResult(JulianDate time, Angle angle, double values) {
        return new AnglePair(time, new InnerPlanetConjunctionData(
                ConjunctionType.SUPERIOR
        ));
    }

    @Override
    public final OrbitSearchModel getModel() {
        return model;
    }

}
