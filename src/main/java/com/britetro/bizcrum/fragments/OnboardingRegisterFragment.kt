/*
 * Shows the onboarding registration form (shop name, owner name, optional password, consent
 * checkbox and server-supplied questions), then either creates a new account or updates an
 * existing profile. onStart triggers a one-time load of the question set through the fragment's
 * own Retrofit callback. onResume syncs the current BUser, which may prefill fields, lock the
 * questions and flip isNewProfile to false. Text watchers and questionSelected set the filled
 * flags and enable continue; attemptSignUp then trims and validates input and calls
 * userRegistration or updateProfileWithEmail depending on isNewProfile, reporting back through
 * RegisterFormListener.
 */
package com.britetro.bizcrum.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.Analytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.GenericQuestionsAdapter
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.LoginResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.SignupDataResponse
import com.britetro.bizcrum.api.models.SignupRequest
import com.britetro.bizcrum.api.models.UpdateProfileRequest
import com.britetro.bizcrum.api.models.UpdateProfileWithEmailResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.RegistrationInteractionListener
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.GenericAnswer
import com.britetro.bizcrum.models.GenericQuestion
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.LocalUser
import com.britetro.bizcrum.tools.CustomInputFilters
import com.britetro.bizcrum.tools.Methods

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the Callback for the signup-data request started in load, so onResponse and onFailure in
 * this class handle only that call; the signup and profile-update requests use their own anonymous
 * callbacks. As OnQuestionSelectedListener it receives questionSelected from the question adapter.
 */
class OnboardingRegisterFragment : BaseFragment(),
    Callback<SignupDataResponse>,
    GenericQuestionsAdapter.OnQuestionSelectedListener {
    /**
     * Log tag used by every error and debug log in this class.
     */
    private val TAG = "OnboardingRegisterFrag"
    /**
     * Bundle key for the LUser argument, written by newInstance through the new fragment instance
     * and read back in onCreate.
     */
    private var ARG_PARAM_L_USER = "l_user"

    /**
     * User handed in at creation, supplying mobileNumber, countryCode and otpObjectId for the
     * requests; when null, onResume fetches the user from the server and updateUserDetails builds
     * one from the fetched BUser.
     */
    private var lUser: LUser? = null
    /**
     * Host activity, set in onAttach; navigation, alerts and web sheets go through it, and each
     * call site tolerates null.
     */
    var mRegisterListener: RegisterFormListener? = null
    /**
     * Makes onStart load signup data only once per fragment instance, not again when the fragment
     * restarts.
     */
    private var isFirstTime = true
    /**
     * Single progress dialog slot shared by load and userRegistration; each callback dismisses and
     * nulls it before handling the result.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True until a signup succeeds or updateUserDetails sees a valid session token; decides
     * whether attemptSignUp registers or updates, and when false enableContinueBtn enables the
     * button regardless of the fields.
     */
    private var isNewProfile = true
    /**
     * Profile type of an existing user, set by updateUserDetails; processSignupData uses it to
     * preselect an option when the question data arrives after the user sync.
     */
    private var profileType: String? = null
    private var mainParentContainer: View? = null
    private var adapter: GenericQuestionsAdapter? = null
    private var questionRecyclerView: RecyclerView? = null
    /**
     * List backing the question adapter; processSignupData clears and refills this same instance,
     * and attemptSignUp reads the selections from it.
     */
    private var questionList: ArrayList<GenericQuestion>? = null
    private var privacyLinkTV: TextView? = null
    private var shopNameET: EditText? = null
    private var ownerNameEt: EditText? = null
    private var passwordEt: EditText? = null
    private var validationOneDigit: TextView? = null
    private var validationSixChar: TextView? = null
    private var waConsentCB: CheckBox? = null
    private var createAccountBT: Button? = null
    private var passwordLl: LinearLayout? = null
    /**
     * Filled flags kept current by the text watchers; enableContinueBtn needs all three set for a
     * new profile.
     */
    private var isOwnerNameFilled: Boolean = false
    private var isShopNameFilled: Boolean = false
    private var isPasswordFilled: Boolean = false
    /**
     * Set once the adapter reports any selection; nothing in this class sets it back to false.
     */
    private var isQuestionSelected = false
    /**
     * Read from shared preferences in onCreateView; any value other than true hides the password
     * field.
     */
    private var showLoginWithPassword: Boolean? = null

    /**
     * Contract the host activity must implement; registerSuccess and navigateToNext, called on
     * success, come from RegistrationInteractionListener.
     */
    interface RegisterFormListener : RegistrationInteractionListener {
        /**
         * Called when the signup data reports unauthorised or forbidden access, with the body's
         * message and description.
         */
        fun showCriticalAlert(
            title: String?,
            description: String?
        )

        /**
         * Opens the policy and terms pages when their clickable spans are tapped; the tag string
         * tells the two sheets apart.
         */
        fun openWebViewBottomSheet(title: String?, url: String?, tag: String?)
    }

    /**
     * Creates questionList before any view exists, so onCreateView and the callbacks can treat it
     * as non-null, and reads the LUser argument when arguments were set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionList = ArrayList()
        arguments?.let {
            lUser = it.getParcelable(ARG_PARAM_L_USER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_onboarding_register,
            container,
            false
        )

        mainParentContainer = view.findViewById(R.id.mainParentContainer)
        // Tapping empty space in the form closes the soft keyboard.
        mainParentContainer?.setOnClickListener {
            Methods.hideSoftKeyboard(requireActivity())
        }

        questionRecyclerView = view.findViewById(R.id.questionRecyclerView)
        questionRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        )

        // questionList outlives the view, so when data loaded earlier the adapter is rebuilt for
        // the new RecyclerView; on first creation the list is empty and stays hidden until
        // processSignupData fills it.
        if (questionList == null || questionList!!.isEmpty()) {
            questionRecyclerView?.visibility = View.GONE
        } else if (questionRecyclerView?.adapter == null) {
            if (questionList != null && !questionList!!.isEmpty()) {
                questionRecyclerView?.visibility = View.VISIBLE
                val fragmentActivity: FragmentActivity? = activity
                val questions = questionList
                adapter = if (fragmentActivity != null && questions != null) {
                    GenericQuestionsAdapter(
                        fragmentActivity,
                        questions
                    )
                } else {
                    null
                }
                adapter?.setListener(this)
                questionRecyclerView?.adapter = adapter
            }
        }
        waConsentCB = view.findViewById(R.id.waConsentCB)
        // Consent starts checked; its state is read in attemptSignUp and sent as the request's
        // consent flag.
        waConsentCB?.isChecked = true
        // Temporary text; replaced below by spannableWaMsg, which adds the icon and the name.
        waConsentCB?.text = Html.fromHtml(getString(R.string.wa_consent))
        privacyLinkTV = view.findViewById(R.id.privacyLinkTV)
        shopNameET = view.findViewById(R.id.shopNameET)
        ownerNameEt = view.findViewById(R.id.ownerNameEt)
        passwordEt = view.findViewById(R.id.passwordET)
        passwordLl = view.findViewById(R.id.passwordLl)
        validationOneDigit = view.findViewById(R.id.validationOneDigit)
        validationSixChar = view.findViewById(R.id.validationSixChar)
        createAccountBT = view.findViewById(R.id.createAccountBT)

        // Preference file is named after the application package, with a fixed fallback name when
        // the application context is unavailable; a missing key yields false and a missing file
        // null, both treated as no password.
        showLoginWithPassword = Methods.getSharedPreferences(
            context,
            BriteTroApplication.getAppContext()?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
            ?.getBoolean("showLoginWithPassword", false)
        // With the password hidden, its flag is pre-set so enableContinueBtn does not wait on a
        // field the user cannot see.
        if (showLoginWithPassword != true) {
            isPasswordFilled = true
        }

        if (showLoginWithPassword == true) {
            passwordLl?.visibility = View.VISIBLE
        } else {
            passwordLl?.visibility = View.GONE
        }

        // Button starts disabled; enableContinueBtn turns it on once the required flags are set.
        createAccountBT?.isEnabled = false

        // Shop name input goes through a filter built with a 30-character limit and a set of
        // letters, digits, ampersand, period and space; attemptSignUp still repeats the length and
        // character checks.
        shopNameET?.filters = arrayOf<InputFilter>(
            CustomInputFilters.LengthWithAllowedCharsFilter(
                30,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789&. "
            )
        )

        // Both labels are inserted into one format string and located with indexOf, so each must
        // appear verbatim in the message for its span to land on it. Example: for "Read Privacy
        // and Terms", privacy spans 5 to 12 and terms 17 to 22.
        val privacy: String = getString(R.string.fragment_pdp_privacy)
        val tnc: String = getString(R.string.fragment_pdp_tnc)
        val msg: String = getString(R.string.fragment_pdp_link_msg, privacy, tnc)
        val privacyStart = msg.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length
        val tncStart = msg.indexOf(tnc)
        val tncEnd: Int = tncStart + tnc.length

        // LinkMovementMethod is needed for ClickableSpans to receive taps, and
        // BufferType.SPANNABLE makes text return a Spannable so the cast below succeeds.
        privacyLinkTV?.movementMethod = LinkMovementMethod.getInstance()
        privacyLinkTV?.setText(msg, TextView.BufferType.SPANNABLE)
        val spans = privacyLinkTV?.text as Spannable

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mRegisterListener?.openWebViewBottomSheet(
                    getString(R.string.fragment_register_ppol),
                    "https://www.company.example/privacy-policy/",
                    "Privacy Bottom Sheet"
                )
            }
        }

        val tncSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mRegisterListener?.openWebViewBottomSheet(
                    getString(R.string.fragment_register_tnc),
                    "https://www.company.example/terms-and-conditions/",
                    "Terms Bottom Sheet"
                )
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spans.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spans.setSpan(tncSpan, tncStart, tncEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val waOptInMsg: Spanned = Html.fromHtml(getString(R.string.wa_consent))
        val waName: String = getString(R.string.wa_name)
        // Builds consent text, then "*", then the name; the first "*" in this string receives the
        // icon, so the consent text must not contain one before the placeholder.
        val waMsg = "$waOptInMsg*$waName"
        val spannableWaMsg = SpannableString(waMsg)

        var d: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.whatsapp_icon)


        if (d != null) {
            // Bounds must be set before building the ImageSpan, since the span draws the drawable
            // at its bounds and a zero-size drawable shows nothing.
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        }

        // The "*" placeholder is replaced by the WhatsApp icon
        if (d != null) {
            // The span covers exactly the one "*" character, so the icon is drawn in its place,
            // centred on the line.
            val imageSpan = ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER)
            val star: Int = waMsg.indexOf("*")
            spannableWaMsg.setSpan(imageSpan, star, star + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Final consent text: message, icon in place of the placeholder, then the name.
        waConsentCB?.text = spannableWaMsg

        // Clears any transformation method, such as all-caps from a theme, so the spanned text is
        // shown as built.
        waConsentCB?.transformationMethod = null

        createAccountBT?.text = getString(R.string.continue_)
        // Every continue tap goes through attemptSignUp, which validates before any request.
        createAccountBT?.setOnClickListener {
            attemptSignUp()
        }

        val tvOwnerName: TextView = view.findViewById(R.id.ownerNameTv)
        val tvShopName: TextView = view.findViewById(R.id.shop_name_tv)

        ownerNameEt?.hint = getString(R.string.enter_owner_name)
        passwordEt?.hint = getString(R.string.hint_create_new_password)
        tvShopName.text = getString(R.string.shop_name_tv)
        tvOwnerName.text = getString(R.string.shop_owner_name)
        shopNameET?.hint = getString(R.string.hint_shope_name_et)
        // Touch handling is delegated to Methods.togglePasswordVisibility, whose return value
        // decides whether the touch is consumed.
        passwordEt?.setOnTouchListener { v: View?, event: MotionEvent? ->
            Methods.togglePasswordVisibility(
                activity,
                event,
                passwordEt
            )
        }

        shopNameET?.addTextChangedListener(object : TextWatcher {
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
                // Reads the EditText's current text; a field of only spaces counts as filled here,
                // and attemptSignUp trims before validating.
                shopNameET?.text?.let { edText: Editable ->
                    isShopNameFilled = edText.isNotEmpty()
                    enableContinueBtn()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        ownerNameEt?.addTextChangedListener(object : TextWatcher {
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
                ownerNameEt?.text?.let { edText ->
                    isOwnerNameFilled = edText.isNotEmpty()
                    enableContinueBtn()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        passwordEt?.addTextChangedListener(object : TextWatcher {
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
                // Also drives the two password hints: six or more characters enables
                // validationSixChar, and a digit, as judged by Methods.isDigitInString, enables
                // validationOneDigit. Example: "abc12" has 5 characters and digits, so only the
                // digit hint is enabled.
                passwordEt?.text?.let { edText: Editable ->
                    isPasswordFilled = edText.isNotEmpty()
                    enableContinueBtn()
                    validationSixChar?.isEnabled = edText.length >= 6
                    validationOneDigit?.isEnabled = Methods.isDigitInString(edText.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return view
    }

    /**
     * Validates the form and submits it. Trimming, mandatory-question checks and shop-name checks
     * run in that order, and each failure shows one snackbar and returns; on success the answers
     * are collected and the form goes to userRegistration for a new profile or
     * updateProfileWithEmail otherwise.
     */
    private fun attemptSignUp() {
        // attempt sign up if all validations are fine.
        Methods.hideSoftKeyboard(requireActivity())
        val shopNameInput: String = shopNameET?.text.toString()
        // Hand-written trim: k moves right past leading characters at or below space, then j moves
        // left past trailing ones. Example: "  Ab " gives k = 2 and j = 3, so subSequence(2, 4) is
        // "Ab"; empty or all-blank input ends with k = j + 1 and yields "".
        var j = shopNameInput.length - 1
        var k = 0
        var shopNameStartFound = false
        while (k <= j) {
            val b = if (shopNameStartFound) shopNameInput[j] else shopNameInput[k]
            if (!shopNameStartFound) {
                if (b.compareTo(' ') > 0) {
                    shopNameStartFound = true
                } else {
                    k++
                }
            } else {
                if (b.compareTo(' ') > 0) {
                    break
                }
                j--
            }
        }
        val shopName: String = shopNameInput.subSequence(k, j + 1).toString()

        // Same trimming as the shop name, applied to the owner name.
        val ownerNameInput: String = ownerNameEt?.text.toString()
        var ownerNameEnd = ownerNameInput.length - 1
        var ownerNameStart = 0
        var ownerNameStartFound = false
        while (ownerNameStart <= ownerNameEnd) {
            val b = if (ownerNameStartFound) ownerNameInput[ownerNameEnd] else ownerNameInput[ownerNameStart]
            if (!ownerNameStartFound) {
                if (b.compareTo(' ') > 0) {
                    ownerNameStartFound = true
                } else {
                    ownerNameStart++
                }
            } else {
                if (b.compareTo(' ') > 0) {
                    break
                }
                ownerNameEnd--
            }
        }
        val ownerName: String = ownerNameInput.subSequence(ownerNameStart, ownerNameEnd + 1).toString()

        // Same trimming for the password, so leading and trailing blanks never reach the request.
        val passwordInput: String = passwordEt?.text.toString()
        var passwordEnd = passwordInput.length - 1
        var passwordStart = 0
        var passwordStartFound = false
        while (passwordStart <= passwordEnd) {
            val b = if (passwordStartFound) passwordInput[passwordEnd] else passwordInput[passwordStart]
            if (!passwordStartFound) {
                if (b.compareTo(' ') > 0) {
                    passwordStartFound = true
                } else {
                    passwordStart++
                }
            } else {
                if (b.compareTo(' ') > 0) {
                    break
                }
                passwordEnd--
            }
        }
        val password: String = passwordInput.subSequence(passwordStart, passwordEnd + 1).toString()


        // Mandatory questions are enforced only while the list is visible; the first unanswered
        // one shows its own errorMessage and stops submission.
        if (questionRecyclerView?.visibility == View.VISIBLE && questionList != null && !questionList!!.isEmpty()) {
            for (question in questionList!!) {
                if (question.mandatory && !question.hasAnyOptionSelected()) {
                    baseActivity?.showSnackbar(
                        question.errorMessage,
                        null,
                        Snackbar.LENGTH_SHORT,
                        null
                    )
                    return
                }
            }
        }



        // Check for a valid shop name.
        if (!Methods.valid(shopName)) {
            baseActivity?.showSnackbar(
                getString(R.string.fragment_register_enter_shop_name),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
            return
        } else if (shopName.length < 3) {
            baseActivity?.showSnackbar(
                getString(R.string.fragment_register_invalid_shop_name),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
            return
        } else if (!Methods.isStartAlphanumericCharacter(shopName)) {
            baseActivity?.showSnackbar(
                getString(R.string.fragment_register_special_chars),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
            return
        } else if (!Methods.isValidCompanyName(shopName)) {
            baseActivity?.showSnackbar(
                getString(R.string.fragment_register_shop_name_chars),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
            return
        } else if (shopName.length > 30) {
            baseActivity?.showSnackbar(
                getString(R.string.fragment_register_shop_name),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
            return
        }

        // Stays null when no question has a selection, so the request then carries no answer list
        // rather than an empty one.
        var answerList: ArrayList<GenericAnswer>? = null
        if (questionList != null && !questionList!!.isEmpty()) {
            for (question in questionList!!) {
                if (question.hasAnyOptionSelected()) {
                    if (answerList == null) {
                        answerList = ArrayList()
                    }
                    val genericAnswer = GenericAnswer()
                    genericAnswer.questionId = question.questionId
                    genericAnswer.question = question.title
                    // Selected options are copied into a new mutable list for the answer.
                    genericAnswer.optionList = question.getSelected()?.toMutableList<com.britetro.bizcrum.models.GenericQuestionOption?>()
                    answerList.add(genericAnswer)
                }
            }
        }

        // New profiles are registered, existing ones get their profile updated
        if (isNewProfile) {
            // Owner name and password become null when empty after trimming; the country code
            // falls back to +91 when lUser has none, and the country is fixed.
            val localUser = LocalUser()
            localUser.answerList = answerList
            localUser.mobileNumber = lUser?.mobileNumber
            localUser.password = if (password.isEmpty()) null else password
            localUser.ownerName = if (ownerName.isEmpty()) null else ownerName
            localUser.companyName = shopName
            localUser.representativeName = ownerName
            localUser.whatsAppConsent = waConsentCB?.isChecked == true
            localUser.countryCode = lUser?.countryCode ?: "+91"
            localUser.country = "India"
            userRegistration(localUser)
        } else {
            // update owner name and shop name
            updateProfileWithEmail(shopName, ownerName)
        }
    }

    /**
     * For a new profile, enables continue only when all three filled flags are set and either a
     * question was selected or there are no questions; an existing profile enables it
     * unconditionally. The method only ever enables, so attemptSignUp repeats its own checks.
     */
    private fun enableContinueBtn() {
        if ((isOwnerNameFilled && isPasswordFilled && isShopNameFilled && (isQuestionSelected || questionList.isNullOrEmpty())) || !isNewProfile) {
            createAccountBT?.isEnabled = true
        }
    }

    /**
     * Any selection on any question counts as answered for enabling the button.
     */
    override fun questionSelected() {
        isQuestionSelected = true
        enableContinueBtn()
    }

    /**
     * Host must implement RegisterFormListener; any other context fails attachment with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mRegisterListener = if (context is RegisterFormListener) {
            context
        } else {
            throw RuntimeException("$context must implement RegisterListener")
        }
    }

    /**
     * Sends the signup request for a new profile. Offline it only shows a snackbar; online it
     * shows a non-cancellable progress dialog and maps localUser onto a SignupRequest, adding
     * referral and aaId when valid and the Segment analytics context as extraInfo.
     */
    private fun userRegistration(localUser: LocalUser) {
        if (Methods.isInternetConnected(
                requireActivity(),
                false
            )
        ) {
            progressDialog = Methods.setUpProgressDialog(
                requireActivity(),
                getString(R.string.app_please_wait),
                false,
                null
            )

            val signupRequest =
                SignupRequest()
            signupRequest.signupMethod = "android"
            signupRequest.ownerName = localUser.ownerName
            signupRequest.companyName = localUser.companyName
            signupRequest.companyPhone = localUser.mobileNumber
            signupRequest.password = localUser.password
            signupRequest.city = localUser.city
            signupRequest.state = localUser.state
            signupRequest.country = localUser.country
            signupRequest.countryCode = localUser.countryCode
            signupRequest.answerList = localUser.answerList

            val ref = Methods.getReferrerCode(activity)
            // A blank referrer or aaId is sent as null rather than as an empty value.
            signupRequest.referral = if (!Methods.valid(ref)) null else ref

            // fill aaId value in signup info
            val aaId = Methods.getAId(
                activity
            )
            signupRequest.aaId = if (!Methods.valid(aaId)) null else aaId
            signupRequest.whatsAppConsent = localUser.whatsAppConsent
            signupRequest.legacy = true
            signupRequest.extraInfo =
                Analytics.with(context)
                    .analyticsContext

            val apiInterface: ApiInterface? =
                ApiClient.getApiInterface()
            // The OTP object id from lUser accompanies the request.
            val signupCall: Call<LoginResponse?>? = apiInterface?.signUp(lUser?.otpObjectId,  signupRequest)

            signupCall?.enqueue(object : Callback<LoginResponse?> {
                override fun onResponse(
                    call: Call<LoginResponse?>,
                    response: Response<LoginResponse?>
                ) {
                    // Callbacks can arrive after the fragment has gone; isFragmentActive stops UI
                    // work then, and otherwise the dialog is dismissed and cleared before any
                    // result is shown.
                    if (!isFragmentActive) {
                        return
                    }
                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }

                    val loginResponse = response.body()

                    // Outcomes: no body shows a retry hint, status 0 shows the server message,
                    // status 1 with a payload proceeds, and anything else shows the payload-null
                    // message.
                    if (loginResponse == null) {
                        baseActivity?.showSnackbar(
                            "Response is Null, Please try again...",
                            null,
                            Snackbar.LENGTH_SHORT,
                            null
                        )
                    } else if (loginResponse.status == 0) {
                        baseActivity?.showSnackbar(
                            "" + loginResponse.message,
                            null,
                            Snackbar.LENGTH_SHORT,
                            null
                        )
                    } else if (loginResponse.status == 1 && loginResponse.payload != null) {
                        // Dark-store flag and seller id go to the shared view model before the
                        // user is saved.
                        val user = loginResponse.payload
                        sharedViewModel.saveIsDarkStore(
                            user?.isDarkstore,
                            user?.sellerId
                        )
                        // From here the form is an existing profile: the next continue tap goes to
                        // updateProfileWithEmail and the questions no longer accept clicks.
                        isNewProfile = false

                        adapter?.enableClick(false)

                        // Onboarding is marked as shown and registerSuccess called only after the
                        // user is saved; a failed save shows a session error and leaves the form
                        // on screen.
                        user?.saveInBackground(object : BUser.SaveCallback {
                            override fun onSave(status: Boolean, user: BUser?) {
                                if (!isFragmentActive) return
                                if (status) {
                                    // Save onboarding shown status
                                    Methods.setShowOnboarding(
                                        requireContext(),
                                        false
                                    )

                                    baseActivity?.showSnackbar(
                                        getString(R.string.verify_otp_activity_user_registered),
                                        null,
                                        Snackbar.LENGTH_SHORT,
                                        null
                                    )
                                    mRegisterListener?.registerSuccess()
                                } else {
                                    baseActivity?.showSnackbar(
                                        getString(R.string.verify_otp_activity_session_error),
                                        null,
                                        Snackbar.LENGTH_SHORT,
                                        null
                                    )
                                }
                            }
                        })
                    } else {
                        baseActivity?.showSnackbar(
                            getString(R.string.verify_otp_activity_payload_null),
                            null,
                            Snackbar.LENGTH_SHORT,
                            null
                        )
                    }
                }

                override fun onFailure(
                    call: Call<LoginResponse?>,
                    t: Throwable
                ) {
                    Log.e(TAG, t.toString(), t)

                    if (!isFragmentActive) {
                        return
                    }

                    if (progressDialog != null) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        progressDialog = null
                    }

                    // Timeouts get a long slow-network snackbar, unknown host or refused
                    // connection an indefinite snackbar with a retry callback, and anything else a
                    // short toast.
                    if (t is SocketTimeoutException) {
                        baseActivity?.showSnackbar(
                            getString(R.string.internet_is_slow),
                            Snackbar.LENGTH_LONG,
                            null
                        )
                    } else if (t is UnknownHostException || t is ConnectException) {
                        baseActivity?.showSnackbar(getString(R.string.please_check_your_internet_connection),
                            Snackbar.LENGTH_INDEFINITE,
                            object : RetryCallback() {
                                override fun onRetry() {
                                    if (call.request().tag() is RequestTag) {
                                        val tag =
                                            call.request().tag() as RequestTag?
                                        val source: String? = tag!!.source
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
            })
        } else {
            // The connectivity check fails before any dialog is shown, so nothing needs
            // dismissing.
            baseActivity?.showSnackbar(
                getString(R.string.please_recheck_your_internet_connection),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
        }
    }

    /**
     * First start only; later restarts keep the questions already loaded.
     */
    override fun onStart() {
        super.onStart()
        if (isFirstTime) {
            checkAndLoad()
            isFirstTime = false
        }
    }

    /**
     * Requests signup data with key 1 and hands the result to this fragment's onResponse and
     * onFailure. The request tag is marked with source "loadSignupData" so onFailure can recognise
     * this call and offer a retry; without an API interface nothing happens.
     */
    private fun load() {
        val signupCall: Call<SignupDataResponse>? =
            ApiClient.getApiInterface()?.getSignupData(1)

        if (signupCall == null) {
            return
        }

        if (signupCall.request().tag() is RequestTag) {
            val tag = signupCall.request().tag() as RequestTag?
            tag?.source = "loadSignupData"
            tag?.requestInfo = "key = 1"
        }

        progressDialog = Methods.setUpProgressDialog(
            requireContext(),
            getString(R.string.app_please_wait),
            false, null
        )

        signupCall.enqueue(this)
    }

    /**
     * Offline, shows the no-internet view with a retry that calls load directly, without checking
     * connectivity again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(
                requireContext()
            )
        ) {
            load()
        } else {
            showNoInternet(
                true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                }
            )
        }
    }

    /**
     * Signup data is ignored when the fragment is inactive, logged when the body is null,
     * escalated to showCriticalAlert on unauthorised or forbidden access, and otherwise passed to
     * processSignupData.
     */
    override fun onResponse(
        call: Call<SignupDataResponse>,
        response: Response<SignupDataResponse>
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
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }

        val body = response.body()
        if (body!!.isUnAuthorisedAccess || body.isForbidden) {
            mRegisterListener?.showCriticalAlert(
                body.message,
                body.description
            )
            return
        }
        body.let { processSignupData(it) }
    }

    /**
     * Replaces the question list and rebuilds the adapter over it. For an existing profile with a
     * known type the questions are locked and the first question's option preselected;
     * updateUserDetails does the same, so whichever of the data load and the user sync finishes
     * last applies the selection.
     */
    private fun processSignupData(response: SignupDataResponse?) {
        if (response == null) {
            return
        }

        questionList?.clear()

        if (response.questionList != null && !response.questionList!!.isEmpty()) {
            questionList?.addAll(response.questionList!!)
        }

        if (questionList != null && !questionList!!.isEmpty()) {
            questionRecyclerView?.visibility = View.VISIBLE
            val fragmentActivity: FragmentActivity? = activity
            val questions = questionList
            adapter = if (fragmentActivity != null && questions != null) {
                GenericQuestionsAdapter(
                    fragmentActivity,
                    questions
                )
            } else {
                null
            }
            adapter?.setListener(this)
            questionRecyclerView?.adapter = adapter

            // disable click once login or sign up is done
            if (!isNewProfile && profileType != null && !profileType!!.isEmpty()) {

                adapter?.enableClick(false)


                if (questionList != null && questionList!!.size >= 1) {
                    // Pre-select and lock the first question's option.
                    val optionList = questionList!![0].optionList
                    // "Retailer" in any case picks option 0; any other type picks option 1 if it
                    // exists. Example: "RETAILER" selects index 0, another type with two options
                    // selects index 1, and with only one option nothing is selected.
                    if (profileType.equals("Retailer", ignoreCase = true)) {
                        if (optionList != null && !optionList.isEmpty()) {
                            optionList[0].isSelected = true
                        }
                    } else {
                        if (optionList != null && optionList.size > 1) {
                            optionList[1].isSelected = true
                        }
                    }
                    // Notify the adapter to update the UI with the disabled buttons
                    adapter?.notifyDataSetChanged()
                }
            }
        } else {
            // Without questions the list is hidden and detached, and enableContinueBtn then
            // ignores isQuestionSelected.
            questionRecyclerView?.visibility = View.GONE
            questionRecyclerView?.adapter = null
        }
    }

    /**
     * Picks a message by exception type, falling back to a generic error, then shows it in the
     * no-internet view.
     */
    override fun onFailure(
        call: Call<SignupDataResponse>,
        t: Throwable
    ) {
        Log.e(TAG, t.toString(), t)

        if (!isFragmentActive) {
            return
        }

        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }

        var message: String = getString(R.string.app_some_error)
        if (t is SocketTimeoutException || t is SocketException) {
            message = getString(R.string.internet_is_slow_or_server_not_responding)
        } else if (t is UnknownHostException || t is ConnectException) {
            message = getString(R.string.please_check_your_internet_connection)
        }

        // Retry is only offered for the signup data request
        val nullCheckedTag = call.request().tag() as? RequestTag?
        val isSignupData =
            if (nullCheckedTag != null) (nullCheckedTag.source == "loadSignupData") else false
        // Only a RequestTag whose source was set by load gets a retry; a missing tag or another
        // source shows the message without one.
        if (isSignupData) {
            showNoInternet(
                true,
                message,
                object : RetryCallback() {
                    override fun onRetry() {
                        load()
                    }
                }
            )
        } else {
            showNoInternet(
                false,
                message,
                null
            )
        }
    }

    /**
     * Closes the keyboard whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        Methods.hideSoftKeyboard(requireActivity())
    }

    override fun onResume() {
        super.onResume()

        // Without an LUser argument the user is fetched from the server; with one, the locally
        // held current user is applied as is.
        syncUserDetails(lUser == null)
    }

    /**
     * Refreshes form state from BUser.currentUser. Connectivity is required even when no fetch is
     * needed, and with no current user nothing happens.
     */
    private fun syncUserDetails(syncFromServer: Boolean) {
        if (!isFragmentActive) {
            return
        }

        if (Methods.isInternetConnected(
                requireActivity(),
                false
            )
        ) {
            val currentUser: BUser? = BUser.currentUser
            if (currentUser != null && !syncFromServer) {
                updateUserDetails(currentUser)
            } else if (currentUser != null) {
                // The callback calls updateUserDetails even when the fetch failed;
                // updateUserDetails returns early on a null user.
                currentUser.fetchInBackground(requireActivity(),
                    object : BUser.FetchCallback {
                        override fun onFetch(
                            status: Boolean,
                            user: BUser?
                        ) {
                            Log.d(
                                TAG,
                                if (status) "fetch success" else "fetch error"
                            )

                            updateUserDetails(user)

                            // update preference for isDarkstore
                            sharedViewModel.saveIsDarkStore(
                                user?.isDarkstore,
                                user?.sellerId
                            )
                        }
                    })
            }
        } else {
            baseActivity?.showSnackbar(
                getString(R.string.please_recheck_your_internet_connection),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
        }
    }

    /**
     * Updates company name and contact person for an existing profile, showing the waiting
     * indicator until a callback arrives. On status 1 it re-syncs the user from the server and
     * asks the host to move on.
     */
    private fun updateProfileWithEmail(compName: String, representativeName: String) {

        val isInternetConnected =
            Methods.isInternetConnected(requireActivity(), false)
        if (isInternetConnected) {
            showWaiting(null)
            val updateProfileRequest = UpdateProfileRequest()


            updateProfileRequest.companyName = compName
            updateProfileRequest.concernPerson =representativeName
            updateProfileRequest.emailId = ""
            updateProfileRequest.mobileNo = lUser?.mobileNumber


            val apiInterface: ApiInterface? =
                ApiClient.getApiInterface()
            val call: Call<UpdateProfileWithEmailResponse?>? =
                apiInterface?.updateProfileWithEmail(updateProfileRequest)
            call?.enqueue(object : Callback<UpdateProfileWithEmailResponse?> {
                override fun onResponse(
                    call: Call<UpdateProfileWithEmailResponse?>,
                    response: Response<UpdateProfileWithEmailResponse?>
                ) {
                    if (!isFragmentActive) return

                    hideWaiting()

                    // Only the success path with a listener and the non-success path with an
                    // activity return early; every other case, including a null body, ends in the
                    // generic could-not-update snackbar.
                    try {
                        val res = response.body()
                        if (res != null) {
                            Log.d(TAG, res.message1)
                            if (res.status == 1) {
                                // Refresh user details after a successful profile update.
                                baseActivity?.showSnackbar(
                                    res.getMessage(),
                                    null,
                                    Snackbar.LENGTH_SHORT,
                                    null
                                )
                                syncUserDetails(true)
                                if (mRegisterListener != null) {
                                    mRegisterListener?.navigateToNext()
                                    return
                                }
                            } else {
                                if (baseActivity != null) {
                                    baseActivity?.showSnackbar(
                                        res.getMessage(),
                                        null,
                                        Snackbar.LENGTH_SHORT,
                                        null
                                    )
                                    return
                                }
                            }
                        }

                        baseActivity?.showSnackbar(
                            getString(R.string.edit_profile_activity_profile_couldnt_update),
                            null,
                            Snackbar.LENGTH_SHORT,
                            null
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage, e)
                        baseActivity?.showSnackbar(
                            getString(R.string.edit_profile_activity_profile_couldnt_update),
                            null,
                            Snackbar.LENGTH_SHORT,
                            null
                        )
                    }
                }

                override fun onFailure(
                    call: Call<UpdateProfileWithEmailResponse?>,
                    t: Throwable
                ) {
                    Log.e(TAG, t.toString(), t)

                    if (!isFragmentActive) return
                    hideWaiting()
                    baseActivity?.showSnackbar(
                        getString(R.string.edit_profile_activity_profile_couldnt_update),
                        null,
                        Snackbar.LENGTH_SHORT,
                        null
                    )
                }
            })
        } else {
            baseActivity?.showSnackbar(
                getString(R.string.please_recheck_your_internet_connection),
                null,
                Snackbar.LENGTH_SHORT,
                null
            )
        }
    }


    /**
     * Applies a BUser to the form. A blank or "0" session token marks a new profile and unlocks
     * the questions; otherwise the form becomes an existing profile with continue enabled, lUser
     * created from the user if absent, fields prefilled and questions locked with an option
     * preselected. The profile is then passed to the analytics handler, whose errors are only
     * printed.
     */
    private fun updateUserDetails(user: BUser?) {
        if (user == null) return
        if (!isFragmentActive) {
            return
        }
        if (!Methods.valid(user.sessionToken) || user.sessionToken.equals(
                "0",
                ignoreCase = true
            )
        ) {
            isNewProfile = true
            adapter?.enableClick(true)
        } else {
            // update ui like login with details in fields
            isNewProfile = false

            // isNewProfile is already false here, so this enables continue whatever the fields
            // hold.
            enableContinueBtn()

            if (lUser == null) {
                lUser = LUser()
                lUser!!.mobileNumber = user.companyPhone
                lUser?.countryCode = user.countryCode
            }

            profileType = user.profileType
            // setText fires the text watchers, so the filled flags follow the prefilled values.
            ownerNameEt?.setText(user.representativeName)
            shopNameET?.setText(user.companyName)
            adapter?.enableClick(false)


            if (questionList != null && questionList!!.size >= 1) {
                // Pre-select and lock the first question's option.
                val optionList = questionList!![0].optionList
                // Same rule as processSignupData: "Retailer" in any case selects option 0, any
                // other type option 1 when present.
                if (user.profileType.equals("Retailer",ignoreCase = true)) {
                    if (optionList != null && !optionList.isEmpty()) {
                        optionList[0].isSelected = true
                    }
                } else {
                    if (optionList != null && optionList.size > 1) {
                        optionList[1].isSelected = true
                    }
                }

                // Notify the adapter to update the UI with the disabled buttons
                adapter?.notifyDataSetChanged()
            }
        }

        try {
            val cleverTapDefaultInstance: CleverTapHandler? = CleverTapHandler.getInstance()
            cleverTapDefaultInstance?.updateUserProfile(activity, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(source: String, lUser: LUser?): OnboardingRegisterFragment {
            val fragment = OnboardingRegisterFragment()
            val args = Bundle()
            args.putString(ARG_PARAM_SOURCE, source)
            args.putParcelable(fragment.ARG_PARAM_L_USER, lUser)
            fragment.arguments = args
            return fragment
        }
    }
}
