/*
 * Rewrites the longitude text when the east/west spinner index changes, after recording the new
 * index in the fragment. Text that is empty or not a valid number is left unchanged.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

public final class LongitudeSignListener implements AdapterView.OnItemSelectedListener {
    public final ConfigureTimeAndPlaceFragment fragment;

    public LongitudeSignListener(ConfigureTimeAndPlaceFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView adapterView, View view, int selectedIndex, long id) {
        if (selectedIndex != fragment.longitudeSignIndex) {
            fragment.longitudeSignIndex = selectedIndex;
            String longitudeString = fragment.longitudeEdit.getText().toString();
            if (StringUtils.isNotEmpty(longitudeString) && fragment.angleFormatter.isValidNumber(longitudeString)) {
                double value = fragment.angleFormatter.parseNumber(longitudeString);
                // re-express the same meridian relative to the newly selected direction
                value = value < 0.0D ? -value : (value > 0.0D ? 360.0D - value : value);
                // A negative value becomes its magnitude, a positive value v becomes 360 - v, and
                // zero stays 0. For example, 30 becomes 330 and -30 becomes 30.
                fragment.longitudeEdit.setText(fragment.angleFormatter.formatDecimal(value));
            }
        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }
}
