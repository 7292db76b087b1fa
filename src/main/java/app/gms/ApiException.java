package app.gms;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    public final Status c;

    public ApiException(Status status) {
        // The message joins status.d and status.e with ": "; a null e becomes empty text.
        super(status.d + ": " + (status.e == null ? "" : status.e));
        this.c = status;
    }
}
