/*
 * Robolectric tests for the titled (NorroMexWidget) and headless (NorroMexNoTitleWidget) widget
 * providers. Updates are triggered by update broadcasts, WidgetUpdater, tap intents to
 * WidgetClickReceiver and the alarm scheduler, and each test then checks the rendered views and
 * the scheduled alarms. addWidget creates a widget and waits out its unconfigured first update,
 * configure writes per-widget settings, and awaitMap polls until a bitmap and a fresh alarm
 * appear. Rendering runs on its own thread, so waits poll with sleeps while idling the main
 * looper. The type number passed to configure matches the provider: 1 for the titled widget, 2 for
 * the headless one.
 */
package com.dalritix.skywheel.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.context.AngleConverter;
import app.julian.CalendarType;
import app.widget.WidgetSettingsWriter;

import com.dalritix.skywheel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

import java.util.TimeZone;

import place.GeoPlace;
import settings.SettingsStore;
import tasks.WidgetAlarmScheduler;
import widget.WidgetUpdater;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadows over the real managers, used to create widgets, inspect their views and read or fire
     * scheduled alarms.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /**
     * The update actions tell the two providers' alarms apart.
     */
    private static final String TITLED_UPDATE = "com.dalritix.skywheel.widgets.titled.action.UPDATE";
    private static final String HEADLESS_UPDATE = "com.dalritix.skywheel.widgets.headless.action.UPDATE";

    /**
     * Finds the alarm by the action of its saved intent. It returns null when there is none, which
     * the polling loops use as "not yet".
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Adds a widget; the host's first update finds it unconfigured and draws nothing. Its alarm is
     * then cleared, so the next one comes from the update under test.
     */
    private int addWidget(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout, String action) throws InterruptedException {
        int id = widgets.createWidget(provider, layout);
        // Waits at most 30 seconds, in 50 ms steps, for the first update's alarm.
        for (int i = 0; i < 600 && alarmFor(action) == null; i++) {
            Thread.sleep(50);
        }
        // An unconfigured widget renders no map image.
        assertNull(((ImageView) widgets.getViewFor(id).findViewById(R.id.widget_map_image)).getDrawable());
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmFor(action).operation);
        return id;
    }

    /** Stores a place and zone for the widget through the configuration screen's writer. */
    private void configure(int type, int id) {
        SettingsStore store = new SettingsStore(context);
        WidgetSettingsWriter writer = new WidgetSettingsWriter(context, store);
        GeoPlace paris = store.placeFinder.create("Paris", AngleConverter.fromDegrees(48.8566), AngleConverter.fromDegrees(2.3522));
        writer.savePlace(paris, type, id);
        writer.saveTimeZone(TimeZone.getTimeZone("Europe/Paris"), type, id);
        writer.saveCalendar(CalendarType.GREGORIAN, type, id);
        // The widget is marked configured only after its place, zone and calendar are written.
        writer.markConfigured(id, type);
    }

    /** Waits for the widget's own render thread to push a bitmap into the map image. */
    private ImageView awaitMap(int id, String action) throws InterruptedException {
        ImageView map = widgets.getViewFor(id).findViewById(R.id.widget_map_image);
        // Both conditions are needed, because a bitmap can appear before its alarm is set. Idling
        // each pass runs the work that the render thread posts to the main looper.
        for (int i = 0; i < 600 && (map.getDrawable() == null || alarmFor(action) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if 30 seconds pass without a bitmap.
        assertNotNull(map.getDrawable());
        return map;
    }

    @Test
    public void anUpdateRendersTheWidgetsPlaceAndSetsItsAlarm() throws InterruptedException {
        int id = addWidget(NorroMexWidget.class, R.layout.sky_map_widget, TITLED_UPDATE);
        configure(1, id);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, NorroMexWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));

        ImageView map = awaitMap(id, TITLED_UPDATE);
        // The titled widget's map bitmap is 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) map.getDrawable()).getBitmap().getWidth());
        View view = widgets.getViewFor(id);
        assertEquals("Paris", ((TextView) view.findViewById(R.id.widget_place)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.widget_date)).getText().toString().isEmpty());
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(TITLED_UPDATE);
        // The next update is set on a whole minute (a multiple of 60000 ms) and lies in the
        // future.
        assertTrue(alarm.getTriggerAtMs() % 60000 == 0 && alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void theAppsRefreshAndTheRefreshTapRenderTheWidgetAgain() throws InterruptedException {
        int id = addWidget(NorroMexNoTitleWidget.class, R.layout.sky_map_no_title_widget, HEADLESS_UPDATE);
        configure(2, id);
        // As SettingsActivity and HomeActivity.onStop ask for it.
        WidgetUpdater.updateWidgetViews();
        ImageView map = awaitMap(id, HEADLESS_UPDATE);

        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmFor(HEADLESS_UPDATE).operation);
        map.setImageDrawable(null);
        // A tap intent without the id and type extras is dropped.
        context.sendBroadcast(new Intent("com.dalritix.skywheel.widget.CLICK").setClass(context, WidgetClickReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The first log line under the tag shows the tap without extras was dropped.
        assertEquals("No widget id / type provided. Ignored!", ShadowLog.getLogsForTag("WidgetClickReceiver").get(0).msg);
        // The image stays empty because the dropped tap rendered nothing.
        assertNull(map.getDrawable());
        // With the widget id and the type name, the tap renders the widget again.
        context.sendBroadcast(new Intent("com.dalritix.skywheel.widget.CLICK")
                .setClass(context, WidgetClickReceiver.class)
                .putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_ID", id)
                .putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_TYPE", "NorroMexNoTitleWidget"));
        awaitMap(id, HEADLESS_UPDATE);
    }

    @Test
    public void theAlarmUpdatesEveryWidgetOfItsProviderAndDeletingOneClearsItsPlace() throws InterruptedException {
        int first = addWidget(NorroMexNoTitleWidget.class, R.layout.sky_map_no_title_widget, HEADLESS_UPDATE);
        int second = addWidget(NorroMexNoTitleWidget.class, R.layout.sky_map_no_title_widget, HEADLESS_UPDATE);
        configure(2, first);
        configure(2, second);
        // The bare alarm action, with no widget ids, updates both widgets of the provider.
        context.sendBroadcast(new Intent(HEADLESS_UPDATE).setClass(context, NorroMexNoTitleWidget.class));
        awaitMap(first, HEADLESS_UPDATE);
        awaitMap(second, HEADLESS_UPDATE);

        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(context, NorroMexNoTitleWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, first));
        shadowOf(Looper.getMainLooper()).idle();
        SettingsStore store = new SettingsStore(context);
        // Deleting the first widget removes its stored place, while the second still loads
        // "Paris".
        assertFalse(store.openPreferences().contains(SettingsStore.buildKey("%s_%d_place_latitude", 2, first)));
        assertEquals("Paris", store.loadPlace(second, 2).getPlace().name);
    }

    @Test
    public void theAlarmWithNoWidgetsLeftIsCancelled() {
        // Schedules the headless alarm while no headless widget exists. Firing it then finds
        // nothing to update, and the alarm is cancelled.
        WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
        alarms.fireAlarm(alarmFor(HEADLESS_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarmFor(HEADLESS_UPDATE));
    }
}
