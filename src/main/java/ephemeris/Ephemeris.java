package ephemeris;

/**
 * A source of body positions (implemented by EphemerisBase).
 */
public interface Ephemeris {
}
