/*
 * Builds one fixed orbit model per supported body at construction and hands it to the inherited
 * model search, which steps the cycle index to the first modelled date in each window. Only bodies
 * in the parameter table are accepted. For each hit, buildResult runs the model angle and
 * centuries through the subclass's adjuster and wraps the result, with a new direction object from
 * createInterpolator, in an elongation payload.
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
 * Model-based transit searcher for inner planets.
 * <p>
 * The search model gives an approximate instant of transit. A
 * model-specific {@link Adjuster} then corrects the reported angle
 * and the result is wrapped into an
 * {@link InnerPlanetMaxElongationData} payload.
 */
public abstract class TransitSearcher extends ModelSearcher {

    /**
     * Adjusts the model angle for the given Julian centuries.
     */
    public interface Adjuster {
        Angle adjust(Angle raw_angle, double centuries);
    }

    /**
     * Epoch offset, cycle length in days, mean angle and per-cycle angle step for each body; the
     * map is unmodifiable, so no body can be added at run time.
     */
    public static final Map<CelestialBody, OrbitParameters>
            parameters =
            Collections.unmodifiableMap(
                    new HashMap<CelestialBody, OrbitParameters>() {
                        {
                            put(CelestialBody.MERCURY,
                                    new OrbitParameters(2451612.023,
                                            115.8774771,
                                            63.5867,
                                            114.2088742)
                            );
                            put(CelestialBody.VENUS,
                                    new OrbitParameters(2451996.706,
                                            583.921361,
                                            82.7311,
                                            215.513058)
                            );
                        }
                    }
            );

    public final OrbitSearchModel model;
    public final Adjuster adjustor;

    /**
     * The table check runs before any field is set, so an unsupported body throws SearchException
     * before createParams or createAdjuster is called.
     */
    public TransitSearcher(CelestialBody item) {
        if (!parameters.containsKey(item)) {
            throw new SearchException(
                    String.format("Searcher cannot be used for item %s", item));

        }

        OrbitParameters ele = parameters.get(item);
        OrbitSearchModel.PerturbationTerm params = createParams(item);

        model =
                new OrbitSearchModel(ele.offset,
                        ele.rate,
                        new Angle(ele.meanAngle, true),
                        new Angle(ele.orbitalElements, true),
                        params);
        adjustor = createAdjuster(item);
    }

    public abstract OrbitSearchModel.PerturbationTerm createParams(CelestialBody item);

    public abstract Adjuster createAdjuster(CelestialBody item);

    public abstract Direction createInterpolator();

    @Override
    public final OrbitSearchModel getModel() {
        return model;
    }

    @Override
    public final AnglePair buildResult(JulianDate time,
                                       Angle angle,
                                       double centuries) {
        // The raw angle is the mean angle plus the candidate index times the per-cycle step,
        // normalized; centuries are counted from the model offset.
        angle = adjustor.adjust(angle, centuries);
        Direction dir = createInterpolator();
        return new AnglePair(time, new InnerPlanetMaxElongationData(angle, dir));
    }
}
