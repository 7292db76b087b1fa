package app.julian;

/**
 * Days of the week; dayOfWeek follows java.util.Calendar, 1 = Sunday.
 */
public enum DateFields {
    /**
     * The numbers equal the java.util.Calendar day constants, so dayOfWeek can be compared with
     * Calendar.DAY_OF_WEEK values directly.
     */
    SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7);

    public final int dayOfWeek;

    DateFields(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}
