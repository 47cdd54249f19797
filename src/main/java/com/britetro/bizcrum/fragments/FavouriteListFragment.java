/*
 * Shows the signed-in user's favourite product variants as a paged grid, together with a summary
 * of their collections, and passes taps to the host activity through InteractionListener.
 * onViewCreated wires the views and requests the collections, and the first onResume starts the
 * first product page through checkAndLoad and load. Both requests use this fragment as their
 * Retrofit callback, so onResponse tells them apart by body type and onFailure tells them apart by
 * the RequestTag source. The apiCalls counter is shared by both requests and decides when the
 * progress bar hides. onAttach must find an InteractionListener host, and onResume installs the
 * adapter tap listener that onStop removes.
 */
package com.britetro.bizcrum.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Properties;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.activities.DynamicHomeActivity;
import com.britetro.bizcrum.adapters.FavouriteCollectionAdapter;
import com.britetro.bizcrum.adapters.generic.FavouriteProductsAdapter;
import com.britetro.bizcrum.analytics.CleverTapEvent;
import com.britetro.bizcrum.analytics.CleverTapHandler;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.AddToCollectionResponse;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.HeaderData;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.ProductListResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.VariantCollectionRequest;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.databinding.FragmentFavouriteListBinding;
import com.britetro.bizcrum.interfaces.AddToCollectionCallback;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.SkVariant;
import com.britetro.bizcrum.models.collections.FavouriteCollectionResponse;
import com.britetro.bizcrum.models.collections.ViewCollection;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;
import com.britetro.bizcrum.util.ToolbarHeaderDataManager;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the shared Retrofit callback, the auto-load paging hook, the collection adapter
 * callbacks and the host's unfavourite notification, so every path that changes the list goes
 * through this one fragment instance and its variantList.
 */
public class FavouriteListFragment extends BaseProductListFragment implements
        Callback<BaseApiResponse>, AutoLoadRecyclerView.LoadMoreListener, ManualResumable,
        FavouriteCollectionAdapter.FavouriteCollectionAdapterListener, VariantUnFavouriteListener  {

    /**
     * Argument key for the ProductListRequest; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM3 = "param3";

    private static final String TAG = FavouriteListFragment.class.getSimpleName();

    private AutoLoadRecyclerView mRecyclerView;
    private FavouriteProductsAdapter favAdapter;
    private ProgressBar favProgressBar;
    private TextView collectionsViewMore,noCollectionMsg;


    private View view;
    private boolean isDarkStorePincode;
    /**
     * Stays true until the first onResume, which is the only resume that starts a network load;
     * later resumes only reattach the adapter and restore the scroll position.
     */
    boolean firstResume = true;
    /**
     * The request that load() changes on every page, setting start, size and the filter flag; it
     * is taken from originalRequest by makeClone, or created empty in load() when there was none.
     */
    private ProductListRequest request;
    /**
     * Read only in onCreate, for its header data and as the source of request.
     */
    private ProductListRequest originalRequest;
    private InteractionListener mListener;
    /**
     * Number of requests enqueued but not yet answered: load and loadUserCollections add one, and
     * the handled branches of onResponse subtract one. The progress bar hides only when this
     * reaches zero or less, so with both requests in flight (2) the first reply leaves it at 1 and
     * the bar stays visible.
     */
    private int apiCalls = 0;
    private ExtraParams extraParams;
    private HeaderData headerData;


    private ConstraintLayout collectionsLl,verifyCl;
    private Button verifyBt;
    private List<ViewCollection> collectionList;

    /**
     * Set by an item tap so that the next onResume scrolls back to lastScrollPosition; it is
     * cleared only after a scroll actually happens.
     */
    private boolean scrollToLastPositionRequired = false;
    private LinearLayoutManager llm;
    int lastScrollPosition;
    private FragmentFavouriteListBinding binding;
    /**
     * Item count of the first non-empty page, recorded in processResponseData while variantList
     * was still empty; firePageScrollGTMEvent divides by it to derive a page number.
     */
    private int pageContentSize = 0;

    /**
     * Runs from load() before the response arrives, so variantList holds only the items from
     * earlier pages. The page number is the integer part of loaded items divided by the first page
     * size, plus one. For example, with pageContentSize 20 and 40 items loaded, 40/20 = 2 and the
     * event reports page 3. A partial page rounds down, so 45 items also gives page 3. With
     * nothing loaded, or no page size recorded yet, the page is 1, which sends the page-load event
     * and the wishlist-viewed event instead of the scroll event.
     */
    private void firePageScrollGTMEvent() {
        int currentPage = 0;
        if(pageContentSize > 0 && !variantList.isEmpty()) {
            currentPage = variantList.size() / pageContentSize;
        }
        currentPage += 1;
        if(currentPage == 1) {
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_myfavourites")
                    .setAction("page_load")
                    .setLabel(getTitle())
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send();
            Properties properties = new Properties();
            properties.put("source", pageSource);
            SegmentHandlerV2.sendEvent(requireContext(), "Wishlist Viewed", properties, true);
        } else {
            new CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_myfavourites")
                    .setAction("on_scroll")
                    .setLabel(String.valueOf(currentPage))
                    .useCommonDimension()
                    .build()
                    .send();
        }
    }

    /**
     * Does nothing without a variant or an attached host. The local ExtraParams hides the field of
     * the same name and tags the navigation with this page's title, internalUtm and the wishlist
     * page source. A null target, or "product-details" in any letter case, opens product details
     * by variant id. Any other target is handed to the host's generic onItemTap with the
     * "favourites" type. Callers pass a 1-based position.
     */
    private void launchProDetails(SkVariant variant, int position) {
        if (variant == null) {
            return;
        }
        if (mListener != null) {
            ExtraParams extraParams = new ExtraParams();
            extraParams.setSource(getTitle());
            extraParams.setInternalUtm(internalUtm);
            extraParams.setAppPageSource(String.valueOf(SegmentHandlerV2.PDP_PAGE_SOURCE.WISHLIST));
            if (variant.getTarget() == null || "product-details".equalsIgnoreCase(variant.getTarget())) {
                mListener.navigateToProductDetails(extraParams, variant.getId(), position);
            }
            else {
                mListener.onItemTap("favourites", variant);
            }
        }
    }



    /**
     * Loads only when a connection is reported. Otherwise it shows the no-internet state, which
     * covers the whole screen when nothing is loaded yet. The retry calls load() directly, without
     * checking the connection again.
     */
    void checkAndLoad() {
        if(Methods.isInternetConnected(getContext())) {
            load();
        } else {
            showNoInternet(variantList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    load();
                }
            });
        }
    }

    /**
     * Fetches the next page after what is already shown and marks both the recycler and the
     * progress bar as loading before the request goes out.
     */
    private void load() {
        mRecyclerView.setLoading();
        favProgressBar.setVisibility(View.VISIBLE);
        Log.d(TAG, "Loading Api called");
        ApiInterface apiInterface = ApiClient.getApiInterface();
        if(request == null) {
            request = new ProductListRequest();
        }
        // Paging offset equals the items already held, so after two pages of 20 the next request
        // asks for start 40, size 20. Items appended elsewhere would shift this offset.
        request.setStart(variantList.size());
        request.setSize(20);
        request.setGetFilter(false);
        Call call = apiInterface.getVariantsInFavourites(request);
        // The tag source is what onFailure reads to decide that a failed product request gets a
        // retry that calls load().
        Object tag = call.request().tag();
        if (tag instanceof RequestTag) {
            ((RequestTag)tag).setSource("loadProductList");
        }
        favAdapter.setShowProgress(mRecyclerView,false,true);
        call.enqueue(this);
        // Counted before the response can arrive, so onResponse can pair the decrement with this
        // call.
        apiCalls = apiCalls + 1;
        firePageScrollGTMEvent();
    }

    /**
     * Uses the same callback as the product request. onResponse recognises the reply by its
     * FavouriteCollectionResponse body, and a failure carries the "loadCollections" source, which
     * gets no retry action. Unlike load(), it does not show the progress bar itself.
     */
    private void loadUserCollections() {
        Log.d(TAG, "Loading Api called");
        Call collectionsCall = ApiClient.getApiInterface().getListOfCollections();
        Object tag = collectionsCall.request().tag();
        if (tag instanceof RequestTag) {
            ((RequestTag)tag).setSource("loadCollections");
        }
        collectionsCall.enqueue(this);
        apiCalls = apiCalls + 1;
    }

    /**
     * Chooses the same way as onCreateView. For a dark-store pincode the host toolbar is hidden
     * and the fragment draws its own toolbar, themed light only when headerData explicitly says
     * so. Otherwise the fragment's toolbar is hidden and the host toolbar shows title and
     * subtitle.
     */
    @Override
    public void updateToolbar( ) {
        if (isDarkStorePincode) {
            BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();
            optionBuilder.setShowToolbar(false).setIsLightTheme(headerData != null && Boolean.TRUE.equals(headerData.getLightTheme()));
            applyToolbarOptions(optionBuilder);
            renderDSToolbar();
        } else {
            binding.toolbarCl.setVisibility(View.GONE);
            updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
        }
    }

    /**
     * Retaining the instance keeps variantList, request and the paging state across configuration
     * changes, which is why onViewCreated and onResume can find items already loaded. The default
     * title is applied only when arguments exist. headerData comes from the request when it
     * carries one, otherwise from the shared manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        isDarkStorePincode = Methods.getIsDarkStorePincode(getContext());
        if (getArguments() != null) {
            originalRequest = getArguments().getParcelable(ARG_PARAM3);
            extraParams = getArguments().getParcelable("extraParams");
            if(!Methods.valid(getTitle())) {
                setTitle(getString(R.string.fragment_fav_list_title));
            }
        }
        if(originalRequest != null && originalRequest.getHeaderData() != null) {
            headerData = originalRequest.getHeaderData();
        } else {
            headerData = ToolbarHeaderDataManager.getHeaderData();
        }
        if(originalRequest != null) {
            request = originalRequest.makeClone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_list, container, false);
        // An empty listener makes the toolbar clickable, so taps on it are consumed by it rather
        // than passed to the views beneath.
        binding.toolbarCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (isDarkStorePincode) {
            BaseHomeActivity.ToolbarOptionBuilder optionBuilder = new BaseHomeActivity.ToolbarOptionBuilder();
            optionBuilder.setShowToolbar(false)
                    .setIsLightTheme(headerData != null && Boolean.TRUE.equals(headerData.getLightTheme()));
            applyToolbarOptions(optionBuilder);
            renderDSToolbar();
        } else {
            binding.toolbarCl.setVisibility(View.GONE);
            updateToolbarWithSubtitle(getTitle(), getSubtitle(), false, true, true, true);
        }
        // Registers this fragment with the host so the host can report unfavourites through
        // onVariantMarkedUnFavourite; onDestroyView removes the registration.
        if(requireActivity() != null && requireActivity() instanceof DynamicHomeActivity) {
            ((DynamicHomeActivity)requireActivity()).variantListener = this;
        }
        view = binding.getRoot();
        return view;
    }

    /**
     * Builds the dark-store toolbar. Icons and title are tinted white when headerData's
     * light-theme flag is true and black in every other case, including a null flag. The
     * background uses headerData's second colour and orientation with a 10 bottom radius. The
     * favourites, search and truck buttons each send the host a BaseItem whose target names the
     * destination, all with the "product-listing" page source.
     */
    private void renderDSToolbar() {
        binding.toolbarTitle.setText(getTitle());
        binding.toolbarCl.setVisibility(View.VISIBLE);
        if (headerData != null && headerData.getLightTheme() != null && headerData.getLightTheme() ) {
            ColorStateList list = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
            binding.truckIv.setImageTintList(list);
            binding.shareIv.setImageTintList(list);
            binding.searchIv.setImageTintList(list);
            binding.favouritesIv.setImageTintList(list);
            binding.backBtn.setImageTintList(list);
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            ColorStateList list = ColorStateList.valueOf(Color.parseColor("#000000"));
            binding.truckIv.setImageTintList(list);
            binding.shareIv.setImageTintList(list);
            binding.searchIv.setImageTintList(list);
            binding.favouritesIv.setImageTintList(list);
            binding.backBtn.setImageTintList(list);
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"));
        }

        // On a fresh instance the first call comes from onCreateView before the view field is
        // assigned, so observation is skipped there and begins only on a later call such as
        // updateToolbar. The inner check stops updates once the view field is null.
        if (view != null) {
            getSharedViewModel().getTruckCount().observe(getViewLifecycleOwner(), count -> {
                if (view != null) {
                    binding.fragTruckCountTv.setText(String.valueOf(count));
                }
            });

        }
        ExtensionFunctionsKt.setBackgroundColorWithBottomRadiusToView(
                binding.toolbarCl,
                headerData != null ? headerData.getBackgroundColor2() : null,
                headerData != null ? headerData.getOrientation() : null,
                10.0f);


        binding.backBtn.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        binding.shareIv.setOnClickListener(v -> {
            sharePageDetails();
        });
        binding.favouritesIv.setOnClickListener(v -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("my-favourites");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });
        binding.searchIv.setOnClickListener(v -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("search-page");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });
        binding.truckIv.setOnClickListener(v -> {
            BaseItem baseItem = new BaseItem();
            baseItem.setTarget("mytruck");
            baseItem.setAppPageSource("product-listing");
            if (mListener != null) {
                mListener.onItemTap(baseItem);
            }
        });
    }

    /**
     * Clears the host's reference only while it still points at this fragment, so a registration
     * made by another fragment is left in place.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() instanceof DynamicHomeActivity
                && ((DynamicHomeActivity) getActivity()).variantListener == this) {
            ((DynamicHomeActivity) getActivity()).variantListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "On Destroy Called");
        super.onDestroy();
    }

    /**
     * The host must implement InteractionListener, otherwise attachment fails with a
     * RuntimeException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }


    }

    /**
     * After detach, the paths that check mListener stop navigating.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Drops the adapter's tap listener and the scroll-position listener while stopped; onResume
     * installs a new tap listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop Called");
        if (favAdapter != null) {
            favAdapter.setListener(null);
        }
        mRecyclerView.setScrollPositionListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause Called");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Views are looked up again on every view creation, and a new adapter is created each time, so
     * adapter state does not survive a recreated view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.recyclerView);
        favProgressBar = (ProgressBar) view.findViewById(R.id.favProgressBar);
        collectionsViewMore = (TextView) view.findViewById(R.id.collectionsViewMore);
        noCollectionMsg = (TextView) view.findViewById(R.id.noCollectionMsg);
        collectionsViewMore.setVisibility(View.GONE);
        verifyCl = (ConstraintLayout) view.findViewById(R.id.verify_cl);
        verifyBt= (Button) view.findViewById(R.id.verify_bt);
        collectionsLl = (ConstraintLayout) view.findViewById(R.id.collectionsLl);
        collectionsViewMore.setOnClickListener((View v) -> {
            mListener.navigateToViewCollections();
        });

        favProgressBar.setVisibility(View.GONE);
        favAdapter = new FavouriteProductsAdapter(requireContext(), R.layout.product_card_grid_style_single_item_v3, this, false).showFavourite(true);
        // A linear layout is used while nothing is loaded, and processResponseData switches to the
        // grid when the first page arrives. Retained items go straight to a two-column grid.
        if (this.variantList.isEmpty()) {
            llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(llm);
        } else {
            GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
            glm.setOrientation(LinearLayoutManager.VERTICAL);
            // Items of view type 0 span both columns and every other item takes one. The same rule
            // is repeated in processResponseData.
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // items of view type 0 take the full row
                    if (favAdapter != null && favAdapter.getItemViewType(position) == 0){
                        return 2;
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(glm);
        }
        // GridLayoutManager extends LinearLayoutManager, so this check covers both layouts. The
        // collections header is raised to elevation 5 while the first item is visible and
        // flattened otherwise.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
                boolean isAtTopOfRecyclerView = (currentManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) currentManager).findFirstVisibleItemPosition() == 0 );
                if (isAtTopOfRecyclerView) {
                    collectionsLl.setElevation(5f);
                } else {
                    collectionsLl.setElevation(0f);
                }
            }
        });
        mRecyclerView.setVisibleThreshold(3);
        mRecyclerView.setAdapter(favAdapter);

        // Paging is enabled here only when items were retained. On a fresh load,
        // processResponseData enables it after the first non-empty page.
        if (!variantList.isEmpty()) {
            mRecyclerView.loadMoreListener = this;
        }
        // The collections summary is requested on every view creation, including after retention.
        loadUserCollections();
    }

    /**
     * In the dark-store case with header data, the status bar is made transparent using the
     * light-theme flag, and a null flag counts as false. Every other case resets the status bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume Called");
        if (isDarkStorePincode) {
            if (headerData != null) {
                if (headerData.getLightTheme() != null) {
                    ExtensionFunctionsKt.makeStatusBarTransparent(FavouriteListFragment.this, headerData.getLightTheme(), null);
                } else {
                    ExtensionFunctionsKt.makeStatusBarTransparent(FavouriteListFragment.this, false, null);
                }
            } else {
                ExtensionFunctionsKt.resetStatusBar(this);
            }
        } else {
            ExtensionFunctionsKt.resetStatusBar(this);
        }
        if (firstResume) {
            firstResume = false;
            checkAndLoad();
        } else {
            // After the view is recreated the new adapter starts empty, so it is refilled from the
            // retained variantList before being reattached.
            if (variantList != null && !variantList.isEmpty() && favAdapter != null) {
                if (favAdapter.getItemCount() == 0) {
                    favAdapter.updateVariantList(variantList,false);
                }
                mRecyclerView.setAdapter(favAdapter);
            }
            if (scrollToLastPositionRequired) {
                // A saved position of 0 is skipped because the list already starts at the top. An
                // out-of-range position leaves the flag set for a later resume.
                if (lastScrollPosition > 0 && lastScrollPosition < variantList.size()) {
                    mRecyclerView.getLayoutManager().scrollToPosition(lastScrollPosition);
                    scrollToLastPositionRequired = false;
                }

            }
        }
        // A new listener is installed on every resume because onStop removes it.
        favAdapter.setListener(new FavouriteProductsAdapter.ProductTapListener<SkVariant>() {
            @Override
            public void onUpdateFavourite(SkVariant variant, int position, boolean isFav) {
                if (!isFav) {
                    mListener.handleAddToCollection(variant, position);
                    return;
                }
                BUser user = BUser.getCurrentUser();
                if (user != null && user.isLogin() && Methods.valid(user.getSessionToken())) {
                    ApiInterface apiInterface = ApiClient.getApiInterface();
                    VariantCollectionRequest request1 = new VariantCollectionRequest();
                    ArrayList<Long> variantIds = new ArrayList<>();
                    variantIds.add(variant.getId());
                    request1.setVariantIds(variantIds);
                    Call<AddToCollectionResponse> call = apiInterface.addVariantsToFavourite(request1);
                    Object tag = call.request().tag();
                    if (tag instanceof RequestTag) {
                        ((RequestTag) tag).setSource("updateFavRequest");
                    }
                    call.enqueue(new Callback<AddToCollectionResponse>() {
                        @Override
                        public void onResponse(Call<AddToCollectionResponse> call, Response<AddToCollectionResponse> response) {
                            // The reply may arrive after the fragment has left the screen, so
                            // views and resources are touched only while it is active.
                            if (!isFragmentActive()) return;
                            if (response == null && response.body() == null) return;
                            AddToCollectionResponse data = response.body();
                            // A non-null body marks the variant favourite locally and shows a
                            // two-second snackbar whose action offers adding it to a collection.
                            // It also sends the analytics events with title, variant id and seller
                            // id and calls addFavourite with the id. A null body shows an error
                            // toast.
                            if (data != null) {
                                if (variant != null) {
                                    variant.setFavourite(true);
                                    Methods.showFavouriteBlackSnackbar(true, getString(R.string.fragment_seller_shop_mark_fav), view, 2000, new AddToCollectionCallback() {
                                        @Override
                                        public void onAddToCollectionOptionSelected() {
                                            InteractionListener listener = mListener;
                                            listener.handleAddToCollection(variant, position);
                                        }
                                    });
                                    new CleverTapEvent.Builder()
                                            .createEvent(getActivity(), "event_myfavourites")
                                            .setAction("favourite_click")
                                            .setLabel(variant.getTitle())
                                            .useCommonDimension()
                                            .build()
                                            .send();

                                    Map<String, Object> metadata = new HashMap<>();
                                    metadata.put("event_action", "favourite_click");
                                    metadata.put("event_label", variant.getTitle());
                                    metadata.put("variant_id", variant.getId());
                                    metadata.put("seller_id", variant.getSellerId());
                                    addFavourite(variant.getId());
                                    CleverTapHandler.getInstance().trackMarkFavourite(getActivity(), metadata);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddToCollectionResponse> call, Throwable t) {
                            if (!isFragmentActive()) return;
                            Toast.makeText(getActivity(), "Error while Update Favourite", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            // Taps on null, unavailable or out-of-stock items are ignored. The index comes from
            // indexOf, so the first item is reported as position 1, and an item not in the list
            // gives -1 and is reported as 0. The position saved for the return trip is the first
            // visible row for both linear and grid layouts, since grid extends linear; the tapped
            // index is used only for other managers. The analytics action appends the 1-based
            // position, so tapping the third item sends "list_click3".
            @Override
            public void onItemTap(SkVariant item) {
                    if (item == null) {
                        return;
                    }
                    if (item.isUnavailable() || item.isOutOfStock()) {
                        return;
                    }
                    int position = variantList.indexOf(item);
                    launchProDetails(item, ( position + 1));
                    scrollToLastPositionRequired = true;
                    RecyclerView.LayoutManager lManager = mRecyclerView.getLayoutManager();
                    if (lManager instanceof LinearLayoutManager) {
                        lastScrollPosition = ((LinearLayoutManager) lManager).findFirstVisibleItemPosition();
                    } else {
                        lastScrollPosition = position;
                    }
                    new CleverTapEvent.Builder()
                            .createEvent(getActivity(), "event_myfavourites")
                            .setAction("list_click" + (position + 1))
                            .setLabel(item.getTitle())
                            .useCommonDimension()
                            .build()
                            .send();
                }

                @Override
                public void onItemTap(String type, SkVariant item) {
                    if (item == null) {
                        return;
                    }
                    if (item.isUnavailable() || item.isOutOfStock()) {
                        return;
                    }
                    int position = variantList.indexOf(item);
                    launchProDetails(item, ( position + 1));
                    scrollToLastPositionRequired = true;
                    RecyclerView.LayoutManager lManager = mRecyclerView.getLayoutManager();
                    if (lManager instanceof LinearLayoutManager) {
                        lastScrollPosition = ((LinearLayoutManager) lManager).findFirstVisibleItemPosition();
                    } else {
                        lastScrollPosition = position;
                    }
                    new CleverTapEvent.Builder()
                            .createEvent(getActivity(), "event_myfavourites")
                            .setAction("list_click" + (position + 1))
                            .setLabel(item.getTitle())
                            .useCommonDimension()
                            .build()
                            .send();
                }
            });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    /**
     * Stores the arguments under the keys that onCreate reads; either value may be null, and
     * onCreate then falls back to shared header data and an empty request.
     */
    public static FavouriteListFragment newInstance(ExtraParams extraParams, ProductListRequest request) {
        FavouriteListFragment fragment = new FavouriteListFragment();
        Bundle args = new Bundle();
        args.putParcelable("extraParams", extraParams);
        args.putParcelable(ARG_PARAM3, request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends one page of favourites and updates paging state. A status of 0 is only logged, and
     * processing continues with whatever payload arrived.
     */
    private void processResponseData(ProductListResponse response) {
        Log.d(TAG, "Products list:" + response);
        if (!isFragmentActive())
            return;
        if (response.getStatus() == 0) {
            Log.e(TAG, "" + response.getMessage());
        }
        if (response.getPayload() != null) {
            // Only the first successful non-empty page sets pageContentSize, so a first page of 20
            // fixes it at 20 for every later page number.
            if (response.getStatus() == 1 && response.getPayload().size() > 0) {
                if(variantList.isEmpty()) {
                    pageContentSize = response.getPayload().size();
                }
            }
            List<SkVariant> payload = response.getPayload();
            // The first page switches the linear layout used while the list was empty to the
            // two-column grid.
            if(!(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // items of view type 0 take the full row
                        if (favAdapter != null && favAdapter.getItemViewType(position) == 0){
                            return 2;
                        }
                        return 1;
                    }
                });
                mRecyclerView.setLayoutManager(layoutManager);
            }
            // Null entries are left out of variantList, which is also the paging offset source in
            // load().
            for (SkVariant item: payload) {
                if (item != null) {
                    variantList.add(item);
                }
            }
        }

        if (response.getPayload() != null) {
            favAdapter.updateVariantList(response.getPayload(), false);
        }
        // With nothing loaded at all, the no-data screen appears with a "Continue Shopping" action
        // that navigates back.
        if (variantList != null && !variantList.isEmpty()) {
            favAdapter.setShowProgress(mRecyclerView,false,false);
        } else {
            RetryCallback retryCallback = new RetryCallback() {
                @Override
                public void onRetry() {
                    if(getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            };
            retryCallback.setTitle("Continue Shopping");
            showNoData(true, "No products added to favourite", retryCallback);
            favAdapter.setShowNoData(false,false);

        }

        // Paging state changes only while resumed. A non-empty page re-enables load-more and
        // clears the loading flag. An empty page removes the listener, which ends paging at the
        // last page.
        if (isResumed()) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (response.getPayload() != null && !response.getPayload().isEmpty())  {
                if (mRecyclerView.loadMoreListener == null) {
                    mRecyclerView.loadMoreListener = FavouriteListFragment.this;
                }
                mRecyclerView.setLoaded();
            } else {
                mRecyclerView.setLoadMoreListener(null);
            }
        }
    }

    /**
     * A null or empty description leaves the TextView unchanged, and a missing footer shows the
     * description as plain text. Otherwise the first occurrence of the footer inside the
     * description becomes a link that sends the item to the host as "COLLECTION_INFO". For
     * example, description "No collections yet. Learn more" and footer "Learn more" give a span
     * from 20 to 30. A footer not found in the description gives start -1, so no span is applied,
     * but the text is still set. The transparent highlight stops the link from flashing when
     * tapped.
     */
    private void setMessageWithClickableLink(TextView tv, BaseItem item) {
        if (item.getDescription() == null || item.getDescription().isEmpty()) return;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mListener.onItemTap("COLLECTION_INFO", item);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        if (item.getFooter() == null || item.getFooter().isEmpty()) {
            tv.setText(item.getDescription());
            return;
        }
        int startIndexOfLink = item.getDescription().indexOf(item.getFooter());
        int endIndexOfLink = startIndexOfLink + item.getFooter().length();
        SpannableString spannableString = new SpannableString(item.getDescription());
        if(startIndexOfLink >= 0 && endIndexOfLink > startIndexOfLink) {
            spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * A null body decrements apiCalls and is handled as a failure. A response of any type other than the
     * two handled below also leaves the counter unchanged.
     */
    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        if(response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL");
            apiCalls = apiCalls - 1;
            onFailure(call, new IllegalStateException("Response is NULL"));
            return;
        }
        BaseApiResponse responseData = response.body();
        // Once the fragment is inactive the reply is dropped before any view is touched.
        if (!isFragmentActive())
            return;
        if(responseData instanceof ProductListResponse) {
            ProductListResponse productListResponse = (ProductListResponse)responseData;
            processResponseData(productListResponse);
            apiCalls = apiCalls - 1;
        } else if (responseData instanceof FavouriteCollectionResponse) {
            FavouriteCollectionResponse favouriteCollectionResponse = (FavouriteCollectionResponse) responseData;
            if (favouriteCollectionResponse.getData() != null) {
                collectionList = favouriteCollectionResponse.getData();
                if (collectionList.size() > 0) {
                    collectionsViewMore.setVisibility(View.VISIBLE);
                } else {
                    collectionsViewMore.setVisibility(View.GONE);
                }
            }
            if (favouriteCollectionResponse.getInfo() != null) {
                noCollectionMsg.setVisibility(View.VISIBLE);
                BaseItem infoItem = favouriteCollectionResponse.getInfo();
                setMessageWithClickableLink(noCollectionMsg, infoItem);
            } else {
                noCollectionMsg.setVisibility(View.GONE);
            }
            apiCalls = apiCalls - 1;
        }
            // Both request types reach here, so the bar hides only after every counted request has
            // replied; for example, after load and loadUserCollections the count goes 2, then 1,
            // then 0.
            if (apiCalls <= 0 ) {
                favProgressBar.setVisibility(View.GONE);
            }
        }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // The bar is hidden before any other check, so a failure always ends the loading
        // indicator, even for a cancelled call or an inactive fragment.
        favProgressBar.setVisibility(View.GONE);
        if (!call.isCanceled()) {
            recordNonFatal(TAG, call, t);
        }
        if (!isFragmentActive()) {
            return;
        }
        Log.e(TAG, t.toString(), t);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
            return;
        }
        String message = getString(R.string.app_some_error);
        // Timeouts and socket errors give the slow-server message, an unknown host gives the
        // check-connection message, and anything else keeps the generic message.
        if(t instanceof SocketTimeoutException || t instanceof SocketException) {
            message = getString(R.string.internet_is_slow_or_server_not_responding);
        } else if(t instanceof UnknownHostException || t instanceof ConnectException) {
            message = getString(R.string.please_check_your_internet_connection);
        }
        String source = null;
        if (call.request().tag() instanceof RequestTag) {
            source = ((RequestTag)call.request().tag()).getSource();
        }
        boolean listEmpty = variantList.isEmpty();
        RetryCallback retryCallback = null;
        // Only a failed product page gets a retry, which calls load() again, and it also clears
        // the recycler's loading state so later scrolling can trigger paging. Other sources show
        // the message with no retry action. The message covers the whole screen only when no
        // favourites are loaded yet.
        switch (source) {
            case "loadProductList":
                retryCallback = new RetryCallback() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                };
                if (mRecyclerView.loadMoreListener != null) {
                    mRecyclerView.setLoaded();
                }
                break;
        }
        showNoInternet(listEmpty, message, retryCallback);
    }

    @Override
    public void onRecyclerScrollStateChanged(int newState, Object o) {

    }

    /**
     * Called by the recycler near the end of the list; checkAndLoad then requests the page that
     * starts at the current item count.
     */
    @Override
    public void onLoadMore(Object o) {
        Log.d(TAG, "OnLoad More Called");
        checkAndLoad();
    }

    /**
     * The host's position is treated as 1-based for variantList but passed unchanged to the
     * adapter. For example, position 3 clears the flag on variantList index 2 and refreshes
     * adapter item 3. Position 0 maps to index -1 and changes nothing, as does any index past the
     * list or holding null.
     */
    @Override
    public void onVariantMarkedUnFavourite(long id, int position) {
        if (position >= 0 && favAdapter != null && variantList != null && position <= variantList.size()) {
            int index = position - 1;
            if (index  >= 0 && index < variantList.size() && variantList.get(index) != null) {
                variantList.get(index).setFavourite(false);
                favAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Forwards the chosen collection, which may be null, only while a host is attached.
     */
    @Override
    public void onViewCollectionOptionSelected(@Nullable ViewCollection viewCollection) {
        if (mListener != null) {
            mListener.navigateToViewCollectionInfo(viewCollection);
        }
    }

    /**
     * Forwards to the host only while one is attached.
     */
    @Override
    public void onCreateCollectionOptionSelected() {
        if (mListener != null) {
            mListener.navigateToCreateCollection();
        }
    }


    /**
     * The contract onAttach demands from the host: the host receives collection additions,
     * collection navigation and product-detail navigation, with a 1-based position for product
     * details.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        void handleAddToCollection(SkVariant variant, int position);

        void navigateToViewCollectionInfo(ViewCollection viewCollection);

        void navigateToViewCollections();

        void navigateToProductDetails(ExtraParams extraParams, long variantId, int position);

        void navigateToCreateCollection();
    }

}
