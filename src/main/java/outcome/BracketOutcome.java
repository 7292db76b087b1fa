package outcome;

import astro.ephem.StatusResult;

/**
 * A search result built from a status and a payload, as the set and moon-phase searchers return it.
 */
public class BracketOutcome extends StatusResult {
    public BracketOutcome(final Object status, final Object value) {
        // Passes status and value straight to StatusResult; this class adds no state of its own.
        super(status, value);
    }
}
