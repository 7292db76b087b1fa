package format;

import core.TimeScale;

/**
 * The system clock: the time source of the system time mode. (The name is the one its callers
 * use; it is one role of an R8 merge group.)
 */
public final class AngleFormatter implements TimeScale {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
