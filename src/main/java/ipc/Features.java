package ipc;

import api.ApiFeature;

public final class Features {
    /**
     * ALL must list every feature declared here.
     */
    public static final ApiFeature CLIENT_TELEMETRY = new ApiFeature("CLIENT_TELEMETRY", 1L);
    public static final ApiFeature[] ALL = {CLIENT_TELEMETRY};
}
