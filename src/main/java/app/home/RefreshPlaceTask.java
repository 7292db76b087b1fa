/*
 * Runnable that loads a stored place, unit preference, zone and date-format flag into the widget's
 * place form, then refreshes the instant the form shows. Coordinates and height are written only
 * once the form's name field exists, while zone selection and the instant refresh happen either
 * way. A missing place or height falls back to defaults, and height is shown in metres or feet to
 * match the unit spinner.
 */
package app.home;

import java.util.TimeZone;

import app.context.AngleConverter;
import app.fragment.ConfigureTimeAndPlaceFragment;
import app.julian.CalendarType;
import distance.DistanceQuantity;
import place.GeoPlace;
import app.util.StringUtils;
import time.DateMode;
import distance.DistanceUnit;

public final class RefreshPlaceTask implements Runnable {

    public final WidgetConfigureActivity activity;

    public final GeoPlace place;

    public final boolean metric;

    public final TimeZone timeZone;

    public final boolean useSystemTime;

    public RefreshPlaceTask(WidgetConfigureActivity activity, GeoPlace place, boolean metric, TimeZone timeZone, boolean useSystemTime) {
        this.activity = activity;
        this.place = place;
        this.metric = metric;
        this.timeZone = timeZone;
        this.useSystemTime = useSystemTime;
    }

    @Override
    public final void run() {
        WidgetConfigureActivity activity = this.activity;
        GeoPlace place = this.place;
        boolean metric = this.metric;
        TimeZone timeZone = this.timeZone;
        boolean useSystemTime = this.useSystemTime;
        ConfigureTimeAndPlaceFragment active = activity.placeFragment;
        DateMode dateMode = activity.dateMode;
        CalendarType calendarType = activity.calendar;
        Long historicTime = activity.historicTime;

        active.dayFirst = useSystemTime;
        active.selectZone(timeZone);
        // The name field is null until the form's views exist; in that case the place fields are
        // left alone.
        if (null != active.nameEdit) {
            GeoPlace localGeoPlace = place;
            if (localGeoPlace == null) {
                // No stored place yet: fall back to fixed default coordinates
                localGeoPlace = active.locationFactory.create("", AngleConverter.fromDegrees(41.9028), AngleConverter.fromDegrees(12.4964));
            }

            active.nameEdit.setText(!StringUtils.isEmpty(localGeoPlace.name) ? localGeoPlace.name : "");
            active.setLongitude(localGeoPlace.longitude);
            active.setLatitude(localGeoPlace.latitude);

            DistanceQuantity localDistance1 = localGeoPlace.height;
            if (localDistance1 == null) {
                // A place without a height is shown as 0 metres.
                localDistance1 = active.locationFactory.distances.create(0.0, DistanceUnit.METRES);
            }

            double d;
            // Spinner position 0 means metres and 1 means feet; heightUnitIndex is kept in step
            // with the spinner selection.
            if (metric) {
                active.heightUnitSpinner.setSelection(0);
                active.heightUnitIndex = 0;
                d = localDistance1.convertTo(DistanceUnit.METRES);
            } else {
                active.heightUnitSpinner.setSelection(1);
                active.heightUnitIndex = 1;
                d = localDistance1.convertTo(DistanceUnit.FEET);
            }

            // Height is rounded to a whole number before formatting, e.g. 12.6 metres shows as 13
            // and 12.4 as 12.
            active.heightEdit.setText(active.angleFormatter.format((int) Math.round(d)));
        }
        active.updateInstant(dateMode, calendarType, historicTime);
    }
}
