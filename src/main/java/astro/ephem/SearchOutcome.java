/*
 * A StatusResult tagged with an integer kind; the one-argument form makes an UNSUCCESSFUL outcome
 * with no value.
 */
package astro.ephem;

import app.util.AnglePair;

public final class SearchOutcome extends StatusResult {

    public final int kind;

    public SearchOutcome(final int kind) {
        this(kind, SearchStatus.UNSUCCESSFUL, null);
    }

    public SearchOutcome(final int kind,
                         final SearchStatus status, final AnglePair value) {
        super(status, value);
        this.kind = kind;
    }
}
