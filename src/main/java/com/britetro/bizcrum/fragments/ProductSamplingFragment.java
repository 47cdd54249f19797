/*
 * Shows product samples page by page, either as a swipeable card stack or as a two-column grid,
 * and both views read the one shared listOfProductList. Every load goes through loadSamplingPage,
 * which checks connectivity and then calls getSamplingData. That method fetches ten items from an
 * offset, empties the list when the offset is 0, creates or refreshes both adapters, and sends a
 * list-viewed analytics event. Each card swipe posts a like (right) or dislike (left) to the
 * server and to analytics. Cards leaving the stack, or the grid's load-more callback, request the
 * next page from listCount. A buyer-liked toggle and a group filter picked in a bottom-sheet
 * dialog decide which endpoint and group name the next reload uses.
 */
package com.britetro.bizcrum.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.segment.analytics.Properties;
import com.segment.analytics.ValueMap;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseHomeActivity;
import com.britetro.bizcrum.adapters.SamplingCardStackViewAdapter;
import com.britetro.bizcrum.adapters.SamplingFilterAdapter;
import com.britetro.bizcrum.adapters.SamplingGridRVAdapter;
import com.britetro.bizcrum.analytics.SegmentHandlerV2;
import com.britetro.bizcrum.api.models.BUser;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.britetro.bizcrum.customwidgets.SamplingFilterDialog;
import com.britetro.bizcrum.customwidgets.SamplingProdDescriptionDialog;
import com.britetro.bizcrum.databinding.FragmentProductSamplingBinding;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.models.PreferredGeoLocation;
import com.britetro.bizcrum.models.sampling.sampleFeedback.SampleFeedbackRequest;
import com.britetro.bizcrum.models.sampling.sampleFilter.FiltersItem;
import com.britetro.bizcrum.models.sampling.sampleFilter.SamplingFilter;
import com.britetro.bizcrum.models.sampling.sampleList.DataItem;
import com.britetro.bizcrum.models.sampling.sampleList.ProductSampleList;
import com.britetro.bizcrum.models.sampling.sampleList.SamplingListRequest;
import com.britetro.bizcrum.tools.Methods;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSamplingFragment extends BaseHomeFragment implements CardStackListener
        , ScaleableImageFragment.ItemActionCallback, SamplingFilterAdapter.SamplingFilterListener
        , AutoLoadRecyclerView.LoadMoreListener,
        SamplingFilterDialog.SamplingFilterDialogActionListener {

    /**
     * Argument keys read in onCreate; the two newInstance methods write them.
     */
    private static final String ARG_PARAM1 = "list_active";
    private static final String ARG_PARAM2 = "open_bottom_frag";
    private static final String TAG = ProductSamplingFragment.class.getSimpleName();
    private static final String ARG_PARAM3 = "sammpleId";
    private FragmentProductSamplingBinding binding;
    /**
     * True while the card stack is shown and false while the grid is shown. It comes from the
     * list_active argument being 0.
     */
    private boolean isCardViewActive;
    private boolean openBottomFrag;
    private CardStackLayoutManager cardStackLayoutManager;
    private SamplingCardStackViewAdapter adapter;
    /**
     * Single list backing both the card adapter and the grid adapter, so any change to it must be
     * followed by a notify on each adapter that exists. It is cleared whenever a load starts at
     * offset 0.
     */
    private List<DataItem> listOfProductList = new ArrayList<>();
    /**
     * Set in onCardDisappeared to the position of the card leaving the stack; onCardSwiped reads
     * it to find the item that was swiped.
     */
    private int previousCardPosition = 0;
    /**
     * Set in onCardAppeared to the top card's position; the details button uses it to pick which
     * sample to describe.
     */
    private int currentCardPosition = 0;
    /**
     * Offset of the next page to request. It is advanced by 10 as soon as a request is sent (start
     * 0 gives 10) and set back to start if the request fails.
     */
    private int listCount = 0;
    private SamplingGridRVAdapter listAdapter;
    private SamplingProdDescriptionDialog prodDescDialog;
    private PreferredGeoLocation location;
    private SamplingFilterDialog filterDialog;
    /**
     * Group name chosen in the filter dialog; null means no filter. Paging calls pass
     * selectedFilter != null, so a chosen filter is kept across later pages.
     */
    private String selectedFilter = null;
    /**
     * When true, both the sample list and the filter list come from the buyer-liked endpoints
     * instead of the general ones.
     */
    private boolean isOnlyBuyerLikedActive = false;
    /**
     * Sample whose description dialog opens as soon as the view is built when open_bottom_frag is
     * set.
     */
    private int sampleId;

    public ProductSamplingFragment() {
        // Required empty public constructor
    }

    /**
     * Requests ten samples starting at start and merges them into the shared list; start 0 means a
     * full reload that replaces what is shown. Callers should go through loadSamplingPage so the
     * connectivity check runs first.
     */
    private void getSamplingData(int start, boolean isFilterActive) {
        // Marks the grid as loading; both the success path and onFailure call setLoaded to end
        // this state.
        binding.listViewRv.setLoading();

        binding.noDataRl.setVisibility(View.GONE);
        binding.allDoneRl.setVisibility(View.GONE);

        // The full-screen spinner is only used for a first page; later pages load while the
        // existing items stay visible.
        if (start == 0)
            binding.progressBar.setVisibility(View.VISIBLE);

        ApiInterface service = ApiClient.getApiInterface();
        final SamplingListRequest samplingListRequest = new SamplingListRequest();

        samplingListRequest.setStart(start);
        samplingListRequest.setSize(10);
        // For example, start 10 sends offset 10 and size 10 and sets listCount to 20, which is
        // where the next page will begin.
        listCount = start + 10;

        // The group name is only set when the caller asks for filtering; an unfiltered reload
        // therefore ignores any leftover selectedFilter.
        if (isFilterActive) {
            samplingListRequest.setGroupName(selectedFilter);
        }

        // Clearing before the reply arrives, and notifying both adapters, stops either view from
        // showing rows from the earlier query while the new one loads.
        if (start == 0) {
            this.listOfProductList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
        }

        // onCardSwiped disables these three buttons and swaps in disabled icons after the last
        // card; every new request turns them back on.
        binding.samplingDetailsIv.setEnabled(true);
        binding.samplingDetailsIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_details));
        binding.samplingLikedIv.setEnabled(true);
        binding.samplingLikedIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_liked));
        binding.samplingDislikedIv.setEnabled(true);
        binding.samplingDislikedIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_dislike));

        Call<ProductSampleList> productSampleList;

        // Both endpoints take the same request body; only the list source changes with the liked
        // toggle.
        if (isOnlyBuyerLikedActive) {
            productSampleList = service.getBuyerLikedProductSampleList(samplingListRequest);
        } else {
            productSampleList = service.getProductSampleList(samplingListRequest);
        }

        ((RequestTag) productSampleList.request().tag()).setSource("productSampleList");
        productSampleList.enqueue(new Callback<ProductSampleList>() {
            @Override
            public void onResponse(Call<ProductSampleList> call, Response<ProductSampleList> response) {
                // The spinner is hidden before the context check, so it is cleared even when the
                // rest of the reply is dropped.
                binding.progressBar.setVisibility(View.GONE);
                // A screen left before the reply has no context, and the reply is dropped.
                if (getContext() == null)
                    return;
                // When there is no body, nothing changes apart from the spinner; the list and the
                // panels stay as they were.
                if (response != null && response.body() != null && response.body() instanceof ProductSampleList) {
                    ProductSampleList sampleList = response.body();
                    if (sampleList.getData() != null && !sampleList.getData().isEmpty()) {
                        // An empty list means this is the first page after a reload, so the
                        // adapters are attached or rebuilt. Otherwise the page is appended.
                        if (listOfProductList.isEmpty()) {
                            listOfProductList.addAll(sampleList.getData());
                            // The card adapter is created once and then kept. Because it wraps the
                            // same list object, later first pages only need a re-attach or a
                            // notify.
                            if (adapter == null) {
                                if (getContext() == null)
                                    return;

                                adapter = new SamplingCardStackViewAdapter(getContext(), listOfProductList, getChildFragmentManager());
                                binding.cardStackView.setAdapter(adapter);

                            } else {
                                // A freshly inflated view has no adapter on its card stack even
                                // though the field still holds one, so it is attached again
                                // instead of notified.
                                if (binding.cardStackView.getAdapter() == null) {
                                    binding.cardStackView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            // The grid adapter is rebuilt on every first page. Its item callback
                            // opens the description dialog for the tapped sample id.
                            listAdapter = new SamplingGridRVAdapter(requireContext(), listOfProductList, sampleId -> {
                                if (!listOfProductList.isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("sampleId", sampleId);
                                    prodDescDialog.setArguments(bundle);
                                    prodDescDialog.show(getParentFragmentManager(), "");
                                }
                            });

                            binding.listViewRv.setAdapter(listAdapter);
                        } else {
                            // Append path. The insert range starts at the new size minus the page
                            // size: with 10 items held and 10 more received, positions 10 to 19
                            // are reported as inserted.
                            listOfProductList.addAll(sampleList.getData());
                            adapter.notifyItemRangeInserted(listOfProductList.size() - sampleList.getData().size(), sampleList.getData().size());
                            listAdapter.notifyDataSetChanged();
                        }

                        // One analytics map is built per received item. Position counts up from
                        // start, so the second page's items are reported as positions 10 to 19.
                        Properties sampleViewProperties = new Properties();
                        ArrayList<ValueMap> listOfProducts = new ArrayList<>();
                        int pos = start;
                        for (DataItem product : sampleList.getData()) {
                            ValueMap map = new Properties();
                            if (product.getImages() != null && !product.getImages().isEmpty()) {
                                map.put("image_url", product.getImages().get(0).getLink());
                            }
                            map.put("l3category_id", product.getSubCategory().getCategoryId());
                            map.put("name", product.getName());
                            map.put("position", pos);
                            map.put("prod_time", product.getExpectedProductionTimeLine());
                            map.put("sample_id", product.getSampleId());
                            map.put("sellerprice", product.getSellerPrice());
                            map.put("skprice", product.getSkPrice());
                            map.put("subcategory", product.getSubCategory().getCategoryId());
                            listOfProducts.add(map);
                            pos++;
                        }
                        sampleViewProperties.put("products", listOfProducts);
                        // The source is "liked" when the card stack is active and "grid"
                        // otherwise.
                        sampleViewProperties.put("source", isCardViewActive ? "liked" : "grid");
                        SegmentHandlerV2.sendEvent(getActivity(), "Product Sample List Viewed", sampleViewProperties, true);

                        // The grid's load-more listener is only attached once a non-empty page has
                        // arrived, so the grid cannot ask for more before any data exists.
                        if (binding.listViewRv.loadMoreListener == null) {
                            binding.listViewRv.loadMoreListener = ProductSamplingFragment.this;
                        }
                        binding.listViewRv.setLoaded();
                    } else {
                        // The no-data panel and disabled buttons are only used when a first page
                        // comes back empty. An empty later page leaves the list as it is, and
                        // listCount keeps its advanced value.
                        if (listOfProductList.isEmpty() && start == 0) {
                            binding.ndTitle.setText(getString(R.string.no_new_samplings));
                            binding.ndSubtitle.setText(getString(R.string.no_new_samplings_available_at_this_point_ncome_back_in_sometime));
                            binding.noDataRl.setVisibility(View.VISIBLE);
                            binding.samplingDetailsIv.setEnabled(false);
                            binding.samplingLikedIv.setEnabled(false);
                            binding.samplingDislikedIv.setEnabled(false);
                            // Detaches load-more so an empty result does not keep asking for
                            // further pages.
                            binding.listViewRv.setLoadMoreListener(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductSampleList> call, Throwable t) {
                // On failure the progress bar is hidden and the next start goes back to this page.
                // The list and buttons keep their earlier state.
                binding.progressBar.setVisibility(View.GONE);
                listCount = start;
                binding.listViewRv.setLoaded();
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * Builds the fragment with the list_active argument. In onCreate, 0 selects the card stack and
     * any other value selects the grid.
     */
    public static ProductSamplingFragment newInstance(int param1) {
        ProductSamplingFragment fragment = new ProductSamplingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment so it opens the description dialog for sampleId at start. No list_active
     * is stored, so onCreate reads the default 0 and shows the card stack.
     */
    public static ProductSamplingFragment newInstance(int sampleId, boolean param2) {
        ProductSamplingFragment fragment = new ProductSamplingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, sampleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.fragment_product_sampling));

        // Without arguments the fields keep their defaults, which means grid mode, no dialog, and
        // sample id 0.
        if (getArguments() != null) {
            isCardViewActive = getArguments().getInt(ARG_PARAM1, 0) == 0;
            openBottomFrag = getArguments().getBoolean(ARG_PARAM2, false);
            sampleId = getArguments().getInt(ARG_PARAM3, 0);
        }
    }

    /**
     * Sets up the toolbar, inflates the binding, configures both views, starts the first
     * unfiltered load, and wires the buttons. The list callbacks rely on the binding, the layout
     * manager and the dialogs created here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        BaseHomeActivity.ToolbarOptionBuilder builder = new BaseHomeActivity.ToolbarOptionBuilder();
        builder.setTitle(getString(R.string.fragment_product_sampling))
                .setShowTruck(true).setShowBottomNavigation(false).setShowCall(true).setShowSearch(true);
        applyToolbarOptions(builder);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_sampling, container, false);

        // Card-mode icons are set first; the branch further down then applies the real mode taken
        // from isCardViewActive.
        binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_selected));
        binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_unselected));
        binding.cardViewConsLayout.setVisibility(View.VISIBLE);

        // One description dialog and one filter dialog are created per view and reused for every
        // later opening.
        prodDescDialog = new SamplingProdDescriptionDialog();
        binding.listViewRv.setVisibility(View.GONE);
        // The grid shows two columns.
        binding.listViewRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        filterDialog = new SamplingFilterDialog();
        filterDialog.setDialogActionListener(this);

        if (getContext() != null) {
            binding.cardSqBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_product_sampling_bg));
        }
        location = PreferredGeoLocation.getInstance();
        // The fragment is the layout manager's CardStackListener, so it receives the swipe, appear
        // and disappear callbacks below. Three cards are visible, stacked from the bottom, and
        // only horizontal movement is allowed. With SwipeableMethod.Automatic, cards move only
        // through swipe() calls, which here come from the like and dislike buttons.
        cardStackLayoutManager = new CardStackLayoutManager(requireContext(), this);
        cardStackLayoutManager.setStackFrom(StackFrom.Bottom);
        cardStackLayoutManager.setVisibleCount(3);
        cardStackLayoutManager.setTranslationInterval(12.0f);
        cardStackLayoutManager.setScaleInterval(0.90f);
        cardStackLayoutManager.setCanScrollHorizontal(true);
        cardStackLayoutManager.setCanScrollVertical(false);
        cardStackLayoutManager.setOverlayInterpolator(new DecelerateInterpolator());
        cardStackLayoutManager.setSwipeableMethod(SwipeableMethod.Automatic);
        binding.cardStackView.setLayoutManager(cardStackLayoutManager);
        // The first load is unfiltered from offset 0. The view mode only affects which view is
        // visible, so the load does not depend on it.
        loadSamplingPage(0, false);

        // The description dialog opens right away for the argument sample id, without waiting for
        // the list to load.
        if (openBottomFrag) {
            Bundle bundle = new Bundle();
            bundle.putInt("sampleId", sampleId);
            prodDescDialog.setArguments(bundle);
            prodDescDialog.show(getParentFragmentManager(), "");
        }

        if (!isCardViewActive) {
            binding.cardViewConsLayout.setVisibility(View.GONE);
            binding.listViewRv.setVisibility(View.VISIBLE);
            binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_selected));
            binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_unselected));
            isCardViewActive = false;
        } else {
            binding.cardViewConsLayout.setVisibility(View.VISIBLE);
            binding.listViewRv.setVisibility(View.GONE);
            binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_selected));
            binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_unselected));
            isCardViewActive = true;
        }

        // Liked toggle: clears the filter and shows "All", switches to the grid, flips the liked
        // flag and its background, then reloads from 0 without a filter. The card stack shares the
        // list, so its contents are replaced as well.
        binding.likedFilterLl.setOnClickListener(view -> {
            selectedFilter = null;
            binding.samplingSelectedFilterTv.setText(getString(R.string.sampling_all_tv));

            if (isCardViewActive) {
                binding.cardViewConsLayout.setVisibility(View.GONE);
                binding.listViewRv.setVisibility(View.VISIBLE);
                binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_selected));
                binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_unselected));
                isCardViewActive = false;
            }

            if (isOnlyBuyerLikedActive) {
                isOnlyBuyerLikedActive = false;
                binding.likedFilterLl.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_all_border_empty_shape_grey));
            } else {
                isOnlyBuyerLikedActive = true;
                binding.likedFilterLl.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_light_green_filled_border));
            }
            loadSamplingPage(0, false);
        });

        // Switches visibility only; the data already loaded is reused and no request is made.
        binding.samplingListviewIv.setOnClickListener(view -> {
            if (isCardViewActive) {
                binding.cardViewConsLayout.setVisibility(View.GONE);
                binding.listViewRv.setVisibility(View.VISIBLE);
                binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_selected));
                binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_unselected));
                isCardViewActive = false;
            }
        });

        // Leaving liked mode clears the filter and reloads the full list before the card stack is
        // shown. As a result, the card stack never shows the buyer-liked list.
        binding.samplingCardViewIv.setOnClickListener(view -> {

            if (isOnlyBuyerLikedActive) {
                isOnlyBuyerLikedActive = false;
                selectedFilter = null;
                binding.samplingSelectedFilterTv.setText(getString(R.string.sampling_all_tv));
                // selectedFilter was just set to null, so this reload always runs without a group
                // name.
                loadSamplingPage(0, selectedFilter != null);
                binding.likedFilterLl.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_all_border_empty_shape_grey));
            }

            if (!isCardViewActive) {
                binding.cardViewConsLayout.setVisibility(View.VISIBLE);
                binding.listViewRv.setVisibility(View.GONE);
                binding.samplingCardViewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cardswipe_view_selected));
                binding.samplingListviewIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_list_view_unselected));
                isCardViewActive = true;
            }
        });

        // Opens the filter sheet with the current filter, so the sheet can show what is selected.
        binding.selectedFilterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterBottomSheet(selectedFilter);
            }
        });

        // Dislike button: a 700 ms left swipe of the top card. The layout manager then reports
        // Direction.Left to onCardSwiped.
        binding.samplingDislikedIv.setOnClickListener(view -> {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(700)
                    .build();

            cardStackLayoutManager.setSwipeAnimationSetting(setting);
            binding.cardStackView.swipe();
        });

        // Like button: the same swipe to the right, reported to onCardSwiped as a like.
        binding.samplingLikedIv.setOnClickListener(view -> {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Right)
                    .setDuration(700)
                    .build();
            cardStackLayoutManager.setSwipeAnimationSetting(setting);
            binding.cardStackView.swipe();
        });

        // Uses the top card's position from onCardAppeared. An empty list does nothing, because no
        // index would be valid.
        binding.samplingDetailsIv.setOnClickListener(view -> {
            if (!listOfProductList.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putInt("sampleId", listOfProductList.get(currentCardPosition).getSampleId());
                prodDescDialog.setArguments(bundle);
                prodDescDialog.show(getParentFragmentManager(), "");
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    /**
     * Posts the like or dislike for one sample. Both callbacks are empty, so the screen does not
     * wait for the reply, and a failed post is neither retried nor shown.
     */
    private void sendBuyerResponse(boolean isSampleLiked, int sampleId) {
        ApiInterface service = ApiClient.getApiInterface();
        final SampleFeedbackRequest feedbackRequest = new SampleFeedbackRequest();
        feedbackRequest.setSampleId(sampleId);
        feedbackRequest.setLike(isSampleLiked);

        Call attributesCall = service.submitSamplingFeedback(feedbackRequest);
        attributesCall.enqueue(new Callback<BaseApiResponse>() {
            @Override
            public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseApiResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Passes the current filter as the "key" argument only when it is non-empty; otherwise the
     * reused dialog's arguments are left as they were. The sheet is shown on the activity's
     * fragment manager.
     */
    private void showFilterBottomSheet(String key) {

        if (key != null && !key.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            filterDialog.setArguments(bundle);
        }

        filterDialog.show(getActivity().getSupportFragmentManager(), "BottomSheetFilter");
    }

    /**
     * Reports the swiped card, taking the item from previousCardPosition, which onCardDisappeared
     * sets. A right swipe counts as a like and any other direction as a dislike, both for the
     * server post and for the analytics event.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        if (!listOfProductList.isEmpty()) {
            sendBuyerResponse(direction.name().equalsIgnoreCase("right"), listOfProductList.get(previousCardPosition).getSampleId());
            Properties likeProperties = new Properties();
            DataItem listofProd = listOfProductList.get(previousCardPosition);
            // The state is only added when the stored geolocation is valid.
            if (location != null && location.isValidGeoLocation()) {
                likeProperties.put("address", location.getState());
            }

            if (listofProd != null) {
                // Comment and feedback id are sent only when the item already carries feedback
                // with a non-empty comment.
                if (listofProd.getSampleFeedback() != null && listofProd.getSampleFeedback().getComment() != null && !listofProd.getSampleFeedback().getComment().isEmpty()) {
                    likeProperties.put("comments", listofProd.getSampleFeedback().getComment());
                    likeProperties.put("feedbackId", listofProd.getSampleFeedback().getFeedbackId());
                }
                likeProperties.put("liked", direction.name().equalsIgnoreCase("right"));
                likeProperties.put("sampleId", listofProd.getSampleId());
                likeProperties.put("userId", BUser.getCurrentUser().getObjectId());

                SegmentHandlerV2.sendEvent(getActivity(), "Product Sample Feedback Submitted", likeProperties, true);
            }

            // Swiping the last loaded card (position 9 of 10 items) disables the three buttons,
            // shows disabled icons and shows the all-done panel. getSamplingData undoes all of
            // this when its next request starts.
            if (listOfProductList.size() - 1 == previousCardPosition) {
                binding.samplingDetailsIv.setEnabled(false);
                binding.samplingDetailsIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_details_disabled));
                binding.samplingLikedIv.setEnabled(false);
                binding.samplingLikedIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_liked_disabled));
                binding.samplingDislikedIv.setEnabled(false);
                binding.samplingDislikedIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sampling_dislike_disabled));
                binding.allDoneRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCardRewound() {
    }

    @Override
    public void onCardCanceled() {
    }

    /**
     * Records the top card's position and hides that card's dustLl when its holder is already laid
     * out; the holder can be null. Then sends a viewed event that includes the first image and
     * first video links when present.
     */
    @Override
    public void onCardAppeared(View view, int position) {
        currentCardPosition = position;
        SamplingCardStackViewAdapter.SamplingCardStackViewHolder holder = (SamplingCardStackViewAdapter.SamplingCardStackViewHolder) binding.cardStackView.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            holder.dustLl.setVisibility(View.GONE);
        }

        Properties sampleViewProperties = new Properties();

        // The adapter position is used directly as an index into the shared list, since the card
        // adapter wraps that same list.
        DataItem product = listOfProductList.get(position);
        sampleViewProperties.put("attributes", product.getAttributes());

        if (product.getImages() != null && !product.getImages().isEmpty()) {
            sampleViewProperties.put("image_url", product.getImages().get(0).getLink());
        }

        sampleViewProperties.put("l3category_id", product.getSubCategory().getCategoryId());
        sampleViewProperties.put("name", product.getName());
        sampleViewProperties.put("prod_time", product.getExpectedProductionTimeLine());
        sampleViewProperties.put("sample_id", product.getSampleId());
        sampleViewProperties.put("seller_id", product.getSellerId());
        sampleViewProperties.put("sellerprice", product.getSellerPrice());
        sampleViewProperties.put("skprice", product.getSkPrice());

        if (product.getVideos() != null && !product.getVideos().isEmpty()) {
            sampleViewProperties.put("video_url", product.getVideos().get(0).getLink());
        }

        SegmentHandlerV2.sendEvent(getActivity(), "Product Sample Viewed", sampleViewProperties, true);
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        // Stores the leaving card's position for onCardSwiped, then decides whether to fetch the
        // next page. With listCount 10, the card at position 8 satisfies 7 < 8 and requests offset
        // 10. That request sets listCount to 20, so position 9 (17 < 9 is false) does not request
        // again.
        previousCardPosition = position;

        // Fetch the next page once the stack is close to running out
        if (listCount - 3 < position)
            loadSamplingPage(listCount, selectedFilter != null);
    }

    @Override
    public void onRecyclerScrollStateChanged(int recyclerScrollState, Object what) {
    }

    @Override
    public void onItemTap(int itemPos) {
    }

    /**
     * Only stores the chosen group; a null key is ignored. The list reloads later, when
     * onApplyFilter runs.
     */
    @Override
    public void filterApplied(String key) {
        if (key != null)
            selectedFilter = key;
    }

    /**
     * Called by the filter dialog to fill itself. Fetches groups from the liked or general
     * endpoint to match the current mode. The progress layout is shown until the reply arrives. A
     * missing body, missing data or a failure all end in noDataLayout(0).
     */
    @Override
    public void getSamplingFilterData() {
        filterDialog.showProgressLayout();
        filterDialog.hideNoInternetIssue();

        ApiInterface service = ApiClient.getApiInterface();

        Call<SamplingFilter> samplingFilter;

        if (isOnlyBuyerLikedActive) {
            samplingFilter = service.getBuyerLikedSamplesFilters();
        } else {
            samplingFilter = service.getProductSampleFilterData();
        }

        samplingFilter.enqueue(new Callback<SamplingFilter>() {
            @Override
            public void onResponse(Call<SamplingFilter> call, Response<SamplingFilter> response) {
                filterDialog.hideProgressLayout();

                if (response != null && response.body() != null) {
                    SamplingFilter list = response.body();
                    if (list instanceof SamplingFilter) {
                        if (list.getData() != null) {
                            filterDialog.showApplyFilterLayout();
                            List<FiltersItem> listOfFilters = list.getData().getFilters();
                            if (getContext() != null) {
                                SamplingFilterAdapter adapter = new SamplingFilterAdapter(requireContext(),
                                        listOfFilters, binding.samplingSelectedFilterTv.getText().toString());
                                adapter.setListener(ProductSamplingFragment.this);
                                filterDialog.updateAdapterAndList(adapter, listOfFilters);
                            }
                        } else {
                            filterDialog.noDataLayout(0);
                        }
                    }
                } else {
                    filterDialog.noDataLayout(0);
                }
            }

            @Override
            public void onFailure(Call<SamplingFilter> call, Throwable t) {
                filterDialog.hideProgressLayout();
                filterDialog.noDataLayout(0);
            }
        });
    }

    /**
     * Grid load-more: requests the page at listCount, keeping the group filter when one is
     * selected.
     */
    @Override
    public void onLoadMore(Object what) {
        loadSamplingPage(listCount, selectedFilter != null);
    }

    /**
     * Reloads from offset 0 with the stored group, shows that group as the label, and closes the
     * sheet.
     */
    @Override
    public void onApplyFilter() {
        loadSamplingPage(0, true);
        binding.samplingSelectedFilterTv.setText(selectedFilter);
        filterDialog.dismiss();
    }

    /**
     * Entry point for every load. When offline, showNoInternet receives whether the list is empty,
     * and its retry calls this method again with the same offset and filter flag, so connectivity
     * is checked again.
     */
    void loadSamplingPage(int start, boolean isFilterActive) {
        if (Methods.isInternetConnected(requireContext())) {
            getSamplingData(start, isFilterActive);
        } else {
            showNoInternet(listOfProductList.isEmpty(), getString(R.string.please_check_your_internet_connection), new RetryCallback() {
                @Override
                public void onRetry() {
                    loadSamplingPage(start, isFilterActive);
                }
            });
        }
    }

    /**
     * Drops the group filter, reloads from offset 0 without it, resets the label to "All" and
     * closes the sheet.
     */
    @Override
    public void onClearFilter() {
        selectedFilter = null;
        loadSamplingPage(0, false);
        binding.samplingSelectedFilterTv.setText(getString(R.string.sampling_all_tv));
        filterDialog.dismiss();
    }
}
