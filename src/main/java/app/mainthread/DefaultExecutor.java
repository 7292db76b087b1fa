package app.mainthread;

import android.os.Handler;
import android.os.Looper;

/**
 * Holder of the main-thread handler that MainThreadPoster creates on first use.
 */
public final class DefaultExecutor {
    public final Object lock = new Object();
    /**
     * Volatile, so a handler published under lock is seen by readers that skip the lock.
     */
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
