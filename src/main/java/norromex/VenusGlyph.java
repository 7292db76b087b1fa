/*
 * Draws Venus as a PhasedGlyph, lit in the venus colour and shaded in venus_dark, both resolved
 * against the context's theme.
 */
package norromex;

import android.content.Context;

import com.dalritix.skywheel.R;

import app.context.AngleConverter;
import app.model.Options;
import androidx.core.content.res.ResourcesCompat;

public final class VenusGlyph extends PhasedGlyph {
    /**
     * Fixed-fraction form: percent is the illuminated fraction, and the rotation is always a half
     * turn.
     */
    public VenusGlyph(
            Context context, double percent,
            GlyphSettings settings, AngleConverter skyModel
    ) {
        super(
                ResourcesCompat.getColor(
                        context.getResources(),
                        R.color.venus,
                        context.getTheme()
                ),
                ResourcesCompat.getColor(
                        context.getResources(),
                        R.color.venus_dark,
                        context.getTheme()
                ),
                percent,
                settings,
                skyModel
        );
    }

    /**
     * Options form: the fraction comes from options.threshold, and the rotation depends on whether
     * isTopocentric and useUniversalTime match.
     */
    public VenusGlyph(Context context, Options options, GlyphSettings settings, AngleConverter skyModel) {
        super(ResourcesCompat.getColor(context.getResources(),
                                               R.color.venus,
                                               context.getTheme()),
                                   ResourcesCompat.getColor(
                                           context.getResources(),
                                           R.color.venus_dark,
                                           context.getTheme()
                                   ),
                                   options,
                                   settings, skyModel);
    }
}
