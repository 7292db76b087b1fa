package app.widget;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.astro2.PreferenceStore;
import app.astro2.SettingsStore;
import app.bodies.CelestialBody;
import app.bodies.SolarSystemBody;
import app.context.AngleConverter;
import app.data.DataHolder;
import app.event.model.Direction;
import app.event.model.EclipticCalculator;
import app.event.model.JulianInstant;
import app.event.model.LocalJulianDateTime;
import app.event.model.StateVector;
import app.event.model.StateVectorFactory;
import app.julian.JulianDateTime;
import app.math.Angle;
import app.model.ItemEntry;
import app.model.ItemSet;
import app.place.GeoPlace;
import app.snapshot.SkySnapshot;
import app.target.ActiveTarget;

import astronomy2.CalendarJulianDate;

/**
 * Shared loading and configuration helpers for one widget type; the type number is part of every
 * stored preference key, so two types never share settings for the same widget id.
 */
public abstract class WidgetSlotStore {

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public final DataHolder host;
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
        // The settings are locked only while the stored entry, clock and factory are read, so that
        // slow astronomy work runs without blocking other users of the store.
        SettingsStore store = (SettingsStore) host.settings;
        ActiveTarget entry;
        SkySnapshot clock;
        StateVectorFactory factory;
        ReentrantLock lock;

        // Read the stored widget entries while holding the store's lock
        try {
            store.lock.lock();
            entry = store.loadWidgetEntry(appWidgetId, widgetType);
            clock = store.loadWidgetClock(appWidgetId, widgetType);
            factory = store.calculators.getStateVectorFactory();
            // A fresh lock that no other thread can see, so the section below is not guarded
            // against other callers.
            lock = new ReentrantLock();
        } finally {
            store.lock.unlock();
        }

        try {
            lock.lock();
            GeoPlace snapshot = entry.getPlace();

            // Handle missing widget data
            if (snapshot == null) {
                // A widget whose stored place is missing yields null, and callers skip rendering
                // rather than drawing a wheel with no observer.
                return null;
            }

            // The clock is resolved against the place longitude, so the local time follows the
            // widget's own location.
            JulianDateTime time = clock.resolveTime(snapshot.longitude);
            JulianInstant jde = ((LocalJulianDateTime) time).instant;
            StateVector sv = factory.getStateVector(jde, snapshot);
            CalendarJulianDate date = JulianInstant.toCalendarDate(jde);
            EclipticCalculator ec = new EclipticCalculator(date);
            return new SkySnapshot(time, snapshot, sv, ec);
        } finally {
            lock.unlock();
        }
    }

    public final ItemSet buildSkyData(SkySnapshot snapshot) {
        // Extract the data from the snapshot
        GeoPlace place = (GeoPlace) snapshot.place;
        StateVector sv = (StateVector) snapshot.stateVector;
        Angle observerLatitude = place.referenceAngle;
        SettingsStore store = (SettingsStore) host.settings;

        // Check the position of the Sun
        List<ItemEntry> contents = new ArrayList<>();
        Direction angle = sv.forBody(SolarSystemBody.SUN).getDirection();
        // The Sun's direction counts as north when it is unbounded or undefined, or when it lies
        // above the place reference angle.
        boolean isNorth = (angle.isUnbounded() || angle.isUndefined()) || ((Angle) angle.getValue()).isGreaterThan(place.referenceAngle);

        // Align with configured starting direction preference
        Direction startAngle = AngleConverter.fromDegrees(store.preferenceStore.getSharedPreferences().getBoolean("pref_east_on_right", true) ? 0.0 : 180.0);

        // Collect bodies ordered by our sort preferences into a work list
        JulianInstant now = sv.getInstant();
        for (CelestialBody body : store.preferenceStore.getCelestialBodiesByPreferences(now)) {
            StateVector bodyVector = sv.forBody(body);
            boolean horizontalVisibility = PreferenceStore.hasHorizontalVisibility(body);
            // Bodies without horizontal visibility get a horizontal angle of 0 instead of a
            // computed one.
            double horizontalAngle = horizontalVisibility ? sv.getHorizontalAngle(body) : 0.0;
            ItemEntry entry = new ItemEntry(body, bodyVector, horizontalVisibility, horizontalAngle);
            contents.add(entry);
        }

        // Order the list
        Collections.sort(contents);

        // Build data for the wheel
        return new ItemSet(isNorth, observerLatitude, startAngle, true, null, null, null, Collections.unmodifiableList(contents));
    }

    public final boolean isConfigured(int appWidgetId) {
        SettingsStore store = (SettingsStore) host.settings;
        try {
            store.lock.lock();
            // Keys look like "<type>_<id>_configured"; an id that was never set up reads as not
            // configured.
            return store.getPreferences().getBoolean(SettingsStore.formatKey("%s_%d_configured", widgetType, appWidgetId), false);
        } finally {
            store.lock.unlock();
        }
    }

    public final void clearConfiguration(int appWidgetId) {
        SettingsStore store = (SettingsStore) host.settings;
        try {
            store.lock.lock();
            SharedPreferences.Editor editor = store.getPreferences().edit();
            // Removes the configured flag and every stored place field for this widget, batched in
            // a single editor.
            editor.remove(SettingsStore.formatKey("%s_%d_configured", widgetType, appWidgetId));
            editor.remove(SettingsStore.formatKey("%s_%d_place_name", widgetType, appWidgetId));
            editor.remove(SettingsStore.formatKey("%s_%d_place_latitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.formatKey("%s_%d_place_longitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.formatKey("%s_%d_place_altitude", widgetType, appWidgetId));
            editor.remove(SettingsStore.formatKey("%s_%d_place_timezone", widgetType, appWidgetId));
            // apply() writes asynchronously, so the keys are gone from memory at once but may
            // reach disk later.
            editor.apply();
        } finally {
            store.lock.unlock();
        }
    }

}
