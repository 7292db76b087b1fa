/*
 * Wraps an app.geo.Angle so it can be used where a measure.Angle is expected. Every arithmetic
 * method returns a new wrapper and leaves the wrapped angle unchanged. Values coming from the
 * measure side pass through toAngle, which reads them as radians, and createAngle turns a value in
 * any supported unit into an app.geo.Angle.
 */
package app.event.model;

import measure.MeasureUnit;

/**
 * Adapts app.geo.Angle to measure.Angle. getValue is in radians, and toAngle reads any measure.Angle's
 * value as radians.
 */
public final class Angle implements measure.Angle {

    public final app.geo.Angle angle;

    public Angle(app.geo.Angle angle) {
        this.angle = angle;
    }

    public static app.geo.Angle toAngle(measure.Angle angle) {
        return new app.geo.Angle(angle.getValue(), false);
    }

    @Override
    public double getValue() {
        return angle.radians;
    }

    @Override
    public double getDegrees() {
        return angle.getDegrees();
    }

    @Override
    public double toArcMinutes(MeasureUnit<measure.Angle> unit) {
        // Scales degrees by 60, so 1.5 degrees gives 90.
        return angle.getDegrees() * 60.0;
    }

    public double cos() {
        return angle.cos();
    }

    @Override
    public double sin() {
        return angle.sin();
    }

    public boolean isZero() {
        return angle.radians == 0.0;
    }

    @Override
    public boolean isPositive() {
        return angle.radians > 0.0;
    }

    @Override
    public boolean isNegative() {
        return angle.radians < 0.0;
    }

    /**
     * Compares raw radians without normalizing, so 370 degrees counts as greater than 10 degrees
     * here.
     */
    @Override
    public boolean isNotGreaterThan(measure.Angle other) {
        return angle.radians <= other.getValue();
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException for anything that is not a measure.Angle.
        measure.Angle o = (measure.Angle) other;
        return Double.compare(angle.radians, o.getValue());
    }

    @Override
    public Object abs() {
        return new Angle(angle.abs());
    }

    @Override
    public Angle negate() {
        return new Angle(angle.negate());
    }

    @Override
    public Angle normalize() {
        return new Angle(angle.normalize());
    }

    @Override
    public Angle halve() {
        return new Angle(new app.geo.Angle(angle.radians / 2.0, false));
    }

    @Override
    public Angle complement() {
        return new Angle(angle.minus(createAngle(90.0, measure.AngleUnit.DEGREES)));
    }

    /**
     * Subtracts this angle from the other, rebuilds the difference from its sine and cosine
     * through atan2 and takes the absolute value, which drops whole turns: from 350 to 10 degrees
     * the raw delta is -340 degrees, but the result is 20 degrees.
     */
    @Override
    public Angle difference(measure.Angle other) {
        app.geo.Angle start = angle;
        app.geo.Angle end = toAngle(other);
        app.geo.Angle delta = end.minus(start);
        return new Angle(
            app.geo.Angle.atan2(delta.sin(), delta.cos()).abs()
        );
    }

    @Override
    public Object subtract(Object angle) {
        measure.Angle o = (measure.Angle) angle;
        return new Angle(this.angle.minus(toAngle(o)));
    }

    @Override
    public Object plus(Object angle) {
        return new Angle(this.angle.plus(toAngle((measure.Angle) angle)));
    }

    @Override
    public Object addDegrees(double degrees) {
        return new Angle(angle.plus(createAngle(degrees, measure.AngleUnit.DEGREES)));
    }

    /**
     * Minutes and seconds become degrees by dividing by 60 and 3600, and revolutions by
     * multiplying by 360, so 90 minutes is 1.5 degrees and 0.25 revolutions is 90 degrees. Any
     * other unit, null included, throws IllegalArgumentException.
     */
    public static app.geo.Angle createAngle(double value, measure.AngleUnit unit) {
        if (unit == measure.AngleUnit.RADIANS) {
            return new app.geo.Angle(value, false);
        } else if (unit == measure.AngleUnit.DEGREES) {
            return new app.geo.Angle(value, true);
        } else if (unit == measure.AngleUnit.MINUTES) {
            return new app.geo.Angle(value / 60.0, true);
        } else if (unit == measure.AngleUnit.SECONDS) {
            return new app.geo.Angle(value / 3600.0, true);
        } else if (unit == measure.AngleUnit.REVOLUTIONS) {
            return new app.geo.Angle(value * 360.0, true);
        }
        throw new IllegalArgumentException("Invalid angle units: " + unit);
    }
}
