package astro.ephem;

/**
 * Mean synodic elements of a planet event (Meeus, tables 36.A and 36.B): the event k falls near
 * JDE = offset + rate * k, with the mean anomaly M = meanAngle + orbitalElements * k (degrees).
 */
public final class OrbitParameters {
    /**
     * Example: event k = 2 falls near offset + 2 * rate. Changing offset shifts every event date
     * by the same amount.
     */
    public final double offset;
    public final double rate;
    public final double meanAngle;
    public final double orbitalElements;

    public OrbitParameters(final double offset, final double rate, final double meanAngle, final double orbitalElements) {
        this.offset = offset;
        this.rate = rate;
        this.meanAngle = meanAngle;
        this.orbitalElements = orbitalElements;
    }
}
