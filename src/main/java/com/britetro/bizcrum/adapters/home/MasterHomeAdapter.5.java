package com.britetro.bizcrum.adapters.home;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecorationV2;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.sellerInfo.Data;
import com.britetro.bizcrum.api.models.sellerInfo.RatingInfo;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.PositionInfo;
import com.britetro.bizcrum.models.SkMarketInfoItem;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.Type3Container;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.FontCache;
import com.britetro.bizcrum.viewmodels.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter renders home containers, and each container's type is used directly as its view
 * type.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {

    private static final String TAG;
    private final ArrayList<HomeContainer> list;
    /**
     * This stays null unless it is set, and it is passed on only for price_ranges containers.
     */
    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;
    private final Context mContext;
    private String appPageSource;
    /**
     * This is created lazily on the first container tap and then shared by all later taps.
     */
    private CtrInfo ctrInfo;

    @Override
    public boolean isHeader(int itemPosition) {
        // This is true only for in-range positions whose container type is 603, 604 or 607, or
        // whose makeSticky is TRUE. Out-of-range positions are never headers.
        return list.size() > itemPosition &&
                (list.get(itemPosition).getType() == 603 ||
                        (list.get(itemPosition).getMakeSticky() != null && Boolean.TRUE.equals(list.get(itemPosition).getMakeSticky())) ||
                        list.get(itemPosition).getType() == 604 || list.get(itemPosition).getType() == 607);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the base view type. In range, the view type is the
        // container's own type value.
        if (position < 0 || position >= getItemCount()) return super.getItemViewType(position);

        if (list != null && !list.isEmpty() && position < list.size())
            return list.get(position).getType();

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    /**
     * This configures the nested list of a Type3Container: its decorations, layout manager, item
     * size and item adapter. Nothing happens when the object list is null.
     */
    private void setupObjectList(Type32ViewHolder holder, final Type3Container container, int containerPosition) {
        if (container.getObjectList() != null) {
            HomeContainer.ContainerConfig containerConfig = container.getContainerConfig();

            double containerWidthCoefficient;
            int itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                itemSpacing = containerConfig.getItemSpacing();
            }

            //clear all item decorations while configuring container
            while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
            }

            // A missing, zero or negative grid count falls back to 2 columns, but the grid layout
            // is used only when a positive count is given.
            int grid = 2;
            if (container.getGridCount() != null && container.getGridCount() > 0) {
                grid = container.getGridCount();
            }

            if (container.getObjectList() != null) {

                // The screen width is truncated to whole pixels before any size is derived from
                // it.
                int screenWidth = (int) DynamicHomeActivity.SCREEN_WIDTH_IN_PX;

                double containerHeight = 0;
                double entityItemWidth;
                double entityItemHeight;
                boolean isHorizontalList;

                RecyclerView.LayoutManager layoutManager;

                if (container.getGridCount() != null && container.getGridCount() > 0) {
                    itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
                    if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                        itemSpacing = containerConfig.getItemSpacing();
                    }

                    //clear all item decorations while configuring container
                    while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                        Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
                    }

                    layoutManager = new GridLayoutManager(mContext, grid);
                    Type32ViewHolder.getSubRecyclerView(holder).setLayoutManager(layoutManager);
                    Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new GridSpacingItemDecoration(grid, itemSpacing, true));
                    // Each grid cell is its share of the screen minus one spacing. For 1080 px, 2
                    // columns and 16 px spacing that is 540 - 16 = 524.
                    entityItemWidth = ((double) (screenWidth / (double) grid) - itemSpacing);
                } else {
                    itemSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.home_type_item_space);
                    if (containerConfig != null && containerConfig.getItemSpacing() != null) {
                        itemSpacing = containerConfig.getItemSpacing();
                    }

                    //clear all item decorations while configuring container
                    while (Type32ViewHolder.getSubRecyclerView(holder).getItemDecorationCount() > 0) {
                        Type32ViewHolder.getSubRecyclerView(holder).removeItemDecorationAt(0);
                    }

                    // A width ratio makes the list scroll horizontally and a missing ratio makes
                    // it vertical, despite the flag's name. isHorizontalList is false exactly when
                    // a ratio is set, and the orientation below inverts it.
                    if (containerConfig != null && containerConfig.getWidthRatio() != null) {
                        containerWidthCoefficient = containerConfig.getWidthRatio();
                        isHorizontalList = false;
                    } else {
                        containerWidthCoefficient = 1.0;
                        isHorizontalList = true;
                    }
                    // Both the item width and the spacing are divided by the ratio. For a 1080 px
                    // screen, ratio 2.5 and spacing 20, the item is 432 px and the spacing 8 px,
                    // so 424 px after the subtraction below. A ratio of zero or less uses 65% of
                    // the screen in integer math (1080 gives 702) and leaves the spacing unscaled.
                    if (containerWidthCoefficient > 0.0) {
                        entityItemWidth = (screenWidth / containerWidthCoefficient);
                        itemSpacing = (int) (itemSpacing / containerWidthCoefficient);
                    } else {
                        entityItemWidth = (screenWidth * 65 / 100);
                    }

                    // Product containers always use 20 px spacing, whatever the config says.
                    if (container.getHasProducts()) {
                        Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new SpacesBrandsItemDecorationV2(20, container.getObjectList().size()));
                    } else {
                        Type32ViewHolder.getSubRecyclerView(holder).addItemDecoration(new SpacesBrandsItemDecorationV2(itemSpacing, container.getObjectList().size()));

                    }

                    layoutManager = new LinearLayoutManager(mContext);
                    ((LinearLayoutManager) layoutManager).setOrientation(!isHorizontalList
                            ? LinearLayoutManager.HORIZONTAL
                            : LinearLayoutManager.VERTICAL);

                    Type32ViewHolder.getSubRecyclerView(holder).setLayoutManager(layoutManager);
                    // The spacing, scaled by the ratio when one applies, is taken off each item's
                    // width.
                    entityItemWidth -= itemSpacing;
                }

                // Items are square. The container height is the item width times a positive height
                // ratio, or the width alone without one. For a 424 px width and ratio 1.5 the
                // height is 636. When the width is 0 the height stays 0.
                if (entityItemWidth != 0.0)
                    if (containerConfig != null && containerConfig.getHeightRatio() != null &&
                            containerConfig.getHeightRatio() > 0) {
                        double containerHeightCoefficient = containerConfig.getHeightRatio();

                        entityItemHeight = entityItemWidth;
                        containerHeight = entityItemHeight * containerHeightCoefficient;
                    } else {
                        entityItemHeight = entityItemWidth;
                        containerHeight = entityItemHeight;
                    }

                // Only the first item's title and subtitle are consulted, and it must be an
                // SkMarketInfoItem or the cast throws. A non-empty title that is not fully
                // transparent adds 18 px, and a subtitle under the same rule adds 12 px.
                if (container.getObjectList() != null && !container.getObjectList().isEmpty()) {
                    if (((SkMarketInfoItem) container.getObjectList().get(0)).getTitle() != null
                            && !((SkMarketInfoItem) container.getObjectList().get(0)).getTitle().isEmpty()
                            & !"#00000000".equals(((SkMarketInfoItem) container.getObjectList().get(0)).getTitleColor()))
                        containerHeight += 18; //px

                    if (((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitle() != null
                            && !((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitle().isEmpty()
                            & !"#00000000".equals(((SkMarketInfoItem) container.getObjectList().get(0)).getSubTitleColor()))
                        containerHeight += 12; //px
                }

                // "View more" is shown only when the target is valid, a target request exists and
                // the container is not locked.
                if (Methods.valid(container.getTarget()) && container.getTargetRequest() != null && !container.isLocked()) {
                    Type32ViewHolder.getViewMoreTv(holder).setVisibility(View.VISIBLE);

                    Type32ViewHolder.getViewMoreTv(holder).setOnClickListener(view -> openContainerTarget(container, view));
                } else {
                    Type32ViewHolder.getViewMoreTv(holder).setVisibility(View.GONE);
                }

                // Product containers switch to the v3 item layout and a width of 40% of the screen
                // (1080 px gives 432). The height was already computed from the earlier width, so
                // it is not recomputed here.
                int layoutId = R.layout.master_home_adapter_entity_empty_item_v2;
                if (container.getHasProducts()) {
                    entityItemWidth = screenWidth * 40 / 100;
                    layoutId = R.layout.master_home_adapter_entity_empty_item_v3;
                }
                List objectList = container.getObjectList();
                // Each item is stamped with this container's adapter position and its own index.
                // Any other holder of these items sees the change.
                int plpItemIndex = 0;
                for (SkMarketInfoItem info : (List<SkMarketInfoItem>) objectList) {
                    info.setPositionInfo(new PositionInfo(containerPosition, plpItemIndex));
                    plpItemIndex++;
                }
                // A new item adapter is created on every bind, so nothing from a recycled holder's
                // previous container carries over.
                Type32ViewHolder.getSubRecyclerView(holder).setAdapter(new SkMarketInfoAdapter(mContext, objectList,
                        new TapListener() {
                            @Override
                            public void onItemTap(Object item) {
                                // Taps are dropped when no listener is set.
                                if (getListener(MasterHomeAdapter.this) != null) {
                                    if (item instanceof BaseItem) {
                                        BaseItem baseItem = ((BaseItem) item);
                                        // The "CONTAINER" source is set only when the item has
                                        // none, so an existing source is kept.
                                        if (baseItem.getAppPageSource() == null) {
                                            baseItem.setAppPageSource("CONTAINER");
                                        }
                                        // This overwrites the tapped item's id with the
                                        // container's id, so the item object itself is changed
                                        // before it reaches the listener.
                                        baseItem.set_id(container.get_id());
                                        // The first tap without a CtrInfo creates one with funnel
                                        // type "container" and keeps it on the adapter. Every
                                        // later tap in any container reuses that same instance.
                                        if (MasterHomeAdapter.this.getCtrInfo() != null) {
                                            baseItem.setCtrInfo(MasterHomeAdapter.this.getCtrInfo());
                                        } else {
                                            CtrInfo ctrInfo = new CtrInfo();
                                            ctrInfo.setFunnelType("container");
                                            MasterHomeAdapter.this.setCtrInfo(ctrInfo);
                                            baseItem.setCtrInfo(ctrInfo);
                                        }
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), baseItem);
                                        // Dark-store group_categories taps take the
                                        // unlocked-category path instead of the segment event. A
                                        // tap never triggers both.
                                        if (getSharedViewModel(MasterHomeAdapter.this).isDarkStorePincode() &&
                                                "group_categories".equals(container.getDataSource())) {
                                            onUnlockedCategorySelected(baseItem, Methods.getIndexOfItem(objectList, baseItem));
                                        } else {
                                            MasterHomeAdapter.this.sendSegmentContainerClickEvent(baseItem);
                                        }
                                    } else {
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), item);
                                    }
                                }
                            }

                            @Override
                            public void onItemTap(String source, Object item) {
                                if (getListener(MasterHomeAdapter.this) != null) {
                                    if (item instanceof BaseItem) {
                                        BaseItem baseItem = ((BaseItem) item);
                                        if (baseItem.getAppPageSource() == null) {
                                            baseItem.setAppPageSource("CONTAINER");
                                        }
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), baseItem);
                                    } else {
                                        getListener(MasterHomeAdapter.this).onItemTap(getPageSource() + "/" + container.getTitle(), item);
                                    }
                                }
                            }
                        }, entityItemWidth, containerHeight, container.getHasProducts(), layoutId,
                        "price_ranges".equals(container.getDataSource()) ? productTapListener : null));

                // A locked container on a dark-store pincode shows the unlock layout. Its click
                // sends a new BaseItem whose target is "ds-category" and whose source is prefixed
                // with "Entity ".
                if (sharedViewModel.isDarkStorePincode() && container.isLocked()) {
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.VISIBLE);
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseItem item = new BaseItem();
                            item.setTarget("ds-category");
                            getListener(MasterHomeAdapter.this).onItemTap("Entity " + getPageSource() + "/" + container.getTitle(), item);
                        }
                    });
                } else {
                    Type32ViewHolder.getUnlockMoreCategoryLayout(holder).setVisibility(View.GONE);
                }
            } else {
                Type32ViewHolder.getSubRecyclerView(holder).setAdapter(null);
            }
        }
    }

    /**
     * Top and bottom padding default to 0 and are taken from the config only when it is valid.
     * Left and right padding keep their current values.
     */
    private void setupPadding(Type32ViewHolder holder, Type3Container container) {
        int paddingTop = ExtensionFunctionsKt.getPx(0);
        int paddingBottom = ExtensionFunctionsKt.getPx(0);

        if (container.hasValidContainerConfig()) {

            if (container.getContainerConfig().hasValidPaddingTop())
                paddingTop = ExtensionFunctionsKt.getPx(container.getContainerConfig().getTopPadding());

            if (container.getContainerConfig().hasValidPaddingBottom())
                paddingBottom = ExtensionFunctionsKt.getPx(container.getContainerConfig().getBottomPadding());
        }

        Type32ViewHolder.getMainLayout(holder).setPadding(
                Type32ViewHolder.getMainLayout(holder).getPaddingLeft(),
                paddingTop,
                Type32ViewHolder.getMainLayout(holder).getPaddingRight(),
                paddingBottom);
    }

    /**
     * An invalid subtitle clears its text and hides the view, so a recycled holder shows nothing
     * stale. The subtitle follows the title's alignment setting, with a default size of 3 passed
     * through getPx.
     */
    private void setupSubtitle(Type32ViewHolder holder, Type3Container container) {
        if (Methods.valid(container.getAppropriateSubtitle())) {

            Type32ViewHolder.getSubHeadingTV(holder).setText(container.getAppropriateSubtitle());
            Methods.setTextColor(Type32ViewHolder.getSubHeadingTV(holder).getContext(),
                    Type32ViewHolder.getSubHeadingTV(holder), container.getSubTitleColor(), R.color.subTitleColor);
            Type32ViewHolder.getSubHeadingTV(holder).setVisibility(View.VISIBLE);

            //Subtitle supported configs
            HomeContainer.ContainerConfig config = container.getContainerConfig();
            if (config != null) {
                // Horizontal alignment
                Type32ViewHolder.getSubHeadingTV(holder).setGravity(Methods.getAlignment(config.hasValidTitleAlignment() ? config.getTitleAlignment() : "LEFT"));
                // Font Size
                Type32ViewHolder.getSubHeadingTV(holder).setTextSize(ExtensionFunctionsKt.getPx(config.hasValidSubFontSize() ? config.getSubFontSize() : 3));
                // A font that fails to load is logged and skipped. A null typeface leaves the
                // current one in place.
                if (config.hasValidFontFamily()) {
                    try {
                        Typeface customFont = FontCache.INSTANCE.getTypeface(mContext, config.getFontFamily());
                        if (customFont != null)
                            Type32ViewHolder.getSubHeadingTV(holder).setTypeface(customFont);
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage());
                    }
                }
            }
        } else {
            Type32ViewHolder.getSubHeadingTV(holder).setText(null);
            Type32ViewHolder.getSubHeadingTV(holder).setVisibility(View.GONE);
        }
    }

    /**
     * An invalid title clears its text and hides the view. The default size is 6, passed through
     * getPx.
     */
    private void setupTitle(Type32ViewHolder holder, Type3Container container) {
        if (Methods.valid(container.getTitle())) {

            Type32ViewHolder.getHeadingTV(holder).setText(container.getTitle());
            Methods.setTextColor(Type32ViewHolder.getHeadingTV(holder).getContext(),
                    Type32ViewHolder.getHeadingTV(holder), container.getTitleColor(), R.color.titleColor);
            Type32ViewHolder.getHeadingTV(holder).setVisibility(View.VISIBLE);

            //Title supported configs
            HomeContainer.ContainerConfig config = container.getContainerConfig();
            if (config != null) {
                // Horizontal alignment
                Type32ViewHolder.getHeadingTV(holder).setGravity(Methods.getAlignment(config.hasValidTitleAlignment() ? config.getTitleAlignment() : "LEFT"));
                // Font Size
                Type32ViewHolder.getHeadingTV(holder).setTextSize(ExtensionFunctionsKt.getPx(config.hasValidFontSize() ? config.getFontSize() : 6));
                if (config.hasValidFontFamily()) {
                    try {
                        Typeface customFont = FontCache.INSTANCE.getTypeface(mContext, config.getFontFamily());
                        if (customFont != null)
                            Type32ViewHolder.getHeadingTV(holder).setTypeface(customFont);
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage());
                    }
                }
            }
        } else {
            Type32ViewHolder.getHeadingTV(holder).setText(null);
            Type32ViewHolder.getHeadingTV(holder).setVisibility(View.GONE);
        }
    }

    private void showRMVisitRequestedDialog(Context context, String title, String message) {
        Dialog dialog = new Dialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rm_request_success, null);
        dialog.setContentView(v);  // set view to dialog here...

        TextView titleTv = v.findViewById(R.id.tvTitle);
        TextView subtitleTv = v.findViewById(R.id.tvSubtitle);
        titleTv.setText(title);
        subtitleTv.setText(message);
        // The transparent window background lets the inflated layout set the dialog's visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The rating info must be non-null, because only its list is checked. The method returns
     * without a dialog when there is no context or the list is empty.
     */
    private void showRatingDialog(Data data) {
        if (null == mContext || data.getRatingInfo().getList() == null || data.getRatingInfo().getList().isEmpty()) {
            return;
        }
        RatingInfo ratingInfo = data.getRatingInfo();

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_seller_rating);
        dialog.findViewById(R.id.hideRatingDialog).setOnClickListener(v -> dismissRatingDialog(dialog, v));
        TextView sellerRatingTv = dialog.findViewById(R.id.sellerRatingTv);
        sellerRatingTv.setText(ratingInfo.getRating() + "");
        TextView titleTv = dialog.findViewById(R.id.ratingDialogTitleTv);
        TextView subTitleTv = dialog.findViewById(R.id.ratingDialogSubtitleTv);
        titleTv.setText(Html.fromHtml(ratingInfo.getSubTitle()));
        subTitleTv.setText(Html.fromHtml(ratingInfo.getDescription()));
        RecyclerView ratingRv = dialog.findViewById(R.id.ratingRv);

        ratingRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        ratingRv.setAdapter(new SellerRatingInfoAdapter(mContext, ratingInfo.getList()));

        // The rating grid is display only and takes no clicks.
        ratingRv.setClickable(false);
        ratingRv.setEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Clearing the dim flag leaves the screen behind undimmed. The window then gets a
        // transparent background and is stretched to full size.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * This turns the shimmer on and starts it before showing the layout.
     */
    private void showShimmer(ShimmerFrameLayout shimmerFrameLayout) {
        shimmerFrameLayout.showShimmer(true);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Static helpers that forward to the private members above.
    static void fireContainerClickEvent(MasterHomeAdapter adapter, BaseItem item) {
        adapter.sendSegmentContainerClickEvent(item);
    }

    static void fireMenuItemClickEvent(MasterHomeAdapter adapter, BaseItem item, String source, String title, int position) {
        adapter.sendSegmentMenuItemClickEvent(item, source, title, position);
    }

    static void displayRMVisitRequestedDialog(MasterHomeAdapter adapter, Context context, String title, String message) {
        adapter.showRMVisitRequestedDialog(context, title, message);
    }

    static void displayShimmer(MasterHomeAdapter adapter, ShimmerFrameLayout shimmerFrameLayout) {
        adapter.showShimmer(shimmerFrameLayout);
    }

    static void makeVisible(MasterHomeAdapter adapter, View view) {
        adapter.showView(view);
    }

    static String getLogTag() {
        return TAG;
    }

    // Removes every container from the given position to the end of the list.
    public void clearPlpList(int index) {
        // An index equal to the size is accepted and removes nothing, while any other out-of-range
        // index is ignored. The adapter is not notified here, so the caller must notify it.
        if (index >= 0 && index <= this.list.size()) {
            ArrayList<HomeContainer> list = this.list;
            list.subList(index, list.size()).clear();
        }
    }

    public String getAppPageSource() {
        return appPageSource;
    }

    public CtrInfo getCtrInfo() {
        return ctrInfo;
    }

    public void clusterFilterApplied(){
    }

    /**
     * Tap sources append "/" and the container title to this value. With the title "Deals" the
     * result is "Home//Deals".
     */
    private String pageSource = "Home/";

    public String getPageSource() {
        return pageSource;
    }

    /**
     * These are the adapter-level callbacks for view-all, single-tap, cancel and slider events.
     */
    public interface Callback {
        void onViewAll(String containerId, HomeContainer container);

        void onSingleItemTap(String source, Object item);

        void onCancelContainer(String source, HomeContainer item);

        void onSliderTap(String source, BaseItem baseItem);
    }

    SharedPreferences sharedPreferences;

    private SharedViewModel sharedViewModel;

    TopInlineFilterTagsAdapter filterTagsAdapter;

}
