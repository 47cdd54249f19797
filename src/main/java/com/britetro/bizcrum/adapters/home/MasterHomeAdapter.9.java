package com.britetro.bizcrum.adapters.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesBrandsItemDecoration;
import com.britetro.bizcrum.adapters.helpers.SpacesItemDecoration;
import com.britetro.bizcrum.databinding.ContainerBrandShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerBuyAgainBinding;
import com.britetro.bizcrum.databinding.ContainerClusterShopHeaderBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataAfterFilterApplicationBinding;
import com.britetro.bizcrum.databinding.ContainerPlpNoDataBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopBrandsAndCategoriesBinding;
import com.britetro.bizcrum.databinding.ContainerSellerShopSellerDiscountBinding;
import com.britetro.bizcrum.databinding.ViewholderPriceUnlockContainerBinding;

/**
 * A single adapter serves many row layouts, one holder class per type. It also receives view and
 * slider clicks and supplies sticky headers to StickyHeaderItemDecorator.
 */
public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {

    /**
     * Shared by every auto-video row. Each TypeAutoVideoPlayerViewHolder constructor overwrites
     * it, so it always points at the VideoView of the most recently created video holder, not at
     * any particular bound row.
     */
    private VideoView videoView;

    /**
     * Three balance blocks, each with its own shimmer placeholder, plus one reload button.
     */
    public static class TypeWalletViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final ConstraintLayout clBijCoinBalance;
        private final TextView tvBijCoinBalance;
        private final ConstraintLayout clBijCashBalance;
        private final TextView tvBijCashBalance;
        private final ConstraintLayout clWalletBalance;
        private final ImageButton ibReload;
        private final TextView tvWalletBalance;
        private final ShimmerFrameLayout shimmerBijCoinBalance;
        private final ShimmerFrameLayout shimmerBijCashBalance;
        private final ShimmerFrameLayout shimmerWalletBalance;

        public TypeWalletViewHolder(View view) {
            super(view);
            mainViwe = view;
            ibReload = view.findViewById(R.id.ibReload);
            clBijCoinBalance=view.findViewById(R.id.clBijCoinBalance);
            tvBijCoinBalance=view.findViewById(R.id.tvBijCoinBalance);

            clBijCashBalance=view.findViewById(R.id.clBijCashBalance);
            tvBijCashBalance=view.findViewById(R.id.tvBijCashBalance);

            clWalletBalance=view.findViewById(R.id.clWalletBalance);
            tvWalletBalance=view.findViewById(R.id.tvWalletBalance);

            shimmerBijCoinBalance = view.findViewById(R.id.shimmerBijCoinBalance);
            shimmerBijCashBalance = view.findViewById(R.id.shimmerBijCashBalance);
            shimmerWalletBalance = view.findViewById(R.id.shimmerWalletBalance);

        }
    }

    /**
     * A coupon-amount row with a shimmer placeholder and a reload button.
     */
    public static class TypeOfferViewHolder extends AbstractViewHolder {
        private RelativeLayout rlCoupon;
        private final View mainViwe;
        private final ImageButton ibReload;

        private final TextView textCouponAmount;
        private final ShimmerFrameLayout shimmerOfferAmount;

        public TypeOfferViewHolder(View view) {
            super(view);
            mainViwe = view;
            ibReload = view.findViewById(R.id.ibReload);
            textCouponAmount=view.findViewById(R.id.text_coupon_heading);
            shimmerOfferAmount=view.findViewById(R.id.shimmerOfferAmount);

        }
    }

    public static class TypeMenuViewHolder extends AbstractViewHolder {
        private final View mainViwe;
        private final ImageButton ibExpandButton;
        private final RecyclerView subRecyclerView;
        public TypeMenuViewHolder(View view) {
            super(view);
            mainViwe = view;
            // Unlike the Type4, Type6 and Type7 holders, no layout manager is set here. One must
            // be attached before this nested list can lay out any items.
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            ibExpandButton = (ImageButton) view.findViewById(R.id.ibExpandButton);

        }
    }

    /**
     * This holder is an inner class rather than static because its constructor writes the
     * adapter's videoView field. Making it static would stop that assignment from compiling.
     */
    public class TypeAutoVideoPlayerViewHolder extends AbstractViewHolder {
        private final TextView titleTV;
        private final TextView subtitleTV;
        ImageView soundIV, playIV, thumbnailIV;
        private final FrameLayout videoGroup;
        ProgressBar progressBar;
        View divider;
        /**
         * The URL lives on the holder so the playing row's source can be read back from the holder
         * alone.
         */
        String videoUrl;

        public TypeAutoVideoPlayerViewHolder(View view) {
            super(view);
            titleTV = (TextView) view.findViewById(R.id.headingTV);
            subtitleTV = (TextView) view.findViewById(R.id.subHeadingTV);
            // This writes the adapter-level field, not a holder field, so creating a second video
            // holder replaces the first reference.
            videoView = (VideoView) view.findViewById(R.id.videoView);
            soundIV = view.findViewById(R.id.sound);
            playIV = view.findViewById(R.id.play);
            thumbnailIV = view.findViewById(R.id.thumbnail);
            videoGroup = view.findViewById(R.id.videoGroup);
            progressBar = view.findViewById(R.id.progress_bar);
            divider = view.findViewById(R.id.view);

        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    public static class Type25ViewHolder extends AbstractViewHolder {
        private final TextView promoTitleTV;
        private final TextView promoSubtitleTV;
        private final ImageView promoThumbnailIV;
        private final FrameLayout clickableParent;

        public Type25ViewHolder(View view) {
            super(view);
            promoTitleTV = (TextView) view.findViewById(R.id.promoTitleTV);
            promoSubtitleTV = (TextView) view.findViewById(R.id.promoSubtitleTV);
            promoThumbnailIV = (ImageView) view.findViewById(R.id.promoThumbnailIV);
            // Only the image container is stored as the click target, not the whole row view.
            clickableParent = view.findViewById(R.id.promoImageContainer);
        }
    }

    public static class Type4ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final RecyclerView subRecyclerView;


        public Type4ViewHolder(View view) {
            super(view);


            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            // Left false because the nested list's size follows its content, which changes from
            // row to row.
            subRecyclerView.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            // A vertical nested list inside a vertical parent. The fixed-size flag above is off so
            // the row height can follow the child count.
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            subRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public static class Type5ViewHolder extends AbstractViewHolder {
        private final ImageView containerIV;
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descriptionTV;
        private final View containerView;

        public Type5ViewHolder(View view) {
            super(view);

            // The card view is kept apart from the root so the card itself can be targeted
            // separately from the row.
            containerView = view.findViewById(R.id.cardView);
            containerIV = (ImageView) view.findViewById(R.id.containerIV);
            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            descriptionTV = (TextView) view.findViewById(R.id.descTV);
        }
    }

    public static class Type6ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final AppCompatTextView footerTV;
        private final AppCompatImageView subHeadingIV;
        private final AppCompatImageView rightImgIV;
        private final RecyclerView subRecyclerView;
        private final View footerContainer;

        public Type6ViewHolder(View view) {
            super(view);

            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            subHeadingIV = view.findViewById(R.id.subHeadingIV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            footerTV = view.findViewById(R.id.footerTV);
            rightImgIV = view.findViewById(R.id.rightImgIV);
            footerContainer = view.findViewById(R.id.footerContainer);
            subRecyclerView.setHasFixedSize(false);
            // The dimension resource is converted to whole pixels for the current screen density
            // before it is handed to the decoration.
            int spacesInPixels = view.getResources().getDimensionPixelSize(R.dimen.grid_item_space);
            // The decoration is added once here, at creation. Adding it at bind time would stack
            // another spacing decoration on every rebind of a recycled holder.
            subRecyclerView.addItemDecoration(new SpacesItemDecoration(spacesInPixels));
            // This sets a two-column grid, so items fill row by row, two per row.
            subRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        }
    }

    public static class Type7ViewHolder extends AbstractViewHolder {
        private final TextView headingTV;
        private final TextView subHeadingTV;
        private final TextView descTV;
        private final AppCompatImageView rightImgIV;
        private final ConstraintLayout cardView;
        private final View containerView;
        private final RecyclerView subRecyclerView;

        public Type7ViewHolder(View view) {
            super(view);

            cardView = (ConstraintLayout) view.findViewById(R.id.cardView);
            containerView = (View) view.findViewById(R.id.containerView);
            headingTV = (TextView) view.findViewById(R.id.headingTV);
            subHeadingTV = (TextView) view.findViewById(R.id.subHeadingTV);
            descTV = (TextView) view.findViewById(R.id.descTV);
            rightImgIV = view.findViewById(R.id.rightImgIV);
            subRecyclerView = (RecyclerView) view.findViewById(R.id.subRecyclerView);
            subRecyclerView.setHasFixedSize(false);
            int spacesInPixels = view.getResources().getDimensionPixelSize(R.dimen.home_top_brand_item_space);
            // Added once per holder for the same reason: recycled holders keep their decorations,
            // so re-adding would widen the gaps each time.
            subRecyclerView.addItemDecoration(new SpacesBrandsItemDecoration(spacesInPixels));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            // A horizontal strip. The items scroll sideways inside a row of the vertical home
            // list.
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            subRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Binding-based holders expose the generated binding publicly so the adapter reaches views
     * through it instead of through findViewById.
     */
    public static class TypeSellerShopSellerDiscountViewHolder extends AbstractViewHolder {

        public ContainerSellerShopSellerDiscountBinding binding;

        public TypeSellerShopSellerDiscountViewHolder(ContainerSellerShopSellerDiscountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Shares ContainerSellerShopBrandsAndCategoriesBinding with the categories holder. Only the
     * holder class tells the two row kinds apart.
     */
    public static class TypeSellerShopSellerBrandsContainerViewHolder extends AbstractViewHolder {

        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerBrandsContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Same layout binding as the brands holder. Which one is created decides which kind of row it
     * is.
     */
    public static class TypeSellerShopSellerCategoriesContainerViewHolder extends AbstractViewHolder {

        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerCategoriesContainerViewHolder(ContainerSellerShopBrandsAndCategoriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TypeBuyAgainContainerViewHolder extends AbstractViewHolder {
        public ContainerBuyAgainBinding binding;

        public TypeBuyAgainContainerViewHolder(ContainerBuyAgainBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The header views are reached only through the public binding.
     */
    public static class TypeClusterShopHeaderViewHolder extends AbstractViewHolder {
        public ContainerClusterShopHeaderBinding binding;

        public TypeClusterShopHeaderViewHolder(ContainerClusterShopHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);

        }
    }

    public static class TypeNoPlpDataAfterFilterApplicationViewHolder extends AbstractViewHolder {
        public ContainerPlpNoDataAfterFilterApplicationBinding binding;

        public TypeNoPlpDataAfterFilterApplicationViewHolder(ContainerPlpNoDataAfterFilterApplicationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public static class TypeNoPlpDataViewHolder extends AbstractViewHolder {
        public ContainerPlpNoDataBinding binding;

        public TypeNoPlpDataViewHolder(ContainerPlpNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public static class TypePriceUnlockViewHolder extends AbstractViewHolder {
        public ViewholderPriceUnlockContainerBinding binding;

        public TypePriceUnlockViewHolder(ViewholderPriceUnlockContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);

        }
    }

    /**
     * The header's own list gets its spacing decoration at creation, with three passed as the
     * first argument.
     */
    public static class TypeBrandShopHeaderViewHolder extends AbstractViewHolder {
        public ContainerBrandShopHeaderBinding binding;

        public TypeBrandShopHeaderViewHolder(ContainerBrandShopHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            int spacesInPixels = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.dimen_8);
            // Added in the constructor so each recycled header carries exactly one spacing
            // decoration.
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacesInPixels, true));

        }
    }

}
