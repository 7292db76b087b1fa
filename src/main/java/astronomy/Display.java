package astronomy;

/**
 * An interface to a screen for display.
 *
 */
public interface Display {
    /**
     * The screens the display can switch between.
     */
    enum Mode {
        MAP,
        DETAILS,
        NO_LOCATION_SERVICE,
        WAIT
    }
}
