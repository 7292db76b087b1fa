package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

import settings.SettingsStore;
import app.julian.CalendarType;
import distance.DistanceUnit;
import place.GeoPlace;

/**
 * App class (kept under the name its callers use): writes one widget's place, time zone and
 * calendar into the "WidgetSettings" preferences, in the form SettingsStore reads them back, and
 * marks the widget as configured. a is the Context, b the SettingsStore.
 */
public final class m {
    public final Context a;
    public final SettingsStore b;

    public m(Context context, SettingsStore store) {
        this.a = context;
        this.b = store;
    }

    /** The place: degrees as text, the height in whole metres. */
    public final void e(GeoPlace place, int widgetType, int appWidgetId) {
        int metres = place.height == null ? 0 : (int) Math.round(place.height.convertTo(DistanceUnit.METRES));
        apply(b.openPreferences().edit()
                .putString(SettingsStore.buildKey("%s_%d_place_name", widgetType, appWidgetId), place.name)
                .putString(SettingsStore.buildKey("%s_%d_place_latitude", widgetType, appWidgetId), Double.toString(place.latitude.getDegrees()))
                .putString(SettingsStore.buildKey("%s_%d_place_longitude", widgetType, appWidgetId), Double.toString(place.longitude.getDegrees()))
                .putInt(SettingsStore.buildKey("%s_%d_place_altitude", widgetType, appWidgetId), metres));
    }

    /** The time zone by ID; a local mean time zone is "LMT" and is rebuilt from the place. */
    public final void f(TimeZone timeZone, int widgetType, int appWidgetId) {
        apply(b.openPreferences().edit().putString(SettingsStore.buildKey("%s_%d_place_timezone", widgetType, appWidgetId), timeZone.getID()));
    }

    /** The calendar by name, "JULIAN" or "GREGORIAN". */
    public final void g(CalendarType calendar, int widgetType, int appWidgetId) {
        apply(b.openPreferences().edit().putString(SettingsStore.buildKey("%s_%d_time_calendar", widgetType, appWidgetId), calendar.name()));
    }

    /** Marks the widget as configured, so its updates render it. */
    public final void h(int appWidgetId, int widgetType) {
        apply(b.openPreferences().edit().putBoolean(SettingsStore.buildKey("%s_%d_configured", widgetType, appWidgetId), true));
    }

    private void apply(SharedPreferences.Editor editor) {
        try {
            b.lock.lock();
            editor.apply();
        } finally {
            b.lock.unlock();
        }
    }
}
