/*
 * Runnable that sets whether navigation is enabled on the home activity to the stored flag.
 */
package app.home;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class HomeActivityRunnable implements Runnable {

    public final HomeActivity activity;
    public final boolean flag;

    public HomeActivityRunnable(final HomeActivity activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        activity.setNavigationEnabled(flag);
    }
}
