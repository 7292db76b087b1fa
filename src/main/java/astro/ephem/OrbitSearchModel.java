package astro.ephem;

import app.geo.Angle;

/**
 * Reduced model of orbital element for use in conjunction event searching
 * algorithm.
 */
public final class OrbitSearchModel {

    public final double offset;

    public final double rate;

    public final Angle meanAngle;

    public final Angle orbitalElements;

    public final PerturbationTerm perturbation;

    public OrbitSearchModel(
        double offset,
        double rate,
        Angle meanAngle,
        Angle orbitalElements,
        PerturbationTerm perturbation
    ) {
        this.offset = offset;
        this.rate = rate;
        this.meanAngle = meanAngle;
        this.orbitalElements = orbitalElements;
        this.perturbation = perturbation;
    }

    /**
     * Result is a linear day estimate plus the periodic correction from the perturbation term.
     */
    public final double positionAt(double julianDays) {
        double daysSinceEpoch = rate * julianDays + offset;
        // The angle is normalized both before and after the addition, so it stays within one turn
        // even for large julianDays.
        Angle currentOrbitalAngle = meanAngle.plus(
            orbitalElements.times(julianDays).normalize()
        ).normalize();

        // Centuries elapsed since the model's offset
        double centuries = (daysSinceEpoch - offset) / 36525;
        double perturbation = this.perturbation.evaluate(
            currentOrbitalAngle,
            centuries
        );

        return daysSinceEpoch + perturbation;
    }

    /**
     * Interface used to represent periodic corrections applied to the
     * model's result.
     */
    public interface PerturbationTerm {
        /** 
         * Evaluates the correction term at a particular point on the orbit.
         * 
         * @param meanAnomaly
         *            the current orbital angle of the model
         * @param centuries
         *            the number of julian centuries elapsed since the
         *            model's offset
         * @return
         *         the correction value
         */
        double evaluate(Angle meanAnomaly, double centuries);
    }

}
