/*
 * Checks the sky state manager against the application and the stored preferences. One test looks
 * only at the state the application builds when it starts. The other writes a place and a fixed
 * instant through one preferences provider and reads them back through a second one. It then
 * builds a manager from the second provider, checks the snapshot's place, Julian day and Sun
 * position, and switches the stored time mode to system time.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.astro.EventReader;
import app.context.AngleConverter;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.event.model.StateVector;
import app.julian.CalendarType;
import app.snapshot.SkySnapshot;
import bodies.SolarSystemBody;
import com.dalritix.skywheel.SkyWheelApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import place.GeoPlace;
import settings.PreferencesSkyProvider;
import time.DateMode;
import time.SystemTimeScale;

import java.util.TimeZone;

/**
 * Robolectric supplies the application and context that the application singleton and the
 * preferences provider read.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyStateManagerTest {

    @Test
    public void theApplicationBuildsItsStateManagerOnStart() {
        SkyWheelApplication app = SkyWheelApplication.getInstance();
        assertNotNull(app.stateManager);
        // Nothing is stored on a first run: the state is ready but has no place to show.
        assertTrue(app.stateManager.isStateEmpty());
    }

    @Test
    public void aSavedPlaceAndHistoricInstantComeBackWithTheSunWhereItWasThen() {
        Context context = SkyWheelApplication.getAppContext();
        Services services = AstroRegistry.instance.services;
        // Saving through this provider and loading through a separate one below checks the values
        // as stored, not as held by one object.
        PreferencesSkyProvider saved = new PreferencesSkyProvider(context, services, new AngleConverter());
        // The last argument is the height, which comes back below as 46 metres.
        GeoPlace greenwich = saved.resolvePlace("Greenwich", 51.4769, 0.0, 46);
        saved.savePlace(greenwich);
        // 2021 June 21, 12:02 UT: the Sun stands about due south at 90 - 51.48 + 23.44 = 61.96 degrees.
        long noon = 1624276920000L;
        saved.saveTimeProvider(noon, System.currentTimeMillis(), CalendarType.GREGORIAN, TimeZone.getTimeZone("UTC"));

        PreferencesSkyProvider loaded = new PreferencesSkyProvider(context, services, new AngleConverter());
        GeoPlace place = loaded.loadStoredPlace();
        assertEquals("Greenwich", place.name);
        assertEquals(51.4769, place.latitude.getDegrees(), 1e-9);
        assertEquals(46.0, place.height.getValue(distance.DistanceUnit.METRES), 1e-6);
        // A stored fixed instant puts the provider in historic time mode rather than following the
        // clock.
        assertEquals(DateMode.HISTORIC, loaded.getTimeMode());

        SkyStateManager manager = new SkyStateManager(services, loaded, new EventReader(context, services),
                new SystemTimeScale(), new AngleConverter(), System.currentTimeMillis());
        SkySnapshot snapshot = manager.getSnapshot();
        assertEquals("Greenwich", snapshot.place.name);
        // Unix milliseconds become a Julian day: 1624276920000 / 86400000 = 18799.50139 days, plus
        // 2440587.5 for the epoch, gives 2459387.00139. The tolerance of 0.001 day is about 86
        // seconds.
        assertEquals(noon / 86400000.0 + 2440587.5, snapshot.time.getTimeScaleValue().getOffsetAt(app.julian.TimeScale.UT1), 1e-3);
        StateVector sun = snapshot.stateVector.getStateAt(SolarSystemBody.SUN);
        // The test expects this angle near 180 degrees, due south, within 2 degrees.
        assertEquals(180.0, sun.getEarthPosition().getDegrees(), 2.0);
        // The state is read as a geodetic point, and its latitude is compared with the 61.96
        // degree height of the Sun worked out above.
        assertEquals(61.96, ((app.geo.GeodeticPoint) sun.state).latitude.getDegrees(), 0.3);

        // Switching back to system time changes the stored mode, and the manager built earlier
        // still reports a state that is not empty.
        loaded.saveSystemTimeMode(CalendarType.GREGORIAN, null);
        assertEquals(DateMode.SYSTEM, loaded.getTimeMode());
        assertFalse(manager.isStateEmpty());
    }
}
