/*
 * Home-screen widget provider for the titled widget: each update, from the system or from its
 * titled alarm broadcast, runs as a TitledWidgetUpdateTask on a new thread. Deleting widgets
 * clears their stored configuration, and when no instance remains the titled update alarm is
 * cancelled under WidgetAlarmScheduler's shared lock.
 */
package com.dalritix.skywheel.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.data.DataHolder;
import settings.SettingsStore;
import tasks.TitledWidgetUpdateTask;
import tasks.WidgetAlarmScheduler;
import app.sky.text.SkyTextFormatter;
import app.widget.DefaultWidgetRenderer;
import app.widget.TextWidgetUpdater;

@SuppressWarnings("unused")
public class NorroMexWidget extends AppWidgetProvider {
    public NorroMexWidget() {
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null or empty id array starts no thread and skips goAsync.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            // goAsync keeps the broadcast alive after onUpdate returns; the task gets the result
            // so it can finish it on its own thread.
            final PendingResult result = goAsync();
            Runnable task = new TitledWidgetUpdateTask(context, appWidgetIds, result);
            new Thread(task).start();
        }
    }

    /**
     * Unlike the data and renderer alone, this updater also takes a SkyTextFormatter; a new set of
     * objects is created on every call.
     */
    public static TextWidgetUpdater createComponents(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        DataHolder dataHolder = new DataHolder(6, settingsStore);
        SkyTextFormatter formatter = new SkyTextFormatter(context);
        DefaultWidgetRenderer renderer = new DefaultWidgetRenderer(context);
        return new TextWidgetUpdater(renderer, dataHolder, formatter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The titled alarm action has no id extras, so the live ids are looked up by component
        // name.
        if ("com.dalritix.skywheel.widgets.titled.action.UPDATE".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, NorroMexWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                onUpdate(context, appWidgetManager, appWidgetIds);
            } else {
                // No widgets left: cancel the periodic update alarm
                synchronized (WidgetAlarmScheduler.getLock()) {
                    // Alarm still fired but no widgets exist, so the periodic intent is cancelled
                    // here as well as in onDisabled.
                    PendingIntent updateIntent = WidgetAlarmScheduler.getTitledUpdateIntent(context);
                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent);
                }
            }
        } else {
            // Everything else goes to the base class, which routes system widget broadcasts to the
            // callbacks below.
            super.onReceive(context, intent);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // Clear the stored configuration of each deleted widget.
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                // A new updater is built for each deleted id before its configuration is cleared.
                NorroMexWidget.createComponents(context).clearConfiguration(appWidgetId);
            }
        }
    }

    @Override
    public final void onDisabled(Context context) {
        // Holding the shared scheduler lock keeps this cancel from interleaving with other code
        // that synchronizes on it.
        synchronized (WidgetAlarmScheduler.getLock()) {
            PendingIntent updateIntent = WidgetAlarmScheduler.getTitledUpdateIntent(context);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent);
        }
    }


}
