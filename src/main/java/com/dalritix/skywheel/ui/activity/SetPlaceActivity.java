package com.dalritix.skywheel.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l1_2;
import androidx.emoji2.text.g_2;
import androidx.emoji2.text.m;
import androidx.fragment.app.y_2;

import app.context.AngleConverter;
import model.Angle;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import model.TimeZoneInfo;
import app.events.SkyStateManager;
import app.home.SetPlaceClickListener;
import app.home.SetPlaceUpdater;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import d.j_2;

import app.fragment.SetPlaceFragment;
import app.fragment.SetPlaceMapFragment;

import store.PlaceLock;

import snapshot.SkySnapshot;

import place.GeoPlace;

import placeview.PlaceListener;
import placeview.PlaceView;

import quantity.Quantity;

import app.sky.text.SkyTextFormatter;

import ui.timezone.PlaceTimeZoneListener;

import units.AngleUnit;
import units.AngleValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Screen for choosing the observer's place and time zone, either from a form or from a map picker.
 */
public class SetPlaceActivity extends j_2 implements PlaceView, PlaceListener {

    public SetPlaceFragment placeFragment;
    public FloatingActionButton fab;
    public PlaceTimeZoneListener presenter;
    public Services placeRepository;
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
        // Mode 1 is the form and mode 2 is the map picker; the mode is set again in onResume from
        // whether the map fragment is present.
        int mode = presenter.mode;
        SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
        // Mode 2: the map picker is showing, so back closes it first.
        if (mode == 2) {
            activity.runOnUiThread(new l1_2(2, activity));
            // Mode is reset here right away, before the posted runnable closing the map has run.
            activity.presenter.mode = 1;
        } else {
            activity.runOnUiThread(new m(3, activity));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_place);
        this.placeRepository = AstroRegistry.instance.services;
        this.presenter = new PlaceTimeZoneListener(this, SkyWheelApplication.getInstance().stateManager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        I(toolbar);
        d.a_2 appbar = H();
        if (appbar != null) {
            appbar.n(true);
            appbar.p(true);
        }
        SkyTextFormatter textFormatter = new SkyTextFormatter(this);
        this.placeFragment = new SetPlaceFragment(textFormatter);
        y_2 fragmentManager = D();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.c(R.id.content_container, this.placeFragment, "SET_PLACE", 1);
        transaction.g();
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button is wired after the fragment is added, so its listener can refer to a
        // fragment that already exists.
        fab.setOnClickListener(new SetPlaceClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaceTimeZoneListener presenter = this.presenter;

        // Location is usable if both coarse and fine permission are granted; any missing or
        // unknown result counts as a failure.
        Set<String> permissionSet = new HashSet<>(Arrays.asList(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION));

        final Map<String, Integer> results = new HashMap<>();

        for (String permission : permissionSet) {
            results.put(permission, z.a_2
                    .a(this, permission));
        }

        List<String> failedPermissionList = new ArrayList<>();
        for (String permission : results.keySet()) {
            final Integer result = results.get(permission);
            if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                failedPermissionList.add(permission);
            }
        }

        final String [] failedPermissions = failedPermissionList.toArray(new String[failedPermissionList.size()]);
        // Empty failure list means every requested permission was granted.
        boolean hasPermission = failedPermissions.length == 0;

        final boolean isLocReady = ((SkyStateManager) presenter.model).isLocationServiceReady();
        SkyStateManager stateManager = (SkyStateManager) presenter.model;
        final GeoPlace geoPlace;
        synchronized (stateManager.store) {
            geoPlace = stateManager.store.getPlaceState().getPlace();
        }
        TimeZone timeZone;
        // The lock on store is reentrant, so taking it again inside this block does not deadlock.
        synchronized (stateManager.store) {
            GeoPlace currentPlace;
            synchronized (stateManager.store) {
                currentPlace = stateManager.store.getPlaceState().getPlace();
            }
            PlaceLock placeLock = stateManager.store;
            SkySnapshot cache;
            try {
                // The snapshot is read under the separate explicit lock on the place store,
                // released in finally even if reading throws.
                placeLock.lock.lock();
                cache = placeLock.snapshot;
            } finally {
                placeLock.lock.unlock();
            }
            // Without a place, the time zone is looked up for longitude zero.
            AngleValue longitude;
            if (currentPlace == null) {
                Quantity zero = Angle.valueOf(0.0, AngleUnit.RADIANS);
                longitude = new Angle(zero);
            } else {
                longitude = currentPlace.longitude;
            }
            // Time zone comes from the snapshot for the current place's longitude, read again
            // inside this lock and possibly different from geoPlace above.
            timeZone = ((TimeZoneInfo) cache.get(longitude)).timeZone;
        }
        // Place mode 2 counts as not set; any other value counts as set.
        final boolean isModeSet = stateManager.settings.getPlaceMode() != 2;

        SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
        activity.runOnUiThread(new SetPlaceUpdater(activity, hasPermission, isLocReady, geoPlace, isModeSet, timeZone));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode is recomputed from the fragment manager because the map fragment can survive a
        // pause or recreation while the field does not.
        presenter.mode = D().E("SET_PLACE_MAP") != null ? 2 : 1;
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
                // Saving from the map takes the marker position, closes the map, and only applies
                // a place if a marker exists.
                SetPlaceMapFragment mapFragment = (SetPlaceMapFragment) activity.D().E("SET_PLACE_MAP");
                LatLng position;
                if (mapFragment == null) {
                    position = null;
                } else {
                    position = mapFragment.markerPosition;
                }
                activity.runOnUiThread(new l1_2(2, activity));
                activity.presenter.mode = 1;
                if (position != null) {
                    // Marker coordinates are in degrees and converted to angles; position.c is
                    // latitude and position.d longitude.
                    Angle latitude = AngleConverter.fromDegrees(position.c);
                    Angle longitude = AngleConverter.fromDegrees(position.d);
                    activity.runOnUiThread(new g_2(activity, latitude, longitude, 2));
                }
            } else {
                // Saving from the form commits the place and leaves the screen.
                activity.runOnUiThread(new androidx.activity.b_2(6, activity));
            }
            return true;
        }
        if (itemId == R.id.action_cancel) {
            PlaceTimeZoneListener presenter = this.presenter;
            int mode = presenter.mode;
            SetPlaceActivity activity = (SetPlaceActivity) presenter.view;
            // Cancel on the map only closes the map and stays on this screen; from the form it
            // leaves like back.
            if (mode == 2) {
                activity.runOnUiThread(new l1_2(2, activity));
                activity.presenter.mode = 1;
            } else {
                activity.runOnUiThread(new m(3, activity));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPlaceChanged(GeoPlace geoPlace, TimeZone timeZone) {
        presenter.onPlaceChanged(geoPlace, timeZone);
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        presenter.onTimeZoneChanged(timeZone);
    }

    // Runs the default back handling; used from runnables posted to the UI thread.
    public static void callSuperBackPressed(SetPlaceActivity activity) {
        activity.defaultBackPressed();
    }

    private void defaultBackPressed() {
        super.onBackPressed();
    }
}
