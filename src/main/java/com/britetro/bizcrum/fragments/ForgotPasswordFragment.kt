/*
 * Runs a two-mode password recovery screen. With the OTP flag false it asks for a mobile number
 * and checks it with the server; with the flag true it collects a new password and submits a
 * reset. onCreate reads the arguments bundle that the companion factory writes. onCreateView then
 * wires the views, text watchers and buttons before renderUi picks which controls are visible. The
 * send button flows through attemptLoginWithOtp into validateMobileWithServer, which hands
 * navigation to the host LoginListener, and the reset button flows through validateResetPassword
 * into attemptResetPassword; both requests share the progressDialog field and stop early once the
 * fragment is no longer active.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BAddress
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CheckMobileResponse
import com.britetro.bizcrum.api.models.LoginResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.LocalUser
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordFragment constructor() : BaseFragment() {
    private val TAG = ForgotPasswordFragment::class.java.getSimpleName()
    /**
     * This fragment is used for two screens:
     * 1. Forgot password
     * 2. Change Password
     * When true the change-password UI is shown, otherwise the forgot-password UI.
     */
    private var isOtpVerified = false

    /**
     * Enabled only while the password text contains a digit, as judged by Methods.isDigitInString;
     * its enabled state serves as the visible pass or fail marker for that rule.
     */
    private lateinit var validationOneDigit :TextView

    /**
     * Enabled once the password length reaches six characters, for example five characters leaves
     * it disabled and six enables it.
     */
    private lateinit var validationSixChar :TextView

    private lateinit var mobileNumET :EditText

    private lateinit var passwordET :EditText

    /**
     * Comes from the arguments and supplies the prefilled mobile number and the otpObjectId that
     * the reset request needs. If this is null, or its otpObjectId is null, no reset call is made.
     * A successful mobile check creates one on demand.
     */
    var lUser: LUser? = null

    /**
     *  where the user reached this screen from
     */
    var sourceType = 0

    /**
     * Pre-incremented before each mobile check request, so the first request sends 1 and the
     * second sends 2. It lives only as long as this fragment instance.
     */
    private var attemptCounter: Int = 0

    /**
     * Shared by both network calls. Each callback dismisses it if it is showing and then clears it
     * to null, so a later request starts from a fresh dialog.
     */
    private var progressDialog: ProgressDialog? = null

    var mLoginListener: LoginListener? = null

    private lateinit var mainParentContainer: View

    private lateinit var sendOtpBT : Button

    private lateinit var otpSendMsg : TextView

    private lateinit var createNewPasswordLinear :LinearLayout

    private lateinit var resetPasswordBT :Button
    /**
     * Throws a RuntimeException when the host does not implement LoginListener, so the fragment
     * cannot attach to a host that lacks the callbacks used after network responses.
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
     * Copies the bundle into fields before onCreateView runs, because renderUi and the prefill
     * step read lUser and isOtpVerified from these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lUser = it.getParcelable(ARG_PARAM_L_USER)
            sourceType = it.getInt(ARG_PARAM_SOURCE_TYPE,
                1)
            isOtpVerified = it.getBoolean(ARG_PARAM_IS_OTP_VERIFIED, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_forgot_password,
            container, false)
        // Tapping anywhere on the background dismisses the soft keyboard.
        mainParentContainer = v.findViewById(R.id.mainParentContainer)
        mainParentContainer.setOnClickListener(View.OnClickListener { v1: View? ->
            Methods.hideSoftKeyboard(
                requireActivity())
        })
        mobileNumET = v.findViewById<EditText>(R.id.mobileNumET)
        passwordET = v.findViewById(R.id.passwordET)
        sendOtpBT = v.findViewById<Button>(R.id.sendOtpBT)
        otpSendMsg = v.findViewById(R.id.otpSendMsg)
        createNewPasswordLinear = v.findViewById(R.id.createNewPasswordLinear)
        resetPasswordBT = v.findViewById<Button>(R.id.resetPasswordBT)
        validationSixChar = v.findViewById<TextView>(R.id.validationSixChar)
        validationOneDigit = v.findViewById<TextView>(R.id.validationOneDigit)


        // Starts with only the leading drawable; the watcher below adds the trailing check icon
        // once the number is valid and removes it again when it is not.
        mobileNumET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.india, 0, 0, 0)


        mobileNumET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count : Int, after : Int) {
            }

            // Runs on every edit. A 10-character number enables the send button and shows the
            // check icon, and any other length, such as 9 or 11, disables the button and drops the
            // icon.
            override fun onTextChanged(s: CharSequence,
                                       start: Int, before: Int, count: Int) {
                val isMobileNumberValid: Boolean = isMobileNumberValid()
                if (isMobileNumberValid) {
                    sendOtpBT.setEnabled(true)
                    mobileNumET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.india, 0, R.drawable.check_green_small, 0)
                } else {
                    sendOtpBT.setEnabled(false)
                    mobileNumET.setCompoundDrawablesWithIntrinsicBounds(R.drawable.india, 0, 0, 0)
                }
            }

            //method will be called AFTER the changes have taken place.
            override fun afterTextChanged(s: Editable) {
            }
        })

        passwordET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count : Int, after : Int) {
            }

            // Recomputes both rule markers on each edit, then enables reset only when all three
            // conditions hold. For example, with a 10-character number, "abc123" enables it, while
            // "abcdef" does not because it has no digit.
            override fun onTextChanged(s: CharSequence,
                                       start: Int, before: Int, count: Int) {
                // The length here counts the raw text, spaces included, while
                // validateResetPassword trims the password before sending it.
                val hasSixChars = passwordET.text.length >= 6
                if (hasSixChars) {
                    validationSixChar.isEnabled = true
                } else {
                    validationSixChar.isEnabled = false
                }

                val hasDigit = Methods.isDigitInString(passwordET.text.toString())
                if (hasDigit) {
                    validationOneDigit.isEnabled = true
                } else {
                    validationOneDigit.isEnabled = false
                }

                val isMobileNumberValid: Boolean = isMobileNumberValid()
                resetPasswordBT.isEnabled = isMobileNumberValid && hasDigit && hasSixChars
            }

            //method will be called AFTER the changes have taken place.
            override fun afterTextChanged(s: Editable) {
            }
        })


        sendOtpBT.setOnClickListener(View.OnClickListener { v1: View? -> attemptLoginWithOtp() })

        resetPasswordBT.setOnClickListener(View.OnClickListener { v1: View? -> validateResetPassword() })

        // Passes every touch to Methods.togglePasswordVisibility and returns its result, which
        // tells the framework whether the touch was consumed.
        passwordET.setOnTouchListener(View.OnTouchListener { v1: View?, event: MotionEvent? ->
            Methods.togglePasswordVisibility(
                activity, event, passwordET
            )
        })

        // The watchers are already attached, so setting the text here fires the mobile watcher. As
        // a result, the send button and check icon already match a prefilled number.
        if (lUser != null) {
            mobileNumET!!.setText(lUser?.mobileNumber)
        } else {
            mobileNumET!!.setText(null)
        }

        // Must run after the views are bound, since both branches change their visibility and
        // enabled state.
        renderUi()

        return v
    }



    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen is paused, so it does not stay open over the next
        // screen.
        Methods.hideSoftKeyboard(requireActivity())
    }

    private fun showChangePassUI() {
        // Locks the number field, so the number that was verified cannot be edited before the
        // reset is sent.
        mobileNumET.isEnabled = false
        otpSendMsg.visibility = View.GONE
        sendOtpBT.visibility = View.GONE
        createNewPasswordLinear.visibility = View.VISIBLE
        resetPasswordBT.visibility = View.VISIBLE
    }

    private fun showForgotPassUI() {
        otpSendMsg.visibility = View.VISIBLE
        sendOtpBT.visibility = View.VISIBLE
        createNewPasswordLinear.visibility = View.GONE
        resetPasswordBT.visibility = View.GONE
        resetPasswordBT.visibility = View.GONE
    }

    private fun renderUi() {
        // Called once from onCreateView; the mode is fixed by the argument for the life of this
        // view.
        if (isOtpVerified) {
            showChangePassUI()
        } else {
            showForgotPassUI()
        }
    }

    /**
     * Checks with the server whether the given mobile number is registered and, if it is,
     * moves on to OTP verification.
     *
     * @param b User
     */
    private fun validateMobileWithServer(b: LocalUser) {
        // Nothing at all happens when Methods.isInternetConnected returns false; the true argument
        // is passed along to that helper.
        if (Methods.isInternetConnected(requireActivity(), true)) {
            val api = ApiClient.apiInterface
            var checkMobile: Call<CheckMobileResponse?>? = null

            // the attempt counter is sent along with every request
            if (b.countryCode != null && b.mobileNumber != null && api != null) {
                checkMobile = api.checkUserMobileNumberExistence(b.countryCode!!,
                    b.mobileNumber!!, ++attemptCounter)
            }
            if (checkMobile != null) {
                progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait),
                    false, null)
            }
            checkMobile?.enqueue(object : Callback<CheckMobileResponse?> {
                override fun onResponse(call: Call<CheckMobileResponse?>,
                                        response: Response<CheckMobileResponse?>) {
                    // Returns before touching the views or the dialog if the fragment is no longer
                    // active when the response arrives.
                    if (!isFragmentActive()) {
                        return
                    }
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }
                    val body = response.body()
                    if (body != null) {
                        // Checks run in a fixed order: unauthorised or forbidden first, then
                        // status 2, then API success, and otherwise a generic error. A body
                        // flagged forbidden therefore never reaches the success branch.
                        if (body.isUnAuthorisedAccess || body.isForbidden) {
                            if (mLoginListener != null) {
                                mLoginListener!!.showCriticalAlert(body.message,
                                    body.description)
                            }
                        } else if (body.status == 2) {
                            // A status of 2 is reported to the user as an unregistered number,
                            // with no navigation.
                            Toast.makeText(activity, "Mobile No. is not registered with Shopmart!",
                                Toast.LENGTH_SHORT).show()
                        } else if (body.isApiSuccess) {
                            Log.d(TAG,
                                "Mobile Already Exists:" + body.message)
                            if (mLoginListener != null) {
                                // Reuses the passed-in user when there is one, otherwise creates
                                // one, then copies the checked number and code into it. Navigation
                                // is requested with isExistingUser true, isLoginFragment false and
                                // addToBackStack true.
                                if (lUser == null) lUser = LUser()
                                lUser?.mobileNumber = b.mobileNumber
                                lUser?.countryCode = b.countryCode
                                mLoginListener!!.navigateToVerifyOtp(lUser, body.isApiSuccess,
                                    sourceType, false, true)
                            }
                        } else {
                            Log.d(TAG,
                                "Error :" + body.message)

                            Toast.makeText(activity, getString(R.string.app_some_error),
                                Toast.LENGTH_SHORT).show()
                            // Queues a second toast holding the server's own message after the
                            // generic error toast.
                            Toast.makeText(activity, "" + body.message,
                                Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(activity, getString(R.string.app_some_error),
                            Toast.LENGTH_SHORT).show()
                    }
                }

                // Shows the throwable's text to the user and logs it with its stack trace, once
                // the dialog is cleared.
                override fun onFailure(call: Call<CheckMobileResponse?>, t: Throwable?) {
                    if (!isFragmentActive()) {
                        return
                    }
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }
                    Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show()
                    Log.e(TAG, t.toString(), t)
                }
            })
        }
    }

    private fun attemptLoginWithOtp() {

        Methods.hideSoftKeyboard(requireActivity())
        // The predicate strips leading and trailing characters up to the space character, so
        // control characters as well as blanks are removed.
        val mobile = mobileNumET.text.toString().trim { it <= ' ' }
        // Methods.valid decides whether the number is acceptable here; the watcher separately
        // limits the button to exactly 10 characters.
        if (!Methods.valid(mobile)) {
            showSnackbar2("Please Enter Valid Mobile Number",
                -1, null)
        } else {
            val lu = LocalUser() // creating temporary user.
            lu.mobileNumber = mobile
            lu.countryCode = "91" //Always work with country code as 91!

            // send request for mobile verification
            validateMobileWithServer(lu)
        }
    }

    /**
     * Only the mobile number is re-checked here. The password rules are enforced earlier by the
     * watcher, which only enables the reset button when they pass.
     */
    private fun validateResetPassword() {
        Methods.hideSoftKeyboard(requireActivity())
        val mobile = mobileNumET.text.toString().trim { it <= ' ' }
        val newPassword = passwordET.text.toString().trim { it <= ' ' }
        if (!Methods.valid(mobile)) {
            showSnackbar2("Please Enter Valid Mobile Number",
                -1, null)
            return
        }
        attemptResetPassword(mobile, newPassword)
    }

    private fun attemptResetPassword(mobile: String, newPassword: String) {
        Methods.hideSoftKeyboard(requireActivity())
        if (Methods.isInternetConnected(requireActivity(), true)) {
            val message = getString(R.string.app_please_wait)
            // The dialog is shown before the call is built, so it appears even in the case where
            // no request can be made.
            progressDialog = Methods.setUpProgressDialog(requireActivity(), message, false, null)
            val api = ApiClient.apiInterface
            // The new password is sent with both boolean flags set to true.
            val req = ResetPassReq(newPassword, true, true)
            // A call is built only when both the API client and lUser.otpObjectId are non-null;
            // otherwise responseCall is null and enqueue is skipped.
            val responseCall = api?.let {
                val objectID: String? = lUser?.otpObjectId
                objectID?.let { id -> it.resetPassword(id,
                    req) }
            }
            responseCall?.enqueue(object : Callback<LoginResponse?> {
                override fun onResponse(call: Call<LoginResponse?>,
                                        response: Response<LoginResponse?>) {
                    if (!isFragmentActive()) {
                        return
                    }
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }
                    val res = response.body()
                    // Status 1 with a payload moves on to saving the user, while status 0 shows
                    // the server's message. A null body or any other status shows the OTP error
                    // toast.
                    if (res != null && res.status == 1) {
                        Log.d(TAG,
                            "Login Success :" + res.message)
                        if (res.payload == null) {
                            Log.d(TAG,
                                "Login Success : but response is null")
                            Toast.makeText(activity, "Response is null", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            val payload = res.payload
                            // The save runs asynchronously, so everything that follows happens
                            // later in onSave and must recheck that the fragment is still active.
                            payload?.saveInBackground(object : BUser.SaveCallback {

                                /**
                                 * Stores the user's selected address as the preferred location
                                 * and reports the login.
                                 *
                                 * @param status status of the save completion state, if its true then saving
                                 * is succeed else something went wrong!
                                 */
                                override fun onSave(status: Boolean, bUser: BUser?) {
                                    if (status) {
                                        // The preferred location is only updated when the selected
                                        // address has a city, a state and a zip code. If any of
                                        // them is null, the stored location is left as it was.
                                        if (payload != null && payload.userSelectedAddress != null) {
                                            val placeAddress: BAddress? = payload.userSelectedAddress
                                            val geoHelper: PreferredGeoLocation? =
                                                PreferredGeoLocation.getInstance()
                                            if (geoHelper != null && placeAddress?.city != null
                                                && placeAddress.state != null && placeAddress.zipCode != null
                                            ) {
                                                geoHelper.city = placeAddress.city
                                                geoHelper.state = placeAddress.state
                                                geoHelper.zipCode = placeAddress.zipCode
                                                // Stores the changed city, state and zip code on the
                                                // shared PreferredGeoLocation instance.
                                                geoHelper.updateInstance()
                                            }
                                        }
                                        // Checked after the location update, so the location is
                                        // still stored even when the fragment has already gone.
                                        if (!isFragmentActive()) {
                                            return
                                        }


                                        // Only a sourceType of 2 reports the login to the
                                        // listener; every other value shows an error toast
                                        // instead.
                                        if (sourceType == 2) {
                                            Toast.makeText(activity,
                                                "User LoggedIn Successfully.",
                                                Toast.LENGTH_SHORT)
                                                .show()
                                            if (mLoginListener != null) mLoginListener!!.onLoginSuccess(lUser, sourceType)
                                        } else {
                                            Toast.makeText(activity, "Invalid navigation option",
                                                Toast.LENGTH_SHORT).show()
                                        }
                                    } else if (isFragmentActive()) {
                                        Toast.makeText(activity,
                                            "Unable to build local session, please try again...",
                                            Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            })
                        }
                    } else if (res != null && res.status == 0) {
                        // Shows an alert whose retry callback does nothing and whose button title
                        // is the okay string, then also a toast with the same message.
                        showStandardAlertWithDefaultIcon(getString(R.string.alert_title_oops),
                            res.message,
                            object : RetryCallback() {
                                override fun onRetry() {}
                            }.setTitle(getString(R.string.app_okay)))
                        Toast.makeText(activity, "" + res.message, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(activity,
                            getString(R.string.fragment_otp_verification_otp_error),
                            Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<LoginResponse?>, t: Throwable?) {
                    // Logs before the active check, so failures are recorded even after the
                    // fragment has gone away.
                    Log.e(TAG, t.toString(), t)
                    if (!isFragmentActive()) {
                        return
                    }
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }
                    Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Request body for the reset call. It holds the new password and the two flags that
     * attemptResetPassword always sets to true.
     */
    inner class ResetPassReq(private val new_password: String, private val login: Boolean,
                             private val legacy: Boolean)


    /**
     * Only the length is tested. Exactly 10 characters of raw text returns true, so 9 returns
     * false, and 10 characters that include a space still return true.
     */
    fun isMobileNumberValid(): Boolean {
        val hasMobile: Int = mobileNumET.getText().length
        return hasMobile == 10
    }

    /**
     * Within this fragment, navigateToVerifyOtp is called after a registered number,
     * onLoginSuccess after a reset when sourceType is 2, and showCriticalAlert on unauthorised or
     * forbidden responses.
     */
    interface LoginListener {
        /**
         * Opens the OTP verification step.
         *
         * @param lUser              TempUser
         * @param isExistingUser     is new user or existing one ?
         * @param sourceType         where the user came from
         * @param isLoginFragment    is it my LoginFragment ??
         * @param addToBackStack     is it needs to be added ??
         */
        fun navigateToVerifyOtp(lUser: LUser?,
                                isExistingUser: Boolean, sourceType: Int, isLoginFragment: Boolean,
                                addToBackStack: Boolean)

        /**
         * Called when the user has logged in successfully.
         *
         * @param lUser                which is successfully Logged In
         * @param sourceType           where we started
         */
        fun onLoginSuccess(lUser: LUser?, sourceType: Int)


        /**
         * Shows a critical alert to the user.
         *
         * @param title       Title of the alert popup
         * @param description Description which you want to present to the user.
         */
        fun showCriticalAlert(title: String?, description: String?)
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; a value written under one key is only
         * read back if the other side uses the same key.
         */
        private val ARG_PARAM_SOURCE_TYPE: String = "source_type"
        private val ARG_PARAM_L_USER: String = "l_user"
        private val ARG_PARAM_IS_OTP_VERIFIED: String = "isOtpVerified"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param source source of the navigation.
         * @return A new instance of fragment ForgotPasswordFragment.
         */
        @JvmStatic
        fun newInstance(source: String?, lUser: LUser?, sourceType: Int,
                        isOtpVerified: Boolean): ForgotPasswordFragment {
            // Instances are created here, with their state in the arguments bundle.
            val fragment = ForgotPasswordFragment()
            // Values placed in the arguments bundle are kept by the framework when it recreates
            // the fragment, which is why onCreate reads its state from there.
            val args = Bundle()
            args.putString(ARG_PARAM_SOURCE, source)
            args.putParcelable(ARG_PARAM_L_USER, lUser)
            args.putInt(ARG_PARAM_SOURCE_TYPE, sourceType)
            // The literal matches the value of ARG_PARAM_IS_OTP_VERIFIED, so onCreate reads this
            // flag back under that constant.
            args.putBoolean("isOtpVerified", isOtpVerified)
            fragment.arguments = args
            return fragment
        }
    }
}
