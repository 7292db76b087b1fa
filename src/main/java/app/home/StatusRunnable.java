/*
 * Runnable that moves the home screen into a status state. Kind 0 shows the no-location screen,
 * clears the map, details and header texts, and replaces any snackbar with an indefinite one whose
 * action opens place setup. All of that snackbar work happens while holding the activity's
 * snackbar lock, which SnackbarCallback also takes. Any other kind shows the details screen.
 */
package app.home;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.HomeActivity;

import astronomy.Display;

public final class StatusRunnable implements Runnable {

    public final int kind;
    public final HomeActivity activity;

    public StatusRunnable(final HomeActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only 0 is special; ActionClickListener posts kind 1, which takes the default branch.
        switch (kind) {
            case 0:
                activity.screens.switchScreen(Display.Mode.NO_LOCATION_SERVICE);
                try {
                    activity.snackbarLock.lock();
                    // Cleared only once the map fragment exists; the details fragment is assumed
                    // present with it.
                    if (activity.mapFragment != null) {
                        activity.mapFragment.setSkyData(null);
                        activity.detailsFragment.setItems(null);
                        activity.headerDate.setText("");
                        activity.headerTime.setText("");
                        activity.headerPlace.setText("");
                        activity.headerCalendar.setText("");
                    }
                    // An existing snackbar is dismissed first so only one is shown.
                    if (activity.snackbar != null) {
                      activity.dismissSnackbar();
                    }
                    CoordinatorLayout layout = activity.coordinatorLayout;
                    // Indefinite, so it stays until dismissed, swiped or its action is used.
                    final Snackbar snackbar = Snackbar.make(layout, layout.getResources().getText(R.string.no_location_service_message), Snackbar.LENGTH_INDEFINITE);
                    // Action code 1 sends ActionClickListener to its default branch, which opens
                    // SetPlaceActivity.
                    snackbar.setAction(R.string.choose_no_location_setup, new ActionClickListener(activity, 1));
                    SnackbarCallback callback = new SnackbarCallback(activity);
                    snackbar.addCallback(callback);
                    // Stored while the lock is held, so SnackbarCallback can't clear it halfway
                    // through.
                    activity.snackbar = snackbar;
                    snackbar.show();
                }
                finally {
                    activity.snackbarLock.unlock();
                }
                // The presenter mode changes after the lock is released.
                activity.presenter.setMode(Display.Mode.NO_LOCATION_SERVICE);
                return;
            default:
                // Switches to the details screen
                activity.screens.switchScreen(Display.Mode.DETAILS);
                activity.presenter.setMode(Display.Mode.DETAILS);
        }
    }

}
