/*
 * On each change, first updates the chip's selection group, found through the chip's internal
 * listener, and then calls the chip's own listener. Both listeners are read from framework fields
 * by name on every call, so no reference to either is held between calls.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckableItem;
import checkable.GroupCheckedListener;
import checkable.SelectionGroup;

import support.HiddenMembers;

// Forwards checked state changes of a chip to its group and to its listener
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        CheckableItem.CheckedListener<Chip> internalListener = (CheckableItem.CheckedListener<Chip>) HiddenMembers.get(Chip.class, chip, "onCheckedChangeListenerInternal");
        // With no internal listener the group step is skipped, and only the chip's own listener
        // runs.
        if (internalListener != null) {
            // The internal listener is always the group's listener
            GroupCheckedListener groupListener = (GroupCheckedListener) (Object) internalListener;
            // The group is notified only when check or uncheck returns true. Uncheck receives the
            // group's selectionRequired flag, and its boolean result decides whether a
            // notification follows.
            if (isChecked) {
                if (groupListener.group.check(chip)) {
                    groupListener.group.notifyCheckedStateChanged();
                }
            } else {
                SelectionGroup group = groupListener.group;
                if (group.uncheck(chip, group.selectionRequired)) {
                    groupListener.group.notifyCheckedStateChanged();
                }
            }
        }

        // Notify the listener
        CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) HiddenMembers.get(CompoundButton.class, chip, "mOnCheckedChangeListener");
        // This runs after the group update, so the listener sees the group's new state.
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

}
