/*
 * Shared helpers for ephemerides: a set of supported bodies that checkSupported guards, an
 * optional numeric range tested by isInRange, and a toString that appends configured names.
 */
package ephemeris;

import java.util.HashSet;
import java.util.List;

// Base ephemeris class
public abstract class EphemerisBase implements Ephemeris {

    // Bodies calculated by this ephemeris
    public final HashSet supportedBodies = new HashSet();

    // Supported range of values
    public Double minValue;
    public Double maxValue;

    // Names appended to toString()
    public List<String> names;


    // Throws if the item is not calculated by this ephemeris
    public final void checkSupported(CelestialBody body) throws EphemerisException {
        if (body == null) throw new NullPointerException();
        boolean supported;
        synchronized (supportedBodies) {
            supported = supportedBodies.contains(body);
        }
        if (!supported) {
            throw new EphemerisException("Item is not calculated by this ephemeris: " + body);
        }
    }

    public final boolean isInRange(double value) {
        // A null bound means no limit on that side, and both bounds are inclusive: with min 0 and
        // max 10, 10 passes but 10.5 fails.
        if (minValue != null && value < minValue) {
            return false;
        } else if (maxValue != null && value > maxValue) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public final String toString() {
        // With names ["a", "b"] the text is the full class name followed by " a b". With null or
        // empty names, Object's default text is used.
        if (names != null && !names.isEmpty()) {
            StringBuilder text = new StringBuilder();
            text.append(getClass().getName());
            for (String name : names) {
                text.append(" ").append(name);
            }
            return text.toString();
        } else {
            return super.toString();
        }
    }

}
