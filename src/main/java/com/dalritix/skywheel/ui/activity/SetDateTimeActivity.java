/*
 * Hosts the screen for picking a date and time. onCreate builds a DateTimePresenter over the
 * application's shared state manager and adds a StartingInstantFragment to the content container.
 * onStart reads the current time and time mode from the settings and has the fragment show them.
 * Choices come back through the DateTimeHost and DateModeListener callbacks, which are forwarded
 * to the presenter. Save asks the fragment to store its date, while cancel and back run the
 * default back handling. Each of these goes through runOnUiThread on the presenter's view, cast
 * back to this activity, which runs the action at once when the call is already on the UI thread.
 */
package com.dalritix.skywheel.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.events.SkyStateManager;
import app.julian.CalendarType;
import app.julian.JulianDateTime;
import app.sky.text.SkyTextFormatter;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import time.DateMode;
import datetime.DateModeListener;
import datetime.DateTimeHost;

import app.fragment.StartingInstantFragment;

import presenter.DateTimePresenter;

import java.util.TimeZone;

public class SetDateTimeActivity extends AppCompatActivity implements DateTimeHost, DateModeListener {

    /**
     * Form fragment created in onCreate; null before that.
     */
    public StartingInstantFragment dateTimeFragment;
    /**
     * Created in onCreate; every callback and menu handler dereferences it, so none of them may
     * run before onCreate.
     */
    public DateTimePresenter presenter;


    public SetDateTimeActivity() {
        super();
        dateTimeFragment = null;
        presenter = null;
    }

    @Override
    public final void onBackPressed() {
        // The presenter's view is cast to this activity so that the back handling runs through its
        // runOnUiThread.
        Activity activity = (SetDateTimeActivity) presenter.view;
        activity.runOnUiThread(() -> callSuperBackPressed((SetDateTimeActivity) activity));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_date_time);
        presenter = new DateTimePresenter(this, SkyWheelApplication.getInstance().stateManager);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setDisplayHomeAsUpEnabled(true);
            appbar.setDisplayShowHomeEnabled(true);
        }
        SkyTextFormatter textFormatter = new SkyTextFormatter(this);
        dateTimeFragment = new StartingInstantFragment(textFormatter);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag SET_DATE_TIME names the fragment in the fragment manager; commit is
        // asynchronous, so the fragment is attached only after onCreate returns.
        transaction.add(R.id.content_container, dateTimeFragment, "SET_DATE_TIME");
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            Activity activity = (SetDateTimeActivity) presenter.view;
            // Saving is left to the fragment; this branch does not close the screen.
            activity.runOnUiThread(() -> ((SetDateTimeActivity) activity).dateTimeFragment.saveDate());
            return true;
        }
        if (itemId == R.id.action_cancel) {
            Activity activity = (SetDateTimeActivity) presenter.view;
            activity.runOnUiThread(() -> callSuperBackPressed((SetDateTimeActivity) activity));
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onHistoricTimeSet(long millis, CalendarType calendarType, TimeZone iTimeZone) {
        presenter.onHistoricTimeSet(millis, calendarType, iTimeZone);
    }

    @Override
    public final void onSystemTimeSet(CalendarType calendarType, TimeZone iTimeZone) {
        presenter.onSystemTimeSet(calendarType, iTimeZone);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DateTimePresenter presenter = this.presenter;
        DateTimeHost view = presenter.view;
        SkyStateManager stateManager = presenter.model;
        JulianDateTime dateTime;
        // Each settings read holds the skyState monitor; the time and the mode are read under
        // separate acquisitions.
        synchronized (stateManager.skyState) {
            dateTime = stateManager.settings.getCurrentTime();
        }
        DateMode dateMode;
        synchronized (stateManager.skyState) {
            dateMode = stateManager.settings.getTimeMode();
        }
        Activity activity = (SetDateTimeActivity) view;
        // The fragment shows the values captured above.
        activity.runOnUiThread(() -> ((SetDateTimeActivity) activity).dateTimeFragment.showDate(dateTime, dateMode));
    }

    // Runs the default back handling; used from runnables posted to the UI thread.
    public static void callSuperBackPressed(SetDateTimeActivity activity) {
        activity.defaultBackPressed();
    }

    /**
     * Calls the framework back handling directly, bypassing this class's override, which would
     * only route the call back here.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }
}
