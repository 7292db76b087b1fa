package callback;

import java.util.TimeZone;

import place.GeoPlace;

/**
 * Receives the place and time zone confirmed on a widget configuration screen.
 */
public interface PlaceChangeListener {
    /**
     * Place and time zone arrive in one call, so both are confirmed together.
     */
    void onPlaceConfirmed(GeoPlace place, TimeZone timeZone);
}
