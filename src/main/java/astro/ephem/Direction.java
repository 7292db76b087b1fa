/*
 * Selects which transit direction a DirectionalSearcher covers: east, west or either.
 */
package astro.ephem;

public enum Direction {
    EAST, WEST, ANY
}
