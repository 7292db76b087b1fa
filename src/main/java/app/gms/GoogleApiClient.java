/*
 * Deprecated holder whose two callback interfaces extend the internal ones, so either can be
 * passed wherever the internal types are expected.
 */
package app.gms;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class GoogleApiClient {

    static {
        Collections.newSetFromMap(new WeakHashMap());
    }

    @Deprecated
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks { }

    @Deprecated
    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener { }

}
