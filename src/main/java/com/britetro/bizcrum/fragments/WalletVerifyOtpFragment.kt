/*
 * Runs a one-time-code check on the business user's company phone before bank or transfer details
 * are saved. onCreate reads the arguments, builds an LUser from BUser.currentUser, and registers
 * an SMS Retriever receiver and the event bus. onCreateView wires four single-digit boxes and the
 * resend buttons, then init() requests the first code. Each generate response stores its token in
 * lUser.otpObjectId and restarts a countdown that later re-enables resending. A typed or
 * auto-filled code goes to tryVerifyOtp, whose returned token drives either trySubmitBankDetails
 * (source 5) or trySaveTransferModeDetailsInfo (source 4), with results passed to the host through
 * InteractionListener.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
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

import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BankDetailsRequest
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenOtpResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.GetVerificationRequest
import com.britetro.bizcrum.api.models.VerifyBankOTPResponse
import com.britetro.bizcrum.api.models.WhatsappConsentCheckRequest
import com.britetro.bizcrum.api.models.WhatsappConsentCheckResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.OtpEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails
import com.britetro.bizcrum.models.wallet.transferMode.SaveTransferModeDetailsRequest
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.tools.OtpReceiver
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe

import java.io.Serializable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The ApiCallback methods (onApiStart, onApiResponse, onInternetError) serve only the
 * ApiClient.saveBankDetails path; the other requests use their own Retrofit callbacks. The host
 * activity must implement InteractionListener or onAttach throws.
 */
class WalletVerifyOtpFragment : BaseHomeFragment(), ManualResumable, ApiClient.ApiCallback<BaseApiResponse>,
    DialogInterface.OnCancelListener {
    private var attemptCounter = 0
    private var mListener: InteractionListener? = null
    /**
     * Snapshot of BUser.currentUser taken in onCreate; when it is null, onCreateView returns the
     * bare layout and no code is ever requested.
     */
    private var bUser: BUser? = null
    /**
     * Carries the phone number, the country code and otpObjectId. otpObjectId is replaced by each
     * generate response and then by the verification token, so every later request sends whichever
     * token came last.
     */
    private var lUser: LUser? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
     */
    private var smsListener: OtpReceiver? = null
    private var bundle: Bundle? = null
    /**
     * The four boxes each hold one character and are joined in order, box 1 first, to form the
     * code.
     */
    private var otpField1: EditText? = null
    private var otpField2: EditText? = null
    private var otpField3: EditText? = null
    private var otpField4: EditText? = null
    private var phoneTV: TextView? = null
    var autoFetchOtpTV: TextView? = null
    var otpTimerTV: TextView? = null
    var resendOtpTV: TextView? = null
    private var otpSubmitBT: Button? = null
    private var otpTimer: CountDownTimer? = null
    /**
     * Set only when an auto-fill cancels a running countdown; restoreResendAfterFailedVerify reads
     * and clears it so a rejected code still leads to resend controls.
     */
    private var timerCancelledByAutofill = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Picks the generate and verify endpoints: 4 for the wallet transfer, 5 for saving bank
     * details. It stays 0 when the argument is missing, and then neither generateOtp nor
     * tryVerifyOtp builds a call.
     */
    private var sourceType = 0
    /**
     * Filled only by the Bundle form of newInstance; when present, trySubmitBankDetails builds the
     * request itself and posts it through ApiClient.
     */
    private var bankDetailsBundle: Bundle? = null
    private var lineContainer: LinearLayout? = null
    private var mainParentContainer: View? = null
    /**
     * Filled only by the Parcelable form of newInstance; its token is set and it is passed to the
     * host instead of being posted here.
     */
    private var bankDetailsRequest: BankDetailsRequest? = null
    /**
     * The quoted parts are literal, so elapsed time prints as, for example, "(01:05 sec)"; it is
     * formatted in UTC by convertSecondToHHMMString.
     */
    private val df = SimpleDateFormat("'('mm:ss 'sec)'")
    private var whatsappIv: ImageView? = null
    private var whatsappTv: TextView? = null
    var resendOtpViaWhatsappLL: LinearLayout? = null
    var otpTimerLL: LinearLayout? = null
    private var resendOtpViaWhatsappTV: LinearLayout? = null
    /**
     * Lets updateFields show and restart the countdown; the shown code only ever sets it to true.
     */
    var waitingForVerification = false
    private var greenLine: View? = null
    private var greyLine: View? = null
    private var waConsentCB: TextView? = null
    /**
     * Used in the success subtitle and sent with the wallet code request; it stays "0" when the
     * arguments carry no amount key.
     */
    private var amount: String? = "0"
    /**
     * Both selected items are sent in SaveTransferModeDetailsRequest and returned to the host on
     * success.
     */
    private var selecedUpiDetailItem: UpiDetails? = null
    private var selectedBankDetailItem: BankDetails? = null

    /**
     * Sends the same CleverTap event, tagged with pageSource, for both the success and the error
     * outcome of saving bank details.
     */
    private fun fireSaveBankDetailsGTMEvent(status: String?) {
        CleverTapEvent.Builder()
            .createEvent(activity, "event_verification")
            .setAction("savebankdetails_click")
            .setLabel("Bank Details")
            .addCustomDimension("page_source", pageSource)
            .useCommonDimension()
            .build()
            .send()
    }

    /**
     * Receives the result of ApiClient.saveBankDetails, started from trySubmitBankDetails. Only
     * GenericResponse bodies lead to further work.
     */
    override fun onApiResponse(
        tag: Any?,
        request: BaseApiRequest?,
        call: Call<BaseApiResponse>?,
        response: Response<BaseApiResponse>?
    ) {
        // A response can arrive after the fragment leaves the screen; stop before touching views
        // or strings.
        if (!isFragmentActive) return

        // Dismisses the dialog that onApiStart showed for this request.
        removeProgressDialog()
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(activity, "Some Error occurred, Please try again...", Toast.LENGTH_SHORT).show()
            return
        }

        val baseApiResponse = response.body()
        if (baseApiResponse is GenericResponse) {
            AnimationUtils.loadAnimation(activity, R.anim.bounce_selection).start()

            if (baseApiResponse.isApiSuccess) {

                // At this point otpObjectId holds the verification token that tryVerifyOtp stored,
                // so the host receives that token rather than the generate token.
                if (mListener != null) {
                    mListener!!.afterBankDetailsSubmitSuccess(
                        getString(R.string.wallet_otp_success_1),
                        "$amount ${getString(R.string.wallet_otp_success_2)}",
                        lUser!!.otpObjectId
                    )
                }
                fireSaveBankDetailsGTMEvent(baseApiResponse.apiStatus)

            } else if (baseApiResponse.isApiError()) {
                fireSaveBankDetailsGTMEvent(baseApiResponse.apiStatus)
            }
        }
    }

    /**
     * Shows a wait dialog when ApiClient starts a request, skipping it if one is already showing
     * so repeated starts do not stack dialogs. This fragment is passed as the dialog's cancel
     * listener.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        val act = activity ?: return
        if (progressDialog != null && progressDialog!!.isShowing) return

        progressDialog = Methods.setUpProgressDialog(act, getString(R.string.change_password_activity_wait), false, this)
    }

    /**
     * Fails fast when the host cannot receive the success and callBankDetailsAPI callbacks.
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
     * Returns true only when every box holds exactly one character, and sets the submit button's
     * enabled state to match as a side effect. For example, boxes "1", "2", "", "4" give false and
     * a disabled button.
     */
    private fun isOtpFilled(): Boolean {
        if (otpField1?.text?.length == 1 && otpField2?.text?.length == 1 &&
            otpField3?.text?.length == 1 && otpField4?.text?.length == 1) {

            otpSubmitBT?.isEnabled = true
            return true
        }
        otpSubmitBT?.isEnabled = false
        return false
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    /**
     * Reads the arguments written by one of the two newInstance forms and prepares the user and
     * SMS listeners before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments
        if (bundle != null) {
            // Falls back to "0" only when the key is absent. The Parcelable form of newInstance
            // never writes this key.
            amount = if(bundle?.containsKey(ARG_PARAM_AMOUNT) == true){
                bundle?.getString(ARG_PARAM_AMOUNT)
            }else{
                "0"
            }
            // Keys are the simple class names, matching the keys newInstance uses for these
            // Parcelables.
            selecedUpiDetailItem = bundle?.getParcelable(UpiDetails::class.simpleName)
            selectedBankDetailItem = bundle?.getParcelable(BankDetails::class.simpleName)

            sourceType = if (bundle!!.containsKey(ARG_PARAM_SOURCE_TYPE)) bundle!!.getInt(ARG_PARAM_SOURCE_TYPE) else 0
            // The same key holds a Bundle or a BankDetailsRequest, depending on which newInstance
            // built the arguments. Bundle.getBundle yields null when the stored value is not a
            // Bundle, so the check below then tries the Parcelable form.
            bankDetailsBundle = if (bundle!!.containsKey(ARG_PARAM_BANK_DETAILS_BUNDLE)) {
                bundle!!.getBundle(ARG_PARAM_BANK_DETAILS_BUNDLE)
            } else null

            if (bankDetailsBundle == null && bundle?.containsKey(ARG_PARAM_BANK_DETAILS_BUNDLE) == true
                    && bundle?.getParcelable<Parcelable>(ARG_PARAM_BANK_DETAILS_BUNDLE) is BankDetailsRequest) {

                bankDetailsRequest = bundle?.getParcelable(ARG_PARAM_BANK_DETAILS_BUNDLE)
            }
        }

        bUser = BUser.currentUser
        title = getString(R.string.fragment_bank_details_title)
        // A fresh LUser is built from the company phone; its otpObjectId starts empty until the
        // first generate response fills it.
        lUser = LUser()
        lUser!!.mobileNumber = bUser?.companyPhone
        lUser?.let {
            // Falls back to "91" when the business user has no country code.
            lUser!!.countryCode = bUser?.countryCode ?: "91"
        }

        // OtpReceiver gets the SMS Retriever broadcast; requiring SmsRetriever.SEND_PERMISSION
        // limits senders to holders of that permission. The receiver is exported because Play
        // services sends the broadcast from another process.
        smsListener = OtpReceiver()
        activity?.let {
            it.registerReceiver(
                smsListener,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        }
        // Registers onOtpReceive with the Otto bus; onDestroy unregisters it.
        EventBus.getInstance()?.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same toolbar setup as updateToolbar, applied while the view is first built.
        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle("OTP Verification")
                .setShowTruck(false)
                .setShowBottomNavigation(false)
                .setShowCall(false)
                .setShowSearch(false)
                .setShowSamplingTag(false)
                .setShowShare(false)
        )

        val v = inflater.inflate(R.layout.fragment_wallet_verify_otp, container, false)

        mainParentContainer = v.findViewById(R.id.mainParentContainer)
        // Tapping anywhere on the background hides the soft keyboard.
        activity?.let { activity ->
            mainParentContainer?.setOnClickListener {
                Methods.hideSoftKeyboard(activity)
            }
        }

        // Without a business user the rest of the wiring, init() and the first code request are
        // all skipped.
        if (bUser == null) {
            showSnackbar2(getString(R.string.error_null_cursor), Snackbar.LENGTH_SHORT, null)
            return v
        }

        phoneTV = v.findViewById(R.id.phoneTV)
        otpTimerTV = v.findViewById(R.id.otpTimerTV)
        otpField1 = v.findViewById(R.id.otpField1)
        otpField2 = v.findViewById(R.id.otpField2)
        otpField3 = v.findViewById(R.id.otpField3)
        otpField4 = v.findViewById(R.id.otpField4)
        resendOtpTV = v.findViewById(R.id.resendOtpTV)
        resendOtpTV?.isEnabled = false
        autoFetchOtpTV = v.findViewById(R.id.autoFetchOtpTV)
        otpSubmitBT = v.findViewById(R.id.otpSubmitBT)

        // Shows the full number with a leading "+", built as "+", then the country code (for
        // example 91), then the company phone.
        phoneTV?.text = "+" + lUser?.countryCode + lUser?.mobileNumber

        resetOtpInputs(true)

        val enterOtpTV: TextView = v.findViewById(R.id.enter_otp_tv)
        // The prompt depends on whether the Bundle form supplied bank details; source type 4 then
        // overrides either choice.
        if (bankDetailsBundle != null) {
            enterOtpTV.text = getString(R.string.enter_otp_tv)
        } else {
            enterOtpTV.text = getString(R.string.walletverifyotpfragment_enter_otp_tv_to_save_to_save_bank_Details)
        }

        if(sourceType==4){
            enterOtpTV.text = "Enter OTP to submit bank transfer request"
        }

        val otpWasSentTV: TextView = v.findViewById(R.id.otp_has_been_sent_to_tv)
        otpWasSentTV.text = "${getString(R.string.otp_has_been_sent_to)}"

        resendOtpTV?.text = Html.fromHtml(getString(R.string.resend_otp))
        otpSubmitBT?.text = getString(R.string.app_submit)

        // In each watcher, any change rechecks the submit button. A filled box moves focus
        // forward, and from box 2 onward a cleared box moves focus back, which lets backspace walk
        // left through the boxes.
        otpField1?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOtpFilled()
                otpField1?.let {
                    if(it.text.toString() != ""){
                        otpField2?.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The activated state marks boxes that hold a digit, for the layout's styling.
                otpField1?.isActivated = otpField1?.text.toString() != ""
            }
        })

        otpField2?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOtpFilled()
                otpField2?.let {
                    if(it.text.toString() != ""){
                        otpField3?.requestFocus()
                    }else{
                        otpField1?.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                otpField2?.isActivated = otpField2?.text.toString() != ""
            }
        })

        otpField3?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOtpFilled()
                otpField3?.let {
                    if(it.text.toString() != ""){
                        otpField4?.requestFocus()
                    }else{
                        otpField2?.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                otpField3?.isActivated = otpField3?.text.toString() != ""
            }

        })

        // The last box keeps focus when filled and hides the keyboard once all four boxes are
        // full.
        otpField4?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isOtpFilled()) {
                    Methods.hideSoftKeyboard(requireActivity())
                }
                otpField4?.let {
                    if(it.text.toString() != ""){
                        otpField4?.requestFocus()
                    }else{
                        otpField3?.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                otpField4?.isActivated = otpField4?.text.toString() != ""
            }
        })

        // All boxes start empty, so this leaves the submit button disabled.
        isOtpFilled()
        // Joins the boxes in order: 1, 2, 3 and 4 give "1234".
        otpSubmitBT?.setOnClickListener {
            if (Methods.isInternetConnected(baseActivity, true)) {

                val otp1 = otpField1?.text
                val otp2 = otpField2?.text
                val otp3 = otpField3?.text
                val otp4 = otpField4?.text

                tryVerifyOtp("$otp1$otp2$otp3$otp4")
            }
        }

        otpTimerLL = v.findViewById(R.id.otpTimerLL)
        resendOtpViaWhatsappTV = v.findViewById(R.id.resendOtpViaWhatsappTV)
        resendOtpViaWhatsappLL = v.findViewById(R.id.resendOtpViaWhatsappLL)
        whatsappTv = v.findViewById(R.id.whatsappTv)
        whatsappIv = v.findViewById(R.id.whatsappIv)


        // Both resend controls stay disabled and hidden until the countdown runs out.
        resendOtpTV?.isEnabled = false
        resendOtpViaWhatsappLL?.visibility = View.GONE
        updateWhatsappButtonUI(false)
        waConsentCB = v.findViewById<TextView>(R.id.waConsentCB)

        autoFetchOtpTV?.text = getString(R.string.auto_fetching_otp)
        // Disables both resend controls and restarts the countdown through updateFields before the
        // request goes out. The generate response then restarts it again with the server's resend
        // delay.
        resendOtpTV?.setOnClickListener {
            if (Methods.isInternetConnected(baseActivity, true)) {

                waitingForVerification = true
                resendOtpTV?.isEnabled = false
                updateWhatsappButtonUI(false)
                updateFields()
                generateOtp(false)

                val properties = Properties()
                // screen_name is set only for source types 4 and 5; other types send the event
                // without it.
                when (sourceType) {
                    SOURCE_TYPE_WALLET_BANK_DETAILS -> {
                        properties.put("screen_name", "wallet_transfer")
                    }
                    SOURCE_TYPE_VERIFY_BANK_DETAILS -> {
                        properties.put("screen_name", "save_bank_details")
                    }
                }
                properties.put("request_via","Phone")
                properties.put("phone", phoneTV?.text.toString())
                SegmentHandlerV2.sendEvent(
                        requireContext()!!,
                        "Resend Otp Requested",
                        properties,
                        true
                )
            }
        }
        // Same as the SMS resend, but requests the code over WhatsApp; the generate response
        // counts these sends.
        resendOtpViaWhatsappTV?.setOnClickListener {
            waitingForVerification = true
            resendOtpTV?.isEnabled = false
            updateWhatsappButtonUI(false)
            updateFields()
            generateOtp(true)

            val properties = Properties()
            when (sourceType) {
                SOURCE_TYPE_WALLET_BANK_DETAILS -> {
                    properties.put("screen_name", "wallet_transfer")
                }
                SOURCE_TYPE_VERIFY_BANK_DETAILS -> {
                    properties.put("screen_name", "save_bank_details")
                }
            }
            properties.put("phone", phoneTV?.text.toString())
            properties.put("request_via","Phone_WhatsApp")

            SegmentHandlerV2.sendEvent(
                requireContext()!!,
                "Resend Otp Requested",
                properties,
                true
            )
        }

        // Same action as the earlier submit listener: join the four boxes and verify.
        otpSubmitBT?.setOnClickListener {
            if (Methods.isInternetConnected(baseActivity, true)) {
                val otp1 = otpField1?.text
                val otp2 = otpField2?.text
                val otp3 = otpField3?.text
                val otp4 = otpField4?.text

                tryVerifyOtp("$otp1$otp2$otp3$otp4")
            }
        }
        // Must run last, because it reads the views bound above and sends the first code request.
        init()

        return v
    }

    /**
     * Cancelling the timer stops ticks and onFinish from touching views after destroy. The
     * receiver is unregistered here only when an activity is still attached.
     */
    override fun onDestroy() {
        if (otpTimer != null) otpTimer!!.cancel()
        if (bankDetailsBundle != null) {
            bankDetailsBundle = null
        }
        if (bankDetailsRequest != null) {
            bankDetailsRequest = null
        }
        if (smsListener != null) {
            activity?.let {
                it.unregisterReceiver(smsListener)
            }
        }

        EventBus.getInstance()?.unregister(this)
        super.onDestroy()
    }

    /**
     * Only GetVerificationRequest offers a retry, which resubmits the bank details with the token
     * stored after verification. Any other request gets the message without a retry action.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive) return

        var retryCallback: RetryCallback? = null
        var canRetry = false
        when (request) {
            is GetVerificationRequest -> {
                retryCallback = object : RetryCallback() {
                    override fun onRetry() {
                        trySubmitBankDetails(lUser!!.otpObjectId)
                    }
                }
                canRetry = true
            }
        }

        showNoInternet(canRetry, getString(R.string.please_check_your_internet_connection), retryCallback)
    }

    /**
     * Accepts only a code of exactly four characters and fills one box per character, which also
     * runs the box watchers. It cancels a running countdown and records that it did, so
     * restoreResendAfterFailedVerify can bring back the resend controls if the server rejects the
     * code.
     */
    private fun autoFillOtpAndHit(otpStr: String?) {

        if (otpStr != null && otpStr.length == 4) {
            otpField1!!.setText((otpStr[0]).toString() + "")
            otpField2!!.setText((otpStr[1]).toString() + "")
            otpField3!!.setText((otpStr[2]).toString() + "")
            otpField4!!.setText((otpStr[3]).toString() + "")

            if (otpTimer != null) {

                otpTimer!!.cancel()
                timerCancelledByAutofill = true
            }

            tryVerifyOtp(otpStr)
            // The autofill event is sent only for source type 1, which neither endpoint switch
            // handles.
            if (sourceType == 1) {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_login")
                    .setAction("autofill_otp")
                    .setLabel("OTP")
                    .build()
                    .send()
            }
        }
    }

    /**
     * Otto delivers OtpEvent here from the SMS path. A timeout event is only logged; otherwise the
     * code is auto-filled and verified.
     */
    @Subscribe
    fun onOtpReceive(event: OtpEvent?) {
        Log.d(TAG, "On Otp Received or timeout")
        if (!isFragmentActive) return

        if (event == null) return

        if (event.isTimeout) {
            //Otp not received
            Log.e(TAG, "Otp Not received till 5 minutes")
            return
        }

        autoFillOtpAndHit(event.otp)
    }

    /**
     * Hides the keyboard whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            Methods.hideSoftKeyboard(it)
        }
    }

    /**
     * Request body for both verify endpoints. channel is fixed to "mobile"; tryVerifyOtp sets
     * source only for source types 2 and 0.
     */
    inner class VerifyOtpReq(var otp: String, var contact: String, var otp_token: String, var isToken: Boolean) {
        var source: String? = null
        var channel = "mobile"
    }

    /**
     * Request body for the bank-details code; generateOtp passes user_check as false on both
     * channels.
     */
    inner class BankOtpGenReq(private val channel: String, private val contact: String, private val otp_token: String?, private var user_check: Boolean)
    {
        fun setUserCheck(user_check: Boolean) {
            this.user_check = user_check
        }
    }

    /**
     * Holds the amount the server may put into the transfer message.
     */
    inner class MessageContentVariable(var amount:String?){

    }

    /**
     * Request body for the wallet transfer code, built with either a contact or a user id;
     * generateOtp uses the contact form.
     */
    inner class OtpGenReq:Serializable{

        private var channel: String
        private var user_id: Int?=null
        private var contact: String?=null
        private var otp_token: String
        private var user_check: Boolean
        private val message_content_variable: MessageContentVariable

        constructor(channel: String,contact: String,otp_token:String,user_check:Boolean,message_content_variable: MessageContentVariable) {
            this.channel = channel
            this.contact = contact
            this.otp_token = otp_token
            this.user_check = user_check
            this.message_content_variable = message_content_variable
        }

        constructor(channel: String,user_id: Int?,otp_token:String,user_check:Boolean,message_content_variable: MessageContentVariable) {
            this.channel = channel
            this.user_id = user_id
            this.otp_token = otp_token
            this.user_check = user_check
            this.message_content_variable = message_content_variable
        }

        fun setUserCheck(user_check: Boolean) {
            this.user_check = user_check
        }
    }

    /**
     * Clearing boxes 2 to 4 runs their watchers, which move focus back each time, so focus ends on
     * box 3. The explicit request is what puts it on box 1.
     */
    fun resetOtpInputs(needToFocus: Boolean) {
        otpField1?.text = null
        otpField2?.text = null
        otpField3?.text = null
        otpField4?.text = null
        otpSubmitBT?.isEnabled = false

        if (needToFocus) otpField1?.requestFocus()
    }

    /**
     * Clearing the field as well as dismissing lets the guard in onApiStart and later calls see
     * that no dialog is showing.
     */
    private fun removeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }

    /**
     * Acts only when auto-fill had cancelled the countdown. A cancelled CountDownTimer never calls
     * onFinish, so this calls it directly to show the resend controls. The flag is cleared first
     * so a second failure does not repeat this.
     */
    private fun restoreResendAfterFailedVerify() {
        if (!timerCancelledByAutofill) return
        timerCancelledByAutofill = false
        otpTimer?.onFinish()
    }

    /**
     * Builds the countdown but does not start it; updateFields cancels the old timer and starts
     * this one. The display counts elapsed time upward.
     */
    private fun setUpTimer(timeOut: Long) {
        otpTimer = object : CountDownTimer(timeOut, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time: with TIMEOUT 30000 and 27000 ms left, diff is 3000, which shows as
                // "(00:03 sec)".
                val diff = TIMEOUT - millisUntilFinished
                try {
                    otpTimerTV?.text = convertSecondToHHMMString(diff / INTERVAL)
                    // Integer division makes this true for anything from 1000 to 1999 ms left. It
                    // shows the resend controls one tick early, and onFinish repeats the same
                    // steps.
                    if (((millisUntilFinished / 1000).toInt()) == 1) {
                        otpTimerTV?.visibility = View.GONE
                        resendOtpTV?.isEnabled = true
                        resendOtpTV?.visibility = View.VISIBLE
                        // The WhatsApp option appears only while fewer than MAX_WHATSAPP_OTP_COUNT
                        // (2) codes have gone out over WhatsApp.
                        if(otpSentViaWhatsAppCount < MAX_WHATSAPP_OTP_COUNT)
                        {   resendOtpViaWhatsappLL?.visibility = View.VISIBLE }
                        updateWhatsappButtonUI(true)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            // Unlike onTick, this hides the whole timer row, not just its text.
            override fun onFinish() {
                if (!isFragmentActive) {
                    return
                }
                otpTimerLL?.visibility = View.GONE
                resendOtpTV?.isEnabled = true
                resendOtpTV?.visibility = View.VISIBLE
                if(otpSentViaWhatsAppCount < MAX_WHATSAPP_OTP_COUNT)
                {   resendOtpViaWhatsappLL?.visibility = View.VISIBLE }
                updateWhatsappButtonUI(true)

            }
        }
    }

    /**
     * Takes the verification token. With the Bundle form it builds a BankDetailsRequest from the
     * bundle's string keys and posts it through ApiClient, with this fragment as callback. With
     * the Parcelable form it sets the token and lets the host make the call. With neither it does
     * nothing.
     */
    private fun trySubmitBankDetails(otpToken: String?) {
        if (bankDetailsBundle == null && bankDetailsRequest == null) {
            return
        }
        if (bankDetailsBundle != null) {
            val bankDetailsRequest = BankDetailsRequest()
            bankDetailsRequest.accountNumber = bankDetailsBundle?.getString("accNo")
            bankDetailsRequest.bankName = bankDetailsBundle?.getString("bankName")
            bankDetailsRequest.beneficiary = bankDetailsBundle?.getString("beneficiaryName")
            bankDetailsRequest.ifsc = bankDetailsBundle?.getString("ifscCode")
            bankDetailsRequest.cancelledCheque = bankDetailsBundle?.getString("cancelledChequeImageUrl")
            bankDetailsRequest.otpToken = otpToken

            val apiClient = ApiClient.getInstance()
            apiClient?.saveBankDetails(activity, TAG, this, bankDetailsRequest)
        } else {
            bankDetailsRequest!!.otpToken = otpToken
            mListener!!.callBankDetailsAPI(this.title, getSubtitle(), bankDetailsRequest)
        }
    }

    /**
     * Runs after a successful wallet verification. The wait dialog from tryVerifyOtp is still
     * showing and is dismissed in both callbacks here. Success needs isApiSuccess and status 1;
     * otherwise a snackbar shows a generic error or the server's message.
     */
    private fun trySaveTransferModeDetailsInfo(otpToken: String?) {

        val call = ApiClient.getApiInterface()?.saveTransferModeDetails(SaveTransferModeDetailsRequest(selectedBankDetailItem, selecedUpiDetailItem))
        if (call == null) return

        call.enqueue(object : Callback<GenericResponse> {
            override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                if (!isFragmentActive) return

                removeProgressDialog()
                var msgS = getString(R.string.app_some_error)
                if (t is SocketTimeoutException || t is SocketException) {
                    msgS = getString(R.string.internet_is_slow_or_server_not_responding)
                } else if (t is UnknownHostException || t is ConnectException) {
                    msgS = getString(R.string.please_check_your_internet_connection)
                }
                showSnackbar2(msgS, Snackbar.LENGTH_LONG, null)

                Log.e(TAG, t.toString(), t)
            }

            override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                if (!isFragmentActive) return
                removeProgressDialog()
                val responseX = response.body()

                if (responseX == null || !responseX.isApiSuccess) {
                    showSnackbar2(getString(R.string.app_some_error), Snackbar.LENGTH_SHORT, null)
                    return
                }

                if (responseX.status != 1) {
                    showSnackbar2(responseX.message, Snackbar.LENGTH_SHORT, null)
                    return
                }

                // The host receives the token and both selected items, which come from the
                // arguments.
                if (mListener != null) {
                    mListener!!.afterBankDetailsSubmitSuccess(
                        getString(R.string.wallet_otp_success_1),
                        "$amount ${getString(R.string.wallet_otp_success_2)}",
                        otpToken,selecedUpiDetailItem,selectedBankDetailItem
                    )
                }
            }
        })
    }

    /**
     * Sends the joined code with the phone number and the current generate token to the endpoint
     * chosen by sourceType. On success the verification token replaces otpObjectId and drives the
     * save step. Each failure path restores the resend controls if auto-fill had stopped the
     * countdown.
     */
    private fun tryVerifyOtp(otp: String) {
        if (activity == null) return

        Methods.hideSoftKeyboard(requireActivity())
        if (!Methods.isInternetConnected(requireActivity(), true))
            return
        progressDialog = Methods.setUpProgressDialog(
            activity,
            getString(R.string.change_password_activity_wait),
            false,
            null
        )

        val apiInterface = ApiClient.getApiInterface()
        // A missing number or token is sent as an empty string.
        val req = VerifyOtpReq(otp, lUser!!.mobileNumber ?: "", lUser!!.otpObjectId ?: "", true)
        if (this.sourceType == 2) req.source = "reset_password"
        else if (this.sourceType == 0) req.source = "registration"
        val call: Call<VerifyBankOTPResponse?>? = when (this.sourceType) {
            SOURCE_TYPE_VERIFY_BANK_DETAILS -> apiInterface?.verifyBankDetailsOtp(req)
            SOURCE_TYPE_WALLET_BANK_DETAILS -> apiInterface?.verifyTransferToBankOtp(req)
            else -> null
        }

        call?.enqueue(object : Callback<VerifyBankOTPResponse?> {
            override fun onFailure(call: Call<VerifyBankOTPResponse?>, t: Throwable) {
                Log.e(TAG, t.toString(), t)
                if (!isFragmentActive) return

                removeProgressDialog()
                restoreResendAfterFailedVerify()

                // The message follows the exception type: a slow server, no connection, or a
                // generic toast.
                if (t is SocketTimeoutException || t is SocketException) {
                    baseActivity?.showSnackbar(
                        getString(R.string.internet_is_slow_or_server_not_responding),
                        Snackbar.LENGTH_LONG,
                        null
                    )
                } else if (t is UnknownHostException || t is ConnectException) {
                    baseActivity?.showSnackbar(
                        getString(R.string.please_check_your_internet_connection),
                        Snackbar.LENGTH_INDEFINITE,
                        null
                    )
                } else {
                    Toast.makeText(activity, getString(R.string.app_something_wrong_short), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call<VerifyBankOTPResponse?>, response: Response<VerifyBankOTPResponse?>) {
                if (!isFragmentActive) return
                val responseBody = response.body()

                if (responseBody == null) {
                    restoreResendAfterFailedVerify()
                    showSnackBar(
                        mainParentContainer,
                        R.drawable.circle_error_red,
                        getString(R.string.app_something_wrong_try),
                        Snackbar.LENGTH_SHORT
                    )
                    return
                }
                // The token is stored before the branch so onInternetError's retry and
                // onApiResponse can read it from lUser.
                if (responseBody.isApiSuccess) {
                    lUser!!.otpObjectId = responseBody.token
                    if (!isFragmentActive) return

                    when (sourceType) {
                        // For source 5 the dialog is dismissed first, because the ApiClient path
                        // shows its own through onApiStart.
                        SOURCE_TYPE_VERIFY_BANK_DETAILS -> {
                            removeProgressDialog()
                            trySubmitBankDetails(responseBody.token)
                        }
                        // For source 4 the dialog stays up until trySaveTransferModeDetailsInfo
                        // gets its reply.
                        SOURCE_TYPE_WALLET_BANK_DETAILS -> {
                            trySaveTransferModeDetailsInfo(responseBody.token)
                        }
                    }
                } else if (responseBody.message != null) {
                    removeProgressDialog()
                    restoreResendAfterFailedVerify()
                    showStandardAlert(R.drawable.ic_password_circle, getString(R.string.alert_title_oops), responseBody.message, object : RetryCallback() {
                        override fun onRetry() {
                        }
                    }.setTitle(getString(R.string.app_okay)))
                } else {
                    removeProgressDialog()
                    restoreResendAfterFailedVerify()
                    showSnackBar(
                        mainParentContainer,
                        R.drawable.circle_error_red,
                        getString(R.string.fragment_otp_verification_otp_error),
                        Snackbar.LENGTH_SHORT
                    )
                }
            }
        })
    }

    /**
     * Builds the request body for the current source type and channel, always sending the latest
     * token as otp_token. On success it stores the new token, counts WhatsApp sends, sets TIMEOUT
     * from the server's resend delay and restarts the countdown.
     */
    private fun generateOtp(useWhatsapp: Boolean) {
        if (activity == null) return

        Methods.hideSoftKeyboard(activity!!)

        val call: Call<GenOtpResponse?>? = when (sourceType) {
            SOURCE_TYPE_VERIFY_BANK_DETAILS -> {
                val body: BankOtpGenReq
                // The bank body may carry a null token, while the wallet body below sends an empty
                // string instead.
                body = if (useWhatsapp) BankOtpGenReq(channel = "whatsapp", contact = lUser?.mobileNumber!!, otp_token = lUser?.otpObjectId,false)
                else BankOtpGenReq(channel = "mobile", contact = lUser!!.mobileNumber!!, otp_token = lUser!!.otpObjectId,false)
                ApiClient.getApiInterface()?.generateSaveBankDetailsOtp(body)

            }

            SOURCE_TYPE_WALLET_BANK_DETAILS -> {
                val body: OtpGenReq
                body = if (useWhatsapp) OtpGenReq(channel = "whatsapp", contact = lUser!!.mobileNumber!!, otp_token = lUser?.otpObjectId ?:"",false,MessageContentVariable(amount))
                else OtpGenReq(channel = "mobile", contact = lUser!!.mobileNumber!!, otp_token = lUser!!.otpObjectId ?:"",false,MessageContentVariable(amount))
                ApiClient.getApiInterface()?.generateTransferToBankOtp(body)
            }
            else -> null
        }
        progressDialog = Methods.setUpProgressDialog(activity, getString(R.string.app_please_wait), false, null)

        if (call == null) return
        call.enqueue(object : Callback<GenOtpResponse?> {
            override fun onFailure(call: Call<GenOtpResponse?>, t: Throwable) {
                Log.e(TAG, t.toString(), t)
                if (!isFragmentActive) return
                removeProgressDialog()
                if (t is SocketTimeoutException || t is SocketException) {
                    baseActivity?.showSnackbar(
                        getString(R.string.internet_is_slow_or_server_not_responding),
                        Snackbar.LENGTH_LONG,
                        null
                    )
                } else if (t is UnknownHostException || t is ConnectException) {
                    baseActivity?.showSnackbar(
                        getString(R.string.please_check_your_internet_connection),
                        Snackbar.LENGTH_INDEFINITE,
                        null
                    )
                } else {
                    Toast.makeText(activity, getString(R.string.app_something_wrong_short), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call<GenOtpResponse?>, response: Response<GenOtpResponse?>) {
                if (!isFragmentActive) return
                removeProgressDialog()
                val resObj = response.body()
                // A missing body or any status other than 1 counts as failure. The server's
                // message is shown when there is one.
                if (resObj == null || resObj.status != 1) {
                    if (resObj != null) {
                        showSnackBar(mainParentContainer, R.drawable.circle_error_red, resObj.message, Snackbar.LENGTH_SHORT)
                    } else {
                        showSnackBar(
                            mainParentContainer,
                            R.drawable.circle_error_red,
                            getString(R.string.verify_otp_activity_phone_error),
                            Snackbar.LENGTH_SHORT
                        )
                    }
                    return
                }
                // A WhatsApp send hides the consent text and adds one to the counter. At the
                // second send the WhatsApp resend option is hidden for the life of this fragment.
                if (useWhatsapp){
                    waConsentCB?.visibility = View.GONE
                    otpSentViaWhatsAppCount = otpSentViaWhatsAppCount.plus(1)
                    if (otpSentViaWhatsAppCount >= MAX_WHATSAPP_OTP_COUNT) {
                        resendOtpViaWhatsappLL!!.visibility = View.GONE
                    }
                }
                showSnackBar(mainParentContainer, R.drawable.circle_check_green, resObj.message, Snackbar.LENGTH_SHORT)
                if (useWhatsapp) {
                    lUser?.otpObjectId = resObj.otpToken
                } else {
                    lUser?.otpObjectId = resObj.otpToken
                }

                // The server's delay is in seconds, so 45 becomes 45000 ms. A value of 0 falls
                // back to 30000 ms.
                TIMEOUT = if (resObj.allowResendInSeconds != 0) {
                    resObj.allowResendInSeconds * 1000L
                } else {
                    DEFAULT_TIMEOUT
                }
                // This is what starts the countdown after the first request sent from init().
                waitingForVerification = true
                updateFields()
            }
        })
    }

    /**
     * Acts only while waitingForVerification is true. It shows the timer row and hides both resend
     * controls, then cancels any running timer before building a new one, so two countdowns never
     * run at once.
     */
    private fun updateFields() {
        if (waitingForVerification) {
            otpTimerLL?.visibility = View.VISIBLE // Show View
            autoFetchOtpTV?.visibility = View.VISIBLE // Show VIew
            resendOtpTV?.visibility = View.GONE // Hide View
            resendOtpViaWhatsappLL?.visibility = View.GONE
            otpTimerTV?.isEnabled = true
            otpTimer?.cancel()
            setUpTimer(TIMEOUT)
            if (otpTimer != null) otpTimer!!.start()
        }

    }

    /**
     * Runs once from onCreateView. It starts the consent check, resets the timer and resend
     * controls, builds the consent text, starts the SMS Retriever, then requests the first code
     * over SMS.
     */
    private fun init() {

        if (activity == null) return

        if (lUser?.mobileNumber != null){
            checkAndUpdateWhatsappConsent(lUser?.mobileNumber ?: "")
        }


        otpTimerTV?.visibility = View.VISIBLE
        otpSubmitBT?.visibility = View.VISIBLE
        resendOtpTV?.isEnabled = false
        updateWhatsappButtonUI(false)
        if (otpTimer != null) otpTimer!!.cancel()
        otpTimerTV?.setText("(00:00 sec)")
        otpTimerLL?.visibility = View.VISIBLE
        resendOtpTV?.visibility = View.GONE
        resendOtpViaWhatsappLL?.visibility = View.GONE

        // indexOf finds the first "*", so the consent string itself must contain no "*" for the
        // icon to sit between the two texts.
        val txt = Html.fromHtml(getString(R.string.wa_consent2))
        val western = getString(R.string.wa_name)
        // "*" marks where the WhatsApp icon is drawn
        val fullText: String = "$txt*$western"

        val spannable = SpannableString(fullText)

        val vectorDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.whatsapp_icon)
        // An ImageSpan needs drawable bounds; the icon's intrinsic size is used.
        vectorDrawable?.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)

        val imageSpan = ImageSpan(vectorDrawable!!, ImageSpan.ALIGN_CENTER)
        val start = fullText.indexOf("*")
        spannable.setSpan(imageSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        waConsentCB?.setText(spannable)
        // Clears any text transformation so the spannable is shown as built.
        waConsentCB?.setTransformationMethod(null)

        try {

            // The retriever waits for a matching SMS and OtpReceiver picks it up. Whether it
            // starts or fails, the auto-fetch label is hidden once the result arrives, and also
            // when an exception is thrown here.
            val client = SmsRetriever.getClient(activity!!)
            val task = client.startSmsRetriever()
            task.addOnSuccessListener { aVoid: Void? ->
                Log.d(TAG, "Successfully started retriever, expect broadcast intent")
                if (!isFragmentActive) return@addOnSuccessListener
                autoFetchOtpTV?.visibility = View.GONE // Hide VIew
            }
            task.addOnFailureListener { e: Exception? ->
                Log.e(TAG, "Failed to start retriever, inspect Exception for more details")
                if (!isFragmentActive) return@addOnFailureListener
                autoFetchOtpTV?.visibility = View.GONE // Hide VIew
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
            autoFetchOtpTV?.visibility = View.GONE // Hide View
        }

        generateOtp(false)
    }

    /**
     * Runs only while the fragment is added and has a view; it applies the same toolbar as
     * onCreateView.
     */
    override fun updateToolbar() {
        if (!isAdded || view == null) return

        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder()
                .setTitle("OTP Verification")
                .setShowTruck(false)
                .setShowBottomNavigation(false)
                .setShowCall(false)
                .setShowSearch(false)
                .setShowSamplingTag(false)
                .setShowShare(false)
        )
    }

    /**
     * Multiplies by 1000 to get a time in ms, then formats it in UTC so mm:ss shows the elapsed
     * time: 125 gives "(02:05 sec)". Minutes wrap back to 00 after 59.
     */
    fun convertSecondToHHMMString(secondTime: Long): String {
        val tz = TimeZone.getTimeZone("UTC")
        df.timeZone = tz

        return df.format(Date(secondTime * INTERVAL))
    }

    val INTERVAL = 1000L
    val DEFAULT_TIMEOUT = 30000L
    /**
     * Countdown length in ms; generateOtp replaces it on each successful response.
     */
    var TIMEOUT = 30000L
    private val ARG_PARAM_SOURCE_TYPE = "source_type"
    /**
     * Counts successful WhatsApp sends for this fragment instance; at MAX_WHATSAPP_OTP_COUNT the
     * WhatsApp option stays hidden.
     */
    var otpSentViaWhatsAppCount : Int = 0
    val MAX_WHATSAPP_OTP_COUNT = 2
    private val ARG_PARAM_LOCAL_USER = "local_user"

    /**
     * Enables or disables the WhatsApp resend control and changes its icon opacity, text color and
     * background to match. It returns early when detached, since requireContext would throw.
     */
    fun updateWhatsappButtonUI(enabled: Boolean) {
        if (context == null) return

        if (enabled) {
            resendOtpViaWhatsappTV?.isEnabled = true
            whatsappIv?.alpha = 1.0f

            whatsappTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_price_color))
            resendOtpViaWhatsappTV?.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_border_green_fill)
        } else {
            resendOtpViaWhatsappTV?.isEnabled = false
            whatsappIv?.alpha = 0.5f

            whatsappTv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_grey))
            resendOtpViaWhatsappTV?.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_grey_border_grey_fill)
        }
    }

    /**
     * A consent value of 1 hides the consent text. Any other value, including a missing body,
     * shows it. A failed call leaves it as it is.
     */
    private fun checkAndUpdateWhatsappConsent(companyPhone: String) {
        val apiInterface = ApiClient.getApiInterface()
        val request = WhatsappConsentCheckRequest(companyPhone)
        val call: Call<WhatsappConsentCheckResponse?>? = apiInterface?.checkAndUpdateWhatsAppConsent(request)

        call?.enqueue(object : Callback<WhatsappConsentCheckResponse?> {
            override fun onFailure(call: Call<WhatsappConsentCheckResponse?>, t: Throwable) {

            }

            override fun onResponse(call: Call<WhatsappConsentCheckResponse?>, response: Response<WhatsappConsentCheckResponse?>) {
                    val response = response.body()
                    if (response?.consent == 1) {
                        waConsentCB?.hideIt()
                    } else {
                        waConsentCB?.showIt()
                    }
                }
        })
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM_AMOUNT = "amount"
        private val TAG: String = WalletVerifyOtpFragment::class.java.simpleName
        private const val ARG_PARAM_BANK_DETAILS_BUNDLE = "bank_details_bundle"

        /**
         * The values sourceType is compared with when choosing endpoints and analytics labels.
         */
        const val SOURCE_TYPE_WALLET_BANK_DETAILS = 4
        const val SOURCE_TYPE_VERIFY_BANK_DETAILS = 5
        const val DEFAULT_TIMEOUT = 30000L // 30 seconds
        /**
         * Starts at 30 seconds.
         */
        var TIMEOUT = DEFAULT_TIMEOUT
        const val INTERVAL: Long = 1000

        private const val ARG_PARAM_SOURCE_TYPE = "source_type"

        /**
         * For saving of bank details
         *
         * @param sourceType either SOURCE_TYPE_WALLET_BANK_DETAILS or SOURCE_TYPE_VERIFY_BANK_DETAILS
         * @param request a BankDetailsRequest object
         */
        @JvmStatic
        fun newInstance(mSource: String?, sourceType: Int, mTitle: String?, request: BankDetailsRequest?): WalletVerifyOtpFragment {
            val fragment = WalletVerifyOtpFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            // Stores the request as a Parcelable under the bank-details key, where onCreate finds
            // it. No amount key is written, so amount stays "0".
            val args = Bundle()
            args.putInt(ARG_PARAM_SOURCE_TYPE, sourceType)
            args.putParcelable(ARG_PARAM_BANK_DETAILS_BUNDLE, request)
            fragment.arguments = args
            return fragment
        }

        /**
         *
         * @param sourceType either SOURCE_TYPE_WALLET_BANK_DETAILS or SOURCE_TYPE_VERIFY_BANK_DETAILS
         * @param request A bundle with keys accNo, bankName, ifscCode, cancelledChequeImageUrl and beneficiaryName
         */
        @JvmStatic
        fun newInstance(mSource: String?, sourceType: Int, mTitle: String?, amount:String?, request: Bundle?,
                        selecedUpiDetailItem : UpiDetails? = null, selectedBankDetailItem : BankDetails? =null): WalletVerifyOtpFragment {
            val fragment = WalletVerifyOtpFragment()
            fragment.title = mTitle
            fragment.pageSource = mSource
            // The Bundle goes under the same key as the Parcelable form, and onCreate tells them
            // apart by type. The selected items are keyed by class name.
            val args = Bundle()
            args.putString(ARG_PARAM_AMOUNT, amount)
            args.putInt(ARG_PARAM_SOURCE_TYPE, sourceType)
            args.putBundle(ARG_PARAM_BANK_DETAILS_BUNDLE, request)
            args.putParcelable(UpiDetails::class.simpleName, selecedUpiDetailItem)
            args.putParcelable(BankDetails::class.simpleName, selectedBankDetailItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Host callbacks. afterBankDetailsSubmitSuccess is called after either save path succeeds.
     * callBankDetailsAPI is called only when the arguments carried a BankDetailsRequest.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun afterBankDetailsSubmitSuccess(title: String?, subtitle: String?, otpToken: String?,
                                          selecedUpiDetailItem : UpiDetails? = null, selectedBankDetailItem : BankDetails? =null
        )

        fun callBankDetailsAPI(title: String?, subtitle: String?, bankDetailsRequest: BankDetailsRequest?)
    }
}
