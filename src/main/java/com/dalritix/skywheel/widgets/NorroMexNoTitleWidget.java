/*
 * Home-screen widget provider for the no-title widget: every update, whether from the system or
 * from its own periodic alarm broadcast, is handed to a HeadlessWidgetUpdateTask on a new thread.
 * Deleting widgets clears their stored configuration, and once no instance is left the headless
 * update alarm is cancelled while holding WidgetAlarmScheduler's shared lock.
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
import tasks.HeadlessWidgetUpdateTask;
import tasks.WidgetAlarmScheduler;
import app.widget.NoTitleWidgetRenderer;
import app.widget.NoTitleWidgetUpdater;

public class NorroMexNoTitleWidget extends AppWidgetProvider {
    public NorroMexNoTitleWidget() {
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            // goAsync lets the broadcast outlive this method; its result goes to the task so the
            // background thread can finish it when the update is done.
            final PendingResult result = goAsync();
            Runnable task = new HeadlessWidgetUpdateTask(context, appWidgetIds, result);
            new Thread(task).start();
        }
    }

    /**
     * Builds a fresh updater over new settings and data objects on each call; onDeleted uses it
     * only to clear per-widget configuration.
     */
    public static NoTitleWidgetUpdater createComponents(Context context) {
        SettingsStore settingsStore = new SettingsStore(context);
        DataHolder dataHolder = new DataHolder(6, settingsStore);
        NoTitleWidgetRenderer renderer = new NoTitleWidgetRenderer(context);
        return new NoTitleWidgetUpdater(renderer, dataHolder);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The alarm's own update action carries no ids, so the current ones are read from
        // AppWidgetManager.
        if ("com.dalritix.skywheel.widgets.headless.action.UPDATE".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, NorroMexNoTitleWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                onUpdate(context, appWidgetManager, appWidgetIds);
            } else {
                // No widgets left: cancel the periodic update alarm
                synchronized (WidgetAlarmScheduler.getLock()) {
                    PendingIntent updateIntent = WidgetAlarmScheduler.getHeadlessUpdateIntent(context);
                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent);
                }
            }
        } else {
            // Standard widget broadcasts go to the base class, which dispatches them to onUpdate,
            // onDeleted and onDisabled.
            super.onReceive(context, intent);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        // A single updater is built and reused for all ids being deleted.
        NoTitleWidgetUpdater updater = createComponents(context);
        if (appWidgetIds != null) {
            for (int id : appWidgetIds) {
                updater.clearConfiguration(id);
            }
        }
    }

    @Override
    public final void onDisabled(Context context) {
        // Cancels the same alarm as the empty-ids branch of onReceive, using the same lock.
        synchronized (WidgetAlarmScheduler.getLock()) {
            PendingIntent updateIntent = WidgetAlarmScheduler.getHeadlessUpdateIntent(context);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent);
        }
    }
}
