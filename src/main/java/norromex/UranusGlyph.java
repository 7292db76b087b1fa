/*
 * A plain BaseGlyph drawn in the Uranus colour resource, resolved against the context's theme,
 * with no phase handling.
 */
package norromex;

import android.content.Context;

import com.dalritix.skywheel.R;

import androidx.core.content.res.ResourcesCompat;

public final class UranusGlyph extends BaseGlyph {

    public UranusGlyph(Context context, GlyphSettings settings) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.uranus,
                                               context.getTheme()), settings);
    }
}
