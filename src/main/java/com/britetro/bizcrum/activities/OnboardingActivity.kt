/*
 * Shows a welcome screen with an image slider and login/register buttons, and builds one pending
 * Intent, nextIntent, that collects extras from the launching intent, the Play install referrer
 * and Facebook deferred app-link data. onCreate points nextIntent at AuthHostActivity, copies
 * parcelable extras into it, fills the slider and opens an install referrer connection. Each
 * handled referrer response then calls fbFallback. Button taps, or a notification or CleverTap
 * payload read in onStart, set tab and source extras and pass through checkValidUser, which may
 * swap nextIntent for a home or pincode screen before takeOff starts it. The referrer and app-link
 * callbacks write into nextIntent asynchronously, so their extras reach the next screen only if
 * they arrive before the user taps.
 */
package com.britetro.bizcrum.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.OnBoardingInfo
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.databinding.ActivityOnboardingBinding
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException

/**
 * Covers the deprecated getParcelableExtra calls used to read the launching intent.
 */
@Suppress("DEPRECATION")
class OnboardingActivity : AppCompatActivity(), BaseSliderView.OnSliderClickListener {
    companion object {
        /**
         * Used as the log tag and as the source tag in the Crashlytics reports below.
         */
        internal val TAG: String = OnboardingActivity::class.java.simpleName
    }

    /**
     * Schedules at most one pending action from the launching intent. A notification bundle under
     * KEY_NOTIF_BUNDLE_DATA wins and returns early. Otherwise a CleverTap string payload is used,
     * but only when fromCleverTap is true. The action is posted on tvTitle with a 400 ms delay, so
     * it runs on the main thread after onStart has returned.
     */
    private fun checkAndProcessLoginOrRegRedirectionIfExists() {
        val intent = intent
        val bundleData = intent.getBundleExtra("KEY_NOTIF_BUNDLE_DATA")
        if (bundleData != null) {
            try {
                val mSource = intent.getStringExtra("M_SOURCE")
                val baseItem = BaseItem.toBaseItem(bundleData)
                if (baseItem != null) {
                    // Removing the extra keeps a later onStart, which runs each time the screen
                    // becomes visible again, from replaying the same action.
                    intent.removeExtra("KEY_NOTIF_BUNDLE_DATA")
                    binding.tvTitle.postDelayed(
                        { processBaseItemAction(mSource, baseItem) },
                        400
                    )
                    // Skips the CleverTap branch so two actions are never queued from one intent.
                    return
                }
            } catch (e: Exception) {
                // A bundle that fails to parse is only logged, and the CleverTap payload is still
                // checked afterwards.
                Log.e(TAG, e.toString())
            }
        }

        //------------FROM CLEVER TAP-------------------------//
        val fromCleverTap = intent.getBooleanExtra("fromCleverTap", false)
        val payload = intent.getStringExtra("payload")
        if (fromCleverTap && payload != null) {
            try {
                val mSource = intent.getStringExtra("M_SOURCE")
                val item = BaseItem.toBaseItem(payload)
                if (item != null) {
                    // Removed for the same reason as the notification bundle: to avoid a replay on
                    // the next onStart.
                    intent.removeExtra("payload")
                    binding.tvTitle.postDelayed(
                        { processBaseItemAction(mSource, item) },
                        400
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }

    /**
     * Assigned in onCreate; every other method reads views through it, so they must run after
     * onCreate.
     */
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * For a logged-in user with a valid session, replaces nextIntent with DynamicHomeActivity when
     * a valid preferred geo location exists, or else with OnboardingV3Activity and inputPincode.
     * It then finishes this screen. The replacement is a fresh Intent, so extras put earlier
     * (referrer, defaultTabIndex, M_SOURCE, offers) are not carried over. Any other user keeps the
     * AuthHostActivity intent, and this activity stays on the back stack.
     */
    private fun checkValidUser() {
        val preferredGeoLocation = PreferredGeoLocation.getInstance()
        val user = BUser.getCurrentUser()
        if (user != null && user.isValidLoginSession && user.isLogin) {
            if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
                nextIntent = Intent(this, DynamicHomeActivity::class.java)
            } else {
                nextIntent = Intent(this, OnboardingV3Activity::class.java)
                nextIntent.putExtra("inputPincode", true)
            }
            // These flags reuse an existing instance of the target and clear the activities above
            // it, so a logged-in user does not stack duplicate home screens.
            nextIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            takeOff(true)
        } else {
            takeOff(false)
        }
    }

    /**
     * Shared by onCreate, the referrer callback, fbFallback and the navigation methods. Every
     * extra written anywhere lands on this one object until checkValidUser replaces it.
     */
    lateinit var nextIntent: Intent

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        // Default destination for a user without a valid login session.
        nextIntent = Intent(this, AuthHostActivity::class.java)
        nextIntent.putExtra("Onboarding", true)

        // Asked on every creation while the permission is not granted; the screen goes on without
        // waiting for the answer.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }

        shootWelcomeEventScreen()

        // Each parcelable is read and forwarded under its class simple name, and only when
        // present, so the next screen reads it back with the same key.
        val updateInfo =
            intent.getParcelableExtra<UpdateInfo>(UpdateInfo::class.java.simpleName)
        if (updateInfo != null) {
            nextIntent.putExtra(UpdateInfo::class.java.simpleName, updateInfo)
        }

        binding.tvTitle.text = getString(R.string.welcome_to)
        binding.tvSubTitle.text =
            getString(R.string.trusted_by_2_lakh_shops_all_over_india_for_sourcing_directly_from_factories)
        val onBoardingInfo =
            intent.getParcelableExtra<OnBoardingInfo>(OnBoardingInfo::class.java.simpleName)

        val appOffers = intent.getParcelableExtra<AppOffers>(AppOffers::class.java.simpleName)
        if (appOffers != null) {
            nextIntent.putExtra(AppOffers::class.java.simpleName, appOffers)
        }

        val loginConfig =
            intent.getParcelableExtra<LoginScreenConfig>(LoginScreenConfig::class.java.simpleName)
        if (loginConfig != null) {
            nextIntent.putExtra(LoginScreenConfig::class.java.simpleName, loginConfig)
        }

        // Clears any slides before adding new ones, so the slider never mixes remote and bundled
        // images.
        binding.slider.removeAllSliders()
        val onBoardingImages =
            if (onBoardingInfo != null) onBoardingInfo.images else null
        // Remote images from OnBoardingInfo are used only when the list is non-null and non-empty;
        // otherwise the four bundled drawables are shown. A null entry in the remote list still
        // adds a slide, with a null URL.
        if (onBoardingImages != null && onBoardingImages.isNotEmpty()) {
            for (onBoarding in onBoardingImages) {
                val url = onBoarding?.imageUrl
                val sliderView: BaseSliderView = DefaultSliderView(this, true, ImageView.ScaleType.CENTER)
                sliderView.description("")
                    .image(url)
                    .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this)
                binding.slider.addSlider(sliderView)
            }
        } else {
            val defaultImages = arrayListOf<Int?>(
                R.drawable.onboarding_1,
                R.drawable.onboarding_2,
                R.drawable.onboarding_3,
                R.drawable.onboarding_4
            )
            for (imageUrl in defaultImages) {
                val sliderView: BaseSliderView = DefaultSliderView(this, true, ImageView.ScaleType.CENTER)
                // All four drawable ids are non-null, so this block runs for every slide; the
                // check only satisfies the list's nullable element type.
                imageUrl?.let {
                    sliderView.description("")
                        .image(imageUrl)
                        .setScaleTypeSlider(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this)
                }
                binding.slider.addSlider(sliderView)
            }
        }

        // Binds the layout's own indicator view to the slider in place of the library's default
        // one.
        binding.slider.setCustomIndicator(binding.customIndicator)
        binding.slider.setPresetTransformer(SliderLayout.Transformer.Default)

        val client: InstallReferrerClient? = InstallReferrerClient.newBuilder(this).build()

        if (client != null) {
            // Declared outside the callback so the catch block can report whatever referrer was
            // read before the failure.
            var installReferrer: String? = null
            client.startConnection(object : InstallReferrerStateListener {
                @SuppressLint("LongLogTag")
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        // On success, saves the referrer through Methods and copies the referrer
                        // string and both timestamps (in seconds) into nextIntent. It then closes
                        // the connection and moves on to the Facebook lookup.
                        InstallReferrerResponse.OK -> try {
                            val response = client.installReferrer
                            installReferrer = response.installReferrer
                            val referrerClickTimestampSeconds =
                                response.referrerClickTimestampSeconds
                            val installBeginTimestampSeconds =
                                response.installBeginTimestampSeconds
                            Log.d(TAG, "Install Referrer:$installReferrer")

                            Methods.saveReferrerCode(this@OnboardingActivity,
                                installReferrer
                            )
                            nextIntent.putExtra(
                                "install_referrer",
                                installReferrer
                            )
                            nextIntent.putExtra(
                                "referrerClickTimestamp",
                                referrerClickTimestampSeconds
                            )
                            nextIntent.putExtra(
                                "installBeginTimestamp",
                                installBeginTimestampSeconds
                            )
                            // The connection is closed on every handled response.
                            client.endConnection()
                            fbFallback()
                        } catch (e: Exception) {
                            client.endConnection()
                            fbFallback()
                            Log.e(TAG, e.toString(), e)
                            FirebaseCrashlytics.getInstance().recordException(
                                CustomLogException(
                                    e,
                                    TAG,
                                    "After Connection established:Install referrer = $installReferrer"
                                )
                            )
                        }

                        // Only OK, FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE are matched; any
                        // other response code leads to no action here.
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            client.endConnection()
                            fbFallback()
                            FirebaseCrashlytics.getInstance()
                                .recordException(
                                    CustomLogException(
                                        RuntimeException("InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED"),
                                        TAG,
                                        "API not available on the current Play Store app"
                                    )
                                )
                        }

                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            client.endConnection()
                            fbFallback()
                            FirebaseCrashlytics.getInstance()
                                .recordException(
                                    CustomLogException(
                                        RuntimeException("InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE"),
                                        TAG,
                                        "Connection could not be established"
                                    )
                                )
                        }
                    }
                }

                // A disconnect is ignored and no reconnection is attempted.
                override fun onInstallReferrerServiceDisconnected() {}
            })
        }

        binding.loginBT.text = getString(R.string.log_in)

        binding.registerBT.text = getString(R.string.create_account_tv)

        // Both the login and get-started buttons open the login tab with the source "Onboarding".
        binding.loginBT.setOnClickListener { takeToLogin("Onboarding") }

        binding.getStartedBt.setOnClickListener { takeToLogin("Onboarding") }

        binding.registerBT.setOnClickListener { takeToRegister("Onboarding") }
    }

    /**
     * Replacing the stored intent makes later reads of intent, including the redirection check in
     * onStart, see the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Asks the Facebook SDK for deferred app-link data. It prefers the APPLINK_NATIVE_URL argument
     * as the referrer when non-blank, and else uses the target URI string. Because putExtra
     * replaces a key, this overwrites an install_referrer set by the Play callback. For example,
     * if Play gave "utm_source=x" and the link has only a target URI, the extra ends up holding
     * the URI.
     */
    internal fun fbFallback() {
        AppLinkData.fetchDeferredAppLinkData(
            this
        ) { appLinkData ->
            if (appLinkData != null) {
                Log.i("App link Data:", appLinkData.toString())
                val campaignId =
                    appLinkData.argumentBundle?.getCharSequence("com.facebook.platform.APPLINK_NATIVE_URL")
                if (campaignId != null && !campaignId.isBlank()) {
                    Methods.saveReferrerCode(this, campaignId.toString())
                    // campaignId is stored as a CharSequence extra, while the other branch stores
                    // a String under the same key.
                    nextIntent.putExtra("install_referrer", campaignId)
                } else if (appLinkData.targetUri != null) {
                    Methods.saveReferrerCode(this, appLinkData.targetUri.toString())
                    nextIntent.putExtra(
                        "install_referrer",
                        appLinkData.targetUri?.toString()
                    )
                }

                // Runs whichever referrer branch was taken, so the target URI becomes the intent
                // data whenever it exists.
                if (appLinkData.targetUri != null) {
                    nextIntent.data = appLinkData.targetUri
                    nextIntent.putExtra("branch_force_new_session", true)
                }
            }
        }
    }

    /**
     * Tapping a slide does nothing.
     */
    override fun onSliderClick(slider: BaseSliderView?) {
    }

    override fun onStart() {
        super.onStart()
        // The slider cycles only while the screen is visible; onStop halts it.
        binding.slider.startAutoCycle()

        // Runs on every start, which is why the handled extras are removed from the intent.
        checkAndProcessLoginOrRegRedirectionIfExists()
    }

    override fun onStop() {
        binding.slider.stopAutoCycle()
        super.onStop()
    }

    /**
     * Accepts either (source, item) or (item) alone. The item may be a BaseItem or a
     * HomeContainer, which is converted first. Example: ("push", item with target "register")
     * leads to takeToRegister("push"). Only the targets "login" and "register" act; any other
     * target is ignored.
     */
    private fun processBaseItemAction(vararg params: Any?) {
        if (params.isEmpty()) return
        var mSource: String? = null
        var baseItem: BaseItem? = null
        // Case 1 - mSource and Base item passed
        // Case 2 - Only Base Item or null passed
        val firstParam = params[0]
        // A null first parameter is read as a missing source, not a missing item, so a BaseItem
        // can still follow it.
        if (firstParam is String || firstParam == null) {
            mSource = firstParam as String?
            if (params.size >= 2) {
                val secondParam = params[1]
                if (secondParam is BaseItem) baseItem = secondParam
                else if (secondParam is HomeContainer) baseItem = secondParam.toBaseItem()
            }
        } else if (firstParam is BaseItem) {
            baseItem = firstParam
        }
        if (baseItem == null) {
            Log.d(TAG, ">>> Base Item Not found <<<")
            return
        }
        Log.d(TAG, "Item Tapped > Target is >" + baseItem.target)
        // Items whose target fails Methods.valid stop here, before the target is matched.
        if (!Methods.valid(baseItem.target)) {
            Log.d(TAG, "Target is Missing")
            return
        }

        when (baseItem.target) {
            "login" -> {
                takeToLogin(mSource)
            }

            "register" -> {
                takeToRegister(mSource)
            }

            else -> {
            }
        }
    }

    /**
     * Sends a Segment "Welcome Screen" event with the device id on every onCreate.
     */
    private fun shootWelcomeEventScreen() {
        val properties = Properties()
        properties.put("screen_name", "welcome_screen")
        properties.put("device_id", BriteTroApplication.deviceid)
        SegmentHandlerV2.sendEvent(this, "Welcome Screen", properties, true)
    }

    /**
     * Starts nextIntent at once, while the CleverTap onboard tracking is posted to run 200 ms
     * later. When isFinish is true, this activity finishes, so Back does not return to it;
     * otherwise it stays beneath the auth screen.
     */
    private fun takeOff(isFinish: Boolean) {
        binding.tvTitle.postDelayed(
            {
            CleverTapHandler.getInstance()
                ?.trackOnboard(this@OnboardingActivity, true)
                                                       }, 200
        )
        startActivity(nextIntent)
        if (isFinish) finish()
    }

    private fun takeToLogin(mSource: String?) {
        // Tab index 1 selects login and 0 selects register. A later tap overwrites both this extra
        // and M_SOURCE.
        nextIntent.putExtra("defaultTabIndex", 1)
        nextIntent.putExtra("M_SOURCE", mSource)
        val event = CleverTapEvent.Builder().createEvent(
            this,
            "event_onboarding"
        )
        event.setAction("login_click")
            .setLabel("Onboarding")
            .build()
            .send()

        // Routing is decided only at tap time, so a session that became valid after onCreate still
        // goes to home.
        checkValidUser()
    }

    private fun takeToRegister(mSource: String?) {
        nextIntent.putExtra("defaultTabIndex", 0)
        nextIntent.putExtra("M_SOURCE", mSource)
        val event = CleverTapEvent.Builder().createEvent(
            this,
            "event_onboarding"
        )
        event.setAction("signup_click")
            .setLabel("Onboarding")
            .build()
            .send()

        // Routes through the same session check as login, so a logged-in user skips registration.
        checkValidUser()
    }

}
