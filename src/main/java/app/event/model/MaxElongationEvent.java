/*
 * Wraps a maximum elongation angle and its direction as event extra data. It builds a details map
 * tagged INNER_PLANET_MAX_ELONGATION for EventExtraData and keeps both values as fields for the
 * MaxElongationProvider getters.
 */
package app.event.model;

import measure.Angle;
import phenomena.ElongationDirection;
import phenomena.MaxElongationProvider;

import java.util.HashMap;

public final class MaxElongationEvent extends EventExtraData implements MaxElongationProvider {
    public final Angle elongationAngle;
    public final ElongationDirection elongationDirection;

    public MaxElongationEvent(Angle elongationAngle, ElongationDirection elongationDirection) {
        super(createDetails(elongationAngle, elongationDirection), 0);
        this.elongationAngle = elongationAngle;
        this.elongationDirection = elongationDirection;
    }

    /**
     * Both values are stored even when null, under upper-case keys. Readers of the map must use
     * these exact key strings, which differ in style from the eclipse events' keys.
     */
    private static HashMap createDetails(Angle elongationAngle, ElongationDirection elongationDirection) {
        HashMap details = new HashMap();
        details.put("DATA_TYPE", "INNER_PLANET_MAX_ELONGATION");
        details.put("ELONGATION_ANGLE", elongationAngle);
        details.put("ELONGATION_DIRECTION", elongationDirection);
        return details;
    }

    @Override
    public Angle getElongationAngle() {
        return elongationAngle;
    }

    @Override
    public ElongationDirection getElongationDirection() {
        return elongationDirection;
    }
}
