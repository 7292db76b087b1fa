/*
 * Reads and writes the sky app's settings in one private SharedPreferences file, turning stored
 * strings and numbers into places, clocks, units and body visibility. Two places are kept: a
 * provider place under the pref_place_provider_* keys, which getPlaceProvider prefers, and a
 * stored place under the pref_place_* keys, used as the fallback. Time mode depends on a single
 * key: while pref_time_provider_zero_point exists the clock is fixed from it, and otherwise system
 * time runs; the save methods set or remove that key. Place and time reads and writes hold a
 * reentrant lock, and the constructor seeds clock and date-format defaults from the device locale.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalritix.skywheel.R;

import bodies.CelestialBody;
import bodies.SolarSystemBody;

import app.util.StringUtils;

import time.DateMode;

import app.julian.CalendarType;
import app.julian.JulianDateFactory;
import app.julian.JulianDateTime;
import app.julian.TimeInstant;
import app.julian.TimeScale;

import core.ActiveTarget;

import app.event.model.Distance;
import app.event.model.DistanceFactory;
import app.event.model.Services;
import app.event.model.StateVector;

import time.FixedTimeScale;
import time.LoadedState;
import time.SolarTimeZone;
import time.SystemTimeScale;

import app.snapshot.SkyClock;

import place.GeoPlace;
import place.GeoPlaceFactory;

import app.context.AngleConverter;

import measure.Angle;


import app.sky.text.SkyTextFormatter;

import distance.DistanceUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implementation of {@link SkySettings} which stores the settings
 * in shared preferences.
 */
@SuppressWarnings({"PMD.BeanMembersShouldSerialize", "PMD.TooManyMethods"})
public final class PreferencesSkyProvider implements SkySettings {

    // Checked by isAlwaysShown against each body's id.
    public static final List<String> ALWAYS_SHOWN_BODIES = Collections.unmodifiableList(
            new ArrayList<String>() {{
                add("MOON");
                add("MERCURY");
                add("VENUS");
            }});

    // Keyed by body id; bodies with no entry, such as SUN and MOON, have no visibility switch, and
    // isPlanetVisible starts them as visible.
    public static final Map<String, String> VISIBILITY_KEYS = Collections.unmodifiableMap(
            new HashMap<String, String>() {{
                put("MERCURY", "pref_show_mercury");
                put("VENUS", "pref_show_venus");
                put("MARS", "pref_show_mars");
                put("JUPITER", "pref_show_jupiter");
                put("SATURN", "pref_show_saturn");
                put("URANUS", "pref_show_uranus");
                put("NEPTUNE", "pref_show_neptune");
                put("PLUTO", "pref_show_pluto");
            }});

    // Keyed by the enum name rather than getId, because that is how isRiseSetEnabled looks it up;
    // SUN and MOON have no entry and always report enabled.
    public static final Map<String, String> RISE_SET_KEYS = Collections.unmodifiableMap(
            new HashMap<String, String>() {{
                put("MERCURY", "pref_show_mercury_rise_set");
                put("VENUS", "pref_show_venus_rise_set");
                put("MARS", "pref_show_mars_rise_set");
                put("JUPITER", "pref_show_jupiter_rise_set");
                put("SATURN", "pref_show_saturn_rise_set");
                put("URANUS", "pref_show_uranus_rise_set");
                put("NEPTUNE", "pref_show_neptune_rise_set");
                put("PLUTO", "pref_show_pluto_rise_set");
            }});

    // getVisiblePlanets returns bodies in this order.
    public static final List<CelestialBody> PLANETS = Collections.unmodifiableList(
            new ArrayList<CelestialBody>() {{
                add(SolarSystemBody.SUN);
                add(SolarSystemBody.MOON);
                add(SolarSystemBody.MERCURY);
                add(SolarSystemBody.VENUS);
                add(SolarSystemBody.MARS);
                add(SolarSystemBody.JUPITER);
                add(SolarSystemBody.SATURN);
                add(SolarSystemBody.URANUS);
                add(SolarSystemBody.NEPTUNE);
                add(SolarSystemBody.PLUTO);
            }});
    public final Context context;
    // Passed to SolarTimeZone when the stored zone is LMT.
    public final SkyTextFormatter zoneFactory;
    public final Services config;
    public final AngleConverter units;
    public final AngleConverter angleConverter;
    public final SystemTimeScale defaultPlaceCache;
    public final SystemTimeScale timeProviderCache;
    public final AngleConverter dateConverter;

    // Must be reentrant because getPlaceProvider calls loadStoredPlace while holding it, and
    // loadStoredPlace locks again; a non-reentrant lock would deadlock there.
    public final ReentrantLock lock;

    public final GeoPlaceFactory placeResolver;

    public PreferencesSkyProvider(
            final Context context, final Services config, final AngleConverter units) {
        super();
        this.lock = new ReentrantLock();

        this.context = context;
        this.zoneFactory = new SkyTextFormatter(context);

        this.config = config;
        this.units = units;

        angleConverter = new AngleConverter(0);
        defaultPlaceCache = new SystemTimeScale();
        timeProviderCache = new SystemTimeScale();
        dateConverter = new AngleConverter();

        // Built once from the services' angle converter, distance factory, place model and state
        // vector; resolvePlace sends every place through it.
        placeResolver = new GeoPlaceFactory(
                config.angleConverter, config.distanceFactory,
                config.placeModel,
                config.getStateVector());

        final SharedPreferences prefs = getPreferences();
        final Locale currentLocale = Locale.getDefault();
        // Writes a value only when the key is absent, so an existing choice is not overwritten;
        // for example, a de_DE device gets the 24-hour clock and an en_GB device does not.
        if (!prefs.contains("pref_twenty_four_hour_clock")
                && !"en".equalsIgnoreCase(currentLocale.getLanguage())) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_twenty_four_hour_clock", true);
            editor.apply();
        }

        if (!prefs.contains("pref_date_format")) {
            final String country = currentLocale.getCountry();
            final String language = currentLocale.getLanguage();

            // Both country and language are tested: en_GB still gets "D" because its country is
            // not US, while en_US leaves the key unset, so readers fall back to the resource
            // default.
            if (!"US".equalsIgnoreCase(country) || !"en".equalsIgnoreCase(language)) {
                // Outside US English locales, default the date format to "D"
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putString("pref_date_format", "D");
                editor.apply();
            }
        }
    }

    // Takes degrees and whole metres; latitude and longitude go through the services' angle
    // converter, and height becomes a METRES distance before placeResolver builds the place.
    public GeoPlace resolvePlace(
            final String name, double latitude, double longitude, int height) {
        final AngleConverter angleConverter = config.angleConverter;
        final DistanceFactory convert = config.distanceFactory;
        final Angle lat = angleConverter.toAngle(latitude);
        final Angle lon = angleConverter.toAngle(longitude);
        final Distance alt = convert.create((int) height, DistanceUnit.METRES);

        return placeResolver.create(name, lat, lon, alt);
    }

    // Holds the lock for the whole read, so writes through this class cannot change the provider
    // keys between reading latitude and longitude.
    public ActiveTarget getPlaceProvider() {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();

            final String latitude = prefs.getString("pref_place_provider_latitude", null);
            final String longitude = prefs.getString("pref_place_provider_longitude", null);
            // Both coordinates must be present and numeric; if either one is missing or malformed,
            // the whole provider place is ignored, not just that value.
            if (!StringUtils.isEmpty(latitude)
                    && !StringUtils.isEmpty(longitude)
                    && AngleConverter.isNumber(latitude)
                    && AngleConverter.isNumber(longitude)) {
                final String name = prefs.getString("pref_place_provider_name", "");
                final double lat = AngleConverter.toDouble(latitude);
                final double lon = AngleConverter.toDouble(longitude);
                // Read with getInt because saveProviderPlace writes the height with putInt, unlike
                // the stored place's height, which is a string.
                final int height = prefs.getInt("pref_place_provider_height", 0);

                final GeoPlace place = resolvePlace(name, lat, lon, height);

                return new StateVector(place);
            }

            // Falls back to the stored place; loadStoredPlace returns null when no stored
            // longitude exists, and that null is passed to LoadedState.
            return new LoadedState(loadStoredPlace());
        } finally {
            lock.unlock();
        }
    }

    public SkyClock getTimeProvider() {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();

            final String timeZone = prefs.getString("pref_time_provider_zone", null);
            final TimeZone zone;
            // With no stored zone, the device default is used on each call; "LMT" selects a
            // solar-time zone; any other value is treated as a zone ID, and TimeZone.getTimeZone
            // returns GMT for IDs it does not recognise.
            if (timeZone == null) {
                zone = TimeZone.getDefault();
            } else if ("LMT".equals(timeZone)) {
                zone = new SolarTimeZone(0, zoneFactory);
            } else {
                zone = TimeZone.getTimeZone(timeZone);
            }

            // Only "J" selects the Julian calendar; a missing key or any other value means
            // Gregorian.
            final String calendar = prefs.getString("pref_time_provider_calendar", "G");
            final CalendarType type;
            if ("J".equals(calendar)) {
                type = CalendarType.JULIAN;
            } else {
                type = CalendarType.GREGORIAN;
            }

            final core.TimeScale provider;
            // The presence of the zero point, not its value, chooses the scale: absent means
            // running system time, present means a FixedTimeScale built from the zero point and
            // start-from times, with start-from defaulting to the current time if it was never
            // saved.
            if (!prefs.contains("pref_time_provider_zero_point")) {
                provider = new SystemTimeScale();
            } else {
                final long zeroPointTime = prefs.getLong("pref_time_provider_zero_point", System.currentTimeMillis());
                final long startFrom = prefs.getLong("pref_time_provider_start_from", System.currentTimeMillis());

                provider = new FixedTimeScale(zeroPointTime, startFrom);
            }
            final JulianDateFactory factory = config.getTimeFactory(type);
            return new SkyClock(provider, zone, factory);
        } finally {
            lock.unlock();
        }
    }

    // A body with a visibility key uses the stored switch, which defaults to true; the Pluto range
    // check runs only when a time is given and the body is still visible.
    public boolean isPlanetVisible(CelestialBody body, TimeInstant time) {
        final String key = VISIBILITY_KEYS.get(body.getId());
        boolean isVisible = true;
        if (key != null) {
            isVisible = getPreferences().getBoolean(key, true);
        }

        if (time != null && isVisible) {
            if ("PLUTO".equals(body.getId())) {
                TimeInstant date = time;
                // The range is half-open: a UT1 value of 2451545.0 passes, while exactly 2488069.5
                // hides Pluto.
                final double dt = date.getOffsetAt(TimeScale.UT1);
                // Pluto is only listed within this Julian date range
                isVisible = dt >= 2409542.5 && dt < 2488069.5;
            }
        }

        return isVisible;
    }

    public boolean isRiseSetEnabled(SolarSystemBody body) {
        final String key = RISE_SET_KEYS.get(body.name());
        if (key == null) {
            return true;
        }

        return getPreferences().getBoolean(key, true);
    }

    // Applies the same zone and calendar rules as getTimeProvider, then gives the date at the zero
    // point in historic mode, or the factory's fromTimeZone result in system mode.
    public JulianDateTime getCurrentTime() {
        final JulianDateTime GregorianCalendar;
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final String timeZone = prefs.getString("pref_time_provider_zone", null);
            final TimeZone zone;
            if (timeZone == null) {
                zone = TimeZone.getDefault();
            } else if ("LMT".equals(timeZone)) {
                zone = new SolarTimeZone(0, zoneFactory);
            } else {
                zone = TimeZone.getTimeZone(timeZone);
            }

            final String calendar = prefs.getString("pref_time_provider_calendar", "G");
            final CalendarType type;
            if ("J".equals(calendar)) {
                type = CalendarType.JULIAN;
            } else {
                type = CalendarType.GREGORIAN;
            }
            final JulianDateFactory base = config.getTimeFactory(type);

            if (prefs.contains("pref_time_provider_zero_point")) {
                final long zeroPointTime = prefs.getLong("pref_time_provider_zero_point", System.currentTimeMillis());
                final Date date = new Date(zeroPointTime);
                GregorianCalendar = base.fromDate(date, zone);
            } else {
                GregorianCalendar = base.fromTimeZone(zone);
            }
        } finally {
            lock.unlock();
        }

        return GregorianCalendar;
    }

    public void savePlace(final GeoPlace place) {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();

            final String name = place.name;
            // A null name is stored as an empty string, which is the same default loadStoredPlace
            // reads back.
            editor.putString("pref_place_name", name == null ? "" : name);
            editor.putString("pref_place_longitude", String.valueOf(place.longitude.getDegrees()));
            editor.putString("pref_place_latitude", String.valueOf(place.latitude.getDegrees()));
            // Height is truncated to whole metres and stored as a string, so 12.9 m becomes "12",
            // which loadStoredPlace can decode as an integer.
            editor.putString(
                    "pref_place_height", String.valueOf((int) place.height.convertTo(DistanceUnit.METRES)));
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public void saveProviderPlace(final GeoPlace place) {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();

            final String name = place.name;
            // Removing the name instead of storing null makes getPlaceProvider read its
            // empty-string default.
            if (name == null) {
                editor.remove("pref_place_provider_name");
            } else {
                editor.putString("pref_place_provider_name", name);
            }

            editor.putString("pref_place_provider_latitude", String.valueOf(place.latitude.getDegrees()));
            editor.putString("pref_place_provider_longitude", String.valueOf(place.longitude.getDegrees()));
            editor.putInt(
                    "pref_place_provider_height", (int) place.height.convertTo(DistanceUnit.METRES));
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public void saveTimeProvider(
            final long zeroPointMillis,
            final long startFromMillis,
            final CalendarType type,
            final TimeZone zone) {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();
            // Writing the zero point switches getTimeMode to HISTORIC and getTimeProvider to a
            // fixed scale.
            editor.putLong("pref_time_provider_zero_point", zeroPointMillis);
            editor.putLong("pref_time_provider_start_from", startFromMillis);
            editor.putString("pref_time_provider_calendar", "JULIAN".equals(type.name()) ? "J" : "G");
            // A null zone stores the device default's ID as it is at save time, so later changes
            // to the device zone are not followed, unlike when the key is absent.
            editor.putString("pref_time_provider_zone", zone == null ? TimeZone.getDefault().getID() : zone.getID());

            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public void saveSystemTimeMode(final CalendarType type, final TimeZone zone) {
        try {
            lock.lock();
            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();
            // Remove zero point to indicate system time mode
            editor.remove("pref_time_provider_zero_point");
            // The start-from time stays stored, but getTimeProvider reads it only once a zero
            // point is saved again.
            editor.putString("pref_time_provider_calendar", "JULIAN".equals(type.name()) ? "J" : "G");
            editor.putString("pref_time_provider_zone", zone == null ? TimeZone.getDefault().getID() : zone.getID());
            editor.apply();
        } finally {
            lock.unlock();
        }

    }

    public void setTimeZone(final TimeZone zone) {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();
            // Changes only the zone; the calendar and time mode keep their stored values.
            editor.putString("pref_time_provider_zone", (zone == null ? TimeZone.getDefault() : zone).getID());
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public static boolean isAlwaysShown(CelestialBody celestialBody) {
        // Matches by id, so only MOON, MERCURY and VENUS return true.
        return ALWAYS_SHOWN_BODIES.contains(celestialBody.getId());
    }

    public List<CelestialBody> getVisiblePlanets(TimeInstant date) {
        final List<CelestialBody> list = new ArrayList<>();
        // Each body goes through isPlanetVisible; a null date skips Pluto's range check.
        for (CelestialBody body : PLANETS) {
            if (isPlanetVisible(body, date)) {
                list.add(body);
            }
        }
        return Collections.unmodifiableList(list);
    }

    public int getMeasureUnits() {
        final String defaultUnits = context.getString(R.string.pref_measure_units_default);
        final String measurementUnits =
                getPreferences().getString("pref_measure_units", defaultUnits);
        // Any value other than "I" gives 1; when nothing is stored, the resource default decides.
        if ("I".equals(measurementUnits)) {
            return 2;
        } else {
            return 1;
        }
    }

    public SharedPreferences getPreferences() {
        // Context caches the SharedPreferences instance per file name, so calling this on each
        // access does not reload the file.
        return context.getSharedPreferences("SkyWheelSettings", Context.MODE_PRIVATE);
    }

    public boolean isMonthDateFormat() {
        final String defaultFormat = context.getString(R.string.pref_date_format_value_default);
        final String dateFormat = getPreferences().getString("pref_date_format", defaultFormat);
        // True only when the stored value, or the resource default if none is stored, equals the
        // month resource value.
        return context.getString(R.string.pref_date_format_value_month).equals(dateFormat);
    }

    public DateMode getTimeMode() {
        DateMode mode = DateMode.SYSTEM;
        try {
            lock.lock();
            final SharedPreferences prefs = getPreferences();
            // As in getTimeProvider, only the presence of the zero point decides the mode.
            if (prefs.contains("pref_time_provider_zero_point")) {
                mode = DateMode.HISTORIC;
            }
        } finally {
            lock.unlock();
        }
        return mode;
    }

    public GeoPlace loadStoredPlace() {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final String longitude = prefs.getString("pref_place_longitude", null);
            // No stored longitude means there is no stored place, and null is returned; latitude
            // and height fall back to 0 when absent or not numeric.
            if (StringUtils.isEmpty(longitude)) {
                return null;
            }
            final String name = prefs.getString("pref_place_name", "");
            final String latitude = prefs.getString("pref_place_latitude", "0.0");
            final String height = prefs.getString("pref_place_height", "0");

            final double lon = longitude != null && AngleConverter.isNumber(longitude)
                    ? AngleConverter.toDouble(longitude) : 0.0;

            final double lat = latitude != null && AngleConverter.isNumber(latitude)
                    ? AngleConverter.toDouble(latitude) : 0.0;

            final int alt = height != null && AngleConverter.isNumber(height)
                    ? Integer.decode(height) : 0;

            return resolvePlace(name, lat, lon, alt);
        } finally {
            lock.unlock();
        }
    }

    public void clearProviderPlace() {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();
            // Removing the coordinates makes getPlaceProvider fall back to the stored place,
            // because it needs both coordinates to use the provider place.
            editor.remove("pref_place_provider_latitude");
            editor.remove("pref_place_provider_longitude");
            editor.remove("pref_place_provider_height");
            editor.remove("pref_place_provider_name");
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public void setViewDirection(final Angle azimuth) {
        try {
            lock.lock();

            final SharedPreferences prefs = getPreferences();
            final SharedPreferences.Editor editor = prefs.edit();
            if (azimuth == null) {
                editor.remove("pref_view_direction");
            } else {
                // Degrees are narrowed to float for storage; a null azimuth removes the key.
                editor.putFloat("pref_view_direction", (float) azimuth.getDegrees());
            }
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

}
