/*
 * Shows a bank-details form with account number, beneficiary, bank name and IFSC, plus a photo of
 * a cancelled cheque or passbook. The fragment fills the form from a verification request, uploads
 * a picked image as Base64, validates the form and passes a BankDetailsRequest to an OTP screen.
 * callBankDetailsSaveAPI is the method that later sends that request to the server. Every
 * ApiClient call reports back to this fragment, and onApiResponse handles each reply by the
 * runtime type of its body. verificationResponse, bankDetail and cancelledChequeImageUrl are
 * shared between the loading, editing and saving paths, and onVisible triggers the first load.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.ImageUploadResponse
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.models.VerificationResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.BitmapToBase64ConverterNew
import com.britetro.bizcrum.customwidgets.RoundedCornersTransformation
import com.britetro.bizcrum.databinding.FragmentBankDetailsBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BankDetail
import com.britetro.bizcrum.tools.FragmentsManager
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ImagePickerJv
import com.britetro.bizcrum.util.SkUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

/**
 * The fragment is its own click listener and the callback for every request it makes. onApiStart,
 * onApiResponse and onApiFailure therefore serve verification loads, image uploads and saves
 * alike.
 */
class BankDetailsFragment : VPBaseFragment(), View.OnClickListener, ApiClient.ApiCallback<BaseApiResponse> {
    private lateinit var binding: FragmentBankDetailsBinding
    /**
     * Stays true until the first onVisible, which then loads whatever isReloadRequired holds.
     */
    private var once = true
    /**
     * URL of the document photo. It is set from the server's bank detail or from a successful
     * upload. updatePhotoUI shows it, saveBankDetails requires it, and isBankDetailsUpdated
     * compares it.
     */
    private var cancelledChequeImageUrl: String? = null
    /**
     * The server copy last applied by fillDetails. isBankDetailsUpdated compares the form against
     * it, and a GenericResponse overwrites its fields with the form values.
     */
    private var bankDetail: BankDetail? = null
    private var verificationResponse: VerificationResponse? = null
    private var mListener: InteractionListener? = null
    private var mFragmentsManager: FragmentsManager? = null
    /**
     * One dialog is shared by all requests. onApiStart creates it only while it is null, and a
     * response or failure dismisses it and clears it.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps fields such as verificationResponse and once across configuration changes, so a
        // recreated view is refilled without a new load.
        retainInstance = true
        // onAttach runs before onCreate, so this replaces the manager onAttach built. It is
        // skipped if there is no context.
        mFragmentsManager = context?.let {
            FragmentsManager(
                it, requireActivity().supportFragmentManager
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager. The binding is rebuilt
        // every time the view is created.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageTV.text = null
        binding.messageTV.visibility = View.GONE

        // The submit button is not wired here; onResume attaches its listener.
        binding.uploadImageBT.setOnClickListener(this)
        binding.docImageIV.setOnClickListener(this)

        binding.bankDetailsTitleTv.text = getString(R.string.please_give_your_bank_details_in_case_of_refunds)
        binding.bdAccNo.text = getString(R.string.account_number)
        binding.accountET.hint = getString(R.string.enter_account_number)
        binding.bdBenName.text = getString(R.string.beneficiary_name)
        binding.beneficiaryET.hint = getString(R.string.enter_beneficiary_name)
        binding.bdBankName.text = getString(R.string.bank_name)
        binding.bankNameET.hint = getString(R.string.enter_bank_name)
        binding.ifscCode.text = getString(R.string.ifsc_code)
        binding.ifscCodeET.hint = getString(R.string.enter_ifsc_code)
        binding.uploadDocTitleTv.text = getString(R.string.upload_one_of_the_below_documents)
        binding.cancelledCqTv.text = getString(R.string._1_cancelled_cheque)
        binding.passbookTv.text = getString(R.string._2_passbook)
        binding.submitBT.text = getString(R.string.save_bank_details)
        binding.uploadImageBT.text = getString(R.string.upload_photo)

        // On a recreated view this re-applies the retained verificationResponse. On the first
        // creation that field is null, so only the photo placeholder is set.
        fillDetails()
    }

    private fun fillDetails() {
        // The ?: return leaves fillDetails itself when the payload has no bankDetail, so
        // updatePhotoUI is skipped in that case. When the payload is null, the let block is
        // skipped and updatePhotoUI still runs.
        verificationResponse?.payload?.let { payload ->
            val bankDetailResp = payload.bankDetail ?: return
            // This is an identity check. It is true on the first fill and after each new response,
            // and false when a recreated view reuses the same retained object, so a freshly
            // uploaded URL survives.
            val isNewDetail = bankDetail !== bankDetailResp
            bankDetail = bankDetailResp

            binding.accountET.setText(bankDetailResp.accountNumber)
            binding.beneficiaryET.setText(bankDetailResp.beneficiary)
            binding.bankNameET.setText(bankDetailResp.bankName)
            binding.ifscCodeET.setText(bankDetailResp.ifsc)
            // Each call overwrites the edited fields with the cached server values; the image URL
            // is replaced only when the details are newly loaded.
            if (isNewDetail) cancelledChequeImageUrl = bankDetailResp.cancelledCheque
        }

        updatePhotoUI()
    }

    private fun updatePhotoUI() {
        // plus_grey is shown while loading and when the load fails, including when no URL has been
        // set yet.
        val builder: RequestBuilder<Drawable> = Glide.with(requireActivity()).load(cancelledChequeImageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.plus_grey))
            .apply(RequestOptions.errorOf(R.drawable.plus_grey))
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        SkUtils.ROUNDED_CORNER_MID_SIZE_RADIUS, SkUtils.ROUNDED_CORNER_MARGIN,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            )
        builder.into(binding.docImageIV)
    }

    private fun load() {
        // Skips the request once the fragment is no longer active.
        if (!isFragmentActive) return
        // The reply comes back through onApiResponse as a VerificationResponse and goes to
        // processResponseData.
        ApiClient.getInstance()?.getVerificationInfo(activity, TAG, this, GetVerificationRequest())
    }

    private fun processResponseData(response: VerificationResponse?) {
        if (!isFragmentActive) return

        // The response is stored even when it is not a success, because fillDetails reads only its
        // payload.
        verificationResponse = response
        fillDetails()

        // The analytics page-load event is sent only for successful responses. It uses the title
        // and pageSource set in newInstance.
        if (response?.isApiSuccess == true) {
            CleverTapEvent.Builder().createEvent(requireActivity(), "event_verification").setAction("page_load").setLabel(title).addCustomDimension("page_source", pageSource).useCommonDimension().build().send()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InteractionListener, otherwise attaching fails with
        // this exception.
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
        mFragmentsManager = FragmentsManager(context, requireActivity().supportFragmentManager)
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
        // Closes any open dialog so none outlives the host activity.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.uploadImageBT, R.id.docImageIV -> selectDocImage()
            R.id.submitBT -> {
                Methods.hideSoftKeyboard(requireActivity())

                // Saving goes ahead only when the form differs from bankDetail. Otherwise the
                // already_saved message bounces into view.
                if (isBankDetailsUpdated) {
                    checkAndSave()
                } else {
                    binding.messageTV.text = getString(R.string.already_saved)
                    binding.messageTV.visibility = View.VISIBLE
                    val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce_selection)
                    binding.messageTV.animation = hyperspaceJumpAnimation
                    hyperspaceJumpAnimation.start()
                }
            }
        }
    }

    /**
     * Returns true at the first field that differs from bankDetail; yields true whenever
     * bankDetail is null.
     */
    private val isBankDetailsUpdated: Boolean
        get() {
            bankDetail?.let {
                // Each stored field is compared as a string with the field's text,
                // case-sensitively. For example, a stored IFSC "ABCD0001" against a typed
                // "abcd0001" counts as changed.
                if (it.accountNumber.toString() != binding.accountET.text.toString()) return true
                else if (it.beneficiary.toString() != binding.beneficiaryET.text.toString()) return true
                else if (it.bankName.toString() != binding.bankNameET.text.toString()) return true
                else if (it.ifsc.toString() != binding.ifscCodeET.text.toString()) return true
                else if (it.cancelledCheque.toString() != cancelledChequeImageUrl) return true
            }
            // Reached only when no field differed.
            return bankDetail == null
        }

    private fun selectDocImage() {
        // If the permissions are already granted, the picker opens at once. Otherwise they are
        // requested with 101, the same code onRequestPermissionsResult checks.
        if (Methods.CheckingPermissionIsEnabledOrNot(activity)) {
            onPickImage()
        } else {
            Methods.RequestMultiplePermission(this, 101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, paramIntent: Intent?) {
        var imageBitmap: Bitmap? = null

        // 234 is the image picker request code
        if (requestCode == 234) {
            activity?.let {
                imageBitmap = ImagePickerJv.getImageFromResult(it, resultCode, paramIntent, true)
            }

            imageBitmap?.let {
                // The preview appears before the upload finishes. cancelledChequeImageUrl changes
                // only when the upload returns a valid URL, so until then a save checks the
                // previous URL.
                binding.docImageIV.setImageBitmap(it)

                val converterNew = BitmapToBase64ConverterNew()
                // Both compression options are turned off. The callback passes the Base64 string,
                // which may be null, to uploadImage.
                converterNew.setAutoCompressionBySize(false).applyStandardCompression(false).setCallback(object : BitmapToBase64ConverterNew.Callback {
                    override fun onBitmapCompress(imgStr: String?) {
                        uploadImage(imgStr)
                    }
                }).convert(it)
            }
        } else super.onActivityResult(requestCode, resultCode, paramIntent)
    }

    private fun onPickImage() {
        // This request code is the one onActivityResult matches.
        activity?.let { startActivityForResult(ImagePickerJv.getPickImageIntent(it), 234) }
    }

    private fun uploadImage(base64String: String?) {
        // If conversion produced no string, the user sees a toast and nothing is uploaded.
        if (base64String == null) {
            Toast.makeText(activity, "Unable to Upload Image", Toast.LENGTH_SHORT).show()
            return
        }
        val uploadImage = UploadImageRequest()
        uploadImage.base64Image = base64String
        uploadImage.isThumbnailRequired = false
        // The reply reaches onApiResponse as an ImageUploadResponse.
        ApiClient.getInstance()?.uploadImage(activity, TAG, this, uploadImage)
    }

    private fun checkAndSave() {
        // A save proceeds only when checkConnectionAndLoad returns true. The retry callback runs
        // checkAndSave again, so connectivity is rechecked before each retry. Nothing happens when
        // baseActivity is null.
        if (baseActivity?.checkConnectionAndLoad(-2, object : RetryCallback() {
                override fun onRetry() {
                    checkAndSave()
                }
            }) == true) {
            saveBankDetails()
        }
    }

    private fun saveBankDetails() {
        binding.messageTV.text = null
        binding.messageTV.visibility = View.GONE

        val accountNumber = binding.accountET.text.toString()
        val beneficiary = binding.beneficiaryET.text.toString()
        val bankName = binding.bankNameET.text.toString()
        val ifsc = binding.ifscCodeET.text.toString()

        // Checks run in order and stop at the first failure with a toast naming that field. The
        // photo URL is checked last.
        if (!Methods.valid(accountNumber)) {
            Toast.makeText(activity, "Enter valid Account No", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Methods.valid(beneficiary)) {
            Toast.makeText(activity, "Enter valid Beneficiary Name", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Methods.valid(bankName)) {
            Toast.makeText(activity, "Enter valid Bank Name", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Methods.valid(ifsc)) {
            Toast.makeText(activity, "Enter valid IFSC Code", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Methods.valid(cancelledChequeImageUrl)) {
            Toast.makeText(activity, "Upload Cancel Cheque or Passbook Photo", Toast.LENGTH_SHORT).show()
            return
        }

        val bankDetailsRequest = BankDetailsRequest()
        // This trim removes leading and trailing characters whose code is at most a space, control
        // characters included. For example, "  1234 \n" becomes "1234". IFSC is not trimmed but is
        // uppercased with the default locale.
        bankDetailsRequest.accountNumber = accountNumber.trim { it <= ' ' }
        bankDetailsRequest.bankName = bankName.trim { it <= ' ' }
        bankDetailsRequest.beneficiary = beneficiary.trim { it <= ' ' }
        bankDetailsRequest.ifsc = ifsc.uppercase(Locale.getDefault())
        bankDetailsRequest.cancelledCheque = cancelledChequeImageUrl

        // Nothing is sent to the server here; the built request goes to the OTP fragment.
        mFragmentsManager?.openWalletVerifyOtpFragment(true, false, "BankDetails", 5, "OTP Verification", bankDetailsRequest)
    }

    /**
     * Ignored when the fragment is detached or the request is null. The reply returns through
     * onApiResponse.
     */
    fun callBankDetailsSaveAPI(bankDetailsRequest: BankDetailsRequest?) {
        if (activity == null) return
        if (bankDetailsRequest == null) return
        ApiClient.getInstance()?.saveBankDetails(activity, TAG, this, bankDetailsRequest)
    }

    /**
     * Only verification loads get a retry action. Any other request shows the message without one.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive) return

        var isRetry = false
        var reloadAction: RetryCallback? = null

        if (request is GetVerificationRequest) {
            isRetry = true
            reloadAction = object : RetryCallback() {
                override fun onRetry() {
                    load()
                }
            }
        }

        showNoInternet(isRetry, getString(R.string.please_check_your_internet_connection), reloadAction)
    }

    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        // If a dialog already exists, it is reused, so overlapping requests never stack dialogs.
        if (progressDialog != null) return
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), false, null)
    }

    override fun onApiResponse(
        tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, response: Response<BaseApiResponse>?
    ) {
        if (!isFragmentActive) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            progressDialog = null
        }

        // Also covers a null response. The user gets a generic error toast.
        if (response?.body() == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
            return
        }

        val baseResponse = response.body()
        // The branch is chosen by the runtime type of the body.
        if (baseResponse is VerificationResponse) {
            this.processResponseData(baseResponse)

        } else if (baseResponse is ImageUploadResponse) {
            val uploadImageResponse = baseResponse
            var isUrlExists = false
            var profileURL: String? = null

            // A URL is used only when status is 1, the payload exists and Methods.valid accepts
            // it. Otherwise the old URL stays.
            if (uploadImageResponse.status == 1 && uploadImageResponse.payload != null) {
                profileURL = uploadImageResponse.payload?.imageURL
                isUrlExists = Methods.valid(profileURL)
            }

            if (isUrlExists) {
                this.cancelledChequeImageUrl = profileURL
                updatePhotoUI()
            } else {
                Toast.makeText(activity, "Unable to upload image, please try again...", Toast.LENGTH_SHORT).show()
            }

        } else if (baseResponse is GenericResponse) {
            // Copies the form values into bankDetail so that isBankDetailsUpdated reports no
            // change for them afterwards. This happens whether or not the save succeeded, and is
            // skipped when bankDetail is null.
            bankDetail?.let {
                it.accountNumber = binding.accountET.text.toString()
                it.beneficiary = binding.beneficiaryET.text.toString()
                it.bankName = binding.bankNameET.text.toString()
                it.ifsc = binding.ifscCodeET.text.toString()
                it.cancelledCheque = cancelledChequeImageUrl
            }

            binding.messageTV.text = baseResponse.message1
            binding.messageTV.visibility = View.VISIBLE
            val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce_selection)
            binding.messageTV.animation = hyperspaceJumpAnimation
            hyperspaceJumpAnimation.start()

            // On success the host is notified and the event is logged. An API error only logs the
            // event. In every GenericResponse case the fragment is popped.
            if (baseResponse.isApiSuccess) {
                mListener?.afterBankDetailsSubmitSuccess()
                fireSaveBankDetailsGTMEvent()

            } else if (baseResponse.isApiError()) {
                fireSaveBankDetailsGTMEvent()
            }
            mFragmentsManager?.popFragment()
        }
    }

    private fun fireSaveBankDetailsGTMEvent() {
        CleverTapEvent.Builder().createEvent(requireActivity(), "event_verification").setAction("savebankdetails_click").setLabel("Bank Details").useCommonDimension().build().send()
    }

    override fun onApiFailure(
        screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, t: Throwable?
    ) {
        super.onApiFailure(screenTag, tag, request, call, t)
        if (!isFragmentActive) return

        if (progressDialog != null) {
            if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            progressDialog = null
        }

        // Tells the host the call has ended before the failure is handled.
        mListener?.onApiCallEnd()

        Log.e(TAG, t.toString())

        // A cancelled call is only logged, with no snackbar.
        if (call?.isCanceled == true) {
            Log.e(TAG, "request was cancelled")
            return
        }

        var snackMessage = getString(R.string.internet_is_slow)
        var reloadAction: RetryCallback? = null

        // A timeout gives no retry action. It sets isReloadRequired instead, so the next onVisible
        // reloads.
        if (t is SocketTimeoutException) {
            isReloadRequired = true
            snackMessage = getString(R.string.internet_is_slow)

        } else if (t is UnknownHostException || t is ConnectException) {
            snackMessage = getString(R.string.please_check_your_internet_connection)
            when (request) {
                is GetVerificationRequest -> {
                    reloadAction = object : RetryCallback() {
                        override fun onRetry() {
                            load()
                        }
                    }
                }

                is BankDetailsRequest -> {
                    reloadAction = object : RetryCallback() {
                        override fun onRetry() {
                            saveBankDetails()
                        }
                    }
                }
            }
        }

        // A different value is passed depending on whether a retry action exists; with none, 0 is
        // passed.
        baseActivity?.showSnackbar(snackMessage, if (reloadAction == null) 0 else -2, reloadAction)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // On Android 13 or later with at least two results, the first two must be granted.
        // Otherwise at least three results are needed, and the first three must be granted.
        // Denials inside those cases do nothing, while too few results show the denied toast.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.size >= 2) {
                    val hasMedia = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val hasNotification = grantResults[1] == PackageManager.PERMISSION_GRANTED

                    if (hasMedia && hasNotification) onPickImage()

                } else if (grantResults.size >= 3) {
                    val hasLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val hasPhone = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    val hasMedia = grantResults[2] == PackageManager.PERMISSION_GRANTED

                    if (hasLocation && hasPhone && hasMedia) onPickImage()

                } else Toast.makeText(requireActivity(), getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()

            } else Toast.makeText(requireActivity(), getString(R.string.app_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()

        Methods.hideSoftKeyboard(requireActivity())
        // Removing the listener means a save cannot start while the fragment is paused; onResume
        // puts it back.
        binding.submitBT.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.submitBT.setOnClickListener(this)
    }

    /**
     * The first call always loads and clears isReloadRequired. Later calls reload only when a
     * failure has set that flag.
     */
    override fun onVisible() {
        super.onVisible()
        if (once) {
            this.isReloadRequired = false
            once = false
            load()

        } else if (this.isReloadRequired) {
            this.isReloadRequired = false
            load()
        }
    }

    /**
     * Host callback that runs after the server reports a successful save, alongside the base
     * listener's callbacks such as onApiCallEnd.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun afterBankDetailsSubmitSuccess()
    }

    companion object {
        private val TAG: String = BankDetailsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(mSource: String?, mTitle: String?): BankDetailsFragment {
            // title and pageSource are set on the instance and later feed the page-load analytics
            // event. The arguments bundle is empty.
            val fragment = BankDetailsFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
