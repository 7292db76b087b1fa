/*
 * Drives the home screen under Robolectric. Most tests first call storePlaceAndTime, which writes
 * Greenwich and a fixed noon instant and reruns the application's start so its state is rebuilt.
 * They then call start, which builds the activity and runs pending main-looper work. The wheel
 * tests lay the view out and draw it with drawWheel before reading its layout, and touch sends
 * gesture events that share one down time. Other tests cover the settings, the device location
 * path, the path without permission, back handling, the menus and the widget broadcasts on
 * leaving.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowGeocoder;

import app.julian.CalendarType;
import app.model.ItemSet;
import astronomy.Display;
import bodies.SolarSystemBody;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;
import com.dalritix.skywheel.ui.view.NorroMexView;
import norromex.PlacedBody;
import norromex.SkyLayout;
import settings.PreferencesSkyProvider;

/**
 * Native graphics make drawing into a bitmap give real pixels, which the colour check on the Sun
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /** 2021 June 21, 12:02 UT: the Sun stands due south of Greenwich, 62 degrees up. */
    static final long NOON = 1624276920000L;

    /** Stores a place set by hand and a fixed instant, then lets the application read them again. */
    static void storePlaceAndTime() {
        SkyWheelApplication app = SkyWheelApplication.getInstance();
        PreferencesSkyProvider settings = app.stateManager.settings;
        settings.saveProviderPlace(settings.resolvePlace("Greenwich", 51.4769, 0.0, 46));
        settings.saveTimeProvider(NOON, System.currentTimeMillis(), CalendarType.GREGORIAN, TimeZone.getTimeZone("UTC"));
        // This must come after both saves, because the state rebuilt here is what the activities
        // started afterwards show.
        app.onCreate();
    }

    static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the views hold the rendered sky when the
        // test reads them.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the wheel out square and draws it the way the screen does, into a bitmap. */
    static Bitmap drawWheel(HomeActivity activity, int size) {
        NorroMexView view = activity.mapFragment.norroMexView;
        // Until it is measured and laid out, the view has no size and no layout data. The tests
        // call this before reading mapLayoutData.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y, long downTime) {
        // The down time stays the same for every event of one gesture, so down, move and up are
        // taken as one touch. The event is recycled after dispatch, and the looper is run so
        // posted reactions take place.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWheelIsDrawnForTheStoredPlaceAndTime() {
        storePlaceAndTime();
        HomeActivity activity = start();

        assertEquals(Display.Mode.MAP, activity.presenter.getMode());
        assertEquals("Greenwich", activity.headerPlace.getText().toString());
        assertTrue(activity.headerDate.getText().toString(), activity.headerDate.getText().toString().contains("Jun 21"));
        // The clock is 12-hour by default, so 12:02 in the UTC zone stored with the time shows as
        // 12:02 PM.
        assertEquals("12:02 PM", activity.headerTime.getText().toString());
        ItemSet wheel = (ItemSet) activity.mapFragment.skyData;
        assertTrue(wheel.active);
        // East on the right: facing north, south is behind and east a quarter turn on.
        assertEquals("South", activity.mapFragment.leftText.getText().toString());
        assertEquals("East", activity.mapFragment.rightText.getText().toString());

        Bitmap bitmap = drawWheel(activity, 800);
        SkyLayout layout = (SkyLayout) activity.mapFragment.norroMexView.mapLayoutData;
        // Each shown body gets exactly one placed body on the wheel.
        assertEquals(wheel.entries.size(), layout.planets.size());
        // The Sun is due south, so it sits on the vertical centre line, above the horizon.
        PlacedBody sun = layout.findPlanet(SolarSystemBody.SUN);
        // On the 800 px square the centre line is x = 400, and a Sun due south sits on it within 2
        // px.
        assertEquals(400.0, sun.getCenterX(), 2.0);
        // Screen y grows downward, so a y below 400 is above the centre and above the horizon.
        assertTrue(sun.getCenterY() < 400.0f);
        // The pixel at the Sun's centre must be drawn in the sun colour.
        assertEquals(activity.getColor(R.color.sun), bitmap.getPixel((int) sun.getCenterX(), (int) sun.getCenterY()));
    }

    @Test
    public void theSettingsChangeWhatTheHomeScreenShows() {
        storePlaceAndTime();
        // commit writes at once, before the activity starts, so the activity reads these values.
        // The assertions below show their effect.
        SkyWheelApplication.getInstance().stateManager.settings.getPreferences().edit()
                .putBoolean("pref_twenty_four_hour_clock", true).putString("pref_date_format", "D")
                .putString("pref_measure_units", "I").putBoolean("pref_east_on_right", false)
                .putBoolean("pref_show_mars", false).commit();
        HomeActivity activity = start();

        assertEquals("12:02", activity.headerTime.getText().toString());
        assertTrue(activity.headerDate.getText().toString(), activity.headerDate.getText().toString().contains("21 Jun"));
        // East on the left: facing south, north is behind and west a quarter turn on.
        assertEquals("North", activity.mapFragment.leftText.getText().toString());
        assertEquals("West", activity.mapFragment.rightText.getText().toString());
        // With Mars hidden, the wheel has no MARS entry.
        assertNull(((ItemSet) activity.mapFragment.skyData).entriesById.get("MARS"));
        activity.fab.performClick();
        idle();
        RecyclerView grid = activity.detailsFragment.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 20000);
        View place = grid.getLayoutManager().findViewByPosition(grid.getAdapter().getItemCount() - 1);
        // The height of 46 m shows as 46 / 0.3048 = 150.9 ft, rounded to 151 ft, in the fourth row
        // of the place card.
        assertEquals("151 ft", text(((TableLayout) place.findViewById(R.id.card_details_table)).getChildAt(3), R.id.text_detail_value));
    }

    @Test
    public void aSwipeTurnsTheWheelAndTheNewDirectionIsSaved() {
        storePlaceAndTime();
        HomeActivity activity = start();
        NorroMexView view = activity.mapFragment.norroMexView;
        drawWheel(activity, 800);
        // The drag is measured against the drawing width: the 800 px less the outer padding on
        // both sides.
        float width = 800 - 2 * activity.getResources().getDimension(R.dimen.norromex_outer_padding);

        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 400, 400, down);
        // A quarter of that width turns the view 22.5 degrees, so a full width would turn it 90
        // degrees.
        touch(view, MotionEvent.ACTION_MOVE, 400 + width / 4, 400, down);
        drawWheel(activity, 800);
        // A quarter of the width turns the view 22.5 degrees: north-north-east ahead while dragging.
        assertEquals(View.VISIBLE, activity.mapFragment.centreText.getVisibility());
        assertEquals("NNE", activity.mapFragment.centreText.getText().toString());
        // Lifting the finger ends the drag, and the new direction is stored.
        touch(view, MotionEvent.ACTION_UP, 400 + width / 4, 400, down);

        // The default of -1 makes a missing key fail the check instead of reading as 0.
        float saved = activity.presenter.model.settings.getPreferences().getFloat("pref_view_direction", -1f);
        assertEquals(22.5, saved, 0.1);
        assertEquals(22.5, ((ItemSet) activity.mapFragment.skyData).end.getDegrees(), 0.1);
        // The left label names the direction behind: 22.5 + 180 = 202.5 degrees, which is
        // south-south-west.
        assertEquals("SSW", activity.mapFragment.leftText.getText().toString());
    }

    @Test
    public void tappingABodyNamesItAndItsDetailsActionOpensTheGridAtIt() {
        storePlaceAndTime();
        HomeActivity activity = start();
        NorroMexView view = activity.mapFragment.norroMexView;
        drawWheel(activity, 800);
        // This works only after drawWheel has laid the view out, which fills mapLayoutData.
        PlacedBody moon = ((SkyLayout) view.mapLayoutData).findPlanet(SolarSystemBody.MOON);

        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, moon.getCenterX(), moon.getCenterY(), down);
        // A down and an up at one point, with no move between them, count as a tap on the Moon.
        touch(view, MotionEvent.ACTION_UP, moon.getCenterX(), moon.getCenterY(), down);
        assertEquals("Moon", text(activity.coordinatorLayout, R.id.snackbar_text));

        // The snackbar's action switches the screen to the details grid.
        activity.coordinatorLayout.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertEquals(Display.Mode.DETAILS, activity.presenter.getMode());
        assertNull(activity.detailsFragment.selectedItem);
    }

    @Test
    public void theButtonTogglesTheWheelAndTheDetailsGrid() {
        storePlaceAndTime();
        HomeActivity activity = start();

        activity.fab.performClick();
        idle();
        assertEquals(Display.Mode.DETAILS, activity.presenter.getMode());
        RecyclerView grid = activity.detailsFragment.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 20000);
        // One card per shown body, Sun first, then the card of the place and time.
        int cards = grid.getAdapter().getItemCount();
        assertEquals(((ItemSet) activity.mapFragment.skyData).entries.size() + 1, cards);
        View sun = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Sun", text(sun, R.id.card_header_text));
        TableLayout rows = sun.findViewById(R.id.card_details_table);
        assertEquals("Altitude", text(rows.getChildAt(0), R.id.text_detail_label));
        // The Sun's altitude of about 61.96 degrees shows as +61° followed by minutes, so only the
        // start of the text is checked.
        assertTrue(text(rows.getChildAt(0), R.id.text_detail_value), text(rows.getChildAt(0), R.id.text_detail_value).startsWith("+61°"));
        View place = grid.getLayoutManager().findViewByPosition(cards - 1);
        assertEquals("Greenwich", text(((TableLayout) place.findViewById(R.id.card_details_table)).getChildAt(0), R.id.text_detail_value));

        activity.fab.performClick();
        idle();
        // A second press brings the wheel back.
        assertEquals(Display.Mode.MAP, activity.presenter.getMode());
    }

    @Test
    public void theDeviceLocationGivesAPlaceAndADrawnSky() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and marks a geocoder as present, so the home screen can
        // use the fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowGeocoder.setIsPresent(true);
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7392);
        fix.setLongitude(-104.9903);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity activity = home.get();
        // The address lookup runs on the helper's own thread. Its looper is idled first, then the
        // main looper, so the result gets delivered.
        shadowOf(activity.locationHelper.lookupThread.getLooper()).idle();
        idle();

        assertEquals(Display.Mode.MAP, activity.presenter.getMode());
        // The header shows the fix as coordinates: 0.7392 × 60 = 44.352 gives 44.3', and 0.9903 ×
        // 60 = 59.418 gives 59.4'.
        assertEquals("39° 44.3' N, 104° 59.4' W", activity.headerPlace.getText().toString());
        // The fix is stored in preferences as its decimal text.
        assertEquals("39.7392", activity.presenter.model.settings.getPreferences().getString("pref_place_latitude", null));
        assertTrue(((ItemSet) activity.mapFragment.skyData).entries.size() > 0);

        // The geocoder's answer names the place: city and state in the US, city and country elsewhere.
        Address denver = new Address(Locale.US);
        denver.setLocality("Denver");
        denver.setAdminArea("Colorado");
        denver.setCountryCode("US");
        denver.setCountryName("United States");
        assertEquals("Denver, Colorado", activity.locationHelper.buildAddress(fix, denver).name);
        // The country code decides the form: with CA the country name is used, even though that
        // name here reads United States.
        denver.setCountryCode("CA");
        assertEquals("Denver, United States", activity.locationHelper.buildAddress(fix, denver).name);

        // The place outlives the home screen, so the events screen it opens still has it.
        home.pause().stop();
        assertNotNull(activity.presenter.model.getSnapshot());
    }

    @Test
    public void withoutPermissionTheRationaleShowsOnceThenTheNoLocationScreenOffersSetPlaceThatBringsTheSkyBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the system report that a rationale should be shown for coarse location, so the
        // home screen opens its LocationDialog. Its negative button declines.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        HomeActivity activity = start();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationDialog");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // Declining leads to the no-location mode, with its snackbar message and the progress bar
        // gone.
        assertEquals(Display.Mode.NO_LOCATION_SERVICE, activity.presenter.getMode());
        assertEquals(app.getString(R.string.no_location_service_message), text(activity.coordinatorLayout, R.id.snackbar_text));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        activity.coordinatorLayout.findViewById(R.id.snackbar_action).performClick();
        // The intent from the snackbar action is kept, so the place screen can be started from it
        // by hand below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPlaceActivity.class.getName(), next.getComponent().getClassName());

        // The rationale was shown once: the next start goes straight to the no-location screen.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity again = home.get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("LocationDialog"));
        assertEquals(Display.Mode.NO_LOCATION_SERVICE, again.presenter.getMode());

        // Started from the captured intent, as the snackbar's action would start it.
        SetPlaceActivity setPlace = Robolectric.buildActivity(SetPlaceActivity.class, next).setup().get();
        setPlace.placeFragment.nameEditText.setText("Greenwich");
        setPlace.placeFragment.latitudeEditText.setText("51.4769");
        setPlace.placeFragment.longitudeEditText.setText("0.0");
        // Saving stores the typed place; no height is entered.
        shadowOf(setPlace).clickMenuItem(R.id.action_save);
        // The second home activity is stopped and brought back, so on its return it reads the
        // saved place and leaves the no-location mode.
        home.pause().stop().restart().start().resume();
        idle();
        assertEquals(Display.Mode.MAP, again.presenter.getMode());
        assertEquals("Greenwich", again.headerPlace.getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheDetailsThenLeavesTheApp() {
        storePlaceAndTime();
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        // The first back press closes the drawer and leaves the activity open.
        activity.onBackPressed();
        // Nothing draws here, so the drawer's closing slide is stepped by hand, frame by frame.
        for (int frame = 0; frame < 60; frame++) {
            // Runs 60 frames of 16 ms, about one second, and each computeScroll steps the drawer's
            // scroller.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.fab.performClick();
        idle();

        // From the details grid, back returns to the wheel and keeps the activity.
        activity.onBackPressed();
        idle();
        assertEquals(Display.Mode.MAP, activity.presenter.getMode());
        assertFalse(activity.isFinishing());
        // From the wheel, back finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDrawerAndMenuItemStartsWhatItNames() {
        storePlaceAndTime();
        HomeActivity activity = start();
        int[] items = {R.id.nav_events, R.id.nav_date_time, R.id.nav_settings, R.id.nav_help};
        Class<?>[] screens = {EventsActivity.class, SetDateTimeActivity.class, SettingsActivity.class, HelpActivity.class};
        // The two arrays pair by index, so they must keep the same length and order.
        for (int i = 0; i < items.length; i++) {
            activity.navView.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity also takes the intent off Robolectric's queue, so each check
            // sees only the screen just started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Rate opens a view intent whose data ends with the app's package id.
        activity.navView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=com.dalritix.skywheel"));
        // These two items change the mode in place instead of starting a screen.
        activity.navView.getMenu().performIdentifierAction(R.id.nav_details, 0);
        idle();
        assertEquals(Display.Mode.DETAILS, activity.presenter.getMode());
        activity.navView.getMenu().performIdentifierAction(R.id.nav_sky_map, 0);
        idle();
        assertEquals(Display.Mode.MAP, activity.presenter.getMode());

        // The action bar items start the same screens as the drawer entries.
        shadowOf(activity).clickMenuItem(R.id.action_events);
        assertEquals(EventsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheAppRefreshesTheWidgets() {
        storePlaceAndTime();
        // Pausing and stopping stand for leaving the app, and the broadcasts checked below are
        // looked for after it.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        boolean titled = false;
        boolean headless = false;
        // Both update actions must appear among all broadcasts sent, in any order.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            titled |= "com.dalritix.skywheel.widgets.titled.action.UPDATE".equals(sent.getAction());
            headless |= "com.dalritix.skywheel.widgets.headless.action.UPDATE".equals(sent.getAction());
        }
        assertTrue(titled && headless);
    }
}
