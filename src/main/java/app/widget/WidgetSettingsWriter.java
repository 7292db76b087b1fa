package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

import settings.SettingsStore;
import app.julian.CalendarType;
import distance.DistanceUnit;
import place.GeoPlace;

/**
 * Writes one widget's place, time zone and calendar into the "WidgetSettings" preferences, in the
 * form SettingsStore reads them back, and marks the widget as configured.
 */
public final class WidgetSettingsWriter {
    public final Context context;
    public final SettingsStore store;

    public WidgetSettingsWriter(Context context, SettingsStore store) {
        this.context = context;
        this.store = store;
    }

    /** The place: degrees as text, the height in whole metres. */
    public final void savePlace(GeoPlace place, int widgetType, int appWidgetId) {
        // A null height is stored as 0. Heights round to whole metres, so 12.6 m gives 13.
        int metres = place.height == null ? 0 : (int) Math.round(place.height.convertTo(DistanceUnit.METRES));
        // Degrees are written with Double.toString, for example 51.5 as "51.5", which parses back
        // to the same double.
        apply(store.openPreferences().edit()
                .putString(SettingsStore.buildKey("%s_%d_place_name", widgetType, appWidgetId), place.name)
                .putString(SettingsStore.buildKey("%s_%d_place_latitude", widgetType, appWidgetId), Double.toString(place.latitude.getDegrees()))
                .putString(SettingsStore.buildKey("%s_%d_place_longitude", widgetType, appWidgetId), Double.toString(place.longitude.getDegrees()))
                .putInt(SettingsStore.buildKey("%s_%d_place_altitude", widgetType, appWidgetId), metres));
    }

    /** The time zone by ID; a local mean time zone is "LMT" and is rebuilt from the place. */
    public final void saveTimeZone(TimeZone timeZone, int widgetType, int appWidgetId) {
        apply(store.openPreferences().edit().putString(SettingsStore.buildKey("%s_%d_place_timezone", widgetType, appWidgetId), timeZone.getID()));
    }

    /** The calendar by name, "JULIAN" or "GREGORIAN". */
    public final void saveCalendar(CalendarType calendar, int widgetType, int appWidgetId) {
        apply(store.openPreferences().edit().putString(SettingsStore.buildKey("%s_%d_time_calendar", widgetType, appWidgetId), calendar.name()));
    }

    /** Marks the widget as configured, so its updates render it. */
    public final void markConfigured(int appWidgetId, int widgetType) {
        // The parameters here come in the order (appWidgetId, widgetType), the reverse of the
        // other savers. Each method commits its own edit, so marking configured after the other
        // saves keeps updates from rendering a half-saved widget.
        apply(store.openPreferences().edit().putBoolean(SettingsStore.buildKey("%s_%d_configured", widgetType, appWidgetId), true));
    }

    private void apply(SharedPreferences.Editor editor) {
        try {
            store.lock.lock();
            // apply() writes asynchronously. The lock only orders this call against other holders
            // of store.lock.
            editor.apply();
        } finally {
            store.lock.unlock();
        }
    }
}
