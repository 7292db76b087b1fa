package app.util;

import android.app.Activity;

import java.util.TimeZone;

import app.fragment.DetailsFragment;
import app.home.StatusRunnable;
import app.home.WidgetConfigureActivity;
import bodies.CelestialBody;
import com.dalritix.skywheel.ui.activity.HomeActivity;

/**
 * Screen updates posted to the UI thread, picked by kind; the activity and argument must be of
 * the types that kind casts them to.
 */
public final class SkyListRunnable implements Runnable {
    /**
     * Only 4 and 5 act. Any other kind runs as a no-op.
     */
    public final int kind;
    public final Activity activity;
    public final Object argument;

    public SkyListRunnable(int kind, Activity activity, Object argument) {
        this.kind = kind;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // The Details action of a body on the home screen: the details grid opens, scrolled
                // to that body.
                DetailsFragment details = ((HomeActivity) activity).detailsFragment;
                try {
                    // selectedItem is set under the fragment's lock3 before the grid opens, so
                    // opening it sees the body.
                    details.lock3.lock();
                    details.selectedItem = (CelestialBody) argument;
                } finally {
                    details.lock3.unlock();
                }
                new StatusRunnable((HomeActivity) activity, 1).run();
                break;
            case 5:
                // Widget configuration after "system time" was chosen: show the chosen zone.
                ((WidgetConfigureActivity) activity).placeFragment.selectZone((TimeZone) argument);
                break;
            default:
                break;
        }
    }
}
