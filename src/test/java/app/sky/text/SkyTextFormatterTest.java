/*
 * Checks the text the formatter gives for clock times in 24-hour and 12-hour form, for short and
 * full dates, for a place in degrees and decimal minutes, for a signed angle and for years before
 * year 1.
 */
package app.sky.text;

import static org.junit.Assert.assertEquals;

import app.context.AngleConverter;
import app.event.model.GregorianTimeFactory;
import app.event.model.ZonedInstant;
import app.julian.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import place.GeoPlace;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SkyTextFormatterTest {
    private final SkyTextFormatter formatter = new SkyTextFormatter(RuntimeEnvironment.getApplication());

    @Test
    public void timesDatesAndPlacesReadAsTheScreensShowThem() {
        // Monday 2021 June 21, 14:05 in UTC.
        ZonedInstant instant = new GregorianTimeFactory().fromCalendarFields(2021, 6, 21,
                AngleConverter.toInterval(14 + 5 / 60.0, TimeUnit.HOURS), TimeZone.getTimeZone("UTC"));
        assertEquals("14:05", formatter.formatTime(instant.getTimeOfDay(), true));
        assertEquals("2:05 PM", formatter.formatTime(instant.getTimeOfDay(), false));
        assertEquals("Mon, 21 Jun  2021", formatter.formatDateShort(instant, false));
        assertEquals("14:05  Mon, Jun 21  2021", formatter.formatDateTime(instant, true, true));

        GeoPlace london = new GeoPlace("", AngleConverter.fromDegrees(51.5074), AngleConverter.fromDegrees(-0.1278), null);
        // Minutes are cut, not rounded: 0.5074 × 60 = 30.444 shows as 30.4, and 0.1278 × 60 =
        // 7.668 shows as 7.6. The negative longitude gives W.
        assertEquals("51° 30.4' N, 0° 7.6' W", formatter.formatLocation(london));
        // The same cut applies here: 0.5125 × 60 = 30.75 shows as 30.7, with the minus sign kept
        // in front.
        assertEquals("-12° 30.7'", SkyTextFormatter.formatAngle(AngleConverter.fromDegrees(-12.5125), true));
    }

    @Test
    public void midnightNoonAndYearsBeforeOneAreNamedRight() {
        // A quarter hour after midnight is 12:15 AM, and noon is 12:00 PM, not 0 or AM.
        assertEquals("12:15 AM", formatter.formatTime(AngleConverter.toInterval(0.25, TimeUnit.HOURS), false));
        assertEquals("12:00 PM", formatter.formatTime(AngleConverter.toInterval(12.0, TimeUnit.HOURS), false));
        // Year numbers count a year 0, so a year y before 1 shows as 1 − y BC: 0 is 1 BC and −43
        // is 44 BC.
        assertEquals("1 BC", formatter.formatYear(0));
        assertEquals("44 BC", formatter.formatYear(-43));
    }
}
