/*
 * Hosts the settings screen. onCreate builds a SettingsPresenter over the application's shared
 * state manager and adds a SettingsFragment to the content container. Back runs the default
 * handling through runOnUiThread on the presenter's view. As a shared-preference listener, the
 * activity rebuilds widget data and views when either of two keys changes.
 */
package com.dalritix.skywheel.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import widget.WidgetUpdater;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import preferences.SettingsView;

import app.fragment.SettingsFragment;

import settings.SettingsPresenter;

public class SettingsActivity extends AppCompatActivity implements SettingsView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreate; onBackPressed dereferences it, so back must not arrive before onCreate.
     */
    public SettingsPresenter presenter;

    public SettingsActivity() {
        super();
        presenter = null;
    }

    @Override
    public final void onBackPressed() {
        Activity activity = (SettingsActivity) presenter.view;
        activity.runOnUiThread(() -> callSuperBackPressed((SettingsActivity) activity));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SettingsPresenter(this, SkyWheelApplication.getInstance().stateManager);

        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setDisplayHomeAsUpEnabled(true);
            appbar.setDisplayShowHomeEnabled(true);
        }

        SettingsFragment settingsFragment = new SettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added without a tag, so it cannot be found by tag later.
        transaction.add(R.id.content_container, settingsFragment, null);
        transaction.commit();
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only these two keys trigger a refresh; every other change is ignored.
        if ("pref_widget_show_update_button".equals(key) ||
                "pref_east_on_right".equals(key)) {
            // Data is rebuilt before views, both while holding WidgetUpdater.LOCK, so other
            // holders of that lock cannot interleave between the two steps.
            synchronized (WidgetUpdater.LOCK) {
                try {
                    WidgetUpdater.updateWidgetData();
                    WidgetUpdater.updateWidgetViews();
                } catch (Exception e) {
                    Log.e("WidgetUpdater", "Error updating widgets", e);
                }
            }
        }
    }

    // Runs the default back handling; used from runnables posted to the UI thread.
    public static void callSuperBackPressed(SettingsActivity activity) {
        // Reached from the lambda in onBackPressed.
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
