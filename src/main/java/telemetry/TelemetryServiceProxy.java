package telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryServiceProxy extends com.google.android.gms.internal.base.zaa {

    public TelemetryServiceProxy(IBinder binder) {
        // The descriptor must equal the one TelemetryServiceClient queries in createServiceInterface
        // and returns from getServiceDescriptor.
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    /**
     * Sends the data to the telemetry service as a one-way call (transaction 1).
     */
    public final void log(TelemetryData data) throws RemoteException {
        Parcel request = zaa();
        request.writeInt(1);
        data.writeToParcel(request, 0);
        zad(1, request);
    }
}
