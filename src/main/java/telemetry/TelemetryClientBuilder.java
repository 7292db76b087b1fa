package telemetry;

import android.content.Context;
import android.os.Looper;

import l1.c;
import l1.j_2;

import m1.d_2;
import m1.q_2;

/**
 * Creates the service client for TelemetryClient.API; the untyped options are cast to q_2.
 */
public final class TelemetryClientBuilder extends k1.a_2.a_3<TelemetryServiceClient, q_2> {
    @Override
    public final k1.a_2.e_2 b(Context context, Looper looper, d_2 settings, k1.a_2.c options, c callbacks, j_2 listener) {
        return new TelemetryServiceClient(context, looper, settings, ((q_2)options), callbacks, listener);
    }
}
