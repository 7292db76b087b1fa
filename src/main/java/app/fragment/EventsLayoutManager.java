package app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager for the event list.  It scrolls the recyclerView back to the first item
 * after a layout pass.
 */
public final class EventsLayoutManager extends GridLayoutManager {

    public final EventsFragment fragment;

    /**
     * Sole constructor
     */
    public EventsLayoutManager(final EventsFragment fragment, final int spanCount) {
        super(spanCount);
        this.fragment = fragment;
    }

    /**
     * Runs the normal layout first, then may jump to position 0, so the scroll applies to the
     * finished layout.
     */
    @Override
    public final void Y(final RecyclerView.x state) {
        super.Y(state);
        if (state.b() > 0 && state.a == -1) {
            fragment.recyclerView.a0(0);
        }
    }
}
