package map.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.FragmentHost;
import com.google.android.gms.maps.MapHost;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.internal.BundleUtil;

/**
 * Stage 1: creates the map through the remote delegate with the saved state, after inflation and
 * before view setup.
 */
public final class CreateTask implements LifecycleTask {

    public final Bundle bundle;
    public final MapDelegate delegate;

    @Override
    public final int getState() {
        // Stage order: after inflate (0) and before start (4).
        return 1;
    }

    @Override
    public final void run() {
        // The cast assumes the delegate's host is a MapHost; any other host throws
        // ClassCastException.
        MapHost host = (MapHost) delegate.host;
        try {
            // The remote call gets a copy, and what it writes is copied back into bundle
            // afterwards.
            Bundle copy = new Bundle();
            BundleUtil.copyState(bundle, copy);
            // The arguments may be null when the fragment has none.
            Bundle arguments = host.fragment.getArguments();
            // Map options from the fragment arguments are added, so the map is created with them.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                BundleUtil.putParcelable(copy, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            host.remoteDelegate.onCreate(copy);
            BundleUtil.copyState(copy, bundle);
        } catch (RemoteException e) {
            // Unchecked, because run() cannot throw RemoteException.
            throw new RuntimeRemoteException(e);
        }
    }

    public CreateTask(FragmentHost delegate, Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }
}
