package astronomy;

/**
 * A pair of key and value for display.
 *
 */
public interface KeyValue {
    /**
     * The label shown for the entry.
     */
    String getKey();
    String getValue();
}
