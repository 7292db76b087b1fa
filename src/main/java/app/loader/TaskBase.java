package app.loader;

import android.os.AsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The task AsyncLoader runs a load in: a FutureTask around doInBackground, its status and its
 * cancelled flag. Status 1 is pending, 2 running.
 */
public abstract class TaskBase<P, Pr, R> {
    public static final Executor defaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    public int status = 1;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Worker worker = new Worker();
    /**
     * Built from worker when the task is made, so the future always runs this task's
     * doInBackground. Set worker.params before the future runs.
     */
    public final FutureTask<Object> future = new FutureTask<>(worker);

    public abstract Object doInBackground(Object[] params);

    public abstract void onPostExecute(R result);

    public abstract void onCancelled(R result);

    public final class Worker implements Callable<Object> {
        /**
         * Null until set. doInBackground then receives null.
         */
        public Object[] params;

        @Override
        public Object call() {
            return doInBackground(params);
        }
    }
}
