package norromex;

import android.content.Context;

import com.dalritix.skywheel.R;

import compat.ColorResolver;

/**
 * Plain glyph using the Uranus colour from the current theme.
 */
public final class UranusGlyph extends BaseGlyph {

    public UranusGlyph(Context context, GlyphSettings settings) {
        super(ColorResolver.getColor(context.getResources(), R.color.uranus,
                                               context.getTheme()), settings);
    }
}
