package reference;

/**
 * A coordinate reference system (frame and instant).
 */
public interface ReferenceSystem {
}
