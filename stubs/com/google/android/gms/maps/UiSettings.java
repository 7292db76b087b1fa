package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' UiSettings (the real map needs Google Play services on the
 * device): whether the stand-in map shows its zoom buttons and follows drags.
 */
public final class UiSettings {
    boolean zoomControlsEnabled = false;
    boolean scrollGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
