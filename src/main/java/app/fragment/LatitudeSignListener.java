/*
 * Keeps the latitude text in step with the north/south spinner. When the selected index differs
 * from latitudeSignIndex, it records the new index and negates a valid typed number.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

/**
 * {@link AdapterView.OnItemSelectedListener} for the north/south spinner of {@link ConfigureTimeAndPlaceFragment}
 */
public final class LatitudeSignListener implements AdapterView.OnItemSelectedListener {
    public final ConfigureTimeAndPlaceFragment fragment;

    public LatitudeSignListener(ConfigureTimeAndPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An unchanged index, including one already stored by setLatitude, leaves the text as it
        // is.
        if (position != fragment.latitudeSignIndex) {
            fragment.latitudeSignIndex = position;
            String latitudeString = fragment.latitudeEdit.getText().toString();
            if (StringUtils.isNotEmpty(latitudeString) && fragment.angleFormatter.isValidNumber(latitudeString)) {
                // flipping the hemisphere keeps the same parallel by negating the entered value
                double newValue = -fragment.angleFormatter.parseNumber(latitudeString);
                // A zero result is not written back. For example, 45 becomes -45, but 0 keeps its
                // original text.
                if (newValue != 0.0) {
                    fragment.latitudeEdit.setText(fragment.angleFormatter.formatDecimal(newValue));
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
