/*
 * Service-side Binder that attaches itself as the local interface under the given descriptor and
 * sends incoming transactions to handleTransaction, which subclasses can override.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(final String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean handleTransaction(final int transactionCode, final Parcel data, final Parcel dataReply) {
        throw null;
    }

    @Override public final IBinder asBinder() {
        return this;
    }

    @Override public final boolean onTransact(final int transactionCode, final Parcel data, final Parcel dataReply, final int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first and reach
        // handleTransaction only if Binder declines them. User codes must carry this stub's
        // interface token, otherwise enforceInterface throws before any data is read.
        if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(transactionCode, data, dataReply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(transactionCode, data, dataReply);
    }
}
