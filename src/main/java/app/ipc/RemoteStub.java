/*
 * Server side of a Binder interface. The constructor attaches this object under the descriptor, so
 * a same-process queryLocalInterface for that descriptor returns it directly. Incoming
 * transactions pass through onTransact, which checks the request's interface token before handing
 * the call on to the overridable onCustomTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base Binder stub that checks the interface token before dispatching a transaction.
 */
public class RemoteStub extends Binder implements IInterface {
    public final int variant;
    public RemoteStub(String descriptor, int variant) {this.variant = variant;
        attachInterface(this, descriptor);
    }
    @Override
    public final IBinder asBinder() {
        switch (variant) {
            case 0:
                return this;
            default:
                return this;
        }
    }
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        int variant = this.variant;
        switch (variant) {
            case 0:
                // Codes above LAST_CALL_TRANSACTION are system codes such as interface queries and
                // pings; Binder's default handling gets them first, and only the ones it declines
                // reach onCustomTransact, without a token check.
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return result;
                    }
                } else {
                    // Throws SecurityException when the token the caller wrote does not match this
                    // stub's descriptor, so a mismatched client never reaches onCustomTransact.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                result = onCustomTransact(code, data, reply, flags);
                return result;
            default:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return result;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                result = onCustomTransact(code, data, reply, flags);
                return result;
        }
    }
    /** Handles a transaction; returns false when it is not handled. */
    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {switch (variant) {
        // With variant 0, every transaction is reported as not handled.
        case 0: return false;
        case 1:
        dispatchCase1(code,data,reply,flags);
        throw null;
        default:dispatchCase2(code,data,reply,flags);
        throw null;}
    }
    private void dispatchCase1(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
    private void dispatchCase2(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
