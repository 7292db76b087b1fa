package telemetry;

import android.content.Context;

import d.v;

import g2.m;

import l1.n_2;
import l1.s0_2;

import m1.p_2;
import m1.q_2;

public final class TelemetryClient extends k1.c<q_2> {
    public static final k1.a_2<q_2> API;

    static {
        k1.a_2.f_2 key = new k1.a_2.f_2<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();
        API = new k1.a_2<>("ClientTelemetry.API", builder, key);
    }

    public final m log(p_2 data) {
        n_2.a_2 call = new n_2.a_2<>();
        call.c = new j1.c[]{v1.d_2.a};
        call.b = false;
        call.a = new v(3, data);
        return this.c(2, new s0_2(call, call.c, call.b, call.d));
    }

    public TelemetryClient(Context context) {
        super(context, API, q_2.c, k1.c.a_2.b);
    }
}
