package sparse;

/**
 * Compile support of the LoaderManagerImpl copy: the int-keyed array fields it reads.
 */
public final class IntSparseArray<T> {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int size;
}
