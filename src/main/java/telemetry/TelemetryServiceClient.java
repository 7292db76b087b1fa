/*
 * Binds the client telemetry service through Play services: it names the start action and the
 * descriptor, wraps the returned binder in a TelemetryServiceProxy, and adds the API name from its
 * options to the service request.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient<TelemetryServiceProxy> {
    public final TelemetryLoggingOptions apiOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 0x10E, settings, callbacks, listener);
        this.apiOptions = options;
    }

    @Override
    public final int getMinApkVersion() {
        // The minimum Play services version this client accepts for the service.
        return 203400000;
    }

    @Override
    public final TelemetryServiceProxy createServiceInterface(IBinder binder) {
        TelemetryServiceProxy proxy;
        // A null binder gives a null proxy.
        if(binder == null) {
            proxy = null;
        }
        else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // When the binder lives in this process and is already a proxy, that object is reused;
            // otherwise the remote binder is wrapped.
            proxy = local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy)local : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        return com.google.android.gms.internal.base.zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions options = this.apiOptions;
        // Calling getClass throws NullPointerException when no options were given, before any
        // bundle is built.
        options.getClass();
        Bundle bundle = new Bundle();
        String api = options.zaa().getString("api");
        // The "api" key is left out of the bundle when the options name no api.
        if(api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface and passed to TelemetryServiceProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        // The intent action used to start and bind the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
