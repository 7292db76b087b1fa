package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import l1.c;
import l1.j_2;

import m1.d_2;
import m1.g_2;
import m1.q_2;

public final class TelemetryServiceClient extends g_2 {
    public final q_2 apiOptions;

    public TelemetryServiceClient(Context context, Looper looper, d_2 settings, q_2 options, c callbacks, j_2 listener) {
        super(context, looper, 0x10E, settings, callbacks, listener);
        this.apiOptions = options;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    @Override
    public final IInterface n(IBinder binder) {
        TelemetryServiceProxy proxy;
        // A null binder gives a null interface, not a proxy.
        if(binder == null) {
            proxy = null;
        }
        else {
            // A binder in this process may already hold a proxy, which is reused; otherwise the
            // remote binder is wrapped.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy)local : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final j1.c[] q() {
        return v1.d_2.b;
    }

    @Override
    public final Bundle s() {
        q_2 options = this.apiOptions;
        // getClass() throws NullPointerException here if apiOptions is null.
        options.getClass();
        Bundle bundle = new Bundle();
        String api = options.b;
        // The "api" key is left out of the bundle when options.b is null.
        if(api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String v() {
        // Must match the descriptor queried in n and passed to TelemetryServiceProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean x() {
        return true;
    }
}
