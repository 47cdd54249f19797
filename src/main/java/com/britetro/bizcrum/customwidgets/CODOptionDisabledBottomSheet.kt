/*
 * Shows a bottom sheet listing cash-on-delivery block details, either from the data passed in or
 * fetched from the server. onCreateView finds the views and then fills the list from the given
 * container or calls checkForCodAlert. That request shows the progress bar and fills the list on
 * success. A missing or empty payload, or a failed request, closes the sheet instead.
 * onCreateDialog adds a show listener so the sheet opens fully expanded.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.CODOptionDisableAdapter
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.codBlocked.CodDisabledResponse
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kotlin makes a no-argument constructor because response has a default, so a sheet the system
 * re-creates gets null here and fetches its data from the server.
 */
class CODOptionDisabledBottomSheet(val response: HomeContainer? = null): BottomSheetDialogFragment() {

    /**
     * These view fields stay null until onCreateView runs, so the safe calls in the network
     * callbacks do nothing if the views are missing.
     */
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var closeIv: ImageView? = null
    private var callUsTv: TextView? = null

    private fun checkForCodAlert() {
        progressBar?.visibility = View.VISIBLE
        // If no API interface is returned, call is null, the tag and enqueue steps are skipped and
        // no request is sent.
        val call = ApiClient.getApiInterface()?.checkCodAlert()
        (call?.request()?.tag() as? RequestTag)?.let {
            it.source = "codDisableCheck"
        }
        call?.enqueue(object : Callback<CodDisabledResponse> {
            override fun onResponse(
                call: Call<CodDisabledResponse?>,
                response: Response<CodDisabledResponse?>
            ) {
                // With no payload there is nothing to show, so the sheet closes, also when the
                // reply comes after the app went to the background and its state was saved.
                if (response.body()?.payload == null){
                    dismissAllowingStateLoss()
                    return
                }
                // Only a list that is present but empty closes the sheet here; a null list gives
                // null == true, which is false, so it reaches the adapter as null.
                if (response.body()?.payload?.codData?.data?.isEmpty() == true){
                    dismissAllowingStateLoss()
                    return
                }
                // The progress bar is hidden on this path only once there is data to show, since
                // the two paths above close the sheet.
                progressBar?.visibility = View.GONE
                // context is null if the fragment has already detached, and the adapter gets it as
                // it is.
                recyclerView?.adapter = CODOptionDisableAdapter(context, response.body()?.payload?.codData?.data)
            }

            // The error text is shown as a toast, while the sheet is still attached, and the sheet
            // closes.
            override fun onFailure(call: Call<CodDisabledResponse?>, t: Throwable) {
                progressBar?.visibility = View.GONE
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                dismissAllowingStateLoss()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        this.isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The behavior settings are applied in the show listener, once the dialog is shown, not
        // when it is built.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupRatio(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Opens the sheet fully expanded and keeps it from being collapsed or hidden
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.isHideable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_cod_disabled_data, container, false)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        // The bar starts hidden and only checkForCodAlert makes it visible, so it never shows when
        // data was passed in.
        progressBar?.visibility = View.GONE
        closeIv = view.findViewById(R.id.closeIv)
        callUsTv = view.findViewById(R.id.callUsTv)
        // The HTML makes only the "Call Us" part blue and underlined; the whole TextView takes the
        // click.
        callUsTv?.text = Html.fromHtml("Still facing issues enabling COD?  <span style=\"color:#1E88E5\"><u>Call Us</u></span>")

        callUsTv?.setOnClickListener {
            // The support number is chosen each time the text is tapped, from whether the stored
            // pincode counts as a dark-store one.
            Methods.requestForCall(
                requireContext(),
                resources.getString(
                    if (Methods.getIsDarkStorePincode(requireContext())) R.string.customer_care_contact_number_ds
                    else R.string.customer_care_contact_number
                )
            )
        }

        closeIv?.setOnClickListener {
            dismiss()
        }

        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Passed-in data is shown at once with no request; only a null container leads to the
        // network call.
        if (response != null) {
            recyclerView?.adapter = CODOptionDisableAdapter(context, response.codData?.data)
        }
        else {
            checkForCodAlert()
        }

        return view
    }
}
