package selection;

/**
 * A value that may be selected.
 *
 */
public interface Selectable {
    boolean isSelected();
    /**
     * The value this selection stands for.
     */
    Object getValue();
}
