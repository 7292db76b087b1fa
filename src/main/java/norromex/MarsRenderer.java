/*
 * Mars glyph: the plain BaseGlyph circle and shadows, with the body color taken from the themed
 * mars color resource.
 */
package norromex;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

public final class MarsRenderer extends BaseGlyph {
    public MarsRenderer(Context context, GlyphSettings shadowCache) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.mars, context.getTheme()), shadowCache);
    }
}
