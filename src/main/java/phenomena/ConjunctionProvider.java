package phenomena;

/**
 * Details of a conjunction of an inner planet with the Sun.
 */
public interface ConjunctionProvider {
    /**
     * Which ConjunctionType constant describes this conjunction.
     */
    ConjunctionType getConjunctionType();
}
