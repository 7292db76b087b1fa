/*
 * Names which inner-planet conjunctions a search targets: inferior, superior or either.
 */
package astro.ephem;

public enum ConjunctionType {
    INFERIOR, SUPERIOR, ANY
}
