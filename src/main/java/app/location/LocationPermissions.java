/*
 * Lists which of the two location permissions, coarse and fine, the activity does not hold yet, as
 * an array ready for a runtime permission request.
 */
package app.location;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class LocationPermissions {
    // Instance state
    public final AppCompatActivity activity;
    // Lifecycle functions
    public LocationPermissions(AppCompatActivity activity) {
        this.activity = activity;
    }
    // Public functions
    public final String[] getMissing() {
        final String[] permissions = {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        };
        // The HashMap's iteration order is unspecified, so the returned array may list the
        // permissions in either order.
        java.util.Map<String, Integer> mappings = new java.util.HashMap<>();
        for (final String permission : permissions) {
            mappings.put(
                    permission,
                    ContextCompat.checkSelfPermission(this.activity, permission)
            );
        }
        // Collects the permissions that are not granted yet
        java.util.List<String> results = new java.util.ArrayList<>();
        for (String key: mappings.keySet()) {
            Integer value = mappings.get(key);
            // A missing map entry counts as not granted.
            if (
                    value == null
                    || value != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                results.add(key);
            }
        }
        // The result has zero to two entries; an empty array means both permissions are granted.
        String[] permitted = new String[results.size()];
        for (int i = 0, size = permitted.length; i < size; ++i) {
            permitted[i] = results.get(i);
        }
        return permitted;
    }
}
