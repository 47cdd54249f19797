/*
 * Hosts the login, registration, OTP and forgot-password fragments in one activity, and sends the
 * user on to the next screen when one of them finishes. onCreate reads the launch extras and may
 * clear the stored session. It fetches static configuration when the displaySampling key is
 * absent, then opens the OTP fragment or the login fragment. The fragments call back through their
 * listener interfaces; most handlers check isActivityAlive, then ask FragmentsManager for a
 * fragment or start an activity that clears the task. Static-data results are written to the
 * preferences file that the login handlers later read, and onStart passes any intent data URI to a
 * Branch session to store link and UTM values.
 */
package com.britetro.bizcrum.activities

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.api.models.DarkStoreInfo
import com.britetro.bizcrum.api.models.DeferredDeeplinkHandler
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.StaticDataResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.coroutines.FindAIdNew
import com.britetro.bizcrum.customwidgets.WebViewBottomSheet
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.LoginSuccessEvent
import com.britetro.bizcrum.fragments.ForgotPasswordFragment
import com.britetro.bizcrum.fragments.LoginFragmentV2
import com.britetro.bizcrum.fragments.RegisterFragmentV2
import com.britetro.bizcrum.fragments.VerifyOtpFragment
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SegmentCampaign
import com.britetro.bizcrum.models.SegmentSingleton
import com.britetro.bizcrum.persistence.FavouriteRepository
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.FragmentsManager
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.setAsStatusBarColor
import com.britetro.bizcrum.util.PushSubscribe
import com.britetro.bizcrum.util.SharedPreferencesHelper
import io.branch.referral.Branch
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements four fragment listener interfaces and is also the Retrofit callback for the
 * static-data request. The class-level onResponse and onFailure therefore serve only that one
 * call. The phone-number update uses its own anonymous callback.
 */
class AuthHostActivity : BaseActivity(), LoginFragmentV2.LoginListener, Callback<StaticDataResponse>,
    RegisterFragmentV2.RegisterListener, VerifyOtpFragment.VerifyOtpInteractionListener,
    ForgotPasswordFragment.LoginListener {

    /**
     * Comes from the M_SOURCE extra and is passed only by navigateToLoginFragment. The reopenings
     * in onEditMobileNumber pass null in its place.
     */
    private var sourceFragment: String? = null
    private var launchFromSplash = false
    private var launchFromLogOut = false
    /**
     * Not null after onCreate, which falls back to an otp-mode config. Every fragment opening and
     * every onward intent forwards it.
     */
    private var loginScreenConfig: LoginScreenConfig? = null
    /**
     * Holds the last non-null static-data body received in onResponse.
     */
    private var staticDataResponse: StaticDataResponse? = null

    /**
     * Built lazily on first access. It opens the file named by the application package, or the
     * fixed package string when appContext is not set yet. onLoginSuccess(LUser?, Int) opens the
     * same file again under the same name.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(applicationContext, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        "#FFFAE6".setAsStatusBarColor(this)

        setContentView(R.layout.activity_auth_host)

        // the splash sends a logged-in user without a location here: only the pincode is asked
        if (intent.getBooleanExtra("inputPincode", false) && BUser.hasLoggedIn()) {
            // The incoming extras are forwarded so the pincode screen sees the same launch data.
            // The return skips all setup below, including the static-data fetch.
            startActivity(Intent(this, SearchUserCityByPinActivity::class.java).putExtras(intent))
            finish()
            return
        }

        // onResponse writes displaySampling with every payload, so a missing key means no static
        // data has been stored yet. Once stored, later launches skip the fetch. If the preferences
        // are null, the comparison is false and nothing is fetched.
        if (sharedPreferences?.contains("displaySampling") == false) {
            getStaticData()
        }

        val mToolbar = this.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)

        sourceFragment = intent.getStringExtra("M_SOURCE")
        launchFromSplash = intent.getBooleanExtra("launchFromSplash", false)
        launchFromLogOut = intent.getBooleanExtra("launchFromlogOut", false)

        // The config is a Parcelable keyed by the class's simple name. onLoginSuccess and
        // afterSuccessfulRegistration use the same key when they pass it on.
        val loginScreenConfig =
            intent.getParcelableExtra<LoginScreenConfig>(LoginScreenConfig::class.java.simpleName)
        if (loginScreenConfig == null) {
            this.loginScreenConfig = LoginScreenConfig("otp")
        } else {
            this.loginScreenConfig = loginScreenConfig
        }

        // Serves both as the first tab and as the source type. A value of 3
        // (SOURCE_TYPE_CHANGE_PHONE_NUMBER) opens the OTP screen directly; any other value goes to
        // the login fragment.
        val defaultTabIndex = intent.getIntExtra("defaultTabIndex", 0)
        val resetSession: Boolean = intent.getBooleanExtra("resetSession", false)
        val showAlert: Boolean = intent.getBooleanExtra("showAlert", false)
        val errorMessage = intent.getStringExtra("errorMessage")
        val errorDescription = intent.getStringExtra("errorDescription")

        // Asks for notification permission on every creation in which it has not been granted.
        importsFromOnboardingScreen()

        // Clears the push sync time, the preferred location and the local favourites, then saves a
        // user whose session token is "0". The save runs in the background and its result is only
        // logged, so the fragment opening below does not wait for it.
        if (resetSession) {
            PushSubscribe.instance?.resetLastSyncTimestamp()
            PreferredGeoLocation.getInstance()?.resetInstance()

            val sessionUpdate = BUser()
            sessionUpdate.sessionToken = "0"
            sessionUpdate.saveInBackground(object : BUser.SaveCallback {
                override fun onSave(status: Boolean, skUser: BUser?) {
                    if (status) {
                        Log.d(TAG, "Session reset success")
                    } else {
                        Log.d(TAG, "Unable to reset local session")
                    }
                }
            })

            // A storage error while deleting favourites is logged and does not stop the activity
            // from starting.
            try {
                val favouriteRepository = FavouriteRepository(this)
                favouriteRepository.deleteAll()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }

        // navigateToVerifyOtp opens nothing when the LUser extra is missing. addToBackStack false
        // makes the OTP fragment the first screen, and onEditMobileNumber finishes the activity
        // for this source type.
        if (defaultTabIndex == SOURCE_TYPE_CHANGE_PHONE_NUMBER) {
            val lUser: LUser? = intent.getParcelableExtra(LUser::class.java.simpleName)
            navigateToVerifyOtp(lUser, true, defaultTabIndex, false, false)
        } else {
            navigateToLoginFragment(defaultTabIndex)
        }

        // The advertising ID arrives through the callback. An error while saving it is only
        // logged.
        FindAIdNew(this, object : FindAIdNew.AIdCallback {
            override fun onFindAId(aid: String?, isLimitedAdTrackingEnabled: Boolean) {
                try {
                    Methods.saveAId(
                        applicationContext,
                        aid,
                        isLimitedAdTrackingEnabled
                    )
                } catch (e: Exception) {
                    Log.e("FindAId", e.toString())
                }
            }
        }).find()

        // The caller's message and description are passed to showStandardAlert unchanged.
        if (showAlert) {
            showStandardAlert(errorMessage, errorDescription, null)
        }

        // The toolbar becomes the action bar only to be hidden. The non-null assertion relies on
        // setSupportActionBar having run above.
        val ActionBar = getSupportActionBar()!!
        ActionBar.setHomeButtonEnabled(false) //disable the button
        ActionBar.setDisplayHomeAsUpEnabled(false) //remove the left caret
        ActionBar.setTitle("") //remove the title


        ActionBar.hide()
    }

    /**
     * Sends the request only when a connection is present. The activity is the callback, so the
     * result lands in onResponse or onFailure. When offline, the error dialog offers Retry, which
     * calls this method again, or Exit.
     */
    private fun getStaticData() {
        if (Methods.isInternetConnected(
                this,
                false
            )
        ) {
            val params: MutableMap<String, Any> = HashMap()
            params["buildVersion"] = 300
            params["appVersion"] = "10.5.2"
            params["platform"] = "android"
            // The request tag is given a start time and a source name before enqueue. onFailure
            // records the end time on this same tag.
            val call: Call<StaticDataResponse>? = ApiClient.getApiInterface()?.getStaticData(300,
                "10.5.2", "android")
            (call?.request()?.tag() as RequestTag?)?.setLogTime(true)?.setStartTime(
                System.currentTimeMillis()
            )?.source = "getStaticData"
            call?.enqueue(this)
        } else {
            val errorMessage: String = getString(R.string.please_check_your_internet_connection)
            showErrorDialog(errorMessage, false)
        }
    }

    /**
     * Requests notification permission with request code 1 whenever checkSelfPermission does not
     * report it as granted.
     */
    private fun importsFromOnboardingScreen() {
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.POST_NOTIFICATIONS"),
                1
            )
        }
    }


    /**
     * Builds a dialog with no title from custom_dialog_layout. Retry dismisses it and calls
     * getStaticData again, even when the dialog came from a payload error, and Exit finishes the
     * activity. Every caller passes false for setCancelable, so the user must choose one. The
     * non-null assertions expect the layout to contain message, button1 and button2. An exception
     * from show is only printed.
     */
    private fun showErrorDialog(errorData: String, setCancelable: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(setCancelable)
        val message = dialog.findViewById<TextView>(R.id.message)!!
        val button1 = dialog.findViewById<Button>(R.id.button1)!!
        val button2 = dialog.findViewById<Button>(R.id.button2)!!
        message.text = errorData
        button1.text = getString(R.string.retry)
        button1.setOnClickListener {
            dialog.dismiss()
            getStaticData()
        }
        button2.text = getString(R.string.exit)
        button2.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        try {
            if (!dialog.isShowing) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Home maps to onBackPressed, and every item then also goes to the superclass. onCreate
     * disables the home button and hides the bar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }



    /**
     * Gives the listener code this activity as a BaseActivity.
     */
    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * Register and login both reopen the login fragment with the edited user. Forgot password
     * reopens its fragment with the OTP marked unverified. Change phone number closes the
     * activity, because that flow started directly on OTP. Any other source type does nothing.
     * The earlier instance is popped first: FragmentsManager reuses a fragment that is still
     * held under the same tag and drops the new arguments.
     */
    override fun onEditMobileNumber(lUser: LUser?, sourceType: Int) {
        when (sourceType) {
            Companion.SOURCE_TYPE_REGISTER -> {
                popFragment(LoginFragmentV2::class.java.simpleName)
                val myFragmentsManager: FragmentsManager? = myFragmentsManager
                myFragmentsManager?.openLoginFragmentV2(false, false, null, sourceType, lUser, loginScreenConfig)

            }
            SOURCE_TYPE_LOGIN -> {
                popFragment(LoginFragmentV2::class.java.simpleName)
                val myFragmentsManager: FragmentsManager? = myFragmentsManager
                myFragmentsManager?.openLoginFragmentV2(false, false, null, sourceType, lUser, loginScreenConfig)
            }
            SOURCE_TYPE_FORGOT_PASSWORD -> {
                popFragment(ForgotPasswordFragment::class.java.simpleName)
                val myFragmentsManager: FragmentsManager? = myFragmentsManager
                myFragmentsManager?.openForgotPasswordFragment(true, false, null, lUser, sourceType, false)
            }
            Companion.SOURCE_TYPE_CHANGE_PHONE_NUMBER -> finish()
        }
    }

    /** Pops the back-stack entries from the fragment under this tag up, so it can open anew. */
    private fun popFragment(tag: String) {
        supportFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Does nothing unless isActivityAlive reports true.
     */
    override fun navigateToForgotPassword(lUser: LUser?, sourceType: Int, isOtpVerified: Boolean) {
        if (!isActivityAlive()) {
            return
        }

        // after the OTP the same screen opens again, in its new-password form
        popFragment(ForgotPasswordFragment::class.java.simpleName)
        val myFragmentsManager: FragmentsManager? = myFragmentsManager
        // The caller's sourceType and isOtpVerified are passed to the fragment unchanged.
        myFragmentsManager?.openForgotPasswordFragment(true, false, null, lUser, sourceType, isOtpVerified)
        

    }

    /**
     * Opens the OTP fragment only for a non-null user with isExistingUser true; otherwise it
     * returns without opening anything. addToBackStack and isLoginFragment are passed to
     * FragmentsManager unchanged.
     */
    override fun navigateToVerifyOtp(lUser: LUser?, isExistingUser: Boolean, sourceType: Int, isLoginFragment: Boolean, addToBackStack: Boolean) {
        if (lUser == null) {
            return
        }

        if (!isExistingUser) {
            return
        }

        if (getActivity() == null) {
            return
        }

        if (!isActivityAlive()) {
            return
        }

        val myFragmentsManager: FragmentsManager? = myFragmentsManager
        myFragmentsManager?.openVerifyOtpFragment(addToBackStack, false, null, lUser, sourceType, isLoginFragment)

    }

    /**
     * Only a registration whose OTP is verified leaves here. It starts OnboardingV3Activity with
     * the user, the user's mobile number as companyPhone and isNewUser true, then finishes. Calls
     * for login or forgot password, and unverified calls, return without navigating.
     */
    override fun navigateToOnboardingActivity(lUser: LUser?, sourceType: Int, isOtpVerified: Boolean) {
        if (!isActivityAlive()) {
            return
        }

        if (lUser == null) {
            return
        }


        if (isOtpVerified) {
            if (sourceType == SOURCE_TYPE_REGISTER) {
                val intent = Intent(this, OnboardingV3Activity::class.java)
                intent.putExtra("source", "")
                intent.putExtra("lUser", lUser)
                intent.putExtra("companyPhone", lUser.mobileNumber)
                intent.putExtra("isNewUser", true)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Picks the next screen from the preferred location and from the showMigratedUserIntro flag
     * that onResponse stores. With a valid location: the flag false or absent leads to
     * DynamicHomeActivity, and true, or unavailable preferences, leads to
     * MigratedUserIntroActivity. Without a valid location the user goes to pincode entry in
     * OnboardingV3Activity.
     */
    override fun onLoginSuccess(lUser: LUser?, sourceType: Int) {
        if (!isActivityAlive()) {
            return
        }

        Methods.setShowOnboarding(getActivity(), false)

        // This local opens the same file as the lazy field and hides the field for the rest of the
        // method.
        val sharedPreferences = Methods.getSharedPreferences(
            applicationContext,
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            MODE_PRIVATE
        )

        val showIntro = sharedPreferences?.getBoolean("showMigratedUserIntro", false)
        Log.d(TAG, "showMigratedUserIntro = $showIntro")

        var finalIntent: Intent? = null

        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        // The comparison with true treats a missing PreferredGeoLocation as invalid, which sends
        // the user to pincode entry.
        if (preferredGeoLocation?.isValidGeoLocation == true) {
            val nextIntent = Intent(
                getActivity(),
                if  (showIntro == false) DynamicHomeActivity::class.java else MigratedUserIntroActivity::class.java
            )

            // A register source becomes fromRegistration, while login and forgot password both
            // become fromLogin. Change phone number adds neither extra.
            if (sourceType == SOURCE_TYPE_REGISTER) {
                nextIntent.putExtra("fromRegistration", true)
            } else if (sourceType == SOURCE_TYPE_LOGIN || sourceType == SOURCE_TYPE_FORGOT_PASSWORD) {
                nextIntent.putExtra("fromLogin", true)
            }
            nextIntent.putExtra(
                LoginScreenConfig::class.java.simpleName,
                loginScreenConfig
            )
            // CLEAR_TASK together with NEW_TASK leaves the new screen alone in its task, so back
            // cannot return to the authentication screens.
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            finalIntent = nextIntent
            startActivity(finalIntent)
        } else {
            finalIntent = Intent(this, OnboardingV3Activity::class.java)
            finalIntent.putExtra("inputPincode", true)
            finalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (sourceType == SOURCE_TYPE_REGISTER) {
                finalIntent.putExtra("fromRegistration", true)
            } else if (sourceType == SOURCE_TYPE_LOGIN || sourceType == SOURCE_TYPE_FORGOT_PASSWORD) {
                finalIntent.putExtra("fromLogin", true)
            }
            finalIntent.putExtra(
                LoginScreenConfig::class.java.simpleName,
                loginScreenConfig
            )

            // Written only on the pincode path. onLoginSuccess() without arguments reads this key
            // and leaves out the migrated-user intro when it is true.
            sharedPreferences?.edit()?.putBoolean("migrated_user_intro_shown", true)?.apply()

            startActivity(finalIntent)
        }
        // Both paths have already started their next activity before this finish.
        getActivity().finish()

    }

    /**
     * The only opening that passes sourceFragment together with a null user. onEditMobileNumber
     * reopens the fragment with the edited user instead.
     */
    fun navigateToLoginFragment(sourceType: Int) {
        if (!isActivityAlive()) {
            return
        }
        myFragmentsManager?.openLoginFragmentV2(false, true, sourceFragment, sourceType, null, loginScreenConfig)
    }

    /**
     * Unlike navigateToOnboardingActivity, this always goes to pincode entry. It resets the
     * preferred location so an earlier one is not reused, clears the task, and marks the intent
     * fromRegistration.
     */
    override fun afterSuccessfulRegistration() {
        if (!isActivityAlive()) {
            return
        }
        Methods.setShowOnboarding(getActivity(), false)

        PreferredGeoLocation.getInstance()?.resetInstance()

        //          ending this activity after successful registration
        val intent = Intent(getActivity(), OnboardingV3Activity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("fromRegistration", true)
        intent.putExtra("inputPincode", true)
        intent.putExtra(
            LoginScreenConfig::class.java.simpleName,
            loginScreenConfig
        )
        startActivity(intent)
        finish()
    }

    /**
     * The variant without arguments requires a logged-in current user; otherwise it shows a toast
     * and stays. With a valid location the target is DynamicHomeActivity. Unless
     * migrated_user_intro_shown is true, MigratedUserIntroActivity is started instead, carrying
     * the home intent as next_intent. Without a location the target is pincode entry.
     */
    override fun onLoginSuccess() {
        if (!isActivityAlive()) {
            return
        }

        Methods.saveVideoTutorialStatus(this, true)

        Toast.makeText(getActivity(), "User LoggedIn Successfully.", Toast.LENGTH_SHORT)
            .show()
        Methods.setShowOnboarding(this, false)

        val preferredGeoLocation = PreferredGeoLocation.getInstance()

        val user = BUser.getCurrentUser()
        if (user == null || !user.isLogin) {
            Toast.makeText(this, "Unable to identify session", Toast.LENGTH_SHORT).show()
        } else {
            var intent: Intent? = null

            // Null only when the preferences are unavailable, and in that case no intro is added,
            // because null == false is false.
            val showMigratedUserIntro = sharedPreferences?.getBoolean("migrated_user_intro_shown", false)

            if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
                intent = Intent(this, DynamicHomeActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (showMigratedUserIntro == false) {
                    val introIntent = Intent(this, MigratedUserIntroActivity::class.java)
                    introIntent.putExtra("next_intent", intent)
                    intent = introIntent
                }
                // The flags are set again because intent may now be the intro wrapper. The inner
                // home intent keeps its own flags inside the extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                intent = Intent(this, OnboardingV3Activity::class.java)
                intent.putExtra("inputPincode", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // fromLogin goes on whichever intent is started, which may be the intro wrapper rather
            // than the inner home intent.
            intent.putExtra("fromLogin", true)
            startActivity(intent)
            finish()

            // The event is posted after startActivity and finish have been called, while this
            // activity is finishing.
            EventBus.getInstance()?.post(LoginSuccessEvent(true))
        }
    }

    /**
     * Handles failure of the static-data request. It is skipped while finishing. Otherwise the
     * timing tag gets its end time, BaseActivity logs the failure, and the Retry/Exit dialog shows
     * the generic message followed by the throwable's text.
     */
    override fun onFailure(call: Call<StaticDataResponse>, t: Throwable) {
        if (isFinishing) {
            return
        }
        // Checked by type because a request may carry a tag of another kind, or none at all.
        if (call.request()?.tag() is RequestTag) {
            val tag = call.request().tag() as RequestTag
            if (tag.logTime) {
                tag.setEndTime(System.currentTimeMillis())
            }
        }
        super.logApiFailure(TAG, call, t)
        Log.e(TAG, t.toString(), t)

        val errorMessage = getString(R.string.some_error_occurred) + " ERROR - " + t
        showErrorDialog(errorMessage, false)
    }

    /**
     * Sends the new number together with the OTP token; null or empty input is only logged. When
     * the API reports success, the activity finishes with RESULT_OK for whoever started it. When
     * the API reports failure, the server message is shown and the screen stays open.
     */
    override fun onUpdatePhoneNumberOtpVerified(mobileNumber: String?, otpToken: String?) {
        if (mobileNumber.isNullOrEmpty() || otpToken.isNullOrEmpty()) {
            Log.d(TAG, "Mobile number or OTP Token invalid")
            return
        }

        // A network failure is logged and shown as a message, and the screen stays open.
        ApiClient.getApiInterface()!!.updateBuyerMobile(hashMapOf<String, Any>("newNumber" to mobileNumber, "otpToken" to otpToken)).enqueue(object: Callback<GenericResponse> {
            override fun onFailure(call: Call<GenericResponse?>, t: Throwable) {
                Log.d(TAG, "onFailure: $t")
                if (isActivityAlive()) {
                    Toast.makeText(getActivity(), getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show()
                }
            }

            // Responses can arrive after the activity has closed, and then nothing is shown.
            override fun onResponse(call: Call<GenericResponse?>, response: Response<GenericResponse?>) {
                if (!isActivityAlive()) {
                    return
                }
                // error responses carry no body
                val res = response.body() ?: run {
                    Toast.makeText(getActivity(), getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show()
                    return
                }
                // Both branches show res.message. Only success sets the result and closes the
                // screen.
                if (res.isApiSuccess) {
                    Toast.makeText(getActivity(), res.message, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(getActivity(), res.message, Toast.LENGTH_SHORT).show()
                }
            }
            
        })
    }

    /**
     * The title and url are passed as arguments under the keys title and url. tag is the name
     * under which the sheet is added to the fragment manager.
     */
    override fun openWebViewBottomSheet(
        title: String?,
        url: String?,
        tag: String?
    ) {
        if (!isActivityAlive()) {
            return
        }

        val webViewBottomSheet = WebViewBottomSheet()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        webViewBottomSheet.arguments = bundle

        webViewBottomSheet.show(supportFragmentManager, tag)
    }

    /**
     * Copies the static-data payload into the preferences and the shared view model. All
     * preference writes go into one editor and take effect together at apply. A null body does
     * nothing; a null payload shows the Retry/Exit dialog.
     */
    override fun onResponse(
        call: Call<StaticDataResponse>,
        response: Response<StaticDataResponse>
    ) {
        val body = response.body()

        // The body is read before this check, but nothing is stored once the activity is
        // finishing.
        if (isFinishing) {
            return
        }

        if (body != null) {
            staticDataResponse = body
            val payload = body.payload

            if (payload != null) {
                val e = sharedPreferences?.edit()
                // onCreate checks for the presence of this key to skip the fetch on later
                // launches.
                e?.putBoolean("displaySampling", payload.getDisplaySamplingData())
                e?.putString("loaderBackgroundColor", payload.loaderBackgroundColor)
                e?.putString("loaderLottieUrl", payload.loaderLottieUrl)
                e?.putString("loaderTitle", payload.loaderTitle)
                e?.putBoolean("showLoginWithPassword", payload.showLoginWithPassword)
                e?.putBoolean("bizcoinLedger", payload.getShowBizcoinLedger())
                // A missing refreshImmediately value is stored as true.
                e?.putBoolean(
                    "refreshImmediately",
                    if (payload.refreshImmediately == null) true else payload.refreshImmediately!!
                )
                e?.putBoolean(
                    "refreshImmediately",
                    if (payload.refreshImmediately == null) true else payload.refreshImmediately!!
                )

                // onLoginSuccess(LUser?, Int) reads this key to choose between the home screen and
                // the migrated-user intro.
                e?.putBoolean("showMigratedUserIntro", payload.isShowMigratedUserIntro())
                Log.d(TAG, "isShowMigratedUserIntro = ${payload.isShowMigratedUserIntro()}")
                Log.d(TAG, "showMigratedUserIntro = ${payload.showMigratedUserIntro}")

                val categoryList = payload.categories
                // An absent or empty category list leaves any earlier saved list in place.
                if (categoryList != null && categoryList.isNotEmpty()) {
                    SharedPreferencesHelper.saveList(this, "categories-list", categoryList)
                }

                // segmentRetainTime is written only when apiConfigList is present. In that case a
                // missing segmentUtmWindow falls back to one day, 86,400,000 ms.
                if (payload.apiConfigList != null) {
                    val segmentUtmWindow = payload.segmentUtmWindow
                    if (segmentUtmWindow != null) {
                        e?.putLong("segmentRetainTime", segmentUtmWindow.totalRetainTimeInMills)
                    } else {
                        e?.putLong("segmentRetainTime", TimeUnit.DAYS.toMillis(1))
                    }
                    if (payload.apiConfigList != null) {
                        try {
                            // An exception while building the config handler is reported through
                            // logApiFailure for the same call, and the preference edits above
                            // still apply.
                            ApiConfigHandler.initInstance(payload.apiConfigList!!)
                        } catch (e : Exception) {
                            super.logApiFailure(TAG, call, e)
                        }
                    }
                }
                e?.apply()

                // A missing splashUrl clears any saved splash animation details rather than
                // keeping the old ones.
                if (payload.splashUrl != null) {
                    Methods.saveSplashLottieDetails(
                        this,
                        payload.splashExpiry,
                        payload.splashUrl,
                        payload.splashDelay
                    )
                } else {
                    Methods.clearSplashLottieDetails(this)
                }

                if (!body.isServiceStatus() && body.isApiSuccess) {
                    if (body.payload == null) {
                        val errorMessage = getString(R.string.some_error_occurred) + " ERROR: Payload is null."
                        showErrorDialog(errorMessage, false)
                    }
                }

                // These saves happen only when sharedViewModel is not null. An absent payload
                // value leaves the view model's earlier value untouched.
                if (payload.bottomBarConfig != null) {
                    val bottomBarConfig = payload.bottomBarConfig
                    sharedViewModel?.saveBottomBarList(bottomBarConfig ?:  arrayListOf())
                }

                if (payload.darkStoreInfo != null) {
                    val darkStoreInfo: DarkStoreInfo? = payload.darkStoreInfo
                    sharedViewModel?.saveDarkStoreData(darkStoreInfo)
                }

                if(payload.showInjectableContainerOnHomePage != null){
                    sharedViewModel?.saveShowInjectableContainerOnHomePage(payload.showInjectableContainerOnHomePage!!)
                }
            } else {
                val errorMessage =
                    getString(R.string.some_error_occurred) + " ERROR: Api response is null."
                showErrorDialog(errorMessage, false)
            }
        }
    }
    /**
     * Ignored while the activity is finishing; otherwise the message is shown through the
     * two-argument showStandardAlert.
     */
    override fun showCriticalAlert(title: String?, description: String?) {
        if (isFinishing) {
            return
        }
        showStandardAlert(title, description)
    }

    /**
     * Runs on every start, but only when the launching intent has a data URI. That URI goes to a
     * Branch session, and its callback stores the resolved link parameters and UTM values.
     */
    override fun onStart() {
        super.onStart()
        val intent = intent
        if (intent.data != null) {
            Log.d("INTENT DATA BRANCH SDK", "${intent.data}")
            Branch.sessionBuilder(this).withCallback { referringParams, error ->
                if (error == null) {
                    Log.d("BRANCH SDK", "$referringParams")
                    if (referringParams != null) {
                        try {
                            // When target is a string and targetRequest is a JSON string,
                            // targetRequest is replaced with the parsed object, so "{\"a\":1}"
                            // becomes a nested object. A string that cannot be parsed is replaced
                            // with null.
                            if (referringParams.has("target") && referringParams.get("target") is String) {
                                if (referringParams.has("targetRequest") && referringParams.get("targetRequest") is String) {
                                    try {
                                        referringParams.put("targetRequest", JSONObject(referringParams.getString("targetRequest")))
                                    } catch (e: Exception) {
                                        Log.e(TAG, e.toString(), e)
                                        referringParams.put("targetRequest", null)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString(), e)
                        }
                    }
                    try {
                        // payload is unpacked in the same way, whether or not target is present.
                        if (referringParams != null && referringParams.has("payload") && referringParams.get("payload") is String) {
                            try {
                                referringParams.put("payload", JSONObject(referringParams.getString("payload")))
                            } catch (e: Exception) {
                                Log.e(TAG, e.toString(), e)
                                referringParams.put("payload", null)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString(), e)
                    }

                    // The parameters, with the nested values parsed above, are saved as text
                    // through DeferredDeeplinkHandler.
                    val string = "$referringParams"

                    if(string.isNotEmpty()){
                        DeferredDeeplinkHandler.saveBranchData(this, string)
                    }

//                                save utms/channel from the Branch session
                    val branchUtmSource = referringParams!!.optString("~channel", null)
                    val branchUtmCampaign = referringParams.optString("~campaign", null)
                    val branchUtmMedium = referringParams.optString("~feature", null)
                    // A segment campaign is saved when at least one of ~channel, ~campaign or
                    // ~feature is non-empty. Only the non-empty fields are filled, and the
                    // timestamp is the current time.
                    if (!branchUtmSource.isNullOrEmpty() || !branchUtmCampaign.isNullOrEmpty() || !branchUtmMedium.isNullOrEmpty()) {
                        try {
                            val segmentCampaign = SegmentCampaign()
                            segmentCampaign.timestamp = System.currentTimeMillis()
                            if (!branchUtmCampaign.isNullOrEmpty()) segmentCampaign.name =
                                branchUtmCampaign
                            if (!branchUtmMedium.isNullOrEmpty()) segmentCampaign.medium =
                                branchUtmMedium
                            if (!branchUtmSource.isNullOrEmpty()) segmentCampaign.source =
                                branchUtmSource

                            SegmentSingleton.getInstance()
                                .saveInstance(
                                    BriteTroApplication.appContext,
                                    segmentCampaign
                                )
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString())
                        }
                    }

                    // Plain utm_ keys in the link parameters are a second source of UTM values.
                    val paramUtmSource =
                        referringParams.optString("utm_source", null)
                    val paramUtmCampaign =
                        referringParams.optString("utm_campaign", null)
                    val paramUtmMedium =
                        referringParams.optString("utm_medium", null)
                    val utmBean = UtmBean()
                    utmBean.createdAt = Date()

                    // Branch values are used when both source and campaign pass Methods.valid.
                    // Otherwise the utm_ values are used when both of theirs pass. If neither pair
                    // passes, the Branch values are stored anyway, however partial. Example:
                    // ~channel set without ~campaign, plus both utm_source and utm_campaign set,
                    // stores the utm_ values.
                    if (Methods.valid(branchUtmSource) && Methods.valid(branchUtmCampaign)) {
                        utmBean.utmSource = branchUtmSource
                        utmBean.utmCampaign = branchUtmCampaign
                        utmBean.utmMedium = branchUtmMedium
                    } else if (Methods.valid(paramUtmSource) && Methods.valid(
                            paramUtmCampaign
                        )
                    ) {
                        utmBean.utmSource = paramUtmSource
                        utmBean.utmCampaign = paramUtmCampaign
                        utmBean.utmMedium = paramUtmMedium
                    } else {
                        utmBean.utmSource = branchUtmSource
                        utmBean.utmCampaign = branchUtmCampaign
                        utmBean.utmMedium = branchUtmMedium
                    }

                    // The bean is stamped with the current date and passed to insertOrUpdate with
                    // a null second argument.
                    val utmRepository = UtmRepository(this)
                    utmRepository.insertOrUpdate(utmBean, null)
                } else {
                    // A Branch error is only logged, and nothing is saved.
                    Log.e("BRANCH SDK", error.message)
                }
            }.withData(intent.data).init()
        }
    }


    /**
     * The SOURCE_TYPE values tell which flow a callback came from. The change-phone-number value
     * also serves as the defaultTabIndex extra that onCreate checks.
     */
    companion object {

        val TAG: String = AuthHostActivity::class.java.simpleName
        const val IS_OTP_VERIFIED = false

        const val SOURCE_TYPE_REGISTER = 0
        const val SOURCE_TYPE_LOGIN = 1
        const val SOURCE_TYPE_FORGOT_PASSWORD = 2
        const val SOURCE_TYPE_CHANGE_PHONE_NUMBER = 3
    }


}
