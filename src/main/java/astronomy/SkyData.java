package astronomy;

/**
 * The data the sky wheel draws.
 */
public interface SkyData {
}
