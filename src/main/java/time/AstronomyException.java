package time;

/**
 * Raised for an invalid calendar date or time.
 */
public class AstronomyException extends Exception {
    /**
     * The exception is checked, so code that builds dates must handle it or declare it.
     */
    public AstronomyException(String message) {
        super(message);
    }
}
