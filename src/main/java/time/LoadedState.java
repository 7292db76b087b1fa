/*
 * Holds the current GeoPlace; get and set synchronize on the instance, so a place set on one
 * thread is seen by readers on others.
 */
package time;

import place.GeoPlace;

public final class LoadedState implements ReadyState {
    public GeoPlace place;

    public LoadedState(GeoPlace locationProvider) {
        this.place = locationProvider;
    }

    @Override
    public final synchronized void setPlace(GeoPlace value) {
        this.place = value;
    }

    @Override  // core.ActiveTarget
    public final synchronized GeoPlace getPlace() {
        return this.place;
    }
}
