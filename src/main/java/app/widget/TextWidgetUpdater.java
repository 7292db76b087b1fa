/*
 * Refreshes the text variant of the wheel widget for one id. It checks that the id is configured,
 * loads its snapshot through the inherited helpers, and formats the date, calendar prefix, time
 * and coordinates from the user's preferences onto the widget layout. The same RemoteViews then go
 * through the DefaultWidgetRenderer for the wheel and are pushed to AppWidgetManager. An
 * unconfigured id, or one without a stored place, leaves the widget untouched.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.RemoteViews;

import com.dalritix.skywheel.R;

import presentation.WidgetTextFormat;
import settings.SettingsStore;
import app.data.DataHolder;
import app.sky.text.SkyTextFormatter;
import app.julian.JulianDateTime;
import app.model.ItemSet;
import place.GeoPlace;
import app.snapshot.SkySnapshot;
import app.util.StringUtils;

public final class TextWidgetUpdater extends WidgetSlotStore {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final DataHolder dataHolder;
    public final DefaultWidgetRenderer renderer;
    /**
     * Declared as WidgetTextFormat but built from a SkyTextFormatter, which every format call
     * casts back to.
     */
    public final WidgetTextFormat formatter;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public TextWidgetUpdater(
            DefaultWidgetRenderer renderer,
            DataHolder host,
            SkyTextFormatter formatter) {
        super(host, 1);
        this.renderer = renderer;
        // The same object as the inherited host field.
        this.dataHolder = host;
        this.formatter = formatter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Update
    ///////////////////////////////////////////////////////////////////////////

    // Updates the text widget when it is configured
    public final void updateTextWidget(int appWidgetId) {
        if (!isConfigured(appWidgetId)) {
            return;
        }

        // Load the widget's time and place
        SkySnapshot snapshot = loadEntry(appWidgetId);
        if (snapshot == null) {
            return;  // Missing observer context aborts rendering
        }

        // Prepare the date/time information using the shared formatting helpers
        JulianDateTime jdt = snapshot.time;
        GeoPlace place = (GeoPlace) snapshot.place;
        SettingsStore store = (SettingsStore) dataHolder.settings;
        // The month-date preference picks the short date order; the 24-hour clock preference below
        // defaults to false.
        String date = ((SkyTextFormatter) formatter).formatDateShort(jdt, store.preferenceStore.isMonthDateFormat());
        // The calendar prefix depends only on the date's era and may be empty.
        String calendarMode = ((SkyTextFormatter) formatter).getCalendarPrefix(jdt.getEra());
        String time = ((SkyTextFormatter) formatter).formatTime(
                jdt.getTimeOfDay(),
                store.preferenceStore.getPreferences().getBoolean("pref_twenty_four_hour_clock", false));
        String coordinates = ((SkyTextFormatter) formatter).formatLocation(place);

        // Convert the snapshot into drawing calculations
        ItemSet data = buildSkyData(snapshot);

        // Display the textual widget details first
        boolean showUpdateButton = ((SettingsStore) host.settings).preferenceStore.getPreferences()
                .getBoolean("pref_widget_show_update_button", true);
        // This layout needs the refresh button and map image ids too, since drawWidget sets them
        // on these same views.
        RemoteViews hostRemoteViews = new RemoteViews(renderer.context.getPackageName(), R.layout.sky_map_widget);
        hostRemoteViews.setTextViewText(R.id.widget_date, date);
        hostRemoteViews.setTextViewText(R.id.widget_calendar, calendarMode);
        // An empty prefix hides the calendar view with GONE, so it takes no space in the layout.
        hostRemoteViews.setViewVisibility(
                R.id.widget_calendar,
                StringUtils.isEmpty(calendarMode) ? View.GONE : View.VISIBLE);
        hostRemoteViews.setTextViewText(R.id.widget_calendar, calendarMode);
        hostRemoteViews.setTextViewText(R.id.widget_time, time);
        hostRemoteViews.setTextViewText(R.id.widget_place, coordinates);

        // Render using calculated settings and the updated configuration values
        renderer.drawWidget(
                appWidgetId,
                data,
                showUpdateButton,
                hostRemoteViews);
        // drawWidget only fills the views; nothing changes on screen until this push.
        AppWidgetManager.getInstance(renderer.context).updateAppWidget(appWidgetId, hostRemoteViews);
    }

}
