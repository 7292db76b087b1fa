/*
 * Walks a progression by adding step until next equals last. This needs last to lie a whole number
 * of steps from first, which IntProgression ensures.
 */
package progression;

import java.util.NoSuchElementException;

import iterators.AbstractIntIterator;

public final class IntProgressionIterator extends AbstractIntIterator {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        super();

        this.step = step;
        this.last = last;

        boolean hasNext;
        if (step > 0) {
            hasNext = first <= last;
        } else {
            hasNext = first >= last;
        }

        this.hasNext = hasNext;
        // An empty progression starts next at last, so nextInt takes the equality branch and
        // throws.
        next = !hasNext ? last : first;
    }

    @Override public final boolean hasNext() {
        return hasNext;
    }

    @Override public final int nextInt() {
        int value = next;

        // Reaching last clears hasNext instead of adding step, so no value past last is computed
        // and no overflow occurs even when last is Integer.MAX_VALUE.
        if (value == last) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next = step + value;
        }

        return value;
    }
}
