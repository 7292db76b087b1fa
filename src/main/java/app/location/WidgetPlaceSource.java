package app.location;

import app.event.model.StateVector;

/** Gives the place stored for one widget (id) of one widget type. */
public interface WidgetPlaceSource {
    /**
     * The pair of ints must match the pair the place was saved under.
     */
    StateVector loadPlace(int id, int widgetId);
}
