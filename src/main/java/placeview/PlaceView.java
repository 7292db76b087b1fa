package placeview;

/**
 * The screen a place presenter reports to (SetPlaceActivity).
 */
public interface PlaceView {
}
