/*
 * Owns one shared sky state, a PlaceLock, that the constructor builds from the settings providers
 * while it holds the settings lock. Readers and writers synchronize on that PlaceLock's monitor,
 * and writers also take its own lock before they replace a field. ensureInitialized swaps in a
 * LoadedState from the stored place, and resetEvents swaps the snapshot and wipes the stored
 * sw_events table. It also resolves display preferences, such as waxing style and view direction,
 * and maps a yaw angle to a compass point.
 */
package app.events;

import android.content.SharedPreferences;

import astronomy.CompassPoint;

import app.astro.EventDatabaseHelper;
import app.astro.EventReader;
import settings.PreferencesSkyProvider;

import app.context.AngleConverter;

import app.event.model.Services;
import app.event.model.StateVectorFactory;

import com.dalritix.skywheel.SkyWheelApplication;

import core.ActiveTarget;

import time.LoadedState;
import time.PlaceLock;
import time.ReadyState;

import app.snapshot.SkyClock;
import app.snapshot.SkySnapshot;

import place.GeoPlace;

import time.SystemTimeScale;

import bodies.CelestialBody;

import measure.Angle;

import place.PlaceController;

public final class SkyStateManager implements PlaceController {

    public final Services observer;
    public final PreferencesSkyProvider settings;
    public final EventReader eventStore;
    public final SystemTimeScale clock;
    public final AngleConverter angleConverter;
    public final PlaceLock skyState;
    public final long startTime;

    public SkyStateManager(Services observer, PreferencesSkyProvider settings, EventReader eventStore, SystemTimeScale clock, AngleConverter angleConverter, long startTime) {
        this.observer = observer;
        this.settings = settings;
        this.eventStore = eventStore;
        this.clock = clock;
        this.angleConverter = angleConverter;
        PlaceLock initialState;
        // Providers and converters are read under the settings lock so the PlaceLock is built from
        // one consistent set of settings.
        try {
            settings.lock.lock();
            SkyClock snapshot = settings.getTimeProvider();
            ActiveTarget target = settings.getPlaceProvider();
            StateVectorFactory vectorFactory = settings.config.getStateVectorFactory();
            AngleConverter stateConverter = settings.config.stateConverter;
            AngleConverter placeConverter = settings.angleConverter;
            initialState = new PlaceLock(target, snapshot, vectorFactory, stateConverter, placeConverter);
        } finally {
            settings.lock.unlock();
        }
        this.skyState = initialState;
        this.startTime = startTime;
    }

    /**
     * Returns true only for MOON whose style is "L" (default "R") or for MERCURY or VENUS whose
     * style is "L" (default "L"). Every other body returns false without a preference lookup.
     */
    public boolean usesLeftWaxingStyle(CelestialBody body) {
        String id = body.getId();
        String style;
        if ("MOON".equals(id)) {
            style = settings.getPreferences().getString("pref_moon_wax_wane_style", "R");
        } else {
            if (!"MERCURY".equals(id) && !"VENUS".equals(id)) {
                return false;
            }
            style = settings.getPreferences().getString("pref_inner_planet_wax_wane_style", "L");
        }
        return "L".equals(style);
    }

    // Shifts by half a sector so each 22.5° sector is centred on its compass point.
    public CompassPoint getCompassPoint(Angle yaw) {
        // For example, yaw 90° becomes 101.25, and 101.25 / 22.5 = 4.5 truncates to 4, so the
        // index is 5. The +1 makes the lookup indices start at 1.
        int index = (int) (((Angle) yaw.addDegrees(11.25)).normalize().getDegrees() / 22.5) + 1;
        return CompassPoint.POINTS_BY_INDEX.get(index);
    }

    public Angle getViewDirection() {
        try {
            settings.lock.lock();
            SharedPreferences preferences = settings.getPreferences();
            double degrees;
            // A stored direction wins. Without one, east-on-right (default true) gives 0° and
            // false gives 180°.
            if (preferences.contains("pref_view_direction")) {
                degrees = preferences.getFloat("pref_view_direction", 0.0F);
            } else {
                // No stored direction: derive it from the east-on-right setting.
                degrees = settings.getPreferences().getBoolean("pref_east_on_right", true) ? 0.0 : 180.0;
            }
            return AngleConverter.fromDegrees(degrees);
        } finally {
            settings.lock.unlock();
        }
    }

    /**
     * Returns true only when the state is ready and has no place. Any non-ready state reports
     * false.
     */
    public boolean isStateEmpty() {
        synchronized (skyState) {
            // isReady takes the same monitor again, which Java monitors allow for the thread that
            // already holds it.
            if (isReady()) {
                return skyState.getState().getPlace() == null;
            }
            return false;
        }
    }

    public boolean isReady() {
        synchronized (skyState) {
            return skyState.getState() instanceof ReadyState;
        }
    }


    /**
     * Returns early only when the state is already ready. Otherwise each call clears the provider
     * place and replaces the state with a LoadedState of the stored place, which is not a
     * ReadyState, so a repeat call does this again.
     */
    public void ensureInitialized() {
        synchronized (skyState) {
            if (isReady()) {
                return;
            }

            settings.clearProviderPlace();
            GeoPlace storedPlace = settings.loadStoredPlace();
            LoadedState loadedState = new LoadedState(storedPlace);
            try {
                // The state field is written under skyState.lock as well as the monitor, the same
                // pattern that resetEvents uses for the snapshot.
                skyState.lock.lock();
                skyState.state = loadedState;
            } finally {
                skyState.lock.unlock();
            }
        }
    }

    /**
     * Swaps the snapshot first, then deletes every row of sw_events. The helper is closed in the
     * finally block even if the delete throws.
     */
    public void resetEvents(SkyClock snapshot) {
        synchronized (skyState) {
            try {
                skyState.lock.lock();
                skyState.snapshot = snapshot;
            } finally {
                skyState.lock.unlock();
            }
            final EventDatabaseHelper helper = new EventDatabaseHelper(SkyWheelApplication.getAppContext());
            try {
                helper.getWritableDatabase().execSQL("delete from sw_events");
            } finally {
                helper.close();
            }
        }
    }

    /** Milliseconds the home screen waits for a first device location before it shows the no-location screen. */
    public final long updateInterval = 30000L;

    /** The place follows the device location (a ready state), not a place set by hand. */
    public boolean isAutoLocation() {
        return isReady();
    }

    /** The wait for a first location is needed only while no place is known. */
    public boolean isAutoUpdate() {
        return isStateEmpty();
    }

    /**
     * Reads under the monitor so the snapshot cannot be swapped by resetEvents mid-read.
     */
    public SkySnapshot getSnapshot() {
        synchronized (skyState) {
            return skyState.getSnapshot();
        }
    }
}
