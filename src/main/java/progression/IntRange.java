/*
 * An inclusive range with step 1, so the parent constructor never trims last. The range is empty
 * when first > last, and every empty range is equal to every other and hashes to -1.
 */
package progression;

public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0);
    }

    @Override public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }

        // Empty ranges match regardless of their bounds, for example 5..1 equals 3..0, in line
        // with the shared hash of -1.
        if (isEmpty() && ((IntRange)obj).isEmpty()) {
            return true;
        }

        return first == ((IntRange)obj).first && last == ((IntRange)obj).last;
    }

    @Override public final int hashCode() {
        // For example 2..5 hashes to 2 * 31 + 5 = 67.
        return isEmpty() ? -1 : (first * 31 + last);
    }

    public final boolean isEmpty() {
        return first > last;
    }

    @Override public final String toString() {
        return first + ".." + last;
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
