/*
 * Holds the header icon, header text and details table of one card, each found once by id, plus
 * the IconLoader the adapter uses when binding.
 */
package app.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import icons.IconLoader;

public final class CardDetailsViewHolder extends RecyclerView.ViewHolder {
    public final TableLayout detailsTable;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final IconLoader iconLoader;

    public CardDetailsViewHolder(View itemView, IconLoader iconLoader) {
        super(itemView);
        this.iconLoader = iconLoader;
        this.headerIcon = (ImageView)itemView.findViewById(com.dalritix.skywheel.R.id.card_header_icon);
        this.headerText = (TextView)itemView.findViewById(com.dalritix.skywheel.R.id.card_header_text);
        this.detailsTable = (TableLayout)itemView.findViewById(com.dalritix.skywheel.R.id.card_details_table);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the icon drawable is drawn in software, not
        // on a hardware layer.
        this.headerIcon.setLayerType(1, null);
    }
}
