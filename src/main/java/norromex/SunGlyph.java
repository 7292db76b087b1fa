/*
 * A plain BaseGlyph drawn in the sun colour resource, resolved against the context's theme.
 */
package norromex;

import android.content.Context;

import com.dalritix.skywheel.R;

import androidx.core.content.res.ResourcesCompat;

public final class SunGlyph extends BaseGlyph {

    public SunGlyph(Context context, GlyphSettings settings) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.sun, context.getTheme()), settings);
    }
}
