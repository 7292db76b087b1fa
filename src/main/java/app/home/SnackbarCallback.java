/*
 * Snackbar callback that clears the home activity's snackbar reference when the snackbar goes
 * away.
 */
package app.home;

import com.google.android.material.snackbar.Snackbar;
import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class SnackbarCallback extends Snackbar.Callback {

    public final HomeActivity activity;

    public SnackbarCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        // Events 0 and 1 are the swipe and action dismissals; other dismissals leave the reference
        // set. The lock guards the field StatusRunnable also writes.
        if (event == 0 || event == 1) {
            activity.snackbarLock.lock();
            activity.snackbar = null;
            activity.snackbarLock.unlock();
        }
    }
}
