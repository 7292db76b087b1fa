/*
 * Reads the theme's elevation overlay settings from a Context once, at construction, into final
 * fields: an enabled flag, the overlay, accent and surface colors, and the display density.
 */
package app.elevation;

import android.content.Context;
import android.util.TypedValue;

import com.dalritix.skywheel.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayConfig {
    /**
     * Math.round of this double gives 5.
     */
    public static final int ROUNDED_FIVE = (int) Math.round(5.1000000000000005d);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        TypedValue resolveAttribute = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // True only when the attribute resolves to a boolean with nonzero data; a missing or
        // non-boolean value gives false.
        this.enabled = (resolveAttribute != null && resolveAttribute.type == TypedValue.TYPE_INT_BOOLEAN && resolveAttribute.data != 0);
        // Colors that do not resolve fall back to 0.
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
