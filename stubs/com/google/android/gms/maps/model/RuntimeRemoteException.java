package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stand-in for play-services-maps' RuntimeRemoteException: a failed call to the remote map,
 * rethrown unchecked.
 */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
