/*
 * Base RecyclerView adapter that wraps a subclass's item list with an optional header row, an
 * empty-state row with retry button and image, and big or small loading rows. getItemCount adds
 * the header to calculateItemCount, getItemViewType maps each position to a row type from the same
 * flags, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. All state
 * is set through the setters, and the flag setters that take notify refresh the list themselves.
 * setShowProgress clears showNoData and the three-argument setShowNoData clears showProgress. The
 * adapter is its own click listener and routes taps to the RetryCallback or the
 * HeaderInteractionListener.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods

/**
 * mContext may be null, and then the header rows skip their image load and title and button text.
 */
abstract class SuperAdapter<T>(private var mContext: Context? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {
    private var headerInteractionListener: HeaderInteractionListener? = null
    /**
     * Has effect only together with a nonzero headerLayout; see hasHeader.
     */
    private var showHeader = false

    @JvmField
    protected var items: @JvmSuppressWildcards List<T>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var showNoData = false
    private var showNoDataImage = false

    @JvmField
    var noDataImageUrl: String? = null

    /**
     * Any value of zero or below means no image resource, because the bind step requires it to be
     * greater than zero.
     */
    @JvmField
    var noDataImageResource: Int = -1
    private var noDataMessage: String? = null
    private var descriptionText: String? = null
    private val loadingLayoutBig = R.layout.big_loader_single_item
    private val loadingLayoutSmall = R.layout.small_loader_single_item
    private var showProgress = false
    private var headerLayout = 0
    private val defaultButtonText = "RETRY"
    /**
     * Starts equal to defaultButtonText, and every setRetryCallback overload replaces it.
     */
    private var retryButtonText: String = "RETRY"
    private var buttonColor: String = "#FFCB05"
    private var titleColor: String? = "#000000"
    private var headerImageUrl: String? = null
    private var noDataLayout = R.layout.no_data_single_item
    private val defaultMessage = "No Data"
    /**
     * Updated only when setLayoutManager receives a GridLayoutManager, otherwise it stays 1.
     */
    private var originalSpanCount = 1
    private var headerTitle: String = ""
    private var headerCtaTitle: String = ""

    private var retryCallback: RetryCallback? = null

    private var actionViewId = 0
    /**
     * Once set, gf is never cleared, because setRetryCallback replaces it only with a non-null
     * value. While it is set, the empty no-data state counts two rows.
     */
    private var gf: GenericFilter? = null

    /**
     * Maps an adapter position to a list index by skipping the header row; with a header, position
     * 3 reads items[2]. It returns null only when items is null, and an out-of-range index throws
     * as in List.get.
     */
    protected fun getItem(position: Int): T? {
        val index = if (hasHeader()) position - 1 else position
        return items?.get(index)
    }

    /**
     * Returns the adapter position of the last item. With a header and 5 items that is 5; without
     * a header it is 4, and -1 when the list is empty or null.
     */
    protected fun getLastItemIndex(): Int {
        if (hasHeader()) {
            return items?.size ?: 0
        } else {
             return (items?.size ?: 0) - 1
        }
    }

    /**
     * Both conditions are needed because a layout of 0 cannot be inflated even if showHeader is
     * on.
     */
    protected fun hasHeader(): Boolean {
        return showHeader && headerLayout != 0
    }

    /**
     * With a header, 3 items and progress on, calculateItemCount gives 4 and this returns 5.
     */
    override fun getItemCount(): Int {
        var count = calculateItemCount()

        if (hasHeader()) {
            count += 1
        }

        return count
    }

    /**
     * Local copies let the null and empty checks smart-cast the mutable properties. With a header,
     * three items and progress on: 0 is the header, 1 to 3 are TYPE_OTHER, 4 is the small progress
     * row. A null items list counts as empty. Any position not matched here is TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        val items = items
        val showNoData = showNoData

        if ((items == null || items.isEmpty()) && hasHeader()) { // if data is empty
            if (position == 0) {
                return TYPE_HEADER
            } else if (showNoData && position == 1) {
                return TYPE_NO_DATA
            } else if (showProgress && position == 1) {
                return TYPE_PROGRESS_BIG
            }
        }

        if ((items == null || items.isEmpty()) && !hasHeader()) {
             if (showNoData && position == 0) {
                return TYPE_NO_DATA
            } else if (showProgress && position == 0) {
                return TYPE_PROGRESS_BIG
            }
        }

        if (items != null && !items.isEmpty()) {
            if (hasHeader() && position == 0) {
                return TYPE_HEADER
            }

            // The header shifts every row down by one, so the small loader sits at items.size + 1
            // instead of items.size.
            if (hasHeader() && showProgress && position == items.size + 1) {
                return TYPE_PROGRESS_SMALL
            }

            if (!hasHeader() && showProgress && position == items.size) {
                return TYPE_PROGRESS_SMALL
            }
        }

        return TYPE_OTHER
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so text2 is hidden first and shown again only when both the
        // message and the description are valid. The description is ignored when the message falls
        // back to defaultMessage.
        if (viewHolder is NoDataViewHolder) {
             viewHolder.text2.visibility = View.GONE
            if (Methods.valid(noDataMessage)) {
                viewHolder.text1.text = noDataMessage
                if (Methods.valid(descriptionText)) {
                    viewHolder.text2.text = descriptionText
                    viewHolder.text2.visibility = View.VISIBLE
                }
            } else {
                viewHolder.text1.text = defaultMessage
            }

            // The title color is applied only when a retry callback exists. Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (retryCallback != null) {
                viewHolder.button1.visibility = View.VISIBLE
                viewHolder.button1.text = retryButtonText

                if (titleColor != null) {
                    viewHolder.text1.setTextColor(Color.parseColor(titleColor))
                } else {
                    viewHolder.text1.setTextColor(Color.parseColor("#000000"))
                }

                viewHolder.button1.backgroundTintList = ColorStateList.valueOf(Color.parseColor(buttonColor))
                viewHolder.button1.setTextColor(Color.parseColor("#ff000000"))

                // This comparison decides the final tint and text color, overriding the values set
                // just above. Only this one value, matched case-insensitively, keeps its own
                // color, and every other buttonColor ends with the fixed default tint.
                if (buttonColor.equals("#D40007", ignoreCase = true)) {
                    viewHolder.button1.setTextColor(Color.parseColor("#FFFFFF"))
                    viewHolder.button1.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D40007"))
                    viewHolder.button1.isAllCaps = false
                } else {
                    viewHolder.button1.setTextColor(Color.parseColor("#000000"))
                    viewHolder.button1.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFCB05"))
                    viewHolder.button1.isAllCaps = false
                }

                // The click comes back to onClick, which recognises it by the android.R.id.button1
                // id.
                viewHolder.button1.setOnClickListener(this)
            } else {
                viewHolder.button1.text = null
                viewHolder.button1.visibility = View.GONE
                viewHolder.button1.setOnClickListener(null)
            }

            // A drawable resource wins over a URL, and both require showNoDataImage. Glide shows
            // the same drawable while loading and when the load fails.
            if (showNoDataImage && noDataImageResource > 0) {
                viewHolder.imageView.setImageResource(noDataImageResource)
                viewHolder.imageView.visibility = View.VISIBLE
            } else if (showNoDataImage && Methods.isValidUrl(noDataImageUrl)) {
                Glide.with(viewHolder.imageView.context).load(noDataImageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(viewHolder.imageView)
                viewHolder.imageView.visibility = View.VISIBLE
            } else {
                viewHolder.imageView.visibility = View.GONE
            }
        } else if (viewHolder is BigProgressViewHolder) {
            // progress rows need no binding
        } else if (viewHolder is SmallProgressViewHolder) {
            // progress rows need no binding
        } else if (viewHolder is ImageHeaderViewHolder) {
            // Without a header action view, header taps never reach the HeaderInteractionListener.
            if (viewHolder.actionView != null) {
                viewHolder.actionView.setOnClickListener(this)
            }
            if (viewHolder.imageIV != null && headerImageUrl != null && mContext != null) {
                Glide.with(mContext!!)
                    .load(headerImageUrl)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.bijnis_icon).apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
                    )
                    .into(viewHolder.imageIV)
            }
        } else if (viewHolder is BaseHeaderViewHolder) {
            if (viewHolder.actionView != null) {
                viewHolder.actionView.setOnClickListener(this)
            }
            // Blank headerTitle and headerCtaTitle fall back to string resources, so the
            // two-argument and three-argument setHeaderLayout overloads still show text.
            if (viewHolder.titleTv != null && mContext != null) {
                if (Methods.valid(headerTitle)) {
                    viewHolder.titleTv.text = headerTitle
                } else {
                    viewHolder.titleTv.text = mContext?.getString(R.string.click_here_to_buy_again_from_your_favourite_sellers)
                }
            }
            if (viewHolder.button != null && mContext != null) {
                if (Methods.valid(headerCtaTitle)) {
                    viewHolder.button.text = headerCtaTitle
                } else {
                    viewHolder.button.text = mContext?.getString(R.string.buy_again)
                }
            }
        } else if (viewHolder is BaseFooterViewHolder) {

        }
    }

    /**
     * Retry clicks are matched by the framework button1 id, and header clicks by actionViewId. An
     * actionViewId of 0 means no action view was configured, so that branch is skipped.
     */
    override fun onClick(view: View) {
        if (view.id == android.R.id.button1) {
            if (retryCallback != null) {
                retryCallback!!.onRetry()
            }
        } else if (actionViewId != 0 && view.id == actionViewId) {
            if (headerInteractionListener != null) {
                headerInteractionListener!!.onHeaderItemTap()
            }
        }
    }

    /**
     * Every view type not handled by the first three branches, TYPE_OTHER included, inflates
     * headerLayout. The holder class depends on whether headerImageUrl is set when the holder is
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == TYPE_NO_DATA) {
            view = LayoutInflater.from(parent.context).inflate(noDataLayout, parent, false)
            return NoDataViewHolder(view)
        } else if (viewType == TYPE_PROGRESS_BIG) {
            if (items != null && items!!.isEmpty()) {
            }

            view = LayoutInflater.from(parent.context).inflate(loadingLayoutBig, parent, false)
            return BigProgressViewHolder(view)
        } else if (viewType == TYPE_PROGRESS_SMALL) {
            view = LayoutInflater.from(parent.context).inflate(loadingLayoutSmall, parent, false)
            return SmallProgressViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(headerLayout, parent, false)

            return if (headerImageUrl != null) {
                ImageHeaderViewHolder(view, actionViewId)
            } else {
                BaseHeaderViewHolder(view, actionViewId)
            }
        }
    }


    fun setHeaderImageUrl(headerImageUrl: String?) {
        this.headerImageUrl = headerImageUrl
    }

    /**
     * Leaves headerImageUrl unchanged, so the holder type still follows whatever URL an earlier
     * call stored.
     */
    fun setHeaderLayout(@LayoutRes headerLayout: Int, @IdRes actionViewId: Int, headerInteractionListener: HeaderInteractionListener?) {
        this.headerLayout = headerLayout
        this.actionViewId = actionViewId
        this.headerInteractionListener = headerInteractionListener
    }

    /**
     * Throws on null instead of storing it.
     */
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        if (layoutManager == null) {
            throw NullPointerException("Layout manager can't be null")
        }
        this.layoutManager = layoutManager
        if (layoutManager is GridLayoutManager) {
            originalSpanCount = layoutManager.spanCount
        }
    }

    fun setNoDataLayout(noDataLayout: Int) {
        this.noDataLayout = noDataLayout
    }

    fun setNoDataMessage(noDataMessage: String?) {
        this.noDataMessage = noDataMessage
    }

    fun setRetryCallback(text: String, retryCallback: RetryCallback?) {
        this.retryButtonText = text
        this.retryCallback = retryCallback
    }

    fun setShowHeader(showHeader: Boolean) {
        this.showHeader = showHeader
    }

    /**
     * RecyclerView rejects data-change notifications while it computes a layout. In that case the
     * flags are still updated, but no notify is sent and the caller must refresh later.
     */
    @Synchronized
    fun setShowProgress(recyclerView: RecyclerView?, showProgress: Boolean, notify: Boolean) {
        this.showNoData = false
        this.showProgress = showProgress

        if (recyclerView != null && recyclerView.isComputingLayout) {
            return
        }

        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun setTitleColor(titleColor: String?) {
        this.titleColor = titleColor
    }

    fun setNoDataMessage(noDataMessage: String?, descriptionText: String?) {
        this.noDataMessage = noDataMessage
        this.descriptionText = descriptionText
    }

    /**
     * Unlike the three-argument overload, this one does not clear showProgress. getItemViewType
     * checks showNoData first, so the no-data row takes priority.
     */
    @Synchronized
    fun setShowNoData(showNoData: Boolean, notify: Boolean) {
        this.showNoData = showNoData
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * A null buttonColor resets the color to the default instead of keeping the previous value.
     */
    fun setRetryCallback(text: String, retryCallback: RetryCallback?, buttonColor: String?) {
        this.retryButtonText = text
        this.retryCallback = retryCallback

        if (buttonColor != null) {
            this.buttonColor = buttonColor
        } else {
            this.buttonColor = "#FFCB05"
        }
    }

    /**
     * A non-null headerImageUrl makes onCreateViewHolder build an ImageHeaderViewHolder, which
     * shows no title or CTA text.
     */
    fun setHeaderLayout(@LayoutRes headerLayout: Int, @IdRes actionViewId: Int, headerImageUrl: String?, headerInteractionListener: HeaderInteractionListener?) {
        this.headerLayout = headerLayout
        this.actionViewId = actionViewId
        this.headerImageUrl = headerImageUrl
        this.headerInteractionListener = headerInteractionListener
    }

    @Synchronized
    fun setShowNoData(showNoData: Boolean, showImage: Boolean, notify: Boolean) {
        this.showProgress = false
        this.showNoData = showNoData
        this.showNoDataImage = showImage
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun setRetryCallback(text: String, retryCallback: RetryCallback?, buttonColor: String?, gf: GenericFilter?) {
        this.retryButtonText = text
        this.retryCallback = retryCallback

        if (gf != null) {
            this.gf = gf
        }

        if (buttonColor != null) {
            this.buttonColor = buttonColor
        } else {
            this.buttonColor = "#FFCB05"
        }
    }

    fun setHeaderLayout(
        @LayoutRes headerLayout: Int,
        @IdRes actionViewId: Int,
        headerTitle: String,
        headerCtaTitle: String,
        headerInteractionListener: HeaderInteractionListener?
    ) {
        this.headerLayout = headerLayout
        this.actionViewId = actionViewId
        this.headerInteractionListener = headerInteractionListener
        this.headerTitle = headerTitle
        this.headerCtaTitle = headerCtaTitle
    }

    /**
     * This overload always throws, so callers must use one of the overloads that take notify.
     */
    @Deprecated("")
    fun setShowNoData(showNoData: Boolean) {
        throw RuntimeException("do ot use this method, use with notify")
    }

    /**
     * Counts rows without the header, checking in order: no data with gf (2), no data (1),
     * progress on an empty list (1 big loader), and progress with data (size + 1 for the small
     * loader). Otherwise it counts the list size, with null counting as 0. For example, 4 items
     * with progress on gives 5.
     */
    private fun calculateItemCount(): Int {
        if (showNoData && gf != null && (items == null || items!!.isEmpty())) { // show retry
            return 2
        }
        if (showNoData && (items == null || items!!.isEmpty())) { // show retry
            return 1 // 1 = TYPE_NO_DATA
        }
        if (showProgress && (items == null || items!!.isEmpty())) { // show progress if new
            return 1 // for BIG Progress, we only add one item
        }

        if (showProgress && items != null && items!!.isEmpty()) { // show progress if new
            return 1 // for BIG Progress, we only add one item
        }
        if (showProgress && items != null && !items!!.isEmpty()) { // show progress but already have data
            return items!!.size + 1 // for SMALL Progress,we add an extra row at the end
        }
        return items?.size ?: 0
    }


    interface HeaderInteractionListener {
        fun onHeaderItemTap()
    }

    /**
     * The no-data layout must contain all four ids. These properties are non-null, so a missing
     * view throws when the holder is built.
     */
    class NoDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var text1: TextView = view.findViewById(android.R.id.text1)
        var text2: TextView = view.findViewById(android.R.id.text2)
        var button1: Button = view.findViewById(android.R.id.button1)
        var imageView: ImageView = view.findViewById(R.id.imageView)
    }


    class BigProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var progressView: View = view.findViewById(R.id.progressView)
    }

    class SmallProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var progressView: View = view.findViewById(R.id.progressView)
    }

    /**
     * actionId is resolved per holder, so an id of 0 or an id absent from the layout leaves
     * actionView null. The title and button are nullable, so layouts without them still bind.
     */
    class BaseHeaderViewHolder(view: View, @IdRes actionId: Int) : RecyclerView.ViewHolder(view) {
        val actionView: View? = view.findViewById(actionId)
        val titleTv: TextView? = view.findViewById(R.id.rebuy_header_tv)
        val button: Button? = view.findViewById(R.id.buyAgainBT)
    }

    class ImageHeaderViewHolder(view: View, @IdRes actionId: Int) : RecyclerView.ViewHolder(view) {
        val actionView: View? = view.findViewById(actionId)
        val imageIV: ImageView? = view.findViewById(R.id.imageIV)
    }

    /**
     * A null view throws here because of the non-null assertion.
     */
    class BaseFooterViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. All eight
     * values are distinct.
     */
    companion object {
        const val TYPE_NO_DATA: Int = 0b1100100

        const val TYPE_PROGRESS_BIG: Int = 0b1100101

        const val TYPE_PROGRESS_SMALL: Int = 0b1100110

        const val TYPE_OTHER: Int = 0b1100111

        const val TYPE_HEADER: Int = 0b1101000

        const val TYPE_FOOTER: Int = 0b1101001

        const val TYPE_FILTER: Int = 0b1101010

        const val TYPE_CLUSTER: Int = 0b1101011
    }
}
