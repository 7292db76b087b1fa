package app.viewmodel;

/**
 * Mutable version of a {@link CreationExtras}
 */
@SuppressWarnings("PMD.UseConcurrentHashMap")
public final class MutableCreationExtras extends CreationExtras {

    /**
     * Constructs a new instance of empty extras
     */
    public MutableCreationExtras() {
        // Delegates with the shared empty extras, so a new instance starts with no entries.
        this(CreationExtras.Empty.INSTANCE);
    }

    /**
     * Constructs a new instance of this class based on extras from `initialExtras`.
     *
     * @param initialExtras - initial creation extras
     */
    public MutableCreationExtras(final CreationExtras initialExtras) {
        super();
        // Copies the entries of the initial extras into this map; later puts here leave the
        // initial extras unchanged.
        this.map.putAll(initialExtras.map);
    }
}
