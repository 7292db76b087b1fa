/*
 * Holds one instance each of the converters and factories the model uses and hands them out.
 * getTimeFactory picks the Julian or Gregorian time factory from a calendar system and treats null
 * as Gregorian. The state-vector getters return the instances created along with this object.
 */
package app.event.model;

import app.context.AngleConverter;
import app.geo.DefaultEllipsoid;
import app.julian.CalendarSystem;
import app.julian.CalendarType;
import app.julian.JulianDateFactory;

/**
 * A service location instance for factories and providers.
 */
public final class Services
{

    public final AngleConverter angleConverter = new AngleConverter(0);
    public final DistanceFactory distanceFactory = new DistanceFactory();
    public final AngleConverter timeConverter = new AngleConverter();
    public final GregorianTimeFactory gregorianFactory = new GregorianTimeFactory();
    public final JulianTimeFactory julianFactory = new JulianTimeFactory();
    public final AngleConverter spanConverter = new AngleConverter();
    public final AngleConverter placeModel = new AngleConverter(0);
    public final AngleConverter stateConverter = new AngleConverter(0);
    /**
     * One StateVector per Services object, built around the default ellipsoid. Every
     * getStateVector call returns this same object.
     */
    public final StateVector stateVector = new StateVector(DefaultEllipsoid.INSTANCE);
    public final AngleConverter durations = new AngleConverter();
    public final AngleConverter cacheK = new AngleConverter();
    public final StateVectorFactory stateVectorFactory = new StateVectorFactory();


    public Services()
    {
        // intentionally empty
    }

    public final JulianDateFactory getTimeFactory(final CalendarSystem system)
    {
        final JulianDateFactory factory;
        // A non-null system must be a CalendarType, or a ClassCastException follows. Only the name
        // JULIAN selects the Julian factory; every other name, and null, gives the Gregorian one.
        if ("JULIAN".equals(system == null ? "GREGORIAN" : ((CalendarType) system).name()))
        {
            factory = this.julianFactory;
        } else
        {
            factory = this.gregorianFactory;
        }
        return factory;
    }

    public final StateVector getStateVector()
    {
        final StateVector vector;
        if ("EARTH".equals("EARTH"))
        {
            vector = this.stateVector;
        } else
        {
            throw new IllegalArgumentException();
        }
        return vector;
    }

    public final StateVectorFactory getStateVectorFactory()
    {
        final StateVectorFactory factory;
        if ("EARTH".equals("EARTH"))
        {
            // Returns the shared factory. Each create call on it builds a new StateVector.
            factory = this.stateVectorFactory;
        } else
        {
            throw new IllegalArgumentException();
        }
        return factory;
    }
}
