/*
 * Click handler that swaps the set-place form for a map fragment in the content container. When
 * the form passes validation, the place's latitude and longitude are passed as fragment arguments
 * so the map can start there; otherwise the map gets no arguments. The chosen time zone is saved
 * on the activity before the form is replaced.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.SetPlaceMapFragment;
import place.GeoPlace;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

public final class SetPlaceClickListener implements View.OnClickListener {

    public final SetPlaceActivity activity;

    public SetPlaceClickListener(final SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Works on the presenter's view, not the stored activity field.
        SetPlaceActivity activity = (SetPlaceActivity) this.activity.presenter.view;
        SetPlaceMapFragment mapFragment = new SetPlaceMapFragment();
        // Stays null when validation fails, so the map fragment starts with no coordinates.
        Bundle arguments = null;

        if (activity.placeFragment.validateInput(false)) {
            GeoPlace place = activity.placeFragment.buildPlace();
            arguments = new Bundle();
            arguments.putDouble("Latitude", place.latitude.getDegrees());
            arguments.putDouble("Longitude", place.longitude.getDegrees());
        }

        // Read before the replace below removes the place fragment from the container.
        activity.timeZone = activity.placeFragment.getSelectedZone();
        mapFragment.setArguments(arguments);
        activity.fab.hide();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.content_container, mapFragment, "SET_PLACE_MAP");
        // commitNow applies the replacement at once, so the map fragment is in place before the
        // presenter's mode changes below.
        fragmentTransaction.commitNow();
        activity.presenter.mode = 2;
    }
}
