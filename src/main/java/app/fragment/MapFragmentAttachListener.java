/*
 * Links child-fragment attachment to map setup. SetPlaceMapFragment registers this listener on its
 * child fragment manager. When a SupportMapFragment attaches, the map request names that owning
 * fragment as its callback, and other child fragments are ignored.
 */
package app.fragment;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Asks for the map asynchronously as soon as a SupportMapFragment attaches. The map fragment
 * receives it through its onMapReady callback.
 */
public final class MapFragmentAttachListener implements FragmentOnAttachListener {
    public final SetPlaceMapFragment mapFragment;

    public MapFragmentAttachListener(SetPlaceMapFragment p) {
        mapFragment = p;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof SupportMapFragment) {
            SupportMapFragment supportMapFragment = (SupportMapFragment) fragment;
            // getMapAsync may only be called on the main thread, so a call from any other thread
            // fails fast before the request is made.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync must be called on the main thread.");
            }
            supportMapFragment.getMapAsync(mapFragment);
        }
    }
}
