/*
 * RecyclerView adapter that shows one card per DataSource. Each card has a header with the
 * source's name and an optional icon from the IconLoader, above a table with one row per key/value
 * pair of the source. The list is filled in the constructor, and every read of it here is
 * synchronized on the list itself. indexOfCard finds the position of the card whose target body
 * has the same id as a given body.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ConfigHeader;
import app.model.ItemList;
import astronomy.DataSource;
import astronomy.KeyValue;
import icons.CardIconDrawable;
import icons.IconLoader;
import bodies.CelestialBody;

import java.util.ArrayList;
import java.util.List;

public final class CardDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final IconLoader iconLoader;
    /**
     * Its size is the item count, so an empty list gives an adapter with no cards.
     */
    public final ArrayList<DataSource> items = new ArrayList();

    /**
     * A null list, or null or empty items, leaves the adapter empty; otherwise the entries are
     * added to this adapter's own list.
     */
    public CardDetailsAdapter(ItemList datasource_list, IconLoader iconLoader) {
        this.iconLoader = iconLoader;
        List<DataSource> items = datasource_list == null ? null : datasource_list.items;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.dalritix.skywheel.R.layout.card_details, parent, false), this.iconLoader);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        CardDetailsViewHolder ch = (CardDetailsViewHolder) viewHolder;
        DataSource rec;
        synchronized (this.items) {
            // An out-of-range index gives null, and then only the table clearing below takes
            // effect.
            rec = index >= 0 && index < this.items.size() ? this.items.get(index) : null;
        }

        // A recycled holder still has the rows of its previous card, so they are removed before
        // new ones are added.
        ch.detailsTable.removeAllViews();
        if (rec != null) {
            ConfigHeader cfg = rec.getSource();
            ch.headerText.setText(cfg.name);
            CardIconDrawable icon = null;
            // An icon is loaded only when isActive is set and target exists. allowSkip picks the
            // overload that also takes the options.
            if (cfg.isActive && cfg.target != null) {
                if (cfg.allowSkip) {
                    icon = ch.iconLoader.load(cfg.target, cfg.options);
                } else {
                    icon = ch.iconLoader.load(cfg.target);
                }
            }

            if (icon == null) {
                // 8 is View.GONE, so a card without an icon takes no header space; 0 below is
                // View.VISIBLE.
                ch.headerIcon.setVisibility(8);
            } else {
                ch.headerIcon.setVisibility(0);
                ch.headerIcon.setImageDrawable(icon);
            }

            for (KeyValue data : rec.getItems()) {
                String detkey = data.getKey();
                String detval = data.getValue();
                // The row is inflated against the table for its layout params but not attached,
                // and addView then attaches it exactly once.
                TableRow row = (TableRow)LayoutInflater.from(ch.detailsTable.getContext()).inflate(com.dalritix.skywheel.R.layout.card_details_row, ch.detailsTable, false);
                TextView detlbl = (TextView)row.findViewById(com.dalritix.skywheel.R.id.text_detail_label);
                TextView tdetval = (TextView)row.findViewById(com.dalritix.skywheel.R.id.text_detail_value);

                detlbl.setText(detkey);
                tdetval.setText(detval);

                ch.detailsTable.addView(row);
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (this.items) {
            return this.items.size();
        }
    }

    /**
     * Returns the first matching index, or -1 for a null body or when no card matches. Cards
     * without a target are skipped. The body's id must not be null, since equals is called on it.
     */
    public int indexOfCard(CelestialBody body) {
        if (body == null) {
            return -1;
        } else {
            String idToCheck = body.getId();
            synchronized (this.items) {
                for(int index = 0; index < this.items.size(); ++index) {
                    DataSource card = this.items.get(index);
                    CelestialBody other = card.getSource().target;
                    if (other != null && idToCheck.equals(other.getId())) {
                        return index;
                    }
                }

                return -1;
            }
        }
    }
}
