package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.LifecycleDelegate;

import map.lifecycle.IObjectWrapper;

/**
 * Stand-in for play-services-maps' internal map lifecycle delegate (the real one talks to the map
 * in Google Play services on the device): the fragment it serves and the remote map delegate that
 * the map.lifecycle tasks call.
 */
public abstract class MapHost implements LifecycleDelegate {
    public Fragment fragment;
    public RemoteDelegate remoteDelegate;

    /** The remote map fragment delegate, as the map.lifecycle tasks call it. */
    public interface RemoteDelegate {
        void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle state) throws RemoteException;

        IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper parent, Bundle state) throws RemoteException;

        void onStart() throws RemoteException;

        void onResume() throws RemoteException;

        void onCreate(Bundle state) throws RemoteException;
    }
}
