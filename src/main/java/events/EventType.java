/*
 * Lists every kind of event, each with a flag for whether its time depends on the observer's place
 * and the set of list filters it belongs to. The ordinal is the code written to and queried from
 * the event_type column of the events cache, so it must stay stable. Cached rows of
 * place-dependent types also store the place and horizon and are reused only for a place near
 * enough. Cached rows of the other types are reused for any place.
 */
package events;

import app.event.EventFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The kinds of event the events list shows. The order is the one of the event_type codes stored
 * in the events cache and of the searches in EventFinder: do not reorder.
 */
public enum EventType {
    /**
     * A type may sit under several filters; here SUN_RISE appears under both DAY_NIGHT and
     * RISE_SET.
     */
    SUN_RISE(true, EventFilter.DAY_NIGHT, EventFilter.RISE_SET),
    SUN_SET(true, EventFilter.DAY_NIGHT, EventFilter.RISE_SET),
    MOON_RISE(true, EventFilter.RISE_SET),
    MOON_SET(true, EventFilter.RISE_SET),
    /**
     * The moon phases, seasons, eclipses, apsides and perihelion/aphelion below do not depend on
     * the place, so the cache stores no place with them.
     */
    NEW_MOON(false, EventFilter.MONTHLY),
    FULL_MOON(false, EventFilter.MONTHLY),
    MOON_FIRST_QUARTER(false, EventFilter.MONTHLY),
    MOON_LAST_QUARTER(false, EventFilter.MONTHLY),
    SEPTEMBER_EQUINOX(false, EventFilter.YEARLY),
    DECEMBER_SOLSTICE(false, EventFilter.YEARLY),
    MARCH_EQUINOX(false, EventFilter.YEARLY),
    JUNE_SOLSTICE(false, EventFilter.YEARLY),
    SOLAR_ECLIPSE(false, EventFilter.ECLIPSE),
    LUNAR_ECLIPSE(false, EventFilter.ECLIPSE),
    LUNAR_PERIGEE(false, EventFilter.MONTHLY),
    LUNAR_APOGEE(false, EventFilter.MONTHLY),
    EARTH_PERIHELION(false, EventFilter.YEARLY),
    EARTH_APHELION(false, EventFilter.YEARLY),
    /**
     * Twilight times depend on the place and appear only under DAY_NIGHT.
     */
    CIVIL_DAWN(true, EventFilter.DAY_NIGHT),
    NAUTICAL_DAWN(true, EventFilter.DAY_NIGHT),
    ASTRONOMICAL_DAWN(true, EventFilter.DAY_NIGHT),
    CIVIL_DUSK(true, EventFilter.DAY_NIGHT),
    NAUTICAL_DUSK(true, EventFilter.DAY_NIGHT),
    ASTRONOMICAL_DUSK(true, EventFilter.DAY_NIGHT),
    MERCURY_RISE(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    MERCURY_SET(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    VENUS_RISE(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    VENUS_SET(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    MARS_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    MARS_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    JUPITER_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    JUPITER_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    SATURN_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    SATURN_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    URANUS_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    URANUS_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    NEPTUNE_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    NEPTUNE_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    PLUTO_RISE(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    PLUTO_SET(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    /**
     * Oppositions are the same for every observer and are filed only under OUTER_PLANET.
     */
    MARS_OPPOSITION(false, EventFilter.OUTER_PLANET),
    JUPITER_OPPOSITION(false, EventFilter.OUTER_PLANET),
    SATURN_OPPOSITION(false, EventFilter.OUTER_PLANET),
    URANUS_OPPOSITION(false, EventFilter.OUTER_PLANET),
    NEPTUNE_OPPOSITION(false, EventFilter.OUTER_PLANET),
    /**
     * The Sun's culmination goes under DAY_NIGHT, while the other bodies' culminations go with
     * RISE_SET.
     */
    SUN_CULMINATION(true, EventFilter.DAY_NIGHT),
    MOON_CULMINATION(true, EventFilter.RISE_SET),
    MERCURY_CULMINATION(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    VENUS_CULMINATION(true, EventFilter.RISE_SET, EventFilter.INNER_PLANET),
    MARS_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    JUPITER_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    SATURN_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    URANUS_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    NEPTUNE_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    PLUTO_CULMINATION(true, EventFilter.RISE_SET, EventFilter.OUTER_PLANET),
    MERCURY_SUN_CONJUNCTION(false, EventFilter.INNER_PLANET),
    MERCURY_MAX_ELONGATION(false, EventFilter.INNER_PLANET),
    VENUS_SUN_CONJUNCTION(false, EventFilter.INNER_PLANET),
    /**
     * This is the last code. Constants placed before it would shift the ordinals that rows already
     * stored in the cache refer to.
     */
    VENUS_MAX_ELONGATION(false, EventFilter.INNER_PLANET);

    /** Whether the event time depends on the observer's place (rise, set, culmination, twilight). */
    public final boolean placeDependent;
    /** The filters of the events list under which this event is shown. */
    public final Set<EventFilter> categories;

    /**
     * Copies the filter varargs into a read-only set; a filter listed twice is kept once.
     */
    EventType(final boolean placeDependent, final EventFilter... categories) {
        this.placeDependent = placeDependent;
        // Using noneOf plus addAll also copes with an empty argument list, where EnumSet.copyOf on
        // an empty list would throw.
        final EnumSet<EventFilter> set = EnumSet.noneOf(EventFilter.class);
        set.addAll(Arrays.asList(categories));
        this.categories = Collections.unmodifiableSet(set);
    }
}
