package iterators;

import java.util.Iterator;

/**
 * Iterator over primitive ints: next() boxes the value of nextInt().
 */
public abstract class AbstractIntIterator implements Iterator<Integer> {
    @Override
    public final Integer next() {
        // Boxes the int on every call; nextInt avoids the boxing.
        return nextInt();
    }

    public abstract int nextInt();
}
