/*
 * Defines a HashSet of astronomical event types that fills itself with 29 members when it is
 * built. It covers moon phases, equinoxes and solstices, sun and moon rise, culmination and set,
 * eclipses, lunar perigee and apogee, Earth perihelion and aphelion, outer-planet oppositions, and
 * Mercury and Venus conjunctions and elongations.
 */
package app.events;

import events.EventType;

import java.util.HashSet;

public final class AstroEventSet extends HashSet<EventType> {
    {
        // The instance initializer runs on every construction, so each new set starts full.
        // HashSet iteration does not follow this listing order.
        add(EventType.NEW_MOON);
        add(EventType.MOON_FIRST_QUARTER);
        add(EventType.FULL_MOON);
        add(EventType.MOON_LAST_QUARTER);
        add(EventType.MARCH_EQUINOX);
        add(EventType.JUNE_SOLSTICE);
        add(EventType.SEPTEMBER_EQUINOX);
        add(EventType.DECEMBER_SOLSTICE);
        add(EventType.SUN_RISE);
        add(EventType.SUN_CULMINATION);
        add(EventType.SUN_SET);
        add(EventType.MOON_RISE);
        add(EventType.MOON_CULMINATION);
        add(EventType.MOON_SET);
        add(EventType.SOLAR_ECLIPSE);
        add(EventType.LUNAR_ECLIPSE);
        add(EventType.LUNAR_PERIGEE);
        add(EventType.LUNAR_APOGEE);
        add(EventType.EARTH_PERIHELION);
        add(EventType.EARTH_APHELION);
        add(EventType.MARS_OPPOSITION);
        add(EventType.JUPITER_OPPOSITION);
        add(EventType.SATURN_OPPOSITION);
        add(EventType.URANUS_OPPOSITION);
        add(EventType.NEPTUNE_OPPOSITION);
        add(EventType.MERCURY_SUN_CONJUNCTION);
        add(EventType.MERCURY_MAX_ELONGATION);
        add(EventType.VENUS_SUN_CONJUNCTION);
        add(EventType.VENUS_MAX_ELONGATION);
    }
}
