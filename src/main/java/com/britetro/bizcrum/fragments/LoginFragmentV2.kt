/*
 * Runs the login screen: an onboarding image slider above a mobile-number field that drives either
 * an OTP flow or a password flow. Fragment arguments supply the source type, an optional LUser and
 * a LoginScreenConfig, and updateHeader uses them to pick the starting mode, while loginModeOtp
 * decides which button the text watcher and the Done key act on. The OTP path sends the number to
 * a server existence check and passes the result to the host through LoginListener. The password
 * path posts credentials, saves the returned user in the background, fetches the user app config
 * and then reports success to the host. The host must implement LoginListener, and every request
 * reuses the single progressDialog field, clearing it in its callbacks.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.segment.analytics.Analytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CheckMobileResponse
import com.britetro.bizcrum.api.models.LoginResponse
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.UserAppConfig
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.disableButton
import com.britetro.bizcrum.util.enableButton
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragmentV2 : BaseFragment(), BaseSliderView.OnSliderClickListener {
    private val TAG = LoginFragmentV2::class.java.simpleName
    private var slider: SliderLayout? = null
    private var customIndicator: PagerIndicator? = null
    private var masterView: View? = null
    private var privacyLinkTV: TextView? = null
    /**
     * Prefix-incremented in validateMobileWithServer before each existence check, so the first
     * request sends 1, the second 2, and so on for the fragment's lifetime.
     */
    private var attemptCounter = 0
    private var lUser: LUser? = null
    private var mLoginListener: LoginListener? = null
    private var loginScreenConfig: LoginScreenConfig? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Read from the arguments and defaulting to 0. updateHeader handles only 0 (register-style
     * OTP) and 1 (login with OTP or password).
     */
    private var sourceType = 0
    /**
     * Starts equal to sourceType, then onLoginWithOtpClick sets it to 1 and onRegisterWithOtpClick
     * sets it to 0.
     */
    private var overrideSourceType = 0
    /**
     * True means the OTP button is the active action; false means the password login button is.
     * The text watcher and the Done key branch on it.
     */
    private var loginModeOtp = true
    /**
     * Loaded from shared preferences in onCreate, so it is fixed before onCreateView renders the
     * buttons.
     */
    private var showLoginWithPassword = false

    //View Declarations
    private var mobileNumET: TextInputEditText? = null
    private var passwordET: EditText? = null
    private var passwordLinear: LinearLayout? = null
    private var sendOtpBT: Button? = null
    private var loginWithPassBT: Button? = null
    private var loginBT: Button? = null
    private var regInfoTV: TextView? = null
    private var forgotPassTV: TextView? = null
    private var splitterOr: LinearLayout? = null

    /**
     * Contract the host context must fulfil. onAttach throws if it does not, so every call through
     * mLoginListener assumes a host was attached.
     */
    interface LoginListener {
        fun openWebViewBottomSheet(title: String?, url: String?, tag: String?)
        fun navigateToForgotPassword(lUser: LUser?, sourceType: Int, isOtpVerified: Boolean)
        fun navigateToVerifyOtp(lUser: LUser?, isExistingUser: Boolean, sourceType: Int, isLoginFragment: Boolean, addToBackStack: Boolean)
        fun onLoginSuccess()
        fun showCriticalAlert(title: String?, description: String?)
    }

    /**
     * Shows or hides the "or" splitter and the password button together. updateHeader runs right
     * after this in renderUi and may change the button's visibility again.
     */
    private fun checkShowLoginWithPassWord(showLoginWithPassword: Boolean) {
        if (showLoginWithPassword) {
            splitterOr?.visibility = View.VISIBLE
            loginWithPassBT?.visibility = View.VISIBLE
        } else {
            splitterOr?.visibility = View.GONE
            loginWithPassBT?.visibility = View.GONE
        }
    }

    /**
     * Clears existing slides first so that a repeated call does not append duplicates. Then it
     * adds the four onboarding drawables in order, each centred inside its slide, with this
     * fragment as the click listener.
     */
    private fun initSliderLayout() {
        slider?.removeAllSliders()
        val images = ArrayList<Int>()
        images.add(R.drawable.onboarding_1)
        images.add(R.drawable.onboarding_2)
        images.add(R.drawable.onboarding_3)
        images.add(R.drawable.onboarding_4)
        for (image in images) {
            val defaultSliderView = DefaultSliderView(context, true, ImageView.ScaleType.CENTER)
            defaultSliderView.description("")
                .image(image)
                .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                .setOnSliderClickListener(this)
            slider?.addSlider(defaultSliderView)
        }
        slider?.setCustomIndicator(customIndicator)
        slider?.setPresetTransformer(SliderLayout.Transformer.Default)
    }

    /**
     * Fails at attach time rather than at the first callback if the host does not implement
     * LoginListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            mLoginListener = context
        } else {
            throw RuntimeException("$context must implement LoginListener")
        }
    }

    /**
     * Arguments must be read here, before onCreateView, because renderUi and the prefill step
     * depend on lUser, sourceType and loginScreenConfig.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lUser = it.getParcelable(ARG_PARAM_L_USER)
            sourceType = it.getInt(ARG_PARAM_SOURCE_TYPE, 0)
            loginScreenConfig = it.getParcelable(ARG_PARAM_LOGIN_SCREEN_CONFIG)
        }
        overrideSourceType = sourceType
        if (context != null) {
            val app = BriteTroApplication.appContext
            // The preferences file is named after the application's package name, with the literal
            // package as fallback when the application context is null. A missing key reads as
            // false.
            val prefs = Methods.getSharedPreferences(context, (app?.packageName ?: "com.britetro.bizcrum"), Context.MODE_PRIVATE)
            showLoginWithPassword = if (prefs?.getBoolean("showLoginWithPassword", false) == true) true else false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_login_v2, container, false)
        slider = view!!.findViewById(R.id.slider)
        customIndicator = view.findViewById(R.id.custom_indicator)
        masterView = view.findViewById(R.id.masterView)
        privacyLinkTV = view.findViewById(R.id.privacyLinkTV)
        // Tapping the background container dismisses the keyboard.
        masterView?.setOnClickListener { v: View? -> Methods.hideSoftKeyboard(requireActivity()) }
        initSliderLayout()

        val orTV = view.findViewById<TextView>(R.id.or_tv)
        orTV.text = getString(R.string.or)

        val passwordTV = view.findViewById<TextView>(R.id.password_tv)
        passwordTV.text = getString(R.string.password_tv)

        passwordET = view.findViewById(R.id.passwordET)
        // Touches on the password field are handed to togglePasswordVisibility, and its return
        // value decides whether the touch is consumed.
        passwordET?.setOnTouchListener { _: View?, event: MotionEvent? -> Methods.togglePasswordVisibility(activity, event, passwordET) }
        sendOtpBT = view.findViewById(R.id.sendOtpBT)
        // Starts hidden, and only the mode methods called from updateHeader make it visible.
        sendOtpBT?.visibility = View.GONE
        loginWithPassBT = view.findViewById(R.id.loginWithPassBT)
        loginBT = view.findViewById(R.id.loginBT)
        passwordLinear = view.findViewById(R.id.passwordLinear)
        forgotPassTV = view.findViewById(R.id.forgotPassTV)
        mobileNumET = view.findViewById<TextInputEditText>(R.id.mobileNumET)
        regInfoTV = view.findViewById(R.id.regInfoTV)
        splitterOr = view.findViewById(R.id.orSplitter)
        // The flag drawable sits at the start of the field, and the text watcher adds or removes
        // the check mark at the end.
        mobileNumET?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.india, 0, 0, 0)

        passwordET?.hint = getString(R.string.hint_enter_your_password)
        forgotPassTV?.text = getString(R.string.forgot_password_tv)
        sendOtpBT?.text = getString(R.string.send_otp_bt)
        loginBT?.text = getString(R.string.login_tv)
        loginWithPassBT?.text = getString(R.string.login_with_password_bt)

        regInfoTV?.text = getString(R.string.otp_send_msg)

        sendOtpBT?.setOnClickListener { v: View? -> attemptLoginWithOtp(false) }
        // Builds a new LUser from the current field text with country code 91. It opens
        // forgot-password with source type 2, marked as not OTP-verified, and does not validate
        // the number first.
        forgotPassTV?.setOnClickListener { v: View? ->
            val user = LUser()
            user.mobileNumber = mobileNumET?.text.toString()
            user.countryCode = "91"
            mLoginListener?.navigateToForgotPassword(user, 2, false)
        }
        loginWithPassBT?.setOnClickListener { v: View? ->
            onLoginWithPasswordClick()
            CleverTapEvent.Builder().createEvent(activity, "event_login")
                .setAction("loginwithpassword_click").setLabel(pageSource)
                .useCommonDimension().build().send()
        }
        // Enables the active action only when the field holds exactly 10 characters. For example,
        // the tenth digit enables Send OTP, hides the keyboard and shows the green check, while
        // deleting one character (9 left) disables it and removes the check. In password mode only
        // loginBT's enabled flag changes.
        mobileNumET?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (mobileNumET?.text?.length == 10) {
                    if (loginModeOtp) {
                        sendOtpBT?.isEnabled = true
                        sendOtpBT?.enableButton(true)
                        Methods.hideSoftKeyboard(requireActivity())
                    } else {
                        loginBT?.isEnabled = true
                    }
                    mobileNumET?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.india, 0, R.drawable.check_green_small, 0
                    )
                } else {
                    if (loginModeOtp) {
                        sendOtpBT?.isEnabled = false
                        sendOtpBT?.disableButton(true)
                    } else {
                        loginBT?.isEnabled = false
                    }
                    mobileNumET?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.india, 0, 0, 0)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Done on the password field submits only in password mode with loginBT enabled. In OTP
        // mode an enabled Send OTP consumes the action without sending. Any other case returns
        // false so the default handling runs.
        passwordET?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (loginModeOtp) {
                    if (sendOtpBT?.isEnabled == true) {
                        return@setOnEditorActionListener true
                    }
                } else {
                    if (loginBT?.isEnabled == true) {
                        validateLoginWithPassword()
                        return@setOnEditorActionListener true
                    }
                }
            }
            false
        }
        loginBT?.setOnClickListener { v: View? -> validateLoginWithPassword() }
        // The prefill runs before renderUi, so the watcher fires while loginModeOtp is still its
        // default. renderUi then recomputes the button states from the filled-in length.
        lUser?.let {
            mobileNumET?.setText(it.mobileNumber)
        }
        renderUi()
        setUpTnC()
        return view
    }

    /**
     * Switches to OTP login. In the sourceType 1 branch, the password button stays available when
     * the preference allows it, and Send OTP's enabled state is taken from the current field
     * length, so a prefilled 10-digit number is ready to send.
     */
    private fun onLoginWithOtpClick() {
        if (sourceType == 0) {
            splitterOr?.visibility = if (showLoginWithPassword) View.VISIBLE else View.GONE
            loginWithPassBT?.visibility = View.GONE
            sendOtpBT?.visibility = View.VISIBLE
            loginBT?.visibility = View.GONE
            passwordLinear?.visibility = View.GONE
            sendOtpBT?.text = getString(R.string.send_otp_bt)
            overrideSourceType = 1
        } else if (sourceType == 1) {
            splitterOr?.visibility = if (showLoginWithPassword) View.VISIBLE else View.GONE
            loginWithPassBT?.visibility = if (showLoginWithPassword) View.VISIBLE else View.GONE
            sendOtpBT?.visibility = View.VISIBLE
            loginBT?.visibility = View.GONE
            passwordLinear?.visibility = View.GONE
            loginModeOtp = true
            sendOtpBT?.isEnabled = mobileNumET?.text?.length == 10
            if (mobileNumET?.text?.length == 10) {
                sendOtpBT?.enableButton(true)
            } else {
                sendOtpBT?.disableButton(true)
            }
            sendOtpBT?.text = getString(R.string.send_otp_bt)
            overrideSourceType = 1
        }
    }

    /**
     * Switches to password mode: it hides both entry buttons, shows the password row, clears any
     * typed password, and enables loginBT only for a 10-character number. After this, the text
     * watcher toggles loginBT instead of Send OTP.
     */
    private fun onLoginWithPasswordClick() {
        sendOtpBT?.visibility = View.GONE
        loginWithPassBT?.visibility = View.GONE
        loginBT?.visibility = View.VISIBLE
        passwordLinear?.visibility = View.VISIBLE
        passwordET?.setText("")
        loginModeOtp = false
        loginBT?.isEnabled = mobileNumET?.text?.length == 10
    }

    /**
     * Register-style OTP mode never shows the password button, whatever the preference says. The
     * enabled state again follows the current field length.
     */
    private fun onRegisterWithOtpClick() {
        sendOtpBT?.visibility = View.VISIBLE
        loginWithPassBT?.visibility = View.GONE
        loginBT?.visibility = View.GONE
        passwordLinear?.visibility = View.GONE
        loginModeOtp = true
        sendOtpBT?.text = getString(R.string.send_otp_bt)
        sendOtpBT?.isEnabled = mobileNumET?.text?.length == 10
        if (mobileNumET?.text?.length == 10) {
            sendOtpBT?.enableButton(true)
        } else {
            sendOtpBT?.disableButton(true)
        }
        overrideSourceType = 0
    }

    /**
     * The order matters: the preference sets the base visibility, then updateHeader applies the
     * mode for the source type on top of it.
     */
    private fun renderUi() {
        checkShowLoginWithPassWord(showLoginWithPassword)
        updateHeader()
    }

    /**
     * The offline check only shows a snackbar. The progress dialog is created before enqueue and
     * is dismissed and cleared in whichever callback runs first.
     */
    private fun loginWithPassword(params: HashMap<String, Any>) {
        val isOnline = Methods.isInternetConnected(activity)
        if (!isOnline) {
            showSnackbar2(getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_SHORT, null)
        }
        val apiInterface = ApiClient.getApiInterface()
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), false, null)
        val call = apiInterface?.attemptLoginV7(params)
        call?.enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // The callback can arrive after the fragment is gone, so it returns early before
                // touching views or resources.
                if (!isFragmentActive()) return
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                var message = getString(R.string.app_some_error)
                // ConnectException extends SocketException, so it is excluded here to fall into
                // the next branch. A timeout maps to the slow-server message, a refused connection
                // or unknown host maps to the connectivity message, and anything else keeps the
                // generic error.
                if (t is SocketTimeoutException || (t is SocketException && t !is ConnectException)) {
                    message = getString(R.string.internet_is_slow_or_server_not_responding)
                } else if (t is UnknownHostException || t is ConnectException) {
                    message = getString(R.string.please_check_your_internet_connection)
                }
                // The retry re-runs validation, which reads the current field values again rather
                // than reusing params.
                showSnackbar2(message, Snackbar.LENGTH_LONG, object : RetryCallback() {
                    override fun onRetry() {
                        validateLoginWithPassword()
                    }
                })
                Log.e(TAG, t.toString(), t)
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (!isFragmentActive()) return
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                val loginResponse = response.body()
                //save isDarkStore
                if (loginResponse?.payload != null)
                    // The dark-store flag is saved whenever a payload exists, before the status is
                    // examined, so it is stored even for responses handled as errors below.
                    sharedViewModel.saveIsDarkStore(loginResponse.payload?.isDarkstore, loginResponse.payload?.sellerId)
                //saving status for remember me checkbox
                Methods.saveRememberMeStatus(activity, true, params["username"] as String?)
                // Remember-me is saved above with the submitted username even when the body is
                // null, because that call runs before this check.
                if (loginResponse == null) {
                    Toast.makeText(activity, getString(R.string.app_some_wrong), Toast.LENGTH_SHORT).show()
                    return
                }
                // Checks run in a fixed order: an unauthorised or forbidden response goes to the
                // host's critical alert, an API error shows its message and logs a
                // wrong-credentials event, and status 1 continues the login.
                if (loginResponse.isUnAuthorisedAccess || loginResponse.isForbidden) {
                    if (mLoginListener != null) {
                        mLoginListener?.showCriticalAlert(loginResponse.message, loginResponse.description)
                    }
                } else if (loginResponse.isApiError()) {
                    Toast.makeText(activity, "" + loginResponse.message, Toast.LENGTH_SHORT).show()
                    CleverTapEvent.Builder().createEvent(activity, "event_login")
                        .setAction("wrong_credentials")
                        .setLabel("" + loginResponse.message).build().send()
                } else if (loginResponse.status == 1) {
                    if (loginResponse.payload == null) {
                        Log.d(TAG, "Login Success : but response is null")
                        Toast.makeText(activity, "Server Response is null", Toast.LENGTH_SHORT).show()
                    } else {
                        Log.d(TAG, "Login Success :" + loginResponse.message)
                        // Persisting the user is asynchronous. The preferred location is
                        // overwritten only when city, state and zip are all present, and config
                        // sync starts only if the fragment is still active when saving finishes.
                        loginResponse.payload?.saveInBackground(object : BUser.SaveCallback {
                            override fun onSave(status: Boolean, me: BUser?) {
                                if (status) {
                                    if (me?.userSelectedAddress != null) {
                                        val geoUserLocation = me.userSelectedAddress
                                        val preferredGeoLocation = PreferredGeoLocation.getInstance()
                                        if (preferredGeoLocation != null && geoUserLocation?.city != null && geoUserLocation.state != null && geoUserLocation.zipCode != null) {
                                            preferredGeoLocation.city = geoUserLocation.city
                                            preferredGeoLocation.state = geoUserLocation.state
                                            preferredGeoLocation.zipCode = geoUserLocation.zipCode
                                            preferredGeoLocation.updateInstance()
                                        }
                                    }
                                    if (isFragmentActive()) syncUserConfig()
                                } else if (isFragmentActive()) {
                                    Toast.makeText(activity, getString(R.string.fragment_login_local_session), Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                } else {
                    loginResponse.status
                }
            }
        })
    }

    /**
     * Fetches the user app config after a successful login. Both callbacks end in takeUserToHome,
     * so a failed or empty config response still completes the login. When the request tag is a
     * RequestTag, its source is set so this request can be identified.
     */
    fun syncUserConfig() {
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), false, null)
        val apiInterface = ApiClient.getApiInterface()
        val call = apiInterface?.userAppConfig
        if (call?.request()?.tag() is RequestTag)
            (call?.request()?.tag() as RequestTag?)?.source = "UserAppConfig"
        call?.enqueue(object : Callback<UserAppConfig?> {
            override fun onFailure(call: Call<UserAppConfig?>, t: Throwable) {
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                Log.e(TAG, "ERROR:$t")
                takeUserToHome()
            }

            override fun onResponse(call: Call<UserAppConfig?>, response: Response<UserAppConfig?>) {
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                if (response.body() != null) {
                    val configPayload = response.body()?.payload
                    // Bottom bar and dark-store data are saved only when the payload exists and
                    // the fragment still has an activity. Otherwise an error is logged and
                    // navigation still proceeds.
                    if (configPayload != null && activity != null) {
                        val bottomBarList = configPayload.bottomBarConfig
                        sharedViewModel?.saveBottomBarList(bottomBarList)
                        val darkStoreInfo = configPayload.darkStoreInfo
                        sharedViewModel?.saveDarkStoreData(darkStoreInfo)
                    } else {
                        Log.e(TAG, "ERROR:")
                    }
                }
                takeUserToHome()
            }
        })
    }

    private fun takeUserToHome() {
        mLoginListener?.onLoginSuccess()
    }

    /**
     * Picks the starting mode. Source 0 gives register-style OTP. Source 1 gives password mode
     * when the config's showPassword() is true, otherwise OTP login. Any other value leaves Send
     * OTP hidden and only the preference-driven visibility applied.
     */
    private fun updateHeader() {
        if (sourceType == 0) {
            splitterOr?.visibility = if (showLoginWithPassword) View.VISIBLE else View.GONE
            onRegisterWithOtpClick()
        } else if (sourceType == 1) {
            splitterOr?.visibility = if (showLoginWithPassword) View.VISIBLE else View.GONE
            if (loginScreenConfig?.showPassword() == true) {
                onLoginWithPasswordClick()
            } else {
                onLoginWithOtpClick()
            }
        }
    }

    /**
     * Trimming with it <= ' ' strips spaces and control characters at both ends. Validation stops
     * at the first failure: an invalid identifier, then a malformed phone number, then a password
     * shorter than 6 characters. For example, "abc12" (5 characters) only shows the length
     * snackbar and sends nothing.
     */
    fun validateLoginWithPassword() {
        CleverTapEvent.Builder().createEvent(activity, "event_login")
            .setAction("login_click").setLabel("Login")
            .useCommonDimension().build().send()
        Methods.hideSoftKeyboard(requireActivity())
        val username = mobileNumET?.text.toString().trim { it <= ' ' }
        val password = passwordET?.text.toString().trim { it <= ' ' }
        if (!Methods.valid(username)) {
            Toast.makeText(activity, getString(R.string.fragment_login_valid_mobile_email), Toast.LENGTH_SHORT).show()
            return
        }
        val isPhone = Methods.isMobileNumber(username)
        if (isPhone && !Methods.isValidPhoneNumber(username)) {
            Toast.makeText(activity, getString(R.string.fragment_login_inv_mobile), Toast.LENGTH_SHORT).show()
            return
        }
        if (password.isEmpty() || password.length < 6) {
            showSnackbar2(getString(R.string.fragment_login_pass_length), Snackbar.LENGTH_SHORT, null)
        } else {
            // The analytics context is sent as extraInfo alongside fixed auth_type "password" and
            // legacy true.
            val skagExtraInfo = Analytics.with(context).analyticsContext
            val params = HashMap<String, Any>()
            params["username"] = username
            params["password"] = password
            params["auth_type"] = "password"
            params["legacy"] = true
            params["extraInfo"] = skagExtraInfo
            loginWithPassword(params)
        }
    }

    /**
     * Logs the Send OTP event and checks only that the field content is valid. The number is sent
     * with a fixed country code of 91.
     */
    fun attemptLoginWithOtp(isForgetPassword: Boolean) {
        CleverTapEvent.Builder().createEvent(activity, "event_login")
            .setAction("sendotp_click").setLabel(pageSource)
            .useCommonDimension().build().send()
        Methods.hideSoftKeyboard(requireActivity())
        val username = mobileNumET?.text.toString().trim { it <= ' ' }
        if (!Methods.valid(username)) {
            showSnackbar2(getString(R.string.fragment_login_valid_mobile_email), Snackbar.LENGTH_SHORT, null)
        } else {
            val loginUser = LUser()
            loginUser.mobileNumber = username
            loginUser.countryCode = "91"
            validateMobileWithServer(loginUser)
        }
    }

    private fun validateMobileWithServer(user: LUser) {
        val isOnline = Methods.isInternetConnected(activity)

        if (!isOnline) {
            showSnackbar2(getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_SHORT, null)
        }
        val apiInterface = ApiClient.getApiInterface()
        // The call is built with the incremented counter before the progress dialog is shown.
        val call = apiInterface?.checkUserMobileNumberExistence(user.countryCode, user.mobileNumber, ++attemptCounter)
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), false, null)
        call?.enqueue(object : Callback<CheckMobileResponse> {
            override fun onFailure(call: Call<CheckMobileResponse>, t: Throwable) {
                if (!isFragmentActive()) return
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                var message = getString(R.string.app_some_error)
                if (t is SocketTimeoutException || (t is SocketException && t !is ConnectException)) {
                    message = getString(R.string.internet_is_slow_or_server_not_responding)
                } else if (t is UnknownHostException || t is ConnectException) {
                    message = getString(R.string.please_check_your_internet_connection)
                }
                // The retry repeats the whole OTP attempt from the current field text.
                showSnackbar2(message, Snackbar.LENGTH_LONG, object : RetryCallback() {
                    override fun onRetry() {
                        attemptLoginWithOtp(false)
                    }
                })
                Log.e(TAG, t.toString(), t)
            }

            override fun onResponse(call: Call<CheckMobileResponse>, response: Response<CheckMobileResponse>) {
                if (!isFragmentActive()) return
                if (progressDialog != null) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                    }
                    progressDialog = null
                }
                val `object` = response.body()
                if (`object` != null) {
                    if (`object`.isUnAuthorisedAccess || `object`.isForbidden) {
                        if (mLoginListener != null) {
                            mLoginListener?.showCriticalAlert(`object`.message, `object`.description)
                        }
                    } else {
                        // Status 2 is checked before the success flag. It opens OTP verification
                        // with isExistingUser true (from the comparison) and source type 0, while
                        // a success response passes isApiSuccess (true) with source type 1. Both
                        // are flagged as coming from the login screen and added to the back stack.
                        if (`object`.status == 2) {
                            mLoginListener?.navigateToVerifyOtp(
                                user,
                                `object`.status == 2,
                                0,
                                true,
                                true
                            )
                        } else if (`object`.isApiSuccess) {
                            // User Registered
                            Log.d(TAG, "Mobile Already Exists:" + `object`.message)
                            mLoginListener?.navigateToVerifyOtp(user, `object`.isApiSuccess, 1, true, true)
                        } else {
                            Log.d(TAG, "Error :" + `object`.message)
                            Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Dismisses the keyboard so it does not stay open over whatever screen comes next.
     */
    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
    }

    /**
     * Slide taps are accepted and do nothing.
     */
    override fun onSliderClick(slider: BaseSliderView?) {
    }

    /**
     * Builds the consent line from a format string holding both phrases and locates each phrase by
     * its first occurrence with indexOf. Both phrases must appear in the formatted text, since
     * setSpan rejects a start index of -1.
     */
    fun setUpTnC() {
        val privacy = getString(R.string.fragment_pdp_privacy)
        val tnc = getString(R.string.fragment_pdp_tnc)
        val tnLink = getString(R.string.fragment_pdp_link_msg, privacy, tnc)
        val privacyLinkIndex = tnLink.indexOf(privacy)
        val tncLinkIndex = tnLink.indexOf(tnc)
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the links are
        // styled but do nothing.
        privacyLinkTV?.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type is required for the later cast of text to Spannable to
        // succeed.
        privacyLinkTV?.setText(tnLink, TextView.BufferType.SPANNABLE)
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                mLoginListener?.openWebViewBottomSheet(getString(R.string.fragment_register_ppol),
                    "https://www.shop.example/privacy-policy/", "Privacy Bottom Sheet")
            }
        }
        val tncClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                mLoginListener?.openWebViewBottomSheet(getString(R.string.fragment_register_tnc),
                        "https://www.shop.example/terms-and-conditions/", "Terms Bottom Sheet")
            }
        }
        // Spans go onto the TextView's own buffer, so they appear without calling setText again.
        val spannableString = privacyLinkTV?.text as Spannable
        spannableString.setSpan(
            privacyClickableSpan, privacyLinkIndex, privacyLinkIndex + privacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A separate colour span is applied over the same range as the clickable span.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFactory)),
            privacyLinkIndex,
            privacyLinkIndex + privacy.length,
            0
        )
        spannableString.setSpan(
            tncClickableSpan, tncLinkIndex, tncLinkIndex + tnc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorFactory)),
            tncLinkIndex,
            tncLinkIndex + tnc.length,
            0
        )
    }

    companion object {
        private const val ARG_PARAM_L_USER = "l_user"
        private const val ARG_PARAM_SOURCE_TYPE = "source_type"
        private const val ARG_PARAM_LOGIN_SCREEN_CONFIG = "login_screen_config"

        @JvmStatic
        fun newInstance(source: String?, sourceType: Int, lUser: LUser?, loginScreenConfig: LoginScreenConfig?): LoginFragmentV2 {
            val fragment = LoginFragmentV2()
            val args = Bundle()
            args.putString("source", source)
            args.putParcelable(ARG_PARAM_L_USER, lUser)
            args.putParcelable(ARG_PARAM_LOGIN_SCREEN_CONFIG, loginScreenConfig)
            args.putInt(ARG_PARAM_SOURCE_TYPE, sourceType)
            fragment.arguments = args
            return fragment
        }
    }
}
