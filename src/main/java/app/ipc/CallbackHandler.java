package app.ipc;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to a looper, optionally with a message callback. */
public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        // Messages go to the looper's thread.
        super(looper);
    }
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        // The callback gets each message before handleMessage does.
        super(looper, callback);
    }
}
