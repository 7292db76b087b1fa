/*
 * Units in which a DistanceQuantity can be read or converted.
 */
package distance;

import measure.MeasureUnit;

/**
 * Units of a distance.
 */
public enum DistanceUnit implements MeasureUnit<DistanceQuantity> {
    KILOMETRES, MILES, ASTRONOMICAL_UNITS, METRES, FEET, LIGHT_YEARS, PARSECS;
}
