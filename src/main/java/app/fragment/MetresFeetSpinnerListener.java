/*
 * Converts the typed height when the metres/feet spinner changes and records the new unit index on
 * the fragment. Index 1 means feet and any other index means metres.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

import distance.DistanceUnit;

public final class MetresFeetSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SetPlaceFragment fragment;
    public MetresFeetSpinnerListener(SetPlaceFragment p) {
        fragment = p;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DistanceUnit feet = DistanceUnit.FEET, metres = DistanceUnit.METRES;
        // The old index is read before it is overwritten because it names the unit the current
        // text is in.
        int oldHeightIndex = fragment.heightUnitIndex;
        if(position != oldHeightIndex) {
            fragment.heightUnitIndex = position;
            String txt = fragment.heightEditText.getText().toString();
            if (StringUtils.isNotEmpty(txt)) {
                if(fragment.coordinateFormatter.isValid(txt)) {
                    double val = fragment.coordinateFormatter.parseDegrees(txt);
                    // The value is built in the old unit, converted to the new one and rounded to
                    // a whole number, so a result such as 30.48 is written back as 30.
                    long units = Math.round(fragment.settings.distanceFactory.create(val, oldHeightIndex == 1 ? feet : metres)
                            .convertTo(fragment.heightUnitIndex == 1 ? feet : metres));
                    fragment.heightEditText.setText(fragment.coordinateFormatter.formatInt((int)units));
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
