/*
 * Form for entering a named place by latitude, longitude and height, plus a read-only line showing
 * the chosen starting instant. onCreateView binds the fields and three spinners, whose listeners
 * keep latitudeSignIndex, longitudeSignIndex and heightUnitIndex in step and rewrite the typed
 * text when a selection changes. validate checks the three number fields, and buildLocation turns
 * their text and the indexes into a GeoPlace. setLatitude and setLongitude fill the form back from
 * angles, and updateInstant and displayInstant format the instant through the host
 * SkyTextFormatter.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import presentation.DateTimeFormat;
import app.event.model.AstroRegistry;
import app.event.model.Distance;
import app.event.model.Services;
import app.event.model.ZonedInstant;
import app.format.NumberFieldFormat;
import app.home.FormAndDialogClickListener;
import app.julian.CalendarType;
import app.julian.JulianDateFactory;
import measure.Angle;
import place.GeoPlace;
import place.GeoPlaceFactory;
import app.sky.text.SkyTextFormatter;
import time.DateMode;
import distance.DistanceUnit;
import app.util.StringUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ConfigureTimeAndPlaceFragment extends AbstractTimeZoneFragment {

    /**
     * Declared as DateTimeFormat but set from a SkyTextFormatter, which the display methods cast
     * it back to.
     */
    public final DateTimeFormat host;

    /**
     * Field initializers such as calculatorFactory run before this body even though they appear
     * later in the source, so calculatorFactory is already set when the place factory is built
     * from its converters and models.
     */
    public ConfigureTimeAndPlaceFragment(SkyTextFormatter host) {
        super(R.layout.fragment_widget_configure_time_and_place, host);
        this.host = host;
        locationFactory = new GeoPlaceFactory(calculatorFactory.angleConverter, calculatorFactory.distanceFactory,
                calculatorFactory.placeModel, calculatorFactory.getStateVector());
    }

    /**
     * Shared services from the AstroRegistry instance, supplying the angle converter, the distance
     * factory and the per-calendar time factories used here and by the spinner listeners.
     */
    public final Services calculatorFactory = AstroRegistry.instance.services;

    public final GeoPlaceFactory locationFactory;
    /**
     * Parses and formats all three number fields, the height included.
     */
    public final NumberFieldFormat angleFormatter = new NumberFieldFormat();

    public TextView startingInstantView;

    public boolean dayFirst;

    public EditText nameEdit, latitudeEdit, longitudeEdit, heightEdit;
    public Spinner northSouthSpinner, eastWestSpinner, heightUnitSpinner;

    /**
     * Index 1 in either sign spinner makes buildLocation negate the typed value, and index 0 keeps
     * it. heightUnitIndex 1 means feet; any other value means metres.
     */
    public int latitudeSignIndex = 0;
    public int longitudeSignIndex = 0;
    public int heightUnitIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        nameEdit = root.findViewById(R.id.edit_text_name);
        latitudeEdit = root.findViewById(R.id.edit_text_latitude);
        longitudeEdit = root.findViewById(R.id.edit_text_longitude);
        heightEdit = root.findViewById(R.id.edit_text_height);
        northSouthSpinner = root.findViewById(R.id.spinner_north_south);
        eastWestSpinner = root.findViewById(R.id.spinner_east_west);
        heightUnitSpinner = root.findViewById(R.id.spinner_metres_feet);
        startingInstantView = root.findViewById(R.id.time_starting_instant);
        // Uses the attached context when there is one, else the application context, to load the
        // spinner string arrays.
        Context context = getContextOrApplication();

        String[] northSouthSelection = context.getResources().getStringArray(R.array.north_south_selection);
        ArrayAdapter<String> northSouthAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item,
                northSouthSelection);
        northSouthAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        northSouthSpinner.setAdapter(northSouthAdapter);

        String[] eastWestSelection = context.getResources().getStringArray(R.array.east_west_selection);
        ArrayAdapter<String> eastWestAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item,
                eastWestSelection);
        eastWestAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        eastWestSpinner.setAdapter(eastWestAdapter);

        String[] heightUnitSelection = context.getResources().getStringArray(R.array.metres_feet_selection);
        ArrayAdapter<String> heightUnitAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item,
                heightUnitSelection);
        heightUnitAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        heightUnitSpinner.setAdapter(heightUnitAdapter);

        if (northSouthSpinner != null) {
            northSouthSpinner.setOnItemSelectedListener(new LatitudeSignListener(this));
        }
        if (eastWestSpinner != null) {
            eastWestSpinner.setOnItemSelectedListener(new LongitudeSignListener(this));
        }
        if (heightUnitSpinner != null) {
            heightUnitSpinner.setOnItemSelectedListener(new LengthSpinnerSelectionListener(this));
        }

        Button setTimeButton = root.findViewById(R.id.button_set_time);
        setTimeButton.setOnClickListener(new FormAndDialogClickListener(2, this));
        return root;
    }

    /**
     * Reads the current text without checking it; the range rules live in validate. Height is
     * rounded to whole units before the Distance is made, so 12.6 becomes 13 in the selected unit,
     * while latitude and longitude keep their fractions.
     */
    public final GeoPlace buildLocation() {
        String name = nameEdit.getText().toString();
        String longitudeString = longitudeEdit.getText().toString();
        double longitude = angleFormatter.parseNumber(longitudeString);
        if (longitudeSignIndex == 1) longitude = -longitude;
        Angle longitudeAngle = calculatorFactory.angleConverter.fromDegrees(longitude);
        String latitudeString = latitudeEdit.getText().toString();
        double latitude = angleFormatter.parseNumber(latitudeString);
        if (latitudeSignIndex == 1) latitude = -latitude;
        Angle latitudeAngle = calculatorFactory.angleConverter.fromDegrees(latitude);
        String heightString = heightEdit.getText().toString();
        double height = angleFormatter.parseNumber(heightString);
        int heightInt = (int) Math.round(height);
        Distance distance = calculatorFactory.distanceFactory.create(heightInt,
                heightUnitIndex == 1 ? DistanceUnit.FEET : DistanceUnit.METRES);
        return locationFactory.create(name, latitudeAngle, longitudeAngle, distance);
    }

    /**
     * Converts the epoch milliseconds with the calendar's JulianDateFactory in UTC. It then builds
     * the date, two spaces, the time and the zone, with the calendar name on a second line.
     */
    public final void displayInstant(CalendarType calendarType, long time) {
        JulianDateFactory df = calculatorFactory.getTimeFactory(calendarType);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        ZonedInstant zonedInstant = df.fromDate(new Date(time), timeZone);
        SkyTextFormatter formatter = (SkyTextFormatter) host;
        String day = String.format(Locale.getDefault(), "%d", zonedInstant.getDay());
        String month = formatter.getMonthName(zonedInstant.getMonth(), true);
        String year = formatter.formatYear(zonedInstant.getYear());
        String date = (dayFirst ? month : day) + " " + (dayFirst ? day : month) + ", " + year;
        String time2 = formatter.formatTime(zonedInstant.getTimeOfDay(), true);
        String timeZoneString = zonedInstant.timeZone.getID();
        // An LMT zone ID is replaced by the zone's short display name in the default locale.
        if (timeZoneString.equals("LMT")) {
            timeZoneString = zonedInstant.timeZone.getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
        }
        String dateTime = date + "  " + time2 + " " + timeZoneString;
        dateTime += "\n" + ((SkyTextFormatter) host).getCalendarName(calendarType);
        startingInstantView.setText(dateTime);
    }

    /**
     * Only HISTORIC mode shows a concrete instant, using the current time when time is null. Any
     * other mode shows the system date-time label with the calendar name beneath.
     */
    public final void updateInstant(DateMode dateMode, CalendarType calendarType, Long time) {
        if (dateMode == DateMode.HISTORIC) {
            displayInstant(calendarType, time != null ? time : System.currentTimeMillis());
        } else {
            String text = ((SkyTextFormatter) host).context.getString(R.string.label_system_date_time)
                    + "\n" + ((SkyTextFormatter) host).getCalendarName(calendarType);
            startingInstantView.setText(text);
        }
    }

    /**
     * With showValidationMessage false nothing is shown, so validate can run as a silent check.
     * The toast uses the application context, so it works without the fragment being attached.
     */
    public final void showValidationError(int errorMessage, EditText field, boolean showValidationMessage) {
        if (showValidationMessage) {
            Toast.makeText(SkyWheelApplication.getAppContext(), errorMessage, Toast.LENGTH_LONG).show();
            field.requestFocus();
        }
    }

    /**
     * A null angle is shown as 0 with index 0. The sign index is stored along with the spinner
     * selection, so when the spinner reports it, LatitudeSignListener finds the index unchanged
     * and leaves the text alone. For example, -33.5 degrees selects index 1 and writes 33.5.
     */
    public final void setLatitude(Angle angle) {
        double latitude = angle == null ? 0.0 : angle.getDegrees();
        int indexLatitude;
        if (latitude < 0.0) {
            indexLatitude = 1;
            latitude = Math.abs(latitude);
        } else {
            indexLatitude = 0;
        }
        northSouthSpinner.setSelection(indexLatitude);
        latitudeSignIndex = indexLatitude;
        latitudeEdit.setText(angleFormatter.formatDecimal(latitude));
    }

    /**
     * Same scheme as setLatitude: -120 degrees selects index 1 and writes 120, and the stored
     * index keeps LongitudeSignListener from rewriting the field.
     */
    public final void setLongitude(Angle angle) {
        double longitude = angle == null ? 0.0 : angle.getDegrees();
        int indexLongitude = longitude < 0.0 ? 1 : 0;
        eastWestSpinner.setSelection(indexLongitude);
        longitudeSignIndex = indexLongitude;
        longitudeEdit.setText(angleFormatter.formatDecimal(Math.abs(longitude)));
    }

    /**
     * Checks latitude, then longitude, then height, and stops at the first failure. Latitude
     * magnitudes up to 90 inclusive pass. Longitude magnitudes must stay below 360, so 359.9
     * passes and 360 fails. Height may be any value from 0 up.
     */
    public final boolean validate(boolean showValidationMessage) {
        String latitudeString = latitudeEdit.getText().toString();
        if (StringUtils.isEmpty(latitudeString) || !angleFormatter.isValidNumber(latitudeString) ||
                Math.abs(angleFormatter.parseNumber(latitudeString)) > 90.0) {
            showValidationError(R.string.msg_invalid_latitude, latitudeEdit, showValidationMessage);
            return false;
        }
        String longitudeString = longitudeEdit.getText().toString();
        if (StringUtils.isEmpty(longitudeString) || !angleFormatter.isValidNumber(longitudeString) ||
                Math.abs(angleFormatter.parseNumber(longitudeString)) >= 360.0) {
            showValidationError(R.string.msg_invalid_longitude, longitudeEdit, showValidationMessage);
            return false;
        }
        String heightString = heightEdit.getText().toString();
        if (StringUtils.isEmpty(heightString) || !angleFormatter.isValidNumber(heightString) ||
                angleFormatter.parseNumber(heightString) < 0.0) {
            showValidationError(R.string.msg_invalid_height, heightEdit, showValidationMessage);
            return false;
        }
        return true;
    }
}
