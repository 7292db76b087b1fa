package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' MarkerOptions (the real map needs Google Play services on the
 * device): the position a marker is added at.
 */
public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
