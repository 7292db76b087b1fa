/*
 * Runnable whose kind picks one of two paths back to the place form. Kind 0 posts the task that
 * removes the starting-instant fragment and then restores the title. Any other kind shows the
 * floating button, swaps the place form in for the map fragment, and refreshes its instant from
 * the activity's date mode, calendar and historic time.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalritix.skywheel.R;

import app.fragment.SetPlaceMapFragment;

public final class ShowPlaceTimeTask implements Runnable {

    public final WidgetConfigureActivity activity;

    public final int kind;

    public ShowPlaceTimeTask(WidgetConfigureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WidgetConfigureActivity activity = this.activity;
                activity.runOnUiThread(new ShowPlaceFragmentTask(activity, 2));
                activity.setTitle(R.string.label_choose_place_and_time);
                break;
            default:
                activity = this.activity;
                activity.fab.show();
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.content_container, activity.placeFragment, "WIDGET_SET_PLACE");
                // The lookup finds nothing when the map was never shown, so removal is skipped in
                // that case.
                SetPlaceMapFragment mapFragment = (SetPlaceMapFragment) manager.findFragmentByTag("WIDGET_SET_PLACE_MAP");
                if (null != mapFragment) {
                    transaction.remove(mapFragment);
                }

                transaction.commitNow();
                activity.placeFragment.updateInstant(activity.dateMode, activity.calendar, activity.historicTime);
                break;
        }
    }
}
