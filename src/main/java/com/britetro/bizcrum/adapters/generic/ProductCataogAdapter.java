/*
 * Lays out a product catalog grid of SkVariant cards, with an optional banner image as the first
 * row. The header is a synthetic SkVariant inserted at index 0 with product id 0 and an empty
 * title. getItemViewType recognises it by those values, and onCreateViewHolder picks the header or
 * card layout to match. Binding a card fills in price, strike price, discount, category and
 * out-of-stock overlay. The card's root view gets the variant as its view tag and this adapter as
 * its click listener. A tap plays a selection animation and, once it ends, delivers the variant to
 * the tap listener, or posts it on the EventBus when no listener is set.
 */
package com.britetro.bizcrum.adapters.generic;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.event.GenericEvent;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.PositionInfo;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;

public class ProductCataogAdapter extends SuperAdapter<Object> {
    /**
     * Nothing in this class assigns it, so it holds the int default of zero. Header rows report
     * this value, and onCreateViewHolder compares against it.
     */
    private static int VIEW_TYPE_HEADER;

    private ProductTapListener<SkVariant> listener;
    private String headerImage = null;
    private Context mContext;
    private int radius;
    private String source;

    /**
     * Empties the backing list without any notify call, so the caller has to refresh the
     * RecyclerView itself.
     */
    public void clearList() {
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // Every item is cast to SkVariant, so the list must hold only SkVariant entries or
            // null.
            SkVariant variant = (SkVariant) items.get(position);
            // A row counts as the header only when its product id is 0 and its title is null or
            // empty, which matches the entry the constructor builds for the banner.
            if (variant != null)
                if (variant.getProductId() == 0 && (variant.getTitle() == null || variant.getTitle().isEmpty()))
                    return VIEW_TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    public static class BaseCardViewHolder extends RecyclerView.ViewHolder {
        protected View mainView, section3;
        protected TextView titleView, skPriceView, categoryView, discountsView;
        protected ImageView imageView, headerImage;
        protected View overlayView;
        protected TextView overlayMessageView;
        protected TextView strikePriceView;
        private SkVariant variant;

        public BaseCardViewHolder(View view, int width) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            section3 = view.findViewById(R.id.sec3);
            titleView = view.findViewById(R.id.titleTV);
            imageView = view.findViewById(R.id.imageView);
            skPriceView = view.findViewById(R.id.skPriceTV);
            discountsView = view.findViewById(R.id.discountsTV);
            categoryView = view.findViewById(R.id.categoryTv);
            strikePriceView = view.findViewById(R.id.strikePriceTV);
            overlayView = view.findViewById(R.id.overlayView);
            overlayMessageView = view.findViewById(R.id.overlayMessageTV);
            // The card is resized only for a width above 0 and no wider than the screen. Both
            // holders below pass 0, so their width stays as inflated.
            if (width > 0 && width <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mainView.getLayoutParams();
                params.width = width;
                mainView.requestLayout();
            }
        }

        public SkVariant getTag() {
            return variant;
        }

        public void setTag(SkVariant variant) {
            this.variant = variant;
        }
    }

    public static class HeaderViewHolder extends BaseCardViewHolder {
        public HeaderViewHolder(View view) {
            super(view, 0);
            headerImage = view.findViewById(R.id.headerImageIv);
        }
    }

    public static class ProductCardViewHolder extends BaseCardViewHolder {
        public ProductCardViewHolder(View view) {
            super(view, 0);
            discountsView = view.findViewById(R.id.discountsTV);
        }
    }


    public ProductCataogAdapter(Context context, List<SkVariant> list) {
        this(context, list, null);
    }

    public ProductCataogAdapter(Context context, List<SkVariant> src, String headerImage) {
        mContext = context;
        items = new ArrayList<>();
        // The caller's list is added into a fresh ArrayList, so later clearList or header
        // insertion works on this adapter's own list.
        items.addAll(src);
        radius = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_6);

        if (headerImage != null) {
            this.headerImage = headerImage;
            // An entry with no product id and an empty title stands for the header row
            SkVariant productModel = new SkVariant();
            productModel.setProductId(0);
            productModel.setImageUrl(headerImage);
            productModel.setTitle("");
            // Inserting at index 0 shifts every product one position down: with a header, the
            // first product binds at position 1.
            items.add(0, productModel);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass bind runs first; the code below then overwrites the views for header and
        // card rows.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseCardViewHolder) {
            BaseCardViewHolder holders = (BaseCardViewHolder) holder;
            if (holders instanceof HeaderViewHolder) {
                // With no header image the header branch does nothing. An image string that fails
                // Methods.isValidUrl hides the banner view instead of loading it.
                if (headerImage != null) {
                    if (Methods.isValidUrl(headerImage) && mContext != null) {
                        holders.headerImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(headerImage).into(holders.headerImage);
                    } else {
                        holders.headerImage.setVisibility(View.GONE);
                    }
                }
            } else if (items.get(position) instanceof SkVariant) {
                SkVariant variant = (SkVariant) items.get(position);
                if (variant.getPositionInfo() == null) {
                    // The second argument is the adapter position plus one, counting the header
                    // row when present. For example, the product at position 3 gets
                    // PositionInfo(1, 4). Existing position info is kept.
                    variant.setPositionInfo(new PositionInfo(1, position + 1));
                }
                // The out-of-stock overlay needs two things: the variant is out of stock or
                // unavailable, and Methods.valid accepts its status message. An out-of-stock
                // variant without a valid message is drawn as a normal card.
                boolean outOfStack = (variant.isOutOfStock() || variant.isUnavailable()) && Methods.valid(variant.getStatusMessage());
                holders.mainView.setTag(variant);
                holders.mainView.setOnClickListener(this);
                holders.titleView.setText((variant.getTitle()));
                holders.skPriceView.setText(mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(variant.getSkPrice()));
                // The category text is cleared first. It is set again only when both the category
                // and the sub-category pass Methods.valid, and even then the category string is
                // what is shown.
                holders.categoryView.setText(null);
                if (Methods.valid(variant.getCategory())) {
                    String category = variant.getCategory();
                    String subCategory = variant.getSubCategory();
                    if (Methods.valid(subCategory)) {
                        Methods.validateAndSetText(holders.categoryView, category, true);
                    }
                }

                if (variant.getStrikePrice() > 0) {
                    String strikeMrp = mContext.getString(R.string.rs) + (Methods.getFormattedAmountV3(variant.getStrikePrice()));
                    holders.strikePriceView.setText(strikeMrp);
                    // The strike-through flag is OR-ed into the existing paint flags so other text
                    // flags on the view are kept.
                    holders.strikePriceView.setPaintFlags(holders.strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holders.strikePriceView.setVisibility(View.VISIBLE);
                } else {
                    holders.strikePriceView.setText(null);
                    // INVISIBLE rather than GONE keeps the strike price's space in the card, so
                    // cards with and without it line up.
                    holders.strikePriceView.setVisibility(View.INVISIBLE);
                }
                // Check if discountText is not null or empty
                if (variant.getDiscountText() != null && !variant.getDiscountText().isEmpty()) {
                    // Handle based on factoryType
                    if (variant.getFactoryType() != null && (variant.getFactoryType().equals("BRAND_AGGREGATOR") || variant.getFactoryType().equals("BRAND_AGGREGATORS"))) {
                        // Discount text is shown only for factory type BRAND_AGGREGATOR,
                        // BRAND_AGGREGATORS or BRAND, and only with a positive strike price. Every
                        // other combination hides the discount view.
                        if (variant.getStrikePrice() > 0) {
                            holders.discountsView.setVisibility(View.VISIBLE);
                            String discountText = variant.getDiscountText();
                            holders.discountsView.setText(discountText);

                            String strikeMrp = mContext.getString(R.string.rs) + (Methods.getFormattedAmountV3(variant.getStrikePrice()));
                            holders.strikePriceView.setText(strikeMrp);
                            holders.strikePriceView.setPaintFlags(holders.strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            holders.discountsView.setVisibility(View.GONE);
                        }
                    } else if (variant.getFactoryType() != null && variant.getFactoryType().equals("BRAND")) {
                        if (variant.getStrikePrice() > 0) {
                            holders.discountsView.setVisibility(View.VISIBLE);
                            String discountText = variant.getDiscountText();
                            holders.discountsView.setText(discountText);
                        } else {
                            holders.discountsView.setVisibility(View.GONE);
                        }
                    } else {
                        holders.discountsView.setVisibility(View.GONE);
                    }
                } else {
                    holders.discountsView.setVisibility(View.GONE);
                }
                // The overlay views may not exist in the inflated layout. Either way, the price
                // and title are disabled exactly when outOfStack is true.
                if (holders.overlayView != null && holders.overlayMessageView != null) {
                    if (outOfStack) {
                        holders.overlayView.setVisibility(View.VISIBLE);
                        holders.overlayMessageView.setText(variant.getStatusMessage());
                        holders.skPriceView.setEnabled(!outOfStack);
                        holders.titleView.setEnabled(!outOfStack);
                    } else {
                        holders.overlayView.setVisibility(View.GONE);
                        holders.skPriceView.setEnabled(!outOfStack);
                        holders.titleView.setEnabled(!outOfStack);
                    }
                } else {
                    holders.skPriceView.setEnabled(!outOfStack);
                    holders.titleView.setEnabled(!outOfStack);
                }

                // Glide loads into the card image, showing the same drawable while loading and
                // when the load fails.
                Glide.with(holders.imageView.getContext())
                        .load(variant.getImageUrl())
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(holders.imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only clicks on the card root are handled here; the variant comes from the view tag set
        // during binding.
        switch (view.getId()) {
            case R.id.mainView:
                if (view.getTag() instanceof SkVariant) {
                    SkVariant variant = (SkVariant) view.getTag();
                    Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.list_item_selection);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Delivery waits for the selection animation to end. The listener
                            // takes priority, and the EventBus post with the same source and
                            // variant is used only when none is set.
                            if (listener != null) {
                                listener.onItemTap(source, variant);
                            } else {
                                EventBus.getInstance().post(new GenericEvent(source, variant));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    view.startAnimation(animation);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header value inflates the product card layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_product_catalog_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_catalog_card_grid_style_single_item, parent, false);
        return new ProductCardViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setListener(ProductTapListener<SkVariant> listener) {
        this.listener = listener;
    }

    public ProductTapListener<SkVariant> getListener() {
        return listener;
    }

    /**
     * source is passed with every tap, either to the listener or inside the posted GenericEvent,
     * and stays null until set.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void updateVariantList(List<SkVariant> variantList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Appends to the current list and refreshes the whole adapter. A null or empty list
        // changes nothing and triggers no refresh.
        if ((variantList != null) && (!variantList.isEmpty())) {
            items.addAll(variantList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a favourite-toggle callback, carrying the variant, its position and the new state, to
     * the generic tap listener that receives onItemTap.
     */
    public interface ProductTapListener<T> extends TapListener<T> {
        void onUpdateFavourite(SkVariant variant, int pos, boolean isFav);
    }
}
