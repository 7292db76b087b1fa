/*
 * Handles the back and map actions of the widget configuration screen. It casts its host to
 * WidgetConfigureActivity and posts fragment changes through runOnUiThread. cancel uses the
 * numeric state to pick the fragment to return to. showLocationFragment opens a map fragment
 * seeded with the place entered so far.
 */
package app.widget;

import android.os.Bundle;

import callback.PlaceChangeListener;
import app.home.WidgetConfigureActivity;
import app.home.ShowPlaceFragmentTask;
import app.home.ShowPlaceMapTask;
import app.fragment.SetPlaceMapFragment;
import place.GeoPlace;

public final class MainScreenController {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final PlaceChangeListener host;
    public final WidgetSettingsWriter settingsWriter;
    /**
     * Read by cancel: 3 refreshes the presenter, 2 goes back to place fragment 1, and any other
     * value, including the starting 1, shows place fragment 0.
     */
    public int state = 1;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public MainScreenController(PlaceChangeListener host, WidgetSettingsWriter settingsWriter) {
        this.host = host;
        this.settingsWriter = settingsWriter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Visible
    ///////////////////////////////////////////////////////////////////////////

    public final void cancel() {
        // Update screen according to the state
        if (state == 3) {
            ((WidgetConfigureActivity) host).refreshPresenterState();
        } else if (state == 2) {
            WidgetConfigureActivity activity = (WidgetConfigureActivity) host;
            activity.runOnUiThread(new ShowPlaceFragmentTask(activity, 1));
            // Leaving state 2 also resets the activity presenter's state to 1.
            activity.presenter.state = 1;
        } else {
            WidgetConfigureActivity activity = (WidgetConfigureActivity) host;
            activity.runOnUiThread(new ShowPlaceFragmentTask(activity, 0));
        }
    }

    // Shows the interactive "Set Location Manually" map view
    public final void showLocationFragment() {
        // Create map and add current location as parameters
        WidgetConfigureActivity activity = (WidgetConfigureActivity) host;
        SetPlaceMapFragment fragment = new SetPlaceMapFragment();
        Bundle data = null;
        // Coordinates are passed only if the entered place validates; otherwise the fragment gets
        // null arguments.
        if (activity.placeFragment.validate(false)) {
            GeoPlace place = activity.placeFragment.buildLocation();
            data = new Bundle();
            // Both values are in degrees under the keys Latitude and Longitude, and the map
            // fragment must read them by the same names.
            data.putDouble("Latitude", place.latitude.getDegrees());
            data.putDouble("Longitude", place.longitude.getDegrees());
        }

        // Kick off location fragment
        fragment.setArguments(data);
        activity.runOnUiThread(new ShowPlaceMapTask(activity, fragment));
    }

}
