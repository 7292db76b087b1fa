/*
 * Client side of a Binder interface. obtainRequestParcel starts a request with the descriptor's
 * interface token, and the caller then appends its arguments. One of the transact methods sends
 * the request synchronously (flags 0) to the remote binder and rethrows any exception the remote
 * side wrote into the reply. Every transact method recycles the request parcel, so callers must
 * not use it afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy that marshals calls to a remote Binder interface.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int variant;
    @Override
    public final IBinder asBinder() {
        // Both branches return the same remote binder.
        switch (variant) {
            case 0:
                return remote;
            default:
                return remote;
        }
    }
    public final Parcel obtainRequestParcel() {
        switch (variant) {
            case 0: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
        }
    }
    public RemoteProxy(IBinder remote, String descriptor, int variant) {this.variant = variant;
        this.remote = remote;
        this.descriptor = descriptor;
    }
    public final void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Both parcels are recycled here, so this form suits calls with no return value;
                // readException rethrows an exception the remote side wrote.
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }
    /**
     * The caller owns the returned reply, which has been read past its exception header, and must
     * recycle it; if readException throws a RuntimeException, the reply is recycled before the
     * exception is rethrown.
     */
    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
    /**
     * Same contract as transactForReply, but a RemoteException is rethrown through sneakyThrow, so
     * callers need no throws clause.
     */
    public final Parcel transactForReplyUnchecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }
    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e), so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
