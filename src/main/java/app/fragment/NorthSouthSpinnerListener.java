/*
 * Keeps the sign of the latitude field in step with the north/south spinner of SetPlaceFragment.
 * When the selected position changes, it negates any nonzero latitude in the field that can be
 * parsed and writes it back.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

public final class NorthSouthSpinnerListener
        implements AdapterView.OnItemSelectedListener {

    public final SetPlaceFragment owner;

    public NorthSouthSpinnerListener(final SetPlaceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent,
            @SuppressWarnings("UnusedParameters")
            final View view, final int position, final long id) {
        // Reselecting the stored position does nothing, so the sign is not flipped twice. For
        // example, going from 0 to 1 turns "45.5" into the formatted -45.5.
        if (position != owner.latitudeSouth) {
            owner.latitudeSouth = position;
            final String sLatitude = owner.latitudeEditText.getText().toString();
            if (StringUtils.isNotEmpty(sLatitude)
                    && owner.coordinateFormatter.isDouble(sLatitude)) {
                final double value = owner.coordinateFormatter.parseDouble(sLatitude);
                // Zero has no sign to flip, so it is left as typed.
                if (value != 0d) {
                    owner.latitudeEditText.setText(owner.coordinateFormatter.formatDouble(-value));
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {/* nothing to do */}
}
