/*
 * Wraps one of three conjunction searchers, chosen once at construction, and forwards every
 * bracket search and step-limit query to it unchanged. Callers therefore need not know which
 * conjunction kind is sought.
 */
package astro.ephem;

import time.JulianDate;
import ephemeris.CelestialBody;

/**
 * Searches for the inferior, the superior or either conjunction of an inner planet.
 */
public final class InnerPlanetEventSearcher extends IntervalSearcher {

    public final IntervalSearcher searcher;

    public InnerPlanetEventSearcher(final CelestialBody item, final ConjunctionType conjunctionType) {
        super();
        // INFERIOR and SUPERIOR each pick a single searcher; ANY, and also null since it matches
        // neither test, picks a CombinedSearcher holding both.
        searcher = conjunctionType == ConjunctionType.INFERIOR
                ? new InferiorConjunctionSearcher(item)
                : conjunctionType == ConjunctionType.SUPERIOR
                ? new PlanetSearcher(item)
                : new CombinedSearcher(new InferiorConjunctionSearcher(item), new PlanetSearcher(item));
    }

    @Override
    public final SearchOutput searchBracket(final JulianDate start, final JulianDate end) {
        return this.searcher.searchBracket(start, end);
    }

    @Override
    public final double maxStep() {
        return this.searcher.maxStep();
    }
}
