package app.model;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import app.context.AngleConverter;
import app.event.model.Angle;
import app.geo.GeodeticPoint;
import app.geo.GeographicPoint;
import app.julian.JulianDateTime;
import app.julian.TimeUnit;
import app.events.SkyStateManager;
import app.home.ActivityAction;
import app.home.MapOrPermissionAction;
import app.home.SetTextRunnable;
import app.widget.WidgetSlotStore;
import app.location.LocationPermissions;
import app.snapshot.SkySnapshot;
import app.sky.text.SkyTextFormatter;
import astronomy.BodyProperty;
import astronomy.DataSource;
import astronomy.Display;
import time.JulianDate;
import bodies.CelestialBody;
import distance.DistanceUnit;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import place.GeoPlace;
import settings.PreferencesSkyProvider;
import time.ReadyState;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.HomeActivity;

/**
 * Presenter of the home screen. It keeps the screen mode, the paused flag and the last snapshot
 * under lock, and shows a snapshot as the toolbar header, the wheel data of the map fragment and
 * the cards of the details fragment.
 */
public final class SkyInfoPresenter {

    /** The wheel and header are refreshed this often while the screen is started. */
    public static final long REFRESH_INTERVAL_MILLIS = 60000L;

    /** Mean radius of the Earth, for the dip of the horizon. */
    public static final double EARTH_RADIUS_KM = 6371.0;

    public final Display view;
    public final SkyTextFormatter formatter;
    public final LocationPermissions permissions;
    public final SkyStateManager model;
    /**
     * Guards paused, snapshot and mode. They are read both from the UI thread and from the path
     * that shows snapshots.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public boolean paused = false;
    public SkySnapshot snapshot = null;
    public Display.Mode mode = null;

    public SkyInfoPresenter(HomeActivity view, SkyTextFormatter formatter, LocationPermissions permissions, SkyStateManager model) {
        this.view = view;
        this.formatter = formatter;
        this.permissions = permissions;
        this.model = model;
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
        // view is always the HomeActivity passed to the constructor, so this cast cannot fail.
        HomeActivity activity = (HomeActivity) view;
        try {
            // The updater is stopped under the activity's updateLock, the lock that guards
            // skyUpdater.
            activity.updateLock.lock();
            activity.skyUpdater.stop();
        } finally {
            activity.updateLock.unlock();
        }
    }

    /** Drops the body shown in the snackbar. */
    public void clearSelection() {
        HomeActivity activity = (HomeActivity) view;
        // Posted, not run here, so the view changes on the UI thread.
        activity.runOnUiThread(new ActivityAction(activity, 0));
    }

    /**
     * A place from the device location becomes the place of a state that follows the device, and
     * the sky is shown for it. Null changes nothing: the last place stays for the other screens
     * (events) after this one stops. A place set by hand is left alone.
     */
    public void setLocation(GeoPlace place) {
        SkySnapshot current;
        // The readiness check, the place change and the snapshot read share one monitor, so the
        // snapshot already reflects this place.
        synchronized (model.skyState) {
            if (!model.isReady() || place == null) {
                return;
            }
            ((ReadyState) model.skyState.getState()).setPlace(place);
            current = model.getSnapshot();
        }
        // Shown outside the monitor, so UI work never holds skyState.
        if (current != null) {
            showSnapshot(current);
        }
    }

    /** While the wait screen is up, shows the sky as soon as the model has a place. */
    public void refreshWaitState() {
        // Other modes ignore this call. A null snapshot keeps the wait screen up.
        if (getMode() == Display.Mode.WAIT) {
            SkySnapshot current = model.getSnapshot();
            if (current != null) {
                showSnapshot(current);
            }
        }
    }

    /**
     * Shows the snapshot: header texts, wheel and cards; the wait or no-location screen gives way
     * to the map.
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
        // False when the key was never set.
        boolean twentyFourHours = preferences.getBoolean("pref_twenty_four_hour_clock", false);

        String date = formatter.formatDateShort(snapshot.time, monthFirst);
        String calendar = formatter.getCalendarPrefix(snapshot.time.getEra());
        String time = formatter.formatTime(snapshot.time.getTimeOfDay(), twentyFourHours);
        String place = formatter.formatLocation(snapshot.place);
        // Only finished strings cross to the UI thread.
        activity.runOnUiThread(new SetTextRunnable(activity, date, calendar, time, place));

        // Built here, possibly off the UI thread; handed to the fragments on the UI thread.
        ItemSet skyData = buildSkyData(snapshot);
        ItemList cards = buildCards(snapshot);
        activity.runOnUiThread(() -> {
            activity.mapFragment.setSkyData(skyData);
            activity.detailsFragment.setItems(cards);
            // Mode is read when the runnable runs on the UI thread, not when it was posted.
            if (getMode() == Display.Mode.WAIT || getMode() == Display.Mode.NO_LOCATION_SERVICE) {
                new MapOrPermissionAction(activity, 0).run();
            }
        });
        // Every shown snapshot schedules the next refresh one minute later, whatever the mode.
        activity.locationUpdater.scheduleTick(REFRESH_INTERVAL_MILLIS);
    }

    /**
     * The wheel data, built as the widgets build it, but facing the stored view direction and with
     * the compass words under the wheel (behind, ahead and a quarter turn on, as a swipe shows them).
     */
    public ItemSet buildSkyData(SkySnapshot snapshot) {
        measure.Angle direction = model.getViewDirection();
        // The opposite point. For example, facing 30 degrees, behind is 210.
        String behind = compassName((measure.Angle) direction.addDegrees(180.0));
        String ahead = compassName(direction);
        // A quarter turn on. For example, facing 30 degrees gives 120.
        String side = compassName((measure.Angle) direction.addDegrees(90.0));
        return WidgetSlotStore.buildSkyData(snapshot, model.settings, direction, behind, ahead, side);
    }

    /** One card per visible body, then the card of the place and time. */
    public ItemList buildCards(SkySnapshot snapshot) {
        List<DataSource> cards = new ArrayList<>();
        // The state vector must hold a PlanetaryEphemeris, or this cast throws.
        PlanetaryEphemeris eph = (PlanetaryEphemeris) snapshot.stateVector.state;
        // Which bodies are listed can depend on the snapshot's time-scale value.
        for (CelestialBody body : model.settings.getVisiblePlanets(snapshot.time.getTimeScaleValue())) {
            try {
                cards.add(buildBodyCard(body, eph));
            } catch (EphemerisException e) {
                Log.e("SkyInfoPresenter", "No details for " + body.getId(), e);
            }
        }
        // The place card is always added last, so the list is never empty.
        cards.add(buildPlaceCard(snapshot, eph));
        return new ItemList(cards);
    }

    public DataSource buildBodyCard(CelestialBody body, PlanetaryEphemeris eph) throws EphemerisException {
        // The body id must name an ephemeris.CelestialBody constant, or valueOf throws
        // IllegalArgumentException.
        ephemeris.CelestialBody id = ephemeris.CelestialBody.valueOf(body.getId());
        GeodeticPoint horizontal = eph.getOrientation(id);
        app.geo.ProjectedPoint equatorial = eph.getPosition(id);
        GeographicPoint ecliptic = eph.getCoordinates(id);
        boolean phased = PreferencesSkyProvider.isAlwaysShown(body);
        // Only phased bodies compute a phase. The 1.0 for the others is never shown, because PHASE
        // is added only when phased.
        double phase = phased ? eph.computePhase(id) : 1.0;
        measure.Angle altitude = new Angle(horizontal.latitude);
        // Normalized before use, so the azimuth text and its compass word share one range.
        measure.Angle azimuth = new Angle(horizontal.longitude.normalize());

        ConfigBuilder card = new ConfigBuilder();
        card.header = formatter.context.getString(SkyTextFormatter.bodyNames.get(body.getId()));
        card.timeMode = true;
        card.type = body;
        card.includeDefault = phased;
        // Unphased bodies get null options and no default entry.
        card.options = phased ? new Options(phase, eph.computeVisibility(id), model.usesLeftWaxingStyle(body)) : null;
        add(card, BodyProperty.ALTITUDE, SkyTextFormatter.formatAngle(altitude, true));
        add(card, BodyProperty.AZIMUTH, SkyTextFormatter.formatAngle(azimuth, false));
        add(card, BodyProperty.DIRECTION, compassName(azimuth));
        // Degrees divided by 15 give hours. For example, 90 degrees gives 6, shown as 6:00:00.
        add(card, BodyProperty.RIGHT_ASCENSION, formatHours(equatorial.rightAscension.normalize().getDegrees() / 15.0));
        add(card, BodyProperty.DECLINATION, SkyTextFormatter.formatAngle(new Angle(equatorial.declination), true));
        add(card, BodyProperty.CELESTIAL_LONGITUDE, SkyTextFormatter.formatAngle(new Angle(ecliptic.longitude.normalize()), false));
        add(card, BodyProperty.CELESTIAL_LATITUDE, SkyTextFormatter.formatAngle(new Angle(ecliptic.latitude), true));
        // The Moon is shown in kilometres with grouping, for example 384400 as "384,400 km" in an
        // English locale. Other bodies are shown in AU to four places.
        add(card, BodyProperty.DISTANCE, "MOON".equals(body.getId())
                ? String.format(Locale.getDefault(), "%,.0f km", equatorial.distance.inKilometres())
                : String.format(Locale.getDefault(), "%.4f AU", equatorial.distance.inAstronomicalUnits()));
        add(card, BodyProperty.APPARENT_SIZE, SkyTextFormatter.formatAngle(new Angle(eph.computeAngularSize(id)), false));
        add(card, BodyProperty.MAGNITUDE, String.format(Locale.getDefault(), "%.1f", eph.getMagnitude(id)));
        if (phased) {
            // A whole percent. For example, 0.456 gives "46%".
            add(card, BodyProperty.PHASE, String.format(Locale.getDefault(), "%.0f%%", phase * 100.0));
        }
        // Uses only the sign of altitude. The horizon dip is not applied here.
        add(card, BodyProperty.ABOVE_HORIZON, formatter.context.getString(altitude.isPositive() ? R.string.yes : R.string.no));
        return card.build();
    }

    public DataSource buildPlaceCard(SkySnapshot snapshot, PlanetaryEphemeris eph) {
        GeoPlace place = snapshot.place;
        JulianDateTime time = snapshot.time;
        PreferencesSkyProvider settings = model.settings;
        // Any unit setting other than 2 counts as metric.
        boolean metric = settings.getMeasureUnits() != 2;
        boolean twentyFourHours = settings.getPreferences().getBoolean("pref_twenty_four_hour_clock", false);
        JulianDate instant = eph.time;
        TimeZone zone = time.getTimeZone();
        // The offset is taken at the ephemeris instant, so daylight saving applies for that
        // moment. Milliseconds become hours: 19800000 gives 5.5.
        double offsetHours = zone.getOffset(instant.toDate().getTime()) / 3600000.0;

        ConfigBuilder card = new ConfigBuilder();
        card.header = formatter.getLabel(BodyProperty.LOCATION);
        add(card, BodyProperty.NAME, place.name);
        add(card, BodyProperty.LATITUDE, SkyTextFormatter.formatHemisphereCoordinate(place.latitude,
                formatter.context.getString(R.string.description_short_north),
                formatter.context.getString(R.string.description_short_south)));
        add(card, BodyProperty.LONGITUDE, SkyTextFormatter.formatHemisphereCoordinate(place.longitude,
                formatter.context.getString(R.string.description_short_east),
                formatter.context.getString(R.string.description_short_west)));
        add(card, BodyProperty.ELEVATION, metric
                ? String.format(Locale.getDefault(), "%.0f m", place.height.convertTo(DistanceUnit.METRES))
                : String.format(Locale.getDefault(), "%.0f ft", place.height.convertTo(DistanceUnit.FEET)));
        add(card, BodyProperty.HORIZON_EXTENSION, SkyTextFormatter.formatAngle(horizonDip(place), false));
        add(card, BodyProperty.DATE, formatter.formatDateShort(time, settings.isMonthDateFormat()));
        add(card, BodyProperty.WEEK_DAY, formatter.getWeekdayName(time.getDayOfWeek(), false));
        add(card, BodyProperty.CALENDAR, formatter.getCalendarName(time.getEra()));
        add(card, BodyProperty.LOCAL_TIME, formatter.formatTime(time.getTimeOfDay(), twentyFourHours));
        add(card, BodyProperty.TIME_ZONE, zone.getID());
        add(card, BodyProperty.UTC_OFFSET, formatHours(offsetHours));
        // The ephemeris sidereal time plus longitude / 15 hours, normalized. For example, 10 h at
        // 30 degrees gives 12 h.
        add(card, BodyProperty.LST, formatHours(eph.getSiderealTime().addHours(place.longitude.getDegrees() / 15.0).normalize().hours));
        add(card, BodyProperty.JULIAN_DAY_UT, String.format(Locale.getDefault(), "%.5f", instant.getJulianDay(JulianDate.TimeScale.UT)));
        add(card, BodyProperty.JULIAN_DAY_TT, String.format(Locale.getDefault(), "%.5f", instant.getJulianDay(JulianDate.TimeScale.TT)));
        // Hours times 3600. For example, 0.02 h gives "72.0 s".
        add(card, BodyProperty.DELTA_TIME, String.format(Locale.getDefault(), "%.1f s", instant.getDeltaT().hours * 3600.0));
        add(card, BodyProperty.ECLIPTIC, SkyTextFormatter.formatAngle(snapshot.ecliptic.computeObliquity(), false));
        return card.build();
    }

    private void add(ConfigBuilder card, BodyProperty property, String value) {
        card.addPair(formatter.getLabel(property), value);
    }

    private String compassName(measure.Angle azimuth) {
        return formatter.getBearingName(model.getCompassPoint(azimuth));
    }

    /** Hours as h:mm:ss, e.g. 5.25 gives "5:15:00". */
    private String formatHours(double hours) {
        return formatter.formatUtcOffset(AngleConverter.toInterval(hours, TimeUnit.HOURS), false);
    }

    /** How far the horizon seen from the place's height lies below the level of the eye. */
    public static measure.Angle horizonDip(GeoPlace place) {
        // Heights below zero are clamped, so a place below sea level gets no dip instead of acos
        // of a ratio above 1, which is NaN.
        double height = Math.max(0.0, place.height.convertTo(DistanceUnit.KILOMETRES));
        // Dip = acos(R / (R + h)), in radians. For example, h = 1 km gives about 1.0 degree.
        return new Angle(new app.geo.Angle(Math.acos(EARTH_RADIUS_KM / (EARTH_RADIUS_KM + height)), false));
    }
}
