package checkable;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks which buttons of a group are checked; with singleSelection at most one is.
 */
public class SelectionGroup {
    /**
     * Insertion order is kept, and the set rejects duplicates, so an item is never checked twice.
     */
    public final Set<CompoundButton> checked = new LinkedHashSet<>();
    public boolean singleSelection;
    public boolean selectionRequired;
    public Runnable onCheckedStateChanged;

    /** Adds the item to the checked ones (dropping the others in single selection); false if it was there. */
    public boolean check(CompoundButton item) {
        if (checked.contains(item)) {
            return false;
        }
        if (singleSelection) {
            // A copy is iterated because uncheck removes from checked; passing false lets even the
            // last checked item be dropped.
            for (CompoundButton other : new ArrayList<>(checked)) {
                uncheck(other, false);
            }
        }
        checked.add(item);
        item.setChecked(true);
        return true;
    }

    /** Drops the item from the checked ones, unless a selection is required and it is the last one. */
    public boolean uncheck(CompoundButton item, boolean selectionRequired) {
        if (!checked.contains(item)) {
            return false;
        }
        // This tests the parameter, which hides the field of the same name.
        if (selectionRequired && checked.size() == 1) {
            // The view is set back to checked so it matches the set after a refused uncheck.
            item.setChecked(true);
            return false;
        }
        checked.remove(item);
        item.setChecked(false);
        return true;
    }

    public void notifyCheckedStateChanged() {
        // With no callback set, this does nothing.
        if (onCheckedStateChanged != null) {
            onCheckedStateChanged.run();
        }
    }
}
