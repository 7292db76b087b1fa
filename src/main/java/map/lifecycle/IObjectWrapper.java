/*
 * Binder interface for wrapped objects, with a stub whose asInterface turns an IBinder into an
 * IObjectWrapper.
 */
package map.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.RemoteStub;

public interface IObjectWrapper extends IInterface {
    public static abstract class IObjectWrapperStub extends RemoteStub implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder binder) {
            IInterface queryLocalInterface;
            if (binder == null) {
                return null;
            }
            queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // A binder in the same process returns its own implementation here, so calls skip the
            // proxy; any other non-null binder gets an IObjectWrapperProxy.
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new IObjectWrapperProxy(binder);
        }

        public IObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        }
    }
}
