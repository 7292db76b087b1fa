package loaders;

/**
 * The loader-info members AsyncLoader reads when it hands a result over: the value slot, NOT_SET
 * while no result waits, and the runnable that posts it.
 */
public final class LoaderRegistry {
    /**
     * A unique sentinel compared by identity, so null can still be a real result.
     */
    public static final Object NOT_SET = new Object();

    public abstract static class Entry {
        public final Object lock = new Object();
        /**
         * Volatile, so a value set on one thread is seen by the thread that posts it.
         */
        public volatile Object value = NOT_SET;
        public Runnable reattachRunnable;

        public abstract void deliverResult(Object data);
    }
}
