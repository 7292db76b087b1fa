package state;

/**
 * Status codes of AsyncLoader's task: 1 pending, 2 running, 3 finished.
 */
public final class TaskStatus {
    private TaskStatus() {
    }

    /** The ordinal (0 pending, 1 running, 2 finished) of a status code. */
    public static int ordinalOf(int status) {
        // The code is shifted down by one without any check, so 1 gives 0 and 3 gives 2.
        return status - 1;
    }
}
