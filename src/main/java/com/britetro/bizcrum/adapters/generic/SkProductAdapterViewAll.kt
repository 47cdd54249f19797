/*
 * Binds SkVariant product data into RecyclerView cards, picking a basic card holder or a richer
 * product holder from the layout resource given at construction. onCreateViewHolder inflates that
 * layout for view type 103 and leaves other view types to SuperAdapter. onBindViewHolder then
 * fills whichever holder was made, showing, hiding or clearing the optional views, because holders
 * are reused across items. Taps on a card play a selection animation and then go to listener, or
 * to the EventBus when no listener is set; the favourite icon and the view-all button also report
 * through listener. The flags, listener and source are read on every bind or click, so changes to
 * them apply from the next bind or tap.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.GenericInfo
import com.britetro.bizcrum.models.Rating
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import java.util.Locale
import kotlin.jvm.JvmOverloads

class SkProductAdapterViewAll @JvmOverloads constructor(private val mContext: Context, list: MutableList<SkVariant>?, private val layout: Int, private var cardSizeInPixel: Int = 0)
    : SuperAdapter<SkVariant>(mContext) {

    /**
     * When null, card taps are posted to the EventBus instead, while favourite and view-all taps
     * are dropped.
     */
    var listener: ProductTapListener<SkVariant>? = null
    private val radius: Int = mContext.resources.getDimensionPixelSize(R.dimen.dimen_6)
    /**
     * Read at bind time; when false the favourite icon is hidden with GONE.
     */
    private var showFavourite: Boolean = false
    /**
     * When true, cards alternate background shapes by the parity of their position.
     */
    var isUseEvenOddBackgrounds: Boolean = false
    /**
     * Only takes effect on a ProductCardViewHolder whose layout has viewAllBT, and only for the
     * item at getLastItemIndex().
     */
    var showViewAllCTA: Boolean = false
    /**
     * Passed with the tapped variant to listener.onItemTap or inside the GenericEvent, so
     * receivers can tell which list the tap came from.
     */
    var source: String? = null

    init {
        items = list
    }

    /**
     * Returns this so it can be chained after construction, for example
     * SkProductAdapterViewAll(ctx, list, layout).showFavourite(true).
     */
    fun showFavourite(showFavourite: Boolean): SkProductAdapterViewAll {
        this.showFavourite = showFavourite
        return this
    }


    /**
     * Because holders are recycled, most optional views are set on both branches (shown with
     * content, or hidden and cleared) so values from a previous item do not stay on screen.
     * super.onBindViewHolder runs first for whatever SuperAdapter does on bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is BaseCardViewHolder) {
            var item = getItem(position)
            if (item != null) {

                // The item stored in the tag is what onClick reads back to know which variant was
                // tapped; the adapter itself is the click handler.
                holder.mainView.tag = item
                holder.mainView.setOnClickListener(this)

                if (isUseEvenOddBackgrounds) {
                    // Positions 0, 2, 4 get evenCardBg and evenBottomCardBg; positions 1, 3, 5 get
                    // the odd pair.
                    if (position % 2 == 0) {
                        holder.mainView.setBackgroundResource(evenCardBg)
                        holder.sec3.setBackgroundResource(evenBottomCardBg)

                    } else {
                        holder.mainView.setBackgroundResource(oddCardBg)
                        holder.sec3.setBackgroundResource(oddBottomCardBg)
                    }
                }
                if (showFavourite) {
                    holder.isFavouriteIV.setImageResource(if (item.isFavourite) R.drawable._favourite_on else R.drawable._favourite_off)
                    // The listener captures this item and its position at bind time and passes
                    // item.isFavourite as it was when bound. Nothing here changes the icon on tap,
                    // so it only updates after the item is rebound.
                    holder.isFavouriteIV.setOnClickListener(object : SkProductAdapterViewAll.ItemClickListener<SkVariant>(item, position) {
                        override fun onClick(v: View?, tag: SkVariant, position: Int) {
                            Log.d("Fav Clicked", "Position:" + position)

                            if (listener != null) {
                                listener?.onUpdateFavourite(tag, position, item.isFavourite)
                            }
                        }
                    })
                } else {
                    holder.isFavouriteIV.setVisibility(View.GONE)
                }

                holder.titleTV.setText(item.title)
                holder.skPriceTV.setText(mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(item.skPrice))

                // The category is lowercased with the default locale and trimmed before matching,
                // so " Women " picks the women background.
                if (Methods.valid(item.category)) {
                    holder.categoryTV.setVisibility(View.VISIBLE)
                    holder.categoryTV.setText(item.category)
                    // Unknown categories fall back to the men background
                    val categoryBg: Int = when (item.category?.lowercase(Locale.getDefault())?.trim { it <= ' ' }) {
                        "women" -> R.drawable.category_women_background
                        "kids" -> R.drawable.category_kids_background
                        "men" -> R.drawable.category_men_background
                        else -> R.drawable.category_men_background
                    }
                    holder.categoryTV.setBackgroundResource(categoryBg)
                } else {
                    holder.categoryTV.setVisibility(View.GONE)
                }

                // An mrp of 0 or less hides the container with GONE but leaves mrpTV INVISIBLE. In
                // layouts without mrpContainer, the text view therefore still holds its space.
                if (item.mrp > 0) {
                    holder.mrpContainer?.setVisibility(View.VISIBLE)
                    holder.mrpTV.setText(mContext.getString(R.string.adapter_sk_product_mrp) + mContext.getString(R.string.rs) + Methods.getFormattedAmountV3(item.mrp))
                    holder.mrpTV.setVisibility(View.VISIBLE)
                } else {
                    holder.mrpContainer?.setVisibility(View.GONE)
                    holder.mrpTV.setText(null)
                    holder.mrpTV.setVisibility(View.INVISIBLE)
                }
                // hasVideoTV and the other nullable views exist only in some card layouts, so each
                // is reached through a safe call.
                holder.hasVideoTV?.visibility =  if(item.hasVideo()) View.VISIBLE else View.GONE

                // Only the richer holder has seller, colour, badge, rating, tag, margin and
                // view-all views; the basic holder shows MOQ instead.
                if (holder is ProductCardViewHolder) {
                    holder.subTitleTV?.setText(item.title)
                    holder.sellerNameTV?.setText(item.sellerName)
                    if ((holder.sellerMOQTV) != null) {
                        holder.sellerMOQTV?.setVisibility(if (Methods.valid(item.sellerMOQ)) View.VISIBLE else View.GONE)
                        holder.sellerMOQTV?.setText(item.sellerMOQ)
                    }
                    // vCount counts this variant too, so the label shows only the extra ones.
                    // vCount 3 gives 2 plus the more-colour string plus "s", and vCount 2 gives 1
                    // with no "s". A vCount of 1 or less hides the container with INVISIBLE, which
                    // keeps its space.
                    val extraColorCount: Int = item.vCount - 1
                    if (holder.colorInfoContainer != null && extraColorCount >= 1) {
                        holder.colorCountTV.setText(extraColorCount.toString() + mContext.getString(R.string.adapter_sk_product_more_color) + (if (extraColorCount > 1) "s" else ""))
                        holder.colorInfoContainer?.setVisibility(View.VISIBLE)
                    } else {
                        holder.colorCountTV.setText(null)
                        holder.colorInfoContainer?.setVisibility(View.INVISIBLE)
                    }

                    holder.isCartonIV.setVisibility(if (item.isCartonType) View.VISIBLE else View.GONE)

                    holder.isLeatherIV.setVisibility(if (item.isLeather) View.VISIBLE else View.GONE)

                    // When the item has no rating info, the rating block is hidden with INVISIBLE,
                    // which keeps its height.
                    if (holder.ratingContainerView != null) {
                        if (item.hasRatingInfo()) {
                            val ratingInfo: Rating? = item.ratingInfo
                            if (ratingInfo != null) {
                                holder.ratingContainerView?.setVisibility(View.VISIBLE)
                                holder.ratingBar.setRating(ratingInfo.rating)
                                // Makes the bar display-only, so touching it cannot change the
                                // shown rating.
                                holder.ratingBar.setIsIndicator(true)
                                holder.ratingDetailsTV.setText(ratingInfo.title)
                            }
                        } else {
                            holder.ratingContainerView?.setVisibility(View.INVISIBLE)
                        }
                    }

                    // The tag block runs only when the layout has both tagContainer and tagInfoTV;
                    // tagIconIV is then used directly.
                    if ((holder.tagContainer != null) && (holder.tagInfoTV != null)) {
                        if (item.hasTagInfo()) {
                            val tagInfo: GenericInfo? = item.tagInfo
                            if (tagInfo != null) {
                                holder.tagContainer?.setVisibility(View.VISIBLE)
                                holder.tagInfoTV?.setVisibility(View.VISIBLE)
                                holder.tagInfoTV?.setText(tagInfo.title)

                                if (Methods.valid(tagInfo.iconUrl)) {
                                    holder.tagIconIV.setVisibility(View.VISIBLE)

                                    // A transparent placeholder and error drawable mean a slow or
                                    // failed load shows an empty icon instead of one left from a
                                    // recycled card.
                                    Glide.with(mContext)
                                            .load(tagInfo.iconUrl)
                                            .apply(RequestOptions.placeholderOf(ColorDrawable(Color.TRANSPARENT)))
                                            .apply(RequestOptions.errorOf(ColorDrawable(Color.TRANSPARENT)))
                                            .into(holder.tagIconIV)
                                } else {
                                    holder.tagIconIV.setVisibility(View.GONE)
                                }
                            }
                        } else {
                            holder.tagInfoTV?.setVisibility(View.GONE)
                            holder.tagIconIV.setVisibility(View.GONE)
                            holder.tagContainer?.setVisibility(View.GONE)
                        }
                    }

                    // marginTV is always made visible when the layout has it, whatever item.margin
                    // holds.
                    if (holder.marginTV != null) {
                        holder.marginTV?.setVisibility(View.VISIBLE)
                        holder.marginTV?.setText(item.margin)
                    }

                    if (holder.viewAllBT != null) {
                        // Only the card at getLastItemIndex() gets the button and its click
                        // handler. Other cards drop the handler, so a recycled card cannot trigger
                        // view-all.
                        if ((position == getLastItemIndex()) && showViewAllCTA) {
                            holder.viewAllBT?.setVisibility(View.VISIBLE)
                            holder.viewAllBT?.setOnClickListener(this)
                        } else {
                            holder.viewAllBT?.setVisibility(View.GONE)
                            holder.viewAllBT?.setOnClickListener(null)
                        }
                    }
                } else {
                    holder.MOQTV.setText(item.moq)
                }

                // When there is no bulk price the text is cleared, not hidden.
                if (holder.bulkPriceTV != null) {
                    if (item.hasBulkPrice()) {
                        (holder.bulkPriceTV)?.setText(item.bulkInfo)
                    } else {
                        holder.bulkPriceTV?.setText(null)
                    }
                }

                // The same drawable serves as placeholder and error image, so a card does not keep
                // the previous item's picture while loading or after a failure.
                Glide.with(holder.imageView.context)
                        .load(item.imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                        .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                        .into(holder.imageView)

                holder.mainView.requestLayout()
            }
        }
    }

    /**
     * SuperAdapter's onClick runs first for every click. This method then handles the view-all
     * button by its id, and card taps through the SkVariant tag set in onBindViewHolder.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.viewAllBT) {
            if (listener != null) {
                listener?.let { listener!!.onTapViewAllListButton() }
            }
        } else if (v.id == R.id.mainView && v.tag is SkVariant) {
            var variant: SkVariant = v.tag as SkVariant
            // The listener or EventBus is only told once the selection animation ends, so the tap
            // feedback plays before the receiver reacts.
            val anim = AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {

                    if (listener != null) {
                        listener?.onItemTap(source, variant)
                    } else {
                        // With no listener, the tap goes out as a GenericEvent carrying source and
                        // the variant. getInstance() is reached through a safe call, so a null
                        // instance drops the event.
                        EventBus.getInstance()?.post(GenericEvent(source, variant))
                    }

                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            v.startAnimation(anim)
        }
    }

    /**
     * View type 103 uses the layout given at construction. The single-item grid layout gets only
     * the basic holder; every other layout gets ProductCardViewHolder, so those layouts need all
     * of its non-null view ids. Other view types are built by SuperAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 103) {
            val v: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return if (layout == R.layout.product_card_grid_style_single_item_v3) BaseCardViewHolder(v, cardSizeInPixel) else ProductCardViewHolder(v, cardSizeInPixel)
        }
        return super.onCreateViewHolder(parent, viewType)
    }


    /**
     * Looks up the views shared by both card kinds once per holder. Fields with non-null types
     * throw at construction if the layout lacks their id, while nullable ones stay null and are
     * checked at bind time.
     */
    open class BaseCardViewHolder(view: View, cardSizeInPixel: Int) : RecyclerView.ViewHolder(view) {
        var mainView: View
        var sec3: View
        var titleTV: TextView
        var categoryTV: TextView
        var imageView: ImageView
        var isFavouriteIV: ImageView
        var skPriceTV: TextView

        var mrpTV: TextView
        var mrpContainer: View?
        var MOQTV: TextView
        var bulkPriceTV: TextView?
        var tag: SkVariant? = null

        var hasVideoTV: TextView?

        init {
            mainView = view.findViewById(R.id.mainView)
            sec3 = view.findViewById(R.id.sec3)
            titleTV = view.findViewById(R.id.titleTV)
            categoryTV = view.findViewById(R.id.categoryTV)
            imageView = view.findViewById(R.id.imageView)
            isFavouriteIV = view.findViewById(R.id.isFavouriteIV)
            skPriceTV = view.findViewById(R.id.skPriceTV)
            mrpContainer = view.findViewById(R.id.mrpContainer)
            mrpTV = view.findViewById(R.id.mrpTV)
            MOQTV = view.findViewById(R.id.MOQTV)
            bulkPriceTV = view.findViewById(R.id.bulkPriceTV)
            hasVideoTV = view.findViewById(R.id.hasVideoTV)

            // Example: a size of 400 on a 1080-pixel-wide screen sets the card width to 400. A
            // size of 0, a negative size or one wider than SCREEN_WIDTH_IN_PX keeps the layout's
            // width. mainView's params are cast to RecyclerView.LayoutParams, so it must be the
            // item's root view.
            if ((cardSizeInPixel > 0) && (cardSizeInPixel <= DynamicHomeActivity.SCREEN_WIDTH_IN_PX)) {
                var layoutParams: RecyclerView.LayoutParams = mainView.getLayoutParams() as RecyclerView.LayoutParams
                layoutParams.width = cardSizeInPixel
                mainView.requestLayout()
            }
        }
    }

    /**
     * Adds the product-only views; its second argument is passed to BaseCardViewHolder as the card
     * width in pixels.
     */
    class ProductCardViewHolder(view: View, cardSizePercentage: Int) : BaseCardViewHolder(view, cardSizePercentage) {

        var subTitleTV: TextView? = null
        var sellerNameTV: TextView? = null
        var sellerMOQTV: TextView?
        var colorCountTV: TextView
        var colorInfoContainer: View? = null

        var isCartonIV: ImageView
        var isLeatherIV: ImageView
        var ratingBar: RatingBar
        val ratingContainerView: View?
        var ratingDetailsTV: TextView

        var tagInfoTV: TextView?
        var marginTV: TextView?
        var tagIconIV: ImageView
        var viewAllBT: Button?
        var tagContainer: View? = null

        init {
            subTitleTV = view.findViewById(R.id.subTitleTV)
            sellerNameTV = view.findViewById(R.id.sellerNameTV)
            sellerMOQTV = view.findViewById(R.id.sellerMOQTV)
            colorCountTV = view.findViewById(R.id.colorCountTV)
            colorInfoContainer = view.findViewById(R.id.colorInfoContainer)
            isCartonIV = view.findViewById(R.id.isCartonIV)
            isLeatherIV = view.findViewById(R.id.isLeatherIV)
            ratingBar = view.findViewById(R.id.ratingBar)
            ratingContainerView = view.findViewById(R.id.ratingContainerView)
            ratingDetailsTV = view.findViewById(R.id.ratingDetailsTV)
            tagInfoTV = view.findViewById(R.id.tagInfoTV)
            marginTV = view.findViewById(R.id.marginTV)
            tagIconIV = view.findViewById(R.id.tagIconIV)
            viewAllBT = view.findViewById(R.id.viewAllBT)
            tagContainer = view.findViewById(R.id.tagContainer)
        }
    }

    /**
     * Extends TapListener with the view-all and favourite callbacks; onItemTap, used for card
     * taps, comes from TapListener.
     */
    interface ProductTapListener<T> : TapListener<T> {
        fun onTapViewAllListButton()

        fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean)
    }

    /**
     * Stores the tag and position given at bind time and hands them to the three-argument onClick,
     * so the callback gets the position from bind time and does not look it up when clicked.
     */
    abstract inner class ItemClickListener<T>(private val tag: T, private val position: Int) : View.OnClickListener {
        abstract fun onClick(v: View?, tag: T, position: Int)
        override fun onClick(v: View) {
            onClick(v, tag, position)
        }
    }

    /**
     * Background pairs used when isUseEvenOddBackgrounds is on: the card shape and the matching
     * bottom-section shape, one pair for even positions and one for odd.
     */
    companion object {
        @DrawableRes
        private val evenCardBg: Int = R.drawable.shape_left_rounded_product_bg
        @DrawableRes
        private val oddCardBg: Int = R.drawable.shape_right_rounded_product_bg
        @DrawableRes
        private val evenBottomCardBg: Int = R.drawable.shape_bottom_left_rounded_product_bg
        @DrawableRes
        private val oddBottomCardBg: Int = R.drawable.shape_bottom_right_rounded_product_bg
    }
}
