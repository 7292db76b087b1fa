/*
 * Lazily creates one shared PackageManagerWrapper and hands it out through getHelper. The null
 * check and the creation both run while holding the singleton's monitor, so concurrent callers all
 * receive the same wrapper.
 */
package app.context;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class InstanceHolder {

    public static InstanceHolder INSTANCE = new InstanceHolder();
    public PackageManagerWrapper helper = null;

    public static PackageManagerWrapper getHelper(Context context) {

        // Synchronize on instance
        synchronized (INSTANCE) {

            // Create helper with application context if null
            if (INSTANCE.helper == null) {
                // Prefers the application context and falls back to the given context only when
                // getApplicationContext returns null. The first caller's context fixes the wrapper
                // for every later call, since the field is never reset here.
                INSTANCE.helper = new PackageManagerWrapper(
                        (context.getApplicationContext() != null)
                                ? context.getApplicationContext()
                                : context);
            }

            return INSTANCE.helper;
        }
    }
}
