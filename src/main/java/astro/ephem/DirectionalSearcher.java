/*
 * Wraps one transit searcher chosen by direction and forwards both searchBracket and maxStep to it
 * unchanged.
 */
package astro.ephem;

import ephemeris.CelestialBody;
import time.JulianDate;

public final class DirectionalSearcher extends IntervalSearcher {

    public final IntervalSearcher delegate;

    public DirectionalSearcher(final CelestialBody item, final Direction direction) {
        // ANY, and also a null direction, builds a CombinedSearcher over an eastward and a
        // westward searcher for the same body.
        delegate = ((direction == Direction.EAST)
            ? new EastwardSearcher(item)
            : ((direction == Direction.WEST)
            ? new WestwardSearcher(item) :
            new CombinedSearcher(new EastwardSearcher(item),
                new WestwardSearcher(item))));
    }

    @Override
    public final SearchOutput searchBracket(final JulianDate start,
                                            final JulianDate end) {
        return delegate.searchBracket(start, end);
    }

    @Override
    public final double maxStep() {
        return delegate.maxStep();
    }
}
