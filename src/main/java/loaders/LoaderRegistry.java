package loaders;

/**
 * Compile support of the AsyncLoader copy: the loader-info members it reads when it hands a result
 * over (the library's LiveData value slot and its posting runnable).
 */
public final class LoaderRegistry {
    public static final Object NOT_SET = new Object();

    public abstract static class Entry {
        public final Object lock = new Object();
        public volatile Object value = NOT_SET;
        public Runnable reattachRunnable;

        public abstract void deliverResult(Object data);
    }
}
