/*
 * DialogFragment base that stores the Context handed to onAttach under a ReentrantLock and returns
 * it from getAttachedContext. Nothing here clears it, so it is null only before the first attach.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ContextFragment extends DialogFragment {
    public Context context = null;
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            lock.lock();
            this.context = context;
        } finally {
            lock.unlock();
        }
    }

    public final Context getAttachedContext() {
        try {
            lock.lock();
            return context;
        } finally {
            lock.unlock();
        }
    }
}
