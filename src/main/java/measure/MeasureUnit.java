package measure;

/**
 * A unit that quantities of kind Q can be expressed in.
 */
public interface MeasureUnit<Q> {
}
