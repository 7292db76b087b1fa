/*
 * EdgeTreatment subclass holding five public float shape parameters, with no methods of its own.
 */
package app.bottombar;

public final class CradleEdgeTreatment extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float cradleVerticalOffset;
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float fabDiameter;
    public float horizontalOffset;
}
