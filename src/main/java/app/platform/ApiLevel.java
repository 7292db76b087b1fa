/*
 * MODE is 2 on Lollipop (API 21) or later and 1 otherwise, fixed when the class loads.
 */
package app.platform;

import android.os.Build;

public final class ApiLevel {

    public static final int MODE = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ? 2
            : 1;
}
