/*
 * Carries the instant of maximum eclipse and the gamma value, both as fields and inside a map
 * handed to EventExtraData. detailsMap copies the caller's map into a new one and then writes the
 * two keys. Those two entries therefore override any keys of the same name, and the input map is
 * left unchanged.
 */
package app.event.model;

import app.julian.TimeInstant;
import eclipse.EclipseSummary;
import java.util.HashMap;

public class EclipseDetails extends EventExtraData implements EclipseSummary
{
    public final TimeInstant maximumEclipseInstant;
    public final double gamma;

    public EclipseDetails(JulianInstant baseTime, double gamma, HashMap map)
    {
        // The map is built in a static helper because no other statement may run before the super
        // call.
        super(detailsMap(map, baseTime, gamma), 0);
        this.maximumEclipseInstant = baseTime;
        this.gamma = gamma;
    }

    @Override public String toString()
    {
        return "EclipseDetails{" +
                "maximumEclipseInstant=" + this.maximumEclipseInstant +
                ", gamma=" + this.gamma +
                '}';
    }

    @Override public final double getGamma()
    {
        return gamma;
    }

    @Override public final TimeInstant getMaximumEclipseInstant()
    {
        return this.maximumEclipseInstant;
    }

    private static HashMap detailsMap(HashMap eclipseData, JulianInstant baseTime, double gamma)
    {
        final HashMap details = new HashMap();
        details.putAll(eclipseData);
        details.put("maximumEclipseInstant", baseTime);
        details.put("gamma", gamma);
        return details;
    }
}
