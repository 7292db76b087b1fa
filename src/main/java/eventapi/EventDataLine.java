package eventapi;

/**
 * A line of event data that may be flagged (shown with a note).
 */
public interface EventDataLine extends EventValue, app.info.EventDataLine {
    boolean isFlagged();

    /**
     * The note shows exactly when the line is flagged.
     */
    @Override
    default boolean hasNote() {
        return isFlagged();
    }
}
