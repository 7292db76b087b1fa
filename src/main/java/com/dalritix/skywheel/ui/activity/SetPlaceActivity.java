/*
 * Hosts the screen for choosing a place and time zone, either by typing into a SetPlaceFragment
 * form or by picking a point on a map fragment tagged SET_PLACE_MAP. The presenter's mode field
 * records which is showing: 1 for the form and 2 for the map. onResume sets it from the fragment
 * manager, and it is reset to 1 whenever the map closes. Back, save and cancel branch on that
 * mode. With the map open they close it, and save also copies the marker position into the form.
 * With the form open, save forwards the place or zone to the presenter through the PlaceListener
 * callbacks. onStart gathers location permission, the current place, a time zone and the unit
 * system, then hands them to SetPlaceUpdater.
 */
package com.dalritix.skywheel.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.context.AngleConverter;
import app.event.model.Angle;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.events.SkyStateManager;
import app.home.SetPlaceClickListener;
import app.home.SetPlaceUpdater;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import app.fragment.SetPlaceFragment;
import app.fragment.SetPlaceMapFragment;

import time.PlaceLock;

import app.snapshot.SkyClock;

import place.GeoPlace;

import placeview.PlaceListener;
import placeview.PlaceView;

import app.sky.text.SkyTextFormatter;

import ui.timezone.PlaceTimeZoneListener;

import measure.AngleUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class SetPlaceActivity extends AppCompatActivity implements PlaceView, PlaceListener {

    /**
     * Built once in onCreate and reattached by closeMapPicker, so the same instance returns after
     * the map closes.
     */
    public SetPlaceFragment placeFragment;
    public FloatingActionButton fab;
    /**
     * Its mode field (1 form, 2 map) drives back, save and cancel; set in onCreate.
     */
    public PlaceTimeZoneListener presenter;
    public Services placeRepository;
    /**
     * The zone that closeMapPicker reselects in the form; while it is null, the form keeps its
     * current selection.
     */
    public TimeZone timeZone;

    public SetPlaceActivity() {
        super();
        this.placeFragment = null;
        this.fab = null;
        this.presenter = null;
        this.placeRepository = null;
        this.timeZone = null;
    }

    @Override
    public final void onBackPressed() {
        PlaceTimeZoneListener presenter = this.presenter;
        int mode = presenter.mode;
        SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
        // Mode 2: the map picker is showing, so back closes it first.
        if (mode == 2) {
            activity.runOnUiThread(activity::closeMapPicker);
            // Mode goes back to 1 so that the next back press leaves the screen instead of closing
            // the map again.
            activity.presenter.mode = 1;
        } else {
            activity.runOnUiThread(() -> callSuperBackPressed(activity));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_place);
        this.placeRepository = AstroRegistry.instance.services;
        this.presenter = new PlaceTimeZoneListener(this, SkyWheelApplication.getInstance().stateManager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setDisplayHomeAsUpEnabled(true);
            appbar.setDisplayShowHomeEnabled(true);
        }
        SkyTextFormatter textFormatter = new SkyTextFormatter(this);
        this.placeFragment = new SetPlaceFragment(textFormatter);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content_container, this.placeFragment, "SET_PLACE");
        transaction.commit();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        // Clicks on the floating button go to SetPlaceClickListener, which is given this activity.
        fab.setOnClickListener(new SetPlaceClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaceTimeZoneListener presenter = this.presenter;

        // Both coarse and fine location are checked, and the screen counts as permitted only when
        // each is granted. For example, coarse granted and fine denied leaves one failed entry, so
        // hasPermission is false.
        Set<String> permissionSet = new HashSet<>(Arrays.asList(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION));

        final Map<String, Integer> results = new HashMap<>();

        for (String permission : permissionSet) {
            results.put(permission, ContextCompat
                    .checkSelfPermission(this, permission));
        }

        List<String> failedPermissionList = new ArrayList<>();
        for (String permission : results.keySet()) {
            final Integer result = results.get(permission);
            // A missing map entry is treated like a denial.
            if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                failedPermissionList.add(permission);
            }
        }

        final String [] failedPermissions = failedPermissionList.toArray(new String[failedPermissionList.size()]);
        boolean hasPermission = failedPermissions.length == 0;

        // The readiness flag is read from the state manager and passed to the updater unchanged.
        final boolean isLocReady = ((SkyStateManager) presenter.model).isReady();
        SkyStateManager stateManager = (SkyStateManager) presenter.model;
        final GeoPlace geoPlace;
        // The place is read under the skyState monitor; it may be null, and it is passed on as it
        // is.
        synchronized (stateManager.skyState) {
            geoPlace = stateManager.skyState.getState().getPlace();
        }
        TimeZone timeZone;
        synchronized (stateManager.skyState) {
            GeoPlace currentPlace;
            // Java monitors are re-entrant, so taking skyState again inside the outer block does
            // not block.
            synchronized (stateManager.skyState) {
                currentPlace = stateManager.skyState.getState().getPlace();
            }
            PlaceLock placeLock = stateManager.skyState;
            SkyClock cache;
            try {
                // The clock snapshot is guarded by the PlaceLock's explicit lock, which is
                // separate from its monitor.
                placeLock.lock.lock();
                cache = placeLock.snapshot;
            } finally {
                placeLock.lock.unlock();
            }
            // Without a place, the time zone is looked up for longitude zero.
            measure.Angle longitude;
            if (currentPlace == null) {
                app.geo.Angle zero = Angle.createAngle(0.0, AngleUnit.RADIANS);
                longitude = new Angle(zero);
            } else {
                longitude = currentPlace.longitude;
            }
            // The zone is taken from the snapshot for that longitude.
            timeZone = cache.zoneFor(longitude);
        }
        // Unit system 2 is imperial; any other value shows metres.
        final boolean metric = stateManager.settings.getMeasureUnits() != 2;

        SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
        // All values are captured first and then handed to SetPlaceUpdater together with this
        // activity.
        activity.runOnUiThread(new SetPlaceUpdater(activity, hasPermission, isLocReady, geoPlace, metric, timeZone));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode is rebuilt from the fragment manager, so a map fragment that is still present, for
        // example after recreation, puts the screen back in mode 2.
        presenter.mode = getSupportFragmentManager().findFragmentByTag("SET_PLACE_MAP") != null ? 2 : 1;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            PlaceTimeZoneListener presenter = this.presenter;
            int mode = presenter.mode;
            SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
            if (mode == 2) {
                // If no map fragment is found, position stays null and the form keeps its
                // coordinates after the map closes.
                SetPlaceMapFragment mapFragment = (SetPlaceMapFragment) activity.getSupportFragmentManager().findFragmentByTag("SET_PLACE_MAP");
                LatLng position;
                if (mapFragment == null) {
                    position = null;
                } else {
                    position = mapFragment.position;
                }
                // closeMapPicker reattaches the form with commitNow, so the form is in place when
                // the coordinates are shown below.
                activity.runOnUiThread(activity::closeMapPicker);
                activity.presenter.mode = 1;
                if (position != null) {
                    // Marker coordinates are in degrees and converted to angles.
                    Angle latitude = AngleConverter.fromDegrees(position.latitude);
                    Angle longitude = AngleConverter.fromDegrees(position.longitude);
                    activity.runOnUiThread(() -> {
                        activity.placeFragment.showLatitude(latitude);
                        activity.placeFragment.showLongitude(longitude);
                    });
                }
            } else {
                activity.runOnUiThread(() -> {
                    // With the device location ticked only the zone is saved; else the typed
                    // place must be valid.
                    SetPlaceFragment form = activity.placeFragment;
                    if (form.deviceLocationCheckBox.isChecked()) {
                        activity.onTimeZoneChanged(form.getSelectedZone());
                    } else if (form.validateInput(true)) {
                        activity.onPlaceChanged(form.buildPlace(), form.getSelectedZone());
                    }
                });
            }
            return true;
        }
        if (itemId == R.id.action_cancel) {
            PlaceTimeZoneListener presenter = this.presenter;
            int mode = presenter.mode;
            SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
            // Cancel behaves like back: it closes the map in mode 2 and otherwise leaves the
            // screen.
            if (mode == 2) {
                activity.runOnUiThread(activity::closeMapPicker);
                activity.presenter.mode = 1;
            } else {
                activity.runOnUiThread(() -> callSuperBackPressed(activity));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlaceChanged(GeoPlace geoPlace, TimeZone timeZone) {
        // Results from the form reach the presenter through these PlaceListener callbacks.
        presenter.onPlaceChanged(geoPlace, timeZone);
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        presenter.onTimeZoneChanged(timeZone);
    }

    // Closes the map picker: the form comes back with the zone chosen before the map opened.
    public final void closeMapPicker() {
        // The floating button is shown again along with the form.
        fab.show();
        // commitNow swaps the fragments synchronously, so the form is attached before selectZone
        // runs and before save shows the map coordinates.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, placeFragment, "SET_PLACE")
                .commitNow();
        if (timeZone != null) {
            placeFragment.selectZone(timeZone);
        }
    }

    // Runs the default back handling; used from runnables posted to the UI thread.
    public static void callSuperBackPressed(SetPlaceActivity activity) {
        activity.defaultBackPressed();
    }

    /**
     * Calls the framework back handling directly, bypassing this class's mode-aware override.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }
}
