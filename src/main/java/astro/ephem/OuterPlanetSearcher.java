/*
 * Builds an OrbitSearchModel for one of five outer planets from a fixed parameter table and a
 * planet-specific correction term, and exposes it through getModel for the ModelSearcher base. The
 * model is created once in the constructor and held in a public final field. Any body outside the
 * table throws SearchException.
 */
package astro.ephem;

import app.geo.Angle;
import ephemeris.CelestialBody;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Searcher for the outer planets Mars, Jupiter, Saturn, Uranus and Neptune, based on a mean orbit model with periodic
 * correction terms.
 */
@SuppressWarnings({"java:S101", "unused", "SpellCheckingInspection", "java:S109", "java:S107", "java:S1945", "SameParameterValue", "java:S117", "java:S3776"})
public final class OuterPlanetSearcher extends ModelSearcher {

    // Unmodifiable table keyed by body; each entry's four numbers reach OrbitSearchModel in order,
    // as offset, rate, and two values wrapped as Angles with the flag true.
    public static final Map<CelestialBody, OrbitParameters> orbitalElements = Collections.unmodifiableMap(new HashMap<CelestialBody, OrbitParameters>() {
        {
            put(CelestialBody.MARS, new OrbitParameters(2452097.382, 779.936104, 181.9573, 48.705244));
            put(CelestialBody.JUPITER, new OrbitParameters(2451870.628, 398.884046, 318.4681, 33.140229));
            put(CelestialBody.SATURN, new OrbitParameters(2451870.170, 378.091904, 318.0172, 12.647487));
            put(CelestialBody.URANUS, new OrbitParameters(2451764.317, 369.656035, 213.6884, 4.333093));
            put(CelestialBody.NEPTUNE, new OrbitParameters(2451753.122, 367.486703, 202.6544, 2.194998));
        }
    });

    public final OrbitSearchModel function;

    public OuterPlanetSearcher(final CelestialBody item) {
        super();
        // Rejecting unknown bodies here, before the lookup, means get below never returns null.
        if (!orbitalElements.containsKey(item)) {
            throw new SearchException(String.format("Searcher cannot be used for item %s", item));
        }
        final var parameters = orbitalElements.get(item);
        OrbitSearchModel.PerturbationTerm perturbation;
        // Each planet gets its own correction term, built with a reference to this searcher; the
        // chain covers the same five bodies as the table.
        if (item == CelestialBody.MARS) {
            perturbation = new MarsFunction(this);
        } else if (item == CelestialBody.JUPITER) {
            perturbation = new JupiterOppositionTerm(this);
        } else if (item == CelestialBody.SATURN) {
            perturbation = new SaturnOppositionTerm(this);
        } else if (item == CelestialBody.URANUS) {
            perturbation = new UranusOppositionTerm(this);
        } else if (item == CelestialBody.NEPTUNE) {
            perturbation = new NeptuneOppositionTerm(this);
        } else {
            throw new SearchException(String.format("Searcher cannot be used for item %s", item));
        }
        this.function = new OrbitSearchModel(parameters.offset, parameters.rate, new Angle(parameters.meanAngle, true), new Angle(parameters.orbitalElements, true), perturbation);
    }

    @Override
    public final OrbitSearchModel getModel() {
        return function;
    }
}
