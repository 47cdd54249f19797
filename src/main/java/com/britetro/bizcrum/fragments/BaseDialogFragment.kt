package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseActivity
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.CustomLogException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import retrofit2.Call

/**
 * Base dialog fragment; every dialog fragment should extend from this
 */
open class BaseDialogFragment : DialogFragment() {

    private var baseActivity: BaseActivity? = null

    private var containerViewGroup: ViewGroup? = null
    private var isViewCreated = false

    /**
     * Records a non-fatal error in Crashlytics, skipping network connectivity errors
     */
    protected fun logNonFatal(screenTag: String?, call: Call<*>?, t: Throwable?) {
        if (t != null) {
            // Timeouts, unreachable hosts, refused connections and TLS failures are connectivity
            // problems, so they are never sent to Crashlytics.
            if (t is SocketTimeoutException || t is UnknownHostException
                || t is ConnectException || t is SSLHandshakeException || t is SSLException
            ) {
                return
            } else {
                try {
                    // The request tag is attached only when it is a RequestTag; any other tag, or
                    // a null call, gives null.
                    val requestTag = call?.run {
                        val callTag = request().tag()
                        if (callTag is RequestTag) request().tag().toString() else null
                    }

                    val customLogException = CustomLogException(t, screenTag, requestTag)
                    FirebaseCrashlytics.getInstance().recordException(customLogException)
                } catch (e: Exception) {
                    Log.e("Logging NonFatal:", e.toString())
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }

        }
    }

    protected fun isFragmentActive(): Boolean {
        // Checking activity first keeps requireActivity from throwing once the fragment is
        // detached.
        return activity != null && !requireActivity().isFinishing && !isRemoving && !isDetached && isAdded
    }

    /**
     * When fragment attached to activity gat the instance of @BaseActivity class
     *
     *@param context : @Context instance
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The snackbar path dereferences baseActivity, so attaching to any other activity fails
        // right away.
        if (context is BaseActivity) {
            baseActivity = context
        } else {
            throw RuntimeException("$context must extends Base Activity")
        }
    }

    /**
     * When View created set isViewCreated true
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewCreated = true

        if (view is ViewGroup) {
            containerViewGroup = view
        }
    }

    override fun onDestroyView() {
        containerViewGroup = null
        isViewCreated = false
        super.onDestroyView()
    }

    /**
     * When Data not available show no data layout or snack bar
     *
     * @param showOverlayStyle : true if want to show dialog style no data layout and false if want to show  snack bar
     * @param message : Info message to user
     * @param retryCallback : callback to use when user interacts with retry button or click on snackbar action button
     */
    fun showNoData(
        showOverlayStyle: Boolean,
        message: String?,
        retryCallback: RetryCallback?
    ) {
        notifyUser(
            showOverlayStyle, if (Methods.valid(message)) message else "No Data found!",
            R.drawable.no_data_generic_icon_big, retryCallback
        )
    }

    /**
     * When Internet connection is not available  Show No Internet Layout or snack bar
     *
     * @param showOverlayStyle : true if want to show dialog style no data layout and false if want to show  snack bar
     * @param message : Info message to user
     * @param retryCallback : callback to use when user interacts with retry button or click on snackbar action button
     */
    @JvmOverloads
    fun showNoInternet(
        showOverlayStyle: Boolean,
        message: String?,
        retryCallback: RetryCallback? = null
    ) {
        notifyUser(
            showOverlayStyle,
            if (Methods.valid(message)) message else "No Internet Connection!",
            R.drawable.no_internet,
            retryCallback
        )
    }


    fun notifyUser(
        showOverlayStyle: Boolean,
        message: String?,
        @DrawableRes icon: Int,
        retryCallback: RetryCallback?
    ) {
        // A null description hides the description view.
        notifyUser(showOverlayStyle, message, null, icon, retryCallback)

    }

    /**
     * Display a message on dialog style layout or snackBar
     *
     * @param showOverlayStyle : true if want to show dialog style no data layout and false if want to show  snack bar
     * @param message : Info message to user
     * @param description : optional description shown below the message on the dialog style layout
     * @param icon : Drawable icon res not required while showing on snack bar
     * @param retryCallback : callback to use when user interacts with retry button or click on snackbar action button
     */
    @SuppressLint("InflateParams")
    fun notifyUser(
        showOverlayStyle: Boolean,
        message: String?,
        description: String?,
        @DrawableRes icon: Int,
        retryCallback: RetryCallback?
    ) {

        // The overlay needs the root ViewGroup from onViewCreated; before that, or when the root
        // is not a ViewGroup, the message falls back to a snackbar.
        if (showOverlayStyle && containerViewGroup != null) {
            // It is inflated without a parent; layout params are supplied when it is added.
            val view: View = LayoutInflater.from(baseActivity).inflate(
                R.layout.dialog_no_data_found_layout, null
            )

            val messageTV = view.findViewById<TextView>(R.id.messageTV)
            val iconTV = view.findViewById<ImageView>(R.id.iconTV)
            val retryBT = view.findViewById<Button>(R.id.retryBT)
            val descriptionTV = view.findViewById<TextView>(R.id.descriptionTV)

            messageTV.text = message

            description?.run {
                descriptionTV.text = this
                descriptionTV.visibility = View.VISIBLE
            } ?: run { descriptionTV.visibility = View.GONE }

            // Without a callback the button keeps the label from the layout.
            retryCallback?.run {
                retryBT.text = this.title
            }

            iconTV.setImageResource(icon)

            // The overlay is removed before onRetry runs, so a retry that fails again adds a fresh
            // overlay instead of stacking on the old one. The button dismisses the overlay even
            // when there is no callback.
            retryBT.setOnClickListener {
                containerViewGroup!!.removeView(view)
                retryCallback?.onRetry()
            }

            // -1 is MATCH_PARENT, so the overlay covers the whole container.
            containerViewGroup!!.addView(view, ViewGroup.LayoutParams(-1, -1))

        } else {
            baseActivity!!.showSnackbar(
                message,
                if (retryCallback == null) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE, retryCallback
            )
        }

    }


}
