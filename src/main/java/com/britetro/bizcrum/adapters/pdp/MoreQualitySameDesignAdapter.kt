/*
 * Shows a list of SkVariantV2 items as product cards in a RecyclerView and reports taps on them.
 * The list comes in through the constructor. onCreateViewHolder inflates each card, and the holder
 * may fix its width. onBindViewHolder then fills in the title, price, Glide image, quality-tag
 * chip, favourite icon, up to three colour swatches and a nested attribute list. A tap on a card
 * plays a selection animation, and only after it ends is the item sent to listener, or posted on
 * the EventBus under source when no listener is set. showFavourite and source are read during
 * binding and tapping, so set them before the list is shown.
 */
package com.britetro.bizcrum.adapters.pdp

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.PositionInfo
import com.britetro.bizcrum.models.QualityTags
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.productDetail.MoreQualitySameDesignResponse.SkVariantV2
import com.britetro.bizcrum.tools.Methods.getFormattedAmountV3
import com.britetro.bizcrum.tools.Methods.isWhiteColor
import com.britetro.bizcrum.tools.Methods.valid

/**
 * An empty or null list gives zero rows. cardSizeInPixel defaults to 0, which keeps the card width
 * from the layout.
 */
class MoreQualitySameDesignAdapter(private val mContext: Context, val list: List<SkVariantV2>?, private val cardSizeInPixel: Int = 0) : RecyclerView.Adapter<MoreQualitySameDesignAdapter.BaseCardViewHolder>(), View.OnClickListener {
    /**
     * If this is null, card taps go to the EventBus instead of a callback.
     */
    var listener: SkProductAdapter.ProductTapListener<SkVariantV2>? = null
    private var showFavourite: Boolean = false
    /**
     * Used as the GenericEvent source on the EventBus path, and stays null until setSource is
     * called.
     */
    private var source: String? = null
    /**
     * Starts empty; getVariantQualityTag searches it and returns null while it has no entries.
     */
    private val qualityTagsList: ArrayList<QualityTags> = ArrayList()

    /**
     * Looks up every child view once per inflated card so that binding does no view searches.
     */
    class BaseCardViewHolder(view: View, cardSizeInPixel: Int, mContext: Context) : RecyclerView.ViewHolder(view) {
        val totalVariantCountTv: TextView = view.findViewById(R.id.totalVariantCountTv)
        val firstVariantColor: CardView = view.findViewById(R.id.firstVariantColor)
        val secondVariantColor: CardView = view.findViewById(R.id.secondVariantColor)
        val thirdVariantColor: CardView = view.findViewById(R.id.thirdVariantColor)
        var tvTag: TextView = view.findViewById(R.id.tvTag)
        // The three quality-tag views are declared nullable, so binding reaches them with ?. or
        // !!.
        var qualityTag: LinearLayout? =view.findViewById(R.id.quality_tag)
        var qualityTagIcon: ImageView? =view.findViewById(R.id.quality_tag_icon)
        var qualityTagName: TextView? = view.findViewById(R.id.quality_tag_name)
        val firstVariantBlackSupport: View = view.findViewById(R.id.black_border_first)
        val secondVariantBlackSupport: View = view.findViewById(R.id.black_border_second)
        val thirdVariantBlackSupport: View = view.findViewById(R.id.black_border_third)
        var mainView: View = view.findViewById(R.id.mainView)
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var imageView: ImageView = view.findViewById(R.id.imageView)
        var isFavouriteIV: ImageView = view.findViewById(R.id.isFavouriteIV)
        var skPriceTV: TextView = view.findViewById(R.id.skPriceTV)
        val attributeRv: RecyclerView = view.findViewById(R.id.productAttributesRv)
        val viewDetail: TextView = view.findViewById(R.id.viewDetail)

        init {
            // The width is overridden only for values in (0, SCREEN_WIDTH_IN_PX]. The default 0,
            // or a value wider than the screen, leaves the layout's own width.
            if (cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                // This cast holds only while mainView is the inflated root, whose parent is the
                // RecyclerView; any other parent gives a ClassCastException.
                val params = mainView.layoutParams as RecyclerView.LayoutParams
                params.width = cardSizeInPixel

                // Without this layout request, the new width would not be measured until some
                // other layout pass.
                mainView.requestLayout()
            }
        }

    }

    /**
     * Matches the tag name exactly, including case, so "medium" or null falls through to the base
     * icon.
     */
    private fun getIconRes(icon: String?): Drawable? {
        when (icon) {
            "Medium" -> return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_medium)
            "Base" -> return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_base)
            "High" -> return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_high)
            "Premium" -> return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_premium)
            else -> return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_base)
        }
    }

    /**
     * Returns a colour string for Color.parseColor. Eight-digit values are #AARRGGBB, so
     * "#30E9B87E" has alpha 0x30, and six-digit values are opaque. Null or unknown names get the
     * same value as "Base".
     */
    private fun getQualityTagColor(qualityTag: String?): String {
        return when (qualityTag) {
            "Medium" -> {
                "#30E9B87E"
            }
            "Base" -> {
                "#2173B9D9"
            }
            "High" -> {
                "#1F929292"
            }
            "Premium" -> {
                "#FDF7E2"
            }
            else -> {
                "#2173B9D9"
            }
        }
    }

    /**
     * Does a linear scan that skips null keys and returns the first key equal to the name ignoring
     * case, so "premium" matches a key "Premium". It returns null when nothing matches.
     */
    private fun getVariantQualityTag(qualityTag: String?): QualityTags? {
        for (qtag in this.qualityTagsList) {
            if (qtag.key != null && qtag.key.equals(qualityTag, ignoreCase = true)) {
                return qtag
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    /**
     * Only the card root reacts here, and only when onBindViewHolder has stored an SkVariantV2 in
     * its tag.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mainView && v.tag is SkVariantV2) {
            val b = v.tag as SkVariantV2
            val animation = AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    //do nothing
                }

                // Delivery waits for the animation to finish, so the callback arrives after its
                // full length. The listener always gets the fixed action string
                // "compare_qualities".
                override fun onAnimationEnd(animation: Animation) {
                    if (listener != null) {
                        listener!!.onItemTap("compare_qualities", b)
                    } else {
                        EventBus.getInstance().post(GenericEvent(source, b))
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    //do nothing
                }
            })
            v.startAnimation(animation)
        }
    }

    /**
     * Call this before any tap, or EventBus events carry a null source.
     */
    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Returns the adapter for chaining. Rows already bound keep their old icon state until they
     * are bound again.
     */
    fun showFavourite(showFavourite: Boolean): MoreQualitySameDesignAdapter {
        this.showFavourite = showFavourite
        return this
    }

    /**
     * Flips the favourite flag of the item at index 0 only, then redraws row 0. The notify runs
     * even when the list is null.
     */
    fun updateFav() {
        if (list != null && list?.get(0) != null) {
            list?.get(0)?.isFavourite = !list?.get(0)?.isFavourite!!
        }
        notifyItemChanged(0)

    }

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {

        val v = list?.get(position)

        if (v != null) {
            // A new layout manager and adapter are made on every bind. The else branch clears the
            // adapter so a recycled card does not show the previous item's attributes.
            if (!v.qualityAttributes.isNullOrEmpty()) {
                holder.attributeRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                holder.attributeRv.adapter = ProductAttributesAdapter(mContext, v.qualityAttributes)
            } else {
                holder.attributeRv.adapter = null
            }

            // Set only once per item, so later rebinds keep the first value. Row index 4, for
            // example, gets PositionInfo(1, 5).
            if (v.positionInfo == null) v.positionInfo = PositionInfo(1, position + 1)


            if (v.isOutOfStock || v.isUnavailable) {
                valid(v.statusMessage)
            }
            // This tag is what onClick reads to find which item was tapped.
            holder.mainView.tag = v
            holder.mainView.setOnClickListener(this)

            // The chip is hidden when an id is present but the name is null or empty. If
            // qualityTagId is null and qualityTag is "", the else branch runs and shows the chip
            // with empty text and the fallback colour and icon.
            if (v.qualityTagId != null && (v.qualityTag == null || v.qualityTag!!.isEmpty())) {
                holder.qualityTag?.visibility = View.GONE
            } else {
                if (v.qualityTag != null) {
                    holder.qualityTag?.visibility = View.VISIBLE
                    holder.qualityTagName!!.text = v.qualityTag
                    // The chip background is tinted rather than replaced, so the layout's shape
                    // stays and only its colour changes per tag.
                    holder.qualityTag!!.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getQualityTagColor(v.qualityTag)))

                    val icon: Drawable? = getIconRes(v.qualityTag)
                    // When no drawable comes back, the icon view keeps whatever image it showed
                    // before.
                    if (icon != null){
                        holder.qualityTagIcon!!.setImageDrawable(icon)
                    }
                } else {
                    holder.qualityTag?.visibility = View.GONE
                }
            }

            if (showFavourite) {
                // The icon reflects the model's isFavourite flag as it stands at bind time.
                val drawableRes = if (v.isFavourite) R.drawable._favourite_on else R.drawable._favourite_off
                holder.isFavouriteIV.setImageResource(drawableRes)
                // The click handler captures this item and its bind position. It flips the model
                // flag in place, redraws that row, and then passes the new value to the listener.
                holder.isFavouriteIV.setOnClickListener(object : ItemClickListener<SkVariant?>(v, position) {
                    override fun onClick(v: View?, tag: SkVariant?, position: Int) {
                        Log.d("Fav Clicked", "Position:$position")
                        tag!!.isFavourite = !tag.isFavourite
                        notifyItemChanged(position)
                        if (listener != null) {
                            listener!!.onUpdateFavourite(tag, position, tag.isFavourite)
                        }
                    }
                })
            } else {
                // When favourites are off, the icon is hidden; nothing in this branch or the other
                // one sets it back to VISIBLE.
                holder.isFavouriteIV.visibility = View.GONE
            }

            holder.titleTV.text = v.title

            // The price is the R.string.rs prefix followed directly by the getFormattedAmountV3
            // output, with no separator.
            holder.skPriceTV.text = "${mContext.getString(R.string.rs)}${getFormattedAmountV3(v.skPrice)}"

            // All six swatch views are hidden first so a recycled card never shows swatches left
            // from an earlier item.
            holder.firstVariantColor.visibility = View.GONE
            holder.secondVariantColor.visibility = View.GONE
            holder.thirdVariantColor.visibility = View.GONE
            holder.firstVariantBlackSupport.visibility = View.GONE
            holder.secondVariantBlackSupport.visibility = View.GONE
            holder.thirdVariantBlackSupport.visibility = View.GONE
            // With more than three variants, the extra count is shown, e.g. a vCount of 7 gives
            // "+4". Swatches appear only when at least three colours are given; with fewer, all
            // stay hidden.
            if ((v.getvCount() - 3) > 0) {
                holder.totalVariantCountTv.text = "+" + (v.getvCount() - 3)
                val list = v.variantColors
                if (!list.isNullOrEmpty()) {
                    if (list.size >= 3) {
                        holder.firstVariantBlackSupport.visibility = View.VISIBLE
                        holder.secondVariantBlackSupport.visibility = View.VISIBLE
                        holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                        holder.firstVariantColor.visibility = View.VISIBLE
                        holder.secondVariantColor.visibility = View.VISIBLE
                        holder.thirdVariantColor.visibility = View.VISIBLE
                        holder.firstVariantColor.setCardBackgroundColor(Color.parseColor(list[0]))
                        holder.secondVariantColor.setCardBackgroundColor(Color.parseColor(list[1]))
                        holder.thirdVariantColor.setCardBackgroundColor(Color.parseColor(list[2]))

                        // Each swatch border is tinted black when isWhiteColor says the swatch is
                        // white, and white otherwise, so the swatch stays visible against the
                        // card.
                        if (isWhiteColor(list[0])) {
                            holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        } else {
                            holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }

                        if (isWhiteColor(list[1])) {
                            holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        } else {
                            holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }
                        if (isWhiteColor(list[2])) {
                            holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        } else {
                            holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }
                    }
                }


            } else {
                // With three or fewer variants there is no count text, and each of the first three
                // colours is shown on its own. For ["#FF0000", ""], only the first swatch appears.
                holder.totalVariantCountTv.text = ""
                val list = v.variantColors
                if (!list.isNullOrEmpty()) {
                    // Each entry is checked for null and then for emptiness before parsing,
                    // because Color.parseColor throws on input it cannot parse.
                    if (list[0] != null) {
                        if (list[0].isNotEmpty()) {
                            holder.firstVariantColor.visibility = View.VISIBLE
                            holder.firstVariantBlackSupport.visibility = View.VISIBLE
                            holder.firstVariantColor.setCardBackgroundColor(Color.parseColor(list[0]))

                            if (isWhiteColor(list[0])) {
                                holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                            } else {
                                holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                            }
                        } else {
                            holder.firstVariantBlackSupport.visibility = View.GONE
                            holder.firstVariantColor.visibility = View.GONE
                        }
                    } else {
                        holder.firstVariantBlackSupport.visibility = View.GONE
                        holder.firstVariantColor.visibility = View.GONE
                    }
                    // These size checks keep the indexing in range, so a one-entry list only
                    // touches index 0.
                    if (list.size > 1) {
                        if (list[1] != null) {
                            if (list[1].isNotEmpty()) {
                                holder.secondVariantColor.visibility = View.VISIBLE
                                holder.secondVariantBlackSupport.visibility = View.VISIBLE

                                holder.secondVariantColor.setCardBackgroundColor(Color.parseColor(list[1]))

                                if (isWhiteColor(list[1])) {
                                    holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                                } else {
                                    holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                                }
                            } else {
                                holder.secondVariantBlackSupport.visibility = View.GONE
                                holder.secondVariantColor.visibility = View.GONE
                            }
                        } else {
                            holder.secondVariantBlackSupport.visibility = View.GONE
                            holder.secondVariantColor.visibility = View.GONE
                        }
                    }
                    if (list.size > 2) {
                        if (list[2] != null) {
                            if (list[2].isNotEmpty()) {
                                holder.thirdVariantColor.visibility = View.VISIBLE
                                holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                                holder.thirdVariantColor.setCardBackgroundColor(Color.parseColor(list[2]))

                                if (isWhiteColor(list[2])) {
                                    holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                                } else {
                                    holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                                }
                            } else {
                                holder.thirdVariantBlackSupport.visibility = View.GONE
                                holder.thirdVariantColor.visibility = View.GONE
                            }
                        } else {
                            holder.thirdVariantBlackSupport.visibility = View.GONE
                            holder.thirdVariantColor.visibility = View.GONE
                        }
                    }
                } else {
                    // Reached when the colour list is null or empty. The swatches were already
                    // hidden above, so this just keeps them gone.
                    holder.firstVariantColor.visibility = View.GONE
                    holder.secondVariantColor.visibility = View.GONE
                    holder.thirdVariantColor.visibility = View.GONE
                }

            }
            // The same drawable serves as placeholder while loading and as the image when the load
            // fails.
            val options = RequestOptions().placeholder(R.drawable.bijnis_icon_big).error(R.drawable.bijnis_icon_big)
            // Glide is tied to the image view's context, so the request follows that context's
            // lifecycle.
            Glide.with(holder.imageView.context).load(v.imageUrl).apply(options).into(holder.imageView)


            // Sets the text of tvTag from designSource; the view's visibility is not changed here.
            holder.tvTag.text = v.designSource

        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself. The holder
     * gets cardSizeInPixel for its width rule.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return BaseCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.itemview_quality_design, parent, false), cardSizeInPixel, mContext)
    }

    /**
     * Fixes a tag and position when it is created and passes them to the three-argument onClick on
     * each click. A click therefore always reports the values captured at bind time.
     */
    abstract class ItemClickListener<T>(private val tag: T?, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            onClick(v, tag, position)
        }

        abstract fun onClick(v: View?, tag: T?, position: Int)
    }


    /**
     * Extends TapListener with a callback that carries the variant, its position and its new
     * favourite state.
     */
    interface ProductTapListener<T> : TapListener<T> {
        fun onUpdateFavourite(skVariant: SkVariantV2?, position: Int, isFavourite: Boolean)
    }


}
