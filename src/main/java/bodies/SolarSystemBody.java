package bodies;

/**
 * The bodies the app shows, in display order; the id is the constant's name.
 */
public enum SolarSystemBody implements CelestialBody {
    SUN, MOON, MERCURY, VENUS, MARS, JUPITER, SATURN, URANUS, NEPTUNE, PLUTO;

    @Override
    public String getId() {
        // Renaming a constant changes its id, so ids handed out earlier would no longer match.
        return name();
    }
}
