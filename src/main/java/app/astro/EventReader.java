/*
 * Turns the current row of an sw_events cursor into a CachedEvent. It maps the stored numeric
 * event_type to an EventType, reads the UTC timestamp, reads location and refraction only for
 * types marked place-dependent, and decodes extra_data with one ExtraDataCodec. The constructor
 * also reads two cache limits from integer resources and keeps them as Distance fields built with
 * the settings' distance factory.
 */
package app.astro;

import android.content.Context;
import android.database.Cursor;

import com.dalritix.skywheel.R;

import app.event.model.Angle;
import app.event.model.Distance;
import app.event.model.DistanceFactory;
import app.event.model.Services;
import app.event.model.StateVector;
import app.geo.DerivedOrbit;
import app.context.AngleConverter;
import selection.Selectable;
import events.EventType;
import app.astro.codec.ExtraDataCodec;
import distance.DistanceUnit;
import measure.AngleUnit;

public final class EventReader {
	public final Context context;
	public final Services settings;
	/**
	 * One codec instance is created per reader and reused for every row it decodes.
	 */
	public final ExtraDataCodec extraDataParser = new ExtraDataCodec();

	// cache settings
	public final Distance maxEventDistance;
	public final Distance maxHeightDifference;

	public EventReader(Context context, Services settings) {
		this.context = context;
		this.settings = settings;

		DistanceFactory distanceFactory = settings.distanceFactory;
		// The resource value is read as whole kilometres here, while the height difference on the
		// next line is read as whole metres.
		this.maxEventDistance = distanceFactory.create(context.getResources().getInteger(R.integer.max_cache_distance_for_events), DistanceUnit.KILOMETRES);
		this.maxHeightDifference = distanceFactory.create(context.getResources().getInteger(R.integer.max_cache_height_difference), DistanceUnit.METRES);
	}

	/**
	 * The cursor must already be positioned on a row of sw_events. The method returns null when
	 * the type code is unknown. The stateVector argument is passed unchanged into the result, and
	 * the converters and distanceFactory are used only for place-dependent types.
	 */
	public final CachedEvent createEvent(Cursor cursor, StateVector stateVector, AngleConverter longitudeConverter, DistanceFactory distanceFactory, AngleConverter latitudeConverter) {
		EventType type;
		// Stored codes 0 to 58 map one-to-one onto the cases below; for example, 24 reads as
		// MERCURY_RISE. Existing rows depend on this numbering, and the database upgrade deletes
		// codes 12 and 13 by number.
		switch (cursor.getInt(cursor.getColumnIndex("event_type"))) {
			case 0:
				type = EventType.SUN_RISE;
				break;
			case 1:
				type = EventType.SUN_SET;
				break;
			case 2:
				type = EventType.MOON_RISE;
				break;
			case 3:
				type = EventType.MOON_SET;
				break;
			case 4:
				type = EventType.NEW_MOON;
				break;
			case 5:
				type = EventType.FULL_MOON;
				break;
			case 6:
				type = EventType.MOON_FIRST_QUARTER;
				break;
			case 7:
				type = EventType.MOON_LAST_QUARTER;
				break;
			case 8:
				type = EventType.SEPTEMBER_EQUINOX;
				break;
			case 9:
				type = EventType.DECEMBER_SOLSTICE;
				break;
			case 10:
				type = EventType.MARCH_EQUINOX;
				break;
			case 11:
				type = EventType.JUNE_SOLSTICE;
				break;
			case 12:
				type = EventType.SOLAR_ECLIPSE;
				break;
			case 13:
				type = EventType.LUNAR_ECLIPSE;
				break;
			case 14:
				type = EventType.LUNAR_PERIGEE;
				break;
			case 15:
				type = EventType.LUNAR_APOGEE;
				break;
			case 16:
				type = EventType.EARTH_PERIHELION;
				break;
			case 17:
				type = EventType.EARTH_APHELION;
				break;
			case 18:
				type = EventType.CIVIL_DAWN;
				break;
			case 19:
				type = EventType.NAUTICAL_DAWN;
				break;
			case 20:
				type = EventType.ASTRONOMICAL_DAWN;
				break;
			case 21:
				type = EventType.CIVIL_DUSK;
				break;
			case 22:
				type = EventType.NAUTICAL_DUSK;
				break;
			case 23:
				type = EventType.ASTRONOMICAL_DUSK;
				break;
			case 24:
				type = EventType.MERCURY_RISE;
				break;
			case 25:
				type = EventType.MERCURY_SET;
				break;
			case 26:
				type = EventType.VENUS_RISE;
				break;
			case 27:
				type = EventType.VENUS_SET;
				break;
			case 28:
				type = EventType.MARS_RISE;
				break;
			case 29:
				type = EventType.MARS_SET;
				break;
			case 30:
				type = EventType.JUPITER_RISE;
				break;
			case 31:
				type = EventType.JUPITER_SET;
				break;
			case 32:
				type = EventType.SATURN_RISE;
				break;
			case 33:
				type = EventType.SATURN_SET;
				break;
			case 34:
				type = EventType.URANUS_RISE;
				break;
			case 35:
				type = EventType.URANUS_SET;
				break;
			case 36:
				type = EventType.NEPTUNE_RISE;
				break;
			case 37:
				type = EventType.NEPTUNE_SET;
				break;
			case 38:
				type = EventType.PLUTO_RISE;
				break;
			case 39:
				type = EventType.PLUTO_SET;
				break;
			case 40:
				type = EventType.MARS_OPPOSITION;
				break;
			case 41:
				type = EventType.JUPITER_OPPOSITION;
				break;
			case 42:
				type = EventType.SATURN_OPPOSITION;
				break;
			case 43:
				type = EventType.URANUS_OPPOSITION;
				break;
			case 44:
				type = EventType.NEPTUNE_OPPOSITION;
				break;
			case 45:
				type = EventType.SUN_CULMINATION;
				break;
			case 46:
				type = EventType.MOON_CULMINATION;
				break;
			case 47:
				type = EventType.MERCURY_CULMINATION;
				break;
			case 48:
				type = EventType.VENUS_CULMINATION;
				break;
			case 49:
				type = EventType.MARS_CULMINATION;
				break;
			case 50:
				type = EventType.JUPITER_CULMINATION;
				break;
			case 51:
				type = EventType.SATURN_CULMINATION;
				break;
			case 52:
				type = EventType.URANUS_CULMINATION;
				break;
			case 53:
				type = EventType.NEPTUNE_CULMINATION;
				break;
			case 54:
				type = EventType.PLUTO_CULMINATION;
				break;
			case 55:
				type = EventType.MERCURY_SUN_CONJUNCTION;
				break;
			case 56:
				type = EventType.MERCURY_MAX_ELONGATION;
				break;
			case 57:
				type = EventType.VENUS_SUN_CONJUNCTION;
				break;
			case 58:
				type = EventType.VENUS_MAX_ELONGATION;
				break;
			// Any code outside 0 to 58, such as -1 or 59, ends with type set to null.
			default:
				type = EventType.SUN_RISE;
				type = null;


		}
		// Callers must expect null for rows with unrecognised codes.
		if (type == null) {
			return null;
		}
		long timestampUtc = cursor.getLong(cursor.getColumnIndex("timestamp_utc"));


		Angle refraction = null;
		StateVector locationState = null;
		// The decision comes from the EventType's placeDependent flag, not from the row's
		// place_dependent column. For other types, locationState and refraction stay null.
		if (type.placeDependent) {
			Angle longitudeAngle = longitudeConverter.fromDegrees(cursor.getDouble(cursor.getColumnIndex("longitude")));
			Angle latitude = latitudeConverter.fromDegrees(cursor.getDouble(cursor.getColumnIndex("latitude")));
			// Height is stored as an integer count of metres.
			Distance height = distanceFactory.create(cursor.getInt(cursor.getColumnIndex("height")), DistanceUnit.METRES);
			// DerivedOrbit takes longitude first, then latitude, then height.
			locationState = new StateVector(new DerivedOrbit(Angle.toAngle(longitudeAngle), Angle.toAngle(latitude), Distance.toInternal(height)));
			// The refraction column is read as arc minutes, so a stored 34.0 becomes an angle of
			// 34 minutes.
			refraction = new Angle(Angle.createAngle(cursor.getDouble(cursor.getColumnIndex("refraction")), AngleUnit.MINUTES));
		}

		// The column is nullable, and the value is handed to decode exactly as read.
		String extraData = cursor.getString(cursor.getColumnIndex("extra_data"));

		Selectable extra = extraDataParser.decode(extraData);

		return new CachedEvent(type, timestampUtc, locationState, refraction, extra, stateVector);
	}
}
