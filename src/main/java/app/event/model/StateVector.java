/*
 * Wraps one untyped state object and reads it as whichever model the called method expects. Place
 * getters expect a DerivedOrbit, getPlace a GeoPlace, getEarthPosition a GeodeticPoint, body
 * queries and getTime a PlanetaryEphemeris, and getLongitude and getLatitude a Triad. Each getter
 * casts the state, so calling one that does not match the stored type throws ClassCastException.
 * Body queries convert the CelestialBody through AngleFormatter and turn EphemerisException into
 * IllegalArgumentException naming the body.
 */
package app.event.model;

import app.geo.DerivedOrbit;
import app.geo.GeodeticPoint;
import app.geo.Triad;
import bodies.CelestialBody;
import distance.DistanceQuantity;
import ephemeris.EphemerisException;
import ephemeris.PlanetaryEphemeris;
import place.GeoPlace;
import position.PositionProvider;
import core.ActiveTarget;
import finders.AngleFormatter;
import positions.Position;

public class StateVector implements Position, PositionProvider, ActiveTarget {
    public final Object state;

    public StateVector(final Object state) {
        this.state = state;
    }

    /**
     * Longitude and latitude become app.geo angles and height becomes an app.geo.Distance in kilometres.
     */
    public static DerivedOrbit toInternal(final Position source) {
        // StateVectorFactory uses this to turn a GeoPlace into the location handed to
        // PlanetaryEphemeris.
        return new DerivedOrbit(Angle.toAngle(source.getPlaceLongitude()),
                Angle.toAngle(source.getPlaceLatitude()),
                Distance.toInternal(source.getPlaceHeight()));

    }

    @Override
    public measure.Angle getPlaceLatitude() {
        return new Angle(((DerivedOrbit) state).latitude);
    }

    @Override
    public measure.Angle getPlaceLongitude() {
        return new Angle(((DerivedOrbit) state).longitude);
    }

    @Override
    public DistanceQuantity getPlaceHeight() {
        return new Distance(((DerivedOrbit) state).distance);
    }

    @Override
    public GeoPlace getPlace() {
        // Returns the state itself, so the state must implement GeoPlace.
        return (GeoPlace) this.state;
    }

    public Angle getEarthPosition() {
        return new Angle(((GeodeticPoint) this.state).longitude);
    }

    public Angle getPositionAt(final CelestialBody type) {
        try {
            // Returns the angular size of the body as computed by the ephemeris state.
            final app.geo.Angle angle = ((PlanetaryEphemeris) this.state).computeAngularSize(AngleFormatter.toEphemerisBody(type));
            return new Angle(angle);
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }

    public StateVector getStateAt(final CelestialBody type) {
        final ephemeris.CelestialBody body = AngleFormatter.toEphemerisBody(type);
        try {
            // Wraps the body's ephemeris orientation in a new StateVector, so that vector's
            // getters then read that orientation object.
            return new StateVector(((PlanetaryEphemeris) this.state).getOrientation(body));
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }

    public JulianInstant getTime() {
        return new JulianInstant(((PlanetaryEphemeris) state).time);
    }

    public Angle getLongitude() {
        // Takes atan2(y, x) on the Triad's kilometre values and then normalizes it. For example, x
        // = 0 km and y = 5 km gives 90 degrees.
        return new Angle(app.geo.Angle.atan2(((Triad) state).y.inKilometres(), ((Triad) state).x.inKilometres()).normalize());
    }

    public Angle getLatitude() {
        final app.geo.Distance dist = ((Triad) this.state).combine();
        // Takes the arcsine of z divided by the distance that combine returns for the Triad.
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
            // Returns the phase value the ephemeris computes for the body.
            return ((PlanetaryEphemeris) this.state).computePhase(AngleFormatter.toEphemerisBody(type));
        } catch (final EphemerisException e) {
            throw new IllegalArgumentException("Invalid ephemeris item: " + type);
        }
    }


}
