/*
 * Holds a point as four doubles: x, y, z and a fourth component set to 1. It converts to and from
 * a Triad of distances, using kilometres in both directions.
 */
package app.geometry;

import app.geo.Distance;
import app.geo.Triad;

public final class Vector3 {
    public final double[] components = new double[4];

    public Vector3(double x, double y, double z) {
        components[0] = x;
        components[1] = y;
        components[2] = z;
        components[3] = 1.;         // always init with w = 1.
    }

    public Vector3(Triad coordinates) {
        // Each Triad axis is read in kilometres, and toTriple writes kilometres back, so a round
        // trip keeps the same distances.
        this(coordinates.x.inKilometres(),coordinates.y.inKilometres(),coordinates.z.inKilometres());
    }

    public final Triad toTriple() {
        return new Triad(new Distance(components[0], Distance.Unit.KILOMETRES),
                new Distance(components[1], Distance.Unit.KILOMETRES),
                new Distance(components[2], Distance.Unit.KILOMETRES));
    }

    @Override
    public final String toString() {
        return "[" + components[0] + ", " + components[1] + ", "
                + components[2] + ", " + components[3] + "]";
    }
}
