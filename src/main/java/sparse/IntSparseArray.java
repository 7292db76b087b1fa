package sparse;

/**
 * An int-keyed array: the keys, the values and the number in use, as LoaderManagerImpl reads them.
 */
public final class IntSparseArray<T> {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    /**
     * Only the first size entries of keys and values are in use.
     */
    public int size;
}
