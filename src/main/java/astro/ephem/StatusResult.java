package astro.ephem;

/**
 * A search result built from a status and a payload.
 */
public class StatusResult extends SearchResult<Object, Object> {
    /**
     * Status and value are untyped; the searchers pass a SearchStatus and an AnglePair or null.
     */
    public StatusResult(final Object status, final Object value) {
        super(status, value);
    }
}
