/*
 * Searches a bracket for an eclipse: solar when variant is 1 and lunar for any other value. It
 * walks lunar phases with a MoonPhaseSearcher and skips phases whose moon latitude argument has a
 * sine above 0.36 in magnitude. For the remaining phases it builds an EclipseGeometry and
 * classifies the eclipse from xi and deltaX. A phase that yields no eclipse moves the search one
 * day past that phase, and the first eclipse found is returned as an AnglePair of its time and
 * event.
 */
package astro.ephem;

import numeric.SeriesMath;
import app.util.AnglePair;
import time.CalendarJulianDate;
import time.Angle;
import time.JulianDate;
import time.JulianDate.TimeScale;
import time.JulianCalendarDate;

public final class EclipseSearcher extends IntervalSearcher {

    public final int variant;

    public EclipseSearcher(final int variant) {
        this.variant = variant;
    }

    @Override
    public final double maxStep() {
        return 120.0;
    }

    @Override
    public final SearchResult searchBracket(final JulianDate start,
                                            final JulianDate end) {
        // Both ends widen by one TT day so that a phase just outside the bracket can still have
        // its maximum inside it. The maximum is checked against the original start and end further
        // down.
        JulianDate pivotA = start.subtract(TimeScale.TT,
            1.0);
        JulianDate pivotB = end.add(TimeScale.TT,
            1.0);
        double edgeA = julianDay(pivotA);
        final double edgeB = julianDay(pivotB);
        // Phase 1 for the solar variant, phase 3 for any other variant value.
        final IntervalSearcher newMoon = new MoonPhaseSearcher(
            (variant == 1) ? 1 : 3);
        EclipseBase event = null;
        // pivotB never moves; each rejected round advances pivotA past the last phase found.
        while (event == null && edgeA < edgeB) {
            final StatusResult crossing = (StatusResult) newMoon.findCrossing(pivotA,
                pivotB);
            // A failed phase search ends the whole search with that same result.
            if (crossing.first != SearchStatus.SUCCESSFUL) {
                return crossing;
            }
            final AnglePair phase = (AnglePair) crossing.second;
            final JulianDate phaseStart = (JulianDate) phase.first;
            final LunarElements target = (LunarElements) phase.second;
            if (Math.abs(target.moonLatitudeArgument.sin()) > 0.36) {
                event = null;
            } else {
                final EclipseGeometry geometry = new EclipseGeometry(
                    this.variant, target);
                // The maximum is the phase's Julian day plus the geometry's nodeAngle offset,
                // compared below in TT days.
                final double maxTime = target.julianDate + geometry.nodeAngle;
                final double bodyStep = start.getJulianDay(TimeScale.TT);
                final double bodyEnd = end.getJulianDay(TimeScale.TT);
                if (maxTime < bodyStep || maxTime > bodyEnd) {
                    event = null;
                } else {
                    JulianDate maxInstant;
                    // The maximum keeps the date class of start: JulianCalendarDate stays
                    // JulianCalendarDate, and anything else becomes CalendarJulianDate in TT.
                    if (start instanceof JulianCalendarDate) {
                        maxInstant = new JulianCalendarDate(
                            maxTime);
                    } else {
                        maxInstant = new CalendarJulianDate(
                            TimeScale.TT, maxTime);
                    }
                    if (this.variant == 1) {
                        // Solar case with s = |xi|: there is no eclipse when s exceeds p = 1.5433
                        // + deltaX.
                        final double s = Math.abs(geometry.xi);
                        final double p = 1.5433
                            + geometry.deltaX;
                        if (s > p) {
                            event = null;
                        } else {
                            SolarEclipseKind eclipseType = SolarEclipseKind.ANNULAR;
                            Double magnitude;
                            boolean central;
                            // The eclipse is non-partial when s < 0.9972, or when s < 1.026 and s
                            // < 0.9972 + |deltaX|; only the first condition makes it central.
                            // Example: s = 1.0 and deltaX = 0.01 give a non-central eclipse that
                            // stays ANNULAR, because deltaX exceeds 0.0047.
                            if (s < 0.9972 || (s < 1.026
                                && s < 0.9972 + Math.abs(geometry.deltaX))) {
                                central = (s < 0.9972);
                                if (geometry.deltaX < 0.0) {
                                    eclipseType = SolarEclipseKind.TOTAL;
                                } else if (geometry.deltaX <= 0.0047) {
                                    final double sSquared = s * s;
                                    // Below this limit the annular eclipse turns total along part of its path
                                    if (geometry.deltaX < (sSquared >= 1.0
                                        ? 0.0 : Math.sqrt(1.0 - sSquared) * 0.00464)) {
                                        eclipseType = SolarEclipseKind.ANNULAR_TOTAL;
                                    }
                                }
                                magnitude = null;
                            } else {
                                eclipseType = SolarEclipseKind.PARTIAL;
                                // Example: deltaX = 0 and s = 1.2 give p = 1.5433 and a magnitude
                                // of 0.3433 / 0.5461 ≈ 0.629.
                                magnitude = (p - s) / (2.0
                                    * geometry.deltaX + 0.5461);
                                central = false;
                            }
                            event = new EclipseEvent(
                                eclipseType, central, magnitude, maxInstant,
                                geometry.xi);
                        }
                    } else {
                        final double s = Math.abs(geometry.xi);
                        // Lunar case: puMin and pnMin are (limit ∓ deltaX − s) / 0.545. If both
                        // are negative there is no eclipse.
                        final double puMin = (1.0128
                            - geometry.deltaX - s) / 0.545;
                        final double pnMin = (1.5573
                            + geometry.deltaX - s) / 0.545;
                        if (puMin < 0.0 && pnMin < 0.0) {
                            event = null;
                        } else {
                            final double uShadow = 0.4678
                                - geometry.deltaX;
                            // pU depends on the moon's mean anomaly and divides each square-root
                            // term below.
                            final double pU = SeriesMath.addCos(target.moonMeanAnomaly, 0.04, 0.5458);
                            final double sSquared = s * s;
                            final double pSquared = (1.0128
                                - geometry.deltaX)
                                * (1.0128
                                - geometry.deltaX);
                            // Each has-flag checks that its limit squared exceeds s squared, so
                            // the square root is only taken of a positive value; otherwise the
                            // matching Angle stays null.
                            final boolean hasPartial = pSquared
                                - sSquared > 0.0;
                            final Angle fPartial = hasPartial
                                ? new Angle(Math.sqrt(pSquared
                                - s
                                * s) / pU) : null;
                            final double uSquared = uShadow
                                * uShadow;
                            final boolean hasTotal = uSquared
                                - sSquared > 0.0;
                            final Angle fTotal = hasTotal
                                ? new Angle(Math.sqrt(uSquared
                                - s
                                * s) / pU) : null;
                            final double nSquared = (1.5573
                                + geometry.deltaX)
                                * (1.5573
                                + geometry.deltaX);
                            final boolean hasPNumber = nSquared
                                - sSquared > 0.0;
                            final Angle fPNumber = hasPNumber
                                ? new Angle(Math.sqrt(nSquared
                                - s
                                * s) / pU) : null;
                            final EclipseType type;
                            // TOTAL is checked first, then PARTIAL, then PENUMBRAL.
                            if (hasTotal) {
                                type = EclipseType.TOTAL;
                            } else if (hasPartial) {
                                type = EclipseType.PARTIAL;
                            } else if (hasPNumber) {
                                type = EclipseType.PENUMBRAL;
                            } else {
                                type = null;
                            }
                            if (type == null) {
                                event = null;
                            } else {
                                // Magnitudes that are zero or negative are stored as null.
                                event = new LunarEclipseResult(type,
                                    (pnMin <= 0.0) ? null : pnMin,
                                    (puMin <= 0.0) ? null : puMin,
                                    fPNumber, fPartial, fTotal, maxInstant,
                                    geometry.xi);
                            }
                        }
                    }
                }
            }
            if (event == null) {
                // Restart one TT day after the rejected phase so that the next round finds a later
                // one.
                pivotA = phaseStart.add(
                    TimeScale.TT, 1.0);
                edgeA = julianDay(pivotA);
            }
        }
        // A loop that ends with no event, because pivotA reached pivotB, gives UNSUCCESSFUL.
        return (event != null)
            ? new StatusResult(SearchStatus.SUCCESSFUL,
            new AnglePair(event.time,
                event))
            : new StatusResult(SearchStatus.UNSUCCESSFUL, null);
    }
}
