/*
 * Adapts a body and its StateVector into a SkyObject. The state is cast to GeodeticPoint, and its
 * latitude, origin and frame are copied into event-model Angle and Distance values. The getters
 * return these fields as named in the interface: getTopocentric gives the latitude copy,
 * getEquatorial the origin copy, getHorizontal the distance and getDistance the weight.
 */
package app.model;

import bodies.CelestialBody;
import app.event.model.Angle;
import app.event.model.Distance;
import app.event.model.StateVector;
import app.geo.GeodeticPoint;
import astronomy.SkyObject;

public final class ItemEntry implements SkyObject
{
    public final CelestialBody item;
    public final Angle primaryValue;
    public final Angle secondaryValue;
    public final Distance sortKey;
    public final boolean enabled;
    public final double weight;

    public ItemEntry(CelestialBody item, StateVector vector, boolean enabled, double weight)
    {
        this.item = item;
        // Throws ClassCastException if vector.state is not a GeodeticPoint.
        this.primaryValue = new Angle(((GeodeticPoint) vector.state).latitude);
        GeodeticPoint state = (GeodeticPoint) vector.state;
        this.secondaryValue = new Angle(state.origin);
        this.sortKey = new Distance(state.frame);
        this.enabled = enabled;
        this.weight = weight;
    }

    @Override
    public final double getDistance()
    {
        return this.weight;
    }

    @Override
    public final Angle getEquatorial()
    {
        return this.secondaryValue;
    }

    @Override
    public final Angle getTopocentric()
    {
        return this.primaryValue;
    }

    @Override
    public final Distance getHorizontal()
    {
        return this.sortKey;
    }

    @Override
    public final CelestialBody getItem()
    {
        return this.item;
    }

    @Override
    public final boolean isVisible()
    {
        return this.enabled;
    }

    @Override
    public final int compareTo(SkyObject other)
    {
        SkyObject o = (SkyObject)other;
        // Orders entries in ascending sortKey, using the event-model Distance's compareTo.
        return this.sortKey.compareTo(o.getHorizontal());
    }
}
