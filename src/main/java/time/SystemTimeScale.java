package time;

import core.TimeScale;

/** The system clock: the time source of the system time mode. */
public final class SystemTimeScale implements TimeScale {
    /**
     * Wall-clock time, which can move backwards when the system clock is reset.
     */
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
