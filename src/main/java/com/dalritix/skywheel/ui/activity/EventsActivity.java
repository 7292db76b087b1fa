/*
 * Hosts the events list. On creation it makes the toolbar the action bar with an up button, builds
 * an EventsFragment over the application's shared SkyStateManager and adds it to the content
 * container. The options menu offers one item per EventFilter, and picking one posts a
 * DispatchRunnable with that filter to the UI thread. Tapping an event's info button opens a
 * details dialog sized to most of the screen width.
 */
package com.dalritix.skywheel.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import app.cards.EventInfoListener;
import app.event.EventFilter;
import app.fragment.EventInfoDialogFragment;
import app.fragment.EventsFragment;
import app.loader.EventsHost;
import app.location.DispatchRunnable;
import app.sky.text.SkyTextFormatter;

import events.EventItem;

/**
 * Events screen: the coming events for the stored place and time, a filter menu, and the details
 * dialog of the (i) button.
 */
public class EventsActivity extends AppCompatActivity implements EventInfoListener {

    /**
     * Holds the fragment added in onCreate; it is null before then.
     */
    public EventsFragment eventsFragment = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar appbar = getSupportActionBar();
        if (appbar != null) {
            appbar.setDisplayHomeAsUpEnabled(true);
            appbar.setDisplayShowHomeEnabled(true);
        }
        // Android runs Application.onCreate before any activity is created, so the shared
        // stateManager is already built here.
        EventsHost host = new EventsHost(SkyWheelApplication.getInstance().stateManager, new SkyTextFormatter(this));
        eventsFragment = new EventsFragment(host);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, eventsFragment, "EVENTS")
                .commit();
    }

    /**
     * One filter item per EventsFragment.filterLabels entry; its id is the filter's ordinal + 1.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        SubMenu filters = menu.addSubMenu(R.string.menu_filter);
        filters.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        for (EventFilter filter : EventFilter.values()) {
            // Ids start at 1 so no filter gets 0, the value of Menu.NONE; the ordinal also sets
            // the display order.
            filters.add(Menu.NONE, filter.ordinal() + 1, filter.ordinal(),
                    EventsFragment.filterLabels.get(filter));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Undoes the +1 of onCreateOptionsMenu; ids outside the filter range, such as the up
        // button, fall through to the superclass.
        int index = item.getItemId() - 1;
        if (index >= 0 && index < EventFilter.values().length) {
            runOnUiThread(new DispatchRunnable(1, this, EventFilter.values()[index]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onEventInfoClicked(EventItem item) {
        EventInfoDialogFragment dialog = new EventInfoDialogFragment();
        dialog.eventInfo = item.getInfo();
        Bundle args = new Bundle();
        // Ninety percent of the screen width in pixels, using integer division; for example, 1080
        // px gives 972.
        args.putInt("MinimumWidth", getResources().getDisplayMetrics().widthPixels * 9 / 10);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "EVENT_INFO");
    }
}
