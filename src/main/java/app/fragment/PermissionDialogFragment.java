package app.fragment;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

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
    public final Dialog createDialog() {
        // If m0() gives null, the builder falls back to the application context so the dialog can
        // still be built.
        final Context context = m0();
        final androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(
                (context == null) ? SkyWheelApplication.getAppContext() : context);
        final AlertController.b_2 params = builder.a;
        params.d = params.a.getText(R.string.permission_dialog_title);
        params.k = false;
        params.f = params.a.getText(R.string.permission_dialog_message);
        params.g = params.a.getText(R.string.permission_dialog_yes);
        // Yes, No and cancel each get their own listener. All three dismiss the dialog and then
        // notify the activity through HomeCallbacks.
        params.h = new PermissionYesListener(this);
        params.l = new PermissionCancelListener(this);
        params.i = params.a.getText(R.string.permission_dialog_no);
        params.j = new PermissionNoListener(this);
        return builder.a();
    }
}
