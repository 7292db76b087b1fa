/*
 * Builds a Distance from an amount and a unit through Distance.toInternal, so an unsupported unit
 * throws IllegalArgumentException.
 */
package app.event.model;

import distance.DistanceCreator;
import distance.DistanceUnit;

public final class DistanceFactory implements DistanceCreator
{
    public Distance create(final double val, final DistanceUnit units)
    {
        return new Distance(Distance.toInternal(val, units));
    }
}
