/*
 * Handles the Yes button of the permission dialog. It dismisses the dialog and, when the hosting
 * activity implements HomeCallbacks, reports that the user chose to open settings.
 */
package app.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.home.HomeCallbacks;

public final class PermissionYesListener
        implements DialogInterface.OnClickListener {
    public final PermissionDialogFragment owner;

    public PermissionYesListener(final PermissionDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            @SuppressWarnings("unused")
            final int which) {
        dialog.dismiss();
        // Null once the fragment is detached; null fails instanceof, so the callback is skipped.
        final FragmentActivity activity = owner.getActivity();
        final HomeCallbacks callbacks =
                (activity instanceof HomeCallbacks) ? (HomeCallbacks) activity : null;
        if (callbacks != null) {callbacks.onOpenSettingsChosen();}
    }
}
