/*
 * Runs a screen where the user confirms a four-digit one-time code. It requests a code by SMS when
 * the view is built, shows a resend countdown, and sends the typed or auto-filled code either as a
 * login or as a plain verification, chosen by sourceType. A broadcast receiver for retrieved SMS
 * is registered in onCreate, and onOtpReceive takes OtpEvent from the event bus, fills the fields,
 * pauses the countdown and submits. The countdown state (TIMEOUT, waitingForVerification,
 * timerPausedForAutoFill, otpTimer) is shared by generateOtp, updateFields, setUpTimer and the
 * request callbacks, and a failed auto-filled submission restarts it through
 * resumeTimerAfterAutoFill. A successful login fetches the user app config before handing off
 * through VerifyOtpInteractionListener, while a successful verification hands off at once with the
 * returned token.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.daimajia.slider.library.indicators.PagerIndicator
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.Clarity
import com.segment.analytics.Analytics
import com.segment.analytics.AnalyticsContext
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.GenOtpResponse
import com.britetro.bizcrum.api.models.LoginResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.models.VrfyOtpResponse
import com.britetro.bizcrum.api.models.WhatsappConsentCheckRequest
import com.britetro.bizcrum.api.models.WhatsappConsentCheckResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.OtpEvent
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.tools.OtpReceiver
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import com.britetro.bizcrum.util.showIt
import com.squareup.otto.Subscribe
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
 * Shows an onboarding image slider above the code entry, so it also acts as the slider's click
 * listener. Slide clicks do nothing.
 */
class VerifyOtpFragment : BaseFragment(), BaseSliderView.OnSliderClickListener {

    companion object {
        /**
         * Resend countdown length in milliseconds. It lives in the companion object, so it is
         * shared by every instance. Each successful generateOtp rewrites it from the server's
         * allowResendInSeconds, and updateFields reads it whenever a countdown starts.
         */
        var TIMEOUT = (30 * 1000).toLong()
        const val DEFAULT_TIMEOUT = 30 * 1000.toLong()
        /**
         * Tick length passed to CountDownTimer, so the timer text is refreshed once per second.
         */
        const val INTERVAL = 1000.toLong()

        private val TAG = VerifyOtpFragment::class.java.simpleName
        private const val ARG_PARAM_SOURCE_TYPE = "source_type"

        /**
         * Packs the factory inputs into the fragment arguments. onCreate reads them back under the
         * "local_user" key and ARG_PARAM_SOURCE_TYPE, so those keys must stay in step with it.
         */
        @JvmStatic
        fun newInstance(
            source: String?,
            localUser: LUser?,
            sourceType: Int,
            isLoginFragment: Boolean
        ): VerifyOtpFragment {

            val fragment = VerifyOtpFragment()
            val args = Bundle()
            args.putString("source", source)
            args.putInt(ARG_PARAM_SOURCE_TYPE, sourceType)
            args.putParcelable("local_user", localUser)
            fragment.arguments = args
            return fragment
        }
    }

    private var attemptCounter = 0
    private var lUser: LUser? = null
    internal var otpField1: EditText? = null
    internal var otpField2: EditText? = null
    internal var otpField3: EditText? = null
    internal var otpField4: EditText? = null

    /**
     * One dialog field is shared by every request in this class. A new request replaces the
     * reference, and each callback dismisses it and sets it to null.
     */
    private var progressDialog: ProgressDialog? = null
    private var slider: SliderLayout? = null
    private var customIndicator: PagerIndicator? = null
    private var mainParentContainer: View? = null

    private var phoneTV: TextView? = null
    private var otpSubmitBT: Button? = null
    internal var otpTimerTV: TextView? = null
    internal var resendOtpTV: TextView? = null
    internal var resendOtpViaWhatsappLL: LinearLayout? = null
    private var resendOtpViaWhatsappTV: LinearLayout? = null
    private var whatsappTv: TextView? = null
    private var whatsappIv: ImageView? = null

    /**
     * Shows the auto-fetch hint while an SMS is expected. The login and verify callbacks also
     * reuse it as the red wrong-code label.
     */
    internal var autoFetchOtpTV: TextView? = null
    internal var otpTimerLL: LinearLayout? = null
    /**
     * Chooses the flow, as mapped in generateOtp: 0 registration, 1 login, 2 reset password, 3
     * buyer phone update. It defaults to 0 when the arguments lack the key.
     */
    internal var sourceType = 0
    /**
     * Set to true when a code is requested, and set back to false by the countdown's onFinish.
     * updateFields only starts a countdown while this is true.
     */
    var waitingForVerification = false


    private var editPhoneNumberBT: ImageView? = null
    private var otpTimer: CountDownTimer? = null
    /**
     * True only between autoFillOtpAndHit cancelling the countdown and the next
     * resumeTimerAfterAutoFill. A failed manual submission therefore leaves the countdown running
     * untouched.
     */
    private var timerPausedForAutoFill = false

    /**
     * Does nothing unless auto-fill paused the timer. Otherwise it clears the flag and calls
     * updateFields, which starts a fresh countdown for the full TIMEOUT rather than the time left.
     * Example: paused with 12 s left and TIMEOUT 30000, the timer restarts at 00:30, provided
     * waitingForVerification is still true.
     */
    private fun resumeTimerAfterAutoFill() {
        if (!timerPausedForAutoFill) return
        timerPausedForAutoFill = false
        updateFields()
    }

    /**
     * A single formatter reused by convertSecondToHHMMString, which sets it to UTC before every
     * format.
     */
    private val df = SimpleDateFormat("mm:ss")

    private var waConsentCB: TextView? = null
    private var smsListener: OtpReceiver? = null

    /**
     * Limit on successful WhatsApp sends. After this many, the WhatsApp resend row stays hidden.
     */
    internal val MAX_WHATSAPP_OTP_COUNT = 2


    /**
     * Counts only sends that the server accepted (status 1) over WhatsApp. Failed attempts do not
     * count toward MAX_WHATSAPP_OTP_COUNT.
     */
    internal var otpSentViaWhatsAppCount = 0
    /**
     * Implemented by the hosting context. onAttach stores it only when the context implements this
     * interface.
     */
    interface VerifyOtpInteractionListener {
        fun navigateToOnboardingActivity(
            lUser: LUser?,
            sourceType: Int,
            isOtpVerified: Boolean
        )

        fun navigateToForgotPassword(lUser: LUser?, sourceType: Int, isOtpVerified: Boolean)
        fun onEditMobileNumber(lUser: LUser?, sourceType: Int)
        fun onLoginSuccess(lUser: LUser?, sourceType: Int)
        fun onUpdatePhoneNumberOtpVerified(mobileNumber: String?, otpToken: String?)
    }

    /**
     * Stays null when the attaching context does not implement the interface, and then every
     * navigation call here is skipped through the safe call.
     */
    var verifyOtpInteractionListener: VerifyOtpInteractionListener? = null


    /**
     * Ignores null codes and any code that is not exactly four characters, so "12345" or "123"
     * never fill the fields. Each character goes into its own field, which fires the field
     * watchers, moving focus and enabling submit. The request is then sent with the original
     * string, not with the text read back from the fields.
     */
    private fun autoFillOtpAndHit(otpStr: String?) {
        if (otpStr == null) return
        if (otpStr.length != 4) return

        otpField1?.setText(String.format("%s", otpStr[0]))
        otpField2?.setText(String.format("%s", otpStr[1]))
        otpField3?.setText(String.format("%s", otpStr[2]))
        otpField4?.setText(String.format("%s", otpStr[3]))

        // Stops the countdown, so the resend options do not appear while the auto-filled code is
        // being checked. A failed check starts it again.
        otpTimer?.cancel()
        // The flag is set only after the cancel so that the callbacks' resumeTimerAfterAutoFill
        // restarts the countdown only for this auto-filled attempt.
        timerPausedForAutoFill = true

        // Login (1) goes through the login endpoint, and every other source type goes through
        // plain verification.
        if (sourceType == 1) {
            tryLoginWithOtp(otpStr)
        } else {
            tryVerifyOtp(otpStr)
        }

        // The auto-fill analytics event is sent only for the login flow.
        if (sourceType == 1) CleverTapEvent.Builder().createEvent(
            activity,
            "event_login"
        ).setAction("autofill_otp").setLabel("OTP").build().send()
    }

    /**
     * Asks the server whether the number has WhatsApp consent, sending the fixed values "buyer"
     * and "android". A consent value of 1 hides the consent text and any other value shows it. A
     * failure, an unsuccessful response or an empty body leaves its visibility unchanged. The !!
     * throws if the number is null.
     */
    private fun checkAndUpdateWhatsappConsent(companyPhone: String?) {
        val apiInterface = ApiClient.apiInterface
        val request = WhatsappConsentCheckRequest(
            companyPhone!!, "buyer", "android"
        )
        val apiCall = apiInterface?.checkAndUpdateWhatsAppConsent(request)
        apiCall?.enqueue(object : Callback<WhatsappConsentCheckResponse?> {
            override fun onResponse(
                call: Call<WhatsappConsentCheckResponse?>,
                response: Response<WhatsappConsentCheckResponse?>
            ) {
                if (response.body() != null && response.isSuccessful) {
                    val waConsentCheckResponse = response.body()
                    val consent =
                        waConsentCheckResponse != null && waConsentCheckResponse.consent == 1
                    if (consent) waConsentCB?.visibility = View.GONE
                    else waConsentCB?.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<WhatsappConsentCheckResponse?>, t: Throwable) {}
        })
    }

    /**
     * Turns a count of seconds into a Date that many seconds after the epoch and formats it in
     * UTC, so no local offset shifts it. Example: 29 gives "00:29" and 90 gives "01:30". Only
     * minutes and seconds are printed, so 3600 gives "00:00".
     */
    internal fun convertSecondToHHMMString(secondTime: Long): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        df.timeZone = timeZone
        return df.format(Date(secondTime * 1000))
    }

    /**
     * Asks the server to send a new code over WhatsApp or SMS. The code goes to lUser's number and
     * reuses its current otpObjectId, with empty strings when lUser is null. On success it stores
     * the new token, sets TIMEOUT and starts the countdown. Errors only show a message and do not
     * start the countdown.
     */
    internal fun generateOtp(sendViaWhatsApp: Boolean) {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)

        val apiCall = ApiClient.apiInterface
        val req: OtpGenReq = if (sendViaWhatsApp) OtpGenReq(
            "whatsapp",
            lUser?.mobileNumber ?: "",
            lUser?.otpObjectId ?: "",
            true,
            "login"
        )
        else OtpGenReq("mobile", lUser?.mobileNumber ?: "", lUser?.otpObjectId ?: "", true)
        // The source is set from sourceType and overrides the "login" that the WhatsApp
        // constructor put in. Registration and phone update also turn the user check off. For any
        // other sourceType the constructor values stay.
        if (sourceType == 2) req.setSource("reset_password")
        else if (sourceType == 0) {
            req.setSource("registration")
            req.setUserCheck(false)
        } else if (sourceType == 1) {
            req.setSource("login")
        } else if (sourceType == 3) {
            req.setSource("update_buyer_phone")
            req.setUserCheck(false)
        }

        val genOtpRequest = apiCall?.generateOtp(req)
        // The dialog is created before the call is queued, and both callbacks dismiss it.
        progressDialog = Methods.setUpProgressDialog(
            activity,
            getString(R.string.app_please_wait), false, null
        )
        genOtpRequest?.enqueue(object : Callback<GenOtpResponse?> {
            override fun onResponse(
                call: Call<GenOtpResponse?>,
                response: Response<GenOtpResponse?>
            ) {
                // An inactive fragment returns before the dialog or any view is touched.
                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                val genOtpResponse = response.body()
                if (genOtpResponse != null && genOtpResponse.status == 1) {

                    // Example: the second successful WhatsApp send raises the count to 2, which
                    // reaches MAX_WHATSAPP_OTP_COUNT and hides the row. onFinish checks the same
                    // limit, so the row does not come back.
                    if (sendViaWhatsApp){
                        waConsentCB?.visibility = View.GONE
                        ++otpSentViaWhatsAppCount
                        if (otpSentViaWhatsAppCount >= MAX_WHATSAPP_OTP_COUNT){
                            resendOtpViaWhatsappLL?.visibility = View.GONE
                        }

                    }
                    showSnackBar(
                        mainParentContainer, R.drawable.circle_check_green,
                        genOtpResponse.message + if(sendViaWhatsApp) " on Whatsapp" else "", Snackbar.LENGTH_SHORT
                    )
                    // The new token replaces the stored one, and later login or verify requests
                    // send this token.
                    lUser?.otpObjectId = genOtpResponse.otpToken
                    // A server value of 0 falls back to 30 s. Otherwise, for example, 45 becomes
                    // 45 * 1000 = 45000 ms. Multiplying by a Long keeps the result a Long.
                    TIMEOUT = if (genOtpResponse.allowResendInSeconds != 0)
                        genOtpResponse.allowResendInSeconds * 1000.toLong()
                    else 30 * 1000.toLong()
                    // The countdown restarts with the new TIMEOUT. setUpTimer cancels any
                    // countdown the resend click already started with the old value.
                    waitingForVerification = true
                    updateFields()

                } else if (genOtpResponse != null) {
                    showSnackBar(
                        mainParentContainer, R.drawable.circle_error_red,
                        genOtpResponse.message, Snackbar.LENGTH_SHORT
                    )
                    return
                } else {
                    showSnackBar(
                        mainParentContainer, R.drawable.circle_error_red,
                        "" + getString(R.string.fragment_otp_verification_error),
                        Snackbar.LENGTH_SHORT
                    )
                    return
                }
            }

            // Network failures are sorted into slow-server, no-connection and generic messages.
            // The snackbar gets a VerifyOtpGenerateRetry built for this fragment.
            override fun onFailure(call: Call<GenOtpResponse?>, t: Throwable) {
                Log.e(TAG, t.toString(), t)
                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                var msg = getString(R.string.app_some_error)
                if (t is SocketTimeoutException || t is SocketException)
                    msg = getString(R.string.internet_is_slow_or_server_not_responding)
                else if (t is UnknownHostException || t is ConnectException)
                    msg = getString(R.string.please_check_your_internet_connection)
                showSnackbar2(msg, Snackbar.LENGTH_LONG, VerifyOtpGenerateRetry(this@VerifyOtpFragment))
            }
        })
    }

    /**
     * Sets up the first code request, in this order: consent check, resend controls disabled, any
     * countdown cancelled, timer text reset, consent text built, SMS retriever started, and
     * finally the SMS code request. onCreateView calls it only when lUser is present.
     */
    private fun init() {
        checkAndUpdateWhatsappConsent(lUser?.mobileNumber)
        resendOtpTV?.isEnabled = false
        updateWhatsappButtonUI(false)
        otpTimer?.cancel()
        otpTimerTV?.text = "00:00"
        otpTimerLL?.visibility = View.VISIBLE
        resendOtpViaWhatsappLL?.visibility = View.GONE


        // The consent text is the HTML resource rendered to plain text, followed by "*" and the
        // WhatsApp name. The first "*" in the whole string becomes the icon, so a "*" inside the
        // resource text would take the icon instead.
        var consentMsg = Html.fromHtml(getString(R.string.wa_consent2)).toString()

        val waName = getString(R.string.wa_name)
        consentMsg += "*$waName"

        val spannable = SpannableString(consentMsg)

        val image = ContextCompat.getDrawable(requireActivity(), R.drawable.whatsapp_icon)
        // ImageSpan needs explicit bounds to size the drawable, so it is given its intrinsic size.
        // The !! throws if the drawable cannot be loaded.
        image!!.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)

        // The "*" placeholder is replaced by the WhatsApp icon
        val span = ImageSpan(image, DynamicDrawableSpan.ALIGN_CENTER)
        val start = consentMsg.indexOf("*")
        spannable.setSpan(span, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        waConsentCB?.text = spannable
        // Clearing the transformation method shows the spannable text as built, with the icon span
        // in place.
        waConsentCB?.transformationMethod = null

        // Only starts listening. The matching SMS comes as a broadcast to the receiver registered
        // in onCreate. Success shows the auto-fetch hint and failure, or a thrown exception, hides
        // it.
        try {
            // Get an instance of SmsRetrieverClient, used to start listening for a matching
            // SMS message.

            val client = SmsRetriever.getClient(requireActivity())
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                Log.d(TAG, "Successfully started retriever, expect broadcast intent")
                if (!isFragmentActive)
                    return@addOnSuccessListener
                autoFetchOtpTV?.visibility = View.VISIBLE
            }

            task.addOnFailureListener {
                Log.e(TAG, "Failed to start retriever, inspect Exception for more details")
                if (!isFragmentActive)
                    return@addOnFailureListener
                autoFetchOtpTV?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString(), e)
            autoFetchOtpTV?.visibility = View.GONE
        }

        // Runs last so the UI is reset before the request. The countdown starts only after the
        // server accepts it.
        generateOtp(false)
    }

    /**
     * Clears any previous slides before adding the four onboarding drawables, so repeated calls do
     * not stack duplicates.
     */
    private fun initSliderLayout() {
        slider?.removeAllSliders()
        val slideList = ArrayList<Int?>()
        slideList.add(R.drawable.onboarding_1)
        slideList.add(R.drawable.onboarding_2)
        slideList.add(R.drawable.onboarding_3)
        slideList.add(R.drawable.onboarding_4)
        for (drawable in slideList) {
            val textSliderView: DefaultSliderView = DefaultSliderView(context, true, ImageView.ScaleType.CENTER)
            textSliderView
                .description("")
                .image(drawable!!)
                .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                .setOnSliderClickListener(this)
            slider?.addSlider(textSliderView)
        }
        slider?.setCustomIndicator(customIndicator)
        slider?.setPresetTransformer(SliderLayout.Transformer.Default)
    }

    override fun onSliderClick(slider: BaseSliderView?) {}
    /**
     * Submit is enabled only when each of the four fields holds exactly one character, and
     * disabled otherwise. The field 4 watcher uses the returned value to hide the keyboard once
     * the code is complete.
     */
    private fun isOtpFilled(): Boolean {
        if (otpField1?.text?.length == 1
            && otpField2?.text?.length == 1
            && otpField3?.text?.length == 1
            && otpField4?.text?.length == 1
        ) {

            otpSubmitBT?.isEnabled = true
            otpSubmitBT?.enableButton(true)
            return true
        } else {

            otpSubmitBT?.disableButton(true)
            otpSubmitBT?.isEnabled = false
            return false
        }
    }

    /**
     * With true, all four fields turn red at once. After one second they go back to normal style
     * and are cleared, focus returns to field 1, the keyboard opens and the label goes back to
     * black. The context check skips the delayed step if the fragment has detached by then. With
     * false, only the submit button is disabled.
     */
    private fun resetOtpInputs(focusOnFirst: Boolean) {
        if (focusOnFirst) {
            setErrorUi(otpField1)
            setErrorUi(otpField2)
            setErrorUi(otpField3)
            setErrorUi(otpField4)

            Handler().postDelayed({
                if (context == null) return@postDelayed
                autoFetchOtpTV?.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.appBlack
                    )
                )
                setNormalUi(otpField1)
                setNormalUi(otpField2)
                setNormalUi(otpField3)
                setNormalUi(otpField4)
                otpField4?.setText(null)
                otpField3?.setText(null)
                otpField2?.setText(null)
                otpField1?.setText(null)
                otpField1?.requestFocus()
                Methods.showSoftKeyboard(requireActivity(), otpField1)
            }, 1000.toLong())
        }
        // Submit is disabled straight away rather than after the delay, so the rejected code
        // cannot be sent again while it is still on screen.
        otpSubmitBT?.isEnabled = false
        otpSubmitBT?.disableButton(true)
        if (focusOnFirst) {
            otpField1?.requestFocus()
        }
    }

    private fun setErrorUi(editText: EditText?) {
        editText?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_error_box)
    }

    /**
     * Clears the text as well as the style, so it is also how the delayed reset empties the
     * fields.
     */
    private fun setNormalUi(editText: EditText?) {
        editText?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_box)
        editText?.setText("")
    }

    // Counts down until a new OTP may be requested
    private fun setUpTimer(timeOut: Long) {
        // Any earlier countdown is cancelled before it is replaced, so two timers never update the
        // text at once. The new timer is not started here, and updateFields starts it.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(timeOut, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, by integer division. Example: 29400 ms gives 29, shown as
                // "00:29".
                otpTimerTV?.text = convertSecondToHHMMString(millisUntilFinished / 1000)
            }

            // Ends the waiting state, hides the timer and enables SMS resend. The WhatsApp option
            // is offered only while fewer than MAX_WHATSAPP_OTP_COUNT WhatsApp sends have
            // succeeded.
            override fun onFinish() {
                waitingForVerification = false
                otpTimerLL?.visibility = View.GONE
                resendOtpTV?.isEnabled = true
                if (otpSentViaWhatsAppCount < MAX_WHATSAPP_OTP_COUNT) {
                    resendOtpViaWhatsappLL?.visibility = View.VISIBLE
                    updateWhatsappButtonUI(true)
                }
            }
        }
    }

    /**
     * Fetches the user app config after login. A body with a payload stores the bottom bar and
     * dark store data in the shared view model. Both success and failure end in
     * afterFetchUserConfig, so navigation goes ahead either way. isLoginSuccess records whether a
     * body arrived, and onPause reads it.
     */
    private fun syncUserConfig() {
        val activity = requireActivity()

        progressDialog = Methods.setUpProgressDialog(
            activity, getString(R.string.app_please_wait),
            false, null
        )
        val userAppConfig = ApiClient.apiInterface?.userAppConfig
        // The source label is set only when the request's tag is a RequestTag, and is skipped
        // otherwise.
        val tag = userAppConfig?.request()?.tag()
        if (tag is RequestTag) {
            tag.source = "UserAppConfig"
        }
        userAppConfig?.enqueue(object : Callback<UserAppConfig?> {
            override fun onResponse(
                call: Call<UserAppConfig?>,
                response: Response<UserAppConfig?>
            ) {
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                if (response.body() != null) {
                    isLoginSuccess = true
                    val payload = response.body()?.payload
                    if (payload != null && this@VerifyOtpFragment.activity != null) {
                        sharedViewModel?.saveBottomBarList(payload.bottomBarConfig)
                        sharedViewModel?.saveDarkStoreData(payload.darkStoreInfo)
                    } else Log.e(
                        TAG,
                        "ERROR:"
                    )
                }
                afterFetchUserConfig()
            }

            override fun onFailure(call: Call<UserAppConfig?>, t: Throwable) {
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                isLoginSuccess = false
                Log.e(TAG, "ERROR:$t")
                afterFetchUserConfig()
            }
        })
    }

    internal fun takeUserToNextScreen() {
        // Cancelling first stops onFinish from re-enabling the resend controls while the config
        // loads.
        otpTimer?.cancel()
        syncUserConfig()
    }

    /**
     * Logs in with the code. With no connection it returns at once, restarting a paused countdown.
     * The request sends the mobile number as username and the code as password, plus the token,
     * referral code and analytics context. Status 1 with a payload continues the login, status 0
     * means a wrong code, and anything else shows a toast.
     */
    internal fun tryLoginWithOtp(otp: String) {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        if (!Methods.isInternetConnected(
                activity, true
            )
        ) {
            resumeTimerAfterAutoFill()
            return
        }
        progressDialog = Methods.setUpProgressDialog(
            activity, getString(R.string.app_please_wait),
            false, null
        )
        val apiCall = ApiClient.apiInterface
        val referralCode = Methods.getReferrerCode(activity)
        val analyticsContext = Analytics.with(context).analyticsContext
        val req: LogWithOtpReq =
            LogWithOtpReq(lUser?.mobileNumber, otp, lUser?.otpObjectId, referralCode, analyticsContext)
        val loginWithOtpRequest = apiCall?.loginWithOtpV2(req)

        loginWithOtpRequest?.enqueue(object : Callback<LoginResponse?> {
            override fun onResponse(
                call: Call<LoginResponse?>,
                response: Response<LoginResponse?>
            ) {

                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                val loginResponse = response.body()
                if (loginResponse != null && loginResponse.status == 1) {
                    Log.d(TAG, "Login Success :" + loginResponse.message)
                    // Status 1 without a payload is handled as a failure. Nothing is saved, and
                    // the countdown restarts if it was paused.
                    if (loginResponse.payload == null) {
                        Log.d(TAG, "Login Success : but response is null")
                        Toast.makeText(
                            activity,
                            "" + getString(R.string.fragment_otp_verification_response_null),
                            Toast.LENGTH_SHORT
                        ).show()
                        resumeTimerAfterAutoFill()
                        return
                    }
                    // Stores the dark store flag and seller id and sets the session user id, then
                    // hands the payload to saveInBackground with a VerifyOtpLoginSaveCallback for
                    // this fragment.
                    sharedViewModel.saveIsDarkStore(loginResponse.payload?.isDarkstore, loginResponse.payload?.sellerId)
                    Clarity.setCustomUserId(loginResponse.payload?.objectId)
                    loginResponse.payload?.saveInBackground(VerifyOtpLoginSaveCallback(this@VerifyOtpFragment))
                } else if (loginResponse != null && loginResponse.status == 0) {
                    // Status 0 shows the red wrong-code label. resetOtpInputs clears the fields a
                    // second later. The countdown resumes if it was paused, and the server message
                    // is sent to analytics and shown.
                    autoFetchOtpTV?.showIt()
                    autoFetchOtpTV?.text ="Entered wrong OTP"
                    autoFetchOtpTV?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.appRoyalRed
                        )
                    )
                    resetOtpInputs(true)
                    resumeTimerAfterAutoFill()
                    CleverTapEvent.Builder().createEvent(
                        activity, "event_login"
                    ).setAction("wrong_credentials").setLabel(
                        "" + loginResponse.message
                    ).build().send()
                    showSnackbar2(loginResponse.message, Snackbar.LENGTH_SHORT, null)
                } else {
                    Toast.makeText(
                        activity, "" + getString(R.string.fragment_otp_verification_otp_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    resumeTimerAfterAutoFill()
                    return
                }
            }

            override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {

                Log.e(TAG, t.toString(), t)

                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                // Same message choice as generateOtp. The paused countdown is restarted before the
                // retry snackbar appears.
                var msg = getString(R.string.app_some_error)
                if (t is SocketTimeoutException || t is SocketException)
                    msg = getString(R.string.internet_is_slow_or_server_not_responding)
                else if (t is UnknownHostException || t is ConnectException)
                    msg = getString(R.string.please_check_your_internet_connection)
                resumeTimerAfterAutoFill()
                showSnackbar2(msg, Snackbar.LENGTH_LONG, VerifyOtpTryLoginRetry(this@VerifyOtpFragment))
            }
        })
    }

    /**
     * Checks the code outside the login flow. The source comes from sourceType and stays null for
     * any value other than 0, 2 and 3. A null body or a reply with no message shows an error. A
     * message without success is treated as a wrong code. Every failure path restarts a paused
     * countdown.
     */
    internal fun tryVerifyOtp(otp: String) {
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
        if (!Methods.isInternetConnected(
                activity,
                true
            )
        ) {
            resumeTimerAfterAutoFill()
            return
        }
        progressDialog = Methods.setUpProgressDialog(
            activity, getString(R.string.app_please_wait),
            false, null
        )
        val apiCall = ApiClient.apiInterface

        var req = VerifyOtpReq(otp, lUser?.mobileNumber ?: "", lUser?.otpObjectId ?: "", true)
        if (sourceType == 2) req.source = "reset_password"
        else if (sourceType == 0) req.source = "registration"
        else if (sourceType == 3) req.source =
            "update_buyer_phone"
        val verifyOtpRequest = apiCall?.verifyOtp(req)
        verifyOtpRequest?.enqueue(object : Callback<VrfyOtpResponse?> {
            override fun onResponse(
                call: Call<VrfyOtpResponse?>,
                response: Response<VrfyOtpResponse?>
            ) {
                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }

                val verifyOtpResponse = response.body()
                if (verifyOtpResponse == null) {
                    showSnackBar(
                        mainParentContainer,
                        R.drawable.circle_error_red,
                        getString(R.string.app_something_wrong_try),
                        Snackbar.LENGTH_SHORT
                    )
                    resumeTimerAfterAutoFill()
                    return
                }
                if (verifyOtpResponse.isApiSuccess) {
                    // The returned token replaces the stored one before navigation, so the
                    // listener gets the verified token. For sourceType 3 it is passed on
                    // explicitly as otpToken.
                    lUser?.otpObjectId = verifyOtpResponse.token
                    if (isFragmentActive){
                        // Only registration (0), reset password (2) and phone update (3) navigate.
                        // Any other sourceType stores the token and stays here.
                        if (sourceType == 0)
                            verifyOtpInteractionListener?.navigateToOnboardingActivity(
                                lUser, sourceType, verifyOtpResponse.isApiSuccess
                            )
                        else if (sourceType == 2)
                            verifyOtpInteractionListener?.navigateToForgotPassword(
                                lUser, sourceType, verifyOtpResponse.isApiSuccess
                            )
                        else if (sourceType == 3)
                            verifyOtpInteractionListener?.onUpdatePhoneNumberOtpVerified(
                                lUser?.mobileNumber, lUser?.otpObjectId
                            )
                    }
                } else if (verifyOtpResponse.message != null) {
                    autoFetchOtpTV?.showIt()
                    autoFetchOtpTV?.text = "Entered wrong OTP"
                    autoFetchOtpTV?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.appRoyalRed)
                    )
                    resetOtpInputs(true)
                    resumeTimerAfterAutoFill()

                } else {
                    showSnackBar(
                        mainParentContainer,
                        R.drawable.circle_error_red,
                        getString(R.string.fragment_otp_verification_error),
                        Snackbar.LENGTH_SHORT
                    )
                    resumeTimerAfterAutoFill()
                    return
                }
            }

            override fun onFailure(call: Call<VrfyOtpResponse?>, t: Throwable) {

                Log.e(TAG, t.toString(), t)

                if (!isFragmentActive)
                    return

                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()
                    progressDialog = null
                }
                var msg = getString(R.string.app_some_error)
                if (t is SocketTimeoutException || t is SocketException)
                    msg = getString(R.string.internet_is_slow_or_server_not_responding)
                else if (t is UnknownHostException || t is ConnectException)
                    msg = getString(R.string.please_check_your_internet_connection)
                resumeTimerAfterAutoFill()
                showSnackbar2(msg, Snackbar.LENGTH_LONG, VerifyOtpTryVerifyRetry(this@VerifyOtpFragment))
            }
        })
    }

    /**
     * Does nothing unless a code is awaited. Otherwise it shows the timer and the auto-fetch hint,
     * hides the WhatsApp row and starts a new countdown for the full TIMEOUT. Each call restarts
     * from the beginning.
     */
    private fun updateFields() {
        if (waitingForVerification) {
            otpTimerLL?.visibility = View.VISIBLE
            autoFetchOtpTV?.visibility = View.VISIBLE
            resendOtpViaWhatsappLL?.visibility = View.GONE
            otpTimerTV?.isEnabled = true
            setUpTimer(TIMEOUT)
            otpTimer?.start()
        }
    }

    /**
     * Returns early without a context, since the colours and drawables need one. Enabled means
     * full opacity and green styling, disabled means half opacity and grey. The enabled flag is
     * set on the clickable container, which is the view the WhatsApp click listener is attached
     * to.
     */
    internal fun updateWhatsappButtonUI(isEnabled: Boolean) {
        if (context == null) return
        if (isEnabled) {
            resendOtpViaWhatsappTV?.isEnabled = true
            whatsappIv?.alpha = 1f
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
     * Passes lUser and sourceType to the listener. It is reached from both outcomes of
     * syncUserConfig.
     */
    fun afterFetchUserConfig() {
        verifyOtpInteractionListener?.onLoginSuccess(
            lUser, sourceType
        )
    }

    /**
     * Reads the user and flow from the arguments. lUser is null when there are no arguments, and
     * sourceType then stays 0. The SMS receiver is registered only for senders holding
     * SmsRetriever.SEND_PERMISSION. It is exported because the retrieved-SMS broadcast comes from
     * outside this app. Both this registration and the bus registration are undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        lUser = if (args != null) args.getParcelable("local_user") else null
        if (args != null) sourceType =
            args.getInt(ARG_PARAM_SOURCE_TYPE, 0)

        smsListener = OtpReceiver()
        requireActivity().registerReceiver(
            smsListener,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            Context.RECEIVER_EXPORTED
        )
        EventBus.getInstance()?.register(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken only from a context that implements it, so hosts that do not
        // implement it get no callbacks.
        if (context is VerifyOtpInteractionListener) verifyOtpInteractionListener =
            context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_verify_otp, container, false)

        slider = view.findViewById(R.id.slider)
        customIndicator = view.findViewById(R.id.custom_indicator)
        mainParentContainer = view.findViewById(R.id.mainParentContainer)
        mainParentContainer?.setOnClickListener {
            val activity = requireActivity()
            Methods.hideSoftKeyboard(activity)
        }
        initSliderLayout()
        // Without a user, only the slider is set up and an error is shown. No other view is bound
        // and init never runs, so no code is requested.
        if (lUser == null) {
            showSnackbar2(getString(R.string.app_something_wrong_short), Snackbar.LENGTH_SHORT, null)
            return view
        }
        phoneTV = view.findViewById(R.id.phoneTV)
        otpTimerTV = view.findViewById(R.id.otpTimerTV)
        otpTimerLL = view.findViewById(R.id.otpTimerLL)
        otpField1 = view.findViewById(R.id.otpField1)
        otpField2 = view.findViewById(R.id.otpField2)
        otpField3 = view.findViewById(R.id.otpField3)
        otpField4 = view.findViewById(R.id.otpField4)
        resendOtpTV = view.findViewById(R.id.resendOtpTV)
        resendOtpViaWhatsappLL = view.findViewById(R.id.resendOtpViaWhatsappLL)
        resendOtpViaWhatsappTV = view.findViewById(R.id.resendOtpViaWhatsappTV)
        whatsappTv = view.findViewById(R.id.whatsappTv)
        whatsappIv = view.findViewById(R.id.whatsappIv)

        // Resend starts disabled and recoloured. Both resend click handlers apply the same colour
        // value again.
        resendOtpTV?.isEnabled = false
        resendOtpTV?.setTextColor(Color.parseColor("#412F2F4F"))
        resendOtpViaWhatsappLL?.visibility = View.GONE
        updateWhatsappButtonUI(false)

        autoFetchOtpTV = view.findViewById(R.id.autoFetchOtpTV)
        waConsentCB = view.findViewById(R.id.waConsentCB)
        otpSubmitBT = view.findViewById(R.id.otpSubmitBT)
        editPhoneNumberBT = view.findViewById(R.id.editPhoneNumberBT)
        phoneTV?.text = "+" + lUser?.countryCode + lUser?.mobileNumber
        (view.findViewById<View>(R.id.otp_sent_to_tv) as TextView).text =
            getString(R.string.otp_has_been_sent_to)
        resendOtpTV?.text = Html.fromHtml(getString(R.string.resend_otp_on_sms))
        otpSubmitBT?.text = getString(R.string.app_submit)
        otpSubmitBT?.disableButton(true)
        autoFetchOtpTV?.text = getString(R.string.auto_fetching_otp)
        editPhoneNumberBT?.setOnClickListener {
            verifyOtpInteractionListener?.onEditMobileNumber(
                lUser,
                sourceType
            )
        }

        // With false, this only disables submit. The fields start empty with no error style.
        resetOtpInputs(false)

        // Each watcher re-checks submit on every change. A field with text moves focus forward,
        // and fields 2 to 4 move focus back when they are emptied. Example: typing 7 in field 1
        // moves to field 2, and clearing field 3 moves to field 2. afterTextChanged marks
        // non-empty fields as activated for styling.
        otpField1?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                otpField1?.isActivated = otpField1?.text.toString() != ""
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                isOtpFilled()
                if (otpField1?.text.toString() != "") otpField2?.requestFocus()
            }
        })
        otpField2?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                otpField2?.isActivated = otpField2?.text.toString() != ""
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                isOtpFilled()
                if (otpField2?.text.toString() != "") otpField3?.requestFocus()
                else otpField1?.requestFocus()
            }
        })
        otpField3?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                otpField3?.isActivated = otpField3?.text.toString() != ""
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                isOtpFilled()
                if (otpField3?.text.toString() != "") otpField4?.requestFocus()
                else otpField2?.requestFocus()
            }
        })
        otpField4?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                otpField4?.isActivated = otpField4?.text.toString() != ""
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Field 4 is last, so it keeps focus and hides the keyboard once all four fields
                // are filled.
                if (isOtpFilled()) Methods.hideSoftKeyboard(requireActivity())
                if (otpField4?.text.toString() != "") otpField4?.requestFocus()
                else otpField3?.requestFocus()
            }
        })
        // Starts the countdown at once with the current TIMEOUT, then asks for an SMS code. A
        // successful reply restarts the countdown with the server's value. The analytics screen
        // name follows sourceType and is left out for sourceType 3.
        resendOtpTV?.setOnClickListener {
            waitingForVerification = true

            resendOtpTV?.isEnabled = false
            resendOtpTV?.setTextColor(Color.parseColor("#412F2F4F"))

            updateWhatsappButtonUI(false)
            updateFields()
            generateOtp(false)

            val properties = Properties()

            if (sourceType == 1) {
                CleverTapEvent.Builder().createEvent(activity, "event_login")
                    .setAction("resendotp_click").setLabel("OTP").build().send()
                properties["screen_name"] = "login"
            } else if (sourceType == 0) {
                properties["screen_name"] = "create_account"
            } else if (sourceType == 2) {
                properties["screen_name"] = "forget_password"
            }
            properties["request_via"] = "Phone_SMS"
            properties["phone"] = phoneTV?.text.toString()
            SegmentHandlerV2.sendEvent(requireContext(), "Resend Otp Requested", properties, true)
        }

        // Same as the SMS resend, but asks for a WhatsApp code and reports the WhatsApp channel.
        // updateFields hides the WhatsApp row at once.
        resendOtpViaWhatsappTV?.setOnClickListener {
            waitingForVerification = true

            resendOtpTV?.isEnabled = false
            resendOtpTV?.setTextColor(Color.parseColor("#412F2F4F"))

            updateWhatsappButtonUI(false)
            updateFields()
            generateOtp(true)

            val properties = Properties()

            if (sourceType == 1) {
                CleverTapEvent.Builder().createEvent(activity, "event_login")
                    .setAction("resendotp_click").setLabel("OTP").build().send()
                properties["screen_name"] = "login"
            } else if (sourceType == 0) {
                properties["screen_name"] = "create_account"
            } else if (sourceType == 2) {
                properties["screen_name"] = "forget_password"
            }
            properties["request_via"] = "Phone_WhatsApp"
            properties["phone"] = phoneTV?.text.toString()
            SegmentHandlerV2.sendEvent(requireContext(), "Resend Otp Requested", properties, true)
        }


        // The fields are empty at this point, so this leaves submit disabled until four digits are
        // entered.
        isOtpFilled()
        otpSubmitBT?.setOnClickListener {
            // Joins the fields in order, for example 1, 2, 3 and 4 give "1234". The button can
            // only be pressed once isOtpFilled has found one character in each field.
            val otp = "" + otpField1?.text + otpField2?.text + otpField3?.text + otpField4?.text
            if (sourceType == 1) {
                tryLoginWithOtp(otp)
                CleverTapEvent.Builder().createEvent(activity, "event_login")
                    .setAction("submit_click").setLabel("OTP").build().send()
            } else tryVerifyOtp(otp)
        }
        init()
        return view
    }

    /**
     * Undoes what onCreate and the timer set up: it stops the countdown, unregisters the SMS
     * receiver and leaves the event bus.
     */
    override fun onDestroy() {
        otpTimer?.cancel()
        if (smsListener != null)
            requireActivity().unregisterReceiver(smsListener)
        EventBus.getInstance()?.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onOtpReceive(otpEvent: OtpEvent?) {
        Log.d(TAG, "On Otp Received or timeout")
        if (!isFragmentActive)
            return
        if (otpEvent == null) return
        if (otpEvent.isTimeout) {
            Log.e(TAG, "Otp Not received till 5 minutes")
            return
        }
        autoFillOtpAndHit(otpEvent.otp)
    }

    /**
     * Set only by syncUserConfig: true when the config reply had a body, false on failure. onPause
     * reports a failed onboarding while this is false.
     */
    var isLoginSuccess = false
    var loginFailMessage: String = ""
    /**
     * Each pause before a config body arrives, including leaving the screen mid-entry, sends the
     * onboarding-failed event with loginFailMessage. The keyboard is hidden every time.
     */
    override fun onPause() {
        super.onPause()
        if (!isLoginSuccess)
            shootOnboardingFailedEvent(loginFailMessage)
        val activity = requireActivity()
        Methods.hideSoftKeyboard(activity)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reports the full number, built the same way as the on-screen one, with the retail flag and
     * the given message.
     */
    fun shootOnboardingFailedEvent(message: String) {
        val properties = Properties()
        properties["phone"] = "+" + lUser?.countryCode + lUser?.mobileNumber
        properties["retail_shop"] = true
        properties["error_message"] = message
        SegmentHandlerV2.sendEvent(context, "Onboarding failed", properties, true)
    }

    /**
     * Request for generateOtp. Channel, contact and token are fixed at construction, while the
     * source and user check can be changed afterwards through the setters. The four-argument
     * constructor leaves the source null until setSource is called.
     */
    inner class OtpGenReq {
        private val channel: String
        private val contact: String
        private val otp_token: String
        private var user_check: Boolean
        private var source: String? = null

        constructor(
            channel: String,
            contact: String,
            otp_token: String,
            user_check: Boolean
        ) {
            this.channel = channel
            this.contact = contact
            this.otp_token = otp_token
            this.user_check = user_check
        }

        fun setSource(source: String) {
            this.source = source
        }

        fun setUserCheck(userCheck: Boolean) {
            user_check = userCheck
        }

        constructor(
            channel: String, contact: String, otp_token: String,
            user_check: Boolean, source: String
        ) {
            this.channel = channel
            this.contact = contact
            this.source = source
            this.otp_token = otp_token
            this.user_check = user_check
        }
    }

    /**
     * Request for verifyOtp. The channel is always "mobile", even after a WhatsApp send, and the
     * source is set after construction.
     */
    inner class VerifyOtpReq {
        var contact: String
        var otp_token: String
        var otp: String
        var isToken = false
        var channel = "mobile"

        constructor(otp: String, contact: String, otp_token: String, isToken: Boolean) {
            this.otp = otp
            this.contact = contact
            this.otp_token = otp_token
            this.isToken = isToken
        }

        var source: String? = null

    }

    /**
     * Login request: username carries the mobile number, password carries the code, and auth_type
     * and legacy are fixed values.
     */
    inner class LogWithOtpReq {
        private val referral: String
        val username: String?
        val password: String
        val otp_token: String?
        val auth_type = "otp"
        private var extraInfo: AnalyticsContext? = null
        val legacy = true

        constructor(
            username: String?,
            password: String,
            otp_token: String?,
            referral: String,
            extraInfo: AnalyticsContext?
        ) {
            this.username = username
            this.password = password
            this.otp_token = otp_token
            this.referral = referral
            this.extraInfo = extraInfo
        }
    }
}
