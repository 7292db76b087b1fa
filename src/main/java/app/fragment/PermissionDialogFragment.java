package app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

/**
 * Class to show a permission message, a confirm button and a cancel button.
 */
public class PermissionDialogFragment
        extends ContextFragment {

    /**
     * Always 0; nothing here assigns another value.
     */
    public static final int resultCode;

    static {
        resultCode = 0;
    }

    /**
     * Sole constructor
     */
    public PermissionDialogFragment() {
    }

    /**
     * {@inheritDoc}
     * <p>In this case uses R.string.permission_dialog_title, R.string.permission_dialog_message
     * R.string.permission_dialog_yes, and R.string.permission_dialog_no as its strings</p>
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // If getContext() gives null, the builder falls back to the application context so the
        // dialog can still be built.
        final Context context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                (context == null) ? SkyWheelApplication.getAppContext() : context);
        builder.setTitle(R.string.permission_dialog_title);
        builder.setCancelable(false);
        builder.setMessage(R.string.permission_dialog_message);
        // Yes, No and cancel each get their own listener. All three dismiss the dialog and then
        // notify the activity through HomeCallbacks.
        builder.setPositiveButton(R.string.permission_dialog_yes, new PermissionYesListener(this));
        builder.setOnCancelListener(new PermissionCancelListener(this));
        builder.setNegativeButton(R.string.permission_dialog_no, new PermissionNoListener(this));
        return builder.create();
    }
}
