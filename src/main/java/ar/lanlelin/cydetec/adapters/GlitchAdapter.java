/*
 * Binds a list of FilterItem entries to RecyclerView rows and tracks one selected position. Each
 * row shows the item's bitmap and name. onBindViewHolder colours the name by comparing the row's
 * position with selectedPosition. A click in Holder updates selectedPosition, redraws the rows and
 * passes the clicked item to onItemClick. setThumbnail only swaps the item's bitmap, so a row
 * shows the new picture once it is bound again.
 */
package ar.lanlelin.cydetec.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ar.lanlelin.cydetec.R;
import ar.lanlelin.cydetec.models.FilterItem;

import java.util.ArrayList;

/** A list of glitches or channels: thumbnail and name, the selected one in colorAccent; a click selects and calls back. */
public class GlitchAdapter extends RecyclerView.Adapter<GlitchAdapter.Holder> {
    public final ArrayList<FilterItem> items;
    /**
     * Starts at 0, so the first item shows as selected before any click; selectedItem reads this
     * index and throws on an empty list.
     */
    public int selectedPosition;
    final k.n.b.l onItemClick;

    public GlitchAdapter(ArrayList<FilterItem> items, k.n.b.l onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    public FilterItem selectedItem() {
        return items.get(selectedPosition);
    }

    /**
     * Changes the data only; no notify call is made here.
     */
    public void setThumbnail(int index, Bitmap bitmap) {
        items.get(index).bitmap = bitmap;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glitch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FilterItem item = items.get(position);
        holder.thumbnail.setImageBitmap(item.bitmap);
        holder.name.setText(item.name);
        // The selected row gets the accent colour; every other row gets opaque white (0xFFFFFFFF).
        holder.name.setTextColor(position == selectedPosition
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent) : 0xFFFFFFFF);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumbnail;
        final TextView name;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            name = view.findViewById(R.id.name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            // Every row is rebound, because both the previously selected row and the new one must
            // change colour.
            notifyDataSetChanged();
            onItemClick.f(items.get(selectedPosition));
        }
    }
}
