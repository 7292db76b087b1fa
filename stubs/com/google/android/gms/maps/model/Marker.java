package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' Marker (the real map needs Google Play services on the
 * device): a marker on the stand-in map, kept at the camera target.
 */
public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Null accepted; real Marker throws.
     */
    public void setPosition(LatLng latLng) {
        position = latLng;
    }
}
