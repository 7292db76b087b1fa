/*
 * Shows the list of events. onCreateView binds the widgets, sets up a grid layout manager and an
 * adapter over the shared events list, and then connects the loader on the main thread. Loaded
 * results are copied into events under that list's monitor before the adapter refreshes. The
 * loaded flag, guarded by lock, lets onResume choose between the list and the progress bar. Info
 * clicks are passed to the host activity when it implements EventInfoListener.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritix.skywheel.R;

import app.cards.EventAdapter;
import app.cards.EventInfoListener;
import app.event.EventFilter;
import events.EventItem;
import app.loader.EventsHost;
import app.loader.EventsLoader;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * UI component for listing the events
 */
public final class EventsFragment extends ApplicationContextFragment
        implements EventInfoListener, LoaderManager.LoaderCallbacks<List<EventItem>> {

    /**
     * Maps each of the eight filters to the string resource of its label. The map is unmodifiable,
     * so put throws, and a filter not listed gives null.
     */
    public static final Map<EventFilter, Integer> filterLabels;

    static {
        final Map<EventFilter, Integer> map = new HashMap<>();

        map.put(EventFilter.ALL, R.string.label_filter_all);
        map.put(EventFilter.MONTHLY, R.string.label_filter_moon_phases);
        map.put(EventFilter.ECLIPSE, R.string.label_filter_eclipses);
        map.put(EventFilter.YEARLY, R.string.label_filter_seasons);
        map.put(EventFilter.DAY_NIGHT, R.string.label_filter_day_night);
        map.put(EventFilter.RISE_SET, R.string.label_filter_rise_set);
        map.put(EventFilter.INNER_PLANET, R.string.label_filter_inner_planets);
        map.put(EventFilter.OUTER_PLANET, R.string.label_filter_outer_planets);

        filterLabels = Collections.unmodifiableMap(map);
    }

    /**
     * Adapter for the RecyclerView
     */
    public EventAdapter adapter = null;

    /**
     * The widgets
     */
    public LinearLayout currentFilterLine = null;
    public TextView currentFilterView = null;
    public RecyclerView recyclerView = null;
    public ProgressBar progressBar = null;

    /**
     * True from onLoadFinished until the next onLoaderReset; it is written through setLoaded and
     * read in onResume, both while holding lock.
     */
    public boolean loaded = false;

    /**
     * List of events displayed in recyclerView
     */
    public final ArrayList<EventItem> events = new ArrayList<>();

    /**
     * Guards the loaded flag, which onResume reads to choose between showing the list and showing the
     * progress bar.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Handed to each EventsLoader that onCreateLoader builds.
     */
    public final EventsHost owner;

    /**
     * Sole constructor
     */
    public EventsFragment(final EventsHost owner) {
        this.owner = owner;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_events, container, false);

        currentFilterLine = view.findViewById(R.id.current_filter_line);
        currentFilterView = view.findViewById(R.id.current_filter);
        progressBar = view.findViewById(R.id.progressBar);

        recyclerView = view.findViewById(R.id.fragment_events_recycler_view);
        // The item count changes with every load, so RecyclerView must not assume its size stays
        // fixed.
        recyclerView.setHasFixedSize(false);
        // The column count comes from an integer resource, so resource qualifiers can change it
        // per configuration.
        final int columns = getResources().getInteger(R.integer.events_fragment_columns);
        recyclerView.setLayoutManager(new EventsLayoutManager(this, columns));
        // Built on the same monitor that onLoadFinished and onLoaderReset hold, so the adapter
        // never takes the list halfway through an update.
        synchronized (events) {
            adapter = new EventAdapter(events, this);
        }
        recyclerView.setAdapter(adapter);

        //Prepare the loader.  Either re-connect with an existing one or start a new one.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // LoaderManager requires initLoader on the main thread; failing here gives an explicit
            // message instead.
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // Null args are passed because onCreateLoader does not read them; results come back
        // through onLoadFinished.
        LoaderManager.getInstance(this).initLoader(R.id.events_loader, null, this);
        return view;
    }

    @Override
    public final Loader<List<EventItem>> onCreateLoader(final int id, final Bundle args) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        final Context context = requireContext();
        final EventsLoader loader = new EventsLoader(context, owner);
        // Throws only when EventsLoader is declared as a non-static nested class, since its
        // instances would then hold an enclosing object.
        if (EventsLoader.class.isMemberClass()
                && !Modifier.isStatic(EventsLoader.class.getModifiers())) {
            throw new IllegalArgumentException(
                    "Object returned from onCreateLoader must not be a non-static inner member class: "
                            + loader);
        }
        return loader;
    }

    /**
     * Copies the loaded events into the list the adapter shows, marks the list loaded and shows
     * it in place of the progress bar.
     */
    @Override
    public final void onLoadFinished(final Loader<List<EventItem>> loader, final List<EventItem> data) {
        synchronized (events) {
            events.clear();
            // Null or empty data leaves the list cleared, so the screen shows an empty list rather
            // than stale events.
            if (data != null && !data.isEmpty()) {
                events.addAll(data);
            }
            // The adapter is given the same list object each time, so it reads the contents copied
            // in just above.
            adapter.setEvents(events);
        }
        // The flag is set before the views switch, so a later onResume also shows the list instead
        // of the progress bar.
        setLoaded(true);
        onEventsLoaded();
    }

    /**
     * The loader's data is gone: the list is emptied and the progress bar shows again.
     */
    @Override
    public final void onLoaderReset(final Loader<List<EventItem>> loader) {
        synchronized (events) {
            events.clear();
            // The adapter is emptied before the views switch back to the progress bar.
            adapter.setEvents(events);
        }
        setLoaded(false);
        onEventsReset();
    }

    /**
     * Uses adapter, recyclerView and progressBar, so onCreateView must have run first.
     */
    public final void onEventsLoaded() {
        adapter.refresh();
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reverse of onEventsLoaded: the progress bar is shown and the list is hidden.
     */
    public final void onEventsReset() {
        adapter.refresh();
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void setLoaded(final boolean isLoaded) {
        try {
            lock.lock();
            loaded = isLoaded;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onResume() {
        // Lifecycle flag normally set by the base implementation
        super.onResume();
        // The flag is copied under the lock, and the view updates run after the lock is released.
        final boolean isLoaded;
        try {
            lock.lock();
            isLoaded = loaded;
        } finally {
            lock.unlock();
        }
        if (isLoaded) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onEventInfoClicked(final EventItem event) {
        final FragmentActivity activity = getActivity();
        // A detached fragment gives a null activity, which fails instanceof, so the click is
        // dropped.
        final EventInfoListener listener =
                (activity instanceof EventInfoListener) ? (EventInfoListener) activity : null;
        if (listener != null) {listener.onEventInfoClicked(event);}
    }
}
