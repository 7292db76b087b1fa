/*
 * Stores a chosen place and time zone in the shared sky state and settings, then leaves the place
 * screen. A place change updates the zone, then the saved place and the state vector. A time-zone
 * change updates the zone, then calls ensureInitialized. Both callbacks finish by posting the back
 * action to the UI thread.
 */
package ui.timezone;

import android.app.Activity;

import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

import app.events.SkyStateManager;

import app.event.model.StateVector;

import placeview.PlaceListener;
import placeview.PlaceView;

import time.PlaceLock;

import place.GeoPlace;

import place.PlaceController;

import java.util.TimeZone;

public final class PlaceTimeZoneListener implements PlaceListener {
    /**
     * view must be a SetPlaceActivity and model a SkyStateManager, since both callbacks cast them.
     */
    public PlaceTimeZoneListener(PlaceView view,
                                 SkyStateManager model) {

        this.view = view;
        this.model = model;
    }

    @Override
    public final void onPlaceChanged(GeoPlace place, TimeZone timeZone) {

        SkyStateManager manager = (SkyStateManager) model;
        synchronized (manager.skyState) {
            manager.settings.setTimeZone(timeZone);
            manager.skyState.setZone(timeZone);
        }
        SkyStateManager placeManager = (SkyStateManager) model;
        synchronized (placeManager.skyState) {
            placeManager.settings.saveProviderPlace(place);
            StateVector state = new StateVector(place);
            PlaceLock placeLock = placeManager.skyState;
            try {
                // The new state is set while holding both the skyState monitor and its
                // ReentrantLock, so it cannot interleave with code that holds either one.
                placeLock.lock.lock();
                placeLock.state = state;
            } finally {
                placeLock.lock.unlock();
            }
        }
        Activity activity = (SetPlaceActivity) view;
        // Leaves the screen on the UI thread, because this callback may arrive on another thread.
        activity.runOnUiThread(() -> SetPlaceActivity.callSuperBackPressed((SetPlaceActivity) activity));
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {

        SkyStateManager manager = (SkyStateManager) model;
        synchronized (manager.skyState) {
            manager.settings.setTimeZone(timeZone);
            manager.skyState.setZone(timeZone);
        }
        ((SkyStateManager) model).ensureInitialized();
        Activity activity = (SetPlaceActivity) view;
        activity.runOnUiThread(() -> SetPlaceActivity.callSuperBackPressed((SetPlaceActivity) activity));

    }

    public final PlaceView view;
    public int mode = 1;
    public final PlaceController model;
}
