/*
 * Drives the events screen from start to end. The test stores Dallas and a fixed instant, builds a
 * new state manager from them in place of the application's, and opens the activity. It waits for
 * the event list to load, then checks the list, the eclipse filter and the info dialog of the
 * first eclipse, including closing it.
 */
package com.dalritix.skywheel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.astro.EventReader;
import app.context.AngleConverter;
import app.event.EventFilter;
import app.event.model.AstroRegistry;
import app.event.model.Services;
import app.events.SkyStateManager;
import app.fragment.EventInfoDialogFragment;
import app.fragment.EventsFragment;
import app.julian.CalendarType;

import com.dalritix.skywheel.R;
import com.dalritix.skywheel.SkyWheelApplication;

import events.EventItem;
import events.EventType;
import settings.PreferencesSkyProvider;
import time.SystemTimeScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    /**
     * Robolectric lays nothing out by itself, so the list is measured and laid out at 1080 by 1920
     * before a holder is looked up. Without this no holder is bound for the position and the
     * lookup gives null.
     */
    private static View card(EventsFragment events, int position) {
        RecyclerView list = events.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theEventsScreenListsFiltersAndExplainsTheComingEvents() throws Exception {
        SkyWheelApplication app = SkyWheelApplication.getInstance();
        Context context = SkyWheelApplication.getAppContext();
        Services services = AstroRegistry.instance.services;
        PreferencesSkyProvider settings = app.stateManager.settings;
        // The state manager is replaced after the place and time are saved, so the activity opened
        // below reads Dallas and the stored instant rather than what the application built at
        // start.
        settings.savePlace(settings.resolvePlace("Dallas", 32.78, -96.80, 140));
        // 2024 March 20, 12:00 UT: the penumbral lunar eclipse of March 25 and the total solar
        // eclipse of April 8 are the next eclipses.
        settings.saveTimeProvider(1710936000000L, System.currentTimeMillis(), CalendarType.GREGORIAN,
                TimeZone.getTimeZone("America/Chicago"));
        // The state the app builds on its next start from what is stored.
        app.stateManager = new SkyStateManager(services, settings, new EventReader(context, services),
                new SystemTimeScale(), new AngleConverter(), System.currentTimeMillis());

        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        EventsFragment events = activity.eventsFragment;
        // Polls up to 1200 times at 50 ms, which is 60 seconds, idling the main looper on each
        // turn so results posted back to it are handled. The assertion below fails if loading
        // never ends.
        for (int i = 0; i < 1200 && !events.loaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.loaded);
        // Once loading is done the progress bar is gone and the list holds more than ten events.
        assertEquals(View.GONE, events.progressBar.getVisibility());
        assertTrue(events.adapter.getItemCount() > 10);
        EventItem first = events.adapter.visibleEvents.get(0);
        // The events start on the stored day, 2024 March 20, so the first one is today and its
        // card takes the today background colour.
        assertTrue(first.isToday());
        assertEquals(ContextCompat.getColor(activity, R.color.event_card_background_today),
                ((CardView) card(events, 0)).getCardBackgroundColor().getDefaultColor());

        // The menu item id used for a filter is its ordinal plus one.
        shadowOf(activity).clickMenuItem(EventFilter.ECLIPSE.ordinal() + 1);
        // Only the two eclipses named above are left, in date order: the lunar eclipse of March 25
        // before the solar eclipse of April 8.
        assertEquals(2, events.adapter.getItemCount());
        // While a filter is active, its name shows in the filter line above the list.
        assertEquals(View.VISIBLE, events.currentFilterLine.getVisibility());
        assertEquals(activity.getString(R.string.label_filter_eclipses), events.currentFilterView.getText().toString());
        assertEquals(EventType.LUNAR_ECLIPSE, events.adapter.visibleEvents.get(0).getEventType());
        assertEquals(EventType.SOLAR_ECLIPSE, events.adapter.visibleEvents.get(1).getEventType());

        // The info button of the first card, the lunar eclipse, opens a dialog fragment tagged
        // EVENT_INFO once the looper has run.
        card(events, 0).findViewById(R.id.event_info_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventInfoDialogFragment dialog =
                (EventInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EVENT_INFO");
        assertNotNull(dialog);
        // The first extra row gives the eclipse type, which is penumbral here.
        View row = dialog.extraDataContainer.getChildAt(0);
        assertEquals(activity.getString(R.string.label_eclipse_type),
                ((TextView) row.findViewById(R.id.dialog_info_data_label)).getText().toString());
        assertEquals(activity.getString(R.string.lunar_eclipse_penumbral),
                ((TextView) row.findViewById(R.id.dialog_info_data_text)).getText().toString());
        // The penumbral phase row is looked for among all rows, since this test does not fix its
        // position. Rows without a label view are skipped.
        boolean phase = false;
        for (int i = 0; i < dialog.extraDataContainer.getChildCount(); i++) {
            TextView label = dialog.extraDataContainer.getChildAt(i).findViewById(R.id.dialog_info_data_label);
            phase |= label != null && activity.getString(R.string.label_penumbral_phase).equals(label.getText().toString());
        }
        assertTrue(phase);

        // Dismissing removes the fragment, so the lookup by tag then gives null.
        dialog.getView().findViewById(R.id.dialog_button_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EVENT_INFO"));
    }
}
