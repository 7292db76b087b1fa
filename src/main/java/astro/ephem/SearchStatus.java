package astro.ephem;

/**
 * Outcome of a search.
 */
public enum SearchStatus {

    /** Search did not yield a result. */
    UNSUCCESSFUL,

    /** Search found a usable result. */
    SUCCESSFUL

}
