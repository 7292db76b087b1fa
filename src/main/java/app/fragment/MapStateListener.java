package app.fragment;

/**
 * Holds the fragment and the map so that camera events can be routed back to them.
 */
public final class MapStateListener implements b2.b_2.a_2 {
    public final SetPlaceMapFragment fragment;
    public final b2.b_2 map;

    public MapStateListener(SetPlaceMapFragment f, b2.b_2 m) {
        fragment = f;
        map = m;
    }
}
