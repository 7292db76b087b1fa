/*
 * Handles cancelling the permission dialog. It dismisses the dialog and, when the owning
 * fragment's activity implements HomeCallbacks, reports that opening settings was declined.
 */
package app.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.home.HomeCallbacks;

public final class PermissionCancelListener
        implements DialogInterface.OnCancelListener {
    public final PermissionDialogFragment owner;

    public PermissionCancelListener(final PermissionDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Cancelling is handled like the No button: the dialog closes and the activity hears
     * onOpenSettingsDeclined.
     */
    @Override
    public final void onCancel(final DialogInterface dialog) {
        dialog.dismiss();
        // A detached fragment gives a null activity, which fails instanceof, so no callback is
        // made.
        final FragmentActivity activity = owner.getActivity();
        final HomeCallbacks callbacks =
                (activity instanceof HomeCallbacks) ? (HomeCallbacks) activity : null;
        if (callbacks != null) {callbacks.onOpenSettingsDeclined();}
    }
}
