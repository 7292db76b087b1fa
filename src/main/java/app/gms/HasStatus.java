/*
 * Lets any result type expose its Status through one getter.
 */
package app.gms;

import com.google.android.gms.common.api.Status;

public interface HasStatus {

    Status getStatus();
}
