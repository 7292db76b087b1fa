package app.location;

import app.snapshot.SkyClock;

/** Gives the clock (time zone, calendar, running time) stored for one widget of one type. */
public interface WidgetClockSource {
    /**
     * Both ints together pick the stored entry. The same widgetId under another id is a separate
     * entry.
     */
    SkyClock loadTimeSettings(int id, int widgetId);
}
