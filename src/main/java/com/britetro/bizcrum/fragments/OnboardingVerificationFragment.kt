/*
 * Runs a verification screen where the user either enters a GST number or chooses a document type
 * and a photo of the document. When the screen becomes visible it fetches saved verification data
 * through ApiClient, and processResponseData and fillDetails prefill the GST field, document type
 * and image from it. Continue with a valid GSTIN checks the number's status, shows the details
 * through the host's InteractionListener, and saves the number on confirm. Without one, the picked
 * bitmap is converted to Base64 and uploaded, and the returned URL is sent as document info.
 * ApiClient results arrive in onApiResponse or onApiFailure, which share the progressDialog field
 * with the direct Retrofit GST status call.
 */
package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.GstRequest
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.models.VerificationResponse
import com.britetro.bizcrum.api.models.VerifyInfoRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiClient.ApiCallback
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.FragmentOnboardingVerificationBinding
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.RegistrationInteractionListener
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv
import com.britetro.bizcrum.util.SkUtils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ApiClient requests pass this fragment as their callback, so every ApiClient result for this
 * screen is routed through the ApiCallback overrides below. The click listener is attached to four
 * views in onResume and removed in onPause.
 */
class OnboardingVerificationFragment : VPBaseFragment(), ApiCallback<BaseApiResponse>, View.OnClickListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and cleared in onDetach; every use goes through a null check or a safe call,
     * because callbacks can arrive after detach.
     */
    private var mListener: InteractionListener? = null
    lateinit var binding: FragmentOnboardingVerificationBinding
    /**
     * Last verification payload loaded from the server. The GST text watcher reads its
     * isGSTSuspended flag, and onClick reads its saved document URL to let an existing upload
     * count as done.
     */
    private var verificationResponse: VerificationResponse? = null
    /**
     * Shared by all request paths. onApiStart creates a dialog only when this is null, so paths
     * that dismiss the dialog also reset the field to let the next request show a new one.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built lazily: onClick fills orderVerifyType before the upload, and the upload response fills
     * orderVerifyDoc before tryToUpdateInfo sends it.
     */
    private var verifyInfoRequest: VerifyInfoRequest? = null
    /**
     * Document options from the last server payload. Items are shared with the selection dialog
     * and have their isSelected flags changed in place.
     */
    private val docTypeList = ArrayList<SelectableKeyValueItem>()
    /**
     * Image picked in this session. Null means no new image, which onClick and the text watcher
     * treat differently from a saved server image. It is recycled in onDetach.
     */
    private var bitmap: Bitmap? = null
    /**
     * True until the first onVisible, which forces the initial load whatever isReloadRequired
     * says.
     */
    private var once = true
    /**
     * False during the first fillDetails, so the server's GST message is toasted only when the
     * data is filled again on a later load.
     */
    private var isEditMode = false

    /**
     * Copies the two strings that newInstance stored in the arguments bundle; with no arguments
     * both stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The binding must be inflated here, because onViewCreated, onResume and every later callback
     * read the lateinit binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_onboarding_verification, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.docSpinner.setText(getString(R.string.fragment_checkout_sel_doc))

        // The span runs from the first match of iOffer to the end of fullText. The prefix "Get
        // your shop verified\nin " is 26 characters and the full text is 39, so positions 26 to 39
        // are styled, including the final period. If fullText stopped containing iOffer, indexOf
        // would return -1 and setSpan would throw.
        val iOffer = "just 10 mins" // The part you want to style
        val fullText = "Get your shop verified\nin just 10 mins."
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#F17F34")),
            spannable.indexOf(iOffer),
            spannable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Applies the 1.3x size to the same range as the colour span.
        spannable.setSpan(
            RelativeSizeSpan(1.3f),
            spannable.indexOf(iOffer),
            spannable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.verificationTitleTv.text = spannable

        // Validates the GSTIN on every edit. This includes edits made by code, such as setText in
        // fillDetails or clearing the field from the GST detail dialog.
        binding.gstNumberET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Exactly 15 characters triggers validation; any other length resets the field to
                // the neutral prompt below.
                if (s.isNotEmpty() && s.length == 15) {
                    // A valid number enables Continue and hides the keyboard. The border turns red
                    // when the loaded GST data marks the number suspended and blue otherwise, and
                    // it is left unchanged when no GST data was loaded.
                    if (Methods.validGSTIN(s.toString())) {
                        binding.continueBT.isEnabled = true
                        val activity = requireActivity()
                        Methods.hideSoftKeyboard(activity)
                        binding.gstInfoTv.setText(getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above))
                        binding.gstInfoTv.setTextColor(resources.getColor(R.color.colorAccent))
                        binding.gstInfoTv.visibility = View.VISIBLE
                        verificationResponse?.let { verificationResponse ->
                            verificationResponse.payload?.gst?.let { gst ->
                                if (gst.isGSTSuspended > 0) {
                                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                                } else {
                                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape)
                                }
                            }
                        }
                    } else {
                        // Continue is disabled only inside the gst block, so with no loaded GST
                        // data an invalid 15-character entry changes the message but not the
                        // button.
                        binding.gstInfoTv.setText(getString(R.string.enter_valid_gst_number))
                        binding.gstInfoTv.setTextColor(resources.getColor(R.color.paymentSummaryNegativeColor))
                        binding.gstInfoTv.visibility = View.VISIBLE
                        verificationResponse?.let { verificationResponse ->
                            verificationResponse.payload?.gst?.let { gst ->
                                if (gst.isGSTSuspended > 0) {
                                    binding.continueBT.isEnabled = false
                                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                                } else {
                                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
                                    binding.continueBT.isEnabled = false
                                }
                            }
                        }
                    }
                } else {
                    // Shorter or longer input shows the neutral prompt and blue border. Continue
                    // is disabled only when no bitmap is picked, so a chosen image keeps Continue
                    // usable while the user types.
                    binding.gstInfoTv.setText(getString(R.string.to_get_gst_invoice_and_tax_benefits_please_provide_your_gst_number_above))
                    binding.gstInfoTv.setTextColor(resources.getColor(R.color.colorAccent))
                    binding.gstInfoTv.visibility = View.VISIBLE
                    binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_blue_shape)
                    if (bitmap == null) {
                        binding.continueBT.isEnabled = false
                    }
                }
            }
        })
    }

    /**
     * The first call always loads. Later calls reload only when isReloadRequired has been set,
     * which onApiFailure does on a socket timeout, and the flag is cleared before loading so one
     * timeout causes one reload.
     */
    override fun onVisible() {
        super.onVisible()
        if (once) {
            isReloadRequired = false
            once = false
            checkAndLoad()
        } else if (!once && isReloadRequired) {
            isReloadRequired = false
            checkAndLoad()
        }
    }

    /**
     * While offline, the snackbar's retry action re-runs this check, so the data loads only once a
     * connection is present.
     */
    private fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            load()
        } else {
            showSnackbar2(resources.getString(R.string.please_check_your_internet_connection), 1, object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoad()
                }
            })
        }
    }

    /**
     * checkConnectionAndLoad returns true when saving can go ahead. Otherwise it shows an
     * indefinite snackbar whose retry action calls this method again. It is reached from the GST
     * detail dialog's confirm button.
     */
    fun checkAndSave() {
        baseActivity?.let { baseActivity ->
            if (baseActivity.checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        checkAndSave()
                    }
                })
            ) {
                saveGst()
            }
        }
    }

    /**
     * Gets the Base64 string from BitmapToBase64ConverterNew's callback in onClick. When the
     * connection check passes, the upload starts at once; otherwise the snackbar's retry starts
     * it.
     */
    private fun checkAndUploadImage(base64: String?) {
        baseActivity?.let { baseActivity ->
            if (baseActivity.checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        uploadImage(base64)
                    }
                })
            ) {
                uploadImage(base64)
            }
        }
    }

    /**
     * Same connection gate as checkAndSave, leading to the direct status lookup in getGstStatus.
     */
    private fun checkGstStatus() {
        baseActivity?.let { baseActivity ->
            if (baseActivity.checkConnectionAndLoad(Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        checkGstStatus()
                    }
                })
            ) {
                getGstStatus()
            }
        }
    }

    /**
     * Returns early unless a gst block is present, so the document prefill below is skipped as
     * well when the payload has no GST data.
     */
    private fun fillDetails() {
        val resp = verificationResponse
        if (resp == null || resp.payload == null || resp.payload!!.gst == null
        ) {
            return
        }

        // Setting the text fires the GST text watcher. Continue is then forced off and turned back
        // on only for a valid GSTIN, which also shows the verified badge. Example: a null tinNo
        // becomes "" through orEmpty, fails validation, and leaves Continue disabled and the badge
        // hidden.
        resp.payload!!.gst?.let { gst ->
            binding.gstNumberET.setText(gst.tinNo)
            binding.continueBT.isEnabled = false

            if (Methods.validGSTIN(gst.tinNo.orEmpty())) {
                binding.gstNumberET.setText(gst.tinNo)
                binding.gstVerifiedLL.visibility = View.VISIBLE
                binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_shape)
                binding.continueBT.isEnabled = true
            }

            // isEditMode is still false on the first fill, so the server message is toasted only
            // on later reloads.
            if (Methods.valid(gst.message) && isEditMode) {
                Toast.makeText(requireContext(), gst.message, Toast.LENGTH_SHORT).show()
            }

            isEditMode = true
        }

       resp.payload!!.verifyDoc?.let { verifyDoc ->
           val imageUrl = verifyDoc.orderVerifyDoc
           val docType = verifyDoc.orderVerifyType

           setDocTypeInSpinner(docType, verifyDoc.options)
           setDocImage(imageUrl)
       }
    }

    /**
     * Analytics event sent after a document-info save returns success or an API error.
     */
    private fun fireSaveDocVerificationGTMEvent() {
        CleverTapEvent.Builder().createEvent(activity, "event_verification")
            .setAction("savedocument_click")
            .setLabel("Verification")
            .useCommonDimension()
            .build().send()
    }

    /**
     * Analytics event sent after a GST save returns success or an API error.
     */
    private fun fireSaveGstGTMEvent() {
        CleverTapEvent.Builder().createEvent(requireContext(), "event_verification")
            .setAction("savegst_click")
            .setLabel("GST")
            .useCommonDimension()
            .build().send()
    }

    /**
     * Calls the Retrofit interface directly instead of going through ApiClient, so onApiStart does
     * not run. This method creates and clears progressDialog itself, and the result skips
     * onApiResponse.
     */
    private fun getGstStatus() {
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), false, null)
        Methods.hideSoftKeyboard(requireActivity())
        val gstNo = binding.gstNumberET.text.toString()

        // The number is uppercased to match the form saveGst sends.
        val call = ApiClient.getApiInterface()
            ?.getGstStatus(gstNo.uppercase(Locale.getDefault()))
        call?.enqueue(object : Callback<CheckGstStatusResponse> {
            override fun onResponse(
                call: Call<CheckGstStatusResponse>,
                response: Response<CheckGstStatusResponse>
            ) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                progressDialog = null
                // A null body fails the type check, so the dialog closes with no message at all.
                val body = response.body()
                if (body is CheckGstStatusResponse) {
                    val baseResponse = body as CheckGstStatusResponse?
                    if (baseResponse!!.status == 0) {
                        baseResponse.message?.let { handleGstError(it) }
                    } else {
                        if (mListener != null) {
                            mListener!!.showGstDetail(baseResponse.data, object :
                                GstDetailDialogClickListeners {
                                // Clearing the field fires the text watcher, which puts back the
                                // neutral prompt and blue border.
                                override fun closeButton(clearGST: Boolean) {
                                    if (clearGST) {
                                        binding.gstNumberET.setText("")
                                    }
                                }

                                // Confirming the details starts the save, which returns through
                                // onApiResponse as a GenericResponse for a GstRequest.
                                override fun confirmButton() {
                                    checkAndSave()
                                }
                            })
                        }
                    }
                }
            }

            // The dialog is dismissed before the active check, so it closes even when the fragment
            // is gone. The retry snackbar appears only for non-cancelled calls while the fragment
            // is active.
            override fun onFailure(call: Call<CheckGstStatusResponse>, t: Throwable) {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
                progressDialog = null
                Log.e(TAG, "onFailure OnboardingVerificationFragment: ", t)
                if (!isFragmentActive || call.isCanceled) {
                    return
                }
                baseActivity?.showSnackbar(
                    getString(R.string.internet_is_slow),
                    Snackbar.LENGTH_INDEFINITE,
                    object : RetryCallback() {
                        override fun onRetry() {
                            checkGstStatus()
                        }
                    }
                )
            }
        })
    }

    /**
     * Marks the GST field as failed with a red message and border. The only caller uses the
     * default showToast of true, so the message also appears as a toast.
     */
    private fun handleGstError(message: String, showToast: Boolean = true) {
        binding.gstInfoTv.setTextColor(resources.getColor(R.color.paymentSummaryNegativeColor))
        binding.gstInfoTv.setText(message)
        binding.gstInfoTv.visibility = View.VISIBLE
        binding.gstNumberET.setBackgroundResource(R.drawable.edit_bg_red_shape)
        if (showToast) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The result comes back to onApiResponse as a VerificationResponse and ends in
     * processResponseData.
     */
    private fun load() {
        if (!isFragmentActive) {
            return
        }
        val verificationReq = GetVerificationRequest()
        ApiClient.getInstance()?.getVerificationInfo(activity, TAG, this, verificationReq)
    }

    /**
     * Opens the picker over docTypeList and logs the tap under the checkout event name.
     */
    private fun onChooseDocumentTap() {
        showDocTypeSelectionDialog("Choose Document")
        CleverTapEvent.Builder().createEvent(activity, "event_checkout")
            .setAction("choosedocument_click")
            .setLabel("Checkout")
            .useCommonDimension()
            .build().send()
    }

    /**
     * The response is stored and shown even when isApiSuccess is false, but the page_load event is
     * sent only on success.
     */
    private fun processResponseData(response: VerificationResponse?) {
        if (!isFragmentActive) {
            return
        }
        verificationResponse = response

        fillDetails()

        if (response?.isApiSuccess == true) {
            val cleverTapEvent = CleverTapEvent.Builder()
                .createEvent(requireContext(), "event_verification")
                .setAction("page_load")
                .setLabel(title)
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension()
                .build()
            cleverTapEvent.send()
        }
    }

    /**
     * The save result comes back to onApiResponse as a GenericResponse whose request is a
     * GstRequest.
     */
    private fun saveGst() {
        Methods.hideSoftKeyboard(requireActivity())
        val gstNo = binding.gstNumberET.text.toString()
        val gstRequest = GstRequest()
        gstRequest.gstNumber = gstNo.uppercase(Locale.getDefault())
        ApiClient.getInstance()?.saveGST(requireActivity(), TAG, this, gstRequest)
    }

    /**
     * Only a non-empty string that passes isValidUrl is loaded. A saved image counts as a supplied
     * document, so Continue is enabled; otherwise the image view is cleared and the button is left
     * as it is.
     */
    private fun setDocImage(imageUrl: String?) {
        val isValid = Methods.valid(imageUrl)
        if (isValid && Methods.isValidUrl(imageUrl!!)) {
            Glide.with(requireActivity())
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransformation(
                            SkUtils.ROUNDED_CORNER_MID_SIZE_RADIUS,
                            SkUtils.ROUNDED_CORNER_MARGIN,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .into(binding.docImageIV)
            binding.continueBT.isEnabled = true

        } else {
            binding.docImageIV.setImageBitmap(null)
        }
    }

    /**
     * Replaces the option list with the server's list; a null list leaves it empty.
     */
    private fun setDocTypeInSpinner(docType: String?, optionList: List<SelectableKeyValueItem>?) {
        docTypeList.clear()
        if (optionList != null) {
            docTypeList.addAll(optionList)
        }
        // A non-null saved type shows the image area and enables Continue even if it matches no
        // option. In that case the spinner text and selection flags stay as they were.
        if (docType != null) {
            binding.imageContainer.visibility = View.VISIBLE
            binding.continueBT.isEnabled = true
            val count = docTypeList.size
            var i = 0
            // Compares without case against each option's value and shows that option's key.
            // Example: a saved type "abc" matches an option whose value is "ABC". Only the first
            // match is marked selected, and every other flag is cleared. docSpinner.tag is not set
            // here; only the dialog sets it, and onClick requires it before an upload.
            while (i < count) {
                val kvi = docTypeList[i]
                if (docType.equals(kvi.value, ignoreCase = true)) {
                    binding.docSpinner.text = kvi.key
                    for (selectableKeyValueItem in docTypeList) {
                        selectableKeyValueItem.isSelected = false
                    }
                    kvi.isSelected = true
                    break
                }
                i++
            }
        }
    }

    /**
     * Builds a one-off dialog over the enabled options only; disabled options stay in docTypeList
     * but are never offered.
     */
    private fun showDocTypeSelectionDialog(title: String) {
        val dialog = Dialog(requireActivity(), R.style.DialogThemeWidth90)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        val items = ArrayList<SelectableKeyValueItem>()
        for (kvi in docTypeList) {
            if (kvi.isEnabled) {
                items.add(kvi)
            }
        }
        val adapter = GenericSelectionAdapter(activity)
        rv.adapter = adapter
        adapter.addAll(items, true, true)
        val tv = dialog.findViewById<TextView>(R.id.titleTV)
        tv.text = title
        val button1 = dialog.findViewById<Button>(R.id.button1) // cancel
        val button2 = dialog.findViewById<Button>(R.id.button2) // done
        button2.text = getString(R.string.app_done)
        button2.setOnClickListener {
            // Done with no selection shows a toast and leaves the dialog open. A selection closes
            // it and stores the item in docSpinner.tag, where onClick reads the document type.
            val selectedItem = adapter.selectedItem
            if (selectedItem == null) {
                Toast.makeText(
                    activity,
                    getString(R.string.fragment_checkout_choose_doc_ty),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                dialog.dismiss()
                if (selectedItem is SelectableKeyValueItem) {
                    val selectableKeyValueItem: SelectableKeyValueItem = selectedItem
                    binding.docSpinner.tag = selectableKeyValueItem
                    binding.docSpinner.text = selectableKeyValueItem.key
                    binding.imageContainer.visibility = View.VISIBLE

                    CleverTapEvent.Builder().createEvent(activity, "event_checkout")
                        .setAction("choosedocument_click")
                        .setLabel("Checkout")
                        .addCustomDimension("document_type", selectableKeyValueItem.key)
                        .useCommonDimension()
                        .build().send()
                }
            }
        }
        button1.text = getString(R.string.app_cancel)
        button1.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sends the document type and uploaded URL together; it does nothing until verifyInfoRequest
     * exists.
     */
    private fun tryToUpdateInfo() {
        if (verifyInfoRequest != null) {
            ApiClient.getInstance()
                ?.saveDocVerificationInfo(requireActivity(), TAG, this, verifyInfoRequest!!)
        }
    }

    /**
     * A null string means the bitmap conversion produced nothing, so the user gets an error toast
     * and no request is sent.
     */
    private fun uploadImage(base64: String?) {
        if (base64 == null) {
            Toast.makeText(
                requireActivity(),
                "" + getString(R.string.fragment_verification_image_upload_error),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val req = UploadImageRequest()
        req.base64Image = base64
        req.isThumbnailRequired = false
        ApiClient.getInstance()?.uploadImage(requireActivity(), TAG, this, req)
    }

    /**
     * Runs for ApiClient requests only. The dialog is dismissed, and cancelled calls end with a
     * log line.
     */
    override fun onApiFailure(
        screenTag: String?,
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        t: Throwable?
    ) {
        // handle failure
        super.onApiFailure(screenTag, tag, request, call, t)
        if (!isFragmentActive) {
            return
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        Log.e(TAG, "$t")
        if (call?.isCanceled == true) {
            Log.e(TAG, "request was cancelled")
            return
        }
        var msg = getString(R.string.internet_is_slow)
        var retryCallback: RetryCallback? = null
        // A timeout sets isReloadRequired, so the next onVisible reloads the data even when this
        // failure came from a save or upload.
        if (t is SocketTimeoutException) {
            isReloadRequired = true
            msg = getString(R.string.internet_is_slow)
        } else if (t is UnknownHostException || t is ConnectException) {
            msg = getString(R.string.please_check_your_internet_connection)
            if (request is GstRequest) {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        saveGst()
                    }
                }
            } else if (request is GetVerificationRequest) {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }
                }
            }
        }
        baseActivity?.showSnackbar(
            msg,
            if (retryCallback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
            retryCallback
        )
    }

    /**
     * Dispatches on the concrete response type. A null body shows a generic error toast after the
     * dialog is cleared.
     */
    override fun onApiResponse(
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        response: Response<BaseApiResponse>?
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
        val baseResponse = response?.body()
        if (baseResponse == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(requireActivity(), getString(R.string.app_some_error), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (baseResponse is VerificationResponse) {
            processResponseData(baseResponse)
        } else if (baseResponse is ImageUploadResponse) {
            // Status 1 with a valid imageURL completes the second step of the document flow. The
            // URL joins the type that onClick stored, and tryToUpdateInfo sends both together. Any
            // other outcome ends with an upload-error toast and no info request.
            val resp = baseResponse
            if (resp.status == 1 && resp.payload != null) {
                val imageUrl = resp.payload!!.imageURL
                if (Methods.valid(imageUrl)) {
                    if (verifyInfoRequest == null) {
                        verifyInfoRequest = VerifyInfoRequest()
                    }
                    verifyInfoRequest!!.orderVerifyDoc = imageUrl
                    tryToUpdateInfo()
                } else {
                    Toast.makeText(
                        requireActivity(), ""
                                + getString(R.string.fragment_verification_upload_error),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.fragment_verification_upload_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (baseResponse is GenericResponse && (request is GstRequest || request is VerifyInfoRequest)) {
            Toast.makeText(
                requireActivity(),
                "${baseResponse.message1}",
                Toast.LENGTH_SHORT
            ).show()
            if (baseResponse.isApiSuccess) {
                mListener?.navigateToNext()
                if (request is GstRequest) fireSaveGstGTMEvent() else fireSaveDocVerificationGTMEvent()
            } else if (baseResponse.isApiError()){
                if (request is GstRequest) fireSaveGstGTMEvent() else fireSaveDocVerificationGTMEvent()
            }
        }
    }

    /**
     * Skips creating a dialog while one is still referenced, so back-to-back ApiClient requests
     * share a single dialog.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        if (progressDialog != null) {
            return
        }
        val overrideText = getString(R.string.app_please_wait)
        progressDialog = Methods.setUpProgressDialog(requireActivity(), overrideText, false, null)
    }

    /**
     * A host that does not implement InteractionListener fails at attach time instead of failing
     * later at a callback.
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
     * Skip moves on at once. Continue chooses its path from whether the GST field holds a valid
     * GSTIN, not from which field the user filled in, so an invalid or empty GST entry falls
     * through to the document path.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.skipBT -> mListener?.navigateToNext()
            R.id.continueBT -> {
                //Image Case
                if (!Methods.validGSTIN(binding.gstNumberET.text.toString())) {
                    // With no new image, a saved server document lets the user proceed. Otherwise
                    // the toast asks for a valid GST number, since neither path has input.
                    if (bitmap == null) {
                        // bitmap is null can be due to no image is choosen or tap on already chosen image item(in edit mode)

                        val orderVerifyDoc: String? =
                            verificationResponse?.payload?.verifyDoc?.orderVerifyDoc

                        if (Methods.valid(orderVerifyDoc)) {
                            // edit mode, image not choosen, just navigate to next screen
                            mListener?.navigateToNext()
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.enter_valid_gst_number),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }
                    if (verifyInfoRequest == null) {
                        verifyInfoRequest = VerifyInfoRequest()
                    }
                    // The document type must come from the selection dialog through the view's
                    // tag; a type prefilled by setDocTypeInSpinner alone does not satisfy this
                    // check.
                    if (binding.docSpinner.tag !is SelectableKeyValueItem
                    ) {
                        Toast.makeText(
                            requireActivity(),
                            "" + getString(R.string.fragment_verification_choose_doc),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }
                    val item = binding.docSpinner.tag as SelectableKeyValueItem
                    verifyInfoRequest?.orderVerifyType = item.value

                    var isImageUploading = false
                    // Offline, the method returns here without starting an upload. Otherwise the
                    // bitmap is compressed to Base64 without size-based compression, and the
                    // upload starts from the converter's callback.
                    bitmap?.let {
                        if (!Methods.isInternetConnected(requireActivity(), true)) {
                            return
                        }
                        isImageUploading = true
                        val converter =
                            BitmapToBase64ConverterNew().setAutoCompressionBySize(false)
                                .setCallback(object : BitmapToBase64ConverterNew.Callback {
                                    override fun onBitmapCompress(base64: String?) {
                                        checkAndUploadImage(base64)
                                    }
                                })
                        converter.convert(it)
                    }
                    if (!isImageUploading) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.fragment_verification_choose_image),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    //GST Case
                    checkGstStatus()
                }
            }

            // Without the needed permissions, request code 101 is sent, and
            // onRequestPermissionsResult opens the picker if they are granted.
            R.id.uploadImageBT -> {
                if (Methods.CheckingPermissionIsEnabledOrNot(activity)) {
                    onPickImage()
                } else {
                    Methods.RequestMultiplePermission(this, 101)
                }
            }

            R.id.docSpinner -> onChooseDocumentTap()
        }
    }

    /**
     * Request code 234 links this intent to the branch in onActivityResult that reads the picked
     * image.
     */
    fun onPickImage() {
        activity?.let {
            val pickIntent = ImagePickerJv.getPickImageIntent(it)
            startActivityForResult(pickIntent, 234)
        }

    }

    /**
     * The decoded picture replaces bitmap. Continue is enabled and the preview updated only when
     * an image comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        if (requestCode == 234) {
            bitmap = ImagePickerJv.getImageFromResult(
                requireActivity(), resultCode, paramIntent, true
            )
            if (bitmap != null) {
                binding.docImageIV.setImageBitmap(bitmap)
                binding.continueBT.isEnabled = true
            }
        } else {
            super.onActivityResult(requestCode, resultCode, paramIntent)
        }
    }

    /**
     * Only the initial load gets a retry button; other requests show the no-internet message
     * alone.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive) {
            return
        }
        var retryCallback: RetryCallback? = null
        var btnRetry = false
        if (request is GetVerificationRequest) {
            btnRetry = true
            retryCallback = object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoad()
                }
            }
        }
        showNoInternet(
            btnRetry,
            getString(R.string.please_check_your_internet_connection),
            retryCallback
        )
    }

    /**
     * Removing the listeners means taps between pause and resume do nothing; onResume attaches
     * them again.
     */
    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
        binding.continueBT.setOnClickListener(null)
        binding.skipBT.setOnClickListener(null)
        binding.docSpinner.setOnClickListener(null)
        binding.uploadImageBT.setOnClickListener(null)
    }

    /**
     * Recycling frees the picked image's pixels once the fragment leaves its host. Any exception
     * is logged and does not propagate.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        progressDialog = null
        try {
            bitmap?.let { bitmap ->
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception while recycling image bitmap:$e")
        }
    }

    /**
     * Generic Retrofit failure handler, not one of the ApiCallback overrides. Non-cancelled
     * failures are logged through the base class before the active check, so they are recorded
     * even after detach.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        // handle failure
        if (!call.isCanceled) {
            super.logFailure(TAG, call, t)
        }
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
        Log.e(TAG, t.toString(), t)
        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        // Timeouts and socket errors show a long snackbar without retry; unknown-host and connect
        // errors show an indefinite one; anything else shows a short toast.
        if (t is SocketTimeoutException || t is SocketException) {
            val retryCallback: RetryCallback? = null
            baseActivity?.showSnackbar(
                getString(R.string.internet_is_slow_or_server_not_responding),
                Snackbar.LENGTH_LONG,
                retryCallback
            )
        } else if (t is UnknownHostException || t is ConnectException) {
            baseActivity?.showSnackbar(
                getString(R.string.please_check_your_internet_connection),
                Snackbar.LENGTH_INDEFINITE, object : RetryCallback() {
                    override fun onRetry() {
                        if (call.request().tag() is RequestTag) {
                            val tag = call.request().tag() as RequestTag
                            tag.source
                        }
                    }
                }
            )
        } else {
            Toast.makeText(
                activity,
                getString(R.string.app_something_wrong_short),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Paired with onPause: the four click targets are bound again each time the screen returns to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.continueBT.setOnClickListener(this)
        binding.skipBT.setOnClickListener(this)
        binding.docSpinner.setOnClickListener(this)
        binding.uploadImageBT.setOnClickListener(this)
    }

    /**
     * Expects the results in request order, with index 0 treated as camera. Android 13 and later
     * need two grants and older versions three. Example: on Android 13 the results [granted,
     * denied] leave the picker closed without a toast, while a single result fails both size
     * checks and shows the permission-denied toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                if (grantResults.isNotEmpty()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.size >= 2) {

                        val cameraPermission: Boolean =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        val storagePermission: Boolean =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED

                        if (cameraPermission && storagePermission) {
                            onPickImage()
                        }

                    } else if (grantResults.size >= 3) {
                        // For below Android 13
                        val cameraPermission: Boolean =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        val storagePermission: Boolean =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED
                        val storagePermission1: Boolean =
                            grantResults[2] == PackageManager.PERMISSION_GRANTED

                        if (cameraPermission && storagePermission && storagePermission1) {
                            onPickImage()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.app_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.app_permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Adds the GST detail dialog to the registration callbacks; navigateToNext, used after saves
     * and by Skip, comes from RegistrationInteractionListener.
     */
    interface InteractionListener : RegistrationInteractionListener {
        fun showGstDetail(
            gstDetailData: CheckGstStatusResponse.Data?,
            dialogListeners: GstDetailDialogClickListeners?
        )
    }

    /**
     * newInstance writes both strings into the arguments bundle, which survives fragment
     * re-creation, and onCreate reads them back with the same keys.
     */
    companion object {
        private val TAG = OnboardingVerificationFragment::class.java.simpleName

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String): OnboardingVerificationFragment {
            val fragment = OnboardingVerificationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
