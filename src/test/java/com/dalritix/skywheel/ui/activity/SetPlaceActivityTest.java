/*
 * Robolectric tests that drive SetPlaceActivity's SetPlaceFragment and the map fragment reached
 * through its floating button. Each test saves through the menu and reads the result back via the
 * application's PreferencesSkyProvider. type fills the name and coordinate fields. idle runs
 * pending main-looper work between a spinner selection and any step that depends on its listener.
 * The tests cover a typed place with its zone, latitude validation and hemisphere signs, picking a
 * place by dragging the map, and the device-location option that depends on permissions.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.fragment.SetPlaceFragment;
import app.fragment.SetPlaceMapFragment;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import distance.DistanceUnit;
import place.GeoPlace;
import settings.PreferencesSkyProvider;

@RunWith(RobolectricTestRunner.class)
public class SetPlaceActivityTest {

    private static PreferencesSkyProvider settings() {
        // Reads through the same provider the activity saves to, so the assertions see its writes
        // without reloading.
        return SkyWheelApplication.getInstance().stateManager.settings;
    }

    private static void idle() {
        // Tests call this after setSelection when the next step needs the selection listener to
        // have run first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(SetPlaceFragment form, String name, String latitude, String longitude) {
        form.nameEditText.setText(name);
        form.latitudeEditText.setText(latitude);
        form.longitudeEditText.setText(longitude);
    }

    @Test
    public void aTypedPlaceIsSavedWithItsTimeZone() {
        SetPlaceActivity activity = Robolectric.buildActivity(SetPlaceActivity.class).setup().get();
        SetPlaceFragment form = activity.placeFragment;
        type(form, "Paris", "48.8566", "2.3522");
        form.heightEditText.setText("35");
        form.otherTimeZoneButton.performClick();
        // Choosing "Europe" fills the detail spinner from detailItemsByTop. The idle below lets
        // that happen before "Paris" is selected from it.
        form.topSpinner.setSelection(form.topItems.indexOf("Europe"));
        idle();
        form.detailSpinner.setSelection(((java.util.List<?>) form.detailItemsByTop.get("Europe")).indexOf("Paris"));

        shadowOf(activity).clickMenuItem(R.id.action_save);

        GeoPlace place = settings().getPlaceProvider().getPlace();
        assertEquals("Paris", place.name);
        assertEquals(48.8566, place.latitude.getDegrees(), 1e-9);
        assertEquals(2.3522, place.longitude.getDegrees(), 1e-9);
        // The height is stored as a distance, so it is converted back to metres for the
        // comparison.
        assertEquals(35.0, place.height.convertTo(DistanceUnit.METRES), 1e-6);
        // The zone ID joins the two spinner choices: "Europe" and "Paris" give "Europe/Paris".
        assertEquals("Europe/Paris", settings().getTimeProvider().zone.getID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidLatitudeSavesNothingAndSouthAndWestAreNegative() {
        SetPlaceActivity activity = Robolectric.buildActivity(SetPlaceActivity.class).setup().get();
        SetPlaceFragment form = activity.placeFragment;
        // 95 lies outside the -90 to 90 degree range, so the save is rejected.
        type(form, "Cape Town", "95", "18.4241");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(activity.getString(R.string.msg_invalid_latitude), ShadowToast.getTextOfLatestToast());
        // The latitude key is absent, which shows that nothing was written.
        assertFalse(settings().getPreferences().contains("pref_place_provider_latitude"));
        assertFalse(activity.isFinishing());

        form.heightEditText.setText("35");
        // Index 1 switches the height to feet: 35 m / 0.3048 is about 114.83 ft, shown as "115".
        form.metresFeetSpinner.setSelection(1);
        // Index 1 in both hemisphere spinners selects south and west, which makes the typed values
        // negative.
        form.northSouthSpinner.setSelection(1);
        form.eastWestSpinner.setSelection(1);
        idle();
        assertEquals("115", form.heightEditText.getText().toString());
        // The hemisphere choices stay set when the fields are retyped, so 33.9249 is saved as
        // -33.9249.
        type(form, "Somewhere", "33.9249", "18.4241");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        GeoPlace place = settings().getPlaceProvider().getPlace();
        assertEquals(-33.9249, place.latitude.getDegrees(), 1e-9);
        assertEquals(-18.4241, place.longitude.getDegrees(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDragOnTheMapPicksThePlaceForTheForm() {
        SetPlaceActivity activity = Robolectric.buildActivity(SetPlaceActivity.class).setup().get();
        // The floating button replaces the form with the map fragment tagged "SET_PLACE_MAP".
        activity.fab.performClick();
        idle();
        SetPlaceMapFragment map = (SetPlaceMapFragment) activity.getSupportFragmentManager().findFragmentByTag("SET_PLACE_MAP");
        // The map opens at latitude 41.9028, the same latitude the last test types for Rome.
        assertEquals(41.9028, map.position.latitude, 1e-9);
        TextView longitudeText = map.getView().findViewById(R.id.text_longitude_value);
        String before = longitudeText.getText().toString();

        // Touches are sent to the view of the SupportMapFragment child, where drags are handled.
        View mapView = ((SupportMapFragment) map.getChildFragmentManager().getFragments().get(0)).getView();
        long t = SystemClock.uptimeMillis();
        // A horizontal drag from x=100 to x=300, given as down, move and up, moves the picked
        // longitude past the starting 12.4964.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300f, 100f, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300f, 100f, 0));
        double picked = map.position.longitude;
        assertTrue(picked > 12.4964);
        assertNotEquals(before, longitudeText.getText().toString());

        // Saving on the map returns to the form tagged "SET_PLACE" instead of finishing the
        // activity.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        assertEquals(activity.placeFragment, activity.getSupportFragmentManager().findFragmentByTag("SET_PLACE"));
        // The picked longitude is copied into the form's longitude field, to within 1e-6.
        assertEquals(picked, Double.parseDouble(activity.placeFragment.longitudeEditText.getText().toString()), 1e-6);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDeviceLocationChoiceNeedsBothPermissionsAndReplacesTheTypedPlace() {
        SetPlaceActivity denied = Robolectric.buildActivity(SetPlaceActivity.class).setup().get();
        // Without location permissions the device-location checkbox is disabled.
        assertFalse(denied.placeFragment.deviceLocationCheckBox.isEnabled());
        type(denied.placeFragment, "Rome", "41.9028", "12.4964");
        shadowOf(denied).clickMenuItem(R.id.action_save);
        // A typed place is stored first, so its later removal shows that the device choice
        // replaced it.
        assertTrue(settings().getPreferences().contains("pref_place_provider_latitude"));

        // Both coarse and fine permissions are granted before a new activity is built, because the
        // first activity was set up without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SetPlaceActivity activity = Robolectric.buildActivity(SetPlaceActivity.class).setup().get();
        SetPlaceFragment form = activity.placeFragment;
        assertFalse(form.deviceLocationCheckBox.isChecked());
        form.deviceLocationCheckBox.performClick();
        // Checking device location disables the typed coordinate fields.
        assertFalse(form.latitudeEditText.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertFalse(settings().getPreferences().contains("pref_place_provider_latitude"));
        assertTrue(SkyWheelApplication.getInstance().stateManager.isReady());
        assertTrue(activity.isFinishing());
    }
}
