/*
 * Lets a buyer attach photos and pick reasons for returning one variant, then sends both to the
 * server. onCreate reads the intent extras, fills the image grid and the reason list, and calls
 * loadCred, whose result comes back through the ApiClient callbacks. Adding a photo follows one
 * chain: checkPermission, the ImagePickerJvV2 flow, onActivityResult, processImageAfterSelection,
 * buildTaskForOption and then tryToUploadImage, which appends the uploaded URL to imagesList.
 * UploadImageAdapter shows that same list. The save button is enabled only while at least one
 * image and one reason are present, and saving goes through saveInitiateReturn and then
 * triggerSaveReturnItems.
 */
package com.britetro.bizcrum.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ReturnReasonSelectionAdapter
import com.britetro.bizcrum.adapters.generic.UploadImageAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CredRequest
import com.britetro.bizcrum.api.models.CredResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SaveReturnItemIdRequest
import com.britetro.bizcrum.api.models.SaveReturnItemResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ReturnReason
import com.britetro.bizcrum.models.ReturnVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.uploadutility.S3FileUploader
import com.britetro.bizcrum.uploadutility.UploadTask
import com.britetro.bizcrum.util.ImagePickerJvV2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Presents Upload return image list and buyer to select the image/reasons for return image.
 */
class UploadReturnImageActivity : BaseActivity(), UploadImageAdapter.UploadImageActionListener,
    ReturnReasonSelectionAdapter.ReasonSelectionListener, View.OnClickListener,
    ApiClient.ApiCallback<BaseApiResponse>, ImagePickerJvV2.OnCaptureInteractionListener {

    // master view
    private var masterView: View? = null

    // toolbar
    private var mTitle: String? = null

    // source
    private var mSource: String? = null

    // return variant.
    private var returnVariant: ReturnVariant? = null

    // image and reason adapters.
    private var uploadImageAdapter: UploadImageAdapter? = null
    /**
     * Read by updateButtonUI and onBackPressed through countSelected, so any change to how it
     * counts selections changes both the save button state and the back-press confirmation.
     */
    private var reasonSelectionAdapter: ReturnReasonSelectionAdapter? = null

    // selected images list.
    private var imagesList: MutableList<String> = ArrayList()

    // recyclers
    private var imageRecyclerView: RecyclerView? = null
    /**
     * Vertical list of every default reason; entries already saved on the variant start out
     * selected.
     */
    private var reasonsRecyclerView: RecyclerView? = null

    // Save and cancel button
    private var cancelBT: Button? = null
    /**
     * Only updateButtonUI enables or disables this button, so every change to images or reasons
     * must call updateButtonUI.
     */
    private var saveBT: Button? = null

    // captured image file. for camera capture.
    private var generatedCameraImageFile: File? = null

    // possible to capture or pick.
    var imagePickerJvV2: ImagePickerJvV2? = null

    // consignmentId
    private var consignmentId: Long = 0L

    // Save return items request.
    private var returnItemRequest: SaveReturnItemIdRequest? = null

    // cred from api.
    private var credResponse: CredResponse? = null

    /**
     * Overridden method
     * @return this activity.
     */
    override fun getActivity(): BaseActivity =
        this

    /**
     * Overridden method
     * @param savedInstanceState null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before the findViewById calls below, or each of them returns
        // null.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_return_image)

        // master layout
        masterView = findViewById(R.id.masterView)

        // toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        mTitle = getString(R.string.upload_return_image_activity_title)
        toolbar.title = mTitle
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab?.setHomeButtonEnabled(true)
        ab?.setDisplayHomeAsUpEnabled(true)

        // get the data
        mSource = intent.getStringExtra("M_SOURCE")
        // Falls back to 0 when the extra is missing; the value goes into the save request and is
        // also the prefix of each uploaded file name.
        consignmentId = intent.getLongExtra("ConsignmentId", 0L)

        // receiving the data.
        val allReasons = intent.getParcelableArrayListExtra<ReturnReason>("defaultReasons")
        // The extra key is the simple class name of ReturnVariant, so the caller must put it under
        // that exact key.
        returnVariant = intent.getParcelableExtra(ReturnVariant::class.java.simpleName)
        // Both the default reasons and the variant are needed; without either one the screen
        // closes before any list is built.
        val validData = allReasons != null && returnVariant != null
        if (!validData) {
            // invalid data. stop activity.
            finish()
            // Returning here matters because the code below dereferences allReasons with !!.
            return
        }

        // Upload image list.
        imageRecyclerView = findViewById(R.id.imageRecyclerView)
        imageRecyclerView?.let {
            it.isNestedScrollingEnabled = false
            // Three images per row.
            it.layoutManager = GridLayoutManager(this, 3)
        }
        // A fresh list is handed to the adapter, and later uploads add to this same instance, so
        // notifyDataSetChanged is enough to show them.
        imagesList = ArrayList()
        returnVariant?.returnImages?.let { it1 -> imagesList.addAll(it1) }
        // The adapter gets the live imagesList, not a snapshot.
        uploadImageAdapter = UploadImageAdapter(this, imagesList, 6)
        imageRecyclerView?.adapter = uploadImageAdapter
        uploadImageAdapter?.mListener = this

        // reason list.
        reasonsRecyclerView = findViewById(R.id.reasonsRecyclerView)
        reasonsRecyclerView?.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        val reasons = ArrayList<ReturnReason>()

        // Keeps the order of the default reasons and marks the ones the variant already saved. For
        // example, defaults [A, B, C] with saved [B] give [A, B selected, C]. A saved reason that
        // is not among the defaults is dropped, and matching relies on ReturnReason equality.
        for (i in allReasons!!.indices) {
            val defaultReason = allReasons[i]
            // process
            val savedReason = returnVariant?.returnReasons?.find { state -> state == defaultReason }
            // isSelected is set on the variant's own saved object, and only then is the result of
            // makeDeepCloneCopy added to the adapter list.
            if (savedReason != null) {
                // make it selected.
                savedReason.isSelected = true
                // add it as a selected items.
                reasons.add(savedReason.makeDeepCloneCopy())
            } else {
                // reason is not found. add it.
                reasons.add(defaultReason.makeDeepCloneCopy())
            }
        }

        // The adapter gets the merged list built above; its selections later feed
        // getSelectedReasons and countSelected.
        reasonSelectionAdapter = ReturnReasonSelectionAdapter(this, reasons)
        reasonsRecyclerView?.adapter = reasonSelectionAdapter

        // save and cancel actions.
        cancelBT = findViewById(R.id.cancelBT)
        saveBT = findViewById(R.id.saveBT)

        // listeners.
        reasonSelectionAdapter?.listener = this
        // Both buttons are handled in onClick, which tells them apart by view id.
        saveBT?.setOnClickListener(this)
        cancelBT?.setOnClickListener(this)

        // update the ui
        updateButtonUI()

        // analytics
        CleverTapEvent.Builder().createEvent(getActivity(), "event_uploadimagereasons")
            .setAction("page_load")
            .setLabel("Upload Image & Reasons")
            .addCustomDimension("product_title", returnVariant?.title)
            .useCommonDimension()
            .build().send()

        // load the credentials
        loadCred()
    }

    /**
     * Overridden method
     * @param requestCode requestCode.
     * @param intent intent.
     * @param resultCode resultCode.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The picker receives the camera file stored by onCaptureFileCreated, which lets it
        // resolve a capture. Before the picker is first created this call does nothing.
        imagePickerJvV2?.onActivityResult(
            requestCode,
            resultCode,
            intent,
            generatedCameraImageFile
        )
        // The result goes to the picker first and to super only afterwards.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * check permission before picking the image
     */
    private fun checkPermission() {
        // With the permissions granted, picking starts at once; otherwise the request is made and
        // picking resumes from onRequestPermissionsResult.
        if (Methods.CheckingPermissionIsEnabledOrNot(this)) {
            // Do the task now
            onPickImage()
        } else {
            // Request code 101 must match the branch in onRequestPermissionsResult.
            Methods.RequestMultiplePermission(this, 101)
        }
    }

    /**
     * Overridden method
     * @param requestCode requestCode.
     * @param permissions permissions
     * @param grantResults permissions results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 101 is handled; any other request code falls through without action.
        when (requestCode) {
            101 -> {
                // An interrupted request can yield an empty result array, so fewer than three
                // entries counts as a denial.
                if (grantResults.size < 3) {
                    // Nothing to process.
                    showDialogToPermissionSettings()
                    return
                }
                val read = grantResults[0]
                val write = grantResults[1]
                val cam = grantResults[2]

                // check permission
                val canPickImage = (read == PackageManager.PERMISSION_GRANTED
                        && write == PackageManager.PERMISSION_GRANTED
                        && cam == PackageManager.PERMISSION_GRANTED)
                // Every one of the three results must be granted; a single denial shows the
                // settings prompt instead.
                if (canPickImage) {
                    // Can start picking an image.
                    onPickImage()
                } else {
                    showDialogToPermissionSettings()
                }
            }
        }
    }

    /**
     * Request permission from use when the permission is not granted.
     */
    private fun showDialogToPermissionSettings() {
        // The snackbar stays until it is dismissed, and its action is the only path offered to the
        // app's settings page.
        Snackbar.make(
            masterView!!,
            getString(R.string.permission_force),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getString(R.string.permission_settings)) {
                // Build intent that displays the App settings screen.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds the settings URI from a scheme taken from resources plus this app's
                // package name.
                val uri =
                    Uri.fromParts(getString(R.string.permission_package), packageName, null)
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.data = uri
                // Request code 1000 is not matched anywhere in this class; the result only reaches
                // the picker's onActivityResult.
                startActivityForResult(intent, 1000)
            }.show()
    }

    /**
     * Starts the image picker.
     */
    fun onPickImage() {
        // The picker is created once and reused, so the instance that made the camera file is the
        // same one that later receives onActivityResult.
        if (imagePickerJvV2 == null) {
            imagePickerJvV2 = ImagePickerJvV2(this, this)
        }

        // pickImage can return null, and in that case nothing is launched.
        val intent = imagePickerJvV2?.pickImage()

        if (intent != null) {
            // The result comes back through onActivityResult under the picker's own request code.
            startActivityForResult(intent, ImagePickerJvV2.REQUEST_CODE)
        }
    }

    /**
     * Overridden method
     */
    override fun onAddMoreTap() {
        // begin the image picker
        checkPermission()

        // Logged each time the add tile is tapped, whether or not the permissions are already
        // granted.
        CleverTapEvent.Builder().createEvent(getActivity(), "event_uploadimagereasons")
            .setAction("upload_image")
            .setLabel("Upload Image & Reasons")
            .addCustomDimension("page_source", mSource)
            .build().send()
    }

    /**
     * Overridden method
     */
    override fun afterRemoveImage() {
        // Removing an image can leave the list empty, so the save button state is recomputed.
        updateButtonUI()
    }

    /**
     * Overridden method
     */
    override fun onReasonSectionUpdate() {
        // Selecting or clearing a reason can change whether saving is allowed.
        updateButtonUI()
    }


    /**
     * Callback method by ImagePicker
     * @param uri uri.
     * @param absoluteFilePath absoluteFilePath.
     */
    override fun afterGalleryImagePicked(uri: Uri, absoluteFilePath: String) {
        // Gallery picks and camera captures both end in processImageAfterSelection.
        Log.d(TAG, "After Gallery selection:$absoluteFilePath")
        processImageAfterSelection(absoluteFilePath)
    }

    /**
     * Overridden method
     * @param message message
     */
    override fun onFailureImageAction(message: String) {
        // Picker failures are only shown as a short toast; no state changes.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Overridden method
     */
    override fun onCaptureFileCreated(file: File) {
        // store the created file
        // file will be generated when capture option is selected.
        generatedCameraImageFile = file
    }

    /**
     * Overridden method
     * @param uri uri.
     * @param absoluteFilePath absoluteFilePath.
     */
    override fun afterCameraImageCaptured(uri: Uri, absoluteFilePath: String) {
        // The captured path is handled exactly like a gallery path from here on.
        Log.d(TAG, "After Camera selection:$absoluteFilePath")
        processImageAfterSelection(absoluteFilePath)
    }

    /**
     * Helper method to load cred.
     */
    private fun loadCred() {
        // onApiStart shows a progress dialog for this CredRequest, and onApiResponse or
        // onInternetError dismisses it.
        val service = ApiClient.getInstance()
        service?.getAppConfig(this, TAG, this, CredRequest("s3_access_buyer"))
    }

    /**
     * Overridden method
     * @param tag process tag.
     * @param baseApiRequest request
     * @param baseApiCall call
     * @param apiResponse response body.
     */
    override fun onApiResponse(
        tag: Any?, baseApiRequest: BaseApiRequest?,
        baseApiCall: Call<BaseApiResponse>?, apiResponse: Response<BaseApiResponse>?
    ) {
        // Callbacks that arrive after the activity is gone are dropped before they touch any
        // views.
        if (!isActivityAlive()) {
            // activity is not alive.
            return
        }
        // dismiss the progress dialog.
        dismissProgress()

        // A null response returns only after the progress dialog has been dismissed.
        if (apiResponse == null) {
            return
        }
        val baseResponse = apiResponse.body()
        // Only credential responses are handled; any other body type is ignored.
        if (baseResponse is CredResponse) {
            processCredResponse(baseResponse)
        }
    }

    /**
     * Helper method
     * @param credResponse response
     */
    private fun processCredResponse(credResponse: CredResponse?) {
        // cred result passed succesfuly
        if (credResponse != null && credResponse.isValidCred()) {
            // prepare for the upload the cred
            this.credResponse = credResponse
        } else {
            // Null or invalid credentials only show a toast, and credResponse keeps whatever it
            // held before.
            Toast.makeText(
                this,
                getString(R.string.app_something_wrong_short),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Overridden method
     * @param tag process tag.
     * @param baseApiRequest request
     */
    override fun onApiStart(tag: Any?, baseApiRequest: BaseApiRequest?) {
        // Skips the progress dialog if the activity is no longer alive.
        if (!isActivityAlive()) {
            // activity is not alive.
            return
        }
        // Only the credential request shows this blocking dialog; the save call manages its own
        // progressDialog.
        if (baseApiRequest is CredRequest) {
            showProgress(getString(R.string.app_please_wait), false)
        }
    }

    /**
     * Overridden method
     * @param tag process tag.
     * @param baseApiRequest request
     */
    override fun onInternetError(tag: Any?, baseApiRequest: BaseApiRequest?) {
        // Same liveness guard as the other ApiClient callbacks.
        if (!isActivityAlive()) {
            return
        }
        // dismiss the progress dialog.
        dismissProgress()

        // Retry is offered only for the credential request, and it simply calls loadCred again.
        var retryCallback: RetryCallback? = null
        var retry = false
        val message = getString(R.string.please_check_your_internet_connection)
        if (baseApiRequest is CredRequest) {
            retry = true
            retryCallback = object : RetryCallback() {
                override fun onRetry() {
                    loadCred()
                }
            }
        }

        // show the message.
        showNoInternet(retry, message, retryCallback)
    }

    /**
     * Overridden method
     * @param item item.
     * @return boolean.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so the unsaved-changes check applies
        // there too.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // The super result is returned even when home was handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Overridden method
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Asks for confirmation only when saving would be possible (one or more images and one or
        // more selected reasons); otherwise it leaves at once without setting a result.
        if (imagesList.isNotEmpty() && (reasonSelectionAdapter?.countSelected() ?: 0) > 0) {
            openConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Custom confirm dialog.
     */
    private fun openConfirmDialog() {
        // A plain Dialog built from custom_dialog_layout, with its title removed and a transparent
        // window background.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // The dialog cannot be cancelled, so the user must choose yes or no.
        dialog.setCancelable(false)

        // The layout must contain message, button1 and button2, or the !! throws.
        val tv = dialog.findViewById<TextView>(R.id.message)!!
        // button2 is the "yes" action and button1 the "no" action.
        val yesBT = dialog.findViewById<Button>(R.id.button2)!!
        val noBT = dialog.findViewById<Button>(R.id.button1)!!
        tv.text = getString(R.string.upload_return_image_activity_unsave)
        yesBT.text = getString(R.string.app_yes)
        // "Yes" closes the screen without saving and without setting a result.
        yesBT.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        noBT.text = getString(R.string.app_no)
        // "No" only closes the dialog and leaves the screen as it was.
        noBT.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Overridden method
     * @param view it's child view
     */
    override fun onClick(view: View) {
        // Cancel sets RESULT_CANCELED before finishing, so the caller can tell it apart from a
        // successful save.
        if (view.id == R.id.cancelBT) {
            setResult(RESULT_CANCELED)
            CleverTapEvent.Builder().createEvent(getActivity(), "event_uploadimagereasons")
                .setAction("cancel_button")
                .setLabel("Upload Image & Reasons")
                .addCustomDimension("page_source", mSource)
                .build().send()
            finish()
        } else if (view.id == R.id.saveBT) {
            // Passes the live image list and the adapter's currently selected reasons.
            saveInitiateReturn(
                returnVariant,
                imagesList,
                reasonSelectionAdapter?.getSelectedReasons()
            )
        }
    }

    /**
     * Initiate the process of saving return.
     * @param returnVariant variant
     * @param imagesList images
     * @param selectedReasons reasons.
     */
    private fun saveInitiateReturn(
        returnVariant: ReturnVariant?,
        imagesList: List<String>?,
        selectedReasons: List<ReturnReason>?
    ) {

        // Checked again here even though the button is disabled in this case, so that other
        // callers get the same rule.
        if (imagesList.isNullOrEmpty()) {
            // Image must exist.
            Toast.makeText(
                this,
                getString(R.string.upload_return_image_activity_sel_img),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // A missing or empty reason list stops the save with a toast.
        if (selectedReasons.isNullOrEmpty()) {
            // Reasons must exist
            Toast.makeText(
                this,
                getString(R.string.upload_return_image_activity_sel_reason),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // build the request.
        if (returnItemRequest == null) {
            // The request object is created once and reused, so a retry sends the same object.
            returnItemRequest = SaveReturnItemIdRequest()
        }

        // Each save overwrites every field, so earlier values do not carry over.
        returnItemRequest?.consignmentID = consignmentId
        // A missing variant or odId falls back to 0L, and a missing returnPairs falls back to 0.
        returnItemRequest?.odId = returnVariant?.odId ?: 0L
        returnItemRequest?.selectedPairs = returnVariant?.returnPairs ?: 0
        returnItemRequest?.returnImages = imagesList
        returnItemRequest?.returnReasons = selectedReasons

        // Trigger save return items.
        triggerSaveReturnItems()

        // analytics.
        CleverTapEvent.Builder().createEvent(getActivity(), "event_uploadimagereasons")
            .setAction("save_continue_button")
            .setLabel("Upload Image & Reasons")
            .addCustomDimension("page_source", mSource)
            .build().send()
    }

    /**
     * Helper method
     */
    internal fun triggerSaveReturnItems() {
        // Guards direct calls such as the retry path, where no request may exist yet.
        if (returnItemRequest == null) {
            Toast.makeText(
                this,
                getString(R.string.upload_return_image_activity_invalid),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // save the return items.
        val connected = checkConnectionAndLoad(
            -2,
            null
        )
        // The network call is built and sent only when checkConnectionAndLoad returns true.
        if (connected) {
            var call: Call<SaveReturnItemResponse?>? = null
            val client = ApiClient.getApiInterface()

            // The call stays null when there is no API interface, and every later step then uses
            // safe calls.
            if (client != null) {
                call = client.saveReturnItemV6(returnItemRequest)
            }

            // tag
            if (call?.request()?.tag() is RequestTag) {
                // Tags the request with the source "saveReturnItem"; onFailure checks this tag to
                // decide whether to offer a retry.
                val requestTag = call.request()?.tag() as RequestTag?
                requestTag?.source = "saveReturnItem"
            }

            // The dialog is set up only if none exists; both Retrofit callbacks clear it.
            if (progressDialog == null) {
                progressDialog = Methods.setUpProgressDialog(
                    this,
                    getString(R.string.app_please_wait),
                    false,
                    null
                )
            }


            // Retrofit delivers these callbacks on the Android main thread, so they may touch
            // views directly.
            call?.enqueue(object : Callback<SaveReturnItemResponse?> {
                override fun onResponse(
                    call: Call<SaveReturnItemResponse?>,
                    response: Response<SaveReturnItemResponse?>
                ) {
                    // Dismisses the progress dialog before the body is inspected.
                    this@UploadReturnImageActivity.onResponse()

                    // A null body, which Retrofit gives for non-2xx responses, ends silently with
                    // no message.
                    if (response.body() == null) {
                        return
                    }
                    val body = response.body()
                    // The server message is shown whatever the status is; a null message turns
                    // into the text "null" through string concatenation.
                    val error = "" + body?.message

                    Toast.makeText(this@UploadReturnImageActivity, error, Toast.LENGTH_SHORT).show()
                    // Only status 1 counts as success, which sets RESULT_OK and closes the screen;
                    // any other status leaves the user here to try again.
                    if (body != null && body.status == 1) {
                        // successfully loaded.
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                override fun onFailure(call: Call<SaveReturnItemResponse?>, t: Throwable) {
                    // Nothing is shown once the screen is finishing.
                    if (isFinishing) {
                        return
                    }
                    // Mirrors onResponse so that the dialog is dismissed and cleared on failure
                    // too.
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog?.dismiss()
                        }
                        progressDialog = null
                    }
                    // A cancelled call is not reported to the user.
                    if (call.isCanceled) {
                        return
                    }
                    // Chooses the message by exception type: timeout and socket errors mean slow
                    // or unresponsive, unknown host and refused connection mean offline, and
                    // anything else gets the generic text.
                    var error = getString(R.string.app_some_error)
                    if (t is SocketTimeoutException || t is SocketException) {
                        error = getString(R.string.internet_is_slow_or_server_not_responding)
                    } else if (t is UnknownHostException || t is ConnectException) {
                        error = getString(R.string.please_check_your_internet_connection)
                    }
                    var retryCallback: RetryCallback? = null
                    val reqTagReq = call.request().tag() as? RequestTag
                    val source = reqTagReq?.source
                    // The retry callback re-runs triggerSaveReturnItems only for calls tagged
                    // above.
                    if (source != null && source == "saveReturnItem") {
                        retryCallback = object : RetryCallback() {
                            override fun onRetry() {
                                // re execute the api
                                triggerSaveReturnItems()
                            }
                        }
                    }
                    showNoInternet(false, error, retryCallback)
                }
            })
        }
    }

    /**
     * Release the resource.
     */
    fun onResponse() {
        // Public helper shared by the save callback; it does nothing once the activity is
        // finishing.
        if (isFinishing) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }

    /**
     * Called when an image is selected from the camera or the gallery.
     * @param localImagePath path in local.
     */
    private fun processImageAfterSelection(localImagePath: String?) {
        // Both picker callbacks pass a non-null String, but a null path still stops here with a
        // toast.
        if (localImagePath == null) {
            Toast.makeText(
                this,
                getString(R.string.upload_return_image_activity_file_path_missing),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Any exception while building or starting the upload is caught and its text shown as a
        // toast.
        try {
            // image
            val returnImage = ReturnImage(localImagePath)

            // consignmentId with the current time
            val unique = consignmentId.toString() + "_" + System.currentTimeMillis()

            // upload process.
            val uploadTask = buildTaskForOption(unique, returnImage)

            // A null task means the source file did not exist on disk.
            if (uploadTask != null) {
                tryToUploadImage(uploadTask)
            } else {
                // error saving the image
                Toast.makeText(
                    this,
                    getString(R.string.upload_return_image_activity_location_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // error processing the image
            Toast.makeText(
                this,
                e.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Helper method
     * @param uniqueWord unique word(typically consignmentId)
     * @param returnImage image.
     * @return upload task.
     */
    private fun buildTaskForOption(uniqueWord: String, returnImage: ReturnImage?): UploadTask? {
        // Only the null check returns early; localImagePath itself is never checked for being
        // empty.
        if (returnImage == null) {
            return null
        }
        // lets get the user profile
        val currentUser = BUser.getCurrentUser()
        // Uploads made without a valid login session go under the user folder "none".
        var profileUserId: String? = "none"
        if (currentUser != null && currentUser.isValidLoginSession) {
            profileUserId = currentUser.objectId
        }

        // Option selected.
        val localImagePath = returnImage.localImagePath
        val sourceFile = File(localImagePath)

        // A path that does not point to an existing file gives no task.
        if (sourceFile.exists()) {
            // has file.
            val extension: String? = if (sourceFile.name.lastIndexOf('.') > 0) {
                // Takes the text after the last dot, but only when that dot is not the first
                // character, so "photo.jpg" gives "jpg".
                sourceFile.name
                    .substring(sourceFile.name.lastIndexOf('.') + 1)
            } else {
                null
            }
            // Groups uploads by day in the form day-month-two-digit-year, using the default
            // locale.
            val uploadInDate =
                SimpleDateFormat("dd-MM-yy").format(Date())

            // Yields for example "ri-123_5000.jpg" for consignment 123 picked at millisecond 5000.
            val newFileName = "ri-" + uniqueWord + "." + extension

            // For user "U1" this builds "release/user-U1/return-images/<date>/ri-…"; the whole key
            // is then lowercased and prefixed with "buyer-app/", so the user id and extension end
            // up in lowercase too.
            val endPoint = ("Release".lowercase(Locale.getDefault())
                    + "/user-" + profileUserId + "/return-images/" + uploadInDate + "/" + newFileName)

            // build the task with newly constructed endPoint and local path.
            return UploadTask.createTask(
                returnImage,
                "buyer-app/" + endPoint.lowercase(
                    Locale.getDefault()
                ), sourceFile
            )
        }
        // Reached only when the source file is missing.
        return null
    }

    /**
     * Helper method
     * @param uploadTask task
     */
    private fun tryToUploadImage(uploadTask: UploadTask) {
        // processing the file.
        val tasks: MutableList<UploadTask> = ArrayList()
        // The uploader takes a list, but here it always holds just this one task.
        tasks.add(uploadTask)

        // Uploads to DEFAULT_BUCKET; the listener below handles both the failure and the
        // completion path.
        val downloader = S3FileUploader(this, DEFAULT_BUCKET,
            tasks, object : S3FileUploader.UploadTaskListener {

                // A failure only dismisses the progress dialog; the user gets no message and no
                // image is added.
                override fun onTaskFailure(tt: Throwable) {
                    // upload Failure
                    dismissProgress()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onTaskCompleted(resultTasks: List<UploadTask>) {
                    // dismiss progress
                    dismissProgress()

                    // Loop through and fill the url.
                    for (task in resultTasks) {
                        // A task counts as uploaded only when it has no error and has a remote
                        // URL; any other task is skipped.
                        if (task.error == null && task.remoteUrl != null) {
                            // success fully uploaded.
                            if (task.tag is ReturnImage) {
                                // success
                                val returnImage = task.tag as ReturnImage

                                // get the return image url.
                                returnImage.imageUrl = task.remoteUrl

                                // upload sucessful. remove the existing image.
                                try {
                                    // The local file is deleted once its upload succeeds, and a
                                    // delete failure is only logged.
                                    val existingFile = task.file
                                    if (existingFile.exists()) {
                                        existingFile.delete()
                                    }
                                } catch (e: Exception) {
                                    Log.e(
                                        TAG,
                                        "File delete error: " + e.message
                                    )
                                }

                                // Only a URL accepted by Methods.valid is added to the shared
                                // imagesList.
                                if (Methods.valid(
                                        returnImage.imageUrl
                                    )
                                ) {
                                    // lets add the current copy into
                                    imagesList.add(returnImage.imageUrl ?: "")
                                    // update the list on the main thread.
                                    runOnUiThread {
                                        // The adapter refresh and the button update are posted to
                                        // the UI thread together, so the grid and the save state
                                        // change at the same time.
                                        uploadImageAdapter?.notifyDataSetChanged()
                                        updateButtonUI()
                                    }
                                }
                            }
                        }
                    }
                }

            }
        )
        // The progress dialog is shown before enqueue, and both listener callbacks dismiss it.
        showProgress()
        downloader.enqueue()
    }


    /**
     * Update the button ui.
     */
    private fun updateButtonUI() {
        // For example, two images with no reasons keep saving disabled, and one image with one
        // reason enables it.
        var isAbleToSave = false
        if (imagesList.isNotEmpty()) {
            val selectedReasonCount = reasonSelectionAdapter?.countSelected() ?: 0
            if (selectedReasonCount > 0) {
                isAbleToSave = true
            }
        }
        saveBT?.isEnabled = isAbleToSave
    }

    /**
     * Holds the details of a return image.
     *
     */
    inner class ReturnImage(var localImagePath: String) {
        /**
         * Null until tryToUploadImage sets it from the task's remote URL after a successful
         * upload.
         */
        var imageUrl: String? = null

    }

    /**
     * constants
     */
    companion object {
        private val TAG = UploadReturnImageActivity::class.java.simpleName
        const val REQUEST_CODE = 210
        /**
         * Bucket name passed to every S3FileUploader this screen creates.
         */
        private const val DEFAULT_BUCKET = "sample-bucket"
    }


}
