package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.dalritix.skywheel.R;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Unregisters from the preferences while paused. The finally block ensures the lifecycle flag
     * is set even if unregistering throws.
     */
    @Override
    public final void M() {
        try {
            SharedPreferences prefs = V.b();
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        } finally {
            E = true;
        }
    }

    /**
     * Registers while resumed, so changes are forwarded only while the screen is active.
     */
    @Override
    public final void N() {
        E = true;
        V.b().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Points the preference manager at the named file before inflating, so the screen reads and
     * writes that file rather than the default preferences.
     */
    @Override
    public final void i0() {
        PreferenceManager prefManager = V;
        prefManager.f = "SkyWheelSettings";
        prefManager.c = null;
        if (prefManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = c0();
        PreferenceScreen screen = null;
        PreferenceScreen oldScreen = V.g;
        // While this flag is set, defaults written during inflation are batched and then applied
        // once below.
        prefManager.e = true;
        z0.e_2 inflater = new z0.e_2(context, prefManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        try {
            screen = (PreferenceScreen) inflater.c(parser, oldScreen);
        } finally {
            parser.close();
        }
        screen.W(prefManager);
        SharedPreferences.Editor commitable = prefManager.d;
        if (commitable != null) {
            commitable.apply();
        }
        prefManager.e = false;
        PreferenceManager preferenceManager = V;
        PreferenceScreen preferenceScreen = preferenceManager.g;
        boolean result = false;
        // The screen is swapped only when it is a different object; the old one is detached first,
        // and the bind message is posted only once.
        if (screen != preferenceScreen) {
            if (preferenceScreen != null) {
                preferenceScreen.Z();
            }
            preferenceManager.g = screen;
            result = true;
        }
        if (result) {
            this.X = true;
            if (this.Y && !a0_3.hasMessages(1)) {
                a0_3.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Passes each change on to the host activity, but only when the activity itself implements the
     * listener; otherwise the change is dropped.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        FragmentActivity owningFragment = i();
        SharedPreferences.OnSharedPreferenceChangeListener listener;
        if(owningFragment instanceof SharedPreferences.OnSharedPreferenceChangeListener)
            listener = (SharedPreferences.OnSharedPreferenceChangeListener) owningFragment;
        else
            listener = null;
        if(listener != null) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }
}
