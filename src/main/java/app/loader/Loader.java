package app.loader;

import android.content.Context;

import androidx.core.util.DebugUtils;

public class Loader<D> {
    public OnLoadCompleteListener<D> listener;
    public int id;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;
    public boolean contentChanged = false;

    /**
     * Cancels the current load task, if there is one.
     */
    public final void cancelLoad() {
        AsyncLoader async = (AsyncLoader) this;
        if (async.task != null) {
            if (!started) {
                // Remember that a pending load happened while the loader is not started.
                async.contentChanged = true;
            }
            if (async.cancellingTask != null) {
                // A cancel is already in progress, so the current task is just dropped.
                async.task.getClass();
            } else {
                async.task.getClass();
                // The current task is the active one, so cancel it.
                TaskBase worker = async.task;
                // The flag is set before future.cancel(false), which does not interrupt a running
                // load. If cancel returns false, nothing is left waiting to finish.
                worker.cancelled.set(true);
                if (worker.future.cancel(false)) {
                    async.cancellingTask = async.task;
                }
            }
            // Always cleared, so any later result from this task is ignored.
            async.task = null;
        }
    }

    public Loader(Context context) {
        // The context is not kept.
        context.getApplicationContext();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        DebugUtils.buildShortClassTag(this, sb);
        sb.append(" id="); sb.append(id);
        sb.append("}");
        return sb.toString();
    }

    public interface OnLoadCompleteListener<D> {}
}
