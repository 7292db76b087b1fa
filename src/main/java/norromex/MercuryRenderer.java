/*
 * Mercury glyph drawn by PhasedGlyph, with a lit and a dark color taken from themed resources. One
 * constructor passes Options and the other a fixed phase in degrees; both pass the shadow settings
 * and the AngleConverter on unchanged.
 */
package norromex;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.dalritix.skywheel.R;

import app.context.AngleConverter;

import app.model.Options;

public final class MercuryRenderer extends PhasedGlyph {
    /**
     * Both colors are resolved against the context's theme each time a renderer is built.
     */
    public MercuryRenderer(Context context, Options options, GlyphSettings shadowCache, AngleConverter localTimeProvider) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.mercury, context.getTheme()), ResourcesCompat.getColor(context.getResources(), R.color.mercury_dark, context.getTheme()), options, shadowCache, localTimeProvider);
    }

    public MercuryRenderer(Context context, double phaseDegrees, GlyphSettings shadowCache, AngleConverter localTimeProvider) {
        super(ResourcesCompat.getColor(context.getResources(), R.color.mercury, context.getTheme()), ResourcesCompat.getColor(context.getResources(), R.color.mercury_dark, context.getTheme()), phaseDegrees, shadowCache, localTimeProvider);
    }
}
