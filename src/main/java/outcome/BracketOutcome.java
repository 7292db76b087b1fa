package outcome;

import x1.SearchResult;

/**
 * A search result built from a status and a payload (the name the bracket searchers use).
 */
public class BracketOutcome extends SearchResult<Object, Object> {
    public BracketOutcome(final Object status, final Object value) {
        super(status, value);
    }
}
