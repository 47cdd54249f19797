/*
 * Renders a list of EntityItem entries in a RecyclerView as one of two cards, chosen by each
 * item's isDummy flag: a normal card with a title and image, or an "add" card with only a title.
 * getItemViewType picks the card type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, tags its mainView with the item and sends clicks back to the adapter.
 * A click marks the tapped item selected, clears the flag on every other item in the list, and
 * passes the source string and the whole list to the TapListener. setListener and setSource return
 * the adapter so they can be chained after construction, and taps do nothing until a listener is
 * set.
 */
package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.EntityItem;

import java.util.List;

public class HomeEntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static final String TAG = HomeEntityAdapter.class.getSimpleName();
    /**
     * These view type codes must match between getItemViewType and onCreateViewHolder, because any
     * other value makes onCreateViewHolder return null.
     */
    private static final int TYPE_ENTITY = 0;
    private static final int TYPE_ADD_ENTITY = 1;
    private Context mContext;
    private TapListener listener;
    /**
     * The list passed in is stored as is, not copied. Counting and binding read it directly, and
     * clicks write selection flags into its items.
     */
    private List<EntityItem> list;
    /**
     * Passed back to the listener unchanged on each tap, and null until setSource is called.
     */
    private String source;

    public HomeEntityAdapter(Context mContext, List<EntityItem> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Dummy items get the add card. For example, three real items followed by one dummy give
        // the types 0, 0, 0, 1.
        return list.get(position).isDummy() ? TYPE_ADD_ENTITY : TYPE_ENTITY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseItem item = list.get(position);
        if (holder instanceof AddEntityViewHolder) {
            AddEntityViewHolder entityViewHolder = (AddEntityViewHolder) holder;
            AddEntityViewHolder.getTitleTV(entityViewHolder).setText(item.getTitle());
            // The page source is set before the item is stored as the tag, so the click handler
            // receives an item that already carries it.
            item.setAppPageSource("CONTAINER");
            // The item is stored as the view tag, and onClick reads it back to know which entry
            // was tapped. Recycled views are re-tagged on every bind, so the tag always matches
            // the current position.
            AddEntityViewHolder.getMainView(entityViewHolder).setTag(item);
            AddEntityViewHolder.getMainView(entityViewHolder).setOnClickListener(this);
        }else if (holder instanceof EntityViewHolder) {
            EntityViewHolder entityViewHolder = (EntityViewHolder) holder;
            EntityViewHolder.getTitleTV(entityViewHolder).setText(item.getTitle());
            // Glide shows the app icon while the image loads and again if the load fails.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(EntityViewHolder.getImageView(entityViewHolder));

            item.setAppPageSource("CONTAINER");
            EntityViewHolder.getMainView(entityViewHolder).setTag(item);
            EntityViewHolder.getMainView(entityViewHolder).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when no listener is set, when the clicked view is not the mainView, or
        // when its tag is not a BaseItem.
        if (listener != null && view.getId() == R.id.mainView && view.getTag() instanceof BaseItem) {
            BaseItem selected = (BaseItem) view.getTag();
            selected.setSelected(true);
            // Selection is single and compared by reference. Tapping the second of three items
            // leaves the flags false, true, false.
            for (int i = 0; i < list.size(); i++) {
                BaseItem item = list.get(i);
                if (item != selected) item.setSelected(false);
            }
            // The listener receives the whole list rather than the tapped item, and finds the
            // choice through the selected flags.
            listener.onItemTap(source,list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ENTITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_entity_single_item, parent, false);
            return new  EntityViewHolder(view);
        } else if (viewType == TYPE_ADD_ENTITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_add_entity_single_item, parent, false);
            return new AddEntityViewHolder(view);
        }
        // Only reached for a view type other than the two codes, which getItemViewType never
        // returns.
        return null;
    }

    public HomeEntityAdapter setListener(TapListener listener) {
        this.listener = listener;
        return this;
    }
    public HomeEntityAdapter setSource(String source) {
        this.source = source;
        return this;
    }
    /**
     * Holds the add card's clickable root and title view. Its static accessors let the adapter
     * read the private fields.
     */
    public static class AddEntityViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private TextView titleTV;

        public AddEntityViewHolder(View itemView) {
            super(itemView);

            mainView = itemView.findViewById(R.id.mainView);
            titleTV = itemView.findViewById(R.id.titleTV);
        }

        static View getMainView(AddEntityViewHolder addEntityViewHolder) {
            return addEntityViewHolder.mainView;
        }

        static TextView getTitleTV(AddEntityViewHolder addEntityViewHolder) {
            return addEntityViewHolder.titleTV;
        }
    }

    /**
     * Holds the entity card's clickable root, image and title views, looked up by id from the
     * inflated layout.
     */
    public static class EntityViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
        private ImageView imageView;
        private TextView titleTV;
        private TextView subTitleTV;

        public EntityViewHolder(View itemView) {
            super(itemView);

            mainView = itemView.findViewById(R.id.mainView);
            imageView = itemView.findViewById(R.id.imageView);
            titleTV = itemView.findViewById(R.id.titleTV);
            subTitleTV = itemView.findViewById(R.id.subTitleTV);
        }

        static ImageView getImageView(EntityViewHolder entityViewHolder) {
            return entityViewHolder.imageView;
        }

        static View getMainView(EntityViewHolder entityViewHolder) {
            return entityViewHolder.mainView;
        }

        static TextView getTitleTV(EntityViewHolder entityViewHolder) {
            return entityViewHolder.titleTV;
        }
    }
}
