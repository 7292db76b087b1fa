package position;

/**
 * A holder of a Cartesian position (a StateVector over a Triad).
 */
public interface PositionProvider {
}
