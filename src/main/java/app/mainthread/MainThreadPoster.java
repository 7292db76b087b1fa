/*
 * Posts runnables to the main thread through a lazily created singleton. The main-thread handler
 * inside its DefaultExecutor is created on the first post, and later posts reuse it.
 */
package app.mainthread;

import android.os.Looper;

public final class MainThreadPoster {

    public static volatile MainThreadPoster instance;
    public DefaultExecutor helper = new DefaultExecutor();


    // Posts to the main thread, creating the main thread handler on first use
    public final void post(Runnable r) {
        DefaultExecutor executor = helper;
        // Checked again under the executor's lock so concurrent first posts create only one
        // handler.
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(r);
    }

    /**
     * Same double check on the class lock, so only one instance is created.
     */
    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized(MainThreadPoster.class) {
            if (instance == null) {
                return instance = new MainThreadPoster();
            }
        }
        return instance;
    }
}
