/*
 * Builds the periodic-term model for inferior conjunctions of Mercury and Venus. The constructor
 * looks up the body's four orbital numbers in ELEMENTS and pairs them with that body's polynomial
 * PerturbationTerm. From these it creates one OrbitSearchModel, which the ModelSearcher base reads
 * through getModel.
 */
package astro.ephem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import app.util.AnglePair;
import ephemeris.CelestialBody;
import app.geo.Angle;
import time.JulianDate;

public final class InferiorConjunctionSearcher extends ModelSearcher {

    /**
     * A read-only map built once. MERCURY and VENUS are its only keys, so any other body fails in
     * the constructor.
     */
    public static final Map<CelestialBody, OrbitParameters> ELEMENTS = Collections.unmodifiableMap(new HashMap<CelestialBody, OrbitParameters>() {{
        put(CelestialBody.MERCURY, new OrbitParameters(2451612.023, 115.8774771, 63.5867, 114.2088742));
        put(CelestialBody.VENUS, new OrbitParameters(2451996.706, 583.921361, 82.7311, 215.513058));
    }});

    public final OrbitSearchModel model;

    public InferiorConjunctionSearcher(final CelestialBody item) {
        if (!ELEMENTS.containsKey(item)) {
            throw new SearchException(
                String.format("Searcher cannot be used for item %s", item));
        }
        final OrbitParameters elements = ELEMENTS.get(item);
        final OrbitSearchModel.PerturbationTerm params;
        if (item == CelestialBody.MERCURY) {
            params = new MercuryPolynomialModel(this);
        } else if (item == CelestialBody.VENUS) {
            params = new VenusPolynomialModel(this);
        } else {
            throw new SearchException(
                String.format("Searcher cannot be used for item %s", item));
        }
        // The third and fourth numbers become Angles with the true flag; the first two are passed
        // as plain doubles.
        model = new OrbitSearchModel(elements.offset, elements.rate,
            new Angle(elements.meanAngle, true), new Angle(elements.orbitalElements, true), params);
    }

    @Override
    public final OrbitSearchModel getModel() {
        return model;
    }

    @Override
    public final AnglePair buildResult(final JulianDate instant,
                                       final Angle latitudeArgument, final double moonCorrection) {
        return new AnglePair(instant,
            new InnerPlanetConjunctionData(ConjunctionType.INFERIOR));
    }
}
