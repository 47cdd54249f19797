/*
 * Binds a mixed list held in SuperAdapter's items. An optional FavouriteCollectionResponse at
 * index 0 is shown as a horizontal strip of collections, and SkVariant product cards follow it.
 * getItemViewType picks the row kind from the item type and the hasSelection flag,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends card rows to
 * setUpVariant and selection rows to setUpVariantForSelection. In selection mode, tapping a card
 * toggles its isSelected flag, updates the shared selectedList and reports the list to
 * selectionListener. Otherwise a card tap plays an animation and then goes to listener or to the
 * EventBus.
 */
package com.britetro.bizcrum.adapters.generic

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.FavouriteCollectionAdapter
import com.britetro.bizcrum.databinding.ViewholderFavouriteSelectionBinding
import com.britetro.bizcrum.databinding.ViewholderFavouritesCollectionBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.PositionInfo
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.collections.FavouriteCollectionResponse
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.extractNumber
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import java.util.Locale

/**
 * These are the view-type values. getItemViewType and onCreateViewHolder use the literals 0, 1 and
 * 2, which equal these constants.
 */
const val FAVOURITES_COLLECTIONS: Int = 0
const val FAVOURITES_PRODUCTS: Int = 1
const val FAVOURITES_SELECTION: Int = 2

/**
 * layout is the resource inflated for ordinary product cards. favListener is handed to each
 * FavouriteCollectionAdapter built for the collection row. hasSelection starts the adapter in
 * selection mode.
 */
class FavouriteProductsAdapter(
    val mContext: Context?,
    private val layout: Int,
    val favListener: FavouriteCollectionAdapter.FavouriteCollectionAdapterListener?,
    var hasSelection: Boolean = false,
) : SuperAdapter<Any>() {

    /**
     * Holds the variants chosen in selection mode, in tap order. The same instance is passed to
     * selectionListener on each toggle and is emptied by resetAllVariants.
     */
    val selectedList = ArrayList<SkVariant>()
    /**
     * A new instance is created on every bind of the collection row.
     */
    private var favAdapter: FavouriteCollectionAdapter? = null
    var selectionListener : CollectionSelectionListener? = null
    /**
     * This card width in pixels is handed to each BaseCardViewHolder, which applies it only when
     * it lies in (0, SCREEN_WIDTH_IN_PX].
     */
    private var cardSizeInPixel : Int = 0
    /**
     * When true, category labels also carry the subcategory, e.g. "Women / Sandals".
     */
    var isShowSubcategory: Boolean = false

    /**
     * Maps a quality tag name to its icon. Null and any unlisted name get the same icon as "Base".
     * A non-null mContext is required.
     */
    private fun getIconRes(icon: String?): Drawable? {
        when (icon) {
            "Base" -> {
                return ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_base)
            }
            "Medium" -> {
                return ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_medium)
            }
            "High" -> {
                return ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_high)
            }
            "Premium" -> {
                return ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_premium)
            }
            else -> {
                return ContextCompat.getDrawable(mContext!!, R.drawable.ic_ql_base)
            }
        }
    }
    /**
     * Returns a colour string for Color.parseColor to tint the quality tag. Null and unlisted
     * names share the else value.
     */
    private fun getQualityTagColor(qualityTag : String?) : String {
        return when(qualityTag) {
            "Medium" -> {
                "#30E9B87E"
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
     * Binds one SkVariant into a card holder. Positions past the end and items that are not
     * SkVariant are ignored. Every view is set or hidden on each bind, because a recycled holder
     * would otherwise keep another product's state.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpVariant(holder: BaseCardViewHolder, itemPos: Int) {
        // The bounds check comes first, so get below is never called past the end.
        if (itemPos >= (items?.size ?: 0))
            return
        val item = items?.get(itemPos)
        if (item is SkVariant) {
            // positionInfo is set only on the first bind, so it keeps that first position even if
            // the item later moves in the list.
            if (item.positionInfo == null) {
                item.positionInfo = PositionInfo(1, itemPos)
            }
            // The overlay needs both an unavailable state and a valid statusMessage. An
            // out-of-stock item without a message shows no overlay and keeps its texts enabled.
            val showOverlay = (item.isOutOfStock || item.isUnavailable || !item.stockStatus) && Methods.valid(
                item.statusMessage
            )
            // The tag lets the adapter-wide onClick find the variant without a listener object per
            // row.
            holder.mainView.tag = item
            holder.mainView.setOnClickListener(this@FavouriteProductsAdapter)
            when {
                // The net effect is that the tag container ends up visible only when qualityTag is
                // non-null. It is hidden when qualityTagId is set and qualityTag is empty.
                item.qualityTagId != null && item.qualityTag.isNullOrEmpty() -> holder.tagContainer.visibility = View.GONE
                else -> {
                    holder.tagContainer.visibility = View.GONE
                    holder.tagContainer.visibility = View.VISIBLE
                    holder.qualityCountText.text = item.qualityCountText
                    when {
                        (item.qualityTag != null) -> {
                            holder.qualityTagName.text = item.qualityTag
                            holder.qualityTag.setBackgroundResource(R.drawable.qualitytag_background_premium)
                            // One shared background drawable is tinted per level by
                            // getQualityTagColor.
                            holder.qualityTag.backgroundTintList = ColorStateList.valueOf(
                                Color.parseColor(getQualityTagColor(item.qualityTag))
                            )
                            // The icon is replaced only when a drawable is found. getIconRes never
                            // returns a different icon for an unknown tag, because it falls back
                            // to the "Base" icon.
                            getIconRes(item.qualityTag)?.let{ holder.qualityTagIcon.setImageDrawable(it) }
                        }
                        else -> holder.tagContainer.visibility = View.GONE
                    }
                }
            }
            //favourite
            if (showFavourite) {
                holder.isFavouriteIV.visibility = View.VISIBLE
                // The icon reflects isFavourite on every bind, so a change made by
                // handleFavouriteIconClicked shows once the row is rebound.
                holder.isFavouriteIV.setImageResource(if (item.isFavourite) R.drawable._favourite_on else R.drawable._favourite_off)
                // The listener captures this item and the bind position, and the tap goes to
                // handleFavouriteIconClicked.
                holder.isFavouriteIV.setOnClickListener(object : ItemClickListener<SkVariant>(item, itemPos) {
                    override fun onClick(v: View?, tag: SkVariant, position: Int) {
                        handleFavouriteIconClicked(position, tag)
                    }
                })
            } else
                holder.isFavouriteIV.visibility = View.GONE
            holder.titleTV.text = item.title
            // The currency string from resources is put in front of the amount formatted by
            // Methods.getFormattedAmountV3.
            holder.skPriceTV.text =
                mContext?.getString(R.string.rs) + Methods.getFormattedAmountV3(item.skPrice)
            // category
            if (Methods.valid(item.category)) {
                holder.categoryTV.visibility = View.VISIBLE
                var category = item.category
                // The subcategory is appended only when isShowSubcategory is set and the
                // subcategory is valid, e.g. "Women" and "Sandals" give "Women / Sandals".
                if (isShowSubcategory && Methods.valid(item.subCategory))
                    category += " / " + item.subCategory
                holder.categoryTV.text = category
                // The category is lowercased with the default locale and trimmed, so " Women "
                // picks the women background. Any other category falls back to the men background.
                val drawable: Int = when (item.category!!.lowercase(Locale.getDefault()).trim()) {
                    "men" -> R.drawable.category_men_background
                    "women" -> R.drawable.category_women_background
                    "kids" -> R.drawable.category_kids_background
                    else -> R.drawable.category_men_background
                }
                holder.categoryTV.setBackgroundResource(drawable)
            } else {
                holder.categoryTV.visibility = View.GONE
            }
            // mrp
            if(item.factoryType != null && item.factoryType == "BRAND"){
                // The MRP shows only for BRAND variants with a non-zero mrp and a margin whose
                // extracted number is above 0. A null margin counts as 0. The MRP block further
                // down sets mrpTV again and decides its final visibility.
                if(item.mrp != 0.0 && (item.margin?.extractNumber() ?: 0.0) > 0.0) {
                    val mrpString = mContext!!.getString(R.string.adapter_sk_product_mrp) + " " + mContext.getString(R.string.rs) +
                            Methods.getFormattedAmountV3(item.mrp)
                    holder.mrpTV.text = mrpString
                    holder.mrpTV.visibility = View.VISIBLE
                }else{
                    holder.mrpTV.visibility = View.GONE
                }
            }else{
                holder.mrpTV.visibility = View.GONE
            }

            // strike price
            if (item.strikePrice > 0.0) {
                val strikePriceString = mContext!!.getString(R.string.rs) +
                        Methods.getFormattedAmountV3(item.strikePrice)
                holder.strikePriceTV.text = strikePriceString
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // stay as they were.
                holder.strikePriceTV.paintFlags =
                    holder.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                holder.strikePriceTV.visibility = View.VISIBLE
            } else {
                holder.strikePriceTV.text = null
                // INVISIBLE keeps the space the view takes, unlike GONE, and the text is cleared.
                holder.strikePriceTV.visibility = View.INVISIBLE
            }
            // is surge
            mContext?.let {  holder.isSurgeIv.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_prod_surge)) }
            // The surge icon shows only when hasSurge is exactly true. Null counts as false.
            if (item.hasSurge != null && item.hasSurge!!)
                holder.isSurgeIv.visibility = View.VISIBLE
            else
                holder.isSurgeIv.visibility = View.GONE
            // discount tag
            if(item.discountText != null && item.discountText!!.isNotEmpty()) {
               // A discount shows only when discountText is non-empty, the strike price is above
               // 0, and the factory type is BRAND_AGGREGATOR, BRAND_AGGREGATORS or BRAND. Every
               // other case hides it. The aggregator branch also writes the strike-price text
               // again.
               if (item.factoryType != null && (item.factoryType == "BRAND_AGGREGATOR" ||
                            item.factoryType == "BRAND_AGGREGATORS")
                ) {
                   if(item.strikePrice > 0.0){
                       holder.discountsTV.visibility = View.VISIBLE
                       holder.discountsTV.text = item.discountText

                       val strikePriceString = mContext!!.getString(R.string.rs) +
                               Methods.getFormattedAmountV3(item.strikePrice)
                       holder.strikePriceTV.text = strikePriceString
                       holder.strikePriceTV.paintFlags =
                           holder.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                   }else{
                       holder.discountsTV.visibility = View.GONE
                   }
                } else if (item.factoryType != null && item.factoryType == "BRAND") {
                    if(item.strikePrice > 0.0){
                        holder.discountsTV.visibility = View.VISIBLE
                        holder.discountsTV.text = item.discountText
                    }else{
                        holder.discountsTV.visibility = View.GONE
                    }
                } else {
                    holder.discountsTV.visibility = View.GONE
                }
            } else {
                holder.discountsTV.visibility = View.GONE
            }
            // out of stock / unavailable
            if (holder.overlayView != null && holder.overlayMessageTV != null) {
                if (showOverlay) {
                    holder.overlayView!!.visibility = View.VISIBLE
                    // While the overlay shows, the price, title and MRP texts are disabled. They
                    // are enabled again when it is hidden.
                    holder.overlayMessageTV!!.text = item.statusMessage
                    holder.skPriceTV.isEnabled = !showOverlay
                } else {
                    holder.overlayView!!.visibility = View.GONE
                    holder.skPriceTV.isEnabled = !showOverlay
                    holder.mrpTV.isEnabled = !showOverlay
                }
                holder.titleTV.isEnabled = !showOverlay
                holder.mrpTV.isEnabled = !showOverlay
            } else {
                holder.skPriceTV.isEnabled = !showOverlay
                holder.titleTV.isEnabled = !showOverlay
                holder.mrpTV.isEnabled = !showOverlay
            }
            //Description
            if (holder.descriptionTV != null) {
                if (Methods.valid(item.description)) {
                    // descriptionTV is optional in the layout. When it is present, it shows only a
                    // valid description.
                    holder.descriptionTV!!.text = item.description
                    holder.descriptionTV!!.visibility = View.VISIBLE
                } else
                    holder.descriptionTV!!.visibility = View.GONE
            }
            //Variant Color Info
            val extraVariantCount = item.getvCount() - 3
            // All six swatch views are hidden first, so a recycled card shows none until the
            // branches below turn them on.
            holder.firstVariantColor.visibility = View.GONE
            holder.secondVariantColor.visibility = View.GONE
            holder.thirdVariantColor.visibility = View.GONE
            holder.firstVariantBlackSupport.visibility = View.GONE
            holder.secondVariantBlackSupport.visibility = View.GONE
            holder.thirdVariantBlackSupport.visibility = View.GONE
            // With more than 3 variants, the rest are shown as a count, e.g. getvCount() 5 gives
            // "+2". All three swatches show only when variantColors holds at least 3 entries. With
            // fewer entries they stay hidden.
            if(extraVariantCount > 0){
                holder.availableColorContainer.visibility=View.VISIBLE
                holder.totalVariantCountTv.text="+$extraVariantCount"
                if(item.variantColors != null && item.variantColors!!.isNotEmpty()) {
                    if (item.variantColors!!.size >= 3) {
                        holder.firstVariantBlackSupport.visibility = View.VISIBLE
                        holder.secondVariantBlackSupport.visibility = View.VISIBLE
                        holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                        holder.firstVariantColor.visibility = View.VISIBLE
                        holder.secondVariantColor.visibility = View.VISIBLE
                        holder.thirdVariantColor.visibility = View.VISIBLE
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, so each colour entry must be in a form it accepts, such as
                        // "#RRGGBB".
                        holder.firstVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![0]))
                        holder.secondVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![1]))
                        holder.thirdVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![2]))
                        // Each swatch border is tinted "#000000" when Methods.isWhiteColor reports
                        // the colour as white, and "#FFFFFF" otherwise.
                        if (Methods.isWhiteColor(item.variantColors!![0]))
                            holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            holder.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        if (Methods.isWhiteColor(item.variantColors!![1]))
                            holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            holder.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        if (Methods.isWhiteColor(item.variantColors!![2]))
                            holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            holder.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    }
                }
            }else{
                // With 3 or fewer variants, the count is hidden and clears its text. Each of the
                // first three colours then shows on its own and skips null or empty entries. For
                // example, three entries whose second is empty show only the first and third
                // swatch.
                holder.availableColorContainer.visibility=View.GONE
                holder.totalVariantCountTv.text=""
                if(item.variantColors != null && item.variantColors!!.isNotEmpty()) {
                    if(item.variantColors?.get(0)?.isNotEmpty() == true) {
                        holder.firstVariantColor.visibility = View.VISIBLE
                        holder.firstVariantBlackSupport.visibility=View.VISIBLE
                        holder.firstVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![0]))
                        if (Methods.isWhiteColor(item.variantColors!![0]))
                            holder.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            holder.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    }else{
                        holder.firstVariantBlackSupport.visibility= View.GONE
                        holder.firstVariantColor.visibility = View.GONE
                    }
                    // Index 1 is read only when the list has at least 2 entries, and index 2
                    // (below) only when it has 3.
                    if(item.variantColors!!.size>1){
                        if(item.variantColors?.get(1)?.isNotEmpty() == true){
                            holder.secondVariantColor.visibility= View.VISIBLE
                            holder.secondVariantBlackSupport.visibility=View.VISIBLE
                            holder.secondVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![1]))
                            if (Methods.isWhiteColor(item.variantColors!![1]))
                                holder.secondVariantBlackSupport.backgroundTintList=ColorStateList.valueOf(
                                    Color.parseColor("#000000"))
                            else
                                holder.secondVariantBlackSupport.backgroundTintList=ColorStateList.valueOf(
                                    Color.parseColor("#FFFFFF"))
                        }else{
                            holder.secondVariantBlackSupport.visibility=View.GONE
                            holder.secondVariantColor.visibility= View.GONE
                        }
                    }
                    if(item.variantColors!!.size>2){
                        if(item.variantColors?.get(2)?.isNotEmpty() == true) {
                            holder.thirdVariantColor.visibility = View.VISIBLE
                            holder.thirdVariantBlackSupport.visibility = View.VISIBLE
                            holder.thirdVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![2]))
                            if (Methods.isWhiteColor(item.variantColors!![2]))
                                holder.thirdVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#000000"))
                            else
                                holder.thirdVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }else{
                            holder.thirdVariantBlackSupport.visibility=View.GONE
                            holder.thirdVariantColor.visibility=View.GONE
                        }
                    }
                } else {
                    // With no colours at all, the swatches stay hidden.
                    holder.firstVariantColor.visibility = View.GONE
                    holder.secondVariantColor.visibility = View.GONE
                    holder.thirdVariantColor.visibility = View.GONE
                }
            }
            //Margin
            if(item.margin != null && item.margin!!.isNotEmpty()) {
                if (item.margin.extractNumber() > 0.0) {
                    holder.variantTag.visibility=View.VISIBLE
                    val perText = "${Math.round(item.margin?.toDouble()!!)}% Margin"
                        holder.variantTag.text = perText
                        holder.variantTag.background = ContextCompat.getDrawable(
                            mContext!!,
                            R.drawable.rounded_pl_green_tag_container
                        )
                        holder.variantTag.setTextColor(Color.parseColor("#136811"))
                } else {
                    holder.variantTag.visibility = View.INVISIBLE
                }
            }else{
            holder.variantTag.visibility=View.INVISIBLE
        }
            //MRP
            if(item.mrp > 0.0 && item.factoryType == "BRAND") {
                // This block runs after the earlier MRP block and decides mrpTV's final visibility
                // together with Divider. Both show only for BRAND with mrp above 0 and a positive
                // margin.
                if ((item.margin?.extractNumber() ?: 0.0) > 0.0) {
                    holder.mrpTV.showIt()
                    holder.Divider.showIt()
                    holder.mrpTV.text = mContext!!.getString(R.string.adapter_sk_product_mrp) + " " + mContext.getString(R.string.rs) +
                            Methods.getFormattedAmountV3(item.mrp)
                } else {
                    holder.Divider.hideIt()
                    holder.mrpTV.hideIt()
                }
            }else{
                holder.Divider.hideIt()
                holder.mrpTV.hideIt()
            }
            // Only ProductCardViewHolder has the seller, subtitle, price label, size, colour-count
            // and tag-info views. Most of them are nullable and are skipped when the layout lacks
            // them. Other card holders get category and moq in GenderTV and MOQTV instead.
            if (holder is ProductCardViewHolder) {
                val productHolder = holder
                val sellerNameTV = productHolder.sellerNameTV
                if (sellerNameTV != null) {
                    Methods.validateAndSetText(sellerNameTV, item.sellerName, true, true)
                }

                val subTitleTV = productHolder.subTitleTV
                if (subTitleTV != null) {
                    subTitleTV.text = item.subTitle
                    Methods.validateAndSetText(subTitleTV, item.subTitle, true, true)
                    if (showOverlay) {
                        subTitleTV.isEnabled = !showOverlay
                    } else {
                        subTitleTV.isEnabled = !showOverlay
                    }
                }

                val priceLabelTV = productHolder.priceLabelTV
                if (priceLabelTV != null) {
                    if (showOverlay) {
                        priceLabelTV.isEnabled = !showOverlay
                    } else {
                        priceLabelTV.isEnabled = !showOverlay
                    }
                }

                val sellerMOQTV = productHolder.sellerMOQTV
                if (sellerMOQTV != null) {
                    // The seller MOQ shows only when sellerMOQ is valid, and it is disabled under
                    // the overlay like the other texts.
                    sellerMOQTV.visibility =
                        if (Methods.valid(item.sellerMOQ)) View.VISIBLE else View.GONE
                    sellerMOQTV.text = item.sellerMOQ
                    sellerMOQTV.isEnabled = !showOverlay
                }
                //Description
                if (holder.descriptionTV != null) {
                    if (Methods.valid(item.description)) {
                        holder.descriptionTV!!.text = item.description
                        holder.descriptionTV!!.visibility = View.VISIBLE
                    } else
                        holder.descriptionTV!!.visibility = View.GONE
                }
                //SizeInfo
                val sizeInfoTv = productHolder.sizeInfo
                if (sizeInfoTv != null) {
                    // Size info shows only when sizeInfo is valid. Otherwise it is hidden.
                    if (Methods.valid(item.sizeInfo)) {
                        sizeInfoTv.text = item.sizeInfo
                        sizeInfoTv.visibility = View.VISIBLE
                    } else
                        sizeInfoTv.visibility = View.GONE
                }
                // color info
                if (productHolder.colorInfoContainer != null && item.getvCount() >= 1) {
                    // For example, getvCount() 1 gives "1" followed by the more-colour string, and
                    // 2 gives "2", that string and "s".
                    productHolder.colorCountTV.text = "${item.getvCount()}" + mContext!!.getString(R.string.adapter_sk_product_more_color) + (if (item.getvCount() > 1) "s" else "")
                    productHolder.colorInfoContainer!!.visibility = View.VISIBLE
                } else {
                    productHolder.colorCountTV.text = null
                    productHolder.colorInfoContainer!!.visibility = View.GONE
                }
                //Tag Info
                val tagInfoTv = productHolder.tagInfoTV
                if (tagInfoTv != null) {
                    // The title is read only after hasTagInfo() returns true. The !! needs tagInfo
                    // to be non-null in that case.
                    if (item.hasTagInfo()) {
                        val tagInfo = item.tagInfo
                        tagInfoTv.visibility = View.VISIBLE
                        tagInfoTv.text = tagInfo!!.title
                    } else tagInfoTv.visibility = View.GONE
                }
            }
            else{
                holder.GenderTV.text=item.category
                holder.MOQTV.text=item.moq
            }
            //Load Image
            Glide.with(holder.imageView.context)
                .load(item.imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(holder.imageView)
            // The display tag is shown and styled only when hasDisplayTag() is true. It is hidden
            // otherwise, so a recycled card keeps no old tag.
            if(item.hasDisplayTag()){
                holder.displayTagTV.visibility = View.VISIBLE
                Methods.getProductTagDrawableV2(holder.displayTagTV, item.displayTag)
            }else{
                holder.displayTagTV.visibility = View.GONE
            }

        }
    }

    /**
     * Binds a variant into the selection-mode layout. It shows the same product fields as
     * setUpVariant, plus a tick icon and a selectionView that mirror item.isSelected. Tapping
     * mainView here toggles the selection and does not go through the adapter's onClick.
     */
    private fun setUpVariantForSelection(binding: ViewholderFavouriteSelectionBinding, itemPos: Int) {
        if (itemPos >= (items?.size ?: 0))
            return
        val item = items?.get(itemPos)
        if (item is SkVariant) {
            if (item.positionInfo == null) {
                item.positionInfo = PositionInfo(1, itemPos)
            }
            // The overlay follows the same rule as in setUpVariant: an unavailable state plus a
            // valid statusMessage.
            val showOverlay = (item.isOutOfStock || item.isUnavailable || !item.stockStatus) && Methods.valid(
                item.statusMessage
            )

            //Margin
            if(item.margin != null && item.margin!!.isNotEmpty()) {
                if (item.margin.extractNumber() > 0.0) {
                    binding.variantTag.visibility=View.VISIBLE
                    val perText = "${Math.round(item.margin?.toDouble()!!)}% Margin"
                    binding.variantTag.text = perText
                    binding.variantTag.background = ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.rounded_pl_green_tag_container
                    )
                    binding.variantTag.setTextColor(Color.parseColor("#136811"))
                } else {
                    binding.variantTag.visibility = View.INVISIBLE
                }
            }else{
                binding.variantTag.visibility=View.INVISIBLE
            }

            // The tag is set for consistency with card rows. The lambda below reads the captured
            // item directly.
            binding.mainView.tag = item

            // The tick state is restored from item.isSelected, so it survives scrolling and
            // rebinding.
            if(item.isSelected){
                if (mContext != null) {
                    binding.isNotTickedIv.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.ic_tick_selected))
                }
                binding.selectionView.showIt()
            }
            else{
                if (mContext != null) {
                    binding.isNotTickedIv.setImageDrawable(
                        ContextCompat.getDrawable(mContext,R.drawable.ic_tick_unselected))
                }
                binding.selectionView.hideIt()
            }
            // The toggle treats selectionView's visibility as the current state, then flips
            // isSelected, selectedList, the icon and the view together. After each change the
            // listener gets the adapter's own selectedList instance, not a copy.
            binding.mainView.setOnClickListener {
                if(binding.selectionView.visibility==View.VISIBLE){
                    item.isSelected=false
                    if(selectedList.contains(item))
                        selectedList.remove(item)
                    if (mContext != null) {
                        binding.isNotTickedIv.setImageDrawable(
                            ContextCompat.getDrawable(mContext,R.drawable.ic_tick_unselected))
                    }
                    binding.selectionView.hideIt()
                }else{
                    item.isSelected=true
                    if (mContext != null) {
                        binding.isNotTickedIv.setImageDrawable(
                            ContextCompat.getDrawable(mContext,R.drawable.ic_tick_selected))
                    }
                    selectedList.add(item)
                    binding.selectionView.showIt()
                }
                // The listener is called on both select and unselect, so it always sees the full
                // current selection.
                selectionListener?.onCollectionItemSelected(selectedList)
            }
            when {
                // The quality tag follows the same rule as setUpVariant. The container ends up
                // visible only for a non-null qualityTag, unless qualityTagId is set and
                // qualityTag is empty.
                item.qualityTagId != null && item.qualityTag.isNullOrEmpty() -> binding.tagContainer.visibility = View.GONE
                else -> {
                    binding.tagContainer.visibility = View.GONE
                    binding.tagContainer.visibility = View.VISIBLE
                    when {
                        (item.qualityTag != null) -> {
                            binding.qualityTagName.text = item.qualityTag
                            binding.qualityTag.setBackgroundResource(R.drawable.qualitytag_background_premium)
                            binding.qualityTag.backgroundTintList = ColorStateList.valueOf(
                                Color.parseColor(getQualityTagColor(item.qualityTag))
                            )
                            getIconRes(item.qualityTag)?.let{ binding.qualityTagIcon.setImageDrawable(it) }
                        }
                        else -> binding.tagContainer.visibility = View.GONE
                    }
                }
            }
            binding.titleTV.text = item.title
            // The price is shown without the currency prefix that setUpVariant adds.
            binding.skPriceTV.text = Methods.getFormattedAmountV3(item.skPrice)
            // category
            if (Methods.valid(item.category)) {
                binding.categoryTV.visibility = View.VISIBLE
                var category = item.category
                if (isShowSubcategory && Methods.valid(item.subCategory))
                    category += " / " + item.subCategory
                binding.categoryTV.text = category
                // As in setUpVariant, the category is lowercased and trimmed before the background
                // is chosen, and an unknown category uses the men background.
                val drawable: Int = when (item.category!!.lowercase(Locale.getDefault()).trim()) {
                    "men" -> R.drawable.category_men_background
                    "women" -> R.drawable.category_women_background
                    "kids" -> R.drawable.category_kids_background
                    else -> R.drawable.category_men_background
                }
                binding.categoryTV.setBackgroundResource(drawable)
            } else {
                binding.categoryTV.visibility = View.GONE
            }
            // mrp
            if(item.factoryType != null && item.factoryType == "BRAND"){
                // The MRP follows the same rule as setUpVariant: BRAND, a non-zero mrp and a
                // margin whose extracted number is above 0.
                if(item.mrp != 0.0 && (item.margin?.extractNumber() ?: 0.0) > 0.0) {
                    val mrpString = mContext!!.getString(R.string.adapter_sk_product_mrp) + " " + mContext.getString(R.string.rs) +
                            Methods.getFormattedAmountV3(item.mrp)
                    binding.mrpTV.text = mrpString
                    binding.mrpTV.visibility = View.VISIBLE
                }else{
                    binding.mrpTV.visibility = View.GONE
                }
            }else{
                binding.mrpTV.visibility = View.GONE
            }

            // strike price
            if (item.strikePrice > 0.0) {
                val strikePriceString = mContext!!.getString(R.string.rs) +
                        Methods.getFormattedAmountV3(item.strikePrice)
                binding.strikePriceTV.text = strikePriceString
                // The strike-through flag is OR-ed in. With no strike price the view turns
                // INVISIBLE and its text is cleared.
                binding.strikePriceTV.paintFlags =
                    binding.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                binding.strikePriceTV.visibility = View.VISIBLE
            } else {
                binding.strikePriceTV.text = null
                binding.strikePriceTV.visibility = View.INVISIBLE
            }
            // is surge
            mContext?.let {  binding.isSurgeIv.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_prod_surge)) }
            // The surge icon shows only when hasSurge is exactly true.
            if (item.hasSurge != null && item.hasSurge!!)
                binding.isSurgeIv.visibility = View.VISIBLE
            else
                binding.isSurgeIv.visibility = View.GONE
            // discount tag
            if(item.discountText != null && item.discountText!!.isNotEmpty()) {
                // The discount follows the same factory-type and strike-price rules as
                // setUpVariant.
                if (item.factoryType != null && (item.factoryType == "BRAND_AGGREGATOR" ||
                            item.factoryType == "BRAND_AGGREGATORS")
                ) {
                    if(item.strikePrice > 0.0){
                        binding.discountsTV.visibility = View.VISIBLE
                        binding.discountsTV.text = item.discountText

                        val strikePriceString = mContext!!.getString(R.string.rs) +
                                Methods.getFormattedAmountV3(item.strikePrice)
                        binding.strikePriceTV.text = strikePriceString
                        binding.strikePriceTV.paintFlags =
                            binding.strikePriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                    }else{
                        binding.discountsTV.visibility = View.GONE
                    }
                } else if (item.factoryType != null && item.factoryType == "BRAND") {
                    if(item.strikePrice > 0.0){
                        binding.discountsTV.visibility = View.VISIBLE
                        binding.discountsTV.text = item.discountText
                    }else{
                        binding.discountsTV.visibility = View.GONE
                    }
                } else {
                    binding.discountsTV.visibility = View.GONE
                }
            } else {
                binding.discountsTV.visibility = View.GONE
            }
            // out of stock / unavailable
            if (binding.overlayView != null && binding.overlayMessageTV != null) {
                if (showOverlay) {
                    binding.overlayView!!.visibility = View.VISIBLE
                    binding.overlayMessageTV!!.text = item.statusMessage
                    binding.skPriceTV.isEnabled = !showOverlay
                } else {
                    binding.overlayView!!.visibility = View.GONE
                    binding.skPriceTV.isEnabled = !showOverlay
                    binding.mrpTV.isEnabled = !showOverlay
                }
                binding.titleTV.isEnabled = !showOverlay
                binding.mrpTV.isEnabled = !showOverlay
            } else {
                binding.skPriceTV.isEnabled = !showOverlay
                binding.titleTV.isEnabled = !showOverlay
                binding.mrpTV.isEnabled = !showOverlay
            }
            //Description
            if (binding.descriptionTV != null) {
                if (Methods.valid(item.description)) {
                    binding.descriptionTV!!.text = item.description
                    binding.descriptionTV!!.visibility = View.VISIBLE
                } else
                    binding.descriptionTV!!.visibility = View.GONE
            }

            //Variant Color Info
            val extraVariantCount = item.getvCount() - 3
            // The same "+N" rule as setUpVariant applies, e.g. 4 variants give "+1". All three
            // swatches need at least 3 colour entries.
            if(extraVariantCount > 0){
                binding.availableColorContainer.visibility=View.VISIBLE
                binding.totalVariantCountTv.text="+$extraVariantCount"
                if(item.variantColors != null && item.variantColors!!.isNotEmpty()) {
                    if (item.variantColors!!.size >= 3) {
                        binding.firstVariantBlackSupport.visibility = View.VISIBLE
                        binding.secondVariantBlackSupport.visibility = View.VISIBLE
                        binding.thirdVariantBlackSupport.visibility = View.VISIBLE
                        binding.firstVariantColor.visibility = View.VISIBLE
                        binding.secondVariantColor.visibility = View.VISIBLE
                        binding.thirdVariantColor.visibility = View.VISIBLE
                        binding.firstVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![0]))
                        binding.secondVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![1]))
                        binding.thirdVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![2]))
                        if (Methods.isWhiteColor(item.variantColors!![0]))
                            binding.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            binding.firstVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        if (Methods.isWhiteColor(item.variantColors!![1]))
                            binding.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            binding.secondVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        if (Methods.isWhiteColor(item.variantColors!![2]))
                            binding.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            binding.thirdVariantBlackSupport.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    }
                }
            }else{
                // All swatch views are hidden here before the first three non-empty colours are
                // shown one by one.
                binding.availableColorContainer.visibility=View.GONE
                binding.firstVariantColor.visibility = View.GONE
                binding.secondVariantColor.visibility = View.GONE
                binding.thirdVariantColor.visibility = View.GONE
                binding.firstVariantBlackSupport.visibility = View.GONE
                binding.secondVariantBlackSupport.visibility = View.GONE
                binding.thirdVariantBlackSupport.visibility = View.GONE
                binding.totalVariantCountTv.text=""
                if(item.variantColors != null && item.variantColors!!.isNotEmpty()) {
                    if(item.variantColors!![0] != null && item.variantColors!![0].isNotEmpty()) {
                        binding.firstVariantColor.visibility = View.VISIBLE
                        binding.firstVariantBlackSupport.visibility= View.VISIBLE
                        binding.firstVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![0]))
                        if (Methods.isWhiteColor(item.variantColors!![0]))
                            binding.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#000000"))
                        else
                            binding.firstVariantBlackSupport.backgroundTintList =
                                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    }else{
                        binding.firstVariantBlackSupport.visibility= View.GONE
                        binding.firstVariantColor.visibility = View.GONE
                    }
                    if(item.variantColors!!.size>1){
                        if(item.variantColors!![1] != null && item.variantColors!![1].isNotEmpty()){
                            binding.secondVariantColor.visibility= View.VISIBLE
                            binding.secondVariantBlackSupport.visibility= View.VISIBLE
                            binding.secondVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![1]))
                            if (Methods.isWhiteColor(item.variantColors!![1]))
                                binding.secondVariantBlackSupport.backgroundTintList= ColorStateList.valueOf(
                                    Color.parseColor("#000000"))
                            else
                                binding.secondVariantBlackSupport.backgroundTintList= ColorStateList.valueOf(
                                    Color.parseColor("#FFFFFF"))
                        }else{
                            binding.secondVariantBlackSupport.visibility= View.GONE
                            binding.secondVariantColor.visibility= View.GONE
                        }
                    }
                    if(item.variantColors!!.size>2){
                        if(item.variantColors!![2] != null && item.variantColors!![2].isNotEmpty()) {
                            binding.thirdVariantColor.visibility = View.VISIBLE
                            binding.thirdVariantBlackSupport.visibility = View.VISIBLE
                            binding.thirdVariantColor.setCardBackgroundColor(Color.parseColor(item.variantColors!![2]))
                            if (Methods.isWhiteColor(item.variantColors!![2]))
                                binding.thirdVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#000000"))
                            else
                                binding.thirdVariantBlackSupport.backgroundTintList =
                                    ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                        }else{
                            binding.thirdVariantBlackSupport.visibility= View.GONE
                            binding.thirdVariantColor.visibility= View.GONE
                        }
                    }
                } else {
                    binding.firstVariantColor.visibility = View.GONE
                    binding.secondVariantColor.visibility = View.GONE
                    binding.thirdVariantColor.visibility = View.GONE
                }
            }

            // Selection rows always show category in GenderTV and moq in MOQTV.
            binding.GenderTV.text=item.category
            binding.MOQTV.text=item.moq

            //Load Image
            Glide.with(binding.imageView.context)
                .load(item.imageUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.bijnis_icon_big)
                    .error(R.drawable.bijnis_icon_big))
                .into(binding.imageView)
            // The display tag is shown only when hasDisplayTag() is true.
            if(item.hasDisplayTag()){
                binding.displayTagTV.visibility = View.VISIBLE
                Methods.getProductTagDrawableV2(binding.displayTagTV, item.displayTag)
            }else{
                binding.displayTagTV.visibility = View.GONE
            }

        }
    }




    /**
     * Appends variants after whatever items already holds, including a collection response at
     * index 0. The casts need items to be a list that supports clear and addAll.
     */
    fun updateVariantList(variantList: List<SkVariant>?, clearList: Boolean = false) {
        // clearList empties the existing items even when the input is null or empty.
        // Nothing is notified here, and the caller must refresh the adapter.
        if (clearList) (items as MutableList?)?.clear()
        if (variantList.isNullOrEmpty()) return
        // The backing list is created on first use so addAll has a target.
        if (items == null) {
            items = ArrayList()
        }
        (items as MutableList?)?.addAll(variantList)
    }

    /**
     * For example, with hasSelection false and items [collection, a, b], the positions give types
     * 0, 1, 1. With hasSelection true they give 0, 2, 2. A collection response anywhere other than
     * index 0 gets type 1 in either mode.
     */
    override fun getItemViewType(position: Int): Int {
        // In selection mode every row becomes type 2, except a FavouriteCollectionResponse,
        // which keeps its collection row.
        if(hasSelection && items?.getOrNull(position) !is FavouriteCollectionResponse)
            return 2
        return if (items.isNullOrEmpty() || position != 0 || items?.get(0) !is FavouriteCollectionResponse) 1 else 0
    }

    /**
     * Both switches rebind every row so getItemViewType can swap between card and selection
     * holders. selectedList and the isSelected flags are kept, and resetAllVariants clears them.
     */
    fun disableEditVersion(){
        hasSelection=false
        notifyDataSetChanged()
    }
    fun enableEditVersion() {
        hasSelection = true
        notifyDataSetChanged()
    }

    /**
     * This source label is sent with every item tap, either to listener.onItemTap or inside the
     * GenericEvent.
     */
    private var source: String = "Collections"

    /**
     * A variant that is not yet a favourite flips to favourite at once, and its row is rebound
     * before the listener hears true. An existing favourite is left unchanged and the listener
     * gets false, so the listener handles un-favouriting. Nothing happens without a context.
     */
    fun handleFavouriteIconClicked(position: Int, variant: SkVariant) {
        if(mContext==null)return
        if (!variant.isFavourite) {
            variant.isFavourite = true
            notifyItemChanged(position)
            listener?.onUpdateFavourite(variant, position, variant.isFavourite)
        } else
            listener?.onUpdateFavourite(variant, position, false)
    }

    /**
     * Adds a favourite callback to TapListener. onUpdateFavourite gets the variant, its bind
     * position and the requested state.
     */
    interface ProductTapListener<SkVariant> : TapListener<com.britetro.bizcrum.models.SkVariant> {
        fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean)
    }

    /**
     * Receives item taps and favourite changes. When it is null, item taps are posted to the
     * EventBus instead.
     */
    var listener: ProductTapListener<SkVariant>? = null
    /**
     * Off by default, which hides the favourite icon on every card. It is set through
     * showFavourite.
     */
    private var showFavourite = false

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun showFavourite(showFavourite: Boolean) : FavouriteProductsAdapter{
        this.showFavourite = showFavourite
        return  this
    }

    /**
     * Looks up the shared card views by id. Fields with non-null types need their id in the
     * inflated layout, because findViewById returns null for a missing id and the assignment then
     * throws. The nullable fields may be absent.
     */
    open class BaseCardViewHolder(view: View,cardSizeInPixel: Int) :
        RecyclerView.ViewHolder(view) {
        var tag: SkVariant? = null
        val totalVariantCountTv: TextView
        val firstVariantColor: CardView
        val secondVariantColor: CardView
        val thirdVariantColor: CardView
        val firstVariantBlackSupport:View
        val secondVariantBlackSupport:View
        val thirdVariantBlackSupport:View
        val availableColorContainer:View
        var bestPriceMainContainer: ConstraintLayout?
        var mainView: View
        var titleTV: TextView
        var categoryTV: TextView
        var imageView: ImageView
        var isSurgeIv: ImageView
        var isCutSizeIv: ImageView
        var isFavouriteIV: ImageView
        var skPriceTV: TextView
        val variantTag: TextView
        var descriptionTV: TextView?
        var discountsTV:TextView
        var mrpTV: TextView
        var strikePriceTV: TextView
        val tagContainer: LinearLayout
        val tagAndMrpContainer:ConstraintLayout
        val qualityTag: LinearLayout
        val qualityTagIcon: ImageView
        val qualityTagName: TextView
        val qualityCountText: TextView
        var MOQTV:TextView
        var GenderTV:TextView
        var Divider:View
        val lockView: LinearLayout
        val priceSec: LinearLayout
        var overlayView: View?
        var overlayMessageTV: TextView?
        var displayTagTV : TextView

        init {
            totalVariantCountTv= view.findViewById(R.id.totalVariantCountTv)
            firstVariantColor=view.findViewById(R.id.firstVariantColor)
            secondVariantColor=view.findViewById(R.id.secondVariantColor)
            thirdVariantColor=view.findViewById(R.id.thirdVariantColor)
            firstVariantBlackSupport=view.findViewById(R.id.black_border_first)
            secondVariantBlackSupport=view.findViewById(R.id.black_border_second)
            thirdVariantBlackSupport=view.findViewById(R.id.black_border_third)
            availableColorContainer=view.findViewById(R.id.availableColorContainer)
            bestPriceMainContainer = view.findViewById(R.id.bestPriceMainContainer)
            mainView = view.findViewById(R.id.mainView)
            titleTV = view.findViewById(R.id.titleTV)
            categoryTV = view.findViewById(R.id.categoryTV)
            imageView = view.findViewById(R.id.imageView)
            isSurgeIv = view.findViewById(R.id.isSurgeIv)
            isCutSizeIv = view.findViewById(R.id.isCutSizeIv)
            isFavouriteIV = view.findViewById(R.id.isFavouriteIV)
            skPriceTV = view.findViewById(R.id.skPriceTV)
            variantTag = view.findViewById(R.id.variantTag)
            descriptionTV=view.findViewById(R.id.descriptionTV)
            discountsTV=view.findViewById(R.id.discountsTV)
            mrpTV=view.findViewById(R.id.mrpTV)
            strikePriceTV=view.findViewById(R.id.strikePriceTV)
            tagContainer = view.findViewById(R.id.tag_container)
            tagAndMrpContainer = view.findViewById(R.id.tagAndMrpContainer)
            qualityTag = view.findViewById(R.id.quality_tag)
            qualityTagIcon = view.findViewById(R.id.quality_tag_icon)
            qualityTagName = view.findViewById(R.id.quality_tag_name)
            qualityCountText = view.findViewById(R.id.quality_count)
            MOQTV=view.findViewById(R.id.MOQTV)
            GenderTV=view.findViewById(R.id.GenderTV)
            Divider=view.findViewById(R.id.divider_gender_moq)
            lockView = view.findViewById(R.id.lockView)
            priceSec = view.findViewById(R.id.priceSec)
            overlayView = view.findViewById(R.id.overlayView)
            overlayMessageTV = view.findViewById(R.id.overlayMessageTV)

            // The card width is overridden only for a size in (0, SCREEN_WIDTH_IN_PX]. mainView's
            // layout params are cast to RecyclerView.LayoutParams, so mainView must be the view
            // RecyclerView lays out directly.
            if(cardSizeInPixel> 0 && cardSizeInPixel<= DynamicHomeActivity.SCREEN_WIDTH_IN_PX){
                val params: RecyclerView.LayoutParams = mainView.layoutParams as RecyclerView.LayoutParams
                params.width=cardSizeInPixel
                mainView.requestLayout()
            }
            // The best-price container is hidden on every card this holder builds.
            bestPriceMainContainer?.visibility = View.GONE
            displayTagTV = view.findViewById(R.id.displayTagTV)
        }
    }

    /**
     * Adds the product-only views that the ProductCardViewHolder branch of setUpVariant reads. The
     * size argument is passed to the base unchanged.
     */
    class ProductCardViewHolder(view: View,cardSizePercentage: Int) :
        BaseCardViewHolder(view,cardSizePercentage) {
        var subTitleTV: TextView?
        var sellerNameTV: TextView?
        var sellerMOQTV: TextView?
        var colorCountTV: TextView
        var sizeInfo: TextView? = null
        var colorInfoContainer: View?
        var priceLabelTV: TextView?
        var tagInfoTV: TextView?

        init {
            subTitleTV = view.findViewById(R.id.subTitleTV)
            sellerNameTV = view.findViewById(R.id.sellerNameTV)
            sellerMOQTV = view.findViewById(R.id.sellerMOQTV)
            colorCountTV = view.findViewById(R.id.colorCountTV)
            discountsTV=view.findViewById(R.id.discountsTV)
            colorInfoContainer = view.findViewById(R.id.colorInfoContainer)
            descriptionTV=view.findViewById(R.id.descriptionTV)
            priceLabelTV = view.findViewById(R.id.priceLabelTV)
            tagInfoTV = view.findViewById(R.id.tagInfoTV)
        }
    }

    // collection
    private inner class CollectionViewHolder(val binding: ViewholderFavouritesCollectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the selection-mode binding that setUpVariantForSelection fills.
     */
    private inner class FavouritesSelectionViewHolder(val binding: ViewholderFavouriteSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A response with no data is ignored. Otherwise it goes to index 0, where getItemViewType
     * looks for it, and a later call replaces the response already there.
     */
    fun updateCollectionList(response: FavouriteCollectionResponse?) {
        if (response == null || response.data.isNullOrEmpty()) return
        if (items.isNullOrEmpty()) {
            if (items == null)
                // The list is created on first use, and the response then becomes its only entry.
                items = ArrayList()
            (items as MutableList?)?.add(response)
        } else if (items?.get(0) is FavouriteCollectionResponse)
            (items as MutableList?)?.set(0, response)
        else
            (items as MutableList?)?.add(0, response)
        /**
         * A full refresh is needed, since inserting at index 0 shifts every later position.
         */
        notifyDataSetChanged()
    }

    /**
     * SuperAdapter's bind runs first, then positions past items are ignored. The collection row
     * gets a new horizontal layout manager and a new FavouriteCollectionAdapter wired to
     * favListener on each bind. Other holders go to the setup method for their kind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if (items.isNullOrEmpty() || (items?.size ?: 0) <= position) return
        // collection
        if (viewHolder is CollectionViewHolder) {
            if (items?.get(0) is FavouriteCollectionResponse) {
                val binding = viewHolder.binding
                binding.collectionRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                val response = items?.get(0) as FavouriteCollectionResponse
                favAdapter = FavouriteCollectionAdapter(mContext, response.data)
                // set listener
                favAdapter?.listener = favListener
                binding.collectionRv.adapter = favAdapter
                // Returns so a collection row is never also treated as a card.
                return
            }
        }
        if(viewHolder is FavouritesSelectionViewHolder){
           // Selection rows are checked before card rows. Each holder kind has exactly one setup
           // method.
           setUpVariantForSelection(viewHolder.binding,position)
        }
        else {
            if (viewHolder is BaseCardViewHolder)
                setUpVariant(viewHolder, position)
        }
    }


    /**
     * Captures the item and position at bind time and passes them to the three-argument onClick,
     * so the handler does not have to look them up from the view.
     */
    abstract class ItemClickListener<T>(private val tag: T, private val position: Int) :
        View.OnClickListener {

        override fun onClick(v: View) {
            onClick(v, tag, position)
        }

        abstract fun onClick(v: View?, tag: T, position: Int)
    }
    /**
     * SuperAdapter's onClick runs first. A tap on mainView with an SkVariant tag plays
     * list_item_selection, and only when the animation ends does the tap reach listener.onItemTap,
     * or the EventBus as a GenericEvent when no listener is set. Other views get nothing more
     * here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        // item click
        if (v.id == R.id.mainView) {
            if(v.tag !is SkVariant) return
            val b = v.tag as SkVariant
            val anim = AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    if (listener != null) {
                        listener?.onItemTap(source, b)
                    } else {
                        // return data through event bus
                        val eventBus = EventBus.getInstance()
                        // EventBus.getInstance() must return an instance, or the !! throws.
                        eventBus!!.post(GenericEvent(source, b))
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            v.startAnimation(anim)
        }
    }

    /**
     * Type 2 gives the selection row, 0 gives the collection strip, and any other type gives a
     * card inflated from layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == 2){
            val binding = ViewholderFavouriteSelectionBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            return FavouritesSelectionViewHolder(binding)
        }
        // collection
        else if (viewType == 0) {
            val binding = ViewholderFavouritesCollectionBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            return CollectionViewHolder(binding)
        }
        else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(layout, parent, false)
             return BaseCardViewHolder(itemView,cardSizeInPixel)
        }
    }

    /**
     * Clears selectedList and every SkVariant's isSelected, then rebinds all rows so the ticks
     * disappear. selectionListener is not called.
     */
    fun resetAllVariants() {
        selectedList.clear()
        items?.forEach {
            if (it is SkVariant)
                it.isSelected = false
        }
        notifyDataSetChanged()
    }


    /**
     * In selection mode, receives the adapter's own selectedList after each tap.
     */
    interface CollectionSelectionListener{
        fun onCollectionItemSelected(list:ArrayList<SkVariant>)
    }
}
