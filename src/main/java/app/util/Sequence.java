package app.util;

import java.util.Iterator;

/**
 * A lazily evaluated run of values, read once through its iterator.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}
