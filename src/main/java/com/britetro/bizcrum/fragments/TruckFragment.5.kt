package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.PaymentOptionSummaryAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutResponse
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ColorConfiguration
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import retrofit2.Callback

class TruckFragment: BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>,
    View.OnClickListener, TruckAdapter.TruckListener,
    TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener,
    DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding
    private var paymentOptionMessage: String? = null
    private var verifyDocBean: VerifyDoc? = null
    private var gstBean: Gst? = null
    private var mPayOptionAdapter: CheckoutPayDarkStoreOptionAdapter? = null
    private var mBillDetailsAdapter: CheckoutBillDetailsAdapterV2? = null
    private var summaryAdapter: PaymentOptionSummaryAdapter? = null

    private fun onCouponTap(couponCodeInfo: CheckoutResponse.Payload.CouponCode?) {
        val dialogFragment = CouponFragmentDialog()
        dialogFragment.setCouponDialogInteractionListener(object :
            CouponFragmentDialog.CouponDialogInteractionListener {
            override fun onBackPress(dialog: CouponFragmentDialog) {
                // dismissAllowingStateLoss lets the dialog close even after the activity state is
                // saved, where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss()
                // Backing out clears the current coupon only when its status is 0 and its code is
                // valid. Any other status leaves the applied coupon untouched.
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

        // Arguments are set only when coupon info exists. With null info the dialog opens with no
        // arguments.
        couponCodeInfo?.let {
            val couponSelectBundle = Bundle()
            couponSelectBundle.putString("couponCode", it.couponCode)
            couponSelectBundle.putInt("couponStatus", it.status)
            couponSelectBundle.putString("statusMessage", it.message)
            dialogFragment.arguments = couponSelectBundle
        }
        // Any dialog the fragment is already showing is dismissed first, so it does not stay on
        // screen under the coupon dialog.
        dialog?.let {
            if (it.isShowing)
                dialog?.dismiss()
        }
        dialogFragment.show(requireActivity().supportFragmentManager, "CouponFragmentDialog")
    }

    private fun onDoNotHaveGstTap() {
        binding.wantGstRB.isChecked = false

        // Choosing no GST enables the order button straight away, with no GST number check.
        binding.orderCountBT.isEnabled = true

        binding.wantGstContainer.visibility = View.GONE
        binding.notWantGstContainer.visibility = View.VISIBLE


        // A null verifyDocBean, or an orderVerifyDone of 0 or less, keeps the verification error
        // visible.
        if (null != verifyDocBean && verifyDocBean!!.orderVerifyDone > 0) {
            binding.verificationErrorContainer.visibility = View.GONE
        } else {
            binding.verificationErrorContainer.visibility = View.VISIBLE
        }

        binding.tvGstSuspendedTitle.visibility = View.GONE

        // The message is set even when the container above was hidden, so it is ready if the
        // container is shown later.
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
        // The dialog is closed before the item is removed, so it does not stay open while the
        // truck list changes.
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

        binding.truckRecyclerView.setHasFixedSize(false)
        // Nested scrolling is off so this list scrolls with its parent rather than on its own.
        binding.truckRecyclerView.isNestedScrollingEnabled = false
        paymentOptionMessage = getString(R.string.fragment_checkout_sel_py_option)
        binding.truckRecyclerView.layoutManager =
            LinearLayoutManager(activity).also { it.orientation = RecyclerView.VERTICAL }
        // The bill summary starts hidden.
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
        // The listener and nested flag are set before the adapter is attached to billRecyclerView.
        mBillDetailsAdapter?.setListener(this)
        mBillDetailsAdapter?.setNested(false)

        mPayOptionAdapter =
            CheckoutPayDarkStoreOptionAdapter(
                requireActivity()
            )

        mPayOptionAdapter?.setListener(this)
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
        // Bound after the adapters so the watcher can update the GST buttons as soon as text
        // arrives.
        binding.gstNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs on every keystroke. As soon as the text passes validation the soft
                // keyboard is hidden, so the user does not have to close it before tapping verify
                // or update.
                val valid = validateGst(false)
                if (valid) {
                    Methods.hideSoftKeyboard(requireActivity())
                    binding.gstInfoMessageTV.setTextColor(resources.getColor(R.color.colorAccent))
                    binding.gstInfoMessageTV.text =
                        getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
                    binding.gstInfoMessageTV.visibility = View.VISIBLE
                    // A null gstBean counts as not suspended, because the elvis default of 0 is
                    // compared, not the flag itself. When the GST is suspended, the update button
                    // takes the place of the verify button. The field is still drawn with the red
                    // border even when the number is valid.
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
                    // An invalid number keeps the update or verify button disabled until the text
                    // passes validation again.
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

}
