/*
 * Builds a StateVector whose state is a Triad of three coordinates, tagged with the reference
 * system those coordinates are expressed in. Geographic and projected points supply their
 * longitude, latitude and distance directly. A PositionProvider must in fact be a StateVector
 * holding a Triad; its x, y and z are rebuilt as kilometre distances.
 */
package app.event.model;

import app.astro.AstroReferenceSystem;
import app.geo.GeographicPoint;
import app.geo.ProjectedPoint;
import app.geo.Triad;
import position.PositionProvider;
import reference.ReferenceSystem;

public class EphemerisState extends StateVector
{
    public final ReferenceSystem referenceSystem;

    public EphemerisState(GeographicPoint point, AstroReferenceSystem system)
    {
        super(new Triad(point.longitude, point.latitude, point.distance));
        this.referenceSystem = system;
    }

    public EphemerisState(ProjectedPoint point, AstroReferenceSystem system)
    {
        super(new Triad(point.longitude, point.latitude, point.distance));
        this.referenceSystem = system;
    }

    /**
     * Throws ClassCastException if the provider is not a StateVector or its state is not a Triad.
     */
    public EphemerisState(PositionProvider point, AstroReferenceSystem system)
    {
        // copies the point's coordinates, each converted to kilometres
        super(new Triad(
                Distance.toInternal(new Distance(((Triad) ((StateVector) point).state).x)),
                Distance.toInternal(new Distance(((Triad) ((StateVector) point).state).y)),
                Distance.toInternal(new Distance(((Triad) ((StateVector) point).state).z))));
        this.referenceSystem = system;
    }
}
