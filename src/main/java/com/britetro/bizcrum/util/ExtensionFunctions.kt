/*
 * Gathers top-level Kotlin extension functions and a few plain wrappers that Android screens
 * share. They enable, show and animate views, paint solid or gradient backgrounds, and style
 * TextView text. They also handle the status bar, soft keyboard, toasts, snackbars and vibration,
 * and they parse, check or format strings, numbers, colours and timestamps. No top-level state is
 * kept; the two typing animations hold their progress in variables captured by a coroutine or a
 * Handler runnable bound to one TextView. Several helpers build on others: the colour helpers gate
 * on isValidColor, calculateTimeRemaining relies on toDay and toHoursAndMinutes, and the rounded
 * backgrounds rely on dpToPx. Each @JvmName function takes the receiver as a plain argument and
 * forwards to the extension of the same name, and the distinct JVM name keeps the two compiled
 * static methods apart.
 */
package com.britetro.bizcrum.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.SharedViewModel

import java.io.IOException
import java.net.URI
import java.net.URL
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*Buttons*/
fun Button.disableButton( changeUi: Boolean = false) {
    // Clearing clickable, focusable and enabled together means the button takes neither taps nor
    // focus. With changeUi it also swaps in the disabled drawable and tint; the second
    // setTextColor call replaces the first, so the text ends up in app_grey.
    this.isClickable = false
    this.isFocusable = false
    this.isEnabled = false

    if(changeUi) {
        this.background = ContextCompat.getDrawable(context, R.drawable.rounded_button_disabled)
        this.setTextColor(Color.parseColor("#747474"))
        this.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor("#C3C3C3"))  // background color
        this.setTextColor(ContextCompat.getColor(context, R.color.app_grey))
    }
}

/**
 * Mirrors disableButton: all three flags are set back to true, and with changeUi the normal
 * drawable and colorPrimary tint are applied. The later setTextColor wins, leaving the text in
 * app_black.
 */
fun Button.enableButton( changeUi: Boolean = false) {
    this.isClickable = true
    this.isFocusable = true
    this.isEnabled = true

    if(changeUi) {
        this.background = ContextCompat.getDrawable(context, R.drawable.rounded_button_normal)
        this.setTextColor(Color.parseColor("#000000"))
        this.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))  // background color
        this.setTextColor(ContextCompat.getColor(context, R.color.app_black))
    }
}

/*Views*/
fun ViewGroup.disableTouch() {
    // Only the descendants are disabled, not this group itself. Nested groups are walked
    // depth-first, so every view below this one at any depth gets isEnabled = false.
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        child.isEnabled = false
        if (child is ViewGroup) {
            child.disableTouch()
        }
    }
}

/**
 * Sets isEnabled = true on every descendant, regardless of what state each had before disableTouch
 * ran, so individually disabled children come back enabled too.
 */
fun ViewGroup.enableTouch() {
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        child.isEnabled = true
        if (child is ViewGroup) {
            child.enableTouch()
        }
    }
}

/**
 * Extension functions are picked by the static type, so a ViewGroup held in a View variable
 * reaches this overload and only the group itself is disabled, not its children.
 */
fun View.disableTouch() {
    this.isEnabled = false
}

fun View.enableTouch() {
    this.isEnabled = true
}

/**
 * Sets the whole string at once, without any animation.
 */
fun TextView.typingEffect(input: String) {
    this.text = input
}

fun TextView.typingAnimation(
    singleText: String,
    delay: Long = 50
) {
    // Each call makes its own Main-thread scope and reveals one more character per step. For "Hi"
    // with delay 50, "H" shows first, then "Hi" after 50 ms, and the coroutine ends 50 ms later.
    // The completion handler then cancels that scope.
    val coroutine = CoroutineScope(Dispatchers.Main)
    coroutine.launch {
        for (i in singleText.indices) {
            this@typingAnimation.text = singleText.substring(0, i + 1)
            delay(delay)
        }
    }.invokeOnCompletion {
        coroutine.cancel()
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * true gives GONE and false gives VISIBLE. invisibleIf below keeps the layout space (INVISIBLE),
 * and visibleIf inverts the test.
 */
fun View.goneIf(condition: Boolean) {
    this.visibility = if (condition) View.GONE else View.VISIBLE
}

fun View.invisibleIf(condition: Boolean) {
    this.visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

fun View.visibleIf(condition: Boolean) {
    this.visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.showIt() {
    this.visibility = View.VISIBLE
}

/**
 * Visibility is only assigned when it differs from the target. false leads to GONE, not INVISIBLE,
 * so the view gives up its layout space.
 */
fun View.showItOnlyIf(isConditionTrue: Boolean) {
    if (isConditionTrue) {
        if (this.visibility != View.VISIBLE) {
            this.showIt()
        }
    } else {
        if (this.visibility != View.GONE) {
            this.hideIt()
        }
    }
}

fun View.hideIt() {
    this.visibility = View.GONE
}

@JvmName("showView")
fun showIt(view: View?) {
    view?.showIt()
}

@JvmName("hideView")
fun hideIt(view: View?) {
    view?.hideIt()
}

/**
 * Same effect as invisible(): the view is hidden but still takes its place in the layout, as is
 * invisiblePortion below.
 */
fun View.doNotShow() {
    this.visibility = View.INVISIBLE
}

fun View.invisiblePortion() {
    this.visibility = View.INVISIBLE
}

/**
 * Behaves exactly like showItOnlyIf: true gives VISIBLE, false gives GONE, and nothing is assigned
 * when the state already matches.
 */
fun View.conditionalVisibility(isConditionTrue: Boolean) {
    if (isConditionTrue) {
        if (this.visibility != View.VISIBLE) {
            this.showIt()
        }
    } else {
        if(this.visibility != View.GONE) {
            this.hideIt()
        }
    }

}

fun View.checkAndShowIt() {
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}


fun View.checkAndHideIt() {
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
}

/**
 * Both GONE and INVISIBLE count as hidden; only VISIBLE returns false.
 */
fun View.isHidden(): Boolean {
    return this.visibility == View.GONE || this.visibility == View.INVISIBLE
}

/**
 * Three states: true is VISIBLE, false is GONE, and null is INVISIBLE, so null hides the view but
 * keeps its space.
 */
fun View.switchVisibility(isVisible: Boolean?) {
    if (isVisible == true) {
        this.visibility = View.VISIBLE
    } else if (isVisible == false) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.INVISIBLE
    }
}

fun View.expand(duration: Long = 0) {
    // Preconditions: the parent must be a non-null View, otherwise the cast throws. The measure
    // pass uses the parent's exact width and an unbounded height to find the full content height.
    val parentView = this.parent as View

    this.measure(
        View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val actualHeight = this.measuredHeight

    // The view starts from a height of 1 px before it is made visible, and each animation frame
    // grows it from there. This reset also lets a view shrunk by collapse be expanded again.
    this.layoutParams.height = 1
    this.visibility = View.VISIBLE

    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // On the last frame the height becomes WRAP_CONTENT rather than the measured number,
            // so the view keeps resizing with its content afterwards.
            this@expand.layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (actualHeight * interpolatedTime).toInt()
            this@expand.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    // With no duration, the time is one millisecond per dp of height. For example, 300 px at
    // density 2.0 becomes 150 ms.
    if (duration > 0) a.duration = duration else a.duration =
        (actualHeight / this.context.resources.displayMetrics.density).roundToLong()

    this.startAnimation(a)
}

fun View.collapse(duration: Long = 0) {
    // Starts from the last measured height, so the view should already have been laid out. On the
    // final frame only visibility changes to GONE; the height stays at its last shrunk value until
    // expand resets it.
    val actualHeight = this.measuredHeight

    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                this@collapse.visibility = View.GONE
            } else {
                this@collapse.layoutParams.height =
                    actualHeight - (actualHeight * interpolatedTime).toInt()
                this@collapse.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    // Uses the same duration rule as expand: height in px divided by density, rounded, in
    // milliseconds.
    if (duration > 0) a.duration = duration else a.duration =
        (actualHeight / this.context.resources.displayMetrics.density).roundToLong()

    this.startAnimation(a)
}

fun View?.setBackgroundColorToView(hexCodes: List<String>?, orientation: Int? = 0) {
    // A null or empty list, or any colour that fails to parse, gives colorBrandLight. Two or more
    // codes give a linear gradient, and one code gives a solid colour. A null receiver leaves
    // nothing to paint.
    if (!hexCodes.isNullOrEmpty()) {
        if (hexCodes.size > 1) {
            try {
                val gradientColors = IntArray(hexCodes.size)

                for (i in hexCodes.indices) {
                    gradientColors[i] = Color.parseColor(hexCodes[i])
                }

                // Only a non-null 0 gives TOP_BOTTOM. null, 1 or any other value gives LEFT_RIGHT,
                // even though the parameter's default is 0.
                val gd = if (orientation != null && orientation == 0) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        gradientColors
                    )
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        gradientColors
                    )
                }
                gd.gradientType = GradientDrawable.LINEAR_GRADIENT

                this?.background = gd

            } catch (ex: Exception) {
                if (this != null) {
                    this.setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.colorBrandLight
                        )
                    )
                }
            }

        } else {
            // A malformed colour falls back to the brand colour, as in the gradient above.
            try {
                this?.setBackgroundColor(Color.parseColor(hexCodes[0]))
            } catch (ex: Exception) {
                if (this != null) {
                    this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBrandLight))
                }
            }
        }
    } else {
        if (this != null) {
            this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBrandLight))
        }
    }
}

fun View?.setBackgroundColorWithBottomRadiusToView(hexCodes: List<String>?, orientation: Int? = 0, radius: Float = 10F) {

    // Returns early for a null view. The radius is given in dp and turned into pixels with the
    // view's own density, e.g. 10 at density 3.0 gives 30 px.
    if (this == null || this.context == null) return

    val radiusPx = radius.dpToPx(this.context)

    if (!hexCodes.isNullOrEmpty()) {
        if (hexCodes.size > 1) {

            // Two or more codes go to Methods.setBackgroundColor with the same orientation rule as
            // setBackgroundColorToView (only 0 gives TOP_BOTTOM).
            Methods.setBackgroundColor(
                this.context,
                this, hexCodes,
                if (orientation != null && orientation == 0) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT,
                radiusPx
            )

        } else {
            this.background = Methods.makeCustomDrawable(
                hexCodes, true, radiusPx)
        }
    } else {
        // With no codes, a fixed one-entry list is passed to the same drawable builder that
        // handles the single-code case.
        this.background = (Methods.makeCustomDrawable(
            arrayListOf("#FFF6D5"), true, radiusPx))
    }

}

fun View?.setBackgroundColorWithAllCornersRadiusToView(hexCodes: List<String>?, orientation: Int? = 0, radius: Float = 10F) {
    // Returns early for a null view. All corners get the same radius, turned from dp into px.
    if (this == null || this.context == null) return

    val topRightRadius = radius.dpToPx(this.context)
    val topLeftRadius = radius.dpToPx(this.context)
    val bottomRightRadius = radius.dpToPx(this.context)
    val bottomLeftRadius = radius.dpToPx(this.context)

    // cornerRadii takes four x/y pairs. Since every value is the same radius, the order of the
    // pairs doesn't change the result; at 10 dp and density 2.0, each of the eight entries is 20
    // px.
    val radii = floatArrayOf(
        topRightRadius, topRightRadius,
        topLeftRadius, topLeftRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )

    if (!hexCodes.isNullOrEmpty()) {
        if (hexCodes.size > 1) {
            try {
                val gradientColors = IntArray(hexCodes.size)

                for (i in hexCodes.indices) {
                    gradientColors[i] = Color.parseColor(hexCodes[i])
                }

                val gd = if (orientation != null && orientation == 0) {
                    GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        gradientColors
                    )
                } else {
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        gradientColors
                    )
                }
                gd.gradientType = GradientDrawable.LINEAR_GRADIENT
                gd.cornerRadii = radii

                this.background = gd

            } catch (ex: Exception) {
                // If any code fails to parse, the rounded corners are kept, but the fill falls
                // back to colorBrandLight.
                this.background = GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            this@setBackgroundColorWithAllCornersRadiusToView.context,
                            R.color.colorBrandLight
                        )
                    )
                    cornerRadii = radii
                }
            }

        } else {
            // A malformed colour falls back to the brand colour, as in the gradient above.
            this.background = GradientDrawable().apply {
                // The try is an expression, so a failed parse hands colorBrandLight straight to
                // setColor.
                setColor(try {
                    Color.parseColor(hexCodes[0])
                } catch (ex: Exception) {
                    ContextCompat.getColor(this@setBackgroundColorWithAllCornersRadiusToView.context, R.color.colorBrandLight)
                })
                cornerRadii = radii
            }
        }
    } else {
        // A null or empty list also gets the rounded brand-light fill.
        this.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(this@setBackgroundColorWithAllCornersRadiusToView.context, R.color.colorBrandLight))
            cornerRadii = radii
        }
    }
}

/*TextView*/
fun TextView.setCustomFont(context: Context, fontResId: Int) {
    // fontResId must point at a font resource; the typeface that ResourcesCompat returns is
    // applied as it is.
    val typeface = ResourcesCompat.getFont(context, fontResId)
    this.typeface = typeface
}

fun TextView.setDynamicColorText(
    fullText: String?,
    dynamicPart: String?,
    dynamicColor: Int = Color.parseColor("#FFA500")
) {

    // If either string is null or empty, the method returns without touching the existing text.
    if (fullText.isNullOrEmpty() || dynamicPart.isNullOrEmpty()) return

    val spannable = SpannableString(fullText)
    // Only the first match is coloured. For "Pay 20 now" with "20", the span covers indices 4 to
    // 6; if there is no match, the text is set without any span.
    val startIndex = fullText.indexOf(dynamicPart)

    if (startIndex >= 0) {
        val endIndex = startIndex + dynamicPart.length
        spannable.setSpan(
            ForegroundColorSpan(dynamicColor),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.text = spannable
}

fun TextView.showStrikeThrough(show: Boolean) {
    // The flag is added with or and removed with and-inv, so other paint flags such as underline
    // are left unchanged.
    paintFlags = if (show) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * A null context makes this a no-op, and makeBold below behaves the same way.
 */
fun TextView.makeRegular(context: Context?) {
    if(context == null) return

    this.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
}

fun TextView.makeBold(context: Context?) {
    if(context == null) return

    this.typeface = ResourcesCompat.getFont(context, R.font.poppins_bold)
}

/**
 * The bold font and the blue filled drawable together mark the badge as selected;
 * setBadgeUnselected reverts both the font and the background.
 */
fun TextView.setBadgeSelected(context: Context) {
    this.typeface = ResourcesCompat.getFont(context, R.font.poppins_bold)
    this.background = ContextCompat.getDrawable(context,R.drawable.rounded_border_blue_fill_blue)
}

fun TextView.setBadgeUnselected(context: Context) {
    this.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    this.background = ContextCompat.getDrawable(context,R.drawable.rounded_border_blue_white_fill_2)
}

fun View.showKeyboard() {
    // Focus is requested first so that this view is the input target when showSoftInput runs with
    // SHOW_IMPLICIT.
    this.requestFocus()
    val inputMethodManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/*ImageView*/
fun ImageView.setRoundedBottomCorners(radiusDp: Float) {
    // Converts the dp radius with this view's density, e.g. 8 dp at 2.5 gives 20 px.
    val radiusPx = radiusDp * resources.displayMetrics.density

    // Clips the image so that only its bottom corners are rounded
    fun applyOutline() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rect starts above the view so the top corners stay square
                outline.setRoundRect(0, -radiusPx.toInt(), view.width, view.height, radiusPx)
            }
        }
        clipToOutline = true
    }

    // If the view already has a finished layout, the outline is applied right away. Otherwise a
    // one-shot listener waits for the next layout, removes itself, and then applies it, so the
    // outline is installed only once.
    if (this.isLaidOut && !this.isLayoutRequested) {
        applyOutline()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                applyOutline()
            }
        })
    }
}

/**
 * Divides a pixel count by the system display density, truncating the result: 45.dp at density
 * 2.75 is 16. It uses Resources.getSystem(), not the app context's configuration.
 */
val Int.dp: Int
    get()=(this/Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by the system density and truncates: 5.px at density 2.75 gives 13 (from 13.75). The
 * Float versions below keep the fraction.
 */
val Int.px: Int
    get()=(this*Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float
    get()=(this/Resources.getSystem().displayMetrics.density)

val Float.px: Float
    get()=(this*Resources.getSystem().displayMetrics.density)

/*Fragments*/
fun Fragment.makeStatusBarTransparent(lightTheme: Boolean, color:Int?=null)
{
}

fun Fragment.resetStatusBar() {
}

fun Fragment.resetStatusBar(color: Int?) {
    // If the fragment has no activity, nothing happens. A null color falls back to colorPrimary,
    // and setting systemUiVisibility to 0 clears the layout flags that makeStatusBarTransparent
    // sets.
    activity?.window?.run {
        // Set the status bar color back to the default
        statusBarColor = color ?: ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        decorView.systemUiVisibility = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up, light status bar appearance means dark icons are drawn.
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true
        }
    }
}

fun Fragment.toast(@StringRes message: Int) {
    // requireContext throws IllegalStateException if the fragment isn't attached, and the String
    // overload below does the same.
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}

fun Fragment.hideKeyboard() {
    // If the fragment has no activity, nothing happens. HIDE_NOT_ALWAYS leaves the keyboard up
    // when it was opened explicitly by the user.
    activity?.let {
        val inputMethodManager =
            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = it.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(it)
        }
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}


/*Activity*/
fun Activity.makeStatusBarTransparent(lightTheme: Boolean, color:Int?=null)
{
    this.window?.run {
        // A null color becomes 0, which is fully transparent ARGB.
        statusBarColor = color?:0// Make status bar transparent
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // insets steady while bars change. resetStatusBar undoes both by setting the flags back to
        // 0.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Handle light/dark icons mode
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val controller = WindowCompat.getInsetsController(this, decorView)
            controller.isAppearanceLightStatusBars =
                !lightTheme // Set true for dark icons, false for light icons
        }
    }
}

fun Activity.resetStatusBar() {
    this.window?.run {
        // Inside run, context is the Window's context. The colour, flags and dark-icon setting
        // match the Fragment version when no color is given.
        statusBarColor = ContextCompat.getColor(context, R.color.colorPrimary)
        decorView.systemUiVisibility = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true
        }
    }
}

fun Activity.resetStatusBar(color:Int?) {
    // The same reset as the overload above, except that a non-null color replaces colorPrimary.
    this.window?.run {
        // Set the status bar color back to the default
        this.statusBarColor = color?:ContextCompat.getColor(this@resetStatusBar, R.color.colorPrimary)
        this.decorView.systemUiVisibility = 0

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowCompat.getInsetsController(this, this.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the focused view's window token, or a fresh unattached View when nothing has focus.
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Activity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Activity.toast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun View.snackbar(@StringRes message: Int, duration: Int = Snackbar.LENGTH_LONG) {
    // Snackbar.make searches up from this view for a suitable parent, so any view inside the
    // layout works as the anchor.
    Snackbar.make(this, message, duration).show()
}

fun View.snackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}

public fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard whether it was shown implicitly or explicitly, unlike the
    // HIDE_NOT_ALWAYS calls above.
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

public fun Context?.vibratePhone(duration: Long = 80) {
    // A null context returns at once. The later this?. calls are there only for the type checker.
    if (this.isNull()) return

    val vibrator: Vibrator
    // On API 31 and up, the vibrator is taken from VibratorManager; older releases read
    // VIBRATOR_SERVICE directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  // Android 12+
        vibrator = (this?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {  // Android 11 and below
        @Suppress("DEPRECATION")
        vibrator = this?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // Android 10+
        // Both branches make one pulse of duration milliseconds at the device's default amplitude.
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {  // Android 9 and below
        val vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(vibrationEffect)
    }
}


fun String?.setAsStatusBarColor(activity: Activity) {
    // Strings without a '#' are ignored. A string that passes this check but is still malformed,
    // such as "#12", makes Color.parseColor throw IllegalArgumentException.
    if (!this.isValidColor()) return

    activity.window.run {
        // Clear the transparent status bar flag if it was set
        @Suppress("DEPRECATION")
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Add the status bar background color
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Set the color on the status bar
        statusBarColor = Color.parseColor(this@setAsStatusBarColor)
    }
}

/*context*/
fun String.toastIt(context: Context?) {
    // A null context is a no-op; the toast uses the short duration.
    if (context == null) return

    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

fun String.debugToastIt(context: Context?) {
    context.isNull()
}

/*Plain functions*/
fun Double?.isValidAmountAndMoreThanZero() : Boolean {
    // null, 0, negative values and NaN all return false, because NaN > 0 is false.
    return this != null && this > 0
}

fun String?.isValidColor(): Boolean {
    // Only checks that the string is non-empty and contains a '#'; the digits themselves are not
    // validated, so parsing after this check can still throw.
    return !this.isNullOrEmpty() && this.contains("#")
}

@JvmName("isValidColorValue")
fun isValidColor(color: String?): Boolean = color.isValidColor()

fun String?.isValidUrl(): Boolean {
    // The whole string has to match Patterns.WEB_URL, so a URL sitting inside other text returns
    // false.
    return !this.isNullOrEmpty() && Patterns.WEB_URL.matcher(this).matches()
}

// function for checking image url
fun String?.isImageUrl(): Boolean {
    // Only the suffix is checked after trimming and lowercasing: " A.PNG " is true, but
    // "a.png?v=1" is false because of the query.
    if (this.isNullOrBlank()) return false

    val lowerCaseUrl = this.trim().lowercase()  // handle spaces + case
    return lowerCaseUrl.endsWith(".jpg") ||
            lowerCaseUrl.endsWith(".jpeg") ||
            lowerCaseUrl.endsWith(".png") ||
            lowerCaseUrl.endsWith(".webp")
}

fun String?.isLottieFileUrl(): Boolean {
    // Same trim-and-lowercase suffix test, accepting ".json" or ".lottie".
    if (this.isNullOrBlank()) return false

    val lowerCaseUrl = this.trim().lowercase()
    return lowerCaseUrl.endsWith(".json") || lowerCaseUrl.endsWith(".lottie")
}

fun String?.isValidLottieFileUrl(): Boolean {
    if (this.isNullOrEmpty()) return false

    return try {
        val path = URL(this).path
        path.endsWith(".json", ignoreCase = true)
    } catch (e: Exception) {
        false
    }
}

fun String?.isYouTubeUrl(): Boolean {
    if (this.isNullOrEmpty()) return false

    return try {
        // A relative string has no host and returns false; bad syntax makes URI throw and also
        // returns false. The host test is a case-insensitive contains, so "m.youtube.com" and
        // "youtu.be" both pass.
        val uri = URI(this)
        val host = uri.host ?: return false
        host.contains("youtube.com", ignoreCase = true) ||
                host.contains("youtu.be", ignoreCase = true)
    } catch (e: Exception) {
        false
    }
}


fun String?.getLegibleTextColor(): Int {
    // A string without '#' returns black; a malformed one containing '#' still makes parseColor
    // throw.
    if (!this.isValidColor()) return Color.BLACK // Default to black if invalid

    val color = Color.parseColor(this)
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)

    // Calculate luminance (brightness formula)
    val luminance = (0.299 * red + 0.587 * green + 0.114 * blue) / 255

    return if (luminance > 0.5) Color.BLACK else Color.WHITE
}

fun String?.getDarkerPunchierHex(): String {
    // Invalid input and three fixed codes come back unchanged; a null receiver gets the fallback,
    // and an empty string returns "".
    if (!this.isValidColor() || "#FFCB05".equals(this, ignoreCase = true) || "#FFF6D5".equals(this, ignoreCase = true) || "#FFF3D6".equals(this, ignoreCase = true)) {
        return this ?: "#FFCB05" // fallback
    }

    val color = Color.parseColor(this)

    // Reduce each component by 10%
    var red = Color.red(color)
    var green = Color.green(color)
    var blue = Color.blue(color)

    // Each channel is scaled by 0.9 and truncated: 200 becomes 180 and 255 becomes 229 (from
    // 229.5).
    red = (red * 0.9f).toInt().coerceAtLeast(0)
    green = (green * 0.9f).toInt().coerceAtLeast(0)
    blue = (blue * 0.9f).toInt().coerceAtLeast(0)

    // Masking with 0xFFFFFF drops the alpha, so the output is always "#" plus six uppercase hex
    // digits.
    return String.format(
        "#%06X",
        Color.rgb(red, green, blue) and 0xFFFFFF // strip alpha
    )
}


fun Any?.isNull(): Boolean {
    return (this == null)
}

fun String.cleanBracesAndQuotes(): String {
    // Works step by step: trim, strip one pair of quotes only when both ends have one, unquote
    // embedded objects and drop backslashes before braces. Every "timestamp" substring is then
    // renamed, wherever it appears. For example, "{\"timestamp\":5}" wrapped in quotes becomes
    // {"sendTime":5}.
    return this
        .trim()
        .removeSurrounding("\"")
        .replace("\"{", "{")
        .replace("}\"", "}")
        .replace("\\{", "{")
        .replace("\\}", "}")
        .replace("timestamp", "sendTime")
}

fun String?.maxLength(mLength: Int): String {

    // null or empty returns "". Otherwise the first mLength characters are kept, e.g. "abcdef"
    // with 4 gives "abcd"; a negative mLength makes substring throw.
    if(this.isNullOrEmpty()) return ""

    return if (this.length <= mLength) {
        return this
    } else {
        this.substring(0, mLength)
    }
}

fun String.cropAtLimit(limit: Int): String {

    // The same cut as maxLength, for a non-null receiver and without the empty check.
    return if (this.length <= limit) {
        return this
    } else {
        this.substring(0, limit)
    }
}

fun TextView.typingAnimation(textList: List<String>, typingDelay: Long = 100, deletingDelay: Long = 50) {
    // Preconditions: textList must be non-empty, and the view's starting text must not be longer
    // than the first entry. Typing looks only at the current length and copies the first length+1
    // characters of the target.
    var index = 0
    var isTyping = true
    var isDeleting = false
    // Handler() binds to the calling thread's Looper, so this must be called from a thread that
    // has one. The runnable keeps reposting itself while the view is attached to a window.
    val handler = Handler()

    // Exactly one of isTyping and isDeleting is true while the cycle runs. For ["Hi","Yo"] it goes
    // "H", "Hi", then after each delay "H", "", and index becomes 1. It then types "Y", "Yo", and
    // after "Yo" is deleted, index wraps back to 0.
    val runnable = object : Runnable {
        override fun run() {
            val text = this@typingAnimation.text.toString()

            if (isTyping) {
                if (text != textList[index]) {
                    val nextText = textList[index].substring(0, text.length + 1)
                    this@typingAnimation.text = nextText
                    handler.postDelayed(this, typingDelay)
                } else {
                    isTyping = false
                    isDeleting = true
                    handler.postDelayed(this, deletingDelay)
                }
            } else if (isDeleting) {
                if (text.isNotEmpty()) {
                    val nextText = text.substring(0, text.length - 1)
                    this@typingAnimation.text = nextText
                    handler.postDelayed(this, deletingDelay)
                } else {
                    isDeleting = false
                    index = (index + 1) % textList.size
                    isTyping = true
                    handler.postDelayed(this, typingDelay)
                }
            }
        }
    }

    // Restart the cycle if the text is changed while the animation is idle
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!isTyping && !isDeleting) {
                handler.post(runnable)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    // Leaving the screen detaches the view and stops the cycle; attached again, it goes on.
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing before posting means only one chain runs. This matters when the post at the
            // end of this function is still pending as the view attaches.
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }

        override fun onViewDetachedFromWindow(v: View) {
            handler.removeCallbacks(runnable)
        }
    })

    handler.post(runnable)
}

/**
 * Keeps digits and dots only: "₹1,234.50" gives 1234.5 and "-5" gives 5.0. "1.2.3" can't be parsed
 * and gives 0.0, as do null and empty input.
 */
fun String?.extractNumber(): Double {
    if(this.isNullOrEmpty()) return 0.0

    val sb = StringBuilder()
    for (char in this) {
        if (char.isDigit() || char == '.') {
            sb.append(char)
        }
    }

    return sb.toString().toDoubleOrNull() ?: 0.0
}

@Throws(IOException::class)
fun String?.extractLongFromString(): Long {
    if(this.isNullOrEmpty()) return 0

    val sb = StringBuilder()
    for (char in this) {
        if (char.isDigit()) {
            sb.append(char)
        }
    }

    return sb.toString().toLongOrNull() ?: 0
}

fun Double?.addFormattedRupeeSymbol(): String {

    // Whole numbers get no decimals; any fraction gets exactly two, rounded half-even.
    // DecimalFormat uses only the last grouping size, so 1234567.5 becomes "₹1,234,567.50". null
    // prints as "₹0".
    val formatter = when {
        this == null -> DecimalFormat("##,##,##,##,##,##,##,##,###")
        this % 1 == 0.0 -> DecimalFormat("##,##,##,##,##,##,##,##,###")
        else -> DecimalFormat("##,##,##,##,##,##,##,##,###.00")
    }

    return "₹${formatter.format(this ?: 0.0)}"
}

fun Any?.addLocalCurrency(): String {
    // Uses the value's toString, so null gives "₹null" and 12.0 gives "₹12.0".
    return "₹$this"
}

fun ArrayList<*>?.valueOutOfListSize(position: Int): Boolean {
    // null or empty counts as out of range. Otherwise it is true only when position >= size, so a
    // negative position returns false.
    return if(isNullOrEmpty()) {
        true
    } else return position >= this.size
}

fun String.removeRupeeSymbolsAndComma(): String {
    // Only the ends are trimmed, and that happens before the symbol is removed: "₹ 1,200" gives "
    // 1200" with its inner space kept.
    val cleaned = this.trim()
    var modified = cleaned

    if (cleaned.contains("₹")) {
        modified = cleaned.replace("₹", "")
    }

    if (modified.contains(",")) {
        modified = modified.replace(",", "")
    }

    return modified
}

fun <T> ArrayList<T>.removeAllByName(name: String, nameSelector: T.() -> String) {
    // Removes every element whose selected name equals name; removeFirstByName below removes only
    // the first match.
    this.removeAll { it.nameSelector() == name }
}

fun String?.containsNumber(): Boolean {
    if (this.isNullOrEmpty()) return false
    // Without DOTALL, '.' doesn't match line breaks, so matches() is true only when a digit lies
    // on an input with no line terminators; "a\n1" returns false. \d matches ASCII digits only.
    val pattern = Pattern.compile(".*\\d.*")
    return pattern.matcher(this).matches()
}

fun Float?.toTwoDecimalPlaces(): String {
    if(this.isNull()) return "0"

    // Keeps up to two decimals, drops trailing zeros and rounds half-even: 3.14159f gives "3.14",
    // 2.5f gives "2.5" and 3.0f gives "3". null gives "0".
    val df = DecimalFormat("#.##")
    return df.format(this)
}

fun <T> Collection<T>?.isNotNullAndEmpty(): Boolean {
    // True only when the collection is non-null and has at least one element.
    return !(this == null || this.isEmpty())
}

fun Float.convertToInt(): Int {
    // Ties round toward positive infinity (2.5f gives 3, -2.5f gives -2); NaN throws
    // IllegalArgumentException.
    return this.roundToInt()
}

fun checkIfLowRamDevice(context: Context): Boolean {
    val availableMegs: Long
    val isLowMemory: Boolean
    val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val memInfo = ActivityManager.MemoryInfo()

    am.getMemoryInfo(memInfo)

    // totalMem is in bytes, and dividing by 0x100000 (1,048,576) gives whole MiB of total RAM. A 4
    // GiB device gives 4096, which is below 4200, so it counts as low; a larger device counts as
    // low only when the system's lowMemory flag is set.
    availableMegs = memInfo.totalMem / 0x100000L
    isLowMemory = memInfo.lowMemory

    Log.d("RAM", availableMegs.toString())
    Log.d("RAM", isLowMemory.toString())

    return (availableMegs < 4200) || isLowMemory
}

fun View.checkIfDeviceNotLowOnMemory(): Boolean {
    val runtime = Runtime.getRuntime()
    val maxMemory = runtime.maxMemory()
    // Percentage of the maximum heap that has not been allocated yet
    val avail = (1f - runtime.totalMemory().toFloat() / maxMemory) * 100f

    // With a max heap of 256 MB and 100 MB allocated, avail is about 60.9, which is above 55, so
    // this returns true.
    return avail > 55f
}

fun TextView.underlineText(uText: String) {
    val spanString = SpannableString(uText)
    // The underline span covers the whole string, and flags 0 are used.
    spanString.setSpan(UnderlineSpan(), 0, uText.length, 0)
    this.text = spanString
}

fun Float.dpToPx(context: Context): Float {
    // Uses this context's density, which can differ from the system density that Float.px reads.
    return this * context.resources.displayMetrics.density
}

/**
 * Splits on single spaces only, so runs of spaces are kept: "hello  world" gives "Hello  World".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalize() }

/**
 * Convert to sentence case
 * Ex:
 * "questay" -> "Questay"
 * */
fun String.toSentenceCase() : String {
    // An empty string makes substring(0,1) throw. Only the first character changes, so "hELLO"
    // gives "HELLO".
    return this.substring(0,1).uppercase(Locale.ROOT) + this.substring(1)
}

fun Int?.isValidNumberMoreThanNumber(num: Int = 0): Boolean {
    // Strictly greater: 0 with the default num is false, and null is false.
    return this != null && this > num
}

fun String.isThisAValidNumber(): Boolean {
    // BigDecimal accepts forms such as "1e3", "-0.5" and "+7" but doesn't trim, so " 5" and ""
    // both return false.
    return this.toBigDecimalOrNull() != null
}

val String.toJetpackColor: ComposeColor
    get() = ComposeColor(Color.parseColor(this))

/**
 * The receiver is read as minutes; with the flag set, it is divided by 1000 first.
 */
fun Long.toHoursAndMinutes(isUsingMilliseconds: Boolean): String {
    var durationInMinutes: Long = this

    if (isUsingMilliseconds) {
        durationInMinutes /= 1000
    }

    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60

    // 135 gives "2 hr 15 min", 120 gives "2 hours" and 45 gives "45 mins". 0 or any negative value
    // falls through to "0 min".
    return if (hours > 0 && minutes > 0) {
        // If both hours and minutes are present
        "${hours} hr ${minutes} min"
    } else if (hours > 0) {
        // Only hours are present
        "${hours} hours"
    } else if (minutes > 0) {
        // Only minutes are present

        "${minutes} mins"
    } else {
        // When the time is exactly 0
        "0 min"
    }
}

fun Long?.toUserLocalTime(): String {

    // null, 0 and negative values give "".
    if(this == null || this < 1) return ""

    val format = SimpleDateFormat("hh:mm a", Locale.getDefault())
    // The value is epoch milliseconds, and the zone is fixed to Asia/Kolkata whatever the device
    // zone is. 3,600,000 ms after the epoch formats as "06:30 AM" because the offset is UTC+5:30.
    // The AM/PM text follows the default locale.
    format.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
    return format.format(Date(this))
}

fun Long.toDay(): Int {
    // Convert seconds to milliseconds if dayTime is not in milliseconds
    var dayTime = this

    // Fewer than 11 digits is read as seconds and scaled by 1000, so 1,700,000,000 becomes
    // 1,700,000,000,000 ms.
    if(dayTime.toString().length < 11) {
        dayTime *= 1000
    }

    val date = Date(dayTime)
    val sdf = SimpleDateFormat("dd", Locale.getDefault())
    // Returns only the day of the month, computed in the device's default time zone.
    return sdf.format(date).toInt()
}

fun Long?.calculateTimeRemaining(): String {
    // Check if a time is provided
    if (this == null || this <= 0) return ""

    // Check the length of the timestamp to determine if it's in milliseconds or seconds
    val isUsingMilliseconds = this.toString().length > 10

    // Get the current time based on whether milliseconds or seconds are used
    val currentTime = if (isUsingMilliseconds) System.currentTimeMillis() else System.currentTimeMillis() / 1000

    // Days are compared only through toDay's day-of-month numbers. A target day one above today
    // gives "Tomorrow", and two or more above gives "Soon".
    val hoursLeft = when {
        // If the provided time is in the future
        this.toDay() > currentTime.toDay() -> {
            if (this.toDay() - currentTime.toDay() < 2)
                "Tomorrow" // Time until tomorrow
            else
                "Soon" // Multiple days ahead
        }
        // If the provided time is today
        else -> {
            // For second timestamps, dividing the difference by 60 gives minutes: a target 5400 s
            // ahead yields 90, shown as "in 1 hr 30 min". Earlier days also reach this branch and,
            // being in the past, give "Soon".
            val timeDiffInMinutes = (this - currentTime) / 60

            // If the time is in the past, return "Soon"
            if (timeDiffInMinutes <= 0) {
                "Soon" // Return "Soon" for past times
            } else {
                // Use the function to convert to hours and minutes
                "in " + timeDiffInMinutes.toHoursAndMinutes(isUsingMilliseconds)
            }
        }
    }

    return hoursLeft
}

fun String?.dateToMills(): Long {
    if(this.isNullOrEmpty()) return 0
    val pattern = "dd-MM-yyyy"
    // Uses the default zone and locale, and parsing is lenient, so a day of 32 rolls into the next
    // month. The result is divided by 1000, giving seconds; unparseable text gives 0.
    val simpleDateFormat = SimpleDateFormat(pattern)
    return try {
        val date = simpleDateFormat.parse(this)
        (date?.time?.div(1000)) ?: 0
    } catch (e: ParseException) {
        0
    }
}

fun Any?.printToLog(tag: String = "DEBUG_LOG") {
    // A null receiver logs the text "null".
    Log.d(tag, this.toString())
}

fun String.firstWord(): String {
    // Trims, then splits on runs of whitespace; blank input gives "".
    return this.trim().split("\\s+".toRegex()).firstOrNull() ?: ""
}

fun String?.getOrderIdFromSkOrderId(): Long {
    try {
        // The first five characters are dropped and the rest is parsed: "ABCDE123" gives 123.
        // Strings shorter than six characters, non-numeric tails and values outside Int range all
        // give 0.
        if(this.isNullOrEmpty() || this.length < 6) return 0
        return this.substring(5).toIntOrNull()?.toLong() ?: 0
    } catch (ex: Exception){}

    return 0
}

inline fun <reified T> ArrayList<T>.removeFirstByName(name: String, nameSelector: T.() -> String) {
    // Only the first element whose name matches is removed; the list is left as it is when none
    // matches.
    this.firstOrNull { it.nameSelector() == name }?.let { execute ->
        this.remove(execute)
    }
}

fun String?.replaceAllLinesWithSpaces(): String {
    if(this.isNullOrEmpty()) return ""

    // Only "\n" is replaced, so "\r\n" becomes "\r " and a lone "\r" stays.
    if(this.contains("\n")) {
        return this.replace("\n", " ")
    }

    return this
}

fun String.isAlphabeticOnly(): Boolean {
    // ASCII letters only; because of '*', the empty string also returns true, as in the two checks
    // below.
    val regex = "^[a-zA-Z]*$".toRegex()
    return regex.matches(this)
}

fun String.isDigitOnly(): Boolean {
    val regex = "^\\d*$".toRegex()
    return regex.matches(this)
}

fun String.isAlphanumericOnly(): Boolean {
    val regex = "^[a-zA-Z\\d]*$".toRegex()
    return regex.matches(this)
}

fun Context.getAppScopedViewModel(): SharedViewModel {
    val application = this.applicationContext as BriteTroApplication
    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    // The application is used as the ViewModelStoreOwner, so every caller in the process gets the
    // same SharedViewModel. The cast throws if applicationContext is not BriteTroApplication.
    return ViewModelProvider(application, factory)[SharedViewModel::class.java]
}

/**
 * The same test as [valueOutOfListSize], called with the list as an argument.
 */
@JvmName("isValueOutOfListSize")
fun valueOutOfListSize(list: ArrayList<*>?, position: Int): Boolean = list.valueOutOfListSize(position)

/*
 * The forms below take the receiver of the extension of the same name as their first argument,
 * for callers that call them that way.
 */
@JvmName("vibratePhoneWith")
fun vibratePhone(context: Context?, duration: Long = 80) = context.vibratePhone(duration)

@JvmName("toastMessage")
fun toastIt(message: String, context: Context?) = message.toastIt(context)

@JvmName("legibleTextColorOf")
fun getLegibleTextColor(color: String?): Int = color.getLegibleTextColor()

@JvmName("maxLengthOf")
fun maxLength(text: String?, mLength: Int): String = text.maxLength(mLength)

@JvmName("addLocalCurrencyTo")
fun addLocalCurrency(value: Any?): String = value.addLocalCurrency()

@JvmName("containsNumberIn")
fun containsNumber(text: String?): Boolean = text.containsNumber()

@JvmName("timeRemainingUntil")
fun calculateTimeRemaining(timestamp: Long?): String = timestamp.calculateTimeRemaining()
