/*
 * Immutable calculation options: a numeric threshold plus topocentric and universal-time flags,
 * carried inside ConfigHeader.
 */
package app.model;

public final class Options
{
    public final double threshold;
    public final boolean isTopocentric;
    public final boolean useUniversalTime;

    public Options(double threshold, boolean isTopocentric, boolean useUniversalTime)
    {
        this.threshold = threshold;
        this.isTopocentric = isTopocentric;
        this.useUniversalTime = useUniversalTime;
    }
}
