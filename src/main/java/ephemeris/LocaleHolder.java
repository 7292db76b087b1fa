/*
 * A single shared instance returns the JVM's default Locale, reading it while holding the
 * instance's own lock.
 */
package ephemeris;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public final class LocaleHolder {
    public static final LocaleHolder INSTANCE = new LocaleHolder();

    public final ReentrantLock lock = new ReentrantLock();

    public final Locale getLocale() {
        lock.lock();
        try {
            return Locale.getDefault();
        } finally {
            lock.unlock();
        }
    }
}
