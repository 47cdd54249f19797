/*
 * Lists Selectable items with a radio button each and lets the user keep at most one of them
 * selected. Rows carry their item in view tags, and onClick toggles the tapped item, clears all
 * others and rebinds every row. getSelectedItem then reads the choice back from the items' own
 * flags.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.Selectable;
import com.britetro.bizcrum.models.SelectableKeyValue;
import com.britetro.bizcrum.models.SelectableKeyValueItem;

import java.util.ArrayList;
import java.util.List;

public class GenericSelectionAdapter extends RecyclerView.Adapter<GenericSelectionAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Backing list shared by binding, clicks and getSelectedItem; the selection state lives on its
     * elements.
     */
    private List<Selectable> list = new ArrayList<>();

    private Context context;

    public GenericSelectionAdapter(Context context) {

        this.context = context;

    }


    /**
     * for adding the list
     */
    public void addAll(List list, boolean clearPrevious, boolean isMoreDataAvailable) {
        // The raw List accepts lists of any Selectable subtype without casts, but every element
        // must implement Selectable. Null is ignored; otherwise the adapter is notified.
        if (list == null) return;
        if (clearPrevious) clear(false);
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * for clearing the list
     *
     * @param notify a flag for notify adapter to update recyclerview
     */
    public void clear(boolean notify) {
        if (!list.isEmpty()) {
            this.list.clear();
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<Selectable> getList() {
        return list;
    }

    /**
     * Returns the first selected item, or null when none is selected, for example after the user
     * taps the selected row a second time.
     */
    public Selectable getSelectedItem() {
        if (list != null) {
            for (int o = 0; o < list.size(); o++) {
                if (list.get(o).isSelected()) {
                    return list.get(o);
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Selectable) {
            Selectable selectable = (Selectable) v.getTag();
            // Tapping an already selected item deselects it, so the list can end with no
            // selection; every other item is then cleared by reference.
            selectable.setSelected(!selectable.isSelected());
            for (int o = 0; o < list.size(); o++) {
                Selectable otherSelectable = list.get(o);
                if (selectable != otherSelectable) {
                    otherSelectable.setSelected(false);
                }
            }
            // Rebinding every row refreshes all radio buttons at once.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Selectable selectable = list.get(position);
        holder.getRadioBT().setChecked(selectable.isSelected());
        holder.getRadioBT().setVisibility(View.VISIBLE);
        // Both the radio button and the row root carry the item and this listener, so a tap on
        // either one toggles the same item.
        holder.getRadioBT().setTag(selectable);
        holder.getRadioBT().setOnClickListener(this);
        holder.getRootView().setTag(selectable);
        holder.getRootView().setOnClickListener(this);
        // The title shows the key of either key/value type, turned into text with String.valueOf.
        if (selectable instanceof SelectableKeyValue) {
            SelectableKeyValue selectableKeyValue = (SelectableKeyValue) selectable;
            holder.getTitleTV().setText(String.valueOf(selectableKeyValue.getKey()));
        }
        else if (selectable instanceof SelectableKeyValueItem) {
            SelectableKeyValueItem selectableKeyValueItem = (SelectableKeyValueItem) selectable;
            holder.getTitleTV().setText(String.valueOf(selectableKeyValueItem.getKey()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_selectable_single_item, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Caches the row's child views, found once when the holder is created.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RadioButton radioBT;
        private TextView titleTV;
        private TextView extraPriceTV;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.radioBT = itemView.findViewById(R.id.radioBT);
            this.titleTV = itemView.findViewById(R.id.titleTV);
            this.extraPriceTV = itemView.findViewById(R.id.extraPriceTV);
        }

        RadioButton getRadioBT() {
            return radioBT;
        }

        View getRootView() {
            return rootView;
        }

        TextView getTitleTV() {
            return titleTV;
        }
    }
}
