package app.data;

/**
 * Hands the widget settings store to the widget updaters; kind is always 6.
 */
public final class DataHolder {
    public final int kind;
    public final Object settings;

    /**
     * The kind is stored unchecked; any int is accepted.
     */
    public DataHolder(int kind, Object settings) {
        this.kind = kind;
        this.settings = settings;
    }
}
