package core;

import place.GeoPlace;

/** Something that knows the observer's current place (null when none is set). */
public interface ActiveTarget {
    /**
     * Callers must handle a null result.
     */
    GeoPlace getPlace();
}
