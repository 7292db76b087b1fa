/*
 * Click handler for the home screen whose action code picks the effect. Code 0 toggles between the
 * map and details screens according to the presenter's current mode, posting the change to the UI
 * thread. Any other code opens SetPlaceActivity.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.SkyInfoPresenter;
import astronomy.Display;

import com.dalritix.skywheel.ui.activity.HomeActivity;
import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int action;

    public ActionClickListener(final HomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View buttonView) {
        // Only code 0 is special; 1 and every other value fall to the default branch.
        switch (action) {
            case 0:
                SkyInfoPresenter presenter = activity.presenter;
                Display.Mode mode = presenter.getMode();
                // Kind 1 reaches StatusRunnable's default branch, which shows the details screen;
                // in other modes the click does nothing.
                if (mode == Display.Mode.MAP) {
                    HomeActivity homeActivity = (HomeActivity) presenter.view;
                    homeActivity.runOnUiThread(new StatusRunnable(homeActivity, 1));
                }
                else if(mode == Display.Mode.DETAILS) {
                    HomeActivity homeActivity = (HomeActivity) presenter.view;
                    // Action 2 switches back to the map screen.
                    homeActivity.runOnUiThread(new ActivityAction(homeActivity, 2));
                }
                return;
            default:
                // Starts the activity from the presenter's view, not the stored activity field.
                Context context = (HomeActivity) activity.presenter.view;
                context.startActivity(new Intent(context, SetPlaceActivity.class));
                return;
        }
    }
}
