package checkable;

/**
 * A view with a checked state that a SelectionGroup can track.
 */
public interface CheckableItem {
    /** Told when an item's checked state changes. */
    interface CheckedListener<C> {
        /**
         * C is the item type, so listeners get the changed item itself with its new state.
         */
        void onCheckedChanged(C item, boolean checked);
    }
}
