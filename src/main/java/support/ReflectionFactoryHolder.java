/*
 * Picks one ReflectionFactory for the whole program when the class is initialized, and shares one
 * empty ClassDescriptor array.
 */
package support;

import reflection.ClassDescriptor;

public final class ReflectionFactoryHolder {
    public static final ReflectionFactory FACTORY;
    public static final ClassDescriptor[] EMPTY;

    static {
        // use the full reflection implementation when present, else the basic factory
        ReflectionFactory factory;
        // Loading by name keeps the full implementation optional. If it is absent, cannot be
        // instantiated or is not a ReflectionFactory, the plain factory is used.
        try {
            Object newInstance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            factory = (ReflectionFactory) newInstance;
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
            factory = null;
        }

        if (factory == null) {
            factory = new ReflectionFactory();
        }

        FACTORY = factory;
        EMPTY = new ClassDescriptor[0];
    }
}
