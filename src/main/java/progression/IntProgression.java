/*
 * Stores an arithmetic int progression from first toward last by step. The constructor trims last
 * down to the final element actually reached, so iteration can stop on equality. Each call to
 * iterator creates a fresh IntProgressionIterator over the three fields.
 */
package progression;

import java.util.Iterator;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        super();

        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }

        // The negative branch negates step, which would overflow for MIN_VALUE.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }

        this.first = first;
        int n = 0;

        // Only non-empty progressions are trimmed; an empty one keeps last as given.
        if (step > 0) {
            if (first < last) {
                int l0 = last % step;
                if (l0 < 0) {
                    l0 += step;
                }
                int r0 = first % step;
                if (r0 < 0) {
                    r0 += step;
                }
                // Java's % can be negative, so each remainder is shifted into 0..step-1. For
                // example 1, 10 by 4 gives l0 2, r0 1 and n 1, so last becomes 9 and the elements
                // are 1, 5, 9.
                n = (l0 - r0) % step;
                if (n < 0) {
                    n += step;
                }
                last -= n;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (first > last) {
                int l1 = -step;
                int r1 = first % l1;
                if (r1 < 0) {
                    r1 += l1;
                }
                int r2 = last % l1;
                if (r2 < 0) {
                    r2 += l1;
                }
                // For example 10, 0 by -4 gives r1 2, r2 0 and n 2, so last becomes 2 and the
                // elements are 10, 6, 2.
                n = (r1 - r2) % l1;
                if (n < 0) {
                    n += l1;
                }
                last += n;
            }
        }

        this.last = last;
        this.step = step;
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
