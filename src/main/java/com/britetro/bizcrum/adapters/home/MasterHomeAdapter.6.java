package com.britetro.bizcrum.adapters.home;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.databinding.AmountToBePaidHomeLayoutBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallBrandsCountBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallCardBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallExploreBrandsBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallPlpHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBrandShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBuyAgainBinding;
import com.britetro.bizcrum.databinding.ContainerClusterShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataAfterFilterApplicationBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopBrandsAndCategoriesBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopSellerDiscountBinding;
import com.britetro.bizcrum.databinding.ContainerTypeDeliveryLocationBinding;
import com.britetro.bizcrum.databinding.HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListTopFilterViewBinding;
import com.britetro.bizcrum.databinding.HomeAdapterProductListViewBinding;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedContainerBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterMyAccountBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterNoProductsAdapterBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType29SingleItemBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterYoutubeVideoPlayerBinding;
import com.britetro.bizcrum.databinding.RescheduleDeliveryHomeAdapterRvLayoutBinding;
import com.britetro.bizcrum.databinding.SubcatHeaderContainerBinding;
import com.britetro.bizcrum.databinding.Type28HomeAdapterSingleItemBinding;
import com.britetro.bizcrum.databinding.ViewholderCodDisableBinding;
import com.britetro.bizcrum.databinding.ViewholderConnectWithRmBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityInfoBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityMaterialBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityVideoBinding;
import com.britetro.bizcrum.databinding.ViewholderHomepageHeaderBinding;
import com.britetro.bizcrum.databinding.ViewholderIndicatorInsideCarouselBinding;
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpClusterFilterBinding;
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockContainerBinding;

/**
 * Single adapter for the home, menu, shop, product-detail and product-list screens. Each row kind
 * is picked by an integer view type, and onCreateViewHolder maps every known type to its own
 * holder and layout.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {
    /**
     * Passed to holders that need a Context at construction time, as opposed to the parent's
     * context used for inflating.
     */
    private final Context mContext;

    /**
     * Holder for view type -1, the loading row. It binds no data, so it keeps only the inflated
     * view.
     */
    public static class InfiniteLoaderViewHolder extends AbstractViewHolder {
        public InfiniteLoaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to the enclosing adapter.
     */
    public class ConnectWithRMViewholder extends AbstractViewHolder {
        private final ViewholderConnectWithRmBinding binding;

        public ConnectWithRMViewholder(@NonNull ViewholderConnectWithRmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static accessor so the adapter can reach the private binding. Callers pass the holder in
         * explicitly.
         */
        static ViewholderConnectWithRmBinding getBinding(ConnectWithRMViewholder viewholder) {
            return viewholder.binding;
        }
    }

    /**
     * Views are looked up once here with findViewById rather than on every bind. If the layout
     * lacks one of these ids, the field stays null and the accessors return null.
     */
    public static class AppUpdateBannerViewHolder extends AbstractViewHolder {
        private final TextView titleTV, descriptionTV, downloadBT;

        public AppUpdateBannerViewHolder(View mainView) {
            super(mainView);
            this.titleTV = mainView.findViewById(R.id.titleTV);
            this.descriptionTV = mainView.findViewById(R.id.descriptionTV);
            this.downloadBT = mainView.findViewById(R.id.downloadBT);
        }

        /**
         * These static getters expose the private TextViews to the adapter without making the
         * fields themselves public.
         */
        static TextView getDescriptionTV(AppUpdateBannerViewHolder holder) {
            return holder.descriptionTV;
        }

        static TextView getDownloadBT(AppUpdateBannerViewHolder holder) {
            return holder.downloadBT;
        }

        static TextView getTitleTV(AppUpdateBannerViewHolder holder) {
            return holder.titleTV;
        }
    }

    /*Product Detail*/
    public static class RecommendedViewHolder extends AbstractViewHolder {
        public LayoutProductDetailRecommendedContainerBinding recommendedBinding;

        /**
         * The item decoration is added in the constructor because a holder is built once but bound
         * many times. Adding it during bind would stack another spacing decoration on each rebind
         * and widen the gaps every time.
         */
        public RecommendedViewHolder(LayoutProductDetailRecommendedContainerBinding recommendedBinding) {
            super(recommendedBinding.getRoot());
            this.recommendedBinding = recommendedBinding;
            RecyclerView recyclerView = recommendedBinding.recommendedProductsRV;
            SpacesBrandsItemDecoration spacesItemDecoration = new SpacesBrandsItemDecoration(recyclerView.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space));
            recyclerView.addItemDecoration(spacesItemDecoration);
        }
    }

    public static class EntityFilledViewHolder extends AbstractViewHolder {
        private final TextView titleTV;
        private final RecyclerView recyclerView;

        /**
         * The horizontal LinearLayoutManager is set here, once per holder. The nested list then
         * already has a layout manager before any adapter is attached during bind.
         */
        public EntityFilledViewHolder(Context context, View view) {
            super(view);
            titleTV = view.findViewById(R.id.titleTV);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        static RecyclerView getRecyclerView(EntityFilledViewHolder holder) {
            return holder.recyclerView;
        }

        static TextView getTitleTV(EntityFilledViewHolder holder) {
            return holder.titleTV;
        }
    }

    /**
     * Holder for view type 69. It keeps the generated binding so that bind code can reach views
     * without findViewById.
     */
    public static class Type69HomepageHeader extends AbstractViewHolder {
        ViewholderHomepageHeaderBinding binding;

        public Type69HomepageHeader(ViewholderHomepageHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 26. It has the same shape as Type27ViewHolder but is inflated from the
     * series info layout.
     */
    public static class Type26ViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;

        public Type26ViewHolder(View mainViwe) {
            super(mainViwe);
            this.mainViwe = mainViwe;
            this.headingTV = mainViwe.findViewById(R.id.headingTV);
            this.subRecyclerView = mainViwe.findViewById(R.id.subRecyclerView);
        }

        static TextView getHeadingTV(Type26ViewHolder holder) {
            return holder.headingTV;
        }

        static View getMainViwe(Type26ViewHolder holder) {
            return holder.mainViwe;
        }

        static RecyclerView getSubRecyclerView(Type26ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Holder for view type 27. It has the same shape as Type26ViewHolder but is inflated from the
     * grade info layout.
     */
    public static class Type27ViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;

        public Type27ViewHolder(View mainViwe) {
            super(mainViwe);
            this.mainViwe = mainViwe;
            this.headingTV = mainViwe.findViewById(R.id.headingTV);
            this.subRecyclerView = mainViwe.findViewById(R.id.subRecyclerView);
        }

        static TextView getHeadingTV(Type27ViewHolder holder) {
            return holder.headingTV;
        }

        static View getMainViwe(Type27ViewHolder holder) {
            return holder.mainViwe;
        }

        static RecyclerView getSubRecyclerView(Type27ViewHolder holder) {
            return holder.subRecyclerView;
        }
    }

    /**
     * Returned for any view type that onCreateViewHolder does not recognise. An unknown type
     * therefore produces a placeholder row instead of an exception.
     */
    public static class EmptyViewHolder extends AbstractViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is kept apart from the positive content types, so the loading row cannot collide with
        // any of them.
        if (viewType == -1) {
            // Inflating with attachToRoot true here would attach the view to the RecyclerView
            // twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_infinite_loader, parent, false);
            return new InfiniteLoaderViewHolder(view);
        }
        else if(viewType==608){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_compose_view, parent, false);
            return new DailyUseViewholder(view);
        }
        else if(viewType==609){
            // The generated binding's inflate takes the same (inflater, parent, false) arguments
            // as LayoutInflater.inflate, so the attach rule is the same.
            return new ConnectWithRMViewholder(ViewholderConnectWithRmBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
        else if (viewType == 102) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_app_update_header_item, parent, false);
            return new AppUpdateBannerViewHolder(view);
        }
        /*Product Detail*/
        else if (viewType == 303) {
            // The recommended list inside this row can share child holders with other rows of type
            // 303 through a common pool. This avoids inflating fresh product cards every time a
            // row is recycled.
            RecommendedViewHolder recommendedViewHolder = new RecommendedViewHolder(LayoutProductDetailRecommendedContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            // A null pool leaves the nested list with its own default pool, so the row still
            // works, only without sharing.
            if (pool != null)
                recommendedViewHolder.recommendedBinding.recommendedProductsRV.setRecycledViewPool(pool);
            return recommendedViewHolder;
        }
        else if (viewType == 104) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_entity_filled_item, parent, false);
            // The layout manager here is built from mContext, the adapter's context, and not from
            // parent.getContext().
            return new EntityFilledViewHolder(mContext, view);
        }
        else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type1_adapter_single_item, parent, false);
            return new Type1ViewHolder(view);
        }
        else if (viewType == 69) {
            return new Type69HomepageHeader(ViewholderHomepageHeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));
        }
        else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_skinfo_single_item, parent, false);
            Type2ViewHolder type2ViewHolder = new Type2ViewHolder(view);
            // Same pool pattern as type 303. All rows of type 2 share one pool for their nested
            // list's children. The pool must be set before the nested list gets an adapter, which
            // happens later in bind.
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type2ViewHolder.getSubRecyclerView(type2ViewHolder).setRecycledViewPool(pool);
            return type2ViewHolder;
        }
        else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            Type3ViewHolder type3ViewHolder = new Type3ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type3ViewHolder.getSubRecyclerView(type3ViewHolder).setRecycledViewPool(pool);
            return type3ViewHolder;
        }
        else if (viewType == 32) {
            // Types 3, 32, 24 and 205 inflate the same market info layout but use different holder
            // classes, so their bind logic can differ.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            Type32ViewHolder type32ViewHolder = new Type32ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type32ViewHolder.getSubRecyclerView(type32ViewHolder).setRecycledViewPool(pool);
            return type32ViewHolder;
        }
        else if (viewType == 24) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            Type24ViewHolder type24ViewHolder = new Type24ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type24ViewHolder.getSubRecyclerView(type24ViewHolder).setRecycledViewPool(pool);
            return type24ViewHolder;
        }
        else if (viewType == 205) {
            // The local variable name does not match the class. The holder built here is a
            // TypeMainCategoryViewHolder, and its pool is keyed by 205.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_info_single_item, parent, false);
            TypeMainCategoryViewHolder type24ViewHolder = new TypeMainCategoryViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                TypeMainCategoryViewHolder.getSubRecyclerView(type24ViewHolder).setRecycledViewPool(pool);
            return type24ViewHolder;
        }
        else if (viewType == 26) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_series_info, parent, false);
            Type26ViewHolder type26ViewHolder = new Type26ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type26ViewHolder.getSubRecyclerView(type26ViewHolder).setRecycledViewPool(pool);
            return type26ViewHolder;
        }
        else if (viewType == 27) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_grade_info, parent, false);
            Type27ViewHolder type27ViewHolder = new Type27ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type27ViewHolder.getSubRecyclerView(type27ViewHolder).setRecycledViewPool(pool);
            return type27ViewHolder;
        }
        else if (viewType == 29) {
            // Binding-based holders expose the nested list through binding.subRecyclerView instead
            // of a static getter.
            Type29ViewHolder type29ViewHolder = new Type29ViewHolder(MasterHomeAdapterType29SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type29ViewHolder.binding.subRecyclerView.setRecycledViewPool(pool);
            return type29ViewHolder;
        }
        else if (viewType == 501 || viewType == 503) {
            TypeBrandMallHeaderViewHolder type502 = new TypeBrandMallHeaderViewHolder(ContainerBrandMallHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type502.binding.subRecyclerView.setRecycledViewPool(pool);
            return type502;
        }
        else if (viewType == 502) {
            return new TypeBrandMallExploreViewHolder(ContainerBrandMallExploreBrandsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 504) {
            return new TypeBrandMallBrandsCountViewHolder(ContainerBrandMallBrandsCountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 505) {
            return new TypeBrandMallBrandCardViewHolder(ContainerBrandMallCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 506) {
            return new TypeBrandMallPlpHeaderViewHolder(ContainerBrandMallPlpHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 507) {
            return new TypeSellerShopHeaderViewHolder(ContainerSellerShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 701) {
            return new TypeBrandShopHeaderViewHolder(ContainerBrandShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 611) {
            return new TypePriceUnlockViewHolder(ViewholderPriceUnlockContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 1000) {
            return new TypeNoPlpDataViewHolder(ContainerPlpNoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 1001) {
            return new TypeNoPlpDataAfterFilterApplicationViewHolder(ContainerPlpNoDataAfterFilterApplicationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 601) {
            return new TypeClusterShopHeaderViewHolder(ContainerClusterShopHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 600) {
            return new TypeBuyAgainContainerViewHolder(ContainerBuyAgainBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 508) {
            return new TypeSellerShopSellerDiscountViewHolder(ContainerSellerShopSellerDiscountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 509) {
            // Types 509 and 510 inflate the same binding into different holder classes. Changes to
            // that layout affect both.
            return new TypeSellerShopSellerBrandsContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 510) {
            return new TypeSellerShopSellerCategoriesContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /*Menu*/
        else if (viewType == 201) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_menu, parent, false);
            TypeMenuViewHolder menuViewHolder = new TypeMenuViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                TypeMenuViewHolder.getSubRecyclerView(menuViewHolder).setRecycledViewPool(pool);
            return menuViewHolder;
        }
        else if (viewType == 202) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_wallet, parent, false);
            return new TypeWalletViewHolder(view);
        }
        else if (viewType == 203) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_offer, parent, false);
            return new TypeOfferViewHolder(view);
        }
        else if (viewType == 204) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_video_player_new, parent, false);
            return new TypeAutoVideoPlayerViewHolder(view);
        }
        else if (viewType == 25) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_market_promo_video, parent, false);
            return new Type25ViewHolder(view);
        }
        /********** Type 4************************/
        else if (viewType == 4) {
            // Types 4 and 10 share the top seller layout but use different holders and separate
            // pools.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_seller_single_item, parent, false);
            Type4ViewHolder type4ViewHolder = new Type4ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type4ViewHolder.getSubRecyclerView(type4ViewHolder).setRecycledViewPool(pool);
            return type4ViewHolder;
        }
        /********** Type 5************************/
        else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_show_all_single_item, parent, false);
            return new Type5ViewHolder(view);
        }
        /********** Type 6************************/
        else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_variant_view_single_item, parent, false);
            Type6ViewHolder type6ViewHolder = new Type6ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type6ViewHolder.getSubRecyclerView(type6ViewHolder).setRecycledViewPool(pool);
            return type6ViewHolder;
        }
        /********** Type 7************************/
        else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_brands_view_single_item, parent, false);
            Type7ViewHolder type7ViewHolder = new Type7ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type7ViewHolder.getSubRecyclerView(type7ViewHolder).setRecycledViewPool(pool);
            return type7ViewHolder;
        }
        /********** Type 8************************/
        else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type_8_single_item, parent, false);
            Type8ViewHolder type8ViewHolder = new Type8ViewHolder(view, false);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type8ViewHolder.getSubRecyclerView(type8ViewHolder).setRecycledViewPool(pool);
            return type8ViewHolder;
        }
        /********** Type 10************************/
        else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_top_seller_single_item, parent, false);
            Type10ViewHolder type10ViewHolder = new Type10ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type10ViewHolder.getSubRecyclerView(type10ViewHolder).setRecycledViewPool(pool);
            return type10ViewHolder;
        }
        /********** Type 11************************/
        else if (viewType == 11) {
            // Type 11 reuses the layout of type 2 with its own holder and pool.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_skinfo_single_item, parent, false);
            Type11ViewHolder type11ViewHolder = new Type11ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type11ViewHolder.getSubRecyclerView(type11ViewHolder).setRecycledViewPool(pool);
            return type11ViewHolder;
        }
        /********** Type 12************************/
        else if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_grid_info_view_single_item, parent, false);
            Type12ViewHolder type12ViewHolder = new Type12ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type12ViewHolder.getSubRecyclerView(type12ViewHolder).setRecycledViewPool(pool);
            return type12ViewHolder;
        }
        /********** Type 13************************/
        else if (viewType == 13) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_view_all_single_item, parent, false);
            return new Type13ViewHolder(view);
        }
        /********** Type 14************************/
        else if (viewType == 14) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_14_home_adapter_single_item, parent, false);
            Type14ViewHolder type14ViewHolder = new Type14ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type14ViewHolder.getSubRecyclerView(type14ViewHolder).setRecycledViewPool(pool);
            return type14ViewHolder;
        }
        /********** Type 17************************/
        else if (viewType == 17) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_static_slider_item, parent, false);
            return new Type16ViewHolder(view);
        }
        /********** Type 16************************/
        else if (viewType == 16) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type17_single_item, parent, false);
            Type17ViewHolder type17ViewHolder = new Type17ViewHolder(view);
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                Type17ViewHolder.getSubRecyclerView(type17ViewHolder).setRecycledViewPool(pool);
            return type17ViewHolder;
        }
        /********** Type 20************************/
        else if (viewType == 20) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_type20_single_item, parent, false);
            return new Type20ViewHolder(view);
        }
        /********** Type 28************************/
        else if (viewType == 28) {
            return new Type28ViewHolder(Type28HomeAdapterSingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Indicator Inside Carousel************************/
        else if (viewType == 207) {
            return new IndicatorInsideCarouselViewHolder(ViewholderIndicatorInsideCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 108) {
            return new TypeAmountToBePaidViewHolder(AmountToBePaidHomeLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Location************************/
        else if (viewType == 208) {
            return new TypeDeliveryLocationViewHolder(ContainerTypeDeliveryLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Order Rating************************/
        else if (viewType == 106) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_selection_home_adapter_rv_layout, parent, false);
            return new OrdersRatingViewHolder(view);
        }
        /********** Reschedule Delivery************************/
        else if (viewType == 107) {
            return new RescheduleDeliveryViewHolder(RescheduleDeliveryHomeAdapterRvLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Youtube Video Player ************************/
        else if (viewType == 209) {
            return new TypeYoutubePlayerViewHolder(MasterHomeAdapterYoutubeVideoPlayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Subcat Header************************/
        else if (viewType == 206) {
            return new TypeSubcatHeaderContainerViewHolder(SubcatHeaderContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** COD Disable Alert************************/
        else if (viewType == 405) {
            return new CODDisableAlertViewholder(ViewholderCodDisableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /********** Container Quality ************************/
        else if (viewType == 410) {
            return new ContainerQualityInfo(ViewholderContainerQualityInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }
        else if (viewType == 411) {
            return new ContainerQualityMaterial(ViewholderContainerQualityMaterialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 412) {
            return new ContainerQualityVideo(ViewholderContainerQualityVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        /************My Account**********/
        else if (viewType == 401) {
            return new TypeMyAccountViewHolder(MasterHomeAdapterMyAccountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 404) {
            return new TypeNoProductsFoundViewHolder(MasterHomeAdapterNoProductsAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        else if (viewType == 40) {
            // Types 40 and 41 inflate the same binding class into different holders. Each nested
            // recyclerView gets the pool for its own type.
            Type40ViewHolder type40ViewHolder = new Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type40ViewHolder.binding.recyclerView.setRecycledViewPool(pool);
            return type40ViewHolder;
        }
        else if (viewType == 41) {
            Type41ViewHolder type41ViewHolder = new Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            RecyclerView.RecycledViewPool pool = getRecycledPool(viewType);
            if (pool != null)
                type41ViewHolder.binding.recyclerView.setRecycledViewPool(pool);
            return type41ViewHolder;
        }
        else if (viewType == 42) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_visit_card, parent, false);
            return new ExpertVisitViewHolder(view);
        }
        /*************************PLP Related Viewholders*****************************/
        else if (viewType == 606) {
            return new ProductGridViewHolder(HomeAdapterProductListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        else if (viewType == 603) {
            // The top-filter holders for 603, 604, 607 and 610 receive mContext in addition to the
            // binding.
            return new PlpTopFilterViewHolder(HomeAdapterProductListTopFilterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 604) {
            return new PlpTopFilterInfiniteHomeViewHolder(HomeAdapterProductListTopFilterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 607) {
            return new PlpTopFilterWithMultipleCombinationsViewHolder(HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }
        else if (viewType == 610) {
            return new PlpClusterFilterWithMultipleCombinationsViewHolder(ViewholderInfinitePlpClusterFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mContext);
        }

        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.master_home_adapter_empty_item, parent, false);
            return new EmptyViewHolder(view);
        }
    }

}
