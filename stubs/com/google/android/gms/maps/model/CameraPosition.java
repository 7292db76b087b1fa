package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' CameraPosition (the real map needs Google Play services on the
 * device): where the camera looks, at which zoom, tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        // Tilt and bearing are stored as given. play-services-maps rejects a tilt outside 0 to 90
        // and wraps the bearing into 0 to 360.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
