/*
 * Enables the year, era, month, day and time inputs of the date fragment only while the
 * other-date-time button is checked, and disables them for any other choice.
 */
package app.fragment;

import android.widget.RadioGroup;

import com.dalritix.skywheel.R;

public final class DateTimeModeListener implements RadioGroup.OnCheckedChangeListener {

    public final StartingInstantFragment fragment;

    public DateTimeModeListener(final StartingInstantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group,
            final int checkedId) {
        fragment.setInputsEnabled(checkedId == R.id.radio_button_other_date_time);
    }
}
