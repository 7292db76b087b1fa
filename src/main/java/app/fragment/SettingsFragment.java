/*
 * Shows the app's preference screen from an XML resource, stored under a named SharedPreferences
 * file. It forwards each change to the host activity when that activity also listens for
 * preference changes. The fragment listens only between onResume and onPause, so changes made
 * while it is paused are not forwarded.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.dalritix.skywheel.R;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onPause() {
        try {
            SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        } finally {
            // super.onPause runs in finally, so the superclass pause happens even if unregistering
            // fails.
            super.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager prefManager = getPreferenceManager();
        // The name is set before addPreferencesFromResource, so the screen reads and writes this
        // file instead of the default one.
        prefManager.setSharedPreferencesName("SkyWheelSettings");
        if (prefManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FragmentActivity activity = getActivity();
        SharedPreferences.OnSharedPreferenceChangeListener listener;
        // getActivity can be null when the fragment is detached, and instanceof is false for null,
        // so nothing is forwarded then.
        if(activity instanceof SharedPreferences.OnSharedPreferenceChangeListener)
            listener = (SharedPreferences.OnSharedPreferenceChangeListener) activity;
        else
            listener = null;
        if(listener != null) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }
}
