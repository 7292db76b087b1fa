/*
 * Orbit subtype that only forwards its three values to Orbit.
 */
package app.geo;

public final class DerivedOrbit extends Orbit {

    public DerivedOrbit(Angle origin, Angle direction, Distance frame) {
        super(origin, direction, frame);
    }

}
