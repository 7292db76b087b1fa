/*
 * Converts the typed height when the metres/feet spinner changes. The previous unit comes from
 * heightUnitIndex before it is overwritten, the value is converted through a Distance from the
 * shared distance factory, and the result is written back as a whole number.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import distance.DistanceUnit;
import app.util.StringUtils;

/**
 * {@link AdapterView.OnItemSelectedListener} for the height unit spinner of {@link ConfigureTimeAndPlaceFragment}
 */
public final class LengthSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConfigureTimeAndPlaceFragment fragment;

    public LengthSpinnerSelectionListener(ConfigureTimeAndPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != fragment.heightUnitIndex) {
            // Captured before the update, since it is the only record of which unit the current
            // text is in.
            int previousPosition = fragment.heightUnitIndex;
            fragment.heightUnitIndex = position;
            String heightString = fragment.heightEdit.getText().toString();
            if (StringUtils.isNotEmpty(heightString) && fragment.angleFormatter.isValidNumber(heightString)) {
                double height = fragment.angleFormatter.parseNumber(heightString);
                DistanceUnit oldUnit = previousPosition == 1 ? DistanceUnit.FEET : DistanceUnit.METRES;
                DistanceUnit newUnit = fragment.heightUnitIndex == 1 ? DistanceUnit.FEET : DistanceUnit.METRES;
                height = fragment.calculatorFactory.distanceFactory.create(height, oldUnit).getValue(newUnit);
                // Rounded to the nearest integer, so a converted 328.08 is shown as 328.
                int newHeight = (int) Math.round(height);
                fragment.heightEdit.setText(fragment.angleFormatter.formatInteger(newHeight));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
