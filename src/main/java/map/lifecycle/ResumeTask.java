/*
 * Rank-5 task that forwards resume to the remote map delegate of the installed host and rethrows a
 * RemoteException unchecked. When it is last in the queue, removeTasksFrom with any argument up to
 * 5 drops it.
 */
package map.lifecycle;

import android.os.RemoteException;

import com.google.android.gms.maps.FragmentHost;
import com.google.android.gms.maps.MapHost;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class ResumeTask implements LifecycleTask {

    public final MapDelegate delegate;

    @Override
    public final int getState() {
        return 5;
    }

    @Override
    public final void run() {
        MapHost host = (MapHost) delegate.host;
        try {
            host.remoteDelegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public ResumeTask(FragmentHost delegate) {
        this.delegate = delegate;
    }
}
