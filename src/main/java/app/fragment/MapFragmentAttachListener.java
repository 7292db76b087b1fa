package app.fragment;

import android.os.Looper;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentOnAttachListener;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Asks for the map asynchronously as soon as a SupportMapFragment attaches. The map fragment
 * receives it through its d callback.
 */
public final class MapFragmentAttachListener implements FragmentOnAttachListener {
    public final SetPlaceMapFragment mapFragment;

    public MapFragmentAttachListener(SetPlaceMapFragment p) {
        mapFragment = p;
    }

    @Override
    public final void b(Fragment fragment) {
        SetPlaceMapFragment callback = mapFragment;
        if (fragment instanceof SupportMapFragment) {
            SupportMapFragment supportMapFragment = (SupportMapFragment) fragment;
            // Requesting the map has to happen on the main thread; any other thread gets an
            // exception.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync must be called on the main thread.");
            }
            b2.i_2 delegateHolder = supportMapFragment.U;
            t1.c lifecycleDelegate = delegateHolder.a;
            if (lifecycleDelegate != null) {
                // The map is already created: request it from the delegate right away
                b2.h_2 mapDelegate = (b2.h_2) lifecycleDelegate;
                try {
                    mapDelegate.b.L(new b2.g_2(callback));
                } catch (RemoteException e) {
                    // Remote failures are rethrown unchecked, because this callback cannot declare
                    // RemoteException.
                    throw new c1.c(e);
                }
            } else {
                // Otherwise queue the callback until the map delegate exists
                delegateHolder.h.add(callback);
            }
        }
    }
}
