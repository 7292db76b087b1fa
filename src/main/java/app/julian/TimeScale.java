/*
 * Astronomical and civil time scales a time value can be expressed in.
 */
package app.julian;

public enum TimeScale {

    UTC, UT1, TAI, TT, TEPH, TCG, TDB, TCB
}
