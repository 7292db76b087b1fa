package app.loader;

import app.events.SkyStateManager;
import app.sky.text.SkyTextFormatter;

/**
 * What the events loader reads: the sky state (b) and the text formatter (c). EventsActivity
 * builds it for EventsFragment.
 */
public final class EventsHost {
    public final SkyStateManager b;
    public final SkyTextFormatter c;

    public EventsHost(SkyStateManager stateManager, SkyTextFormatter formatter) {
        this.b = stateManager;
        this.c = formatter;
    }
}
