/*
 * Client-side IInterface that keeps a remote IBinder and its interface descriptor; asBinder
 * returns that same binder.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override public final IBinder asBinder() {
        return binder;
    }
}
