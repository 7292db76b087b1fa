package eventapi;

/**
 * A named value shown on an event card.
 */
public interface EventValue extends events.EventExtraLine {
    String getName();

    String getValue();

    /**
     * A value's card label is its name.
     */
    @Override
    default String getLabel() {
        return getName();
    }
}
