/*
 * Implementations return a Class object from getJavaClass.
 */
package support;

public interface ClassProvider {
    public Class<?> getJavaClass();
}
