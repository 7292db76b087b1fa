/*
 * Checks that SettingsStore turns a widget's stored place and a "LMT" zone into a fixed time zone
 * offset taken from its longitude, and that PreferencesSkyProvider sets first-run defaults from
 * the default Locale. Settings live in the Robolectric application's shared preferences; the tests
 * write keys directly and then read them back through the classes under test. The default Locale
 * is changed by the second test and put back after every test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AngleConverter;
import app.event.model.AstroRegistry;
import org.robolectric.RuntimeEnvironment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {
    /**
     * Captured when the test object is built, before a test changes it, so restoreLocale can put
     * the JVM-wide default back and later tests do not run under Locale.GERMANY.
     */
    private final Locale initialLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(initialLocale);
    }

    @Test
    public void aWidgetOnLocalMeanTimeGetsTheOffsetOfItsLongitude() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(context);
        // Widget 7 of type 1 (the titled widget) at 48 N, 15 E: four minutes a degree is one hour.
        store.openPreferences().edit()
                .putString(SettingsStore.buildKey("%s_%d_place_latitude", 1, 7), "48")
                .putString(SettingsStore.buildKey("%s_%d_place_longitude", 1, 7), "15")
                .putString(SettingsStore.buildKey("%s_%d_place_timezone", 1, 7), "LMT")
                .commit();
        // For widget type 1, buildKey fills %s with the widget type's name and %d with the widget
        // id, giving "NorroMexWidget_7_place_timezone".
        assertEquals("NorroMexWidget_7_place_timezone", SettingsStore.buildKey("%s_%d_place_timezone", 1, 7));
        assertEquals(3600000, store.loadTimeSettings(7, 1).zone.getRawOffset());
        // A widget with no place of its own, and no stored app place, runs on Rome's mean time.
        store.openPreferences().edit().putString(SettingsStore.buildKey("%s_%d_place_timezone", 1, 8), "LMT").commit();
        // Widget 8 has only a timezone key, so the offset comes from longitude 12.4964: 12.4964 ×
        // 240000 ms a degree is about 2,999,136 ms, cast to int as the code under test is expected
        // to do.
        assertEquals((int) (12.4964 * 240000.0), store.loadTimeSettings(8, 1).zone.getRawOffset());
    }

    @Test
    public void firstRunDefaultsFollowTheLocaleAndKeepAStoredChoice() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("SkyWheelSettings", Context.MODE_PRIVATE);
        // Clearing the whole preferences file makes the providers below see a first run.
        prefs.edit().clear().commit();
        Locale.setDefault(Locale.US);
        PreferencesSkyProvider us = new PreferencesSkyProvider(context, AstroRegistry.instance.services, new AngleConverter());
        // Building the provider with no stored choice must not write the 24-hour clock key.
        assertFalse(prefs.contains("pref_twenty_four_hour_clock"));
        // Under the US locale the default date format puts the month first.
        assertTrue(us.isMonthDateFormat());

        Locale.setDefault(Locale.UK);
        PreferencesSkyProvider uk = new PreferencesSkyProvider(context, AstroRegistry.instance.services, new AngleConverter());
        assertFalse(prefs.contains("pref_twenty_four_hour_clock"));
        // Under the UK locale the default date format does not put the month first.
        assertFalse(uk.isMonthDateFormat());

        // Only a stored date format "M" is left, so the next provider is no longer on a first run.
        prefs.edit().clear().putString("pref_date_format", "M").commit();
        Locale.setDefault(Locale.GERMANY);
        PreferencesSkyProvider de = new PreferencesSkyProvider(context, AstroRegistry.instance.services, new AngleConverter());
        // getBoolean defaults to false, so this passes only if the provider stored true for the
        // 24-hour clock.
        assertTrue(prefs.getBoolean("pref_twenty_four_hour_clock", false));
        // The stored "M" keeps month-first dates although the German locale would not choose them.
        assertTrue(de.isMonthDateFormat());
    }
}
