package app.bottombar;

/**
 * Public float fields give the cradle geometry, and Cloneable permits Object.clone() copies.
 */
public final class CradleEdgeTreatment extends g3.e_2 implements Cloneable {
    public float cradleVerticalOffset;
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float fabDiameter;
    public float horizontalOffset;
}
