package app.loader;

import android.content.Context;

/**
 * The events loader on AsyncLoader: AsyncLoader with the host its
 * loadInBackground reads. app.loader.EventsLoader runs that loadInBackground.
 */
@SuppressWarnings("rawtypes")
public final class EventsAsyncLoader extends AsyncLoader {
    public final EventsHost host;

    /**
     * EventsLoader builds a new one for every background load, so none is reused.
     */
    public EventsAsyncLoader(Context context, EventsHost host) {
        super(context);
        this.host = host;
    }
}
