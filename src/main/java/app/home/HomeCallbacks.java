package app.home;

/**
 * Pair of callbacks for location becoming unavailable and available again.
 */
public interface HomeCallbacks {

    void onLocationLost();

    void onLocationFound();

}
