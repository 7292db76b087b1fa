package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritix.skywheel.R;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import adapter.ItemAdapter;
import app.event.model.AstroRegistry;
import body.CelestialBody;
import app.model.ItemList;
import thumbnail.ThumbnailLoader;

/**
 * Grid of celestial bodies. pendingItems and selectedItem can be set before the view exists, and
 * lock3 guards them.
 */
public class DetailsFragment extends ApplicationContextFragment {

    public RecyclerView recyclerView;

    public ItemAdapter adapter;
    public ItemList pendingItems = null;

    public CelestialBody selectedItem = null;
    public final ReentrantLock lock3 = new ReentrantLock();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_details_recycler_view);
        recyclerView.setHasFixedSize(false);
        int columnCount = s().getInteger(R.integer.detail_fragment_columns);
        m();
        recyclerView.setLayoutManager(new GridLayoutManager(columnCount));
        Context context = getContextOrApplication();
        e0_2 mapUtils = new e0_2(context, AstroRegistry.instance.services.cacheA);
        ThumbnailLoader loader = new ThumbnailLoader(context, mapUtils);

        try {
            // ReentrantLock allows the nested acquire. Every lock has its own unlock, so the hold
            // count returns to zero.
            lock3.lock();
            ItemList items;
            try {
                lock3.lock();
                items = pendingItems;
            }
            finally {
                lock3.unlock();
            }
            adapter = new ItemAdapter(items, loader);
        }
        finally {
            lock3.unlock();
        }
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Scrolls to the chosen item on resume. The selection is used once and is cleared in finally
     * even if the item is not found.
     */
    @Override
    public final void P() {
        E = true;
        try {
            int position;
            lock3.lock();
            CelestialBody item = selectedItem;
            if(item != null) {
                position = adapter.indexOf(item);
                if (position >= 0)
                    recyclerView.a0(position);
            }
        }
        finally {
            selectedItem = null;
            lock3.unlock();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(ItemList itemList) {
        try {
            lock3.lock();
            pendingItems = itemList;
            ItemAdapter adapter = this.adapter;
            if(adapter != null) {
                List<CelestialBody> items = adapter.data;
                // The adapter's list is locked separately, so readers synchronised on it never see
                // it half-cleared.
                synchronized (items) {
                    items.clear();
                    if(itemList != null && itemList.items.size() > 0)
                        items.addAll(itemList.items);
                }
                adapter.d();
            }
        }
        finally {
            lock3.unlock();
        }
    }
}
