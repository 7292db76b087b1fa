/*
 * Caches the views of one event card, each found once by id, so binding sets texts and adds rows
 * without searching the view hierarchy again. The info button is the same view that
 * EventAdapter.onCreateViewHolder gives a click listener, and the table is where the adapter adds
 * one row per extra line of an event.
 */
package app.cards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter keeps its first two children and treats any others as extra-line rows of the
     * event bound before.
     */
    public final TableLayout eventTable;
    public final TextView eventTitle;
    public final TextView eventDate;
    public final TextView eventCalendar;
    public final TextView eventLocalTime;
    public final TextView eventUtcOffset;
    /**
     * Shown or hidden per event, depending on whether the event has info.
     */
    public final ImageButton infoButton;

    public EventViewHolder(View itemView) {
        super(itemView);
        this.eventTable = (TableLayout)itemView.findViewById(com.dalritix.skywheel.R.id.event_table);
        this.eventTitle = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.event_title);
        this.eventDate = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.event_date);
        this.eventCalendar = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.event_calendar);
        this.eventLocalTime = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.event_local_time);
        this.eventUtcOffset = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.event_utc_offset);
        this.infoButton = (ImageButton)itemView.findViewById(com.dalritix.skywheel.R.id.event_info_button);
    }
}
