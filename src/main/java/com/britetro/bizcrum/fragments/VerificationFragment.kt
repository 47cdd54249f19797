/*
 * Runs a document-verification screen: it loads the user's current verification state, lets them
 * pick a document type and a photo, then uploads the photo and submits the type together with the
 * returned image URL. Loading goes onVisible to load, then onApiResponse, processResponseData,
 * fillDetails and setEnableControls, which redraws the controls from verificationResponse.
 * Submitting takes two requests in a fixed order: onClick compresses selectedImage and calls
 * uploadImage, the upload response writes the image URL into verifyInfoRequest, and
 * tryToUpdateInfo sends it. The chosen document type travels through docSpinner.tag, and a
 * successful save reloads the screen.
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
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.GenericSelectionAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.models.VerificationResponse
import com.britetro.bizcrum.api.models.VerifyInfoRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.FragmentVerificationBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.SelectableKeyValueItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv
import com.britetro.bizcrum.util.SkUtils
import retrofit2.Call
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * One object is the ApiCallback for all three requests it sends, so each callback branches on the
 * request or response class. Any host context must implement InteractionListener, or onAttach
 * throws.
 */
class VerificationFragment : VPBaseFragment(), View.OnClickListener, ApiClient.ApiCallback<BaseApiResponse> {
    private var mListener: InteractionListener? = null
    /**
     * True until the first onVisible, which then loads unconditionally.
     */
    private var once = true
    /**
     * A single dialog is shared by every request: onApiStart creates it only when null, and either
     * result callback dismisses it and sets it back to null.
     */
    private var progressDialog: ProgressDialog? = null

    private lateinit var binding: FragmentVerificationBinding
    /**
     * Last state received from the server and read by fillDetails; null means nothing has loaded,
     * which fillDetails shows as the empty, editable state.
     */
    private var verificationResponse: VerificationResponse? = null
    /**
     * Rebuilt from each response; the selection dialog and the pre-select step change the
     * isSelected flags of these same item objects in place.
     */
    private lateinit var docTypeList: MutableList<SelectableKeyValueItem>
    /**
     * Set by onActivityResult, including to null when a pick yields no bitmap; submitting requires
     * it to be non-null.
     */
    private var selectedImage: Bitmap? = null  // selected image from camera or gallery
    /**
     * Filled in two steps, orderVerifyType on submit and orderVerifyDoc after the upload, then
     * sent by tryToUpdateInfo. It is kept between calls, so a retry resends the same object.
     */
    private var verifyInfoRequest: VerifyInfoRequest? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement InteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach; every use below checks for null first.
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps this instance, and with it verificationResponse, selectedImage
        // and once, across configuration changes, while the view and binding are inflated again.
        retainInstance = true
        docTypeList = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_verification, container, false)
        // binding is lateinit and set only here, so every method that touches views must run after
        // onCreateView.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder text; fillDetails replaces it with the saved document type when the response
        // has a match.
        binding.docVerLayout.docSpinner.text = getString(R.string.fragment_verification_doc_sel)

        binding.docVerLayout.verificationTitle.text = getString(R.string.please_select_one_document_for_verification)
        binding.docVerLayout.uploadDocTv.text = getString(R.string.upload_document)
        binding.docVerLayout.uploadImageTV.text = getString(R.string.upload_photo)

        binding.submitBT.text = getString(R.string.send_document)
        binding.submitBT.setOnClickListener(this)

        binding.docVerLayout.whyBT.text = getString(R.string.why)
        binding.docVerLayout.whyBT.setOnClickListener(this)

        // Attached without condition here; fillDetails on the last line of this method then keeps
        // or clears it through setEnableControls.
        binding.docVerLayout.docImageIV.setOnClickListener(this)

        binding.messageTV.text = getString(R.string.fragment_verification_doc_verified)
        // Hidden by default; fillDetails shows it only for a document already verified.
        binding.messageTV.visibility = View.GONE
        // On first creation verificationResponse is null, so this shows the empty editable state;
        // on a retained recreation it redraws the kept response.
        fillDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only the bitmap picked in this fragment is recycled; the dialog reference is
            // dropped.
            if (selectedImage != null && !selectedImage!!.isRecycled)
                selectedImage!!.recycle()
            progressDialog = null
        } catch (e: Exception) {
            Log.e(TAG, "Exception while recycling image bitmap:$e")
        }

    }

    /**
     * Click listeners are attached only while resumed and removed in onPause, so no click is
     * handled while the screen is paused. These calls re-attach the listeners; the image one only
     * when setEnableControls last enabled the controls.
     */
    override fun onResume() {
        super.onResume()
        binding.submitBT.setOnClickListener(this)
        // Attached whenever resumed; whether the button can be seen at all is set by
        // setEnableControls.
        binding.docVerLayout.changeImageBT.setOnClickListener(this)
        binding.docVerLayout.whyBT.setOnClickListener(this)
        binding.docVerLayout.docImageIV.setOnClickListener(if (binding.submitBT.isEnabled) this else null)
    }

    override fun onPause() {
        super.onPause()
        binding.submitBT.setOnClickListener(null)
        binding.docVerLayout.changeImageBT.setOnClickListener(null)
        binding.docVerLayout.whyBT.setOnClickListener(null)
        binding.docVerLayout.docImageIV.setOnClickListener(null)
        // Closes any open keyboard when the screen is left.
        Methods.hideSoftKeyboard(requireActivity())
    }

    override fun onInternetError(tag: Any?, apiRequest: BaseApiRequest?) {
        // Callbacks that arrive after the fragment is no longer active are ignored; the other
        // callbacks use the same guard.
        if (!isFragmentActive()) {
            return
        }
        var retryCallback: RetryCallback? = null
        var showRetry = false

        // Only the load request gets a retry here; other requests show the message without one.
        if (apiRequest is GetVerificationRequest) {
            retryCallback = object : RetryCallback() { override fun onRetry() {
                load()
            } }
            showRetry = true
        }

        showNoInternet(showRetry, getString(R.string.please_check_your_internet_connection),
                retryCallback)
    }

    override fun onApiFailure(screenTag: String?, tag: Any?, apiRequest: BaseApiRequest?, call: Call<BaseApiResponse>?,
                              exception: Throwable?) {
        // Base handling runs before the active check, so it happens even for an inactive fragment.
        super.onApiFailure(screenTag, tag, apiRequest, call, exception)
        if (!isFragmentActive()) {
            return
        }
        // The dialog is closed before any early return, so it also closes for a cancelled call.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (mListener != null) {
            mListener!!.onApiCallEnd()
        }
        Log.e(TAG, "$exception")
        if (call?.isCanceled == true) {
            // request was force cancelled
            Log.e(TAG, "request was cancelled")
            return
        }
        // The default message covers timeouts and any exception type not matched below.
        var message = getString(R.string.internet_is_slow)

        var retry: RetryCallback? = null

        if (exception is SocketTimeoutException) {
            // Marks the data as stale: the next onVisible sees the flag, clears it and calls load
            // again.
            isReloadRequired = true
            message = getString(R.string.internet_is_slow)
        } else if (exception is UnknownHostException || exception is ConnectException) {
            message = getString(R.string.please_check_your_internet_connection)
            // A retry is offered only for connection errors on the load or save request; a failed
            // upload gets none, but selectedImage is still held, so tapping submit again uploads
            // it again.
            if (apiRequest is GetVerificationRequest) {
                retry = object : RetryCallback() { override fun onRetry() { load() } }
            } else if (apiRequest is VerifyInfoRequest) {
                // tryToUpdateInfo resends verifyInfoRequest, which already holds the uploaded
                // image URL, so the image is not uploaded again.
                retry = object : RetryCallback() { override fun onRetry() { tryToUpdateInfo() } }
            }
        }

        val baseActivity = baseActivity

        // the snackbar stays until dismissed while a retry is offered
        baseActivity?.showSnackbar(message, if (retry != null) -2 else 0, retry)
    }

    override fun onApiResponse(tag: Any?, apiRequest: BaseApiRequest?, call: Call<BaseApiResponse>?,
                               r: Response<BaseApiResponse>?) {
        if (!isFragmentActive()) {
            return
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }

        // Retrofit returns a null body for unsuccessful HTTP responses, so those also end up in
        // this branch.
        val response = r?.body()

        if (response == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(requireActivity(), getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
            return
        }
        // The response class decides the handling, because one callback serves all three requests.
        if (response is VerificationResponse) {
            processResponseData(response)

        } else if (response is ImageUploadResponse) {
            // An upload counts only with status 1 and a payload; the URL then completes
            // verifyInfoRequest, and the save request is sent as the second step of a submit.
            if (response.status == 1 && response.payload != null) {
                val imageURL = response.payload!!.imageURL
                if (Methods.valid(imageURL)) {
                    // On the submit path the request already exists with its type set; a request
                    // created here would carry only the image URL.
                    if (verifyInfoRequest == null) {
                        verifyInfoRequest = VerifyInfoRequest()
                    }
                    verifyInfoRequest!!.orderVerifyDoc = imageURL
                    tryToUpdateInfo()

                } else {
                    Toast.makeText(requireActivity(), "" + getString(R.string.fragment_verification_upload_error), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireActivity(), getString(R.string.fragment_verification_upload_error), Toast.LENGTH_SHORT).show()
            }

        } else if (response is GenericResponse && apiRequest is VerifyInfoRequest) {
            Toast.makeText(requireActivity(), "" + response.message1, Toast.LENGTH_SHORT).show()
            // On success the host is told and the screen reloads, so fillDetails draws the new
            // state; the analytics event is sent for success and for an API error alike, but for
            // no other outcome.
            if (response.isApiSuccess) {
                if (mListener != null) {
                    mListener!!.afterVerificationSubmitSuccess()
                }
                load()
                fireSaveDocVerificationGTMEvent()
            } else if (response.isApiError()) {
                fireSaveDocVerificationGTMEvent()
            }
        }
    }

    override fun onApiStart(tag: Any?, apiRequest: BaseApiRequest?) {
        // With overlapping requests no second dialog is made, and the first response to arrive
        // closes the shared one.
        if (progressDialog != null) {
            return
        }
        progressDialog = Methods.setUpProgressDialog(requireActivity(),
                getString(R.string.app_please_wait), false, null)
    }

    override fun onVisible() {
        super.onVisible()
        // The first visibility always loads; later ones load only when a timeout flagged a reload.
        // Example: first show loads, a timeout sets the flag, the next show loads again and clears
        // it.
        if (once) {
            isReloadRequired = false
            once = false
            load()
        } else if (isReloadRequired) {
            isReloadRequired = false
            load()
        }
    }

    private fun fillDetails() {
        // Without loaded data the controls stay enabled in the add-photo state.
        if (verificationResponse == null || verificationResponse?.payload == null) {
            setEnableControls(true, false)
            binding.messageTV.visibility = View.GONE
            return
        }
        // The list is emptied and refilled with the server's item objects each time, so selection
        // flags set on older items are not carried over.
        docTypeList.clear()

        val verifyDoc = verificationResponse?.payload?.verifyDoc

        if (verifyDoc != null) {
            if (verifyDoc.options != null) {
                for (item in verifyDoc.options!!) {
                    docTypeList.add(item)
                }
            }
            val orderVerifyDoc = verifyDoc.orderVerifyDoc
            val orderVerifyType = verifyDoc.orderVerifyType
            // Pre-selects the saved type by comparing orderVerifyType with each item's value; the
            // first match sets the spinner text and tag, so submit works without reopening the
            // dialog. With no match the spinner keeps whatever text and tag it already had.
            if (orderVerifyType != null) {
                for (i in docTypeList.indices) {
                    val item = docTypeList[i]
                    if (orderVerifyType == item.value) {
                        binding.docVerLayout.docSpinner.text = item.key
                        binding.docVerLayout.docSpinner.tag = item

                        // mark already selected
                        for (item2 in docTypeList) {
                            item2.isSelected = false
                        }
                        item.isSelected = true

                        break
                    }
                }

            }

            var edit = false
            // The saved image is loaded only for a valid URL, and edit then switches the controls
            // to change-image mode.
            if (Methods.valid(orderVerifyDoc) && Methods.isValidUrl(orderVerifyDoc)) {
                edit = true
                Glide.with(requireActivity()).load((orderVerifyDoc))
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(SkUtils.ROUNDED_CORNER_MID_SIZE_RADIUS,
                                SkUtils.ROUNDED_CORNER_MARGIN,
                                RoundedCornersTransformation.CornerType.ALL))).into(binding.docVerLayout.docImageIV)
            } else {
                binding.docVerLayout.docImageIV.setImageBitmap(null)
            }

            val lastVerifiedOn = verifyDoc.orderVerifyDone

            // Any positive orderVerifyDone counts as already verified: controls locked and message
            // shown. With 0 the form stays editable, in edit mode when a saved image exists.
            if (lastVerifiedOn > 0) {
                setEnableControls(false, false)
                binding.messageTV.visibility = View.VISIBLE
            } else {
                setEnableControls(true, edit)
                binding.messageTV.visibility = View.GONE
            }
        } else {
            setEnableControls(true, false)
            binding.messageTV.visibility = View.GONE
        }
    }

    /**
     * @param enable - if false, it will remove clicks
     * @param edit   - if true, it will show "edit" ui to edit, else if false it will show "plus" image icon
     */
    private fun setEnableControls(enable: Boolean, edit: Boolean) {
        // This enabled state is the flag onResume reads to decide whether to re-attach the image
        // listener.
        binding.submitBT.isEnabled = enable

        binding.docVerLayout.docSpinner.isEnabled = enable
        binding.docVerLayout.docSpinner.setOnClickListener(if (enable) this else null)
        binding.docVerLayout.docImageIV.setOnClickListener(if (enable) this else null)


        // hide camera and change button if any

        binding.docVerLayout.cameraOverlayView.visibility = View.GONE
        binding.docVerLayout.changeImageBT.visibility = View.GONE
        if (enable) {
            binding.docVerLayout.docSpinner.setBackgroundResource(R.drawable.selectable_spinner_shape)
            binding.docVerLayout.docSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down, 0)
        } else {
            binding.docVerLayout.docSpinner.setBackgroundResource(R.drawable.disabled_spinner_shape)
            binding.docVerLayout.docSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Outcomes: (true,false) shows the camera overlay, (true,true) shows the change button,
        // (false,false) shows neither, and (false,true) shows the change button while image-view
        // clicks stay removed.
        if (enable && !edit) {
            binding.docVerLayout.cameraOverlayView.visibility = View.VISIBLE
        } else {
            if (edit) {
                binding.docVerLayout.changeImageBT.visibility = View.VISIBLE
            }
        }
    }

    private fun processResponseData(response: VerificationResponse?) {
        if (!isFragmentActive()) {
            return
        }
        // Stored even when null or empty; fillDetails then falls back to the empty state.
        verificationResponse = response
        // The page-load event is sent only when the response carries a verifyDoc.
        if (response != null
                && response.payload != null
                && response.payload!!.verifyDoc != null) {

            CleverTapEvent.Builder().createEvent(activity,
                    "event_verification")
                    .setAction("page_load")
                    .setLabel(title)
                    .addCustomDimension("page_source", pageSource)
                    .useCommonDimension()
                    .build()
                    .send()
        }
        fillDetails()
    }

    private fun fireSaveDocVerificationGTMEvent() {
        CleverTapEvent.Builder().createEvent(activity,
                "event_verification")
                .setAction("savedocument_click")
                .setLabel("Verification")
                .useCommonDimension()
                .build()
                .send()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.submitBT -> {
                // Created on the first submit and reused on later ones.
                if (verifyInfoRequest == null) {
                    verifyInfoRequest = VerifyInfoRequest()
                }
                // The tag comes either from the pre-select in fillDetails or from the selection
                // dialog; without it the submit stops with a toast.
                if (binding.docVerLayout.docSpinner.tag == null
                        || binding.docVerLayout.docSpinner.tag !is SelectableKeyValueItem) {
                    Toast.makeText(requireActivity(), "" + getString(R.string.fragment_verification_choose_doc), Toast.LENGTH_SHORT).show()
                    return
                }

                val selectedItem = binding.docVerLayout.docSpinner.tag as SelectableKeyValueItem

                // The type is stored before the upload; onApiResponse adds the image URL once the
                // upload returns.
                verifyInfoRequest!!.orderVerifyType = selectedItem.value

                // A newly picked image is required even when the server already has a saved one,
                // since a saved URL alone leaves selectedImage null.
                if (selectedImage != null) {
                    // The connection is checked before compressing, so no conversion work is done
                    // while offline.
                    if (!Methods.isInternetConnected(requireActivity(),
                                    true)) {
                        return
                    }
                    // The converter passes its Base64 result to the callback, which starts the
                    // upload; a null result is reported by uploadImage.
                    BitmapToBase64ConverterNew()
                            .setAutoCompressionBySize(false)
                            .setCallback(object : BitmapToBase64ConverterNew.Callback {
                                override fun onBitmapCompress(base64Image: String?) {
                                    uploadImage(base64Image)
                                }
                            })
                            .convert(selectedImage!!)

                } else {
                    Toast.makeText(requireActivity(), getString(R.string.fragment_verification_choose_image), Toast.LENGTH_SHORT).show()
                }
            }
            // Reachable only while enabled, since setEnableControls removes this listener
            // otherwise.
            R.id.docSpinner -> {
                val title = getString(R.string.fragment_verification_doc_sel)

                showDocTypeSelectionDialog(title)
            }
            R.id.whyBT -> {
                val dialog = Dialog(requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.verification_info_popup)
                dialog.window
                        ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                val title = dialog.findViewById<TextView>(R.id.verification_title)
                title.text = getString(R.string.why_verification)
                dialog.findViewById<TextView>(R.id.cod1TV).text = getString(R.string.verification)
                dialog.show()
            }
            // Both open the picker; the image view does so only while the controls are enabled.
            R.id.docImageIV, R.id.changeImageBT -> {
                selectDocImage()
            }
        }
    }

    private fun showDocTypeSelectionDialog(title: String) {
        val dateDialog = Dialog(requireActivity(),
                R.style.DialogThemeWidth90)
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dateDialog.setContentView(R.layout.generic_recycler_view_dialog_white_layout)
        dateDialog.window
                ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dateDialog.setCancelable(true)
        dateDialog.setCanceledOnTouchOutside(true)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = dateDialog.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager

        val adapter = GenericSelectionAdapter(activity)
        recyclerView.adapter = adapter

        // Only enabled options are offered; disabled ones stay in docTypeList but are not shown.
        val options = ArrayList<SelectableKeyValueItem>()
        for (item in docTypeList) {
            if (item.isEnabled) {
                options.add(item)
            }
        }

        adapter.addAll(options, true, true)

        val titleHandler = dateDialog.findViewById<TextView>(R.id.titleTV)

        titleHandler.text = title

        val cancel = dateDialog.findViewById<Button>(R.id.button1)

        val submitButton = dateDialog.findViewById<Button>(R.id.button2)
        submitButton.text = getString(R.string.fragment_verification_done)
        submitButton.setOnClickListener {
            // The dialog stays open until an item is selected.
            val selectedItem = adapter.selectedItem

            if (selectedItem == null) {
                Toast.makeText(requireActivity(), "" + getString(R.string.fragment_verification_choose_doc_type), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dateDialog.dismiss()

            // For any other item type the dialog closes and nothing changes.
            if (selectedItem is SelectableKeyValueItem) {
                // Clears the flag on every other item and leaves the picked item's own flag as it
                // is, so only it can show as selected when the dialog opens again.
                for (item in docTypeList)
                    if (item !== selectedItem)
                        item.isSelected = false
                binding.docVerLayout.docSpinner.tag = selectedItem
                binding.docVerLayout.docSpinner.text = selectedItem.key

                CleverTapEvent.Builder().createEvent(activity,
                        "event_verification")
                        .setAction("choose_document")
                        .setLabel(selectedItem.key)
                        .addCustomDimension("page_source", pageSource)
                        .useCommonDimension()
                        .build()
                        .send()
            }
        }

        cancel.text = getString(R.string.app_cancel)
        cancel.setOnClickListener { dateDialog.dismiss() }
        dateDialog.show()
    }

    private fun load() {
        if (!isFragmentActive()) {
            return
        }
        val apiClient = ApiClient.getInstance()
        // If getInstance returns null, no request is sent and no dialog appears.
        apiClient?.getVerificationInfo(requireActivity(), TAG, this,
                GetVerificationRequest())
    }

    private fun selectDocImage() {
        // call image picker
        if (Methods.CheckingPermissionIsEnabledOrNot(requireActivity())) {
            onPickImage()
        } else {
            Methods.RequestMultiplePermission(this,
                    101)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 101) {
            if (grantResults.isNotEmpty()) {
                // Branches on the Android version and the number of results: on API 33 and up with
                // two or more results the first two must be granted; otherwise three or more
                // results are needed and the first three must be granted. Fewer results show the
                // denied toast, and a partial denial does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.size >= 2) {
                    val readFilePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val writeFilePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED

                    if (readFilePermission && writeFilePermission) {
                        onPickImage()
                    }
                } else if (grantResults.size >= 3) {
                    val record = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val accessFine =
                        grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    if (record && accessFine) {
                        onPickImage()
                    }
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.app_permission_denied),
                            Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireActivity(), getString(R.string.app_permission_denied),
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onPickImage() {
        if (activity != null) {
            val intent = ImagePickerJv.getPickImageIntent(requireActivity())
            // The result returns to onActivityResult under the same request code.
            startActivityForResult(intent, 234)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        if (requestCode == 234) {
            val scl = ImagePickerJv.getImageFromResult(requireActivity(), resultCode,
                    paramIntent, true)

            if (scl != null) {
                binding.docVerLayout.docImageIV.setImageBitmap(scl)
                setEnableControls(true, true)
            }
            // Assigned even when null, so after a pick that yields no bitmap, submit asks for an
            // image again.
            selectedImage = scl
        } else
            super.onActivityResult(requestCode, resultCode, paramIntent)
    }

    private fun uploadImage(base64Image: String?) {
        // A null conversion result shows a toast, and no request is sent.
        if (base64Image == null) {
            Toast.makeText(requireActivity(), "" + getString(R.string.fragment_verification_image_upload_error), Toast.LENGTH_SHORT).show()
            return
        }
        val uploadImageRequest = UploadImageRequest()
        uploadImageRequest.base64Image = base64Image
        uploadImageRequest.isThumbnailRequired = false

        val apiClient = ApiClient.getInstance()
        apiClient?.uploadImage(requireActivity(), TAG, this,
                uploadImageRequest)
    }

    private fun tryToUpdateInfo() {
        // Nothing is sent until submit has built the request.
        if (verifyInfoRequest == null) {
            return
        }
        val apiClient = ApiClient.getInstance()
        apiClient?.saveDocVerificationInfo(requireActivity(), TAG, this,
                verifyInfoRequest!!)
    }

    /**
     * The host activity implements this to learn when a save succeeded; onApiCallEnd, used in
     * onApiFailure, comes from BaseInteractionListener.
     */
    interface InteractionListener : BaseInteractionListener {
        fun afterVerificationSubmitSuccess()
    }

    companion object {

        /**
         * Used in log lines and passed as the screen tag with every ApiClient call.
         */
        private val TAG = VerificationFragment::class.java.simpleName

        /**
         * title and pageSource are set directly on the instance, not placed in the empty arguments
         * bundle; they feed the analytics label and page_source dimension.
         */
        fun newInstance(mSource: String?, mTitle: String?): VerificationFragment {
            val fragment = VerificationFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
