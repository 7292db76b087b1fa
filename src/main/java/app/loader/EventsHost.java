package app.loader;

import app.events.SkyStateManager;
import app.sky.text.SkyTextFormatter;

/**
 * What the events loader reads: the sky state manager and the text formatter. EventsActivity
 * builds it for EventsFragment.
 */
public final class EventsHost {
    public final SkyStateManager stateManager;
    public final SkyTextFormatter formatter;

    /**
     * Neither argument is checked here; a null reaches the loader as passed.
     */
    public EventsHost(SkyStateManager stateManager, SkyTextFormatter formatter) {
        this.stateManager = stateManager;
        this.formatter = formatter;
    }
}
