package app.loader;

import android.content.Context;

/**
 * The events loader on AsyncLoader: AsyncLoader with the host its
 * loadInBackground reads. app.loader.EventsLoader runs that loadInBackground.
 */
@SuppressWarnings("rawtypes")
public final class EventsAsyncLoader extends AsyncLoader {
    public final e0_2 host;

    public EventsAsyncLoader(Context context, e0_2 host) {
        super(context);
        this.host = host;
    }
}
