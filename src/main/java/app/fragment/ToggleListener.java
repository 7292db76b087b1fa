/*
 * Routes a compound button's checked state to one of two actions on a time-zone fragment, chosen
 * by kind. For kind 0 the place inputs are enabled only while the button is unchecked, and for any
 * other kind the zone picker is enabled only while it is checked.
 */
package app.fragment;

import android.widget.CompoundButton;

public final class ToggleListener
        implements CompoundButton.OnCheckedChangeListener {

    // 0 toggles the place inputs of a SetPlaceFragment, any other value the zone picker
    public final int kind;
    public final AbstractTimeZoneFragment target;

    public ToggleListener(final AbstractTimeZoneFragment target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView,
            final boolean isChecked) {
        switch (kind) {
            // The cast throws ClassCastException if a kind-0 listener's target is not a
            // SetPlaceFragment.
            case 0:
                ((SetPlaceFragment) target).setInputsEnabled(!isChecked);
                break;
            default:
                target.setPickerEnabled(isChecked);
                break;
        }
    }
}
