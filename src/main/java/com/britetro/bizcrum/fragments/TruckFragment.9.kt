package com.britetro.bizcrum.fragments

import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericMessage
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isHidden
import com.britetro.bizcrum.util.showIt
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>,
    View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    companion object {
        val TAG: String = TruckFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentTruckBinding

    private var shippingInfo: ShippingInfo? = null
    private var specialDiscountInfo: SpecialDiscountInfo? = null

    private val list: ArrayList<Any>? = ArrayList()
    private var isDarkStore = false
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null
    private val darkStoreList = ArrayList<Any>()
    private var shippingTotal : Double = 0.0
    private var sellerId: Long = 0
    private var sellerName: String = ""
    private val priceBreakup = ArrayList<TruckItem.PriceBreakup>()
    private val truckItemList: MutableList<TruckItem> = ArrayList()

    /**
     * Rebuilds darkStoreList and list from one response, then updates the views, the checkout
     * panel and the "Cart Viewed" event. Only the first darkstore payload entry is used.
     */
    private fun processResponseDataDarkStore(truckResponse: TruckListResponse?) {
        isDarkStore = Methods.getIsDarkStorePincode(context)
        if (truckResponse != null) {
            // Both lists are cleared before the isFragmentActive check, so an inactive fragment is
            // left with empty lists and its views are not touched.
            darkStoreList.clear()
            list?.clear()
            Log.d(TAG, "Truck list:" + truckResponse.toString())
            if (!isFragmentActive) {
                return
            }
            // A status of 0 is only logged, and the rest of the response is still processed.
            if (truckResponse.status == 0) {
                Log.e(TAG, "" + truckResponse.message)
            }
            if (truckResponse.hasBannerText()) {
                binding.specialBannerTV.text = Html.fromHtml(truckResponse.bannerText)
                binding.specialBannerTV.visibility = View.VISIBLE
            } else {
                binding.specialBannerTV.text = null
                binding.specialBannerTV.visibility = View.GONE
            }
            // data for analytics / show
            val prop = Properties()
            var listProduct : ArrayList<Properties>? = null
            var passingCriteria = false

            val darkStoreTruckPayload = truckResponse.darkstorePayload
            if (darkStoreTruckPayload != null) {
                // only the first element is processed
                val truckItem = darkStoreTruckPayload.firstOrNull()
                // These are set before the empty check. An empty payload gives a null truckItem,
                // which resets sellerName to "" and sellerId to 0.
                sellerName = truckItem?.title ?: ""
                sellerId = truckItem?.id ?: 0
                val variants = truckItem?.variantList
                // An empty payload returns here, so hideWaiting, the no-data layout and the
                // analytics event below are not reached on this path.
                if (darkStoreTruckPayload.isEmpty()) {
                    return
                }
                // Only a truck item whose status is true starts out selected.
                if (truckItem != null && truckItem.status) {
                    truckItem.selected = true
                }
                // True when Methods.valid accepts violationMessage. It later attaches the "not
                // available" message to the address row.
                passingCriteria = Methods.valid(truckItem?.violationMessage)
                // for showing discount details like free shipping etc
                shippingInfo = truckItem?.shippingInfo
                specialDiscountInfo = truckItem?.specialDiscountInfo

                // An exception while building the analytics product list leaves listProduct null.
                // The variants loop below then turns it into an empty list when there are
                // variants.
                try {
                    val item = Properties().apply {
                        put("quantity", truckItem?.pairs)
                        put("cart_id", truckItem?.orderID)
                        put("mov", truckItem?.sellerMOV)
                        put("cart_shipping_cost", truckItem?.shippingInfo?.shippingAmount)
                        put("total", truckItem?.subTotal)
                        if (!variants.isNullOrEmpty()) {
                            val proditems = mutableListOf<Properties.Product>()
                            // One Product is added per size, one per color with no sizes (without
                            // size fields), and one per variant with no colors (variant fields
                            // only).
                            variants.forEach { variant ->
                                // Iterate items (colors)
                                val colorItems = variant?.itemList
                                if (variant != null && !colorItems.isNullOrEmpty()) {
                                    colorItems.forEach { color ->
                                        // Iterate sizes for this color
                                        val sizes = color.sizeList
                                        if (!sizes.isNullOrEmpty()) {
                                            sizes.forEach { size ->
                                                val itemPro = Properties.Product(
                                                    variant.productId.toString(),
                                                    variant.id.toString(),
                                                    variant.skPrice
                                                ).apply {
                                                    put("product_id", variant.productId)
                                                    put("category", variant.category)
                                                    put("sub_category", variant.subCategory)
                                                    put("name", variant.title)
                                                    put("seller_type", variant.sellerType)
                                                    put("seller_name", variant.sellerName)
                                                    put("url", "")
                                                    put("seller_id", variant.sellerId)
                                                    put("l3category_id", variant.subCategoryId)
                                                    put("image_url", color.imageUrl)
                                                    put("variant_id", color.variantId)
                                                    put("variant", color.color)
                                                    put("size_set", size.size)
                                                    put("size_id", size.sizeId)
                                                    put("mrp", size.mrp.toString())
                                                    put("price", size.unitPrice.toString())
                                                    put("quantity", size.pairs)
                                                }
                                                proditems.add(itemPro)
                                            }
                                        } else {
                                            // No sizes available, but still add color
                                            val itemPro = Properties.Product(
                                                variant.productId.toString(),
                                                variant.id.toString(),
                                                variant.skPrice
                                            ).apply {
                                                put("product_id", variant.productId)
                                                put("category", variant.category)
                                                put("sub_category", variant.subCategory)
                                                put("name", variant.title)
                                                put("seller_type", variant.sellerType)
                                                put("seller_name", variant.sellerName)
                                                put("url", "")
                                                put("seller_id", variant.sellerId)
                                                put("l3category_id", variant.subCategoryId)
                                                put("image_url", color.imageUrl)
                                                put("variant_id", color.variantId)
                                                put("variant", color.color)
                                            }
                                            proditems.add(itemPro)
                                        }
                                    }
                                }else{ // if only variant.
                                    // This branch also runs for a null variant, so every field can
                                    // be null and the price falls back to 0.0.
                                    val itemPro = Properties.Product(
                                        variant?.productId?.toString(),
                                        variant?.id?.toString(),
                                        variant?.skPrice ?: 0.0
                                    ).apply {
                                        put("product_id", variant?.productId)
                                        put("category", variant?.category)
                                        put("sub_category", variant?.subCategory)
                                        put("name", variant?.title)
                                        put("seller_type", variant?.sellerType)
                                        put("seller_name", variant?.sellerName)
                                        put("url", "")
                                        put("seller_id", variant?.sellerId)
                                        put("l3category_id", variant?.subCategoryId)
                                    }
                                    proditems.add(itemPro)
                                }
                            }
                            Log.d("sellerProducts : ", proditems.size.toString())
                            // The spread operator passes the list as the vararg that putProducts
                            // takes.
                            putProducts(*proditems.toTypedArray())// spread operator
                        }
                    }
                    listProduct = arrayListOf(item)
                }catch (e : Exception){
                    listProduct = null
                    Log.e(TAG, e.toString() )
                }
                // The banner and divider visibility below reads only shippingInfo and
                // specialDiscountInfo, so each iteration gives the same result. It is skipped
                // entirely when variants is null or empty.
                variants?.let {
                    it.forEach { truckSkuInfo ->
                        if(listProduct == null){
                            listProduct = ArrayList()
                        }
                        if (shippingInfo?.title.isNullOrEmpty()) {
                            binding.freeShippingLayout.hideIt()
                        } else {
                            binding.freeShippingLayout.showIt()
                            binding.sellerDiscountInfoLl.showIt()
                            binding.freeShippingTv.text = Html.fromHtml(shippingInfo?.title)
                        }
                        if (specialDiscountInfo?.message.isNullOrEmpty()) {
                            binding.discountContainer.hideIt()
                        } else {
                            binding.discountContainer.showIt()
                            binding.sellerDiscountInfoLl.showIt()
                            binding.discountsMessage.text = specialDiscountInfo?.message
                        }

                        // handling the line divider in between both
                        if (!binding.freeShippingLayout.isHidden()) {
                            if (!binding.discountContainer.isHidden()) {
                                binding.sellerDiscountInfoView.showIt()
                            }else{
                                binding.sellerDiscountInfoView.hideIt()
                            }
                        } else {
                            binding.sellerDiscountInfoView.hideIt()
                        }
                        // handling the layout visibility:
                        if (binding.freeShippingLayout.isHidden()) {
                            if (binding.discountContainer.isHidden()) {
                                binding.sellerOffersInfoContainer.hideIt()
                                val layoutParams =
                                    binding.payOptionContainer.layoutParams as ViewGroup.MarginLayoutParams
                                layoutParams.bottomMargin += 100
                                binding.payOptionContainer.layoutParams = layoutParams
                            } else {
                                binding.sellerOffersInfoContainer.showIt()
                            }
                        } else {
                            binding.sellerOffersInfoContainer.showIt()
                        }

                        if (truckSkuInfo != null) {
                            // The lock state of the truck item is copied onto every SKU row. It is
                            // copied only when lockingInfo is present.
                            if (truckItem!!.isLocked && truckItem.lockingInfo != null) {
                                truckSkuInfo.locked = true
                                truckSkuInfo.lockingInfo = truckItem.lockingInfo
                            }

                            // Null SKU entries are skipped, so darkStoreList holds only non-null
                            // rows.
                            darkStoreList.add(truckSkuInfo)
                        }
                    }
                    // The truck item is added only when variants is non-null. Otherwise list stays
                    // empty and the no-data layout is shown.
                    truckItem.let { list?.add(it!!) }
                    truckItem.let { truckItemList.add(it!!) }
                }
            }
            // The local name shadows the field, so "this." is needed for the field. A null or
            // empty breakup keeps the previous values.
            val priceBreakup = truckResponse.priceBreakup
            if (priceBreakup != null) {
                if (!priceBreakup.isEmpty()) {
                    this.priceBreakup.clear()
                    this.priceBreakup.addAll(priceBreakup)
                }
            }
            val addressDetails = truckResponse.addressDetails
            // The address row is inserted at index 0, so it always comes before the SKU rows in
            // darkStoreList.
            if (darkStoreList.isNotEmpty() && addressDetails != null) {
                addressDetails.status = 1
                prop.put("delivery_address",addressDetails.mergedAddress)
                prop.put("delivery_city",addressDetails.city)
                prop.put("delivery_state",addressDetails.state)
                // toInt throws on a non-numeric zipcode, and this call is outside the try block
                // above.
                prop.put("delivery_pincode",addressDetails.zipcode?.toInt())
                // adding the generic message if there
                // adding address violation message key
                if (passingCriteria) {
                    addressDetails.genericMessage =
                        GenericMessage(2, getString(R.string.fragment_my_truck_notavbl))
                } else {
                    // adding serviceability address message key
                    if (addressDetails.serviceability == null || addressDetails.serviceability?.status == 0) {
                        addressDetails.genericMessage =
                            GenericMessage(1, getString(R.string.fragment_my_truck_address_issue))
                    }
                }
                darkStoreList.add(0, addressDetails)
                if (mDarkStoreAdapter != null) {
                    mDarkStoreAdapter!!.addressItemActionListener = this
                }
            } else if ((list?.isNotEmpty() == true && addressDetails == null)) {
                val newAddressDetails = AddressDetails()
                newAddressDetails.status = 0
                newAddressDetails.message = getString(R.string.fragment_my_truck_pw)
                darkStoreList.add(0, newAddressDetails)
                if (mDarkStoreAdapter != null) {
                    mDarkStoreAdapter!!.addressItemActionListener = this
                }
            }

            hideWaiting()
            // The no-data layout shows the response's own message and description when no truck
            // item was added.
            if (list?.isEmpty() == true) {
                binding.noDataLayout.text1.text = truckResponse.message
                binding.noDataLayout.text2.text = truckResponse.description
                binding.noDataLayout.imageView.showIt()
                binding.noDataMainLayout.showIt()
                binding.nestedScrollView.hideIt()
            } else {
                binding.nestedScrollView.showIt()
                binding.noDataMainLayout.hideIt()
            }
            // The adapter is notified only while resumed.
            val isResumed = isResumed
            if (isResumed) {
                binding.truckRecyclerView.adapter?.notifyDataSetChanged()
            }
            updateCheckoutPanel(truckResponse)
            // The payload is null or non-empty here, because an empty one returned earlier, so
            // get(0) cannot go out of bounds. A null payload gives null totals.
            val subTotal = truckResponse.darkstorePayload?.get(0)?.subTotal
            val totalQuantity = truckResponse.darkstorePayload?.get(0)?.pairs //total quantity
            val catCount : Int? = truckResponse.darkstorePayload?.size
            prop.put("cart_count", catCount)
            prop.put("total", subTotal)
            prop.put("quantity", totalQuantity)
            // This is either a single Properties holding all products, an empty list, or null.
            prop.put("carts", listProduct)
            prop.put("shipping_total", shippingTotal)
            SegmentHandlerV2.sendEvent(activity, "Cart Viewed", prop, true)
        }
    }

}
