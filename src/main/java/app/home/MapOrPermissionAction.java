/*
 * Runnable posted to the home activity: code 0 dismisses the snackbar and shows the map, and any
 * other code opens the location permission dialog.
 */
package app.home;

import androidx.fragment.app.DialogFragment;

import app.fragment.PermissionDialogFragment;
import astronomy.Display;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class MapOrPermissionAction implements Runnable {

    public final HomeActivity activity;
    public final int action;

    public MapOrPermissionAction(final HomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The snackbar is dismissed before the screen and presenter mode change to the map.
        switch (action) {
            case 0:
                activity.dismissSnackbar();
                activity.screens.switchScreen(Display.Mode.MAP);
                activity.presenter.setMode(Display.Mode.MAP);
                return;
            default:
                DialogFragment dialogFragment = new PermissionDialogFragment();
                // Make the dialog non-cancelable
                dialogFragment.setCancelable(false);
                // Shown under the tag "LocationDialog"; since it can't be cancelled, the user must
                // answer it.
                dialogFragment.show(activity.getSupportFragmentManager(), "LocationDialog");
        }
    }
}
