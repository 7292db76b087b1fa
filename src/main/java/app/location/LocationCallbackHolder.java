package app.location;

// Listener for the single current-location request of a tracking session.
public final class LocationCallbackHolder {
    // Instance state
    public final LocationTracker manager;
    // Constructor
    public LocationCallbackHolder(LocationTracker manager) {
        this.manager = manager;
    }
}
