/*
 * Shows a list of SelectablePair items as rows titled with each item's pair value, optionally with
 * a radio button per row. Selection state lives in the model objects themselves, not in the
 * adapter: a click toggles the tapped item, clears every other item, then rebinds all rows. Items
 * come in through addAll, which can clear the list first. getSelectedItem then scans for the first
 * item marked selected.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.SelectablePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for every bound row and radio button, so one onClick
 * handles all rows.
 */
public class PairSelectionAdapter extends RecyclerView.Adapter<PairSelectionAdapter.ViewHolder> implements View.OnClickListener {

    private List<SelectablePair> list;
    private Context context;
    /**
     * Fixed at construction; when false, rows hide the radio button and ignore clicks.
     */
    private boolean selectionOn;

    public PairSelectionAdapter(Context context) {
        this(context, false);
    }

    public PairSelectionAdapter(Context context, boolean selectionOn) {
        list = new ArrayList<>();
        this.context = context;
        this.selectionOn = selectionOn;
    }

    /**
     * The notify flag lets addAll clear and refill with a single refresh at the end.
     */
    public void clear(boolean notifyDataSetChanged) {
        if (!list.isEmpty())
            list.clear();

        if (notifyDataSetChanged)
            notifyDataSetChanged();
    }

    /**
     * Returns the first item whose isSelected is true, or null when none is selected or the list
     * is empty.
     */
    public SelectablePair getSelectedItem() {
        if(list != null) {
            for (int index = 0; index < list.size(); index++) {
                if(list.get(index).isSelected())
                    return list.get(index);
            }
        }

        return null;
    }

    /**
     * A null list is ignored. Items are appended in order by reference, so later clicks change the
     * caller's own objects.
     */
    public void addAll(List<SelectablePair> list, boolean clearList, boolean notifyDataSetChanged) {
        if (list == null)
            return;

        if (clearList) clear(false);

        this.list.addAll(list);

        if (notifyDataSetChanged)
            notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it needs a notify call to show on
     * screen.
     */
    public List<SelectablePair> getList() {
        return list;
    }

    @Override
    public PairSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.set_size_single_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        SelectablePair item = list.get(i);

        if(selectionOn) {
            holder.radioBT.setChecked(item.isSelected());
            holder.radioBT.setVisibility(View.VISIBLE);

            // The model is stored as the tag so onClick can recover it. Both the button and the
            // row are tagged, so a tap on either works.
            holder.radioBT.setTag(item);
            holder.radioBT.setOnClickListener(this);

            holder.rootView.setTag(item);
            holder.rootView.setOnClickListener(this);
        } else {
            holder.radioBT.setVisibility(View.GONE);
            holder.radioBT.setOnClickListener(null);

            // With selection off, rows carry no tag or listener, so taps do nothing.
            holder.rootView.setTag(null);
            holder.rootView.setOnClickListener(null);
        }

        // getPair is the product of pair and multiplyFactor, so pair 3 with factor 2 shows "6".
        holder.titleTV.setText(String.valueOf(item.getPair()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // mark clicked view's model as selected and mark all others as non-selected
        if(view.getTag() instanceof SelectablePair) {
            SelectablePair clickedModel = (SelectablePair) view.getTag();
            // Toggling means a second tap on the selected row leaves nothing selected: with A
            // selected, tapping B selects B and clears A, and tapping B again clears B.
            clickedModel.setSelected(!clickedModel.isSelected());
            int index;
            for (index = 0; index < list.size(); index++) {
                SelectablePair listItem = list.get(index);
                if(listItem != clickedModel) {
                    listItem.setSelected(false);
                }
            }

            // Refreshes every row because any item's selection may have changed.
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views once, so binding does not repeat findViewById.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private RadioButton radioBT;
        private TextView titleTV;
        private TextView extraPriceTV;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            radioBT = (RadioButton) itemView.findViewById(R.id.radioBT);
            titleTV = (TextView) itemView.findViewById(R.id.titleTV);
            extraPriceTV = (TextView) itemView.findViewById(R.id.extraPriceTV);
        }
    }
}
