package norromex;

import android.content.Context;

import app.context.AngleConverter;
import app.model.Options;
import bodies.CelestialBody;

/**
 * Builds the glyph that draws one body. The Moon, Mercury and Venus get phased glyphs; a body id
 * with no glyph of its own is rejected.
 */
public final class GlyphFactory {
    public final Context context;
    public final GlyphSettings settings;
    public final AngleConverter angleConverter;

    public GlyphFactory(Context context, GlyphSettings settings, AngleConverter angleConverter) {
        this.context = context;
        this.settings = settings;
        this.angleConverter = angleConverter;
    }

    public GlyphFactory(Context context, AngleConverter angleConverter) {
        // Default glyph settings are built from the same context.
        this(context, new GlyphSettings(context), angleConverter);
    }

    /** The glyph of a body drawn without a phase; phased bodies are drawn fully lit. */
    public BaseGlyph createGlyph(CelestialBody body) {
        // A lit fraction of 1.0 draws the Moon, Mercury and Venus fully lit; other bodies never
        // read it.
        return createPhasedGlyph(body, 1.0);
    }

    /** The glyph of a body with the given lit fraction (0 to 1); only phased bodies use it. */
    public BaseGlyph createPhasedGlyph(CelestialBody body, double litFraction) {
        // Ids are compared case-sensitively. A null id matches none of these and then makes the
        // switch in createPlainGlyph throw NullPointerException.
        String id = body.getId();
        if ("MOON".equals(id)) {
            return new MoonRenderer(context, litFraction, settings, angleConverter);
        } else if ("MERCURY".equals(id)) {
            return new MercuryRenderer(context, litFraction, settings, angleConverter);
        } else if ("VENUS".equals(id)) {
            return new VenusGlyph(context, litFraction, settings, angleConverter);
        }
        // Bodies without phases fall through here, and createPlainGlyph throws
        // IllegalArgumentException for an id it does not list.
        return createPlainGlyph(id);
    }

    /** The glyph of a body whose phase and turn come from the options. */
    public BaseGlyph createPhasedGlyph(CelestialBody body, Options options) {
        String id = body.getId();
        if ("MOON".equals(id)) {
            return new MoonRenderer(context, options, settings, angleConverter);
        } else if ("MERCURY".equals(id)) {
            return new MercuryRenderer(context, options, settings, angleConverter);
        } else if ("VENUS".equals(id)) {
            return new VenusGlyph(context, options, settings, angleConverter);
        }
        // Falls through the same way as the lit-fraction overload.
        return createPlainGlyph(id);
    }

    private BaseGlyph createPlainGlyph(String id) {
        switch (id) {
            case "SUN":
                return new SunGlyph(context, settings);
            case "MARS":
                return new MarsRenderer(context, settings);
            case "JUPITER":
                return new JupiterRenderer(context, settings);
            case "SATURN":
                return new SaturnRenderer(context, settings);
            case "URANUS":
                return new UranusGlyph(context, settings);
            case "NEPTUNE":
                return new NeptuneRenderer(context, settings);
            case "PLUTO":
                return new PlutoRenderer(context, settings);
            default:
                // Any id not listed above fails here. Moon, Mercury and Venus never reach this
                // switch because both callers handle them first.
                throw new IllegalArgumentException("No glyph for body " + id);
        }
    }
}
