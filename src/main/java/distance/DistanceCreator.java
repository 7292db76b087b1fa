package distance;

/**
 * Makes distances from a value and its unit.
 */
public interface DistanceCreator {
    /**
     * value is read in the given unit.
     */
    app.event.model.Distance create(double value, DistanceUnit unit);
}
