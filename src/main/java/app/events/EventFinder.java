/*
 * Finds the next occurrence of each requested astronomical event at one fixed place, starting from
 * a given instant. findEvents builds a single StateVector at that instant. For each event type it
 * picks a searcher by the type's ordinal and a search window, which is either a length in days
 * from the start or a calendar window for the four solar-longitude types. It then asks the
 * searcher for a crossing inside that window. Successful hits become EventEntry items, with
 * eclipse, conjunction or elongation details copied into the app's own model types, while misses
 * are dropped. bodyOffset and isInSupportedRange are helpers for the rise, set and Pluto cases,
 * and every field is final after construction.
 */
package app.events;

import time.CalendarJulianDate;
import time.JulianDate;
import ephemeris.CelestialBody;
import app.context.AngleConverter;
import phenomena.ConjunctionType;
import phenomena.ElongationDirection;
import phenomena.LunarEclipseType;
import phenomena.SolarEclipseType;
import events.Event;
import events.EventProvider;
import events.EventType;
import finders.AngleFormatter;
import app.julian.CalendarType;
import app.julian.JulianDateFactory;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import measure.Angle;
import app.event.model.ConjunctionEvent;
import app.event.model.Environment;
import app.event.model.EventExtraData;
import app.event.model.JulianInstant;
import app.event.model.LunarEclipseEvent;
import app.event.model.MaxElongationEvent;
import app.event.model.Services;
import app.event.model.SolarEclipseEvent;
import app.event.model.StateVector;
import app.event.model.StateVectorFactory;
import app.event.model.TimeInterval;
import app.event.model.ZonedInstant;
import place.GeoPlace;
import time.SystemTimeScale;
import astro.ephem.Direction;
import astro.ephem.EclipseEvent;
import astro.ephem.EclipseType;
import astro.ephem.SolarEclipseKind;
import astro.ephem.PerihelionSearcher;
import astro.ephem.InnerPlanetConjunctionData;
import astro.ephem.InnerPlanetMaxElongationData;
import astro.ephem.IntervalSearcher;
import astro.ephem.SolarLongitudeSearcher;
import astro.ephem.LunarEclipseResult;
import astro.ephem.LunarPerigeeSearcher;
import astro.ephem.LunarApogeeSearcher;
import astro.ephem.AphelionSearcher;
import astro.ephem.Searcher;
import astro.ephem.SearchResult;
import astro.ephem.SearchStatus;
import astro.ephem.Searchable;
import app.util.AnglePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Event finder/search service. Computes events over the provided time range based on selected functions.
 */
public final class EventFinder implements EventProvider {
    public final SystemTimeScale formatter;
    public final AngleConverter angleConverter;
    public final GeoPlace place;
    /**
     * Negation of the constructor's angle, used as the horizon altitude that bodyOffset and the
     * twilight cases add to; for example, an angle of 0.5° stores -0.5° here.
     */
    public final Angle longitude;
    /**
     * The constructor's angle exactly as passed, without the negation applied to the horizon
     * field.
     */
    public final Angle angle;
    public final AngleConverter timeConverter;
    public final AngleConverter spanConverter;
    public final StateVectorFactory stateVectorFactory;
    /**
     * Gregorian date factory; findEvents uses it to read the start's calendar fields and to build
     * the 15th and 25th day boundaries of the equinox and solstice windows.
     */
    public final JulianDateFactory timeFactory;

    /**
     * Converters and factories are taken from services, while place, formatter and angle are kept
     * as given. The horizon altitude is derived once here, so every search made by this instance
     * shares the same value.
     */
    public EventFinder(final Services services, final SystemTimeScale formatter, final GeoPlace place,
                       final Angle angle, final AngleConverter angleConverter) {
        this.formatter = formatter;
        this.place = place;
        // The altitude of the horizon: the refraction angle below 0 degrees.
        this.longitude = angle.negate();
        this.angle = angle;
        this.angleConverter = services.angleConverter;
        this.timeConverter = services.timeConverter;
        this.spanConverter = services.spanConverter;
        this.stateVectorFactory = services.getStateVectorFactory();
        this.timeFactory = services.getTimeFactory(CalendarType.GREGORIAN);
    }

    @Override
    public List<Event> findEvents(final TimeInstant at, final Set<EventType> types) {
        if (types == null || types.isEmpty()) {
            return Collections.emptyList();
        }
        // Collects one EventEntry per successful search; Collections.sort later orders them by
        // EventEntry's natural ordering.
        final List results = new ArrayList<>();
        // Built once at the start instant and shared by every type, so each bodyOffset call sees
        // the body's apparent size at the start rather than at the moment of the event.
        final StateVector state = this.stateVectorFactory.create(at, this.place);
        for (EventType type : types) {
            // Stays null for ordinals that have no searcher and for Pluto outside its supported
            // dates; such types are skipped before any window is worked out.
            StateVector searchable;
            // event types are matched by their ordinal
            switch (type.ordinal()) {
                // Because matching is by ordinal, inserting or reordering EventType constants
                // silently changes which search each type runs and which window length it gets in
                // the second switch.
                case 0:
                    // Rise and set searches target bodyOffset's altitude, so the crossing is where
                    // the body's upper limb meets the horizon rather than its centre.
                    searchable = AngleFormatter.riseTime(CelestialBody.SUN, this.place,
                            this.bodyOffset(CelestialBody.SUN, state));
                    break;
                case 1:
                    searchable = AngleFormatter.setTime(CelestialBody.SUN, this.place,
                            this.bodyOffset(CelestialBody.SUN, state));
                    break;
                case 2:
                    searchable = AngleFormatter.riseTime(CelestialBody.MOON, this.place,
                            this.bodyOffset(CelestialBody.MOON, state));
                    break;
                case 3:
                    searchable = AngleFormatter.setTime(CelestialBody.MOON, this.place,
                            this.bodyOffset(CelestialBody.MOON, state));
                    break;
                case 4:
                    // Phase indices are passed as 1, 3, 2 and 4 for ordinals 4 to 7, so an index
                    // cannot be worked out from its ordinal; both sides of this mapping must
                    // change together.
                    searchable = AngleFormatter.moonPhase(1);
                    break;
                case 5:
                    searchable = AngleFormatter.moonPhase(3);
                    break;
                case 6:
                    searchable = AngleFormatter.moonPhase(2);
                    break;
                case 7:
                    searchable = AngleFormatter.moonPhase(4);
                    break;
                case 8:
                    // Ordinals 8 to 11 search for solar longitudes of 180, 270, 0 and 90 degrees.
                    // The window code below picks the month by EventType constant, not by ordinal,
                    // so each constant's ordinal must match the longitude that falls in its month.
                    searchable = new StateVector(new SolarLongitudeSearcher(app.event.model.Angle.toAngle(AngleConverter.fromDegrees(180.0)), Environment.DEFAULT.ephemeris));
                    break;
                case 9:
                    searchable = new StateVector(new SolarLongitudeSearcher(app.event.model.Angle.toAngle(AngleConverter.fromDegrees(270.0)), Environment.DEFAULT.ephemeris));
                    break;
                case 10:
                    searchable = new StateVector(new SolarLongitudeSearcher(app.event.model.Angle.toAngle(AngleConverter.fromDegrees(0.0)), Environment.DEFAULT.ephemeris));
                    break;
                case 11:
                    searchable = new StateVector(new SolarLongitudeSearcher(app.event.model.Angle.toAngle(AngleConverter.fromDegrees(90.0)), Environment.DEFAULT.ephemeris));
                    break;
                case 12:
                    // Ordinals 12 and 13 differ only in the node index passed, and both keep the
                    // 400-day default window.
                    searchable = AngleFormatter.lunarNode(1);
                    break;
                case 13:
                    searchable = AngleFormatter.lunarNode(2);
                    break;
                case 14:
                    // Perigee and apogee searchers are built without an ephemeris argument, unlike
                    // the solar-longitude and Earth perihelion and aphelion searchers, which take
                    // Environment.DEFAULT.ephemeris.
                    searchable = new StateVector(new LunarPerigeeSearcher());
                    break;
                case 15:
                    searchable = new StateVector(new LunarApogeeSearcher());
                    break;
                case 16:
                    // Earth's perihelion and aphelion pass the body handle returned by
                    // AngleFormatter.celestialBodyOf together with the default ephemeris.
                    searchable = new StateVector(new PerihelionSearcher(AngleFormatter.celestialBodyOf(CelestialBody.EARTH), Environment.DEFAULT.ephemeris));
                    break;
                case 17:
                    searchable = new StateVector(new AphelionSearcher(AngleFormatter.celestialBodyOf(CelestialBody.EARTH), Environment.DEFAULT.ephemeris));
                    break;
                case 18:
                    // Twilight at -6, -12 and -18 degrees uses the horizon altitude plus that many
                    // degrees, not the body offset used for a plain sunrise or sunset.
                    searchable = AngleFormatter.riseTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-6.0).plus(this.longitude));
                    break;
                case 19:
                    searchable = AngleFormatter.riseTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-12.0).plus(this.longitude));
                    break;
                case 20:
                    searchable = AngleFormatter.riseTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-18.0).plus(this.longitude));
                    break;
                case 21:
                    searchable = AngleFormatter.setTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-6.0).plus(this.longitude));
                    break;
                case 22:
                    searchable = AngleFormatter.setTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-12.0).plus(this.longitude));
                    break;
                case 23:
                    searchable = AngleFormatter.setTime(CelestialBody.SUN, this.place,
                            (Angle) AngleConverter.fromDegrees(-18.0).plus(this.longitude));
                    break;
                case 24:
                    searchable = AngleFormatter.riseTime(CelestialBody.MERCURY, this.place,
                            this.bodyOffset(CelestialBody.MERCURY, state));
                    break;
                case 25:
                    searchable = AngleFormatter.setTime(CelestialBody.MERCURY, this.place,
                            this.bodyOffset(CelestialBody.MERCURY, state));
                    break;
                case 26:
                    searchable = AngleFormatter.riseTime(CelestialBody.VENUS, this.place,
                            this.bodyOffset(CelestialBody.VENUS, state));
                    break;
                case 27:
                    searchable = AngleFormatter.setTime(CelestialBody.VENUS, this.place,
                            this.bodyOffset(CelestialBody.VENUS, state));
                    break;
                case 28:
                    searchable = AngleFormatter.riseTime(CelestialBody.MARS, this.place,
                            this.bodyOffset(CelestialBody.MARS, state));
                    break;
                case 29:
                    searchable = AngleFormatter.setTime(CelestialBody.MARS, this.place,
                            this.bodyOffset(CelestialBody.MARS, state));
                    break;
                case 30:
                    searchable = AngleFormatter.riseTime(CelestialBody.JUPITER, this.place,
                            this.bodyOffset(CelestialBody.JUPITER, state));
                    break;
                case 31:
                    searchable = AngleFormatter.setTime(CelestialBody.JUPITER, this.place,
                            this.bodyOffset(CelestialBody.JUPITER, state));
                    break;
                case 32:
                    searchable = AngleFormatter.riseTime(CelestialBody.SATURN, this.place,
                            this.bodyOffset(CelestialBody.SATURN, state));
                    break;
                case 33:
                    searchable = AngleFormatter.setTime(CelestialBody.SATURN, this.place,
                            this.bodyOffset(CelestialBody.SATURN, state));
                    break;
                case 34:
                    searchable = AngleFormatter.riseTime(CelestialBody.URANUS, this.place,
                            this.bodyOffset(CelestialBody.URANUS, state));
                    break;
                case 35:
                    searchable = AngleFormatter.setTime(CelestialBody.URANUS, this.place,
                            this.bodyOffset(CelestialBody.URANUS, state));
                    break;
                case 36:
                    searchable = AngleFormatter.riseTime(CelestialBody.NEPTUNE, this.place,
                            this.bodyOffset(CelestialBody.NEPTUNE, state));
                    break;
                case 37:
                    searchable = AngleFormatter.setTime(CelestialBody.NEPTUNE, this.place,
                            this.bodyOffset(CelestialBody.NEPTUNE, state));
                    break;
                case 38:
                    // Pluto is searched only when the start instant passes isInSupportedRange;
                    // only the start is checked, not the end of the two-day window.
                    if (isInSupportedRange(state.getTime())) {
                        searchable = AngleFormatter.riseTime(CelestialBody.PLUTO, this.place,
                                this.bodyOffset(CelestialBody.PLUTO, state));
                    } else {
                        searchable = null; // skip pluto for unsupported dates
                    }
                    break;
                case 39:
                    if (isInSupportedRange(state.getTime())) {
                        searchable = AngleFormatter.setTime(CelestialBody.PLUTO, this.place,
                                this.bodyOffset(CelestialBody.PLUTO, state));
                    } else {
                        searchable = null; // skip pluto for unsupported dates
                    }
                    break;
                case 40:
                    // Ordinals 40 to 44 take only the body, with no place or altitude, and each
                    // gets its own window length in the second switch.
                    searchable = AngleFormatter.planetPosition(CelestialBody.MARS);
                    break;
                case 41:
                    searchable = AngleFormatter.planetPosition(CelestialBody.JUPITER);
                    break;
                case 42:
                    searchable = AngleFormatter.planetPosition(CelestialBody.SATURN);
                    break;
                case 43:
                    searchable = AngleFormatter.planetPosition(CelestialBody.URANUS);
                    break;
                case 44:
                    searchable = AngleFormatter.planetPosition(CelestialBody.NEPTUNE);
                    break;
                case 45:
                    // Ordinals 45 to 54 pass the place's longitude and, through the default branch
                    // of the window switch, get a one-day window.
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.SUN, this.place.longitude);
                    break;
                case 46:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.MOON, this.place.longitude);
                    break;
                case 47:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.MERCURY, this.place.longitude);
                    break;
                case 48:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.VENUS, this.place.longitude);
                    break;
                case 49:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.MARS, this.place.longitude);
                    break;
                case 50:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.JUPITER, this.place.longitude);
                    break;
                case 51:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.SATURN, this.place.longitude);
                    break;
                case 52:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.URANUS, this.place.longitude);
                    break;
                case 53:
                    searchable = AngleFormatter.conjunctionAt(CelestialBody.NEPTUNE, this.place.longitude);
                    break;
                case 54:
                    if (isInSupportedRange(state.getTime())) {
                        searchable = AngleFormatter.conjunctionAt(CelestialBody.PLUTO, this.place.longitude);
                    } else {
                        searchable = null; // skip pluto for unsupported dates
                    }
                    break;
                case 55:
                    // Mercury and Venus conjunction and greatest-elongation searches; their
                    // results carry the detail records that are mapped after a successful search.
                    searchable = AngleFormatter.sunConjunction(CelestialBody.MERCURY);
                    break;
                case 56:
                    searchable = AngleFormatter.maxElongation(CelestialBody.MERCURY);
                    break;
                case 57:
                    searchable = AngleFormatter.sunConjunction(CelestialBody.VENUS);
                    break;
                case 58:
                    searchable = AngleFormatter.maxElongation(CelestialBody.VENUS);
                    break;
                default:
                    // Ordinals above 58 have no searcher, so they never produce an event.
                    searchable = null;
                    break;
            }
            if (searchable == null) {
                continue;
            }
            // length of the search range in days, by event type
            double scaleValue = 400.0d;
            // Set only by the equinox and solstice branch. When it is still null after the switch,
            // the window runs scaleValue days from the start instant.
            AnglePair timeRange = null;
            switch (type.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                    // Every rise, set and twilight type, including both Pluto cases, gets a
                    // two-day window from the start.
                    scaleValue = 2.0d;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 14:
                case 15:
                    // Moon phases and lunar perigee and apogee get 40 days, which is longer than
                    // one lunar cycle of about 29.5 days.
                    scaleValue = 40.0d;
                    break;
                case 8:
                case 9:
                case 10:
                case 11: {
                    // equinoxes and solstices are searched between the 15th and 25th of their month
                    final TimeScale scale = TimeScale.UT1;
                    final TimeZone zone = TimeZone.getTimeZone("UTC");
                    // A zero-hour offset, so the window boundaries fall at 00:00 UTC on the 15th
                    // and the 25th.
                    final TimeInterval range12 = AngleConverter.toInterval(0.0d, TimeUnit.HOURS);
                    // Used only when the start already lies inside the month's window; the search
                    // then runs from the start for up to 400 days.
                    final TimeInterval fullRange = AngleConverter.toInterval(400.0d, TimeUnit.DAYS);

                    // month of the equinox/solstice:
                    final int month;
                    // The month is chosen by EventType constant; any of ordinals 8 to 11 that is
                    // not one of the three named constants falls back to March.
                    if (type == EventType.JUNE_SOLSTICE) {
                        month = 6;
                    } else if (type == EventType.SEPTEMBER_EQUINOX) {
                        month = 9;
                    } else if (type == EventType.DECEMBER_SOLSTICE) {
                        month = 12;
                    } else {
                        month = 3;
                    }
                    final ZonedInstant calendarFields = this.timeFactory.fromInstant(at, zone);
                    int fromYear = calendarFields.getYear();
                    final int currentMonth = calendarFields.getMonth();
                    final int currentDay = calendarFields.getDay();

                    // Only days 16 to 24 count as inside. Example: a start of March 20 for the
                    // March type searches from the start instant itself.
                    if (currentMonth == month && currentDay > 15 && currentDay < 25) {
                        // within the search range:
                        timeRange = new AnglePair(at, at.getTimeValue(fullRange, scale));
                        break;
                    }
                    // Example for the March type: a start of April 1 or March 25 moves to next
                    // year's window of March 15 to 25, while February 10 or March 15 stays in the
                    // current year.
                    if (currentMonth > month || (currentMonth == month && currentDay >= 25)) {
                        // if beyond search range search next year:
                        fromYear += 1;
                    }
                    JulianInstant from;
                    JulianInstant to;
                    // If either calendar date is rejected with IllegalArgumentException, the
                    // window falls back to the start instant plus 366 days, measured in UT1.
                    try {
                        // search range before equinox/solstice:
                        from = this.timeFactory.fromCalendarFields(fromYear, month, 15, range12, zone).instant;
                        // search range after equinox/solstice:
                        to = this.timeFactory.fromCalendarFields(fromYear, month, 25, range12, zone).instant;
                    } catch (IllegalArgumentException e) {
                        from = this.timeFactory.fromInstant(at, zone).instant;
                        to = from.getTimeValue(AngleConverter.toInterval(366.0d, TimeUnit.DAYS), scale);
                    }
                    timeRange = new AnglePair(from, to);
                    break;
                }
                case 12:
                case 13:
                case 16:
                case 17:
                    // Nodes and Earth perihelion and aphelion leave scaleValue at its 400-day
                    // default.
                    break;
                case 40:
                    // Mars gets the longest fixed window, 850 days; ordinals 41 to 44 below get
                    // 450.
                    scaleValue = 850.0d;
                    break;
                case 41:
                case 42:
                case 43:
                case 44:
                    scaleValue = 450.0d;
                    break;
                case 55:
                case 56:
                    // Mercury's conjunction and elongation get 200 days, and Venus's get 600 days
                    // just below.
                    scaleValue = 200.0d;
                    break;
                case 57:
                case 58:
                    scaleValue = 600.0d;
                    break;
                default:
                    // Reached by ordinals 45 to 54, which gives them a one-day window.
                    scaleValue = 1.0d;
                    break;
            }

            if (timeRange == null) {
                final TimeInterval range = AngleConverter.toInterval(scaleValue, TimeUnit.DAYS);
                // The end is the start plus scaleValue days in TT; for example, ordinal 40
                // searches up to 850 days ahead.
                timeRange = new AnglePair(at, at.getTimeValue(range, TimeScale.TT));
            }

            final TimeInstant from = (TimeInstant) timeRange.first;
            final TimeInstant to = (TimeInstant) timeRange.second;

            // Both ends are converted to the ephemeris library's date type before the crossing
            // search.
            final CalendarJulianDate startTime = JulianInstant.toBaseTime(from);
            final CalendarJulianDate endTime = JulianInstant.toBaseTime(to);

            // findCrossing returns a status in first and, on success, a pair of event date and
            // extra result in second. Any status other than SUCCESSFUL drops this type without an
            // error.
            final SearchResult result2 = (SearchResult) ((Searcher) searchable.state).findCrossing(startTime, endTime);
            if ((SearchStatus) result2.first == SearchStatus.SUCCESSFUL) {
                final AnglePair timeResult = (AnglePair) result2.second;
                final JulianInstant eventTime = new JulianInstant((JulianDate) timeResult.first);
                final Searchable result3 = (Searchable) timeResult.second;
                final EventExtraData details;
                // The concrete class of the extra result selects which detail record is built; any
                // other class leaves details null.
                if (result3 instanceof LunarEclipseResult) {
                    final LunarEclipseResult eclipseResult = (LunarEclipseResult) result3;
                    final double gamma = eclipseResult.gamma;
                    final LunarEclipseType eclipseType;
                    // Each library enum value is mapped one by one to the app's enum; a value with
                    // no match throws and aborts the whole findEvents call.
                    if (eclipseResult.eclipseType == EclipseType.PARTIAL) {
                        eclipseType = LunarEclipseType.PARTIAL;
                    } else if (eclipseResult.eclipseType == EclipseType.PENUMBRAL) {
                        eclipseType = LunarEclipseType.PENUMBRAL;
                    } else if (eclipseResult.eclipseType == EclipseType.TOTAL) {
                        eclipseType = LunarEclipseType.TOTAL;
                    } else {
                        throw new IllegalArgumentException("Invalid lunar eclipse type: " + eclipseResult.eclipseType);
                    }
                    final Double penumbralMagnitude = eclipseResult.penumbralMagnitude;
                    final Double umbralMagnitude = eclipseResult.umbralMagnitude;
                    // The eclipse's own time is stored in the detail record alongside the searched
                    // event time.
                    final JulianInstant time7 = new JulianInstant(eclipseResult.time);
                    // Each semi-duration is wrapped in a TimeInterval only when present; a null
                    // passes through as null.
                    final TimeInterval penumbralSemiDuration = eclipseResult.penumbralSemiDuration == null ? null : new TimeInterval(eclipseResult.penumbralSemiDuration);
                    final TimeInterval partialSemiDuration = eclipseResult.partialSemiDuration == null ? null : new TimeInterval(eclipseResult.partialSemiDuration);
                    final TimeInterval totalSemiDuration = eclipseResult.totalSemiDuration == null ? null : new TimeInterval(eclipseResult.totalSemiDuration);
                    details = new LunarEclipseEvent(eclipseType, penumbralMagnitude, umbralMagnitude,
                            penumbralSemiDuration, partialSemiDuration, totalSemiDuration, time7, gamma);
                } else if (result3 instanceof EclipseEvent) {
                    final EclipseEvent eclipseEvent = (EclipseEvent) result3;
                    final SolarEclipseType eclipseType;
                    if (eclipseEvent.type == SolarEclipseKind.PARTIAL) {
                        eclipseType = SolarEclipseType.PARTIAL;
                    } else if (eclipseEvent.type == SolarEclipseKind.ANNULAR) {
                        eclipseType = SolarEclipseType.ANNULAR;
                    } else if (eclipseEvent.type == SolarEclipseKind.ANNULAR_TOTAL) {
                        eclipseType = SolarEclipseType.ANNULAR_TOTAL;
                    } else if (eclipseEvent.type == SolarEclipseKind.TOTAL) {
                        eclipseType = SolarEclipseType.TOTAL;
                    } else {
                        throw new IllegalArgumentException("Invalid solar eclipse type: " + eclipseEvent.type);
                    }
                    // central and magnitude are copied unchanged, and magnitude is a boxed Double,
                    // so it may carry null into the event.
                    final boolean central = eclipseEvent.central;
                    final Double magnitude = eclipseEvent.magnitude;
                    final JulianInstant time1 = new JulianInstant(eclipseEvent.time);
                    final double gamma = eclipseEvent.gamma;
                    details = new SolarEclipseEvent(eclipseType,
                            central, magnitude, time1, gamma);
                } else if (result3 instanceof InnerPlanetConjunctionData) {
                    final InnerPlanetConjunctionData conjunctionData = (InnerPlanetConjunctionData) result3;
                    final ConjunctionType ct;
                    if (conjunctionData.conjunctionType == astro.ephem.ConjunctionType.INFERIOR) {
                        ct = ConjunctionType.INFERIOR;
                    } else if (conjunctionData.conjunctionType == astro.ephem.ConjunctionType.SUPERIOR) {
                        ct = ConjunctionType.SUPERIOR;
                    } else if (conjunctionData.conjunctionType == astro.ephem.ConjunctionType.ANY) {
                        ct = ConjunctionType.ANY;
                    } else {
                        throw new IllegalArgumentException("Invalid conjunction type: " + conjunctionData.conjunctionType);
                    }
                    details = new ConjunctionEvent(ct);
                } else if (result3 instanceof InnerPlanetMaxElongationData) {
                    final InnerPlanetMaxElongationData elongationData = (InnerPlanetMaxElongationData) result3;
                    // The elongation angle is rewrapped from the library's angle type into the
                    // event model's Angle.
                    final app.geo.Angle angle = elongationData.elongationAngle;
                    final app.event.model.Angle elongationAngle = new app.event.model.Angle(angle);
                    final ElongationDirection elongationDirection;
                    if (elongationData.elongationDirection == Direction.EAST) {
                        elongationDirection = ElongationDirection.EAST;
                    } else if (elongationData.elongationDirection == Direction.WEST) {
                        elongationDirection = ElongationDirection.WEST;
                    } else if (elongationData.elongationDirection == Direction.ANY) {
                        elongationDirection = ElongationDirection.ANY;
                    } else {
                        throw new IllegalArgumentException("Invalid elongation direction: " + elongationData.elongationDirection);
                    }
                    details = new MaxElongationEvent(elongationAngle, elongationDirection);
                } else {
                    details = null;
                }
                // Pairs the requested type with the found time, so every result names its type
                // even when details is null.
                results.add(new EventEntry(type, eventTime, details));
            }
        }
        // Sorted once after every type has been searched, then wrapped so callers cannot modify
        // the returned list.
        Collections.sort(results);
        return Collections.unmodifiableList(results);
    }

    /**
     * True when the instant's UT1 Julian day lies in a half-open range, with the lower bound
     * included and the upper bound excluded. Within this class it is used only for the three Pluto
     * cases, each checked against the search start.
     */
    public static boolean isInSupportedRange(final JulianInstant time) {
        // Julian day range (UT1) in which Pluto events are searched
        final double jt = time.getOffsetAt(TimeScale.UT1);
        return jt >= 2409542.5d && jt < 2488069.5d;
    }

    /**
     * Returns the altitude at which the body's upper limb touches the horizon: the horizon
     * altitude minus the body's apparent semi-diameter at the given state.
     */
    public final Angle bodyOffset(final CelestialBody type, final StateVector state) {
        // altitude = horizon altitude - semi-diameter
        final Angle zero = AngleConverter.fromDegrees(0.0);
        // With no state, the altitude is zero.
        if (state == null) {
            // A null state returns 0°, not the horizon altitude, so the negated constructor angle
            // is not applied in that case.
            return zero;
        }
        // Example: with an angle of 0.5° the horizon term is -0.5°; if getPositionAt yields 0.5°,
        // halving gives 0.25° and the result is -0.75°. The body is looked up by enum name, so
        // Enum.valueOf throws IllegalArgumentException if SolarSystemBody has no constant with the
        // same name.
        return (Angle) ((Angle) zero.plus(this.longitude))
                .plus(state.getPositionAt(bodies.SolarSystemBody.valueOf(type.name())).halve().negate());
    }
}
