/*
 * Runs one-shot ticks on a private background thread. start creates the thread and its handler,
 * scheduleTick posts a single delayed TickTask, and each tick calls the current listener; the
 * listener must call scheduleTick again for ticking to continue. The lock guards the listener,
 * handler and thread, which several threads may touch.
 */
package app.ticker;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.locks.ReentrantLock;

public final class ChartTicker {

    /**
     * Guards listener, handler and handlerThread.
     */
    public final ReentrantLock lock;
    public TickListener listener;
    public Handler handler;
    public HandlerThread handlerThread;
    public final TickTask tickTask;

    public ChartTicker() {
        listener = null;
        handler = null;
        handlerThread = null;
        tickTask = new TickTask();
        lock = new ReentrantLock();
    }

    public final void setListener(TickListener listener) {
        lock.lock();
        try {
            this.listener = listener;
        } finally {
            lock.unlock();
        }
    }

    public final void start() {
        lock.lock();
        try {
            // If there is already a thread, we won't start another one
            if (handlerThread == null) {
                handlerThread = new HandlerThread("ChartTickerThread");
                handlerThread.start();
                // The handler runs on the new thread's looper, so ticks never run on the calling
                // thread.
                handler = new Handler(handlerThread.getLooper());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Before start or after stop the handler is null and nothing is scheduled.
     */
    public final void scheduleTick(long interval) {
        lock.lock();
        try {
            if (handler != null) {
                // Removing first keeps at most one tick pending; each call restarts the delay.
                handler.removeCallbacks(tickTask);
                handler.postDelayed(tickTask, interval);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void stop() {
        lock.lock();
        try {
            if (handlerThread != null) {
                handler.removeCallbacks(tickTask);
                handlerThread.quit();
            }
        } finally {
            // Cleared in finally so a later start builds a fresh thread.
            handlerThread = null;
            handler = null;
            lock.unlock();
        }
    }

    public final class TickTask implements Runnable {

        @Override
        public final void run() {
            TickListener tickListener;
            lock.lock();
            try {
                // Only the read holds the lock; onTick runs without it, so other threads can set
                // the listener or schedule ticks while it runs.
                tickListener = listener;
            } finally {
                lock.unlock();
            }
            if (tickListener != null) {
                tickListener.onTick();
            }
        }

    }
}
