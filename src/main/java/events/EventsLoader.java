package events;

import android.content.Context;

import androidx.fragment.app.e0_2;

import app.loader.AsyncLoader;

/**
 * The events loader of the app/loader copies: AsyncLoader with the host its
 * loadInBackground reads. app.loader.EventsLoader runs that loadInBackground.
 */
@SuppressWarnings("rawtypes")
public final class EventsLoader extends AsyncLoader {
    public final e0_2 host;

    public EventsLoader(Context context, e0_2 host) {
        super(context);
        this.host = host;
    }
}
