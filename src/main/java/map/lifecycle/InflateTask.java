/*
 * Rank-0 task, the earliest in the lifecycle order, that forwards inflation to the remote map
 * delegate with the wrapped activity, the map options and the extras. The extras reach the remote
 * side as a separate bundle, and any changes it makes are copied back.
 */
package map.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.maps.FragmentHost;
import com.google.android.gms.maps.MapHost;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.internal.BundleUtil;

public final class InflateTask implements LifecycleTask {

    public final Activity activity;
    public final Bundle savedState;
    public final Bundle extras;
    public final MapDelegate delegate;

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void run() {
        MapHost host = (MapHost) delegate.host;
        // A bundle without a MapOptions entry gives null options; savedState itself must not be
        // null, since it is read unconditionally.
        GoogleMapOptions options = (GoogleMapOptions) savedState.getParcelable("MapOptions");
        try {
            Bundle bundle = new Bundle();
            BundleUtil.copyState(extras, bundle);
            host.remoteDelegate.onInflate(new ObjectWrapper<>(activity), options, bundle);
            BundleUtil.copyState(bundle, extras);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public InflateTask(FragmentHost delegate, Activity activity, Bundle savedState, Bundle extras) {
        this.delegate = delegate;
        this.activity = activity;
        this.savedState = savedState;
        this.extras = extras;
    }
}
