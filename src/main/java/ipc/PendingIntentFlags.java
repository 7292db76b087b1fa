package ipc;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Evaluated once at class load. It gives 0 on releases before S, which lack FLAG_MUTABLE.
 */
public final class PendingIntentFlags {
    // Preview builds of S still report API level 30 with a single-letter codename
    public static final int MUTABILITY_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'S'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z') ? PendingIntent.FLAG_MUTABLE : 0;
}
