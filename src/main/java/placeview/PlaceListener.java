package placeview;

import java.util.TimeZone;

import place.GeoPlace;

/**
 * Receives the place and time zone chosen on the Set place screen.
 */
public interface PlaceListener {
    /**
     * The place and its zone arrive together; onTimeZoneChanged reports a zone change on its own.
     */
    void onPlaceChanged(GeoPlace place, TimeZone timeZone);

    void onTimeZoneChanged(TimeZone timeZone);
}
