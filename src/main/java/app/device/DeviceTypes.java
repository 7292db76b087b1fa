/*
 * Reports device form factors by querying system features through the PackageManager and caches
 * each answer in a static Boolean, so only the first call per flag does the query. isChinaDevice
 * builds on isWatch and adds an API-level window.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceTypes {
    public static Boolean cachedIsTablet;
    public static Boolean cachedIsWatch;
    public static Boolean cachedIsAutomotive;
    public static Boolean cachedIsChinaDevice;

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        PackageManager pm = context.getPackageManager();
        // The cache is filled once, so later calls return the stored value even if a different
        // Context is passed.
        if (cachedIsWatch == null) {
            boolean watch = false;
            if (Build.VERSION.SDK_INT >= 20 && pm.hasSystemFeature("android.hardware.type.watch")) {
                watch = true;
            }
            cachedIsWatch = watch;
        }
        return cachedIsWatch;
    }

    @TargetApi(26)
    public static boolean isChinaDevice(Context context) {
        if (isWatch(context) && Build.VERSION.SDK_INT < 24) {
            return true;
        }
        if (cachedIsChinaDevice == null) {
            cachedIsChinaDevice = Build.VERSION.SDK_INT >= 21 && context.getPackageManager().hasSystemFeature("cn.google");
        }
        // The cached feature flag counts only below API 26 or from API 30 up; for example, API 28
        // with cn.google returns false.
        if (cachedIsChinaDevice && (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 30)) {
            return true;
        }
        return false;
    }
}
