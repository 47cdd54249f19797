package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BaseSellerInfo
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SellerInfoV2
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle

/**
 * Product listing screen that opens filter sheets, receives load-more and pill callbacks, and
 * shares the listing as a Branch link.
 */
class ProductListFragmentCompose : BaseProductListFragment(), SkProductAdapter.InPageFilterListener,
    AutoLoadRecyclerView.LoadMoreListener, AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    private var sellerInfo: BaseSellerInfo? = null
    private var shareInfo: ShareInfo? = null
    private var sellerType: String? = null
    private var request: ProductListRequest? = null
    private var originalRequest: ProductListRequest? = null
    private var mainCategory: String? = null
    private var oldFilterList: ArrayList<GenericFilter>? = null
    private var toShowReloadUI = false
    var isFirst = true

    /**
     * Callbacks the host supplies for opening a product and for leaving the list.
     */
    interface InteractionListener {
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun onContinueShopping()
    }

    var lastVisibleItemPosition = 0
    var lastVisiblePosition = 0
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun openFilters(selectedFilter: GenericFilter?) {
        // A null filter maps to "na" and falls to the pills case, so the pills sheet then opens
        // with no filter preselected.
        when (selectedFilter?.name ?: "na") {
            "Sort By" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.SORT_BY,
                totalProds,
                selectedPillsFilter = null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
            "Price" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PRICE,
                totalProds,
                selectedPillsFilter = null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
            else -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER,
                totalProds,
                selectedFilter,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
        }
    }

    private var totalProds = ""

    /**
     * Stores the list reference as given; the list is not copied.
     */
    fun setOldFilterList(oldFilterList: ArrayList<GenericFilter>?) {
        this.oldFilterList = oldFilterList
    }

    /**
     * Builds a Branch link for the current listing and opens the share sheet, then logs a
     * share_click event with source PLP in either case.
     */
    override fun sharePageDetails() {
        val helper = BranchIoHelper()
        val shareBean = ShareBean()
        // Uses the server-supplied share info only when it has a title; otherwise falls back to
        // the screen title and the original request.
        if (shareInfo != null && shareInfo?.title != null) {
            shareBean.canonicalIdentifier = shareInfo?.title
            // Never null here, because the title was checked above; this is what makes
            // description!! below hold.
            val description: String? = if (shareInfo?.message != null) {
                shareInfo?.message
            } else {
                shareInfo?.title
            }
            shareBean.title = shareInfo?.title
            shareBean.imageUrl = shareInfo?.imageUrl
            shareBean.description = shareInfo?.description
            shareBean.nid = request?.entity
            shareBean.target = "product-listing"
            shareBean.sellerType = sellerType
            var appliedFilters = request?.appliedFilters
            // This is the same object as request, not a copy. When appliedFilters was already
            // non-null, the super-category filter is added to request's own list, and the
            // seller-type filter is also written into request.
            val _request = request
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.superCategoryFilter != null) {
                // A missing filter list is created so that the super-category filter can still be
                // attached.
                if (appliedFilters == null) {
                    appliedFilters = ArrayList()
                }
                appliedFilters.add(SelectedSuperCategory.getInstance()?.superCategoryFilter)
                _request?.appliedFilters =appliedFilters
                _request?.addSellerTypeFilter(sellerType)
            }
            // Serialized only after the filters are merged, so the link carries the super-category
            // and seller-type filters.
            shareBean.targetRequest = Gson().toJsonTree(_request)
            shareBean.type = "product-listing"
            // The link may be null; the calls that follow use ?. and are skipped in that case.
            val branchLinkGenerated = helper.createBranchLink(
                requireActivity(), shareBean
            )
            // Branch control parameters that tag this share's channel, campaign and feature.
            branchLinkGenerated?.addControlParameter("~channel", "Buyer_App")
            branchLinkGenerated?.addControlParameter("~campaign", "Product Listing")
            branchLinkGenerated?.addControlParameter("~feature", "Link_Share")
            // Title view for the share dialog; padding values are in pixels.
            val text = TextView(requireActivity() /*ctx*/)
            text.setTextColor(Color.parseColor("#1e88e5"))
            text.text = getString(R.string.hybrid_share)
            text.textSize = 18f
            text.setPadding(25, 15, 10, 25)
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.more_option_icon)
            // The share listener callbacks are empty, so the result of the share is not acted on.
            helper.share(
                ShareSheetStyle(
                    requireActivity(), shareInfo?.title!!, description!!
                )
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                    .setIconSize(32).setMoreOptionStyle(drawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(text), branchLinkGenerated, requireActivity(),
                object : Branch.BranchLinkShareListener {
                    override fun onShareLinkDialogLaunched() {}
                    override fun onShareLinkDialogDismissed() {}
                    override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {}
                    override fun onChannelSelected(channelName: String?) {}
                }
            )
        } else {
            // Fallback path: title and description both come from the screen title.
            shareBean.canonicalIdentifier = title
            val description = title
            shareBean.title = title
            shareBean.description = description
            shareBean.sellerType = sellerType
            // Uses originalRequest rather than request, so this path shares the listing as first
            // requested.
            shareBean.nid = originalRequest?.entity
            shareBean.target = "product-listing"
            var appliedFilters = originalRequest?.appliedFilters
            // Same object as originalRequest, so merging the filters here modifies originalRequest
            // itself.
            val _request = originalRequest
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.superCategoryFilter != null) {
                if (appliedFilters == null) {
                    appliedFilters = ArrayList()
                }
                appliedFilters.add(SelectedSuperCategory.getInstance()?.superCategoryFilter)
                _request?.appliedFilters = appliedFilters
                _request?.addSellerTypeFilter(sellerType)
            }
            shareBean.targetRequest = Gson().toJsonTree(_request)


            // The preview image comes from the first variant, if there is one; otherwise no image
            // is set.
            if ( variantList?.isNotEmpty() == true) {
                shareBean.imageUrl = variantList!![0].imageUrl
            }
            shareBean.type = "product-listing"
            val branchLinkGenerated = helper.createBranchLink(
                    requireActivity(), shareBean
            )
            branchLinkGenerated?.addControlParameter("~channel", "Buyer_App")
            branchLinkGenerated?.addControlParameter("~campaign", "Product Listing")
            branchLinkGenerated?.addControlParameter("~feature", "Link_Share")
            val text = TextView(requireActivity() /*ctx*/)
            text.setTextColor(Color.parseColor("#1e88e5"))
            text.text = getString(R.string.hybrid_share)
            text.textSize = 18f
            text.setPadding(25, 15, 10, 25)
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.more_option_icon)
            // A null title becomes an empty string for both title and description, so the sheet is
            // never built with null.
            helper.share(
                    ShareSheetStyle(
                            requireActivity(), title ?: "", description ?: ""
                    )
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                            .setIconSize(32).setMoreOptionStyle(drawable, "more...")
                            .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                            .setSharingTitle(text), branchLinkGenerated, requireActivity(),
                    object : Branch.BranchLinkShareListener {
                        override fun onShareLinkDialogLaunched() {}
                        override fun onShareLinkDialogDismissed() {}
                        override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {}
                        override fun onChannelSelected(channelName: String?) {}
                    }
            )
        }
        CleverTapEvent.Builder()
            .createEvent(requireContext(), "event_toolbar")
            .setAction("share_click")
            .addCustomDimension("source", "PLP")
            .useCommonDimension().build().send()
    }

    /**
     * Only ever sets the flag; passing false leaves an earlier true in place.
     */
    override fun showReloadUI(isShow: Boolean) {
        if (isShow) toShowReloadUI = true
    }

    companion object {
        /**
         * Packs arguments into a Bundle so the fragment can be recreated. The keys are plain
         * strings, so any code that reads them must use the same names.
         */
        fun newInstance(extraParams: ExtraParams?, request: ProductListRequest?): ProductListFragmentCompose {
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            args.putParcelable("param3", request)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the two-argument form, plus the seller info stored under "sellerInfo".
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, request: ProductListRequest?, sellerInfo: SellerInfoV2?): ProductListFragmentCompose {
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            args.putParcelable("param3", request)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            args.putParcelable("sellerInfo", sellerInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * newInstance constructor for creating fragment with arguments
         *
         * @param request request input
         * @return A new instance of fragment ProductListFragmentCompose.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            source: String?,
            mainCategory: String?,
            subcategoryList: ArrayList<BaseItem>?,
            request: ProductListRequest?
        ): ProductListFragmentCompose {
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            // Source and main category go in as strings, and subcategories go in as a parcelable
            // list under "param5".
            args.putString("source", source)
            args.putParcelable("param3", request)
            args.putString("param4", mainCategory)
            args.putParcelableArrayList("param5", subcategoryList)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
