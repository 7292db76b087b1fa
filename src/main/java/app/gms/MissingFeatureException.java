/*
 * Unchecked exception that records the Feature a request needed but was unavailable.
 */
package app.gms;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final com.google.android.gms.common.Feature feature;

    public MissingFeatureException(com.google.android.gms.common.Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // Built on each call from the feature; a null feature yields "Missing null".
        return "Missing ".concat(String.valueOf(feature));
    }
}
