/*
 * Rank-2 task that asks the remote map delegate for its view and puts that view into a local
 * container. The saved state reaches the remote side as a separate bundle, and any changes it
 * makes are copied back into the caller's bundle. Because run reads delegate.host with no check,
 * it may only run after the host has been installed.
 */
package map.lifecycle;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.FragmentHost;
import com.google.android.gms.maps.MapHost;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.internal.BundleUtil;

public final class CreateViewTask implements LifecycleTask {

    public final LayoutInflater inflater;
    public final FrameLayout container;
    public final ViewGroup parent;
    public final Bundle savedInstanceState;
    public final MapDelegate delegate;

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void run() {
        // Clearing first keeps a single map view in the container if the task runs again;
        // otherwise the old view would stay beside the new one.
        container.removeAllViews();
        MapHost host = (MapHost) delegate.host;
        IObjectWrapper view;
        try {
            Bundle bundle = new Bundle();
            BundleUtil.copyState(savedInstanceState, bundle);
            // Allow everything while the remote view is created, then restore the policy.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                view = host.remoteDelegate.onCreateView(new ObjectWrapper<>(inflater), new ObjectWrapper<>(parent), bundle);
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            BundleUtil.copyState(bundle, savedInstanceState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // The returned wrapper is unwrapped to the local View object before it is attached.
        container.addView((View) ObjectWrapper.unwrap(view));

    }

    public CreateViewTask(FragmentHost delegate, FrameLayout host, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.delegate = delegate;
        container = host;
        this.inflater = inflater;
        this.parent = parent;
        this.savedInstanceState = savedInstanceState;
    }
}
