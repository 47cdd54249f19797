/*
 * Shows the tags of a GenericFilter as pill chips and toggles a tag's selected flag when its text
 * is tapped. The adapter works on the same tag list the filter returned. On a tap it restyles that
 * pill directly without a notify call, writes the list back to the filter, marks the filter as
 * changed and hands it to the listener.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;

import java.util.ArrayList;
import java.util.List;

public class InFilterPillsAdapter extends RecyclerView.Adapter<InFilterPillsAdapter.InFilterPillsVH> {

    private Context context;
    private InFilterPillsAdapter.InFilterPillsListener listener;

    /**
     * Same list object that genericFilter.getTags() returned, so toggling a tag changes the
     * filter's data as well.
     */
    private List<FilterTag> filterTagList;
    private GenericFilter genericFilter;

    public InFilterPillsAdapter(Context context, GenericFilter genericFilter, FilterDialog dialog, InFilterPillsAdapter.InFilterPillsListener listener) {
        this.genericFilter = genericFilter;
        this.listener = listener;
        this.context = context;

        this.filterTagList = genericFilter.getTags();
    }

    @Override
    public int getItemCount() {
        return filterTagList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InFilterPillsAdapter.InFilterPillsVH holder, int position) {
        final FilterTag filterTag = filterTagList.get(position);

        holder.tagNameTv.setText(filterTag.getValue());

        // Selected pills use the selected background with white text; others use the deselected
        // background and a different text colour.
        if (filterTag.isSelected())
        {
            holder.mainParentContainer.setBackgroundResource(R.drawable.bg_filter_chip_selected);
            holder.tagNameTv.setTextColor(Color.parseColor("#ffffff"));
        }
        else
        {
            holder.mainParentContainer.setBackgroundResource(R.drawable.bg_filter_chip_deselected);
            holder.tagNameTv.setTextColor(Color.parseColor("#57576f"));
        }

        holder.tagNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the tag's state only while a listener is set; with no listener the
                // tap changes nothing.
                if (!filterTag.isSelected())
                {

                    if (listener!=null)
                    {
                        filterTag.setSelected(true);

                        // The pill is restyled here instead of by rebinding, so the change shows
                        // at once without notifying the adapter.
                        holder.mainParentContainer.setBackgroundResource(R.drawable.bg_filter_chip_selected);
                        holder.tagNameTv.setTextColor(Color.parseColor("#ffffff"));

                        filterTagList.set(position,filterTag);
                        // The cast needs the list from getTags to be an ArrayList at run time, or
                        // this line throws ClassCastException.
                        genericFilter.setTags((ArrayList) filterTagList);
                        // The changed flag is set on both selecting and deselecting, so the
                        // listener sees every edit as a change.
                        genericFilter.setIsGenericFilterChanged(true);

                        listener.OnInFilterPillSelected(genericFilter);
                    }

                }
                else
                {
                    if (listener!=null)
                    {
                        filterTag.setSelected(false);

                        holder.mainParentContainer.setBackgroundResource(R.drawable.bg_filter_chip_deselected);
                        holder.tagNameTv.setTextColor(Color.parseColor("#57576f"));

                        filterTagList.set(position,filterTag);
                        genericFilter.setTags((ArrayList) filterTagList);

                        genericFilter.setIsGenericFilterChanged(true);

                        listener.OnInFilterPillSelected(genericFilter);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public InFilterPillsAdapter.InFilterPillsVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_filter_pill, parent, false);
        return new InFilterPillsAdapter.InFilterPillsVH(v);
    }


    /**
     * Inner class tied to an adapter instance; holds the pill's text and the container whose
     * background shows the selection.
     */
    public class InFilterPillsVH extends RecyclerView.ViewHolder {
        private TextView tagNameTv;
        private RelativeLayout mainParentContainer;

        public InFilterPillsVH(@NonNull View itemView) {
            super(itemView);

            this.tagNameTv = (TextView) itemView.findViewById(R.id.tagNameTv);
            this.mainParentContainer = (RelativeLayout) itemView.findViewById(R.id.mainParentContainer);

        }
    }

    /**
     * Called after each toggle with the updated filter.
     */
    public interface InFilterPillsListener{
        void OnInFilterPillSelected(GenericFilter genericFilter);
    }

}
