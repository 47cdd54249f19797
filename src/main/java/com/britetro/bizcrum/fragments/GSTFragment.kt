/*
 * Shows, checks and saves a GST number for the signed-in account. When the fragment first becomes
 * visible, load() asks ApiClient for verification info, with this fragment as the callback.
 * onApiResponse hands that reply to processResponseData, which stores it in verificationResponse
 * and lets fillDetails pick a layout for the verified, suspended or other state. A button press
 * either unlocks the field or validates the text and looks up the number's status with a direct
 * Retrofit call. The host's details dialog can then confirm a save through checkAndSave and
 * saveGst, and a successful save reloads the verification info. progressDialog is shared by
 * onApiStart, the response and failure handlers and onDetach, and the click listeners are live
 * only between onResume and onPause.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.GstRequest
import com.britetro.bizcrum.api.models.VerificationResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.FragmentGstBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the ApiClient callback for both the verification load and the GST save, and as the
 * click listener for submitBT and updateBT; onAttach requires the host context to implement
 * InteractionListener.
 */
class GSTFragment : VPBaseFragment(), ApiClient.ApiCallback<BaseApiResponse>, View.OnClickListener {

    /**
     * At most one dialog exists at a time: onApiStart creates it only while this is null, and the
     * response, failure and detach paths dismiss it and set it back to null.
     */
    private var progressDialog: ProgressDialog? = null
    lateinit var binding: FragmentGstBinding
    private var mListener: InteractionListener? = null
    /**
     * Stays true until the first onVisible, so the first visibility loads data whatever
     * isReloadRequired holds.
     */
    private var once: Boolean = true

    /**
     * Holds the last verification reply and is null until one arrives; fillDetails and the text
     * watcher read its gst block to decide which button and border to show.
     */
    private var verificationResponse: VerificationResponse? = null

    /**
     * The save runs only when checkConnectionAndLoad returns true; otherwise the retry callback
     * re-enters this method, so the connection check repeats before every save attempt.
     */
    fun checkAndSave() {
        val activity = baseActivity
        if (activity != null) {
            if (activity.checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        checkAndSave()
                    }
                })) saveGst()
        }
    }

    /**
     * Uses the same connection-check and retry pattern as checkAndSave, but for the status lookup.
     */
    private fun checkGstStatus() {
        val activity = baseActivity
        if (activity != null) {
            if (activity.checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        checkGstStatus()
                    }
                })) getGstStatus()
        }
    }

    /**
     * Returns without touching the views when the reply, payload or gst block is null, so the
     * defaults from onViewCreated stay in place. The verified check comes first, so isGSTVerified
     * 1 together with isGSTSuspended 1 gives the verified layout.
     */
    private fun fillDetails() {
        verificationResponse?.payload?.gst?.let { gst ->

            val gstVerified = gst.isGSTVerified

            // Locks the field and relabels submitBT with the edit string; onClick looks for "edit"
            // in that label to unlock the field instead of submitting.
            if (gstVerified > 0) {
                binding.gstNumberET.setText(gst.tinNo)
                binding.gstNumberET.isEnabled = false
                binding.messageTV.text =
                    if (Methods.valid(gst.message)) gst.message else getString(R.string.gst_no_verified)
                binding.messageTV.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.verified_success,
                    0,
                    0
                )
                binding.messageTV.visibility = View.VISIBLE
                binding.verificationErrorContainer.visibility = View.GONE
                binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_shape)
                binding.submitBT.visibility = View.VISIBLE
                binding.updateBT.visibility = View.GONE
                binding.gstVerifiedLL.visibility = View.VISIBLE
                binding.gstVerifiedTV.visibility = View.VISIBLE
                binding.updateBT.isEnabled = false
                binding.submitBT.text = this.resources.getString(R.string.edit_gst_number)
            } else if (gst.isGSTSuspended > 0) {
                binding.gstNumberET.setText(gst.tinNo)
                binding.gstNumberET.isEnabled = true
                binding.verificationErrorContainer.visibility = View.VISIBLE
                binding.tvGstSuspendedTitle.text = gst.isGSTSuspendedTitle
                binding.verificationErrorTV.text = gst.isGSTSuspendedMessage
                binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                binding.messageTV.visibility = View.GONE
                binding.submitBT.visibility = View.GONE
                binding.updateBT.visibility = View.VISIBLE
            } else {
                binding.messageTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.verificationErrorContainer.visibility = View.GONE
                // Submit is disabled here and turned back on only when the stored tinNo passes
                // validGSTIN; a null tinNo is checked as an empty string.
                binding.submitBT.isEnabled = false

                // An unverified but well-formed stored number gets the same locked, edit-labelled
                // layout as a verified one, except that gstVerifiedTV stays hidden.
                if (Methods.validGSTIN(gst.tinNo ?: "")) {
                    binding.gstNumberET.setText(gst.tinNo)
                    binding.gstNumberET.isEnabled = false
                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_shape)
                    binding.submitBT.visibility = View.VISIBLE
                    binding.updateBT.visibility = View.GONE
                    binding.gstVerifiedLL.visibility = View.VISIBLE
                    binding.gstVerifiedTV.visibility = View.GONE
                    binding.updateBT.isEnabled = false
                    binding.submitBT.text = this.resources.getString(R.string.edit_gst_number)
                    binding.submitBT.isEnabled = true
                }

                if (Methods.valid(gst.message)) {
                    binding.messageTV.text = gst.message
                    binding.messageTV.visibility = View.VISIBLE
                } else {
                    binding.messageTV.text = null
                    binding.messageTV.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sent after a save reply that is either a success or an API error.
     */
    private fun fireSaveGstGTMEvent() {
        CleverTapEvent.Builder()
            .createEvent(requireContext(), "event_verification")
            .setAction("savegst_click")
            .setLabel("GST")
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Runs its own Retrofit callback instead of going through onApiResponse or onApiFailure. The
     * number is uppercased with the default locale, just as in saveGst. If getApiInterface returns
     * null, no request is sent.
     */
    private fun getGstStatus() {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)

        var call: Call<CheckGstStatusResponse>? = null
        val gstNo = binding.gstNumberET.text.toString()

        binding.messageTV.text = null
        binding.messageTV.visibility = View.GONE
        call = ApiClient.getApiInterface()?.getGstStatus(gstNo.uppercase(Locale.getDefault()))

        call?.enqueue(object : Callback<CheckGstStatusResponse> {
            override fun onFailure(call: Call<CheckGstStatusResponse>, t: Throwable) {
                // Callbacks can arrive after the fragment has stopped being active; this check
                // keeps requireContext and binding from being used then.
                if (!isFragmentActive) return
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()

            }

            override fun onResponse(
                call: Call<CheckGstStatusResponse>,
                response: Response<CheckGstStatusResponse>
            ) {
                if (!isFragmentActive) return
                val response1 = response.body()
                if (response1 != null) {
                    // Status 0 shows the server message as a red error plus a toast, and a null
                    // body or message does nothing. Any other status passes the data to the host's
                    // dialog: confirm goes on to checkAndSave, and close with clearGst true
                    // empties the field, which runs the text watcher.
                    if (response1.status == 0) {
                        if (response1.message != null) {
                            handleGstError(response1.message!!)
                        }
                    } else {
                        mListener?.showGstDetail(
                            response1.data,
                            object : GstDetailDialogClickListeners {
                                override fun closeButton(clearGst: Boolean) {
                                    if (clearGst)
                                        binding.gstNumberET.setText("")
                                }

                                override fun confirmButton() {
                                    checkAndSave()
                                }
                            })

                    }
                }

            }

        })


    }

    /**
     * Turns the info text red, shows the message and gives the field a red border. The save-error
     * path passes toast false because onApiResponse has already toasted the same message.
     */
    private fun handleGstError(message: String, toast: Boolean = true) {
        binding.gstInfoTv.setTextColor(
            resources.getColor(
                R.color.paymentSummaryNegativeColor
            )
        )
        binding.gstInfoTv.text = message
        binding.gstInfoTv.visibility = View.VISIBLE
        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
        if (toast) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Does nothing when the fragment is inactive; otherwise the reply arrives later in
     * onApiResponse as a VerificationResponse.
     */
    private fun load() {
        if (isFragmentActive) {
            val apiClient = ApiClient.getInstance()
            apiClient?.getVerificationInfo(activity, TAG, this, GetVerificationRequest())
        }
    }


    /**
     * Stores the reply even when it is null or unsuccessful before filling the views; the
     * page_load event, tagged with title and pageSource, is sent only on success.
     */
    private fun processResponseData(response: VerificationResponse?) {
        if (isFragmentActive) {
            verificationResponse = response
            fillDetails()
            if (response != null && response.isApiSuccess) {
                CleverTapEvent.Builder()
                    .createEvent(requireContext(), "event_verification")
                    .setAction("page_load")
                    .setLabel(title)
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send()
            }
        }
    }

    /**
     * Sends the field's current text, uppercased, as a GstRequest; the reply comes back to
     * onApiResponse as a GenericResponse.
     */
    private fun saveGst() {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        val gstNo = binding.gstNumberET.text.toString()
        binding.messageTV.text = null
        binding.messageTV.visibility = View.GONE
        val request = GstRequest()
        request.gstNumber = gstNo.uppercase(Locale.getDefault())
        val apiClient = ApiClient.getInstance()
        apiClient?.saveGST(requireActivity(), TAG, this, request)
    }

    override fun onApiFailure(
        screenTag: String?,
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        t: Throwable?
    ) {
        // The dialog is dismissed before anything else so it never stays on screen after a
        // failure, including a cancelled call.
        super.onApiFailure(screenTag, tag, request, call, t)
        if (!isFragmentActive) {
            return
        }
        val dialog = progressDialog
        if (dialog != null) {
            if (dialog.isShowing) dialog.dismiss()
            progressDialog = null
        }

        Log.e(TAG, t.toString())
        var error: String? = getString(R.string.internet_is_slow)
        var callback: RetryCallback? = null
        // A cancelled call is only logged, and no snackbar is shown.
        if (call != null && call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        // A timeout sets isReloadRequired, so the next onVisible reloads. Any exception other than
        // the three checked here keeps the default slow-internet text with no retry.
        if (t is SocketTimeoutException) {
            isReloadRequired = true
            error = getString(R.string.internet_is_slow)
        } else if (t is UnknownHostException || t is ConnectException) {
            error = getString(R.string.please_check_your_internet_connection)
            if (request is GstRequest) callback = object : RetryCallback() {
                override fun onRetry() {
                    saveGst()
                }
            } else if (request is GetVerificationRequest) callback = object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            }
        }
        val activity = baseActivity
        activity?.showSnackbar(
            error,
            if (callback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
            callback
        )
    }

    override fun onApiResponse(
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        response: Response<BaseApiResponse>?
    ) {
        if (!isFragmentActive) {
            return
        }
        val dialog = progressDialog
        if (dialog != null) {
            if (dialog.isShowing) dialog.dismiss()
            progressDialog = null
        }
        // A missing response or body only produces a generic toast; the views and stored data are
        // left as they are.
        if (response?.body() == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(requireActivity(), getString(R.string.app_some_error), Toast.LENGTH_SHORT)
                .show()
            return
        }
        val responseBody: BaseApiResponse? = response.body()
        // The reply is routed by its body type. A GenericResponse is handled only when the request
        // was a GstRequest, and a reply that is neither a success nor an API error only shows its
        // toast.
        if (responseBody is VerificationResponse) {
            processResponseData(responseBody)
        } else if (responseBody is GenericResponse && request is GstRequest) {
            Toast.makeText(requireActivity(), responseBody.message, Toast.LENGTH_SHORT).show()
            // After a successful save the host is notified and the verification info is fetched
            // again, so fillDetails shows the new server state.
            if (responseBody.isApiSuccess) {
                if (mListener != null) mListener!!.afterVerificationSubmitSuccess()
                load()
                fireSaveGstGTMEvent()
            } else if (responseBody.isApiError()) {
                if (responseBody.message != null) {
                    handleGstError(responseBody.message!!, false)
                }
                fireSaveGstGTMEvent()
            }
        }
    }

    /**
     * Returns early when a dialog already exists, so overlapping requests share one dialog.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        if (progressDialog != null) {
            return
        }
        val activity = requireActivity()
        progressDialog = Methods.setUpProgressDialog(
            activity,
            getString(R.string.app_please_wait), false, null
        )
    }

    /**
     * Attaching to a context that does not implement InteractionListener throws at once rather
     * than failing later on a null mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    /**
     * Both buttons share this logic. A label containing "edit" in any case switches to editing
     * mode. Any other label validates the text first, and only a valid GSTIN goes on to the status
     * check, which can lead to the save.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitBT, R.id.updateBT -> {
                if (binding.submitBT.text.toString().contains("edit", true)) {
                    binding.submitBT.text = resources.getString(R.string.save_gst_number)
                    binding.gstNumberET.isEnabled = true
                    binding.gstVerifiedLL.visibility = View.GONE
                    binding.messageTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    if (Methods.validGSTIN(binding.gstNumberET.text.toString())) {
                        checkGstStatus()
                    } else Toast.makeText(
                        requireActivity(),
                        getString(R.string.enter_valid_gst_number),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps fields such as once and verificationResponse across
        // configuration changes while the view is recreated, and onViewCreated restores the views
        // through fillDetails.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gst, container, false)
        return binding.root
    }

    /**
     * Drops the host reference and any open dialog, so later callbacks cannot reach a detached
     * host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    /**
     * Only the verification load gets a retry action; other requests show the message with retry
     * false.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive) {
            return
        }
        var call: RetryCallback? = null
        var retry = false
        if (request is GetVerificationRequest) {
            retry = true
            call = object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            }
        }
        showNoInternet(retry, getString(R.string.please_check_your_internet_connection), call)
    }

    /**
     * Removing the click listeners while paused stops button presses from starting requests when
     * the fragment is not resumed; onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
        binding.submitBT.setOnClickListener(null)
        binding.updateBT.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.submitBT.setOnClickListener(this)
        binding.updateBT.setOnClickListener(this)
    }

    /**
     * The watcher is attached before fillDetails runs, so the setText calls in fillDetails also
     * trigger it and set the info text and button states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageTV.text = null
        binding.messageTV.visibility = View.GONE
        binding.gstNoTv.setText(R.string.gst_number)
        binding.gstInfoTv.setText(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
        binding.gstNumberET.hint = getString(R.string.enter_gst_no)
        binding.submitBT.text = getString(R.string.save_gst_number)
        binding.gstNumberET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A valid GSTIN hides the keyboard and shows the info text in the accent colour;
                // an invalid one shows the invalid-number text in red. Until verification data has
                // arrived, only the info text changes.
                if (Methods.validGSTIN(s.toString())) {
                    val activity = requireActivity()
                    Methods.hideSoftKeyboard(activity)
                    binding.gstInfoTv.text =
                        getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above)
                    binding.gstInfoTv.setTextColor(resources.getColor(R.color.colorAccent))
                    binding.gstInfoTv.visibility = View.VISIBLE
                    // For a suspended number, validity only enables or disables updateBT, and the
                    // border stays red in both cases.
                    verificationResponse?.payload?.gst?.let { gst ->
                        if (gst.isGSTSuspended > 0) {
                            binding.updateBT.visibility = View.VISIBLE
                            binding.submitBT.visibility = View.GONE
                            binding.updateBT.isEnabled = true
                            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                        } else {
                            binding.submitBT.visibility = View.VISIBLE
                            binding.updateBT.visibility = View.GONE
                            binding.submitBT.isEnabled = true
                            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape)
                        }
                    }
                } else {
                    binding.gstInfoTv.text = getString(R.string.enter_valid_gst_number)
                    binding.gstInfoTv.setTextColor(
                        resources.getColor(
                            R.color.paymentSummaryNegativeColor
                        )
                    )
                    binding.gstInfoTv.visibility = View.VISIBLE
                    // An invalid entry that is not suspended keeps submitBT visible but disabled,
                    // with a red border.
                    verificationResponse?.payload?.gst?.let { gst ->
                        if (gst.isGSTSuspended > 0) {
                            binding.updateBT.visibility = View.VISIBLE
                            binding.submitBT.visibility = View.GONE
                            binding.updateBT.isEnabled = false
                            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                        } else {
                            binding.submitBT.visibility = View.VISIBLE
                            binding.updateBT.visibility = View.GONE
                            binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                            binding.submitBT.isEnabled = false
                        }
                    }
                }

            }

        })
        fillDetails()
    }

    /**
     * The first visibility always loads. Later visibilities load only when isReloadRequired is
     * set, for example after a timeout in onApiFailure, and the flag is cleared before loading.
     */
    override fun onVisible() {
        super.onVisible()
        if (once) {
            isReloadRequired = false
            once = false
            load()
        } else {
            if (isReloadRequired) {
                isReloadRequired = false
                load()
            }
        }
    }

    /**
     * onAttach requires the host to implement this: afterVerificationSubmitSuccess runs after a
     * successful save, and showGstDetail receives the status data together with the dialog
     * callbacks.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun afterVerificationSubmitSuccess()

        fun showGstDetail(data: CheckGstStatusResponse.Data?, listeners: GstDetailDialogClickListeners?)
    }

    companion object {
        private val TAG: String = GSTFragment::class.java.simpleName

        /**
         * title and pageSource are set only as fields, and the attached arguments bundle is empty.
         */
        fun newInstance(mSource: String?, mTitle: String?): GSTFragment {
            val fragment = GSTFragment()
            val args = Bundle()
            fragment.title = mTitle
            fragment.pageSource = mSource
            fragment.arguments = args
            return fragment
        }
    }
}
