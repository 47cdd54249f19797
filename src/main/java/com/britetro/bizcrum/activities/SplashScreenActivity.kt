/*
 * Runs the launch screen: onCreate draws cached splash media, requests static configuration and,
 * when remote config allows, starts Clarity, while onStart rewrites certain deep links and opens a
 * Branch session whose referring parameters become branchData, a campaign record and a UTM row.
 * Most of this runs only when deviceSafe is true. The static-data callback onResponse stores
 * settings and then picks a service dialog, an error dialog, the update path or handleNextStep.
 * The update path runs from onUpdateAvailable through the Play Core check, triggerUpdate and
 * onActivityResult, and each step ends in an update flow or in handleNextStep. handleNextStep
 * picks the next screen and copies push and Branch extras onto its intent, reading the shared
 * branchData and updateInfo fields when its one-second timer fires.
 */
package com.britetro.bizcrum.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.UriMatcher
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.security.ProviderInstaller
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.ApplicationFramework
import com.microsoft.clarity.models.LogLevel
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ApiConfigHandler
import com.britetro.bizcrum.api.models.AppOffers
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.DeferredDeeplinkHandler
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.StaticDataResponse
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ActivitySplashBinding
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.Fallback
import com.britetro.bizcrum.models.AppUpdateSkipHelper
import com.britetro.bizcrum.models.FirebaseConfig
import com.britetro.bizcrum.models.InAppUpdateLogHelper
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SegmentCampaign
import com.britetro.bizcrum.models.SegmentSingleton
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isImageUrl
import com.britetro.bizcrum.util.isLottieFileUrl
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.SharedPreferencesHelper
import io.branch.referral.Branch
import java.util.Date
import org.json.JSONObject
import retrofit2.Call

/**
 * Acts as its own Retrofit callback, so the request enqueued in getStaticData is answered in
 * onResponse or onFailure below; the ProviderInstaller listener methods only write to the log.
 */
class SplashScreenActivity : SecurityCheck(),
        retrofit2.Callback<StaticDataResponse>,
        ProviderInstaller.ProviderInstallListener {
    /**
     * Holds the Branch referring parameters as JSON text, or a built payload for in-app web-view
     * links; handleNextStep and packPushRedirectionDataIfExists pass it on when it is non-empty or
     * valid.
     */
    private var branchData: String? = null
    /**
     * Null until onCreate inflates the layout; renderUi reaches every splash view through it.
     */
    private var binding: ActivitySplashBinding? = null
    /**
     * Created in checkForAvailableOrPendingUpdateFromPlayCoreLibrary; triggerUpdate dereferences
     * it with !!, so it must only run after that method.
     */
    internal var appUpdateManager: AppUpdateManager? = null
    /**
     * Set only by onUpdateAvailable when the server build is at least 300; handleNextStep puts it
     * on the next screen's intent under the UpdateInfo simple class name.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * Kept from onResponse so that getLoginScreenConfig can read it later while the next intent is
     * built.
     */
    private var staticDataResponse: StaticDataResponse? = null
    /**
     * Reference time for the timing logs; the Branch callback resets it when it fires.
     */
    var currentMilli = System.currentTimeMillis()
    /**
     * Opened lazily under the package name, with a literal fallback name when the application
     * context is missing; onResponse writes loader and feature flags here and handleNextStep reads
     * the migrated-intro key.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(applicationContext, BriteTroApplication.getAppContext()?.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
    }

    /**
     * When deviceSafe is true, it first rewrites intent.data inside the run block and then starts
     * a Branch session with that data. A bl query parameter, or a bl inside a target_url
     * parameter, becomes a shop.app.example link and forces a new Branch session. An in-app
     * web-view URI instead sets branchData directly.
     */
    protected override fun onStart() {
        super.onStart()
        if (deviceSafe) {
            Log.d(TAG, "onStart --> $currentMilli")
            run {
                if (intent.data != null && intent.data!!.getQueryParameter("bl") != null) {
                    try {
                        val replacedUri: Uri? = intent.data!!.getQueryParameter("bl")?.let { "https://shop.app.example/$it".toUri() }
                        if (replacedUri != null) {
                            intent.setData(replacedUri)
                            intent.putExtra("branch", replacedUri)
                            intent.putExtra("branch_force_new_session", true)
                        }
                    } catch (exception: Exception) {
                        Log.e(TAG, exception.toString())
                    }
                    // return@run leaves only the run block, so Branch still starts below with the
                    // rewritten data.
                    return@run
                }
                // Handles links that wrap a second URL: bl is read from the URL inside target_url,
                // and nothing changes when that inner URL has no bl.
                if (intent.data != null && intent.data!!.getQueryParameter("target_url") != null) {
                    try {
                        val target_url = intent.data!!.getQueryParameter("target_url")
                        target_url?.let { url ->
                            val bl = Uri.parse(url).getQueryParameter("bl")
                            bl?.let {
                                val replacedUri: Uri = ("https://shop.app.example/$it").toUri()
                                intent.setData(replacedUri)
                                intent.putExtra("branch", replacedUri)
                                intent.putExtra("branch_force_new_session", true)
                            }

                        }
                    } catch (exception: Exception) {
                        Log.e(TAG, exception.toString())
                    }
                    return@run
                }
                if (intent.data != null && sURIMatcher.match(intent.data) == IN_APP_WEB_VIEW) {
                    try {
                        // Builds {"payload":{"target":"web-view","targetContent":<link>}} so that
                        // later steps can treat it like Branch output.
                        val jsonObj = JSONObject()
                        val payload = JSONObject()
                        payload.put("target", "web-view")
                        payload.put("targetContent", intent.data.toString())
                        jsonObj.put("payload", payload)
                        branchData = jsonObj.toString()
                        Log.d(TAG, "onStart --> " + System.currentTimeMillis())
                        // This return exits onStart itself, so web-view links start no Branch
                        // session; if building the JSON throws, the code falls through to Branch
                        // instead.
                        return
                    } catch (exception: Exception) {
                        Log.e(TAG, exception.toString())

                    }
                }
            }
            if (intent.data != null) {
                Log.d("INTENT DATA BRANCH SDK", intent.data.toString())
            }
            // The callback runs after init completes; without an error it rewrites referringParams
            // in place, stores them, and derives campaign and UTM data.
            Branch.sessionBuilder(this).withCallback { referringParams, error ->
                if (error == null) {
                    Log.e("BRANCH SDK", referringParams.toString())
                    currentMilli = System.currentTimeMillis()
                    Log.d(TAG, "onStart --> BRANCH SDK -> " + (System.currentTimeMillis() - currentMilli))
                    referringParams?.let { rParams ->
                        try {
                            // targetRequest is parsed again only when target is a string; a
                            // targetRequest string that is not valid JSON is replaced with null.
                            if (rParams.has("target") && rParams.get("target") is String) {
                                if (rParams.has("targetRequest") && rParams.get("targetRequest") is String) {
                                    try {
                                        val targetRequestJson = rParams.getString("targetRequest")
                                        rParams.put("targetRequest", JSONObject(targetRequestJson))
                                    } catch (be: Exception) {
                                        Log.e(TAG, be.toString(), be)
                                        rParams.put("targetRequest", null)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString(), e)
                        }
                    }
                    try {
                        // payload gets the same treatment whatever target holds: a JSON string
                        // becomes a nested object, and a string that cannot be parsed becomes
                        // null.
                        if (referringParams != null && referringParams.has("payload") && referringParams.get("payload") is String) {
                            try {
                                val payloadJson = referringParams.getString("payload")
                                referringParams.put("payload", JSONObject(payloadJson))
                            } catch (be: Exception) {
                                Log.e(TAG, be.toString(), be)
                                referringParams.put("payload", null)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, e.toString(), e)
                    }
                    Log.d(TAG, "onStart --> BranchIO -> saveBranchData -> " + (System.currentTimeMillis() - currentMilli))
                    // Serialized after the rewrites above, so the saved text holds nested objects
                    // instead of quoted JSON strings.
                    branchData = referringParams.toString()
                    if (branchData!!.isNotEmpty()) {
                        DeferredDeeplinkHandler.saveBranchData(this@SplashScreenActivity, branchData)
                    }
                    Log.d(TAG, "onStart --> BranchIO -> saveBranchData Done -> " + (System.currentTimeMillis() - currentMilli))
                    // The ~channel, ~campaign and ~feature keys supply source, campaign and
                    // medium; optString with a null fallback returns null when a key is absent.
                    val utmSourceBranchIO: String? = referringParams!!.optString("~channel", null)
                    val utmCampaignBranchIO: String? = referringParams.optString("~campaign", null)
                    val utmMediumBranchIO: String? = referringParams.optString("~feature", null)
                    // One non-empty value among the three is enough to save a SegmentCampaign, and
                    // only the non-empty ones are set on it.
                    if (!utmSourceBranchIO.isNullOrEmpty() || !utmCampaignBranchIO.isNullOrEmpty() || !utmMediumBranchIO.isNullOrEmpty()) {
                        try {
                            val segmentCampaign = SegmentCampaign()
                            segmentCampaign.timestamp = System.currentTimeMillis()
                            if (!utmCampaignBranchIO.isNullOrEmpty()) {
                                segmentCampaign.name = utmCampaignBranchIO
                            }
                            if (!utmMediumBranchIO.isNullOrEmpty()) {
                                segmentCampaign.medium = utmMediumBranchIO
                            }
                            if (!utmSourceBranchIO.isNullOrEmpty()) {
                                segmentCampaign.source = utmSourceBranchIO
                            }
                            Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))
                            SegmentSingleton.getInstance().saveInstance(BriteTroApplication.getAppContext(), segmentCampaign)
                            Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString())
                        }
                    }
                    // The plain utm_ keys are the second choice, used only when the Branch pair
                    // below is incomplete.
                    val utmSourceParam: String? = referringParams.optString("utm_source", null)
                    val utmCampaignParam: String? = referringParams.optString("utm_campaign", null)
                    val utmMediumParam: String? = referringParams.optString("utm_medium", null)
                    val utmBean = UtmBean()
                    utmBean.createdAt = Date()
                    // Takes one complete pair: the Branch keys win when source and campaign both
                    // pass Methods.valid, then the utm_ keys, and otherwise the Branch values as
                    // they are, null included. Example: ~channel=email without ~campaign, plus
                    // utm_source=a and utm_campaign=b, stores a, b and utm_medium.
                    if (Methods.valid(utmSourceBranchIO) && Methods.valid(utmCampaignBranchIO)) {
                        utmBean.utmSource = utmSourceBranchIO
                        utmBean.utmCampaign = utmCampaignBranchIO
                        utmBean.utmMedium = utmMediumBranchIO
                    } else if (Methods.valid(utmSourceParam) && Methods.valid(utmCampaignParam)) {
                        utmBean.utmSource = utmSourceParam
                        utmBean.utmCampaign = utmCampaignParam
                        utmBean.utmMedium = utmMediumParam
                    } else {
                        utmBean.utmSource = utmSourceBranchIO
                        utmBean.utmCampaign = utmCampaignBranchIO
                        utmBean.utmMedium = utmMediumBranchIO
                    }
                    // The row is written whichever branch above was taken; the callback does
                    // nothing with the returned row id.
                    UtmRepository(this@SplashScreenActivity).insertOrUpdate(utmBean, object : UtmRepository.InsertCallback {
                        override fun onUtmInsert(rowId: Long?) {

                        }
                    })
                } else {
                    Log.e("BRANCH SDK", error.message)
                }
            }.withData(intent.data).init()
            Log.d(TAG, "onStart --> finished -> " + (System.currentTimeMillis() - currentMilli))
        }
    }

    /**
     * Replaces the activity's intent, so later reads in handleNextStep and
     * packPushRedirectionDataIfExists see the new one. On API 31 and above, with a CleverTap
     * default instance, it records the notification click and repeats the onStart rewrite and
     * Branch session for the new intent. Below API 31 only the intent is replaced.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.setIntent(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (CleverTapAPI.getDefaultInstance(this) != null) {
                val cleverTapInstance: CleverTapAPI = CleverTapAPI.getDefaultInstance(this)!!
                // Passes the new intent's extras so that CleverTap can record the notification
                // tap.
                cleverTapInstance.pushNotificationClickedEvent(intent.extras)

                if (this.deviceSafe) {
                    Log.d(TAG, "onStart --> $currentMilli");
                    // The same rewrite as in onStart, here applied to the newly delivered intent
                    // parameter.
                    run {
                        if (intent.data != null && intent.data!!.getQueryParameter("bl") != null) {
                            try {
                                val replacedUri: Uri? = intent.data!!.getQueryParameter("bl")?.let { "https://shop.app.example/$it".toUri() }
                                if (replacedUri != null) {
                                    intent.setData(replacedUri)
                                    intent.putExtra("branch", replacedUri)
                                    intent.putExtra("branch_force_new_session", true)
                                }
                            } catch (exception: Exception) {
                                Log.e(TAG, exception.toString())
                            }
                            return@run
                        }
                        if (intent.data != null && intent.data!!.getQueryParameter("target_url") != null) {
                            try {
                                val target_url = intent.data!!.getQueryParameter("target_url")
                                 target_url?.let { url ->
                                    val bl = Uri.parse(url).getQueryParameter("bl")
                                    bl?.let {
                                        val replacedUri: Uri = ("https://shop.app.example/$it").toUri()
                                        intent.setData(replacedUri)
                                        intent.putExtra("branch", replacedUri)
                                        intent.putExtra("branch_force_new_session", true)
                                    }

                                }
                            } catch (exception: Exception) {
                                Log.e(TAG, exception.toString())
                            }
                            return@run
                        }
                        if (intent.data != null && sURIMatcher.match(intent.data) == IN_APP_WEB_VIEW) {
                            try {
                                val jsonObj = JSONObject()
                                val payload = JSONObject()
                                payload.put("target", "web-view")
                                payload.put("targetContent", intent.data.toString())
                                jsonObj.put("payload", payload)
                                branchData = jsonObj.toString()
                                Log.d(TAG, "onStart --> " + System.currentTimeMillis())
                                // Returns from onNewIntent, which skips both the Branch session
                                // and the final log line.
                                return
                            } catch (exception: Exception) {
                                Log.e(TAG, exception.toString())

                            }
                        }
                    }
                    if (intent.data != null) {
                        Log.d("INTENT DATA BRANCH SDK", intent.data.toString())
                    }
                    // Repeats onStart's callback body line for line, so the two copies must be
                    // edited together to keep their behaviour the same.
                    Branch.sessionBuilder(this).withCallback { referringParams, error ->
                        if (error == null) {
                            Log.e("BRANCH SDK", referringParams.toString())
                            currentMilli = System.currentTimeMillis()
                            Log.d(TAG, "onStart --> BRANCH SDK -> " + (System.currentTimeMillis() - currentMilli))
                            referringParams?.let { rParams ->
                                try {
                                    if (rParams.has("target") && rParams.get("target") is String) {
                                        if (rParams.has("targetRequest") && rParams.get("targetRequest") is String) {
                                            try {
                                                val targetRequestJson = rParams.getString("targetRequest")
                                                rParams.put("targetRequest", JSONObject(targetRequestJson))
                                            } catch (be: Exception) {
                                                Log.e(TAG, be.toString(), be)
                                                rParams.put("targetRequest", null)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, e.toString(), e)
                                }
                            }
                            try {
                                if (referringParams != null && referringParams.has("payload") && referringParams.get("payload") is String) {
                                    try {
                                        val payloadJson = referringParams.getString("payload")
                                        referringParams.put("payload", JSONObject(payloadJson))

                                    } catch (be: Exception) {
                                        Log.e(TAG, be.toString(), be)
                                        referringParams.put("payload", null)
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, e.toString(), e)
                            }
                            Log.d(TAG, "onStart --> BranchIO -> saveBranchData -> " + (System.currentTimeMillis() - currentMilli))
                            branchData = referringParams.toString()
                            if (branchData!!.isNotEmpty()) {
                                DeferredDeeplinkHandler.saveBranchData(this@SplashScreenActivity, branchData)
                            }
                            Log.d(TAG, "onStart --> BranchIO -> saveBranchData Done -> " + (System.currentTimeMillis() - currentMilli))
                            val utmSourceBranchIO: String? = referringParams!!.optString("~channel", null)
                            val utmCampaignBranchIO: String? = referringParams.optString("~campaign", null)
                            val utmMediumBranchIO: String? = referringParams.optString("~feature", null)
                            if (!utmSourceBranchIO.isNullOrEmpty() || !utmCampaignBranchIO.isNullOrEmpty() || !utmMediumBranchIO.isNullOrEmpty()) {
                                try {
                                    val segmentCampaign = SegmentCampaign()
                                    segmentCampaign.timestamp = System.currentTimeMillis()
                                    if (!utmCampaignBranchIO.isNullOrEmpty()) {
                                        segmentCampaign.name = utmCampaignBranchIO
                                    }
                                    if (!utmMediumBranchIO.isNullOrEmpty()) {
                                        segmentCampaign.medium = utmMediumBranchIO
                                    }
                                    if (!utmSourceBranchIO.isNullOrEmpty()) {
                                        segmentCampaign.source = utmSourceBranchIO
                                    }
                                    Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))
                                    SegmentSingleton.getInstance().saveInstance(BriteTroApplication.getAppContext(), segmentCampaign)
                                    Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))

                                } catch (e: Exception) {
                                    Log.e(TAG, e.toString())
                                }
                            }
                            val utmSourceParam: String? = referringParams.optString("utm_source", null)
                            val utmCampaignParam: String? = referringParams.optString("utm_campaign", null)
                            val utmMediumParam: String? = referringParams.optString("utm_medium", null)
                            val utmBean = UtmBean()
                            utmBean.createdAt = Date()
                            if (Methods.valid(utmSourceBranchIO) && Methods.valid(utmCampaignBranchIO)) {
                                utmBean.utmSource = utmSourceBranchIO
                                utmBean.utmCampaign = utmCampaignBranchIO
                                utmBean.utmMedium = utmMediumBranchIO
                            } else if (Methods.valid(utmSourceParam) && Methods.valid(utmCampaignParam)) {
                                utmBean.utmSource = utmSourceParam
                                utmBean.utmCampaign = utmCampaignParam
                                utmBean.utmMedium = utmMediumParam
                            } else {
                                utmBean.utmSource = utmSourceBranchIO
                                utmBean.utmCampaign = utmCampaignBranchIO
                                utmBean.utmMedium = utmMediumBranchIO
                            }
                            UtmRepository(this@SplashScreenActivity).insertOrUpdate(utmBean, object : UtmRepository.InsertCallback {
                                override fun onUtmInsert(rowId: Long?) {

                                }
                            })
                        } else {
                            Log.e("BRANCH SDK", error.message)
                        }
                    }.withData(intent.data).init()
                }
                Log.d(TAG, "onStart --> finished -> " + (System.currentTimeMillis() - currentMilli))
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Each resume with deviceSafe set clears the two stored timestamps that Methods keeps.
        if (deviceSafe) {
            Methods.clearLastUserSyncTime(this)
            Methods.clearLastUserGetCountTime(this)
        }
    }

    protected override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so the delegate applies light mode when the activity is first
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // Must come before the setContentView below, because window features cannot be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // renderUi runs whatever deviceSafe holds, so the splash visuals appear even when the
        // network and analytics steps are skipped.
        renderUi()
        if (deviceSafe) {
            // Starts the request whose callback drives all navigation; when deviceSafe is false,
            // nothing here leaves the splash screen.
            getStaticData()
            logCrashlyticsUser()
            val configUrl = "YOUR_CLARITY_PROJECT_ID"
            val firebaseConfig = FirebaseConfig.instance
            // Clarity starts only when the remote navigation config has clarity set to true; a
            // null config or a null flag skips it.
            firebaseConfig.navigationConfig?.clarity?.takeIf { it }?.let {
                // Null when nobody is logged in; the same value goes to both ClarityConfig and
                // setCustomUserId.
                val userId = BUser.getCurrentUser()?.objectId
                // Initialize Clarity
                val clarityConfig = ClarityConfig(
                        configUrl,
                        userId,
                        LogLevel.None,
                        true,
                        true,
                        listOf("*"),
                        ApplicationFramework.Native
                )
                Clarity.initialize(
                        applicationContext,
                        clarityConfig
                )
                // Set custom user ID
                Clarity.setCustomUserId(userId)
            }
        }
    }

    override fun onProviderInstalled() {
        Log.i(TAG, "On Provider installed")
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // Only writes to the log; the recovery intent is not launched.
        Log.e(TAG, "On ProviderInstall failed")
    }

    /**
     * Returns the raw data URI as text, or null when the intent has none; handleNextStep uses it
     * as the analytics source and the custom_deep_link extra.
     */
    private fun findCustomDeepLink(): String? {
        val data = intent.data
        return data?.toString()
    }

    /**
     * Sends the static-data request with build 300, version 10.5.2 and platform android, then
     * enqueues it with this activity as the callback. When offline it shows the retry dialog,
     * whose Retry button calls this method again.
     */
    private fun getStaticData() {
        if (Methods.isInternetConnected(this, false)) {
            val userParams = HashMap<String, Any>()
            userParams["buildVersion"] = 300
            userParams["appVersion"] = "10.5.2"
            userParams["platform"] = "android"
            // When the request tag is a RequestTag, it is marked for timing with a start time and
            // the source getStaticData; onFailure later sets the end time.
            val call: Call<StaticDataResponse>? = ApiClient.apiInterface?.getStaticData(300, "10.5.2", "android")
            (call?.request()?.tag() as RequestTag?)?.setLogTime(true)?.setStartTime(System.currentTimeMillis())
                    ?.source = "getStaticData"
            call?.enqueue(this)
        } else {
            showErrorDialog(getString(R.string.please_check_your_internet_connection), false)
        }
    }

    /**
     * Maps the InstallException code to an action. Codes 0, -10 and -3 fall back to the app's own
     * update dialog, -6 continues to the next screen, and the other listed codes show the
     * non-cancelable retry dialog with the message written beside them.
     */
    private fun handleCoreApiException(updateInfo: UpdateInfo, exception: InstallException) {
        when (exception.errorCode) {
            -100 ->
                showErrorDialog("Internal error happened, Please try again", false)

            -9 ->
                showErrorDialog("Play store is not found in your device, Please install first and try again", false)

            0, -10, -3 ->
                handleCustomAppUpdateUi(updateInfo)

            -6 ->
                handleNextStep()

            -7 ->
                showErrorDialog("Download not present, Please try later", false)

            -5 ->
                showErrorDialog("Install is not available, Please try later", false)

            -4 ->
                showErrorDialog("Invalid request while update", false)

            -2 ->
                showErrorDialog("An error occurred while finding update", false)
        }
    }

    private fun handleCustomAppUpdateUi(updateInfo: UpdateInfo) {
        when {
            // A forced update shows the blocking dialog and does not call handleNextStep here.
            updateInfo.isForceUpdate -> Methods.showForceUpdateDialog(this, updateInfo.message)
            else -> AppUpdateSkipHelper.instance?.apply {
                // Example: skipCount 3 with skipAttempt 2 shows the skippable dialog; skipAttempt
                // 3 goes straight to handleNextStep.
                if (skipAttempt < updateInfo.skipCount) {
                    Methods.showServiceUpdateDialog(this@SplashScreenActivity, updateInfo.message, object : Fallback {
                        override fun onActionCompleted() {
                            // Stamps the skip record with the build that was skipped and then
                            // saves it through updateInstance.
                            appVersion = "10.5.2";
                            buildVersion = 300;
                            incrementSkip()
                            updateInstance()
                            // This is the same object that onUpdateAvailable stored in the
                            // updateInfo field, so the next screen receives the flag.
                            updateInfo.doNotShowInThisSession = true
                            handleNextStep()
                        }
                    })
                } else {
                    handleNextStep()
                }
            } ?: handleNextStep()

        }

    }

    /**
     * Ends the launch: it builds the Application Launched properties, picks the next activity, and
     * starts it after a one-second delay before finishing. Onboarding leads to AuthHostActivity. A
     * logged-in user with a valid session goes home, to the migrated-user intro or to pincode
     * entry, depending on location. Anyone else goes to AuthHostActivity with a cleared task.
     */
    internal fun handleNextStep() {
        val deepLink: String? = findCustomDeepLink()
        val properties = com.segment.analytics.Properties()
        // Source precedence: Organic, replaced by the deep-link text when present, then by Push
        // Notification when any wzrk_ extra exists. Example: an intent with wzrk_pid and a data
        // URI reports Push Notification.
        properties.put("source", "Organic")
        properties.put("is_logged_in", false)
        if (deepLink != null) {
            properties.put("source", deepLink)
        }
        if (getIntent().hasExtra("wzrk_from") || getIntent().hasExtra("wzrk_cid") || getIntent().hasExtra("wzrk_pid")) {
            properties.put("source", "Push Notification")
        }
        // Onboarding is checked before any login state.
        if (Methods.showOnboarding(this)) {
            var splashIntent = Intent(this, AuthHostActivity::class.java)

            updateInfo?.let {
                splashIntent.putExtra(UpdateInfo::class.java.simpleName, it)
            }
            getLoginScreenConfig()?.let {
                splashIntent.putExtra(LoginScreenConfig::class.java.simpleName, it)
            }
            // The !! holds because packPushRedirectionDataIfExists returns its argument whenever
            // that argument is non-null.
            splashIntent = packPushRedirectionDataIfExists(splashIntent)!!
            val finalSplashIntent = splashIntent
            // The delay keeps the splash on screen, and branchData is read when the timer fires,
            // so a Branch callback that lands within that second is still saved.
            Handler().postDelayed({
                SegmentHandlerV2.sendEvent("Application Launched", properties, false, false)
                if (branchData != null && branchData!!.isNotEmpty()) {
                    DeferredDeeplinkHandler.saveBranchData(this, branchData)
                }
                startActivity(finalSplashIntent)
                finish()
            }, 1_000)

        } else {
            // Used below only to decide between the logged-in home or intro and pincode entry.
            val geoLoc: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
            // Null when the preferences could not be opened; only an explicit false can lead to
            // the intro.
            val hasSeenMigratedIntro = sharedPreferences?.getBoolean(MIGRATED_USER_INTRO_SHOWN_KEY, false)
            Log.d(TAG, "hasSeenMigratedIntro = $hasSeenMigratedIntro")

            val currentUser = BUser.getCurrentUser()
            // All three checks must pass; a user whose session is not valid goes to the logged-out
            // branch.
            if (currentUser != null && currentUser.isValidLoginSession && currentUser.isLogin) {
                val splashIntent = Intent()
                if (geoLoc != null && geoLoc.isValidGeoLocation) {
                    // Dark-store pincode users who have not seen the intro get
                    // MigratedUserIntroActivity and everyone else gets home; without a valid
                    // location, the user goes to AuthHostActivity with inputPincode set.
                    if (hasSeenMigratedIntro == false && Methods.getIsDarkStorePincode(this)) {
                        splashIntent.setClass(this, MigratedUserIntroActivity::class.java)
                    } else {
                        splashIntent.setClass(this, DynamicHomeActivity::class.java)
                    }
                } else {
                    splashIntent.setClass(this, AuthHostActivity::class.java)
                        .putExtra("inputPincode", true)
                }
                // The return value is ignored because the extras are written into splashIntent
                // itself.
                packPushRedirectionDataIfExists(splashIntent)
                // Single top, new task, clear top and brought to front, unlike the logged-out
                // branch, which clears the whole task.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                updateInfo?.let {
                    splashIntent.putExtra(UpdateInfo::class.java.simpleName, it)
                }
                if (deepLink != null) {
                    splashIntent.putExtra("custom_deep_link", deepLink)
                }
                Handler().postDelayed({
                    // Read when the timer fires, so a value set late by Branch is still forwarded;
                    // this path passes branchData as an extra instead of saving it through
                    // DeferredDeeplinkHandler.
                    if (Methods.valid(branchData)) {
                        splashIntent.putExtra("branchData", branchData)
                    }
                    // is_logged_in becomes true only on this path, right before the event is sent.
                    properties.put("is_logged_in", true)
                    SegmentHandlerV2.sendEvent("Application Launched", properties, false, false)
                    startActivity(splashIntent)
                    finish()
                }, 1_000)

            } else {
                var splashIntent = Intent(this, AuthHostActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so the login
                // screen becomes the root.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                getLoginScreenConfig()?.let {
                    splashIntent.putExtra(LoginScreenConfig::class.java.simpleName, it)
                }
                splashIntent = packPushRedirectionDataIfExists(splashIntent)!!
                updateInfo?.let {
                    splashIntent.putExtra(UpdateInfo::class.java.simpleName, it)
                }
                val finalSplashIntent = splashIntent;

                Handler().postDelayed({
                    SegmentHandlerV2.sendEvent("Application Launched", properties, false, false)
                    if (branchData != null && branchData!!.isNotEmpty()) {
                        DeferredDeeplinkHandler.saveBranchData(this, branchData)
                    }
                    this.startActivity(finalSplashIntent)
                    finish()
                }, 1000)
            }


        }

    }

    /**
     * Copies push-notification extras from this activity's intent onto targetIntent and returns
     * the same object; a null target is returned as it is. utm_ extras on the launching intent are
     * also saved as a SegmentCampaign. branchData is attached only if it is valid at call time,
     * which comes before the one-second delay in handleNextStep.
     */
    private fun packPushRedirectionDataIfExists(targetIntent: Intent?): Intent? {
        if (targetIntent == null) {
            return targetIntent
        }
        val fromSplash = intent
        // Each extra is copied only when present, so the target never gets null placeholders for
        // missing keys.
        if (fromSplash.hasExtra("M_SOURCE")) {
            targetIntent.putExtra("M_SOURCE", fromSplash.getStringExtra("M_SOURCE"))
        }
        if (fromSplash.hasExtra("KEY_NOTIF_ACTION")) {
            targetIntent.putExtra("KEY_NOTIF_ACTION", fromSplash.getStringExtra("KEY_NOTIF_ACTION"))
        }
        if (fromSplash.hasExtra("KEY_NOTIF_BUNDLE_DATA")) {
            targetIntent.putExtra("KEY_NOTIF_BUNDLE_DATA", fromSplash.getBundleExtra("KEY_NOTIF_BUNDLE_DATA"))
        }
        if (fromSplash.hasExtra("KEY_NOTIF_REF_LINK")) {
            targetIntent.putExtra("KEY_NOTIF_REF_LINK", fromSplash.getStringExtra("KEY_NOTIF_REF_LINK"))
        }
        // Written after the plain M_SOURCE copy, so a CleverTap push that carries a payload ends
        // with M_SOURCE set to CleverTapPush.
        if ((fromSplash.hasExtra("wzrk_from") || fromSplash.hasExtra("wzrk_cid") || fromSplash.hasExtra("wzrk_pid"))
                && fromSplash.hasExtra("payload")
        ) {
            targetIntent.putExtra("M_SOURCE", "CleverTapPush")
            targetIntent.putExtra("payload", fromSplash.getStringExtra("payload"))
            targetIntent.putExtra("fromCleverTap", true)
        }
        // These values come from the launching intent's extras.
        val utmSourceBranchIO: String? = fromSplash.getStringExtra("utm_source")
        val utmCampaignBranchIO: String? = fromSplash.getStringExtra("utm_campaign")
        val utmMediumBranchIO: String? = fromSplash.getStringExtra("utm_medium")
        if (!utmSourceBranchIO.isNullOrEmpty() || !utmCampaignBranchIO.isNullOrEmpty() || !utmMediumBranchIO.isNullOrEmpty()) {
            try {
                val segmentCampaign = SegmentCampaign()
                segmentCampaign.timestamp = System.currentTimeMillis()
                if (!utmCampaignBranchIO.isNullOrEmpty()) {
                    segmentCampaign.name = utmCampaignBranchIO
                }
                if (!utmMediumBranchIO.isNullOrEmpty()) {
                    segmentCampaign.medium = utmMediumBranchIO
                }
                if (!utmSourceBranchIO.isNullOrEmpty()) {
                    segmentCampaign.source = utmSourceBranchIO
                }
                Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))
                SegmentSingleton.getInstance().saveInstance(BriteTroApplication.getAppContext(), segmentCampaign)
                Log.d(TAG, "onStart --> SegmentSingleton -> saveInstance -> " + (System.currentTimeMillis() - currentMilli))
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
        // Captures branchData as it stands now; the logged-in path in handleNextStep sets it again
        // inside the delayed block.
        if (Methods.valid(branchData)) {
            targetIntent.putExtra("branchData", branchData)
        }


        return targetIntent
    }

    /**
     * Sets the Crashlytics user ID 200 ms after onCreate, and only for a logged-in user with a
     * valid session token; everyone else leaves it unset.
     */
    private fun logCrashlyticsUser() {
        val handler = Handler()
        handler.postDelayed({
            val currentUser = BUser.getCurrentUser()
            if (currentUser != null) {
                if (currentUser.isLogin && Methods.valid(currentUser.sessionToken)) {
                    FirebaseCrashlytics.getInstance().setUserId(currentUser.objectId.toString())
                }
            }
        }, 200)
    }

    /**
     * Starts the update path from onResponse. Null info goes straight to navigation, and skip
     * tracking is reset when skipCount is 0 or the helper reports a stale object. Only server
     * builds of 300 or more go on to the Play Core check: forced ones always, and optional ones
     * while skipAttempt is below skipCount or when skipCount is 0.
     */
    private fun onUpdateAvailable(updateInfo: UpdateInfo?) {
        if (isFinishing) return // Don't go ahead if activity is being destroyed
        if (updateInfo == null) {
            handleNextStep()
            return
        }
        val appUpdateSkipHelper = AppUpdateSkipHelper.instance
        appUpdateSkipHelper?.let {
            if (updateInfo.skipCount == 0 || it.hasStaleObject() == true) {
                it.reset()
                it.updateInstance()
            }
        }

        // Example: build 299 goes to handleNextStep, and so does build 305 with skipCount 2 and
        // skipAttempt 2, while build 300 itself enters the check.
        if (300L <= updateInfo.buildNumber) {
            this.updateInfo = updateInfo
            if (updateInfo.isForceUpdate) {
                checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo)
            } else {
                appUpdateSkipHelper?.apply {
                    if (this.skipAttempt < updateInfo.skipCount || updateInfo.skipCount == 0) {
                        checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo)
                    } else {
                        handleNextStep()
                    }
                } ?: checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo)
            }
        } else {
            handleNextStep()
        }

    }

    /**
     * Asks Play Core for the update state. No update means continuing, and an available update
     * goes to triggerUpdate. An update in progress is resumed as an immediate flow only when the
     * stored log marks it as forced. A downloaded update finishes this activity and completes the
     * install. A failed query is logged as non-fatal, and an InstallException goes to
     * handleCoreApiException.
     */
    private fun checkForAvailableOrPendingUpdateFromPlayCoreLibrary(updateInfo: UpdateInfo) {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        if (appUpdateManager == null) {
            handleNextStep()
        } else {
            val startTime = System.currentTimeMillis()
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->

                Log.i(TAG, appUpdateInfo?.installStatus().toString() + "")
                if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    Log.i(TAG, "Play store update is not available")
                    handleNextStep()
                } else if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Log.i(TAG, "Play store update is available")
                    triggerUpdate(updateInfo.isForceUpdate)
                } else if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Log.i(TAG, "Update process is already in progress")
                    val inAppUpdateLogHelper = InAppUpdateLogHelper.getInAppUpdateLogHelper()
                    // Resumes only when the saved helper is valid and its last flow was forced; an
                    // optional update in progress lets the user continue.
                    if (inAppUpdateLogHelper != null && inAppUpdateLogHelper.isValidObject() && inAppUpdateLogHelper.isForce) {
                        try {
                            // Request code 314 marks immediate flows in onActivityResult, which
                            // restarts the flow on cancel.
                            appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, getActivity(),
                                    314)
                            // The log is refreshed so that a later launch again treats this as a
                            // forced flow.
                            inAppUpdateLogHelper.loggedAt = System.currentTimeMillis()
                            inAppUpdateLogHelper.isForce = true
                            inAppUpdateLogHelper.updateInstance()
                        } catch (e: Exception) {
                            Log.e(TAG, e.toString())
                            handleNextStep()
                        }
                    } else {
                        handleNextStep()
                    }
                } else if (appUpdateInfo != null && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    if (appUpdateManager != null) {
                        // The activity finishes before completeUpdate, which restarts the app to
                        // install the downloaded update.
                        finish()
                        appUpdateManager!!.completeUpdate()
                    }
                } else {
                    handleNextStep()
                }
            }.addOnFailureListener { e: Exception ->
                val endTime = System.currentTimeMillis()
                val logData = ("startTime= " + startTime + ", endTime= " + endTime + ", duration= "
                        + (endTime - startTime))
                super.logNonFatal(TAG, logData, null, e)
                Log.e(TAG, e.toString())
                if (e is InstallException) {
                    handleCoreApiException(updateInfo, e)
                } else {
                    handleNextStep()
                }
            }
        }
    }

    private fun getAppOffers(): AppOffers? {
        staticDataResponse?.payload?.appOffers?.let {
            return it
        }
        return null
    }

    /**
     * Null until onResponse stores a response; read while the AuthHostActivity intent is built.
     */
    private fun getLoginScreenConfig(): LoginScreenConfig? {
        staticDataResponse?.let {
            return it.loginScreenConfig
        }
        return null
    }

    /**
     * Ignores responses that arrive once the activity is finishing. With a payload, it stores
     * loader and feature settings, categories, API config and splash media, then picks the flow. A
     * service status leads to the force, skippable or maintenance dialog; otherwise success with
     * update info goes to onUpdateAvailable, success without it goes to handleNextStep, and
     * failure shows the retry dialog. A null body or payload shows the retry dialog.
     */
    override fun onResponse(call: Call<StaticDataResponse>, response: retrofit2.Response<StaticDataResponse>) {
        val responseData = response.body()
        if (this.isFinishing) {
            return
        }

        if (responseData != null) {
            staticDataResponse = responseData
            responseData.payload?.let {
                // The editor?.apply block below is Kotlin's scope function and saves nothing; the
                // editor?.apply() call after the config block commits every write,
                // segmentRetainTime included.
                val editor = sharedPreferences?.edit()
                editor?.apply {
                    putBoolean("displaySampling", it.getDisplaySamplingData())
                    putString("loaderBackgroundColor", it.loaderBackgroundColor)
                    putString("loaderLottieUrl", it.loaderLottieUrl)
                    putString("loaderTitle", it.loaderTitle)
                    putBoolean("showLoginWithPassword", it.showLoginWithPassword)
                    putBoolean("bizcoinLedger", it.getShowBizcoinLedger())
                    // A missing refreshImmediately value is stored as true.
                    putBoolean("refreshImmediately", it.refreshImmediately ?: true)
                    putBoolean("refreshImmediately", it.refreshImmediately ?: true)
                    putBoolean("showMigratedUserIntro", it.isShowMigratedUserIntro())


                }
                Log.d(TAG, "isShowMigratedUserIntro = ${it.isShowMigratedUserIntro()}")
                Log.d(TAG, "showMigratedUserIntro = ${it.showMigratedUserIntro}")
                val categories = it.categories
                // Saved only when non-empty, so an empty or missing list leaves any earlier saved
                // list untouched.
                if (!categories.isNullOrEmpty()) {
                    SharedPreferencesHelper.saveList(this, "categories-list", categories)
                }
                // segmentRetainTime is written only when apiConfigList is present, using the
                // server window or else 86400000 ms, which is 24 hours.
                if (it.apiConfigList != null) {
                    if (it.segmentUtmWindow != null) {
                        editor?.putLong(
                                "segmentRetainTime",
                                it.segmentUtmWindow!!.totalRetainTimeInMills
                        )
                    } else editor?.putLong(
                            "segmentRetainTime",
                            86400000L
                    )

                    if (it.apiConfigList != null) {
                        try {
                            // If initInstance throws, the error is logged as an API failure and
                            // the rest of the response is still handled.
                            ApiConfigHandler.initInstance(it.apiConfigList!!)
                        } catch (e: Exception) {
                            logApiFailure(TAG, call, e)
                        }
                    }
                }
                editor?.apply()

                // With splashUrl present, the expiry, URL and delay are cached through Methods;
                // without it, the cached splash details are cleared.
                if (it.splashUrl != null) {
                    Methods.saveSplashLottieDetails(
                            this,
                            it.splashExpiry,
                            it.splashUrl,
                            it.splashDelay
                    )
                } else {
                    // Clear cached splash screen info if no image is provided
                    Methods.clearSplashLottieDetails(this)
                }

                when {
                    // A service status takes precedence over every payload check below.
                    responseData.isServiceStatus() -> when {
                        responseData.isForceUpdate -> {
                            Methods.showForceUpdateDialog(this, responseData.message)
                        }

                        responseData.isSkippableUpdate -> {
                            // Dismissing the skippable dialog continues to handleNextStep, while
                            // the maintenance dialog's action finishes the activity.
                            Methods.showServiceUpdateDialog(this, responseData.message, object : Fallback {
                                override fun onActionCompleted() {
                                    handleNextStep()
                                }
                            })
                        }

                        responseData.isUnderMaintenance -> {
                            Methods.showMaintenanceDialog(this, responseData.message.toString(), object : Fallback {
                                override fun onActionCompleted() {
                                    finish()
                                }
                            })
                        }
                    }

                    else -> when {
                        responseData.payload != null -> when {
                            // A failed status shows its status value in the retry dialog, and
                            // Retry sends getStaticData again.
                            responseData.isApiSuccess -> when {
                                responseData.appUpdateInfo != null -> {
                                    onUpdateAvailable(responseData.appUpdateInfo)
                                }

                                else -> {
                                    handleNextStep()
                                }
                            }

                            else -> {
                                showErrorDialog(
                                        "${getString(R.string.some_error_occurred)} ERROR: Api failure, status=${responseData.status}",
                                        false
                                )
                            }
                        }

                        responseData.isApiSuccess && responseData.payload == null -> {
                            showErrorDialog(
                                    "${getString(R.string.some_error_occurred)} ERROR: Payload is null.",
                                    false
                            )
                        }


                    }
                }

                // These run straight after the flow choice, so they finish before handleNextStep's
                // one-second timer fires.
                it.bottomBarConfig?.let { bottomBarList ->
                    sharedViewModel.saveBottomBarList(bottomBarList)
                }

                it.darkStoreInfo?.let { darkStoreInfo ->
                    sharedViewModel.saveDarkStoreData(darkStoreInfo)
                }
                if (it.showInjectableContainerOnHomePage != null) {
                    sharedViewModel.saveShowInjectableContainerOnHomePage(it.showInjectableContainerOnHomePage!!)
                }
            } ?: run {
                // Reached when the body has no payload.
                showErrorDialog(
                        "${getString(R.string.some_error_occurred)} ERROR: Api response is null.",
                        false
                )
            }
        } else {
            showErrorDialog(
                    "${getString(R.string.some_error_occurred)} ERROR: Api response is null.",
                    false
            )
        }
    }

    /**
     * Ignored once the activity is finishing; otherwise it records the end time started in
     * getStaticData, logs the failure and shows the retry dialog with the throwable's text.
     */
    override fun onFailure(call: Call<StaticDataResponse>, t: Throwable) {
        if (this.isFinishing) {
            return
        }
        if (call.request()?.tag() is RequestTag) {
            (call.request().tag() as RequestTag).let {
                if (it.logTime) {
                    it.setEndTime(System.currentTimeMillis())
                }
            }
        }
        // Logged through the SecurityCheck base class, with the call so that its request details
        // are included.
        super.logApiFailure(TAG, call, t)
        Log.e(TAG, t.toString(), t)
        showErrorDialog(
                "${getString(R.string.some_error_occurred)} ERROR - $t", false
        )

    }

    /**
     * Builds a dialog from custom_dialog_layout. Retry dismisses it and requests static data
     * again; Exit finishes the activity. Every call in this class passes false for setCancelable,
     * so the user has to pick one of the two buttons.
     */
    internal fun showErrorDialog(message: String, setCancelable: Boolean) {
        val dialog = Dialog(this@SplashScreenActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(setCancelable)
        // The !! assumes that custom_dialog_layout defines message, button1 and button2.
        val infoTv = dialog.findViewById<TextView>(R.id.message)!!
        val button1 = dialog.findViewById<Button>(R.id.button1)!!
        val button2 = dialog.findViewById<Button>(R.id.button2)!!
        infoTv.text = message
        button1.text = getString(R.string.retry)
        button1.setOnClickListener {
            dialog.dismiss()
            getStaticData()
        }
        button2.text = getString(R.string.exit)
        button2.setOnClickListener { v ->
            dialog.dismiss()
            this@SplashScreenActivity.finish()
        }
        // A failure while showing is printed and otherwise ignored, which leaves no dialog on
        // screen.
        try {
            if (!dialog.isShowing) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries Play Core again, then starts an immediate flow with request 314 for a forced update
     * or a flexible flow with 215 otherwise, and records the time and type in
     * InAppUpdateLogHelper. An update already in progress continues navigation only when optional.
     * A failed query goes to handleNextStep, and an exception while starting shows the retry
     * dialog.
     */
    private fun triggerUpdate(isForce: Boolean) {
        try {
            val startTime = System.currentTimeMillis()
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
                if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    if (!isForce) {
                        handleNextStep()
                    }
                } else if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Log.i(TAG, "Play store update is available")
                    try {
                        appUpdateManager!!.startUpdateFlowForResult(
                                appUpdateInfo,
                                if (isForce) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                                this@SplashScreenActivity,
                                if (isForce) 314 else 215
                        )
                        val inAppUpdateLogHelper = InAppUpdateLogHelper.getInAppUpdateLogHelper()
                        if (inAppUpdateLogHelper != null) {
                            inAppUpdateLogHelper.loggedAt = System.currentTimeMillis()
                            // Recorded so that a later launch's in-progress check in
                            // checkForAvailableOrPendingUpdateFromPlayCoreLibrary knows whether to
                            // resume as immediate.
                            inAppUpdateLogHelper.isForce = isForce
                            inAppUpdateLogHelper.updateInstance()
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e(TAG, e.toString())
                        showErrorDialog("Some error Occurred while trying to update. ERROR: $e", false)
                    }
                }
            }.addOnFailureListener { e: Exception ->
                val endTime = System.currentTimeMillis()
                val logData = ("startTime= " + startTime + ", endTime= " + endTime + ", duration= "
                        + (endTime - startTime))
                super.logNonFatal(TAG, logData, null, e)
                Log.e(TAG, e.toString())
                handleNextStep()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            showErrorDialog("Some error Occurred while trying to update: ERROR: $e", false)
        }
    }

    /**
     * Handles the two update request codes. For 314, a cancel restarts the immediate flow, so
     * cancelling returns the user to the forced update, and this code does not navigate. For 215,
     * a cancel counts as a skip stamped with the current build, and every result then goes on to
     * handleNextStep.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 314) {
            when (resultCode) {
                RESULT_OK -> Log.i(TAG, "App Update started: $resultCode")
                RESULT_CANCELED -> {
                    Log.i(TAG, "Update flow failed! Result code: $resultCode")
                    triggerUpdate(true)
                }

                1 -> Log.i(TAG, "Update flow failed! Result code: $resultCode")
            }
        } else if (requestCode == 215) {
            when (resultCode) {
                RESULT_OK -> Log.i(TAG, "Update started: $resultCode")
                RESULT_CANCELED -> {
                    Log.i(TAG, "Update flow failed! Result code: $resultCode")
                    // Records the skip the same way the custom update dialog does in
                    // handleCustomAppUpdateUi.
                    AppUpdateSkipHelper.instance?.apply {
                        appVersion = "10.5.2";
                        buildVersion = 300;
                        incrementSkip()
                        updateInstance()
                        updateInfo?.doNotShowInThisSession = true
                    }
                }

                1 -> Log.i(TAG, "Update flow failed! Result code: $resultCode")
            }
            // Runs for every 215 result, RESULT_OK included, so the app moves on while a flexible
            // update keeps downloading.
            handleNextStep()
        }
    }

    /**
     * Every startActivity from this activity uses the slide-up transition, the delayed navigation
     * included.
     */
    public override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    /**
     * When Methods says to replay, it shows the saved Lottie animation over the shutter image, or
     * loads the saved image with Glide, and records the play time in either case. Otherwise the
     * static icon fades in, and a saved Lottie URL is set on the hidden view without playing. A
     * saved URL that is neither kind changes nothing. Any exception falls back to showing the
     * icon.
     */
    private fun renderUi() {
        val alwaysReplay: Boolean = Methods.getShouldPlayLottieAnimation(this)
        try {
            if (alwaysReplay) {
                val savedImageUrl: String? = Methods.getSplashScreenLottieOrImageUrl(this)
                if (savedImageUrl.isLottieFileUrl()) {
                    binding?.apply {
                        lottieAnimation.showIt()
                        splashIv.showIt()
                        splashIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                        this@SplashScreenActivity, R.drawable.ic_shutter
                                )
                        )
                        // The animation loads from the network URL and plays once playAnimation is
                        // called below.
                        lottieAnimation.setAnimationFromUrl(savedImageUrl)
                        lottieAnimation.visibility = View.VISIBLE
                        bijnisIconIv.visibility = View.GONE
                        lottieAnimation.playAnimation()
                        Methods.setSaveSplashLastPlayedTimestamp(System.currentTimeMillis(), this@SplashScreenActivity)
                    }
                } else if (savedImageUrl.isImageUrl()) {
                    binding?.apply {
                        lottieAnimation.hideIt()
                        bijnisIconIv.hideIt()
                        splashIv.showIt()
                        Glide.with(this@SplashScreenActivity).load(savedImageUrl).into(splashIv)
                        Methods.setSaveSplashLastPlayedTimestamp(System.currentTimeMillis(), this@SplashScreenActivity)
                    }
                }
            } else {
                binding?.apply {
                    lottieAnimation.visibility = View.GONE
                    bijnisIconIv.visibility = View.VISIBLE
                    splashIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                    this@SplashScreenActivity, R.drawable.ic_shutter
                            )
                    )
                    bijnisIconIv.animate().setDuration(1000).alpha(1F)
                    if (Methods.getSplashScreenLottieOrImageUrl(this@SplashScreenActivity).isLottieFileUrl() == true) {
                        lottieAnimation.setAnimationFromUrl(Methods.getSplashScreenLottieOrImageUrl(this@SplashScreenActivity))
                    }
                }
            }
        } catch (e: Exception) {
            // The fallback uses !!, relying on onCreate having set binding before it called
            // renderUi.
            binding!!.lottieAnimation.visibility = View.GONE
            binding!!.bijnisIconIv.visibility = View.VISIBLE
            binding!!.bijnisIconIv.animate().setDuration(1000).alpha(1F)
        }


    }

    companion object {
        internal val TAG = SplashScreenActivity::class.java.simpleName
        /**
         * The code sURIMatcher returns for in-app web-view links; any other URI gives
         * UriMatcher.NO_MATCH.
         */
        private const val IN_APP_WEB_VIEW = 1
        private const val handlerTime = 1_000
        private val sURIMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            // The * matches exactly one path segment, so accordian/inapp/x matches but
            // accordian/inapp/x/y does not.
            addURI("www.shop.example", "accordian/inapp/*", IN_APP_WEB_VIEW)
        }
        /**
         * Preference key read in handleNextStep; only a stored false sends dark-store users to the
         * intro.
         */
        const val MIGRATED_USER_INTRO_SHOWN_KEY = "migrated_user_intro_shown"
    }
}
