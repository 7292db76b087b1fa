/*
 * Fixed radii for the Sun, the Moon, the planets, Pluto and the two Martian moons, held as shared
 * Distance constants. computeAngularSize in PlanetaryEphemeris picks one per body and takes its
 * ratio to that body's distance.
 */
package ephemeris;

import app.geo.Distance;

public final class BodyRadii {

    public static final Distance sunRadius;
    public static final Distance moonRadius;
    public static final Distance mercuryRadius;
    public static final Distance venusRadius;
    public static final Distance earthRadius;
    public static final Distance marsRadius;
    public static final Distance jupiterRadius;
    public static final Distance saturnRadius;
    public static final Distance uranusRadius;
    public static final Distance neptuneRadius;
    public static final Distance plutoRadius;
    public static final Distance phobosRadius;
    public static final Distance deimosRadius;

    static {
        // All values are in kilometres and are assigned once, when the class is first initialised.
        // Changing one changes every angular size computed for that body.
        sunRadius = new Distance(696342, Distance.Unit.KILOMETRES);
        moonRadius = new Distance(1737.5, Distance.Unit.KILOMETRES);
        mercuryRadius = new Distance(2439.7, Distance.Unit.KILOMETRES);
        venusRadius = new Distance(6051.8, Distance.Unit.KILOMETRES);
        earthRadius = new Distance(6378.140, Distance.Unit.KILOMETRES);
        marsRadius = new Distance(3396.2, Distance.Unit.KILOMETRES);
        jupiterRadius = new Distance(69911, Distance.Unit.KILOMETRES);
        saturnRadius = new Distance(58232, Distance.Unit.KILOMETRES);
        uranusRadius = new Distance(25362, Distance.Unit.KILOMETRES);
        neptuneRadius = new Distance(24622, Distance.Unit.KILOMETRES);
        plutoRadius = new Distance(1188.3, Distance.Unit.KILOMETRES);
        phobosRadius = new Distance(11.2667, Distance.Unit.KILOMETRES);
        deimosRadius = new Distance(6.2, Distance.Unit.KILOMETRES);
    }

}
