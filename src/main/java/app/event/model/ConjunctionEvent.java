/*
 * Wraps a conjunction type as event extra data. The constructor builds a details map tagged with
 * DATA_TYPE INNER_PLANET_CONJUNCTION and holding the type under CONJUNCTION_TYPE, hands it to
 * EventExtraData, and keeps the type for getConjunctionType.
 */
package app.event.model;

import phenomena.ConjunctionProvider;
import phenomena.ConjunctionType;

import java.util.HashMap;

public final class ConjunctionEvent extends EventExtraData implements ConjunctionProvider {
    public final ConjunctionType conjunction;

    public ConjunctionEvent(ConjunctionType conjunction) {
        super(createDetails(conjunction), 0);
        this.conjunction = conjunction;
    }

    private static HashMap createDetails(ConjunctionType conjunction) {
        HashMap details = new HashMap();
        details.put("DATA_TYPE", "INNER_PLANET_CONJUNCTION");
        details.put("CONJUNCTION_TYPE", conjunction);
        return details;
    }

    @Override
    public ConjunctionType getConjunctionType() {
        return conjunction;
    }
}
