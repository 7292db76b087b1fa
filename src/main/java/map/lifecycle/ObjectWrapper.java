package map.lifecycle;

/**
 * Wraps an object of this process in an IObjectWrapper binder, for the remote map delegate.
 */
public final class ObjectWrapper<T> extends IObjectWrapper.IObjectWrapperStub {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns the object a wrapper of this process holds, or null for a null wrapper.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        // Any other IObjectWrapper is rejected with IllegalArgumentException, not returned as
        // null.
        if (wrapper instanceof ObjectWrapper) {
            // T is not checked here, so a wrong type fails with ClassCastException where the
            // caller uses the result.
            return ((ObjectWrapper<T>) wrapper).wrapped;
        }
        throw new IllegalArgumentException("The wrapper does not hold an object of this process");
    }
}
