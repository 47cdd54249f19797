package com.britetro.bizcrum.adapters.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dranevik.utplayer.core.player.YouTubePlayer;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.CtrInfo;
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel;
import com.britetro.bizcrum.databinding.HomeAdapterProductListTopFilterViewBinding;
import com.britetro.bizcrum.fragments.BaseProductListFragment;
import com.britetro.bizcrum.fragments.DynamicHomeFragment;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.init.BriteTroApplication;
import com.britetro.bizcrum.interfaces.BrandMallListener;
import com.britetro.bizcrum.interfaces.DynamicHomeHeaderListener;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.GenericFilter;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.InternalUtm;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.home.entities.HomePageEntity;
import com.britetro.bizcrum.models.home.entities.Payload;
import com.britetro.bizcrum.models.ndr.NdrOrdersData;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel;
import com.britetro.bizcrum.viewmodels.InfiniteHybridPLPViewModel;
import com.britetro.bizcrum.viewmodels.MasterHomeVM;
import com.britetro.bizcrum.viewmodels.SharedViewModel;
import com.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MasterHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener, BaseSliderView.OnSliderClickListener, StickyHeaderItemDecorator.StickyHeaderInterface {

    YouTubePlayer youTubePlayer;
    DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener = null;
    private final Context mContext;
    private final ArrayList<HomeContainer> list;
    private Callback callback;
    // One recycled view pool per view type
    private final Map<Integer, RecyclerView.RecycledViewPool> poolMap;
    private LifecycleOwner viewLifecycleOwner;
    @Nullable
    private HomeDashboardViewModel viewModel;
    private InfiniteHybridPLPViewModel infiniteViewmodel;
    private ConversationsViewModel conversationsViewModel;
    SharedPreferences sharedPreferences;
    private SharedViewModel sharedViewModel;
    private String appPageSource, sellerType;
    private boolean fromDifferentScreen;
    private ProductListCallback productListCallback;

    private String pageSource = "Home/";
    private BaseProductListFragment.FilterListUpdateListener filterListUpdateListener;
    private HomeRatingsAdapter.HomeRatingActionListener closeActionListener;
    private LifeCycleCallback lifeCycleCallback;
    private LifecycleOwner homeFragmentViewOwner;
    private CtrInfo ctrInfo;
    private GenricCallback genericCallBack;
    private DynamicHomeHeaderListener headerListener;
    private boolean isMenuExpanded = true;
    private int rotationVal = 180;

    private VideoView videoView;
    private Boolean isPlaying;
    private int videoPosition;
    private boolean showFavourite = false;
    private String totalProds = "10,000";
    private String oldTotalProds = "10,000";
    private FragmentActivity activity;

    private MasterHomeVM masterHomeVM;
    private boolean isDynamicHomepage = false;
    private boolean isPageLocked = false;
    private TapListener mListener;
    private String hardSelectedPillsPos = null;
    private MasterHomeAdapterInteractionListener homeAdapterInteractionListener;
    private BrandMallListener mBrandMallListener;

    private boolean useRecyclerViewPool = true;

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This marks the adapter as detached. The next time the auto-video holder attaches, the
        // video restarts from 0 and is counted as a new view, instead of resuming.
        fromDifferentScreen = true;
    }

    /**
     * The playing flag and position must be read before pause(). After pausing, isPlaying() would
     * always report false and the video would never auto-resume.
     */
    public void onPause() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onPause();

        if(youTubePlayer != null){
            youTubePlayer.pause();
        }

        if (videoView != null) {
            isPlaying = videoView.isPlaying();
            videoPosition = videoView.getCurrentPosition();
            videoView.pause();
        }

    }

    public void onResume() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onResume();
        // isPlaying stays null until a pause or detach has recorded state. Until then there is
        // nothing to restore, so the video is left untouched.
        if (videoView != null && isPlaying != null) {
            if(isPlaying){
                // Both branches seek one millisecond past the saved position. The paused branch
                // only restores the frame and keeps playback stopped.
                videoView.seekTo(videoPosition + 1);
                videoView.start();
            }else{
                videoView.seekTo(videoPosition + 1);
                videoView.pause();
            }

        }
    }

    public MasterHomeAdapter(Context mContext, ArrayList<HomeContainer> list, Callback callback) {
        this.mContext = mContext;
        this.list = list;
        this.callback = callback;
        poolMap = new HashMap<>();
        // This constructor fills pools for view-type keys 1 to 205 inclusive, so 205 pools. A view
        // type outside that range has no entry, and looking it up in poolMap yields null.
        for (int i = 1; i <= 205; i++) {
            poolMap.put(i, new RecyclerView.RecycledViewPool());
        }
    }

    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, HomeDashboardViewModel viewModel) {
        // These constructors take no Callback, so callback stays null. Slider taps are then
        // ignored by onSliderClick.
        this(activity, list);
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.viewModel = viewModel;
    }


    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, InfiniteHybridPLPViewModel infiniteViewmodel) {
        this(activity, list);
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.infiniteViewmodel = infiniteViewmodel;
    }


    public MasterHomeAdapter(@Nullable FragmentActivity activity, ArrayList<HomeContainer> list, @NotNull LifecycleOwner viewLifecycleOwner, MasterHomeVM masterHomeVM, HomeDashboardViewModel viewModel) {
        this(activity, list);
        // The same owner is kept both as the home fragment's owner and as the general view
        // lifecycle owner.
        this.homeFragmentViewOwner = viewLifecycleOwner;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.masterHomeVM = masterHomeVM;
        this.viewModel = viewModel;
    }

    public void setSharedViewModel(SharedViewModel sharedViewModel) {
        this.sharedViewModel = sharedViewModel;
    }

    public void setConversationsViewModel(ConversationsViewModel conversationsViewModel) {
        this.conversationsViewModel = conversationsViewModel;
    }

    public void setHeaderListener(DynamicHomeHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public interface Callback {
        void onCancelContainer(String containerName, HomeContainer homeContainer);

        void onSingleItemTap(String containerName, Object baseItem);

        void onSliderTap(String containerName, BaseItem baseItem);

        void onViewAll(String containerName, HomeContainer homeContainer);
    }

    public interface ProductListCallback {
        void setInternalUtmData(InternalUtm internalUtmData);

        void onUpdateFavourite(SkVariant productList, int productListPosition, boolean isUpdateFav);

        void noInternet(boolean show, String message, RetryCallback callback);

        void userUnAuthorised(Boolean status, String title, String error);
    }

    public interface GenricCallback {
        void goBack();
    }

    /**
     * This removes only the first item of type 106. The adapter is not notified here, so the
     * caller must refresh the view.
     */
    public void removeRatingCard() {
        for (int i = 0; i < list.size(); i++) {

            HomeContainer item = list.get(i);
            // 106 is the rating card view type
            if (item.getType() == 106) {
                list.remove(i);
                // Stopping here avoids index shifts from removing while iterating. Any later
                // rating cards remain in the list.
                break;
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {

        if (baseSliderView != null) {
            if (baseSliderView.getBundle() != null) {
                if (callback != null) {
                    // The slider bundle is cast to BaseItem, so any other bundle type throws
                    // ClassCastException.
                    BaseItem baseItem = (BaseItem) baseSliderView.getBundle();
                    if (getCtrInfo() != null)
                        baseItem.setCtrInfo(getCtrInfo());
                    // The container name is the page source with " Slider" appended.
                    callback.onSliderTap(getPageSource() + " Slider", (BaseItem) baseSliderView.getBundle());
                }

            }
        }
    }

    /**
     * sharedViewModel must be set via setSharedViewModel before this runs, or the header lookup
     * fails. A null item sends null category fields and leaves ctrInfo unchanged.
     */
    public void onUnlockedCategorySelected(@Nullable BaseItem item, int position) {
        com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
        HomePageEntity selectedEntity = null;
        if (item != null) {
            CtrInfo info = new CtrInfo();
            info.setPhrase(item.getTitle());
            info.setFunnelType("navigation");
            // A non-null item replaces the adapter-wide ctrInfo with a fresh "navigation" one.
            // Later slider taps carry it too.
            ctrInfo = info;
            item.setCtrInfo(info);
            properties.put("funnel_id", ctrInfo.getFunnelId());
            properties.put("funnel_type", ctrInfo.getFunnelType());
            if (ctrInfo.getSourceFunnelId() != null) {
                properties.put("source_funnel_id", ctrInfo.getSourceFunnelId());
            }
            properties.put("group_cat_selected", item.getTitle());
        } else {
            properties.put("group_cat_selected", null);
        }
        properties.put("main_category", item != null ? item.getMainCatName() : null);
        Payload dynamicHomePageHeaders = sharedViewModel.getDynamicHomePageHeaders(sellerType);
        if (dynamicHomePageHeaders != null) {
            ArrayList<HomePageEntity> entities = dynamicHomePageHeaders.getEntities();
            if (entities != null && !entities.isEmpty()) {
                for (HomePageEntity entity : dynamicHomePageHeaders.getEntities()) {
                    // The first entity flagged 1 wins. If none is flagged, super_category is left
                    // out of the event.
                    if (entity.isSelected() == 1) {
                        selectedEntity = entity;
                        break;
                    }
                }
                if (selectedEntity != null) {
                    properties.put("super_category", selectedEntity.getSuperCategoryName());
                }
            }
        }
        properties.put("seller_type", sellerType);
        if (pageSource != null) {
            properties.put("source", pageSource);
        }
        properties.put("darkStoreId", Long.valueOf(sharedViewModel.getDarkStoreSellerId()));
        properties.put("locked", item != null ? Boolean.valueOf(item.isLocked()) : null);
        properties.put("priority", Integer.valueOf(position));
        SegmentHandlerV2.sendEvent(mContext, "Navigation Clicked", properties, true);
        // The CleverTap event uses the activity from setAppCompactActivity. Its super category
        // comes from the SelectedSuperCategory singleton, not from the header entity found above.
        new CleverTapEvent.Builder().createEvent(activity, "event_categories").setAction("page_load")
                .setLabel("Categories").addCustomDimension("seller_type", sellerType)
                .addCustomDimension("super_category", SelectedSuperCategory.getInstance().getCategoryName())
                .addCustomDimension("main_category", item != null ? item.getTitle() : null)
                .addCustomDimension("product_is_locked", item != null ? Boolean.valueOf(item.isLocked()) : null)
                .useCommonDimension().build()
                .send();
    }

    public void setProductListCallback(BaseProductListFragment.FilterListUpdateListener filterListUpdateListener) {
        this.filterListUpdateListener = filterListUpdateListener;
    }

    public void setProductCallback(ProductListCallback productListCallback) {
        this.productListCallback = productListCallback;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setCtrInfo(CtrInfo ctrInfo) {
        this.ctrInfo = ctrInfo;
    }

    public void setHomeRatingActionListener(HomeRatingsAdapter.HomeRatingActionListener closeActionListener) {
        this.closeActionListener = closeActionListener;
    }

    public interface LifeCycleCallback {
        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }

    public void onStart() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onStart();
    }

    public void onStop() {
        if (lifeCycleCallback != null)
            lifeCycleCallback.onStop();
    }

    public void setSellerType(String type) {
        this.sellerType = type;
    }

    public void setFilterApplied(boolean condition) {

    }

    public void setFilterLoading(boolean loading) {

    }

    public void setAppCompactActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setmListener(TapListener mListener) {
        this.mListener = mListener;
    }

    public void setmBrandMallListener(BrandMallListener mBrandMallListener) {
        this.mBrandMallListener = mBrandMallListener;
    }

    public void setMasterViewModel(MasterHomeVM masterHomeVM) {
        this.masterHomeVM = masterHomeVM;
    }

    public void setGenericCallBack(GenricCallback genericCallBack) {
        this.genericCallBack = genericCallBack;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (videoView != null && holder instanceof TypeAutoVideoPlayerViewHolder) {
            // The preferences file is named after the package, with mode 0 (private). The view
            // counter is keyed by the video URL.
            sharedPreferences = Methods.getSharedPreferences(BriteTroApplication.getAppContext(),
                    BriteTroApplication.getAppContext().getPackageName(),  0);

            // fromDifferentScreen is set only by onDetachedFromRecyclerView. Plain scrolling back
            // into view takes the resume branch instead.
            if (fromDifferentScreen) {
                videoView.seekTo(0);
                fromDifferentScreen = false;
                // Count how many times this video has been shown
                String url = ((TypeAutoVideoPlayerViewHolder) holder).getVideoUrl();
                int value = sharedPreferences.getInt(url, 0);
                value++;
                sharedPreferences.edit().putInt(url, value).apply();

            } else {
                videoView.seekTo(videoPosition + 1);
                // isPlaying may still be null if no detach or pause has happened yet. In that case
                // the video is seeked but not started.
                if (isPlaying != null && isPlaying) {
                    videoView.start();
                }
            }

        }
        if (holder instanceof Type1ViewHolder) {
            // The slider cycles only while attached; onViewDetachedFromWindow stops it again. This
            // keeps off-screen sliders from cycling.
            Type1ViewHolder.getDemoSlider((Type1ViewHolder) holder).startAutoCycle();
        }
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (videoView != null && holder instanceof TypeAutoVideoPlayerViewHolder) {
            // State is saved before pause() for the same reason as in onPause.
            videoPosition = videoView.getCurrentPosition();
            isPlaying = videoView.isPlaying();
            videoView.pause();
        }

        // The YouTube player is paused when any holder detaches, not only a video holder.
        if(youTubePlayer != null){
            youTubePlayer.pause();
        }
         if (holder instanceof Type1ViewHolder) {
            Type1ViewHolder.getDemoSlider((Type1ViewHolder) holder).stopAutoCycle();
        }
    }

    public interface MasterHomeAdapterInteractionListener {
        void onNdrButtonTap(String source, NdrOrdersData order);
    }

    /**
     * This returns the adapter so setters can be chained.
     */
    public MasterHomeAdapter setListener(MasterHomeAdapterInteractionListener homeAdapterInteractionListener) {
        this.homeAdapterInteractionListener = homeAdapterInteractionListener;
        return this;
    }

    /**
     * The toast appears only for a non-null message. Any existing click listener on the view is
     * replaced by one that shows the pincode tooltip.
     */
    private void handleNoData(String msg, View view) {
        if (msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View ve) {
                    new Tooltip.Builder(view).setDismissOnClick(true).setGravity(Gravity.BOTTOM)
                            .setText("Something went wrong, enter correct pincode and try again.")
                            .setTextColor(view.getContext().getResources().getColor(R.color.appWhite))
                            .setBackgroundColor(view.getContext().getResources().getColor(R.color.tooltipBackground)).setCancelable(true).show();
                }
            });
        }
    }

    private void hideView(View progress, boolean flag) {

            progress.setVisibility(View.GONE);

    }

    /**
     * Only filters with showTop true and more than one tag become pills. They are sorted ascending
     * by show-top priority.
     */
    public void updateFilterUI(List<GenericFilter> filters, boolean isCalledFromHome, HomeAdapterProductListTopFilterViewBinding binding) {
        if (filters != null && !filters.isEmpty()) {
            List<GenericFilter> filtersWithShowPriority = new ArrayList<>();
            for (GenericFilter filter : filters) {
                Boolean showTop = false;
                if (filter != null && filter.getShowTop() != null)
                    showTop = filter.getShowTop();
                if (showTop && (filter.getTags() != null && filter.getTags().size() > 1)) {
                    filtersWithShowPriority.add(filter);
                }
            }

            if (!filtersWithShowPriority.isEmpty()) {
                Collections.sort(filtersWithShowPriority, Comparator.comparing(GenericFilter::getShowTopPriority));
            }

            // The pill adapter is rebuilt only when called from home or when none is set yet. If
            // no filter qualifies, the previous adapter stays in place.
            if (isCalledFromHome || binding.filtersRv.getAdapter() == null) {
                if (!filtersWithShowPriority.isEmpty()) {

                    // Selected filters are moved to the front
                    ArrayList<GenericFilter> tempFilters = new ArrayList<>(filtersWithShowPriority);
                    for (GenericFilter filter : filtersWithShowPriority) {
                        if (filter.isAnyFilterTagSelected()) {
                            tempFilters.remove(filter);
                            tempFilters.add(0, filter);
                        }
                    }

                    PLPTopOnPageFiltersAdapter adapter = new PLPTopOnPageFiltersAdapter(mContext, tempFilters);
                    adapter.setPillsListener(new PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener() {
                        @Override
                        public void onFilterSelected(@androidx.annotation.Nullable GenericFilter filters) {
                            // Pill selections go to the listener stored by the V2 setPlpListner
                            // overload.
                            productTapListener.onFilterSelectedUi(filters);
                        }
                    });
                    binding.filtersRv.setAdapter(adapter);
                }
            }
            // The filter tablet listener is attached whenever the incoming list is non-empty, even
            // if no pill qualified.
            binding.filterTablet.setOnClickListener(this::onFilterTabletClick);
        }
    }

    public void setPlpListner(DynamicHomeFragment.ProductTapListener<SkVariant> productTapListener) {

    }

    /**
     * This is the listener that updateFilterUI uses for pill taps.
     */
    public void setPlpListner(DynamicHomeFragmentV2.ProductTapListener<SkVariant> productTapListener) {
        this.productTapListener = productTapListener;
    }

    /**
     * The caller's filters list is cleared and refilled in place from the view-model response for
     * source. This needs the constructor that supplies a HomeDashboardViewModel. With no response
     * the list ends empty and no pills are built.
     */
    void populateFilterList(List<GenericFilter> filters, int id, HomeAdapterProductListTopFilterViewBinding binding, String source) {
        if (filters == null) {
            return;
        }
        if (binding.filterLLayout != null) {
            binding.filterLLayout.setVisibility(View.VISIBLE);
        }
        List<GenericFilter> filterNew = new ArrayList<>();


        if (viewModel.getPlpFilterResponseForEntity(source) != null && viewModel.getPlpFilterResponseForEntity(source).getValue() != null && viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload() != null && !viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload().isEmpty()) {
            // The payload is copied before filters is cleared. This keeps the entries even if the
            // caller passes the view model's own payload list.
            filterNew.addAll(viewModel.getPlpFilterResponseForEntity(source).getValue().getPayload());
        }

        filters.clear();
        List<GenericFilter> filtersWithInlinePriority = new ArrayList<>();

        for (int i = 0; i < filterNew.size(); i++) {
            GenericFilter filter = filterNew.get(i);
            if (filter != null) {
                // Only filters marked to show and having a name are kept.
                if (filter.getShow() && filter.getName() != null) {
                    filters.add(filter);
                    Boolean inline = false;
                    if (filter != null && filter.getInline() != null)
                        inline = filter.getInline();
                    if (inline && (filter.getTags() != null && filter.getTags().size() > 1)) {
                        filtersWithInlinePriority.add(filter);
                    }
                    if (filter.isCluster() != null) {
                        boolean isCluster = filter.isCluster() == 1;
                    }
                }
            }
        }

        if (!filtersWithInlinePriority.isEmpty()) {
            Collections.sort(filtersWithInlinePriority, Comparator.comparing(GenericFilter::getInlinePriority));
        }

        // Passing true forces the pill adapter to be rebuilt from the refreshed list.
        updateFilterUI(filters, true, binding);
    }

    public void setShowFavourite(boolean showFavourite) {
        this.showFavourite = showFavourite;
    }

    public void setIsPageLocked(boolean isPageLocked) {
        this.isPageLocked = isPageLocked;
    }

    public void setIsCalledOnHomePage(boolean isCalledOnHomePage) {
        isDynamicHomepage = isCalledOnHomePage;
    }

    public void resetApi() {
        // This does nothing for adapters built without a HomeDashboardViewModel.
        if (viewModel != null)
            viewModel.resetViewModel();
    }

    public void setAppPageSource(String pageSource) {
        this.appPageSource = pageSource;
    }

    public void useRecyclerViewPool(boolean useRecyclerPool) {
        this.useRecyclerViewPool = useRecyclerPool;
    }


}
