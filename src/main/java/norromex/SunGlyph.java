package norromex;

import android.content.Context;

import com.dalritix.skywheel.R;

import compat.ColorResolver;

/**
 * Plain glyph using the sun colour from the current theme.
 */
public final class SunGlyph extends BaseGlyph {

    public SunGlyph(Context context, GlyphSettings settings) {
        super(ColorResolver.getColor(context.getResources(), R.color.sun, context.getTheme()), settings);
    }
}
