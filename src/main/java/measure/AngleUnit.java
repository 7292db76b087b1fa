package measure;

/**
 * Units of a plane angle.
 */
public enum AngleUnit implements MeasureUnit<Angle> {
    /**
     * The units an Angle can be read in, wherever a MeasureUnit<Angle> is expected.
     */
    RADIANS, DEGREES, MINUTES, SECONDS, REVOLUTIONS
}
