/*
 * Pluto glyph: the plain BaseGlyph circle and shadows, with the body color taken from the themed
 * pluto color resource.
 */
package norromex;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

public final class PlutoRenderer extends BaseGlyph {
    public PlutoRenderer(Context context, GlyphSettings shadowCache) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.pluto, context.getTheme()), shadowCache);
    }
}
