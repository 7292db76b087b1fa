package listener;

import place.GeoPlace;

/** Receives a new observer place. */
public interface PlaceListener {
    void setPlace(GeoPlace place);
}
