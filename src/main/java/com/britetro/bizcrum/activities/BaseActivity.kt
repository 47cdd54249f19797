/*
 * Base for the app's activities, giving them a shared way to show feedback and reach fragment
 * navigation. It shows alerts, a no-internet overlay or snackbar, a progress dialog and a timed
 * loader, and it reports API failures to Crashlytics. The `dialog` field is shared by
 * `showStandardAlert`, `onBackPressed` and `onDestroy`, and `progressDialog` is shared by
 * `showProgress`, `dismissProgress` and `onDestroy`. `onCreate` must run first, because it sets
 * `sharedViewModel` and creates the `FragmentsManager`. Until then, the reload and close helpers
 * return false or do nothing.
 */
package com.britetro.bizcrum.activities

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.GenericResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.LocaleHelper
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.fragments.BaseHomeFragment
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.tools.FragmentsManager
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import com.britetro.bizcrum.util.getAppScopedViewModel
import com.britetro.bizcrum.viewmodels.SharedViewModel
import okhttp3.ResponseBody
import retrofit2.Call
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Implements `ApiFailureCallback`, so API calls can report failures back here. Subclasses return
 * themselves from `getActivity()`, which is the context for dialogs, the loader and locale setup.
 */
abstract class BaseActivity : AppCompatActivity(), ApiClient.ApiFailureCallback<BaseApiResponse> {

    @JvmField
    protected var progressDialog: ProgressDialog? = null

    /**
     * True only between `onResume` and `onPause`, and `hasResumed()` reports it.
     */
    private var mIsResumed = false
    @JvmField
    protected var screenTag: String? = null
    var myFragmentsManager: FragmentsManager? = null
        private set
    lateinit var sharedViewModel: SharedViewModel
    var tag: Any? = null
    var containerViewGroup: ViewGroup? = null
    /**
     * Holds the one standard alert this activity tracks. It is reused while showing, and only the
     * close icon sets it back to null.
     */
    private var dialog: Dialog? = null

    abstract fun getActivity(): BaseActivity

    @JvmOverloads
    fun showStandardAlert(@DrawableRes icon: Int, title: String?, description: String?, retryCallback: RetryCallback? = null): Dialog {
        // When an alert is already on screen, that alert is returned as is, and the new icon,
        // texts and callback are ignored.
        if (dialog != null && dialog!!.isShowing) {
            return dialog!!
        }
        dialog = Dialog(getActivity(), R.style.DialogThemeWidth90)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.critical_alert_rounded_white_layout)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        val imageView = dialog!!.findViewById<View>(R.id.imageView) as ImageView
        // An icon of 0 picks the default warning drawable. The overloads that take no icon pass 0
        // here.
        if (icon == 0)
            imageView.setImageResource(R.drawable.warning_circle)
        else
            imageView.setImageResource(icon)
        val titleTV = dialog!!.findViewById<View>(R.id.titleTV) as TextView
        val subtitleTV = dialog!!.findViewById<View>(R.id.subtitleTV) as TextView
        titleTV.text = title
        subtitleTV.text = description

        // Clearing the field on close means the next call builds a fresh dialog instead of
        // returning this one.
        dialog!!.findViewById<View>(R.id.closeIV).setOnClickListener {
            dialog!!.dismiss()
            dialog = null
        }

        // The action button is set up only when a callback is given. A null callback title falls
        // back to "Okay". The button dismisses without clearing the field, so `isShowing` becomes
        // false and the next call rebuilds the dialog.
        if (retryCallback != null) {
            val btnAction = dialog!!.findViewById<View>(R.id.btn_okay) as Button
            if (retryCallback.title != null) {
                btnAction.text = retryCallback.title
            } else {
                btnAction.text = "Okay"
            }
            btnAction.visibility = View.VISIBLE
            btnAction.setOnClickListener {
                dialog!!.dismiss()
                retryCallback!!.onRetry()
            }
        }
        dialog!!.show()
        return dialog!!
    }

    fun showStandardAlert(title: String?, description: String?): Dialog {
        return showStandardAlert(0, title, description, null)
    }

    fun showStandardAlert(title: String?, description: String?, retryCallback: RetryCallback?): Dialog {
        return showStandardAlert(0, title, description, retryCallback)
    }

    fun checkConnectionAndLoad(retryCallback: RetryCallback?): Boolean {
        // Passes -1 as the duration.
        return checkConnectionAndLoad(-1, retryCallback)
    }

    fun checkConnectionAndLoad(duration: Int, retryCallback: RetryCallback?): Boolean {
        // The result comes from `Methods.isInternetConnected`, with the `masterView` view passed
        // along for it to use.
        return Methods.isInternetConnected(this, findViewById(R.id.masterView), retryCallback)

    }

    fun hasResumed(): Boolean {
        return mIsResumed
    }

    fun showNoInternet(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback?) {
        // Any message that `Methods.valid` rejects is replaced by "No Internet Connection!", and
        // the no-internet drawable is always used.
        notifyUser(showOverlayStyle, if (!Methods.valid(message)) "No Internet Connection!" else message, R.drawable.no_internet, retryCallback)
    }

    /**
     * Walks the manager's fragments from last to first, so matches come out in reverse list order.
     * Null is returned for a null type, no fragments, or no match, never an empty list. On an
     * exception it logs and returns whatever was collected so far.
     */
    protected fun <T> findFragmentsByType(type: Class<T>?): List<T>? {
        if (type == null) return null
        var result: MutableList<T>? = null
        try {
            val fragments = supportFragmentManager.fragments
            if (fragments.isEmpty()) return null
            for (i in fragments.indices.reversed()) {
                val fragment = fragments[i] ?: continue
                val cls = fragment.javaClass
                if (type.isAssignableFrom(cls)) {
                    if (result == null) result = ArrayList()
                    result.add(fragment as T)
                }
            }
            return result
        } catch (e: Exception) {
            Log.e(BASE_TAG, e.toString(), e)
        }

        return result
    }

    fun notifyUser(showOverlayStyle: Boolean, message: String?, @DrawableRes icon: Int, retryCallback: RetryCallback?) {
        // `containerViewGroup` is public and is only replaced when `mainContentView` is a
        // `ViewGroup`, so otherwise an earlier or externally set container stays in use.
        if (findViewById<View>(R.id.mainContentView) is ViewGroup) {
            containerViewGroup = findViewById<ViewGroup>(R.id.mainContentView)
        }
        if (showOverlayStyle && containerViewGroup != null) {
            val rootView = LayoutInflater.from(containerViewGroup!!.context).inflate(R.layout.dialog_no_data_found_layout, null)
            val messageTV = rootView.findViewById<View>(R.id.messageTV) as TextView
            val iconTV = rootView.findViewById<View>(R.id.iconTV) as ImageView
            val retryTV = rootView.findViewById<View>(R.id.retryBT) as Button
            messageTV.text = message
            // Without a callback, the button keeps its layout text, and tapping it only removes
            // the overlay.
            if (retryCallback != null) {
                retryTV.text = retryCallback.title
            }
            iconTV.setImageResource(icon)
            // The overlay is removed before `onRetry` runs, so the retry can put up a new overlay
            // without this one stacking under it.
            retryTV.setOnClickListener {
                containerViewGroup!!.removeView(rootView)
                retryCallback?.onRetry()
            }
            // -1 is `MATCH_PARENT` in both directions, so the overlay covers the whole container.
            val lp = ViewGroup.LayoutParams(-1, -1)
            containerViewGroup?.addView(rootView, lp)

        } else {
            // A retry callback makes the snackbar indefinite, so it stays until the user acts.
            // Without one it uses `LENGTH_LONG`.
            showSnackbar(message, if (retryCallback == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE, retryCallback)
        }
    }

    fun showSnackbar(message: String?, duration: Int, retryCallback: RetryCallback?) {
        showSnackbar(message, null, duration, retryCallback)
    }

    fun showSnackbar(message: String?, description: String?, duration: Int, retryCallback: RetryCallback?) {
        Methods.showSnackbar(message, description, findViewById(R.id.masterView), duration, retryCallback)
    }

    protected val currentFragment: Fragment?
        get() = try {
            supportFragmentManager.findFragmentById(R.id.container)
        } catch (e: Exception) {
            Log.e(BASE_TAG, e.toString(), e)
            null
        }


    /**
     * Logs the failure unless the call was cancelled.
     */
    override fun onApiFailure(screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, throwable: Throwable?) {
        // `call` must be non-null. Cancelled calls are not logged.
        if (!call!!.isCanceled) {
            logApiFailure(screenTag, call, throwable)
        }
    }

    override fun onBackPressed() {
        // Back first closes a showing standard alert and only navigates when none is showing.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaced in this same method by the application's instance, which is the one subclasses
        // see.
        sharedViewModel = getAppScopedViewModel()
        myFragmentsManager = FragmentsManager(this, supportFragmentManager)
        // The locale is changed only when a persisted language exists.
        if (LocaleHelper.getLanguagePersistance(getActivity()) != null)
            LocaleHelper.setLocale(getActivity(), LocaleHelper.getLanguagePersistance(getActivity())!!)
        sharedViewModel = (application as BriteTroApplication).sharedViewModel
    }

    override fun onDestroy() {
        // Both dialogs are dismissed before `super.onDestroy()`, so no dialog window outlives the
        // activity.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mIsResumed = false
    }

    protected fun dismissProgress() {
        // Does nothing once the activity is finishing. Otherwise it nulls the field, so the next
        // `showProgress` creates a new dialog.
        if (!isActivityAlive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }

    }

    fun openEditCollectionPage() {
        // Acts only when the current fragment is a `BaseHomeFragment`. For any other fragment, or
        // none, nothing happens.
        if (currentFragment != null && currentFragment is BaseHomeFragment) {
            val baseHomeFragment = currentFragment as BaseHomeFragment?
            baseHomeFragment!!.openEditCollectionPage()
        }
    }

    fun openSharePopup() {
        if (currentFragment != null && currentFragment is BaseHomeFragment) {
            val baseHomeFragment = currentFragment as BaseHomeFragment?
            baseHomeFragment!!.sharePageDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        mIsResumed = true
    }

    protected fun markForReloading(screenTag: String?): Boolean {
        // Before `onCreate` creates the manager this returns false. After that it returns the
        // manager's answer for the screen tag.
        return if (myFragmentsManager != null) {
            myFragmentsManager!!.markFragmentForReloading(screenTag)
        } else false
    }

    protected fun markForCloseSelf(screenTag: String?): Boolean {
        return if (myFragmentsManager != null) {
            myFragmentsManager!!.markFragmentForCloseSelf(screenTag)
        } else false
    }

    protected fun markForStickyReloading(screenTag: String?): Boolean {
        return if (myFragmentsManager != null) {
            myFragmentsManager!!.markFragmentForReloadingForStickyFragment(screenTag)
        } else false

    }

    fun popFragment(screenTag: String?, reloadRequired: Boolean) {
        // Does nothing while the manager is null.
        myFragmentsManager?.popFragmentAndTriggerReloadV2(this, screenTag, reloadRequired)
    }

    fun registerForReloadRequirement(fragment: BaseFragment?) {
        // A null fragment or a missing manager is silently ignored.
        if (myFragmentsManager != null && fragment != null) {
            myFragmentsManager!!.registerListener(fragment)
        }
    }

    fun unregisterForReloadRequirement(fragment: BaseFragment?): Boolean {
        return if (myFragmentsManager != null && fragment != null) {
            myFragmentsManager!!.unregisterListener(fragment)
        } else false
    }


    protected fun isActivityAlive(): Boolean {
        // Alive here means only not finishing.
        return !isFinishing
    }

    // Property form of isActivityAlive(), for subclasses that read it as a property.
    protected val isActivityAlive: Boolean
        @JvmName("isActivityAliveValue") get() = isActivityAlive()

    protected fun logApiFailure(screenTag: String?, call: Call<*>?, throwable: Throwable?) {
        logNonFatal(screenTag, null, call, throwable)
    }

    /**
     * @param customMessage If null then no custom message is added
     */
    protected fun logNonFatal(screenTag: String?, customMessage: String?, call: Call<*>?, throwable: Throwable?) {
        // A null throwable and the four connectivity exceptions below are dropped, so only other
        // failures reach Crashlytics.
        if (throwable == null) return
        if (throwable is SocketTimeoutException) return
        if (throwable is UnknownHostException) return
        if (throwable is ConnectException) return
        if (throwable is SSLHandshakeException) return
        try {
            var tag: String? = null
            // A tag is used only when the request's tag is a `RequestTag`.
            if (call != null && call.request().tag() is RequestTag) {
                tag = call.request().tag().toString()
            }
            var message = customMessage
            // For example, custom "load" with tag "T" gives "load:T", no custom message with tag
            // "T" gives "T", and neither gives null.
            if (message != null) {
                if (tag != null) message += ":$tag"
            } else {
                message = tag
            }
            FirebaseCrashlytics.getInstance().recordException(CustomLogException(throwable, screenTag, message))
        } catch (e: Exception) {
            Log.e("Logging NonFatal:", e.toString())
            // If building the wrapped exception fails, the bare throwable is still recorded.
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

    }

    protected fun parseErrorBody(errorBody: ResponseBody?): BaseApiResponse? {
        if (errorBody == null) return null
        try {
            // Reads the body's stream as a `GenericResponse`. An OkHttp body can be read only
            // once, so callers cannot read it again afterwards. Parse errors are logged and give
            // null.
            return Gson().fromJson(errorBody.charStream(), GenericResponse::class.java)
        } catch (exception: Exception) {
            Log.e(BaseActivity::class.java.simpleName, exception.toString())
        }

        return null
    }

    protected fun showProgress(message: String? = null, isCancelable: Boolean = true, cancelListener: DialogInterface.OnCancelListener? = null) {
        if (!isActivityAlive()) return
        // A dialog is created only when none exists, so repeated calls do not stack dialogs. A
        // null message falls back to `app_please_wait`.
        if (progressDialog == null) {
            progressDialog = Methods.setUpProgressDialog(getActivity(), message ?: getString(R.string.app_please_wait), isCancelable,
                    cancelListener)
        }
    }

    /**
     * Shows a short loader that dismisses itself after durationMs (a negative duration means
     * LOADER_DEFAULT_MS), so a caller can run its next step from the dismiss listener.
     */
    fun showLoader(durationMs: Long): Dialog {
        // The loader is not cancelable and is not stored in `progressDialog`, so `dismissProgress`
        // and `onDestroy` never close it.
        val loader = Methods.setUpProgressDialog(getActivity(), getString(R.string.app_please_wait), false, null)
        val delay = if (durationMs < 0) LOADER_DEFAULT_MS else durationMs
        // The dismiss is posted on the decor view and skipped if the activity is finishing. For
        // example, -1 waits 600 ms, while 0 dismisses on the next loop pass.
        window.decorView.postDelayed({
            if (isActivityAlive() && loader.isShowing) loader.dismiss()
        }, delay)
        return loader
    }

    companion object {
        private val BASE_TAG = BaseActivity::class.java.simpleName
        private const val LOADER_DEFAULT_MS = 600L
        @JvmField
        protected val TOKEN_KEY = "token"
        @JvmField
        val CHECK_HOME_ON_BACK_IF_NEEDED_REQUEST_CODE = 389
    }
}
