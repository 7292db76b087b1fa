package app.info;

import java.util.List;

/**
 * What the event details dialog shows: title, the date and time with its label, the calendar
 * prefix, the data rows and the notes.
 */
public final class EventInfo {
    public final String title;
    public final String dateTimeLabel;
    public final String dateTime;
    public final String calendar;
    public final List<EventDataLine> dataLines;
    public final List<String> notes;

    /**
     * The raw lists are stored as given, not copied, so later changes by the caller show through.
     * Their element types are not checked here.
     */
    @SuppressWarnings("unchecked")
    public EventInfo(String title, String dateTimeLabel, String dateTime, String calendar,
            List dataLines, List notes) {
        this.title = title;
        this.dateTimeLabel = dateTimeLabel;
        this.dateTime = dateTime;
        this.calendar = calendar;
        this.dataLines = dataLines;
        this.notes = notes;
    }
}
