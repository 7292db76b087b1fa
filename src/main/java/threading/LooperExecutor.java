package threading;

import android.os.Looper;

import app.ipc.CallbackHandler;

import java.util.concurrent.Executor;

// Executor that posts runnables to a handler on the given looper
public final class LooperExecutor implements Executor {

    public final CallbackHandler handler;

    /**
     * Every command runs on the thread of this looper, in post order.
     */
    public LooperExecutor(Looper looper) {
        handler = new CallbackHandler(looper);
    }


    @Override
    public final void execute(Runnable command) {
        // Returns without waiting; the command runs later on the looper thread.
        handler.post(command);
    }

}
