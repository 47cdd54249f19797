/*
 * Shows a temporary banner card at the top of an activity's content view and hides it again by
 * itself after five seconds. The companion keeps one weakly held instance per activity and
 * attaches it to android.R.id.content. It then resets the banner with hide(), and after 100 ms
 * calls show() and wires the callbacks if the activity is still alive. show() removes any pending
 * hide and any running animation first, so calling it again restarts the timer instead of stacking
 * hides.
 */
package com.britetro.bizcrum.customwidgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.britetro.bizcrum.R
import java.lang.ref.WeakReference

class TopNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Time in milliseconds before the posted auto-hide runs.
     */
    private val duration = 5_000L
    private val cardView: CardView
    private val titleView: TextView
    private val subtitleView: TextView
    private val iconView: ImageView
    /**
     * Kept so a later show() can remove this pending hide with removeCallbacks before posting a
     * new one.
     */
    private var hideRunnable: Runnable? = null

    private val notificationContainer: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.top_notification_view, this, true)
        cardView = findViewById(R.id.notificationCard)
        notificationContainer = findViewById(R.id.notificationContainer)
        titleView = findViewById(R.id.titleText)
        subtitleView = findViewById(R.id.subtitleText)
        iconView = findViewById(R.id.notificationIcon)

        isClickable = false
        isFocusable = false
    }

    fun show(title: String, subtitle: String = "", iconRes: Int = R.drawable.ic_bijnis_home_main_icon) {
        titleView.text = title
        subtitleView.text = subtitle
        iconView.setImageResource(iconRes)

        // An empty subtitle is set to GONE, so it takes no space in the card.
        subtitleView.visibility = if (subtitle.isEmpty()) GONE else VISIBLE

        hideRunnable?.let { removeCallbacks(it) }

        // Cancelling stops a running hide animation, so its end action cannot set the container to
        // GONE after this show.
        cardView.animate().cancel()
        // Only animate if not already fully visible
        if (notificationContainer.visibility != VISIBLE || cardView.alpha != 1f || cardView.translationY != 0f) {
            notificationContainer.visibility = VISIBLE
            cardView.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(300)
                .start()
        }

        hideRunnable = Runnable { hide() }
        // For example, calls at t=0 s and t=3 s leave only the second runnable, so the banner
        // hides at t=8 s.
        postDelayed(hideRunnable, duration)
    }

    fun hide() {
        // The translation is in pixels, so the card always moves up by 100 px, whatever the screen
        // density.
        cardView.animate().cancel()
        cardView.animate()
            .translationY(-100f)
            .alpha(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(300)
            .withEndAction {
                notificationContainer.visibility = GONE
            }.start()
    }

    companion object {
        /**
         * Held weakly so a finished activity's views can be collected; it is reused only while its
         * context is that same activity object.
         */
        private var currentInstance: WeakReference<TopNotificationView>? = null

        @JvmStatic
        fun showNotification(
            activity: Activity,
            title: String,
            subtitle: String = "",
            onShown: Runnable? = null,
            onClick : Runnable? = null
        ) {
            if (activity.isFinishing || activity.isDestroyed) return

            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)!!

            // Create the shared instance on first use for this activity
            val instance = currentInstance?.get()?.takeIf { it.context === activity }
                ?: TopNotificationView(activity).also { currentInstance = WeakReference(it) }

            // A view can have only one parent, so it is removed from any other parent first;
            // addView runs only when there is no parent, so it is never added to rootView twice.
            instance.apply {
                // Detach from previous parent if needed
                (parent as? ViewGroup)?.let { oldParent ->
                    if (oldParent != rootView) {
                        oldParent.removeView(this)
                    }
                }

                if (parent == null) {
                    try {
                        rootView.addView(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This leaves showNotification entirely, so neither show() nor onShown
                        // runs.
                        return
                    }
                }

                // Moving the card away from rest makes show() pass its check and play the entrance
                // animation again.
                hide() // reset just in case

                rootView.postDelayed({
                    // The activity may finish, or the view may detach, during the 100 ms delay, so
                    // the checks are made again here.
                    if (!activity.isFinishing && !activity.isDestroyed && isAttachedToWindow) {
                        show(title, subtitle)
                        findViewById<View>(R.id.cardView)?.setOnClickListener {
                            onClick?.run()
                            hide()
                        }
                        onShown?.run()
                    }
                }, 100)
            }
        }
    }

}
