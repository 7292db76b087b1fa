/*
 * Click handler for a card's info button that reads the EventItem stored in the card's tag and
 * passes it to the adapter's EventInfoListener; a missing or non-event tag is ignored.
 */
package app.cards;

import android.view.View;

import com.dalritix.skywheel.R;

import events.EventItem;

public final class EventInfoClickListener implements View.OnClickListener {
    public final EventAdapter adapter;
    public final View card;

    public EventInfoClickListener(EventAdapter adapter, View card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        Object tag = this.card.getTag(R.id.event_card_tag);
        if (tag instanceof EventItem) {
            this.adapter.listener.onEventInfoClicked((EventItem)tag);
        }
    }
}
