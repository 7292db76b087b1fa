package datetime;

import app.julian.CalendarType;

import java.util.TimeZone;

/**
 * Receives the date and time picked in StartingInstantFragment: the system clock, or a fixed
 * instant (milliseconds since the epoch) that the clock then runs on from.
 */
public interface DateModeListener {
    /**
     * No starting instant: the clock follows the system time.
     */
    void onSystemTimeSet(CalendarType calendarType, TimeZone timeZone);

    /**
     * millis is the instant the clock starts from.
     */
    void onHistoricTimeSet(long millis, CalendarType calendarType, TimeZone timeZone);
}
