/*
 * Runnable of screen actions posted to the home activity's UI thread, picked by code: 0 dismisses
 * the snackbar, 1 shows the wait screen, 2 shows the map, and any other value runs the default
 * back handling.
 */
package app.home;

import astronomy.Display;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class ActivityAction implements Runnable {

    public final HomeActivity activity;
    public final int action;

    public ActivityAction(final HomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.dismissSnackbar();
                return;
            case 1:
                // Switches to the wait screen
                activity.screens.switchScreen(Display.Mode.WAIT);
                // Sets current presenter's state
                activity.presenter.setMode(Display.Mode.WAIT);
                return;
            case 2:
                // Screen first, then presenter mode, matching the order used for the wait screen.
                activity.screens.switchScreen(Display.Mode.MAP);
                activity.presenter.setMode(Display.Mode.MAP);
                return;
            default:
                HomeActivity.callDefaultBack(this.activity);
        }
    }
}
