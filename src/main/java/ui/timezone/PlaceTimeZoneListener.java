package ui.timezone;

import android.app.Activity;

import androidx.emoji2.text.m;

import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

import app.events.SkyStateManager;

import app.event.model.StateVector;

import d4.PlaceListener;
import d4.PlaceView;

import o3.PlaceLock;

import q3.GeoPlace;

import z3.PlaceController;

import java.util.TimeZone;

public final class PlaceTimeZoneListener implements PlaceListener {
    public PlaceTimeZoneListener(PlaceView view,
                                 SkyStateManager presenter) {

        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onPlaceChanged(GeoPlace place, TimeZone timeZone) {

        SkyStateManager manager = (SkyStateManager) presenter;
        synchronized (manager.placeLock) {
            manager.storage.setTimeZone(timeZone);
            manager.placeLock.setTimeZone(timeZone);
        }
        SkyStateManager placeManager = (SkyStateManager) presenter;
        // The place and its state vector are stored under the same monitor as the time zone. The
        // inner lock is also taken, since readers of the state may use only that lock.
        synchronized (placeManager.placeLock) {
            placeManager.storage.setPlace(place);
            StateVector state = new StateVector(place);
            PlaceLock placeLock = placeManager.placeLock;
            try {
                placeLock.lock.lock();
                placeLock.state = state;
            } finally {
                placeLock.lock.unlock();
            }
        }
        Activity activity = (SetPlaceActivity) view;
        // Refreshes the screen on the UI thread, because this callback may arrive on another
        // thread.
        activity.runOnUiThread(new m(3, activity));
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {

        SkyStateManager manager = (SkyStateManager) presenter;
        synchronized (manager.placeLock) {
            manager.storage.setTimeZone(timeZone);
            manager.placeLock.setTimeZone(timeZone);
        }
        ((SkyStateManager) presenter).ensureInitialized();
        Activity activity = (SetPlaceActivity) view;
        activity.runOnUiThread(new m(3, activity));

    }

    public final PlaceView view;
    public int mode = 1;
    public final PlaceController presenter;
}
