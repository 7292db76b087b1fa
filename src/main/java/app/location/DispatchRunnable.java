/*
 * Runs one of four UI or location tasks, chosen by kind, so each can be posted to a Handler as a
 * plain Runnable. Kind 0 geocodes a location for a LocationTracker and publishes the resulting
 * place. Kind 1 applies an event filter to the events panel, and kind 2 requests runtime
 * permissions. Every other value opens the date and time picker in the widget configuration
 * screen. Each kind casts target and argument to its own expected types.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.ActivityCompat;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.ui.activity.EventsActivity;
import com.dalritix.skywheel.ui.activity.HomeActivity;

import app.event.EventFilter;

import app.fragment.EventsFragment;
import app.fragment.StartingInstantFragment;

import place.GeoPlace;

import app.julian.JulianDateTime;

import settings.PreferencesSkyProvider;

import app.home.WidgetConfigureActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class DispatchRunnable implements Runnable {
    /**
     * kind fixes the expected types, so a target or argument that does not match throws
     * ClassCastException inside run.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LocationTracker target = (LocationTracker) this.target;
                Location location = (Location) this.argument;
                // Runs on the tracker's lookup thread when handleLocation posts it; the blocking
                // geocoder call asks for at most one address.
                Geocoder geocoder = new Geocoder(target.context, Locale.getDefault());
                GeoPlace info;
                try {
                    List<Address> addresses = geocoder.getFromLocation(
                            location.getLatitude(), location.getLongitude(), 1
                    );
                    // A null or empty result and an IOException all fall back to a place with an
                    // empty name, so a place is always published.
                    if (addresses != null && !addresses.isEmpty()) {
                        info = target.buildAddress(location, addresses.get(0));
                    } else {
                        info = target.createInfo("", location);
                    }
                } catch (IOException e) {
                    info = target.createInfo("", location);
                }
                // The static field is written under the class monitor, the same monitor
                // LocationTracker uses for it.
                synchronized (LocationTracker.class) {
                    LocationTracker.lastLocationInfo = info;
                }
                ((PreferencesSkyProvider) target.settings).savePlace(info);
                LocationDisplay ui = target.getUiTarget();
                if (ui != null) {
                    ui.showPlace(info);
                }
                return;
            }
            case 1: {
                EventsActivity target = (EventsActivity) this.target;
                EventFilter timeRange = (EventFilter) this.argument;
                EventsFragment panel = target.eventsFragment;
                Integer id = EventsFragment.filterLabels.get(timeRange);
                // The filter line is hidden for a null filter, for ALL, or when no label is
                // mapped; otherwise it shows the mapped string resource.
                if (timeRange == null || timeRange == EventFilter.ALL || id == null) {
                    panel.currentFilterLine.setVisibility(View.GONE);
                } else {
                    panel.currentFilterLine.setVisibility(View.VISIBLE);
                    panel.currentFilterView.setText(id);
                }
                // The adapter is updated in every case, including a null filter.
                panel.adapter.applyFilter(timeRange);
                panel.adapter.refresh();
                return;
            }
            case 2: {
                HomeActivity target = (HomeActivity) this.target;
                String[] permissions = (String[]) this.argument;
                // The result arrives in the activity's permission callback with request code 1000.
                ActivityCompat.requestPermissions(target, permissions, 1000);
                return;
            }
            default: {
                WidgetConfigureActivity target = (WidgetConfigureActivity) this.target;
                JulianDateTime dateTime = (JulianDateTime) this.argument;
                target.setTitle(R.string.label_set_date_time);
                StartingInstantFragment instantFragment = new StartingInstantFragment(
                        target.themeHelper
                );
                target.fab.hide();
                FragmentManager fragmentManager = target.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(
                        R.id.content_container, instantFragment, "WIDGET_SET_STARTING_INSTANT"
                );
                // commitNow applies the replacement synchronously, so the fragment is already in
                // place before showDate is called.
                transaction.commitNow();
                instantFragment.showDate(dateTime, target.dateMode);
                target.presenter.state = 3;
                return;
            }
        }
    }
}
