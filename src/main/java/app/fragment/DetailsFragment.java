/*
 * Shows a grid of detail cards for a list of celestial bodies and can scroll to one chosen body
 * when the fragment starts. Items may arrive through setItems before the view exists. In that case
 * they wait in pendingItems and are handed to the adapter built in onCreateView. Later calls
 * refill the adapter's list in place. The lock3 lock guards pendingItems, selectedItem and the
 * adapter handoff between these paths.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritix.skywheel.R;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.cards.CardDetailsAdapter;
import app.event.model.AstroRegistry;
import bodies.CelestialBody;
import app.model.ItemList;
import icons.IconLoader;
import norromex.GlyphFactory;

public class DetailsFragment extends ApplicationContextFragment {

    public RecyclerView recyclerView;

    public CardDetailsAdapter adapter;
    public ItemList pendingItems = null;

    public CelestialBody selectedItem = null;
    public final ReentrantLock lock3 = new ReentrantLock();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_details_recycler_view);
        recyclerView.setHasFixedSize(false);
        // The column count comes from an integer resource, so it can differ per device
        // configuration.
        int columnCount = getResources().getInteger(R.integer.detail_fragment_columns);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), columnCount));
        Context context = getContextOrApplication();
        GlyphFactory mapUtils = new GlyphFactory(context, AstroRegistry.instance.services.angleConverter);
        IconLoader loader = new IconLoader(context, mapUtils);

        try {
            lock3.lock();
            ItemList items;
            try {
                // ReentrantLock lets the same thread take the lock again while holding it. Each
                // lock call has its own unlock in a finally block, so the hold count returns to
                // zero.
                lock3.lock();
                items = pendingItems;
            }
            finally {
                lock3.unlock();
            }
            // If setItems was never called, items is still null and the adapter receives that
            // null.
            adapter = new CardDetailsAdapter(items, loader);
        }
        finally {
            lock3.unlock();
        }
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            int position;
            lock3.lock();
            CelestialBody item = selectedItem;
            if(item != null) {
                // A negative index means the body is not among the cards, so no scroll happens.
                position = adapter.indexOfCard(item);
                if (position >= 0)
                    recyclerView.scrollToPosition(position);
            }
        }
        finally {
            // Clearing in finally applies a selection at most once, even when the lookup throws.
            selectedItem = null;
            lock3.unlock();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(ItemList itemList) {
        try {
            lock3.lock();
            // The list is stored even when an adapter exists, so a recreated view starts from the
            // latest items.
            pendingItems = itemList;
            CardDetailsAdapter adapter = this.adapter;
            if(adapter != null) {
                List items = adapter.items;
                // Clearing and refilling happen under the list's own monitor, so code that also
                // synchronizes on this list never sees it half rebuilt.
                synchronized (items) {
                    items.clear();
                    // A null or empty itemList leaves the adapter with no cards.
                    if(itemList != null && itemList.items.size() > 0)
                        items.addAll(itemList.items);
                }
                // The whole list is refreshed because any card may have changed.
                adapter.notifyDataSetChanged();
            }
        }
        finally {
            lock3.unlock();
        }
    }
}
