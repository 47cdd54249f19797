/*
 * Shows the dark-store truck screen: a list with a delivery-address card followed by the variants
 * of the first truck item the server returns, plus a checkout panel that totals the selected
 * items. load fetches one page, processResponseData rebuilds the rows from it, and
 * updateCheckoutPanel recomputes the totals from the stored truck items. Every successful removal
 * clears the rows, reloads from offset 0 and posts SyncTruckEvent. The adapter reports row actions
 * back through its listener interfaces, and all navigation goes to the host through
 * InteractionListener, which onAttach requires. Failures of the truck load and the seller removals
 * share one onFailure, and the Otto bus is registered only between onStart and onStop.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AddOrEditAddressActivity
import com.britetro.bizcrum.activities.AddressListActivity
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.GenericMessage
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.databinding.FragmentDarkStoreTruckBinding
import com.britetro.bizcrum.event.DarkStoreActionEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isHidden
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own Retrofit callback for BaseApiResponse, so the load and removal callbacks can
 * forward failures to one handler. It is also the adapter's row and address listener and the
 * checkout button's click listener.
 */
class DarkStoreTruckFragment : BaseHomeFragment(), ManualResumable, DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener, Callback<BaseApiResponse?>, View.OnClickListener {
    /**
     * Assigned in onCreateView. Every method that touches views reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentDarkStoreTruckBinding
    /**
     * Read from the arguments bundle in onCreate, under the key that newInstance writes. Checkout
     * and edit-order navigation each build a fresh ExtraParams instead of using this one.
     */
    var extraParams: ExtraParams? = null
    /**
     * Created in the first onViewCreated and kept across view recreation, because the null check
     * there skips rebuilding it. It is null before the first view exists.
     */
    private var mAdapter: DarkStoreTruckAdapter? = null
    /**
     * Set to the host in onAttach and cleared in onDetach. Callers guarded by ?. or a null check
     * therefore do nothing once the fragment is detached.
     */
    var mListener: InteractionListener? = null
    /**
     * Reused across loads; load only overwrites its start offset before each call.
     */
    private var request: BaseRequest? = null
    /**
     * Taken from the first payload item on each response and read while the rows are built, to
     * decide whether the free-shipping offer shows.
     */
    private var shippingInfo: ShippingInfo? = null
    /**
     * Taken from the first payload item on each response; it decides whether the discount offer
     * shows and what it says.
     */
    private var specialDiscountInfo: SpecialDiscountInfo? = null
    /**
     * Sum of the shipping amounts of selected, active truck items. updateCheckoutPanel resets and
     * recomputes it, and the analytics events and the breakup sheet read it.
     */
    var shippingTotal = 0.0
    /**
     * Source value for the size-set bottom sheet. onAttSubmit reacts only to DarkStoreActionEvents
     * that carry this same value.
     */
    val attSource = "DARK_STORE"
    /**
     * Rows handed to the adapter. After a response they are an AddressDetails card at index 0
     * followed by SkVariantV2 entries of the first truck item. Its size is the paging offset that
     * load sends, so every reload path clears it first.
     */
    private val list: ArrayList<Any> = ArrayList()
    /** The truck items of the last response, which the checkout panel counts and checkout sends. */
    private var truckItems: List<TruckItem>? = null
    /**
     * True until the first onResume, which always loads. Later resumes reload only when the rows
     * are empty or a reload was flagged.
     */
    private var isFirst = true
    /**
     * Breakup lines from the server, shown by the amount sheet for dark-store pincodes. They are
     * replaced only when a response carries a non-empty breakup, so an empty one keeps the
     * previous lines.
     */
    private val priceBreakup = ArrayList<TruckItem.PriceBreakup>()

    /**
     * Synchronized on the fragment instance, like updateCheckoutPanel. onResume calls it before a
     * flagged reload so the next load starts from offset 0, with the recycler set to loading in
     * the meantime.
     */
    @Synchronized
    private fun clearList() {
        list.clear()
        binding.mRecyclerView.setLoading()
    }

    /**
     * Sends a Checkout Started event for the carts about to be checked out, summing subTotal,
     * pairs and gstSubTotal across them. A null item ends the method without sending anything. An
     * exception inside one cart, such as a missing shippingInfo, only logs and leaves that cart
     * out of the carts list. Example: carts with subTotal 300 and 200 and pairs 4 and 6 give total
     * 500, quantity 10 and cart_count 2.
     */
    private fun fireSegmentEvent(truckItems: List<TruckItem?>?) {
        if (truckItems == null) return
        val properties = Properties()
        val list: MutableList<Any?> = ArrayList()
        var quantity = 0
        var total = 0.0
        var tax = 0.0
        val s = truckItems.size
        for (i in 0 until s) {
            val truckItem = truckItems[i] ?: return
            try {
                total += truckItem.subTotal
                quantity += truckItem.pairs
                tax += truckItem.gstSubTotal
                val cartDetails = Properties()
                cartDetails.put("quantity", truckItem.pairs)
                cartDetails.put("cart_id", truckItem.orderID)
                cartDetails.put("mov", truckItem.sellerMOV)
                cartDetails.put("tax", truckItem.gstSubTotal)
                cartDetails.put("total", truckItem.subTotal)
                cartDetails.put("cart_shipping_cost", truckItem.shippingInfo!!.shippingAmount)
                val variantList = truckItem.variantList

                //for adding products in segmentEvent.
                if (variantList != null && variantList.isNotEmpty()) {
                    val size = variantList.size
                    // One Product per variant, in list order. Position is 1-based, so the first
                    // variant reports position 1. A null variant ends the whole method, so no
                    // event is sent.
                    val productList = arrayOfNulls<Properties.Product>(size)
                    for (j in 0 until size) {
                        val skVariantV2 = variantList[j] ?: return
                        val product = Properties.Product(skVariantV2.productId.toString(), skVariantV2.id.toString(), skVariantV2._skPrice)
                        product.put("product_id", skVariantV2.productId)
                        product.put("category", skVariantV2.category)
                        product.put("sub_category", skVariantV2.subCategory)
                        product.put("name", skVariantV2.title)
                        // An mrp of zero or below is sent as null instead of as a number.
                        product.put("mrp", if (skVariantV2.mrp > 0) skVariantV2.mrp else null)
                        product.put("quantity", skVariantV2._odPairs)
                        product.put("price", skVariantV2._skPrice)
                        product.put("image_url", skVariantV2.imageUrl)
                        product.put("variant_color", skVariantV2.colorName)
                        product.put("variant_count", skVariantV2.vCount)
                        product.put("variant_id", skVariantV2.id)
                        product.put("group", skVariantV2.subCategory)
                        product.put("size_set", skVariantV2.sizeSet)
                        product.put("product_score", skVariantV2.productScore)
                        product.put("brand", skVariantV2.brandName)
                        product.put("seller_type", skVariantV2.sellerType)
                        product.put("url", "")
                        product.put("l3category_id", skVariantV2.subCategoryId)
                        product.put("position", j + 1)

                        // Seller fields also go into a nested Properties under the seller key,
                        // next to the flat seller_type value.
                        val attributes = Properties()
                        attributes.put("seller_name", skVariantV2.sellerName)
                        attributes.put("seller_type", skVariantV2.sellerType)
                        attributes.put("seller_id", skVariantV2.sellerId)
                        product.put("seller", attributes)

                        productList[j] = product
                    }
                    cartDetails.putProducts(*productList)
                }
                list.add(cartDetails)
            } catch (ex: Exception) {
                Log.e("DarkStoreTruckFragment", ex.toString())
            }
        }
        // cart_count counts only the carts built without an exception. shipping_total is the field
        // from the last updateCheckoutPanel run, not a sum over the carts passed in.
        properties.put("cart_count", list.size)
        properties.put("carts", list)
        properties.put("shipping_total", shippingTotal)
        properties.put("currency", SegmentHandlerV2.CURRENCY.INR)
        properties.put("quantity", quantity)
        properties.put("tax", tax)
        properties.put("total", total)
        SegmentHandlerV2.sendEvent(activity, "Checkout Started", properties, true)
    }

    /**
     * Requests one page of the truck, starting at the current row count, and shows the adapter's
     * progress row. On success it either redirects to sign-in, shows a service dialog, or hands
     * the data to processResponseData. Network failures go to the fragment's onFailure, where the
     * loadTruck tag enables a retry.
     */
    private fun load() {
        Log.d("DarkStoreTruckFragment", "Loading Api called")
        if (request == null) request = BaseRequest()
        // The offset equals the rows already held. It is 0 after any clear, which is why every
        // reload path clears first.
        request!!.start = list.size
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call = apiInterface.loadTruckV6(request)
        if (call == null) return
        // The tag lets onFailure tell a truck load apart from other calls and offer a retry only
        // for it.
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "loadTruck"
        }
        mAdapter!!.setShowProgress(binding.mRecyclerView, true, true)
        call.enqueue(object : Callback<TruckListResponse?> {
            override fun onFailure(call: Call<TruckListResponse?>, t: Throwable) {
                this@DarkStoreTruckFragment.onFailure(call as Call<BaseApiResponse?>, t)
            }

            override fun onResponse(call: Call<TruckListResponse?>, response: Response<TruckListResponse?>) {
                // A null body, as Retrofit gives for a non-2xx status, returns before any further
                // UI change.
                val truckListResponse = response.body() ?: return
                if (!isFragmentActive) return
                // Unauthorised or forbidden sessions open AuthHostActivity on tab 1 with
                // resetSession, then finish this activity. For a forbidden response the server's
                // showAlert decides whether an alert shows; for an unauthorised one it always
                // shows.
                if (truckListResponse.isUnAuthorisedAccess || truckListResponse.isForbidden) {
                    if (isFragmentActive) {
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        intent.putExtra("showAlert", if (truckListResponse.isForbidden) truckListResponse.showAlert else true)
                        intent.putExtra("errorMessage", truckListResponse.message)
                        intent.putExtra("errorDescription", truckListResponse.description)
                        startActivity(intent)
                        requireActivity()!!.finish()
                    }
                    return
                }
                // A service-status response carries no truck data. At most one dialog is chosen,
                // checked in the order force update, maintenance, skippable update. The last two
                // send the user back to shopping when their action completes.
                if (truckListResponse.isServiceStatus()) {
                    if (truckListResponse.isForceUpdate) {
                        Methods.showForceUpdateDialog(requireActivity()!!, truckListResponse.message)
                    } else if (truckListResponse.isUnderMaintenance) {
                        Methods.showMaintenanceDialog(requireActivity()!!, truckListResponse.message, object : Fallback {
                            override fun onActionCompleted() {
                                mListener?.onContinueShopping()
                            }
                        })
                    } else if (truckListResponse.isSkippableUpdate) {
                        Methods.showServiceUpdateDialog(requireActivity()!!, truckListResponse.message,
                                object : Fallback {
                                    override fun onActionCompleted() {
                                        mListener?.onContinueShopping()
                                    }
                                })
                    }
                } else {
                    processResponseData(truckListResponse)
                }
            }
        })
    }

    /**
     * Fetches the variant's size sets for the truck context and finds the entry whose id equals
     * sizeId. It then opens the size bottom sheet through the host at that entry's index. Nothing
     * opens when the response is unsuccessful or no entry matches; a failed call shows the error
     * text in a snackbar.
     */
    private fun loadProductSizeSets(sizeId: Long, variant: SkVariant) {
        Log.e("DarkStoreTruckFragment", "Loading Product Size Sets")
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call = apiInterface.loadProductSizeSetsV2(variant.id, variant.productId, "truck")
        if (call == null) return
        // Shown only once the call exists, so the early returns above leave no spinner to hide.
        showWaiting(null)
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "productSizeSets"
            tag.requestInfo = "variantId: " + variant.id
        }
        call.enqueue(object : Callback<ProductSizeSetsResponse?> {
            override fun onFailure(call: Call<ProductSizeSetsResponse?>, t: Throwable) {
                hideWaiting()
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${t.message}", -1, null)
                }
            }

            override fun onResponse(call: Call<ProductSizeSetsResponse?>, response: Response<ProductSizeSetsResponse?>) {
                hideWaiting()
                if (response.isSuccessful) {
                    val setSizeResponse = response.body()
                    val sizeInfo = setSizeResponse?.data
                    // Example: with list ids 5, 7 and 9 and sizeId 7, listItem is the second entry
                    // and listIndex is 1. With no match, listItem is null and indexOf gives -1,
                    // but the sheet is then not shown.
                    val listItem = sizeInfo?.list?.find {
                        sizeId == it?.id
                    }
                    val listIndex = sizeInfo?.list?.indexOf(listItem)
                    // bottom sheet mode derived from set configuration and combo flag
                    var mode = 1
                    // Worked cases: configuration 1 with combo 1 gives mode 3, configuration 2
                    // with combo 0 gives mode 2, and configuration 2 with combo 1 gives mode 4.
                    // Anything else, such as configuration 1 with combo 0, keeps mode 1.
                    if (sizeInfo == null) {
                        mode = 1
                    } else if (sizeInfo.setConfiguration == 1 && sizeInfo.isCombo == 1) {
                        mode = 3
                    } else if (sizeInfo.setConfiguration == 2 && sizeInfo.isCombo == 0) {
                        mode = 2
                    } else if (sizeInfo.setConfiguration == 2 && sizeInfo.isCombo == 1) {
                        mode = 4
                    }
                    // The combo modes read their sizes from colorInfo, so the non-null entries are
                    // copied there before the sheet opens.
                    if (mode == 4 || mode == 3) {
                        sizeInfo?.colorInfo?.setSize = sizeInfo?.list?.filterNotNull()?.toMutableList()
                    }
                    val imageUrl = variant.imageUrl
                    val currentPrice = variant.skPrice
                    val productTitle = variant.description
                    val mrp = variant.mrp
                    val margin = variant.margin
                    val colorName = variant.colorName
                    val colorCode = variant.colorCode
                    // Needs both a matched entry and size info. With both present, listIndex is
                    // that entry's position in the list.
                    if (listItem != null && sizeInfo != null) {
                        val data = AttBottomSheetData(
                                listIndex ?: 0,
                                mode,
                                "",
                                sizeInfo,
                        )
                        mListener?.showAttBottomSheet(
                                attSource,
                                0,
                                listIndex ?: 0,
                                sizeInfo.isCombo,
                                variant.id,
                                variant.productId,
                                internalUtm,
                                ctrInfo,
                                listItem,
                                data
                        )
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the rows from a truck response. It sets the banner, appends the first truck item's
     * variants after any rows already held, and prepends an address card. It then switches between
     * the no-data and progress states, refreshes the checkout panel and sends Cart Viewed. Because
     * it appends instead of replacing, callers clear list before a full reload.
     */
    private fun processResponseData(truckListResponse: TruckListResponse?) {
        truckListResponse ?: return
        val binding = this.binding
        Log.d("DarkStoreTruckFragment", "Truck list:" + truckListResponse)
        if (!isFragmentActive) return
        // A status of 0 is only logged; processing continues with whatever the payload holds.
        if (truckListResponse.status == 0) {
            Log.e("DarkStoreTruckFragment", "" + truckListResponse.message)
        }
        // Banner text is rendered as HTML. Without banner text the view is cleared and collapsed.
        if (truckListResponse.hasBannerText()) {
            binding.specialBannerTV.text = Html.fromHtml(truckListResponse.bannerText)
            binding.specialBannerTV.visibility = View.VISIBLE
        } else {
            binding.specialBannerTV.text = null
            binding.specialBannerTV.visibility = View.GONE
        }
        var isOutOfStockFound = false
        var segmentVariantListObject: ArrayList<Any>? = null
        if (truckListResponse.payload != null) {
            val payload = truckListResponse.payload
            // Only this first truck item feeds the rows, the offer banners and the analytics
            // below.
            val truckItem = payload?.firstOrNull()
            val vList = truckItem?.variantList
            // A non-null but empty payload returns here, before the address card, the no-data
            // state or the checkout panel are updated.
            if (payload == null || payload.isEmpty()) return

            // PreSelect Items;
            if (truckItem != null && truckItem.status) truckItem.isSelected = true
            // A valid violation message marks the truck as out of stock. That later gives the
            // address card its not-available message of type 2.
            if (Methods.valid(truckItem?.violationMessage)) {
                truckItem?.violationMessage
                isOutOfStockFound = true
            }
            shippingInfo = truckItem?.shippingInfo
            specialDiscountInfo = truckItem?.specialDiscountInfo

            // Errors while building these properties, such as a missing shippingInfo, are logged
            // and do not stop the rows from being built.
            try {
                val attributes = Properties()
                attributes.put("quantity", truckItem?.pairs)
                attributes.put("cart_id", truckItem?.orderID)
                attributes.put("mov", truckItem?.sellerMOV)
                attributes.put("cart_shipping_cost", truckItem?.shippingInfo!!.shippingAmount)
                attributes.put("total", truckItem!!.subTotal)

                if (!vList.isNullOrEmpty()) {
                    val size = vList.size
                    val productList = arrayOfNulls<Properties.Product>(size)
                    for (j in 0 until vList.size) {
                        val skVariantV2 = vList[j]
                        val product = Properties.Product(skVariantV2!!.productId.toString(), skVariantV2.id.toString(), skVariantV2._skPrice)
                        product.put("product_id", skVariantV2.productId)
                        product.put("category", skVariantV2.category)
                        product.put("sub_category", skVariantV2.subCategory)
                        product.put("name", skVariantV2.title)
                        product.put("mrp", if (skVariantV2.mrp > 0) skVariantV2.mrp else null)
                        product.put("quantity", skVariantV2._odPairs)
                        product.put("price", skVariantV2._skPrice)
                        product.put("image_url", skVariantV2.imageUrl)
                        product.put("variant", skVariantV2.colorName)
                        product.put("seller_type", skVariantV2.sellerType)
                        product.put("size_set", skVariantV2.sizeSet)
                        product.put("seller_name", skVariantV2.sellerName)
                        product.put("url", "")
                        product.put("seller_id", skVariantV2.sellerId)
                        product.put("l3category_id", skVariantV2.subCategoryId)
                        productList[j] = product
                    }
                    attributes.putProducts(*productList)
                }
            } catch (ex: Exception) {
                Log.e("DarkStoreTruckFragment", ex.toString())
            }
            // Each variant becomes one row. The banner checks inside the loop repeat for every
            // variant but depend only on the first item's shipping and discount info.
            for (skVariant in vList!!) {
                if (segmentVariantListObject == null) {
                    segmentVariantListObject = ArrayList()
                }
                if (shippingInfo != null && shippingInfo!!.title != null && !shippingInfo!!.title.isNullOrEmpty()) {
                    binding.freeShippingLayout.showIt()
                    binding.sellerDiscountInfoLl.showIt()
                    binding.freeShippingTv.text = shippingInfo!!.title
                } else binding.freeShippingLayout.hideIt()
                if (specialDiscountInfo != null && specialDiscountInfo!!.message != null && !specialDiscountInfo!!.message.isNullOrEmpty()) {
                    binding.discountContainer.showIt()
                    binding.sellerDiscountInfoLl.showIt()
                    binding.discountsMessage.text = specialDiscountInfo!!.message
                } else binding.discountContainer.hideIt()
                // The divider shows only when both offers are visible. The offers container hides
                // only when both are hidden.
                if (!binding.freeShippingLayout.isHidden()
                        && !binding.discountContainer.isHidden()) {
                    binding.sellerDiscountInfoView.showIt()
                } else binding.sellerDiscountInfoView.hideIt()
                if (binding.freeShippingLayout.isHidden()
                        && binding.discountContainer.isHidden()) {
                    binding.sellerOffersInfoContainer.hideIt()
                } else binding.sellerOffersInfoContainer.showIt()
                list.add(skVariant!!)
            }
        }
        if (truckListResponse.priceBreakup != null && !truckListResponse.priceBreakup.isNullOrEmpty()) {
            // Each load's breakup replaces the last one's.
            priceBreakup.clear()
            priceBreakup.addAll(truckListResponse.priceBreakup!!)
        }
        val attributes = Properties()
        val addressDetails = truckListResponse.addressDetails
        // With rows present, the server address becomes the first row with status 1. It gets a
        // type 2 message when stock is missing; otherwise it gets type 1 when there is no
        // serviceability or its status is 0. Example: a serviceable address on a truck with a
        // violation still shows the type 2 message, because that branch is checked first.
        if (!list.isEmpty() && addressDetails != null) {
            addressDetails.status = 1
            attributes.put("delivery_address", addressDetails.mergedAddress)
            attributes.put("delivery_city", addressDetails.city)
            attributes.put("delivery_state", addressDetails.state)
            // Requires a non-null, numeric zipcode; any other value throws here.
            attributes.put("delivery_pincode", addressDetails.zipcode!!.toInt())
            if (isOutOfStockFound) {
                addressDetails.genericMessage = GenericMessage(2, getString(R.string.fragment_my_truck_notavbl))
            } else if (addressDetails.serviceability == null || addressDetails.serviceability!!.status == 0) {
                addressDetails.genericMessage = GenericMessage(1, getString(R.string.fragment_my_truck_address_issue))
            }
            list.add(0, addressDetails)
            mAdapter!!.addressItemActionListener = this
        } else if (!list.isEmpty() && addressDetails == null) {
            val addressDetails1 = AddressDetails()
            addressDetails1.status = 0
            addressDetails1.message = getString(R.string.fragment_my_truck_pw)
            list.add(0, addressDetails1)
            mAdapter!!.addressItemActionListener = this
        }
        // Empty rows show the server's message and description in the no-data state. Otherwise the
        // progress row is removed.
        if (list.isEmpty()) {
            mAdapter!!.setNoDataMessage(truckListResponse.message, truckListResponse.description)
            mAdapter!!.setShowNoData(true, true, false)
        } else mAdapter!!.setShowProgress(binding.mRecyclerView, false, false)
        if (isResumed) {
            val adapter = binding.mRecyclerView.adapter
            adapter?.notifyDataSetChanged()
        }
        // Also runs for a null payload, which hides the checkout panel and clears truckItems.
        updateCheckoutPanel(truckListResponse)
        // Cart Viewed reports the first item's subTotal and pairs but the count of all payload
        // items. get(0) is reached only when the payload is null or non-empty, because of the
        // early return above.
        val totalAmount = truckListResponse.payload?.get(0)?.subTotal
        val totalUnits = truckListResponse.payload?.get(0)?.pairs
        attributes.put("cart_count", truckListResponse.payload?.size)
        attributes.put("total", totalAmount)
        attributes.put("quantity", totalUnits)
        attributes.put("carts", segmentVariantListObject)
        attributes.put("shipping_total", shippingTotal)
        SegmentHandlerV2.sendEvent(activity, "Cart Viewed", attributes, true)
    }

    /**
     * Removes a whole seller order by its orderID after sending a removed_seller analytics event.
     * A status of 1 clears the rows, reloads from offset 0 and posts SyncTruckEvent. Any body that
     * gets past the sign-in check shows its message in a snackbar.
     */
    private fun removeFromTruck(truckItem: TruckItem) {
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("removed_seller").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo!!.shippingAmount).build().send()
        val apiInterface = ApiClient.getApiInterface() ?: return
        val removeFromTruckRequest = OrderIdRequest()
        removeFromTruckRequest.setOrderID(truckItem.orderID)
        val call = apiInterface.removeFromTruck(removeFromTruckRequest)
        if (call == null) return
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "removeFromTruck"
        }
        call.enqueue(object : Callback<ATTRemoveResponse?> {
            override fun onFailure(call: Call<ATTRemoveResponse?>, t: Throwable) {
                this@DarkStoreTruckFragment.onFailure(call as Call<BaseApiResponse?>, t)
            }

            override fun onResponse(call: Call<ATTRemoveResponse?>, response: Response<ATTRemoveResponse?>) {
                val truckRemoveResponse = response.body()
                if (!isFragmentActive) return
                // Same sign-in redirect as in load; nothing else runs after it.
                if (truckRemoveResponse != null && (truckRemoveResponse.isUnAuthorisedAccess || truckRemoveResponse.isForbidden)) {
                    if (isFragmentActive) {
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        intent.putExtra("showAlert", if (truckRemoveResponse.isForbidden) truckRemoveResponse.showAlert else true)
                        intent.putExtra("errorMessage", truckRemoveResponse.message)
                        intent.putExtra("errorDescription", truckRemoveResponse.description)
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    return
                }
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${response.body()?.message}", -1, null)
                }
                // Clearing before checkAndLoad makes load send start 0, so the new page is not
                // appended after stale rows.
                if (response.body()?.status == 1) {
                    list.clear()
                    mAdapter?.notifyDataSetChanged()
                    checkAndLoad()
                    val bus = EventBus.getInstance()
                    bus?.post(SyncTruckEvent())
                }
            }
        })
    }

    /**
     * Asks which of the two sub-stores to add products from. Each option is wired only if that
     * sub-store exists. Choosing one copies orderID into the item's id and passes the chosen
     * sub-store, not the truck item, to the host with the popup-mov source. The dialog is not
     * cancelable, so it closes only through the close icon or a choice.
     */
    private fun renderBrandMallAddCard(truckItem: TruckItem) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_brand_mall_add_seller)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val closeIv = dialog.findViewById<ImageView>(R.id.closeIv)
        closeIv.setOnClickListener { dialog.dismiss() }
        val nonBrandTitle = dialog.findViewById<TextView>(R.id.nbTv)
        val brandTitle = dialog.findViewById<TextView>(R.id.bTTv)
        val nonBrandLayout = dialog.findViewById<ConstraintLayout>(R.id.nonBrandCl)
        val brandTradingLayout = dialog.findViewById<ConstraintLayout>(R.id.brandTradingCl)
        if (truckItem.nonBrand != null) {
            val brandMall = truckItem.nonBrand
            nonBrandTitle.text = brandMall?.title
            nonBrandLayout.setOnClickListener { view: View? ->
                dialog.dismiss()
                truckItem.id = truckItem.orderID
                mListener!!.onItemTap("popup-mov", truckItem.nonBrand)
            }
        }
        if (truckItem.brandTrading != null) {
            val brandMall = truckItem.brandTrading
            brandTitle.text = brandMall!!.title
            brandTradingLayout.setOnClickListener { view: View? ->
                dialog.dismiss()
                truckItem.id = truckItem.orderID
                mListener!!.onItemTap("popup-mov", truckItem.brandTrading)
            }
        }
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Lets the user choose which sub-store parts of a seller order to remove. Both boxes start
     * checked, and tapping a row toggles its box. Yes passes the brand-trading box as isBrandMall
     * and the non-brand box as isNonBrand. Each summary reads like ( 3 Products | total ), where 3
     * is the variant count.
     */
    private fun renderBrandMallRemoveCard(truckItem: TruckItem) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_brand_mall_remove_seller)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val nonBrandCB = dialog.findViewById<CheckBox>(R.id.nbCb)
        val nonBrandTitle = dialog.findViewById<TextView>(R.id.nbTv)
        val nonBrandTotal = dialog.findViewById<TextView>(R.id.nbTotalTv)
        val brandTradingCB = dialog.findViewById<CheckBox>(R.id.bTCb)
        val brandTradingTitle = dialog.findViewById<TextView>(R.id.bTTv)
        val brandTradingTotal = dialog.findViewById<TextView>(R.id.bTTotalTv)
        val brandTradingLayout = dialog.findViewById<LinearLayout>(R.id.brandTradingCl)
        val nonBrandLayout = dialog.findViewById<LinearLayout>(R.id.nonBrandCl)
        nonBrandCB.isChecked = true
        brandTradingCB.isChecked = true
        brandTradingLayout.setOnClickListener { view1: View? -> brandTradingCB.isChecked = !brandTradingCB.isChecked }
        nonBrandLayout.setOnClickListener { view1: View? -> nonBrandCB.isChecked = !nonBrandCB.isChecked }
        if (truckItem.nonBrand != null) {
            if (truckItem.nonBrand!!.variantList != null) {
                val brandMall = truckItem.nonBrand
                nonBrandTitle.text = brandMall!!.title
                val variantList = truckItem.nonBrand!!.variantList
                val size = variantList!!.size
                nonBrandTotal.text = "( " + size + " " + "Products" + " | " + truckItem.nonBrand!!.totalPrice + " )"
            }
        }
        if (truckItem.brandTrading != null) {
            if (truckItem.brandTrading!!.variantList != null) {
                val brandMall = truckItem.brandTrading
                brandTradingTitle.text = brandMall!!.title
                val variantList = truckItem.brandTrading!!.variantList
                val size = variantList!!.size
                brandTradingTotal.text = ("( " + size + " " + "Products" + " | " + truckItem.brandTrading!!.totalPrice
                        + " )")
            }
        }
        val no = dialog.findViewById<AppCompatButton>(R.id.noBtn)
        val yes = dialog.findViewById<AppCompatButton>(R.id.yesBtn)
        yes.setOnClickListener { view1: View? ->
            dialog.dismiss()
            removeFromTruck(truckItem, brandTradingCB.isChecked, nonBrandCB.isChecked)
        }
        no.text = getString(R.string.app_no)
        no.setOnClickListener { view1: View? -> dialog.dismiss() }
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Configures the empty state with the truck image and texts. Its retry button sends the user
     * back to shopping instead of reloading.
     */
    private fun setNoDataCallback() {
        val adapter = mAdapter ?: return
        adapter.noDataImageResource = R.drawable.ic_empty_truck
        adapter.setNoDataMessage(getString(R.string.fragment_my_truck_no_items),
                getString(R.string.fragment_my_truck_no_items_desc))
        mAdapter?.setRetryCallback(getString(R.string.fragment_my_truck_no_items_retry), object : RetryCallback() {
            override fun onRetry() {
                mListener?.onContinueShopping()
            }
        })
    }

    /**
     * Stores the payload as truckItems and recomputes the order count, units, totals and
     * shippingTotal over items that are both selected and active. The panel shows only when at
     * least one such item exists and the total is positive; otherwise it hides and its texts are
     * cleared. Example: selected items with subTotal 120.5 and 79.5 and pairs 3 and 2 give 2
     * orders, 5 units and a total of 200.
     */
    @Synchronized
    private fun updateCheckoutPanel(response: TruckListResponse?) {
        val dsCheck = sharedViewModel.isDarkStorePincode
        val binding = this.binding
        val list = response?.payload
        truckItems = list
        if (list == null) {
            // completely hide checkout panel
            binding.checkoutPanel.visibility = View.GONE
            return
        }
        // An empty list hides the panel but does not return. The zero count below hides it again
        // and clears the texts, and the page_load event is still sent.
        if (list.isEmpty()) {
            // completely hide checkout panel
            binding.checkoutPanel.visibility = View.GONE
        }
        val size = list.size
        var orderCount = 0
        var pairCount = 0
        // Single-element arrays hold the sums that the breakup click listener reads later.
        var totalAmount = DoubleArray(1)
        var tAWO = DoubleArray(1)
        var gst = DoubleArray(1)
        // Reset before summing, so it reflects only the current payload.
        shippingTotal = 0.0
        for (i in 0 until size) {
            val tempTruckItem = list[i]
            if (tempTruckItem is TruckItem) {
                val truckItem = list[i]
                if (truckItem!!.isSelected && truckItem.status) {
                    orderCount++
                    totalAmount[0] += truckItem.subTotal
                    pairCount += truckItem.pairs
                    tAWO[0] += truckItem.subTotalWithoutGst
                    gst[0] += truckItem.gstSubTotal
                    if (truckItem.shippingInfo != null && truckItem.shippingInfo?.shippingAmount != null) {
                        shippingTotal += truckItem.shippingInfo?.shippingAmount ?: 0.0
                    }
                }
            }
        }
        if (orderCount >= 1 && totalAmount[0] > 0) {
            // only now make visible
            binding.checkoutPanel.visibility = View.VISIBLE
            binding.grandTotalTV.text = (getString(R.string.rs)
                    + Methods.getFormattedAmountV3(totalAmount[0]) + " |")
            binding.totalPairsTV.text = (pairCount.toString() + " "
                    + getString(R.string.fragment_my_truck_units))
            val content = SpannableString(getString(R.string.view_breakup_text))
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.amountDetailsTV.text = content
            binding.amountDetailsTV.setOnClickListener {
                // Dark-store pincodes show the server breakup lines; other pincodes give the sheet
                // the locally summed amounts. The pincode check is read once per update and must
                // be exactly true. shippingTotal is read when the link is tapped.
                if (dsCheck == true) {
                    val bottomSheetFragment = AmountDetailsBottomSheet.newInstance(true, priceBreakup)
                    bottomSheetFragment.show(childFragmentManager, "TRUCK_FRAGMENT")
                } else {
                    val bottomSheetFragment = AmountDetailsBottomSheet.newInstance(false, tAWO[0],
                            gst[0], shippingTotal, totalAmount[0])
                    bottomSheetFragment.show(childFragmentManager, "TRUCK_FRAGMENT")
                }
            }
            // The singular wording is used only for exactly one order.
            val orderText = orderCount.toString() + " " + if (orderCount == 1) getString(R.string.fragment_my_truck_order) else getString(R.string.fragment_my_truck_orders)
            binding.orderCountBT.text = orderText
            super.findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        } else {
            binding.checkoutPanel.visibility = View.GONE
            binding.grandTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.orderCountBT.text = null
            binding.amountDetailsTV.text = null
        }
        // Sent for every non-null payload, including when the panel ends up hidden.
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("page_load").setLabel("My Truck")
                .addCustomDimension("shipping_charges", shippingTotal).useCommonDimension().build().send()
    }

    /**
     * Loads only when a connection exists. Otherwise it shows the no-internet state, passing
     * whether the rows are empty, with a retry that calls load directly.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) load() else showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                })
    }

    override fun needUpdateCheckoutPanel() {
    }

    /**
     * Subscribes the buyer to a back-in-stock alert for the variant and shows the server's
     * message. Failures are ignored.
     */
    override fun notifyMe(variantId: Long) {
        val apiInterface = ApiClient.getApiInterface() ?: return
        val call = apiInterface.notifyMe("VARIANT_IN_STOCK_FOR_BUYER", "variant", variantId)
        if (call == null) return
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "updateBuyerAddByPincode"
        }
        call.enqueue(object : Callback<NotifyMeResponse?> {
            override fun onFailure(call: Call<NotifyMeResponse?>, t: Throwable) {}
            override fun onResponse(call: Call<NotifyMeResponse?>, response: Response<NotifyMeResponse?>) {
                showSnackbar2(response.body()?.message, 0, null)
            }
        })
    }

    /**
     * Flags a reload, so the next onResume refetches the truck for the new address.
     */
    override fun onAddNewDeliveryAddress() {
        isReloadRequired = true
        startActivityForResult(Intent(activity, AddOrEditAddressActivity::class.java), 12)
    }

    /**
     * When both sub-stores are present, the chooser dialog opens. Otherwise the seller shop opens
     * directly, with the UTM fields filled and id replaced by orderID.
     */
    override fun onAddProducts(truckItem: TruckItem?) {
        if (truckItem == null) return
        if (truckItem.haveNonBrand != null && truckItem.haveNonBrand!!
                && truckItem.haveBrandTrading != null && truckItem.haveBrandTrading!!) {
            renderBrandMallAddCard(truckItem)
        } else {
            CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                    .setAction("addproduct_click").setLabel("My Truck")
                    .addCustomDimension("seller_name", truckItem.title)
                    .addCustomDimension("seller_id", truckItem.id)
                    .useCommonDimension().build().send()
            if (mListener != null) {
                truckItem.utmTerms = truckItem.title
                truckItem.utmContent = "seller-shop"
                truckItem.utmBrand = title
                truckItem.fromContainer = true
                truckItem.id = truckItem.orderID
                mListener?.onItemTap(title, truckItem)
            }
        }
    }

    @Subscribe
    fun onAttSubmit(event: DarkStoreActionEvent) {
        if (event.source == attSource) {
            list.clear()
            checkAndLoad()
        }
    }

    /**
     * Fails fast when the host does not implement InteractionListener, so later code can rely on
     * the host while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
    }

    /**
     * Opens the address list with editing allowed and flags a reload for the return; request code
     * 11 is shared with onEditDeliveryAddress.
     */
    override fun onChangeDeliveryAddress() {
        isReloadRequired = true
        val intent = Intent(activity, AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", title)
        startActivityForResult(intent, 11)
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("edit_click").setLabel("My Truck")
                .build().send()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.orderCountBT -> {
                var list: ArrayList<TruckItem>? = null
                // Only truck items that are selected and have status true are checked out. If
                // none are found, a toast is shown and navigation does not happen.
                val rows = truckItems.orEmpty()
                for (i in 0 until rows.size) {
                    if (rows[i] is TruckItem) {
                        val item = rows[i] as TruckItem
                        if (item.isSelected && item.status) {
                            if (list == null) {
                                list = ArrayList()
                            }
                            list.add(item)
                        }
                    }
                }
                if ((list != null) && list.isNotEmpty()) {
                    // order_count is the number of checked-out items. The analytics events go out
                    // before navigation, using the items from the last stored payload.
                    CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                            .setAction("global_checkout").setLabel("My Truck")
                            .addCustomDimension("order_count", list.size.toString())
                            .addCustomDimension("shipping_charges", shippingTotal)
                            .useCommonDimension().build().send()
                    fireSegmentEvent(list)
                    if (mListener != null) {
                        val extraParams = ExtraParams()
                        extraParams.source = title
                        mListener?.navigateToCheckout(extraParams, list)
                    }
                } else {
                    Toast.makeText(activity, "" + getString(R.string.fragment_my_truck_unable_checkout), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The title is set here so that onCreateView and later toolbar updates can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.fragment_my_truck_title)
        if (arguments != null) {
            extraParams = requireArguments().getParcelable("ExtraParams")
        }
    }

    /**
     * Inflates the layout through DataBinding, sets the toolbar, and posts SyncTruckEvent each
     * time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ViewDataBinding?>(inflater, R.layout.fragment_dark_store_truck, container, false) as FragmentDarkStoreTruckBinding
        updateToolbarSimple(title, false, true, false, false)
        val bus = EventBus.getInstance()
        bus?.post(SyncTruckEvent())
        return binding.root
    }

    /**
     * Drops the host reference, so callbacks still pending that are guarded by a null check cannot
     * navigate after detach.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * A null address only shows a toast. Otherwise it behaves like onChangeDeliveryAddress, but
     * also logs shipping charges.
     */
    override fun onEditDeliveryAddress(addressDetails: AddressDetails?) {
        if (addressDetails == null) {
            Toast.makeText(activity, "" + getString(R.string.fragment_my_truck_address_missing), Toast.LENGTH_SHORT).show()
        } else {
            isReloadRequired = true
            val intent = Intent(activity, AddressListActivity::class.java)
            intent.putExtra("allowEdit", true)
            intent.putExtra("pageSource", title)
            startActivityForResult(intent, 11)
            CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                    .setAction("edit_click").setLabel("My Truck")
                    .addCustomDimension("shipping_charges", shippingTotal).build().send()
        }
    }

    /**
     * Editing from a variant row fetches its size sets and then opens the size sheet.
     */
    override fun onEditOrderOptionSelected(sizeID: Long, variant: SkVariantV2) {
        loadProductSizeSets(sizeID, variant)
    }

    /**
     * Shared failure path for the truck load and the seller removals. Failures that were not
     * cancelled are recorded even when the fragment is inactive; cancellations are only logged.
     * Timeouts and socket errors show the slow-server message without a retry. Unknown-host errors
     * show the no-internet message, with a retry only for the loadTruck tag. Other errors are only
     * logged.
     */
    override fun onFailure(call: Call<BaseApiResponse?>, t: Throwable) {
        if (!call.isCanceled) recordNonFatal("DarkStoreTruckFragment", call, t)
        if (!isFragmentActive) return
        Log.e("DarkStoreTruckFragment", t.toString())
        if (call.isCanceled) {
            Log.e("DarkStoreTruckFragment", "request was cancelled")
        } else {
            if (t is SocketTimeoutException || t is SocketException) showNoInternet(list.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding),
                    null) else if (t is UnknownHostException || t is ConnectException) {
                val source = if (call.request().tag() is RequestTag) (call.request().tag() as RequestTag).source else null
                val retryCallback: RetryCallback? = if (source == "loadTruck") {
                    object : RetryCallback() {
                        override fun onRetry() {
                            load()
                        }
                    }
                } else null
                showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), retryCallback)
            }
        }
    }

    /**
     * Detaches the checkout button listener while paused; onResume attaches it again.
     */
    override fun onPause() {
        super.onPause()
        binding.orderCountBT.setOnClickListener(null)
        mAdapter?.setListener(this)
    }

    /**
     * Removes one size of a variant by size and variant id, showing a blocking spinner meanwhile.
     * A failed call shows the error text instead of going through onFailure. Any response shows
     * the server message, and status 1 clears the rows, reloads and posts SyncTruckEvent.
     */
    override fun onRemoveOrderOptionSelected(sizeID: Long, variant: SkVariantV2, setSize: TruckItem.SizeList?) {
        val apiInterface = ApiClient.getApiInterface() ?: return
        val request = OrderIdRequest()
        request.setSizeID(sizeID)
        request.setVariantID(variant.id)
        val call = apiInterface.removeItemFromTruck(request)
        if (call == null) return
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "removeFromTruck"
        }
        showWaiting(null)
        call.enqueue(object : Callback<ATTRemoveResponse?> {
            override fun onFailure(call: Call<ATTRemoveResponse?>, t: Throwable) {
                hideWaiting()
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${t.message}", -1, null)
                }
            }

            override fun onResponse(call: Call<ATTRemoveResponse?>, response: Response<ATTRemoveResponse?>) {
                hideWaiting()
                val truckRemoveResponse = response.body()
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${response.body()?.message}", -1, null)
                }
                if (truckRemoveResponse != null) {
                    if (truckRemoveResponse.status == 1) {
                        // Cleared so the reload starts at offset 0, as the other removals do.
                        list.clear()
                        mAdapter?.notifyDataSetChanged()
                        checkAndLoad()
                        EventBus.getInstance()!!.post(SyncTruckEvent())
                    }
                }
            }
        })
    }

    /**
     * Handles responses by their runtime type. Truck lists get the same sign-in, service-dialog
     * and processing path as load; removal responses get the same snackbar and reload as the
     * removal calls. A null body is only logged.
     */
    override fun onResponse(call: Call<BaseApiResponse?>, response: Response<BaseApiResponse?>) {
        if (response.body() == null) {
            Log.e("DarkStoreTruckFragment", "Response is NULL")
        } else {
            val baseApiResponse = response.body()
            if (!isFragmentActive) return
            if (baseApiResponse != null && (baseApiResponse.isUnAuthorisedAccess || baseApiResponse.isForbidden)) {
                if (isFragmentActive) {
                    val intent = Intent(activity, AuthHostActivity::class.java)
                    intent.putExtra("defaultTabIndex", 1)
                    intent.putExtra("resetSession", true)
                    intent.putExtra("showAlert", if (baseApiResponse.isForbidden) baseApiResponse.showAlert else true)
                    intent.putExtra("errorMessage", baseApiResponse.message)
                    intent.putExtra("errorDescription", baseApiResponse.description)
                    startActivity(intent)
                    requireActivity().finish()
                }
                return
            }
            if (baseApiResponse is TruckListResponse) {
                if (baseApiResponse.isServiceStatus()) {
                    if (baseApiResponse.isForceUpdate) {
                        Methods.showForceUpdateDialog(requireActivity()!!, baseApiResponse.message)
                    } else if (baseApiResponse.isUnderMaintenance) {
                        Methods.showMaintenanceDialog(requireActivity()!!, baseApiResponse.message, object : Fallback {
                            override fun onActionCompleted() {
                                mListener?.onContinueShopping()
                            }
                        })
                    } else if (baseApiResponse.isSkippableUpdate) {
                        Methods.showServiceUpdateDialog(requireActivity()!!, baseApiResponse.message,
                                object : Fallback {
                                    override fun onActionCompleted() {
                                        mListener?.onContinueShopping()
                                    }
                                })
                    }
                } else {

                    processResponseData(baseApiResponse)
                }
            } else if (baseApiResponse is ATTRemoveResponse) {
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${baseApiResponse.message}", -1, null)
                }
                if (baseApiResponse.status == 1) {
                    list.clear()
                    mAdapter?.notifyDataSetChanged()
                    checkAndLoad()
                    EventBus.getInstance()?.post(SyncTruckEvent())
                }
            }
        }
    }

    /**
     * The first resume, or any resume with no rows, always loads. Later resumes with rows reload
     * from scratch only when an address screen flagged it, and the flag is cleared first so one
     * return triggers one reload. Example: after onChangeDeliveryAddress the user returns, the
     * flag is true, the rows are cleared and the truck is fetched at offset 0.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst && !list.isEmpty()) {
            if (isReloadRequired) {
                isReloadRequired = false
                clearList()
                checkAndLoad()
            }
        } else {
            isFirst = false
            checkAndLoad()
        }
        binding.orderCountBT.setOnClickListener(this)
        mAdapter?.setListener(this)
    }

    /**
     * Checks out one seller order directly, whether or not it is selected. It sends
     * placeorder_click and a Checkout Started event for just that item before navigating.
     */
    override fun onSellerCheckout(truckItem: TruckItem?) {
        if (truckItem == null) return
        val cartItem = ArrayList<TruckItem>()
        cartItem.add(truckItem)
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("placeorder_click").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo!!.shippingAmount).build().send()
        fireSegmentEvent(cartItem.toList())
        if (mListener != null) {
            val extraParams = ExtraParams()
            extraParams.source = title
            mListener?.navigateToCheckout(extraParams, cartItem)
        }
    }

    /**
     * Sends editorder_click and hands the item to the host's edit-order navigation.
     */
    override fun onSellerEdit(truckItem: TruckItem?) {
        if (truckItem == null) return
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("editorder_click").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo!!.shippingAmount).build().send()
        if (mListener != null) {
            val extraParams = ExtraParams()
            extraParams.source = title
            mListener?.navigateToEditOrder(extraParams, truckItem)
        }
    }

    /**
     * With both sub-stores present, the selective removal dialog opens. Otherwise a non-cancelable
     * confirmation removes the whole order on Yes.
     */
    override fun onSellerRemove(truckItem: TruckItem?) {
        if (truckItem == null) return
        if (truckItem.haveBrandTrading != null && truckItem.haveBrandTrading!!
                && truckItem.haveNonBrand != null && truckItem.haveNonBrand!!) {
            renderBrandMallRemoveCard(truckItem)
        } else {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_truck_delete_seller)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            val messageView = dialog.findViewById<TextView>(R.id.message)
            val no = dialog.findViewById<Button>(R.id.button1)
            val yes = dialog.findViewById<Button>(R.id.button2)
            messageView.text = "" + getString(R.string.fragment_my_truck_want_to_Remove)
            yes.text = getString(R.string.app_yes)
            yes.setOnClickListener { view ->
                dialog.dismiss()
                removeFromTruck(truckItem)
            }

            // if decline button is clicked, close the custom dialog
            no.text = getString(R.string.app_no)
            no.setOnClickListener { view -> // Close dialog
                dialog.dismiss()
            }
            if (dialog.window != null) {
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog.window!!.setGravity(Gravity.CENTER)
            }
            dialog.show()
        }
    }

    /**
     * Registering here and unregistering in onStop means onAttSubmit only fires while the fragment
     * is started.
     */
    override fun onStart() {
        super.onStart()
        val bus = EventBus.getInstance()
        bus?.register(this)
    }

    override fun onStop() {
        val bus = EventBus.getInstance()
        bus?.unregister(this)
        super.onStop()
    }

    /**
     * Sets up the recycler once per view. The layout manager and the decoration are skipped when
     * already present, and the adapter is created only the first time, then attached to each new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding.titleTV.text = getString(R.string.multiple_orders_checkout)
        if (binding.mRecyclerView.layoutManager == null) {
            binding.mRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val offset = view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            // Adds bottom space of eight item spacings under the last row when rows exist.
            // Example: a spacing of 12 px gives the last item 96 px below it.
            binding.mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val adapter = parent.adapter
                    val c = adapter!!.itemCount - 1
                    if (!list.isEmpty()) {
                        val pos = parent.getChildLayoutPosition(view)
                        if (pos == c) {
                            outRect.bottom = offset * 8
                        }
                    }
                }
            })
        }
        if (mAdapter == null) {
            mAdapter = DarkStoreTruckAdapter(activity, list)
            mAdapter?.setNoDataLayout(R.layout.no_data_single_item_truck)
            mAdapter?.setListener(this)
            setNoDataCallback()
        }
        if (binding.mRecyclerView.adapter == null) binding.mRecyclerView.adapter = mAdapter
    }

    /**
     * Opens the seller shop. shipping_charges falls back to 0.0 when missing, then the UTM fields
     * are set and id is replaced by orderID before the host receives the item. A null item throws
     * at the first line.
     */
    override fun onVisitShop(truckItem: TruckItem?) {
        truckItem!!
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("visitshop_click").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", if (truckItem.shippingInfo != null && truckItem.shippingInfo!!.shippingAmount != null) truckItem.shippingInfo!!.shippingAmount
                else 0.0)
                .useCommonDimension().build().send()
        if (mListener != null) {
            truckItem.utmTerms = truckItem.title
            truckItem.utmContent = "seller-shop"
            truckItem.utmBrand = title
            truckItem.fromContainer = true
            truckItem.id = truckItem.orderID
            mListener?.onItemTap(title, truckItem)
        }
    }

    override fun openPdp(variantId: Long) {
    }

    /**
     * Parses a TruckListResponse from an asset file with Gson. Any error, such as a missing file
     * or bad JSON, is printed and null is returned. use closes the reader, and the stream with it,
     * even when reading fails.
     */
    fun readJsonFromAssets(context: Context, fileName: String): TruckListResponse? {
        var truckListResponse: TruckListResponse? = null
        try {
            val stream = context.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(stream))
            val jsonString = reader.use { it.readText() }
            val gson = Gson()
            truckListResponse = gson.fromJson(jsonString, TruckListResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return truckListResponse
    }

    /**
     * Updates the toolbar only when the fragment is added and has a view.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) updateToolbarSimple(title, false, true, false, false)
    }

    /**
     * Like the single-argument removeFromTruck, but tells the server which sub-stores to remove:
     * isBrandMall sets the brand-trading flag and isNonBrand sets the non-brand flag. This version
     * checks isFragmentActive before reading the body.
     */
    private fun removeFromTruck(truckItem: TruckItem, isBrandMall: Boolean, isNonBrand: Boolean) {
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("removed_seller").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo!!.shippingAmount).build().send()
        val apiInterface = ApiClient.getApiInterface() ?: return
        val removeFromTruckRequest = OrderIdRequest()
        removeFromTruckRequest.setOrderID(truckItem.orderID)
        removeFromTruckRequest.setBrandTrading(isBrandMall)
        removeFromTruckRequest.setNonBrand(isNonBrand)
        val call = apiInterface.removeFromTruck(removeFromTruckRequest)
        if (call == null) return
        val requestTag = call.request().tag()
        if (requestTag is RequestTag) {
            val tag = requestTag
            tag.source = "removeFromTruck"
        }
        call.enqueue(object : Callback<ATTRemoveResponse?> {
            override fun onFailure(call: Call<ATTRemoveResponse?>, t: Throwable) {
                this@DarkStoreTruckFragment.onFailure(call as Call<BaseApiResponse?>, t)
            }

            override fun onResponse(call: Call<ATTRemoveResponse?>, response: Response<ATTRemoveResponse?>) {
                if (!isFragmentActive) return
                val truckRemoveResponse = response.body()
                if (truckRemoveResponse != null && (truckRemoveResponse.isUnAuthorisedAccess || truckRemoveResponse.isForbidden)) {
                    if (isFragmentActive) {
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        intent.putExtra("showAlert", if (truckRemoveResponse.isForbidden) truckRemoveResponse.showAlert else true)
                        intent.putExtra("errorMessage", truckRemoveResponse.message)
                        intent.putExtra("errorDescription", truckRemoveResponse.description)
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    return
                }
                if (baseActivity != null) {
                    baseActivity!!.showSnackbar("${response.body()?.message}", -1, null)
                }
                if (response.body()?.status == 1) {
                    list.clear()
                    mAdapter?.notifyDataSetChanged()
                    checkAndLoad()
                    val bus = EventBus.getInstance()
                    bus?.post(SyncTruckEvent())
                }
            }
        })
    }

    /**
     * Host callbacks for the size sheet, shopping, address, checkout and edit-order navigation.
     * onAttach requires the hosting context to implement this interface.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun showAttBottomSheet(source: String?, parentIndex: Int, itemIndex: Int, isCombo: Int,
                               variantId: Long, productId: Long, internalUtm: InternalUtm?, ctrInfo: CtrInfo?,
                               setSize: SetSize?, attBottomSheetData: AttBottomSheetData?
        )

        fun onContinueShopping()
        fun onAddOrChangeAddressTap()
        fun navigateToCheckout(extraParams: ExtraParams?, truckItems: ArrayList<TruckItem>?)
        fun navigateToEditOrder(extraParams: ExtraParams?, truckItem: TruckItem?)
    }

    companion object {
        const val INTERNAL_SCREEN_NAME = "truck"

        /**
         * Stores extraParams under the same key that onCreate reads; a null value is stored too
         * and reads back as null.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): DarkStoreTruckFragment {
            val fragment = DarkStoreTruckFragment()
            val args = Bundle()
            args.putParcelable("ExtraParams", extraParams)
            fragment.arguments = args
            return fragment
        }
    }
}
