package app.julian;

/**
 * A calendar system (see CalendarType).
 */
public interface CalendarSystem {
}
