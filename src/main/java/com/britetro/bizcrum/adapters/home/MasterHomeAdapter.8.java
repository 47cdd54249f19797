package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.indicators.PagerIndicator;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.adapters.helpers.Type9ItemDecoration;
import com.britetro.bizcrum.databinding.ContainerBrandMallBrandsCountBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallCardBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallExploreBrandsBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBrandMallPlpHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopHeaderBinding;
import com.britetro.bizcrum.databinding.LayoutProductDetailRecommendedContainerBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType29SingleItemBinding;
import com.britetro.bizcrum.databinding.ViewholderConnectWithRmBinding;
import com.britetro.bizcrum.databinding.ViewholderHomepageHeaderBinding;

/**
 * Adapter for the home screen list, with one view holder type per kind of section. It also handles
 * view clicks and slider clicks, and implements the sticky-header interface.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {

    public static class EntityFilledViewHolder extends AbstractViewHolder {

        private final TextView titleTV;
        private final RecyclerView recyclerView;

        public EntityFilledViewHolder(Context context, View view) {
            super(view);

            titleTV = view.findViewById(R.id.titleTV);
            recyclerView = view.findViewById(R.id.recyclerView);

            // The horizontal layout manager is set once per holder, so binding code only needs to
            // supply an adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter
     * and can only be created through an adapter instance.
     */
    public class DailyUseViewholder extends AbstractViewHolder {

        private final Button dailyBtnBtn;
        private final TextView titleTv;
        private final TextView subtitleTv;
        private final LinearLayout colorContainer;

        public DailyUseViewholder(@NonNull View itemView) {
            super(itemView);

            dailyBtnBtn = itemView.findViewById(R.id.dailyBtnBtn);
            titleTv = itemView.findViewById(R.id.titleTv);
            subtitleTv = itemView.findViewById(R.id.subtitleTv);
            colorContainer = itemView.findViewById(R.id.colorContainer);
        }
    }

    /**
     * This is a non-static inner class, like DailyUseViewholder, so it holds a reference to the
     * enclosing adapter. It keeps the generated binding in place of findViewById lookups.
     */
    public class ConnectWithRMViewholder extends AbstractViewHolder {

        private final ViewholderConnectWithRmBinding binding;
        public ConnectWithRMViewholder(@NonNull ViewholderConnectWithRmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Slider section. It sizes the slider from the screen width and follows lifecycle events to
     * start and stop auto-cycling.
     */
    public static class Type1ViewHolder extends AbstractViewHolder implements LifeCycleCallback {

        private final SliderLayout mDemoSlider;
        private final ConstraintLayout mainView;
        private final PagerIndicator pagerIndicator;

        public Type1ViewHolder(View view) {
            super(view);
            mDemoSlider = view.findViewById(R.id.slider);
            pagerIndicator = view.findViewById(R.id.custom_indicator);

            mDemoSlider.setCustomIndicator(pagerIndicator);
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);

            mainView = view.findViewById(R.id.mainView);

            // getLayoutParams returns null until the view has a parent layout, so this relies on
            // the slider coming from an inflated layout. setLayoutParams is called afterwards so
            // that the new height triggers a relayout.
            ViewGroup.LayoutParams layoutParams = mDemoSlider.getLayoutParams();
            // The slider height is the screen width divided by 1.50246, cast down to an int. For
            // example, 1080 px wide gives 1080 / 1.50246 ≈ 718.8, so the height is 718 px.
            layoutParams.height = (int) (DynamicHomeActivity.SCREEN_WIDTH_IN_PX / 1.50246);
            mDemoSlider.setLayoutParams(layoutParams);

        }

        /**
         * Auto-cycling runs only between onStart and onStop, so the slider does not advance while
         * the host is stopped.
         */
        public void onStart() {
            if (this.mDemoSlider != null){
                this.mDemoSlider.startAutoCycle();
            }
        }

        public void onStop() {
            if (this.mDemoSlider != null){
                this.mDemoSlider.stopAutoCycle();
            }
        }

        /**
         * Pausing and resuming leave the slider untouched; only start and stop control
         * auto-cycling.
         */
        public void onPause() {

        }

        public void onResume() {

        }
    }

    public static class Type2ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;

        public Type2ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);

            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            // The decoration is added once, in the constructor. Adding it on every bind would
            // stack the spacing, because RecyclerView keeps every decoration it is given.
            subRecyclerView.addItemDecoration(new Type9ItemDecoration(spaceInPx));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.subRecyclerView.setLayoutManager(linearLayoutManager);
        }

    }

    /**
     * This is a three-column grid with even spacing. The layout manager and decoration are both
     * fixed here, when the holder is built.
     */
    public static class Type24ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;

        public Type24ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);

            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.dimen_8);
            // The span count of 3 must match the GridLayoutManager's 3 columns above, or the
            // spacing will be worked out for the wrong number of columns.
            subRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,spaceInPx,true));
        }

    }

    public static class Type3ViewHolder extends AbstractViewHolder {

        private final RecyclerView subRecyclerView;
        private final TextView headingTV;
        private final ConstraintLayout cardView;
        private final ViewGroup mainLayout;

        public Type3ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);
            // This is a two-column grid, but it is spaced with Type9ItemDecoration rather than a
            // grid-aware decoration.
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
            mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout);
            int spaceInPx = (int) view.getResources().getDimensionPixelSize(R.dimen.home_type_2_item_space);
            // The decoration is added once per holder, so recycled holders do not pick up extra
            // spacing.
            subRecyclerView.addItemDecoration(new Type9ItemDecoration(spaceInPx));

        }

    }

    public static class Type26ViewHolder extends AbstractViewHolder {


        private final View mainViwe;
        private final RecyclerView subRecyclerView;
        private final TextView headingTV;

        /**
         * No layout manager or decoration is set here, and RecyclerView lays out no items until a
         * layout manager is set. mainViwe is the item view itself.
         */
        public Type26ViewHolder(View view) {
            super(view);
            this.mainViwe = view;
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

        }

    }


    public static class TypeMainCategoryViewHolder extends AbstractViewHolder {

        private final LinearLayout unlockMoreCategoryLayout;
        private final RecyclerView subRecyclerView;
        private final TextView subHeadingTV;
        private final ConstraintLayout cardView;
        private final TextView headingTV;
        private final LottieAnimationView lottieAnimationView;

        /**
         * Only view lookups happen here. subRecyclerView gets no layout manager or spacing in this
         * constructor.
         */
        public TypeMainCategoryViewHolder(View view) {
            super(view);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            cardView = view.findViewById(R.id.cardView);
            lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
            unlockMoreCategoryLayout = view.findViewById(R.id.unlockMoreCategoryLayout);
        }

    }

    public static class Type27ViewHolder extends AbstractViewHolder {


        private final View mainViwe;
        private final RecyclerView subRecyclerView;
        private final TextView headingTV;

        /**
         * Like Type26ViewHolder, this sets no layout manager on subRecyclerView and keeps the item
         * view as mainViwe.
         */
        public Type27ViewHolder(View view) {
            super(view);
            this.mainViwe = view;
            headingTV = view.findViewById(R.id.headingTV);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);

        }

    }

    public static class Type32ViewHolder extends AbstractViewHolder {
        private final LinearLayout unlockMoreCategoryLayout;
        private final RecyclerView subRecyclerView;
        private final TextView subHeadingTV;
        private final ConstraintLayout cardView;
        private final TextView headingTV;
        private final LottieAnimationView lottieAnimationView;
        private final TextView viewMoreTv;
        private final ViewGroup mainLayout;

        /**
         * Only view lookups happen here. subRecyclerView gets no layout manager or spacing in this
         * constructor.
         */
        public Type32ViewHolder(View view) {
            super(view);
            headingTV = view.findViewById(R.id.headingTV);
            subHeadingTV = view.findViewById(R.id.subHeadingTV);
            lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
            unlockMoreCategoryLayout = view.findViewById(R.id.unlockMoreCategoryLayout);
            viewMoreTv = view.findViewById(R.id.viewMoreTv);
            subRecyclerView = view.findViewById(R.id.subRecyclerView);
            mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout);
            cardView = view.findViewById(R.id.cardView);
        }
    }

    public static class Type69HomepageHeader extends AbstractViewHolder {
        ViewholderHomepageHeaderBinding binding;

        /**
         * The generated binding is kept so that binding code can reach the header views directly.
         */
        public Type69HomepageHeader(ViewholderHomepageHeaderBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public static class TypeBrandMallHeaderViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallHeaderBinding binding;

      public TypeBrandMallHeaderViewHolder (ContainerBrandMallHeaderBinding container){
          super(container.getRoot());

          this.binding = container;

      }


    }

    public static class TypeBrandMallExploreViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallExploreBrandsBinding binding;

        public TypeBrandMallExploreViewHolder (ContainerBrandMallExploreBrandsBinding container){
            super(container.getRoot());
            this.binding = container;
        }
    }

    public static class TypeBrandMallBrandsCountViewHolder extends AbstractViewHolder{

        public  ContainerBrandMallBrandsCountBinding binding;

        public TypeBrandMallBrandsCountViewHolder (ContainerBrandMallBrandsCountBinding container){
            super(container.getRoot());
            this.binding = container;
        }
    }


    public static class TypeBrandMallBrandCardViewHolder extends AbstractViewHolder {

        public ContainerBrandMallCardBinding binding;

        public TypeBrandMallBrandCardViewHolder(ContainerBrandMallCardBinding containerBrandMallCardBinding){
            super(containerBrandMallCardBinding.getRoot());
            this.binding = containerBrandMallCardBinding;
        }

    }

    public static class TypeBrandMallPlpHeaderViewHolder extends AbstractViewHolder {

        public ContainerBrandMallPlpHeaderBinding binding;

        public TypeBrandMallPlpHeaderViewHolder(ContainerBrandMallPlpHeaderBinding containerBrandMallPlpHeaderBinding){
            super(containerBrandMallPlpHeaderBinding.getRoot());
            this.binding = containerBrandMallPlpHeaderBinding;
        }
    }

    public static class RecommendedViewHolder extends AbstractViewHolder {

        public LayoutProductDetailRecommendedContainerBinding recommendedBinding;

        public RecommendedViewHolder(LayoutProductDetailRecommendedContainerBinding recommendedBinding){
            super(recommendedBinding.getRoot());

            this.recommendedBinding = recommendedBinding;

            // The spacing decoration is attached once, when the holder is built, so rebinding does
            // not add more gaps between recommended items.
            recommendedBinding.recommendedProductsRV.addItemDecoration(new SpacesBrandsItemDecoration(recommendedBinding.recommendedProductsRV.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space)));
        }
    }


    public static class TypeSellerShopHeaderViewHolder extends AbstractViewHolder {

        public ContainerSellerShopHeaderBinding binding;

        public TypeSellerShopHeaderViewHolder(ContainerSellerShopHeaderBinding containerBrandMallPlpHeaderBinding){
            super(containerBrandMallPlpHeaderBinding.getRoot());
            this.binding = containerBrandMallPlpHeaderBinding;

            int spaceInPx = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);
            // This assumes a three-column layout for this list. The 3 here has to match the column
            // count its layout manager uses.
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,spaceInPx,true));
        }
    }

    public static class AppUpdateBannerViewHolder extends AbstractViewHolder{

        private final TextView titleTV;
        private final TextView descriptionTV;
        private final TextView downloadBT;

        public AppUpdateBannerViewHolder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.titleTV);
            descriptionTV = view.findViewById(R.id.descriptionTV);
            downloadBT = view.findViewById(R.id.downloadBT);
        }
    }

    public static class Type29ViewHolder extends AbstractViewHolder {

        public MasterHomeAdapterType29SingleItemBinding binding;

        public Type29ViewHolder(MasterHomeAdapterType29SingleItemBinding container) {
            super(container.getRoot());
            binding = container;
        }
    }

    /**
     * This holds nothing beyond the item view, so binding has no fields to fill.
     */
    public static class InfiniteLoaderViewHolder extends AbstractViewHolder {

        public InfiniteLoaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holders that implement this can react to the host's lifecycle. Type1ViewHolder uses onStart
     * and onStop to control slider auto-cycling.
     */
    public interface LifeCycleCallback {
        void onStart();

        void onStop();

        void onPause();

        void onResume();
    }

}
