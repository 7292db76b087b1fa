package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Stand-in for play-services-maps' internal bundle helper: copies saved map state between the
 * caller's bundle and the one handed to the remote delegate.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** Copies every entry of from into to; a null bundle on either side copies nothing. */
    public static void copyState(Bundle from, Bundle to) {
        if (from != null && to != null) {
            to.putAll(from);
        }
    }

    public static void putParcelable(Bundle bundle, String key, Parcelable value) {
        bundle.putParcelable(key, value);
    }
}
