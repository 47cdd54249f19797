package com.britetro.bizcrum.adapters.home;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.PlpContainerAdapter;
import com.britetro.bizcrum.adapters.SellerShopBrandsAdapter;
import com.britetro.bizcrum.adapters.SellerShopCategoryAdapter;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData;
import com.britetro.bizcrum.api.models.qualities.v2.Type410Container;
import com.britetro.bizcrum.api.models.qualities.v2.Type412Container;
import com.britetro.bizcrum.api.models.sellerInfo.BrandCategoryData;
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandCategoryHCData;
import com.britetro.bizcrum.api.models.sellerInfo.SellerBrandsContainerData;
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryContainerData;
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.SellerCategoryHCData;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.databinding.ContainerSellerShopBrandsAndCategoriesBinding;
import com.britetro.bizcrum.databinding.MasterHomeAdapterType40SingleItemBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityInfoBinding;
import com.britetro.bizcrum.databinding.ViewholderContainerQualityVideoBinding;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.Type3Container;
import com.britetro.bizcrum.models.Type40Container;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;
import com.britetro.bizcrum.viewmodels.InfiniteHybridPLPViewModel;
import com.britetro.bizcrum.viewmodels.MasterHomeVM;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface{
    private final Context mContext;
    private final ArrayList<HomeContainer> list;
    private TapListener mListener;
    YouTubePlayer youTubePlayer;
    SharedPreferences sharedPreferences;
    private String appPageSource;
    private String sellerType;
    private VideoView videoView;
    private String totalProds;
    private LifecycleOwner viewLifecycleOwner;
    private MasterHomeVM masterHomeVM;

    /**
     * Handles a selection inside a Type40 container. It shows the shimmer, requests the structure
     * for id, and fills the inner list from the saved cache for id when present. Otherwise it
     * waits for the list LiveData. With a null viewModel nothing loads, but the scroll steps below
     * still run.
     */
    private void _lambda$onBindViewHolder$24(MasterHomeAdapter.Type40ViewHolder item, Type40InnerAdapter adapter, BaseItem object, long id, int position) {
        if (viewModel != null) {
            item.binding.subRecyclerView.setVisibility(View.GONE);
            showShimmer(item.binding.shimmer);
            viewModel.loadHomeStructure(object, id);
            if (viewModel.getSavedList().containsKey(id)) {
                adapter.setData(viewModel.getSavedList().get(id));
                item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                hideShimmer(item.binding.shimmer);
            } else {
                viewModel.getList().observe(viewLifecycleOwner, new Observer<List<BaseItem>>() {
                    @Override
                    public void onChanged(List<BaseItem> baseItems) {
                        adapter.setData(baseItems);
                        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                        hideShimmer(item.binding.shimmer);
                        // A delta of 1 rather than 0 is needed because a zero smoothScrollBy does
                        // nothing; both lists are moved by one pixel after the data swap.
                        item.binding.subRecyclerView.smoothScrollBy(0, 1);
                        item.binding.recyclerView.smoothScrollBy(0, 1);
                    }
                });

                // A new observer is added to both LiveData on every call, all bound to
                // viewLifecycleOwner, so they stop when that owner is destroyed.
                viewModel.getApiResponseFailed().observe(viewLifecycleOwner, aBoolean -> _lambda$onBindViewHolder$23(adapter, id, item, aBoolean));
            }
        }
        // Keeps the tapped entry of the outer list in view and resets the inner list to its first
        // row, since its content has just been replaced.
        item.binding.recyclerView.scrollToPosition(position);
        item.binding.subRecyclerView.scrollToPosition(0);
        item.binding.subRecyclerView.scrollToPosition(0);

        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    /**
     * Observer for the product list of one container id. It shows the list, fills the adapter and
     * hides the shimmer, then notifies each view model that is present; when both exist, both are
     * notified.
     */
    private void _lambda$onBindViewHolder$25(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, List list) {
        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
        plpContainerAdapter.setData(list);
        hideShimmer(item.binding.plpShimmer);
        if (viewModel != null) {
            viewModel.notifyFragment();
        }
        if (infiniteViewmodel != null) {
            infiniteViewmodel.notifyFragment();
        }

        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    /**
     * aBoolean must not be null, because !aBoolean unboxes it. Only a false value shows the saved
     * list for id; true leaves the shimmer in place.
     */
    private void _lambda$onBindViewHolder$26(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, long id, Boolean aBoolean) {
        if (!aBoolean) {
            item.binding.subRecyclerView.setVisibility(View.VISIBLE);
            plpContainerAdapter.setData(masterHomeVM.getSavedList(id).getValue());
            hideShimmer(item.binding.plpShimmer);
            if (viewModel != null) {
                viewModel.notifyFragment();
            }
            if (infiniteViewmodel != null) {
                infiniteViewmodel.notifyFragment();
            }
        }
    }

    /**
     * Handles a selection inside a Type41 container and uses masterHomeVM, not viewModel. If the
     * saved map has id but its value is null, the list stays GONE and the shimmer keeps showing.
     */
    private void _lambda$onBindViewHolder$27(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, BaseItem object, long id, int position) {
        if (masterHomeVM != null) {
            item.binding.subRecyclerView.setVisibility(View.GONE);
            showShimmer(item.binding.plpShimmer);
            if (masterHomeVM.getSavedContainerPlpList().containsKey(id)) {
                List<SkVariant> savedProdList = masterHomeVM.getSavedList(id).getValue();
                if (savedProdList != null) {
                    item.binding.subRecyclerView.setVisibility(View.VISIBLE);
                    plpContainerAdapter.setData(savedProdList);
                    hideShimmer(item.binding.plpShimmer);
                }
            } else {
                // Reads the super category selected at tap time, not at bind time.
                masterHomeVM.loadContainerPlp(sellerType, SelectedSuperCategory.getInstance(), object, id);
                // Runs before getSavedList(id) is observed below, so the observer attaches to the
                // entry set up for this id.
                masterHomeVM.initializeSavedList(id);

                masterHomeVM.getSavedList(id).observe(viewLifecycleOwner, list -> {
                    _lambda$onBindViewHolder$25(item, plpContainerAdapter, list);
                });

                masterHomeVM.getPlpApiResponseFailed().observe(viewLifecycleOwner, aBoolean -> {
                    _lambda$onBindViewHolder$26(item, plpContainerAdapter, id, aBoolean);
                });
            }
        }
        item.binding.recyclerView.scrollToPosition(position);
        item.binding.subRecyclerView.scrollToPosition(0);
        item.binding.subRecyclerView.smoothScrollBy(0, 1);
        item.binding.recyclerView.smoothScrollBy(0, 1);
    }

    private void _lambda$onBindViewHolder$28(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, List list) {
        item.binding.subRecyclerView.setVisibility(View.VISIBLE);
        plpContainerAdapter.setData(list);
        hideShimmer(item.binding.plpShimmer);
        if (viewModel != null) {
            viewModel.notifyFragment();
        }
        if (infiniteViewmodel != null) {
            infiniteViewmodel.notifyFragment();
        }

    }

    /**
     * Same as the id-based failure handler but keyed by container.getId(); aBoolean must not be
     * null here either.
     */
    private void _lambda$onBindViewHolder$29(MasterHomeAdapter.Type41ViewHolder item, PlpContainerAdapter plpContainerAdapter, Type40Container container, Boolean aBoolean) {
        if (!aBoolean) {
            item.binding.subRecyclerView.setVisibility(View.VISIBLE);
            plpContainerAdapter.setData(masterHomeVM.getSavedList(container.getId()).getValue());
            hideShimmer(item.binding.plpShimmer);
            if (viewModel != null) {
                viewModel.notifyFragment();
            }
            if (infiniteViewmodel != null) {
                infiniteViewmodel.notifyFragment();
            }

        }
    }

    /**
     * Toggles the saved state of a quality. A null isSaved() counts as not saved, so the first tap
     * saves. The local flag and button always flip, even when mListener is null.
     */
    private void _lambda$onBindViewHolder$3(QualitiesInfoData qualitiesInfoData, MasterHomeAdapter.ContainerQualityInfo containerQualityInfo, Type410Container c, View v) {
        if (qualitiesInfoData.isSaved() != null && qualitiesInfoData.isSaved()) {
            qualitiesInfoData.setSaved(false);
            containerQualityInfo.binding.saveQualityBtn.setText("Save Quality");
            containerQualityInfo.binding.saveQualityBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_grey_border_grey_fill));
            containerQualityInfo.binding.saveQualityBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_grey, 0, 0, 0);
            if (mListener != null) {
                BaseItem item = new BaseItem();
                item.setTarget("hybrid-series-upsert");
                // The autoplay flag carries the direction of the "hybrid-series-upsert" request:
                // false means unsave.
                item.setAutoPlay(false); // false while unsaving the quality
                item.setTargetContent(c.getData().getCatalogId());
                mListener.onItemTap(item);
            }
        } else {
            qualitiesInfoData.setSaved(true);

            if (mListener != null) {
                BaseItem item = new BaseItem();
                item.setTarget("hybrid-series-upsert");
                // true means save. On save the listener is told before the button changes; on
                // unsave the button changes first.
                item.setAutoPlay(true); // true while saving the quality
                item.setTargetContent(c.getData().getCatalogId());
                mListener.onItemTap(item);
            }

            containerQualityInfo.binding.saveQualityBtn.setText("Saved");
            containerQualityInfo.binding.saveQualityBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_border_empty_shape_grey_bg_accent));
            containerQualityInfo.binding.saveQualityBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_blue, 0, 0, 0);
        }
    }

    /**
     * Does nothing, and sends no event, while youTubePlayer is null. The image views are hidden
     * and the player view shown before play() is called, and the "Catalog Video Played" event is
     * sent only after play().
     */
    private void _lambda$onBindViewHolder$4(MasterHomeAdapter.ContainerQualityVideo containerQualityVideo, Type412Container type412Container, View v) {
        if (youTubePlayer != null) {
            containerQualityVideo.binding.qualityVideoIv.setVisibility(View.GONE);
            containerQualityVideo.binding.qualityVideoThumbIv.setVisibility(View.GONE);
            containerQualityVideo.binding.qualityVideoYoutubeYPV.setVisibility(View.VISIBLE);
            youTubePlayer.play();
            Properties properties = new Properties();
            properties.put("catalog_id", type412Container.getCatalogId());
            properties.put("video_url", type412Container.getData().getVideoLink());
            SegmentHandlerV2.sendEvent(mContext, "Catalog Video Played", properties, true);
        }
    }

    private void _lambda$onBindViewHolder$5(MasterHomeAdapter.TypeMainCategoryViewHolder holder) {
        productTapListener.highlightView(MasterHomeAdapter.TypeMainCategoryViewHolder.getUnlockMoreCategoryLayout(holder), "Explore more categories from here");
    }

    /**
     * Brand tap. It forwards the brand item, with ctr info when available, under "Seller_Shop",
     * then sends a container click event built from a clone of the container item with the
     * subtitle cleared.
     */
    private void _lambda$onBindViewHolder$6(HomeContainer containerItem, BrandCategoryData brandCategoryData) {
        // here this represents MasterHomeAdapter.this
        if (mListener != null) {
            BaseItem baseItem = brandCategoryData.toBaseItem();
            if (getCtrInfo() != null)
                baseItem.setCtrInfo(getCtrInfo());

            mListener.onItemTap("Seller_Shop", baseItem);

            // now send segment event
            BaseItem baseItemIncontainer = containerItem.toBaseItem().makeClone();
            baseItemIncontainer.setSubTitle(null);
            baseItemIncontainer.setUtmTerms("Item Click");
            baseItemIncontainer.setUtmContent("seller-shop");
            sendSegmentContainerClickEvent(baseItemIncontainer);
        }
    }

    /**
     * Renders the seller brands state. Null data leaves the view as it is. Loading hides it with
     * the one-argument hideView, while empty data or an API error use hideView(..., true). The
     * holder must be a TypeSellerShopSellerBrandsContainerViewHolder or the cast throws.
     */
    private void _lambda$onBindViewHolder$7(@NonNull MasterHomeAdapter.AbstractViewHolder holder, HomeContainer containerItem, SellerBrandsContainerData brandsData) {
        if (brandsData != null) {
            ContainerSellerShopBrandsAndCategoriesBinding binding = ((TypeSellerShopSellerBrandsContainerViewHolder) holder).binding;
            if (brandsData.isLoading()) {
                hideView(binding.container);
            } else if (brandsData.isApiSuccess()) {
                SellerBrandCategoryHCData sbhc = brandsData.toHomeContainer();
                if (sbhc != null && !sbhc.getData().isEmpty()) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.sellerShopTitleTv.setText("Brands");
                    // Brands scroll horizontally; categories use the default vertical layout.
                    binding.sellerShopRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    binding.sellerShopRv.setAdapter(new SellerShopBrandsAdapter(mContext, sbhc.getData(), brandCategoryData -> _lambda$onBindViewHolder$6(containerItem, brandCategoryData)));
                } else {
                    hideView(binding.container, true);
                }
            } else if (brandsData.isApiError()) {
                hideView(binding.container, true);
            }
        }
    }

    /**
     * Category tap. The container is forwarded as is; ctr info goes only onto the cloned item used
     * for the segment event.
     */
    private void _lambda$onBindViewHolder$8(HomeContainer containerItem, HomeContainer _homeContainer) {
        if (mListener != null) {
            mListener.onItemTap("Seller_Shop", _homeContainer);

            // now do the segment event
            BaseItem baseItem = containerItem.toBaseItem().makeClone();
            if (getCtrInfo() != null)
                baseItem.setCtrInfo(getCtrInfo());

            baseItem.setSubTitle(null);
            baseItem.setUtmTerms("Item Click");
            baseItem.setUtmContent("seller-shop");
            sendSegmentContainerClickEvent(baseItem);
        }
    }

    /**
     * Same state handling as for brands. The holder must be a
     * TypeSellerShopSellerCategoriesContainerViewHolder.
     */
    private void _lambda$onBindViewHolder$9(@NonNull MasterHomeAdapter.AbstractViewHolder holder, HomeContainer containerItem, SellerCategoryContainerData categoryData) {
        if (categoryData != null) {
            ContainerSellerShopBrandsAndCategoriesBinding binding = ((TypeSellerShopSellerCategoriesContainerViewHolder) holder).binding;
            if (categoryData.isLoading()) {
                hideView(binding.container);
            } else if (categoryData.isApiSuccess()) {
                SellerCategoryHCData sch = categoryData.toHomeContainer();
                if (sch != null && !sch.getData().isEmpty()) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.sellerShopTitleTv.setText("Categories");
                    binding.sellerShopRv.setLayoutManager(new LinearLayoutManager(mContext));
                    binding.sellerShopRv.setAdapter(new SellerShopCategoryAdapter(mContext, sch.getData(), _homeContainer -> _lambda$onBindViewHolder$8(containerItem, _homeContainer)));
                } else {
                    hideView(binding.container, true);
                }
            } else if (categoryData.isApiError()) {
                hideView(binding.container, true);
            }
        }
    }

    /**
     * Marks the tap with shop type "BUY_AGAIN" before passing it on with appPageSource.
     */
    private void _lambda$renderBuyAgainContainerUi$30(HomeContainer containerItem, View v) {
        if (mListener != null) {
            BaseItem item = containerItem.toBaseItem();
            item.setShopType("BUY_AGAIN");
            mListener.onItemTap(appPageSource, item);
        }
    }

    /**
     * The source is the page source joined to the object title, for example "Home" and "Sale" give
     * "Home/Sale". A null title is concatenated as the text "null".
     */
    private void _lambda$setupObjectList$33(Type3Container objectItem, View v) {
        if (mListener != null) {
            BaseItem item = objectItem.toBaseItem();
            mListener.onItemTap((getPageSource()) + "/" + objectItem.getTitle(), item);
        }
    }

    private static void _lambda$showRatingDialog$31(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void _lambda$updateFilterUI$32(View v) {
        // totalProds is passed as held and may still be null if it was never set.
        productTapListener.showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters, totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
    }

    /**
     * May be null; every use above checks it first.
     */
    @Nullable
    private HomeDashboardViewModel viewModel;
    private InfiniteHybridPLPViewModel infiniteViewmodel;
    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;

    public static class ContainerQualityInfo extends AbstractViewHolder {
        public ViewholderContainerQualityInfoBinding binding;

        public ContainerQualityInfo(ViewholderContainerQualityInfoBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public static class ContainerQualityVideo extends AbstractViewHolder {
        public ViewholderContainerQualityVideoBinding binding;

        public ContainerQualityVideo(ViewholderContainerQualityVideoBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    public static class TypeSellerShopSellerBrandsContainerViewHolder extends AbstractViewHolder {
        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerBrandsContainerViewHolder(@NonNull ContainerSellerShopBrandsAndCategoriesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public static class TypeSellerShopSellerCategoriesContainerViewHolder extends AbstractViewHolder {
        public ContainerSellerShopBrandsAndCategoriesBinding binding;

        public TypeSellerShopSellerCategoriesContainerViewHolder(@NonNull ContainerSellerShopBrandsAndCategoriesBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public static class Type40ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;

        public Type40ViewHolder(MasterHomeAdapterType40SingleItemBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

    /**
     * Type41 reuses the Type40 layout binding. It differs only in being loaded through
     * masterHomeVM as a product list.
     */
    public static class Type41ViewHolder extends AbstractViewHolder {
        public MasterHomeAdapterType40SingleItemBinding binding;

        public Type41ViewHolder(MasterHomeAdapterType40SingleItemBinding _binding) {
            super(_binding.getRoot());
            this.binding = _binding;
        }
    }

}
