/*
 * Binds product variant cards in a RecyclerView, each showing title, price, image, an optional
 * quality tag chip, an optional favourite toggle and up to three colour swatches with a "+N"
 * count. The adapter holds the list, a tap listener, a source string and a favourite flag, all set
 * through setters after construction. showFavourite is read when a card binds, so it affects only
 * cards bound after it is set; listener and source are read when a tap finishes. A tap on a card's
 * root view plays a selection animation and, when the animation ends, goes to the listener if one
 * is set and otherwise to the EventBus; heart taps flip the item's flag in place and redraw that
 * item.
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
import com.britetro.bizcrum.tools.Methods

/**
 * The adapter is also the click listener for every card root. A cardSizeInPixel of 0, the default,
 * leaves the layout's own width unchanged.
 */
class MoreProductAdapter(
    private var mContext: Context,
    private var list: List<SkVariant>?,
    private var cardSizeInPixel: Int = 0
) :
    RecyclerView.Adapter<MoreProductAdapter.BaseCardViewHolder>(),
    View.OnClickListener {
    /**
     * Read when the card animation ends: if set, taps go here with the "compare_qualities" key,
     * and heart taps are also reported here; if null, taps go to the EventBus instead.
     */
    private var listener: SkProductAdapter.ProductTapListener<SkVariant>? = null
    /**
     * Read in onBindViewHolder; while false, the heart icon is hidden on every card bound.
     */
    private var showFavourite = false
    /**
     * Only sent inside the GenericEvent posted when no listener is set; stays null unless
     * setSource was called.
     */
    private var source: String? = null
    private val qualityTagsList = ArrayList<QualityTags>()

    /**
     * Maps the four labels to icons by exact, case-sensitive match. Null and any other label, such
     * as "premium" in lower case, fall back to the base icon, so unknown tags still get an icon.
     */
    private fun getIconRes(icon: String?): Drawable? {
        if (icon != null) {
            when (icon) {
                "Medium" -> {
                    return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_medium)
                }

                "Base" -> {
                    return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_base)
                }

                "High" -> {
                    return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_high)
                }

                "Premium" -> {
                    return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_premium)
                }
            }
        }

        return ContextCompat.getDrawable(mContext, R.drawable.ic_ql_base)
    }

    /**
     * Returns a colour string for Color.parseColor in onBindViewHolder. The match is exact and
     * case-sensitive, and null and unmatched labels get the same value as "Base". For example,
     * "Medium" returns "#30E9B87E", while "medium" returns the "Base" value.
     */
    private fun getQualityTagColor(qualityTag: String?): String {
        if (qualityTag == null) {
            return "#2173B9D9"
        }
        when (qualityTag) {
            "Medium" -> {
                return "#30E9B87E"
            }

            "Base" -> {
                return "#2173B9D9"
            }

            "High" -> {
                return "#1F929292"
            }

            "Premium" -> {
                return "#FDF7E2"
            }
        }

        return "#2173B9D9"
    }

    private fun getVariantQualityTag(qualityTag: String?): QualityTags? {
        for (qualityTags in qualityTagsList) {
            if (qualityTags.key != null && qualityTags.key.equals(qualityTag, ignoreCase = true)) {
                return qualityTags
            }
        }
        return null
    }

    /**
     * Captures the item and its index when the listener is created and passes both to the
     * three-argument onClick. The index is the one used at bind time, so it is not read again from
     * the holder when the tap happens.
     */
    abstract class ItemClickListener<T>(private val tag: T, private val position: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            onClick(v, tag, position)
        }

        abstract fun onClick(v: View?, tag: T, position: Int)
    }

    /**
     * Looks up every child view once per holder. All lookups except the three quality tag views
     * use a non-null cast, so the inflated layout must contain those ids or the constructor
     * throws.
     */
    class BaseCardViewHolder(
        view: View, cardSizeInPixel: Int,
        mContext: Context
    ) : RecyclerView.ViewHolder(view) {
        val totalVariantCountTv: TextView
        val firstVariantColor: CardView
        val secondVariantColor: CardView
        val thirdVariantColor: CardView
        var tvTag: TextView
        var qualityTag: LinearLayout?
        var qualityTagIcon: ImageView?
        var qualityTagName: TextView?
        val firstVariantBlackSupport: View
        val secondVariantBlackSupport: View
        val thirdVariantBlackSupport: View

        var mainView: View
        var titleTV: TextView
        var imageView: ImageView
        var isFavouriteIV: ImageView
        var skPriceTV: TextView

        val attributeRv: RecyclerView
        val viewDetail: TextView


        init {
            totalVariantCountTv = view.findViewById<View>(R.id.totalVariantCountTv) as TextView
            firstVariantColor = view.findViewById<View>(R.id.firstVariantColor) as CardView
            secondVariantColor = view.findViewById<View>(R.id.secondVariantColor) as CardView
            thirdVariantColor = view.findViewById<View>(R.id.thirdVariantColor) as CardView
            tvTag = view.findViewById<View>(R.id.tvTag) as TextView
            qualityTag = view.findViewById<View>(R.id.quality_tag) as LinearLayout?
            qualityTagIcon = view.findViewById<View>(R.id.quality_tag_icon) as ImageView?
            qualityTagName = view.findViewById<View>(R.id.quality_tag_name) as TextView?
            firstVariantBlackSupport = view.findViewById<View>(R.id.black_border_first)
            secondVariantBlackSupport = view.findViewById<View>(R.id.black_border_second)
            thirdVariantBlackSupport = view.findViewById<View>(R.id.black_border_third)
            mainView = view.findViewById<View>(R.id.mainView)
            titleTV = view.findViewById<View>(R.id.titleTV) as TextView
            imageView = view.findViewById<View>(R.id.imageView) as ImageView
            isFavouriteIV = view.findViewById<View>(R.id.isFavouriteIV) as ImageView
            skPriceTV = view.findViewById<View>(R.id.skPriceTV) as TextView
            attributeRv = view.findViewById<View>(R.id.productAttributesRv) as RecyclerView
            viewDetail = view.findViewById<View>(R.id.viewDetail) as TextView

            // Width is overridden only for a size in the range 1 to
            // DynamicHomeActivity.SCREEN_WIDTH_IN_PX. For example, 0 or a value wider than the
            // screen keeps the XML width. The cast requires mainView's layout params to be
            // RecyclerView.LayoutParams.
            if (cardSizeInPixel > 0 && cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX) {
                (mainView.layoutParams as RecyclerView.LayoutParams).width = cardSizeInPixel
                // Needed so the changed width takes effect on the next layout pass.
                mainView.requestLayout()
            }
        }
    }

    /**
     * Returns the list reference the adapter binds from, or null.
     */
    fun getList(): List<SkVariant>? {
        return list
    }

    /**
     * A null list counts as zero items, so nothing is bound.
     */
    override fun getItemCount(): Int {
        if (list != null) {
            return list!!.size
        } else {
            return 0
        }
    }

    /**
     * Acts only on the card root whose tag holds an SkVariant; that tag is set in
     * onBindViewHolder. The variant is read before the animation starts, so the item reported is
     * the one bound when the tap happened. Dispatch waits for onAnimationEnd, so callers hear
     * about the tap only after the selection animation finishes.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mainView && v.tag is SkVariant) {
            val variant: SkVariant = v.tag as SkVariant
            val anim: Animation =
                AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
            anim.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    if (listener != null) {
                        // The fixed "compare_qualities" string is the action key passed with every
                        // card tap.
                        listener!!.onItemTap("compare_qualities", variant)
                    } else {
                        // Fallback path when no listener is set: the variant is posted together
                        // with the source string.
                        EventBus.getInstance()
                            .post(GenericEvent(source, variant))
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            v.startAnimation(anim)
        }
    }

    fun setListener(listener: SkProductAdapter.ProductTapListener<SkVariant>) {
        this.listener = listener
    }

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Returns this so calls can be chained; the flag only affects cards bound after this call.
     */
    fun showFavourite(showFavourite: Boolean): MoreProductAdapter {
        this.showFavourite = showFavourite
        return this
    }

    /**
     * Flips isFavourite of the item at index 0 only and redraws position 0. A non-null list must
     * be non-empty here, or list[0] throws; notifyItemChanged(0) runs even when the list is null.
     */
    fun updateFav() {
        if (list != null) {
            val temp = list!![0]
            temp?.isFavourite = !temp!!.isFavourite
        }
        this.notifyItemChanged(0)
    }

    /**
     * Binds the item at index i. A null list or a null item leaves the recycled holder showing its
     * previous content.
     */
    override fun onBindViewHolder(holder: BaseCardViewHolder, i: Int) {
        val product: SkVariant? = if (list != null) list!![i] else null
        if (product != null) {
            // The attribute list is hidden on every bind, whatever the item holds.
            holder.attributeRv.visibility = View.GONE

            val positionInfo: PositionInfo? = product.positionInfo
            // Gives a 1-based position only when none is set, so i = 0 becomes PositionInfo(1, 1).
            // Later rebinds at another index keep the first value.
            if (positionInfo == null) {
                product.positionInfo = PositionInfo(1, i + 1)
            }

            if (product.isOutOfStock || product.isUnavailable) {
                Methods.valid(product.statusMessage)
            }

            // onClick reads this tag to find the tapped variant, so it must be set before the
            // listener.
            holder.mainView.tag = product
            holder.mainView.setOnClickListener(this)

            val qualityTag: String? = product.qualityTag
            // There are three cases. If an id is present but the label is null or empty, the chip
            // is hidden. Any non-null label shows the chip; for example, an empty label with a
            // null id shows an empty chip with the "Base" colour and icon. Only a null label with
            // a null id reaches the final else.
            if (product.qualityTagId != null && (qualityTag == null || qualityTag.isEmpty())) {
                holder.qualityTag?.visibility = View.GONE
            } else if (qualityTag != null) {
                // The !! calls require the layout to contain the three quality tag views whenever
                // a label is present.
                holder.qualityTagName!!.text = qualityTag
                holder.qualityTag!!.visibility = View.VISIBLE
                holder.qualityTag!!.backgroundTintList =
                    ColorStateList.valueOf(
                        Color.parseColor(
                            this.getQualityTagColor(
                                qualityTag
                            )
                        )
                    )
                // getIconRes falls back to the base icon for unknown labels, but
                // ContextCompat.getDrawable may still return null, so the icon is set only when a
                // drawable came back.
                val qualityTagIcon: Drawable? = this.getIconRes(qualityTag)
                if (qualityTagIcon != null) {
                    holder.qualityTagIcon!!.setImageDrawable(qualityTagIcon)
                }
            } else {
                holder.qualityTag?.visibility = View.GONE
            }

            if (this.showFavourite) {
                holder.isFavouriteIV.setImageResource(if (product.isFavourite) R.drawable._favourite_on else R.drawable._favourite_off)
                // The heart tap flips the flag on the bound product itself, redraws that position,
                // and then reports the new state to the listener if one is set.
                holder.isFavouriteIV.setOnClickListener(object :
                    ItemClickListener<SkVariant?>(product, i) {
                    override fun onClick(v: View?, tag: SkVariant?, position: Int) {
                        Log.d("Fav Clicked", "Position:" + position)
                        product.isFavourite = !product.isFavourite
                        notifyItemChanged(position)
                        if (listener != null) listener!!.onUpdateFavourite(
                            tag,
                            position,
                            product.isFavourite
                        )
                    }
                })
            } else {
                // When favourites are off, the icon is hidden and no click listener is attached.
                holder.isFavouriteIV.visibility = View.GONE
            }

            holder.titleTV.text = product.title
            // The price text is the R.string.rs prefix followed by the formatted skPrice.
            holder.skPriceTV.text =
                mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(product.skPrice)

            val variantColors: List<String?>? = product.variantColors
            // Up to three colour swatches are shown; the rest is summarised as "+N"
            val remainingVariant: Int = product.vCount - 3
            // Worked example: vCount 5 gives "+2" and three swatches, while vCount 3 or less shows
            // no count.
            // Every swatch is hidden first, so each slot below is only re-shown for a colour.
            holder.firstVariantColor.visibility = View.GONE
            holder.secondVariantColor.visibility = View.GONE
            holder.thirdVariantColor.visibility = View.GONE
            holder.firstVariantBlackSupport.visibility = View.GONE
            holder.secondVariantBlackSupport.visibility = View.GONE
            holder.thirdVariantBlackSupport.visibility = View.GONE
            if (remainingVariant > 0) {
                holder.totalVariantCountTv.text = "+$remainingVariant"
                if (variantColors != null && !variantColors.isEmpty()) {
                    // With more than three variants, swatches are drawn only when the first three
                    // colours exist and are non-empty. Otherwise they stay hidden.
                    if (variantColors.size >= 3 && variantColors.take(3).all { !it.isNullOrEmpty() }) {
                        holder.firstVariantBlackSupport.visibility = View.VISIBLE
                        holder.secondVariantBlackSupport.visibility = View.VISIBLE
                        holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                        holder.firstVariantColor.visibility = View.VISIBLE
                        holder.secondVariantColor.visibility = View.VISIBLE
                        holder.thirdVariantColor.visibility = View.VISIBLE
                        // Color.parseColor throws on a string it cannot parse, so every colour
                        // shown must be in a format it accepts.
                        holder.firstVariantColor.setCardBackgroundColor(
                            Color.parseColor(
                                variantColors[0]
                            )
                        )
                        holder.secondVariantColor.setCardBackgroundColor(
                            Color.parseColor(
                                variantColors[1]
                            )
                        )
                        holder.thirdVariantColor.setCardBackgroundColor(
                            Color.parseColor(
                                variantColors[2]
                            )
                        )
                        // A colour that Methods.isWhiteColor accepts gets a "#000000" border tint,
                        // and any other gets "#FFFFFF", so the ring behind each swatch contrasts
                        // with it. The same rule repeats for every slot below.
                        if (Methods.isWhiteColor(variantColors[0]!!)) {
                            holder.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#000000")
                                )
                        } else {
                            holder.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#FFFFFF")
                                )
                        }
                        if (Methods.isWhiteColor(variantColors[1]!!)) {
                            holder.secondVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#000000")
                                )
                        } else {
                            holder.secondVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#FFFFFF")
                                )
                        }
                        if (Methods.isWhiteColor(variantColors[2]!!)) {
                            holder.thirdVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#000000")
                                )
                        } else {
                            holder.thirdVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(
                                    Color.parseColor("#FFFFFF")
                                )
                        }
                    }
                }
            } else {
                // With vCount of 3 or less, including zero or negative values, no count is shown
                // and each of the first three slots is decided on its own: a slot is shown only
                // for a non-null, non-empty colour. For example, a two-entry list whose second
                // entry is empty shows only the first swatch.
                holder.totalVariantCountTv.text = ""
                if (variantColors == null || variantColors.isEmpty()) {
                    holder.firstVariantColor.visibility = View.GONE
                    holder.secondVariantColor.visibility = View.GONE
                    holder.thirdVariantColor.visibility = View.GONE
                } else if (variantColors != null) {
                    if (variantColors.get(0) == null) {
                        holder.firstVariantBlackSupport.visibility = View.GONE
                        holder.firstVariantColor.visibility = View.GONE
                    } else {
                        if (variantColors.get(0)?.isNotEmpty() == true) {
                            holder.firstVariantColor.visibility = View.VISIBLE
                            holder.firstVariantBlackSupport.visibility = View.VISIBLE
                            holder.firstVariantColor.setCardBackgroundColor(
                                Color.parseColor(
                                    variantColors[0]
                                )
                            )
                            if (Methods.isWhiteColor(variantColors.get(0)!!)) {
                                holder.firstVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(
                                        Color.parseColor("#000000")
                                    )
                            } else {
                                holder.firstVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(
                                        Color.parseColor("#FFFFFF")
                                    )
                            }
                        } else {
                            holder.firstVariantBlackSupport.visibility = View.GONE
                            holder.firstVariantColor.visibility = View.GONE
                        }
                    }
                    // Size checks keep the second and third slots from reading past the end of a
                    // shorter list; missing slots stay hidden from the reset above.
                    if (variantColors.size > 1) {
                        if (variantColors.get(1) != null) {
                            if (variantColors.get(1)?.isNotEmpty() == true) {
                                holder.secondVariantColor.visibility = View.VISIBLE
                                holder.secondVariantBlackSupport.visibility = View.VISIBLE
                                holder.secondVariantColor.setCardBackgroundColor(
                                    Color.parseColor(
                                        variantColors[1]
                                    )
                                )
                                if (Methods.isWhiteColor(variantColors.get(1)!!)) {
                                    holder.secondVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(
                                            Color.parseColor("#000000")
                                        )
                                } else {
                                    holder.secondVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(
                                            Color.parseColor("#FFFFFF")
                                        )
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
                    if (variantColors.size > 2) {
                        if (variantColors.get(2) != null) {
                            if (variantColors.get(2)?.isNotEmpty() == true) {
                                holder.thirdVariantColor.visibility = View.VISIBLE
                                holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                                holder.thirdVariantColor.setCardBackgroundColor(
                                    Color.parseColor(
                                        variantColors[2]
                                    )
                                )
                                if (Methods.isWhiteColor(variantColors.get(2)!!)) {
                                    holder.thirdVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(
                                            Color.parseColor("#000000")
                                        )
                                } else {
                                    holder.thirdVariantBlackSupport.backgroundTintList =
                                        ColorStateList.valueOf(
                                            Color.parseColor("#FFFFFF")
                                        )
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
                }
            }

            // Glide uses the same drawable as both the placeholder and the error image, so a
            // failed load looks the same as a card that is still loading.
            Glide.with(holder.imageView.context)
                .load(product.imageUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.bijnis_icon_big)
                        .error(R.drawable.bijnis_icon_big)
                )
                .into(holder.imageView)


            // The tag text view is hidden on every bind.
            holder.tvTag.visibility = View.GONE
        }
    }

    /**
     * Inflating with the parent but attachToRoot false gives the card RecyclerView layout params,
     * while the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCardViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.itemview_quality_design, parent, false)
        return BaseCardViewHolder(view, cardSizeInPixel, mContext)
    }


    /**
     * Extends TapListener with a callback that reports a favourite change with the item, its
     * position and its new state.
     */
    interface ProductTapListener<T> :
        TapListener<T> {
        fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean)
    }
}
