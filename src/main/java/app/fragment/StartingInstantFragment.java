/*
 * Lets the user choose between the system clock and a specific date and time, in the Julian or
 * Gregorian calendar, with a selected time zone. onCreateView binds the widgets, fills the month
 * spinner and wires the radio groups to DateTimeModeListener and CalendarSystemListener. showDate
 * fills the widgets from a moment, and saveDate validates the fields and hands the result to an
 * activity that implements DateModeListener. readDateMillis turns the fields into milliseconds
 * counted at UTC and is shared by saveDate and the calendar listener. Every method except the
 * constructor and parseIntField uses views or calendarConverter that onCreateView sets, so it must
 * run first.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalritix.skywheel.R;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import time.DateMode;
import datetime.DateModeListener;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.format.NumberFieldFormat;
import app.julian.CalendarType;
import app.julian.JulianDateFactory;
import app.julian.JulianDateTime;
import app.julian.TimeUnit;
import app.sky.text.SkyTextFormatter;

/**
 * Shows the date & time configuration.
 */
public final class StartingInstantFragment
        extends AbstractTimeZoneFragment {

    /**
     * Widget references stay null until onCreateView binds them from the layout.
     */
    public RadioButton gregorianButton = null;
    public RadioButton julianButton = null;
    public RadioButton systemDateTimeButton = null;
    public RadioButton otherDateTimeButton = null;
    public EditText yearField = null;
    public RadioButton adEraButton = null;
    public RadioButton bcEraButton = null;
    public Spinner monthSpinner = null;
    public EditText dayField = null;
    public EditText hourField = null;
    public TextView timeSeparator = null;
    public EditText minuteField = null;
    /**
     * Set in onCreateView from AstroRegistry and null until the view is built.
     */
    public Services calendarConverter = null;
    /**
     * Tests, parses and formats the integers in the year, day and hour fields.
     */
    public final NumberFieldFormat dateHelper = new NumberFieldFormat();

    /**
     * Sole constructor
     *
     * @param helper passed to the superclass
     */
    public StartingInstantFragment(final SkyTextFormatter helper) {
        // The layout id goes to the superclass, whose onCreateView supplies the view that the
        // lookups below search.
        super(R.layout.fragment_set_date_time, helper);
    }

    /**
     * Loads the layout and this UI component listener
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        gregorianButton = view.findViewById(R.id.radio_button_gregorian);
        julianButton = view.findViewById(R.id.radio_button_julian);
        systemDateTimeButton = view.findViewById(R.id.radio_button_system_date_time);
        otherDateTimeButton = view.findViewById(R.id.radio_button_other_date_time);
        yearField = view.findViewById(R.id.edit_text_year);
        adEraButton = view.findViewById(R.id.radio_button_era_ad);
        bcEraButton = view.findViewById(R.id.radio_button_era_bc);
        monthSpinner = view.findViewById(R.id.spinner_month);
        dayField = view.findViewById(R.id.edit_text_day);
        hourField = view.findViewById(R.id.edit_text_hour);
        timeSeparator = view.findViewById(R.id.text_view_time_separator);
        minuteField = view.findViewById(R.id.edit_text_minute);

        // The methods below dereference this, so they need onCreateView to have run first.
        calendarConverter = AstroRegistry.instance.services;

        // requireContext throws IllegalStateException if the fragment is not attached.
        final Context context = requireContext();
        // The array order must match month numbers: spinner position p stands for month p + 1
        // here, in saveDate and in showDateFields.
        final String[] mm =
                context.getResources().getStringArray(R.array.month_selection);
        final ArrayAdapter<String> mmAdaptor =
                new ArrayAdapter<>(context, R.layout.fragment_spinner_item, mm);

        mmAdaptor.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        monthSpinner.setAdapter(mmAdaptor);

        ((RadioGroup) view.findViewById(R.id.radio_group_date_time))
                .setOnCheckedChangeListener(new DateTimeModeListener(this));
        ((RadioGroup) view.findViewById(R.id.radio_group_calendar))
                .setOnCheckedChangeListener(new CalendarSystemListener(this));
        return view;
    }

    /**
     * Reads the date in the fields with the selected calendar type.
     *
     * @param calendarType to convert the date
     * @return the date in milliseconds since the epoch, or null if a field is invalid
     */
    public final Long readDateMillis(final CalendarType calendarType) {
        // In system-time mode the fields hold no chosen date, so there is nothing to read.
        if (!otherDateTimeButton.isChecked()) {
            return null;
        }

        final String yy = yearField.getText().toString().trim();
        // A year that dateHelper rejects, such as blank text, makes the whole date unreadable.
        if (!dateHelper.isInteger(yy)) {
            return null;
        }
        int nYear = dateHelper.parseInteger(yy);
        // Converts to astronomical numbering, where 1 BC becomes 0 and 44 BC becomes -43;
        // showDateFields reverses this.
        if (bcEraButton.isChecked()) {
            // Skip year 0
            nYear = 1 - nYear;
        }

        final String dd = dayField.getText().toString().trim();
        if (!dateHelper.isInteger(dd)) {
            return null;
        }
        // Day, hour and minute are not range-checked here; saveDate checks them before it calls
        // this method.
        final int nDay = dateHelper.parseInteger(dd);

        final String hh = hourField.getText().toString().trim();
        if (!dateHelper.isInteger(hh)) {
            return null;
        }
        final int hour = dateHelper.parseInteger(hh);

        final String mm = minuteField.getText().toString().trim();
        if (!dateHelper.isInteger(mm)) {
            return null;
        }
        final int minute = dateHelper.parseInteger(mm);

        // Position 0 is January, so month 1.
        final int nMonth = monthSpinner.getSelectedItemPosition() + 1;

        Date date = null;
        try {
            // Builds midnight UTC of the date in the given calendar, with time of day zero; an
            // IllegalArgumentException from the factory turns into null.
            date = calendarConverter.getTimeFactory(calendarType)
                    .fromCalendarFields(nYear, nMonth, nDay,
                            calendarConverter.durations.toInterval(0.0, TimeUnit.HOURS),
                            TimeZone.getTimeZone("UTC")).toDate();
        } catch (final IllegalArgumentException ignore) {
            return null;
        }

        final long dayMillis = date.getTime();
        // Time of day is added as plain milliseconds, for example 14:30 adds 14*3600000 + 30*60000
        // = 52,200,000. The L suffix makes the products long.
        return dayMillis + (hour * 3600000L) + (minute * 60000L);
    }

    /**
     * Shows this fragment immutable data.
     *
     * @param moment to show on the fields
     * @param mode   of the date and time selection
     */
    public final void showDate(JulianDateTime moment, final DateMode mode) {
        // The zone picker follows the moment's own zone, while the fields below always show UTC.
        selectZone(moment.getTimeZone());
        // Any era other than JULIAN checks the Gregorian button.
        final boolean isJulian = "JULIAN".equals(moment.getEra().name());
        julianButton.setChecked(isJulian);
        gregorianButton.setChecked(!isJulian);

        // Only HISTORIC counts as a chosen date; any other mode selects the system clock and
        // disables the inputs.
        final boolean other = (mode == DateMode.HISTORIC);
        systemDateTimeButton.setChecked(!other);
        otherDateTimeButton.setChecked(other);
        setInputsEnabled(other);

        // Initialize and show the date fields
        if (!"UTC".equals(moment.getTimeZone().getID())) {
            // The fields are read back as UTC by readDateMillis, so a moment in another zone is
            // first rebuilt from its time-scale value at UTC, in the same era.
            moment = calendarConverter.getTimeFactory(moment.getEra())
                    .fromInstant(moment.getTimeScaleValue(), TimeZone.getTimeZone("UTC"));
        }
        showDateFields(moment);
        // Splits the seconds of the day into hour and minute, then rounds to the nearest minute.
        final double seconds = moment.getTimeOfDay().getValue(TimeUnit.SECONDS);
        final int hour = (int) Math.floor(seconds / 3600d);
        final double dHour = hour;
        final int minute = (int) Math.floor((seconds - (3600d * dHour)) / 60d);
        final double dMinute = minute;
        final double nSeconds = seconds - (3600d * dHour) - (60d * dMinute);
        int hr = hour;
        int mn = minute;
        // Rounds up from 30 seconds, so 52,230 s (14:30:30) shows 14:31, and 13:59:40 carries over
        // to 14:00. From 23:59 on nothing is rounded, so the time never rolls into the next day.
        if ((nSeconds >= 30.0) && ((hour < 23) || (minute < 59))) {
            mn += 1;
            if (mn == 60) {
                mn = 0;
                hr = hour + 1;
            }
        }
        // The hour goes through dateHelper, and the minute is always two digits, so 5 shows as 05.
        hourField.setText(dateHelper.formatInteger(hr));
        minuteField
                .setText(String.format(Locale.getDefault(), "%02d", mn));
    }

    /**
     * Reads the data on the fields and passes it to the {@link DateModeListener} activity
     * if valid
     */
    public final void saveDate() {
        // Stays true in system-time mode, where the fields are not checked at all.
        boolean passed = true;

        if (otherDateTimeButton.isChecked()) {
            EditText focusOn = null;
            final Context context = requireContext();
            final Integer year = parseIntField(yearField.getText().toString());
            // The year must be at least 1; the era buttons supply the sign, and 0 is rejected.
            if ((year == null) || (year < 1)) {
                passed = false;
                Toast.makeText(context, R.string.msg_invalid_year, Toast.LENGTH_LONG).show();
                focusOn = yearField;
            } else {
                int nYear = year;
                if (bcEraButton.isChecked()) {
                    // Skip year 0
                    nYear = 1 - nYear;
                }
                final Integer day = parseIntField(dayField.getText().toString());
                // A day from 1 to 31 passes this first test, and the calendar factory then gets
                // the final say on that month.
                if ((day == null) || (day < 1) || (day > 31)) {
                    passed = false;
                    Toast.makeText(context, R.string.msg_invalid_day, Toast.LENGTH_LONG).show();
                    focusOn = dayField;
                } else {
                    int nDay = day;
                    final int nMonth = monthSpinner.getSelectedItemPosition() + 1;
                    final CalendarType calendarType =
                            julianButton.isChecked() ? CalendarType.JULIAN : CalendarType.GREGORIAN;
                    JulianDateFactory factory =
                            calendarConverter.getTimeFactory(calendarType);
                    try {
                        // The date is built only to test it; an IllegalArgumentException is
                        // reported as an invalid day.
                        factory.fromCalendarFields(nYear, nMonth, nDay,
                                calendarConverter.durations.toInterval(
                                        0.0, TimeUnit.HOURS),
                                TimeZone.getTimeZone("UTC"));
                    } catch (final IllegalArgumentException ignore) {
                        passed = false;
                        Toast.makeText(context, R.string.msg_invalid_day,
                                Toast.LENGTH_LONG).show();
                        focusOn = dayField;
                    }
                    // Hour and minute are checked only once the date passes, so each save shows at
                    // most one message.
                    if (passed) {
                        final Integer hour = parseIntField(hourField.getText().toString());
                        if ((hour == null) || (hour < 0) || (hour > 23)) {
                            passed = false;
                            Toast.makeText(context, R.string.msg_invalid_time,
                                    Toast.LENGTH_LONG).show();
                            focusOn = hourField;
                        } else {
                            final Integer minute =
                                    parseIntField(minuteField.getText().toString());
                            if ((minute == null) || (minute < 0) || (minute > 59)) {
                                passed = false;
                                Toast.makeText(context, R.string.msg_invalid_time,
                                        Toast.LENGTH_LONG).show();
                                focusOn = minuteField;
                            }
                        }
                    }
                }
            }
            // Focus moves to the field that failed.
            if (!passed && (focusOn != null)) {
                focusOn.requestFocus();
            }
        }

        if (!passed) {
            return;
        }

        final FragmentActivity activity = getActivity();
        final DateModeListener listener = (activity instanceof DateModeListener)
                ? (DateModeListener) activity : null;
        // Without a DateModeListener activity, even a valid entry is not delivered anywhere.
        if (listener == null) {
            return;
        }

        final CalendarType calendar =
                julianButton.isChecked() ? CalendarType.JULIAN : CalendarType.GREGORIAN;
        final TimeZone zone = getSelectedZone();
        if (systemDateTimeButton.isChecked()) {
            listener.onSystemTimeSet(calendar, zone);
        } else {
            // The fields are parsed again as a UTC moment, and the selected zone goes to the
            // listener separately; null means no callback.
            final Long moment = readDateMillis(calendar);
            if (moment != null) {
                listener.onHistoricTimeSet(moment, calendar, zone);
            }
        }
    }

    /**
     * Called by DateTimeModeListener and showDate. The calendar buttons are not in this list, so
     * they stay enabled in both modes.
     */
    public final void setInputsEnabled(final boolean isEnabled) {
        yearField.setEnabled(isEnabled);
        adEraButton.setEnabled(isEnabled);
        bcEraButton.setEnabled(isEnabled);
        monthSpinner.setEnabled(isEnabled);
        dayField.setEnabled(isEnabled);
        hourField.setEnabled(isEnabled);
        timeSeparator.setEnabled(isEnabled);
        minuteField.setEnabled(isEnabled);
    }

    /**
     * Parses an integer from a field, with null safety
     *
     * @param text from the field
     * @return the parsed integer
     */
    public final Integer parseIntField(final String text) {
        // Returns null for null text or text that dateHelper rejects after trimming, so callers
        // treat both as invalid input.
        if (text == null) {
            return null;
        } else {
            final String ss = text.trim();
            if (!dateHelper.isInteger(ss)) {
                return null;
            } else {
                return dateHelper.parseInteger(ss);
            }
        }
    }

    /**
     * Shows the year, era, month and day of the given moment in the fields
     *
     * @param cal the moment to show
     */
    public final void showDateFields(final JulianDateTime cal) {
        // Turns an astronomical year into an era display: 5 shows 5 AD, 0 shows 1 BC and -43 shows
        // 44 BC.
        int nYear = cal.getYear();
        adEraButton.setChecked(nYear > 0);
        bcEraButton.setChecked(nYear <= 0);
        if (nYear <= 0) {
            nYear = Math.abs(nYear);
            nYear += 1;
        }
        yearField.setText(dateHelper.formatInteger(nYear));
        // Month m goes to spinner position m - 1; false asks for no selection animation.
        monthSpinner.setSelection(cal.getMonth() - 1, false);
        dayField.setText(dateHelper.formatInteger(cal.getDay()));
    }
}
