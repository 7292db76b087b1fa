/*
 * Runnable that fills the place screen's form from a stored place. It sets the device-location
 * checkbox, selects the zone, and writes the name, coordinates and height. The form fields are
 * touched only once the name field exists. A missing place or height falls back to defaults, and
 * the unit spinner and height text follow the metric flag.
 */
package app.home;

import com.dalritix.skywheel.ui.activity.SetPlaceActivity;

import java.util.TimeZone;

import app.context.AngleConverter;
import distance.DistanceQuantity;
import place.GeoPlace;
import app.util.StringUtils;
import distance.DistanceUnit;

public final class SetPlaceUpdater implements Runnable {

    public final SetPlaceActivity activity;

    public final boolean enabled;

    public final boolean checked;

    public final GeoPlace place;

    public final boolean metric;

    public final TimeZone timeZone;

    public SetPlaceUpdater(SetPlaceActivity activity, boolean enabled, boolean checked, GeoPlace place, boolean metric, TimeZone timeZone) {
        this.activity = activity;
        this.enabled = enabled;
        this.checked = checked;
        this.place = place;
        this.metric = metric;
        this.timeZone = timeZone;
    }

    @Override
    public final void run() {
        activity.placeFragment.deviceLocationCheckBox.setEnabled(enabled);
        // The box is ticked only while it is enabled: checked true with enabled false leaves it
        // unticked.
        activity.placeFragment.deviceLocationCheckBox.setChecked(checked && enabled);
        activity.placeFragment.selectZone(timeZone);
        if (null != activity.placeFragment.nameEditText) {
            GeoPlace shownPlace = place;
            if (null == shownPlace) {
                // No stored place yet: fall back to fixed default coordinates
                shownPlace = activity.placeFragment.placeBuilder.create("", AngleConverter.fromDegrees(41.9028), AngleConverter.fromDegrees(12.4964));
            }

            activity.placeFragment.nameEditText.setText(!StringUtils.isEmpty(shownPlace.name) ? shownPlace.name : "");

            activity.placeFragment.showLongitude(shownPlace.longitude);
            activity.placeFragment.showLatitude(shownPlace.latitude);
            DistanceQuantity height = shownPlace.height;
            if (null == height) {
                // A place without a height shows 0 in either unit.
                height = activity.placeFragment.settings.distanceFactory.create(0.0, DistanceUnit.METRES);
            }

            double heightValue;
            // Spinner position 0 is metres and 1 is feet; heightUnitIndex mirrors the selection.
            if (metric) {
                activity.placeFragment.metresFeetSpinner.setSelection(0);
                activity.placeFragment.heightUnitIndex = 0;
                heightValue = height.convertTo(DistanceUnit.METRES);
            } else {
                activity.placeFragment.metresFeetSpinner.setSelection(1);
                activity.placeFragment.heightUnitIndex = 1;
                heightValue = height.convertTo(DistanceUnit.FEET);
            }

            // Converted height is rounded half up to a whole number, e.g. 3.5 feet shows as 4.
            activity.placeFragment.heightEditText.setText(activity.placeFragment.coordinateFormatter.format((int) Math.round(heightValue)));
        }
    }
}
