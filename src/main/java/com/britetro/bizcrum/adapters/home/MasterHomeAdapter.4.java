package com.britetro.bizcrum.adapters.home;
import android.content.Context;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.generic.SkProductAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.api.models.UtmEvent;
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedContainerBinding;
import com.britetro.bizcrum.event.EventBus;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.Type3Container;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.viewmodels.SharedViewModel;
import java.util.List;

/**
 * RecyclerView adapter for the home screen. It also serves as the view click listener, the slider
 * click listener and the sticky-header callback. Margins, backgrounds, Lottie views and analytics
 * events are all driven by per-item container data.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {
    private boolean showFavourite;
    
    /**
     * A null or empty list makes renderRecommendedProUi hide the shimmer and attach no adapter to
     * the recommended row.
     */
    private List<SkVariant> recommendedProductList;
    TopInlineFiltersAdapter topInlineFiltersAdapter;
    
    /**
     * Applies the server-configured spacing to a Type32 row. Every margin is reassigned on each
     * bind, so a recycled holder never keeps spacing from an earlier container.
     */
    private void setupMargins(Type32ViewHolder holder, Type3Container container) {
        HomeContainer.ContainerConfig containerConfig = container.getContainerConfig();
        
        // Default values
        int titleMarginTop = ExtensionFunctionsKt.getPx(5);
        // Defaults are in dp and go through getPx. A config value replaces its default only when
        // the whole config is valid and that field's own check passes.
        int titleMarginBottom = ExtensionFunctionsKt.getPx(0);
        int listTopMargin = ExtensionFunctionsKt.getPx(10);
        int listBottomMargin = ExtensionFunctionsKt.getPx(0);
        int topMargin = ExtensionFunctionsKt.getPx(6);
        int bottomMargin = ExtensionFunctionsKt.getPx(6);
        
        if (container.hasValidContainerConfig()) {
            if (containerConfig.hasValidTitleMarginTop()) {
                titleMarginTop = ExtensionFunctionsKt.getPx(containerConfig.getTitleMarginTop());
            }
            if (containerConfig.hasValidTitleMarginBottom()) {
                titleMarginBottom = ExtensionFunctionsKt.getPx(containerConfig.getTitleMarginBottom());
            }
            if (containerConfig.hasValidListMarginTop()) {
                listTopMargin = ExtensionFunctionsKt.getPx(containerConfig.getListTopMargin());
            }
            if (containerConfig.hasValidListMarginBottom()) {
                listBottomMargin = ExtensionFunctionsKt.getPx(containerConfig.getListBottomMargin());
            }
            if (containerConfig.hasValidMarginTop()) {
                topMargin = ExtensionFunctionsKt.getPx(containerConfig.getTopMargin());
            }
            if (containerConfig.hasValidMarginBottom()) {
                bottomMargin = ExtensionFunctionsKt.getPx(containerConfig.getBottomMargin());
            }
        }
        
        // Apply margins to respective views
        RecyclerView.LayoutParams cardViewParams = (RecyclerView.LayoutParams) Type32ViewHolder.getCardView(holder).getLayoutParams();
        // The card view sits directly in a RecyclerView, but the list and title views sit inside a
        // ConstraintLayout. These casts throw ClassCastException if either parent layout type
        // changes.
        ConstraintLayout.LayoutParams subRecyclerParams = (ConstraintLayout.LayoutParams) Type32ViewHolder.getSubRecyclerView(holder).getLayoutParams();
        ConstraintLayout.LayoutParams mainLayoutParams = (ConstraintLayout.LayoutParams) Type32ViewHolder.getMainLayout(holder).getLayoutParams();
        
        // Left and right margins are carried over unchanged; only top and bottom come from the
        // config.
        cardViewParams.setMargins(
            cardViewParams.leftMargin, topMargin,
            cardViewParams.rightMargin, bottomMargin
        );
        
        subRecyclerParams.setMargins(
            subRecyclerParams.leftMargin, listTopMargin,
            subRecyclerParams.rightMargin, listBottomMargin
        );
        
        mainLayoutParams.setMargins(
            mainLayoutParams.leftMargin, titleMarginTop,
            mainLayoutParams.rightMargin, titleMarginBottom
        );
        
        // Writing the params back makes the view request a new layout pass with the new margins.
        Type32ViewHolder.getCardView(holder).setLayoutParams(cardViewParams);
        Type32ViewHolder.getSubRecyclerView(holder).setLayoutParams(subRecyclerParams);
        Type32ViewHolder.getMainLayout(holder).setLayoutParams(mainLayoutParams);
    }
    
    private final Context mContext;
    
    private SharedViewModel sharedViewModel;
    
    /**
     * Fills the recommended products strip from the adapter's current list. Null or empty only
     * hides the shimmer.
     */
    private void renderRecommendedProUi(LayoutProductDetailRecommendedContainerBinding binding) {
        // A local copy keeps the null/empty check and the else branch working on the same
        // reference.
        List<SkVariant> recommendedProductList = this.recommendedProductList;
        if (recommendedProductList == null || recommendedProductList.isEmpty()) {
            hideShimmer(binding.progress.shimmer);
        } else {
            // Set up RecyclerView
            binding.recommendedProductsRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            
            // Each card is 47% of screen width, rounded down by integer division. For example,
            // 1080 px gives 1080 * 47 / 100 = 507 px.
            int width = Math.round(DynamicHomeActivity.SCREEN_WIDTH_IN_PX) * 47 / 100;
            SkProductAdapter adapter = new SkProductAdapter(mContext, this.recommendedProductList, com.britetro.bizcrum.R.layout.product_card_grid_style_single_item_v3, width)
                    .showFavourite(true);
            
            adapter.setShowSubcategory(true);
            adapter.setSource("$title/Recommended");
            
            // Both onItemTap overloads run the same steps. They differ only in the CleverTap
            // dimensions: this one sends product_title and seller_name, the one-argument version
            // sends DarkStoreId.
            adapter.listener = new SkProductAdapter.ProductTapListener<SkVariant>() {
                
                @Override
                public void onUpdateFavourite(SkVariant object, int position, boolean isFavourite) {
                    // Favourite toggles go straight to the product list callback, with no
                    // analytics here.
                    getProductListCallback(MasterHomeAdapter.this).onUpdateFavourite(object, position, isFavourite);
                }
                
                @Override
                public void onItemTap(@Nullable String title, SkVariant object) {
                    if (object != null) {
                        new CleverTapEvent.Builder().createEvent(getMContext(MasterHomeAdapter.this), "event_productdetail").setAction("recommendedproducts_click").setLabel("Product Detail").useCommonDimension().addCustomDimension("product_title", object.getTitle() + " " + object.getBrandName()).addCustomDimension("seller_name", object.getSellerName()).build().send();
                        
                        // Set the app page source before clicking the item
                        setAppPageSource2(MasterHomeAdapter.this, SegmentHandlerV2.PAGE_SOURCE.RECOMMENDED_PRODUCTS_SEARCH_PAGE.toString());
                        
                        // Position is 1-based. The third item in the list gives indexOf 2 + 1 = 3.
                        // A null list, or an object not in the list (indexOf -1), gives 0.
                        int position =  0;
                        if(getRecommendedProductList(MasterHomeAdapter.this) != null){
                            position = getRecommendedProductList(MasterHomeAdapter.this).indexOf(object)+1;
                        }
                        
                        // The page source must be set just above before it is copied onto the
                        // variant here. The listener then receives the variant already tagged.
                        object.setAppPageSource(getAppPageSource2(MasterHomeAdapter.this));
                        getListener(MasterHomeAdapter.this).onItemTap(object);
                        
                        InternalUtm utm = new InternalUtm("Recommended Products", "product-details", String.valueOf(object.getId()));
                        // The UTM data is stored on the callback and also posted on the event bus
                        // as a container_click event.
                        getProductListCallback(MasterHomeAdapter.this).setInternalUtmData(utm);
                        
                        // Post event to bus
                        UtmEvent event = UtmEvent.builder("container_click").utmTerms(utm.getUtmTerms()).utmContent(utm.getUtmContent()).utmBrand(utm.getUtmBrand()).build();
                        EventBus.getInstance().post(event);
                        
                        // Log product clicked event
                        Properties properties = new Properties();
                        properties.put("product_id", String.valueOf(object.getProductId()));
                        properties.put("variant_id", String.valueOf(object.getId())); // Variant id
                        properties.put("price", object.getSkPrice()); // Selling price of the product
                        properties.put("mrp", object.getMrp()); // MRP of the product
                        // Any failure to turn the MOQ text into an int, including
                        // NumberFormatException, is caught. In that case moq is sent as null
                        // instead of dropping the event.
                        try {
                            properties.put("moq", Integer.parseInt(Methods.extractInt(object.getMoq()))); // Minimum order quantity of the product
                        } catch (Exception e) {
                            properties.put("moq", null); // Minimum order quantity of the product
                        }
                        properties.put("position", position); // Index of the product where it is shown. 1-based index
                        properties.put("category", object.getCategory());
                        properties.put("sub_category", object.getSubCategory());
                        properties.put("image_url", object.getImageUrl());
                        properties.put("name", object.getTitle());
                        properties.put("brand", object.getTitle());
                        properties.put("seller", object.extractSellerNameIfHasAnyPrefix()); // Seller name
                        properties.put("variant_count", object.getvCount());
                        properties.put("variant_tag", object.getVariantTag());
                        properties.put("source", SegmentHandlerV2.PDP_PAGE_SOURCE.RECOMMENDED_PRODUCTS_PDP.toString()); // Page from where the product is clicked
                        properties.put("source_title", "Search"); // Page from where the product is clicked
                        properties.put("l3category_id", object.getSubCategoryId());
                        
                        // darkStoreId is read from the shared view model at tap time, not when the
                        // row was bound.
                        properties.put("darkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId());
                        SegmentHandlerV2.sendEvent(getMContext(MasterHomeAdapter.this), "Product Clicked", properties, true);
                    }
                }
                
                @Override
                public void onItemTap(SkVariant object) {
                    if (object != null) {
                        new CleverTapEvent.Builder().createEvent(getMContext(MasterHomeAdapter.this), "event_productdetail").setAction("recommendedproducts_click").setLabel("Product Detail").useCommonDimension().addCustomDimension("DarkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId()).build().send();
                        
                        // Set the app page source before clicking the item
                        setAppPageSource2(MasterHomeAdapter.this, SegmentHandlerV2.PAGE_SOURCE.RECOMMENDED_PRODUCTS_SEARCH_PAGE.toString());
                        
                        int position = 0;
                        if(getRecommendedProductList(MasterHomeAdapter.this) != null){
                            position = getRecommendedProductList(MasterHomeAdapter.this).indexOf(object)+1;
                        }
                        
                        object.setAppPageSource(getAppPageSource2(MasterHomeAdapter.this));
                        getListener(MasterHomeAdapter.this).onItemTap(object);
                        
                        InternalUtm utm = new InternalUtm("Recommended Products", "product-details", String.valueOf(object.getId()));
                        getProductListCallback(MasterHomeAdapter.this).setInternalUtmData(utm);
                        
                        // Post event to bus
                        UtmEvent event = UtmEvent.builder("container_click").utmTerms(utm.getUtmTerms()).utmContent(utm.getUtmContent()).utmBrand(utm.getUtmBrand()).build();
                        EventBus.getInstance().post(event);
                        
                        // Log product clicked event
                        Properties properties = new Properties();
                        properties.put("product_id", String.valueOf(object.getProductId()));
                        properties.put("variant_id", String.valueOf(object.getId())); // Variant id
                        properties.put("price", object.getSkPrice()); // Selling price of the product
                        properties.put("mrp", object.getMrp()); // MRP of the product
                        try {
                            properties.put("moq", Integer.parseInt(Methods.extractInt(object.getMoq()))); // Minimum order quantity of the product
                        } catch (Exception e) {
                            properties.put("moq", null); // Minimum order quantity of the product
                        }
                        properties.put("position", position); // Index of the product where it is shown. 1-based index
                        properties.put("category", object.getCategory());
                        properties.put("sub_category", object.getSubCategory());
                        properties.put("image_url", object.getImageUrl());
                        properties.put("name", object.getTitle());
                        properties.put("brand", object.getTitle());
                        properties.put("seller", object.extractSellerNameIfHasAnyPrefix()); // Seller name
                        properties.put("variant_count", object.getvCount());
                        properties.put("variant_tag", object.getVariantTag());
                        properties.put("source", SegmentHandlerV2.PDP_PAGE_SOURCE.RECOMMENDED_PRODUCTS_PDP.toString()); // Page from where the product is clicked
                        properties.put("source_title", "Search"); // Page from where the product is clicked
                        properties.put("l3category_id", object.getSubCategoryId());
                        
                        properties.put("darkStoreId", getSharedViewModel(MasterHomeAdapter.this).getDarkStoreSellerId());
                        SegmentHandlerV2.sendEvent(getMContext(MasterHomeAdapter.this), "Product Clicked", properties, true);
                    }
                }
            };
            
            binding.recommendedProductsRV.setAdapter(adapter);
        }
    }
    
    /**
     * Static entry point so code outside this class can trigger rendering of the private
     * recommended products strip.
     */
    static void callRenderRecommendedProUi(MasterHomeAdapter adapter, LayoutProductDetailRecommendedContainerBinding binding) {
        adapter.renderRecommendedProUi(binding);
    }
    
    /**
     * Sends "Container Clicked" to Segment for a tapped container. A null item sends nothing.
     */
    private void sendSegmentContainerClickEvent(BaseItem item) {
        if (item == null) return;
        
        Properties properties = new Properties();
        // source_type is sent only for "object" or "structure", in any letter case. Any other
        // value leaves the key out.
        if ("object".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "object");
        } else if ("structure".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "structure");
        }
        // source_id number (Unique identifier for the container that was clicked)
        properties.put("source_id", item.getId() > 0 ? item.getId() : item.getEntityId());
        
        // source_id_new uses the string _id when it is non-empty; otherwise it falls back to the
        // numeric id.
        if (item.get_id() != null && !item.get_id().isEmpty()) {
            properties.put("source_id_new", item.get_id());
        } else {
            properties.put("source_id_new", item.getId());
        }

        properties.put("entity_id", item.getEntityId());
        // entity_type key - container
        properties.put("entity_type", item.getEntityType());
        // priority of the container, as per the position in the array of the structure object
        properties.put("priority", item.getPriority());
        // Funnel data comes from the first source available, in this order. First is the item's
        // own CtrInfo, but only if it has a funnel id. Next is the adapter-level CtrInfo. Last is
        // a new CtrInfo typed "container".
        if(item.getCtrInfo() != null && item.getCtrInfo().getFunnelId() != null) {
            properties.put("funnel_id", item.getCtrInfo().getFunnelId());
            properties.put("funnel_type", item.getCtrInfo().getFunnelType());
            
            // source_funnel_id is added only when present, so the key is absent rather than null.
            if(item.getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", item.getCtrInfo().getSourceFunnelId());
            }
        } else if(getCtrInfo() != null) {
            properties.put("funnel_id", getCtrInfo().getFunnelId());
            properties.put("funnel_type", getCtrInfo().getFunnelType());
            
            if(getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", getCtrInfo().getSourceFunnelId());
            }
        } else {
            CtrInfo ctrInfo = new CtrInfo();
            ctrInfo.setFunnelType("container");
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            
            if(ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
        }
        
        // shop_type is sent only when Methods.valid accepts it.
        if (Methods.valid(item.getShopType())) {
            properties.put("shop_type", item.getShopType());
        }
        
        properties.put("utm_terms", item.getUtmTerms());
        properties.put("utm_brand", item.getUtmBrand());
        properties.put("utm_content", item.getUtmContent());
        
        properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(mContext, "Container Clicked", properties, true);
    }
    
    /**
     * Same event name and funnel rules as the container click. It adds source, object_clicked and
     * position, and source_id is always the item's own id with no entity fallback.
     */
    private void sendSegmentMenuItemClickEvent(BaseItem item, String source, String objectClicked, int position) {
        if (item == null) return;
        
        Properties properties = new Properties();
        if ("object".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "object");
        } else if ("structure".equalsIgnoreCase(item.getSourceType())) {
            properties.put("source_type", "structure");
        }
        
        if (item.get_id() != null && !item.get_id().isEmpty()) {
            properties.put("source_id_new", item.get_id());
        } else {
            properties.put("source_id_new", item.getId());
        }
        properties.put("entity_id", item.getEntityId());
        
        // priority of the container, as per the position in the array of the structure object
        properties.put("priority", item.getPriority());
        if(item.getCtrInfo() != null && item.getCtrInfo().getFunnelId() != null) {
            properties.put("funnel_id", item.getCtrInfo().getFunnelId());
            properties.put("funnel_type", item.getCtrInfo().getFunnelType());
            
            if(item.getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", item.getCtrInfo().getSourceFunnelId());
            }
        } else if(getCtrInfo() != null) {
            properties.put("funnel_id", getCtrInfo().getFunnelId());
            properties.put("funnel_type", getCtrInfo().getFunnelType());
            
            if(getCtrInfo().getSourceFunnelId() != null) {
                properties.put("source_funnel_id", getCtrInfo().getSourceFunnelId());
            }
        } else {
            CtrInfo ctrInfo = new CtrInfo();
            ctrInfo.setFunnelType("container");
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            
            if(ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
        }
        
        properties.put("utm_terms", item.getUtmTerms());
        properties.put("utm_brand", item.getUtmBrand());
        properties.put("utm_content", item.getUtmContent());
        properties.put("source_id", item.getId());
        properties.put("source", source);
        properties.put("object_clicked", objectClicked);
        // The caller passes a 0-based index; analytics receives it 1-based, so 0 becomes 1.
        properties.put("position", position + 1);
        
        properties.put("darkStoreId", sharedViewModel.getDarkStoreSellerId());
        SegmentHandlerV2.sendEvent(mContext, "Container Clicked", properties, true);
    }
    
    /**
     * Sets up the background image if available
     */
    private void setupBackgroundImage(Type32ViewHolder viewHolder, Type3Container container) {
        // The image loads only for a valid URL and a holder that has a background image view.
        // Otherwise the view is hidden.
        if (Methods.isValidUrl(container.getBgImageUrl()) && viewHolder.hasBackgroundImage()) {
            // A 10%-size thumbnail shows first. The same icon serves as both placeholder and error
            // image.
            Glide.with(mContext).load(container.getBgImageUrl()).thumbnail(0.1f).apply(RequestOptions.placeholderOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(1, 0, RoundedCornersTransformation.CornerType.ALL))).into(viewHolder.backgroundImage);
        } else {
            viewHolder.backgroundImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * Sets up the background color/gradient
     */
    private void setupCardBackground(Type32ViewHolder viewHolder, Type3Container container) {
        // Clear previous background
        Type32ViewHolder.getCardView(viewHolder).setBackgroundResource(0);
        Type32ViewHolder.getCardView(viewHolder).setBackgroundColor(0);
        
        if (container.getBackgroundColor() != null) {
            // Corner radius stays 0 unless the container has a valid config.
            float radius = 0;
            if (container.hasValidContainerConfig()) {
                radius = container.getContainerConfig().getCornerRadius();
            }
            
            Methods.setBackgroundColor(mContext, Type32ViewHolder.getCardView(viewHolder), container.getBackgroundColor(), container.getBackgroundDirection(), radius);
        } else {
            // With no background color the card gets no drawable at all, not just a transparent
            // color.
            Type32ViewHolder.getCardView(viewHolder).setBackground(null);
            Type32ViewHolder.getCardView(viewHolder).setBackgroundColor(0);
        }
    }
    
    /**
     * Sets up the Lottie animation if URL is valid
     */
    private void setupLottieAnimation(Type32ViewHolder viewHolder, Type3Container container) {
        // Some layouts have no Lottie view, so the null check avoids a crash for those holders.
        if (Type32ViewHolder.getLottieAnimationView(viewHolder) != null) {
            // Visibility is set in both branches so a recycled holder does not keep showing an
            // earlier animation.
            if (Methods.valid(container.getLottieUrl())) {
                Type32ViewHolder.getLottieAnimationView(viewHolder).setVisibility(View.VISIBLE);
                Type32ViewHolder.getLottieAnimationView(viewHolder).setAnimationFromUrl(container.getLottieUrl());
            } else {
                Type32ViewHolder.getLottieAnimationView(viewHolder).setVisibility(View.GONE);
            }
        }
    }

}
