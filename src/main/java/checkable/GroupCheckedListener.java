package checkable;

/**
 * The internal listener a SelectionGroup puts on each of its items.
 */
public class GroupCheckedListener {
    public final SelectionGroup group;

    /**
     * The group is fixed at construction; the field is final.
     */
    public GroupCheckedListener(SelectionGroup group) {
        this.group = group;
    }
}
