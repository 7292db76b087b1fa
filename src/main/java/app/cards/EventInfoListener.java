/*
 * Callback that receives the event whose info button was clicked on a card.
 */
package app.cards;

import events.EventItem;

public interface EventInfoListener {
    void onEventInfoClicked(EventItem item);
}
