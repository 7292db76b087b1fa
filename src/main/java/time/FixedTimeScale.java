/*
 * A clock that runs at real speed from a chosen instant: offset plus the system time elapsed since
 * startMillis. Offset 1000 and start 500, read at 800, give 1300.
 */
package time;

import core.TimeScale;

public final class FixedTimeScale implements TimeScale {
    public final long offset;
    public final long startMillis;

    public FixedTimeScale(long timeOffset, long startTime) {
        this.offset = timeOffset;
        this.startMillis = startTime;
    }

    @Override  // core.TimeScale
    public final long currentTimeMillis() {
        long timeOffset = this.offset;
        long systemTime = System.currentTimeMillis();
        return timeOffset + (systemTime - this.startMillis);
    }
}
