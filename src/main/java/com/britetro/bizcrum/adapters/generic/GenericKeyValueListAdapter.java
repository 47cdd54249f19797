/*
 * Shows BillItems as key/value rows, reading each through the KeyValueItem type for its key and
 * value. Rows come from a backing list filled by addAll and emptied by clear, each of which can
 * defer the notify so callers can batch changes. getItemViewType gives TYPE_ITEM for every
 * position, so rows use the single-item layout and ViewHolder.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.BillItem;
import com.britetro.bizcrum.models.KeyValueItem;

import java.util.ArrayList;
import java.util.List;

public class GenericKeyValueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private List<BillItem> list = new ArrayList<>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public GenericKeyValueListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list returns before any clearing, so the current rows stay; otherwise items are
     * appended in order and duplicates are kept.
     */
    public void addAll(List<BillItem> list, boolean clearFirst, boolean notifyChanges) {
        if (list == null)
            return;
        if (clearFirst)
            clear(false);

        this.list.addAll(list);
        if (notifyChanges)
            notifyDataSetChanged();
    }

    /**
     * With notifyChanges false the caller must notify later, or the RecyclerView keeps showing
     * rows that are gone.
     */
    public void clear(boolean notifyChanges) {
        if (!list.isEmpty())
            list.clear();

        if (notifyChanges)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.isEmpty()) return TYPE_ITEM;
        return TYPE_ITEM;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<BillItem> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // BillItem is used here as a KeyValueItem, so only the key and value are read.
        final KeyValueItem item = list.get(position);
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder holder1 = (FooterViewHolder) holder;
            holder1.keyTV.setText(item.getKey());
            holder1.valueTV.setText(item.getValue());
        } else if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;
            holder1.keyTV.setText(item.getKey());
            holder1.valueTV.setText(item.getValue());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_FOOTER selects the footer layout and any other type the single-item layout; both
        // holders bind the same key and value views.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.seller_discount_footer_item, parent, false);
            return new FooterViewHolder(view);
        }

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seller_discount_single_item, parent, false);
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV, valueTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTV, valueTV;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTV = itemView.findViewById(R.id.keyTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }
}
