package app.model;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import app.astro2.PreferencesSkyProvider;
import app.events.SkyStateManager;
import app.home.ActivityAction;
import app.home.SetTextRunnable;
import app.location.LocationPermissions;
import app.snapshot.SkySnapshot;
import app.sky.text.SkyTextFormatter;
import astronomy.Display;
import bodies.CelestialBody;
import place.GeoPlace;
import time.ReadyState;

import com.dalritix.skywheel.ui.activity.HomeActivity;

/**
 * Presenter of the home screen. It keeps the screen mode, the paused flag and the last snapshot
 * under lock, and shows a snapshot as the toolbar header, the wheel data of the map fragment and
 * the cards of the details fragment.
 */
public final class SkyInfoPresenter {

    /** The wheel and header are refreshed this often while the screen is started. */
    public static final long REFRESH_INTERVAL_MILLIS = 60000L;

    public final Display view;
    public final SkyTextFormatter formatter;
    public final LocationPermissions permissions;
    public final SkyStateManager model;
    public final ReentrantLock lock = new ReentrantLock();
    public boolean paused = false;
    public SkySnapshot snapshot = null;
    public Display.Mode mode = null;

    public SkyInfoPresenter(HomeActivity view, SkyTextFormatter formatter, LocationPermissions permissions, Object model) {
        this.view = view;
        this.formatter = formatter;
        this.permissions = permissions;
        this.model = (SkyStateManager) model;
    }

    public void setMode(Display.Mode mode) {
        try {
            lock.lock();
            this.mode = mode;
        } finally {
            lock.unlock();
        }
    }

    public Display.Mode getMode() {
        try {
            lock.lock();
            return mode;
        } finally {
            lock.unlock();
        }
    }

    public void setPaused(boolean paused) {
        try {
            lock.lock();
            this.paused = paused;
        } finally {
            lock.unlock();
        }
    }

    /** Stops the pending wait for a first location. */
    public void cancelUpdates() {
        HomeActivity activity = (HomeActivity) view;
        try {
            activity.updateLock.lock();
            activity.skyUpdater.stop();
        } finally {
            activity.updateLock.unlock();
        }
    }

    /** Drops the body shown in the snackbar. */
    public void clearSelection() {
        HomeActivity activity = (HomeActivity) view;
        activity.runOnUiThread(new ActivityAction(activity, 0));
    }

    /**
     * A place from the device location becomes the place of a state that follows the device, and
     * the sky is shown for it; null forgets it. A place set by hand is left alone.
     */
    public void setLocation(GeoPlace place) {
        SkySnapshot current;
        synchronized (model.skyState) {
            if (!model.isReady()) {
                return;
            }
            ((ReadyState) model.skyState.getState()).setPlace(place);
            current = (place == null) ? null : model.getSnapshot();
        }
        if (current != null) {
            showSnapshot(current);
        }
    }

    /** While the wait screen is up, shows the sky as soon as the model has a place. */
    public void refreshWaitState() {
        if (getMode() == Display.Mode.WAIT) {
            SkySnapshot current = model.getSnapshot();
            if (current != null) {
                showSnapshot(current);
            }
        }
    }

    /**
     * Shows the snapshot: header texts, wheel and cards; the wait screen gives way to the map.
     * The next refresh is scheduled on the activity's ticker. A null snapshot changes nothing.
     */
    public void showSnapshot(SkySnapshot snapshot) {
        if (snapshot == null) {
            return;
        }
        try {
            lock.lock();
            this.snapshot = snapshot;
        } finally {
            lock.unlock();
        }
        HomeActivity activity = (HomeActivity) view;
        PreferencesSkyProvider settings = model.settings;
        SharedPreferences preferences = settings.getPreferences();
        boolean monthFirst = settings.isMonthDateFormat();
        boolean twentyFourHours = preferences.getBoolean("pref_twenty_four_hour_clock", false);

        String date = formatter.formatDateShort(snapshot.time, monthFirst);
        String calendar = formatter.getCalendarPrefix(snapshot.time.getEra());
        String time = formatter.formatTime(snapshot.time.getJulianDay(), twentyFourHours);
        String place = formatter.formatLocation(snapshot.place);
        activity.runOnUiThread(new SetTextRunnable(activity, date, calendar, time, place));

        activity.mapFragment.setSkyData(buildSkyData(snapshot));
        activity.detailsFragment.setItems(new DetailsCards(activity, formatter, settings).build(snapshot));
        if (getMode() == Display.Mode.WAIT) {
            activity.runOnUiThread(new ActivityAction(activity, 2));
        }
        activity.locationUpdater.scheduleTick(REFRESH_INTERVAL_MILLIS);
    }

    /**
     * The wheel data: day on top while the Sun is above the horizon, the visible bodies sorted as
     * the widgets sort them, the stored view direction, and the compass words of the view (behind,
     * ahead and a quarter turn on, as a swipe shows them).
     */
    public ItemSet buildSkyData(SkySnapshot snapshot) {
        GeoPlace place = snapshot.place;
        app.event.model.StateVector sv = snapshot.stateVector;
        List<ItemEntry> contents = new ArrayList<>();
        boolean dayUp = sv.getStateAt(bodies.CelestialBody2.SUN).getEarthPosition().isPositive();
        for (CelestialBody body : model.settings.getVisiblePlanets(snapshot.time.getTimeScaleValue())) {
            boolean phased = PreferencesSkyProvider.isAlwaysShown(body);
            double litFraction = phased ? sv.getValueAt(body) : 0.0;
            contents.add(new ItemEntry(body, sv.getStateAt(body), phased, litFraction));
        }
        Collections.sort(contents);
        measure.Angle direction = model.getViewDirection();
        String behind = formatter.getBearingName(model.getCompassPoint(direction.normalize()));
        String ahead = formatter.getBearingName(model.getCompassPoint((measure.Angle) direction.addDegrees(180.0)));
        String side = formatter.getBearingName(model.getCompassPoint((measure.Angle) direction.addDegrees(90.0)));
        return new ItemSet(dayUp, place.latitude, direction, true, behind, ahead, side,
                Collections.unmodifiableList(new ArrayList<astronomy.SkyObject>(contents)));
    }
}
