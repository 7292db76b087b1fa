/*
 * Calendar systems a date can use: Gregorian or Julian.
 */
package app.julian;

public enum CalendarType implements CalendarSystem {

    GREGORIAN, JULIAN;

}
