package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.fragment.SetPlaceMapFragment;
import app.place.GeoPlace;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

public final class SetPlaceClickListener implements View.OnClickListener {

    public final SetPlaceActivity activity;

    public SetPlaceClickListener(final SetPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SetPlaceActivity activity = (SetPlaceActivity) this.activity.presenter.activity;
        SetPlaceMapFragment mapFragment = new SetPlaceMapFragment();
        Bundle arguments = null;

        // Arguments stay null when no place is set; otherwise the coordinates are passed as
        // doubles under these keys.
        if (activity.placeFragment.hasPlace(false)) {
            GeoPlace place = activity.placeFragment.getPlace();
            arguments = new Bundle();
            arguments.putDouble("Latitude", place.latitude.doubleValue());
            arguments.putDouble("Longitude", place.longitude.doubleValue());
        }

        // The time zone is saved on the activity before the place fragment is replaced.
        activity.timeZone = activity.placeFragment.getTimeZone();
        mapFragment.g0(arguments);
        activity.fab.hide(null, true);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.e();
        // The tag "SET_PLACE_MAP" identifies this fragment in the fragment manager.
        fragmentTransaction.d(R.id.content_container, mapFragment, "SET_PLACE_MAP");
        fragmentTransaction.i();
        // The presenter state is set only after the replace transaction has been issued.
        activity.presenter.state = 2;
    }
}
