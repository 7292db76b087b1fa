package app.event.model;

import app.geo.DerivedOrbit;
import app.geo.GeodeticPoint;
import app.geo.Triad;
import body.CelestialBody;
import distance.DistanceQuantity;
import ephemeris.EphemerisBody;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import place.GeoPlace;
import position.PositionProvider;
import target.ActiveTarget;
import util.AngleFormatter;
import vector.VectorSource;

/**
 * Wraps one state object whose runtime type decides which methods work: DerivedOrbit,
 * GeodeticPoint, PlanetaryEphemeris or Triad. A call that does not match that type throws
 * ClassCastException.
 */
public class StateVector implements VectorSource, PositionProvider, ActiveTarget {
    public final Object state;

    public StateVector(final Object state) {
        this.state = state;
    }

    /**
     * Velocity and position become triads and mass becomes an app.geo.Distance in kilometres.
     */
    public static DerivedOrbit toInternal(final VectorSource source) {
        return new DerivedOrbit(Angle.toTriad(source.getVelocity()),
                Angle.toTriad(source.getPosition()),
                Distance.toInternal(source.getMass()));

    }

    @Override
    public angles.Angle getPosition() {
        return new Angle(((DerivedOrbit) state).position);
    }

    @Override
    public angles.Angle getVelocity() {
        return new Angle(((DerivedOrbit) state).velocity);
    }

    @Override
    public DistanceQuantity getMass() {
        return new Distance(((DerivedOrbit) state).mass);
    }

    @Override
    public GeoPlace getCatalog() {
        return (GeoPlace) this.state;
    }

    public Angle getEarthPosition() {
        return new Angle(((GeodeticPoint) this.state).longitude);
    }

    /**
     * Ephemeris failures come back as IllegalArgumentException naming the requested body.
     */
    public Angle getPositionAt(final CelestialBody type) {
        try {
            final app.geo.Angle angle = ((PlanetaryEphemeris) this.state).computeAngularSize(AngleFormatter.toEphemerisBody(type));
            return new Angle(angle);
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }

    public StateVector getStateAt(final CelestialBody type) {
        final EphemerisBody body = AngleFormatter.toEphemerisBody(type);
        try {
            return new StateVector(((PlanetaryEphemeris) this.state).getOrientation(body));
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }

    public JulianInstant getTime() {
        return new JulianInstant(((PlanetaryEphemeris) state).time);
    }

    /**
     * Longitude-like angle from atan2(y, x), normalized.
     */
    public Angle getGeocentric() {
        return new Angle(app.geo.Angle.atan2(((Triad) state).y.inKilometres(), ((Triad) state).x.inKilometres()).normalize());
    }

    /**
     * Latitude-like angle, arcsin of z over the vector's combined length.
     */
    public Angle getHeliocentric() {
        final app.geo.Distance dist = ((Triad) this.state).combine();
        return new Angle(app.geo.Angle.arcsin(((Triad) this.state).z.ratioTo(dist)));
    }

    public boolean isVisibleAt(final CelestialBody type) {
        try {

            return ((PlanetaryEphemeris) this.state).computeVisibility(AngleFormatter.toEphemerisBody(type));
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }

    public double getValueAt(final CelestialBody type) {
        try {
            return ((PlanetaryEphemeris) this.state).computePhase(AngleFormatter.toEphemerisBody(type));
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }


}
