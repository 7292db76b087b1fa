// Stand-in for Google Play services' com.google.android.gms.location.LocationServices
// (play-services-location needs Play services on a device and is not in this build).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
