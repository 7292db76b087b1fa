/*
 * Neptune glyph: the plain BaseGlyph circle and shadows, with the body color taken from the themed
 * neptune color resource.
 */
package norromex;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

public final class NeptuneRenderer extends BaseGlyph {
    public NeptuneRenderer(Context context, GlyphSettings shadowCache) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.neptune, context.getTheme()), shadowCache);
    }
}
