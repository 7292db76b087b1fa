package component;

/**
 * A component that a ViewFactory creates.
 */
public interface ViewComponent {
}
