/*
 * Shows the tags of a GenericFilter as toggleable chips in a RecyclerView. Tapping a chip flips
 * that tag's selected flag, redraws the list, and passes genericFilter.deepCloneSelectedFilters()
 * to the registered ActionListener. reset() clears every flag without calling the listener.
 * Selection is held on the FilterTag objects, so onBindViewHolder only reads it to pick the
 * background, text colour and close icon.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    private Context mContext;
    private List<FilterTag> list;
    public GenericFilter genericFilter;
    private ActionListener listener;

    public TagAdapter(Context context, GenericFilter genericFilter) {
        mContext = context;
        this.genericFilter = genericFilter;

        // The tag list is read once here, and getItemCount and onBindViewHolder work from it, so
        // genericFilter must not be null when the adapter is built.
        list = genericFilter.getTags();
    }

    /**
     * Null tags are ignored. The whole list is redrawn rather than one row, and then the listener,
     * if set, receives the filter's selected-filters result, so each tap reports the state after
     * the toggle.
     */
    private void updateSelection(FilterTag tag) {
        if (tag == null) return;

        tag.setSelected(!tag.isSelected());
        notifyDataSetChanged();

        if (listener != null && genericFilter != null) {
            listener.onApplyBrandFilter(genericFilter.deepCloneSelectedFilters());
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_single_item, parent, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        // The tag is stored on the holder so the click handler below reads whichever tag is bound
        // at click time; a recycled holder may since have been rebound to another position.
        FilterTag tag = list.get(position);
        holder.setFilterTag(tag);

        holder.tagNameTV.setText(tag.getValue());

        // Selected tags get a filled background, white text and a visible close icon. Unselected
        // tags get an outline only, appTextColor_op_80 text, and the icon set to GONE so it takes
        // no space.
        if (tag.isSelected()) {
            holder.rootView.setBackgroundResource(R.drawable.rounded_green_filled_border);
            holder.tagNameTV.setTextColor(mContext.getResources().getColor(R.color.appWhite));
            holder.closeIV.setVisibility(View.VISIBLE);

        } else {
            holder.tagNameTV.setTextColor(mContext.getResources().getColor(R.color.appTextColor_op_80));
            holder.rootView.setBackgroundResource(R.drawable.rounded_green_only_border);
            holder.closeIV.setVisibility(View.GONE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(holder.getFilterTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public ActionListener getListener() {
        return listener;
    }

    /**
     * Returns null when there is no filter, and otherwise the same kind of value sent to the
     * listener on each tap.
     */
    public GenericFilter getSelectedFilter() {
        return (genericFilter == null) ? null : genericFilter.deepCloneSelectedFilters();
    }

    /**
     * Clears every tag's selection and redraws without notifying the listener; a null list leaves
     * everything unchanged.
     */
    public void reset() {
        if (list == null) return;

        for (int i=0; i<list.size(); i++) {
            FilterTag ft = list.get(i);
            ft.setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Caches the row's views and the FilterTag last bound to it.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagNameTV;
        private FilterTag filterTag;
        private View rootView;
        private ImageView closeIV;

        public TagViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            tagNameTV = (TextView) itemView.findViewById(R.id.tagNameTV);
            closeIV = (ImageView) itemView.findViewById(R.id.closeIV);
        }

        public FilterTag getFilterTag() {
            return filterTag;
        }

        public void setFilterTag(FilterTag filterTag) {
            this.filterTag = filterTag;
        }
    }

    /**
     * onApplyBrandFilter is called after each toggle, with the selected-filters result.
     */
    public interface ActionListener {
        void onApplyBrandFilter(GenericFilter filter);
        void onTagClick(FilterTag filterTag);
    }
}
