/*
 * Base class for the app's fragments, holding page metadata, tracked network calls, overlays and
 * reload flags. In onCreate it gets an app-scoped shared view model, makes a random 10-character
 * instance id, and reads an optional source string and a parcelable ExtraParams from the
 * arguments. Retrofit calls registered with putRunningCall are kept in a map by key so that
 * onDestroy, or a cancel by tag, can cancel them. Non-network failures go to Crashlytics. The root
 * view, if it is a ViewGroup, is kept from onViewCreated to onDestroyView and hosts the waiting
 * and no-data overlays. The host must be a BaseActivity, which shows alerts and snackbars, pops
 * fragments and finds other fragments to flag for reload.
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.ActionCallback
import com.britetro.bizcrum.interfaces.CancelCallback
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseSellerInfo
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import com.britetro.bizcrum.util.GenerateShortUUID
import com.britetro.bizcrum.util.getAppScopedViewModel
import com.britetro.bizcrum.viewmodels.SharedViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Call

/**
 * As an ApiClient failure callback, each failure of a call that was not cancelled is passed to
 * recordNonFatal.
 */
abstract class BaseFragment : Fragment(), ApiClient.ApiFailureCallback<BaseApiResponse> {
    interface BaseApiInteractionListener {
        fun onApiCallStart(message: String?, cancelListener: DialogInterface.OnCancelListener?)
        fun onApiCallEnd()
        fun reloadInfo()
    }

    interface BaseInteractionListener : BaseApiInteractionListener {
        fun onBackPressed()
        fun onViewAllTap(vararg items: Any?)
        fun onItemTap(vararg baseItems: Any?)
    }

    interface ReloadRequired {
        fun onNotifyReload()
        fun onReloadRequired(reloadRequired: Boolean)
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
        protected set

    /**
     * Created in onCreate, so putRunningCall and cancelCallByTag must only run after it. A put
     * with an existing key replaces the earlier call, which is then no longer tracked.
     */
    private var runningCallMap: MutableMap<String, Call<*>>? = null
    /**
     * Made fresh in each onCreate, so a result tagged with an earlier instance's id does not match
     * after the fragment is recreated.
     */
    private var generatedFragmentId: String? = null
    var isCloseSelfRequired = false
    var title: String? = null
        protected set
    private var mSubtitle: String? = null
    @JvmField
    var pageSource: String? = null
    /**
     * index, type and baseSellerInfo are filled only from ExtraParams and otherwise keep 0, 0 and
     * null.
     */
    private var index = 0
    private var type = 0
    private var baseSellerInfo: BaseSellerInfo? = null

    /**
     * True only between onViewCreated and onDestroyView.
     */
    private var isViewCreated = false
    protected var baseActivity: BaseActivity? = null
        @JvmName("baseActivityValue") get
        @JvmName("setBaseActivityValue") set
    @JvmField
    protected var ctrInfo: CtrInfo? = null

    /**
     * Parent for the waiting and no-data overlays. It is null whenever there is no view or the
     * root is not a ViewGroup.
     */
    private var containerViewGroup: ViewGroup? = null
    @JvmField
    var dialog: Dialog? = null
    private var cancelCallback: CancelCallback? = null
    /**
     * The inflated waiting overlay. showWaiting adds a new one only when this one has no parent,
     * so at most one is attached at a time.
     */
    private var waitingView: View? = null
    @JvmField
    var internalUtm: InternalUtm? = null
    @JvmField
    var tagName: String? = null

    /**
     * Restarts each AnimationDrawable among the view's compound drawables. A running one is
     * stopped first, so it replays from its first frame. It starts again only if the view is
     * enabled, so a disabled view ends with its animations stopped. Exceptions are logged, not
     * thrown.
     */
    protected fun findAndStartAnimationForCompoundDrawable(view: TextView?) {
        if (view == null) return
        try {
            val drawables = view.compoundDrawables
            if (drawables == null) return
            for (drawable in drawables) {
                if (drawable != null && drawable is AnimationDrawable) {
                    if (drawable.isRunning) {
                        drawable.stop()
                    }
                    if (view.isEnabled) {
                        drawable.start()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Only a call stored under exactly this key by putRunningCall is cancelled, and an unknown key
     * does nothing. The map entry stays in place after the cancel.
     */
    protected fun cancelCallByTag(callTagName: String) {
        if (callTagName == null) return
        if (runningCallMap!!.containsKey(callTagName)) {
            ApiClient.cancelCall(runningCallMap!![callTagName])
        }
    }

    /**
     * Does nothing once the fragment is inactive. popBackStack returns Unit, so the activity back
     * press runs only when no fragment manager is present.
     */
    protected fun closeSelf() {
        if (!isFragmentActive) {
            return
        }
        val manager = fragmentManager
        manager?.popBackStack() ?: requireActivity().onBackPressed()
    }

    protected fun getBaseActivity(): BaseActivity? {
        return baseActivity
    }

    protected fun getBaseSellerInfo(): BaseSellerInfo? {
        return baseSellerInfo
    }

    protected fun getGeneratedFragmentId(): String? {
        return generatedFragmentId
    }

    protected fun getType(): Int {
        return type
    }

    protected fun getIndex(): Int {
        return index
    }

    protected fun isViewCreated() = isViewCreated

    /**
     * Set on other fragments by the requestReload functions. Subclasses can override it to react
     * when the flag changes.
     */
    open var isReloadRequired = false

    /**
     * The base version only stores the flag, and subclasses may override it to refresh their
     * adapters too.
     */
    open fun setReloadRequiredAndAdapter(reloadRequired: Boolean) {
        isReloadRequired = reloadRequired
    }

    open fun notifyReload() {}
    fun getSubtitle(): String? {
        return mSubtitle
    }

    fun setSubtitle(subtitle: String?) {
        mSubtitle = subtitle
    }

    /**
     * Detaches the overlay but keeps the reference. Because its parent is then null, the next
     * showWaiting inflates a fresh overlay.
     */
    fun hideWaiting() {
        if (containerViewGroup == null || waitingView == null) {
            return
        }
        containerViewGroup!!.removeView(waitingView)
    }

    fun isFragmentActive(): Boolean = isFragmentActive

    /**
     * requireActivity is reached only after the activity != null check short-circuits, so it does
     * not throw here. All five conditions must hold for true.
     */
    val isFragmentActive: Boolean
        @JvmName("isFragmentActiveValue") get() = activity != null && !requireActivity().isFinishing && !isRemoving && !isDetached && isAdded

    /**
     * A null id, as before onCreate, never matches, not even a null argument.
     */
    fun isMatchesFragmentId(fragmentId: String?): Boolean {
        return generatedFragmentId != null && generatedFragmentId == fragmentId
    }

    protected fun hasBaseSellerInfo(): Boolean {
        return baseSellerInfo != null
    }

    /**
     * Attaching to any other host throws, so every attached instance has baseActivity set. Shown
     * code never clears it, so it is null only before the first attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            baseActivity = context
        } else {
            throw RuntimeException("$context must extends Base Activity")
        }
    }

    /**
     * Searches only the bottom-nav fragments tracked by the activity's own manager. It returns
     * true only when the tag passes Methods.valid, the manager exists and the match is a
     * BaseFragment that got its flag set.
     */
    protected fun requestReloadFromBottomNav(tag: String?): Boolean {
        if (!Methods.valid(tag)) return false
        val baseActivity = baseActivity
        if (baseActivity != null) {
            val fragmentManager = baseActivity.myFragmentsManager
            fragmentManager?.let {
                val fragment = fragmentManager.findFragmentInBottomNav(tag)
                if (fragment is BaseFragment) {
                    fragment.isReloadRequired = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks up the tag in the manager that holds this fragment and sets the flag directly, so any
     * subclass override of setReloadRequiredAndAdapter is bypassed.
     */
    protected fun requestReloadByTag(tag: String?): Boolean {
        if (!Methods.valid(tag)) return false
        val fragmentManager = fragmentManager
        fragmentManager?.let {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment is BaseFragment) {
                fragment.isReloadRequired = true
                return true
            }
        }
        return false
    }

    /**
     * Same lookup as requestReloadByTag, but it goes through the overridable setter so that
     * subclass adapter handling runs.
     */
    protected fun requestReloadAndAdapterByTag(tag: String?): Boolean {
        if (!Methods.valid(tag)) return false
        val fragmentManager = fragmentManager
        fragmentManager?.let {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment is BaseFragment) {
                fragment.setReloadRequiredAndAdapter(true)
                return true
            }
        }
        return false
    }

    /**
     * With no arguments, pageSource stays null. When arguments exist but lack the source key, it
     * becomes "". A present ExtraParams then overrides it with its own source, even a null one.
     * For example, source "home" plus ExtraParams with source "deal" gives "deal".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        sharedViewModel = context.getAppScopedViewModel()
        runningCallMap = HashMap()
        generatedFragmentId = GenerateShortUUID.randomUUID(10)
        val args = arguments
        if (args != null) {
            if (args.containsKey(ARG_PARAM_SOURCE)) {
                pageSource = args.getString(ARG_PARAM_SOURCE, "")
            } else {
                pageSource = ""
            }
            if (args.containsKey(ARG_PARAM_EXTRA_PARAMS)) {
                val extraParams: ExtraParams? = args.getParcelable(ARG_PARAM_EXTRA_PARAMS)
                if (extraParams != null) {
                    title = extraParams.title
                    mSubtitle = extraParams.subTitle
                    pageSource = extraParams.source
                    internalUtm = extraParams.internalUtm
                    baseSellerInfo = extraParams.baseSellerInfo
                    index = extraParams.index
                    type = extraParams.type
                    ctrInfo = extraParams.ctrInfo
                }
            }
        }
        arguments
    }

    /**
     * Timeouts, unknown hosts, refused connections and SSL errors are skipped.
     * SSLHandshakeException extends SSLException, so the last check already covers the handshake
     * case. Other throwables are recorded wrapped in a CustomLogException with the screen tag and,
     * if present, the request tag. If wrapping or recording throws, the raw throwable is recorded
     * instead.
     */
    protected fun recordNonFatal(screenTag: String?, call: Call<*>?, throwable: Throwable?) {
        if (throwable == null) return
        if (throwable is SocketTimeoutException ||
            throwable is UnknownHostException ||
            throwable is ConnectException ||
            throwable is SSLHandshakeException ||
            throwable is SSLException
        ) {
            // network errors are not recorded
        } else {
            try {
                var rTag: String? = null
                // The tag is turned into text only when it is a RequestTag, and otherwise rTag
                // stays null.
                if (call != null && call.request().tag() is RequestTag) {
                    rTag = call.request().tag().toString()
                }
                FirebaseCrashlytics.getInstance().recordException(CustomLogException(throwable, screenTag, rTag))
            } catch (e: Exception) {
                Log.e("Logging NonFatal:", e.toString())
                // Just record exception
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    // A failed call is recorded like any non-fatal, with the request's tag (see recordNonFatal).
    protected fun logFailure(screenTag: String?, call: Call<*>?, throwable: Throwable?) {
        recordNonFatal(screenTag, call, throwable)
    }

    /**
     * Delegates to the host activity and does nothing if none was ever attached.
     */
    protected fun popFragment(fragmentTag: String?, reloadRequired: Boolean) {
        val baseActivity = baseActivity
        baseActivity?.popFragment(fragmentTag, reloadRequired)
    }

    /**
     * Hands every call registered through putRunningCall to ApiClient for cancelling as the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        hideWaiting()
        ApiClient.cancelRunningCalls(runningCallMap)
        super.onDestroy()
    }

    /**
     * Drops the view references so overlays are never added to a destroyed view. After this,
     * showWaiting does nothing and notifyUser falls back to the snackbar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        containerViewGroup = null
        waitingView = null
    }

    /**
     * A root that is not a ViewGroup leaves containerViewGroup null, so overlays never appear for
     * that fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        if (view is ViewGroup) {
            containerViewGroup = view
        }
    }

    /**
     * A null key or call is ignored. The stored call is later cancelled by cancelCallByTag or
     * onDestroy.
     */
    protected fun <T> putRunningCall(key: String?, call: Call<T>?) {
        if (key == null || call == null) return
        runningCallMap!![key] = call
    }

    /**
     * Cancelled calls are expected, such as from onDestroy or cancelCallByTag, and are not
     * recorded.
     */
    override fun onApiFailure(screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, t: Throwable?) {
        if (!call!!.isCanceled) {
            recordNonFatal(screenTag, call, t)
        }
    }

    /**
     * Same custom snackbar, but with the action button hidden.
     */
    protected fun showSnackBar(anchorView: View?, @DrawableRes icon: Int, message: String?, length: Int) {
        showCustomSnackBar(anchorView, icon, message, null, length)
    }

    /**
     * Does nothing without an anchor. The stock snackbar is given empty text, a transparent
     * background and zero padding so that only the custom layout shows.
     */
    @SuppressLint("RestrictedApi")
    protected fun showCustomSnackBar(anchorView: View?, @DrawableRes icon: Int, message: String?, callback: ActionCallback?, length: Int) {
        if (anchorView == null) return
        val mySnackbar = Snackbar.make(anchorView, "", length)
        val customSnackView = layoutInflater.inflate(R.layout.custom_snackbar_layout, null)
        mySnackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val layout = mySnackbar.view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)

        // Config the snack bar ui
        val iconImv = customSnackView.findViewById<ImageView>(R.id.iconView)
        // An icon of 0 means no icon, and the image view is hidden.
        if (icon == 0) {
            iconImv.visibility = View.GONE
        } else {
            iconImv.setImageResource(icon)
            iconImv.visibility = View.VISIBLE
        }
        val messageTV = customSnackView.findViewById<TextView>(R.id.messageTV)
        messageTV.text = message
        val button = customSnackView.findViewById<Button>(R.id.actionBT)
        if (callback != null) {
            button.text = callback.getTitle()
            // The snackbar is dismissed before the callback runs.
            button.setOnClickListener {
                mySnackbar.dismiss()
                callback.onActionTaken()
            }
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
        // add the custom snack bar layout to snackbar layout
        layout.addView(customSnackView, 0)
        mySnackbar.show()
    }

    protected fun showSnackbar2(message: String?, duration: Int, retryCallback: RetryCallback?) {
        baseActivity!!.showSnackbar(message, null, duration, retryCallback)
    }

    fun showNoData(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback?) {
        // The default message is used whenever Methods.valid rejects the given one.
        notifyUser(showOverlayStyle, if (Methods.valid(message)) message else "No Data found!", R.drawable.no_data_generic_icon_big, retryCallback)
    }

    /**
     * JvmOverloads also gives Java a two-argument version with no retry callback.
     */
    @JvmOverloads
    fun showNoInternet(showOverlayStyle: Boolean, message: String?, retryCallback: RetryCallback? = null) {
        notifyUser(showOverlayStyle, if (Methods.valid(message)) message else "No Internet Connection!", R.drawable.no_internet, retryCallback)
    }

    var selectedCategoryId: Long = -1

    /**
     * Without a root view this does nothing. The callback is stored even when an overlay is
     * already showing, replacing the earlier one.
     */
    fun showWaiting(callback: CancelCallback?) {
        if (containerViewGroup != null) {
            cancelCallback = callback
            if (waitingView != null && waitingView!!.parent != null) {
                return
            }
            // Inflated with no parent, so the full-size layout params are passed explicitly to
            // addView.
            waitingView = LayoutInflater.from(baseActivity).inflate(R.layout.waiting_overlay, null)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            containerViewGroup!!.addView(waitingView, params)
        }
    }

    /**
     * Returns null instead of a dialog when no activity is attached.
     */
    protected fun showStandardAlert(@DrawableRes icon: Int, title: String?, description: String?, retryCallback: RetryCallback?): Dialog? {
        if (baseActivity == null) {
            Log.e(TAG, "BaseActivity is null, discarding dialog show")
            return null
        }
        return baseActivity!!.showStandardAlert(icon, title, description, retryCallback)
    }

    /**
     * Passes 0 as the icon, leaving its meaning to BaseActivity.showStandardAlert.
     */
    protected fun showStandardAlertWithDefaultIcon(title: String?, description: String?, retryCallback: RetryCallback?): Dialog? {
        return showStandardAlert(0, title, description, retryCallback)
    }

    /**
     * Does nothing unless the host is a BaseActivity.
     */
    protected fun registerForReloadRequirement(fragment: BaseFragment?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.registerForReloadRequirement(fragment)
        }
    }

    /**
     * Compares the intent's "fragmentId" extra with this instance's id, and a null intent gives
     * false.
     */
    fun validateSourceFragmentId(data: Intent?): Boolean {
        return data != null && isMatchesFragmentId(data.getStringExtra("fragmentId"))
    }

    protected fun unregisterForReloadRequirement(fragment: BaseFragment?): Boolean {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.unregisterForReloadRequirement(fragment)
        }
        return false
    }

    /**
     * Same as the five-argument version with no description line.
     */
    fun notifyUser(showOverlayStyle: Boolean, message: String?, @DrawableRes icon: Int, retryCallback: RetryCallback?) {
        notifyUser(showOverlayStyle, message, null, icon, retryCallback)
    }

    /**
     * The overlay is used only when it is requested and a root exists. Otherwise the activity
     * shows a snackbar, which is indefinite when a retry callback exists and long otherwise. Each
     * overlay call adds another full-size view as the root's last child.
     */
    fun notifyUser(showOverlayStyle: Boolean, message: String?, description: String?, @DrawableRes icon: Int, retryCallback: RetryCallback?) {
        if (showOverlayStyle && containerViewGroup != null) {
            val noDataDialogView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_no_data_found_layout, null)
            val messageTV = noDataDialogView.findViewById<TextView>(R.id.messageTV)
            val iconTV = noDataDialogView.findViewById<ImageView>(R.id.iconTV)
            val retryBT = noDataDialogView.findViewById<Button>(R.id.retryBT)
            val descriptionTV = noDataDialogView.findViewById<TextView>(R.id.descriptionTV)
            messageTV.text = message
            if (description != null) {
                descriptionTV.text = description
                descriptionTV.visibility = View.VISIBLE
            } else {
                descriptionTV.visibility = View.GONE
            }
            // Without a callback the button keeps the layout's own text.
            if (retryCallback != null) {
                retryBT.text = retryCallback.title
            }
            iconTV.setImageResource(icon)
            // The listener is set even without a callback, and then a tap only removes this
            // overlay.
            noDataDialogView.findViewById<View>(R.id.retryBT).setOnClickListener {
                containerViewGroup!!.removeView(noDataDialogView)
                retryCallback?.onRetry()
            }
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            containerViewGroup!!.addView(noDataDialogView, params)
        } else {
            baseActivity!!.showSnackbar(message, if (retryCallback != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG, retryCallback)
        }
    }

    /**
     * Argument keys read in onCreate. ARG_PARAM_EXTRA_PARAMS is a var, so reassigning it changes
     * the key that every fragment reads.
     */
    companion object {
        private val TAG = BaseFragment::class.java.simpleName
        @JvmStatic
        protected val ARG_PARAM_SOURCE = "source"
        @JvmStatic
        var ARG_PARAM_EXTRA_PARAMS = "extraParams"
    }
}
