package support;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls members that a library class keeps private, for the copies of that
 * library's inner classes, which use them as the originals do.
 */
public final class HiddenMembers {
    private HiddenMembers() {
    }

    public static Object get(Class<?> type, Object owner, String name) {
        try {
            // getDeclaredField searches only type itself and not its superclasses, so type must be
            // the declaring class.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Every reflection failure, such as a missing member or refused access, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static void set(Class<?> type, Object owner, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object call(Class<?> type, Object owner, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // parameterTypes must match the declared signature exactly.
            Method method = type.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // by the called method is wrapped as well.
            return method.invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
