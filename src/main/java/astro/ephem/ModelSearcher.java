package astro.ephem;

import app.util.AnglePair;
import app.geo.Angle;
import time.CalendarJulianDate;
import time.JulianDate;
import time.JulianCalendarDate;

/**
 * Skeleton for analytic-model searchers.
 * <p>
 * Event dates come from {@link #getModel()}: the cycle index is stepped
 * until the model date is the first one at or after the start of the window.
 * <p>
 * Subclasses implement {@link #getModel()}. They may override
 * {@link #buildResult(TimeInstant, Angle, double)} to wrap the model angle into
 * a subclass-specific result. Otherwise, a result without payload is returned.
 *
 * @see OrbitSearchModel
 */
public abstract class ModelSearcher extends IntervalSearcher {

    /**
     * Subclasses must supply the orbit model for the target body.
     */
    public abstract OrbitSearchModel getModel();

    /**
     * The default result carries no payload. The angle and centuries arguments are ignored.
     */
    public AnglePair buildResult(JulianDate time,
                                 Angle angle,
                                 double centuries) {
        return new AnglePair(time, null);
    }

    @Override
    public final double maxStep() {
        return getModel().rate;
    }

    @Override
    public final SearchOutput searchBracket(
            JulianDate t1,
            JulianDate t2) {

        JulianDate.TimeScale time = JulianDate.TimeScale.TT;
        // The output keeps the kind of t1: a JulianDay start gives a JulianDay result, and any
        // other start gives a CalendarJulianDate.
        boolean isJulianDay = t1 instanceof JulianCalendarDate;
        double jd0 = t1.getJulianDay(time);
        double jd1 = t2.getJulianDay(time);

        final OrbitSearchModel model = getModel();
        double initialGuess = t1.getJulianDay(time);
        // Example: with a start 1000 days after the epoch and a period of 400 days, cycle = 2.5,
        // so the first index tried is 3.
        double cycle = (t1.getJulianDay(time) - model.offset) / model.rate;
        // smallest whole cycle index not below the cycle count
        double approxIndex = Math.floor(cycle);
        if (!(approxIndex >= cycle)) {
            approxIndex += 1.0;
        }

        double approxTime = model.positionAt(approxIndex);
        double candidateIndex = approxIndex;
        double candidateTime = approxTime;

        // The index steps back while the earlier event is still at or after the start, and forward
        // until one is reached. Either way, the result is the first model event not before t1.
        if (approxTime > initialGuess) {
            boolean searching = true;
            while (searching) {
                double testIndex = candidateIndex - 1.0;
                double testTime = model.positionAt(testIndex);

                if (testTime >= initialGuess) {
                    candidateIndex = testIndex;
                    candidateTime = testTime;
                } else {
                    searching = false;
                }
            }
        } else if (approxTime < initialGuess) {
            boolean searching = true;
            while (searching) {
                double testIndex = candidateIndex + 1.0;
                double testTime = model.positionAt(testIndex);

                if (testTime >= initialGuess) {
                    candidateIndex = testIndex;
                    candidateTime = testTime;
                    searching = false;
                } else {
                    candidateIndex = testIndex;
                }
            }
        }

        double epoch = model.offset;
        // This recomputes the date linearly from the period. It can differ from candidateTime if
        // positionAt adds further terms.
        double guessTime = model.rate * candidateIndex + epoch;
        // Julian centuries since the model epoch
        double centuries =
                (guessTime - epoch) / 36525.0;
        // The angle is normalized once after the per-cycle multiple and once after adding the
        // epoch angle.
        Angle approxAngle = model.meanAngle
                .plus(model.orbitalElements.times(candidateIndex).normalize())
                .normalize();

        // Only an event inside the window counts. An event that falls after t2 yields
        // UNSUCCESSFUL, and the caller's next window finds it.
        if (!(candidateTime >= jd0 && candidateTime <= jd1)) {
            return new SearchResult<>(SearchStatus.UNSUCCESSFUL, null);
        }

        JulianDate out = isJulianDay ?
                new JulianCalendarDate(candidateTime) : new CalendarJulianDate(time,
                candidateTime);
        AnglePair result = buildResult(out, approxAngle, centuries);
        return new SearchResult<>(SearchStatus.SUCCESSFUL, result);
    }
}
