/*
 * Binds one flat list of SkMarketInfoItem into cards inflated from a single layoutId, with the
 * holder class picked by hasProducts for every position. onBindViewHolder sizes the card's
 * mainView, stores the item as that view's tag and makes the adapter itself its click listener.
 * onClick then reads the tag back, so no per-holder state is needed. Product binding is split into
 * bindProduct, which also resets the swatch slots that a recycled holder may still show.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkMarketInfoItem
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import kotlin.math.roundToInt

/**
 * The cards of a Type3 (entity) home container. Entity cards (hasProducts false) show an image,
 * a title and a subtitle; product cards (hasProducts true) show the image, title, prices, tag,
 * up to three colour swatches and the favourite mark. Every card is sized to cardWidthInPixel by
 * cardHeightInPixel when those are positive, and a tap hands the item to listener. For the price
 * range rail the home fragment's productTapListener is passed in and the first card is offered
 * to it for the home guide highlight.
 */
class SkMarketInfoAdapter(
    private val mContext: Context,
    private val list: List<SkMarketInfoItem>,
    private val listener: TapListener<Any>?,
    private val cardWidthInPixel: Double,
    private val cardHeightInPixel: Double,
    private val hasProducts: Boolean,
    @LayoutRes private val layoutId: Int,
    private val productTapListener: DynamicHomeFragmentV2.ProductTapListener<SkVariant>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = list.size

    /**
     * Every position gets the same type, so the list never mixes entity and product cards.
     */
    override fun getItemViewType(position: Int): Int = if (hasProducts) TYPE_PRODUCT else TYPE_ENTITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both holder types inflate the same layoutId, so the layout must carry the ids of
        // whichever holder hasProducts selects. attachToRoot is false because RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if (viewType == TYPE_PRODUCT) ProductCardViewHolder(view)
        else MarketInfoCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // The cast holds because onCreateViewHolder only ever returns one of these two holder
        // classes.
        val mainView: View = if (holder is ProductCardViewHolder) holder.mainView else (holder as MarketInfoCardViewHolder).mainView
        // A size is applied only when it is positive, so a zero keeps the layout's own size.
        val lp = mainView.layoutParams
        if (lp != null) {
            // For example, a width of 180.6 becomes 181 px.
            if (cardWidthInPixel > 0) lp.width = cardWidthInPixel.roundToInt()
            // Height is applied only to entity cards, so product cards keep the height their
            // layout gives them.
            if (cardHeightInPixel > 0 && holder is MarketInfoCardViewHolder) lp.height = cardHeightInPixel.roundToInt()
            mainView.layoutParams = lp
        }
        // The tag carries the item so that the one adapter-wide onClick can find which card was
        // tapped.
        mainView.tag = item
        mainView.setOnClickListener(this)

        if (holder is ProductCardViewHolder) {
            bindProduct(holder, item)
        } else if (holder is MarketInfoCardViewHolder) {
            Methods.validateAndSetText(holder.titleTV, item.title, true)
            Methods.setTextColor(mContext, holder.titleTV, item.getTitleColor(), R.color.appTextColor_op_90)
            Methods.validateAndSetText(holder.subTitleTV, item.subTitle, true)
            Methods.setTextColor(mContext, holder.subTitleTV, item.getSubTitleColor(), R.color.descriptionColor)
            Glide.with(mContext).load(item.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(holder.imgView)
        }

        // This runs on every bind of position 0, so it can fire again when the first card is
        // rebound after scrolling back. A null title is passed as an empty string.
        if (position == 0 && productTapListener != null) {
            productTapListener.highlightView(mainView, item.title ?: "")
        }
    }

    private fun bindProduct(holder: ProductCardViewHolder, item: SkMarketInfoItem) {
        Methods.validateAndSetText(holder.titleTV, item.title, true)
        Methods.setTextColor(mContext, holder.titleTV, item.getTitleColor(), R.color.appTextColor_op_90)
        // ?.let keeps a null price null instead of producing the text "₹null".
        Methods.validateAndSetText(holder.skPriceTV, item.skPrice?.let { "₹$it" }, true)
        Methods.validateAndSetText(holder.strikePriceTV, item.strikePrice?.let { "₹$it" }, true)
        // The strike flag is OR-ed in, so binding the same holder again leaves it set just once.
        holder.strikePriceTV.paintFlags = holder.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        Methods.validateAndSetText(holder.discountsTV, item.discountText, true)
        Methods.validateAndSetText(holder.displayTagTV, item.displayTag, true)
        Glide.with(mContext).load(item.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
            .into(holder.imageView)
        // A null isFavourite shows the off icon.
        holder.isFavouriteIV.setImageDrawable(ContextCompat.getDrawable(mContext,
            if (item.isFavourite == true) R.drawable._favourite_on else R.drawable._favourite_off))

        // Up to three swatches; the rest are counted as "+N". Colours that are not #RRGGBB or
        // #AARRGGBB are left out. A white swatch gets a black border so it shows on white.
        val colors = item.variantColors?.map { it.trim() }?.filter { Methods.isValidColorCode(it) } ?: emptyList()
        // The whole swatch row is hidden when no colour survives the filter.
        holder.availableColorContainer.visibility = if (colors.isEmpty()) View.GONE else View.VISIBLE
        // All three slots are visited, so slots past the colour count are hidden again on a
        // recycled holder. For example, two colours show slots 0 and 1 and hide slot 2.
        for (i in holder.swatches.indices) {
            val swatch = holder.swatches[i]
            val border = holder.borders[i]
            if (i < colors.size) {
                swatch.visibility = View.VISIBLE
                border.visibility = View.VISIBLE
                // parseColor only sees codes that passed isValidColorCode, which keeps invalid
                // strings out of it.
                swatch.setCardBackgroundColor(Color.parseColor(colors[i]))
                border.setBackgroundColor(if (Methods.isWhiteColor(colors[i])) Color.BLACK else Color.WHITE)
            } else {
                swatch.visibility = View.GONE
                border.visibility = View.GONE
            }
        }
        // For example, five valid colours show three swatches and "+2", while three or fewer leave
        // the text empty.
        holder.totalVariantCountTv.text = if (colors.size > 3) "+${colors.size - 3}" else ""
    }

    /**
     * Taps are dropped when no listener is set.
     */
    override fun onClick(v: View) {
        val item = v.tag
        // Both the id and the tag type are checked, so only a mainView carrying an item reaches
        // the listener.
        if (v.id == R.id.mainView && item is SkMarketInfoItem) {
            listener?.onItemTap(item)
        }
    }

    /**
     * Views are looked up once per holder. Each id must exist in the layout, or assigning null to
     * these non-null properties throws when the holder is created.
     */
    class MarketInfoCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imgView: ImageView = view.findViewById(R.id.imgView)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
    }

    class ProductCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainView: View = view.findViewById(R.id.mainView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val skPriceTV: TextView = view.findViewById(R.id.skPriceTV)
        val strikePriceTV: TextView = view.findViewById(R.id.strikePriceTV)
        val discountsTV: TextView = view.findViewById(R.id.discountsTV)
        val displayTagTV: TextView = view.findViewById(R.id.displayTagTV)
        val isFavouriteIV: ImageView = view.findViewById(R.id.isFavouriteIV)
        val availableColorContainer: View = view.findViewById(R.id.availableColorContainer)
        val totalVariantCountTv: TextView = view.findViewById(R.id.totalVariantCountTv)
        /**
         * Swatches and borders are listed in the same order, so index i pairs a swatch with its
         * border in bindProduct.
         */
        val swatches: List<CardView> = listOf(view.findViewById(R.id.firstVariantColor),
            view.findViewById(R.id.secondVariantColor), view.findViewById(R.id.thirdVariantColor))
        val borders: List<View> = listOf(view.findViewById(R.id.blackBorderFirst),
            view.findViewById(R.id.blackBorderSecond), view.findViewById(R.id.blackBorderThird))
    }

    /**
     * These are the only two values getItemViewType returns.
     */
    companion object {
        private const val TYPE_ENTITY = 0
        private const val TYPE_PRODUCT = 1
    }
}
