/*
 * A Robolectric test that opens SettingsActivity, finds its PreferenceFragmentCompat in
 * content_container, and checks that the listed preference keys are present. It then toggles
 * switches and reads the "SkyWheelSettings" file directly, which shows that each click is written
 * at once. Of the three toggles, only east-on-right sends a widget refresh broadcast.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.dalritix.skywheel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theSettingsScreenShowsThePreferencesAndStoresAChange() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        for (String key : new String[] {"pref_date_format", "pref_measure_units", "pref_east_on_right",
                "pref_show_pluto", "pref_show_mars_rise_set", "pref_show_civil_dawn_and_dusk",
                "pref_horizon_refraction", "pref_moon_wax_wane_style", "pref_widget_show_update_button"}) {
            // The key is the failure message, so a missing preference is named in the report.
            assertNotNull(key, fragment.findPreference(key));
        }
        SharedPreferences stored = activity.getSharedPreferences("SkyWheelSettings", Context.MODE_PRIVATE);
        // The 24-hour clock starts off, so the click below must turn it on.
        assertFalse(stored.getBoolean("pref_twenty_four_hour_clock", false));

        TwoStatePreference clock = fragment.findPreference("pref_twenty_four_hour_clock");
        clock.performClick();
        assertTrue(stored.getBoolean("pref_twenty_four_hour_clock", false));

        TwoStatePreference pluto = fragment.findPreference("pref_show_pluto");
        pluto.performClick();
        // Reading with a default of true means false can only come from the click's write.
        assertFalse(stored.getBoolean("pref_show_pluto", true));
        // Neither the clock toggle nor the Pluto toggle has broadcast anything.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // Turning the wheel's orientation redraws the widgets.
        ((TwoStatePreference) fragment.findPreference("pref_east_on_right")).performClick();
        assertFalse(stored.getBoolean("pref_east_on_right", true));
        // The first broadcast is the titled widgets' update action.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.dalritix.skywheel.widgets.titled.action.UPDATE", refresh.getAction());
    }
}
