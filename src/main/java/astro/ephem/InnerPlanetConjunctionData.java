/*
 * Bundles a conjunction type both as a public field and as an entry in a keyed map handed to the
 * superclass constructor; both are set from the same constructor argument.
 */
package astro.ephem;

import java.util.HashMap;
import map.lifecycle.Matrix4x4;

/**
 * Contains the data for a conjunction event of an inner planet.
 */
public final class InnerPlanetConjunctionData extends Matrix4x4 {

    public final ConjunctionType conjunctionType;

    public InnerPlanetConjunctionData(final ConjunctionType conjunctionType) {
        super(createData(conjunctionType));
        this.conjunctionType = conjunctionType;
    }

    /**
     * The DATA_TYPE tag differs from the one InnerPlanetMaxElongationData writes, so the two
     * record kinds stay distinct in map form.
     */
    private static HashMap<String, Object> createData(final ConjunctionType conjunctionType) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("DATA_TYPE", "INNER_PLANET_CONJUNCTION");
        map.put("CONJUNCTION_TYPE", conjunctionType);
        return map;
    }

}
