package outcome;

import astro.ephem.StatusResult;

/**
 * A search result built from a status and a payload (the name the bracket searchers use).
 */
public class BracketOutcome extends StatusResult {
    public BracketOutcome(final Object status, final Object value) {
        super(status, value);
    }
}
