package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' OnMapReadyCallback (the real map needs Google Play services on
 * the device).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
