package com.britetro.bizcrum.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.app.ProgressDialog
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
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
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.tools.Methods.valid
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>, View.OnClickListener, TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener, CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, GstDetailDialogClickListeners, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener{

    /**
     * Its order decides the order of skOrderId and of the carts sent to analytics.
     */
    private val truckItemList =  mutableListOf<TruckItem>()
    /**
     * Positions in this list are fixed by the CheckoutRequest index constants.
     */
    private val list: ArrayList<Any>? = ArrayList()
    private var shippingAmmount = 0.0

    private lateinit var binding: FragmentTruckBinding
    var checkoutRequest: CheckoutRequest? = null
    var mListener: InteractionListener? = null
    var progressDialog: ProgressDialog? = null
    private var wallet: CheckoutResponse.Payload.Wallet? = null
    private var lastTriedSelectedPaymentOption: HashMap<String, Any> = HashMap()

    override fun onPlaceOrderClicked() {
        tryToPlaceOrder()
    }

    private fun tryToPlaceOrder() {
        if( !strictValidate()){
            return
        }

        val selectedOption = getSelectedPaymentOption()

        // Blocks the order when the payable amount is zero or below, unless some wallet credit
        // could cover it. It still blocks when there is no wallet, or when both bizCash and
        // bizCoin are present and neither is applied. In that case nothing is sent and the pay
        // options are scrolled to and shaken.
        if((selectedOption?.payableAmount?:0.0) <= 0.0 && (wallet == null || (wallet?.bizCash != null && wallet?.bizCash?.applied == false &&
                wallet?.bizCoin != null && wallet?.bizCoin?.applied == false))){
            val text = getString(R.string.fragment_checkout_invalid_py_amt)
            if(baseActivity!=null){
                baseActivity?.showSnackbar(text,Snackbar.LENGTH_SHORT, null)
            }
            else{
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }
            // Handler() posts to the calling thread's looper. The scroll and the 800 ms shake
            // start 200 ms later.
            Handler().postDelayed({Methods.scrollToView(binding.nestedScrollView, binding.payOptionContainer)
                Methods.applyShakeEffect(binding.payOptionContainer, 800L)
            }, 200L)
            return
        }
        // This is recorded before the GST and document checks, so a failed attempt still leaves
        // its option here. It is cleared when the coupon dialog opens.
        lastTriedSelectedPaymentOption["title"] = (selectedOption?.title ?:"")
        lastTriedSelectedPaymentOption["ammountToPay"] = selectedOption?.payableAmount?:0.0
        lastTriedSelectedPaymentOption["grandTotalAmmount"] = selectedOption?.grandTotal?:0.0

        val skIds = ArrayList<String>()
        for (item in truckItemList){

            skIds.add(item.skOrderID)
        }
        // One ID per truck item, in list order. An empty truck sends an empty list.
        checkoutRequest?.skOrderId =skIds
        checkoutRequest?.paymentMode = selectedOption?.paymentMode
        // The transaction IDs are reset on every attempt, so a value from an earlier attempt is
        // never resent.
        checkoutRequest?.transactionId = null
        checkoutRequest?.paymentOption = selectedOption?.title

        // The request fields above are already written when this check runs. A GST failure or a
        // document failure highlights the same verificationContainer.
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

        // A coupon value is taken only when the title text is valid and the tag is a String.
        // Otherwise couponCode becomes an empty string, not null, so the coupon property below is
        // still sent, as empty.
        if(valid(binding.couponTitleTV.text.toString())  && binding.couponTitleTV.tag is String){
            checkoutRequest?.couponValue = binding.couponTitleTV.tag as String
        }
        else{
            checkoutRequest?.couponCode = ""
            checkoutRequest?.couponValue = null
        }
        checkoutRequest?.walletTransactionId = null
        // The order is handed to the listener before any analytics work, so parse errors in the
        // tracking code below cannot stop the order.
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
        // Advance and COD never both carry the amount. With isOnlinePay true and a payable of
        // 1500, advance is 1500 and cod is 0. With false or null, the split is reversed.
        props.put("advance",
            if(checkoutRequest?.isOnlinePay != true) 0 else selectedOption?.payableAmount)
        props.put("cod",
            if(checkoutRequest?.isOnlinePay == true) 0 else selectedOption?.payableAmount)
        props.put("cart_count",checkoutRequest?.orderIdList?.size)

        if(checkoutRequest?.couponCode!=null) {
            props.put("coupon",checkoutRequest?.couponCode)
        }

        props.put("payment_method",selectedOption?.title)
        // to_pay and total both report payableAmount, while revenue below reports grandTotal.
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

        val billSummary: List<BillItem>? = selectedOption?.darkstoreBillSummary
        var totalPairs: String? = null
        // If several bill items are flagged as the pairs total, the last one wins. A non-numeric
        // value leaves quantity at 0.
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
                                    // A space in the extracted GST text stands for the decimal
                                    // point, so an extracted "12 50" becomes 12.50. If parsing
                                    // fails, gstAmount keeps its earlier value, and a later GST
                                    // entry overwrites an earlier one.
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
        // A missing advance or coupon discount counts as 0 in the sum.
        props.put("discount",
            (selectedOption?.advanceDiscount ?: 0) + (selectedOption?.couponDiscount ?: 0)
        )
        props.put("tax",gstAmount)
        props.put("checkout_id", "")
        SegmentHandlerV2.sendEvent(activity, "Checkout Step Completed", props, true)
    }

    /**
     * Does nothing while offline. Any earlier document URL is cleared before conversion, so a
     * failed conversion or upload leaves orderVerifyDoc null.
     */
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
                        // The progress dialog is dismissed in both onResponse and onFailure. On a
                        // non-success response or an empty body, only the error toast is shown.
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
                                checkoutRequest?.orderVerifyDoc = body.url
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
        removeCoupon(coupon)
    }

    override fun onApplyCouponClicked() {
        lastTriedSelectedPaymentOption.clear()
        openCouponDialog()
    }

    override fun onEditClicked(addressDetails: AddressDetails?) {
        // Only updatable addresses can be edited.
        if(addressDetails == null || !addressDetails.isUpdatable())
            return
        mListener?.onEditAddressClicked(addressDetails)
    }

    override fun onAddNew(addressDetails: AddressDetails?) {
        mListener?.onAddNewAddressClicked()
    }

    override fun onSelect(addressDetails: AddressDetails?) {
        if(addressDetails == null)
            return

        // The list must already hold this index, because ArrayList.set throws when the index is at
        // or beyond the size.
        list?.set(CheckoutRequest.INDEX_SELECTED_DELIVERY_ADDRESS, addressDetails)
        checkoutRequest?.darkstore?.deliveryAddress = addressDetails.fullAddressWithLatLong
        checkoutRequest?.selectedAddressId = addressDetails.id
        checkoutRequest?.scAddress?.id = addressDetails.scAddress?.id ?: ""

        // The address list and its adapter are refreshed only after the loader is dismissed.
        val loader = baseActivity.showLoader(-1)
        loader?.setOnDismissListener {
            listener?.notifyAddressUpdated(list)
            mAdapter.notifyItemChanged(CheckoutRequest.INDEX_SELECTED_DELIVERY_ADDRESS)
        }
    }


    override fun onChange(view: View?) {
        var pickUpStoreAddress: AddressDetails? = null
        var scDarkStore: DarkStoreDetail? = null

        // The darkstore entry in the list is the first choice. The first truck header that has a
        // store address replaces it, but only if its address line is valid. The loop stops at that
        // header either way.
        if(list != null && list.size > CheckoutRequest.INDEX_DARKSTORE){
            scDarkStore = list[CheckoutRequest.INDEX_DARKSTORE] as DarkStoreDetail?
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

        // When neither source gives a valid line, the default darkstore address from resources is
        // used.
        if(pickUpStoreAddress == null){
            pickUpStoreAddress = DarkStoreDefaultAddress(resources).getDarkStoreAddress()
        }

        // Only an address carrying the pickup ID switches the payment options. Anything else shows
        // an error.
        if(pickUpStoreAddress?.addressId.equals(CheckoutRequest.DELIVERY_PICKUP_ADD_ID)){
            updatePaymentOptionsV2(pickUpStoreAddress)
        }
        else{
            showError("Unable to switch to pickup mode")
        }
    }

    private fun updatePickUpDarkStoreInBottomSheet(){
        var pickUpStoreAddress: AddressDetails? = null
        var scDarkStore: DarkStoreDetail? = null

        if(list != null && list.size > CheckoutRequest.INDEX_DARKSTORE)
            scDarkStore = list[CheckoutRequest.INDEX_DARKSTORE] as DarkStoreDetail?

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
        // Unlike onChange, this writes the pickup address into INDEX_DELIVERY.
        list?.set(CheckoutRequest.INDEX_DELIVERY, pickUpStoreAddress!!)

        val tempAdapter = darkStoreDeliveryAddressAdapter
        tempAdapter?.notifyDataSetChanged()
    }

    private fun updatePaymentOptionsV2(deliveryAddress: AddressDetails?) {
        // With a null address or an invalid ID, the home-delivery ID is sent and isHomeDelivery is
        // left unchanged.
        var addrId = DELIVERY_HOME_DELIVERY_ADD_ID
        if(deliveryAddress != null && valid(deliveryAddress.addressId)){
            list?.set(INDEX_SELECTED_DELIVERY_ADDRESS, deliveryAddress)
            // For pickup only the address text is copied and lat/long are left untouched. For home
            // delivery, lat/long are copied and isHomeDelivery is set to "Y".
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

        // The pay-options request starts only after the loader is dismissed. Its result arrives in
        // this fragment's Callback<BaseApiResponse>.
        val loader = baseActivity.showLoader(-1)
        loader.setOnDismissListener {
            listener?.notifyAddressUpdated(list)
            SnackAlert.make(activity, getString(R.string.fragment_checkout_updating_option))
            checkoutRequest?.payOptionsCall = getAPIInterface().getPayableOptions(checkoutRequest)
            checkoutRequest?.payOptionsCall?.addCallback(this)
        }
    }

    override fun onItemClicked(truckItem: TruckItem) {

    }
    override fun onPaymentInfoChanged(
        options: MutableList<CheckoutResponse.Payload.PaymentOption>?,
        wallet: CheckoutResponse.Payload.Wallet?,
        amountToPay: Double) {
        updatePayOptionAndWallet(options, wallet, amountToPay)
    }

    override fun onBillItemClicked(item: BillItem?, paymentOptionIndex: Int) {
        openPaymentMethodDetails(item)
    }
    override fun onOptionClicked(index: Int, option: CheckoutResponse.Payload.PaymentOption, binding: BillItemDarkstoreBinding?, previousIndex: Int) {
        onOptionSelected(index)
    }

    override fun onReloadClicked(reason: String?, isFailure: Boolean) {
        /*
        this will show the pickup popup with reason string passed as param
        for pickup wallet failure isFailure will be true
         */
        if(isFailure){
            if(bottomSheetDialogFragment.isAdded){
                bottomSheetDialogFragment.dismiss()
            }
            removeWallet()
            showOutstandingFailureError(reason)
        }
        else{
            checkoutRequest?.reloadOutstandingAmount = true
            showBottomSheet(reason)
        }
        isDarkstoreReloadBsOpen = true
    }

    /**
     * Before the sheet is shown, the pickup address is refreshed after the loader is dismissed.
     */
    override fun showBottomSheet(pickupAmt: String?){
        val loader = baseActivity.showLoader(-1)
        loader?.setOnDismissListener {
            updatePickUpDarkStoreInBottomSheet()
            super.showBottomSheet(pickupAmt)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if(id == R.id.addressEdit){
            mListener?.onAddressChangeClicked()
        }
    }

    /**
     * Creating a confirm ID refetches the payment options.
     */
    override fun onConfirmIdCreated(confirmId: String?) {
        getPaymentOptionDataV2()
        isDarkstoreConfirmIdCreated = true
    }

    override fun onBsDismissed() {
        replenisWallet()
    }

    /**
     * Turns off the reload flag that onReloadClicked sets, after disabling the wallet and
     * refreshing the pay button.
     */
    private fun replenisWallet(){
        if(binding.walletInfoView != null){
            binding.walletInfoView.disableWalletApplicable(true)
        }
        mAdapter.notifyItemChanged(INDEX_WALLET)
        updatePayNowButtonForDarkStore()
        checkoutRequest?.reloadOutstandingAmount = false
    }

    private fun removeWallet(){
        if(binding.walletInfoView != null){
            binding.walletInfoView.disableWalletApplicable(true)
        }
        mAdapter.notifyItemChanged(INDEX_WALLET)
        updatePayNowButtonForDarkStore()
        checkoutRequest?.reloadOutstandingAmount = false
    }

    //truck fragment interface
    /**
     * Listen to truck item interaction
     */
    interface TruckFragmentListener {
        /**
         * click listener on an item in the truck
         */
        fun onItemClicked(truckItem: TruckItem?)
    }

    companion object {
        val TAG = TruckFragment::class.java.simpleName
        /**
         * A null extraParams is stored as is under ARG_PARAM_EXTRA_PARAMS.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?) =
            TruckFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
                }
            }
    }
}
