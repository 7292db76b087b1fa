package time;

/** How the shown time runs: the system clock, or a historic instant that keeps running. */
public enum DateMode {
    SYSTEM,
    HISTORIC
}
