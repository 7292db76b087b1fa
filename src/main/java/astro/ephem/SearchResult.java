package astro.ephem;

/**
 * Result of a search: first is the SearchStatus, second the payload (a pair of the event time
 * and its data) or null.
 */
public class SearchResult<A, B> implements SearchOutput {
    public final A first;
    public final B second;

    /**
     * Neither value is checked; the searchers pass null as second on failure.
     */
    public SearchResult(final A first, final B second) {
        this.first = first;
        this.second = second;
    }
}
