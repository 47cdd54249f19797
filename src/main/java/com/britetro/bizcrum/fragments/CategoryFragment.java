/*
 * Lets the user pick a main category from a spinner, browse its subcategories in a two-column
 * grid, and hand a tapped subcategory to the host for a product list. The category list comes from
 * the arguments; the first entry flagged selected is preselected, and its subcategories load on
 * the first onResume. load() clears subCatList, shows a cancellable progress dialog, detaches the
 * spinner listener and sends a Retrofit request with this fragment as the callback. onResponse and
 * onFailure dismiss the dialog and reattach the listener. subCatList is shared with
 * SkCategoriesAdapter, whose tap listener is set in onResume and removed in onPause.
 */
package com.britetro.bizcrum.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.SkCategoriesAdapter;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.CategoryResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.ManualResumable;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.interfaces.TapListener;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.Category;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.tools.Methods;
import com.britetro.bizcrum.util.ExtensionFunctionsKt;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryFragment extends BaseHomeFragment implements ManualResumable, TapListener,
        AdapterView.OnItemSelectedListener, Callback<BaseApiResponse> {
    private static final String TAG = CategoryFragment.class.getSimpleName();
    private static final String ARG_PARAM_SOURCE = "source";
    private static final String ARG_PARAM_CAT_LIST = "cat_list";
    private InteractionListener mListener;
    private Spinner categorySpinner;
    private RecyclerView recList;
    private List<Category> categoryList;
    private SkCategoriesAdapter subCategoriesAdapter;
    /**
     * Subcategories of the selected main category, owned here and shared with the adapter; load()
     * clears it and processResponseData refills it.
     */
    private ArrayList<BaseItem> subCatList;
    /**
     * Set while a request is in flight; both Retrofit callbacks dismiss it and set it back to
     * null.
     */
    private ProgressDialog progressDialog;

    /**
     * Main category whose subcategories are shown; null until one is preselected in onCreateView
     * or picked in the spinner, and load() does nothing while it is null.
     */
    private Category selectedMainCategory = null;
    private ImageView openSpinnerIV;
    private TextView categoryNameTV;

    private boolean isLoading = false;

    public CategoryFragment() {

    }

    /**
     * Static entry point used by the retry callback in onFailure to rerun load() for the current
     * main category.
     */
    static void retryLoad(CategoryFragment fragment) {
        fragment.load();
    }

    private void logCategorySelectionEvent(String mainCat, String catName) {
    }


    public static CategoryFragment newInstance(ExtraParams extraParams, String source, ArrayList<Category> catList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extraParams", extraParams);
        bundle.putString(ARG_PARAM_SOURCE, source);
        bundle.putParcelableArrayList(ARG_PARAM_CAT_LIST, catList);
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    /**
     * Appends the payload to subCatList, which load() emptied, so the grid holds only the latest
     * category's results; a null payload shows a toast instead. The adapter is notified in both
     * cases so the earlier clear becomes visible.
     */
    private void processResponseData(CategoryResponse body) {
        if (!isFragmentActive()) return;
        if (body.getPayload() != null) {
            ArrayList<BaseItem> businessTypes = body.getPayload();
            subCatList.addAll(businessTypes);
        } else {
            Toast.makeText(getActivity(), "No Categories Found", Toast.LENGTH_SHORT).show();
        }
        subCategoriesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement InteractionListener; any other host fails here at once because
        // subcategory taps are forwarded only through mListener.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement InteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so subCatList, the adapter and
        // isFirstResume keep their values, and onCreateView reuses the existing adapter instead of
        // reloading.
        setRetainInstance(true);

        if (getArguments() != null) {
            pageSource = getArguments().getString(ARG_PARAM_SOURCE);
            categoryList = getArguments().getParcelableArrayList(ARG_PARAM_CAT_LIST);
        } else {
            // With no arguments the spinner starts empty, nothing is preselected and no selection
            // listener is attached, so load() never finds a category.
            categoryList = new ArrayList<>();
        }

        subCatList = new ArrayList<>();
        setTitle(getString(R.string.app_menu_category));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        updateToolbarSimple(getTitle(), false, true, true, true);
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        openSpinnerIV = view.findViewById(R.id.openSpinnerIV);
        recList = view.findViewById(R.id.cardList);
        categorySpinner = view.findViewById(R.id.categorySpinner);
        categoryNameTV = view.findViewById(R.id.categoryNameTV);
        recList.setHasFixedSize(true);
        recList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // ArrayAdapter renders each Category through its toString() in the spinner rows.
        ArrayAdapter<Category> adapter = new ArrayAdapter<>(getActivity(), R.layout.toolbar_custom_spinner_item, categoryList);
        categorySpinner.setAdapter(adapter);
        if (subCategoriesAdapter == null) {
            subCategoriesAdapter = new SkCategoriesAdapter(getActivity(), subCatList);
        }
        recList.setAdapter(subCategoriesAdapter);

        // Takes the first category flagged selected as both the spinner position and the category
        // loaded on first resume; if none is flagged, selectedMainCategory stays null and nothing
        // loads until the user picks one.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).isSelected()) {
                selectedMainCategory = categoryList.get(i);
                categorySpinner.setSelection(i, true);
                break;
            }
        }
        /*The selection listener is attached after a delay so that the
         * initial selection does not trigger an itemSelected event.*/
        if (categoryList.isEmpty()) {
            categorySpinner.setOnItemSelectedListener(null);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    categorySpinner.setOnItemSelectedListener(CategoryFragment.this);
                }
            }, 800);
        }
        // The image is a second trigger that opens the spinner's dropdown.
        openSpinnerIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categorySpinner.performClick();
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        // Cancelled calls, such as one stopped by cancelling the progress dialog, are not reported
        // as non-fatal errors.
        if (!call.isCanceled()) {
            super.recordNonFatal(TAG, call, t);
        }
        // The dialog is dismissed before the isFragmentActive check so it does not outlive the
        // request, even when the fragment is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        Log.e(TAG, t.toString(), t);
        if (!isFragmentActive()) return;
        isLoading = false;
        // Reattaches the listener that load() detached so the user can pick again after the
        // failure.
        categorySpinner.setOnItemSelectedListener(this);
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled");
        } else {
            // Timeouts and socket-level errors show the slow-network message with no retry.
            if (t instanceof SocketTimeoutException) {
                showNoInternet(subCatList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
            } else if (t instanceof SocketException) {
                showNoInternet(subCatList.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding), null);
            } else if (t instanceof UnknownHostException) {
                // The request tag, which load() sets to loadSubCategory, identifies which request
                // failed and therefore whether a retry is offered.
                RequestTag requestTag = null;
                if (call.request().tag() instanceof RequestTag) {
                    requestTag = (RequestTag) call.request().tag();
                }
                String source = requestTag != null ? requestTag.getSource() : null;
                boolean hasNoData = subCatList.isEmpty();
                RetryCallback retryCallback = null;
                // Only the "loadSubCategory" source offers a retry; other sources show the message
                // without one.
                switch (source != null ? source : "") {
                    case "loadSubCategory":
                        categorySpinner.setOnItemSelectedListener(this);
                        hasNoData = subCatList.isEmpty();
                        retryCallback = new RetryCallback() {
                            @Override
                            public void onRetry() {
                                retryLoad(CategoryFragment.this);
                            }
                        };
                        break;
                }
                showNoInternet(hasNoData, getString(R.string.please_check_your_internet_connection), retryCallback);
            } else if (t instanceof ConnectException) {
                RequestTag requestTag = null;
                if (call.request().tag() instanceof RequestTag) {
                    requestTag = (RequestTag) call.request().tag();
                }
                String source = requestTag != null ? requestTag.getSource() : null;
                boolean hasNoData = subCatList.isEmpty();
                RetryCallback retryCallback = null;
                switch (source != null ? source : "") {
                    case "loadSubCategory":
                        categorySpinner.setOnItemSelectedListener(this);
                        hasNoData = subCatList.isEmpty();
                        retryCallback = new RetryCallback() {
                            @Override
                            public void onRetry() {
                                retryLoad(CategoryFragment.this);
                            }
                        };
                        break;
                }
                showNoInternet(hasNoData, getString(R.string.please_check_your_internet_connection), retryCallback);
            }
        }
    }

    private void load() {
        // Does nothing without a selected main category. The source tag is set only when the
        // request's tag is a RequestTag, and it is set before enqueueing so onFailure can match
        // it; otherwise a failure offers no retry.
        if (selectedMainCategory == null) return;
        categoryNameTV.setText(selectedMainCategory.getTitle() + " Categories");
        // The spinner listener is detached for the length of the request so a change made while
        // loading cannot start a second request. It is reattached when the request completes.
        categorySpinner.setOnItemSelectedListener(null);
        subCatList.clear();
        subCategoriesAdapter.notifyDataSetChanged();
        final Call categoryCall = ApiClient.getApiInterface().getBuySubCategory(selectedMainCategory.getId());
        if (categoryCall.request().tag() instanceof RequestTag) {
            ((RequestTag) categoryCall.request().tag()).setSource("loadSubCategory");
        }
        // Cancelling the dialog cancels the call, which then reaches onFailure as a cancelled
        // request.
        progressDialog = Methods.setUpProgressDialog(getActivity(), "Loading...", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (categoryCall != null && !categoryCall.isCanceled()) {
                    categoryCall.cancel();
                }
            }
        });
        categoryCall.enqueue(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d(TAG, "Item Selected at Position:" + position);
        selectedMainCategory = (Category) categorySpinner.getItemAtPosition(position);
        load();
    }

    @Override
    public void onItemTap(Object tapped) {
        // Adapter taps carry no tag, so they go through the two-argument version with null.
        onItemTap(null, tapped);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // With the adapter's listener removed while paused, grid taps are ignored until onResume
        // sets it again.
        subCategoriesAdapter.setListener(null);
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
        // As in onFailure, the dialog is closed before the active check.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (!isFragmentActive()) return;
        categorySpinner.setOnItemSelectedListener(CategoryFragment.this);
        // Only a non-null CategoryResponse body refills the grid; any other body type, or a null
        // body, leaves the cleared list empty.
        if (response != null && response.body() != null) {
            BaseApiResponse baseApiResponse = response.body();
            // Only a CategoryResponse body clears isLoading.
            if (baseApiResponse instanceof CategoryResponse) {
                isLoading = false;
                categorySpinner.setOnItemSelectedListener(CategoryFragment.this);
                processResponseData((CategoryResponse) baseApiResponse);
            }
        } else {
            Log.e(TAG, "Response is NULL");
        }
    }

    /**
     * Makes only the first onResume call load(); later category changes come from the spinner.
     */
    boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        ExtensionFunctionsKt.resetStatusBar(this, null);
        Log.d(TAG, "onResume Called");
        if (isFirstResume) {
            isFirstResume = false;
            load();
        }
        subCategoriesAdapter.setListener(this);
    }

    @Override
    public void updateToolbar() {
        updateToolbarSimple(getTitle(), false, true, true, true);
    }

    @Override
    public void onItemTap(String tag, Object tapped) {
        // Navigation needs both a selected main category and a BaseItem tap. The host receives
        // ExtraParams tagged SUBCAT_SELECTION_NAV with the subcategory's id and the main
        // category's title, along with the whole subCatList and the tapped item.
        if (selectedMainCategory != null) {
            if (tapped instanceof BaseItem && mListener != null) {
                ExtraParams extraParams = new ExtraParams();
                extraParams.setInternalUtm(internalUtm);
                extraParams.setSegmentSource("SUBCAT_SELECTION_NAV");
                extraParams.setAppPageSource("SUBCAT_SELECTION_NAV");
                extraParams.setSource("SUBCAT_SELECTION_NAV");

                BaseItem item = (BaseItem) tapped;
                extraParams.setSourceId(item.getId());
                extraParams.setSegmentSourceTitle(selectedMainCategory.getTitle());
                mListener.navigateToProductList(extraParams, selectedMainCategory.getTitle(), subCatList, item);
                logCategorySelectionEvent(selectedMainCategory.getTitle(), item.getTitle());
            }

        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface InteractionListener extends BaseFragment.BaseInteractionListener {
        /**
         * Called by the fragment with the main category name, every subcategory currently loaded
         * and the one the user tapped.
         */
        void navigateToProductList(ExtraParams extraParams, String mainCatName, List<BaseItem> catList, BaseItem
                selectedItem);
    }


}
