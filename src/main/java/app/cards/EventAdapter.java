/*
 * RecyclerView adapter for event cards that keeps two lists: allEvents holds every event given,
 * and visibleEvents holds those passing the current EventFilter, which is what the count and
 * binding read. setEvents replaces both lists and runs the previous filter again over the new
 * data. applyFilter rebuilds visibleEvents from allEvents by category. Neither calls
 * notifyDataSetChanged, so refresh must follow for the list to redraw. All locking is on
 * visibleEvents, and the nested blocks on that same monitor are reentrant, so they take no extra
 * lock.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import events.EventExtraLine;
import events.EventItem;
import app.event.EventFilter;

import java.util.ArrayList;
import java.util.List;

public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<EventItem> allEvents = new ArrayList();
    public final EventInfoListener listener;
    /**
     * Last filter applied; after construction it is read and written only inside blocks on
     * visibleEvents.
     */
    public EventFilter filter;
    /**
     * The list that is actually shown, and also the monitor for every synchronized block in this
     * class.
     */
    public final ArrayList<EventItem> visibleEvents;

    public EventAdapter(ArrayList<EventItem> datasource_list, EventInfoListener listener) {
        this.filter = EventFilter.ALL;
        this.visibleEvents = new ArrayList();
        this.listener = listener;
        if (datasource_list != null) {
            this.allEvents.addAll(datasource_list);
        }
        // setEvents fills both lists; with the filter still ALL, its applyFilter call returns at
        // once.
        setEvents(datasource_list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(com.dalritix.skywheel.R.layout.card_event, parent, false);
        ImageButton infoButton = (ImageButton)cardView.findViewById(com.dalritix.skywheel.R.id.event_info_button);
        // The listener keeps the card view and reads the event from its tag at click time, so a
        // recycled card reports the event it was bound to last.
        infoButton.setOnClickListener(new EventInfoClickListener(this, cardView));
        return new EventViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        EventViewHolder holder = (EventViewHolder) viewHolder;
        EventItem event;
        synchronized (this.visibleEvents) {
            event = index >= 0 && index < this.visibleEvents.size() ? this.visibleEvents.get(index) : null;
        }
        // The tag is set even when event is null, so a click on such a card finds no EventItem and
        // does nothing.
        holder.itemView.setTag(com.dalritix.skywheel.R.id.event_card_tag, event);
        // The first two table children are kept and any beyond them are treated as extra lines
        // from an earlier binding; e.g. 5 children gives removeViews(2, 3).
        int extraViews = holder.eventTable.getChildCount();
        if (extraViews > 2) {
            holder.eventTable.removeViews(2, extraViews - 2);
        }

        // A null event blanks all five text fields.
        if (event == null) {
            holder.eventTitle.setText("");
            holder.eventDate.setText("");
            holder.eventCalendar.setText("");
            holder.eventLocalTime.setText("");
            holder.eventUtcOffset.setText("");
        } else {
            holder.eventTitle.setText(event.getTitle());
            holder.eventDate.setText(event.getDate());
            holder.eventCalendar.setText(event.getCalendar());
            holder.eventLocalTime.setText(event.getLocalTime());
            holder.eventUtcOffset.setText(event.getUtcOffset());
            // Today's events get a distinct colour. A CardView needs a resolved colour through
            // setCardBackgroundColor, and any other root takes the resource directly.
            int bgcard = event.isToday() ? com.dalritix.skywheel.R.color.event_card_background_today : com.dalritix.skywheel.R.color.event_card_background;
            if (holder.itemView instanceof CardView) {
                ((CardView)holder.itemView).setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), bgcard));
            } else {
                holder.itemView.setBackgroundResource(bgcard);
            }

            List<EventExtraLine> extra = event.getExtraLines();
            if (extra != null && !extra.isEmpty()) {
                for (EventExtraLine line : extra) {
                    String extlbl = line.getLabel();
                    String extdat = line.getValue();
                    TableRow extraRow = (TableRow)LayoutInflater.from(holder.eventTable.getContext()).inflate(com.dalritix.skywheel.R.layout.event_extra_line, holder.eventTable, false);
                    TextView label = (TextView)extraRow.findViewById(com.dalritix.skywheel.R.id.extra_line_label);
                    TextView detail = (TextView)extraRow.findViewById(com.dalritix.skywheel.R.id.extra_line_data);
                    label.setText(extlbl);
                    detail.setText(extdat);

                    holder.eventTable.addView(extraRow);
                }
            }

            // The info button is shown only when the event has info.
            holder.infoButton.setVisibility(event.getInfo() == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        synchronized (this.visibleEvents) {
            return this.visibleEvents.size();
        }
    }

    /**
     * Replaces both lists with newEvents; null or empty clears them. With a previous filter X, the
     * field is first set to ALL so that applyFilter(X) does not return early and filters the new
     * list. With ALL it returns early, and visibleEvents stays a full copy.
     */
    public void setEvents(ArrayList<EventItem> newEvents) {
        synchronized (this.visibleEvents) {
            this.allEvents.clear();
            this.visibleEvents.clear();
            if (newEvents != null && newEvents.size() > 0) {
                this.allEvents.addAll(newEvents);
                this.visibleEvents.addAll(newEvents);
            }

            EventFilter current;
            synchronized (this.visibleEvents) {
                current = this.filter;
            }
            // Reset the filter so that the previous one is applied again to the new list.
            synchronized (this.visibleEvents) {
                this.filter = EventFilter.ALL;
            }
            this.applyFilter(current);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A null filter means ALL. Applying the filter already set does nothing, so the lists are
     * rebuilt only on a change. ALL restores every event, and any other filter keeps the events
     * whose type's categories contain it, in allEvents order.
     */
    public void applyFilter(EventFilter filter) {
        if (filter == null) {
            filter = EventFilter.ALL;
        }

        synchronized (this.visibleEvents) {
            EventFilter current;
            synchronized (this.visibleEvents) {
                current = this.filter;
            }
            if (filter == current) {
                return;
            }

            ArrayList<EventItem> filtered;
            if (filter == EventFilter.ALL) {
                synchronized (this.visibleEvents) {
                    this.filter = EventFilter.ALL;
                }

                filtered = this.allEvents;
                synchronized (this.visibleEvents) {
                    this.visibleEvents.clear();
                    if (filtered != null && filtered.size() > 0) {
                        this.visibleEvents.addAll(filtered);
                    }
                }
            } else {
                filtered = new ArrayList();
                // Each event must have a non-null event type, since its categories are read
                // directly.
                for (EventItem item : this.allEvents) {
                    if (item.getEventType().categories.contains(filter)) {
                        filtered.add(item);
                    }
                }

                synchronized (this.visibleEvents) {
                    this.filter = filter;
                }

                synchronized (this.visibleEvents) {
                    this.visibleEvents.clear();
                    if (filtered.size() > 0) {
                        this.visibleEvents.addAll(filtered);
                    }
                }
            }
        }
    }
}
