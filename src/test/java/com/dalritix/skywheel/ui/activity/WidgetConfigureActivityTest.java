/*
 * Robolectric tests for the widget configuration screen, opened as NorroMexWidgetConfigureActivity
 * for a given widget id. createWidget registers a widget with the shadow AppWidgetManager and
 * waits for the host's first update, so saving happens after that update. The tests cover saving a
 * place with a RESULT_OK reply, cancelling with RESULT_CANCELED, and setting a starting instant
 * through a second fragment before the final save. Results are read from the "WidgetSettings"
 * file, whose keys are prefixed "NorroMexWidget_<id>_".
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.fragment.ConfigureTimeAndPlaceFragment;
import app.fragment.StartingInstantFragment;
import app.home.WidgetConfigureActivity;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.widgets.NorroMexWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private WidgetConfigureActivity open(int id) {
        // The widget id extra tells the activity which widget's settings it writes and returns.
        Intent intent = new Intent(context, NorroMexWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(NorroMexWidgetConfigureActivity.class, intent).setup().get();
    }

    /** Adds a widget to the host and waits for the host's first update, which runs on its own thread and ends with its alarm. */
    private int createWidget() throws InterruptedException {
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(NorroMexWidget.class, R.layout.sky_map_widget);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // 600 passes of 50 ms cap the wait at 30 seconds. The loop stops as soon as any alarm is
        // scheduled and returns the id even if none appears.
        for (int i = 0; i < 600 && alarms.peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(50);
        }
        return id;
    }

    @Test
    public void aConfiguredPlaceIsStoredForTheWidgetAndTheResultIsOk() throws InterruptedException {
        int id = createWidget();
        WidgetConfigureActivity activity = open(id);
        ConfigureTimeAndPlaceFragment form = activity.placeFragment;
        // The place form opens prefilled with latitude 41.9028.
        assertEquals("41.9028", form.latitudeEdit.getText().toString());
        form.nameEdit.setText("Paris");
        form.latitudeEdit.setText("48.8566");
        form.longitudeEdit.setText("2.3522");

        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent hands back the same widget id, which the host needs to accept the
        // configuration.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        SharedPreferences stored = context.getSharedPreferences("WidgetSettings", Context.MODE_PRIVATE);
        assertTrue(stored.getBoolean("NorroMexWidget_" + id + "_configured", false));
        assertEquals("Paris", stored.getString("NorroMexWidget_" + id + "_place_name", null));
        assertEquals(48.8566, Double.parseDouble(stored.getString("NorroMexWidget_" + id + "_place_latitude", null)), 1e-9);
        // Without a starting instant, no time zero point is stored for the widget.
        assertFalse(stored.contains("NorroMexWidget_" + id + "_time_zero_point"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelLeavesTheWidgetUnconfigured() {
        // Id 7 was never created, and cancelling still works for it.
        WidgetConfigureActivity activity = open(7);
        shadowOf(activity).clickMenuItem(R.id.action_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(context.getSharedPreferences("WidgetSettings", Context.MODE_PRIVATE).contains("NorroMexWidget_7_configured"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHistoricInstantSetWithSetTimeIsStoredAndKeepsRunning() throws InterruptedException {
        int id = createWidget();
        WidgetConfigureActivity activity = open(id);
        // The set-time button switches to the instant fragment tagged
        // "WIDGET_SET_STARTING_INSTANT".
        activity.findViewById(R.id.button_set_time).performClick();
        StartingInstantFragment instant = (StartingInstantFragment) activity.getSupportFragmentManager().findFragmentByTag("WIDGET_SET_STARTING_INSTANT");
        instant.otherDateTimeButton.performClick();
        instant.yearField.setText("2000");
        instant.adEraButton.performClick();
        instant.monthSpinner.setSelection(0);
        instant.dayField.setText("1");
        instant.hourField.setText("12");
        instant.minuteField.setText("00");
        instant.otherTimeZoneButton.performClick();
        instant.topSpinner.setSelection(instant.topItems.indexOf("UTC"));
        // The first save only returns to the place form tagged "WIDGET_SET_PLACE". The second save
        // commits everything.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(activity.placeFragment, activity.getSupportFragmentManager().findFragmentByTag("WIDGET_SET_PLACE"));

        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SharedPreferences stored = context.getSharedPreferences("WidgetSettings", Context.MODE_PRIVATE);
        // 1 January 2000 12:00 UTC is 10957 days after the epoch: 10957 × 86400000 + 43200000 =
        // 946728000000.
        assertEquals(946728000000L, stored.getLong("NorroMexWidget_" + id + "_time_zero_point", 0));
        // A start key is stored next to the zero point.
        assertTrue(stored.contains("NorroMexWidget_" + id + "_time_start_from"));
    }
}
