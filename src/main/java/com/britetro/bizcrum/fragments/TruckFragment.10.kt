package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.ATTRemoveResponse
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.OrderIdRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.SyncTruckEvent
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.util.showIt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>, View.OnClickListener, TruckAdapter.TruckListener,
        TruckAdapter.AddressItemActionListener, DarkStoreTruckAdapter.DarkStoreTruckListener,
        DarkStoreTruckAdapter.DarkStoreAddressItemActionListener, CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
        ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener, CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    var mListener: InteractionListener? = null
    private lateinit var binding: FragmentTruckBinding
    private var headerData: HeaderData? = null
    private var paymentOptionMessage: String? = null
    private var request: BaseRequest? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null
    private val list: ArrayList<Any>? = ArrayList()

    companion object {
        // The params travel in the arguments bundle, so they are kept when the fragment is
        // recreated.
        @JvmStatic
        fun newInstance(extraParams: ExtraParams?): TruckFragment {
            val fragment = TruckFragment()
            val bundle = Bundle()
            bundle.putParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun removeFromTruck(truckItem: TruckItem, isBrandMall: Boolean, isNonBrand: Boolean) {
        // The analytics event is sent before the request, so it is logged even when the removal
        // later fails.
        CleverTapEvent.Builder().createEvent(activity, "event_mytruck")
                .setAction("removed_seller").setLabel("My Truck")
                .addCustomDimension("seller_name", truckItem.title)
                .addCustomDimension("seller_id", truckItem.id)
                .addCustomDimension("shipping_charges", truckItem.shippingInfo?.shippingAmount)
                .build().send()
        // If no API interface is returned, nothing is sent and the user gets no feedback.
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
                    // The snackbar above shows for any response, but the list is cleared and
                    // reloaded only when status is 1.
                    if (removeItemResponse != null && removeItemResponse.status == 1) {
                        // The list is emptied and the adapter notified before reloading, so the
                        // old rows are not shown while checkAndLoad runs.
                        list?.clear()
                        binding.truckRecyclerView.adapter?.notifyDataSetChanged()
                        checkAndLoad()
                        // Posted after a successful removal so other screens holding truck state
                        // can resync.
                        EventBus.getInstance()?.post(SyncTruckEvent())
                    }
                }

                override fun onFailure(call: Call<ATTRemoveResponse>, t: Throwable) {
                    // Generic types are erased at runtime, so this cast never fails; it routes
                    // removal failures to the fragment's shared failure handler.
                    this@TruckFragment.onFailure(call as Call<BaseApiResponse>, t)
                }
            })
        }
    }

    private fun renderBrandMallAddCard(truckItem: TruckItem) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_brand_mall_add_seller)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside taps do not close the dialog; only its own controls do.
        dialog.setCancelable(false)
        dialog.findViewById<ImageView>(R.id.closeIv).setOnClickListener { dialog.dismiss() }
        val nbTv = dialog.findViewById<TextView>(R.id.nbTv)
        val bTTv = dialog.findViewById<TextView>(R.id.bTTv)
        val nonBrandCl = dialog.findViewById<ConstraintLayout>(R.id.nonBrandCl)
        val brandTradingCl = dialog.findViewById<ConstraintLayout>(R.id.brandTradingCl)

        // A row is filled and made tappable only when its section exists; otherwise it keeps the
        // layout's default text and does nothing on tap.
        if (truckItem.nonBrand != null) {
            nbTv.text = truckItem.nonBrand?.title
            nonBrandCl.setOnClickListener {
                dialog.dismiss()
                // truckItem.id is overwritten with orderID before the tap is forwarded, although
                // the forwarded item is the section, not truckItem.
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
        // Called after setContentView so the dialog spans the full width over its transparent
        // background.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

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
        // Both sections start checked, so confirming without changes removes both.
        nbCb.isChecked = true
        bTCb.isChecked = true
        // Tapping anywhere on the row toggles its checkbox.
        brandTradingCl.setOnClickListener {
            bTCb.isChecked = !bTCb.isChecked
        }
        nonBrandCl.setOnClickListener {
            nbCb.isChecked = !nbCb.isChecked
        }

        if (truckItem.nonBrand != null && truckItem.nonBrand?.variantList != null) {
            nbTv.text = truckItem.nonBrand?.title
            // With 3 variants and a total price of 1200 this reads "( 3 Products | 1200 )".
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
            // The brand-trading checkbox maps to isBrandMall and the non-brand checkbox to
            // isNonBrand, matching the parameter order of removeFromTruck.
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

    private fun renderDarkstoreToolbar(binding: FragmentTruckBinding) {
        // Icons and title turn white only when lightTheme is true; a null header or theme gives
        // black.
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
        setBackgroundColorWithBottomRadiusToView(binding.toolbarCl, headerData?.backgroundColor2, headerData?.orientation, 10.0f)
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

    /**
     * Hides the bill summary, clears the totals and shows paymentOptionMessage in their place.
     */
    private fun resetBillingAdapter() {
        binding.billSummaryContainer.visibility = View.GONE
        binding.orderCountBT.text = paymentOptionMessage
        binding.grandTotalTV.text = ""
        binding.totalPairsTV.text = ""
        mBillDetailsAdapter?.clear(true)
    }

    private fun setDocImage(imageUrl: String?) {
        // The image loads only for a non-empty, valid URL; the placeholder and error images are
        // the same drawable.
        if (Methods.valid(imageUrl) && Methods.isValidUrl(imageUrl)) {
            Glide.with(requireActivity()).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(binding.docImageIV)
            showIt(binding.docImageIV)
        } else {
            // The bitmap is cleared as well as hidden, so an earlier image does not reappear when
            // the view is shown again.
            binding.docImageIV.setImageBitmap(null)
            hideIt(binding.docImageIV)
        }
    }

}
