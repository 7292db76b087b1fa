package icons;

import android.content.Context;

import app.model.Options;
import bodies.CelestialBody;
import norromex.GlyphFactory;

/**
 * Icons of the bodies for the details cards and the snackbar, built from the wheel's glyphs.
 */
public final class IconLoader {
    public final Context context;
    public final GlyphFactory glyphFactory;

    public IconLoader(Context context, GlyphFactory glyphFactory) {
        this.context = context;
        this.glyphFactory = glyphFactory;
    }

    /** The icon of a body drawn with the phase and turn the options give. */
    public CardIconDrawable load(CelestialBody body, Options options) {
        // Only the body with id SATURN counts as ringed, so its glyph is shrunk to leave room for
        // the ring.
        return new CardIconDrawable(glyphFactory.createPhasedGlyph(body, options), "SATURN".equals(body.getId()));
    }

    /** The icon of a body drawn without a phase. */
    public CardIconDrawable load(CelestialBody body) {
        // Same ringed rule as the phased icon.
        return new CardIconDrawable(glyphFactory.createGlyph(body), "SATURN".equals(body.getId()));
    }
}
