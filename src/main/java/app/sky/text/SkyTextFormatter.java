/*
 * Turns astronomy values into localized display text for an Android app. Static read-only tables
 * map bodies, months, weekdays, property labels, compass points, calendars, events, eclipse kinds,
 * conjunctions and elongations to string resource ids. The lookup methods resolve those ids
 * through the held Context and return an empty string when a key has no entry. Angles and
 * coordinates are built from DegreeAngle splits, and UTC offsets and clock times from
 * HourAngleFormatter splits, all printed with default-locale String.format. The date methods build
 * on one another: formatDateTime joins formatTime with formatDateLong, and both date layouts take
 * their parts from getWeekdayName, getMonthName and formatYear.
 */
package app.sky.text;

import numeric.SeriesMath;

import android.content.Context;

import androidx.annotation.NonNull;

import astronomy.BodyProperty;
import astronomy.CompassPoint;
import astronomy.LabelSet;

import events.EclipseProperty;
import events.EventLabeled;
import events.EventType;

import com.dalritix.skywheel.R;

import phenomena.ConjunctionType;
import phenomena.ElongationDirection;
import phenomena.LunarEclipseType;
import phenomena.SolarEclipseType;

import app.util.StringUtils;

import presentation.DateTimeFormat;
import presentation.WidgetTextFormat;

import time.Formattable;

import place.GeoPlace;

import measure.Angle;

import app.julian.CalendarSystem;
import app.julian.CalendarType;
import app.julian.DateFields;
import app.julian.JulianDateTime;
import app.julian.TimeMeasure;

import app.event.model.ZonedInstant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Localized names, labels and texts for bodies, places, dates and times. */
public final class SkyTextFormatter implements LabelSet, EventLabeled, Formattable, WidgetTextFormat, DateTimeFormat {
    /**
     * Keys are upper-case body name strings, so a lookup must use this exact spelling; a key in
     * another case finds no entry.
     */
    public static final Map<String, Integer> bodyNames =
            Collections.unmodifiableMap(new HashMap<String, Integer>() {{
                put("SUN", R.string.body_sun);
                put("MOON", R.string.body_moon);
                put("MERCURY", R.string.body_mercury);
                put("VENUS", R.string.body_venus);
                put("MARS", R.string.body_mars);
                put("JUPITER", R.string.body_jupiter);
                put("SATURN", R.string.body_saturn);
                put("URANUS", R.string.body_uranus);
                put("NEPTUNE", R.string.body_neptune);
                put("PLUTO", R.string.body_pluto);
            }});

    /**
     * Months are numbered 1 for January through 12 for December, each with a full and a short
     * string resource; getMonthName returns an empty string for any number outside 1 to 12.
     */
    public static final Map<Integer, NameAndAbbreviation> monthNames =
            Collections.unmodifiableMap(new HashMap<Integer, NameAndAbbreviation>() {{
                put(1, new NameAndAbbreviation(R.string.month_january, R.string.month_jan_short));
                put(2, new NameAndAbbreviation(R.string.month_february, R.string.month_feb_short));
                put(3, new NameAndAbbreviation(R.string.month_march, R.string.month_mar_short));
                put(4, new NameAndAbbreviation(R.string.month_april, R.string.month_apr_short));
                put(5, new NameAndAbbreviation(R.string.month_may, R.string.month_may_short));
                put(6, new NameAndAbbreviation(R.string.month_june, R.string.month_jun_short));
                put(7, new NameAndAbbreviation(R.string.month_july, R.string.month_jul_short));
                put(8, new NameAndAbbreviation(R.string.month_august, R.string.month_aug_short));
                put(9, new NameAndAbbreviation(R.string.month_september, R.string.month_sep_short));
                put(10, new NameAndAbbreviation(R.string.month_october, R.string.month_oct_short));
                put(11, new NameAndAbbreviation(R.string.month_november, R.string.month_nov_short));
                put(12, new NameAndAbbreviation(R.string.month_december, R.string.month_dec_short));
            }});

    /**
     * Weekdays are numbered 1 for Sunday through 7 for Saturday, so the dayOfWeek read in
     * getWeekdayName must follow that scheme; a Monday-first or zero-based number would shift
     * every name or leave one empty.
     */
    public static final Map<Integer, NameAndAbbreviation> weekdayNames =
            Collections.unmodifiableMap(new HashMap<Integer, NameAndAbbreviation>() {{
                put(1, new NameAndAbbreviation(R.string.weekday_sunday, R.string.weekday_sun_short));
                put(2, new NameAndAbbreviation(R.string.weekday_monday, R.string.weekday_mon_short));
                put(3, new NameAndAbbreviation(R.string.weekday_tuesday, R.string.weekday_tue_short));
                put(4, new NameAndAbbreviation(R.string.weekday_wednesday, R.string.weekday_wed_short));
                put(5, new NameAndAbbreviation(R.string.weekday_thursday, R.string.weekday_thu_short));
                put(6, new NameAndAbbreviation(R.string.weekday_friday, R.string.weekday_fri_short));
                put(7, new NameAndAbbreviation(R.string.weekday_saturday, R.string.weekday_sat_short));
            }});

    /**
     * Resolved by getLabel. DIRECTION uses the bearing string and ELEVATION the height string, and
     * any property not listed here gets an empty label.
     */
    public static final Map<BodyProperty, Integer> labelNames =
            Collections.unmodifiableMap(new HashMap<BodyProperty, Integer>() {{
                put(BodyProperty.ABOVE_HORIZON, R.string.label_above_horizon);
                put(BodyProperty.APPARENT_SIZE, R.string.label_apparent_size);
                put(BodyProperty.DISTANCE, R.string.label_distance);
                put(BodyProperty.PHASE, R.string.label_phase);
                put(BodyProperty.MAGNITUDE, R.string.label_magnitude);
                put(BodyProperty.DIRECTION, R.string.label_bearing);
                put(BodyProperty.ALTITUDE, R.string.label_altitude);
                put(BodyProperty.AZIMUTH, R.string.label_azimuth);
                put(BodyProperty.RIGHT_ASCENSION, R.string.label_right_ascension);
                put(BodyProperty.DECLINATION, R.string.label_declination);
                put(BodyProperty.CELESTIAL_LONGITUDE, R.string.label_celestial_longitude);
                put(BodyProperty.CELESTIAL_LATITUDE, R.string.label_celestial_latitude);
                put(BodyProperty.LOCATION, R.string.label_location);
                put(BodyProperty.DATE_AND_TIME, R.string.label_date_and_time);
                put(BodyProperty.NAME, R.string.label_name);
                put(BodyProperty.LATITUDE, R.string.label_latitude);
                put(BodyProperty.LONGITUDE, R.string.label_longitude);
                put(BodyProperty.ELEVATION, R.string.label_height);
                put(BodyProperty.HORIZON_EXTENSION, R.string.label_horizon_extension);
                put(BodyProperty.LST, R.string.label_lst);
                put(BodyProperty.CALENDAR, R.string.label_calendar);
                put(BodyProperty.WEEK_DAY, R.string.label_weekday);
                put(BodyProperty.DATE, R.string.label_date);
                put(BodyProperty.LOCAL_TIME, R.string.label_local_time);
                put(BodyProperty.TIME_ZONE, R.string.label_timezone);
                put(BodyProperty.UTC_OFFSET, R.string.label_utc_offset);
                put(BodyProperty.JULIAN_DAY_UT, R.string.label_julian_day_utc);
                put(BodyProperty.JULIAN_DAY_TT, R.string.label_julian_day_tt);
                put(BodyProperty.DELTA_TIME, R.string.label_delta_time);
                put(BodyProperty.ECLIPTIC, R.string.label_ecliptic);
            }});

    /**
     * Short names for the sixteen listed points; getBearingName reaches this table only for points
     * that have no entry in fullBearingNames.
     */
    public static final Map<CompassPoint, Integer> bearingNames =
            Collections.unmodifiableMap(new HashMap<CompassPoint, Integer>() {{
                put(CompassPoint.N, R.string.bearing_n);
                put(CompassPoint.NNE, R.string.bearing_nne);
                put(CompassPoint.NE, R.string.bearing_ne);
                put(CompassPoint.ENE, R.string.bearing_ene);
                put(CompassPoint.E, R.string.bearing_e);
                put(CompassPoint.ESE, R.string.bearing_ese);
                put(CompassPoint.SE, R.string.bearing_se);
                put(CompassPoint.SSE, R.string.bearing_sse);
                put(CompassPoint.S, R.string.bearing_s);
                put(CompassPoint.SSW, R.string.bearing_ssw);
                put(CompassPoint.SW, R.string.bearing_sw);
                put(CompassPoint.WSW, R.string.bearing_wsw);
                put(CompassPoint.W, R.string.bearing_w);
                put(CompassPoint.WNW, R.string.bearing_wnw);
                put(CompassPoint.NW, R.string.bearing_nw);
                put(CompassPoint.NNW, R.string.bearing_nnw);
            }});

    /**
     * Only the four cardinal points have full names, and getBearingName consults this table first,
     * so N, E, S and W are shown spelled out.
     */
    public static final Map<CompassPoint, Integer> fullBearingNames =
            Collections.unmodifiableMap(new HashMap<CompassPoint, Integer>() {{
                put(CompassPoint.N, R.string.bearing_n_full);
                put(CompassPoint.E, R.string.bearing_e_full);
                put(CompassPoint.S, R.string.bearing_s_full);
                put(CompassPoint.W, R.string.bearing_w_full);
            }});

    /**
     * Keyed by the enum constant name rather than the enum itself; getCalendarName looks up
     * CalendarType.name(), so renaming a constant makes its calendar name come back empty.
     */
    public static final Map<String, Integer> calendarNames =
            Collections.unmodifiableMap(new HashMap<String, Integer>() {{
                put("GREGORIAN", R.string.calendar_gregorian);
                put("JULIAN", R.string.calendar_julian);
            }});

    /**
     * Both equinoxes map to one string and both solstices to another, so the name alone does not
     * tell the March event from the September one or the June event from the December one.
     */
    public static final Map<EventType, Integer> eventNames =
            Collections.unmodifiableMap(new HashMap<EventType, Integer>() {{
                put(EventType.SUN_RISE, R.string.event_sun_rise);
                put(EventType.SUN_SET, R.string.event_sun_set);
                put(EventType.MOON_RISE, R.string.event_moon_rise);
                put(EventType.MOON_SET, R.string.event_moon_set);
                put(EventType.NEW_MOON, R.string.event_new_moon);
                put(EventType.FULL_MOON, R.string.event_full_moon);
                put(EventType.MOON_FIRST_QUARTER, R.string.event_first_quarter);
                put(EventType.MOON_LAST_QUARTER, R.string.event_last_quarter);
                put(EventType.SOLAR_ECLIPSE, R.string.event_solar_eclipse);
                put(EventType.LUNAR_ECLIPSE, R.string.event_lunar_eclipse);
                put(EventType.MARCH_EQUINOX, R.string.event_equinox);
                put(EventType.SEPTEMBER_EQUINOX, R.string.event_equinox);
                put(EventType.JUNE_SOLSTICE, R.string.event_solstice);
                put(EventType.DECEMBER_SOLSTICE, R.string.event_solstice);
                put(EventType.LUNAR_PERIGEE, R.string.event_lunar_perigee);
                put(EventType.LUNAR_APOGEE, R.string.event_lunar_apogee);
                put(EventType.EARTH_PERIHELION, R.string.event_earth_perihelion);
                put(EventType.EARTH_APHELION, R.string.event_earth_aphelion);
                put(EventType.CIVIL_DAWN, R.string.event_civil_dawn);
                put(EventType.CIVIL_DUSK, R.string.event_civil_dusk);
                put(EventType.NAUTICAL_DAWN, R.string.event_nautical_dawn);
                put(EventType.NAUTICAL_DUSK, R.string.event_nautical_dusk);
                put(EventType.ASTRONOMICAL_DAWN, R.string.event_astronomical_dawn);
                put(EventType.ASTRONOMICAL_DUSK, R.string.event_astronomical_dusk);
                put(EventType.MERCURY_RISE, R.string.event_mercury_rise);
                put(EventType.MERCURY_SET, R.string.event_mercury_set);
                put(EventType.VENUS_RISE, R.string.event_venus_rise);
                put(EventType.VENUS_SET, R.string.event_venus_set);
                put(EventType.MARS_RISE, R.string.event_mars_rise);
                put(EventType.MARS_SET, R.string.event_mars_set);
                put(EventType.JUPITER_RISE, R.string.event_jupiter_rise);
                put(EventType.JUPITER_SET, R.string.event_jupiter_set);
                put(EventType.SATURN_RISE, R.string.event_saturn_rise);
                put(EventType.SATURN_SET, R.string.event_saturn_set);
                put(EventType.URANUS_RISE, R.string.event_uranus_rise);
                put(EventType.URANUS_SET, R.string.event_uranus_set);
                put(EventType.NEPTUNE_RISE, R.string.event_neptune_rise);
                put(EventType.NEPTUNE_SET, R.string.event_neptune_set);
                put(EventType.PLUTO_RISE, R.string.event_pluto_rise);
                put(EventType.PLUTO_SET, R.string.event_pluto_set);
                put(EventType.MARS_OPPOSITION, R.string.event_mars_opposition);
                put(EventType.JUPITER_OPPOSITION, R.string.event_jupiter_opposition);
                put(EventType.SATURN_OPPOSITION, R.string.event_saturn_opposition);
                put(EventType.URANUS_OPPOSITION, R.string.event_uranus_opposition);
                put(EventType.NEPTUNE_OPPOSITION, R.string.event_neptune_opposition);
                put(EventType.SUN_CULMINATION, R.string.event_sun_culmination);
                put(EventType.MOON_CULMINATION, R.string.event_moon_culmination);
                put(EventType.MERCURY_CULMINATION, R.string.event_mercury_culmination);
                put(EventType.VENUS_CULMINATION, R.string.event_venus_culmination);
                put(EventType.MARS_CULMINATION, R.string.event_mars_culmination);
                put(EventType.JUPITER_CULMINATION, R.string.event_jupiter_culmination);
                put(EventType.SATURN_CULMINATION, R.string.event_saturn_culmination);
                put(EventType.URANUS_CULMINATION, R.string.event_uranus_culmination);
                put(EventType.NEPTUNE_CULMINATION, R.string.event_neptune_culmination);
                put(EventType.PLUTO_CULMINATION, R.string.event_pluto_culmination);
                put(EventType.MERCURY_SUN_CONJUNCTION, R.string.event_mercury_sun_conjunction);
                put(EventType.MERCURY_MAX_ELONGATION, R.string.event_mercury_max_elongation);
                put(EventType.VENUS_SUN_CONJUNCTION, R.string.event_venus_sun_conjunction);
                put(EventType.VENUS_MAX_ELONGATION, R.string.event_venus_max_elongation);
            }});

    /**
     * Full event titles per solar eclipse type; solarEclipseNames further down maps the same four
     * types to a separate set of resources.
     */
    public static final Map<SolarEclipseType, Integer> solarEclipseTypeNames =
            Collections.unmodifiableMap(new HashMap<SolarEclipseType, Integer>() {{
                put(SolarEclipseType.TOTAL, R.string.event_total_solar_eclipse);
                put(SolarEclipseType.ANNULAR, R.string.event_annular_solar_eclipse);
                put(SolarEclipseType.PARTIAL, R.string.event_partial_solar_eclipse);
                put(SolarEclipseType.ANNULAR_TOTAL, R.string.event_annular_total_solar_eclipse);
            }});

    /**
     * Full event titles per lunar eclipse type, kept apart from the lunarEclipseNames resources
     * further down.
     */
    public static final Map<LunarEclipseType, Integer> lunarEclipseTypeNames =
            Collections.unmodifiableMap(new HashMap<LunarEclipseType, Integer>() {{
                put(LunarEclipseType.TOTAL, R.string.event_total_lunar_eclipse);
                put(LunarEclipseType.PARTIAL, R.string.event_partial_lunar_eclipse);
                put(LunarEclipseType.PENUMBRAL, R.string.event_penumbral_lunar_eclipse);
            }});

    /**
     * ELONGATION_DIRECTION reuses the bearing label, the two eclipse entries reuse the event
     * titles, and the two NOTE keys map to note texts rather than labels; getPropertyLabel returns
     * an empty string for anything unlisted.
     */
    public static final Map<EclipseProperty, Integer> eclipseLabelNames =
            Collections.unmodifiableMap(new HashMap<EclipseProperty, Integer>() {{
                put(EclipseProperty.INNER_CONJUNCTION_TYPE, R.string.label_conjunction_type);
                put(EclipseProperty.ELONGATION_DIRECTION, R.string.label_bearing);
                put(EclipseProperty.ELONGATION_ANGLE, R.string.label_elongation_angle);
                put(EclipseProperty.SOLAR_ECLIPSE, R.string.event_solar_eclipse);
                put(EclipseProperty.LUNAR_ECLIPSE, R.string.event_lunar_eclipse);
                put(EclipseProperty.MAXIMUM_ECLIPSE_DATE_TIME, R.string.label_maximum_eclipse);
                put(EclipseProperty.ECLIPSE_TYPE, R.string.label_eclipse_type);
                put(EclipseProperty.GAMMA, R.string.label_gamma);
                put(EclipseProperty.CENTRAL, R.string.label_central);
                put(EclipseProperty.MAXIMUM_MAGNITUDE, R.string.label_maximum_magnitude);
                put(EclipseProperty.GENERAL_ECLIPSE_NOTE, R.string.note_general_data);
                put(EclipseProperty.PENUMBRAL_MAGNITUDE, R.string.label_penumbral_magnitude);
                put(EclipseProperty.UMBRAL_MAGNITUDE, R.string.label_umbral_magnitude);
                put(EclipseProperty.PENUMBRAL_PHASE, R.string.label_penumbral_phase);
                put(EclipseProperty.PARTIAL_PHASE, R.string.label_partial_phase);
                put(EclipseProperty.TOTAL_PHASE, R.string.label_total_phase);
                put(EclipseProperty.TIME_INCLUSIVE_NOTE, R.string.note_time_from_to_inclusive);
            }});

    public static final Map<ConjunctionType, Integer> conjunctionNames =
            Collections.unmodifiableMap(new HashMap<ConjunctionType, Integer>() {{
                put(ConjunctionType.INFERIOR, R.string.inferior_conjunction);
                put(ConjunctionType.SUPERIOR, R.string.superior_conjunction);
            }});

    public static final Map<ElongationDirection, Integer> elongationNames =
            Collections.unmodifiableMap(new HashMap<ElongationDirection, Integer>() {{
                put(ElongationDirection.EAST, R.string.eastern_elongation);
                put(ElongationDirection.WEST, R.string.western_elongation);
            }});

    /**
     * Eclipse-type names from the solar_eclipse_ resource group, separate from
     * solarEclipseTypeNames above.
     */
    public static final Map<SolarEclipseType, Integer> solarEclipseNames =
            Collections.unmodifiableMap(new HashMap<SolarEclipseType, Integer>() {{
                put(SolarEclipseType.PARTIAL, R.string.solar_eclipse_partial);
                put(SolarEclipseType.TOTAL, R.string.solar_eclipse_total);
                put(SolarEclipseType.ANNULAR, R.string.solar_eclipse_annular);
                put(SolarEclipseType.ANNULAR_TOTAL, R.string.solar_eclipse_annular_total);
            }});

    /**
     * Short lunar eclipse type names, the counterpart of solarEclipseNames.
     */
    public static final Map<LunarEclipseType, Integer> lunarEclipseNames =
            Collections.unmodifiableMap(new HashMap<LunarEclipseType, Integer>() {{
                put(LunarEclipseType.PENUMBRAL, R.string.lunar_eclipse_penumbral);
                put(LunarEclipseType.PARTIAL, R.string.lunar_eclipse_partial);
                put(LunarEclipseType.TOTAL, R.string.lunar_eclipse_total);
            }});

    /**
     * Every non-static lookup resolves its resource id through this Context, so the formatter must
     * be built with one that can load the app strings; the static angle formatters do not use it.
     */
    public final Context context;

    public SkyTextFormatter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public String getMonthName(int month, boolean abbreviated) {
        // Picks the short or the full resource of the entry; a month missing from the table yields
        // an empty string rather than an exception.
        NameAndAbbreviation monthNameAndAbbr = monthNames.get(month);
        return monthNameAndAbbr == null ? ""
                       : (this.context.getString(abbreviated ? monthNameAndAbbr.abbreviation : monthNameAndAbbr.name));
    }

    @Override
    @NonNull
    public String getWeekdayName(@NonNull DateFields frame, boolean abbreviated) {
        // Reads the dayOfWeek field directly, so the caller must have filled it with the
        // Sunday-is-1 numbering used by weekdayNames.
        NameAndAbbreviation weekdayNameAndAbbreviation = weekdayNames.get(((DateFields)frame).dayOfWeek);
        return weekdayNameAndAbbreviation == null ? ""
                       : (this.context.getString(abbreviated ?
                                                         weekdayNameAndAbbreviation.abbreviation : weekdayNameAndAbbreviation.name));
    }

    @NonNull
    @Override
    public String getLabel(@NonNull BodyProperty property) {
        // A null resource id means the property has no label, and an empty string is returned in
        // place of one.
        Integer labelName = labelNames.get(property);
        return labelName != null ? this.context.getString(labelName) : "";
    }

    @NonNull
    @Override
    public String getPropertyLabel(@NonNull EclipseProperty property) {
        Integer labelName = eclipseLabelNames.get(property);
        // Same empty-string fallback as getLabel, applied to eclipseLabelNames.
        return labelName != null ? this.context.getString(labelName) : "";
    }

    @NonNull
    @Override
    public String getBearingName(@NonNull CompassPoint point) {
        // Full names are tried first, so N comes from bearing_n_full while NNE falls back to
        // bearing_nne; a point in neither table gives an empty string.
        Integer fullBearingName = fullBearingNames.get(point);
        if (fullBearingName == null) {
            Integer bearingName = bearingNames.get(point);
            return bearingName != null ? this.context.getString(bearingName) : "";
        }
        return this.context.getString(fullBearingName);
    }

    @NonNull
    @Override
    public String formatLocation(@NonNull GeoPlace location) {
        // A place with a non-empty name is shown by that name alone; otherwise its coordinates are
        // shown, latitude with the short north or south suffix and longitude with the short east
        // or west suffix, joined by a comma and a space.
        String name = location.name;
        return StringUtils.isEmpty(name) ?
                       SeriesMath.concat(formatHemisphereCoordinate(location.latitude,
                                                    this.context.getString(R.string.description_short_north),
                                                    this.context.getString(R.string.description_short_south)),
                                  ", ",
                                  formatHemisphereCoordinate(location.longitude,
                                                             this.context.getString(R.string.description_short_east),
                                                             this.context.getString(R.string.description_short_west)))
                       : name;
    }

    @NonNull
    public static String formatHemisphereCoordinate(@NonNull Angle coordinate,
                                                    @NonNull String positiveHemisphere,
                                                    @NonNull String negativeHemisphere) {
        Angle coordinateValue = coordinate;
        String hemisphere = positiveHemisphere;
        // A negative coordinate is negated and takes the negative hemisphere suffix, so the
        // printed angle carries no minus sign; for example -33.5 degrees latitude prints as 33°
        // 30.0' followed by the south suffix.
        if (coordinate.isNegative()) {
            coordinateValue = coordinate.negate();
            hemisphere = negativeHemisphere;
        }
        // formatAngle is called with forcePlus off, and a single space separates the angle from
        // the hemisphere text.
        return formatAngle(coordinateValue, false) + " " + hemisphere;
    }

    @NonNull
    public static String formatAngle(@NonNull Angle angle, boolean forcePlus) {
        // Shows whole degrees and decimal minutes without seconds, with the minutes floored to
        // tenths: 12.515625 degrees gives minutesFraction 30.9375 and prints 12° 30.9'.
        DegreeAngle degreeAngle = new DegreeAngle(angle);
        String absoluteFormat = String.format(Locale.getDefault(), "%d° %.1f'", degreeAngle.degrees,
                Math.floor(degreeAngle.minutesFraction * 10) / 10);
        // A negative angle gets a minus sign and a non-negative one gets a plus only when
        // forcePlus is set, so zero with forcePlus prints as +0° 0.0'.
        String sign = degreeAngle.negative ? "-" : forcePlus ? "+" : "";
        return sign + absoluteFormat;
    }

    @NonNull
    @Override
    public String formatDecimal(double value) {
        // Three decimals are always printed in the default locale, so the decimal separator
        // follows the device language, for example a comma in German.
        return String.format(Locale.getDefault(), "%.3f", value);
    }

    @NonNull
    @Override
    public String formatUtcOffset(@NonNull TimeMeasure offset, boolean forceSign) {
        // The signed h:mm:ss text comes from HourAngleFormatter; an offset of 5.5 hours with
        // forceSign gives +5:30:00.
        return new HourAngleFormatter(this.context, offset).formatOffset(forceSign);
    }

    @NonNull
    @Override
    public String getCalendarName(@NonNull CalendarSystem system) {
        // The cast requires a CalendarType and throws ClassCastException for any other
        // CalendarSystem; the constant name is then the key into calendarNames.
        Integer calendarName = calendarNames.get(((CalendarType)system).name());
        return calendarName != null ? this.context.getString(calendarName) : "";
    }

    @NonNull
    @Override
    public String getCalendarPrefix(@NonNull CalendarSystem system) {
        // Only the Julian calendar gets the J prefix; Gregorian and any other CalendarType get
        // none.
        return "JULIAN".equals(((CalendarType)system).name()) ? "J" : "";
    }

    @NonNull
    @Override
    public String formatYear(int year) {
        // Astronomical year 0 and earlier is shown as a year BC.
        boolean bce = year < 1;
        // Astronomical year 0 becomes 1 BC and -1 becomes 2 BC, because astronomical numbering has
        // a year 0 that the BC count lacks.
        if (bce) {
            year = Math.abs(year) + 1;
        }
        // Only BC years get a suffix holding the era_bc string; years from 1 onward print as the
        // bare number.
        String postfixFormat = bce ? SeriesMath.builder(" ").append(this.context.getString(R.string.era_bc)).toString() : "";
        // The year is printed unpadded in the default locale, so an input of -43 prints as 44
        // followed by the BC suffix.
        return String.format(Locale.getDefault(), "%d%s", year, postfixFormat);
    }

    @NonNull
    public String formatDateLong(@NonNull JulianDateTime dateTime, boolean monthFirst) {
        // The weekday comes from getWeekdayName and the month from getMonthName, both abbreviated,
        // so a missing table entry leaves that part empty rather than failing.
        String dayName = this.getWeekdayName(dateTime.getDayOfWeek(), true);
        String dayNumber = String.format(Locale.getDefault(), "%d", dateTime.getDay());
        String monthName = this.getMonthName(dateTime.getMonth(), true);
        // monthFirst puts the month name before the day number; without it the day comes first.
        String firstNumber = monthFirst ? monthName : dayNumber;
        String secondNumber = !monthFirst ? monthName : dayNumber;
        String separator = ", ";
        // Weekday and a comma come first, then day and month in the chosen order, then two spaces
        // and the year from formatYear, which adds the BC suffix for years below 1.
        return dayName + separator
                       + firstNumber + " " + secondNumber
                       + "  " + this.formatYear(dateTime.getYear());
    }

    @NonNull
    @Override
    public String formatTime(@NonNull TimeMeasure time, boolean is24Hours) {
        HourAngleFormatter timeAngle = new HourAngleFormatter(this.context, time);
        // The 24-hour form prints unpadded hours and two-digit minutes and drops the seconds;
        // because HourAngleFormatter truncates, 13.999 hours shows as 13:59, not 14:00.
        if (is24Hours) {
            return String.format(Locale.getDefault(), "%d:%02d", timeAngle.hours, timeAngle.minutes);
        } else {
            // Hours from 12 on take the pm string, earlier ones the am string.
            String forenoon = this.context.getString(timeAngle.hours >= 12 ? R.string.time_pm : R.string.time_am);
            // Hour 0 shows as 12, hours 13 to 23 lose 12 and hour 12 stays, so 0.5 hours prints
            // 12:30 with am and 13.75 hours prints 1:45 with pm.
            long hour24 = timeAngle.hours == 0 ? 12 : timeAngle.hours > 12 ? timeAngle.hours - 12 : timeAngle.hours;
            return String.format(Locale.getDefault(), "%d:%02d %s", hour24, timeAngle.minutes, forenoon);
        }
    }

    @NonNull
    @Override
    public String formatDateTime(@NonNull JulianDateTime value, boolean monthFirst, boolean is24Hours) {
        // The time comes first, then two spaces, then the long date, and both parts use the
        // monthFirst and is24Hours choices passed in.
        return this.formatTime(value.getTimeOfDay(), is24Hours)
                       + "  " + this.formatDateLong(value, monthFirst);
    }

    @NonNull
    @Override
    public String formatDateShort(@NonNull JulianDateTime value, boolean monthFirst) {
        // Produces the same abbreviated weekday, day-month and year layout as formatDateLong.
        String dayNumber = String.format(Locale.getDefault(), "%d", value.getDay());
        String monthName = this.getMonthName(value.getMonth(), true);
        String firstNumber = monthFirst ? monthName : dayNumber;
        String secondNumber = !monthFirst ? monthName : dayNumber;
        return this.getWeekdayName(value.getDayOfWeek(), true)
                       + ", " + firstNumber + " " + secondNumber
                       + "  " + this.formatYear(value.getYear());
    }

    @NonNull
    @Override
    public String formatPhase(@NonNull JulianDateTime value, @NonNull TimeMeasure width, boolean inclusive, boolean is24Hours) {
        // The two ends of the phase are derived from the date-time and the width; only their times
        // of day are printed, so a phase that crosses midnight shows no change of date.
        ZonedInstant oneEndDate = value.getCalendarDateAt(width);
        ZonedInstant secondEndDate = value.getCalendarDate(width);
        // Inclusive ranges are separated by a spaced ellipsis, the others by a spaced hyphen.
        String separator = inclusive ? "  ...  " : "  -  ";
        return this.formatTime(oneEndDate.getTimeOfDay(), is24Hours) +
                       separator + this.formatTime(secondEndDate.getTimeOfDay(), is24Hours);
    }

    @NonNull
    @Override
    public String formatTimeZoneNote(@NonNull TimeMeasure utcOffset) {
        // The offset is always signed, so after the note text a zero offset reads UTC+0:00:00 and
        // a five-hour negative one reads UTC-5:00:00.
        return this.context.getString(R.string.note_times_are) + " UTC" + this.formatUtcOffset(utcOffset, true);
    }
}
