package com.britetro.bizcrum.fragments

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.Gst
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.tools.Methods
import retrofit2.Callback

class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse?>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener, ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener, GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding

    private var copiedCoupon: String? = null
    private var deliveryErrorMessage: String? = null
    private var docTypeList: MutableList<SelectableKeyValueItem?>? = null
    private var gstBean: Gst? = null

    internal var checkoutRequest: CheckoutRequest? = null

    /**
     * Display gst-suspended error and change the UI accordingly
     */
    private fun handleIsGstSuspended() {
        binding.tvGstSuspendedTitle.visibility = View.VISIBLE
        if (gstBean != null) {
            binding.tvGstSuspendedTitle.text = gstBean?.isGSTSuspendedTitle
        }
        binding.verificationErrorTV.text = getString(R.string.gst_no_suspended)
        binding.wantGstRB.isChecked = true
        binding.notWantGstContainer.visibility = View.GONE
        binding.wantGstContainer.visibility = View.VISIBLE
        binding.gstNumberET.isEnabled = true
        // handleValidGst shows the red highlight and the update button for a suspended number, and
        // it blocks ordering. It also overwrites the info text, which is why that text is hidden
        // on the next line.
        handleValidGst()
        binding.gstInfoMessageTV.visibility = View.GONE
    }

    /**
     * Display gst-verified message and change the UI accordingly
     */
    private fun handleIsGstVerified() {
        // This first applies the shared pending layout, then overrides it. Pending enables the
        // "not want GST" option and hides the verified label, so both must be set again
        // afterwards. Calling pending last would undo the verified state.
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
        // This re-enables order placement, which handleValidGst disables while a number still
        // needs verifying.
        binding.orderCountBT.isEnabled = true
    }

    /**
     * Display valid-gst message and change the UI accordingly
     */
    private fun handleValidGst() {
        binding.gstInfoMessageTV.setTextColor(resources.getColor(R.color.colorAccent))
        binding.gstInfoMessageTV.text =
            getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
        binding.gstInfoMessageTV.visibility = View.VISIBLE
        // Any positive isGSTSuspended counts as suspended. Zero, a negative value or a missing
        // gstBean takes the verify path instead.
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
        // Ordering stays blocked until a verified or pending GST state enables it again.
        binding.orderCountBT.isEnabled = false
    }

    /**
     * Initialize view/process required for reloader order
     */
    private fun initDarkStoreCheckout() {
        // A reloader checkout pops itself after five idle minutes. initNormalTruck turns this off
        // for the same tag.
        setAutoPopAfterTimeout(true, TruckFragment::class.java.simpleName)
        setAutoTimeoutMinutes(5)
        setTitle(getString(R.string.fragment_checkout_title))

        // The list is replaced with an empty one on every init, so entries from an earlier
        // checkout never carry over.
        docTypeList = ArrayList<SelectableKeyValueItem?>()

        deliveryErrorMessage = getString(R.string.fragment_checkout_provide_address)

        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Only the first clip item is checked, and only an intent with a "couponCode" extra
        // counts. Plain text clips never set a coupon. A code Methods.valid rejects leaves
        // copiedCoupon unchanged.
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
        setAutoPopAfterTimeout(false, TruckFragment::class.java.simpleName)

        setTitle(getString(R.string.fragment_my_truck_title))
    }
}
