/*
 * Home-screen widget configuration activity that lets the user pick a place, a zone and either
 * live or historic time, then saves them per widget and finishes with the widget id. Fragments
 * share one content container and are found by tag, and the presenter's state records which one is
 * showing: 1 for the place form, 2 for the map, 3 for the starting-instant form. UI changes go
 * through runOnUiThread with small task objects. Time choices arrive through the date-mode
 * callbacks and place confirmation through onPlaceConfirmed, which writes all settings, refreshes
 * the widget of the matching type, schedules its alarms and returns RESULT_OK.
 */
package app.home;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.widgets.NorroMexNoTitleWidget;
import com.dalritix.skywheel.widgets.NorroMexWidget;

import java.util.Date;
import java.util.TimeZone;

import app.context.AngleConverter;
import app.event.model.Angle;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.event.model.ZonedInstant;
import callback.PlaceChangeListener;
import callback.WidgetSaveHandler;
import app.widget.MainScreenController;
import app.widget.WidgetSettingsWriter;
import app.fragment.ConfigureTimeAndPlaceFragment;
import app.fragment.SetPlaceMapFragment;
import app.fragment.StartingInstantFragment;
import app.julian.CalendarType;
import app.location.DispatchRunnable;
import place.GeoPlace;
import tasks.WidgetAlarmScheduler;
import settings.SettingsStore;
import app.sky.text.SkyTextFormatter;
import time.DateMode;
import datetime.DateModeListener;
import app.util.SkyListRunnable;

/**
 * Implements the place, save-handler and date-mode callback interfaces so other code can reach it
 * through them; for example, the listener's default click kind calls openStartingInstantForm.
 */
public class WidgetConfigureActivity extends AppCompatActivity implements PlaceChangeListener, WidgetSaveHandler, DateModeListener {

    public static final int NO_SELECTION = 0;

    public final int layoutId;

    /**
     * Passed in at construction; only the values 1 and 2 trigger a widget refresh and alarm
     * scheduling when the place is confirmed, while any other value still saves the settings.
     */
    public final int widgetType;

    /**
     * Created in onCreate; its host is this activity, and its state field decides what the save
     * action does.
     */
    public MainScreenController presenter = null;

    public ConfigureTimeAndPlaceFragment placeFragment = null;

    public FloatingActionButton fab = null;

    /**
     * Read from the launching intent; it stays 0 when there are no extras, and since
     * AppWidgetManager.INVALID_APPWIDGET_ID is 0, that case also finishes the activity.
     */
    public int appWidgetId = 0;

    /**
     * Time settings shared with the task classes; historic mode is used on save only when
     * historicTime is also set.
     */
    public DateMode dateMode = DateMode.SYSTEM;

    public CalendarType calendar = CalendarType.GREGORIAN;

    public Long historicTime = null;

    public SkyTextFormatter themeHelper;

    public final Services timeSource;

    public WidgetConfigureActivity(int widgetType) {
        layoutId = R.layout.activity_widget_configure;
        this.widgetType = widgetType;
        // Time factories come from the shared registry and are looked up per calendar in
        // openStartingInstantForm.
        this.timeSource = AstroRegistry.instance.services;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The cancelled result is set first, so leaving before a save tells the launcher the
        // widget was not configured.
        setResult(RESULT_CANCELED);

        setContentView(layoutId);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Without a valid widget id nothing can be saved, so the activity closes before building
        // any UI.
        if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        this.setTitle(R.string.label_choose_place_and_time);
        this.presenter = new MainScreenController(this, new WidgetSettingsWriter(this, new SettingsStore(this)));
        themeHelper = new SkyTextFormatter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        placeFragment = new ConfigureTimeAndPlaceFragment(themeHelper);
        placeFragment.setArguments(new Bundle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_container, placeFragment, "WIDGET_SET_PLACE");
        transaction.commit();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        // Kind 0 sends FAB clicks to presenter.showLocationFragment while holding this activity's
        // monitor.
        this.fab.setOnClickListener(new FormAndDialogClickListener(0, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back is routed to the presenter; the plain platform back action is reached only through
        // callSuperOnBackPressed.
        presenter.cancel();
    }

    @Override
    public final void openStartingInstantForm() {
        // presenter.host is cast back to this activity type, and the fields read below come from
        // it.
        final WidgetConfigureActivity activity = (WidgetConfigureActivity) presenter.host;

        // Example: in historic mode with historicTime 0, the form opens at the epoch; in system
        // mode, or in historic mode with no time, it opens at the current clock.
        long epochMs = activity.dateMode == DateMode.HISTORIC && activity.historicTime != null
                ? activity.historicTime.longValue() : System.currentTimeMillis();

        // Converts the millisecond instant with the time factory for the current calendar and the
        // zone selected in the place form.
        final ZonedInstant julianDate = activity.timeSource.getTimeFactory(activity.calendar)
                .fromDate(new Date(epochMs), activity.placeFragment.getSelectedZone());

        activity.runOnUiThread(new DispatchRunnable(3, activity, julianDate));

    }

    @Override
    public final void onPlaceConfirmed(GeoPlace place, TimeZone timeZoneInfo) {
        // The live branch runs for system mode and also for historic mode with no time set. Both
        // branches save the same place, zone, calendar and configured mark, and they differ only
        // in the two time keys.
        if (DateMode.HISTORIC != dateMode || null == historicTime) {
            final MainScreenController controller = presenter;
            final CalendarType calendarType = calendar;
            final int type = widgetType;
            final int id = appWidgetId;

            controller.settingsWriter.savePlace(place, type, id);

            // Live time: drop any stored historic starting point
            SettingsStore settingsStore = controller.settingsWriter.store;
            try {
                // The store's lock is held while the preferences are edited and is released in
                // finally even if editing throws.
                settingsStore.lock.lock();
                SharedPreferences.Editor editor = settingsStore.openPreferences().edit();
                editor.remove(SettingsStore.buildKey("%s_%d_time_zero_point", type, id));
                editor.remove(SettingsStore.buildKey("%s_%d_time_start_from", type, id));
                editor.apply();
            } finally {
                settingsStore.lock.unlock();
            }
            controller.settingsWriter.saveTimeZone(timeZoneInfo, type, id);
            controller.settingsWriter.saveCalendar(calendarType, type, id);
            controller.settingsWriter.markConfigured(id, type);

            final WidgetSettingsWriter writer = controller.settingsWriter;
            // Only widget types 1 and 2 are refreshed and scheduled, each with its own widget
            // class and alarm.
            if (type == 1) {
                Context context = writer.context;
                NorroMexWidget.createComponents(context).updateTextWidget(id);
                WidgetAlarmScheduler.getInstance().scheduleNorroMexWidget(context);
            } else if (type == 2) {
                Context context = writer.context;
                NorroMexNoTitleWidget.createComponents(context).updateNoTitleWidget(id);
                WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
            }
            WidgetConfigureActivity activity = (WidgetConfigureActivity) controller.host;

            Intent responseIntent = new Intent();
            responseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
            // RESULT_OK with the widget id tells the launcher that configuration finished and the
            // widget can be placed.
            activity.setResult(RESULT_OK, responseIntent);
            activity.finish();
        } else {
            final MainScreenController controller = presenter;
            final CalendarType calendarType = calendar;
            // historicTime is non-null in this branch, so the unboxing cannot throw.
            final long time = historicTime;
            final int type = widgetType;
            final int id = appWidgetId;

            controller.settingsWriter.savePlace(place, type, id);

            final WidgetSettingsWriter writer = controller.settingsWriter;
            // Two values are stored together: the chosen instant and the wall-clock moment of
            // saving, e.g. zero point 0 with start-from set to the current millisecond.
            final long timeStamp = System.currentTimeMillis();
            // Historic time: remember the chosen instant and when the widget started counting from it
            SettingsStore settingsStore = writer.store;
            try {
                settingsStore.lock.lock();
                SharedPreferences.Editor editor = settingsStore.openPreferences().edit();
                editor.putLong(SettingsStore.buildKey("%s_%d_time_zero_point", type, id), time);
                editor.putLong(SettingsStore.buildKey("%s_%d_time_start_from", type, id), timeStamp);
                editor.apply();
            } finally {
                settingsStore.lock.unlock();
            }
            controller.settingsWriter.saveTimeZone(timeZoneInfo, type, id);
            controller.settingsWriter.saveCalendar(calendarType, type, id);
            controller.settingsWriter.markConfigured(id, type);
            if (type == 1) {
                Context context = writer.context;
                NorroMexWidget.createComponents(context).updateTextWidget(id);
                WidgetAlarmScheduler.getInstance().scheduleNorroMexWidget(context);
            } else if (type == 2) {
                Context context = writer.context;
                NorroMexNoTitleWidget.createComponents(context).updateNoTitleWidget(id);
                WidgetAlarmScheduler.getInstance().scheduleNoTitleWidget(context);
            }
            WidgetConfigureActivity activity = (WidgetConfigureActivity) controller.host;
            Intent responseIntent = new Intent();
            responseIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
            activity.setResult(RESULT_OK, responseIntent);
            activity.finish();
        }
    }

    @Override
    public final void onSystemTimeSet(CalendarType calendarType, TimeZone timeZoneInfo) {
        dateMode = DateMode.SYSTEM;

        // Any calendar whose name is not JULIAN is stored as GREGORIAN.
        this.calendar = "JULIAN".equals(calendarType.name()) ? CalendarType.JULIAN : CalendarType.GREGORIAN;

        historicTime = null;

        // Returns the screen to the place form and sets presenter state 1 before the posted
        // runnable receives the zone.
        refreshPresenterState();

        runOnUiThread(new SkyListRunnable(5, this, timeZoneInfo));
    }

    @Override
    public final void onHistoricTimeSet(long timeMs, CalendarType calendarType, TimeZone timeZone) {
        dateMode = DateMode.HISTORIC;

        this.calendar = "JULIAN".equals(calendarType.name()) ? CalendarType.JULIAN : CalendarType.GREGORIAN;

        // The chosen instant is kept both here, for the save, and in the task that shows it.
        historicTime = timeMs;

        refreshPresenterState();

        runOnUiThread(new ApplyTimeZoneTask(this, timeZone, timeMs));
    }

    /**
     * Static bridge so ShowPlaceFragmentTask can reach the private superOnBackPressed.
     */
    public static void callSuperOnBackPressed(WidgetConfigureActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread, so the form switch may
     * finish before state is set to 1; off the UI thread, the task is posted and runs later.
     */
    public final void refreshPresenterState() {
        runOnUiThread(new ShowPlaceTimeTask(this, 0));
        this.presenter.state = 1;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Derive the presenter state from whichever fragment is currently shown
        MainScreenController controller = this.presenter;
        final int value;
        // These tags match the ones used in the fragment transactions; when neither a map nor a
        // starting-instant fragment is found, the place form is assumed.
        if (getSupportFragmentManager().findFragmentByTag("WIDGET_SET_PLACE_MAP") != null) {
            value = 2;
        } else if (getSupportFragmentManager().findFragmentByTag("WIDGET_SET_STARTING_INSTANT") != null) {
            value = 3;
        } else {
            value = 1;
        }

        controller.state = value;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            MainScreenController controller = this.presenter;
            // Save does different work per screen: state 3 saves the date, state 2 carries the map
            // position back to the form, and any other state confirms the form.
            if (controller.state == 3) {
                StartingInstantFragment fragment = (StartingInstantFragment) ((WidgetConfigureActivity) controller.host).getSupportFragmentManager().findFragmentByTag("WIDGET_SET_STARTING_INSTANT");
                if (null != fragment) {
                    fragment.saveDate();
                }
            } else {
                WidgetConfigureActivity activity = (WidgetConfigureActivity) controller.host;
                if (controller.state == 2) {
                    LatLng place = null;

                    SetPlaceMapFragment mapFragment = (SetPlaceMapFragment) activity.getSupportFragmentManager().findFragmentByTag("WIDGET_SET_PLACE_MAP");
                    if (null != mapFragment) {
                        place = mapFragment.position;
                    }

                    activity.runOnUiThread(new ShowPlaceFragmentTask(activity, 1));
                    activity.presenter.state = 1;
                    // When no map fragment or position is found, the form is switched back without
                    // new coordinates.
                    if (null != place) {
                        double latitude = place.latitude;
                        double longitude = place.longitude;
                        // LatLng holds degrees, which are converted to the app's Angle type before
                        // being written to the form.
                        final Angle abstractAngle = AngleConverter.fromDegrees(latitude);
                        final Angle abstractAngle2 = AngleConverter.fromDegrees(longitude);
                        final WidgetConfigureActivity widgetConfigureActivity = activity;
                        // The coordinates are set in a second UI task, queued after the form
                        // switch.
                        activity.runOnUiThread(() -> {
                            widgetConfigureActivity.placeFragment.setLatitude(abstractAngle);
                            widgetConfigureActivity.placeFragment.setLongitude(abstractAngle2);
                        });
                    }
                } else {
                    activity.runOnUiThread(() -> {
                        // Confirms the typed place only when it is valid.
                        ConfigureTimeAndPlaceFragment form = activity.placeFragment;
                        // validate(true) gates confirmation; an invalid form leaves the screen
                        // open.
                        if (form.validate(true)) {
                            activity.onPlaceConfirmed(form.buildLocation(), form.getSelectedZone());
                        }
                    });
                }
            }
            return true;
        } else if (id == R.id.action_cancel) {
            this.presenter.cancel();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        MainScreenController controller = this.presenter;
        // A measure-units value of 2 selects feet for height; every other value selects metres.
        boolean metric = controller.settingsWriter.store.preferenceStore.getMeasureUnits() != 2;
        GeoPlace place = controller.settingsWriter.store.preferenceStore.getPlaceProvider().getPlace();
        // The device's default zone is selected, not a saved one.
        TimeZone zone = TimeZone.getDefault();
        WidgetConfigureActivity activity = (WidgetConfigureActivity) controller.host;
        // The month-date-format preference is passed as RefreshPlaceTask's useSystemTime, which
        // sets the form's dayFirst flag.
        boolean useSystemTime = controller.settingsWriter.store.preferenceStore.isMonthDateFormat();

        activity.runOnUiThread(new RefreshPlaceTask(activity, place, metric, zone, useSystemTime));
    }

    /**
     * Calls AppCompatActivity's own back handling, skipping this class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
