package app.fragment;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds the fragment and the map so that camera events can be routed back to them.
 */
public final class MapStateListener implements GoogleMap.OnCameraIdleListener {
    public final SetPlaceMapFragment fragment;
    public final GoogleMap map;

    public MapStateListener(SetPlaceMapFragment f, GoogleMap m) {
        fragment = f;
        map = m;
    }

    // The picked position is the camera target once the camera stops moving.
    @Override
    public final void onCameraIdle() {
        fragment.position = map.getCameraPosition().target;
        fragment.showPosition(fragment.position);
    }
}
