package astro.ephem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import app.util.AnglePair;
import ephemeris.CelestialBody;
import ephemeris.Ephemeris;
import ephemeris.EphemerisException;
import app.geo.Distance;
import time.CalendarJulianDate;
import time.JulianDate;
import time.JulianCalendarDate;
import ephemeris.BasicEphemeris;

/**
 * Orbit-specific event search for planets.
 * <p>
 * An approximate event date is taken from the body's epoch, period and
 * quadratic drift term for a whole cycle index, and refined by the subclass.
 * The cycle index is then stepped until the refined date is the first one at
 * or after the start of the window. If that date lies outside the window, the
 * search result has status {@code UNSUCCESSFUL} and a null payload.
 */
public abstract class OrbitSearcher extends IntervalSearcher {
    /**
     * Parameters of the supported bodies.
     */
    public static final Map<CelestialBody, OrbitParams>
            orbits =
            Collections.unmodifiableMap(
                    new HashMap<CelestialBody, OrbitParams>() {
                        {
                            put(CelestialBody.MERCURY,
                                    new OrbitParams(2451590.257,
                                            87.96934963,
                                            0,
                                            36,
                                            0.5));
                            put(CelestialBody.VENUS,
                                    new OrbitParams(2451738.233,
                                            224.7008188,
                                            -0.0000000327,
                                            92,
                                            0.5));
                            put(CelestialBody.EARTH,
                                    new OrbitParams(2451547.507,
                                            365.2596358,
                                            0.0000000156,
                                            150,
                                            1));
                            put(CelestialBody.MARS,
                                    new OrbitParams(2452195.026,
                                            686.9957857,
                                            -0.0000001187,
                                            282,
                                            2));
                            put(CelestialBody.JUPITER,
                                    new OrbitParams(2455636.936,
                                            4332.897065,
                                            0.0001367,
                                            1779,
                                            7));
                            put(CelestialBody.SATURN,
                                    new OrbitParams(2452830.12,
                                            10764.21676,
                                            0.0008270,
                                            4420,
                                            14));
                            put(CelestialBody.URANUS,
                                    new OrbitParams(2470213.5,
                                            30694.8767,
                                            -0.00541,
                                            12605,
                                            21));
                            put(CelestialBody.NEPTUNE,
                                    new OrbitParams(2468951,
                                            60190.33,
                                            0.03429,
                                            24718,
                                            28));
                        }
                    }
            );

    /**
     * Target celestial body.
     */
    public final CelestialBody item;

    /**
     * Provider used for Sun-relative state that drives the search.
     */
    public final Ephemeris ephemeris;

    /**
     * Julian Date of the reference event.
     */
    public final double epoch;

    /**
     * Orbital period in days.
     */
    public final double period;

    /**
     * Quadratic term of the event date in the cycle index.
     */
    public final double drift;

    /**
     * Maximum search step in days.
     */
    public final double window;

    /**
     * Initial step passed to the refinement.
     */
    public final double tolerance;

    /**
     * Builds the term-based orbit cursor for a celestial body.
     */
    public OrbitSearcher(CelestialBody item, BasicEphemeris ephemeris) {
        // Both fields are assigned before the check, but on failure the object is never returned.
        this.item = item;
        this.ephemeris = ephemeris;

        // Only the eight bodies in orbits are accepted. Any other body, the Sun for example,
        // throws here.
        if (!orbits.containsKey(item)) {
            throw new SearchException(
                    String.format("Searcher cannot be used for item %s", item));

        }

        OrbitParams anchors = orbits.get(item);

        // The field names differ from the OrbitParams names: window comes from scale, and
        // tolerance from phase.
        this.epoch = anchors.startEpoch;
        this.period = anchors.periodDays;
        this.drift = anchors.driftRate;
        this.window = anchors.scale;
        this.tolerance = anchors.phase;
    }

    @Override
    public final SearchOutput searchBracket(
            JulianDate t1,
            JulianDate t2) {

        JulianDate.TimeScale time = JulianDate.TimeScale.TT;
        double jd0 = t1.getJulianDay(time);
        double jd1 = t2.getJulianDay(time);

        double initial_guess = t1.getJulianDay(time);
        // Example for EARTH: a start 400 days after the epoch gives 400/365.26 ≈ 1.095, so
        // ceilingIndex gives index 2.
        double cycles_since_epoch = (initial_guess - epoch) / period;
        double approx_index = ceilingIndex(cycles_since_epoch);
        // approx_time = epoch + period·n + drift·n². For EARTH with n = 2: 2451547.507 + 730.519 +
        // 6.2e-8 ≈ 2452278.026.
        double approx_time =
                (drift * approx_index + period) * approx_index + epoch;
        // Every candidate cycle is refined before it is compared with the start, so the comparison
        // uses the refined time and not the model date.
        double accurate_time = refine(approx_time, tolerance);
        double candidate_index = approx_index;
        double candidate_time = accurate_time;

        // Stepping back keeps the earliest refined event at or after the start. Stepping forward
        // stops at the first refined event that reaches it.
        if (accurate_time > initial_guess) {
            boolean searching = true;
            while (searching) {
                double testIndex = candidate_index - 1.0;
                double testTime = (drift * testIndex + period) * testIndex + epoch;
                testTime = refine(testTime, tolerance);

                if (testTime >= initial_guess) {
                    candidate_index = testIndex;
                    candidate_time = testTime;
                } else {
                    searching = false;
                }
            }
        } else if (accurate_time < initial_guess) {
            boolean searching = true;
            while (searching) {
                double testIndex = candidate_index + 1.0;
                double testTime = (drift * testIndex + period) * testIndex + epoch;
                testTime = refine(testTime, tolerance);

                if (testTime >= initial_guess) {
                    candidate_index = testIndex;
                    candidate_time = testTime;
                    searching = false;
                } else {
                    candidate_index = testIndex;
                }
            }
        }

        // An event past t2 fails this window. findCrossing then searches the following window.
        if (!(candidate_time >= jd0 && candidate_time <= jd1)) {
            return new SearchResult<>(SearchStatus.UNSUCCESSFUL, null);
        }

        JulianDate out = t1 instanceof JulianCalendarDate ?
                new JulianCalendarDate(candidate_time) :
                new CalendarJulianDate(time,
                        candidate_time);
        AnglePair result = new AnglePair(out, null);

        return new SearchResult<>(SearchStatus.SUCCESSFUL, result);
    }

    /**
     * Returns the current Sun-relative body distance at the supplied JDE.
     */
    public final Distance stateAt(double jde) {
        try {
            // The cast assumes the stored provider is a BasicEphemeris. The constructor only
            // accepts that type.
            return ((BasicEphemeris) ephemeris).relativePosition(jde,
                            item,
                            CelestialBody.SUN).distance;
        } catch (EphemerisException e) {
            // Only the message is kept, and the original exception is not chained.
            throw new SearchException(e.getMessage());
        }


    }

    /**
     * Returns the maximum search step in days.
     */
    @Override
    public final double maxStep() {
        // For the outer planets this is thousands of days. For MERCURY it is 36 days, which is
        // below one 87.97-day period.
        return window;
    }

    /**
     * Refines an approximate event time, starting with the given step.
     */
    public abstract double refine(double initial_guess, double acc);

    /**
     * Normalizes the cycle index used to rebuild the drift-corrected event date.
     */
    public abstract double ceilingIndex(double cycle);

    /**
     * Parameters of one body.
     *
     * @param startEpoch  Julian Date of the reference event
     * @param periodDays  orbital cycle length in days
     * @param driftRate   quadratic term in the cycle index
     * @param scale       search-window size in days
     * @param phase       initial refinement step
     */
    public static final class OrbitParams {
        /**
         * Together, epoch, period and drift give the event date for cycle index n as epoch +
         * period·n + drift·n².
         */
        public final double startEpoch;
        public final double periodDays;
        public final double driftRate;
        public final double scale;
        public final double phase;

        public OrbitParams(double startEpoch,
                           double periodDays,
                           double driftRate,
                           double scale,
                           double phase) {
            this.startEpoch = startEpoch;
            this.periodDays = periodDays;
            this.driftRate = driftRate;
            this.scale = scale;
            this.phase = phase;
        }
    }
}
