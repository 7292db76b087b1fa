/*
 * Which conjunction of an inner planet with the Sun a ConjunctionProvider reports.
 */
package phenomena;

public enum ConjunctionType {
    INFERIOR, SUPERIOR, ANY
}
