package eclipse;

import app.julian.TimeInstant;

/**
 * What every eclipse tells: its gamma and the instant of greatest eclipse.
 */
public interface EclipseSummary {
    /**
     * Gamma refers to the same moment that getMaximumEclipseInstant returns.
     */
    double getGamma();

    TimeInstant getMaximumEclipseInstant();
}
