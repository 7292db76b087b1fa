/*
 * Converts ephemeris states between five reference frames: J2000 and the mean and true equator and
 * ecliptic of date. convertFrame is the entry point. It compares the frames' names and epochs,
 * relabels J2000 as mean equator of date at the J2000 epoch, and precesses between epochs in the
 * mean equator frame. Otherwise it chains single-step helpers that rotate between equator and
 * ecliptic by the obliquity and add or remove nutation in longitude. Each helper reads the instant
 * from the state's reference system, builds an ecliptic calculator from the shared Toolkit and
 * returns a new state labelled with the frame it produced.
 */
package app.event.model;

import java.util.concurrent.locks.ReentrantLock;

import app.astro.AstroReferenceSystem;
import frame.FrameType;
import reference.ReferenceSystem;
import app.geo.Orbit;
import app.geo.CoordinateTransform;
import app.geo.Distance;
import app.geo.GeographicPoint;
import app.geo.ProjectedPoint;
import app.geo.Nutation;
import app.geo.PrecessionMatrix;
import app.geo.Triad;
import time.CalendarJulianDate;
import time.JulianDate;
import support.Toolkit;
import app.julian.TimeInstant;
import app.util.AnglePair;
import app.geometry.Vector3;

public final class SkyProjector {
    /**
     * Both models are the same shared registry Toolkit; one supplies reference systems, the other
     * ecliptic calculators.
     */
    public final Toolkit precessionModel;
    public final JulianInstant epoch;
    public final Toolkit nutationModel;
    public final AstroReferenceSystem meanEquatorSystem;

    public static final SkyProjector DEFAULT = new SkyProjector();

    public SkyProjector() {
        AstroRegistry registry = AstroRegistry.instance;
        // Julian day 2451545.0 is the J2000.0 epoch; the J2000 frame is handled as mean equator of
        // date at this instant.
        epoch = JulianInstant.fromJulianDay(2451545.0);
        precessionModel = registry.registry;
        nutationModel = registry.registry;
        meanEquatorSystem = precessionModel.createReferenceSystem(FrameType.MEAN_EQUATOR_OF_DATE, epoch);
    }

    /**
     * Accepts only the five frame names convertFrame handles and throws RuntimeException naming
     * any other; a system that is not an AstroReferenceSystem fails the cast with
     * ClassCastException instead.
     */
    public static void checkReferenceSystem(ReferenceSystem referenceSystem) {
        String systemId = ((AstroReferenceSystem) referenceSystem).systemId;
        boolean validSystem = systemId.equals("J2000")
            || systemId.equals("MEAN_EQUATOR_OF_DATE")
            || systemId.equals("TRUE_EQUATOR_OF_DATE")
            || systemId.equals("MEAN_ECLIPTIC_OF_DATE")
            || systemId.equals("TRUE_ECLIPTIC_OF_DATE");
        if (!validSystem) {
            throw new RuntimeException(
                String.format("Invalid reference system: %s", ((AstroReferenceSystem) referenceSystem).systemId)
            );
        }
    }

    /**
     * Rotates an ecliptic state into the equator of the same instant, using a mean obliquity from
     * a polynomial in Julian centuries on the TT scale, and labels the result mean equator of
     * date. At zero centuries the sum is 84381.406 arcseconds, about 23.4393 degrees. At one
     * century it is about 84334.571 arcseconds, about 23.4263 degrees.
     */
    public final EphemerisState meanEclipticToEquator(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        GeographicPoint ecliptic = asEcliptic(state);
        double cent = eclipticCalculator.base.getJulianCentury(JulianDate.TimeScale.TT);
        double cent2 = cent * cent;
        double cent3 = cent2 * cent;
        double cent4 = cent3 * cent;

        // mean obliquity of the ecliptic in arcseconds
        double seconds = cent3 * 0.0020034
            + (84381.406 - cent * 46.836769 - cent2 * 0.0001831)
            - cent4 * 5.76e-07
            - cent4 * cent * 4.34e-08;

        // The arcsecond sum is converted to degrees to build the angle, and its radians are handed
        // to the coordinate transform.
        app.geo.Angle oblique = new app.geo.Angle(app.geo.Angle.arcsecondsToDegrees(seconds), true);
        new ReentrantLock();

        ProjectedPoint equatorial = CoordinateTransform.toProjected(
            ecliptic,
            new app.geo.Angle(oblique.radians, false)
        );

        AstroReferenceSystem system = precessionModel.createReferenceSystem(FrameType.MEAN_EQUATOR_OF_DATE, instant);

        return new EphemerisState(equatorial, system);
    }

    /**
     * Requires state.state to be a Triad; each x, y and z component is converted to internal
     * distance units before the point is built.
     */
    public static GeographicPoint asEcliptic(EphemerisState state) {
        Distance x = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).x));
        Distance y = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).y));
        Distance z = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).z));

        return new GeographicPoint(x, y, z);
    }

    /**
     * Inverse of meanEclipticToEquator: the same polynomial obliquity rotates an equatorial state
     * back into the ecliptic, labelled mean ecliptic of date.
     */
    public final EphemerisState meanEquatorToEcliptic(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        ProjectedPoint equatorial = asEquatorial(state);

        double cent = eclipticCalculator.base.getJulianCentury(JulianDate.TimeScale.TT);
        double cent2 = cent * cent;
        double cent3 = cent2 * cent;
        double cent4 = cent3 * cent;

        // mean obliquity of the ecliptic in arcseconds
        double seconds = cent3 * 0.0020034
            + (84381.406 - cent * 46.836769 - cent2 * 0.0001831)
            - cent4 * 5.76e-07
            - cent4 * cent * 4.34e-08;

        app.geo.Angle oblique = new app.geo.Angle(app.geo.Angle.arcsecondsToDegrees(seconds), true);
        new ReentrantLock();

        GeographicPoint ecliptic = CoordinateTransform.toGeographic(
            equatorial, new app.geo.Angle(oblique.radians, false)
        );

        AstroReferenceSystem system = precessionModel.createReferenceSystem(FrameType.MEAN_ECLIPTIC_OF_DATE, instant);

        return new EphemerisState(ecliptic, system);
    }

    /**
     * Same component conversion as asEcliptic, but the result is a ProjectedPoint for equatorial
     * input.
     */
    public static ProjectedPoint asEquatorial(EphemerisState state) {
        Distance x = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).x));
        Distance y = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).y));
        Distance z = app.event.model.Distance.toInternal(new app.event.model.Distance(((Triad) state.state).z));

        return new ProjectedPoint(x, y, z);
    }

    /**
     * Takes a true ecliptic state. Nutation in longitude, the first angle of the Nutation pair, is
     * subtracted from the longitude and the result normalized. The radius comes from combining the
     * Triad's components, and the point is rotated into the equator by the calculator's obliquity
     * and labelled mean equator of date.
     */
    public final EphemerisState trueToMeanEquator(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        AnglePair nutation = Nutation.compute(eclipticCalculator.base);
        Angle longitude = state.getLongitude();
        app.geo.Angle nutationInLongitude = (app.geo.Angle) nutation.first;
        app.geo.Angle meanLongitude = Angle.toAngle(
            ((measure.Angle) longitude.subtract(new Angle(nutationInLongitude))).normalize()
        );
        app.geo.Angle latitude = Angle.toAngle(state.getLatitude());
        Distance radius = ((Triad) state.state).combine();
        Distance distance = app.event.model.Distance.toInternal(new app.event.model.Distance(radius));

        ProjectedPoint equatorial = CoordinateTransform.toProjected(
            new GeographicPoint(meanLongitude, latitude, distance),
            Angle.toAngle(eclipticCalculator.computeObliquity())
        );

        return new EphemerisState(
            equatorial,
            precessionModel.createReferenceSystem(FrameType.MEAN_EQUATOR_OF_DATE, instant)
        );
    }

    /**
     * Treats the input as ecliptic, rotates it by the calculator's obliquity without touching
     * nutation, and labels it true equator of date; convertFrame feeds it a true ecliptic state or
     * the output of equatorToTrueEcliptic.
     */
    public final EphemerisState toTrueEquator(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        ProjectedPoint equatorial = CoordinateTransform.toProjected(
            asEcliptic(state),
            Angle.toAngle(eclipticCalculator.computeObliquity())
        );

        return new EphemerisState(
            equatorial,
            precessionModel.createReferenceSystem(FrameType.TRUE_EQUATOR_OF_DATE, instant)
        );
    }

    /**
     * Rotates equatorial components into the ecliptic by the calculator's obliquity, then adds
     * nutation in longitude and normalizes while keeping latitude and distance, so a mean equator
     * state comes out as true ecliptic of date.
     */
    public final EphemerisState equatorToTrueEcliptic(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        AnglePair nutation = Nutation.compute(eclipticCalculator.base);
        GeographicPoint ecliptic = CoordinateTransform.toGeographic(
            asEquatorial(state),
            Angle.toAngle(eclipticCalculator.computeObliquity())
        );
        app.geo.Angle longitude = ecliptic.longitude;
        app.geo.Angle nutationInLongitude = (app.geo.Angle) nutation.first;

        app.geo.Angle trueLongitude = longitude.plus(new app.geo.Angle(nutationInLongitude.radians, false))
            .normalize();

        GeographicPoint trueEcliptic = new GeographicPoint(
            trueLongitude,
            ecliptic.latitude,
            ecliptic.distance
        );

        return new EphemerisState(
            trueEcliptic,
            precessionModel.createReferenceSystem(FrameType.TRUE_ECLIPTIC_OF_DATE, instant)
        );
    }

    /**
     * Same rotation as equatorToTrueEcliptic but without adding nutation, used when the input is
     * already on the true equator.
     */
    public final EphemerisState toTrueEcliptic(EphemerisState state) {
        TimeInstant instant = ((AstroReferenceSystem) state.referenceSystem).timeInstant;
        EclipticCalculator eclipticCalculator = nutationModel.createEclipticCalculator(instant);
        GeographicPoint ecliptic = CoordinateTransform.toGeographic(
            asEquatorial(state),
            Angle.toAngle(eclipticCalculator.computeObliquity())
        );

        return new EphemerisState(
            ecliptic,
            precessionModel.createReferenceSystem(FrameType.TRUE_ECLIPTIC_OF_DATE, instant)
        );
    }

    /**
     * Converts recursively until the state's frame name and epoch match the target; a state
     * already in the target frame at the same epoch is returned as is.
     */
    public final EphemerisState convertFrame(EphemerisState state, AstroReferenceSystem target) {
        ReferenceSystem current = state.referenceSystem;

        boolean epochMatch = "J2000".equals(((AstroReferenceSystem) current).systemId);
        boolean targetEpochMatch = "J2000".equals(target.systemId);
        boolean sameEpoch = true;

        // Two J2000 frames always share an epoch. Otherwise J2000 stands for the fixed epoch
        // field, and a missing instant on either side counts as a different epoch.
        if (!epochMatch || !targetEpochMatch) {
            TimeInstant epochTime;
            if (epochMatch) {
                epochTime = this.epoch;
            } else {
                epochTime = ((AstroReferenceSystem) current).timeInstant;
            }

            TimeInstant targetTime;
            if (targetEpochMatch) {
                targetTime = this.epoch;
            } else {
                targetTime = target.timeInstant;
            }
            // instants less than a second apart count as the same epoch
            if (epochTime == null
                || targetTime == null
                || Math.abs(epochTime.toDate().getTime() - targetTime.toDate().getTime()) > 1000L) {
                sameEpoch = false;
            }
        }

        boolean sameSystem = sameEpoch && ((AstroReferenceSystem) current).systemId.equals(target.systemId);
        if (sameSystem) return state;

        AstroReferenceSystem source = (AstroReferenceSystem) current;
        // A J2000 source is relabelled as mean equator of date at the J2000 epoch and converted
        // from there.
        if ("J2000".equals(source.systemId)) {
            return convertFrame(
                new EphemerisState(state, meanEquatorSystem), target
            );
        } else if ("J2000".equals(target.systemId)) {
            // For a J2000 target, the state is first brought to mean equator of date at the J2000
            // epoch and then relabelled as J2000.
            EphemerisState converted = convertFrame(state, meanEquatorSystem);
            return new EphemerisState(converted, target);
        } else if (!sameEpoch) {
            if ("MEAN_ECLIPTIC_OF_DATE".equals(source.systemId)) {
                return convertFrame(meanEclipticToEquator(state), target);
            } else if ("TRUE_EQUATOR_OF_DATE".equals(source.systemId)) {
                return convertFrame(trueToMeanEquator(toTrueEcliptic(state)), target);
            } else if ("TRUE_ECLIPTIC_OF_DATE".equals(source.systemId)) {
                return convertFrame(trueToMeanEquator(state), target);
            } else {
                TimeInstant sourceTime = source.timeInstant;
                TimeInstant targetTime = target.timeInstant;
                if ("MEAN_EQUATOR_OF_DATE".equals(source.systemId)) {
                    CalendarJulianDate fromDate = JulianInstant.toBaseTime(sourceTime);
                    CalendarJulianDate toDate = JulianInstant.toBaseTime(targetTime);
                    ProjectedPoint point = asEquatorial(state);
                    // precess a unit vector in the point's direction, then restore the distance
                    Triad unit = new Triad(
                        point.longitude,
                        point.latitude,
                        new Distance(1.0, Distance.Unit.KILOMETRES)
                    );
                    // The precession matrix runs from the source date to the target date, and
                    // Orbit recovers longitude and latitude from the rotated components.
                    Triad rotated = new PrecessionMatrix(fromDate, toDate).transform(new Vector3(unit)).toTriple();
                    Orbit precessed = new Orbit(rotated.x, rotated.y, rotated.z);
                    ProjectedPoint result = new ProjectedPoint(
                        precessed.longitude,
                        precessed.latitude,
                        point.distance
                    );

                    // The precessed state now carries the target's instant, so the recursive call
                    // takes a same-epoch branch.
                    AstroReferenceSystem system = precessionModel.createReferenceSystem(FrameType.MEAN_EQUATOR_OF_DATE, targetTime);
                    EphemerisState precessedState = new EphemerisState(result, system);

                    try {
                        return convertFrame(precessedState, target);
                    } finally {
                    }
                }
            }
        } else if ("MEAN_EQUATOR_OF_DATE".equals(source.systemId)) {
            // Same-epoch conversions chain the helpers. True equator targets pass through the true
            // ecliptic, and true sources drop nutation through trueToMeanEquator before reaching a
            // mean frame.
            if ("MEAN_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return meanEquatorToEcliptic(state);
            } else if ("TRUE_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return equatorToTrueEcliptic(state);
            } else if ("TRUE_EQUATOR_OF_DATE".equals(target.systemId)) {
                return toTrueEquator(equatorToTrueEcliptic(state));
            }
        } else if ("MEAN_ECLIPTIC_OF_DATE".equals(source.systemId)) {
            if ("MEAN_EQUATOR_OF_DATE".equals(target.systemId)) {
                return meanEclipticToEquator(state);
            } else if ("TRUE_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return equatorToTrueEcliptic(meanEclipticToEquator(state));
            } else if ("TRUE_EQUATOR_OF_DATE".equals(target.systemId)) {
                return toTrueEquator(equatorToTrueEcliptic(meanEclipticToEquator(state)));
            }
        } else if ("TRUE_EQUATOR_OF_DATE".equals(source.systemId)) {
            if ("TRUE_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return toTrueEcliptic(state);
            } else if ("MEAN_EQUATOR_OF_DATE".equals(target.systemId)) {
                return trueToMeanEquator(toTrueEcliptic(state));
            } else if ("MEAN_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return meanEquatorToEcliptic(trueToMeanEquator(toTrueEcliptic(state)));
            }
        } else if ("TRUE_ECLIPTIC_OF_DATE".equals(source.systemId)) {
            if ("TRUE_EQUATOR_OF_DATE".equals(target.systemId)) {
                return toTrueEquator(state);
            } else if ("MEAN_EQUATOR_OF_DATE".equals(target.systemId)) {
                return trueToMeanEquator(state);
            } else if ("MEAN_ECLIPTIC_OF_DATE".equals(target.systemId)) {
                return meanEquatorToEcliptic(trueToMeanEquator(state));
            }
        }

        // Reached by same-epoch pairs with an unrecognised target name, and by cross-epoch states
        // whose frame name is none of the four of-date names.
        return state;
    }
}
