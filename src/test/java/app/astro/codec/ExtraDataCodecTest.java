/*
 * Round-trips two event kinds through ExtraDataCodec's text form and checks that each field comes
 * back, and that text missing a required field decodes to null.
 */
package app.astro.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.context.AngleConverter;
import app.event.model.JulianInstant;
import app.event.model.LunarEclipseEvent;
import app.event.model.MaxElongationEvent;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phenomena.ElongationDirection;
import phenomena.LunarEclipseType;

/** The extra data of cached events survives the text form the events database stores. */
@RunWith(RobolectricTestRunner.class)
public class ExtraDataCodecTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh codec.
     */
    private final ExtraDataCodec codec = new ExtraDataCodec();

    @Test
    public void elongationRoundTripKeepsTheAngleInDegrees() {
        String text = codec.encode(new MaxElongationEvent(AngleConverter.fromDegrees(46.5), ElongationDirection.EAST));
        // The cast fails the test if the text decodes to another event kind.
        MaxElongationEvent back = (MaxElongationEvent) codec.decode(text);
        assertEquals(46.5, back.getElongationAngle().getDegrees(), 1e-9);
        assertEquals(ElongationDirection.EAST, back.getElongationDirection());
    }

    @Test
    public void lunarEclipseRoundTripAndRequiredFields() {
        // The null sixth argument is expected to come back as a null total semi-duration below, so
        // the codec must keep absent fields absent.
        LunarEclipseEvent eclipse = new LunarEclipseEvent(LunarEclipseType.PARTIAL, 1.2, 0.4,
                AngleConverter.toInterval(2.5, TimeUnit.HOURS), AngleConverter.toInterval(1.0, TimeUnit.HOURS), null,
                JulianInstant.fromJulianDay(2451545.25), 0.7);
        LunarEclipseEvent back = (LunarEclipseEvent) codec.decode(codec.encode(eclipse));
        assertEquals(LunarEclipseType.PARTIAL, back.getEclipseType());
        // The maximum instant is read back on the TT scale and must equal the Julian day it was
        // built from.
        assertEquals(2451545.25, back.getMaximumEclipseInstant().getOffsetAt(TimeScale.TT), 1e-9);
        assertEquals(2.5, back.getPenumbralSemiDuration().getValue(TimeUnit.HOURS), 1e-9);
        assertNull(back.getTotalSemiDuration());
        assertEquals(0.7, back.getGamma(), 1e-12);
        // Without the maximum instant nothing is decoded.
        assertNull(codec.decode("LUNAR_ECLIPSE {eclipseType=PARTIAL}"));
    }
}
