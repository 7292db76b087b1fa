/*
 * Click listener whose behaviour is picked by an integer kind fixed at construction, with the
 * target cast to the type that kind expects. Kind 0 opens the location fragment through the
 * activity's presenter, kind 1 closes an event-info dialog, and any other kind asks the fragment's
 * host activity to open the starting-instant form.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import callback.WidgetSaveHandler;
import app.fragment.ConfigureTimeAndPlaceFragment;
import app.fragment.EventInfoDialogFragment;

public final class FormAndDialogClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public FormAndDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                synchronized (target) {
                    WidgetConfigureActivity widgetConfigureActivity = (WidgetConfigureActivity) target;
                    widgetConfigureActivity.presenter.showLocationFragment();
                }
                break;
            case 1:
                EventInfoDialogFragment eventInfoDialogFragment = (EventInfoDialogFragment) target;
                eventInfoDialogFragment.dismiss();
                break;
            default:
                ConfigureTimeAndPlaceFragment fragment = (ConfigureTimeAndPlaceFragment) target;
                FragmentActivity hostActivity = fragment.getActivity();
                WidgetSaveHandler saveHandler = null;
                // When the fragment is detached, getActivity returns null and the check fails; the
                // click then does nothing, as it does when the host lacks the save-handler
                // interface.
                if (hostActivity instanceof WidgetSaveHandler) {
                    saveHandler = (WidgetSaveHandler) hostActivity;
                }

                if (null != saveHandler) {
                    saveHandler.openStartingInstantForm();
                }
                break;
        }
    }
}
