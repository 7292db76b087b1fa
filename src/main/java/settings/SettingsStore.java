/*
 * Reads the place and time settings of each widget from the private SharedPreferences file
 * "WidgetSettings". Keys are built by buildKey from a widget-type prefix and an id. loadPlace
 * falls back to a stored system place, or else to Rome. loadTimeSettings picks a time zone, a
 * calendar factory and a time scale and wraps them in a SkyClock. Both methods hold one shared
 * lock while they read.
 */
package settings;

import app.context.AngleConverter;
import app.event.model.Angle;
import app.event.model.AstroRegistry;
import app.event.model.Distance;
import app.event.model.Services;
import app.event.model.StateVector;
import app.julian.CalendarType;
import app.julian.JulianDateFactory;
import app.sky.text.SkyTextFormatter;
import app.common.WidgetTypes;
import app.util.StringUtils;
import app.location.WidgetPlaceSource;
import app.location.WidgetClockSource;
import core.TimeScale;
import time.FixedTimeScale;
import time.SolarTimeZone;
import time.SystemTimeScale;
import app.snapshot.SkyClock;
import place.GeoPlace;
import place.GeoPlaceFactory;
import distance.DistanceUnit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public final class SettingsStore implements WidgetPlaceSource, WidgetClockSource {
	public final Context context;

	public final SkyTextFormatter locationProvider;
	public final PreferencesSkyProvider preferenceStore;
	public final GeoPlaceFactory placeFinder;
	public final SystemTimeScale defaultTimeScale;
	public final AngleConverter angleConverter;
	public final JulianDateFactory gregorianFactory;
	public final JulianDateFactory julianFactory;
	public final AngleConverter zeroConverter;
	public final Services settings;

	/**
	 * The lock must be reentrant, because loadTimeSettings calls loadPlace while it already holds
	 * the lock.
	 */
	public final ReentrantLock lock = new ReentrantLock();

	public SettingsStore(Context context) {
		this.context = context;
		this.locationProvider = new SkyTextFormatter(context);
		AstroRegistry defaultRegistry = AstroRegistry.instance;
		this.settings = defaultRegistry.services;
		this.placeFinder = new GeoPlaceFactory(settings.angleConverter, settings.distanceFactory, settings.placeModel, settings.getStateVector());
		this.defaultTimeScale = new SystemTimeScale();
		this.angleConverter = new AngleConverter();
		this.gregorianFactory = settings.getTimeFactory(CalendarType.GREGORIAN);
		this.julianFactory = settings.getTimeFactory(CalendarType.JULIAN);
		this.zeroConverter = new AngleConverter(0);
		this.preferenceStore = new PreferencesSkyProvider(context, settings, settings.angleConverter);
	}

	/**
	 * For example, buildKey("%s_%d_place_name", widgetId, 7) gives the prefix for that widget type
	 * followed by "_7_place_name". Locale.ENGLISH keeps the digits ASCII whatever the device
	 * locale is.
	 */
	public static String buildKey(String format, int widgetId, int id) {
		return String.format(Locale.ENGLISH, format, WidgetTypes.toPrefix(widgetId), id);
	}

	public final StateVector defaultLocation() {
		// A place saved in the preference store takes priority over the fixed Rome coordinates.
		GeoPlace sysPlace = preferenceStore.loadStoredPlace();
		if (sysPlace == null) {
			// Rome by default
			Angle latitude = settings.angleConverter.fromDegrees(41.9028);
			Angle longitude = settings.angleConverter.fromDegrees(12.4964);

			return new StateVector(placeFinder.create("Rome, Italy", latitude, longitude));

		} else {
			return new StateVector(sysPlace);
		}
	}

	@Override
	public StateVector loadPlace(int id, int widgetId) {
		try {
			lock.lock();
			SharedPreferences preferences = openPreferences();

			String newLatitude = preferences.getString(buildKey("%s_%d_place_latitude", widgetId, id), null);
			String newLongitude = preferences.getString(buildKey("%s_%d_place_longitude", widgetId, id), null);

			// If either coordinate is missing, empty or unparsable, for example a latitude of
			// "41.9" with no longitude saved, the whole place falls back to defaultLocation and
			// the saved name and altitude are ignored.
			if (StringUtils.isEmpty(newLatitude) || StringUtils.isEmpty(newLongitude)
					|| !AngleConverter.isParsable(newLatitude) || !AngleConverter.isParsable(newLongitude)) {
				return defaultLocation();
			}

			AngleConverter angleConverterTmp = settings.angleConverter;
			Angle latitude = angleConverterTmp.fromDegrees(angleConverterTmp.parseDegrees(newLatitude));
			Angle longitude = angleConverterTmp.fromDegrees(angleConverterTmp.parseDegrees(newLongitude));
			// A missing name becomes "", and a missing altitude becomes 0 metres.
			String name = preferences.getString(buildKey("%s_%d_place_name", widgetId, id), "");
			Distance altitude = settings.distanceFactory.create(preferences.getInt(buildKey("%s_%d_place_altitude", widgetId, id), 0), DistanceUnit.METRES);

			return new StateVector(placeFinder.create(name, latitude, longitude, altitude));
		} finally {
			lock.unlock();
		}
	}

	@Override
	public SkyClock loadTimeSettings(int id, int widgetId) {
		try {
			lock.lock();
			SharedPreferences preferences = openPreferences();

			String timezoneText = preferences.getString(buildKey("%s_%d_place_timezone", widgetId, id), null);
			final TimeZone timeZone;

			// A missing or empty value means the device's default zone, and "LMT" means a solar
			// zone built from the widget's longitude. Any other text goes to TimeZone.getTimeZone,
			// which returns GMT for an ID it does not recognise.
			if (StringUtils.isEmpty(timezoneText)) {
				timeZone = TimeZone.getDefault();
			} else if (timezoneText.equals("LMT")) {
				// This call takes the lock a second time, and the result's state is cast to
				// GeoPlace. If that state is null, the code uses the same Rome longitude as
				// defaultLocation.
				GeoPlace place = (GeoPlace) loadPlace(id, widgetId).state;
				measure.Angle longitude = place == null ? AngleConverter.fromDegrees(12.4964) : place.longitude;
				timeZone = new SolarTimeZone(longitude, locationProvider);
			} else {
				timeZone = TimeZone.getTimeZone(timezoneText);
			}

			String calendar = preferences.getString(buildKey("%s_%d_time_calendar", widgetId, id), null);

			// Only the exact text "JULIAN" selects the Julian factory; null or any other value
			// gives the Gregorian one.
			JulianDateFactory timeFactory = calendar != null && calendar.equals("JULIAN") ? julianFactory : gregorianFactory;

			TimeScale timeScale;
			// A FixedTimeScale is used only when both the zero point and start point keys are
			// present; with either missing the time scale is a new SystemTimeScale.
			if (preferences.contains(buildKey("%s_%d_time_zero_point", widgetId, id)) &&
					preferences.contains(buildKey("%s_%d_time_start_from", widgetId, id))) {

				// Both keys were just checked as present, so now is only a fallback value for
				// these reads.
				long now = System.currentTimeMillis();
				long milliseconds = preferences.getLong(buildKey("%s_%d_time_zero_point", widgetId, id), now);
				long offset = preferences.getLong(buildKey("%s_%d_time_start_from", widgetId, id), now);

				timeScale = new FixedTimeScale(milliseconds, offset);
			} else {
				timeScale = new SystemTimeScale();
			}

			return new SkyClock(timeScale, timeZone, timeFactory);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Every read opens the same file by name, so anything that saves these settings must use
	 * "WidgetSettings" and the same key formats.
	 */
	public final SharedPreferences openPreferences() {
		return context.getSharedPreferences("WidgetSettings", Context.MODE_PRIVATE);
	}
}
