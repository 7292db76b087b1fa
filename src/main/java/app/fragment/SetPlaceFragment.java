/*
 * A form for entering a named place by latitude, longitude and height. Spinners choose the
 * hemisphere and the height unit, and a checkbox turns off manual entry. The show methods write
 * magnitudes only; the signs live in latitudeSouth and longitudeWest, which the show methods and
 * the spinner listeners keep in step with the spinners. validateInput checks the text, and
 * buildPlace turns it into a GeoPlace through the shared Services converters.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalritix.skywheel.R;

import measure.Angle;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.format.NumberFieldFormat;
import app.util.StringUtils;
import place.GeoPlace;
import place.GeoPlaceFactory;
import app.sky.text.SkyTextFormatter;
import distance.DistanceUnit;

public final class SetPlaceFragment extends AbstractTimeZoneFragment {

    public EditText nameEditText,
            latitudeEditText,
            longitudeEditText,
            heightEditText;

    public Spinner northSouthSpinner,
            eastWestSpinner,
            metresFeetSpinner;

    public CheckBox deviceLocationCheckBox;
    /**
     * 1 means south, matching the spinner position.
     */
    public int latitudeSouth = 0;
    /**
     * 1 means west, matching the spinner position.
     */
    public int longitudeWest = 0;
    public int heightUnitIndex = 0; // 1: Feet
    public final Services settings = AstroRegistry.instance.services;
    /**
     * The field initializers run at construction, so AstroRegistry.instance must already hold its
     * services when the fragment is created.
     */
    public final GeoPlaceFactory placeBuilder = new GeoPlaceFactory(settings.angleConverter, settings.distanceFactory, settings.placeModel, settings.getStateVector());
    public final NumberFieldFormat coordinateFormatter = new NumberFieldFormat();

    public SetPlaceFragment(SkyTextFormatter textFormatter) {
        super(R.layout.fragment_set_place, textFormatter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        nameEditText = (EditText) view.findViewById(R.id.edit_text_name);
        latitudeEditText = (EditText) view.findViewById(R.id.edit_text_latitude);
        longitudeEditText = (EditText) view.findViewById(R.id.edit_text_longitude);
        heightEditText = (EditText) view.findViewById(R.id.edit_text_height);
        northSouthSpinner = (Spinner) view.findViewById(R.id.spinner_north_south);
        eastWestSpinner = (Spinner) view.findViewById(R.id.spinner_east_west);
        metresFeetSpinner = (Spinner) view.findViewById(R.id.spinner_metres_feet);
        deviceLocationCheckBox = (CheckBox) view.findViewById(R.id.checkbox_device_location);

        Context context = getContextOrApplication();
        // Each spinner is filled from a string array. The array order must match the indices the
        // code tests, where 1 means south, west or feet.
        String[] spinnerStrings = context.getResources().getStringArray(R.array.north_south_selection);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item, spinnerStrings);
        arrayAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        northSouthSpinner.setAdapter(arrayAdapter);

        spinnerStrings = context.getResources().getStringArray(R.array.east_west_selection);
        arrayAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item, spinnerStrings);
        arrayAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        eastWestSpinner.setAdapter(arrayAdapter);

        spinnerStrings = context.getResources().getStringArray(R.array.metres_feet_selection);
        arrayAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item, spinnerStrings);
        arrayAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        metresFeetSpinner.setAdapter(arrayAdapter);

        if (northSouthSpinner != null) {
            northSouthSpinner.setOnItemSelectedListener(new NorthSouthSpinnerListener(this));
        }
        if (eastWestSpinner != null) {
            eastWestSpinner.setOnItemSelectedListener(new EastWestSpinnerListener(this));
        }
        if (metresFeetSpinner != null) {
            metresFeetSpinner.setOnItemSelectedListener(new MetresFeetSpinnerListener(this));
        }
        // The initial enabled state follows the checkbox before its listener is attached, so this
        // first sync happens without a callback.
        setInputsEnabled(!deviceLocationCheckBox.isChecked());
        deviceLocationCheckBox.setOnCheckedChangeListener(new ToggleListener(this, 0));
        return view;
    }

    /**
     * Assumes validateInput has passed: latitude and longitude are parsed without checks, while an
     * invalid height falls back to 0. Each magnitude is negated when its hemisphere index is 1, so
     * 12.5 with west selected becomes -12.5 degrees.
     */
    public final GeoPlace buildPlace() {
        String name = nameEditText.getText().toString();
        String str = longitudeEditText.getText().toString();
        double longitude = coordinateFormatter.parseDegrees(str);
        if (longitudeWest == 1)
            longitude = -longitude;
        Angle lngAngle = settings.angleConverter.fromDegrees(longitude);
        str = latitudeEditText.getText().toString();
        double latitude = coordinateFormatter.parseDegrees(str);
        if (latitudeSouth == 1)
            latitude = -latitude;
        Angle latAngle = settings.angleConverter.fromDegrees(latitude);
        str = heightEditText.getText().toString();
        double height = coordinateFormatter.isValid(str) ? coordinateFormatter.parseNumber(str) : 0.0;
        // The height is rounded to whole units before the distance is made, so 12.6 metres becomes
        // 13.
        return placeBuilder.create(name, latAngle, lngAngle, settings.distanceFactory.create((int) Math.round(height),
                heightUnitIndex == 1 ? DistanceUnit.FEET : DistanceUnit.METRES));
    }

    /**
     * With notify false nothing is shown, which lets callers validate silently.
     */
    public final void showFieldError(int resId, EditText fld, boolean notify) {
        if(notify) {
            Toast.makeText(getContextOrApplication(), resId, Toast.LENGTH_LONG).show();
            fld.requestFocus();
        }
    }

    /**
     * A null angle is shown as 0 north. A negative value is split into a magnitude and the south
     * index, so -33.9 shows 33.9 with spinner position 1.
     */
    public final void showLatitude(Angle angle) {
        double latitude = angle == null ? 0.0 : angle.getDegrees();
        int southIndex;
        if (latitude < 0.0) {
            latitude = Math.abs(latitude);
            southIndex = 1;
            northSouthSpinner.setSelection(1);
        } else {
            southIndex = 0;
            northSouthSpinner.setSelection(0);
        }
        latitudeSouth = southIndex;
        latitudeEditText.setText(coordinateFormatter.formatDegrees(latitude));
    }

    /**
     * Same split as showLatitude: -0.1 shows 0.1 with west selected, and a null angle shows 0
     * east.
     */
    public final void showLongitude(Angle arg) {
        double longitude = arg == null ? 0.0 : arg.getDegrees();

        int westIndex;
        if (longitude < 0.0) {
            westIndex = 1;
            eastWestSpinner.setSelection(1);
        } else {
            westIndex = 0;
            eastWestSpinner.setSelection(0);
        }
        longitudeWest = westIndex;
        longitudeEditText.setText(coordinateFormatter.formatDegrees(Math.abs(longitude)));
    }

    /**
     * Every input, including the name, is toggled together, while the checkbox itself stays
     * enabled.
     */
    public final void setInputsEnabled(boolean enabled) {
        nameEditText.setEnabled(enabled);
        latitudeEditText.setEnabled(enabled);
        longitudeEditText.setEnabled(enabled);
        heightEditText.setEnabled(enabled);
        northSouthSpinner.setEnabled(enabled);
        eastWestSpinner.setEnabled(enabled);
        metresFeetSpinner.setEnabled(enabled);
    }

    /**
     * Latitude is checked before longitude, and only the first failing field is reported. For
     * example, a latitude of 95 gives the latitude message even if the longitude is also bad.
     */
    public final boolean validateInput(boolean notify) {
        int msgResId = R.string.msg_invalid_latitude;
        EditText target = latitudeEditText;

        String textValue = latitudeEditText.getText().toString();
        // The limit is inclusive: a magnitude of 90 passes and 90.01 fails.
        if (!StringUtils.isEmpty(textValue) && coordinateFormatter.isValid(textValue) && !(Math.abs(coordinateFormatter.parseDegrees(textValue)) > 90.0)) {
            textValue = longitudeEditText.getText().toString();

            // The limit is exclusive here: 359.9 passes and 360 fails.
            if (StringUtils.isEmpty(textValue) || !coordinateFormatter.isValid(textValue) || Math.abs(coordinateFormatter.parseDegrees(textValue)) >= 360.0) {
                msgResId = R.string.msg_invalid_longitude;
                target = longitudeEditText;
            } else {
                return true;
            }
        }
        showFieldError(msgResId, target, notify);
        return false;
    }
}
