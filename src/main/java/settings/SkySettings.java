package settings;

import place.GeoPlace;

/** The stored app settings; the place the user saved, or null. */
public interface SkySettings {
    /**
     * Callers must handle a null result, which means no place was saved.
     */
    GeoPlace loadStoredPlace();
}
