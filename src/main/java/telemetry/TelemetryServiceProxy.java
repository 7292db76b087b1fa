package telemetry;

import android.os.IBinder;

public final class TelemetryServiceProxy extends v1.a_2 {

    public TelemetryServiceProxy(IBinder binder) {
        // The descriptor must equal the one TelemetryServiceClient queries in n and returns from
        // v.
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
