/*
 * Tick listener for the home activity: on each tick it refreshes the presenter's wait state and,
 * when the model state is empty, posts a kind 0 StatusRunnable to show the no-location screen.
 */
package app.home;

import app.model.SkyInfoPresenter;
import app.ticker.TickListener;

import com.dalritix.skywheel.ui.activity.HomeActivity;

public final class TickHandler implements TickListener {

    public final HomeActivity activity;

    public TickHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTick() {
        SkyInfoPresenter presenter = activity.presenter;
        presenter.refreshWaitState();
        // Checked after the refresh so the result reflects the refreshed state.
        if (presenter.model.isStateEmpty()) {
            HomeActivity presenterActivity = (HomeActivity) presenter.view;
            presenterActivity.runOnUiThread(new StatusRunnable(presenterActivity, 0));
        }
    }
}
