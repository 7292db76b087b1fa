/*
 * Fragment base that records the Context it is attached to and clears it on detach, taking one
 * ReentrantLock for its own reads and writes. getContextOrApplication copies the field under the
 * lock and falls back to the application context when none is held.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dalritix.skywheel.SkyWheelApplication;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ApplicationContextFragment extends Fragment {
    public Context context = null;
    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            lock.lock();
            context = null;
        } finally {
            lock.unlock();
        }
    }

    public final Context getContextOrApplication() {
        Context context;
        try {
            lock.lock();
            context = this.context;
        } finally {
            lock.unlock();
        }
        return context != null ? context : SkyWheelApplication.getAppContext();
    }

    /**
     * Not final, so a subclass may override it, but it must call super or the stored context is
     * never set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            lock.lock();
            this.context = context;
        } finally {
            lock.unlock();
        }
    }
}
