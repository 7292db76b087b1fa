package events;

/** The rows of the event details (conjunction, elongation and eclipse data) that get a label. */
public enum EclipseProperty {
    /**
     * Each constant gets its text from EventLabeled.getPropertyLabel.
     */
    INNER_CONJUNCTION_TYPE,
    ELONGATION_DIRECTION,
    ELONGATION_ANGLE,
    SOLAR_ECLIPSE,
    LUNAR_ECLIPSE,
    MAXIMUM_ECLIPSE_DATE_TIME,
    ECLIPSE_TYPE,
    GAMMA,
    CENTRAL,
    MAXIMUM_MAGNITUDE,
    GENERAL_ECLIPSE_NOTE,
    PENUMBRAL_MAGNITUDE,
    UMBRAL_MAGNITUDE,
    PENUMBRAL_PHASE,
    PARTIAL_PHASE,
    TOTAL_PHASE,
    TIME_INCLUSIVE_NOTE
}
