package app.location;

import place.GeoPlace;

/**
 * The screen that shows the place the device location resolves to.
 */
public interface LocationDisplay {
    /**
     * Called with each resolved place. This type sets no rule about null.
     */
    void showPlace(GeoPlace place);
}
