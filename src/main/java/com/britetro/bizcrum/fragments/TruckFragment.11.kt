package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapterV2
import com.britetro.bizcrum.adapters.generic.CheckoutPayDarkStoreOptionAdapter
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter
import com.britetro.bizcrum.adapters.generic.TruckAdapter
import com.britetro.bizcrum.adapters.DarkStoreTruckAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckoutRequest
import com.britetro.bizcrum.bottomsheet.ReloadDarkstoreBottomSheet
import com.britetro.bizcrum.databinding.FragmentTruckBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BillItemDetails
import com.britetro.bizcrum.models.ColorConfiguration
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.models.VerifyDoc
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import androidx.compose.runtime.internal.StabilityInferred
import retrofit2.Callback

/**
 * Checkout truck screen. It takes callbacks from the truck, dark-store, payment-option,
 * bill-detail and GST-dialog adapters and sheets, and is itself the Retrofit callback for
 * BaseApiResponse calls.
 */
@StabilityInferred(parameters = 0)
class TruckFragment : BaseHomeFragment(), ManualResumable, Callback<BaseApiResponse>, View.OnClickListener,
    TruckAdapter.TruckListener, TruckAdapter.AddressItemActionListener,
    DarkStoreTruckAdapter.DarkStoreTruckListener, DarkStoreTruckAdapter.DarkStoreAddressItemActionListener,
    CheckoutPayDarkStoreOptionAdapter.PaymentOptionListener,
    ReloadDarkstoreBottomSheet.ReloadDarkstoreBottomSheetListener,
    CheckoutBillDetailsAdapterV2.BillItemActionListener,
    GstDetailDialogClickListeners {

    private lateinit var binding: FragmentTruckBinding

    private var checkoutRequest: CheckoutRequest? = null

    private var docTypeList: MutableList<SelectableKeyValueItem>? = null

    var mListener: InteractionListener? = null

    private var verifyDocBean: VerifyDoc? = null

    /**
     * Refills docTypeList in place. If docTypeList is null, nothing is stored and the spinner text
     * is left as is.
     */
    private fun setDocTypeInSpinner(docType: String?, optionList: List<SelectableKeyValueItem>?) {
        docTypeList?.clear()
        optionList?.let { docTypeList?.addAll(it) }
        docType?.let {
            docTypeList?.let {
                for (item in it) {
                    // Matches on value case-insensitively and shows the key of the first match.
                    // With no match, the spinner text is unchanged.
                    if (docType.equals(item.value, true)) {
                        binding?.docSpinner?.setText(item.key)
                        break
                    }
                }
            }
        }
    }

    /**
     * Clearing the click listeners, not only isEnabled, is what blocks taps. docImageIV gets no
     * isEnabled change, so its listener is its only guard.
     */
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

    private fun setNoDataCallback() {
        binding?.checkoutLayout?.hideIt()
        binding?.noDataLayout!!.imageView.setImageResource(R.drawable.ic_empty_truck)
        binding?.noDataLayout!!.text1.text = getString(R.string.fragment_my_truck_no_items)
        binding?.noDataLayout!!.text2.text = getString(R.string.fragment_my_truck_no_items_desc)
        binding?.noDataLayout!!.verifyUserBt.hideIt()
        binding?.noDataLayout!!.button1.showIt()
        binding?.noDataLayout!!.button1.text = getString(R.string.fragment_my_truck_no_items_retry)
        binding?.noDataLayout!!.button1.setOnClickListener { mListener?.onContinueShopping() }
        // The listener is attached even though the button is hidden, so showing the button later
        // routes to doc-verification.
        binding?.noDataLayout!!.verifyUserBt.setOnClickListener {
            mListener?.onItemTap(
                "Truck", BaseItem().apply { target = "doc-verification" }
            )
        }

    }

    /**
     * The same coinAmt goes under "coins_applied" or "coins_removed", depending on isCoinApplied.
     */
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

    private fun showBijcoinAppliedDialog(subtitle: String?) {
        // Returns quietly when the fragment is detached, because requireContext() would throw.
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

        // Handler() binds to the looper of the calling thread. Here that is the main thread, so
        // the runnable can touch the dialog.
        val handler = Handler()

        val runnable = Runnable {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        dialog.setOnDismissListener {
            handler.removeCallbacks(runnable)
        }
        // Auto-dismiss after 4000 ms. The dismiss listener above removes this runnable, so a
        // dialog closed sooner leaves no pending callback, and the isShowing check stops a second
        // dismiss.
        handler.postDelayed(runnable, 4000)
    }

    private fun showDialogToPermissionSettings() {

        if (context == null) {
            return
        }

        val packageName = requireContext().getPackageName()
        if (packageName == null) {
            Toast.makeText(context, getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()
        } else {
            // The indefinite snackbar stays until its action is used. The action opens this app's
            // detail page in system settings.
            val snackbar = Snackbar.make(binding?.topContainer!!, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.permission_settings)
            ) {
                val uri: Uri = Uri.fromParts(getString(R.string.permission_package), packageName, null)
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // FLAG_ACTIVITY_NO_HISTORY keeps the settings page out of the back stack once the
                // user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.data = uri
                // Request code 1000 identifies this return in onActivityResult.
                startActivityForResult(intent, 1000)
            }
            snackbar.show()
        }
    }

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
                // Only enabled document types can be picked.
                if (item.enabled) {
                    list.add(item)
                }
            }
        }

        val adapter = GenericSelectionAdapter(activity)
        view.adapter = adapter
        adapter.addAll(list, true, true)

        val titleTV = dialog.findViewById<TextView>(R.id.titleTV)
        titleTV.text = s

        // R.id.button2 carries "Done" and R.id.button1 carries "Cancel". The local names are the
        // other way round.
        val button2 = dialog.findViewById<Button>(R.id.button1)
        val button = dialog.findViewById<Button>(R.id.button2)
        button.text = getString(R.string.app_done)
        button.setOnClickListener(View.OnClickListener {
            val selectedItem = adapter.selectedItem
            // Without a selection the dialog stays open and shows a toast.
            if (selectedItem == null) {
                Toast.makeText(activity, getString(R.string.fragment_checkout_choose_doc_ty), Toast.LENGTH_SHORT)
                    .show()
                return@OnClickListener
            }
            dialog.dismiss()
            if (selectedItem is SelectableKeyValueItem) {
                binding?.docSpinner?.tag = selectedItem
                binding?.docSpinner?.text = selectedItem.key

                // If the picked type matches the already verified document, orderVerifyType is
                // cleared. Otherwise it is set to the chosen value.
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
        button2.setText(getString(R.string.app_cancel))
        button2.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    private fun showPopup(details: BillItemDetails?) {

        // Null details show a toast and no dialog.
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

        // Set before addAll so the items are bound as a flat list.
        adapter.nested = false;
        adapter.addAll(details.items, false, false)

        // setup recycler view now
        view.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        view.adapter = adapter


        // setup close button
        val closeIV = dialog.findViewById<ImageView>(R.id.closeIV)
        closeIV.setOnClickListener { v -> dialog.dismiss() }
        // A no-op listener, which replaces any earlier one.
        dialog.setOnDismissListener { dialog -> }
        dialog.show()
    }
}
