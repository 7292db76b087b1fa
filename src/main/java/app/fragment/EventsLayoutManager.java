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
        super(fragment.requireContext(), spanCount);
        this.fragment = fragment;
    }

    /**
     * Runs the normal layout first, then may jump to position 0, so the scroll applies to the
     * finished layout.
     */
    @Override
    public final void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (state.getItemCount() > 0 && state.getTargetScrollPosition() == RecyclerView.NO_POSITION) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
