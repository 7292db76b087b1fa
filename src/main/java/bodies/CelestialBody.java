package bodies;

/**
 * A body the app shows (Sun, Moon, planets), identified by a stable id.
 */
public interface CelestialBody {
    /**
     * Returns the stable id from the type comment; enum bodies give their constant names.
     */
    String getId();
}
