package astro.ephem;

/**
 * Exception thrown when a searcher cannot be used for a celestial body or
 * the ephemeris fails during a search.
 */
public final class SearchException extends RuntimeException {

    /**
     * The message is passed through unchanged, and there is no cause argument.
     */
    public SearchException(String message) {
        super(message);
    }
}
