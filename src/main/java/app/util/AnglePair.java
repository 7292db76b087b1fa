package app.util;

/**
 * Two values kept together, such as an event time and its details, or the nutation in longitude
 * and in obliquity.
 */
public class AnglePair<A, B> {
    /**
     * Either value may be null. Culmination results leave second null.
     */
    public final A first;
    public final B second;

    public AnglePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
