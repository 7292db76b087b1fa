/*
 * Reacts to the east/west spinner on the place form. When the selection changes, it records the
 * new index on the fragment and rewrites the typed longitude for the new hemisphere. Empty text or
 * text that does not parse is left unchanged.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.StringUtils;

public final class EastWestSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SetPlaceFragment fragment;
    public EastWestSpinnerListener(SetPlaceFragment p) {
        fragment = p;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Firing for the index already stored does nothing, so the text is converted only on a
        // real change.
        if(position != fragment.longitudeWest) {
            fragment.longitudeWest = position;
            String txt = fragment.longitudeEditText.getText().toString();
            if(StringUtils.isNotEmpty(txt)) {
                if (fragment.coordinateFormatter.isValid(txt)) {
                    double val = fragment.coordinateFormatter.parseDegrees(txt);
                    // Convert the entered longitude for the newly selected hemisphere
                    if (val < 0)
                        val = -val;
                    else if (val > 0)
                        val = 360.0 - val;
                    // With the conversion above, 10 is written back as 350, -10 as 10, and 0 stays
                    // 0.
                    fragment.longitudeEditText.setText(fragment.coordinateFormatter.formatDegrees(val));
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
