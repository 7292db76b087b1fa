package support;

/**
 * The basic reflection factory, used when no fuller implementation can be loaded.
 */
public class ReflectionFactory {
}
