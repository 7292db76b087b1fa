package place;

/** The model that owns the observer's place and time state (implemented by SkyStateManager). */
public interface PlaceController {
}
