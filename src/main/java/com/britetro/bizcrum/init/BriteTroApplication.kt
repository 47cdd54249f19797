/*
 * Sets up the app process: at start it fills a shared context and device id, starts the analytics,
 * messaging, push, deep-link and logging libraries, and builds an app-wide ViewModel. The class is
 * its own ViewModelStoreOwner, so the SharedViewModel it creates lasts as long as the process
 * rather than any single activity. CleverTap Push Amp payloads reach it as a listener and are
 * passed on as local broadcasts. Play install-state updates become an UpdateInstalledEvent on the
 * EventBus. After an activity stops and the app stays in the background, it compares the saved
 * "alias" preference with the enabled splash component and hands any mismatch to
 * Methods.changeEnabledComponent.
 */
package com.britetro.bizcrum.init

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.activeandroid.ActiveAndroid
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Analytics
import com.britetro.bizcrum.AppLifecycleObserver
import com.britetro.bizcrum.analytics.CleverTapPushNotificationListener
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.UpdateInstalledEvent
import com.britetro.bizcrum.models.FirebaseConfig
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CLogger
import com.britetro.bizcrum.util.DeviceIdHandler
import com.britetro.bizcrum.util.PushSubscribe
import com.britetro.bizcrum.util.UtmLogger
import com.britetro.bizcrum.util.getAppScopedViewModel
import com.britetro.bizcrum.viewmodels.SharedViewModel

import dagger.hilt.android.HiltAndroidApp

import io.branch.referral.Branch
import io.branch.referral.BranchLogger

import org.jivesoftware.smack.android.AndroidSmackInitializer

@HiltAndroidApp(Application::class)
class BriteTroApplication : Hilt_BriteTroApplication(), InstallStateUpdatedListener,
    CTPushAmpListener, ViewModelStoreOwner {

    /**
     * Assigned in onCreate; reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Owned by the Application object, so ViewModels kept here outlive every activity and are
     * never cleared by an activity finishing.
     */
    private val appViewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * Scans the running processes for an entry with both this pid and the package's main process
     * name; if no entry matches both, the answer is false.
     */
    private fun isMainProcess(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses
        val processName = applicationInfo.processName
        val myPid = Process.myPid()
        for (process in processes) {
            if (process.pid == myPid && processName == process.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Reads one manifest meta-data value from the application info and returns it as a string, so
     * a numeric entry comes back in its text form. A null key, a missing key, an unknown package,
     * or a null metaData bundle (the NullPointerException case) all give null.
     */
    private fun readMetaValueByKey(key: String?): String? {
        if (key == null) {
            return null
        }
        var value: Any? = null
        try {
            val appInfo = packageManager
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            value = bundle[key]
            // Logs every meta-data key under the tag "TEST" on each call, not only the one asked
            // for.
            for (ky in bundle.keySet()) {
                Log.d("TEST", "$ky is a key in the bundle")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return value?.toString()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Set first so getAppContext() returns a context to any code called later in this method.
        appContext = this
        // Safe calls: if init returns null, the prefix setters and build are skipped without
        // error.
        DeviceIdHandler.init(this)?.setPrefixName("czl-")?.setFallbackPrefixName("flb-")?.build()
        // Registered before super.onCreate(), so it is in place before the base class in
        // Hilt_BriteTroApplication runs its setup.
        ActivityLifecycleCallback.register(this);
        super.onCreate()
        AndroidSmackInitializer.initialize(this);
        // Opens the database of the recent-search models (com.activeandroid RecentSearch etc.).
        ActiveAndroid.initialize(this)
        // Any code reading sharedViewModel must run after this line.
        sharedViewModel = getAppScopedViewModel()

        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // A builder with no detections or penalties, so this installs a VM policy that checks
        // nothing.
        val policy: StrictMode.VmPolicy = StrictMode.VmPolicy.Builder()
            .build()
        StrictMode.setVmPolicy(policy)
        if (!Methods.isProduction()) {
            Branch.enableLogging()
            Branch.enableLogging(BranchLogger.BranchLogLevel.INFO)
        }

        // Capture objectId for anonymous users
        // Initialize the single instance of the SDK
        val cleverTapAPI = CleverTapAPI.getDefaultInstance(this)

        // Copies the CleverTap id into the Firebase user property "ct_objectId", so both systems
        // hold the same id. If the instance is null, the ?. calls below skip all listener setup,
        // while the static setNotificationHandler still runs.
        if(cleverTapAPI != null) {
            Log.i(TAG, "setting object id to firebase : " + cleverTapAPI.cleverTapID)
            FirebaseAnalytics.getInstance(this).setUserProperty("ct_objectId", cleverTapAPI.cleverTapID);
        } else {
            Log.e(TAG, "Uninstall tracking not setup cause of non initialised instance")
        }

        // One listener object serves push, in-app and in-app button callbacks.
        val listener = CleverTapPushNotificationListener(this)
        cleverTapAPI?.setCTPushNotificationListener(listener)

        CleverTapAPI.setNotificationHandler(PushTemplateNotificationHandler())
        cleverTapAPI?.setInAppNotificationListener(listener)
        cleverTapAPI?.setInAppNotificationButtonListener(listener)
        cleverTapAPI?.enableDeviceNetworkInfoReporting(true)
        // Routes Push Amp payloads to onPushAmpPayloadReceived below.
        cleverTapAPI?.setCTPushAmpListener(this)

        if (!Methods.isProduction()) {

            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.INFO);
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG);
            TemplateRenderer.setDebugLevel(android.util.Log.DEBUG)
        } else {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF)
            TemplateRenderer.setDebugLevel(-1)
        }

        Branch.getAutoInstance(this)
        if (!Methods.isProduction()) {
            Branch.enableLogging(BranchLogger.BranchLogLevel.VERBOSE);
        }

        Branch.setFBAppID("YOUR_FB_APP_ID")
        Methods.getRegistrationId(this)
        // Stored in the companion so other code can read it through deviceid.
        deviceid = Methods.getUniqueDeviceID(this)
        PushSubscribe.initInstance(this)
        val utmlog = UtmLogger.instance
        // The !! throws if the instance is null. Both loggers started here are stopped again in
        // onTerminate.
        utmlog!!.startListen()
        val clogger = CLogger.instance
        clogger!!.startListen()
        // Segment analytics is set up only when the manifest has a SEGMENT_KEY meta-data entry.
        val key = readMetaValueByKey("SEGMENT_KEY")
        if (key != null) {
            Analytics.setSingletonInstance(
                Analytics.Builder(this, key)
                    .trackApplicationLifecycleEvents()
                    .recordScreenViews().build()
            )
        }
        try {
            readMetaValueByKey("CLEVERTAP_XIAOMI_APP_ID")
            readMetaValueByKey(("CLEVERTAP_XIAOMI_APP_KEY"))
        } catch (ex: Exception) {
            Log.e(TAG, "Exception while Xiaomi init:$ex")
        }
        // Reading the instance forces FirebaseConfig to be created at startup.
        FirebaseConfig.instance
        // This observer supplies isAppInForeground(), which the stop callback below checks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

        // Only onActivityStopped does any work; the other callbacks are empty.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            // Waits 1000 ms so that a switch between activities, where the next one starts right
            // away, is seen as foreground and skipped. The Handler binds to the main looper,
            // because this callback runs on the main thread.
            override fun onActivityStopped(activity: Activity) {
                // Once the app is in the background, enable the launcher entry stored under "alias"
                Handler().postDelayed({
                    if (AppLifecycleObserver.isAppInForeground()) {
                        Log.d("onActivityStopped", "App is running in foreground. Skipping alias change. ${System.currentTimeMillis()}")
                        return@postDelayed
                    }

                    // An unset "alias" reads as the SplashScreenActivity name.
                    val sharedPreferences =
                        Methods.getSharedPreferences(activity, packageName, Context.MODE_PRIVATE)
                    if (sharedPreferences != null) {
                        val assignedAlias = sharedPreferences.getString(
                            "alias",
                            "com.britetro.bizcrum.activities.SplashScreenActivity"
                        )

                        if (assignedAlias != null) {
                            // Only the enabled setting of SplashScreenActivity is checked. A value
                            // of 1 means that name is current; any other value, including the
                            // default state, counts as the alias being current.
                            val pmComponentEnabledSetting = packageManager
                                .getComponentEnabledSetting(
                                    ComponentName(
                                        packageName,
                                        "com.britetro.bizcrum.activities.SplashScreenActivity"
                                    )
                                )

                            val currentAlias = if (pmComponentEnabledSetting == 1)
                                "com.britetro.bizcrum.activities.SplashScreenActivity"
                            else
                                "com.britetro.bizcrum.activities.SplashScreenActivityAlias"

                            // Example: stored "…SplashScreenActivityAlias" while the setting is 1
                            // gives current "…SplashScreenActivity", so the second branch below
                            // runs.
                            if (assignedAlias == currentAlias) {
                                Log.d("onActivityStopped", "Current alias matches desired. Skipping switch.")
                            } else {
                                Log.d("onActivityStopped", "Switching alias from $currentAlias to $assignedAlias")
                                
                                // Each branch passes the name to use first and the other splash
                                // name second, plus a label for logs. An unrecognised stored value
                                // gets the same pair as the first branch.
                                when (assignedAlias) {
                                    "com.britetro.bizcrum.activities.SplashScreenActivity" ->
                                        Methods.changeEnabledComponent(
                                            packageManager,
                                            activity,
                                            assignedAlias,
                                            "com.britetro.bizcrum.activities.SplashScreenActivityAlias",
                                            "alias == BuildConfig.main_activity"
                                        )

                                    "com.britetro.bizcrum.activities.SplashScreenActivityAlias" ->
                                        Methods.changeEnabledComponent(
                                            packageManager,
                                            activity,
                                            assignedAlias,
                                            "com.britetro.bizcrum.activities.SplashScreenActivity",
                                            "alias == BuildConfig.main_activity_alias"
                                        )

                                    else ->
                                        Methods.changeEnabledComponent(
                                            packageManager,
                                            activity,
                                            "com.britetro.bizcrum.activities.SplashScreenActivity",
                                            "com.britetro.bizcrum.activities.SplashScreenActivityAlias",
                                            "else"
                                        )
                                }
                            }
                        }
                    }
                }, 1000)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })

    }

    object NotificationUtils {
        /**
         * Cancels a notification only when the extras carry an actionId, autoCancel is true (the
         * default), notificationId is 0 or more, and pt_dismiss_on_click is absent or empty.
         * Example: {actionId:"a", notificationId:7} with no pt_dismiss_on_click cancels 7. Without
         * actionId the id stays -1, so nothing is cancelled.
         */
        fun dismissNotification(intent: Intent?, applicationContext: Context) {
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    val actionID = bundle.getString("actionId")
                    var notificationId = -1
                    var isAutoCancel = true
                    if (actionID != null) {
                        Log.d("ACTION_ID", actionID)

                        isAutoCancel = bundle.getBoolean("autoCancel", true)
                        notificationId = bundle.getInt("notificationId", -1)
                    }

                    val extras = intent.extras
                    val ptDismissOnClick = extras?.getString("pt_dismiss_on_click", "")
                    val ptDismissOnClickEmpty = ptDismissOnClick == null || ptDismissOnClick.length == 0
                    if (isAutoCancel && notificationId > -1 && ptDismissOnClickEmpty) {
                        val notificationManager = applicationContext
                            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(notificationId)
                    }
                }
            }
        }
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process for
     * "ACTION_CLEVER_TAP_PUSH_AMP" get the payload, under the "cltp_amp_payload" extra.
     */
    override fun onPushAmpPayloadReceived(extras: Bundle) {
        val intent = Intent()
        intent.putExtra(
            "cltp_amp_payload",
            extras
        ) // pass the payload as an extra to the intent
        intent.action = "ACTION_CLEVER_TAP_PUSH_AMP"
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent) // Send the broadcast to listeners
    }

    override fun onTerminate() {
        super.onTerminate()
        val utmlog = UtmLogger.instance
        // Matches the startListen calls in onCreate; the !! throws if either instance is null.
        utmlog!!.stopListen()
        val clogger = CLogger.instance
        clogger!!.stopListen()
    }

    override fun onStateUpdate(installState: InstallState) {
        // Only status code 11 posts the event; every other status is ignored. The !! throws if
        // EventBus has no instance.
        if (installState.installStatus() == 11) {
            val bus = EventBus.getInstance()
            bus!!.post(UpdateInstalledEvent())
        }
    }

    companion object {
        @JvmStatic
        fun getAppContext(): Context? = appContext

        @JvmStatic
        var appContext: Context? = null
            /**
             * Renames the getter on the JVM, so it does not clash with the explicit
             * getAppContext() above.
             */
            @JvmName("appContextValue") get
            /**
             * Only this class can write it.
             */
            private set

        @JvmStatic
        var deviceid: String? = null
            private set
        private val TAG = BriteTroApplication::class.java.simpleName
    }
}
