/*
 * Shared base for widget updaters whose per-widget settings live in SettingsStore, keyed by widget
 * type and app widget id. loadEntry reads a widget's stored place, time settings and state-vector
 * factory under the store's lock and builds a SkySnapshot from them. buildSkyData turns a snapshot
 * into the sorted ItemSet that the wheel renderer draws. isConfigured and clearConfiguration read
 * or remove the per-widget keys, also under the store lock, and updaters call isConfigured, then
 * loadEntry, then buildSkyData.
 */
package app.widget;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import settings.PreferencesSkyProvider;
import settings.SettingsStore;
import bodies.CelestialBody;
import bodies.SolarSystemBody;
import app.context.AngleConverter;
import app.data.DataHolder;
import app.event.model.EclipticCalculator;
import app.event.model.JulianInstant;
import app.event.model.ZonedInstant;
import app.event.model.StateVector;
import app.event.model.StateVectorFactory;
import app.julian.JulianDateTime;
import measure.Angle;
import app.model.ItemEntry;
import app.model.ItemSet;
import place.GeoPlace;
import app.snapshot.SkyClock;
import app.snapshot.SkySnapshot;
import core.ActiveTarget;
import app.geo.GeodeticPoint;
import app.model.SkyInfoPresenter;

import time.CalendarJulianDate;

public abstract class WidgetSlotStore {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final DataHolder host;
    /**
     * Combined with the id in every preference key, so the same id under two types keeps separate
     * settings.
     */
    public final int widgetType;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public WidgetSlotStore(DataHolder host, int widgetType) {
        this.host = host;
        this.widgetType = widgetType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected Helpers
    ///////////////////////////////////////////////////////////////////////////

    public final SkySnapshot loadEntry(int appWidgetId) {
        SettingsStore store = (SettingsStore) host.settings;
        ActiveTarget entry;
        SkyClock clock;
        StateVectorFactory factory;
        ReentrantLock lock;

        // Read the stored widget entries while holding the store's lock
        try {
            // Only the reads happen under the store's lock; the computation below runs after the
            // lock is released.
            store.lock.lock();
            entry = store.loadPlace(appWidgetId, widgetType);
            clock = store.loadTimeSettings(appWidgetId, widgetType);
            factory = store.settings.getStateVectorFactory();
            lock = new ReentrantLock();
        } finally {
            store.lock.unlock();
        }

        try {
            lock.lock();
            GeoPlace snapshot = entry.getPlace();

            // Handle missing widget data
            if (snapshot == null) {
                // Callers take null as nothing to render and return without updating the widget.
                return null;
            }

            // The clock resolves the time from the place's longitude, so the place must be loaded
            // first.
            JulianDateTime time = clock.timeAt(snapshot.longitude);
            JulianInstant jde = ((ZonedInstant) time).instant;
            StateVector sv = factory.create(jde, snapshot);
            // The instant is also converted to a calendar date for the ecliptic calculator.
            CalendarJulianDate date = JulianInstant.toBaseTime(jde);
            EclipticCalculator ec = new EclipticCalculator(date);
            return new SkySnapshot(time, snapshot, sv, ec);
        } finally {
            lock.unlock();
        }
    }

    public final ItemSet buildSkyData(SkySnapshot snapshot) {
        SettingsStore store = (SettingsStore) host.settings;
        // Align with configured starting direction preference
        Angle startAngle = AngleConverter.fromDegrees(store.preferenceStore.getPreferences().getBoolean("pref_east_on_right", true) ? 0.0 : 180.0);
        // With pref_east_on_right true or unset the wheel starts at 0 degrees, otherwise at 180;
        // widgets pass no title, subtitle or label.
        return buildSkyData(snapshot, store.preferenceStore, startAngle, null, null, null);
    }

    /**
     * The wheel data for a snapshot; the home screen passes its stored view direction and the
     * compass words under its wheel.
     */
    public static ItemSet buildSkyData(SkySnapshot snapshot, PreferencesSkyProvider preferences, Angle startAngle,
                                       String title, String subtitle, String label) {
        // Extract the data from the snapshot
        GeoPlace place = (GeoPlace) snapshot.place;
        StateVector sv = (StateVector) snapshot.stateVector;
        // Holds SkyInfoPresenter.horizonDip for the place; it serves as the day threshold below
        // and is also passed into the ItemSet.
        Angle observerLatitude = SkyInfoPresenter.horizonDip(place);

        // Check the position of the Sun
        List<ItemEntry> contents = new ArrayList<>();
        // E.g. with a dip of 1 degree, a Sun value of -0.5 counts as day since -0.5 > -1, while
        // -1.5 does not.
        Angle angle = new app.event.model.Angle(((GeodeticPoint) sv.getStateAt(SolarSystemBody.SUN).state).latitude);
        // Day while the Sun's altitude is above the horizon lowered by its dip.
        boolean isNorth = angle.getDegrees() > -observerLatitude.getDegrees();

        // Collect bodies ordered by our sort preferences into a work list
        JulianInstant now = sv.getTime();
        // Only bodies the preferences report as visible at the snapshot's instant are added.
        for (CelestialBody body : preferences.getVisiblePlanets(now)) {
            StateVector bodyVector = sv.getStateAt(body);
            boolean horizontalVisibility = PreferencesSkyProvider.isAlwaysShown(body);
            // Bodies that are always shown take their value from the state vector; all others get
            // 0.0.
            double horizontalAngle = horizontalVisibility ? sv.getValueAt(body) : 0.0;
            ItemEntry entry = new ItemEntry(body, bodyVector, horizontalVisibility, horizontalAngle);
            // The sort after the loop reorders entries by ItemEntry's natural order, and the list
            // is handed to ItemSet unmodifiable.
            contents.add(entry);
        }

        // Order the list
        Collections.sort(contents);

        // Build data for the wheel
        return new ItemSet(isNorth, observerLatitude, startAngle, true, title, subtitle, label, Collections.unmodifiableList(contents));
    }

    public final boolean isConfigured(int appWidgetId) {
        SettingsStore store = (SettingsStore) host.settings;
        try {
            store.lock.lock();
            // A missing key reads as false, so cleared or never-configured ids count as
            // unconfigured.
            return store.openPreferences().getBoolean(SettingsStore.buildKey("%s_%d_configured", widgetType, appWidgetId), false);
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Removes the configured flag and the five place keys for this type and id in one edit.
     */
    public final void clearConfiguration(int appWidgetId) {
        SettingsStore store = (SettingsStore) host.settings;
        try {
            store.lock.lock();
            SharedPreferences.Editor editor = store.openPreferences().edit();
            editor.remove(SettingsStore.buildKey("%s_%d_configured", widgetType, appWidgetId));
            editor.remove(SettingsStore.buildKey("%s_%d_place_name", widgetType, appWidgetId));
            editor.remove(SettingsStore.buildKey("%s_%d_place_latitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.buildKey("%s_%d_place_longitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.buildKey("%s_%d_place_altitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.buildKey("%s_%d_place_timezone", widgetType, appWidgetId));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following isConfigured already sees false.
            editor.apply();
        } finally {
            store.lock.unlock();
        }
    }

}
