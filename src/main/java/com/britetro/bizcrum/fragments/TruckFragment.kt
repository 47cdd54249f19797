/*
 * Drives the cart ("truck") screen in two modes: a regular multi-seller cart and a dark-store cart
 * that shows an inline checkout on the same screen. `load` fetches the cart and hands the response
 * to `processResponseData` (regular, rows in `list` shown by `TruckAdapter`) or
 * `processResponseDataDarkStore` (rows in `darkStoreList` shown by `DarkStoreTruckAdapter`). For a
 * dark-store cart with no failed or locked items, `updateCheckoutPanel(response)` sets up the
 * checkout views and calls `checkAndLoadCheckout`. `loadCheckout` builds the shared
 * `checkoutRequest`, and `callCheckoutApi` sends it; `processResponseDataCheckout` renders
 * coupons, GST and document checks, wallet and coins. User actions change `checkoutRequest` and
 * call the checkout API again, and `tryToPlaceOrder` validates everything before passing the
 * request to the host through `onPlaceOrder`.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.KeyValueItem
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.models.ShippingInfo
import com.britetro.bizcrum.models.SpecialDiscountInfo
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.ClipboardManager
import android.content.Context
import android.content.ClipData
import android.os.Build
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.api.models.UtmData
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.resetStatusBar
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.ProductSizeSetsResponse
import com.britetro.bizcrum.bottomsheet.att.AttBottomSheetData
import com.britetro.bizcrum.models.SizeInfo
import com.britetro.bizcrum.models.SkVariantV2
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.models.ColorConfiguration
import com.britetro.bizcrum.models.Coupon
import android.text.Html
import com.segment.analytics.Properties.Product
import com.britetro.bizcrum.api.models.AddressDetails
import com.britetro.bizcrum.api.models.GenericMessage
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.event.DarkStoreTruckEvent
import android.view.ViewGroup
import com.britetro.bizcrum.util.isHidden
import android.content.res.ColorStateList
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter
import com.britetro.bizcrum.models.BillItemDetails
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.adapters.generic.SellerDiscountListAdapter
import android.graphics.Bitmap
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.tools.Methods.valid
import android.text.SpannableString
import android.text.style.UnderlineSpan
import kotlin.jvm.JvmStatic
import com.britetro.bizcrum.activities.AddOrEditAddressActivity
import com.britetro.bizcrum.activities.AddressListActivity
import com.britetro.bizcrum.api.models.NotifyMeResponse
import com.britetro.bizcrum.customwidgets.CODOptionDisabledBottomSheet
import com.britetro.bizcrum.event.DarkStoreActionEvent
import com.britetro.bizcrum.util.ImagePickerJv
import com.squareup.otto.Subscribe
import android.view.LayoutInflater
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import android.content.pm.PackageManager
import android.view.Gravity
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.util.enableButton
import android.graphics.Rect
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.event.BottomBarNavUpdateEvent
import com.britetro.bizcrum.models.SkVariant
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SetSize
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.api.models.CheckoutRequest.Companion.DELIVERY_HOME_DELIVERY_ADD_ID
import com.britetro.bizcrum.api.models.CheckoutRequest.Companion.DELIVERY_PICKUP_ADD_ID
import com.britetro.bizcrum.api.models.CheckoutRequest.Companion.INDEX_SELECTED_DELIVERY_ADDRESS
import com.britetro.bizcrum.api.models.CheckoutRequest.Companion.INDEX_WALLET
import com.britetro.bizcrum.databinding.BillItemDarkstoreBinding
import com.britetro.bizcrum.models.DarkStoreDefaultAddress
import com.britetro.bizcrum.models.DarkStoreDetail
import com.britetro.bizcrum.models.TruckHeader
import com.britetro.bizcrum.util.SnackAlert
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Acts as the callback target for its adapters, bottom sheets, the GST details dialog and the
 * host, so most rows and sheets report user actions straight back into this class. It is also a
 * Retrofit `Callback<BaseApiResponse>`, so calls enqueued with `this` land in `onResponse` and
 * `onFailure` below.
 */
class TruckFragment : BaseHomeFragment(), Callback<BaseApiResponse>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ManualResumable,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener, CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners, TruckFragmentListener, DarkStoreCouponListener,
    DarkStoreAddressListener, DarkStorePaymentListener, DarkStoreReloadListener

{

    // Inflated in `onCreateView`, so any view access before that point throws an
    // uninitialised-property error.
    private lateinit var binding: FragmentTruckBinding
    // Single request body shared by every checkout call. `loadCheckout` or `validateGst` creates
    // it on demand, and coupon, wallet, address and GST actions edit it in place before calling
    // `callCheckoutApi`. `processResponseData` resets it to null, so a regular cart load drops any
    // dark-store checkout state.
    var checkoutRequest: CheckoutRequest? = null
    private var summaryAdapter: PaymentOptionSummaryAdapter? = null
    // Price rows from the latest cart response. They are replaced only when the response carries a
    // non-empty list, and the dark-store "view breakup" sheet shows them.
    private val priceBreakup = ArrayList<TruckItem.PriceBreakup>()
    // Coupon code taken from a clipboard intent in `initDarkStoreCheckout`. `loadCheckout` applies
    // it when no coupon is tagged on the title view, and analytics use it to choose `page_name`
    // "my_coupons" over "apply_coupons".
    private var copiedCoupon: String? = null
    // Host activity, set in `onAttach` (which throws if the host does not implement the interface)
    // and cleared in `onDetach`. Every use goes through a null check.
    var mListener: InteractionListener? = null
    // Document-verification state from the checkout payload; `orderVerifyDone` above zero is read
    // as verification already done.
    private var verifyDocBean: VerifyDoc? = null
    private var mAdapter: TruckAdapter? = null
    private var docTypeList: MutableList<SelectableKeyValueItem>? = null
    private var docTypeSpinnerAdapter: ArrayAdapter<KeyValueItem>? = null
    // Set while a document image uploads. Checkout and GST responses also dismiss it and set it to
    // null.
    var progressDialog: ProgressDialog? = null
    // Paging request for the cart load; `load` creates it once and resets `start` to 0 on every
    // call.
    private var request: BaseRequest? = null
    private var shippingInfo: ShippingInfo? = null
    // Set when a coupon is picked from the list. The next checkout response that reports the
    // coupon applied shows the "coupon applied" toast once and clears it.
    private var isCouponApplied = false
    // Set when the user applies a coupon. If the checkout response then reports that coupon as
    // failed, the coupon dialog reopens instead of the row resetting to "apply coupon".
    // `loadCheckoutAndReleaseLock` clears it.
    private var userInteraction = false
    private var specialDiscountInfo: SpecialDiscountInfo? = null
    // Sum of shipping amounts, recomputed from zero by both `updateCheckoutPanel` overloads.
    // Analytics events and the non-dark-store breakup sheet read it.
    private var shippingTotal: Double = 0.0

    /**
     * Dark Store Code
     */
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null
    // Starts from the shared view model in `onCreate` and is refreshed from
    // `Methods.getIsDarkStorePincode` in both cart handlers. `onClick` uses it to decide whether
    // the bottom button places an order here or navigates to checkout.
    private var isDarkStore = false
    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null
    // Shipping charge parsed from the bill row whose key contains "Shipping Charges" in
    // `onPaymentOptionSelected`; sent with place-order analytics.
    private var shippingAmmount: Double = 0.0
    // Wallet of the latest checkout payload, read through `wallet`. It is reset to null for each
    // response and set again only when the payload has valid wallet or coin info.
    var w: CheckoutResponse.Payload.Wallet? = null
    // Source tag passed to the ATT bottom sheet; `onAttSubmit` reloads only for events that carry
    // this same source.
    private val attSource = "DARK_STORE"

    // Toolbar theme for the dark-store header. Loaded in `onCreate` for dark-store pincodes; a
    // null value is treated as a light theme by `onResume`.
    private var headerData: HeaderData? = null

    // Lets the first checkout response skip the close-self and reload flags, which only matter for
    // later responses.
    private var isFirstTime = true
    // Title and amounts of the option used in the last place-order attempt; cleared when the user
    // opens the coupon list.
    var lastTriedSelectedPaymentOption: HashMap<String, Any> = HashMap< String, Any>()
    // GST state from the checkout payload: `isGSTVerified` above 0 means verified,
    // `isGSTSuspended` above 0 means suspended, and both 0 with a valid GSTIN means verification
    // is pending.
    private var gstBean: Gst? = null
    // Seller id of the first dark-store cart item, or 0, passed to the ATT bottom sheet.
    private var sellerId: Long = 0
    private var paymentOptionMessage: String? = null
    private var verificationErrorMeesage: String? = null
    private var deliveryErrorMessage: String? = null
    // Held true by `slideUp` and `slideDown` while their animation runs.
    var animationLock = false
    // One-shot flag: `loadCheckoutAndReleaseLock` sets it, and `loadCheckout` copies it into the
    // request and clears it, so only the next checkout call carries it.
    private var forceReleaseLock = false
    // Carts sent to checkout. In dark-store mode it holds the single first payload item; its
    // `skOrderID` and `orderID` values feed every checkout request and analytics cart list.
    private val truckItemList: MutableList<TruckItem> = ArrayList()
    // Reset for each checkout response and set only when the payload's address reports a non-zero
    // delivery status. `strictValidate` blocks wallet actions and order placement while it is
    // false.
    private var hasDeliverableAddress = false
    // Makes the "checkout started" CleverTap event fire only for the first checkout response this
    // fragment handles.
    private var shouldSendCheckoutStartedEvent = true
    // Backing list of `TruckAdapter` (created in `onViewCreated` with this instance). The regular
    // cart puts an `AddressDetails` row at index 0 and `TruckItem` rows after it; the address
    // index constants are used against it.
    private val list: ArrayList<Any>? = ArrayList()
    // Backing list of `DarkStoreTruckAdapter`: an address row at index 0 when present, followed by
    // one row per variant of the dark-store cart.
    private val darkStoreList: ArrayList<Any> = ArrayList()
    // Makes `onResume` load the cart on the first resume only; later resumes reload only when
    // `isReloadRequired` is set.
    private var isFirst = true
    private var sellerName: String = ""
    // Cached original bottom margin of the pay-option container. The extra 100 px is added to this
    // base instead of the current margin, so a base of 16 gives 116 on every load rather than
    // growing to 216, 316.
    private var payOptionBaseBottomMargin: Int? = null

    // Sends the current `checkoutRequest` to the checkout API and passes a non-null body to
    // `processResponseDataCheckout`. The checkout panel is hidden while the call runs and is shown
    // again by the response handler or by the failure branch.
    private fun callCheckoutApi() {
        val checkoutPaneld = binding.checkoutPanel
        checkoutPaneld.hideIt()

        val apiService = ApiClient.getApiInterface()
        showWaiting(null)
        val call = apiService?.checkoutV6(checkoutRequest)
        call?.enqueue(object : Callback<CheckoutResponse> {
            override fun onFailure(call: Call<CheckoutResponse>, t: Throwable) {
                // Failures clear the waiting indicator, restore the panel and go to the shared
                // failure handler for feedback.
                if (!isFragmentActive) {
                    return
                }
                hideWaiting()
                binding.checkoutPanel.showIt()
                // Casts the typed call so the shared failure handler can read its tag and
                // cancellation; generic types are erased at runtime, so the cast does not fail.
                @Suppress("UNCHECKED_CAST")
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(
                call: Call<CheckoutResponse>,
                response: Response<CheckoutResponse>
            ) {
                // Responses can arrive after the fragment has left the screen; returning here
                // keeps the handler away from views and `requireActivity`.
                if (!isFragmentActive) {
                    return
                }
                // Dismisses any progress dialog left from an earlier operation before the response
                // is applied.
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    progressDialog = null
                }
                hideWaiting()
                // A null body returns here, so the panel hidden at the start of the call stays
                // hidden.
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }

                processResponseDataCheckout(response.body()!!)
            }
        })

    }

    // Runs the GST status check when the activity reports a connection; otherwise the retry
    // callback calls this method again once the user retries.
    private fun checkGstStatus() {
        val baseActivity: BaseActivity? = getBaseActivity()
        baseActivity?.apply {
            if (checkConnectionAndLoad(-2, object : RetryCallback() {
                    override fun onRetry() {
                        this@TruckFragment.checkGstStatus()
                    }

                })) {
                this@TruckFragment.getGstStatus()
            }
        }
    }

    // Sends the typed GSTIN to the server after hiding the keyboard. Uppercasing with the root
    // locale keeps the result independent of the device language.
    private fun getGstStatus() {
        val activity: FragmentActivity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        val gstNumber: String = binding.gstNumberET.text.toString()
        showWaiting(null)
        val apiService = ApiClient.getApiInterface()
        val call = apiService?.getGstStatus(gstNumber.uppercase(Locale.ROOT))
        call?.enqueue(object : Callback<CheckGstStatusResponse> {
            override fun onFailure(call: Call<CheckGstStatusResponse>, t: Throwable) {
                // Failures clear the waiting indicator and go to the shared failure handler for
                // feedback.
                if (!isFragmentActive) {
                    return
                }
                hideWaiting()
                @Suppress("UNCHECKED_CAST")
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(
                call: Call<CheckGstStatusResponse>,
                response: Response<CheckGstStatusResponse>
            ) {
                if (!isFragmentActive) {
                    return
                }
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    progressDialog = null
                }
                hideWaiting()
                if (response.body() == null) {
                    Log.e(TAG, "Response is NULL")
                    return
                }
                val checkGstStatusResponse = response.body()
                // An unauthorised or forbidden result sends the user to `AuthHostActivity` with a
                // session reset and closes this activity. The alert flag comes from the server for
                // forbidden results and is forced true for unauthorised ones.
                if (checkGstStatusResponse != null && (checkGstStatusResponse.isUnAuthorisedAccess || checkGstStatusResponse.isForbidden)) {
                    if (isFragmentActive) {
                        val intent = Intent(this@TruckFragment.activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        intent.putExtra(
                            "showAlert",
                            if (checkGstStatusResponse.isForbidden) checkGstStatusResponse.showAlert else true
                        )
                        intent.putExtra(
                            "errorMessage",
                            checkGstStatusResponse.message
                        )
                        intent.putExtra(
                            "errorDescription",
                            checkGstStatusResponse.description
                        )
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    return
                }
                // Service-status results show only one dialog, checked in order: force update,
                // maintenance (retry re-runs the check), then skippable update. The method returns
                // in every case without reading GST data.
                if (checkGstStatusResponse != null && checkGstStatusResponse.isServiceStatus()) {
                    if (checkGstStatusResponse.isForceUpdate) {
                        Methods.showForceUpdateDialog(
                            requireActivity(),
                            checkGstStatusResponse.message
                        )
                    } else if (checkGstStatusResponse.isUnderMaintenance) {
                        Methods.showMaintenanceDialog(
                            requireActivity(),
                            checkGstStatusResponse.message,
                            object : Fallback { override fun onActionCompleted() { checkGstStatus() } }
                        )
                    } else if (checkGstStatusResponse.isSkippableUpdate) {
                        Methods.showServiceUpdateDialog(
                            requireActivity(),
                            checkGstStatusResponse.message,
                            object : Fallback { override fun onActionCompleted() { checkGstStatus() } }
                        )
                    }
                    return
                }
                // Status 0 means the number was rejected: the message is shown in red under the
                // field, the field gets a red border and a toast repeats the message. Any other
                // status opens the GST details dialog, which answers through `confirmButton` or
                // `closeButton`.
                if (checkGstStatusResponse!!.status == 0) {
                    binding.gstInfoMessageTV
                        .setTextColor(resources.getColor(R.color.paymentSummaryNegativeColor))
                    binding.gstInfoMessageTV
                        .setText(checkGstStatusResponse.message)
                    binding.gstInfoMessageTV
                        .setVisibility(View.VISIBLE)
                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                    Toast.makeText(
                        requireContext(),
                        checkGstStatusResponse.message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mListener?.openGstDetailsDialog(checkGstStatusResponse.data, this@TruckFragment)
                }
            }
        })
    }

    // Empties both adapter lists together so a reload starts from clean rows.
    @Synchronized
    private fun clearList() {
        list?.clear()
        darkStoreList.clear()
    }

    // Builds the "Checkout Started" event with one cart entry per item. For example, items with
    // subTotal 500 and 300 and pairs 10 and 6 give total 800.0 and quantity 16. An exception in
    // one item is logged and only that cart is left out, although its amounts may already have
    // been added to the totals.
    private fun fireSegmentEvent(truckItems: List<TruckItem>?) {
        if (truckItems == null) {
            return
        }
        val properties = Properties()
        val carts = ArrayList<Properties>()
        var qty = 0
        var orderValue = 0.0
        var orderTax = 0.0
        for (truckItem in truckItems) {
            try {
                orderValue += truckItem.subTotal
                qty += truckItem.pairs
                orderTax += truckItem.gstSubTotal
                val cart = Properties()
                    .putValue("quantity", truckItem.pairs)
                    .putValue("cart_id", truckItem.orderID)
                    .putValue("mov", truckItem.sellerMOV)
                    .putValue("tax", truckItem.gstSubTotal)
                    .putValue("total", truckItem.subTotal)
                    .putValue(
                        "cart_shipping_cost", truckItem.shippingInfo?.shippingAmount
                    )
                val variantList = truckItem.variantList
                if (variantList?.isNotEmpty()==true) {
                    // The array is sized to the variant list; a null variant skips its slot, which
                    // stays null inside the spread passed to `putProducts`.
                    val products: Array<Properties.Product?> = arrayOfNulls<Properties.Product>(
                        variantList.size
                    )
                    for (i in variantList.indices) {
                        val variant = variantList[i] ?: continue
                        val product = Properties.Product(
                            variant.productId.toString(),
                            java.lang.String.valueOf(variant.id),
                            variant._skPrice
                        )
                        product.put("product_id", variant.productId)
                        product.put("category", variant.category)
                        product.put("sub_category", variant.subCategory)
                        product.put("name", variant.title)
                        // Only a positive MRP is sent; zero or a negative value is sent as null.
                        product.put("mrp", if (variant.mrp > 0) variant.mrp else null)
                        product.put("quantity", variant._odPairs)
                        product.put("price", variant._skPrice)
                        product.put("image_url", variant.imageUrl)
                        product.put("variant_color", variant.colorName)
                        product.put("variant_count", variant.vCount)
                        product.put("variant_id", variant.id)
                        product.put("group", variant.subCategory)
                        product.put("size_set", variant.sizeSet)
                        product.put("product_score", variant.productScore)
                        product.put("brand", variant.brandName)
                        product.put("seller_type", variant.sellerType)
                        product.put("url", "")
                        product.put("l3category_id", variant.subCategoryId)
                        // Positions are 1-based, so the first variant is sent as position 1.
                        product.put("position", i + 1)
                        val seller = Properties()
                            .putValue("seller_name", variant.sellerName)
                            .putValue("seller_type", variant.sellerType)
                            .putValue("seller_id", variant.sellerId)
                        product.put("seller", seller)
                        products[i] = product
                    }
                    cart.putProducts(*products)
                }
                carts.add(cart)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        properties.putValue("cart_count", carts.size)
            .putValue("carts", carts)
            .putValue("shipping_total", shippingTotal)
            .putValue("currency", SegmentHandlerV2.CURRENCY.INR)
            .putValue("quantity", qty)
            .putValue("tax", orderTax)
            .putValue("total", orderValue)
        SegmentHandlerV2.sendEvent(activity, "Checkout Started", properties, true)
    }

    companion object {
        @JvmField
        val TAG: String
        const val INTERNAL_SCREEN_NAME = "truck"

        /**
         * Factory that stores the extra params in the arguments bundle, so they survive fragment
         * recreation.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        init {
            TAG = TruckFragment::class.java.simpleName
        }
    }

    // Returns null when the pay-option adapter does not exist yet or reports no selection; every
    // validation and request builder treats null as "no payment option chosen".
    private fun getSelectedPaymentOption(): CheckoutResponse.Payload.PaymentOption? {
        return if (mPayOptionAdapter != null) {
            mPayOptionAdapter!!.getSelectedPaymentOption()
        } else null
    }

    /**
     * Display gst-suspended error and change the UI accordingly
     */
    private fun handleIsGstSuspended() {
        // The order matters: `handleValidGst` makes the info message visible, and the last line
        // hides it again, so the suspended title and error text are what remain on screen.
        binding.tvGstSuspendedTitle.visibility = View.VISIBLE
        if (gstBean != null) {
            binding.tvGstSuspendedTitle.text = gstBean?.isGSTSuspendedTitle
        }
        binding.verificationErrorTV.text = getString(R.string.gst_no_suspended)
        binding.wantGstRB.isChecked = true
        binding.notWantGstContainer.visibility = View.GONE
        binding.wantGstContainer.visibility = View.VISIBLE
        binding.gstNumberET.isEnabled = true
        handleValidGst()
        binding.gstInfoMessageTV.visibility = View.GONE
    }

    /**
     * Display gst-verified message and change the UI accordingly
     */
    private fun handleIsGstVerified() {
        // Starts from the pending layout and then locks the "no GST" choice, shows the verified
        // badge and hides the error container.
        handleIsGstVerifyPending()
        binding.notWantGstRB.isEnabled = false
        binding.gstVerifiedTV.visibility = View.VISIBLE
        binding.gstInfoMessageTV.text = getString(R.string.gst_no_verified)
        binding.verificationErrorContainer.visibility = View.GONE
    }

    /**
     * Display gst-verifyPending message and change the UI accordingly
     */
    private fun handleIsGstVerifyPending() {
        // Checks "want GST" and locks the number field, so `validateGst` treats a disabled field
        // as a number waiting for server verification.
        if (!binding.wantGstRB.isChecked) binding.wantGstRB.isChecked = true
        binding.notWantGstRB.isEnabled = true
        binding.notWantGstContainer.visibility = View.GONE
        binding.wantGstContainer.visibility = View.VISIBLE
        binding.gstNumberET.isEnabled = false
        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_shape) // removing gst field highlight
        binding.gstVerifiedLL.visibility = View.VISIBLE
        binding.gstVerifiedTV.visibility = View.GONE
        binding.verifyGstBT.visibility = View.GONE
        binding.updateGstBT.visibility = View.GONE
        binding.verificationErrorContainer.visibility = View.GONE
        binding.tvGstSuspendedTitle.visibility = View.GONE

        binding.gstInfoMessageTV.text = getString(R.string.gst_no_verify_pending)

        // Disable GST if it is already enabled
        if (checkoutRequest?.gstRequired == true && Methods.valid(checkoutRequest?.gstNumber)) {
            checkoutRequest?.gstRequired = false
            checkoutRequest?.gstNumber = null
        }
        binding.gstInfoMessageTV.setTextColor(resources.getColor(R.color.colorAccent))
        binding.gstInfoMessageTV.visibility = View.VISIBLE
        // The order button is enabled because a locked number needs no further input from the
        // user.
        binding.orderCountBT.isEnabled = true
    }

    /**
     * Display valid-gst message and change the UI accordingly
     */
    private fun handleValidGst() {
        // For a suspended GSTIN it shows the update button and the error container; otherwise it
        // enables the verify button. In both cases the order button stays disabled until the
        // number is verified or confirmed.
        binding.gstInfoMessageTV.setTextColor(resources.getColor(R.color.colorAccent))
        binding.gstInfoMessageTV.text =
            getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
        binding.gstInfoMessageTV.visibility = View.VISIBLE
        if (gstBean != null && gstBean!!.isGSTSuspended > 0) {
            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
            binding.gstVerifiedLL.visibility = View.GONE
            binding.verifyGstBT.visibility = View.GONE
            binding.updateGstBT.visibility = View.VISIBLE
            binding.verificationErrorContainer.visibility = View.VISIBLE
        } else {
            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape)
            binding.verifyGstBT.isEnabled = true
        }
        binding.orderCountBT.isEnabled = false
    }

    /**
     * Initialize view/process required for reloader order
     */
    private fun initDarkStoreCheckout() {
        // The dark-store checkout screen pops itself after five minutes of inactivity;
        // `initNormalTruck` turns this off for the regular cart.
        setAutoPopAfterTimeout(true, TruckFragment::class.java.simpleName)
        setAutoTimeoutMinutes(5)
        title = getString(R.string.fragment_checkout_title)

        docTypeList = ArrayList<SelectableKeyValueItem>()

        deliveryErrorMessage = getString(R.string.fragment_checkout_provide_address)

        // Reads a coupon code left in the clipboard as an intent extra named "couponCode" on the
        // first clip item. Only a code that passes `Methods.valid` is kept, and `loadCheckout`
        // applies it to the next request.
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.primaryClip != null) {
            val primaryClip = clipboard.primaryClip
            var intent: Intent? = null
            if (primaryClip != null) {
                val item = primaryClip.getItemAt(0)
                if (item != null) {
                    intent = item.intent
                }
            }
            if (intent != null) {
                var couponCode: String? = null
                if (intent.extras != null) {
                    couponCode = intent.extras!!.getString("couponCode", null)
                }
                if (Methods.valid(couponCode)) {
                    copiedCoupon = couponCode
                }
            }
        }
    }

    /**
     * Reset view/process required for truck order
     */
    private fun initNormalTruck() {
        // Turns off the auto-pop timer and sets the regular cart title.
        setAutoPopAfterTimeout(false, TruckFragment::class.java.simpleName)

        title = getString(R.string.fragment_my_truck_title)
    }

    // Requests the cart from the server and routes the body by shape: a non-null
    // `darkstorePayload` goes to the dark-store handler, anything else to the regular one. Auth
    // and service-status answers are handled before either path.
    private fun load()
    {
        binding.apply {
            checkoutLayout.hideIt()
            orderDeliveryLl.hideIt()
            errorMessageContainer.hideIt()
        }

        // Posts a truck sync event before the request, so other listeners on the bus can refresh
        // cart state too.
        EventBus.getInstance()?.post(SyncTruckEvent())


        Log.d(TAG, "Loading Api called")
        updateCheckoutPanel()
        if (null == request) request = BaseRequest()
        request?.start = 0
        val apiInterface = ApiClient.getApiInterface()
        // Without an API interface the method returns before the waiting indicator is shown.
        val call = apiInterface?.loadTruckV6(request) ?: return
        // Tags the request as the cart load; `onFailure` offers a retry only for calls with this
        // source.
        val requestTag = call.request().tag() as? RequestTag?
        requestTag?.source = TOKEN_SOURCE_LOAD_TRUCK
        // Both adapters are reset before the response arrives, so stale rows are not shown while
        // the new list loads.
        mAdapter?.resetList()
        mDarkStoreAdapter?.resetList()

        showWaiting(null)
        call.enqueue(object : Callback<TruckListResponse> {


            override fun onResponse(
                call: Call<TruckListResponse>,
                response: Response<TruckListResponse>
            ) {
                // A response with no body ends handling here, after clearing the waiting indicator.
                val truckResponse = response.body() ?: run {
                    if (isFragmentActive()) {
                        hideWaiting()
                    }
                    return
                }
                when {

                    !isFragmentActive() -> {
                        return
                    }
                    else -> {
                        when {

                            truckResponse.isUnAuthorisedAccess || truckResponse.isForbidden -> {
                                if (isFragmentActive()) {
                                    val intent = Intent(activity, AuthHostActivity::class.java)
                                    intent.putExtra("defaultTabIndex", 1)
                                    intent.putExtra("resetSession", true)
                                    intent.putExtra(
                                        "showAlert",
                                        if (truckResponse.isForbidden) truckResponse.showAlert else true
                                    )
                                    intent.putExtra("errorMessage", truckResponse.message)
                                    intent.putExtra("errorDescription", truckResponse.description)
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            }

                            truckResponse.isServiceStatus() -> {
                                // Each service dialog is shown only if a higher-priority one was
                                // not: force update first, then maintenance, then a skippable
                                // update. Maintenance and update retries call `load` again.
                                val forceUpdateShown = when {

                                    truckResponse.isForceUpdate -> {
                                        Methods.showForceUpdateDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        )
                                        true
                                    }
                                    else -> false
                                }

                                val maintenanceShown = when {

                                    !forceUpdateShown && truckResponse.isUnderMaintenance -> {
                                        Methods.showMaintenanceDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        , object : Fallback { override fun onActionCompleted() { load() } })
                                        true
                                    }
                                    else -> false
                                }

                                when {

                                    !forceUpdateShown && !maintenanceShown -> {
                                        if (truckResponse.isSkippableUpdate) Methods.showServiceUpdateDialog(
                                            requireActivity(),
                                            truckResponse.message
                                        , object : Fallback { override fun onActionCompleted() { load() } })
                                    }
                                }
                            }

                            else -> {

                                // Chooses the adapter that matches the payload type, so the
                                // recycler shows the list that the following handler fills.
                                when{
                                    truckResponse.darkstorePayload !=null -> {
                                        initHeaderUi(isDarkStore)
                                        // Applies the dark-store header theme to the status bar,
                                        // treating a missing header as light.
                                        makeStatusBarTransparent(headerData?.lightTheme ?: true)
                                        binding.truckRecyclerView.adapter = mDarkStoreAdapter
                                    }
                                    else -> {
                                        initHeaderUi(isDarkStore)
                                        if(isDarkStore.not())
                                            resetStatusBar()
                                        binding.truckRecyclerView.adapter = mAdapter
                                    }
                                }



                                when {


                                    truckResponse.darkstorePayload!= null -> processResponseDataDarkStore(truckResponse)

                                    else -> processResponseData(truckResponse)
                                }
                            }
                        }
                    }
                }
            }

            // Delegates to the shared handler, which decides between a retry prompt, a
            // slow-network message or just logging.
            override fun onFailure(call: Call<TruckListResponse>, t: Throwable) {
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }
        })
    }

    // Builds `checkoutRequest` from the current carts and calls the checkout API. On first use the
    // request is created and given UTM data: the first saved entry if it is not stale, otherwise
    // an empty `UtmData`. The same empty value is used when the repository throws.
    private fun loadCheckout() {
        Log.e(TAG, "Loading Checkout Details")
        if (truckItemList == null) {
            return
        }
        BUser.getCurrentUser()
        val skOrderIds = ArrayList<String?>()
        val orderIdList = ArrayList<Long>()
        for (item in truckItemList) {
            skOrderIds.add(item.skOrderID)
            orderIdList.add(item.orderID)
        }
        if (checkoutRequest == null) {
            checkoutRequest = CheckoutRequest()
            try {
                val utmRepository = UtmRepository(activity)
                utmRepository.fetchAll(object : UtmRepository.FetchCallback {
                    override fun onFetch(utmBeanList: List<UtmBean?>?) {
                        if (utmBeanList != null && !utmBeanList.isEmpty()) {
                            val utmBean = utmBeanList[0]
                            if (utmBean != null && !utmBean.isStale) {
                                val utmData = UtmData()
                                utmData.utmSource = utmBean.utmSource
                                utmData.utmCampaign = utmBean.utmCampaign
                                utmData.utmMedium = utmBean.utmMedium
                                checkoutRequest?.utmData = (utmData)
                            } else {
                                Log.e(TAG, "Saved UTM details not found")
                                val utmData = UtmData()
                                checkoutRequest?.utmData = (utmData)
                            }
                        } else {
                            val utmData = UtmData()
                            checkoutRequest?.utmData = (utmData)
                        }
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                val utmData = UtmData()
                checkoutRequest?.utmData = (utmData)
            }
        }
        // The unchecked cast relabels the same list as non-null strings; any null `skOrderID`
        // still passes through.
        checkoutRequest?.skOrderId = (skOrderIds.toMutableList() as MutableList<String>)
        checkoutRequest?.orderIdList = (orderIdList)
        // The release-lock flag is sent once and cleared right away, so later checkout calls do
        // not repeat it.
        checkoutRequest?.forceReleaseLock = (forceReleaseLock)
        forceReleaseLock = false


        // The coupon title is reset before the checks below. The title's tag takes priority over a
        // clipboard coupon, and with neither the request is sent with an empty coupon code.
        binding.couponTitleTV.text = getString(R.string.apply_coupon)
        when {

            binding.couponTitleTV.tag != null && binding.couponTitleTV.getTag()is String-> {
                checkoutRequest?.couponCode = (binding.couponTitleTV.text.toString())
            }


            // A clipboard coupon becomes the tagged title text and the request's code. On Android
            // P and later the clipboard is cleared only if its first item carries a couponCode
            // extra; on older versions the clip is replaced by one whose couponCode extra is
            // blank, so `initDarkStoreCheckout` does not pick the same code up again.
            Methods.valid(copiedCoupon) -> {
                binding.couponTitleTV.tag = (copiedCoupon)
                binding.couponTitleTV.text = copiedCoupon
                checkoutRequest?.couponCode = (binding.couponTitleTV.text.toString())
                // Remove the applied coupon from the clipboard
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) try {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    if (clipboard.hasPrimaryClip()) {
                        val primaryClip = clipboard.primaryClip
                        val intent = primaryClip?.getItemAt(0)?.intent
                        if (intent != null && intent.extras?.getString("couponCode", null) != null) clipboard.clearPrimaryClip()
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: "")
                } else try {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("couponCode", "")
                    intent.putExtras(bundle)
                    clipboard.setPrimaryClip(ClipData.newIntent("coupon", intent))
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: "")
                }
            }
            else -> {
                checkoutRequest?.couponCode = ("")
            }
        }

        // Uses the selected option's title, or an empty string when nothing is selected yet.
        checkoutRequest?.paymentOption =(
            getSelectedPaymentOption()?.title ?: ""
        )
        // Clears the bottom bill summary before the call; `onPaymentOptionSelected` fills it again
        // once the response selects an option.
        resetBillingAdapter()
        callCheckoutApi()
    }

    private val headertitle = "Your Shoe Cart"

    private var payPayment = false

    private var docType: String? = null

    private var gstNumber: String? = null

    private var transportName: String? = null

    private var vehicleDriverName: String? = null

    private var vehicleDriverNumber: String? = null

    private var vehicleNumber: String? = null

    private var ewayNumber: String? = null

    private var untokenizedCardId: String? = null

    private var landmarkInfoId: String? = null

    private var landmarkName: String? = null

    private var chooseLater: Boolean? = false

    private var toPayAmt: Double = 0.0

    private var toPayAmtMRP: String? = null

    private var paymentInitiated = false

    private var enableCoupon: Boolean? = null

    private var isDarkstoreB2B = false

    private val MIN_MAIN_CART_ORDERS = 3

    var pMainCartList: List<TruckItem>? = null

    var pMainCartList2: ArrayList<Any>? = null

    // Fetches size sets for a variant and opens the ATT bottom sheet on the set whose id matches
    // `setSizeId`. If no set matches, nothing opens. A failed call only hides the waiting
    // indicator and logs.
    private fun loadProductSizeSets(setSizeId: Long, skVariantV2: SkVariantV2) {
        Log.e(TAG, "Loading Product Size Sets")
        showWaiting(null)
        val productSizeSets = ApiClient.apiInterface?.loadProductSizeSetsV2(
            skVariantV2.id,
            skVariantV2.productId,
            "truck"
        )

        // The tag is written only when the request carries a `RequestTag`, so calls without one
        // are left untouched.
        if (productSizeSets?.request()?.tag() is RequestTag) {
            (productSizeSets.request()?.tag() as RequestTag?)?.source = "productSizeSets"
            (productSizeSets.request()?.tag() as RequestTag?)?.requestInfo =
                "variantId: " + skVariantV2.id
        }

        productSizeSets?.enqueue(object : Callback<ProductSizeSetsResponse> {
            override fun onFailure(call: Call<ProductSizeSetsResponse>, t: Throwable) {
                hideWaiting()
                Log.e(TAG, t.message ?: "")
            }

            override fun onResponse(
                call: Call<ProductSizeSetsResponse>,
                response: Response<ProductSizeSetsResponse>
            ) {
                try {
                    hideWaiting()
                    if (response.isSuccessful) {
                        val productSizeSetsResponse = response.body()
                        val sizeInfo: SizeInfo? = productSizeSetsResponse?.data

                        val setSizee = sizeInfo?.list?.firstOrNull { it?.id == setSizeId }
                        val index = sizeInfo?.list?.indexOf(setSizee)


                        val setConfiguration = sizeInfo?.setConfiguration
                        val isCombo = sizeInfo?.isCombo

                        //Carton 0, Assorted 1, Pairs 2, Set Of 3, Roll Pack 4
                        val itemConfigType = run {
                            // Maps the two server flags to a sheet view type. For example,
                            // setConfiguration 2 with isCombo 1 gives 4, setConfiguration 2 with
                            // isCombo 0 gives 2, setConfiguration 1 with isCombo 1 gives 3, and
                            // every other pair falls back to 1.
                            if ((setConfiguration == 1) && (isCombo == 1)) {
                                // set of type
                                3
                            } else if ((setConfiguration == 2) && (isCombo == 0)) {
                                // pair of type
                                2
                            } else if ((setConfiguration == 2) && (isCombo == 1)) {
                                // roll pack of type
                                4
                            } else {
                                1
                            }
                        }

                        // Set-of and roll-pack views read their sizes from `colorInfo.setSize`, so
                        // the full non-null list is copied there before the sheet opens.
                        if ((itemConfigType == 4) || (itemConfigType == 3)) {
                            sizeInfo?.colorInfo?.setSize = sizeInfo.list?.filterNotNull()?.toMutableList()
                        }
                        if (setSizee != null && sizeInfo != null) {
                            // `index` comes from `indexOf` on the matched set; 0 is only a
                            // fallback for a null list.
                            val data = AttBottomSheetData(
                                selectedIndex = index ?: 0,
                                viewType = itemConfigType,
                                title = "",
                                sizeInfo = sizeInfo
                            )
                            mListener?.showAttBottomSheet(
                                source = attSource,
                                parentIndex = 0,
                                itemIndex = index ?: 0,
                                isCombo = sizeInfo.isCombo,
                                variantId = skVariantV2.id,
                                productId = skVariantV2.productId,
                                internalUtm = internalUtm,
                                ctrInfo = ctrInfo,
                                setSize = setSizee,
                                attBottomSheetData = data,
                                productName = skVariantV2.title,
                                sellerName = sellerName,
                                sellerId = sellerId,
                                superCat = skVariantV2.superCat,
                                mainCat = skVariantV2.category,
                                skPrice = sizeInfo.skPrice.toString(),
                                mrp = sizeInfo.mrp.toString(),
                                subcategory = sizeInfo.subcategory,
                                isLeather = sizeInfo.isLeather,
                                isMultiColor = sizeInfo.isMultiColor,
                                minLeadTime = sizeInfo.minLeadTime,
                                moq = sizeInfo.moq,
                                canonicalTitle = sizeInfo.canonicalTitle,
                                brandName = sizeInfo.brandName
                            )
                        }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, (e.message ?: ""))
                }
            }

        })
    }

    // Runs four checks in order before calling the checkout API: a payment option is selected, the
    // code is valid, GST validates and documents validate. Each failure shows feedback and sends
    // "Coupon Denied" with its own reason plus a failed CleverTap event, then returns without a
    // network call.
    private fun onApplyCoupon(
        couponCode: String?,
        selectedPaymentOption: CheckoutResponse.Payload.PaymentOption?,
    ) {
        userInteraction = true
        if (selectedPaymentOption == null) {
            if (baseActivity != null) {
                baseActivity?.showSnackbar(paymentOptionMessage, Snackbar.LENGTH_SHORT, null)
            } else {
                Toast.makeText(activity, paymentOptionMessage, Toast.LENGTH_SHORT).show()
            }

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            // The page name records whether a clipboard coupon exists: "my_coupons" when
            // `copiedCoupon` is set, "apply_coupons" otherwise.
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = paymentOptionMessage

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true)

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()

            return
        }

        if (!Methods.valid(couponCode)) {
            val message = getString(R.string.enter_valid_coupon_code)

            if (baseActivity != null) {
                baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties.put("carts", pSkOrderIDList)

            couponFailureProperties["reason"] = message

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()

            return
        }

        BUser.getCurrentUser()

        val pSkOrderIDs =  ArrayList<String?>()
        val pOrderIDs = ArrayList<Long>()

        for (item in truckItemList ?: arrayListOf()) {
            pSkOrderIDs.add(item.skOrderID)
            pOrderIDs.add(item.orderID)
        }

        // The request is updated before the GST and document checks, so a failed check still
        // leaves the new coupon and ids in `checkoutRequest` for the next call.
        checkoutRequest?.skOrderId = pSkOrderIDs as MutableList<String>
        checkoutRequest?.orderIdList = pOrderIDs
        checkoutRequest?.couponCode = couponCode
        checkoutRequest?.paymentOption = selectedPaymentOption.title

        // `validateGst` also writes `gstRequired` and `gstNumber` into the request as it runs. On
        // failure the scroll and shake wait 200 ms before they run.
        if (!validateGst(true)) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = java.util.ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = "Gst validation failed"

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()
            return
        }

        // Fails when "no GST" is chosen and only one of document type and uploaded image is
        // present.
        if (!validateDocVerification()) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            val couponFailureProperties = Properties()
            couponFailureProperties["coupon_code"] = couponCode
            couponFailureProperties["coupon_name"] = couponCode
            couponFailureProperties["page_name"] = if (copiedCoupon == null) "apply_coupons" else "my_coupons"

            val pSkOrderIDList = java.util.ArrayList<Properties>()

            for (item in truckItemList ?: arrayListOf()) {
                val obj = Properties()
                obj["cart_id"] = item.skOrderID
                pSkOrderIDList.add(obj)
            }
            couponFailureProperties["carts"] = pSkOrderIDList
            couponFailureProperties["reason"] = "Document validation failed"

            SegmentHandlerV2.sendEvent(activity, "Coupon Denied", couponFailureProperties, true);

            CleverTapEvent.Builder()
                .createEvent(activity, "event_checkout")
                .setAction("coupon_apply")
                .setLabel("Coupon Failed")
                .addCustomDimension("coupon_code", couponCode)
                .useCommonDimension()
                .build().send()
            return
        }

        callCheckoutApi()
    }

    // Opens the document-type chooser. This click event has no document type; the dialog's Done
    // button sends a second event with the chosen type.
    private fun onChooseDocumentTap() {
        showDocTypeSelectionDialog("Choose Document")

        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("choosedocument_click")
            .setLabel("Checkout")
            .useCommonDimension()
            .build().send()
    }

    // Does nothing without a selected payment option. Otherwise it sends the checkout with an
    // empty coupon code and the current option; `orderIdList` keeps whatever value it already had.
    private fun onClearCoupon(selectedPaymentOption: CheckoutResponse.Payload.PaymentOption?) {
        if (selectedPaymentOption == null)
            return

        val couponCode: String = binding.couponTitleTV.text.toString()

        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("coupon_clear").setLabel(
                "Checkout")
            .addCustomDimension("coupon_code", couponCode)
            .useCommonDimension()
            .build().send()

        BUser.getCurrentUser()

        val pSkOrderIDs =  ArrayList<String?>()
        for (item in truckItemList ?: arrayListOf()) {
            pSkOrderIDs.add(item.skOrderID)
        }

        checkoutRequest?.skOrderId = pSkOrderIDs as MutableList<String>
        checkoutRequest?.couponCode = ""
        checkoutRequest?.paymentOption = selectedPaymentOption.title

        callCheckoutApi()
    }

    // Reuses the `dialog` property, dismissing any dialog it still shows, then shows the coupon
    // failure message in its place. Tapping outside or the close icon dismisses it.
    private fun onCouponFailureMsgDialog(title: String?, message: String?) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = Dialog(requireActivity())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_coupon_failure)

        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        val titleTV: TextView = dialog!!.findViewById(R.id.titleTV)
        titleTV.text = title

        val messageTV: TextView = dialog!!.findViewById(R.id.error_msg)
        messageTV.text = message

        val closeIV = dialog!!.findViewById<ImageView>(R.id.closeIV)
        closeIV.setOnClickListener {
            dialog?.dismiss()
        }
        dialog!!.show()
    }

    // Opens the coupon list dialog. Backing out while the last checkout reported this coupon as
    // failed (status 0) clears it from the order, so the rejected code is not sent again. Picked
    // and typed coupons go to their trigger methods, and the current coupon's code, status and
    // message are passed as arguments only when coupon info is given.
    private fun onCouponTap(couponCodeInfo: CheckoutResponse.Payload.CouponCode?) {
        val dialogFragment = CouponFragmentDialog()
        dialogFragment.setCouponDialogInteractionListener(object :
            CouponFragmentDialog.CouponDialogInteractionListener {
            override fun onBackPress(dialog: CouponFragmentDialog) {
                dialog.dismissAllowingStateLoss()
                couponCodeInfo?.let {
                    if (it.status == 0 && Methods.valid(it.couponCode)) {
                        triggerClearCouponCode(it.couponCode, it.couponID, it.amount)
                    }
                }
            }

            override fun onCouponApply(dialog: CouponFragmentDialog, coupon: Coupon) {
                dialog.dismissAllowingStateLoss()
                triggerCouponApply(coupon)
            }

            override fun onManualCouponApply(dialog: CouponFragmentDialog, couponCode: String) {
                dialog.dismissAllowingStateLoss()
                triggerManualCouponApply(couponCode)
            }
        })

        couponCodeInfo?.let {
            val couponSelectBundle = Bundle()
            couponSelectBundle.putString("couponCode", it.couponCode)
            couponSelectBundle.putInt("couponStatus", it.status)
            couponSelectBundle.putString("statusMessage", it.message)
            dialogFragment.arguments = couponSelectBundle
        }
        dialog?.let {
            if (it.isShowing)
                dialog?.dismiss()
        }
        dialogFragment.show(requireActivity().supportFragmentManager, "CouponFragmentDialog")
    }

    // Switches to the document path. The verification error stays visible until a document
    // verification is already recorded (`orderVerifyDone` above 0).
    private fun onDoNotHaveGstTap() {
        binding.wantGstRB.isChecked = false

        binding.orderCountBT.isEnabled = true

        binding.wantGstContainer.visibility = View.GONE
        binding.notWantGstContainer.visibility = View.VISIBLE


        if (null != verifyDocBean && verifyDocBean!!.orderVerifyDone > 0) {
            binding.verificationErrorContainer.visibility = View.GONE
        } else {
            binding.verificationErrorContainer.visibility = View.VISIBLE
        }

        binding.tvGstSuspendedTitle.visibility = View.GONE

        binding.verificationErrorTV.text =
            getString(R.string.doc_gst_both_not_verified)

        CleverTapEvent.Builder()
            .createEvent(
                activity,
                "event_checkout"
            )
            .setAction("nogst_click")
            .setLabel("Checkout")
            .useCommonDimension()
            .build()
            .send()
    }

    // Confirm action of the seller removal dialog
    private fun onSellerRemoveConfirm(
        dialog: Dialog,
        truckFragment: TruckFragment,
        darkStoreItem: TruckItem,
        it: View
    ) {
        dialog.dismiss()
        removeFromTruck(darkStoreItem)
    }

    // Cancel action of the seller removal dialog
    private fun onSellerRemoveCancel(dialog: Dialog, it: View) {
        dialog.dismiss()
    }

    private fun onViewCreateChecklout() {
        binding.uploadDocTv.text =
            getString(R.string.upload_document)
        binding.provideDocTv.text =
            getString(R.string.please_provide_one_document_for_verification)
        binding.orderSummaryTv.text = getString(R.string.order_summary)
        binding.notWantGstRB.text =
            " " + getString(R.string.i_don_t_have_gst_ds) + " "
        binding.wantGstRB.text =
            " " + getString(R.string.i_want_gst_invoice_ds) + " "

        // Sets up the checkout section. `updateCheckoutPanel(response)` calls this on every
        // passing dark-store load, so the bill and pay-option adapters are replaced each time.
        binding.truckRecyclerView.setHasFixedSize(false)
        binding.truckRecyclerView.isNestedScrollingEnabled = false
        paymentOptionMessage = getString(R.string.fragment_checkout_sel_py_option)
        binding.truckRecyclerView.layoutManager =
            LinearLayoutManager(activity).also { it.orientation = RecyclerView.VERTICAL }
        binding.billSummaryContainer.visibility = View.GONE
        binding.payOptionRV.isNestedScrollingEnabled = false
        binding.payOptionRV.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBillDetailsAdapter = CheckoutBillDetailsAdapterV2(activity)
        val colorConfiguration = ColorConfiguration.Builder()
            .recyclerViewBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.light_blue_bg
                )
            )
            .expandableTitleColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorAccent
                )
            )
            .expandableSubtitleColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.expandableSubtitleColor
                )
            )
            .expandActionColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.appTextColor_op_100
                )
            )
            .titleColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.appTextColor_op_100
                )
            )
            .build()
        // The bill adapter reports row taps back through `onBillItemClicked`.
        mBillDetailsAdapter?.setListener(this)
        mBillDetailsAdapter?.setNested(false)

        mPayOptionAdapter =
            CheckoutPayDarkStoreOptionAdapter(
                requireActivity()
            )

        // The pay-option adapter reports selections through `onOptionClicked`; `onPause` detaches
        // this listener in dark-store mode.
        mPayOptionAdapter?.listener = this
        summaryAdapter = PaymentOptionSummaryAdapter(requireActivity())
        binding.docSpinner.text = getString(R.string.fragment_checkout_sel_doc)
        binding.uploadImageBT.text =
            getString(R.string.upload_photo)
        binding.billRecyclerView.layoutManager =
            LinearLayoutManager(activity).also { it.orientation = RecyclerView.VERTICAL }
        binding.billRecyclerView.adapter = mBillDetailsAdapter
        binding.payOptionRV.adapter = mPayOptionAdapter
        binding.orderCountBT.text = paymentOptionMessage
        binding.verifyGstBT.setOnClickListener(this)
        // Revalidates on each keystroke without a snackbar. A valid number shows the blue verify
        // state, or the red update state for a suspended GSTIN. An invalid number shows the red
        // border and disables verify or update.
        binding.gstNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val valid = validateGst(false)
                if (valid) {
                    Methods.hideSoftKeyboard(requireActivity())
                    binding.gstInfoMessageTV.setTextColor(resources.getColor(R.color.colorAccent))
                    binding.gstInfoMessageTV.text =
                        getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
                    binding.gstInfoMessageTV.visibility = View.VISIBLE
                    if (gstBean != null && gstBean?.isGSTSuspended ?: 0 > 0) {
                        binding.verifyGstBT.visibility = View.GONE
                        binding.updateGstBT.visibility = View.VISIBLE
                        binding.updateGstBT.isEnabled = true
                        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                    } else {
                        binding.verifyGstBT.isEnabled = true
                        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape)
                    }
                } else {
                    if (gstBean != null && gstBean?.isGSTSuspended ?: 0 > 0) {
                        binding.verifyGstBT.visibility = View.GONE
                        binding.updateGstBT.visibility = View.VISIBLE
                        binding.updateGstBT.isEnabled = false
                        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                    } else {
                        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                        binding.verifyGstBT.isEnabled = false
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.updateGstBT.setOnClickListener(this)
    }

    // Switches to the GST path and disables the order button until the number is confirmed. A
    // suspended GSTIN shows its title and error; a finished document verification changes the
    // error text.
    private fun onWantGstInvoiceTap() {
        binding.notWantGstRB.isChecked = false
        binding.notWantGstContainer.visibility = View.GONE
        binding.wantGstContainer.visibility = View.VISIBLE
        binding.orderCountBT.isEnabled = false
        if (gstBean != null && gstBean!!.isGSTSuspended > 0) {
            binding.tvGstSuspendedTitle.visibility = View.VISIBLE
            binding.tvGstSuspendedTitle.text = gstBean!!.isGSTSuspendedTitle
            binding.verificationErrorTV.text = getString(R.string.gst_no_suspended)
        } else if (verifyDocBean != null && verifyDocBean!!.orderVerifyDone > 0) {
            binding.verificationErrorTV.text =
                getString(R.string.doc_verify_but_gst_not_verify)
        }

        // Counts as already valid when the request carries a required GST number. Otherwise the
        // error container shows unless the verified row is already visible.
        val gstValid = (checkoutRequest != null && checkoutRequest!!.gstRequired
                && Methods.valid(checkoutRequest!!.gstNumber))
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

    // Shows a static dialog explaining why verification is needed; tapping outside dismisses it.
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

    // Handles a regular cart response. It drops the checkout request, marks items with a true
    // status as selected, counts items carrying a violation message and builds one analytics cart
    // per item. It then inserts the address row, switches between the empty view and the list,
    // refreshes the adapter if resumed and sends "Cart Viewed". Rows are appended to `list`; this
    // method does not clear it first.
    private fun processResponseData(response: TruckListResponse?) {
        checkoutRequest = null
        initNormalTruck()
        // Refreshes the dark-store flag, since the pincode may have changed since `onCreate`.
        isDarkStore = Methods.getIsDarkStorePincode(context)

        Log.d(
            TAG, "Truck list:$response"
        )

        if (!isFragmentActive) {
            return
        }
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
                if (analyticsprops == null) {
                    analyticsprops = ArrayList()
                }
                if (item.status) {
                    // items with a true status are selected by default
                    item.isSelected = true
                }

                if (Methods.valid(item.violationMessage)) {
                    // increase the counter for sellers with violation
                    regularItemsCount++
                }
                list?.add(item)

                try {
                    val prop = Properties()

                    prop.put("quantity", item.pairs)
                    prop.put("cart_id", item.orderID)
                    prop.put("mov", item.sellerMOV)
                    prop.put("cart_shipping_cost", item.shippingInfo?.shippingAmount)
                    prop.put("total", item.subTotal)

                    if (!item.variantList.isNullOrEmpty()) {
                        val variantsList = item.variantList.let {
                            // Maps each variant to a Segment product; a null variant still yields
                            // a product built from null fields and a 0.0 price.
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

        // Old price rows are kept when the new response has none.
        if (response?.priceBreakup != null && !response.priceBreakup.isNullOrEmpty()) {
            // clear old breakup
            priceBreakup.clear()
            if (response.priceBreakup != null) priceBreakup.addAll(response.priceBreakup!!)
        }

        val cartProperties = Properties()
        val invAddressDetails: AddressDetails? = response?.addressDetails

        val listtmp=list
        // The server address goes at index 0 with status 1. A violation on any item attaches
        // type-2 message `fragment_my_truck_notavbl`; otherwise a missing or zero serviceability
        // attaches type-1 message `fragment_my_truck_address_issue`.
        if (listtmp != null && listtmp.isNotEmpty() && invAddressDetails != null) {
            invAddressDetails.status = 1
            cartProperties.put("delivery_address", invAddressDetails.mergedAddress)
            cartProperties.put("delivery_city", invAddressDetails.city)
            cartProperties.put("delivery_state", invAddressDetails.state)
            // `toInt` throws on a non-numeric zipcode; the exception is not caught here.
            cartProperties.put(
                "delivery_pincode", invAddressDetails.zipcode?.toInt()
            )

            if (regularItemsCount > 0) {
                val message = getString(R.string.fragment_my_truck_notavbl)
                invAddressDetails.genericMessage = GenericMessage(2, message)
            } else {
                val check = invAddressDetails.serviceability
                if (check == null || check.status == 0) {
                    val addrMessage = getString(R.string.fragment_my_truck_address_issue)
                    invAddressDetails.genericMessage = GenericMessage(1, addrMessage)
                }
            }
            list?.add(0, invAddressDetails)
            if (mAdapter != null) mAdapter!!.addressItemActionListener = this
        } else {
            // no address in the response: add a placeholder address item
            if (list != null && !list.isNullOrEmpty() && invAddressDetails == null) {
                val newAddr =
                    AddressDetails()
                newAddr.status = 0
                newAddr.message = getString(R.string.fragment_my_truck_pw)
                list?.add(0, newAddr)
                if (mAdapter != null) mAdapter!!.addressItemActionListener = this
            }
        }

        hideWaiting()

        // An empty list shows the server's message and description in the empty-state view and
        // hides the scroll content.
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

        if (isResumed) { // app may be in background
            binding.truckRecyclerView.adapter?.notifyDataSetChanged()
            updateCheckoutPanel()
        }
        var totalPrice = 0.0
        var totalPairs = 0

        var normalItemCount = 0

        // Totals count only selected items with a true status, while `cart_count` counts every
        // `TruckItem`. For example, three items of which one has status false give cart_count 3
        // and the total of the other two.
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
        cartProperties.put("shipping_total", shippingTotal)

        SegmentHandlerV2.sendEvent(activity, "Cart Viewed", cartProperties, true
        )
    }

    // Applies a checkout response to the screen: banners, delivery, coupons, GST and documents, wallet and coins
    private fun processResponseDataCheckout(checkoutResponse: CheckoutResponse?) {
        binding.checkoutLayout.showIt()
        // The close and reload flags are ignored on the first response. Later,
        // `isCloseSelfRequired` closes the screen, and otherwise a pending reload flag is just
        // cleared.
        if (isFirstTime) {
            isFirstTime = false
        } else if (!isFirstTime && isCloseSelfRequired) {
            closeSelf()
        } else if (!isFirstTime && isReloadRequired) {
            isReloadRequired = false
        }

        if (mPayOptionAdapter == null) {
            mPayOptionAdapter = CheckoutPayDarkStoreOptionAdapter(requireActivity())
        }

        if (summaryAdapter == null) {
            summaryAdapter = PaymentOptionSummaryAdapter(requireActivity())
        }

        mPayOptionAdapter?.listener = this


        // The click listeners are attached here because `onPause` removes them in dark-store mode
        // and every response needs them live.
        binding.wantGstRB.setOnClickListener(this)
        binding.notWantGstRB.setOnClickListener(this)
        binding.whyBT.setOnClickListener(this)
        binding.docImageIV.setOnClickListener(this)
        binding.uploadImageBT.setOnClickListener(this)


        Log.e(TAG, "handling Checkout response")

        // Cleared here so a response without wallet data leaves no old wallet for
        // `tryToPlaceOrder`.
        w = null

        if (!isFragmentActive) return

        Methods.hideSoftKeyboard(requireActivity())

        // show error
        if (checkoutResponse != null && checkoutResponse.isApiError()) {
            Log.e(TAG, "" + checkoutResponse.message)
            Toast.makeText(activity, "" + checkoutResponse.message, Toast.LENGTH_SHORT).show()
            // A reload request with target "checkout" releases the lock, reloads and shows the
            // reload sheet for checkout. Target "truck" shows the sheet for the cart and hides
            // checkout. No target reloads checkout directly.
            if (checkoutResponse.reload == true) {
                if (checkoutResponse.targetPage != null) {
                    if (checkoutResponse.targetPage.equals("checkout", ignoreCase = true)) {
                        loadCheckoutAndReleaseLock()
                        showReloadBottomSheet(
                            DarkStoreTruckEvent(
                                false,
                                checkoutResponse.message
                            )
                        )
                    } else if (checkoutResponse.targetPage.equals("truck", ignoreCase = true)) {
                        showReloadBottomSheet(
                            DarkStoreTruckEvent(
                                true,
                                checkoutResponse.message
                            )
                        )
                        binding.checkoutLayout.hideIt()
                    }
                } else {
                    checkAndLoadCheckout()
                }
            }
            return
        }

        // Without a payload the method stops here, so the panel hidden by `callCheckoutApi` stays
        // hidden.
        if (checkoutResponse?.payload == null) return


        if (checkoutResponse.hasBannerText()) {
            binding.specialBannerTV.setText(Html.fromHtml(checkoutResponse.bannerText))
            binding.specialBannerTV.setVisibility(View.VISIBLE)
        } else {
            binding.specialBannerTV.setText(null)
            binding.specialBannerTV.setVisibility(View.GONE)
        }

        // Address deliverability is recomputed from scratch for every response.
        hasDeliverableAddress = false

        // The address, coupon, GST, document and wallet sections are updated only while resumed; a
        // response that arrives in the background updates only the coin info block and the panel.
        if (isResumed) {
            checkoutResponse.lockingInfo

            val payload = checkoutResponse.payload

            if (payload?.globalDeliveryMessage != null && payload.globalDeliveryMessage.isNotEmpty()) {
                val globalDeliveryMessageObject = payload.globalDeliveryMessage[0]
                binding.orderDeliveryLl.setVisibility(View.VISIBLE)
                binding.orderDeliveryTitleTv.setText(globalDeliveryMessageObject.header)
                binding.orderDeliverySubTitleTv.setText(globalDeliveryMessageObject.body)
            } else {
                binding.orderDeliveryLl.setVisibility(View.GONE)
            }


            val zipcode = payload?.addressDetails?.zipcode

            // A missing address leaves the flag false with the earlier error text. A missing
            // delivery object uses the generic error, status 0 uses the server message, and any
            // other status marks the address deliverable.
            if (payload!!.addressDetails == null) {
                hasDeliverableAddress = false
            }else {
                if (payload.addressDetails != null) {
                    val delivery = payload.addressDetails!!.delivery
                    if (delivery == null) {
                        deliveryErrorMessage = getString(R.string.fragment_checkout_del_error)
                    } else if (delivery.status == 0) {
                        deliveryErrorMessage = delivery.message
                    } else {
                        hasDeliverableAddress = true
                    }

                }
            }
            // CleverTap
            if (shouldSendCheckoutStartedEvent) {
                shouldSendCheckoutStartedEvent = false
                if (truckItemList.isNotEmpty()) {
                    var totalPairCount = 0
                    var totalAmount: Long = 0

                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        totalPairCount += item.pairs

                        // Each subTotal is truncated before it is added, so 199.9 and 100.5 give
                        // 299, not 300.
                        totalAmount += item.subTotal.toLong()
                    }

                    val cleverTapHandler = CleverTapHandler.getInstance()
                    cleverTapHandler?.checkOutStarted(
                        activity,
                        totalAmount,
                        totalPairCount,
                        zipcode?:""
                    )
                }
            }

            // The adapter receives the new options, and its selection comes back through
            // `onOptionClicked`; without options it is cleared.
            if (payload.paymentOption != null) {
                mPayOptionAdapter?.addAll(payload.paymentOption?.toMutableList(), true, true)
            } else mPayOptionAdapter?.clear(true)

            if (payload.couponCode != null) {
                // An applied coupon stores its amount as the title tag; `triggerWalletAction` and
                // `tryToPlaceOrder` read a String tag as "coupon present".
                if (payload.couponCode!!.status == 1 && Methods.valid(payload.couponCode!!.couponCode)) {
                    binding.couponTitleTV.setTag(payload.couponCode!!.amount)

                    val properties = Properties()
                    properties.put("coupon_code", payload.couponCode!!.couponCode)
                    properties.put("coupon_id", "" + payload.couponCode!!.couponID)
                    properties.put("coupon_name", payload.couponCode!!.couponCode)
                    properties.put("coupon_type", payload.couponCode!!.couponType)
                    properties.put(
                        "page_name",
                        if (copiedCoupon == null) "apply_coupons" else "my_coupons"
                    )

                    val carts: MutableList<Properties> = ArrayList()

                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        val cartProperties = Properties()
                        cartProperties.put("cart_id", item.skOrderID)

                        try {
                            cartProperties.put("discount", payload.couponCode!!.amount?.toDouble())
                        } catch (e: Exception) {
                            // ignore
                        }

                        carts.add(cartProperties)
                    }
                    properties.put("carts", carts)

                    SegmentHandlerV2.sendEvent(activity, "Coupon Applied", properties, true)

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupon_apply")
                        .setLabel("Coupon Success")
                        .addCustomDimension("coupon_code", payload.couponCode!!.couponCode)
                        .useCommonDimension()
                        .build()
                        .send()
                } else {
                    binding.couponTitleTV.setTag(null)
                }

                // Status 0 with a code means the server rejected it: "Coupon Denied" is sent and
                // the failure dialog shows the server reason.
                if (payload.couponCode!!.status == 0 && Methods.valid(payload.couponCode!!.couponCode)) {
                    // segment event
                    val properties = Properties()
                    properties.put("coupon_code", payload.couponCode!!.couponCode)
                    properties.put("coupon_id", "" + payload.couponCode!!.couponID)
                    properties.put("coupon_type", "" + payload.couponCode!!.couponType)
                    properties.put("coupon_name", payload.couponCode!!.couponCode)
                    properties.put(
                        "page_name",
                        if (copiedCoupon == null) "apply_coupons" else "my_coupons"
                    )


                    val carts: MutableList<Properties> = ArrayList()

                    for (index in truckItemList.indices) {
                        val item = truckItemList[index]

                        val cartProperties = Properties()
                        cartProperties.put("cart_id", item.skOrderID)

                        carts.add(cartProperties)
                    }
                    properties.put("carts", carts)
                    properties.put("reason", payload.couponCode!!.message)

                    SegmentHandlerV2.sendEvent(activity, "Coupon Denied", properties, true)

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupon_apply")
                        .setLabel("Coupon Failed")
                        .addCustomDimension("coupon_code", payload.couponCode!!.couponCode)
                        .useCommonDimension()
                        .build()
                        .send()

                    val couponErrorMsg = getString(R.string.fragment_checkout_coupon_error)
                    onCouponFailureMsgDialog(couponErrorMsg, payload.couponCode!!.message)
                }

                if (payload.couponCode!!.status == 1) {
                    binding.couponIndicatorIV.setImageResource(R.drawable.dark_stroe_coupon_selected)
                    binding.couponTitleTV.setText(payload.couponCode!!.couponCode)
                    binding.couponMessageTV.setText(payload.couponCode!!.message)
                    binding.couponMessageTV.setTextColor(resources.getColor(R.color.couponSuccessSubtitleColor))
                    binding.couponMessageTV.setVisibility(View.VISIBLE)
                    binding.couponRightActionIV.setImageResource(R.drawable.close_black)
                    binding.couponActionLayout.setOnClickListener(null)
                    // Removing an applied coupon sends "Coupon Removed" with a zero discount, then
                    // `loadCheckoutAndReleaseLock` clears the coupon tag and wallet flags before
                    // checkout reloads.
                    binding.couponRightActionIV.setOnClickListener { view: View? ->
                        val properties = Properties()
                        properties.put("coupon_code", payload.couponCode!!.couponCode)
                        properties.put("coupon_id", "" + payload.couponCode!!.couponID)
                        properties.put("coupon_name", payload.couponCode!!.couponCode)
                        properties.put("page_name", "truck_page")

                        val carts: MutableList<Properties> = ArrayList()

                        for (index in truckItemList.indices) {
                            val item = truckItemList[index]

                            val cartProperties = Properties()
                            cartProperties.put("cart_id", item.skOrderID)

                            carts.add(cartProperties)
                        }
                        properties.put("carts", carts)

                        properties.put("coupon_type", "")

                        properties.put("coupon_disc_amount", "0")

                        SegmentHandlerV2.sendEvent(activity, "Coupon Removed", properties, true)
                        // CleverTap
                        CleverTapEvent.Builder()
                            .createEvent(activity, "event_checkout")
                            .setAction("coupon_cancel")
                            .setLabel(properties.get("coupon_code").toString())
                            .addCustomDimension("coupon_id", properties.get("coupon_id").toString())
                            .useCommonDimension()
                            .build()
                            .send()

                        loadCheckoutAndReleaseLock()
                        binding.couponTitleTV.setTag(null)
                    }
                    // Shows the applied toast only for a coupon the user just picked, then clears
                    // the flag so later reloads do not repeat it.
                    if (mListener != null && isCouponApplied) {
                        val dialog = dialog
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                        mListener?.showCouponAppliedToast(
                            payload.couponCode!!.couponCode,
                            payload.couponCode!!.message,
                            getString(R.string.fragment_checkout_coupon_savings),
                            getString(R.string.rs) + payload.couponCode!!.amount
                        )
                        isCouponApplied = false
                    }
                } else {
                    binding.couponIndicatorIV.setImageResource(R.drawable.dark_stroe_coupon)
                    if (payload.couponCode!!.status == 0 && Methods.valid(payload.couponCode!!.couponCode)) {
                        // After a user action the coupon dialog reopens on the failed code; for a
                        // background reload the row resets to "apply coupon" with its list
                        // listeners.
                        if (userInteraction) onCouponTap(payload.couponCode)
                        else {
                            binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                            binding.couponTitleTV.setTag(null)
                            binding.couponMessageTV.setVisibility(View.GONE)
                            binding.couponRightActionIV.setImageResource(R.drawable.right_indicator)
                            binding.couponRightActionIV.setOnClickListener { v: View? ->
                                val properties = Properties()

                                properties.put("source", "truck_page")

                                SegmentHandlerV2.sendEvent(
                                    activity,
                                    "Coupons Listing Page Visited",
                                    properties,
                                    true
                                )

                                // CleverTap
                                CleverTapEvent.Builder()
                                    .createEvent(activity, "event_checkout")
                                    .setAction("coupons_screen")
                                    .setLabel("checkout_page")
                                    .useCommonDimension()
                                    .build()
                                    .send()

                                onCouponRowClick(v!!)
                            }
                            binding.couponActionLayout.setOnClickListener { v: View? ->
                                val properties = Properties()
                                properties.put("coupon_source", binding.couponTitleTV.getText().toString())
                                properties.put("screen_name", "checkout_page")
                                SegmentHandlerV2.sendEvent(
                                    activity,
                                    "SKCoupons Visited",
                                    properties,
                                    true
                                )

                                onCouponRowClick(v!!)
                            }
                        }
                    } else {
                        binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                        binding.couponMessageTV.setVisibility(View.GONE)
                        binding.couponRightActionIV.setImageResource(R.drawable.right_indicator)
                        binding.couponRightActionIV.setOnClickListener { v: View? ->
                            val properties = Properties()

                            properties.put("source", "truck_page")

                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Coupons Listing Page Visited",
                                properties,
                                true
                            )

                            // CleverTap
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_checkout")
                                .setAction("coupons_screen")
                                .setLabel("checkout_page")
                                .useCommonDimension()
                                .build()
                                .send()

                            onCouponRowClick(v!!)
                        }
                        binding.couponActionLayout.setOnClickListener { v: View? ->
                            val properties = Properties()

                            properties.put("source", "truck_page")

                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Coupons Listing Page Visited",
                                properties,
                                true
                            )

                            // CleverTap
                            CleverTapEvent.Builder()
                                .createEvent(activity, "event_checkout")
                                .setAction("coupons_screen")
                                .setLabel("checkout_page")
                                .useCommonDimension()
                                .build()
                                .send()

                            onCouponRowClick(v!!)
                        }
                    }
                }
            } else {
                // No coupon info: the row resets, its tag is cleared and both the arrow and the
                // row open the coupon list.
                binding.couponMessageTV.setText(null)
                binding.couponTitleTV.setTag(null)
                binding.couponTitleTV.setText(getString(R.string.fragment_checkout_apply_coupon))
                binding.couponMessageTV.setVisibility(View.GONE)
                binding.couponRightActionIV.setImageResource(R.drawable.chevron_right)
                binding.couponRightActionIV.setOnClickListener { v: View? ->
                    val properties = Properties()

                    properties.put("source", "truck_page")

                    SegmentHandlerV2.sendEvent(
                        activity,
                        "Coupons Listing Page Visited",
                        properties,
                        true
                    )

                    // CleverTap
                    CleverTapEvent.Builder()
                        .createEvent(activity, "event_checkout")
                        .setAction("coupons_screen")
                        .setLabel("checkout_page")
                        .useCommonDimension()
                        .build()
                        .send()

                    onCouponRowClick(v!!)
                }
                binding.couponActionLayout.setOnClickListener { v: View? ->
                    val properties = Properties()
                    properties.put("coupon_source", "apply_coupon")
                    properties.put("screen_name", "checkout_page")
                    SegmentHandlerV2.sendEvent(activity, "SKCoupons Visited", properties, true)

                    onCouponRowClick(v!!)
                }
            }


            // GST, document and verification state are read again from each response, and the
            // radio buttons are re-enabled before the branches below lock them as needed.
            gstBean = checkoutResponse.payload!!.gst
            verifyDocBean = checkoutResponse.payload!!.verifyDoc
            binding.verificationErrorContainer.setVisibility(View.VISIBLE)
            verificationErrorMeesage = checkoutResponse.payload!!.verificationMessage
            binding.verificationErrorTV.setText(getString(R.string.doc_gst_both_not_verified))

            binding.wantGstRB.setEnabled(true)
            binding.notWantGstRB.setEnabled(true)

            if (gstBean != null) {
                binding.gstNumberET.setText(gstBean?.tinNo)
                binding.gstNumberET.setTag(gstBean?.tinNo)
                // A GST that is not verified is either suspended, which shows the suspended layout
                // and drops GST from the request, or pending. A pending GSTIN that passes
                // `validGSTIN` triggers a programmatic "want GST" click, which runs
                // `onWantGstInvoiceTap` through `onClick`.
                if (gstBean?.isGSTVerified ?: 0L <= 0L){
                    if (gstBean?.isGSTSuspended ?: 0 > 0){
                        handleIsGstSuspended()
                        // reset gst
                        val checkoutRequest = checkoutRequest
                        if (checkoutRequest != null && checkoutRequest.gstRequired) {
                            if (Methods.valid(checkoutRequest.gstNumber)) {
                                checkoutRequest.gstRequired = false
                                checkoutRequest.gstNumber = null
                            }
                        }
                    }else{
                        val checkoutRequest = checkoutRequest
                        if (checkoutRequest != null && checkoutRequest.gstRequired) {
                            if (Methods.valid(checkoutRequest.gstNumber)) {
                                binding.gstNumberET.setText(checkoutRequest.gstNumber)
                            }
                        }
                        if (gstBean != null) if (gstBean?.isGSTVerified == 0L) {
                            if (gstBean?.isGSTSuspended == 0) {
                                if (Methods.validGSTIN(gstBean?.tinNo)) {
                                    binding.wantGstRB.callOnClick()
                                }
                            }
                        }
                    }
                }else{
                    // A verified GST locks the "no GST" option and shows the verified layout.
                    binding.notWantGstRB.setEnabled(false)
                    handleIsGstVerified()
                }


            } else {

                // Without GST data, a number already confirmed in the request is put back into the
                // field.
                val checkoutRequest = checkoutRequest
                if (checkoutRequest != null && checkoutRequest.gstRequired) {
                    if (Methods.valid(checkoutRequest.gstNumber)) {
                        binding.gstNumberET.setText(checkoutRequest.gstNumber)
                    }
                }

            }
            if (verifyDocBean != null) {
                var selectedDoc: String? = verifyDocBean!!.orderVerifyDoc
                var selectedDocType: String? = verifyDocBean!!.orderVerifyType

                // When documents are already verified, the controls are locked and the document
                // fields are cleared from the request so they are not sent again. Otherwise a
                // pending URL or type from the request takes priority over the server's values.
                if (gstBean != null && verifyDocBean!!.orderVerifyDone > 0) {
                    if (gstBean!!.isGSTVerified == 0L) {
                        if (gstBean!!.isGSTSuspended == 0) {
                            if (!Methods.validGSTIN(gstBean!!.tinNo)) {
                                binding.verificationErrorContainer.setVisibility(View.GONE)
                            }
                        }
                    }
                    setEnableControls(false)
                    val checkoutRequest = checkoutRequest
                    if (checkoutRequest != null) {
                        checkoutRequest.orderVerifyDoc = null
                        checkoutRequest.orderVerifyType = null
                    }
                } else {
                    run {
                        val request = checkoutRequest
                        if (request != null) {
                            if (Methods.isValidUrl(request.orderVerifyDoc)) {
                                selectedDoc = request.orderVerifyDoc
                            }
                            if (Methods.valid(request.orderVerifyType)) {
                                selectedDocType = request.orderVerifyType
                            }
                        }
                    }
                    setEnableControls(true)
                }
                //Handle gst for selection of Not want gst and it is not valid
                if (gstBean != null) {
                    if (gstBean!!.isGSTVerified == 0L) {
                        if (gstBean!!.isGSTSuspended == 0) {
                            if (!Methods.validGSTIN(gstBean!!.tinNo)) {
                                binding.notWantGstContainer.setVisibility(View.VISIBLE)
                                binding.wantGstContainer.setVisibility(View.GONE)
                                binding.notWantGstRB.setChecked(true)
                            }
                        }
                    }
                }
                // Shows the selected document type and image; the spinner text changes only when
                // the type matches one of the options.
                setDocTypeInSpinner(selectedDocType, verifyDocBean!!.options)
                setDocImage(selectedDoc)
            } else {
                setEnableControls(true)

                var selectedDoc: String? = null
                var selectedDocType: String? = null
                val checkoutRequest = checkoutRequest
                if (checkoutRequest != null) {
                    if (Methods.isValidUrl(checkoutRequest.orderVerifyDoc)) {
                        selectedDoc = checkoutRequest.orderVerifyDoc
                    }
                    if (Methods.valid(checkoutRequest.orderVerifyType)) {
                        selectedDocType = checkoutRequest.orderVerifyType
                    }
                }
                setDocTypeInSpinner(selectedDocType, verifyDocBean?.options)
                setDocImage(selectedDoc)
            }



            // The whole verification block is hidden once either GST is verified or documents are
            // verified.
            if (gstBean != null && gstBean!!.isGSTVerified > 0) {
                binding.verificationContainer.setVisibility(View.GONE)
            } else if (verifyDocBean != null && verifyDocBean!!.orderVerifyDone > 0) {
                binding.verificationContainer.setVisibility(View.GONE)
            } else {
                binding.verificationContainer.setVisibility(View.VISIBLE)
            }

            // The wallet row shows the applied or unapplied icons, and the amount text appears
            // only for a positive amount. Tapping sends an apply or remove event before
            // `onWalletApplyClick` validates and toggles.
            if (payload.hasValidWalletInfo()) {
                w = payload.wallet
                binding.bijCashDivider.setVisibility(View.VISIBLE)
                binding.applyBijCashLayout.setVisibility(View.VISIBLE)
                val walletBean = payload.wallet
                val bizCash = walletBean?.bizCash
                if (bizCash != null && bizCash.applied) {
                    binding.iconView.setImageResource(R.drawable.dark_store_bij_cash_selected)
                    binding.walletConsumeCB.setImageResource(R.drawable.radiobtn_selected)
                } else {
                    binding.iconView.setImageResource(R.drawable.dark_store_bij_cash)
                    binding.walletConsumeCB.setImageResource(R.drawable.radiobtn_unselected)
                }
                val amount = bizCash?.amount
                binding.walletTitleTV.setText(walletBean?.bizCash?.title)
                if (amount != null && amount > 0) binding.walletAmountTV.setText("(" + getString(R.string.rs) + Methods.getFormattedAmountV3(
                        amount
                    ) + ")")

                binding.applyBijCashLayout.setOnClickListener { v: View? ->
                    val properties = Properties()

                    if (bizCash != null) {
                        if (bizCash.applied) {
                            properties.put("action", "remove")
                            SegmentHandlerV2.sendEvent(
                                activity,
                                "BijCash Removed",
                                properties,
                                true
                            )
                        } else {
                            properties.put("action", "apply")
                            SegmentHandlerV2.sendEvent(
                                activity,
                                "Apply Bijcash Clicked",
                                properties,
                                true
                            )
                        }
                    }

                    onWalletApplyClick(bizCash, v!!)
                }
            } else {
                w = null
                binding.bijCashDivider.setVisibility(View.GONE)
                binding.applyBijCashLayout.setVisibility(View.GONE)
            }
            // A missing applicable amount counts as 0.0. With nothing applicable, the apply button
            // is disabled with gray styling; otherwise it shows a green "Remove" state when coins
            // are applied or a blue "Apply" state when not.
            if (payload.hasValidBizCoinInfo()) {
                w = payload.wallet
                binding.bCoinsActionLayout.setVisibility(View.VISIBLE)
                binding.bijCoinDivider.setVisibility(View.VISIBLE)
                val bizcoin = payload.wallet?.bizCoin
                val consumableAmount =
                    if (payload.wallet?.bizCoin?.applicableAmount == null) 0.0 else payload.wallet?.bizCoin?.applicableAmount
                val coinAmount = payload.wallet?.bizCoin?.amount
                if (consumableAmount == null || consumableAmount <= 0) {
                    binding.bCoinsLeftTV.hideIt()
                    if (coinAmount != null && coinAmount > 0) {
                        binding.walletCoinMessageTV.showIt()
                        binding.walletCoinMessageTV.text =
                            "(Balance: ${Methods.getFormattedAmountV3(coinAmount ?: 0.0)} coins)"
                    } else {
                        binding.walletCoinMessageTV.hideIt()
                    }
                    if (context != null) {
                        binding.walletCoinConsumeApplyBtn.isEnabled = false
                        binding.walletCoinConsumeApplyBtn.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.dark_blue_button_selector
                            )
                        binding.walletCoinConsumeApplyBtn.text = "Apply"
                        binding.walletCoinConsumeApplyBtn.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.gray
                            )
                        )
                    }
                    binding.bCoinsActionLayout.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_grey)
                    binding.walletCoinTitleTV.text = Html.fromHtml(bizcoin?.title)
                } else {
                    binding.bCoinsLeftTV.hideIt()
                    if (coinAmount != null && coinAmount > 0) {
                        binding.walletCoinMessageTV.showIt()
                        binding.walletCoinMessageTV.text =
                            "(Balance: ${Methods.getFormattedAmountV3(coinAmount ?: 0.0)} coins)"
                    } else {
                        binding.walletCoinMessageTV.hideIt()
                    }
                    if (context != null) {
                        if (bizcoin != null && bizcoin.applied) {

                            // The saved-amount dialog appears only when the button still reads
                            // something other than "Remove", that is, when coins have just become
                            // applied.
                            if (binding.walletCoinConsumeApplyBtn.text != "Remove")
                                showBijcoinAppliedDialog("You saved ${bizcoin.applicableAmount}")

                            binding.bCoinsIndicatorIV.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.circle_check_green
                                )
                            )
                            binding.bCoinsActionLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg_green)
                            binding.walletCoinConsumeApplyBtn.isEnabled = true
                            binding.walletCoinConsumeApplyBtn.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rounded_red_border_button_shape_5
                                )
                            binding.walletCoinConsumeApplyBtn.text = "Remove"
                            binding.walletCoinConsumeApplyBtn.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.ayp_red
                                )
                            )

                        } else {
                            binding.bCoinsActionLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.wallet_coin_checkout_bg)
                            binding.walletCoinConsumeApplyBtn.isEnabled = true
                            binding.walletCoinConsumeApplyBtn.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.dark_blue_button_selector
                                )
                            binding.walletCoinConsumeApplyBtn.text = "Apply"
                            binding.walletCoinConsumeApplyBtn.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                        }
                    }
                    binding.walletCoinTitleTV.text = Html.fromHtml(bizcoin?.title)
                    binding.walletCoinConsumeApplyBtn.setOnClickListener {
                        onWalletCoinToggleClick(bizcoin, it)
                    }
                }
            } else {
                binding.bCoinsActionLayout.hideIt()
                binding.bijCoinDivider.hideIt()
            }
        }

        // Coin info is set outside the resumed check, so it updates even for a background
        // response.
        val bijCoinInfo = checkoutResponse.payload?.bijCoinInfo
        if (bijCoinInfo != null) {
            binding.bijCoinInfoLayout.showIt()
            Methods.validateAndSetText(
                binding.bijCoinInfoLayout,
                binding.bijCoinInfoTitle,
                bijCoinInfo.title, true, true)
            Methods.validateAndSetText(
                binding.bijCoinInfoLayout,
                binding.bijCoinInfoSubTitle,
                bijCoinInfo.subtitle, true, true)
        } else {
            binding.bijCoinInfoLayout.hideIt()
        }

        // The panel hidden at the start of the call is shown again once a payload has been
        // handled.
        binding.checkoutPanel.showIt()
    }

    // Click handlers wired up in processResponseDataCheckout

    private fun onClearCouponClick(code: CheckoutResponse.Payload.CouponCode, clearCouponView: View) {
        // Clears the given coupon through the same path as the dialog's back action.
        triggerClearCouponCode(code.couponCode, code.couponID, code.amount)
    }

    // Opens the coupon list without current coupon details, so the dialog gets no arguments.
    private fun onCouponRowClick(couponRowView: View) {
        onCouponTap(null)
    }

    // Needs a deliverable address and a selected option. It toggles coin use from the applied flag
    // and sends "Coin Applied" or "Coin Removed" with the applicable and total amounts, using the
    // first cart's id.
    private fun onWalletCoinToggleClick(bizCash: CheckoutResponse.Payload.Wallet.BizCash?, walletCoinToggleView: View) {
        if (!strictValidate()) return

        if (bizCash != null && bizCash.applied) {
            //remove it
            triggerWalletCoinAction(false)
            shootSegmentCoinEvent(
                false,
                truckItemList[0].skOrderID ?: "",bizCash.applicableAmount,bizCash.amount)
        } else {
            //apply it
            triggerWalletCoinAction(true)
            shootSegmentCoinEvent(
                true,
                truckItemList[0].skOrderID ?: "",bizCash?.applicableAmount ?: 0.0,bizCash?.amount ?: 0.0)
        }
    }

    // Sends true only when wallet cash exists and is not applied; a null `bizCash` sends false,
    // which turns wallet cash off.
    private fun onWalletApplyClick(bizCash: CheckoutResponse.Payload.Wallet.BizCash?, onWalletApplyView: View) {
        if (!strictValidate()) return

        //apply or remove bizwallet
        triggerWalletAction(bizCash != null && !bizCash.applied)
    }

    // Handles a dark-store cart response. Only the first payload item is used: its variants become
    // rows in `darkStoreList`, and the item itself becomes the only entry in `list` and
    // `truckItemList`, which checkout uses. The method then adds the address row, toggles the
    // empty view and calls `updateCheckoutPanel(response)`, which starts the checkout load when
    // nothing failed or is locked.
    private fun processResponseDataDarkStore(truckResponse: TruckListResponse?) {
        isDarkStore = Methods.getIsDarkStorePincode(context)
        if (truckResponse != null) {
            // The lists are cleared before the isFragmentActive check, so an inactive fragment is
            // left with empty lists and its views are not touched.
            darkStoreList.clear()
            list?.clear()
            truckItemList.clear()
            Log.d(TAG, "Truck list:" + truckResponse.toString())
            if (!isFragmentActive) {
                return
            }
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
                // Seller name and id are set before the empty check, so an empty payload leaves
                // them as "" and 0 and returns with every list cleared.
                sellerName = truckItem?.title ?: ""
                sellerId = truckItem?.id ?: 0
                val variants = truckItem?.variantList
                if (darkStoreTruckPayload.isEmpty()) {
                    return
                }
                if (truckItem != null && truckItem.status) {
                    truckItem.isSelected = true
                }
                // Despite its name, this is true when the first item carries a violation message,
                // and it later selects the "not available" address message.
                passingCriteria = Methods.valid(truckItem?.violationMessage)
                // for showing discount details like free shipping etc
                shippingInfo = truckItem?.shippingInfo
                specialDiscountInfo = truckItem?.specialDiscountInfo

                try {
                    // Builds one analytics product per size of each color, one per color without
                    // sizes, and one per variant without colors. An exception drops the whole list
                    // to null, and the loop below replaces it with an empty list.
                    val item = Properties().apply {
                        put("quantity", truckItem?.pairs)
                        put("cart_id", truckItem?.orderID)
                        put("mov", truckItem?.sellerMOV)
                        put("cart_shipping_cost", truckItem?.shippingInfo?.shippingAmount)
                        put("total", truckItem?.subTotal)
                        if (!variants.isNullOrEmpty()) {
                            val proditems = mutableListOf<Properties.Product>()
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
                            putProducts(*proditems.toTypedArray())// spread operator
                        }
                    }
                    listProduct = arrayListOf(item)
                }catch (e : Exception){
                    listProduct = null
                    Log.e(TAG, e.toString() )
                }
                variants?.let {
                    it.forEach { truckSkuInfo ->
                        if(listProduct == null){
                            listProduct = ArrayList()
                        }
                        // Shows the free-shipping and discount rows separately, draws the divider
                        // only when both show, and hides the offers container when neither does.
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
                                // When the offers container is hidden, the pay-option container
                                // gets its original bottom margin plus 100 px.
                                val baseMargin = payOptionBaseBottomMargin
                                    ?: layoutParams.bottomMargin.also { payOptionBaseBottomMargin = it }
                                layoutParams.bottomMargin = baseMargin + 100
                                binding.payOptionContainer.layoutParams = layoutParams
                            } else {
                                binding.sellerOffersInfoContainer.showIt()
                            }
                        } else {
                            binding.sellerOffersInfoContainer.showIt()
                        }

                        if (truckSkuInfo != null) {
                            // A locked parent item copies its lock and locking info to each
                            // variant row, so rows can show the locked state.
                            if (truckItem!!.isLocked && truckItem.lockingInfo != null) {
                                truckSkuInfo.isLocked = true
                                truckSkuInfo.lockingInfo = truckItem.lockingInfo
                            }

                            darkStoreList.add(truckSkuInfo)
                        }
                    }
                    truckItem.let { list?.add(it!!) }
                    truckItem.let { truckItemList.add(it!!) }
                }
            }
            val priceBreakup = truckResponse.priceBreakup
            if (priceBreakup != null) {
                if (!priceBreakup.isEmpty()) {
                    this.priceBreakup.clear()
                    this.priceBreakup.addAll(priceBreakup)
                }
            }
            val addressDetails = truckResponse.addressDetails
            // With rows present, the server address goes to index 0 with status 1, plus a
            // violation message (type 2) or a serviceability message (type 1).
            if (darkStoreList.isNotEmpty() && addressDetails != null) {
                addressDetails.status = 1
                prop.put("delivery_address",addressDetails.mergedAddress)
                prop.put("delivery_city",addressDetails.city)
                prop.put("delivery_state",addressDetails.state)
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
            val isResumed = isResumed
            if (isResumed) {
                binding.truckRecyclerView.adapter?.notifyDataSetChanged()
            }
            // Sums the payload, sets the order button and, for a clean cart, sets up and loads
            // checkout.
            updateCheckoutPanel(truckResponse)
            val subTotal = truckResponse.darkstorePayload?.get(0)?.subTotal
            val totalQuantity = truckResponse.darkstorePayload?.get(0)?.pairs //total quantity
            val catCount : Int? = truckResponse.darkstorePayload?.size
            prop.put("cart_count", catCount)
            prop.put("total", subTotal)
            prop.put("quantity", totalQuantity)
            prop.put("carts", listProduct)
            prop.put("shipping_total", shippingTotal)
            SegmentHandlerV2.sendEvent(activity, "Cart Viewed", prop, true)
        }
    }

    // Removes the brand-trading part, the non-brand part, or both, as chosen in the brand-mall
    // removal card. On status 1 it clears the list, reloads the cart and posts a truck sync event.
    private fun removeFromTruck(truckItem: TruckItem, isBrandMall: Boolean, isNonBrand: Boolean) {
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("removed_seller").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
                .build().send()
        ApiClient.getApiInterface()?.removeFromTruck(OrderIdRequest().apply {
            orderID = truckItem.orderID
            isBrandTrading = isBrandMall
            this.isNonBrand = isNonBrand
        })?.let {
            (it.request().tag() as? RequestTag)?.source = "removeFromTruck"
            it.enqueue(object : Callback<ATTRemoveResponse> {
                override fun onResponse(call: Call<ATTRemoveResponse>, response: Response<ATTRemoveResponse>) {
                    val removeItemResponse = response.body()
                    baseActivity?.showSnackbar("${removeItemResponse?.message}", -1, null)
                    if (removeItemResponse != null && removeItemResponse.status == 1) {
                        list?.clear()
                        binding.truckRecyclerView.adapter?.notifyDataSetChanged()
                        checkAndLoad()
                        EventBus.getInstance()?.post(SyncTruckEvent())
                    }
                }

                override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                    this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
                }
            })
        }
    }

    // Lets the user pick which part of a mixed seller to add products to. Each row replaces the
    // item's id with its `orderID` before opening that part through `onItemTap("popup-mov", ...)`;
    // a part that is null keeps its row inert.
    private fun renderBrandMallAddCard(truckItem: TruckItem) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_brand_mall_add_seller)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.findViewById<ImageView>(R.id.closeIv).setOnClickListener { dialog.dismiss() }
        val nbTv = dialog.findViewById<TextView>(R.id.nbTv)
        val bTTv = dialog.findViewById<TextView>(R.id.bTTv)
        val nonBrandCl = dialog.findViewById<ConstraintLayout>(R.id.nonBrandCl)
        val brandTradingCl = dialog.findViewById<ConstraintLayout>(R.id.brandTradingCl)

        if (truckItem.nonBrand != null) {
            nbTv.text = truckItem.nonBrand?.title
            nonBrandCl.setOnClickListener {
                dialog.dismiss()
                truckItem.id = truckItem.orderID
                mListener?.onItemTap("popup-mov", truckItem.nonBrand)
            }
        }
        if (truckItem.brandTrading != null) {
            bTTv.text = truckItem.brandTrading?.title
            brandTradingCl.setOnClickListener {
                dialog.dismiss()
                truckItem.id = truckItem.orderID
                mListener?.onItemTap("popup-mov", truckItem.brandTrading)
            }
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    // Both parts start checked and each row toggles its box. Yes passes the brand-trading box as
    // the first flag and the non-brand box as the second, so unchecking non-brand calls
    // `removeFromTruck(item, true, false)`.
    private fun renderBrandMallRemoveCard(truckItem: TruckItem) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_brand_mall_remove_seller)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        val nbCb = dialog.findViewById<CheckBox>(R.id.nbCb)
        val nbTv = dialog.findViewById<TextView>(R.id.nbTv)
        val nbTotalTv = dialog.findViewById<TextView>(R.id.nbTotalTv)
        val bTCb = dialog.findViewById<CheckBox>(R.id.bTCb)
        val bTTv = dialog.findViewById<TextView>(R.id.bTTv)
        val bTTotalTv = dialog.findViewById<TextView>(R.id.bTTotalTv)
        val brandTradingCl = dialog.findViewById<LinearLayout>(R.id.brandTradingCl)
        val nonBrandCl = dialog.findViewById<LinearLayout>(R.id.nonBrandCl)
        nbCb.isChecked = true
        bTCb.isChecked = true
        brandTradingCl.setOnClickListener {
            bTCb.isChecked = !bTCb.isChecked
        }
        nonBrandCl.setOnClickListener {
            nbCb.isChecked = !nbCb.isChecked
        }

        if (truckItem.nonBrand != null && truckItem.nonBrand?.variantList != null) {
            nbTv.text = truckItem.nonBrand?.title
            // Summary text reads as the product count and total price, for example "( 3 Products |
            // 1200.0 )".
            nbTotalTv.text = "( ${truckItem.nonBrand?.variantList?.size} Products | ${truckItem.nonBrand?.totalPrice} )"
        }
        if (truckItem.brandTrading != null && truckItem.brandTrading?.variantList != null) {
            bTTv.text = truckItem.brandTrading?.title
            bTTotalTv.text = "( ${truckItem.brandTrading?.variantList?.size} Products | ${truckItem.brandTrading?.totalPrice} )"
        }

        val noBtn = dialog.findViewById<AppCompatButton>(R.id.noBtn)
        val yesBtn = dialog.findViewById<AppCompatButton>(R.id.yesBtn)
        yesBtn.setOnClickListener {
            dialog.dismiss()
            removeFromTruck(truckItem, bTCb.isChecked, nbCb.isChecked)
        }

        noBtn.apply {
            text = getString(R.string.app_no)
            setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    // A light theme tints the icons and title with the first color; a null header or any other
    // theme uses the second. The support icon opens the "support" target through the host.
    private fun renderDarkstoreToolbar(binding: FragmentTruckBinding) {
        if (headerData?.lightTheme == true) {
            binding.supportIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.backBtn.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.supportIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.backBtn.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"))
        }
        binding.toolbarTitle.text = title
        binding.toolbarCl.setBackgroundColorWithBottomRadiusToView(headerData?.backgroundColor2, headerData?.orientation, 10.0f)
        binding.backBtn.apply {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        binding.supportIv.apply {
            setOnClickListener {
                val item = BaseItem().apply {
                    target = "support"
                }
                mListener?.onItemTap(item)
            }
        }
    }

    // Clears the bottom summary and bill rows and puts the "select payment option" prompt back on
    // the order button.
    private fun resetBillingAdapter() {
        binding.billSummaryContainer.visibility = View.GONE
        binding.orderCountBT.text = paymentOptionMessage
        binding.grandTotalTV.text = ""
        binding.totalPairsTV.text = ""
        mBillDetailsAdapter?.clear(true)
    }

    // Loads a valid image URL into the document preview, with the same placeholder used for
    // loading and errors; anything else clears and hides the preview.
    private fun setDocImage(imageUrl: String?) {
        if (Methods.valid(imageUrl) && Methods.isValidUrl(imageUrl)) {
            Glide.with(requireActivity()).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.docImageIV)
            showIt(binding.docImageIV)
        } else {
            binding.docImageIV.setImageBitmap(null)
            hideIt(binding.docImageIV)
        }
    }

    // Replaces the options, then shows the key of the first option whose value matches `docType`,
    // ignoring case. With no match, the spinner keeps its current text.
    private fun setDocTypeInSpinner(docType: String?, optionList: List<SelectableKeyValueItem>?) {
        docTypeList?.clear()
        optionList?.let { docTypeList?.addAll(it) }
        docType?.let {
            docTypeList?.let {
                for (item in it) {
                    if (docType.equals(item.value, true)) {
                        binding?.docSpinner?.setText(item.key)
                        break
                    }
                }
            }
        }
    }

    // Disabling removes the click listeners as well as disabling the views, so a verified document
    // cannot be changed.
    private fun setEnableControls(enable: Boolean) {
        binding?.docSpinner?.isEnabled = enable
        binding?.docSpinner?.setOnClickListener(if (enable) this else null)

        binding?.docImageIV?.setOnClickListener(if (enable) this else null)
        binding?.uploadImageBT?.isEnabled = enable
        binding?.uploadImageBT?.setOnClickListener(if (enable) this else null)

        if (enable) {
            binding?.docSpinnerContainer?.setBackgroundResource(R.drawable.edit_bg_shape)
        } else {
            binding?.docSpinnerContainer?.setBackgroundResource(R.drawable.selectable_spinner_shape)
        }
    }

    // Sets up the empty-cart view: the retry button sends the user back to shopping, and the
    // verify button (hidden here) opens document verification.
    private fun setNoDataCallback() {
        binding?.checkoutLayout?.hideIt()
        binding?.noDataLayout!!.imageView.setImageResource(R.drawable.ic_empty_truck)
        binding?.noDataLayout!!.text1.text = getString(R.string.fragment_my_truck_no_items)
        binding?.noDataLayout!!.text2.text = getString(R.string.fragment_my_truck_no_items_desc)
        binding?.noDataLayout!!.verifyUserBt.hideIt()
        binding?.noDataLayout!!.button1.showIt()
        binding?.noDataLayout!!.button1.text = getString(R.string.fragment_my_truck_no_items_retry)
        binding?.noDataLayout!!.button1.setOnClickListener { mListener?.onContinueShopping() }
        binding?.noDataLayout!!.verifyUserBt.setOnClickListener {
            mListener?.onItemTap(
                "Truck", BaseItem().apply { target = "doc-verification" }
            )
        }

    }

    // Sends "Coin Applied" with `coins_applied` or "Coin Removed" with `coins_removed`, always
    // including the cart id and total coins available.
    private fun shootSegmentCoinEvent(isCoinApplied: Boolean, cartId: String, coinAmt: Double, totalCoins: Double) {

        val properties = Properties()
        properties.put("cart_id", cartId)
        properties.put("coins_available", totalCoins)

        if (isCoinApplied) {
            properties.put("coins_applied", coinAmt)
            SegmentHandlerV2.sendEvent(activity, "Coin Applied", properties, true)
        } else {
            properties.put("coins_removed", coinAmt)
            SegmentHandlerV2.sendEvent(activity, "Coin Removed", properties, true)
        }
    }

    // Shows a full-screen confirmation that closes itself after 4000 ms. Dismissing it earlier
    // removes the pending close task.
    private fun showBijcoinAppliedDialog(subtitle: String?) {
        if (context == null) {
            return
        }

        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.coupon_toast_layout_v2)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = "Acme Coin Applied"

        val subtitleTV = dialog.findViewById<TextView>(R.id.subtitleTV)
        subtitleTV.text = subtitle

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.show()

        val handler = Handler()

        val runnable = Runnable {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        dialog.setOnDismissListener {
            handler.removeCallbacks(runnable)
        }
        handler.postDelayed(runnable, 4000)
    }

    // Shows a persistent snackbar whose action opens this app's system settings page, using
    // request code 1000, which `onActivityResult` passes to `super`.
    private fun showDialogToPermissionSettings() {

        if (context == null) {
            return
        }

        val packageName = requireContext().getPackageName()
        if (packageName == null) {
            Toast.makeText(context, getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()
        } else {
            val snackbar = Snackbar.make(binding?.topContainer!!, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.permission_settings)
            ) {
                val uri: Uri = Uri.fromParts(getString(R.string.permission_package), packageName, null)
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.data = uri
                startActivityForResult(intent, 1000)
            }
            snackbar.show()
        }
    }

    // Lists only enabled document types. Done needs a selection. If the chosen type equals the one
    // already verified, the request's type is cleared so it is not resent; otherwise the chosen
    // value is stored.
    private fun showDocTypeSelectionDialog(s: String?) {
        val dialog = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // setup recyclerview
        val view = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        view.layoutManager = layoutManager


        val list = java.util.ArrayList<Selectable>()

        // add items to the list for selection
        docTypeList?.let { it ->
            for (item in it) {
                if (item.isEnabled) {
                    list.add(item)
                }
            }
        }

        val adapter = GenericSelectionAdapter(activity)
        view.adapter = adapter
        adapter.addAll(list, true, true)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = s

        // R.id.button2 carries "Done" and R.id.button1 carries "Cancel".
        val cancelButton = dialog.findViewById<Button>(R.id.button1)
        val doneButton = dialog.findViewById<Button>(R.id.button2)
        doneButton.text = getString(R.string.app_done)
        doneButton.setOnClickListener(View.OnClickListener {
            val selectedItem = adapter.selectedItem
            if (selectedItem == null) {
                Toast.makeText(activity, getString(R.string.fragment_checkout_choose_doc_ty), Toast.LENGTH_SHORT)
                    .show()
                return@OnClickListener
            }
            dialog.dismiss()
            if (selectedItem is SelectableKeyValueItem) {
                binding?.docSpinner?.tag = selectedItem
                binding?.docSpinner?.text = selectedItem.key

                if (verifyDocBean != null && verifyDocBean?.equalsDocType(selectedItem.value ?: "") == true) {
                    checkoutRequest?.orderVerifyType = null
                } else {
                    checkoutRequest?.orderVerifyType = selectedItem.value
                }

                // send clevertap
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_checkout")
                    .setAction("choosedocument_click")
                    .setLabel("Checkout")
                    .addCustomDimension("document_type", selectedItem.key)
                    .useCommonDimension()
                    .build()
                    .send()
            }
        })
        cancelButton.setText(getString(R.string.app_cancel))
        cancelButton.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    // Shows a bill row's detail items in a dialog; null details show a "no info" toast instead.
    private fun showPopup(details: BillItemDetails?) {

        if (details == null) {
            Toast.makeText(activity, getString(R.string.fragment_checkout_no_info), Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // setup UI
        dialog.findViewById<TextView>(R.id.titleTV).text = details.title
        Methods.validateAndSetText(dialog.findViewById<TextView>(R.id.subTitleTV), details.subTitle, true)

        // setup recycler view
        val view = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = CheckoutBillDetailsAdapterV2(activity)
        val resources = requireActivity().resources
        val colorConfig = ColorConfiguration.Builder()
            .recyclerViewBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.primaryBoxBackgroundColor)
            )
            .expandableTitleColor(
                ContextCompat.getColor(requireActivity(), R.color.appTextColor_op_100)
            )
            .expandActionColor(
                ContextCompat.getColor(requireActivity(), R.color.colorAccent)
            )
            .titleColor(
                ContextCompat.getColor(requireActivity(), R.color.appOrange)
            ).build()

        adapter.setNested(false);
        adapter.addAll(details.items, false, false)

        // setup recycler view now
        view.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        view.adapter = adapter


        // setup close button
        val closeIV = dialog.findViewById<ImageView>(R.id.closeIV)
        closeIV.setOnClickListener { v -> dialog.dismiss() }
        dialog.setOnDismissListener { dialog -> }
        dialog.show()
    }

    // Lists the seller discounts of the selected option in a dialog; a null list shows a toast
    // instead.
    private fun showSellerDiscounts(sellerDiscountList: List<CheckoutResponse.Payload.PaymentOption.SellerDiscountInfo>?) {
        if (sellerDiscountList == null) {
            //seller discounts is absent
            Toast.makeText(activity, getString(R.string.fragment_checkout_no_disc_info), Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.seller_discount_list_dialog_layout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val sellerDiscountAdapter = SellerDiscountListAdapter(requireActivity())
        sellerDiscountAdapter.addAll(
            sellerDiscountList,
            false,
            false
        )
        recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = sellerDiscountAdapter
        val closeImageView = dialog.findViewById<ImageView>(R.id.closeIV)
        closeImageView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // Gate for wallet and place-order actions. The deliverable address is checked before the
    // payment option, and each failure scrolls to and shakes the related section after 200 ms.
    private fun strictValidate(): Boolean {
        if (!hasDeliverableAddress) {
            if (baseActivity != null) Methods.showErrorSnackbar(
                deliveryErrorMessage,
                binding.topContainer,
                -1,
                null
            ) else
                Toast.makeText(activity, deliveryErrorMessage, Toast.LENGTH_SHORT).show()

            //scroll to and shake container with delay
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.topLayout)
                Methods.applyShakeEffect(binding.truckRecyclerView, 800)
            }, 200)
            return false
        }

        if (getSelectedPaymentOption() == null) {
            if (baseActivity != null) baseActivity?.showSnackbar(
                paymentOptionMessage,
                -1,
                null
            ) else
                Toast.makeText(activity, paymentOptionMessage, Toast.LENGTH_SHORT).show()

            //scroll to and shake container with delay
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.payOptionContainer)
                Methods.applyShakeEffect(binding.payOptionContainer, 800)
            }, 200)
            return false
        }

        return true
    }

    // Sends "Coupon Removed" only when the amount is non-null and not "0". A non-numeric amount
    // leaves `discount` out of that cart entry. The coupon is then cleared through `onClearCoupon`
    // with the current option.
    private fun triggerClearCouponCode(
        couponCode: String?,
        couponID: Int,
        couponAmt: String?
    ) {

        val paymentOption = getSelectedPaymentOption()
        val properties = Properties()
        properties["coupon_code"] = couponCode
        properties["coupon_id"] = couponID
        properties["coupon_name"] = couponCode

        val cartsList = ArrayList<Any>()
        truckItemList?.let {
            for (item in it) {
                val cartMap: MutableMap<String, Any?> = Properties()
                cartMap["cart_id"] = item.skOrderID
                try {
                    cartMap["discount"] =
                        if (couponAmt != null) couponAmt.toDouble() else null
                } catch (e: Exception) {
                }
                cartsList.add(cartMap)
            }
        }
        properties["carts"] = cartsList

        if (couponAmt != null && couponAmt != "0") {
            SegmentHandlerV2.sendEvent(
                activity,
                "Coupon Removed",
                properties,
                true
            )
        }
        onClearCoupon(paymentOption)
    }

    // Refreshes the cart ids, validates GST and documents, and carries the current option (or "")
    // and coupon into the request. The coupon code is the title text when its tag is a String,
    // empty otherwise. It then sets wallet cash use and reloads checkout.
    private fun triggerWalletAction(isWalletEnabled: Boolean) {
        BUser.getCurrentUser()

        val skOrderIDList = ArrayList<String?>()
        val orderIdList = ArrayList<Long>()
        truckItemList?.let {
            for (item in it) {
                skOrderIDList.add(item.skOrderID)
                orderIdList.add(item.orderID)
            }
        }

        checkoutRequest?.skOrderId = skOrderIDList as MutableList<String>
        checkoutRequest?.orderIdList = orderIdList

        val selectedPaymentOption = getSelectedPaymentOption()

        if (!validateGst(true)) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (!validateDocVerification()) {

            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (selectedPaymentOption != null) {
            checkoutRequest?.paymentOption = selectedPaymentOption.title
        } else {
            checkoutRequest?.paymentOption = ""
        }

        binding.couponTitleTV.let {
            if (it.tag != null && it.tag is String) {
                checkoutRequest?.couponCode = binding.couponTitleTV.text.toString()
            } else {
                checkoutRequest?.couponCode = ""
            }
        }

        checkoutRequest?.useBijnisCash = isWalletEnabled
        resetBillingAdapter()
        callCheckoutApi()


    }

    // Same flow as `triggerWalletAction`, but toggles coin use instead of wallet cash.
    private fun triggerWalletCoinAction(isCoinUsageEnabled: Boolean) {

        val skOrderList = ArrayList<String?>()
        val orderIDList = ArrayList<Long>()
        truckItemList?.let {
            for (item in it) {
                skOrderList.add(item.skOrderID)
                orderIDList.add(item.orderID)
            }
        }

        checkoutRequest?.skOrderId = skOrderList as MutableList<String>
        checkoutRequest?.orderIdList = orderIDList

        val selectedPaymentOption = getSelectedPaymentOption()

        if (!validateGst(true)) {
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (!validateDocVerification()) {

            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800)
            }, 200)

            return
        }

        if (selectedPaymentOption != null) {
            checkoutRequest?.paymentOption = selectedPaymentOption.title
        } else {
            checkoutRequest?.paymentOption = ""
        }

        binding.couponTitleTV.let {
            if (it.tag != null && it.tag is String) {
                checkoutRequest?.couponCode = binding.couponTitleTV.text.toString()
            } else {
                checkoutRequest?.couponCode = ""
            }
        }

        checkoutRequest?.useBijnisCoin = isCoinUsageEnabled
        resetBillingAdapter()
        callCheckoutApi()


    }

    // Read-only view of `w`, the wallet from the latest checkout response.
    private val wallet: CheckoutResponse.Payload.Wallet? get() = w

    fun onPlaceOrderClicked() {
        tryToPlaceOrder()
    }

    // Final checks and handoff for a dark-store order. It validates address and option, rejects a
    // zero payable amount without wallet credit, records the attempt, fills the payment fields,
    // validates GST and documents, settles the coupon value, hands the request to the host and
    // sends analytics.
    private fun tryToPlaceOrder() {
        if( !strictValidate()){
            return
        }

        val selectedOption = getSelectedPaymentOption()

        // Blocks when nothing is payable and there is no wallet, or when wallet cash and coins
        // both exist and neither is applied. For example, payable 0 with wallet cash applied
        // passes, while payable 0 with no wallet is rejected.
        if((selectedOption?.payableAmount?:0.0) <= 0.0 && (wallet == null || (wallet?.bizCash != null && wallet?.bizCash?.applied == false &&
                wallet?.bizCoin != null && wallet?.bizCoin?.applied == false))){
            val text = getString(R.string.fragment_checkout_invalid_py_amt)
            if(baseActivity!=null){
                baseActivity?.showSnackbar(text,Snackbar.LENGTH_SHORT, null)
            }
            else{
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }
            Handler().postDelayed({Methods.scrollToView(binding.nestedScrollView, binding.payOptionContainer)
                Methods.applyShakeEffect(binding.payOptionContainer, 800L)
            }, 200L)
            return
        }
        lastTriedSelectedPaymentOption["title"] = (selectedOption?.title ?:"")
        lastTriedSelectedPaymentOption["ammountToPay"] = selectedOption?.payableAmount?:0.0
        lastTriedSelectedPaymentOption["grandTotalAmmount"] = selectedOption?.grandTotal?:0.0

        val skIds = ArrayList<String?>()
        for (item in truckItemList){

            skIds.add(item.skOrderID)
        }
        checkoutRequest?.skOrderId =skIds as MutableList<String>
        checkoutRequest?.paymentMode = selectedOption?.paymentMode
        checkoutRequest?.transactionId = null
        checkoutRequest?.paymentOption = selectedOption?.title

        if(!validateGst(true)){
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800L)},
                200L)
            return
        }

        if(!validateDocVerification()){
            Handler().postDelayed({
                Methods.scrollToView(binding.nestedScrollView, binding.verificationContainer)
                Methods.applyShakeEffect(binding.verificationContainer, 800L)},
                200L)
            return
        }

        // The coupon's value comes from the title tag, which holds the applied amount. Without a
        // tagged coupon, both the code and the value are cleared.
        if(valid(binding.couponTitleTV.text.toString())  && binding.couponTitleTV.tag is String){
            checkoutRequest?.couponValue = binding.couponTitleTV.tag as String
        }
        else{
            checkoutRequest?.couponCode = ""
            checkoutRequest?.couponValue = null
        }
        checkoutRequest?.walletTransactionId = null
        mListener?.onPlaceOrder(selectedOption, checkoutRequest)

        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("proceedpayment_click")
            .setLabel("Checkout")
            .addCustomDimension("shipping_charges", shippingAmmount)
                    .useCommonDimension()
            .build()
            .send()

        val props = Properties()
        // Payment is split by `isOnlinePay`: online puts the payable amount under advance and 0
        // under cod, and otherwise the reverse.
        props.put("advance",
            if(checkoutRequest?.isOnlinePay != true) 0 else selectedOption?.payableAmount)
        props.put("cod",
            if(checkoutRequest?.isOnlinePay == true) 0 else selectedOption?.payableAmount)
        props.put("cart_count",checkoutRequest?.orderIdList?.size)

        if(checkoutRequest?.couponCode!=null) {
            props.put("coupon",checkoutRequest?.couponCode)
        }

        props.put("payment_method",selectedOption?.title)
        props.put("to_pay",selectedOption?.payableAmount)
        props.put("total",selectedOption?.payableAmount)

        props.put("gst_invoice",checkoutRequest?.gstRequired)
        if(list != null && (list?.size ?: 0) > 0) {
            val item = list?.get(0)
            if (item is AddressDetails) {
                props.put("delivery_address", item.getAddressToBeDisplayed())
            }
        }

        val carts = ArrayList<Any>()
        for (item in truckItemList){
            val cart = Properties()
            cart.put("cart_id", item.skOrderID)
            carts.add(cart)
        }
        props.put("carts",carts)

        var quantity = 0
        var gstAmount = 0.0

        // Scans the bill summary: the pairs-total row gives the quantity, and a "GST" detail row
        // gives the tax. The digits from `Methods.extractInt`, with spaces turned into decimal
        // points, are parsed as the amount; a parse failure leaves 0.0, and a later GST row
        // overrides an earlier one.
        val billSummary: List<BillItem>? = selectedOption?.darkstoreBillSummary
        var totalPairs: String? = null
        if(billSummary != null && billSummary.isNotEmpty()){
            val summarySize = billSummary.size
            for (i in 0 until summarySize){
                val item = billSummary[i]
                if(item.isPairsTotal)
                    totalPairs = item.value
                val items = item.details?.items
                if (items != null && items.isNotEmpty()) {
                    val size = items.size
                    for (j in 0 until size) {
                        val key = items[j].key
                        val value = items[j].value
                        if (key == null || value == null) {
                            continue
                        }
                        if (key.equals("GST", ignoreCase = true)) {
                            try {
                                val gstValue: String? = Methods.extractInt(value)
                                if (gstValue != null) {
                                    gstAmount = gstValue.replace(" ", ".").toDouble()
                                }
                            } catch (e: Exception) {
                                Log.d(TAG, "GST Value unable to parse " + item.value)
                            }
                        }
                    }
                }
            }
        }
        try {
            if(totalPairs != null)
                quantity = totalPairs.toInt()
        } catch (e: Exception) {
            Log.e(TAG,e.toString())
        }

        props.put("quantity",quantity)
        props.put("revenue",selectedOption?.grandTotal)
        props.put("shipping",shippingAmmount)
        // Discount is the sum of advance and coupon discounts, with a missing value counted as 0.
        props.put("discount",
            (selectedOption?.advanceDiscount ?: 0) + (selectedOption?.couponDiscount ?: 0)
        )
        props.put("tax",gstAmount)
        props.put("checkout_id", "")
        SegmentHandlerV2.sendEvent(activity, "Checkout Step Completed", props, true)
    }

    // Clears the old document URL first, so until this upload succeeds `validateDocVerification`
    // sees a type without an image. The bitmap is converted to base64 and uploaded, and the
    // returned image URL is stored in the request. A null conversion result, a failed response or
    // a network failure shows the upload error toast.
    private fun tryToUploadDocImage(bitmap: Bitmap?) {
        if (!Methods.isInternetConnected(activity, true)) {
            return
        }
        if (bitmap != null) {
            checkoutRequest?.orderVerifyDoc = null
            BitmapToBase64ConverterNew().setAutoCompressionBySize(false)
                .setCallback(object : BitmapToBase64ConverterNew.Callback {
                    override fun onBitmapCompress(base64Image: String?) {
                        if (base64Image == null) {
                            Toast.makeText(activity, getString(R.string.fragment_checkout_upload_err), Toast.LENGTH_SHORT).show()
                            return
                        }
                        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
                        val call: Call<ImageUploadResponse>? = apiInterface?.uploadImage(base64Image, false)
                        progressDialog = Methods.setUpProgressDialog(requireActivity(),
                            getString(R.string.fragment_checkout_uploading), false, null)
                        call?.enqueue(object : Callback<ImageUploadResponse> {
                            override fun onResponse(call: Call<ImageUploadResponse>, response: Response<ImageUploadResponse>) {
                                progressDialog?.dismiss()
                                val body = response.body()
                                if (!response.isSuccessful || body == null) {
                                    Toast.makeText(activity, getString(R.string.fragment_checkout_upload_err), Toast.LENGTH_SHORT).show()
                                    return
                                }
                                checkoutRequest?.orderVerifyDoc = body.payload?.imageURL
                            }

                            override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
                                progressDialog?.dismiss()
                                Toast.makeText(activity, getString(R.string.fragment_checkout_upload_err), Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                }).convert(bitmap)
        } else {
            Toast.makeText(activity, getString(R.string.fragment_checkout_image_invalid), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCouponRemove(coupon: String) {
        onClearCoupon(getSelectedPaymentOption())
    }

    override fun onApplyCouponClicked() {
        // Clears the record of the last attempted option before opening the coupon list.
        lastTriedSelectedPaymentOption.clear()
        onCouponTap(null)
    }

    override fun onEditClicked(addressDetails: AddressDetails?) {
        // Only updatable addresses can be edited; null or fixed addresses are ignored.
        if(addressDetails == null || !addressDetails.isUpdatable())
            return
        onEditDeliveryAddress(addressDetails)
    }

    override fun onAddNew(addressDetails: AddressDetails?) {
        onAddNewDeliveryAddress()
    }

    override fun onSelect(addressDetails: AddressDetails?) {
        if(addressDetails == null)
            return

        // Puts the chosen address at the selected-address index and writes its full address, id
        // and SC address id into the request. When the loader closes, the change is copied to the
        // dark-store list and the row is refreshed.
        list?.set(CheckoutRequest.INDEX_SELECTED_DELIVERY_ADDRESS, addressDetails)
        checkoutRequest?.darkstore?.deliveryAddress = addressDetails.fullAddressWithLatLong
        checkoutRequest?.selectedAddressId = addressDetails.id
        checkoutRequest?.scAddress?.id = addressDetails.scAddress?.id ?: ""

        val loader = baseActivity?.showLoader(-1)
        loader?.setOnDismissListener {
            notifyAddressUpdated(list)
            mAdapter?.notifyItemChanged(CheckoutRequest.INDEX_SELECTED_DELIVERY_ADDRESS)
        }
    }

    // Switches to pickup. The address comes from the dark-store detail row, is replaced by the
    // first cart header that has a store address, and falls back to the default dark-store
    // address. Only an address whose id equals the pickup id is applied; anything else shows an
    // error.
    override fun onChange(view: View?) {
        var pickUpStoreAddress: AddressDetails? = null
        var scDarkStore: DarkStoreDetail? = null

        if(list != null && list.size > CheckoutRequest.INDEX_DARKSTORE){
            scDarkStore = list[CheckoutRequest.INDEX_DARKSTORE] as? DarkStoreDetail
        }
        val addr = scDarkStore?.address
        var addressLine = addr?.getAddressToBeDisplayed()

        if(valid(addressLine)){
            pickUpStoreAddress = AddressDetails(addr?.addressId,
                addressLine, addr?.locationId, null, null,
                null, null, null, null, null,
                null, if(addr?.storeName != null)"order now from "+addr.storeName.trim() else null,
                null, null, null)
        }

        for (item in truckItemList){
            if(item is TruckHeader){
                try {
                    val darkstoreHeader = item
                    if(darkstoreHeader.store?.address != null){
                        addressLine = darkstoreHeader.store?.address?.getAddressToBeDisplayed()
                        if(valid(addressLine)){
                            pickUpStoreAddress = AddressDetails(darkstoreHeader.store?.address?.addressId,
                                addressLine, darkstoreHeader.store?.address?.locationId, null, null,
                                null, null, null, null, null, null, if(darkstoreHeader.store?.storeName != null)"order now from "+darkstoreHeader.store?.storeName?.trim() else null, null, null, null)
                        }
                        break
                    }
                }
                catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }
        }

        if(pickUpStoreAddress == null){
            pickUpStoreAddress = DarkStoreDefaultAddress(resources).getDarkStoreAddress()
        }

        if(pickUpStoreAddress?.addressId.equals(CheckoutRequest.DELIVERY_PICKUP_ADD_ID)){
            updatePaymentOptionsV2(pickUpStoreAddress)
        }
        else{
            showError("Unable to switch to pickup mode")
        }
    }

    // Resolves the pickup address the same way as `onChange` and writes it at the delivery index
    // of `list` before the reload sheet opens.
    private fun updatePickUpDarkStoreInBottomSheet(){
        var pickUpStoreAddress: AddressDetails? = null
        var scDarkStore: DarkStoreDetail? = null

        if(list != null && list.size > CheckoutRequest.INDEX_DARKSTORE)
            scDarkStore = list[CheckoutRequest.INDEX_DARKSTORE] as? DarkStoreDetail

        var addressLine = scDarkStore?.address?.getAddressToBeDisplayed()

        if(valid(addressLine)){
            pickUpStoreAddress = AddressDetails(scDarkStore?.address?.addressId,
                addressLine, scDarkStore?.address?.locationId,
                null, null, null,
                null, null, null, null, null,
                if(scDarkStore?.storeName != null)"order now from "+scDarkStore.storeName?.trim() else null, null, null, null)
        }

        for (item in truckItemList) {
            if (item is TruckHeader) {
                try {
                    val darkstoreHeader = item
                    if (darkstoreHeader.store?.address != null) {
                        addressLine = darkstoreHeader.store?.address?.getAddressToBeDisplayed()
                        if (valid(addressLine)) {
                            pickUpStoreAddress = AddressDetails(
                                darkstoreHeader.store?.address?.addressId,
                                addressLine, darkstoreHeader.store?.address?.locationId,
                                null, null, null, null, null, null, null, null,
                                if (darkstoreHeader.store?.storeName != null) "order now from ${darkstoreHeader.store?.storeName?.trim()}" else null,
                                null, null, null
                            )
                        }
                        break
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        if(pickUpStoreAddress == null){
            pickUpStoreAddress = DarkStoreDefaultAddress(resources).getDarkStoreAddress()
        }
        list?.set(CheckoutRequest.INDEX_DELIVERY, pickUpStoreAddress!!)

        val tempAdapter = mAdapter
        tempAdapter?.notifyDataSetChanged()
    }

    // Pickup sets `isHomeDelivery` to "N" with the store's full address. Any other valid id also
    // sets coordinates and "Y". An address without a valid id leaves the list untouched and sends
    // the home-delivery id. After the loader closes, payable options are requested, and the answer
    // goes to this class's `onResponse` and `onFailure`.
    private fun updatePaymentOptionsV2(deliveryAddress: AddressDetails?) {
        var addrId = DELIVERY_HOME_DELIVERY_ADD_ID
        if(deliveryAddress != null && valid(deliveryAddress.addressId)){
            list?.set(INDEX_SELECTED_DELIVERY_ADDRESS, deliveryAddress)
            if(deliveryAddress.addressId == DELIVERY_PICKUP_ADD_ID){
                checkoutRequest?.darkstore?.deliveryAddress = deliveryAddress.fullAddressWithLatLong
            }
            else{
                checkoutRequest?.darkstore?.deliveryAddress = deliveryAddress.fullAddressWithLatLong
                checkoutRequest?.darkstore?.deliveryLat = deliveryAddress.lat
                checkoutRequest?.darkstore?.deliveryLong = deliveryAddress.lng
            }
            addrId = deliveryAddress.addressId
            if(addrId == DELIVERY_PICKUP_ADD_ID){
                checkoutRequest?.isHomeDelivery = "N"
            }
            else{
                checkoutRequest?.darkstore?.deliveryLat = deliveryAddress.lat
                checkoutRequest?.darkstore?.deliveryLong = deliveryAddress.lng
                checkoutRequest?.isHomeDelivery = "Y"
            }
        }
        checkoutRequest?.selectedAddressId = addrId

        val loader = baseActivity?.showLoader(-1)
        loader?.setOnDismissListener {
            notifyAddressUpdated(list)
            SnackAlert.make(activity, getString(R.string.fragment_checkout_updating_option))
            checkoutRequest?.payOptionsCall = ApiClient.getApiInterface()?.getPayableOptions(checkoutRequest)
            checkoutRequest?.payOptionsCall?.enqueue(this)
        }
    }

    override fun onItemClicked(truckItem: TruckItem?) {

    }

    // Forwards new options and wallet from a changed payment, reloading the option list.
    override fun onPaymentInfoChanged(
        options: MutableList<CheckoutResponse.Payload.PaymentOption>?,
        wallet: CheckoutResponse.Payload.Wallet?,
        amountToPay: Double) {
        updatePayOptionAndWallet(options, wallet, amountToPay)
    }

    override fun onBillItemClicked(item: BillItem?, paymentOptionIndex: Int) {
        onHandleBillDetailsInfo(item)
    }

    override fun onOptionClicked(index: Int, option: CheckoutResponse.Payload.PaymentOption, binding: BillItemDarkstoreBinding?, previousIndex: Int) {
        onPaymentOptionSelected(option)
    }

    // Marks the reload sheet as open in either case. A failure dismisses the current sheet, turns
    // the wallet off and shows the reason; otherwise the next checkout asks to reload the
    // outstanding amount and the sheet opens.
    override fun onReloadClicked(reason: String?, isFailure: Boolean) {
        /*
        this will show the pickup popup with reason string passed as param
        for pickup wallet failure isFailure will be true
         */
        if(isFailure){
            if(bottomSheetDialogFragment?.isAdded == true){
                bottomSheetDialogFragment?.dismiss()
            }
            removeWallet()
            showError(reason)
        }
        else{
            checkoutRequest?.reloadOutstandingAmount = true
            showBottomSheet(reason)
        }
        isDarkstoreReloadBsOpen = true
    }

    // Waits for the loader to close before updating the pickup address row and opening the reload
    // sheet.
    override fun showBottomSheet(pickupAmt: String?){
        val loader = baseActivity?.showLoader(-1)
        loader?.setOnDismissListener {
            updatePickUpDarkStoreInBottomSheet()
            showReloadBottomSheet(DarkStoreTruckEvent(false, pickupAmt))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.addressEdit -> {
                mListener?.onAddOrChangeAddressTap()
            }
            R.id.wantGstRB -> {
                onWantGstInvoiceTap()
            }
            R.id.notWantGstRB -> {
                onDoNotHaveGstTap()
            }
            R.id.whyBT -> {
                onWhyTap()
            }
            R.id.docSpinner -> {
                onChooseDocumentTap()
            }
            // Requires a document type before an image can be picked. Missing permissions are
            // requested with code 101, which `onRequestPermissionsResult` handles.
            R.id.docImageIV, R.id.uploadImageBT -> {
                if (Methods.valid(checkoutRequest?.orderVerifyType)) {
                    val checkingPermission: Boolean = Methods.CheckingPermissionIsEnabledOrNot(activity)
                    if (checkingPermission) {
                        onPickImage()
                    } else {
                        Methods.RequestMultiplePermission(this, 101)
                    }
                } else {
                    val snack = getString(R.string.select_doc_type)
                    if (baseActivity != null) {
                        baseActivity!!.showSnackbar(snack,
                            Snackbar.LENGTH_SHORT,
                            null)
                        return
                    }
                    Toast.makeText(activity, snack, Toast.LENGTH_SHORT).show()
                }
            }
            // In dark-store mode the button places the order here. Otherwise it collects selected
            // items with a true status, including variant rows converted to truck items, and
            // navigates to checkout; with none selected it shows a toast.
            R.id.orderCountBT -> {
                if (isDarkStore) {
                    tryToPlaceOrder()
                } else {
                    var truckItems: ArrayList<TruckItem>? = null
                    if (list != null) {
                        for (i in list.indices ) {
                            if (list[i] is TruckItem) {
                                val item = list[i] as TruckItem
                                if (item.isSelected && item.status) {
                                    if (truckItems == null) {
                                        truckItems = ArrayList()
                                    }
                                    truckItems.add(item)
                                }
                            }
                            if (list[i] is SkVariantV2) {
                                val variant = list[i] as SkVariantV2
                                val item = variant.toTruckItem(true)
                                if (item.isSelected && item.status) {
                                    if (truckItems == null) {
                                        truckItems = ArrayList()
                                    }
                                    truckItems.add(item)
                                }
                            }

                        }
                    }

                    if (truckItems != null && truckItems.isNotEmpty()) {
                        CleverTapEvent.Builder()
                            .createEvent(activity, "event_mytruck")
                            .setAction("global_checkout")
                            .setLabel("My Truck")
                            .addCustomDimension("order_count", truckItems.size.toString())
                            .addCustomDimension("shipping_charges", shippingTotal)
                            .useCommonDimension()
                            .build()
                            .send()
                        fireSegmentEvent(truckItems)
                        if (mListener != null) {
                            val extraParams = ExtraParams()
                            extraParams.source = title
                            mListener?.navigateToCheckout(extraParams, truckItems)
                        }
                    } else {
                        Toast.makeText(activity,
                            "" + getString(R.string.fragment_my_truck_unable_checkout),
                            Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            // Verify and update share one path: local validation with feedback first, then the
            // server GST check.
            R.id.updateGstBT,R.id.verifyGstBT ->{
                if (validateGst(true))checkGstStatus()
            }
        }
    }

    // Reloads checkout once the reload flow returns a confirm id, and records that it did.
    override fun onConfirmIdCreated(confirmId: String?) {
        callCheckoutApi()
        isDarkstoreConfirmIdCreated = true
    }

    override fun onBsDismissed() {
        replenisWallet()
    }

    // Turns wallet use off, refreshes the wallet row and re-applies the selected option, then
    // clears the outstanding-amount reload flag. `removeWallet` runs the same steps for the
    // failure path.
    private fun replenisWallet(){
        if(w != null){
            disableWalletApplicable(true)
        }
        mAdapter?.notifyItemChanged(INDEX_WALLET)
        onPaymentOptionSelected(getSelectedPaymentOption())
        checkoutRequest?.reloadOutstandingAmount = false
    }

    private fun removeWallet(){
        if(w != null){
            disableWalletApplicable(true)
        }
        mAdapter?.notifyItemChanged(INDEX_WALLET)
        onPaymentOptionSelected(getSelectedPaymentOption())
        checkoutRequest?.reloadOutstandingAmount = false
    }

    // The reload sheet last shown, dismissed again when the pickup wallet fails.
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    // Set when the reload sheet is opened from `onReloadClicked`.
    private var isDarkstoreReloadBsOpen = false
    // Set once a confirm id from the reload flow has triggered a checkout reload.
    private var isDarkstoreConfirmIdCreated = false

    /**
     * Shows the message as a snackbar on the base activity, else as a toast. An invalid message
     * shows nothing.
     */
    private fun showError(message: String?) {
        if (!valid(message)) return
        if (baseActivity != null) {
            baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
            return
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the address chosen in the cart list into the dark-store cart's address row, so both
     * carts show the same delivery address.
     */
    private fun notifyAddressUpdated(list: ArrayList<Any>?) {
        val address = list?.getOrNull(INDEX_SELECTED_DELIVERY_ADDRESS) as? AddressDetails ?: return
        if (darkStoreList.isNotEmpty() && darkStoreList[0] is AddressDetails) {
            darkStoreList[0] = address
            mDarkStoreAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Turns wallet use off for the next checkout call and shows the wallet as not applied.
     */
    private fun disableWalletApplicable(disable: Boolean) {
        if (!disable) return
        checkoutRequest?.useBijnisCash = false
        checkoutRequest?.useBijnisCoin = false
        binding.walletConsumeCB.setImageResource(R.drawable.radiobtn_unselected)
    }

    /**
     * Takes the pay options and wallet of a changed payment: the options adapter reports its
     * selected option back through onPaymentOptionSelected.
     */
    private fun updatePayOptionAndWallet(
        options: MutableList<CheckoutResponse.Payload.PaymentOption>?,
        wallet: CheckoutResponse.Payload.Wallet?,
        amountToPay: Double) {
        w = wallet
        toPayAmt = amountToPay
        mPayOptionAdapter?.addAll(options, true, true)
    }


    // Recomputes the regular cart's bottom bar from selected items with a true status in `list`.
    // For example, selected items with subTotal 1200 (10 pairs) and 800 (6 pairs) plus an
    // unselected one show a total of 2000.0, 16 units and "2 orders". The panel shows only when at
    // least one item counts and the total is above 0.
    @Synchronized
    private fun updateCheckoutPanel() {
        binding.errorMessageContainer.hideIt()
        if (list == null) {
            binding.sellerDiscountInfoLl.hideIt()
            binding.checkoutPanel.hideIt()
            return
        }
        // An empty list hides the panel here and falls through; the zero totals then take the hide
        // branch below as well.
        if (list!!.isEmpty()) {
            binding.sellerDiscountInfoLl.hideIt()
            binding.checkoutPanel.hideIt()
        }
        var totalProductsSelected: Int = 0
        var grandTotal = 0.0
        var grandTotalWithoutGst = 0.0
        var gstGrandTotal = 0.0
        shippingTotal = 0.0
        var totalPairs: Int = 0
        for (item in list!!) {
            if (item !is TruckItem) {
                continue
            }
            if (item.isSelected && item.status) {
                totalProductsSelected++

                // Add this item's totals
                grandTotal += item.subTotal
                totalPairs += item.pairs
                grandTotalWithoutGst += item.subTotalWithoutGst
                gstGrandTotal += item.gstSubTotal
                item.shippingInfo?.shippingAmount?.let { amount -> shippingTotal += amount }
            }
        }

        if (totalProductsSelected >= 1 && grandTotal > 0) {
            binding.checkoutPanel.visibility = View.VISIBLE
            binding.grandTotalTV.text = (getString(R.string.rs) + Methods.getFormattedAmountV3(grandTotal)) + " |"
            binding.totalPairsTV.text = "" + totalPairs + " " + getString(R.string.fragment_my_truck_units)

            val amountText = SpannableString(getString(R.string.view_breakup_text))
            amountText.setSpan(UnderlineSpan(), 0, amountText.length, 0)
            binding.amountDetailsTV.text = amountText

            // The breakup sheet gets the server price rows in dark-store mode and the computed
            // totals otherwise.
            binding.amountSummaryLl.setOnClickListener { view ->
                if (isDarkStore) {
                    AmountDetailsBottomSheet.newInstance(
                        true,
                        priceBreakup
                    ).show(childFragmentManager, "TRUCK_FRAGMENT")
                } else {
                    AmountDetailsBottomSheet.newInstance(
                        false,
                        grandTotalWithoutGst,
                        gstGrandTotal,
                        shippingTotal,
                        grandTotal
                    ).show(childFragmentManager, "TRUCK_FRAGMENT")
                }
            }

            val orderText =
                totalProductsSelected.toString() + " " + if (totalProductsSelected == 1) getString(R.string.fragment_my_truck_order) else getString(
                    R.string.fragment_my_truck_orders
                )
            binding.orderCountBT.text = orderText
            findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        } else {
            binding.checkoutPanel.visibility = View.GONE
            binding.grandTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.orderCountBT.text = null
            binding.amountDetailsTV.text = null
        }

        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("page_load")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .useCommonDimension()
            .build().send()
    }

    // In dark-store mode it scrolls to and shakes the on-screen bill summary instead of opening
    // the breakup sheet.
    private fun onAmountBreakupClick(
        grandTotalWithoutGst: Double,
        gstGrandTotal: Double,
        grandTotal: Double
    ) {
        if (isDarkStore) {
            Handler().postDelayed(
                {
                    Methods.scrollToView(binding.nestedScrollView, binding.billSummaryContainer)
                    Methods.applyShakeEffect(
                        binding.billSummaryContainer,
                        800
                    )
                },
                200
            )
            return
        }
        AmountDetailsBottomSheet.newInstance(
            false,
            grandTotalWithoutGst,
            gstGrandTotal,
            shippingTotal,
            grandTotal
        ).show(childFragmentManager, "TRUCK_FRAGMENT")
    }

    // Applies only when "no GST" is chosen and enabled. A type without an uploaded URL asks for
    // the image, a URL without a type asks for the type, and having neither passes. On the GST
    // path, document fields are cleared so they are not sent.
    private fun validateDocVerification(): Boolean {
        if (binding.notWantGstRB.isChecked && binding.notWantGstRB.isEnabled) {
            if (!Methods.isValidUrl(checkoutRequest?.orderVerifyDoc) && Methods.valid(checkoutRequest?.orderVerifyType)) {
                val message = getString(R.string.select_doc_image)
                if (baseActivity != null) {
                    baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                Handler().postDelayed(
                    { Methods.scrollToView(binding.nestedScrollView, binding.notWantGstContainer) },
                    200
                )
                return false
            }
            if (Methods.isValidUrl(checkoutRequest?.orderVerifyDoc) && !Methods.valid(checkoutRequest?.orderVerifyType)) {
                val message = getString(R.string.select_doc_type)
                if (baseActivity != null) {
                    baseActivity?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }

                Handler().postDelayed(
                    { Methods.scrollToView(binding.nestedScrollView, binding.notWantGstContainer) },
                    200
                )
                return false
            }
        } else {
            checkoutRequest?.orderVerifyDoc = null
            checkoutRequest?.orderVerifyType = null
        }
        return true
    }

    // Loads the cart when connected. Otherwise it shows the no-internet view (full-screen only
    // when the list is empty) with a retry that loads again.
    fun checkAndLoad() {
        if (Methods.isInternetConnected(getContext())) {
            load()
        } else {
            showNoInternet(list != null && list.isEmpty(), getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            })
        }
    }

    // Loads checkout once the activity reports a connection; otherwise the retry calls this method
    // again.
    fun checkAndLoadCheckout() {
        if (getBaseActivity()?.checkConnectionAndLoad(-2, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoadCheckout()
                }
            }) == true) {
            loadCheckout()
        }
    }

    // Called when the GST details dialog is closed; the number is cleared only when the dialog
    // asks for it.
    override fun closeButton(clearGst: Boolean) {
        if (clearGst) {
            binding.gstNumberET.setText("")
        }
    }

    // Called when the GST details are confirmed: the uppercased number becomes required in the
    // request and the field locks in the pending state.
    override fun confirmButton() {
        checkoutRequest?.gstRequired = true
        checkoutRequest?.gstNumber = binding.gstNumberET.getText().toString().uppercase(Locale.getDefault())
        handleIsGstVerifyPending()
        binding.verificationErrorContainer.visibility = View.GONE
    }

    // Dark-store mode hides the base toolbar and shows the custom one, whose empty click listener
    // keeps taps from reaching views underneath. The regular cart uses the simple base toolbar.
    fun initHeaderUi(isDarkStore: Boolean) {
        title = if (isDarkStore) getString(R.string.fragment_checkout_title) else getString(R.string.fragment_my_truck_title)
        if (isDarkStore) {
            hideToolbar()
            binding.toolbarCl.showIt()
            binding.toolbarCl.setOnClickListener({ view -> })
            renderDarkstoreToolbar(binding)
        } else {
            binding.toolbarCl.hideIt()
            updateToolbarSimple(title, false, true, false, false)
        }
    }

    // Clears coupon and wallet choices and sets the one-shot release-lock flag. When resumed, it
    // calls `onResume` directly, which reloads only if `isReloadRequired` is already set.
    // Otherwise it sets `isReloadRequired`, so the next resume clears the lists and reloads.
    fun loadCheckoutAndReleaseLock() {
        userInteraction = false
        binding.couponTitleTV.setTag(null)

        if (isResumed()) {
            forceReleaseLock = true

            checkoutRequest?.useBijnisCash = false
            checkoutRequest?.useBijnisCoin = false

            onResume()
        } else {
            forceReleaseLock = true

            checkoutRequest?.useBijnisCash = false
            checkoutRequest?.useBijnisCoin = false

            super<BaseHomeFragment>.isReloadRequired = true
        }
    }

    override fun needUpdateCheckoutPanel() {
        updateCheckoutPanel()
    }

    // Subscribes to an in-stock alert for the variant and shows the server message; failures are
    // ignored.
    override fun notifyMe(variantId: Long) {
        var call: Call<NotifyMeResponse>?
        call = ApiClient.getApiInterface()?.notifyMe("VARIANT_IN_STOCK_FOR_BUYER", "variant", variantId)
                ?: return

        if (call!!.request().tag() is RequestTag) {
            (call!!.request().tag() as RequestTag?)?.source = "updateBuyerAddByPincode"
        }

        call!!.enqueue(object : Callback<NotifyMeResponse?> {
            override fun onResponse(call: Call<NotifyMeResponse?>, response: Response<NotifyMeResponse?>) {
                showSnackbar2(response.body()?.getMessage(), 0, null)
            }

            override fun onFailure(call: Call<NotifyMeResponse?>, t: Throwable) {
                // Do nothing
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        when (requestCode) {
            // Address screens (11 and 12) need nothing here; their launchers set
            // `isReloadRequired`, so the next resume reloads.
            11, 12 -> {}

            // A picked image is previewed, the controls are re-enabled and the upload starts.
            234 -> {
                val image: Bitmap? = ImagePickerJv.getImageFromResult(requireContext(), resultCode, paramIntent, true)
                if (image != null) {
                    binding.docImageIV.setImageBitmap(image)
                    binding.docImageIV.showIt()
                    setEnableControls(true)
                    tryToUploadDocImage(image)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, paramIntent)
            }
        }
    }

    // Sets the reload flag before opening the add-address screen, so the cart refreshes when the
    // user returns.
    override fun onAddNewDeliveryAddress() {
        isReloadRequired = true
        val intent: Intent = Intent(getActivity(), AddOrEditAddressActivity::class.java)
        startActivityForResult(intent, 12)
    }

    override fun onAddProducts(truckItem: TruckItem?) {
        if (truckItem == null) {
            return
        }

        // A seller with both brand-trading and non-brand parts gets the chooser card. Otherwise
        // the seller shop opens with shop attribution, and the item's id is replaced by its
        // `orderID`.
        if (truckItem.haveNonBrand != null && truckItem.haveNonBrand == true && (truckItem.haveBrandTrading != null && truckItem.haveBrandTrading == true)) {
            // Case of Brand Trading
            renderBrandMallAddCard(truckItem)
        } else {
            CleverTapEvent.Builder()
                    .createEvent(getActivity(), "event_mytruck").setAction("addproduct_click")
                    .setLabel("My Truck")
                    .addCustomDimension("seller_name", truckItem.title)
                    .addCustomDimension("seller_id", truckItem.id as Long?)
                    .useCommonDimension()
                    .build().send()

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

    // Receives bus events only between `onStart` and `onStop`. It reloads the cart only for ATT
    // sheets opened from this screen.
    @Subscribe
    fun onAttSubmit(event: DarkStoreActionEvent) {
        if (event.source.equals(attSource)) {
            if (list != null) {
                list.clear()
            }
            checkAndLoad()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement `InteractionListener`; any other host fails at attach time.
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }
    }

    override fun onCODDisabledInfoSelected() {
        val codOptionDisabledBottomSheet = CODOptionDisabledBottomSheet(null)
        codOptionDisabledBottomSheet.show(requireActivity().getSupportFragmentManager(), "COD_Disabled")
    }

    override fun onChangeDeliveryAddress() {
        // Opens the address list with editing allowed and request code 11, after setting the
        // reload flag.
        isReloadRequired = true
        val intent: Intent = Intent(getActivity(), AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", title)
        startActivityForResult(intent, 11)
        CleverTapEvent.Builder().createEvent(getActivity(), "event_mytruck").setAction("edit_click")
                .setLabel("My Truck")
                .build().send()
    }

    // Contract the host activity must implement; navigation, sheets, toasts and order placement
    // all go through it.
    interface InteractionListener : BaseFragment.BaseInteractionListener {

        fun navigateToCheckout(extraParams: ExtraParams?, truckItems: ArrayList<TruckItem>?)

        fun navigateToEditOrder(extraParams: ExtraParams?, truckItem: TruckItem?)

        fun onAddOrChangeAddressTap()

        fun showAttBottomSheet(
            source: String?, parentIndex: Int, itemIndex: Int, isCombo: Int, variantId: Long,
            productId: Long, internalUtm: InternalUtm?, ctrInfo: CtrInfo?, setSize: SetSize?,
            attBottomSheetData: AttBottomSheetData?, productName: String?, sellerName: String?, sellerId: Long?,
            superCat: String?, mainCat: String?, skPrice: String?,
            mrp: String?, subcategory: String?, isLeather: Boolean?, isMultiColor: Boolean?,
            minLeadTime: String?, moq: String?, canonicalTitle: String?, brandName: String?
        )

        fun showCouponAppliedToast(
            couponCode: String?, title: String?, subtitle: String?, couponValue: String?
        )

        fun onCouponViewTap()

        fun onContinueShopping()

        fun onPlaceOrder(
            paymentOption: CheckoutResponse.Payload.PaymentOption?, checkoutRequest: CheckoutRequest?
        )

        fun openGstDetailsDialog(
            data: CheckGstStatusResponse.Data?,
            gstDetailDialogClickListeners: GstDetailDialogClickListeners?
        )
    }

    // Syncs the request with the field first: a locked (disabled) field marks GST as required with
    // its uppercased number, and an editable field sends no GST. Then, with "want GST" checked and
    // the field editable, an invalid number shows the error (a snackbar only when
    // `isButtonClicked`), scrolls to the field, disables the order button and returns false. For
    // example, typing "ABC" returns false.
    private fun validateGst(isButtonClicked: Boolean): Boolean {
        if (checkoutRequest == null) {
            checkoutRequest = CheckoutRequest()
        }
        if (!binding.gstNumberET.isEnabled()) {
            checkoutRequest?.gstRequired = true
            checkoutRequest?.gstNumber = binding.gstNumberET.getText().toString().uppercase(Locale.getDefault())
            binding.verificationErrorContainer.visibility = View.GONE
            binding.orderCountBT.setEnabled(true)
        } else {
            checkoutRequest?.gstRequired = false
            checkoutRequest?.gstNumber = null
        }
        if (binding.wantGstRB.isChecked()) {
            if (binding.gstNumberET.isEnabled()) {
                val gst: String = binding.gstNumberET.getText().toString()
                val prevGst: String? = binding.gstNumberET.getTag() as? String?
                val message: String = getString(R.string.enter_valid_gst_number)
                if (!Methods.valid(gst) || !Methods.validGSTIN(gst)) {
                    if (isButtonClicked) {
                        if (getBaseActivity() != null) {
                            getBaseActivity()?.showSnackbar(message, Snackbar.LENGTH_SHORT, null)
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    binding.gstInfoMessageTV.visibility = View.VISIBLE
                    binding.gstInfoMessageTV.setTextColor(getResources().getColor(R.color.paymentSummaryNegativeColor))
                    binding.gstInfoMessageTV.setText(message)
                    Handler().postDelayed({
                        val nestedScrollView = binding.nestedScrollView
                        Methods.scrollToView(nestedScrollView, binding.wantGstContainer)
                    }, 200)
                    binding.orderCountBT.setEnabled(false)
                    return false
                } else if (Methods.valid(gst) && Methods.validGSTIN(gst) && gst != prevGst) {
                    handleValidGst()
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the dark-store flag before any view exists, so the title and header data match the
        // mode from the start.
        isDarkStore = sharedViewModel.isDarkStorePincode ?: false

        if (isDarkStore) {
            headerData = ToolbarHeaderDataManager.getHeaderData()
            title = getString(R.string.fragment_checkout_title)
        } else {
            title = getString(R.string.fragment_my_truck_title)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTruckBinding.inflate(inflater, container, false)

        // Posts a truck sync event each time the view is created.
        EventBus.getInstance()?.post(SyncTruckEvent())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the recycler's adapter so it does not hold the destroyed view; the adapter
        // fields themselves are kept for the next view.
        binding.truckRecyclerView.adapter = null
        mBillDetailsAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onEditDeliveryAddress(addressDetails: AddressDetails?) {
        if (addressDetails == null) {
            Toast.makeText(activity, "" + getString(R.string.fragment_my_truck_address_missing),
                Toast.LENGTH_SHORT).show()
            return
        }
        isReloadRequired = true
        val intent = Intent(activity, AddressListActivity::class.java)
        intent.putExtra("allowEdit", true)
        intent.putExtra("pageSource", title)
        startActivityForResult(intent, 11)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_mytruck")
            .setAction("edit_click")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .build()
            .send()
    }

    // Shared failure path. Non-cancelled calls are recorded even when the fragment is gone.
    // Timeouts and socket errors show a slow-network message without retry, unknown-host and
    // connect errors show a no-internet message, and any other error is only logged.
    override fun onFailure(call: Call<BaseApiResponse>, t: Throwable) {
       if(!call.isCanceled()) {
           recordNonFatal(TAG, call, t)
       }
        if (!isFragmentActive()) return
        Log.e(TAG, t.toString())
        if (call.isCanceled()) {
            Log.e(TAG, "request was cancelled")
        } else if (t is SocketTimeoutException
            || t is SocketException
        ) {
            showNoInternet(list != null && list.isEmpty(),
                getString(R.string.internet_is_slow_or_server_not_responding),
                null)
        } else if (t is UnknownHostException
            || t is ConnectException
        ) {
            val requestTag = call.request().tag() as? RequestTag?

            // Only the truck load can be retried from the no-internet view
            val retryCallback = if (requestTag?.source == "loadTruck") object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            }  else {
                null
            }
            showNoInternet(list != null && list.isEmpty(),
                getString(R.string.please_check_your_internet_connection),
                retryCallback)
        }
    }

    override fun onEditOrderOptionSelected(sizeID: Long, variant: SkVariantV2) {
        loadProductSizeSets(sizeID, variant)
    }

    override fun onHandleBillDetailsInfo(billItem: BillItem?) {
        // Ignores rows without details; otherwise shows them in a popup.
        val details = billItem?.details ?: return
        showPopup(details)
    }

    override fun onPause() {
        super.onPause()
        // Drops the order button listener and, in dark-store mode, the pay-option and verification
        // listeners, so taps after pausing do nothing. `onResume` and the next checkout response
        // attach them again.
        binding.orderCountBT.setOnClickListener(null)
        mAdapter?.setListener(this)
        mDarkStoreAdapter?.setListener(this)
        if (isDarkStore) {
            Methods.hideSoftKeyboard(requireActivity())
            mPayOptionAdapter?.listener = null
            binding.wantGstRB.setOnClickListener(null)
            binding.notWantGstRB.setOnClickListener(null)
            binding.whyBT.setOnClickListener(null)
            binding.docImageIV.setOnClickListener(null)
            binding.uploadImageBT.setOnClickListener(null)
        }
    }

    // Updates the bottom bar for the chosen option. The shipping amount comes from the "Shipping
    // Charges" row; if that row has a null value the whole method returns early. Otherwise it
    // shows the checkout label, payable amount, units and bill rows, and marks the last summary
    // row as the grand total.
    override fun onPaymentOptionSelected(paymentOption: CheckoutResponse.Payload.PaymentOption?) {
      paymentOption?.darkstoreBillSummary?.let {
          for (item in it) {
            if (item.key != null) {
                if (item.key!!.contains("Shipping Charges")) {
                    if (item.value == null) return
                    shippingAmmount =
                        Methods.parseCurrency(item.value ?: "", Locale.getDefault())
                }
            }
        }
      }


        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("page_load")
            .setLabel("Checkout")
            .addCustomDimension("shipping_charges", shippingAmmount)
            .useCommonDimension()
            .build()
            .send()
        binding.billSummaryContainer.hideIt()

        if (paymentOption == null) {
            return
        }

        // The button label comes from the server option, replacing the "select payment option"
        // prompt.
        binding.orderCountBT.text = paymentOption.checkoutLabel
        var grandTotalText = ""
        paymentOption.darkstoreBillSummary?.let {
             grandTotalText = getString(R.string.rs) + Methods.getFormattedAmountV3(paymentOption.payableAmount) + " |"
             for (item in it){
                 item.apply {
                     if (item.isPairsTotal) {
                        item.value
                    }
                 }
            }
            binding.grandTotalTV.text = grandTotalText
            binding.totalPairsTV.text = paymentOption.totalUnits.toString() + " " + getString(R.string.fragment_checkout_units)
            binding.billSummaryContainer.showIt()
            findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        } ?: kotlin.run {
            binding.grandTotalTV.text = ""
            binding.totalPairsTV.text = ""
            binding.billSummaryContainer.visibility= View.GONE
        }

        if (!paymentOption.paymentOptionSummary.isNullOrEmpty()) {
            // The last summary row is flagged as the grand total so the adapter can style it
            // differently.
            paymentOption.paymentOptionSummary!![paymentOption.paymentOptionSummary!!.size - 1].isGrandTotal = true
            summaryAdapter?.addAll(paymentOption.paymentOptionSummary, true,true)
        } else {
            summaryAdapter?.clear(true)
        }
        if (paymentOption.totalUnits > 0) {
            binding.orderSummaryTv.text =
                getString(R.string.order_summary) + " ( " + paymentOption.totalUnits + " Units" + " )"
        } else {
            binding.orderSummaryTv.text = getString(R.string.order_summary)
        }

        mBillDetailsAdapter?.addAll(paymentOption.darkstoreBillSummary, true, true)
        CleverTapEvent.Builder()
            .createEvent(activity, "event_checkout")
            .setAction("payment_option_click")
            .setLabel("Checkout")
            .addCustomDimension("payment_option", paymentOption.title)
            .useCommonDimension()
            .build()
            .send()

    }

    // Request 101 needs every result granted: three results when three permissions were asked,
    // otherwise the first two. A refusal shows the settings snackbar.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> if (grantResults.isNotEmpty()) {
                val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (grantResults.size == 3) {
                    val recordAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED
                    if (cameraAccepted && storageAccepted && recordAccepted) {
                        onPickImage()
                    } else {
                        showDialogToPermissionSettings()
                    }
                } else if (cameraAccepted && storageAccepted) {
                    onPickImage()
                } else {
                    showDialogToPermissionSettings()
                }
            } else {
                showDialogToPermissionSettings()
            }
        }
    }

    // Starts the picker with request code 234, which `onActivityResult` handles.
    fun onPickImage() {
        val intent = ImagePickerJv.getPickImageIntent(activity)
        startActivityForResult(intent, 234)
    }

    // Receives calls enqueued with this fragment as callback. Auth failures send the user to the
    // auth screen. A cart response shows service dialogs or goes to the matching handler, and a
    // removal response shows its message and reloads on status 1.
    override fun onResponse(call: Call<BaseApiResponse>, response: Response<BaseApiResponse>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val base = response.body()
        if (!isFragmentActive) {
            return
        }
        if (base != null && (base.isUnAuthorisedAccess || base.isForbidden)) {
            if (isFragmentActive) {
                val intent = Intent(activity, AuthHostActivity::class.java)
                intent.putExtra("defaultTabIndex", 1)
                intent.putExtra("resetSession", true)
                intent.putExtra("showAlert", if (base.isForbidden) base.showAlert else true)
                intent.putExtra("errorMessage", base.message)
                intent.putExtra("errorDescription", base.description)
                startActivity(intent)
                requireActivity().finish()
            }
            return
        }
        if (base is TruckListResponse) {
            if (base.isServiceStatus()) {
                when {
                    base.isForceUpdate -> Methods.showForceUpdateDialog(requireActivity(), base.message)
                    base.isUnderMaintenance -> Methods.showMaintenanceDialog(requireActivity(), base.message, object : Fallback {
                        override fun onActionCompleted() {
                            if (mListener != null) {
                                mListener!!.onContinueShopping()
                            }
                        }
                    })
                    base.isSkippableUpdate -> Methods.showServiceUpdateDialog(requireActivity(), base.message, object : Fallback {
                        override fun onActionCompleted() {
                            if (mListener != null) {
                                mListener!!.onContinueShopping()
                            }
                        }
                    })
                }
            } else if (base.darkstorePayload != null) {
                processResponseDataDarkStore(base)
            } else {
                processResponseData(base)
            }
        } else if (base is ATTRemoveResponse) {
            val baseActivity = baseActivity
            baseActivity?.showSnackbar("${base.message}", -1, null)
            if (base.status == 1) {
                if (list != null) {
                    list!!.clear()
                }
                val adapter = binding.truckRecyclerView.adapter
                adapter?.notifyDataSetChanged()
                checkAndLoad()
            }
        }
    }

    // Reload sheet answer: reload the cart or the checkout, hiding the checkout panel first.
    override fun onReloadButtonClicked(isTruck: Boolean) {
        binding.checkoutPanel.hideIt()
        if (isTruck) {
            checkAndLoad()
        } else {
            checkAndLoadCheckout()
        }
    }

    // Sends "Product Removed" for the variant and size. Brand-trading products also get a
    // `mallProduct` key built from their brand id.
    fun onRemoveColor(setSize: SkVariantV2, size: TruckItem.SizeList?) {
        val properties = Properties()
        properties.put("product_id", setSize.productId.toString())
        properties.put("price", setSize.skPrice)
        properties.put("image_url", setSize.imageUrl)
        properties.put("name", setSize.title)
        properties.put("category", setSize.category)
        properties.put("sub_category", setSize.subCategory)
        if (setSize.productOwner != null && setSize.productOwner.equals("BRAND_TRADING", ignoreCase = true)) {
            properties.put("mallProduct", "brand_mall_" + setSize.brandNameId)
        }
        properties.put("mrp", if (setSize.mrp > 0) setSize.mrp else null)
        properties.put("brand", setSize.brandNameId)
        properties.put("seller", setSize.sellerName)
        properties.put("variant_count", setSize.vCount)
        properties.put("variant", setSize.colorName)
        properties.put("quantity", size?.pairs)
        properties.put("total", size?.subtotal)
        SegmentHandlerV2.sendEvent(activity, "Product Removed", properties, true)
    }

    // Removes one size of a variant. On status 1 it sends the analytics event, clears the list,
    // reloads and posts a truck sync event; any response or failure shows a snackbar.
    override fun onRemoveOrderOptionSelected(sizeID: Long, variant: SkVariantV2, size: TruckItem.SizeList?) {
        val api: ApiInterface? = ApiClient.apiInterface
        val orderIdRequest = OrderIdRequest()
        orderIdRequest.sizeID = sizeID
        orderIdRequest.variantID = variant.id
        val call = api?.removeItemFromTruck(orderIdRequest)
        if (call === null) {
            return
        }
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag?
            tag?.source = "removeFromTruck"
        }
        showWaiting(null)
        call.enqueue(object : Callback<ATTRemoveResponse?> {
            override fun onFailure(call: Call<ATTRemoveResponse?>, t: Throwable) {
                hideWaiting()
                val baseActivity = baseActivity
                baseActivity?.showSnackbar("" + t.message, -1, null)
            }

            override fun onResponse(call: Call<ATTRemoveResponse?>, response: Response<ATTRemoveResponse?>) {
                hideWaiting()
                val attRemoveResponse = response.body()
                val baseActivity = baseActivity
                baseActivity?.showSnackbar("" + attRemoveResponse?.message, -1, null)
                if (attRemoveResponse != null && attRemoveResponse.status == 1) {
                    onRemoveColor(variant, size)
                    if (list != null) {
                        list!!.clear()
                    }
                    checkAndLoad()
                    val bus = EventBus.getInstance()
                    bus?.post(SyncTruckEvent())
                }
            }
        })
    }

    // Reapplies the dark-store status bar, then loads on the first resume or reloads after
    // `isReloadRequired` was set. It also reattaches the listeners removed in `onPause`.
    override fun onResume() {
        super.onResume()
        if (isDarkStore) {
            val lightTheme = headerData?.lightTheme ?: true
            makeStatusBarTransparent(lightTheme)
        }
        binding.orderCountBT.enableButton(true)
        if (isFirst) {
            isFirst = false
            checkAndLoad()
        } else if (isReloadRequired) {
            isReloadRequired = false
            clearList()
            checkAndLoad()
        }
        binding.orderCountBT.setOnClickListener(this)
        if (mAdapter != null) {
            if (mAdapter != null) mAdapter!!.setListener(this)
        }
        if (mDarkStoreAdapter != null) {
            if (mDarkStoreAdapter != null) mDarkStoreAdapter!!.setListener(this)
        }
        if (mPayOptionAdapter != null) {
            mPayOptionAdapter!!.listener = this
        }
        if (mBillDetailsAdapter != null) {
            mBillDetailsAdapter!!.listener = this
        }
    }

    // Checks out a single seller by passing a one-item list to the same navigation used by the
    // global checkout.
    override fun onSellerCheckout(truckItem: TruckItem?) {
        if (truckItem == null) {
            return
        }
        val truckItems = ArrayList<TruckItem>()
        truckItems.add(truckItem)
        val data = CleverTapEvent.Builder()
                .createEvent(activity, "event_mytruck")
                .setAction("placeorder_click")
                .setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
                .build()
        data.send()
        fireSegmentEvent(truckItems)
        if (mListener != null) {
            val extraParams = ExtraParams()
            extraParams.source = title
            mListener!!.navigateToCheckout(extraParams, truckItems)
        }
    }

    // Opens order editing for the seller, with the screen title as its source.
    override fun onSellerEdit(truckItem: TruckItem?) {
        if (truckItem == null) {
            return
        }
        val data = CleverTapEvent.Builder()
                .createEvent(activity, "event_mytruck")
                .setAction("editorder_click")
                .setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
                .build()
        data.send()
        if (mListener != null) {
            val extraParams = ExtraParams()
            extraParams.source = title
            mListener!!.navigateToEditOrder(extraParams, truckItem)
        }
    }

    override fun onSellerRemove(truckItem: TruckItem?) {
        if (truckItem == null) {
            return
        }
        // Items mixing brand-mall and non-brand products get the dedicated removal card
        if (truckItem.haveBrandTrading != null && truckItem.haveBrandTrading == true
                && truckItem.haveNonBrand != null && truckItem.haveNonBrand == true) {
            // Mixed brand-mall sellers leave through the brand-mall card; other sellers get a
            // yes/no confirmation and are removed with `removeFromTruck(truckItem)`.
            renderBrandMallRemoveCard(truckItem)
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_truck_delete_seller)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCancelable(false)
        val messageView = dialog.findViewById<TextView>(R.id.message)
        val noButton = dialog.findViewById<Button>(R.id.button1)
        val yesButton = dialog.findViewById<Button>(R.id.button2)
        messageView.text = "" + getString(R.string.fragment_my_truck_want_to_Remove)
        yesButton.text = getString(R.string.app_yes)
        yesButton.setOnClickListener {
            dialog.dismiss()
            removeFromTruck(truckItem)
        }
        noButton.text = getString(R.string.app_no)
        noButton.setOnClickListener { dialog.dismiss() }
        if (dialog.window != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
        dialog.show()
    }

    // Opens seller discounts only when the selected option has them.
    override fun onSellerDiscountInfoClick() {
        val paymentOption = getSelectedPaymentOption()
        if (paymentOption?.sellerDiscountInfo != null) {
            showSellerDiscounts(paymentOption.sellerDiscountInfo)
        }
    }

    override fun onStart() {
        super.onStart()
        // Bus subscriptions (`onAttSubmit`, `showReloadBottomSheet`) are active only while
        // started.
        val bus = EventBus.getInstance()
        bus?.register(this)
    }

    override fun onStop() {
        val bus = EventBus.getInstance()
        bus?.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isDarkStorePincode = sharedViewModel.isDarkStorePincode ?: false
        initHeaderUi(isDarkStorePincode)
        // The last item gets a bottom gap of eight item spaces so it clears the bottom bar; the
        // decoration is added once, together with the layout manager.
        if (binding.truckRecyclerView.layoutManager == null) {
            binding.truckRecyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL, false)
            val offset = view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            binding.truckRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val itemCount = parent.adapter?.itemCount ?: 0
                    if (list?.isNotEmpty() == true && parent.getChildLayoutPosition(view) == itemCount - 1) {
                        outRect.bottom = offset * 8
                    }
                }
            })
        }
        setNoDataCallback()

        // Adapters are created once and reused across view recreations, so they keep pointing at
        // `list` and `darkStoreList`.
        if (mAdapter == null) {
            mAdapter = TruckAdapter(requireActivity(), list)
            mAdapter?.setIsDarkStorePincode(sharedViewModel.isDarkStorePincode ?: false, false)
        }
        // The regular adapter follows later changes to the pincode's dark-store flag for as long
        // as the view lives.
        sharedViewModel.isDarkStorePincodeLive().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<Boolean?> {

                override fun onChanged(is_dark_store: Boolean?) {
                    mAdapter?.setIsDarkStorePincode(is_dark_store, true)
                }
            })
        if (mDarkStoreAdapter == null) {
            mDarkStoreAdapter = DarkStoreTruckAdapter(activity, darkStoreList)
            mDarkStoreAdapter?.setListener(this)
        }
        if (isDarkStore) {
            binding.truckRecyclerView.adapter = mDarkStoreAdapter
        } else {
            binding.truckRecyclerView.adapter = mAdapter
        }
        updateCheckoutPanel()
        EventBus.getInstance()?.post(BottomBarNavUpdateEvent())
    }

    // Opens the seller's shop with attribution fields, replacing the item's id with its `orderID`
    // first.
    override fun onVisitShop(truckItem: TruckItem?) {
        val buyerCharges = (truckItem?.shippingInfo?.shippingAmount
            ?: 0.0)
        if (truckItem == null) return

        CleverTapEvent.Builder()
            .createEvent(activity, "event_mytruck")
            .setAction("visitshop_click")
            .setLabel("My Truck")
            .addCustomDimension("seller_name", truckItem.title)
            .addCustomDimension("seller_id", truckItem.id)
            .addCustomDimension("shipping_charges", buyerCharges)
            .useCommonDimension()
            .build()
            .send()

        if (mListener != null) {
            truckItem.apply {
                utmTerms = title
                utmContent = "seller-shop"
                utmBrand = this@TruckFragment.title
                fromContainer = true
                id = orderID
                mListener?.onItemTap(this@TruckFragment.title, truckItem)
            }
        }
    }

    // Opens the product page with the "myTruck" funnel type recorded in its CTR info.
    override fun openPdp(variantId: Long) {
        val ctrInfo = CtrInfo()
        ctrInfo.funnelType = "myTruck"
        if (mListener != null) {
            mListener?.onItemTap(SkVariant().apply { this.id =variantId;this.ctrInfo=ctrInfo })
        }
    }

    // Parses a JSON array into bill items with Gson; malformed JSON throws from `fromJson`.
    fun parseJsonToBillItemList(jsonString: String): List<BillItem>? {
        val gson = Gson()
        val listType = object : TypeToken<List<BillItem>>() {}.type
        return gson.fromJson(jsonString, listType)
    }

    // Returns the asset text, or null after logging when it cannot be read.
    fun readJsonFromAssets(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // Reached both from the bus and by direct calls. It keeps the sheet in
    // `bottomSheetDialogFragment` so a later failure can dismiss it.
    @Subscribe
    fun showReloadBottomSheet(event: DarkStoreTruckEvent) {
        val sheet = ReloadDarkstoreBottomSheet(event.isTruck, event.message)
        sheet.listener = this
        bottomSheetDialogFragment = sheet
        sheet.show(childFragmentManager, "Reload_Bs")
    }

    // Slides the view down by its own height over 500 ms, then hides it; `animationLock` is held
    // until the slide ends.
    @Synchronized
    fun slideDown(view: View) {
        val animate = TranslateAnimation(
            0f, 0f,
            0f, view.height.toFloat()
        )
        animate.duration = 500
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                animationLock = true
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
                animationLock = false
            }
        })

        view.startAnimation(animate)
    }

    // Shows the view, slides it up from below over 500 ms, then recomputes the checkout panel and
    // releases the lock.
    @Synchronized
    fun slideUp(view: View) {
        val animate = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animate.duration = 500
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
                animationLock = true
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                try {
                    updateCheckoutPanel()
                    animationLock = false
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        })
        view.startAnimation(animate)
    }

    // Records a coupon chosen from the list. It sets `isCouponApplied` so the success toast shows
    // once, sends "Coupon Entered" and applies it.
    fun triggerCouponApply(coupon: Coupon) {
        if (!isFragmentActive()) {
            return
        }
        val selectedPaymentOption: CheckoutResponse.Payload.PaymentOption? =
            getSelectedPaymentOption()
        val couponCode = coupon.couponCode
        isCouponApplied = true
        val bundle = Properties()
        bundle.putValue("coupon_code", couponCode)
        bundle.putValue("coupon_id", coupon.couponId.toString())
        bundle.putValue("coupon_name", couponCode)
        val cartItems = java.util.ArrayList<Any>()
        for (item in truckItemList) {
            val cartItem = Properties()
            cartItem.putValue("cart_id", item.skOrderID)
            cartItems.add(cartItem)
        }
        bundle.putValue("carts", cartItems)
        SegmentHandlerV2.sendEvent(activity, "Coupon Entered", bundle, true)
        onApplyCoupon(couponCode, selectedPaymentOption)
    }

    // Same as `triggerCouponApply` for a typed code, which is also used as the coupon id;
    // `isCouponApplied` is not set, so no success toast appears.
    fun triggerManualCouponApply(couponCode: String?) {
        if (!isFragmentActive()) {
            return
        }
        val selectedPaymentOption: CheckoutResponse.Payload.PaymentOption? =
            getSelectedPaymentOption()
        val bundle = Properties()
        bundle.putValue("coupon_code", couponCode)
        bundle.putValue("coupon_id", couponCode)
        bundle.putValue("coupon_name", couponCode)
        val cartItems = java.util.ArrayList<Any>()
        for (item in truckItemList) {
            val cartItem = Properties()
            cartItem.putValue("cart_id", item.skOrderID)
            cartItems.add(cartItem)
        }
        bundle.putValue("carts", cartItems)
        SegmentHandlerV2.sendEvent(activity, "Coupon Entered", bundle, true)
        onApplyCoupon(couponCode, selectedPaymentOption)
    }

    // Skips the refresh unless the fragment is added with a view; otherwise it re-runs the resume
    // steps and redraws the header.
    override fun updateToolbar() {
        //will update header icons
        if (!isAdded || view == null) {
            return
        }
        onResume()
        initHeaderUi(isDarkStore)
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun removeFromTruck(truckItem: TruckItem) {
        val builder = CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("removed_seller").setLabel("My Truck")
            .addCustomDimension("seller_name", truckItem.title)
            .addCustomDimension("seller_id", truckItem.id)
        builder.addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
            .build().send()
        val apiInterface = ApiClient.apiInterface
        val request = OrderIdRequest()
        request.orderID = truckItem.orderID
        val call = apiInterface?.removeFromTruck(request) ?: return
        (call.request().tag() as? RequestTag)?.source = "removeFromTruck"
        call.enqueue(object : Callback<ATTRemoveResponse> {
            override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                @Suppress("UNCHECKED_CAST")
                this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
            }

            override fun onResponse(call: Call<ATTRemoveResponse>, response: Response<ATTRemoveResponse>) {
                val responseBody = response.body()
                if (!isFragmentActive) return
                if (responseBody != null && (responseBody.isUnAuthorisedAccess || responseBody.isForbidden)) {
                    // Session is no longer valid: send the user back to the auth screen
                    if (isFragmentActive) {
                        val intent = Intent(activity, AuthHostActivity::class.java)
                        intent.putExtra("defaultTabIndex", 1)
                        intent.putExtra("resetSession", true)
                        intent.putExtra("showAlert", if (responseBody.isForbidden) responseBody.showAlert else true)
                        intent.putExtra("errorMessage", responseBody.message)
                        intent.putExtra("errorDescription", responseBody.description)
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    return
                }
                baseActivity?.showSnackbar("" + response.body()?.message, -1, null)
                if (response.body()?.status == 1) {
                    list?.clear()
                    binding.truckRecyclerView.adapter?.notifyDataSetChanged()
                    checkAndLoad()
                    EventBus.getInstance()?.post(SyncTruckEvent())
                }
            }
        })
    }

    // Sums the dark-store payload, or the regular one, for the bottom bar. If any item failed or
    // is locked, checkout stays hidden with the first failure message. Otherwise the checkout
    // views are set up and checkout loads.
    @Synchronized
    private fun updateCheckoutPanel(response: TruckListResponse?) {
        val checkoutPayloads: List<TruckItem>? = when {
            response?.darkstorePayload != null -> response.darkstorePayload
            response != null -> response.payload
            else -> null
        }
        if (checkoutPayloads == null) {
            binding.checkoutPanel.visibility = View.GONE
            return
        }
        if (checkoutPayloads.isEmpty()) binding.checkoutPanel.visibility = View.GONE
        var grandTotal = 0.0
        var gstGrandTotal = 0.0
        var grandTotalWithoutGst = 0.0
        var totalPairs = 0
        var orderCount = 0
        var failed = false
        var errMsg = ""
        var hasLocked = false
        shippingTotal = 0.0

        for (payload in checkoutPayloads) {
            if (!payload.status) {
                failed = true
                // Only the first failed item's message is kept.
                if (!Methods.valid(errMsg)) errMsg = payload.message ?: ""
            }
            orderCount++
            grandTotal += payload.subTotal
            totalPairs += payload.pairs
            grandTotalWithoutGst += payload.subTotalWithoutGst
            gstGrandTotal += payload.gstSubTotal
            payload.shippingInfo?.shippingAmount?.let {
                shippingTotal += it
            }
            if (payload.isLocked || payload.lockingInfo != null) hasLocked = true

            // Evaluated per item, so the last item decides the button. For example, one unlocked
            // item with a true status enables it, while a locked item with locking info disables
            // it when the button was enabled.
            if (!failed && (!binding.orderCountBT.isEnabled || !payload.isLocked && payload.lockingInfo == null)) {
                binding.orderCountBT.enableButton(true)
                binding.errorMessageContainer.hideIt()
            } else {
                binding.orderCountBT.disableButton(true)
                if (errMsg.isNotEmpty()) {
                    binding.errorMessageContainer.showIt()
                    binding.errorMessageTV.text = Html.fromHtml(errMsg)
                }
            }
        }

        // A cart with no items or a non-positive total hides the panel and clears its texts.
        if (orderCount < 1 || grandTotal <= 0) {
            binding.errorMessageContainer.hideIt()
            binding.checkoutPanel.visibility = View.GONE
            binding.grandTotalTV.text = null
            binding.totalPairsTV.text = null
            binding.orderCountBT.text = null
            binding.amountDetailsTV.text = null
        } else {
            binding.checkoutPanel.visibility = View.VISIBLE
            binding.grandTotalTV.text = getString(R.string.rs) + Methods.getFormattedAmountV3(grandTotal) + " |"
            binding.totalPairsTV.text = "$totalPairs ${getString(R.string.fragment_my_truck_units)}"
            val viewBreakupText = SpannableString(getString(R.string.view_breakup_text))
            viewBreakupText.setSpan(UnderlineSpan(), 0, viewBreakupText.length, 0)
            binding.amountDetailsTV.text = viewBreakupText
            binding.amountSummaryLl.setOnClickListener { v ->
                onAmountBreakupClick(grandTotalWithoutGst, gstGrandTotal, grandTotal)
            }

            val orderCountText = orderCount.toString() + " " + (if (orderCount == 1) getString(R.string.fragment_my_truck_order) else getString(R.string.fragment_my_truck_orders))
            binding.orderCountBT.text = orderCountText

            // A failed or locked cart hides checkout and disables ordering. A clean cart builds
            // the checkout views and loads checkout, which `callCheckoutApi` then renders.
            if (failed || hasLocked) {
                binding.checkoutLayout.hideIt()
                binding.orderCountBT.isEnabled = false
                binding.errorMessageContainer.showIt()
                binding.errorMessageTV.text = Html.fromHtml(errMsg)
            } else {
                binding.checkoutLayout.showIt()
                onViewCreateChecklout()
                initDarkStoreCheckout()
                checkAndLoadCheckout()
                binding.orderCountBT.isEnabled = true
                binding.errorMessageContainer.hideIt()
            }
            super.findAndStartAnimationForCompoundDrawable(binding.orderCountBT)
        }

        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
            .setAction("page_load")
            .setLabel("My Truck")
            .addCustomDimension("shipping_charges", shippingTotal)
            .useCommonDimension().build().send()
    }
}

/**
 * Source tag for the cart load; `onFailure` compares it against the same "loadTruck" text to
 * decide whether to offer a retry.
 */
private const val TOKEN_SOURCE_LOAD_TRUCK = "loadTruck"
