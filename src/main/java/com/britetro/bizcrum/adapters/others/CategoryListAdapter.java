/*
 * Binds CategoryItem rows into a RecyclerView and nests a new adapter of the same class inside
 * each row whose item has children, so a category tree renders as stacked lists and grids. Each
 * adapter hands its tap listener and seller type down to its children. Views are tagged with their
 * item and routed to one onClick, which either toggles the item's selected flag and rebinds the
 * row so its child list opens or closes, or posts a SUBCAT_SELECTION_NAV event. The level picks
 * the row layout and the nested list's layout manager; seller type BRAND turns nesting and
 * toggling off.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.CategoryItem;
import com.britetro.bizcrum.tools.Animations;
import com.britetro.bizcrum.tools.Methods;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.OrderItemViewHolder>
        implements View.OnClickListener {
    private Context context;
    /**
     * Items are bound by reference; selected and expanded flags are written back onto these same
     * objects, so the state survives rebinding and recycling.
     */
    private List<CategoryItem> sampleList;
    /**
     * Depth of this list; 4 selects the level3 row layout and a two-column grid, and also enables
     * tag badges in onBindViewHolder.
     */
    private int level;
    private CategoryItemTapListener categoryItemTapListener;
    /**
     * Compared with the literal BRAND; any other value, including null, gets the expandable
     * behaviour.
     */
    private String sellerType;

    private int mExpandedPosition = -1;

    public CategoryListAdapter(Context context, List<CategoryItem> sampleList, int level, String sellerType) {
        this.context = context;
        this.sampleList = sampleList;
        this.level = level;
        this.sellerType = sellerType;
    }

    public CategoryItemTapListener getCategoryItemTapListener() {
        return categoryItemTapListener;
    }

    @Override
    public int getItemCount() {
        return sampleList.size();
    }

    @Override
    public long getItemId(int position) {
        return sampleList.get(position).getId();
    }

    // Handles clicks on recycler view items
    @Override
    public void onClick(View view) {
        // The tag was set to the bound item in onBindViewHolder, so clicks need no position
        // lookup.
        Object object = view.getTag();
        if (view.getId() == R.id.actionLayout && object instanceof BaseItem) {

            if (!"BRAND".equals(sellerType)) {
                BaseItem item = (BaseItem) view.getTag();

                // Changing the state of curent item, select <--> unselect
                item.setSelected(!item.isSelected());

                // Identity comparison finds the toggled item's position; rebinding that row then
                // shows or hides its child list and flips the chevron.
                for (int i = 0; i < sampleList.size(); i++) {
                    if (sampleList.get(i) == item) {
                        notifyItemChanged(i);
                    }
                }

                // The item is typed as BaseItem here, so the listener is only called when it is in
                // fact a CategoryItem.
                if (categoryItemTapListener != null && (view.getTag() instanceof CategoryItem)) {
                    categoryItemTapListener.onCategoryItemTap((CategoryItem) object);
                }
            } else {
                // For BRAND sellers the row does not expand; the tap navigates through the event
                // bus instead.
                CategoryItem item = (CategoryItem) object;
                EventBus.getInstance().post(new GenericEvent("SUBCAT_SELECTION_NAV", item));
                if (categoryItemTapListener != null) {
                    categoryItemTapListener.onCategoryItemTap(item);
                }
            }
        } else if ((view.getId() == R.id.clickableView || view.getId() == R.id.btViewBrandedProducts) && object instanceof CategoryItem) {
            EventBus.getInstance().post(new GenericEvent("SUBCAT_SELECTION_NAV", object));
            if (categoryItemTapListener != null) {
                categoryItemTapListener.onCategoryItemTap((CategoryItem) object);
            }
        }
    }

    public void setCategoryItemTapListener(CategoryItemTapListener categoryItemTapListener) {
        this.categoryItemTapListener = categoryItemTapListener;
    }

    @Override
    public void onBindViewHolder(final OrderItemViewHolder holder, final int position) {
        final CategoryItem item = sampleList.get(position);

        holder.categoryNameTV.setText(item.getTitle());
        Methods.validateAndSetText(holder.subTitleTV, item.getSubTitle(), true, true);

        // Only row layouts that contain a nested list enter this block.
        if (holder.recyclerView != null) {
            if (item.hasChildList() && !"BRAND".equals(sellerType)) {
                Log.d("CATEGORY -->", "Position - " + position);

                // A fresh child adapter on each bind, sharing this adapter's listener and seller
                // type, so taps at any depth reach the same listener.
                final CategoryListAdapter childListAdapter = new CategoryListAdapter(context, item.getList(), item.getChildLevel(), sellerType);
                childListAdapter.setCategoryItemTapListener(categoryItemTapListener);
                // The child level picks the manager: 3 gives a vertical list, 4 a two-column grid,
                // other levels none.
                holder.recyclerView.setLayoutManager(getLayoutManager(item.getChildLevel()));
                holder.recyclerView.setAdapter(childListAdapter);

                // Selected means open: the nested list is visible only for selected items.
                int visibility = item.isSelected() ? View.VISIBLE : View.GONE;

                holder.recyclerView.setVisibility(visibility);
                // The expanded flag lives on the item, not the holder. A selected item that is not
                // yet expanded is expanded and marked. An unselected item still marked expanded is
                // collapsed and unmarked on its next bind.
                if (item.getLevel() == 3) {

                    if (item.isSelected() && !item.isExpanded()) {
                        item.setExpanded(true);
                        Animations.expand(holder.recyclerView);
                    } else if (!item.isSelected() && item.isExpanded()) {
                        item.setExpanded(false);
                        Animations.collapse(holder.recyclerView);
                    }
                } else {
                    holder.recyclerView.setVisibility(visibility);
                }


                // The chevron points up while the item is open and down while it is closed.
                if (holder.indicatorIV != null && holder.actionLayout != null) {
                    int imageVisibility = View.VISIBLE;
                    holder.indicatorIV.setVisibility(imageVisibility);
                    holder.indicatorIV.setImageResource(item.isSelected() ?
                            R.drawable.chevron_up : R.drawable.chevron_down);

                    holder.actionLayout.setOnClickListener(this);
                    holder.actionLayout.setTag(item);
                }
            } else {
                // Leaf rows and all BRAND rows show a right chevron; clearing the adapter stops a
                // recycled holder from showing another item's children.
                if (holder.indicatorIV != null) {
                    holder.indicatorIV.setImageResource(R.drawable.chevron_right);
                }
                holder.recyclerView.setAdapter(null);
                holder.recyclerView.setVisibility(View.GONE);
                if (holder.actionLayout != null) {
                    holder.actionLayout.setOnClickListener(this);
                    holder.actionLayout.setTag(item);
                }
            }
        }

        if (holder.clickableView != null) {
            holder.clickableView.setOnClickListener(this);
            holder.clickableView.setTag(item);
        }

        // The button is wired only if the layout shows it at bind time.
        if (holder.btViewBrandedProducts != null && holder.btViewBrandedProducts.getVisibility() == View.VISIBLE) {
            holder.btViewBrandedProducts.setOnClickListener(this);
            holder.btViewBrandedProducts.setTag(item);
        }

        // Both image loads fall back to the same placeholder while loading and on error.
        if (holder.backgroundImageView != null) {
            Glide.with(context)
                    .load(item.getBgImgUrl())
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_placeholder))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_placeholder))
                    .into(holder.backgroundImageView);
        }

        if (holder.imageIV != null) {
            // Icon URL wins, then background URL; with neither non-empty the load runs with null.
            String url = null;
            if (item.getIconUrl() != null && !item.getIconUrl().isEmpty()) {
                url = item.getIconUrl();
            } else if (item.getBgImgUrl() != null && !item.getBgImgUrl().isEmpty()) {
                url = item.getBgImgUrl();
            }
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_placeholder))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_placeholder))
                    .into(holder.imageIV);
        }


        // Recycled holders keep changed sizes, so both branches set the image size. With a tag,
        // each side shrinks by 15 dp from the size captured when the holder was built, e.g. 120 px
        // at density 2 becomes 120 - 30 = 90 px; without one the captured size is restored.
        if (level == 4 && item.getTags() != null && Methods.valid(item.getTags().getTagText())) {
            holder.tvCategoryTag.setVisibility(View.VISIBLE);
            holder.tvCategoryTag.setText(item.getTags().getTagText());

            ViewGroup.LayoutParams layoutParams = holder.imageIV.getLayoutParams();
            layoutParams.height = (int) (holder.imageHeight - pixelsFromDp(15));
            layoutParams = holder.imageIV.getLayoutParams();
            layoutParams.width = (int) (holder.imageWidth - pixelsFromDp(15));
            holder.imageIV.requestLayout();
        } else {
            holder.tvCategoryTag.setVisibility(View.GONE);
            if (holder.imageIV != null) {
                ViewGroup.LayoutParams layoutParams = holder.imageIV.getLayoutParams();
                layoutParams.height = holder.imageHeight;
                layoutParams.width = holder.imageWidth;
                holder.imageIV.requestLayout();
            }
        }

        // Dividers follow a two-column grid: odd positions sit in the right column and lose the
        // right divider, and the last two positions lose the bottom divider. With 5 items,
        // positions 1 and 3 hide the right divider and positions 3 and 4 the bottom one.
        if (holder.rightDivider != null) {
            holder.rightDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            if (position % 2 == 1) {
                holder.rightDivider.setVisibility(View.GONE);
            }
            if (position == sampleList.size() - 1) {
                holder.bottomDivider.setVisibility(View.GONE);
            }
            if (position == sampleList.size() - 2) {
                if (position % 2 == 0) {
                    holder.bottomDivider.setVisibility(View.GONE);
                }
                holder.bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Level 4 rows use the level3 layout; every other level uses the level2 layout.
     */
    private int getLayout() {
        int resource;
        switch (level) {
            case 4:
                resource = R.layout.category_adapter_single_item_level3;
                break;
            default:
                resource = R.layout.category_adapter_single_item_level2;
                break;
        }

        return resource;
    }

    /**
     * Builds a new manager on each call, since a RecyclerView layout manager can be attached to
     * only one RecyclerView; returns null for levels other than 3 and 4.
     */
    private RecyclerView.LayoutManager getLayoutManager(int level) {
        RecyclerView.LayoutManager layoutManager = null;
        switch (level) {
            case 3:
                layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                break;
            case 4:
                layoutManager = new GridLayoutManager(context, 2);
                break;
        }

        return layoutManager;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder receives the manager for this adapter's own level; onBindViewHolder replaces
        // it with the child level's manager for rows that have children.
        return new OrderItemViewHolder(context, getLayoutManager(level), LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayout(), viewGroup, false));
    }

    /**
     * Looks up every view any row layout may hold; views absent from the inflated layout stay
     * null, which is why binding checks most of them.
     */
    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;

        protected TextView categoryNameTV;
        protected TextView subTitleTV;
        protected ImageView imageIV;

        private ImageView backgroundImageView;

        protected TextView tvCategoryTag;
        protected RecyclerView recyclerView;
        private View actionLayout;
        private View clickableView;
        private View bottomDivider;
        private View rightDivider;
        private Button btViewBrandedProducts;

        //arrow imageview will be used
        private ImageView indicatorIV;

        /**
         * Image size from the inflated layout, kept as the baseline that binding shrinks from and
         * restores to; 0 when the layout has no image.
         */
        private int imageHeight;
        private int imageWidth;

        public OrderItemViewHolder(Context context, RecyclerView.LayoutManager layoutManager, View view) {
            super(view);

            rootView = view;

            actionLayout = view.findViewById(R.id.actionLayout);
            bottomDivider = view.findViewById(R.id.bottomDivider);
            rightDivider = view.findViewById(R.id.rightDivider);
            btViewBrandedProducts = view.findViewById(R.id.btViewBrandedProducts);
            backgroundImageView = view.findViewById(R.id.backgroundImageView);

            categoryNameTV = (TextView) view.findViewById(R.id.categoryNameTV);
            subTitleTV = (TextView) view.findViewById(R.id.subTitleTV);
            imageIV = (ImageView) view.findViewById(R.id.imageIV);
            tvCategoryTag = (TextView) view.findViewById(R.id.tvCategoryTag);

            if (imageIV != null) {
                imageHeight = imageIV.getLayoutParams().height;
                imageWidth = imageIV.getLayoutParams().width;
            }

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            indicatorIV = (ImageView) view.findViewById(R.id.indicatorIV);
            clickableView = view.findViewById(R.id.clickableView);

            if (recyclerView != null) {
                if (layoutManager instanceof GridLayoutManager) {
                    recyclerView.setLayoutManager((GridLayoutManager) layoutManager);
                } else if (layoutManager instanceof LinearLayoutManager) {
                    recyclerView.setLayoutManager((LinearLayoutManager) layoutManager);
                }
            }
        }

        public View getView() {
            return rootView;
        }
    }

    /**
     * Converts dp to px by display density, e.g. 15 dp at density 3.0 gives 45 px.
     */
    private float pixelsFromDp(float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Receives the tapped item from this adapter or from any nested child adapter.
     */
    public interface CategoryItemTapListener {
        public void onCategoryItemTap(CategoryItem catalogueItem);
    }

}
