/*
 * Displays product variants as cards in a RecyclerView and mixes in filter rows, all kept in one
 * items list of SkVariant and GenericFilter entries. updateFilterList stores filters, and
 * updateVariantList appends variants and inserts a filter after every repeatAfter cards. Its
 * counters persist across pages until clearList. getItemViewType types filter rows only while an
 * InPageFilterListener is set, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills each card from the variant and the adapter's flags. Card taps play an animation and then
 * reach the listener or the event bus.
 */
package com.britetro.bizcrum.adapters.generic

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.ClusterFilterAdapter
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.PositionInfo
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.AspectRatioImageView
import com.britetro.bizcrum.util.containsNumber
import com.britetro.bizcrum.util.extractNumber
import com.britetro.bizcrum.util.getLegibleTextColor
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isValidNumberMoreThanNumber
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.showItOnlyIf
import com.squareup.otto.Bus

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmField

class SkProductAdapter @JvmOverloads constructor(
    context: Context?,
    newList: List<SkVariant>?,
    layout: Int,
    cardSizeInPixel: Int = 0
) : SuperAdapter<Any>(), ClusterFilterAdapter.ClusterFilterClickedListener {
    /**
     * Held for the adapter's lifetime and used for resources, drawables and strings during
     * binding; the bind code dereferences it with !! in many places.
     */
    private var mContext: Context? = null
    private var layout = 0
    private var cardSizeInPixel = 0
    /**
     * Passed unchanged to onItemTap or to the posted GenericEvent when a card is tapped; it stays
     * null unless setSource is called.
     */
    private var source: String? = null
    private var radius: Int = 0
    /**
     * When true, onBindViewHolder picks card backgrounds by position parity; when false,
     * backgrounds stay as the layout or an earlier bind set them.
     */
    var isUseEvenOddBackgrounds = false

    fun setSource(source: String?) {
        this.source = source
    }

    /**
     * Copies the given variants into a fresh ArrayList, so later appends and filter insertions
     * change the adapter's own list rather than the caller's.
     */
    init {
        mContext = context
        items = ArrayList()
        (items as MutableList?)!!.addAll(newList!!)
        this.layout = layout
        this.cardSizeInPixel = cardSizeInPixel
        radius = mContext!!.resources.getDimensionPixelSize(R.dimen.dimen_6)
    }

    /**
     * Runs the primary constructor and then sets showLessDetail; assigning it after init is
     * harmless because init never reads the flag.
     */
    constructor(
        context: Context?,
        newList: List<SkVariant>?,
        layout: Int,
        showLessDetail: Boolean,
        cardSizeInPixel: Int
    ) : this(context, newList, layout, cardSizeInPixel) {
        this.showLessDetail = showLessDetail
    }

    /**
     * Runs the primary constructor and then disables recycling for card holders created later by
     * onCreateViewHolder; the disableCardRecycling(Boolean) setter does the same after
     * construction.
     */
    constructor(
        context: Context?,
        newList: List<SkVariant>?,
        layout: Int,
        cardSizeInPixel: Int,
        disableCardRecycling: Boolean
    ) : this(context, newList, layout, cardSizeInPixel) {
        this.disableCardRecycling = disableCardRecycling
    }

    /**
     * Drawable ids used only when isUseEvenOddBackgrounds is set. Even positions get the even pair
     * and odd positions the odd pair. The Bottom drawable of each pair goes on sec3 and
     * productInfoLl, the other on mainView.
     */
    companion object {
        private val oddCardBg = R.drawable.shape_right_rounded_product_bg
        private val oddBottomCardBg = R.drawable.shape_bottom_right_rounded_product_bg
        private val evenCardBg = R.drawable.shape_left_rounded_product_bg
        private val evenBottomCardBg = R.drawable.shape_bottom_left_rounded_product_bg
    }

    /**
     * Stores the bitmap only when nothing is cached under key yet, so the first bitmap stored for
     * a key is kept and later ones are dropped.
     */
    private fun addBitmapToMemoryCache(key: String?, bitmap: Bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            memoryCache!!.put(key, bitmap)
        }
    }

    /**
     * Reads memoryCache with !!, so memoryCache must have been assigned before this is called.
     */
    private fun getBitmapFromMemCache(key: String?): Bitmap? {
        return memoryCache!![key]
    }

    /**
     * Maps the four known quality tag names to icons by exact, case-sensitive match; any other
     * value, including null, falls back to the base icon.
     */
    private fun getIconRes(icon: String?): Drawable? {
        return when (icon) {
            "Medium" -> ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_medium)
            "Base" -> ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_base)
            "High" -> ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_high)
            "Premium" -> ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_premium)
            else -> ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_base)
        }
    }

    /**
     * Returns the hex string that onBindViewHolder passes to Color.parseColor for the quality tag
     * tint. Base and unknown names share the else string. The bind code calls this only with a
     * non-null tag.
     */
    private fun getQualityTagColor(qualityTag: String?): String {
        return when (qualityTag) {
            null -> "##2173B9D9"
            "Medium" -> "#30E9B87E"
            "High" -> "#1F929292"
            "Premium" -> "#FDF7E2"
            else -> "#2173B9D9"
        }
    }

    /**
     * Resets the adapter for a fresh load: it empties items and the stored filter list and zeroes
     * repeatedTimes and getFilterNo, so the next updateVariantList places filters from the first
     * slot and the first filter again. It does not notify the RecyclerView. Because gfList is the
     * very list object passed to updateFilterList, clearing it also empties the caller's list.
     */
    fun clearList() {
        (items as MutableList?)?.clear()
        if (gfList != null) {
            if (!gfList!!.isEmpty()) {
                gfList!!.clear()
            }
        }
        repeatedTimes = 0
        getFilterNo = 0
    }

    /**
     * control whether we need to recycle the card on screen or not
     */
    private var disableCardRecycling = false

    /**
     * Looks up every card view once. A field typed non-null needs its id present in whichever
     * layout was inflated, or construction throws, because Kotlin checks the findViewById result
     * on assignment. Nullable fields let a layout leave that view out. ProductCardViewHolder adds
     * views that only the fuller layouts have.
     */
    open class BaseCardViewHolder(view: View, cardSizeInPixel: Int) :
        RecyclerView.ViewHolder(view) {
        var tag: SkVariant? = null
        /**
         * Carries the click listener and, as its tag, the bound variant; onClick checks this
         * view's id to decide whether a click is a card tap.
         */
        var mainView: View = view.findViewById(R.id.mainView)
        var sec3: View? = view.findViewById(R.id.sec3)
        var productInfoLl: View? = view.findViewById(R.id.productInfoLl)
        var isSurgeIv: ImageView = view.findViewById(R.id.isSurgeIv)
        var isCutSizeIv: ImageView? = view.findViewById(R.id.isCutSizeIv)
        var imageView: AspectRatioImageView = view.findViewById(R.id.imageView)
        private var resizeableRl: RelativeLayout = view.findViewById(R.id.resizeableRl)
        var isFavouriteIV: ImageView = view.findViewById(R.id.isFavouriteIV)
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var categoryTV: TextView = view.findViewById(R.id.categoryTV)
        var skPriceTV: TextView = view.findViewById(R.id.skPriceTV)
        var stockMessageTv: TextView? = view.findViewById(R.id.stockMessageTv)
        var dailyStockMessage: TextView? = view.findViewById(R.id.dailyStockMessage)
        var mrpTV: TextView = view.findViewById(R.id.mrpTV)
        var strikePriceTV: TextView = view.findViewById(R.id.strikePriceTV)
        var MOQTV: TextView? = view.findViewById(R.id.MOQTV)
        var GenderTV: TextView? = view.findViewById(R.id.GenderTV)
        var divider: View? = view.findViewById(R.id.divider_gender_moq)
        var colorDivider: View? = view.findViewById(R.id.colorDivider)
        var descriptionTV: TextView? = view.findViewById(R.id.descriptionTV)
        val variantTag: TextView? = view.findViewById(R.id.variantTag)
        val tagContainer: LinearLayout? = view.findViewById(R.id.tag_container)
        val tagAndMrpContainer: ConstraintLayout? = view.findViewById(R.id.tagAndMrpContainer)
        val qualityTag: LinearLayout? = view.findViewById(R.id.quality_tag)
        val qualityTagIcon: ImageView? = view.findViewById(R.id.quality_tag_icon)
        val qualityTagName: TextView? = view.findViewById(R.id.quality_tag_name)
        val qualityCountText: TextView? = view.findViewById(R.id.quality_count)
        var overlayMessageTV: TextView? = view.findViewById(R.id.overlayMessageTV)
        var overlayView: View? = view.findViewById(R.id.overlayView)
        var discountsTV: TextView? = view.findViewById(R.id.discountsTV)
        val totalVariantCountTv: TextView = view.findViewById(R.id.totalVariantCountTv)
        val firstVariantColor: CardView = view.findViewById(R.id.firstVariantColor)
        val secondVariantColor: CardView = view.findViewById(R.id.secondVariantColor)
        val thirdVariantColor: CardView = view.findViewById(R.id.thirdVariantColor)
        val firstVariantBlackSupport: View = view.findViewById(R.id.black_border_first)
        val secondVariantBlackSupport: View = view.findViewById(R.id.black_border_second)
        val thirdVariantBlackSupport: View = view.findViewById(R.id.black_border_third)
        val availableColorContainer: View = view.findViewById(R.id.availableColorContainer)
        val dividerMargin: View? = view.findViewById(R.id.divider_margin)
        val brandMallIcon: ImageView = view.findViewById(R.id.iv_brand_mall_logo)


        val dsLockedIv: ImageView? = view.findViewById(R.id.ds_locked_iv)
        val priceSec: LinearLayout = view.findViewById(R.id.priceSec)
        val isNewIv: FrameLayout? = view.findViewById(R.id.isNewIv)
        val bestPriceMainContainer: ConstraintLayout? =
            view.findViewById(R.id.bestPriceMainContainer)
        val isNewLottie: LottieAnimationView = view.findViewById(R.id.isNewLottie)
        val bestPriceMainContainerLl: LinearLayout? = view.findViewById(R.id.bestPriceMainContainerLl)
        val mrpMarginDetailsContainerLl: LinearLayout? = view.findViewById(R.id.mrpMarginDetailsContainerLl)
        val priceTv: TextView = view.findViewById(R.id.price_tv)
        val priceMarginTv: TextView = view.findViewById(R.id.priceMarginTv)
        val priceMarginLbl: TextView? = view.findViewById(R.id.priceMarginLbl)
        val variantMadeTv: TextView? = view.findViewById(R.id.variantMadeTv)
        val isNewTv: TextView? = view.findViewById(R.id.isNewTv)


        /**
         * Overrides the card width only when 0 < cardSizeInPixel <= the screen width. With a 1080
         * px screen, 400 sets the width to 400, while 0 or 1200 keep the layout's own width. The
         * cast requires mainView's layout params to be RecyclerView.LayoutParams, otherwise it
         * throws ClassCastException.
         */
        init {
            if (cardSizeInPixel > 0) {
                if (cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                    val layoutParams = mainView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = cardSizeInPixel
                    mainView.requestLayout()
                }
            }
        }

        /**
         * Nullable because some layouts lack it; it is shown only on non-dark-store cards with a
         * display tag.
         */
        var displayTagTV: TextView? = view.findViewById(R.id.displayTagTV)
    }

    /**
     * Used for every card layout except the two single-item grid layouts checked in
     * onCreateViewHolder. cardSizePercentage is passed on as the base class's cardSizeInPixel, so
     * it is treated as pixels. onBindViewHolder fills these extra views only when the holder is
     * this subclass.
     */
    class ProductCardViewHolder(view: View, cardSizePercentage: Int) :
        BaseCardViewHolder(view, cardSizePercentage) {
        var sizeInfo: TextView? = null
        var subTitleTV: TextView? = view.findViewById(R.id.subTitleTV)
        var sellerNameTV: TextView? = view.findViewById(R.id.sellerNameTV)
        var sellerMOQTV: TextView? = view.findViewById(R.id.sellerMOQTV)
        var colorCountTV: TextView? = view.findViewById(R.id.colorCountTV)
        var colorInfoContainer: View? = view.findViewById(R.id.colorInfoContainer)
        var priceLabelTV: TextView? = view.findViewById(R.id.priceLabelTV)
        var tagInfoTV: TextView? = view.findViewById(R.id.tagInfoTV)
    }

    /**
     * Chained setter that returns this. It affects only holders created afterwards, because
     * setIsRecyclable is applied in onCreateViewHolder.
     */
    fun disableCardRecycling(disableCardRecycling: Boolean): SkProductAdapter {
        this.disableCardRecycling = disableCardRecycling
        return this
    }

    private var isDarkStoreCard = false
    /**
     * Chained setter for the dark-store card style, which changes many bind branches: the animated
     * new tag, MOQ text, '+N' variant count, best-price block and first-swatch contrast. Existing
     * rows change only after they are rebound.
     */
    fun setIsDarkStoreCard(isDSCard: Boolean): SkProductAdapter {
        isDarkStoreCard = isDSCard
        return this
    }

    private var showFavourite = false
    /**
     * Chained setter. When true, each card shows the favourite icon with a click handler; when
     * false, the icon is hidden.
     */
    fun showFavourite(showFavourite: Boolean): SkProductAdapter {
        this.showFavourite = showFavourite
        return this
    }




    /**
     * in page filters
     */
    private var repeatAfter = 4
    /**
     * Number of filters already inserted into items. Together with repeatAfter it fixes the next
     * insertion index, and it persists across updateVariantList calls until clearList.
     */
    private var repeatedTimes = 0
    /**
     * Filters waiting to be placed between cards. getFilterNo is the index of the next one to
     * insert; once it reaches the list size, no more filters are added.
     */
    private var gfList: MutableList<GenericFilter?>? = null
    private var getFilterNo = 0
    /**
     * A skipCount of zero or less keeps the current repeatAfter, which starts at 4. A null or
     * empty filterList leaves the stored list unchanged, except that a null gfList first becomes
     * an empty list. A non-empty list replaces gfList by reference. getFilterNo is not reset, so
     * that many leading entries of the new list are skipped. Call this before updateVariantList,
     * which does the insertion.
     */
    fun updateFilterList(filterList: MutableList<GenericFilter?>?, skipCount: Int) {
        if (skipCount > 0) {
            repeatAfter = skipCount
        }
        if (gfList == null) {
            gfList = ArrayList()
        }
        if (filterList != null) {
            if (filterList.isNotEmpty()) {
                gfList = filterList
            }
        }
    }

    /**
     * Appends a page of variants and then inserts filters at fixed slots; a null or empty page
     * changes nothing. With no stored filters it instead asks inPageFilterListener to show its
     * reload UI. It ends with notifyDataSetChanged, so every row rebinds.
     */
    fun updateVariantList(variantList: List<SkVariant>?) {
        if (items == null) items = ArrayList()
        if (variantList != null) {
            if (variantList.isNotEmpty()) {
                (items as MutableList?)!!.addAll(variantList)
                if (gfList != null && gfList!!.isNotEmpty()) {
                    var loopVal = 0
                    // The loop runs gfList.size times per call. Each pass inserts only when items
                    // already extend past the slot and unused filters remain, so a short page
                    // leaves later filters for the next call.
                    for (obj in gfList!!) {
                        // Slot of the next filter: repeatAfter cards, plus one more per filter
                        // already inserted. With repeatAfter 4, the first filter goes to index 4,
                        // the second to 4*2+1 = 9 and the third to 14, leaving four cards between
                        // filters. A GenericFilter already at index 0, such as the cluster row,
                        // shifts each slot by one, to 5, 10 and 15.
                        loopVal = (repeatAfter * (repeatedTimes + 1)) + repeatedTimes
                        if (items!![0] is GenericFilter) loopVal += 1
                        // Requiring items.size > loopVal puts a filter only between existing
                        // items, never at the end. With 6 items, slot 4 qualifies and slot 9 waits
                        // for more variants.
                        if (items!!.size > loopVal) {
                            if (gfList!!.size > getFilterNo) {
                                (items as MutableList<Any?>?)?.add(
                                    loopVal,
                                    gfList!![getFilterNo]
                                )
                                // repeatedTimes moves the next slot and getFilterNo the next
                                // filter. Both survive to later calls, so a second page continues
                                // the same spacing.
                                repeatedTimes++
                                getFilterNo++
                            }
                        }
                    }
                } else {
                    // Reached only when no filters are stored, and only if a listener is set.
                    if (inPageFilterListener != null) {
                        inPageFilterListener!!.showReloadUI(true)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * When set, card taps go to onItemTap and favourite clicks to onUpdateFavourite. When null,
     * taps are posted on the event bus instead, and only the local add-favourite change happens.
     */
    @JvmField
    var listener: ProductTapListener<SkVariant>? = null

    /**
     * Checked at the end of each card bind, after every other visibility decision, so it overrides
     * them for the views it hides.
     */
    private var showLessDetail: Boolean = false


    /**
     * Dispatches on holder type: card holders render an SkVariant, filter holders build a pill
     * list, and cluster holders a horizontal list. Many card views are set in both branches of a
     * check, so a recycled holder does not keep the previous item's state.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // After the superclass bind, an empty items list returns early, so position is never used
        // to index it.
        super.onBindViewHolder(viewHolder, position)
        if (items?.isEmpty() == true) return
        if (viewHolder is BaseCardViewHolder) {
            if (items?.get(position) is SkVariant) {
                val b: SkVariant = items!![position] as SkVariant
                // Position info is filled in only when missing, so the first bind fixes it. A
                // variant first bound at position 4 gets PositionInfo(1, 5) and keeps it even if
                // later inserts shift the variant.
                if (b.positionInfo == null) {
                    b.positionInfo = PositionInfo(1, position + 1)
                }
                // block is true only when the variant is out of stock, unavailable or not in
                // stock, and it also has a valid statusMessage to show. An out-of-stock variant
                // without such a message renders as a normal card.
                var block =
                    (b.isOutOfStock || b.isUnavailable || !b.stockStatus) && Methods.valid(b.statusMessage)
                // mainView.tag carries the variant that onClick reads back, so every rebind must
                // reset it to the current item.
                b.pdVariantId = b.id
                viewHolder.mainView.tag = b
                viewHolder.mainView.setOnClickListener(this)
                // The tag row is hidden when a qualityTagId exists but the tag name is null or
                // empty. Otherwise it shows the count text and, if the name is present, the name,
                // tinted background and icon. A null name with a null qualityTagId also ends up
                // hidden, through the inner else.
                if (b.qualityTagId != null && (b.qualityTag == null || b.qualityTag!!.isEmpty())) {
                    viewHolder.tagContainer?.visibility = View.GONE

                } else {
                    viewHolder.tagContainer?.visibility = View.GONE
                    viewHolder.tagContainer?.visibility = View.VISIBLE
                    viewHolder.qualityCountText?.text = b.qualityCountText
                    if (b.qualityTag != null) {
                        viewHolder.qualityTagName?.text = b.qualityTag
                        viewHolder.qualityTag?.setBackgroundResource(R.drawable.qualitytag_background_premium)
                        viewHolder.qualityTag?.backgroundTintList = ColorStateList.valueOf(
                            Color.parseColor((getQualityTagColor(b.qualityTag)))
                        )
                        val iconRes = getIconRes(b.qualityTag)
                        if (iconRes != null) {
                            viewHolder.qualityTagIcon?.setImageDrawable(iconRes)
                        }
                    } else {
                        viewHolder.tagContainer?.visibility = View.GONE

                    }
                }
                // isPriceLocked 1 with showPrice false shows dsLockedIv. isPriceLocked 0, or 1
                // with showPrice true, satisfies the condition for sec3 and productInfoLl. A null
                // isPriceLocked, or 1 with a null showPrice, fails all three conditions.
                viewHolder.dsLockedIv?.showItOnlyIf(b.isPriceLocked == 1 && b.showPrice == false)
                viewHolder.sec3?.showItOnlyIf(
                    b.isPriceLocked == 0 || (b.isPriceLocked != null && b.isPriceLocked == 1 && b.showPrice == true)
                )
                viewHolder.productInfoLl?.showItOnlyIf(
                    b.isPriceLocked == 0 || (b.isPriceLocked != null && b.isPriceLocked == 1 && b.showPrice == true)
                )
                // Parity uses the adapter position, which counts filter rows, so an inserted
                // filter flips the parity of every card after it.
                if (isUseEvenOddBackgrounds) {
                    if (position % 2 == 0) {
                        viewHolder.mainView.setBackgroundResource(evenCardBg)
                        viewHolder.sec3?.setBackgroundResource(
                            evenBottomCardBg
                        )
                        viewHolder.productInfoLl?.setBackgroundResource(
                            evenBottomCardBg
                        )
                    } else {
                        viewHolder.mainView.setBackgroundResource(oddCardBg)
                        viewHolder.sec3?.setBackgroundResource(
                            oddBottomCardBg
                        )
                        viewHolder.productInfoLl?.setBackgroundResource(
                            oddBottomCardBg
                        )
                    }
                }
                // The click handler captures this bind's position and variant. A new handler
                // replaces it on every bind, so a recycled holder never acts on its previous item.
                if (showFavourite) {
                    viewHolder.isFavouriteIV.visibility = View.VISIBLE
                    viewHolder.isFavouriteIV.setImageResource(if (b.isFavourite) R.drawable._favourite_on else R.drawable._favourite_off)
                    viewHolder.isFavouriteIV.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            handleFavouriteIconClicked(position, b)
                        }
                    })
                } else {
                    viewHolder.isFavouriteIV.visibility = View.GONE
                }
                viewHolder.titleTV.text = b.title

                // A stockMessage containing a number gets the red badge, and any other non-empty
                // message the regular one; null or empty hides the badge. The dailyStock block
                // below can then override the text, background and visibility.
                if (viewHolder.stockMessageTv != null && b.stockMessage != null) {
                    if (b.stockMessage!!.isNotEmpty()) {
                        if (b.stockMessage.containsNumber()) {
                            viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(
                                mContext!!, R.drawable.ic_stock_message_red
                            )
                        } else {
                            viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(
                                mContext!!, R.drawable.ic_stock_message
                            )
                        }
                        viewHolder.stockMessageTv?.visibility = View.VISIBLE
                        viewHolder.stockMessageTv?.text = b.stockMessage
                    } else {
                        viewHolder.stockMessageTv?.visibility = View.GONE
                    }
                } else {
                    viewHolder.stockMessageTv?.visibility = View.GONE
                }

                // dailyStock takes over the stock badge: it shows dailyStock.message on the green
                // background, whatever stockMessage said. The second line depends on which counts
                // pass isValidNumberMoreThanNumber(0). Ordered 3 with committed 2 gives '3 Ordered
                // / 2 Committed', ordered 3 alone gives '3 Ordered', and neither passing hides the
                // line.
                if (b.dailyStock != null) {
                    viewHolder.stockMessageTv?.showIt()
                    viewHolder.dailyStockMessage?.showIt()
                    if (b.dailyStock?.ordered.isValidNumberMoreThanNumber(0) && b.dailyStock?.committed.isValidNumberMoreThanNumber(
                            0
                        )
                    ) {
                        viewHolder.dailyStockMessage?.showIt()
                        viewHolder.dailyStockMessage?.text = b.dailyStock?.ordered.toString() + " Ordered / " + b.dailyStock?.committed.toString() + " Committed"
                    } else if (b.dailyStock?.ordered.isValidNumberMoreThanNumber(0)) {
                        viewHolder.dailyStockMessage?.showIt()
                        viewHolder.dailyStockMessage?.text = b.dailyStock?.ordered.toString() + " Ordered"
                    } else if (b.dailyStock?.committed.isValidNumberMoreThanNumber(0)) {
                        viewHolder.dailyStockMessage?.showIt()
                        viewHolder.dailyStockMessage?.text = b.dailyStock?.committed.toString() + " Committed"
                    } else {
                        viewHolder.dailyStockMessage?.hideIt()
                    }

                    viewHolder.stockMessageTv?.text = b.dailyStock?.message
                    viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(
                        mContext!!, R.drawable.ic_stock_message_green
                    )
                } else {
                    // Without dailyStock, both views are hidden only when stockMessage is null or
                    // empty; otherwise the stockMessage branch above has already set the badge.
                    if (b.stockMessage.isNullOrEmpty()) {
                        viewHolder.stockMessageTv?.hideIt()
                        viewHolder.dailyStockMessage?.hideIt()
                    }
                }

                // Prices are built as the rs string followed by the output of
                // Methods.getFormattedAmountV3.
                viewHolder.skPriceTV.text =
                    mContext!!.getString(R.string.rs) + Methods.getFormattedAmountV3(b.skPrice)
                // When isShowSubcategory is set and subCategory is valid, the text becomes
                // 'category / subCategory'. The background depends on the category alone,
                // lowercased and trimmed, so ' Women ' matches women. Anything other than men,
                // women or kids gets the men background.
                if (Methods.valid(b.category)) {
                    viewHolder.categoryTV.visibility = View.VISIBLE
                    var s = b.category
                    if (isShowSubcategory && Methods.valid(b.subCategory)) {
                        s = "${b.category} / ${b.subCategory}"
                    }

                    viewHolder.categoryTV.text = s
                    val trimmedString = b.category!!.lowercase(Locale.getDefault()).trim { it <= ' ' }
                    when (trimmedString) {
                        "men" -> viewHolder.categoryTV.setBackgroundResource(R.drawable.category_men_background)
                        "women" -> viewHolder.categoryTV.setBackgroundResource(R.drawable.category_women_background)
                        "kids" -> viewHolder.categoryTV.setBackgroundResource(R.drawable.category_kids_background)
                        else -> viewHolder.categoryTV.setBackgroundResource(R.drawable.category_men_background)
                    }
                } else {
                    viewHolder.categoryTV.visibility = View.GONE
                }
                // MRP shows only with a non-zero mrp and a margin whose extracted number is above
                // zero. A null margin counts as 0.0, so an MRP without a margin is hidden along
                // with its divider.
                if (b.mrp != 0.0 && (b.margin?.extractNumber() ?: 0.0) > 0.0) {
                    viewHolder.mrpTV.text =
                        mContext!!.getString(R.string.adapter_sk_product_mrp) + " " + mContext!!.getString(
                            R.string.rs
                        ) + Methods.getFormattedAmountV3(b.mrp)
                    viewHolder.mrpTV.visibility = View.VISIBLE
                    viewHolder.divider?.visibility = View.VISIBLE

                } else {
                    viewHolder.mrpTV.visibility = View.GONE
                    viewHolder.divider?.visibility = View.GONE

                }
                // Sets priceTv's visibility, which the variantMadeTag block below reads to decide
                // its container, so this block must stay above it. A margin of '12' gives '12%
                // Margin'; the non-dark-store best-price branch may later replace this text.
                if ((b.margin?.extractNumber() ?: 0.0) > 0.0) {
                    viewHolder.bestPriceMainContainerLl?.showIt()
                    viewHolder.priceTv.showIt()
                    viewHolder.priceTv.text = "${b.margin}% Margin"

                } else {
                    viewHolder.bestPriceMainContainerLl?.hideIt()
                    viewHolder.priceTv.hideIt()

                }
                // Only a strikePrice above zero shows the struck-through price. The strike flag is
                // OR'ed into the existing paintFlags, so other flags are kept. The else branch
                // clears the text and hides the view.
                if (b.strikePrice > 0.0) {
                    @SuppressLint("StringFormatInvalid") var s = mContext!!.getString(R.string.rs) + Methods.getFormattedAmountV3(b.strikePrice)
                    viewHolder.strikePriceTV.text = s
                    viewHolder.strikePriceTV.paintFlags =
                        viewHolder.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    viewHolder.strikePriceTV.visibility = View.VISIBLE
                } else {
                    viewHolder.strikePriceTV.text = null
                    viewHolder.strikePriceTV.visibility = View.GONE
                }
                // The surge drawable is reset on every bind. The icon becomes visible only when
                // hasSurge is true; both null and false hide it.
                if (mContext != null) {
                    viewHolder.isSurgeIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext!!, R.drawable.ic_prod_surge
                        )
                    )
                }
                if (b.hasSurge != null) {
                    if (b.hasSurge!!) {
                        viewHolder.isSurgeIv.visibility = View.VISIBLE
                    } else {
                        viewHolder.isSurgeIv.visibility = View.GONE
                    }
                } else {
                    viewHolder.isSurgeIv.visibility = View.GONE
                }
                // Discount text needs a non-empty discountText and a strikePrice above zero. It
                // shows only for the two aggregator factory spellings, a BRAND factory, or a
                // BRAND_TRADING owner, which is compared ignoring case. The aggregator branch also
                // rewrites the strike price text and flag with the same values the strike block
                // above set.
                if (b.discountText != null && b.discountText!!.isNotEmpty()) {
                    if (b.factoryType != null && (b.factoryType == "BRAND_AGGREGATOR" || b.factoryType == "BRAND_AGGREGATORS")) {
                        if (b.strikePrice > 0.0) {
                            viewHolder.discountsTV?.visibility = View.VISIBLE
                            viewHolder.discountsTV?.text = b.discountText
                            val f = Methods.getFormattedAmountV3(b.strikePrice)
                            viewHolder.strikePriceTV.text = mContext!!.getString(R.string.rs) + f
                            viewHolder.strikePriceTV.paintFlags =
                                viewHolder.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            viewHolder.discountsTV?.visibility = View.GONE
                        }
                    } else if ((b.factoryType != null && b.factoryType == "BRAND") || b.productOwner.equals(
                            "BRAND_TRADING", ignoreCase = true
                        )
                    ) {
                        if (b.strikePrice > 0.0) {
                            viewHolder.discountsTV?.visibility = View.VISIBLE
                            viewHolder.discountsTV?.text = b.discountText
                        } else {
                            viewHolder.discountsTV?.visibility = View.GONE
                        }
                    } else {
                        viewHolder.discountsTV?.visibility = View.GONE
                    }
                } else {
                    viewHolder.discountsTV?.visibility = View.GONE
                }
                // When block is set and the layout has an overlay, the overlay shows
                // statusMessage. All three branches give the title, price and MRP views isEnabled
                // = !block, so their disabled styling follows block even in layouts without an
                // overlay.
                if (viewHolder.overlayView != null && viewHolder.overlayMessageTV != null) {
                    if (block) {
                        viewHolder.overlayView?.visibility = View.VISIBLE
                        viewHolder.overlayMessageTV?.text = b.statusMessage
                        viewHolder.skPriceTV.isEnabled = !block
                        viewHolder.titleTV.isEnabled = !block
                        viewHolder.mrpTV.isEnabled = !block
                    } else {
                        viewHolder.overlayView?.visibility = View.GONE
                        viewHolder.skPriceTV.isEnabled = !block
                        viewHolder.mrpTV.isEnabled = !block
                        viewHolder.titleTV.isEnabled = !block
                    }
                } else {
                    viewHolder.skPriceTV.isEnabled = !block
                    viewHolder.titleTV.isEnabled = !block
                    viewHolder.mrpTV.isEnabled = !block
                }
                if (viewHolder.descriptionTV != null) {
                    if (Methods.valid(b.description)) {
                        viewHolder.descriptionTV?.text = b.description
                        viewHolder.descriptionTV?.visibility = View.VISIBLE
                    } else {
                        viewHolder.descriptionTV?.visibility = View.GONE
                    }
                }
                // Read once and used for the '+N' or 'N Colors' label and for the colour-count
                // text of the fuller card.
                var vCount: Int = b.vCount
                // The animated new tag shows only on dark-store cards that have a display tag.
                // Each space in displayTag becomes a line break, so 'Just In' is drawn on two
                // lines. Other cards show display tags through displayTagTV further down.
                if (viewHolder.isNewIv != null && viewHolder.isNewTv != null) {
                    if (b.hasDisplayTag()) {
                        if (isDarkStoreCard) {
                            viewHolder.isNewIv?.visibility = View.VISIBLE
                            viewHolder.isNewLottie.visibility = View.VISIBLE
                            viewHolder.isNewTv?.visibility = View.VISIBLE
                            viewHolder.isNewTv?.text = b.displayTag!!.replace(" ".toRegex(), "\n")
                        } else {
                            viewHolder.isNewIv?.visibility = View.GONE
                            viewHolder.isNewLottie.visibility = View.GONE
                            viewHolder.isNewTv?.visibility = View.GONE
                        }
                    } else {
                        viewHolder.isNewIv?.visibility = View.GONE
                        viewHolder.isNewLottie.visibility = View.GONE
                        viewHolder.isNewTv?.visibility = View.GONE
                    }
                }
                // The MRP/margin/MOQ container hides only when mrp <= 0 and both margin and moq
                // are null; any one of them keeps it visible. MOQTV gets the moq text here only on
                // dark-store cards.
                if (viewHolder.mrpMarginDetailsContainerLl != null) {
                    if (b.mrp <= 0.0 && b.margin == null && b.moq == null) {
                        viewHolder.mrpMarginDetailsContainerLl?.visibility = View.GONE
                    } else {
                        if (b.moq != null) {
                            if (isDarkStoreCard) {
                                viewHolder.MOQTV?.text = b.moq
                            }
                        }
                        viewHolder.mrpMarginDetailsContainerLl?.visibility = View.VISIBLE
                    }

                }
                // Reads priceTv's visibility from the margin block above. On dark-store cards with
                // a variantMadeTag, the container and tag show, and a hidden priceTv switches to
                // 'Best Price' plus bestDiscountedPrice when that price is above zero. In every
                // other case the tag is hidden and the container follows priceTv: visible if the
                // margin text shows, gone if not.
                if (viewHolder.variantMadeTv != null && viewHolder.bestPriceMainContainerLl != null) {
                    if (b.variantMadeTag != null) {
                        if (isDarkStoreCard) {
                            viewHolder.bestPriceMainContainerLl?.visibility = View.VISIBLE
                            viewHolder.variantMadeTv?.text = b.variantMadeTag
                            viewHolder.variantMadeTv?.visibility = View.VISIBLE
                            if (viewHolder.priceTv.visibility != View.VISIBLE) {
                                if (b.bestDiscountedPrice <= 0.0) {
                                    viewHolder.priceTv.visibility = View.GONE
                                } else {
                                    viewHolder.priceTv.visibility = View.VISIBLE
                                    viewHolder.priceTv.text = "Best Price " + "\u20B9" + b.bestDiscountedPrice
                                }
                            }

                        } else {
                            if (viewHolder.priceTv.visibility != View.VISIBLE) {
                                viewHolder.bestPriceMainContainerLl?.visibility = View.GONE
                                viewHolder.variantMadeTv?.visibility = View.GONE
                            } else {
                                viewHolder.bestPriceMainContainerLl?.visibility = View.VISIBLE
                                viewHolder.variantMadeTv?.visibility = View.GONE
                            }
                        }
                    } else {
                        if (viewHolder.priceTv.visibility != View.VISIBLE) {
                            viewHolder.bestPriceMainContainerLl?.visibility = View.GONE
                            viewHolder.variantMadeTv?.visibility = View.GONE
                        } else {
                            viewHolder.bestPriceMainContainerLl?.visibility = View.VISIBLE
                            viewHolder.variantMadeTv?.visibility = View.GONE
                        }
                    }
                }
                // Best-price block, split by card type. With no discounted price (<= 0),
                // dark-store cards hide bestPriceMainContainerLl unless a variantMadeTag needs it,
                // and other cards hide bestPriceMainContainer. A positive price on other cards
                // replaces priceTv's text with the price plus a fixed suffix. Margins print
                // through Double.toString, so a bestMargin of 10.0 shows '10.0%' or '10.0%
                // Margin'.
                if (b.bestDiscountedPrice <= 0.0) {
                    if (isDarkStoreCard && b.variantMadeTag == null) {
                        viewHolder.bestPriceMainContainerLl!!.visibility = View.GONE
                    } else if (!isDarkStoreCard) {
                        viewHolder.bestPriceMainContainer?.visibility = View.GONE
                    }
                } else {
                    if (isDarkStoreCard) {
                        viewHolder.bestPriceMainContainerLl!!.visibility = View.VISIBLE
                        if (b.bestMargin <= 0.0) {
                            viewHolder.priceMarginTv.visibility = View.GONE
                            viewHolder.dividerMargin?.visibility = View.GONE

                        } else {
                            viewHolder.priceMarginTv.visibility = View.VISIBLE
                            viewHolder.dividerMargin?.visibility = View.VISIBLE
                            viewHolder.priceMarginTv.text = b.bestMargin.toString() + "% Margin"
                        }
                    } else {
                        viewHolder.bestPriceMainContainer!!.visibility = View.VISIBLE
                        viewHolder.priceTv.text =
                            "\u20B9" + b.bestDiscountedPrice + "\uD83D\uDD25"
                        if (b.bestMargin <= 0.0) {
                            viewHolder.priceMarginTv.visibility = View.GONE
                            viewHolder.priceMarginLbl?.visibility = View.GONE
                        } else {
                            viewHolder.priceMarginTv.visibility = View.VISIBLE
                            viewHolder.priceMarginLbl?.visibility = View.VISIBLE
                            viewHolder.priceMarginTv.text = b.bestMargin.toString() + "%"
                        }
                    }

                }
                // Loads the logo into brandMallIcon, using the product image view's context for
                // Glide and the same drawable as placeholder and error image; a null logo hides
                // the icon.
                if (b.brandMallLogo != null) {
                    viewHolder.brandMallIcon.visibility = View.VISIBLE
                    Glide.with(viewHolder.imageView.context)
                        .load(b.brandMallLogo)
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(viewHolder.brandMallIcon)
                } else
                    viewHolder.brandMallIcon.visibility = View.GONE
                // Dark-store cards show how many variants exist beyond this one: vCount 4 gives
                // '+3', and 1 or less clears the text. Other cards show the full count, such as '4
                // Colors', including '0 Colors'.
                if (isDarkStoreCard) {
                    if (vCount > 1) {
                        viewHolder.totalVariantCountTv.text = "+${(vCount - 1)}"
                    } else {
                        viewHolder.totalVariantCountTv.text = null
                    }
                } else {
                    viewHolder.totalVariantCountTv.text = "$vCount Colors"
                }
                // With three or more colours, all three swatches and borders show, using the first
                // three entries and ignoring the rest. An invalid code leaves that swatch with
                // whatever colour it already had.
                if (b.variantColors != null && b.variantColors!!.isNotEmpty() && b.variantColors!!.size >= 3) {
                    viewHolder.availableColorContainer.visibility = View.VISIBLE
                    if (b.variantColors != null && b.variantColors!!.isNotEmpty() && b.variantColors!!.size >= 3) {
                        viewHolder.colorDivider?.visibility = View.VISIBLE
                        viewHolder.firstVariantBlackSupport.visibility = View.VISIBLE
                        viewHolder.secondVariantBlackSupport.visibility = View.VISIBLE
                        viewHolder.thirdVariantBlackSupport.visibility = View.VISIBLE
                        viewHolder.firstVariantColor.visibility = View.VISIBLE
                        viewHolder.secondVariantColor.visibility = View.VISIBLE
                        viewHolder.thirdVariantColor.visibility = View.VISIBLE
                        if (Methods.isValidColorCode(b.variantColors!![0])) {
                            viewHolder.firstVariantColor.setCardBackgroundColor(
                                Color.parseColor(
                                    b.variantColors!![0]
                                )
                            )
                        }
                        if (Methods.isValidColorCode(b.variantColors!![1])) {
                            viewHolder.secondVariantColor.setCardBackgroundColor(
                                Color.parseColor(
                                    b.variantColors!![1]
                                )
                            )
                        }
                        if (Methods.isValidColorCode(b.variantColors!![2])) {
                            viewHolder.thirdVariantColor.setCardBackgroundColor(
                                Color.parseColor(
                                    b.variantColors!![2]
                                )
                            )
                        }
                        // Borders contrast with their fill: a white swatch gets a black border and
                        // any other colour a white one. The first swatch is handled differently.
                        // On dark-store cards with a non-white first colour, the '+N' count takes
                        // getLegibleTextColor of that colour and the border goes white. In every
                        // other case the text and border are black.
                        if (!Methods.isWhiteColor(b.variantColors!![0]) && isDarkStoreCard) {
                            viewHolder.totalVariantCountTv.setTextColor(getLegibleTextColor(b.variantColors!![0]))
                            viewHolder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        } else {
                            viewHolder.totalVariantCountTv.setTextColor(Color.parseColor("#000000"))
                            viewHolder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        }
                        if (Methods.isWhiteColor(b.variantColors!![1])) {
                            viewHolder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        } else {
                            viewHolder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }
                        if (Methods.isWhiteColor(b.variantColors!![2])) {
                            viewHolder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        } else {
                            viewHolder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }
                    } else {
                        viewHolder.colorDivider?.visibility = View.GONE
                    }
                } else {
                    // With fewer than three colours, or none, everything is hidden first, and then
                    // each present, non-null and valid colour shows its own swatch again. The
                    // brand logo is loaded again here with the same result as above.
                    viewHolder.availableColorContainer.visibility = View.GONE
                    viewHolder.firstVariantColor.visibility = View.GONE
                    viewHolder.secondVariantColor.visibility = View.GONE
                    viewHolder.thirdVariantColor.visibility = View.GONE
                    viewHolder.firstVariantBlackSupport.visibility = View.GONE
                    viewHolder.secondVariantBlackSupport.visibility = View.GONE
                    viewHolder.thirdVariantBlackSupport.visibility = View.GONE
                    viewHolder.colorDivider?.visibility = View.GONE
                    if (b.brandMallLogo != null) {
                        viewHolder.brandMallIcon.visibility = View.VISIBLE
                        Glide.with(viewHolder.imageView.context)
                            .load(b.brandMallLogo)
                            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                            .into(viewHolder.brandMallIcon)
                    } else
                        viewHolder.brandMallIcon.visibility = View.GONE
                    if (b.variantColors != null) {
                        if (b.variantColors!!.isNotEmpty()) {
                            viewHolder.availableColorContainer.visibility = View.VISIBLE
                            if (b.variantColors!![0] != null && Methods.isValidColorCode(b.variantColors!![0])) {
                                viewHolder.firstVariantColor.visibility = View.VISIBLE
                                viewHolder.firstVariantBlackSupport.visibility = View.VISIBLE
                                viewHolder.firstVariantColor.setCardBackgroundColor(
                                    Color.parseColor(
                                        b.variantColors!![0]
                                    )
                                )
                                if (Methods.isWhiteColor(b.variantColors!![0])) {
                                    viewHolder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                                } else {
                                    viewHolder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                                }
                            } else {
                                viewHolder.firstVariantBlackSupport.visibility = View.GONE
                                viewHolder.firstVariantColor.visibility = View.GONE

                            }
                            // The size check guards the index. With only two colours, the else
                            // below is not reached, but the third swatch was already hidden at the
                            // start of this branch, so two valid codes show just the first two
                            // swatches.
                            if (b.variantColors!!.size > 1) if (b.variantColors!![1] != null && Methods.isValidColorCode(b.variantColors!![1])) {
                                viewHolder.secondVariantColor.visibility = View.VISIBLE
                                viewHolder.secondVariantBlackSupport.visibility = View.VISIBLE
                                viewHolder.secondVariantColor.setCardBackgroundColor(
                                    Color.parseColor(
                                        b.variantColors!![1]
                                    )
                                )
                                if (Methods.isWhiteColor(b.variantColors!![1])) {
                                    viewHolder.secondVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(Color.parseColor("#000000"))
                                } else {
                                    viewHolder.secondVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                                }
                            } else {
                                viewHolder.secondVariantBlackSupport.visibility = View.GONE
                                viewHolder.secondVariantColor.visibility = View.GONE

                            }
                            if (b.variantColors!!.size > 2) if (b.variantColors!![2] != null && Methods.isValidColorCode(b.variantColors!![2])) {
                                viewHolder.thirdVariantColor.visibility = View.VISIBLE
                                viewHolder.thirdVariantBlackSupport.visibility = View.VISIBLE
                                viewHolder.thirdVariantColor.setCardBackgroundColor(
                                    Color.parseColor(
                                        b.variantColors!![2]
                                    )
                                )
                                if (Methods.isWhiteColor(b.variantColors!![2])) {
                                    viewHolder.thirdVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(Color.parseColor("#000000"))
                                } else {
                                    viewHolder.thirdVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                                }
                            } else {
                                viewHolder.thirdVariantBlackSupport.visibility = View.GONE
                                viewHolder.thirdVariantColor.visibility = View.GONE

                            }
                        } else {
                            // An empty or null colour list hides the container and all swatches;
                            // their borders were already hidden at the start of this branch.
                            viewHolder.availableColorContainer.visibility = View.GONE
                            viewHolder.firstVariantColor.visibility = View.GONE
                            viewHolder.secondVariantColor.visibility = View.GONE
                            viewHolder.thirdVariantColor.visibility = View.GONE
                        }
                    } else {
                        viewHolder.availableColorContainer.visibility = View.GONE
                        viewHolder.firstVariantColor.visibility = View.GONE
                        viewHolder.secondVariantColor.visibility = View.GONE
                        viewHolder.thirdVariantColor.visibility = View.GONE
                    }
                }
                // Hidden on every bind, whatever the variant holds.
                viewHolder.tagAndMrpContainer?.visibility = View.GONE


                // ProductCardViewHolder layouts get seller, subtitle, MOQ, size, colour-count and
                // tag text. The stock badge logic runs again here with the same inputs, so it ends
                // in the same state as above. Base holders instead get the category in GenderTV
                // and moq in MOQTV.
                if (viewHolder is ProductCardViewHolder) {
                    if (viewHolder.sellerNameTV != null) {
                        Methods.validateAndSetText(
                            viewHolder.sellerNameTV, b.sellerName, true, true
                        )
                    }
                    if (viewHolder.stockMessageTv != null && b.stockMessage != null) {
                        if (b.stockMessage!!.isNotEmpty()) {
                            if (b.stockMessage.containsNumber()) {
                                viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(mContext!!, R.drawable.ic_stock_message_red)
                            } else {
                                viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(mContext!!, R.drawable.ic_stock_message)
                            }
                            viewHolder.stockMessageTv?.visibility = View.VISIBLE
                            viewHolder.stockMessageTv?.text = b.stockMessage
                        } else {
                            viewHolder.stockMessageTv?.visibility = View.GONE
                        }
                    } else {
                        viewHolder.stockMessageTv?.visibility = View.GONE
                    }
                    if (b.dailyStock != null) {
                        viewHolder.stockMessageTv?.showIt()
                        if (b.dailyStock?.ordered.isValidNumberMoreThanNumber(0) && b.dailyStock?.committed.isValidNumberMoreThanNumber(0)) {
                            viewHolder.dailyStockMessage?.showIt()
                            viewHolder.dailyStockMessage?.text = b.dailyStock?.ordered.toString() + " Ordered / " + b.dailyStock?.committed.toString() + " Committed"
                        } else if (b.dailyStock?.ordered.isValidNumberMoreThanNumber(0)) {
                            viewHolder.dailyStockMessage?.showIt()
                            viewHolder.dailyStockMessage?.text = b.dailyStock?.ordered.toString() + " Ordered"
                        } else if (b.dailyStock?.committed.isValidNumberMoreThanNumber(0)) {
                            viewHolder.dailyStockMessage?.showIt()
                            viewHolder.dailyStockMessage?.text = b.dailyStock?.committed.toString() + " Committed"
                        } else {
                            viewHolder.dailyStockMessage?.hideIt()
                        }

                        viewHolder.stockMessageTv?.text = b.dailyStock?.message
                        viewHolder.stockMessageTv?.background = ContextCompat.getDrawable(
                            mContext!!, R.drawable.ic_stock_message_green
                        )
                    } else {
                        if (b.stockMessage.isNullOrEmpty()) {
                            viewHolder.stockMessageTv?.hideIt()
                            viewHolder.dailyStockMessage?.hideIt()
                        }
                    }
                    // subTitle is assigned directly and then handed to Methods.validateAndSetText,
                    // which runs last and so decides the view's final state.
                    if (viewHolder.subTitleTV != null) {
                        viewHolder.subTitleTV!!.text = b.subTitle
                        Methods.validateAndSetText(
                            viewHolder.subTitleTV, b.subTitle, true, true
                        )
                        // Both branches assign isEnabled = !block, so the subtitle and price label
                        // are disabled exactly when the card is blocked.
                        if (block) {
                            viewHolder.subTitleTV!!.isEnabled = !block
                        } else {
                            viewHolder.subTitleTV!!.isEnabled = !block
                        }
                    }
                    if (viewHolder.priceLabelTV != null) {
                        if (block) {
                            viewHolder.priceLabelTV!!.isEnabled = !block
                        } else {
                            viewHolder.priceLabelTV!!.isEnabled = !block
                        }
                    }
                    // Seller MOQ shows only when Methods.valid accepts it, and it is disabled on
                    // blocked cards like the other text views.
                    if (viewHolder.sellerMOQTV != null) {
                        viewHolder.sellerMOQTV!!.visibility =
                            if (Methods.valid(b.sellerMOQ)) View.VISIBLE else View.GONE
                        viewHolder.sellerMOQTV!!.text = b.sellerMOQ
                        if (block) {
                            viewHolder.sellerMOQTV!!.isEnabled = false
                        } else {
                            viewHolder.sellerMOQTV!!.isEnabled = true
                        }
                    }
                    if (viewHolder.descriptionTV != null) {
                        if (Methods.valid(b.description)) {
                            viewHolder.descriptionTV?.text = b.description
                            viewHolder.descriptionTV?.visibility = View.VISIBLE
                        } else {
                            viewHolder.descriptionTV?.visibility = View.GONE
                        }
                    }
                    if (viewHolder.sizeInfo != null) {
                        if (Methods.valid(b.sizeInfo)) {
                            viewHolder.sizeInfo!!.text = b.sizeInfo
                            viewHolder.sizeInfo!!.visibility = View.VISIBLE
                        } else {
                            viewHolder.sizeInfo!!.visibility = View.GONE
                        }
                    }
                    // Colour text needs both the container and a vCount of at least 1. vCount 1
                    // gives '1' plus the more-colour string, and vCount 3 gives '3', the same
                    // string and an added 's'. Otherwise the text is cleared and the container
                    // hidden.
                    if (viewHolder.colorCountTV != null) {
                        if (viewHolder.colorInfoContainer == null || vCount < 1) {
                            viewHolder.colorCountTV!!.text = null
                            viewHolder.colorInfoContainer?.visibility = View.GONE
                        } else {
                            viewHolder.colorCountTV!!.text = "$vCount${
                                mContext!!.getString(R.string.adapter_sk_product_more_color)
                            }${(if (vCount > 1) "s" else "")}"
                            viewHolder.colorInfoContainer!!.visibility = View.VISIBLE
                        }
                    }
                    // hasTagInfo gates the label, and the tagInfo title is then read with !!, so
                    // this relies on hasTagInfo implying that tagInfo is non-null.
                    if (viewHolder.tagInfoTV != null) {
                        if (b.hasTagInfo()) {
                            val t = b.tagInfo
                            viewHolder.tagInfoTV!!.visibility = View.VISIBLE
                            viewHolder.tagInfoTV!!.text = t!!.title
                        } else {
                            viewHolder.tagInfoTV!!.visibility = View.GONE
                        }
                    }
                } else {
                    viewHolder.GenderTV?.text = b.category
                    viewHolder.MOQTV?.text = b.moq
                }

                // The image is requested into the same imageView on every bind, so Glide replaces
                // any request left from the holder's previous item. The placeholder shows until
                // the image loads and again on error.
                Glide.with(viewHolder.imageView.context).load(b.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(viewHolder.imageView)
                // Non-dark-store cards show display tags through displayTagTV, styled by
                // Methods.getProductTagDrawableV2; dark-store cards used the animated new-tag
                // views above instead.
                if (b.hasDisplayTag()) {
                    if (!isDarkStoreCard) {
                        viewHolder.displayTagTV?.visibility = View.VISIBLE
                        viewHolder.displayTagTV?.let {
                            Methods.getProductTagDrawableV2(
                                it, b.displayTag
                            )
                        }
                    } else {
                        viewHolder.displayTagTV?.visibility = View.GONE
                    }
                } else {
                    viewHolder.displayTagTV?.visibility = View.GONE
                }
            }

            // Runs for every BaseCardViewHolder, even when the item at position is not an
            // SkVariant. Because it comes after the rest of the bind, these views stay hidden
            // whatever the variant held.
            if (showLessDetail) {
                viewHolder.descriptionTV?.visibility = View.GONE
                viewHolder.displayTagTV?.visibility = View.GONE
                viewHolder.MOQTV?.visibility = View.GONE
                viewHolder.GenderTV?.visibility = View.GONE
                viewHolder.divider?.visibility = View.GONE
                viewHolder.variantTag?.visibility = View.GONE
                viewHolder.isCutSizeIv?.visibility = View.GONE
                viewHolder.qualityCountText?.visibility = View.GONE
            }
        } else if (viewHolder is ProductInPageFilterVH) {
            // Filter rows read a GenericFilter at position; the cast and filter!! throw if the
            // item there is something else or null. The apply button starts hidden on each bind
            // and appears only after a pill selection.
            val filter = items!![position] as GenericFilter?
            val filterName = mContext!!.getString(R.string.filter_by) + " " + filter!!.name
            val vh = viewHolder
            vh.viewMoreTv.text = mContext!!.getString(R.string.view_more_plain)
            vh.viewProdsBtn.visibility = View.GONE


            // View more appears only when the filter has more than five tags; exactly five keeps
            // it hidden.
            when {
                filter.tags != null && filter.tags!!.size > 5 -> {
                    vh.viewMoreTv.visibility = View.VISIBLE
                }
                else -> {
                    vh.viewMoreTv.visibility = View.GONE
                }
            }
            vh.textView.text = filterName

            // The pills work on the value returned by deepCloneAllFilters, not on the filter
            // stored in items. A new clone and pills adapter are made on every bind.
            val clonedFilter = filter.deepCloneAllFilters()

            if (clonedFilter?.tags?.isNotEmpty() == true) {
                // The pill callback shows the apply button only when the returned filter has at
                // least one tag; an empty tag list or a null filter hides it.
                val adapter = InPagePillsAdapter(
                    mContext, clonedFilter, InPagePillsAdapter.InPagePillsClickListener { f ->
                        when {
                            f?.tags?.isNotEmpty() == false -> {
                                vh.viewProdsBtn.visibility = View.GONE
                            }
                            f?.tags?.isNotEmpty() == true -> {
                                vh.viewProdsBtn.visibility = View.VISIBLE
                            }
                            else -> {
                                vh.viewProdsBtn.visibility = View.GONE
                            }
                        }
                    })

                // View more passes openFilters the clone merged with the original through
                // updateTags; without an inPageFilterListener the click does nothing.
                vh.viewMoreTv.setOnClickListener {
                    if (inPageFilterListener != null) {
                        inPageFilterListener!!.openFilters(
                            clonedFilter.updateTags(filter, clonedFilter.tags)
                        )
                    }
                }

                // Flexbox rows starting at the start edge let the pills wrap onto as many lines as
                // they need.
                val mLayoutManager = FlexboxLayoutManager(mContext)
                mLayoutManager.flexDirection = FlexDirection.ROW
                mLayoutManager.justifyContent = JustifyContent.FLEX_START
                vh.inPageProdsRv.layoutManager = mLayoutManager
                vh.inPageProdsRv.adapter = adapter

                // Applying sends the pills adapter's current filter, marked as changed, together
                // with the in-page filter source constant; without a listener nothing is sent.
                vh.viewProdsBtn.setOnClickListener {
                    if (inPageFilterListener != null) {
                        val appliedFilter = adapter.genericFilter
                        appliedFilter.setIsGenericFilterChanged(true)

                        this.inPageFilterListener!!.onApplyInPageFilter(
                            appliedFilter, FilterDialog.FILTER_SOURCE_INPAGE
                        )
                    }
                }

            }
        } else if (viewHolder is ProductsClusterVH) {

            // A new ClusterFilterAdapter is built on each bind with this adapter as its listener,
            // so cluster clicks arrive at onClusterFilterClicked. An empty or null clusterLabel
            // falls back to the fixed 'Shop from Cities' text.
            val gf = items!![position] as GenericFilter?
            val mClusterFilterAdapter = ClusterFilterAdapter(mContext!!, gf!!)
            mClusterFilterAdapter.listener = this
            val vh = viewHolder
            if (gf.clusterLabel != null && gf.clusterLabel!!.isNotEmpty()) {
                vh.clusterLabel.text = gf.clusterLabel
            } else {
                vh.clusterLabel.text = "Shop from Cities"
            }
            vh.clusterRv.adapter = mClusterFilterAdapter
        }

    }

    /**
     * Adding a favourite sets the flag locally, rebinds the row and then reports true. Removing
     * one only reports false to the listener and leaves isFavourite and the icon as they are, so
     * the listener must update the variant and refresh the row. Nothing happens while mContext is
     * null.
     */
    fun handleFavouriteIconClicked(position: Int, variant: SkVariant) {
        if (mContext == null) return
        if (variant.isFavourite) {
            listener?.onUpdateFavourite(variant, position, false)
        } else {
            variant.isFavourite = true
            notifyItemChanged(position)
            listener?.onUpdateFavourite(variant, position, variant.isFavourite)
        }
    }

    /**
     * Captures a tag and position when created and forwards each click, with them, to the
     * three-argument onClick. Being an inner class, each instance also holds a reference to the
     * adapter.
     */
    abstract inner class ItemClickListener<T>(
        private val tag: T, private val position: Int
    ) : View.OnClickListener {
        abstract fun onClick(view: View?, tag: T, position: Int)
        override fun onClick(v: View) {
            onClick(v, tag, position)
        }

    }

    /**
     * Extends TapListener, whose onItemTap receives card taps, with a callback for favourite
     * changes.
     */
    interface ProductTapListener<T> : TapListener<T> {
        fun onUpdateFavourite(variant: SkVariant?, position: Int, isFavourite: Boolean)
    }

    /**
     * Holder for an in-page filter row; its pills RecyclerView gets a new layout manager and
     * adapter on every bind.
     */
    private inner class ProductInPageFilterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.filter_title)
        val viewMoreTv: TextView = itemView.findViewById(R.id.viewMoreTv)
        val viewProdsBtn: Button = itemView.findViewById(R.id.filter_apply_btn)
        val inPageProdsRv: RecyclerView = itemView.findViewById(R.id.filter_rv)

    }

    /**
     * Holder for the cluster row. The horizontal layout manager is set once when the holder is
     * created, while the adapter is replaced on each bind.
     */
    private inner class ProductsClusterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clusterRv: RecyclerView = itemView.findViewById(R.id.clusterRv)
        val clusterLabel: TextView = itemView.findViewById(R.id.clusterLabel)

        init {
            val mLayoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            clusterRv.layoutManager = mLayoutManager

        }

    }

    /**
     * Backs addBitmapToMemoryCache and getBitmapFromMemCache; it starts as null.
     */
    private var memoryCache: LruCache<String?, Bitmap>? = null
    /**
     * Filter rows get their own types only while an inPageFilterListener is set; otherwise every
     * position falls through to the superclass. A GenericFilter at position 0 is type 107 when
     * isCluster is 1 and 106 otherwise. A GenericFilter at any other position is always 106, so a
     * cluster flag there is ignored.
     */
    override fun getItemViewType(position: Int): Int {
        if (inPageFilterListener != null) {
            if ((items?.size ?: 0) > position) {
                if (items != null && items!!.isNotEmpty() && position == 0) {
                    if (items!![position] is GenericFilter) {
                        val filter = items!![position] as GenericFilter?
                        return if (filter!!.isCluster == 1) 107 else 106
                    }
                }
                if (position != 0) {
                    if (items != null && items!!.isNotEmpty() && items!![position] is GenericFilter) {
                        return 106
                    }
                }
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Type 107 builds the cluster holder and 106 the filter-row holder. Type 103 inflates the
     * configured card layout: the two single-item grid layouts get a BaseCardViewHolder, and any
     * other layout a ProductCardViewHolder. With disableCardRecycling set, card holders are marked
     * non-recyclable. All other types go to the superclass.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 107) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_plp_cluster_filter, parent, false)
            return ProductsClusterVH(v)
        } else if (viewType == 106) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_plp_filter, parent, false)
            return ProductInPageFilterVH(v)
        } else if (viewType == 103) {
            val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            if (layout == R.layout.product_card_grid_style_single_item_v3 || layout == R.layout.product_card_grid_style_single_item_darkstore_v3) {
                val cardViewHolder = BaseCardViewHolder(v, cardSizeInPixel)
                if (disableCardRecycling) cardViewHolder.setIsRecyclable(false)
                return cardViewHolder
            }
            val cardViewHolder = ProductCardViewHolder(v, cardSizeInPixel)
            if (disableCardRecycling) cardViewHolder.setIsRecyclable(false)
            return cardViewHolder
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Besides receiving filter events, its presence turns on the filter view types in
     * getItemViewType, so set it before rows are bound.
     */
    private var inPageFilterListener: InPageFilterListener? = null
    var isShowSubcategory = false

    fun setInPageFilterListener(inPageFilterListener: InPageFilterListener?) {
        this.inPageFilterListener = inPageFilterListener
    }

    /**
     * Forwards a cluster pick with !!, so it throws if the listener was cleared after the cluster
     * row was bound.
     */
    override fun onClusterFilterClicked(gFilter: GenericFilter) {
        inPageFilterListener!!.clusterFilterApplied(gFilter)
    }

    /**
     * Callbacks for the filter rows: apply a pill selection, open the full filter screen, pick a
     * cluster, and show a reload UI when updateVariantList finds no filters.
     */
    interface InPageFilterListener {
        fun onApplyInPageFilter(genericFilter: GenericFilter?, filterSource: String?)
        fun openFilters(selected: GenericFilter?)
        fun clusterFilterApplied(gFilter: GenericFilter?)
        fun showReloadUI(showReloadUI: Boolean)
    }


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

    }

    /**
     * Replaces the contents of items in place without notifying the RecyclerView and without
     * touching the filter counters, so callers must notify themselves. A null items list makes it
     * a no-op.
     */
    fun setData(data: List<SkVariant>) {
        (items as MutableList?)?.clear()
        (items as MutableList?)?.addAll(data)
    }

    /**
     * Puts a cluster filter at the top only when isCluster is 1, and never when index 0 already
     * holds a GenericFilter, so repeated calls do not add a second one. It works on an empty list
     * too; a null items list is left alone.
     */
    fun updateClusterFilter(gf: GenericFilter?) {
        if (gf != null) {
            if (items != null) {
                if (items!!.isNotEmpty()) {
                    if (items!![0] is GenericFilter || gf.isCluster == null || gf.isCluster != 1) {
                        return
                    }
                    (items as MutableList?)?.add(0, gf as Any)
                    notifyDataSetChanged()
                    return
                }
            }
            if (items?.isEmpty() == true) {
                if (gf.isCluster != null && gf.isCluster == 1) {
                    (items as MutableList?)?.add(0, gf as Any)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Handles only mainView clicks whose tag is an SkVariant, after the superclass has handled the
     * click. The selection animation plays first, and the tap is delivered in onAnimationEnd with
     * source. It goes to listener.onItemTap when a listener is set, or is otherwise posted as a
     * GenericEvent on the Otto bus from EventBus.getInstance.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.mainView) {
            if (v.tag is SkVariant) {
                val b: SkVariant = v.tag as SkVariant
                val animation = AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        if (listener != null) {
                            listener?.onItemTap(source, b)
                        } else {
                            val bus: Bus = EventBus.getInstance()
                            bus.post(GenericEvent(source, b))
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                v.startAnimation(animation)
            }
        }
    }
}
