/*
 * Lists Description entries as key/value rows in one layout. Entries live in a backing list filled
 * by addAll and emptied by clear, each of which can skip the notify so the caller can notify once
 * after several changes.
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
import com.britetro.bizcrum.models.Description;

import java.util.ArrayList;
import java.util.List;

public class SellerDetailsAdapter extends RecyclerView.Adapter<SellerDetailsAdapter.ViewHolder> {
    private Context context;

    private List<Description> list = new ArrayList<>();

    public SellerDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list returns before any clearing, so existing rows stay; otherwise entries are
     * appended after the current ones and duplicates are kept.
     */
    public void addAll(List<Description> list, boolean clearFirst, boolean notifyChanges) {
        if (list == null)
            return;
        if (clearFirst)
            clear(false);

        this.list.addAll(list);
        if (notifyChanges)
            notifyDataSetChanged();
    }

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

    /**
     * Returns the backing list itself; edits through it need a notify from the caller.
     */
    public List<Description> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull SellerDetailsAdapter.ViewHolder holder, int position) {
        // Each row shows only the key and value of its Description.
        final Description item = list.get(position);
        holder.keyTV.setText(item.getKey());
        holder.valueTV.setText(item.getValue());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_seller_details_single_item, parent, false);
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
}
