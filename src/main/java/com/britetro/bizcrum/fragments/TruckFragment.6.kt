package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import com.segment.analytics.Properties
import com.segment.analytics.Properties.Product
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.GenericMessage
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse?>,
    View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {


    private lateinit var binding: FragmentTruckBinding
    private var mAdapter: TruckAdapter? = null
    private var gstBean: Gst? = null
    private val priceBreakup = ArrayList<TruckItem.PriceBreakup>()

    /**
     * Holds both TruckItem and AddressDetails entries. When an address is present it is at index
     * 0.
     */
    private val list: ArrayList<Any>? = ArrayList()

    @JvmField
    var checkoutRequest: CheckoutRequest? = null
    private var verifyDocBean: VerifyDoc? = null
    private var isDarkStore = false

    private var shippingInfo: ShippingInfo? = null
    private var shippingTotal = 0.0

    private fun onWantGstInvoiceTap() {
        binding.notWantGstRB.isChecked = false
        binding.notWantGstContainer.visibility = View.GONE
        binding.wantGstContainer.visibility = View.VISIBLE
        // The order button stays disabled unless the GST check below passes.
        binding.orderCountBT.isEnabled = false
        // The suspension message takes precedence over the document-verified message.
        if (gstBean != null && gstBean!!.isGSTSuspended > 0) {
            binding.tvGstSuspendedTitle.visibility = View.VISIBLE
            binding.tvGstSuspendedTitle.text = gstBean!!.isGSTSuspendedTitle
            binding.verificationErrorTV.text = getString(R.string.gst_no_suspended)
        } else if (verifyDocBean != null && verifyDocBean!!.orderVerifyDone > 0) {
            binding.verificationErrorTV.text =
                getString(R.string.doc_verify_but_gst_not_verify)
        }

        val gstValid = (checkoutRequest != null && checkoutRequest!!.gstRequired
                && Methods.valid(checkoutRequest!!.gstNumber))
        // The error shows only when the GST number is not valid and the verified view is hidden.
        // In every other case the order button is re-enabled.
        if (!gstValid && binding.gstVerifiedLL.visibility != View.VISIBLE) {
            binding.verificationErrorContainer.visibility =
                View.VISIBLE
        } else {
            binding.verificationErrorContainer.visibility = View.GONE
            binding.orderCountBT.isEnabled = true
        }

        // gst not yet verified and not suspended: handle the pending verification
        if (gstBean != null && gstBean!!.isGSTVerified == 0L && gstBean!!.isGSTSuspended == 0) {
            // we should only go forward if gst no is valid
            if (Methods.validGSTIN(gstBean!!.tinNo)) {
                handleIsGstVerifyPending()
            }
        }
        CleverTapEvent.Builder().createEvent(activity, "event_checkout")
            .setAction("gstinvoice_click").setLabel("Checkout")
            .useCommonDimension().build().send()
    }

    /**
     * A new dialog is built on each tap. It can be dismissed by back or by an outside touch.
     */
    private fun onWhyTap() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.verification_info_popup)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<View>(R.id.verification_title)
            .let { (it as TextView).text = getString(R.string.why_verification) }
        dialog.findViewById<View>(R.id.cod1TV)
            .let { (it as TextView).text = getString(R.string.verification) }

        dialog.show()
        CleverTapEvent.Builder().createEvent(activity, "event_checkout")
            .setAction("why_click").setLabel("Checkout").useCommonDimension()
            .build().send()
    }

    /**
     * Rebuilds the truck list from a server response. checkoutRequest is reset and the dark-store
     * flag is re-read before the active check, so both happen even when the fragment is no longer
     * active.
     */
    private fun processResponseData(response: TruckListResponse?) {
        checkoutRequest = null
        initNormalTruck()
        isDarkStore = Methods.getIsDarkStorePincode(context)

        Log.d(
            TAG, "Truck list:$response"
        )

        // Everything below touches binding, so it stops here once the fragment is inactive.
        if (!isFragmentActive) {
            return
        }
        // A status of 0 is only logged. The payload, banner and address are still processed.
        if (response!=null&&response.status == 0) {
            // log the error message
            Log.e(TAG, "${response.message}")
        }

        if (response != null && response.hasBannerText()) {
            binding.specialBannerTV.text = Html.fromHtml(response.bannerText)
            binding.specialBannerTV.visibility = View.VISIBLE
        } else {
            // hide and clear the banner
            binding.specialBannerTV.text = null
            binding.specialBannerTV.visibility = View.GONE
        }

        // number of items with a violation message
        var regularItemsCount = 0

        var analyticsprops: ArrayList<Properties>? = null
        val payloads = response?.payload
        if (payloads != null) {
            for (item in payloads) {
                // Created lazily, so "carts" is sent as null when the payload is missing or empty.
                if (analyticsprops == null) {
                    analyticsprops = ArrayList()
                }
                if (item.status) {
                    // items with a true status are selected by default
                    item.isSelected = true
                }

                if (Methods.valid(item.getViolationMessage())) {
                    // increase the counter for sellers with violation
                    regularItemsCount++
                }
                // The item joins the list before analytics is built, so a failure in the try block
                // below never drops it from the screen.
                list?.add(item)

                // Each item has its own try, so one malformed item only loses its own analytics
                // entry.
                try {
                    val prop = Properties()

                    prop.put("quantity", item.pairs)
                    prop.put("cart_id", item.orderID)
                    prop.put("mov", item.getSellerMOV())
                    prop.put("cart_shipping_cost", item.shippingInfo?.shippingAmount)
                    prop.put("total", item.subTotal)

                    if (!item.variantList.isNullOrEmpty()) {
                        val variantsList = item.variantList.let {
                            it!!.map {
                                Product(
                                    (it?.productId).toString(),
                                    it?.id.toString(),
                                    it?._skPrice ?: 0.0
                                ).apply {
                                    put(
                                        "product_id",
                                        it?.productId
                                    )
                                    put("category", it?.category)
                                    put(
                                        "sub_category",
                                        it?.subCategory
                                    )
                                    put("name", it?.title)
                                    // MRP is sent only when it is positive. A missing or zero MRP
                                    // is reported as null, not 0.
                                    put(
                                        "mrp",
                                        if ((it?.mrp ?: 0.0) > 0.0) it?.mrp else null
                                    )
                                    put(
                                        "quantity",
                                        it?._odPairs
                                    )
                                    put("price", it?._skPrice)
                                    put(
                                        "image_url",
                                        it?.imageUrl
                                    )
                                    put(
                                        "variant",
                                        it?.colorName
                                    )
                                    put(
                                        "seller_type",
                                        it?.sellerType
                                    )
                                    put("size_set", it?.sizeSet)
                                    put(
                                        "seller_name",
                                        it?.sellerName
                                    )
                                    put("url", "")
                                    put(
                                        "seller_id",
                                        it?.sellerId
                                    )
                                    put(
                                        "l3category_id",
                                        it?.subCategoryId
                                    )
                                }
                            }
                        }

                        prop.putProducts(
                            *variantsList.filter { it != null }.map { it!! }
                                .toTypedArray()
                        )
                    }
                    analyticsprops.add(prop)
                } catch (e: Exception) {
                    Log.e(
                        TAG, e.toString()
                    )
                }
            }
        }

        // The breakup is replaced only when the response carries a non-empty one. Otherwise the
        // previous values are kept.
        if (response?.priceBreakup != null && !response.priceBreakup.isNullOrEmpty()) {
            // clear old breakup
            priceBreakup.clear()
            if (response.priceBreakup != null) priceBreakup.addAll(response.priceBreakup!!)
        }

        val cartProperties = Properties()
        val invAddressDetails: AddressDetails? = response?.addressDetails

        val listtmp=list
        if (listtmp != null && listtmp.isNotEmpty() && invAddressDetails != null) {
            invAddressDetails.status = 1
            cartProperties.put("delivery_address", invAddressDetails.mergedAddress)
            cartProperties.put("delivery_city", invAddressDetails.city)
            cartProperties.put("delivery_state", invAddressDetails.state)
            cartProperties.put(
                "delivery_pincode", invAddressDetails.zipcode?.toInt()
            )

            // A violation message outranks the serviceability message. Type 2 is used for
            // violations and type 1 for address issues.
            if (regularItemsCount > 0) {
                val message = getString(R.string.fragment_my_truck_notavbl)
                invAddressDetails.genericMessage = GenericMessage(2, message)
            } else {
                val check = invAddressDetails.serviceability
                // A missing serviceability block counts the same as status 0.
                if (check == null || check.status == 0) {
                    val addrMessage = getString(R.string.fragment_my_truck_address_issue)
                    invAddressDetails.genericMessage = GenericMessage(1, addrMessage)
                }
            }
            // The address item always sits at index 0, ahead of the truck items.
            list?.add(0, invAddressDetails)
            // The address listener is attached only if the adapter already exists.
            if (mAdapter != null) mAdapter!!.setAddressItemActionListener(this)
        } else {
            // no address in the response: add a placeholder address item
            if (list != null && !list.isNullOrEmpty() && invAddressDetails == null) {
                val newAddr =
                    AddressDetails()
                newAddr.status = 0
                newAddr.message = getString(R.string.fragment_my_truck_pw)
                list?.add(0, newAddr)
                if (mAdapter != null) mAdapter!!.setAddressItemActionListener(this)
            }
        }

        hideWaiting()

        // An empty list shows the response's message and description in the no-data layout.
        if (list != null && list!!.isEmpty()) {
            binding.noDataLayout.text1.text = response?.message
            binding.noDataLayout.text2.text = response?.description
            binding.noDataLayout.imageView.showIt()
            binding.noDataMainLayout.showIt()

            binding.nestedScrollView.hideIt()

        } else {
            binding.nestedScrollView.showIt()
            binding.noDataMainLayout.hideIt()
        }

        // The list refresh and checkout panel update are skipped while not resumed. The totals and
        // analytics below still run.
        if (isResumed) { // app may be in background
            binding.truckRecyclerView.adapter?.notifyDataSetChanged()
            updateCheckoutPanel()
        }
        var totalPrice = 0.0
        var totalPairs = 0

        var normalItemCount = 0

        // Price and pairs count only items that are both selected and have a true status, while
        // cart_count counts every TruckItem. For example, with three items where two qualify with
        // subtotals 500 and 300 and pairs 10 and 6, total is 800, quantity is 16 and cart_count is
        // 3.
        list?.run {
            for (j in indices) {
                if (get(j) is TruckItem) {
                    val item = get(j) as TruckItem
                    if (item.isSelected && item.status) {
                        totalPrice += item.subTotal
                        totalPairs += item.pairs
                    }
                    normalItemCount++
                }
            }
        }

        cartProperties.put("cart_count", normalItemCount)
        cartProperties.put("total", totalPrice)
        cartProperties.put("quantity", totalPairs)
        cartProperties.put("carts", analyticsprops)
        // This sends the field's current value. Nothing in this method updates it.
        cartProperties.put("shipping_total", shippingTotal)

        SegmentHandlerV2.sendEvent(activity, "Cart Viewed", cartProperties, true
        )
    }

    companion object {
        @JvmField
        val TAG: String = TruckFragment::class.java.simpleName
    }
}
