package ephemeris;

// An enumerated type of celestial bodies that ephemeris implementations may support.
public enum CelestialBody {

    /**
     * The order is fixed; code that depends on ordinal values must change with it.
     */
    SUN,
    MERCURY,
    VENUS,
    EARTH,
    MOON,
    EARTH_MOON_BARYCENTRE,
    MARS,
    JUPITER,
    SATURN,
    URANUS,
    NEPTUNE,
    PLUTO,
    /**
     * Nutations and librations are not bodies and have no radius.
     */
    NUTATIONS,
    LIBRATIONS,
    PHOBOS,
    DEIMOS,
    SOLAR_SYSTEM_BARYCENTRE

}
