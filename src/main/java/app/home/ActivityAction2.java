package app.home;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.fragment.PermissionDialogFragment;
import astronomy.Display;

import com.dalritix.skywheel.ui.activity.HomeActivity;

/**
 * Code 0 dismisses the snackbar and returns to the map; any other code shows the location
 * permission dialog.
 */
public final class ActivityAction2 implements Runnable {

    public final HomeActivity activity;
    public final int action;

    public ActivityAction2(final HomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.dismissSnackbar();
                activity.screens.switchScreen(Display.Mode.MAP);
                activity.presenter.setMode(Display.Mode.MAP);
                return;
            default:
                DialogFragment dialogFragment = new PermissionDialogFragment();
                // Make the dialog non-cancelable
                dialogFragment.a0 = false;
                // Null check, because a newly created fragment may not hold a dialog yet.
                Dialog shownDialog = dialogFragment.f0;
                if (shownDialog != null) {
                    shownDialog.setCancelable(false);
                }
                // Shown under the tag "LocationDialog".
                dialogFragment.l0(activity.getSupportFragmentManager(), "LocationDialog");
        }
    }
}
