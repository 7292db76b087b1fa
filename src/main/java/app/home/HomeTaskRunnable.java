/*
 * Runnable posted to the home activity that either shows a snackbar for a celestial body or fills
 * the map fragment's three text labels. The first constructor keeps a body, text and icon with a
 * caller-chosen kind; the second fixes kind 2 and keeps three strings. The untyped fields are cast
 * back in run according to kind.
 */
package app.home;

import app.fragment.NorroMexFragment;
import icons.CardIconDrawable;
import bodies.CelestialBody;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class HomeTaskRunnable implements Runnable {

    public final int kind;
    public final HomeActivity activity;
    public final Object arg1;
    public final String arg2;
    public final Object arg3;

    /**
     * Kind must be 0 or 1 here; any other value would cast the body to String in run.
     */
    public HomeTaskRunnable(HomeActivity activity, CelestialBody body, String text, CardIconDrawable drawable, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.arg1 = body;
        this.arg2 = text;
        this.arg3 = drawable;
    }

    public HomeTaskRunnable(HomeActivity activity, String text1, String text2, String text3) {
        this.kind = 2;
        this.activity = activity;
        // text1 goes to arg2 and text2 to arg1, so run writes text1 to the left label, text2 to
        // the centre and text3 to the right.
        this.arg2 = text1;
        this.arg1 = text2;
        this.arg3 = text3;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 do the same thing.
        switch (this.kind) {
            case 0:
                activity.showSnackbar((CelestialBody) arg1, arg2, (CardIconDrawable) arg3);
                return;
            case 1:
                activity.showSnackbar((CelestialBody) arg1, arg2, (CardIconDrawable) arg3);
                return;
            default:
                String text1 = (String) arg1;
                String text2 = (String) arg3;
                NorroMexFragment mapFragment = activity.mapFragment;
                mapFragment.leftText.setText(arg2);
                mapFragment.centreText.setText(text1);
                mapFragment.rightText.setText(text2);
                return;
        }
    }
}
