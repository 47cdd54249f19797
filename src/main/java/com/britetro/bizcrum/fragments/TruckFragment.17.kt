package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.AuthHostActivity
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.TruckListResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SkVariantV2
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.ImagePickerJv
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the Retrofit callback for its own requests, so onResponse below handles both
 * truck-list and removal responses and tells them apart by response type.
 */
class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>,
        View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
        DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
        CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
        ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
        CheckoutBillDetailsAdapterV2.BillItemActionListener,
        GstDetailDialogClickListeners {
    private lateinit var binding: FragmentTruckBinding
    private var mAdapter: TruckAdapter? = null
    private var mDarkStoreAdapter: DarkStoreTruckAdapter? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null
    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null
    private var headerData: HeaderData? = null
    private var request: BaseRequest? = null
    var mListener: InteractionListener? = null
    private val list: ArrayList<Any?>? = ArrayList()
    private var isFirst = false
    private var isDarkStore = false
    /**
     * With three results, all three permissions must be granted; with fewer, camera and storage
     * are enough. An empty result, such as a cancelled request, leads to the settings dialog.
     */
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


    fun onPickImage() {
        val intent = ImagePickerJv.getPickImageIntent(activity)
        startActivityForResult(intent, 234)
    }


    /**
     * A null body is logged and dropped. Nothing runs once the fragment is inactive, so views and
     * the activity are never touched after detach.
     */
    override fun onResponse(call: Call<BaseApiResponse>, response: Response<BaseApiResponse>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val base = response.body()
        if (!isFragmentActive) {
            return
        }
        // Unauthorised or forbidden responses reset the session in AuthHostActivity and finish
        // this activity. The alert always shows for unauthorised; for forbidden it follows the
        // server's showAlert flag.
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
            // A service-status response replaces rendering: force update comes before maintenance,
            // which comes before skippable update, and no list is drawn.
            if (base.isServiceStatus) {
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
            // Status 1 means the removal succeeded. The list is cleared and the adapter notified
            // before reloading, so old rows never stay bound to an emptied list.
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

    /**
     * The checkout panel is hidden before either reload so it isn't shown with stale totals.
     */
    override fun onReloadButtonClicked(isTruck: Boolean) {
        binding.checkoutPanel.hideIt()
        if (isTruck) {
            checkAndLoad()
        } else {
            checkAndLoadCheckout()
        }
    }


    /**
     * Sends the Segment "Product Removed" event. mallProduct is added only when the owner is
     * BRAND_TRADING, ignoring case; brandNameId 12 gives "brand_mall_12". An mrp of zero or less
     * is sent as null.
     */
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

    /**
     * Returns silently when no API client or call is available, so no waiting indicator is left
     * showing.
     */
    override fun onRemoveOrderOptionSelected(sizeID: Long, variant: SkVariantV2, size: TruckItem.SizeList?) {
        val api: ApiInterface? = ApiClient.apiInterface
        val orderIdRequest = OrderIdRequest()
        orderIdRequest.sizeID = sizeID
        orderIdRequest.variantID = variant.id
        val call = api?.removeItemFromTruck(orderIdRequest)
        if (call === null) {
            return
        }
        // The source label is set only when the request carries a RequestTag.
        if (call.request().tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag?
            tag?.source = "removeFromTruck"
        }
        // Waiting is shown only after the call exists and is hidden in both the failure and
        // response paths.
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
                // On success, analytics run first, then the list is cleared and reloaded. A
                // SyncTruckEvent is posted for other bus subscribers.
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

    /**
     * Re-attaches click and adapter listeners on every resume.
     */
    override fun onResume() {
        super.onResume()
        // The status bar is restyled only in dark-store mode, with the light theme as default when
        // there is no header data.
        if (isDarkStore) {
            val lightTheme = headerData?.lightTheme ?: true
            makeStatusBarTransparent(lightTheme)
        }
        binding.orderCountBT.enableButton(true)
        // Each flag is reset before loading so a later resume doesn't load again. The first load
        // takes precedence over a pending reload, and only the reload clears the list first.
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


    /**
     * A single seller is wrapped in a one-element list because checkout takes a list. Analytics
     * are sent before navigating, and navigation is skipped when no listener is attached.
     */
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
            renderBrandMallRemoveCard(truckItem)
            return
        }
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_truck_delete_seller)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Not cancelable, so only the two buttons close it, and removal happens only after yes.
        dialog.setCancelable(false)
        val messageView = dialog.findViewById<TextView>(R.id.message)
        val noButton = dialog.findViewById<Button>(R.id.button1)
        val yesButton = dialog.findViewById<Button>(R.id.button2)
        messageView.text = "" + getString(R.string.fragment_my_truck_want_to_Remove)
        yesButton.text = getString(R.string.app_yes)
        yesButton.setOnClickListener {
            dialog.dismiss()
            removeSeller(truckItem)
        }
        noButton.text = getString(R.string.app_no)
        noButton.setOnClickListener { dialog.dismiss() }
        if (dialog.window != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
        dialog.show()
    }

    /**
     * Nothing is shown unless the selected payment option has seller discount info.
     */
    override fun onSellerDiscountInfoClick() {
        val paymentOption = selectedPaymentOption
        if (paymentOption?.sellerDiscountInfo != null) {
            showSellerDiscounts(paymentOption.sellerDiscountInfo)
        }
    }


    /**
     * Registered in onStart and unregistered in onStop, so bus events arrive only while visible.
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

    companion object {
        private val TAG = TruckFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val args = Bundle()
            args.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }


    interface InteractionListener : BaseFragment.BaseInteractionListener

}
