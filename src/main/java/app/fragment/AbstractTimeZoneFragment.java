/*
 * Builds a two-level time zone picker from the platform's zone IDs, alongside radio buttons for
 * the system zone, local mean time and another zone. onCreateView splits each sorted ID at its
 * first '/' into a group for the top spinner and a detail name for the second spinner, then
 * reorders the groups. Selecting a group fills the detail spinner, restoring a position saved by
 * onPause() or a name saved by selectZone(); both are one-shot values cleared when read.
 * getSelectedZone() turns the checked button or the two spinner choices back into a TimeZone.
 * zoneLock guards the item lists and the saved values shared by these callbacks.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import time.Formattable;
import time.SolarTimeZone;
import app.util.StringUtils;

import com.dalritix.skywheel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractTimeZoneFragment extends ApplicationContextFragment {
    public RadioButton systemTimeZoneButton = null;
    public RadioButton localMeanTimeButton = null;
    public RadioButton otherTimeZoneButton = null;
    public Spinner topSpinner = null;
    public Spinner detailSpinner = null;
    public ArrayList topItems = null;
    /**
     * Maps each group name to its list of detail names; a group whose IDs have no '/' part maps to
     * an empty list.
     */
    public HashMap detailItemsByTop = null;
    /**
     * Set by onPause() and consumed once by onResume().
     */
    public Integer savedTopPosition = null;
    public Integer savedDetailPosition = null;
    /**
     * Set by selectZone() and consumed by the next top-spinner selection.
     */
    public String savedDetailName = null;
    /**
     * Passed into each SolarTimeZone built for the local mean time choice.
     */
    public final Formattable zoneProvider;
    public final int layoutId;
    public final ReentrantLock zoneLock = new ReentrantLock();

    public AbstractTimeZoneFragment(int layoutId, Formattable zoneProvider) {
        this.layoutId = layoutId;
        this.zoneProvider = zoneProvider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId, container, false);
        systemTimeZoneButton = rootView.findViewById(R.id.radio_button_system_time_zone);
        systemTimeZoneButton.setText(TimeZone.getDefault().getID());
        localMeanTimeButton = rootView.findViewById(R.id.radio_button_local_mean_time);
        otherTimeZoneButton = rootView.findViewById(R.id.radio_button_other_time_zone);
        topSpinner = rootView.findViewById(R.id.spinner_timezone_top);
        detailSpinner = rootView.findViewById(R.id.spinner_timezone_detail);
        // The spinners start disabled, and selectZone() enables them only when it checks the
        // other-zone button.
        setPickerEnabled(false);
        otherTimeZoneButton.setOnCheckedChangeListener(new ToggleListener(this, 1));
        try {
            zoneLock.lock();
            ArrayList topItems = new ArrayList();
            HashMap detailItemsByTop = new HashMap();
            List<String> timeZones = Arrays.asList(TimeZone.getAvailableIDs());
            Collections.sort(timeZones);
            // Split each zone ID at the first '/' into a top-level group and a detail name
            for (String zone : timeZones) {
                int idx = zone.indexOf("/");
                String top = idx < 0 ? zone : zone.substring(0, idx);
                String bottom = idx < 0 ? null : zone.substring(idx + 1);
                List detailItems = (List) detailItemsByTop.get(top);
                if (detailItems == null) {
                    detailItems = new ArrayList();
                    detailItemsByTop.put(top, detailItems);
                    topItems.add(top);
                }
                if (StringUtils.isNotEmpty(bottom)) {
                    detailItems.add(bottom);
                }
            }
            // Each call moves its group to the head, so the last call wins: the system zone's
            // group ends first, followed by US, Europe, Australia, Canada, GB and UTC. For a
            // system zone of "Europe/London" the head is Europe, US, Australia, Canada, GB, UTC.
            // Groups that are absent are skipped.
            moveToFront("UTC", topItems);
            moveToFront("GB", topItems);
            moveToFront("Canada", topItems);
            moveToFront("Australia", topItems);
            moveToFront("Europe", topItems);
            moveToFront("US", topItems);
            String currentTimeZone = TimeZone.getDefault().getID();
            moveToFront(currentTimeZone.contains("/") ? currentTimeZone.substring(0, currentTimeZone.indexOf("/")) : currentTimeZone, topItems);
            // The finished collections are assigned only once the reordering is complete, so the
            // fields never hold a half-built list.
            this.topItems = topItems;
            this.detailItemsByTop = detailItemsByTop;
        } finally {
            zoneLock.unlock();
        }
        // From here on, topItems and detailItemsByTop refer to the fields assigned above.
        Context context = getContextOrApplication();
        String[] topStrings = new String[topItems.size()];
        topStrings = (String[]) topItems.toArray(topStrings);
        ArrayAdapter topAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item, topStrings);
        topAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
        topSpinner.setAdapter(topAdapter);
        topSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    zoneLock.lock();
                    // Both saved values are read and cleared on every group selection, even when
                    // neither can be used, so each one is applied to the next selection at most.
                    String savedDetail = AbstractTimeZoneFragment.this.takeSavedDetailName();
                    Integer savedDetailPosition = AbstractTimeZoneFragment.this.getSavedDetailPosition();
                    if ((position >= 0) && (position < topItems.size())) {
                        String top = (String) topItems.get(position);
                        List detailItems = (List) detailItemsByTop.get(top);
                        if (detailItems != null && !detailItems.isEmpty()) {
                            String[] detailStrings = new String[detailItems.size()];
                            detailStrings = (String[]) detailItems.toArray(detailStrings);
                            ArrayAdapter detailAdapter = new ArrayAdapter<>(context, R.layout.fragment_spinner_item, detailStrings);
                            detailAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
                            detailSpinner.setAdapter(detailAdapter);
                            detailSpinner.setVisibility(View.VISIBLE);
                            // A saved index from onPause() takes precedence over a saved name from
                            // selectZone(), and is used only if it fits the new detail list.
                            if ((savedDetailPosition != null) && (savedDetailPosition >= 0) && (savedDetailPosition < detailStrings.length)) {
                                detailSpinner.setSelection(savedDetailPosition);
                            } else if ((savedDetail != null) && (detailItems.contains(savedDetail))) {
                                int i = detailItems.indexOf(savedDetail);
                                detailSpinner.setSelection(i);
                            }
                        } else {
                            detailSpinner.setVisibility(View.GONE);
                        }
                    }
                } finally {
                    zoneLock.unlock();
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            zoneLock.lock();
            // The detail position is saved only while the detail spinner is shown; a null value
            // means the next selection falls back to any saved name.
            savedTopPosition = topSpinner.getSelectedItemPosition();
            savedDetailPosition = detailSpinner.getVisibility() == View.VISIBLE ? detailSpinner.getSelectedItemPosition() : null;
        } finally {
            zoneLock.unlock();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Integer savedTopPosition = null;
        try {
            zoneLock.lock();
            savedTopPosition = this.savedTopPosition;
            // Cleared after reading so a later onResume() without a fresh onPause() does not
            // reapply an old position.
            this.savedTopPosition = null;
        } finally {
            zoneLock.unlock();
        }
        if (savedTopPosition != null) {
            // Changing the top selection leads to onItemSelected, which then reads the
            // savedDetailPosition stored by onPause().
            topSpinner.setSelection(savedTopPosition);
        }
    }

    /**
     * The radio buttons are checked in order: system zone first, then local mean time. Any other
     * state reads both spinners, and a hidden detail spinner yields the group name alone as the
     * ID.
     */
    public final TimeZone getSelectedZone() {
        try {
            zoneLock.lock();
            if (systemTimeZoneButton.isChecked()) {
                return TimeZone.getDefault();
            }
            if (localMeanTimeButton.isChecked()) {
                return new SolarTimeZone(0, zoneProvider);
            }
            int topPosition = topSpinner.getSelectedItemPosition();
            String top = (topPosition >= 0) && (topPosition < topItems.size()) ? (String) topItems.get(topPosition) : null;
            String detail = getSelectedDetail();
            // Group "Europe" with detail "London" gives the ID "Europe/London".
            return TimeZone.getTimeZone(detail != null ? top + "/" + detail : top);
        } finally {
            zoneLock.unlock();
        }
    }

    public final void setPickerEnabled(boolean enabled) {
        try {
            zoneLock.lock();
            topSpinner.setEnabled(enabled);
            detailSpinner.setEnabled(enabled);
        } finally {
            zoneLock.unlock();
        }
    }

    /**
     * Checks the matching radio button and moves the pickers to the zone's group. The detail name
     * is stored so that the following onItemSelected can select it.
     */
    public final void selectZone(TimeZone timeZone) {
        String zoneName = timeZone.getID();
        String systemZoneName = TimeZone.getDefault().getID();
        if (systemZoneName.equals(zoneName)) {
            systemTimeZoneButton.setChecked(true);
        } else if (timeZone instanceof SolarTimeZone) {
            localMeanTimeButton.setChecked(true);
        } else {
            otherTimeZoneButton.setChecked(true);
            setPickerEnabled(true);
        }
        if (timeZone instanceof SolarTimeZone) {
            // Local mean time has no group of its own, so the pickers are positioned on the system
            // zone instead.
            zoneName = systemZoneName;
        }
        int idx = zoneName.indexOf("/");
        String zoneTop = idx < 0 ? zoneName : zoneName.substring(0, idx);
        String zoneBottom = idx < 0 ? null : zoneName.substring(idx + 1);
        int topItemPosition = topItems.indexOf(zoneTop);
        if (topItemPosition >= 0) {
            try {
                zoneLock.lock();
                try {
                    zoneLock.lock();
                    // A name set here must not lose to an older saved index, because
                    // onItemSelected prefers the index; clearing it lets the name apply.
                    savedDetailName = zoneBottom;
                    savedDetailPosition = null;
                } finally {
                    zoneLock.unlock();
                }
                // The false argument asks the spinner not to animate the change.
                topSpinner.setSelection(topItemPosition, false);
            } finally {
                zoneLock.unlock();
            }
        }
    }

    // Moves an existing item (not already first) to the head of the list
    public static void moveToFront(String item, ArrayList topItems) {
        // An item that is missing (-1) or already first (0) leaves the list unchanged.
        int position = topItems.indexOf(item);
        if (position > 0) {
            topItems.remove(position);
            topItems.add(0, item);
        }
    }

    private String takeSavedDetailName() {
        try {
            zoneLock.lock();
            String oldSavedDetailName = savedDetailName;
            savedDetailName = null;
            return oldSavedDetailName;
        } finally {
            zoneLock.unlock();
        }
    }

    private Integer getSavedDetailPosition() {
        try {
            zoneLock.lock();
            Integer oldSavedDetailPosition = savedDetailPosition;
            savedDetailPosition = null;
            return oldSavedDetailPosition;
        } finally {
            zoneLock.unlock();
        }
    }

    private String getSelectedDetail() {
        Object selectedItem = detailSpinner.getVisibility() == View.VISIBLE ? detailSpinner.getSelectedItem() : null;
        return selectedItem == null ? null : selectedItem.toString();
    }
}
