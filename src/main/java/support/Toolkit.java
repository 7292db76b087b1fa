package support;

import app.astro.AstroReferenceSystem;
import app.event.model.EclipticCalculator;
import app.event.model.JulianInstant;
import app.julian.TimeInstant;
import frame.FrameType;

/**
 * The precession and nutation model SkyProjector works with: it labels frames and builds the
 * obliquity calculator for an instant.
 */
public final class Toolkit {

    public Toolkit(int classId) {
    }

    public AstroReferenceSystem createReferenceSystem(FrameType type, TimeInstant instant) {
        // The frame is labelled with its enum constant name.
        return new AstroReferenceSystem(type.name(), instant);
    }

    public EclipticCalculator createEclipticCalculator(TimeInstant instant) {
        // The calculator takes the instant after conversion by JulianInstant.toBaseTime.
        return new EclipticCalculator(JulianInstant.toBaseTime(instant));
    }
}
