/*
 * Runnable whose integer kind selects one of three navigation steps in the widget configuration
 * screen. Kind 0 performs the platform back action. Kind 1 posts the map-to-form switch and
 * restores the place-and-time title. Any other kind swaps the place form in for the
 * starting-instant fragment.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalritix.skywheel.R;

import app.fragment.StartingInstantFragment;

public final class ShowPlaceFragmentTask implements Runnable {

    public final WidgetConfigureActivity activity;

    public final int kind;

    public ShowPlaceFragmentTask(WidgetConfigureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WidgetConfigureActivity activity = this.activity;

                // Goes through the static helper so the platform back behaviour runs instead of
                // the activity's overridden onBackPressed, which only calls presenter.cancel.
                WidgetConfigureActivity.callSuperOnBackPressed(activity);
                break;
            case 1:
                activity = this.activity;

                activity.runOnUiThread(new ShowPlaceTimeTask(activity, 1));
                activity.setTitle(R.string.label_choose_place_and_time);
                break;
            default:
                activity = this.activity;

                activity.fab.show();
                FragmentManager manager = activity.getSupportFragmentManager();

                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.content_container, activity.placeFragment, "WIDGET_SET_PLACE");
                StartingInstantFragment startingInstantFragment = (StartingInstantFragment) manager.findFragmentByTag("WIDGET_SET_STARTING_INSTANT");
                if (null != startingInstantFragment) {
                    transaction.remove(startingInstantFragment);
                }

                // commitNow applies the swap synchronously, so the place form is attached before
                // its instant is refreshed just below.
                transaction.commitNow();
                activity.placeFragment.updateInstant(activity.dateMode, activity.calendar, activity.historicTime);
                break;
        }
    }
}
