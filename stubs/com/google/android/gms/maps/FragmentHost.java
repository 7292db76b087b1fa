package com.google.android.gms.maps;

import map.lifecycle.MapDelegate;
import map.lifecycle.Matrix4x4;

/**
 * Stand-in for play-services-maps' internal lifecycle helper of SupportMapFragment (the real one
 * loads the map from Google Play services on the device): the map.lifecycle copies queue their
 * tasks here until requestMap hands a MapHost to lifecycleHolder.
 */
public abstract class FragmentHost extends MapDelegate<MapHost> {
    public Matrix4x4 lifecycleHolder;

    public abstract void requestMap();
}
