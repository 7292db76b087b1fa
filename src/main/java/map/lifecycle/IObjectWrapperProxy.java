/*
 * Client side of IObjectWrapper over a binder, using the same interface descriptor as the stub.
 */
package map.lifecycle;

import android.os.IBinder;

import app.ipc.RemoteProxy;

public final class IObjectWrapperProxy extends RemoteProxy implements IObjectWrapper {

    public IObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 0);
    }
}
