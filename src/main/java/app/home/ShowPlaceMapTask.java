/*
 * Runnable that shows the map for picking a place: it retitles the screen, hides the floating
 * button and replaces the content area with the given map fragment under the map tag.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalritix.skywheel.R;

import app.fragment.SetPlaceMapFragment;

public final class ShowPlaceMapTask implements Runnable {

    public final WidgetConfigureActivity activity;

    public final SetPlaceMapFragment mapFragment;

    public ShowPlaceMapTask(WidgetConfigureActivity activity, SetPlaceMapFragment mapFragment) {
        this.activity = activity;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void run() {
        activity.setTitle(R.string.label_set_place);
        activity.fab.hide();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.content_container, mapFragment, "WIDGET_SET_PLACE_MAP");
        transaction.commitNow();

        // State 2 marks the map as showing; pressing save in this state reads the map position
        // back into the form.
        activity.presenter.state = 2;
    }
}
