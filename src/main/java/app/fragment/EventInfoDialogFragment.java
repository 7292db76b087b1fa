/*
 * Dialog that shows one EventInfo: a title, a labelled date-time, an optional calendar line, then
 * inflated rows for each data line and note. onCreateView binds the views and calls populate with
 * the eventInfo field, and populate can be called again later to refill the same views. lock2
 * guards the view references and eventInfo, while the inherited lock guards the context. populate
 * holds lock2 while the row helpers take lock, so where both are held, lock2 is taken first.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalritix.skywheel.R;

import app.home.FormAndDialogClickListener;
import app.info.EventDataLine;
import app.info.EventInfo;
import app.util.StringUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class EventInfoDialogFragment extends ContextFragment {
    /**
     * Read by onCreateView, so it must be set before the view is created; populate does not store
     * the info it is given.
     */
    public EventInfo eventInfo = null;

    public TextView titleView = null;
    public TextView dateTimeLabelView = null;
    public TextView dateTimeView = null;
    public TextView calendarView = null;
    public ViewGroup extraDataContainer = null;

    public final ReentrantLock lock2 = new ReentrantLock();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_event_info_dialog, container, false);
        Bundle args = getArguments();
        // The optional MinimumWidth argument sets a minimum width on the root view.
        if (args != null && args.containsKey("MinimumWidth")) {
            root.setMinimumWidth(args.getInt("MinimumWidth"));
        }
        try {
            lock2.lock();
            titleView = root.findViewById(R.id.dialog_event_title);
            dateTimeLabelView = root.findViewById(R.id.dialog_event_date_time_label);
            dateTimeView = root.findViewById(R.id.dialog_event_date_time);
            calendarView = root.findViewById(R.id.dialog_event_calendar);
            // Hidden until populate finds a non-empty calendar string.
            calendarView.setVisibility(View.GONE);
            extraDataContainer = root.findViewById(R.id.dialog_extra_data);
        } finally {
            lock2.unlock();
        }
        root.findViewById(R.id.dialog_button_dismiss).setOnClickListener(new FormAndDialogClickListener(1, this));

        EventInfo eventInfo;
        try {
            lock2.lock();
            eventInfo = this.eventInfo;
        } finally {
            lock2.unlock();
        }

        populate(eventInfo);
        return root;
    }

    /**
     * Passed to setStyle, where 0 selects the default dialog theme.
     */
    public static final int NO_THEME = 0;

    @SuppressWarnings("deprecation")
    public EventInfoDialogFragment() {
        setStyle(STYLE_NO_TITLE, NO_THEME);
    }

    /**
     * Does nothing before the views exist or when eventInfo is null. Otherwise it first removes
     * earlier rows, so repeated calls replace the content rather than append to it. When there are
     * notes, one empty note row comes before them as a spacer.
     */
    public final void populate(EventInfo eventInfo) {
        try {
            lock2.lock();
            if (titleView != null && eventInfo != null) {
                extraDataContainer.removeAllViews();
                titleView.setText(eventInfo.title);
                dateTimeLabelView.setText(eventInfo.dateTimeLabel);
                dateTimeView.setText(eventInfo.dateTime);
                String calendar = eventInfo.calendar;
                if (StringUtils.isEmpty(calendar)) {
                    calendarView.setVisibility(View.GONE);
                } else {
                    calendarView.setVisibility(View.VISIBLE);
                    calendarView.setText(calendar);
                }
                List<EventDataLine> data = eventInfo.dataLines;
                if (data != null && data.size() > 0) {
                    for (EventDataLine dataLine : data) {
                        addDataLine(dataLine.getLabel(), dataLine.getValue(), dataLine.hasNote());
                    }
                }
                List<String> notes = eventInfo.notes;
                if (notes != null && notes.size() > 0) {
                    addNoteLine("");
                    for (String note : notes) {
                        addNoteLine(note);
                    }
                }
            }
        } finally {
            lock2.unlock();
        }
    }

    /**
     * Returns without adding a row when no context has been attached, so rows can be skipped
     * without notice. The row is inflated unattached and then added, and its note marker is
     * visible only when hasNote is true.
     */
    public final void addDataLine(String label, String value, boolean hasNote) {
        Context context = getAttachedContext();
        if (context == null) return;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup line = (ViewGroup) layoutInflater.inflate(R.layout.event_info_data_line, extraDataContainer, false);
        TextView labelLine = line.findViewById(R.id.dialog_info_data_label);
        TextView valueLine = line.findViewById(R.id.dialog_info_data_text);
        TextView noteLine = line.findViewById(R.id.dialog_info_data_text_note);
        labelLine.setText(label);
        valueLine.setText(value);
        noteLine.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        extraDataContainer.addView(line);
    }

    /**
     * Same pattern as addDataLine, using the note layout with its single text view.
     */
    public final void addNoteLine(String value) {
        Context context = getAttachedContext();
        if (context == null) return;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup line = (ViewGroup) layoutInflater.inflate(R.layout.event_info_note_line, extraDataContainer, false);
        TextView labelLine = line.findViewById(R.id.event_info_note_text);
        labelLine.setText(value);
        extraDataContainer.addView(line);
    }
}
