package core;

/**
 * A clock: the source of the current time in Unix milliseconds (the system clock, or a clock that
 * runs from a chosen starting point).
 */
public interface TimeScale {
    /**
     * Same scale as System.currentTimeMillis.
     */
    long currentTimeMillis();
}
