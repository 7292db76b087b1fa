package app.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import events.EventItem;

import java.util.List;

/**
 * Loads the coming events for the stored place and time in the background. The work is the
 * loadInBackground of AsyncLoader, run on an EventsAsyncLoader. Each start
 * loads again, so a changed place, time or setting shows when the screen comes back.
 */
public final class EventsLoader extends AsyncTaskLoader<List<EventItem>> {
    public final EventsHost host;

    public EventsLoader(Context context, EventsHost host) {
        super(context);
        this.host = host;
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a fresh load instead of keeping an earlier result.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<EventItem> loadInBackground() {
        // Each call builds its own EventsAsyncLoader from the current host, then casts the raw
        // result.
        return (List<EventItem>) new EventsAsyncLoader(getContext(), host).loadInBackground();
    }
}
