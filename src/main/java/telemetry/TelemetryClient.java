/*
 * Google Play services API client that sends TelemetryData to the client telemetry service. The
 * static Api pairs the API name with TelemetryClientBuilder, which creates the
 * TelemetryServiceClient that binds the service. log wraps a call to that client's service proxy
 * and submits it as a best-effort write.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClient extends com.google.android.gms.common.api.GoogleApi<TelemetryLoggingOptions> {
    public static final Api<TelemetryLoggingOptions> API;

    static {
        Api.ClientKey key = new Api.ClientKey<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();
        // The builder and key are made once, at class load, and are shared by every
        // TelemetryClient.
        API = new Api<>("ClientTelemetry.API", builder, key);
    }

    public final Task<Void> log(TelemetryData data) {
        TaskApiCall.Builder<TelemetryServiceClient, Void> call = TaskApiCall.builder();
        // Declares the feature this call needs from the service.
        call.setFeatures(new com.google.android.gms.common.Feature[]{com.google.android.gms.internal.base.zaf.zaa});
        // Missing features are not resolved automatically before the call runs.
        call.setAutoResolveMissingFeatures(false);
        call.run((client, result) -> {
            client.getService().log(data);
            // Completes the task with null once the service call has returned.
            result.setResult(null);
        });
        return this.doBestEffortWrite(call.build());
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryLoggingOptions.zaa, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
