/*
 * Shows a capped row of selectable filter pills for one GenericFilter and reports each toggle back
 * through a callback. Each row's look follows the FilterTag's selected flag. That flag and the
 * adapter's selectedTags list are updated together, both when a pre-selected tag is bound and when
 * a pill is clicked. On every click, when a listener is set, the filter's tags are replaced with
 * the currently selected tags and the filter is handed to the listener.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;

import java.util.ArrayList;

public class InPagePillsAdapter extends RecyclerView.Adapter<InPagePillsAdapter.PillsVH> {
    private Context mContext;
    /**
     * tags holds every tag the filter offers. selectedTags collects the ones switched on, both
     * from rows bound already selected and from clicks, and becomes the filter's tag list on each
     * click.
     */
    private ArrayList<FilterTag> tags, selectedTags;
    private GenericFilter genericFilter;
    private InPagePillsClickListener inPagePillsClickListener;
    /**
     * Upper bound on how many pills are shown. It stays 5 unless the filter supplies a non-null
     * inline max limit.
     */
    private int maxLimit = 5;

    public InPagePillsAdapter(Context context, GenericFilter filter, InPagePillsClickListener inPagePillsClickListener) {
        tags = new ArrayList<>();
        selectedTags = new ArrayList<>();
        mContext = context;
        genericFilter = filter;
        this.inPagePillsClickListener = inPagePillsClickListener;
        // Replaces the empty list created above with the filter's own tag list, so rows come from
        // whatever getTags returns.
        tags = filter.getTags();
        if (filter.getInlineMaxLimit() != null) {
            maxLimit = filter.getInlineMaxLimit();
        }
    }

    public GenericFilter getGenericFilter() {
        return genericFilter;
    }

    @Override
    public int getItemCount() {
        int tagsSize = tags.size();
        // Only the first maxLimit tags get rows: 8 tags with a limit of 5 show 5 pills, while 3
        // tags show all 3.
        return tagsSize > maxLimit ? maxLimit : tagsSize;
    }

    @Override
    public void onBindViewHolder(@NonNull PillsVH holder, int position) {
        FilterTag filterTag = tags.get(position);
        holder.tagName.setText(filterTag.getValue());
        // The background and tick are reset before the selected state is applied, because a
        // recycled holder still carries the previous row's look.
        holder.tagName.setBackground(null);
        holder.tickIcon.setVisibility(View.INVISIBLE);
        if (filterTag.isSelected()) {
            if (selectedTags == null) {
                selectedTags = new ArrayList<>();
            }
            filterTag.setSelected(true);
            // A selected tag can be bound many times while scrolling, so the contains check keeps
            // it from being added to selectedTags twice.
            if (!selectedTags.contains(filterTag)) {
                selectedTags.add(filterTag);
            }
            holder.tagName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_pill_border_empty_shape_blue));
            holder.tickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tagName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_pill_border_empty_shape_grey));
            holder.tickIcon.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's filterTag and holder. Rebinding the holder installs a
        // new listener for the new tag.
        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTags == null) {
                    selectedTags = new ArrayList<>();
                }
                // Membership in selectedTags, not the tag's flag, decides the toggle direction. A
                // tag that is in the list is switched off and removed; otherwise it is switched on
                // and added.
                if (selectedTags.contains(filterTag)) {
                    filterTag.setSelected(false);
                    selectedTags.remove(filterTag);
                    holder.tagName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_pill_border_empty_shape_grey));
                    holder.tickIcon.setVisibility(View.INVISIBLE);
                } else {
                    filterTag.setSelected(true);
                    selectedTags.add(filterTag);
                    holder.tagName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_pill_border_empty_shape_blue));
                    holder.tickIcon.setVisibility(View.VISIBLE);
                }
                // The filter's tags are overwritten only when a listener exists. The filter handed
                // over then carries just the selected tags, not the full set.
                if (inPagePillsClickListener != null) {
                    genericFilter.setTags(selectedTags);
                    inPagePillsClickListener.onPillClicked(genericFilter);
                }
            }
        });
    }

    @NonNull
    @Override
    public PillsVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewholder_inpage_pills, viewGroup, false);
        return new PillsVH(view);
    }

    public class PillsVH extends RecyclerView.ViewHolder {
        TextView tagName;
        ImageView tickIcon;
        ConstraintLayout mainContainer;

        public PillsVH(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.tagNameTv);
            tickIcon = itemView.findViewById(R.id.tick_tag);
            mainContainer = itemView.findViewById(R.id.mainParentContainer);
        }
    }

    public interface InPagePillsClickListener {
        void onPillClicked(GenericFilter filter);
    }
}
