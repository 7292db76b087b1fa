package ephemeris;

/**
 * Thrown when an ephemeris cannot compute a body or a date.
 */
public class EphemerisException extends Exception {
    /**
     * The message goes to Exception unchanged and is the only detail this exception carries.
     */
    public EphemerisException(String message) {
        super(message);
    }
}
