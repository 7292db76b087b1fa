/*
 * Start is wrapped as a task so MapDelegate can queue it; run reads delegate.host at run time, so
 * the host must already be installed.
 */
package map.lifecycle;

import android.os.RemoteException;

import com.google.android.gms.maps.FragmentHost;
import com.google.android.gms.maps.MapHost;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Stage 4: forwards start to the remote map delegate. A remote failure is rethrown unchecked.
 */
public final class StartTask implements LifecycleTask {

    public final MapDelegate delegate;

    @Override
    public final int getState() {
        // Rank 4 sits below resume, so removeTasksFrom(5) keeps a queued start.
        return 4;
    }

    @Override
    public final void run() {
        MapHost host = (MapHost) delegate.host;
        try {
            host.remoteDelegate.onStart();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public StartTask(FragmentHost delegate) {
        this.delegate = delegate;
    }
}
