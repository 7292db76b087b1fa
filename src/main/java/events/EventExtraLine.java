package events;

/**
 * A label and value row of an event card.
 */
public interface EventExtraLine {
    /**
     * EventValue supplies this from getName.
     */
    String getLabel();

    String getValue();
}
