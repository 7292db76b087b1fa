package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

// Listener for the single current-location request of a tracking session.
public final class LocationCallbackHolder implements OnSuccessListener<Location> {
    // Instance state
    public final LocationTracker manager;
    // Constructor
    public LocationCallbackHolder(LocationTracker manager) {
        this.manager = manager;
    }

    // A task with no location gives null, which is skipped.
    @Override
    public final void onSuccess(Location location) {
        if (location != null) {
            this.manager.handleLocation(location);
        }
    }
}
