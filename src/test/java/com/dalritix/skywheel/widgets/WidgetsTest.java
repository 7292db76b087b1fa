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

import androidx.appcompat.widget.m;

import app.astro2.SettingsStore;
import app.context.AngleConverter;
import app.julian.CalendarType;

import com.dalritix.skywheel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.TimeZone;

import place.GeoPlace;
import tasks.WidgetAlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Stores a place and zone for the widget through the configuration screen's writer. */
    private void configure(int type, int id) {
        SettingsStore store = new SettingsStore(context);
        m writer = new m(context, store);
        GeoPlace paris = store.placeFinder.create("Paris", AngleConverter.fromDegrees(48.8566), AngleConverter.fromDegrees(2.3522));
        writer.e(paris, type, id);
        writer.f(TimeZone.getTimeZone("Europe/Paris"), type, id);
        writer.g(CalendarType.GREGORIAN, type, id);
        writer.h(id, type);
    }

    /** Waits for the widget's own render thread to push a bitmap into the map image. */
    private ImageView awaitMap(int id) throws InterruptedException {
        ImageView map = widgets.getViewFor(id).findViewById(R.id.widget_map_image);
        for (int i = 0; i < 600 && map.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(map.getDrawable());
        return map;
    }

    @Test
    public void anUpdateRendersTheWidgetsPlaceAndSetsItsAlarm() throws InterruptedException {
        int id = widgets.createWidget(NorroMexWidget.class, R.layout.sky_map_widget);
        configure(1, id);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, NorroMexWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));

        ImageView map = awaitMap(id);
        assertEquals(400, ((BitmapDrawable) map.getDrawable()).getBitmap().getWidth());
        View view = widgets.getViewFor(id);
        assertEquals("Paris", ((TextView) view.findViewById(R.id.widget_place)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.widget_date)).getText().toString().isEmpty());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(WidgetAlarmScheduler.getTitledUpdateIntent(context), alarm.operation);
        assertTrue(alarm.getTriggerAtMs() % 60000 == 0 && alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void theRefreshTapRendersThatWidgetAgain() throws InterruptedException {
        int id = widgets.createWidget(NorroMexNoTitleWidget.class, R.layout.sky_map_no_title_widget);
        configure(2, id);
        context.sendBroadcast(new Intent("com.dalritix.skywheel.widget.CLICK")
                .setClass(context, WidgetClickReceiver.class)
                .putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_ID", id)
                .putExtra("com.dalritix.skywheel.widget.receiver.param.WIDGET_TYPE", "NorroMexNoTitleWidget"));

        awaitMap(id);
        assertEquals(WidgetAlarmScheduler.getHeadlessUpdateIntent(context), alarms.peekNextScheduledAlarm().operation);
    }

    @Test
    public void theAlarmWithNoWidgetsLeftIsCancelled() {
        WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
