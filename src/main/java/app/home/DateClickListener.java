/*
 * Click handler that posts a SkyListRunnable of kind 4 for the stored body to the UI thread of the
 * presenter's view.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import bodies.CelestialBody;
import app.util.SkyListRunnable;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class DateClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final CelestialBody date;

    public DateClickListener(final HomeActivity activity, final CelestialBody date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onClick(View buttonView) {
        Activity context = (HomeActivity) activity.presenter.view;
        // The UI thread is the presenter's view, not the stored activity field.
        context.runOnUiThread(new SkyListRunnable(4, context, date));
    }
}
