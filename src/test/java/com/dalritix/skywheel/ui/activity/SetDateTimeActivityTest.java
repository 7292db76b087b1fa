/*
 * Robolectric tests that fill SetDateTimeActivity's StartingInstantFragment by clicking its
 * buttons and setting its fields, then press the save or cancel menu item. They check the result
 * in two places: the "SkyWheelSettings" shared preferences and the running clock of the
 * application's SkyStateManager. enterDate fills an explicit date and time, and each test builds a
 * fresh activity.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import app.events.SkyStateManager;
import app.fragment.StartingInstantFragment;
import app.julian.CalendarType;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SetDateTimeActivityTest {

    /**
     * Opens the settings file by name, so the assertions read exactly what the save step wrote.
     */
    private static SharedPreferences stored() {
        return SkyWheelApplication.getAppContext().getSharedPreferences("SkyWheelSettings", Context.MODE_PRIVATE);
    }

    private static void enterDate(StartingInstantFragment form, String year, boolean bc, int month, String day) {
        // The explicit-instant choice is clicked before the fields are filled, so the typed date
        // is what a later save uses.
        form.otherDateTimeButton.performClick();
        form.yearField.setText(year);
        (bc ? form.bcEraButton : form.adEraButton).performClick();
        // Callers pass a 1-based month while the spinner is 0-based, so March (3) selects index 2.
        form.monthSpinner.setSelection(month - 1);
        form.dayField.setText(day);
        // The time is fixed at 12:00 so that the Julian test's instant falls exactly on a whole
        // Julian Day, which starts at noon.
        form.hourField.setText("12");
        form.minuteField.setText("00");
    }

    @Test
    public void aHistoricJulianInstantIsSavedAndTheClockRunsOnFromIt() {
        SetDateTimeActivity activity = Robolectric.buildActivity(SetDateTimeActivity.class).setup().get();
        StartingInstantFragment form = activity.dateTimeFragment;
        form.julianButton.performClick();
        enterDate(form, "44", true, 3, "15");
        form.otherTimeZoneButton.performClick();
        // Choosing UTC makes the typed 12:00 a Universal Time, which the Julian Day arithmetic
        // below assumes.
        form.topSpinner.setSelection(form.topItems.indexOf("UTC"));

        shadowOf(activity).clickMenuItem(R.id.action_save);

        // Julian 44 BC (year -43) March 15, 12:00 UT is JD 1705426.0.
        long ides = Math.round((1705426.0 - 2440587.5) * 86400000.0);
        // 2440587.5 is the Julian Day of the Unix epoch, so the day difference times 86400000
        // gives a negative epoch millisecond as the stored zero point.
        assertEquals(ides, stored().getLong("pref_time_provider_zero_point", 0));
        // The calendar is stored as a one-letter code: "J" here, "G" for Gregorian below.
        assertEquals("J", stored().getString("pref_time_provider_calendar", null));
        assertEquals("UTC", stored().getString("pref_time_provider_zone", null));
        SkyStateManager state = SkyWheelApplication.getInstance().stateManager;
        long now = state.skyState.snapshot.clock.currentTimeMillis();
        // The clock runs on from the saved instant, so reading it shortly afterwards gives a value
        // at or after it and less than a minute later.
        assertTrue(now >= ides && now < ides + 60000);
        // Astronomical numbering has a year zero, so 44 BC is year -43.
        assertEquals(-43, state.settings.getCurrentTime().getYear());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingTheSystemTimeReplacesAStoredInstant() {
        SkyStateManager state = SkyWheelApplication.getInstance().stateManager;
        // Seeding a stored Julian instant first makes the activity open with the explicit-instant
        // and Julian choices checked, as the next two asserts confirm.
        state.settings.saveTimeProvider(0L, System.currentTimeMillis(), CalendarType.JULIAN, TimeZone.getTimeZone("UTC"));
        SetDateTimeActivity activity = Robolectric.buildActivity(SetDateTimeActivity.class).setup().get();
        StartingInstantFragment form = activity.dateTimeFragment;
        assertTrue(form.otherDateTimeButton.isChecked());
        assertTrue(form.julianButton.isChecked());

        form.systemDateTimeButton.performClick();
        form.gregorianButton.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // Choosing system time removes the zero-point key instead of writing a value.
        assertFalse(stored().contains("pref_time_provider_zero_point"));
        assertEquals("G", stored().getString("pref_time_provider_calendar", null));
        assertTrue(Math.abs(state.skyState.snapshot.clock.currentTimeMillis() - System.currentTimeMillis()) < 60000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingTheCalendarConvertsTheDateAndAnInvalidDaySavesNothing() {
        SetDateTimeActivity activity = Robolectric.buildActivity(SetDateTimeActivity.class).setup().get();
        StartingInstantFragment form = activity.dateTimeFragment;
        // 15 October 1582 in the Gregorian calendar is 5 October 1582 in the Julian, ten days
        // apart, so switching calendars rewrites the day field.
        enterDate(form, "1582", false, 10, "15");
        form.julianButton.performClick();
        assertEquals("5", form.dayField.getText().toString());

        // 2023 is not a leap year in either calendar, so 29 February fails validation.
        enterDate(form, "2023", false, 2, "29");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(activity.getString(R.string.msg_invalid_day), ShadowToast.getTextOfLatestToast());
        assertFalse(stored().contains("pref_time_provider_zero_point"));
        // A failed save shows a toast and leaves the activity open for correction.
        assertFalse(activity.isFinishing());

        // Cancel finishes the activity without writing an instant.
        shadowOf(activity).clickMenuItem(R.id.action_cancel);
        assertFalse(stored().contains("pref_time_provider_zero_point"));
        assertTrue(activity.isFinishing());
    }
}
