/*
 * Runs a two-step onboarding flow in a view pager: page 0 holds the shop-detail registration form
 * and page 1 holds the pincode picker, with numbered tab badges. Fragment callbacks set the
 * registrationCompleted and pincodeCompleted flags. Once navigateToNext sees both flags true,
 * afterVerificationSubmitSuccess picks the home screen or the auth screen, copies redirection and
 * config extras from this activity's intent onto it, and finishes. onCreate also reads the Play
 * install referrer once and saves it through Methods. Back presses step back one page, and after
 * registration, analytics are sent to Crashlytics, the Facebook SDK and Segment.
 */
package com.britetro.bizcrum.activities

import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.fragment.SelectLocationFragment
import com.britetro.bizcrum.adapters.generic.ViewPagerAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CheckGstStatusResponse
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.customwidgets.WebViewBottomSheet
import com.britetro.bizcrum.databinding.ActivityOnboardingV2Binding
import com.britetro.bizcrum.fragments.OnboardingRegisterFragment
import com.britetro.bizcrum.fragments.OnboardingVerificationFragment
import com.britetro.bizcrum.interfaces.GstDetailDialogClickListeners
import com.britetro.bizcrum.interfaces.RegistrationInteractionListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.LUser
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException

class OnBoardingV2Activity : BaseActivity(),
    BaseSliderView.OnSliderClickListener, OnboardingRegisterFragment.RegisterFormListener,
    SelectLocationFragment.PincodeListener,
    OnboardingVerificationFragment.InteractionListener, RegistrationInteractionListener {

    /**
     * Set to true by the first back press on page 0 when the task holds only this activity, and
     * reset to false by a Handler callback posted for 2000 ms later.
     */
    var doubleBackToExitPressedOnce = false


    /**
     * Starts from the "isRegistered" extra. It is forced to true when a logged-in user with a
     * valid session exists, and it is also set when navigateToNext runs on page 0. Onboarding ends
     * only when both this flag and pincodeCompleted are true.
     */
    private var registrationCompleted = false
    /**
     * Never read from the intent, so it always starts false. Only updatePincodeFlag or
     * navigateToNext on page 1 set it.
     */
    private var pincodeCompleted = false
    /**
     * Read from the "lUser" parcelable extra and handed to the register fragment. It is null when
     * the extra is absent.
     */
    private var lUser: LUser? = null
    private lateinit var binding: ActivityOnboardingV2Binding

    private var inputPincode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding must be assigned here before any other line touches it; reading it
        // earlier throws UninitializedPropertyAccessException.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_v2)
        lUser = intent.getParcelableExtra("lUser")
        registrationCompleted = intent.getBooleanExtra("isRegistered", false)




        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        binding.toolbar.title = getString(R.string.create_account_tv)
        setSupportActionBar(binding.toolbar)
        val actionBar = this@OnBoardingV2Activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        // Routes the toolbar arrow through onBackPressed, so the arrow gets the same page-stepping
        // and double-press-to-exit handling as the hardware back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        /// Add Register Fragment
        inputPincode = intent.getBooleanExtra("inputPincode", false)
        // The order of addFragment calls fixes the page indices that navigateToNext, navigateToTab
        // and onBackPressed rely on: index 0 is registration and index 1 is pincode.
        viewPagerAdapter.addFragment(
            OnboardingRegisterFragment.newInstance("", lUser),
            getString(R.string.shop_detail)
        )


        viewPagerAdapter.addFragment(SelectLocationFragment(), getString(R.string.pincode))

        binding.onboardingViewpager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.onboardingViewpager)

        binding.tabLayout.setBadgeBackgroundColors(
            ContextCompat.getColorStateList(
                this,
                R.color.onboardingBadgeColor
            )
        )
        binding.tabLayout.setBadgeTextColors(
            ContextCompat.getColorStateList(
                this,
                R.color.white
            )
        )
        // Labels the two tabs "1" and "2" as step numbers.
        binding.tabLayout.setBadgeText(0, "1", false)
        binding.tabLayout.setBadgeText(1, "2", false)

        /// Default Navigate to Register Tab
        val user = BUser.getCurrentUser()
        // A logged-in user with a valid session skips the register page. registrationCompleted is
        // set so the flow can finish as soon as the pincode step completes.
        if (user != null
            && user.isValidLoginSession
            && user.isLogin
        ) {

            registrationCompleted = true
            navigateToTab(1)
        } else {
            navigateToTab(0)
        }

        // The limit equals the tab count, here 2, so both pages stay loaded while the user moves
        // between them.
        binding.onboardingViewpager.offscreenPageLimit = binding.tabLayout.tabCount
//////////  INSTALL REFERRER  ////////////////////////////////////////////////////

        val client = this.let { InstallReferrerClient.newBuilder(it).build() }
        if (client != null) {
            // The connection is asynchronous, so the result arrives later in
            // onInstallReferrerSetupFinished on the listener below. Every response branch ends the
            // connection.
            client.startConnection(object : InstallReferrerStateListener {

                // Kept as a field of the listener object rather than a local, so the catch block
                // can include whatever referrer value was read before the failure.
                var installReferrer: String? = null

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            try {
                                // Reading the referrer over the connection can throw, for example
                                // a RemoteException; any exception falls into the catch below.
                                val response: ReferrerDetails? = client.installReferrer
                                installReferrer = response?.installReferrer
                                val referrerClickTime: Long? = response?.referrerClickTimestampSeconds
                                val appInstallTime: Long? = response?.installBeginTimestampSeconds
                                Log.d(TAG, "Install Referrer:" + installReferrer)
                                // Saves the raw referrer string, which can be null when the
                                // response or its field is null.
                                Methods.saveReferrerCode(
                                    this@OnBoardingV2Activity,
                                    installReferrer
                                )

                                // The connection is closed once the referrer has been read and
                                // saved; the other outcomes close it as well.
                                client.endConnection()
                            } catch (e: Exception) {

                                Log.e(TAG, e.toString(), e)
                                // Records a non-fatal exception that carries TAG and the referrer
                                // value, then ends the connection just as the success path does.
                                FirebaseCrashlytics.getInstance().recordException(
                                    CustomLogException(
                                        e, TAG, "After Connection established" +
                                                ":Install referrer = " + installReferrer
                                    )
                                );
                                client.endConnection()
                            }
                        }
                        // An unsupported Play Store app is recorded as a non-fatal exception with
                        // a descriptive message rather than being retried.
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            FirebaseCrashlytics.getInstance().recordException(
                                CustomLogException(
                                    RuntimeException("InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED"),
                                    TAG,
                                    "API not available on the current Play Store app"
                                )
                            );
                            client.endConnection()
                        }
                        // An unavailable service is recorded the same way. Any other response code
                        // only ends the connection.
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            FirebaseCrashlytics.getInstance().recordException(
                                CustomLogException(
                                    RuntimeException("InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE"),
                                    TAG,
                                    "Connection could not be established"
                                )
                            );
                            client.endConnection()

                        }
                        else -> client.endConnection()
                    }
                }

                // A dropped connection is ignored, with no reconnect attempt.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }


////////////////// END INSTALL REFERRER ///////////////////////////////////////////////////////////

    }

    /**
     * Called from onStart to inspect redirection extras. It stops early when the notification
     * bundle parses into a BaseItem. Otherwise, when the "fromCleverTap" extra is true, it tries
     * to parse the "payload" string. Parse exceptions are logged and swallowed, so a malformed
     * payload cannot crash onStart.
     */
    private fun checkAndProcessLoginOrRegRedirectionIfExists() {
        //// Checking for redirection data
        intent.apply {
            /// Check For Notification Data Exists
            val bundleData = getBundleExtra("KEY_NOTIF_BUNDLE_DATA")
            if (bundleData != null) {
                try {
                    // apply is inline, so the return below exits
                    // checkAndProcessLoginOrRegRedirectionIfExists itself, not only the lambda.
                    val baseItem = BaseItem.toBaseItem(bundleData)
                    if (baseItem != null) {
                        // Push data exists, nothing more to handle here
                        return
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
            ///// NOW CHECKING IF THIS ACTIVITY HAS BEEN OPENED FROM CLEVERTAP PUSH/INBOX CLICK
            if (getBooleanExtra("fromCleverTap", false)) {
                getStringExtra("payload")?.let { payload ->
                    try {
                        BaseItem.toBaseItem(payload)
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, e.toString())

                    }
                }
            }
        }
    }


    /**
     * Chooses the next screen. With a valid logged-in user it is DynamicHomeActivity with
     * clear-task flags; otherwise it is AuthHostActivity with "launchFromSplash". The ?: run
     * branch fires only when takeIf yields null, meaning there is no user or the session checks
     * fail. The let block ends in an if statement, which evaluates to Unit, so it never falls
     * through to run.
     */
    fun afterVerificationSubmitSuccess() {
        var intent: Intent? = null
        /// First check if user is already logged in
        BUser.getCurrentUser()?.takeIf { it.isValidLoginSession && it.isLogin }?.let { user ->

            if (user.isValidLoginSession && user.isLogin) {
                //// Launch Home Activity
                intent = Intent(
                    this@OnBoardingV2Activity,
                    DynamicHomeActivity::class.java
                )
                // Clearing the task keeps back navigation from the home screen from returning to
                // onboarding.
                intent?.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
            ?: run {
                //// User Not Logged In..LAUNCH LOGIN SCREEN
                intent =
                    Intent(this@OnBoardingV2Activity, AuthHostActivity::class.java)
                intent?.putExtra("launchFromSplash", true)
            }
        //// Pack Notif Redirection Data or cleverTap Data
        //// Pass it to Home or whichever activity user routed to after login
        intent = packPushRedirectionDataIfExists(intent)

        // UpdateInfo, LoginScreenConfig and AppOffers are forwarded under their class simple
        // names, and only when present on this activity's intent.
        val updateInfo: UpdateInfo? = getIntent().getParcelableExtra(UpdateInfo::class.java.simpleName)
        if (updateInfo != null) {
            intent?.putExtra(UpdateInfo::class.java.simpleName, updateInfo)
        }
        val loginScreenConfig =
            getIntent().getParcelableExtra<LoginScreenConfig>(LoginScreenConfig::class.java.simpleName)
        if (loginScreenConfig != null) {
            intent?.putExtra(
                LoginScreenConfig::class.java.simpleName,
                loginScreenConfig
            )
        }
        val appOffers = getIntent().getParcelableExtra<AppOffers>(AppOffers::class.java.simpleName)
        if (appOffers != null) {
            intent?.putExtra(AppOffers::class.java.simpleName, appOffers)
        }
        // Set when the launcher passed "fromRegistration", or when registration finished here.
        // That includes the logged-in case in onCreate that skipped page 0.
        if (getIntent().getBooleanExtra("fromRegistration", false) || this.registrationCompleted) {
            intent?.putExtra("fromRegistration", true)
        }
        if (getIntent().getBooleanExtra("fromLogin", false)) {
            intent?.putExtra("fromLogin", true)
        }
        // finish() runs after the launch, so this activity leaves the stack whichever destination
        // was chosen.
        intent?.let { startActivity(it) }
        finish()
    }

    /**
     * Copies each of the four redirection extras only if it exists, so the target never receives
     * keys this activity did not get. A null intent is returned unchanged, and otherwise the same
     * instance is returned.
     */
    private fun packPushRedirectionDataIfExists(intent: Intent?): Intent? {
        if (intent == null) return intent
        val data = getIntent()
        if (data.hasExtra("M_SOURCE")) {
            intent.putExtra("M_SOURCE", data.getStringExtra("M_SOURCE"))
        }
        if (data.hasExtra("KEY_NOTIF_ACTION")) {
            intent.putExtra("KEY_NOTIF_ACTION", data.getStringExtra("KEY_NOTIF_ACTION"))
        }
        if (data.hasExtra("KEY_NOTIF_BUNDLE_DATA")) {
            intent.putExtra("KEY_NOTIF_BUNDLE_DATA", data.getBundleExtra("KEY_NOTIF_BUNDLE_DATA"))
        }
        if (data.hasExtra("KEY_NOTIF_REF_LINK")) {
            intent.putExtra("KEY_NOTIF_REF_LINK", data.getStringExtra("KEY_NOTIF_REF_LINK"))
        }
        return intent
    }

    /**
     * Both API call hooks are empty, so no progress UI is shown while a fragment's request is
     * running.
     */
    override fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?) {}

    override fun onApiCallEnd() {}
    /**
     * Only records the flag. It neither advances the pager nor finishes; completion is checked the
     * next time navigateToNext runs.
     */
    override fun updatePincodeFlag() {
        pincodeCompleted = true
    }

    private fun moveToNext() {
        val intent = Intent(this, DynamicHomeActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (getIntent().getBooleanExtra("fromRegistration", false)) {
            intent.putExtra("fromRegistration", true)
        }
        if (getIntent().getBooleanExtra("fromLogin", false)) {
            intent.putExtra("fromLogin", true)
        }
        val loginScreenConfig: LoginScreenConfig? = getIntent().getParcelableExtra(
            LoginScreenConfig::class.java.simpleName
        )
        if (loginScreenConfig != null) {
            intent.putExtra(LoginScreenConfig::class.java.simpleName, loginScreenConfig)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Worked cases with 2 tabs. On page 0 with pincode pending, registration is marked done and 0
     * < 1 moves to page 1. On page 1 after registration, both flags become true and
     * afterVerificationSubmitSuccess runs. On page 1 without registration, 1 < 1 is false, so the
     * pager returns to page 0.
     */
    override fun navigateToNext() {
        val currentItem = binding.onboardingViewpager.currentItem
        when (currentItem) {
            0 -> {
                registrationCompleted = true
                binding.tabLayout.enableTab(1, true)
            }
            1 -> {
                pincodeCompleted = true
            }
        }

        if (registrationCompleted && pincodeCompleted) {
            afterVerificationSubmitSuccess()
        } else {
            if (currentItem < binding.tabLayout.tabCount - 1) {
                binding.onboardingViewpager.setCurrentItem(
                    currentItem + 1, true
                )
            } else {
                if (!registrationCompleted) {
                    navigateToTab(0)
                } else {
                    navigateToTab(1)
                }
            }
        }
    }

    /**
     * Smooth-scrolls to the given page index, following the order the fragments were added in
     * onCreate.
     */
    override fun navigateToTab(position: Int) {
        binding.onboardingViewpager.setCurrentItem(position, true)
    }

    override fun onSliderClick(slider: BaseSliderView?) {}

    /**
     * The fragment-facing back callback shares the activity's back handling.
     */
    override fun onBackPress() = onBackPressed()

    /**
     * On pages above 0, back steps one page left. On page 0, exiting needs two presses only when
     * the current task holds just this activity; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (binding.onboardingViewpager.currentItem > 0) {
            binding.onboardingViewpager.setCurrentItem(
                binding.onboardingViewpager.currentItem - 1,
                true
            )
        } else {

            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // The first entry is treated as the current task. Its activity count and top class
            // decide whether the double-press rule applies.
            val tasks = manager.getRunningTasks(10)

            // compare current task is only Single Activity in this Application
            if (tasks[0].numActivities == 1 && tasks[0].topActivity?.className == OnBoardingV2Activity::class.java.name) {

                // show "press back again to exit" so that a second back press exits the application

                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                doubleBackToExitPressedOnce = true
                Methods.openShortToast(
                    this,
                    getString(R.string.press_back_again_to_exit)
                )
                // Handler() takes the calling thread's looper, here the main thread. Two presses
                // within 2000 ms exit, and a later single press shows the toast again.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Formats a badge count. For example, 0 or a negative value gives null, 5 with limit 999 gives
     * "5", and 1200 gives "999+".
     */
    private fun convertCountToString(num: Int, maxLimit: Int): String? {
        if (num <= 0) return null

        if (num <= maxLimit) return num.toString()

        return "$maxLimit+"
    }

    override fun onItemTap(vararg baseItems: Any?) {

    }

    override fun onViewAllTap(vararg items: Any?) {

    }

    private fun updateTabsCountUI() {
        for (i in 0 until binding.onboardingViewpager.childCount) {
            try {
                binding.tabLayout.setBadgeText(
                    i,
                    convertCountToString(i + 1, 999),
                    false
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * Replacing the stored intent makes later getIntent() reads see the newest extras. Those reads
     * are the onStart redirection check and the extras copied in afterVerificationSubmitSuccess.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * onStart runs every time the activity becomes visible, including after onNewIntent, so the
     * redirection check repeats each time.
     */
    override fun onStart() {
        super.onStart()
        /// CHECK AND PROCESS LOGIN OR REGISTER LINK REDIRECTION IF EXISTS
        checkAndProcessLoginOrRegRedirectionIfExists()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Analytics are sent before navigating, because navigateToNext can end in
     * afterVerificationSubmitSuccess, which finishes the activity.
     */
    override fun registerSuccess() {
        processPostRegisterEvents()
        navigateToNext()


    }


    /**
     * TO BE USED POST SIGNUP
     */
    fun processPostRegisterEvents() {
        // Sends the Crashlytics user id after a delay, logs a Facebook registration event with no
        // method, and sends a Segment "Signed Up" event.
        Log.d(TAG, "Register Event Detected")
        /// FIREBASE CRASHLYTICS USER
        logCrashlyticsUser()
        /// FacebookSDK
        logFbCompletedRegistrationEvent(null)

        val properties = Properties()
        // Properties are filled only when a current user exists; otherwise "Signed Up" is sent
        // with empty properties.
        BUser.getCurrentUser()?.let {
            properties.put("userId", it.objectId.toString())
            properties.put("email", it.emailId)
            properties.put("phone", it.companyPhone)
            properties.put("name", it.representativeName)
            properties.put("retail_shop", true)
            properties.put("shop_name", it.companyName)
            properties.put("pincode", it.zipCode)
            properties.put("profile_type", it.profileType)
            // The seller id comes from sharedViewModel rather than from the user object.
            properties.put(
                "dsSellerid",
                sharedViewModel.darkStoreSellerId
            )
        }

        SegmentHandlerV2.sendEvent(this, "Signed Up", properties, true)
    }


    private fun logCrashlyticsUser() {
        // The user is read only when the 2000 ms delay elapses, so the session state at that
        // moment decides whether the Crashlytics user id is set.
        Handler().postDelayed({
            val currentUser: BUser? = BUser.getCurrentUser()
            if (currentUser != null) {
                if (Methods.valid(currentUser.sessionToken)) {
//Firebase Crashlytics
                    FirebaseCrashlytics.getInstance()
                        .setUserId(currentUser.objectId.toString())
                }
            }
        }, 2000)
    }


    /**
     * Skipped while the activity is finishing, because showing a dialog on a finishing activity
     * can fail with a window token error.
     */
    override fun showCriticalAlert(title: String?, description: String?) {
        if (isFinishing) {
            return
        }
        showStandardAlert(title, description)
    }

    /**
     * The !! is a precondition: a null listener throws NullPointerException before the dialog
     * opens.
     */
    override fun showGstDetail(
        data: CheckGstStatusResponse.Data?,
        gstDetailDialogClickListeners: GstDetailDialogClickListeners?
    ) {
        Methods.openGstDetailsDialog(
            this,
            data,
            binding.masterView,
            this.layoutInflater,
            gstDetailDialogClickListeners!!
        )
    }

    /**
     * A null registrationMethod leaves out the method parameter, which is how
     * processPostRegisterEvents calls it.
     */
    fun logFbCompletedRegistrationEvent(registrationMethod: String?) {
        val fbLogger = AppEventsLogger.newLogger(this)
        val bundle = createBundleForFbEvent(true)
        if (registrationMethod != null) {
            bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod)
        }
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle)
    }

    /**
     * With withIds true, "UserId" and "profile_type" are added only for a logged-in user with a
     * valid session; otherwise the bundle stays empty.
     */
    private fun createBundleForFbEvent(withIds: Boolean): Bundle {
        val bundle = Bundle()
        if (withIds) {
            val user: BUser? = BUser.getCurrentUser()
            if (user != null
                && user.isValidLoginSession
                && user.isLogin
            ) {
                bundle.putString("UserId", user.objectId.toString())
                bundle.putString("profile_type", user.profileType)
            }
        }
        return bundle
    }

    /**
     * Does nothing when the activity is no longer alive. Otherwise the sheet receives "title" and
     * "url" as arguments and is added to the fragment manager under the given tag.
     */
    override fun openWebViewBottomSheet(title: String?, url: String?, tag: String?) {
        if (!isActivityAlive()) {
            return
        }
        val sheet = WebViewBottomSheet()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        sheet.setArguments(bundle)
        sheet.show(supportFragmentManager, tag)
    }

    override fun reloadInfo() {

    }

    companion object {
        /**
         * Used as the tag for log calls and in the Crashlytics exception wrappers.
         */
        private val TAG = OnBoardingV2Activity::class.java.simpleName
    }
}
