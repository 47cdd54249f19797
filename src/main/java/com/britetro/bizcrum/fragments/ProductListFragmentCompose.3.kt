package com.britetro.bizcrum.fragments

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.segment.analytics.Properties.Product
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.models.BaseSellerInfo
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.persistence.RecentSearchRepository
import com.britetro.bizcrum.persistence.RecentSearchV2
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

class ProductListFragmentCompose : BaseProductListFragment(),
		SkProductAdapter.InPageFilterListener, AutoLoadRecyclerView.LoadMoreListener,
		AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
	private var appPageSource: String? = null
	private lateinit var binding: FragmentProductListComposeBinding
	private var isNoData = false
	private var isSearchFailedSegmentEventFired = false
	private var originalRequest: ProductListRequest? = null
	private var pageContentSize = 0
	private var productCount: String? = null
	private var request: ProductListRequest? = null
	private var resultCount = 0
	private var sellerInfo: BaseSellerInfo? = null
	private var sellerType: String? = null
	private var shareInfo: ShareInfo? = null
	private var sourceId: Long = 0
	private var searchMode: String? = ""
	private var mSourceTitle: String? = ""
	private var mSourceLink: String? = ""
	private var isFilterApplied = true
	private var extraTitle: String? = ""
	private var extraSubtitle: String? = ""
	internal var canCallProductListApi = false

	private fun processResponseData(response: ProductListResponse?, isLoadMore: Boolean) {
		Log.d(TAG, "Products list:$response")
		// Stops once the fragment is no longer active, so the binding and context below are never
		// touched after detach.
		if (!isFragmentActive()) {
			return
		}
		// A non-zero count lets further pages load and sets the subtitle; for example, 24 becomes
		// "24 products".
		if (response?.resultCount != null && response.resultCount != 0) {
			canCallProductListApi = true
			productCount = """${response.resultCount} products"""

			val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
			toolbarOptionBuilder.setTitle(getTitle())
					.setShowTruck(true)
					.setShowBottomNavigation(false)
					.setShowSearch(true)
					.setShowWishlist(true)
					.setShowCall(false)
					.setShowSamplingTag(false)
					.setShowShare(true)
			toolbarOptionBuilder.setSubtitle(productCount)
			applyToolbarOptions(toolbarOptionBuilder)
		}
		//avoid duplicate event with separate variable
		else if (response?.resultCount != null &&
				!isFilterApplied) {
			// The flag keeps "Search Failed" to at most one attempt per fragment instance, across
			// all pages and both branches.
			if (!isSearchFailedSegmentEventFired) {
				shootSegmentSearchNotFoundEvent(request?.query)
			}
		} else if (response?.status == 0 && response?.resultCount != null) {
			if (response?.resultCount == 0 &&
					!isSearchFailedSegmentEventFired) {
				shootSegmentSearchNotFoundEvent(request?.query)
			}
		}
		// The recent search is saved only for a successful first page, because variantList is
		// still empty before this response's payload is appended.
		if ((response?.status == 1) && variantList?.isEmpty() == true) {
			if (request?.hasValidQuery() == true) {
				binding.scrollToTopLl?.visibility = View.VISIBLE

				//Fire Insert Recent Search
				val recentSearch = RecentSearchV2()
				// The stored query and target request come from originalRequest, not from the
				// current request.
				recentSearch.setQuery(originalRequest?.query)
				recentSearch.setTime(System.currentTimeMillis())
				recentSearch.setTarget("product-listing")
				recentSearch.setTargetRequest(Gson().toJsonTree(originalRequest))
				recentSearch.setBrandType(sellerType)
				// This needs a selected super category with a category id; otherwise the !!
				// throws.
				recentSearch.setSuperCategory(SelectedSuperCategory.getInstance()?.categoryId!!)
				RecentSearchRepository(requireContext()).insertSearchItem(recentSearch)
			}
		}
		if (response?.shareInfo != null) {
			shareInfo = response.shareInfo
		}
		// Only the first response that carries seller info is kept, so initSellerUi runs once.
		if (response?.sellerInfo != null && sellerInfo == null) {
			sellerInfo = response.sellerInfo
			initSellerUi()
		}
		if (response?.payload != null) {
			// Only the first page's payload size is recorded; later pages leave pageContentSize
			// unchanged.
			if (response.status == 1 && (if (response?.payload != null) response?.payload?.size else 0)!! > 0 && variantList?.isEmpty() == true) {
				pageContentSize = if (response.payload != null) response.payload!!.size else 0
			}
			var productIds: ArrayList<Long?>? = null
			var products: Array<Product?>? = null
			var productIndex = 0
			for (productVariant in response.payload!!) {
				if (productIds == null) {
					productIds = ArrayList()
				}
				variantList?.add(productVariant)
				// This is the list size after the add, so it is the 1-based overall position; with
				// 20 items already loaded, the next product gets 21.
				val lastVisiblePosition = variantList?.size
				productIds.add(productVariant.id)
				/** Segment code starts  */
				if (products == null) {
					// The array is sized to this page only and filled in order through
					// productIndex.
					products = arrayOfNulls(if (response.payload != null) response.payload!!.size else 0)
				}

				val product = Product(
						"" + productVariant.productId,
						"" + productVariant.id,
						productVariant.skPrice)
				val sellerProps = Properties()
				sellerProps.put("seller_name", productVariant.sellerName)
				sellerProps.put("seller_id", productVariant.sellerId)
				sellerProps.put("seller_type", productVariant.factoryType)
				product.put("seller", sellerProps)
				product.put("product_id", productVariant.productId)
				product.put("product_score", productVariant.productScore)
				if (productVariant.sizeSet != null) {
					product.put("size_set", productVariant.sizeSet)
				}
				product.put("group", productVariant.subCategory)
				product.put("variant_count", productVariant.vCount)
				product.put("variant_tag", productVariant.variantTag)
				product.put("variant_color", productVariant.colorName)
				product.put("variant_id", productVariant.id)
				val deliveryMeta = Properties()
				deliveryMeta.put("total_price", productVariant.totalPrice)
				deliveryMeta.put("surge", productVariant.surgePrice)
				deliveryMeta.put("is_geo_pricing_applicable", productVariant.geoPricing)
				deliveryMeta.put("discount", productVariant.discountAmount)
				deliveryMeta.put("base_price", productVariant.basePrice)
				// mrp is sent only when it is positive.
				if (productVariant.mrp > 0) {
					deliveryMeta.put("mrp", if (productVariant.mrp > 0) productVariant.mrp else null)
				}
				product.put("price_breakup", deliveryMeta)
				product.put("brand", productVariant.brandName)
				product.put("image_url", productVariant.imageUrl)
				product.put("name", productVariant.title)
				product.put("position", lastVisiblePosition)
				// If extractInt fails or returns null, the !! throws and moq is sent as null.
				try {
					product.put("moq", Methods.extractInt(productVariant.moq)!!.toInt())
				} catch (e: Exception) {
					product.put("moq", null)
				}
				product.put("category", productVariant.category)
				product.put("sub_category", productVariant.subCategory)
				products!![productIndex++] = product
			}

			// The scroll-to-top control fades in over 1000 ms once more than 4 variants are
			// loaded.
			if (variantList?.isNotEmpty() == true && (variantList?.size ?: 0) > 4) {
				binding.scrollToTopLl?.animate()?.alpha(1f)?.setDuration(1000.toLong())
			}
			findFavourites(productIds, 1)
			val properties = Properties()
			properties.put("list_id", getTitle() + " " + (getSubtitle() ?: ""))
			if (products != null) {
				properties.putProducts(*products)
			}
			// A null or zero count keeps the previous value, so load-more pages report the count
			// from earlier pages.
			if (response.resultCount != null && response.resultCount != 0) {
				resultCount = response.resultCount!!
			}
			properties.put("result_count", resultCount)
			if ("BRAND_SHOP" == appPageSource && sellerInfo != null) {
				properties.put("source_id", sellerInfo!!.userId)
			} else {
				properties.put("source_id", sourceId)
			}
			// These rewrites change the appPageSource field itself, so later pages start from the
			// rewritten value.
			if (appPageSource != null && appPageSource!!.contains("Entity ")) {
				appPageSource = "ENTITY_HOME"
			}
			if (appPageSource != null && (appPageSource!!.lowercase(Locale.getDefault()).contains("home/"))) {
				appPageSource = "CONTAINER"
			} else if (appPageSource != null && appPageSource!!.lowercase(Locale.getDefault()).contains("home")) {
				appPageSource = "CONTAINER"
			}
			properties.put("source", appPageSource)
			if (mSourceTitle != null && mSourceTitle!!.contains("//")) {
				mSourceTitle = mSourceTitle!!.replace("//", "/")
			}
			// Example: with a source title of "Sale", a title of "Sneakers" and no extras, the
			// result is "Sale - Sneakers". A source title equal to the page title is sent
			// unchanged.
			if (mSourceTitle == getTitle()) {
				properties.put("source_title", mSourceTitle)
			} else if (mSourceTitle != null && mSourceTitle!!.isEmpty()) {
				properties.put("source_title", getTitle())
			} else if (extraTitle != null && extraTitle!!.isNotEmpty() && extraSubtitle != null && extraSubtitle!!.isNotEmpty() && extraSubtitle != getTitle()) {
				properties.put("source_title", "$mSourceTitle/$extraTitle/$extraSubtitle")
			} else {
				properties.put("source_title", "$mSourceTitle - ${getTitle()}")
			}
			if (mSourceLink != null && mSourceLink!!.isNotEmpty()) {
				properties.put("source_link", mSourceLink)
			}

			if (ctrInfo != null) {
				properties.put("funnel_id", ctrInfo!!.funnelId)
				properties.put("funnel_type", ctrInfo!!.funnelType)
			}


			properties.put("seller_type", sellerType)

			if (request?.hasValidQuery() == true) {
				properties.put("query", request?.query)
			}
			if (response?.correctedText != null && response?.correctedText!!.isNotEmpty()) {
				properties.put("corrected_query", response?.correctedText)
			}

			properties.put("darkStoreId", Methods.getIsDarkStore(requireContext()))
			// The properties are built for every payload, but "Product List Viewed" is sent only
			// when the response reports a non-zero count.
			if (response.resultCount != null && response.resultCount != 0) {
				SegmentHandlerV2.sendEvent(activity, "Product List Viewed", properties, true)
			}


			// The Compose content is replaced with the whole accumulated list each time a page
			// arrives.
			view?.findViewById<ComposeView>(com.britetro.bizcrum.R.id.composeView)?.setContent {
				RenderCard(variantList, lastVisiblePosition)
			}


		}
		// This is checked after appending, so the error shows only when no page has added any
		// variant.
		if (variantList?.isEmpty() == true) {
			showNoVariantFoundError()
			binding.guideline1.visibility = View.GONE
			binding.mainLayout.setBackgroundResource(com.britetro.bizcrum.R.color.appWhite)
		} else {
			isNoData = false
			binding.guideline1.visibility = View.VISIBLE
			binding.mainLayout.setBackgroundResource(com.britetro.bizcrum.R.color.background_new)
			binding.recyclerViewProgress.visibility = View.INVISIBLE
		}
		isResumed
	}

	private fun shootSegmentSearchNotFoundEvent(query: String?) {
		// The flag is set before the searchMode check, so with an empty mode no later attempt
		// sends the event either.
		isSearchFailedSegmentEventFired = true
		if (searchMode == null || searchMode!!.isEmpty()) {
			return
		}
		val properties = Properties()
		properties.put("query", query)
		properties.put("search_mode", searchMode)
		properties.put("seller_type", sellerType)
		properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName?.uppercase(Locale.getDefault()))
		SegmentHandlerV2.sendEvent(activity, "Search Failed", properties, true)
	}
}
