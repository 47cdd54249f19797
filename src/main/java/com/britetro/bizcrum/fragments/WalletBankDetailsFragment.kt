/*
 * Shows a form for wallet bank details (account number, beneficiary, bank name, IFSC) plus a
 * supporting document photo, and prefills it from the wallet bank details API when the view is
 * created. A picked photo is shown at once, converted to Base64 and uploaded. The returned URL is
 * kept in cancelledChequeImageUrl and drawn by updatePhotoUI. On submit the fields are validated,
 * trimmed and passed in a Bundle to the OTP verification screen through FragmentsManager. Requests
 * sent through ApiClient.getInstance() report back to this fragment's ApiCallback methods, which
 * share one progressDialog field.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.wallet.WalletBankDetail
import com.britetro.bizcrum.tools.FragmentsManager
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, ApiClient callback and progress dialog cancel listener, so every
 * API request started with this as callback ends in onApiStart, onApiResponse, onApiFailure or
 * onInternetError below.
 */
class WalletBankDetailsFragment : BaseHomeFragment(), ManualResumable, View.OnClickListener,
    ApiClient.ApiCallback<BaseApiResponse>, DialogInterface.OnCancelListener {
    private var mainParentContainer: View? = null
    private var mFragmentsManager: FragmentsManager? = null
    private var accountET: EditText? = null
    private var beneficiaryET: EditText? = null
    private var bankNameET: EditText? = null
    private var ifscCodeET: EditText? = null
    private var submitBT: Button? = null
    private var greenLine: View? = null
    private var greyLine: View? = null
    private var lineContainer: LinearLayout? = null
    /**
     * Holds at most one dialog: onApiStart returns early while it is non-null, and the response
     * and failure paths dismiss it and reset it to null so the next request can create a new one.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Last response read by fillForm; because retainInstance is true it survives view recreation
     * and repopulates the new views.
     */
    private var walletBankDetail: WalletBankDetail? = null
    private var docImageIV: ImageView? = null
    private var uploadImageBT: Button? = null
    /**
     * URL of the uploaded document image, set from fetched details or from an upload response;
     * saveBankDetails refuses to continue until it passes Methods.valid and then forwards it to
     * the OTP screen.
     */
    private var cancelledChequeImageUrl: String? = null
    /**
     * Starts as "0" but onCreate replaces it with the "amount" argument, which can be null because
     * newInstance stores whatever it was given.
     */
    private var amount: String? = "0"

    companion object {
        private val TAG: String = WalletBankDetailsFragment::class.java.simpleName

        /**
         * Title and page source are set directly on the instance while amount goes through
         * arguments; onCreate later overwrites title with the bank details string resource, so
         * mTitle does not reach the toolbar.
         */
        @JvmStatic
        fun newInstance(
            mSource: String?,
            mTitle: String?,
            amount: String?
        ): WalletBankDetailsFragment {
            val fragment = WalletBankDetailsFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            val bundle = Bundle()
            bundle.putString("amount", amount)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Copies the cached response into the inputs when both the response and its data are present;
     * otherwise it leaves the inputs alone but still refreshes the photo from whatever URL is
     * held.
     */
    private fun fillForm() {
        if (walletBankDetail != null) {
            if (walletBankDetail!!.data != null) {
                val data = walletBankDetail!!.data ?: return
                // Positional destructuring takes components 1, 3, 4, 5 and 7 of the data class, so
                // reordering that class's constructor properties silently changes which value
                // lands in each variable.
                val (beneficiaryName, _, bankName, accountNo, ifscCode, _, panNumber) = data
                accountET!!.setText(accountNo)
                beneficiaryET!!.setText(beneficiaryName)
                bankNameET!!.setText(bankName)
                ifscCodeET!!.setText(ifscCode)
                cancelledChequeImageUrl = panNumber
            }
        }
        // Dereferences docImageIV with !!, so this must only run after onViewCreated has bound the
        // views.
        updatePhotoUI()
    }

    /**
     * Binds views, sets labels and hints from string resources, then starts the details fetch and
     * fills the form from any cached response.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountET = view.findViewById(R.id.accountET)
        beneficiaryET = view.findViewById(R.id.beneficiaryET)
        bankNameET = view.findViewById(R.id.bankNameET)
        ifscCodeET = view.findViewById(R.id.ifscCodeET)
        mainParentContainer = view.findViewById(R.id.mainParentContainer)
        submitBT = view.findViewById(R.id.submitBT)
        lineContainer = view.findViewById(R.id.lineContainer)
        greenLine = view.findViewById(R.id.greenLine)
        greyLine = view.findViewById(R.id.greyLine)
        docImageIV = view.findViewById(R.id.docImageIV)
        uploadImageBT = view.findViewById(R.id.uploadImageBT)
        uploadImageBT?.setOnClickListener(this)
        docImageIV?.setOnClickListener(this)
        // Tapping empty space on the container hides the soft keyboard via onClick.
        mainParentContainer?.setOnClickListener(this)
        (view.findViewById<View>(R.id.step_1) as TextView).text = getString(R.string.step_1)
        (view.findViewById<View>(R.id.bank_details_title_tv) as TextView).text =
            getString(R.string.please_give_your_bank_details)
        (view.findViewById<View>(R.id.bd_acc_no) as TextView).text =
            getString(R.string.account_number)
        accountET?.hint = getString(R.string.enter_account_number)
        (view.findViewById<View>(R.id.bd_ben_name) as TextView).text =
            getString(R.string.beneficiary_name)
        beneficiaryET?.hint = getString(R.string.enter_beneficiary_name)
        (view.findViewById<View>(R.id.bd_bank_name) as TextView).text = getString(R.string.bank_name)
        bankNameET?.hint = getString(R.string.enter_bank_name)
        (view.findViewById<View>(R.id.ifsc_code) as TextView).text = getString(R.string.ifsc_code)
        ifscCodeET?.hint = getString(R.string.enter_ifsc_code)
        (view.findViewById<View>(R.id.upload_document) as TextView).text =
            getString(R.string.upload_document)
        (view.findViewById<View>(R.id.upload_doc_title_tv) as TextView).text =
            getString(R.string.upload_one_of_the_below_documents)
        (view.findViewById<View>(R.id.cancelled_cq_tv) as TextView).text =
            getString(R.string._1_cancelled_cheque)
        (view.findViewById<View>(R.id.passbook_tv) as TextView).text =
            getString(R.string._2_passbook)
        submitBT?.text = getString(R.string.save_bank_details)
        uploadImageBT?.text = getString(R.string.upload_photo)
        // Reading this Unit-typed property is what enqueues the fetch; the result arrives later in
        // processResponseData.
        bankDetails
        // Runs before the fetch returns, so on a first visit it only loads the placeholder image;
        // after a configuration change the retained walletBankDetail fills the fields straight
        // away.
        fillForm()
        Handler().postDelayed({
            greenLine?.visibility = View.VISIBLE
        }, 300)
    }

    /**
     * Sends the fixed "savebankdetails_click" action with the "Bank Details" label under the
     * verification event.
     */
    private fun fireSaveBankDetailsGTMEvent(status: String?) {
        CleverTapEvent.Builder().createEvent(activity, "event_verification")
            .setAction("savebankdetails_click").setLabel("Bank Details")
            .useCommonDimension().build().send()
    }

    /**
     * Calls the Retrofit service directly instead of going through ApiClient.getInstance(), so no
     * progress dialog appears. A null body is ignored and onFailure does nothing, which leaves the
     * form empty.
     */
    private val bankDetails: Unit
        get() {
            val apiInterface = ApiClient.getApiInterface()
            val call = apiInterface?.walletBankDetails
            call?.enqueue(object : Callback<WalletBankDetail?> {
                override fun onResponse(
                    call: Call<WalletBankDetail?>,
                    response: Response<WalletBankDetail?>
                ) {
                    if (response.body() != null) {
                        processResponseData(response.body())
                    }
                }

                override fun onFailure(call: Call<WalletBankDetail?>, t: Throwable) {}
            })
        }

    /**
     * Guards on isAdded and a live view so the toolbar is only touched while the fragment is on
     * screen.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            updateToolbarWithSubtitle(
                title, getSubtitle(), false, true,
                true, true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            amount = arguments?.getString("amount")
        }
        title = getString(R.string.fragment_bank_details_title)
        // Keeps this instance and its fields across configuration changes, which is what lets
        // fillForm restore data after the view is rebuilt.
        retainInstance = true
        // The manager stays null when there is no context; saveBankDetails dereferences it with
        // !!.
        mFragmentsManager = context?.let { FragmentsManager(it, activity?.supportFragmentManager) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Updates the toolbar before inflating, using the title assigned in onCreate.
        updateToolbarWithSubtitle(title, getSubtitle(), false, true, true, true)
        return inflater.inflate(R.layout.fragment_wallet_bank_details, container, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mainParentContainer -> {
                activity?.let { Methods.hideSoftKeyboard(it) }
                selectDocImage()
            }
            R.id.submitBT -> {
                activity?.let { Methods.hideSoftKeyboard(it) }
                checkAndSave()
            }
            // The upload button and the preview image both start the same permission check and
            // picker flow.
            R.id.uploadImageBT, R.id.docImageIV -> selectDocImage()
        }
    }

    /**
     * Re-requests verification info through ApiClient with this fragment as callback; here it is
     * reached only from retry callbacks in onApiFailure and onInternetError.
     */
    private fun load() {
        if (!isFragmentActive) {
            return
        }
        val request = GetVerificationRequest()
        ApiClient.getInstance()
            ?.getVerificationInfo(activity, TAG, this, request)
    }

    /**
     * Checks fields in a fixed order: account, beneficiary, bank, IFSC, then the document URL. The
     * first invalid one gets an error and a toast and stops the method, so only one problem is
     * reported per tap.
     */
    private fun saveBankDetails() {
        var accountNo = accountET!!.text.toString()
        var beneficiaryName = beneficiaryET!!.text.toString()
        var bankName = bankNameET!!.text.toString()
        var ifscCode = ifscCodeET!!.text.toString()
        if (!Methods.valid(accountNo)) {
            accountET!!.error = "Enter valid Account No"
            Toast.makeText(activity, "Enter valid Account No", Toast.LENGTH_SHORT).show()
            return
        } else if (!Methods.valid(beneficiaryName)) {
            beneficiaryET!!.error = "Enter valid Beneficiary Name"
            Toast.makeText(activity, "Enter valid Beneficiary Name", Toast.LENGTH_SHORT).show()
            return
        } else if (!Methods.valid(bankName)) {
            bankNameET!!.error = "Enter valid Bank Name"
            Toast.makeText(activity, "Enter valid Bank Name", Toast.LENGTH_SHORT).show()
            return
        } else if (!Methods.valid(ifscCode)) {
            ifscCodeET!!.error = "Enter valid IFSC Code"
            Toast.makeText(activity, "Enter valid IFSC Code", Toast.LENGTH_SHORT).show()
            return
        } else if (!Methods.valid(cancelledChequeImageUrl)) {
            Toast.makeText(activity, "Upload Cancel Cheque or Passbook Photo", Toast.LENGTH_SHORT)
                .show()
            return
        }
        val bundle = Bundle()
        // The predicate removes spaces and control characters at both ends, so " 1234 " becomes
        // "1234"; trimming happens after validation.
        accountNo = accountNo.trim { it <= ' ' }
        bundle.putString("accNo", accountNo)
        bankName = bankName.trim { it <= ' ' }
        bundle.putString("bankName", bankName)
        beneficiaryName = beneficiaryName.trim { it <= ' ' }
        bundle.putString("beneficiaryName", beneficiaryName)
        // IFSC is upper-cased with the default locale but not trimmed, so "abcd0 " is sent as
        // "ABCD0 ".
        ifscCode = ifscCode.uppercase(Locale.getDefault())
        bundle.putString("ifscCode", ifscCode)
        bundle.putString("cancelledChequeImageUrl", cancelledChequeImageUrl)
        // Nothing is saved here; the trimmed values travel in the bundle under the keys above,
        // together with amount, to the OTP verification fragment.
        mFragmentsManager!!.openWalletVerifyOtpFragment(
            true,
            false,
            "WalletBankDetails",
            4,
            "OTP Verification",
            amount,
            bundle,
            null,
            null
        )
    }

    /**
     * Request code 101 is the one onRequestPermissionsResult handles; when permissions are already
     * granted the picker opens at once.
     */
    private fun selectDocImage() {
        if (Methods.CheckingPermissionIsEnabledOrNot(activity)) {
            onPickImage()
        } else {
            Methods.RequestMultiplePermission(this, 101)
        }
    }

    /**
     * Uses the same upload icon as placeholder and error image, so the view looks the same before
     * any upload, while loading, and after a failed load; corners are rounded on all sides.
     */
    private fun updatePhotoUI() {
        Glide.with(requireActivity()).load(cancelledChequeImageUrl).apply(
            RequestOptions.placeholderOf(R.drawable.ic_upload_photo)
        )
            .apply(RequestOptions.errorOf(R.drawable.ic_upload_photo))
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        4,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            ).into(docImageIV!!)
    }

    /**
     * A null Base64 string means conversion failed and only a toast is shown; otherwise the upload
     * result comes back in the ImageUploadResponse branch of onApiResponse.
     */
    private fun uploadImage(base64Image: String?) {
        if (base64Image == null) {
            Toast.makeText(
                activity, getString(
                    R.string.upload_return_image_activity_error
                ), Toast.LENGTH_SHORT
            ).show()
            return
        }
        val request = UploadImageRequest()
        request.base64Image = base64Image
        request.isThumbnailRequired = false
        ApiClient.getInstance()?.uploadImage(activity, TAG, this, request)
    }

    /**
     * When checkConnectionAndLoad returns false, saving waits; the retry callback reruns this
     * whole check rather than calling saveBankDetails directly.
     */
    fun checkAndSave() {
        val activity = baseActivity
        if (activity != null) {
            if (activity.checkConnectionAndLoad(
                    Snackbar.LENGTH_INDEFINITE,
                    object : RetryCallback() {
                        override fun onRetry() {
                            checkAndSave()
                        }
                    })
            ) {
                saveBankDetails()
            }
        }
    }

    /**
     * Code 234 matches the request code used in onPickImage; all other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        if (requestCode == 234) {
            val bitmap = activity?.let {
                ImagePickerJv.getImageFromResult(it, resultCode, paramIntent, true)
            }
            if (bitmap != null) {
                // Shows the local bitmap as an immediate preview; updatePhotoUI later replaces it
                // with the uploaded URL once the upload succeeds.
                docImageIV!!.setImageBitmap(bitmap)
                // The bitmap is turned into Base64 and handed to uploadImage through a callback
                // rather than a return value.
                BitmapToBase64ConverterNew()
                    .setAutoCompressionBySize(false)
                    .applyStandardCompression(false)
                    .setCallback(object : BitmapToBase64ConverterNew.Callback {
                        override fun onBitmapCompress(base64: String?) {
                            uploadImage(base64)
                        }
                    })
                    .convert(bitmap)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, paramIntent)
        }
    }

    /**
     * Dismisses the dialog, then ignores cancelled calls silently. A timeout flags a reload and
     * shows the slow-internet message without retry. Unknown-host or connect errors get a retry
     * only for verification or bank-details requests. For example, a ConnectException on an image
     * upload shows the connection message for LENGTH_LONG with no retry.
     */
    override fun onApiFailure(
        screenTag: String?,
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        t: Throwable?
    ) {
        super.onApiFailure(
            screenTag,
            tag,
            request,
            call,
            t
        )
        if (!isFragmentActive) {
            return
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        Log.e(
            TAG, t.toString()
        )
        if (call != null && call.isCanceled) {
            Log.e(
                TAG,
                "request was cancelled"
            )
            return
        }
        // A non-null retry callback makes the snackbar indefinite so the user can act on it;
        // without one it disappears after LENGTH_LONG.
        var retryCallback: RetryCallback? = null
        var message = getString(R.string.internet_is_slow)
        if (t is SocketTimeoutException) {
            isReloadRequired = true
            message = getString(R.string.internet_is_slow)
        } else if (t is UnknownHostException || t is ConnectException) {
            message = getString(R.string.please_check_your_internet_connection)
            if (request is GetVerificationRequest) {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                }
            } else if (request is BankDetailsRequest) {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        saveBankDetails()
                    }
                }
            }
        }
        val activity = baseActivity
        activity?.showSnackbar(
            message,
            if (retryCallback == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE,
            retryCallback
        )
    }

    /**
     * Dispatches on the runtime type of the body, because one callback serves the details, upload
     * and generic requests.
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
        if (response != null && response.body() != null) {
            val tosResponse = response.body()
            when (tosResponse) {
                is WalletBankDetail -> {
                    processResponseData(tosResponse)
                }
                is ImageUploadResponse -> {
                    // The upload counts as successful only when status is 1, a payload exists and
                    // its URL passes Methods.valid; each other case shows the same error toast and
                    // keeps the previous URL.
                    if (tosResponse.status == 1 && tosResponse.payload != null) {
                        val imageURL = tosResponse.payload!!.imageURL
                        if (Methods.valid(imageURL)) {
                            cancelledChequeImageUrl = imageURL
                            updatePhotoUI()
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.upload_return_image_activity_upload_error_two),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.upload_return_image_activity_upload_error_two),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                is GenericResponse -> {
                    val bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce_selection)
                    bounce.start()
                    if (tosResponse.isApiSuccess) {
                        fireSaveBankDetailsGTMEvent(tosResponse.apiStatus)
                    } else if (tosResponse.isApiError()) {
                        fireSaveBankDetailsGTMEvent(tosResponse.apiStatus)
                    }
                }
            }
        } else {
            // A missing response or body shows a generic error toast whatever the request type.
            Log.e(TAG, "Response is NULL")
            Toast.makeText(
                activity, getString(R.string.app_some_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Creates the dialog only when none is showing, passing this as the cancel listener.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        if (progressDialog != null) {
            return
        }
        val activity = activity
        activity?.let {
            progressDialog = Methods.setUpProgressDialog(
                it,
                getString(R.string.app_please_wait), false, this
            )
        }
    }

    /**
     * Only a verification request gets a retry; refreshReq is passed along so showNoInternet knows
     * whether a refresh is possible.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive) {
            return
        }
        var callback: RetryCallback? = null
        val refreshReq = request is GetVerificationRequest
        if (refreshReq) {
            callback = object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            }
        }
        showNoInternet(
            refreshReq,
            getString(R.string.please_check_your_internet_connection),
            callback
        )
    }

    override fun onCancel(dialog: DialogInterface) {}
    /**
     * The submit listener is attached here and removed in onPause, so submit taps are ignored
     * while the fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        submitBT?.setOnClickListener(this)
    }

    /**
     * Launches the picker intent with code 234, which onActivityResult recognises.
     */
    fun onPickImage() {
        activity?.let {
            startActivityForResult(
                ImagePickerJv.getPickImageIntent(
                    it
                ), 234
            )
        }
    }

    /**
     * Request code 101 comes from selectDocImage. On Android 13 and above the first two results
     * must be granted; on older versions the first three must be. For example, API 33 with
     * [GRANTED, GRANTED] opens the picker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions:
        Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.size >= 2) {
                        val storagePermissionGranted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        val cameraPermissionGranted =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED
                        if (storagePermissionGranted && cameraPermissionGranted) {
                            onPickImage()
                        }
                    } else if (grantResults.size >= 3) {
                        val storagePermissionGranted =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        val cameraPermissionGranted =
                            grantResults[1] == PackageManager.PERMISSION_GRANTED
                        val notificationpermissionGranted =
                            grantResults[2] == PackageManager.PERMISSION_GRANTED
                        // When any checked result is denied, nothing happens: no picker and no
                        // toast.
                        if (storagePermissionGranted && cameraPermissionGranted && notificationpermissionGranted) {
                            onPickImage()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(), getString(R.string.app_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(), getString(R.string.app_permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hides the keyboard and detaches the submit listener that onResume attaches.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            Methods.hideSoftKeyboard(
                it
            )
        }
        if (submitBT != null) {
            submitBT?.setOnClickListener(null)
        }
    }

    /**
     * Shared by the direct fetch and the ApiClient response path. It caches the response, refills
     * the form, and sends the page_load event only on API success, labelled with the title and the
     * page source.
     */
    private fun processResponseData(response: WalletBankDetail?) {
        if (!isFragmentActive) {
            return
        }
        walletBankDetail = response
        fillForm()
        if (response != null && response.isApiSuccess) {
            CleverTapEvent.Builder()
                .createEvent(activity, "event_verification")
                .setAction("page_load").setLabel(title)
                .addCustomDimension("page_source", pageSource)
                .useCommonDimension().build().send()
        }
    }
}
