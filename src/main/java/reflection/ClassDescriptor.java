package reflection;

/**
 * Describes a class for reflection; ReflectionFactoryHolder keeps an empty array of them.
 */
public interface ClassDescriptor {
}
