/*
 * Static null checks that throw NullPointerException with stack traces trimmed to start at the
 * caller rather than inside this class, plus small null-safe helpers.
 */
package support;

import java.util.Arrays;

public final class Preconditions {
    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message + " must not be null");
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    /**
     * Finds the last frame belonging to this class and keeps only the frames after it. With frames
     * [checkNotNull, Caller.run, main], lastIntrinsic is 0 and the trace becomes [Caller.run,
     * main]. With no such frame it stays -1 and the whole trace is kept.
     */
    public static void sanitizeStackTrace(RuntimeException exception) {
        String name = Preconditions.class.getName();
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int lastIntrinsic = -1;

        int index = 0;
        for (int length = stackTrace.length; index < length; ++index) {
            if (name.equals(stackTrace[index].getClassName())) {
                lastIntrinsic = index;
            }
        }

        exception.setStackTrace(
                Arrays.copyOfRange(
                        stackTrace,lastIntrinsic+1, stackTrace.length
                ));
    }

    public static String concatWith(Object obj, String cs) {
        return cs + obj;
    }

    public static void checkParameterNotNull(Object value, String elementName) {
        if (value == null) {
            // Index 4 counts from the Thread.getStackTrace frame itself, so the reported class and
            // method sit a fixed depth above this method.
            StackTraceElement element = Thread.currentThread().getStackTrace()[4];
            String className = element.getClassName();
            String methodName = element.getMethodName();
            String message = "Parameter specified as non-null is null: " + "method " + className + "." + methodName + ", parameter " + elementName;
            NullPointerException exception = new NullPointerException(message);
            sanitizeStackTrace(exception);
            throw exception;
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
