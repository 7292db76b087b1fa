/*
 * Maps each Distance.Unit to how many kilometres one unit spans, for example 1.609344 for a mile
 * and 3.048E-4 for a foot. The map is shared through INSTANCE, and because it is raw, readers cast
 * each lookup to Double.
 */
package app.geo;

import java.util.HashMap;

public final class UnitFactors {
    public static UnitFactors INSTANCE = new UnitFactors();
    public final HashMap factors;

    public UnitFactors() {
        this.factors = new HashMap();
        this.factors.put(Distance.Unit.KILOMETRES, 1.0);
        this.factors.put(Distance.Unit.METRES, 1E-3);
        this.factors.put(Distance.Unit.ASTROUNITS, 1.495978707E8);
        this.factors.put(Distance.Unit.MILES, 1.609344D);
        this.factors.put(Distance.Unit.FEET, 3.048E-4D);
    }

}
