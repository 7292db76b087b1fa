package astro.ephem;

/**
 * Marker interface.
 */
public interface Searchable {}
