/*
 * Renders one product card from an SkVariant. init inflates one of two card layouts, chosen by
 * whether Methods.getIsDarkStorePincode is true for the context, and caches the child views.
 * setData stores the variant, the favourite flag, the listener and, in one overload, the list
 * position, then calls render. render walks the variant's fields to set texts, visibility, enabled
 * state, tints, colour swatches, stock messages and Glide images. A tap on the main card goes
 * through onClick, which plays a selection animation and then hands the variant to the listener,
 * or posts a GenericEvent on the EventBus when no listener is set; a tap on the favourite icon
 * goes through handleFavouriteIconClicked.
 */
package com.britetro.bizcrum.customwidgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.containsNumber
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isValidNumberMoreThanNumber
import com.britetro.bizcrum.util.showIt
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so render can register this card as mainView's click
 * handler and onClick can filter on the tapped view's id and tag.
 */
class ProductView : LinearLayout, View.OnClickListener {
    /**
     * Variant last passed to setData and read throughout render. Several render steps dereference
     * it with !!, starting with the strike-price check, so a null variant makes render throw a
     * NullPointerException there.
     */
    private var variant: SkVariant? = null
    /**
     * When true, render shows the favourite icon, picks its on or off drawable from
     * variant.isFavourite and attaches a click handler; when false the icon is GONE.
     */
    private var showFavourite: Boolean = false

    /**
     * Every constructor ends in init, so the layout is inflated and the child views are looked up
     * however the card is created.
     */
    constructor(context: Context?) : super(context) {
        init()
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Maps a quality tag name to its icon drawable; null or any unrecognised name falls back to
     * the same drawable as "Base".
     */
    private fun getIconRes(icon: String?): Drawable? {
        return when (icon) {
            "Base" -> ContextCompat.getDrawable(context, R.drawable.ic_ql_base)
            "Medium" -> ContextCompat.getDrawable(context, R.drawable.ic_ql_medium)
            "High" -> ContextCompat.getDrawable(context, R.drawable.ic_ql_high)
            "Premium" -> ContextCompat.getDrawable(context, R.drawable.ic_ql_premium)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_ql_base)
        }
    }

    /**
     * Returns a colour string that render passes to Color.parseColor for the quality tag tint; any
     * name other than the four listed gets the same value as "Base".
     */
    private fun getQualityTagColor(qualityTag: String?): String {
        return when (qualityTag) {
            null -> "##2173B9D9"
            "Base" -> "#2173B9D9"
            "Medium" -> "#30E9B87E"
            "High" -> "#1F929292"
            "Premium" -> "#FDF7E2"
            else -> "#2173B9D9"
        }
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Child views found in init. They are nullable because each is looked up by id in whichever
     * layout was inflated, and most render steps use safe calls, so a view that is missing from
     * that layout is skipped rather than updated.
     */
    private var imageView: ImageView? = null
    private var titleTV: TextView? = null
    private var strikePriceTV: TextView? = null
    private var discountsTV: TextView? = null
    private var descriptionTV: TextView? = null
    protected var priceMarginTv: TextView? = null
    protected var priceMarginLbl: TextView? = null
    private var skPriceTV: TextView? = null
    private var categoryTV: TextView? = null
    private var isSurgeIv: ImageView? = null
    private var isFavouriteIV: ImageView? = null
    protected var mainView: View? = null
    private var firstVariantColor: CardView? = null
    private var secondVariantColor: CardView? = null
    private var thirdVariantColor: CardView? = null
    protected var availableColorContainer:View? = null
    protected var firstVariantBlackSupport: View? = null
    protected var secondVariantBlackSupport: View? = null
    protected var thirdVariantBlackSupport: View? = null
    private var colorDivider: View? = null
    private var bestPriceMainContainer: ConstraintLayout? = null
    protected var sec3: View? = null
    private var variantMadeTv: TextView? = null
    private var isNewTv: TextView? = null
    private var brandMallIcon: ImageView? = null
    protected var priceTv: TextView? = null
    private var mrpTV: TextView? = null
    private var lockAllCl: ImageView? = null
    private var productInfoLl: LinearLayout? = null
    private var MOQTV: TextView? = null
    private var GenderTV: TextView? = null

    /*quality tag*/
    private var qualityTag: LinearLayout? = null
    private var qualityTagIcon: ImageView? = null
    private var qualityTagName: TextView? = null
    private var qualityCountText: TextView? = null

    protected var divider: View? = null


    private var priceSec: LinearLayout? = null
    private var isNewIv: FrameLayout? = null
    private var isNewLottie: LottieAnimationView? = null



    private var totalVariantCountTv: TextView? = null
    private var tagContainer:LinearLayout? = null


    private var stockMessageTv: TextView? = null
    private var dailyStockMessage: TextView? = null

    protected var sellerNameTV: TextView? = null
    protected var colorCountTV: TextView? = null
    protected var overlayView: View? = null
    private var overlayMessageTV: TextView? = null
    private var displayTagTV: TextView? = null
    protected var subTitleTV: TextView? = null
    protected var sizeInfo: TextView? = null
    /**
     * Set once in init and never changed. It picks the inflated layout and later decides which
     * view shows the display tag: the animated isNew badge on dark-store cards, or displayTagTV on
     * the others.
     */
    private var isDarkStoreCard: Boolean = false

    /**
     * May be null. onClick casts it to TapListener with as? when it is non-null and only falls
     * back to the EventBus when it is null; handleFavouriteIconClicked calls it with a safe call.
     */
    private var listener: DynamicHomeFragmentV2.ProductTapListener<SkVariant>? = null

    /**
     * The dark-store flag has to be read before inflating because it selects the layout. With
     * attachToRoot set to true, inflate returns the root, which is this card, so every
     * findViewById below searches the inflated children.
     */
    private fun init() {
        isDarkStoreCard = Methods.getIsDarkStorePincode(context)
        // check if the card is for darkstore
       val view =  if (isDarkStoreCard) LayoutInflater.from(context)
            .inflate(R.layout.product_card_grid_style_single_item_darkstore_v3, this, true)
        else LayoutInflater.from(context)
               .inflate(R.layout.product_card_grid_style_single_item_v3, this, true)

        totalVariantCountTv =view.findViewById(R.id.totalVariantCountTv)

        stockMessageTv  = view.findViewById(R.id.stockMessageTv)
        dailyStockMessage = view.findViewById(R.id.dailyStockMessage)
        // The daily stock line starts hidden; render shows it only when the variant carries
        // dailyStock data.
        dailyStockMessage?.let {
            it.hideIt()
        }
        colorDivider = view.findViewById(R.id.colorDivider)
        firstVariantColor = view.findViewById(R.id.firstVariantColor)
        secondVariantColor = view.findViewById(R.id.secondVariantColor)
        thirdVariantColor = view.findViewById(R.id.thirdVariantColor)
        firstVariantBlackSupport = view.findViewById(R.id.black_border_first)
        secondVariantBlackSupport = view.findViewById(R.id.black_border_second)
        thirdVariantBlackSupport = view.findViewById(R.id.black_border_third)
        availableColorContainer = view.findViewById(R.id.availableColorContainer)
        brandMallIcon = view.findViewById(R.id.iv_brand_mall_logo)
        bestPriceMainContainer = view.findViewById(R.id.bestPriceMainContainer)
        priceTv = view.findViewById(R.id.price_tv)
        priceMarginTv = view.findViewById(R.id.priceMarginTv)
        priceMarginLbl = view.findViewById(R.id.priceMarginLbl)
        mainView = view.findViewById(R.id.mainView)
        sec3 = view.findViewById(R.id.sec3)
        isNewTv = view.findViewById(R.id.isNewTv)
        isNewIv = view.findViewById(R.id.isNewIv)
        isNewLottie = view.findViewById(R.id.isNewLottie)
        titleTV = view.findViewById(R.id.titleTV)
        categoryTV = view.findViewById(R.id.categoryTV)
        imageView = view.findViewById(R.id.imageView)
        isSurgeIv = view.findViewById(R.id.isSurgeIv)
        isFavouriteIV = view.findViewById(R.id.isFavouriteIV)
        skPriceTV = view.findViewById(R.id.skPriceTV)
        descriptionTV = view.findViewById(R.id.descriptionTV)
        discountsTV = view.findViewById(R.id.discountsTV)
        variantMadeTv = view.findViewById(R.id.variantMadeTv)
        mrpTV = view.findViewById(R.id.mrpTV)
        strikePriceTV = view.findViewById(R.id.strikePriceTV)
        tagContainer = view.findViewById(R.id.tag_container)
        priceSec = view.findViewById(R.id.priceSec)

        /*condition for price hidden*/
        lockAllCl = view.findViewById(R.id.ds_locked_iv)
        productInfoLl = view.findViewById(R.id.productInfoLl)

        /* for quality tag */
        qualityTag = view.findViewById(R.id.quality_tag)
        qualityTagIcon = view.findViewById(R.id.quality_tag_icon)
        qualityTagName = view.findViewById(R.id.quality_tag_name)

        qualityCountText = view.findViewById(R.id.quality_count)

        MOQTV = view.findViewById(R.id.MOQTV)
        GenderTV = view.findViewById(R.id.GenderTV)
        divider = view.findViewById(R.id.divider_gender_moq)

        overlayView = view.findViewById(R.id.overlayView)
        overlayMessageTV = view.findViewById(R.id.overlayMessageTV)
        displayTagTV = view.findViewById(R.id.displayTagTV)
        discountsTV = view.findViewById(R.id.discountsTV)
        descriptionTV = view.findViewById(R.id.descriptionTV)

    }


   /**
    * Later steps overwrite what earlier steps set, so the last write decides the result:
    * priceMarginTv is set by the best-price block and again by the margin block, stockMessageTv by
    * both stock blocks, and the showLessDetail block runs last so it hides views that any earlier
    * step made visible. Moving a block changes which rule wins.
    */
   private fun render()  {

        // Requests a redraw of this view.
        invalidate()

        // A variant with a null or empty title hides the whole card body.
        if (variant?.title.isNullOrEmpty()) {
            mainView?.hideIt()
        } else mainView?.showIt()

// Hide info when price is locked
        lockAllCl?.conditionalVisibility(variant?.isPriceLocked == 1 && variant?.showPrice == false)
        // For isPriceLocked 1 with showPrice false only the lock condition holds; for 0, or 1 with
        // showPrice true, only the info condition holds.
        productInfoLl?.conditionalVisibility(variant?.isPriceLocked == 0 || (variant?.isPriceLocked == 1 && variant?.showPrice == true))
        // These views are set visible on every render before the data-driven steps below hide them
        // again where needed, so a card that is reused for another variant does not keep
        // visibility from the previous one.
        priceSec?.showIt()
        mrpTV?.showIt()
        divider?.showIt()
        priceTv?.showIt()
        bestPriceMainContainer?.showIt()

        // True only when Methods.valid accepts statusMessage and the variant is out of stock,
        // unavailable or has a stockStatus that is not true. A null stockStatus counts as not
        // true, so stockStatus null with a valid statusMessage disables the card.
        val canDisable = (variant?.isOutOfStock == true || variant?.isUnavailable == true || variant?.stockStatus != true) && Methods.valid(
            variant?.statusMessage
        )


      // The variant is stored as the view's tag so onClick reads it back from the tapped view;
      // onClick ignores any tag that is not an SkVariant.
      mainView?.tag = variant
      mainView?.setOnClickListener(this)

        // Switch color condition
      if (variant?.qualityTagId != null && variant?.qualityTag.isNullOrEmpty()){
          tagContainer?.visibility = View.GONE
      } else {
          tagContainer?.visibility = View.GONE
          tagContainer?.visibility = View.VISIBLE
          qualityCountText?.text = variant?.qualityCountText

          if (variant?.qualityTag != null) {
              qualityTagName?.text = variant?.qualityTag
              // Every tier uses the same background drawable, and the tint from getQualityTagColor
              // gives each tier its colour.
              qualityTag?.setBackgroundResource(R.drawable.qualitytag_background_premium)
              qualityTag?.backgroundTintList = ColorStateList.valueOf(
                  Color.parseColor(getQualityTagColor(variant?.qualityTag))
              )

              getIconRes(variant?.qualityTag)?.let { iconRes ->
                  qualityTagIcon?.setImageDrawable(iconRes)
              }
          } else {
              tagContainer?.visibility = View.GONE
          }
      }
          // Only when useEvenOddBackgrounds is true: position parity picks the card and
          // bottom-section shapes, for example position 4 takes the even set and position 5 the
          // odd set.
          if(useEvenOddBackgrounds) if (this.position % 2 == 0) {
            mainView?.setBackgroundResource(evenCardBg)
            sec3?.setBackgroundResource(evenBottomCardBg)
        } else {
            mainView?.setBackgroundResource(oddCardBg)
            sec3?.setBackgroundResource(oddBottomCardBg)
        }


        if (showFavourite) {
            isFavouriteIV?.visibility = View.VISIBLE
            isFavouriteIV?.setImageResource(if (variant?.isFavourite == true) R.drawable._favourite_on else R.drawable._favourite_off)
            // The lambda reads the position and variant properties when it runs, not when it is
            // attached, so after a later setData a tap uses the newest values.
            isFavouriteIV?.setOnClickListener {
                Log.d("Fav Clicked", "Position:${position}")
                handleFavouriteIconClicked(position, variant!!)
            }
        } else {
            isFavouriteIV?.visibility = View.GONE
        }

        titleTV?.text = variant?.title
        // A null skPrice is formatted as 0.0 and prefixed with the currency string resource.
        skPriceTV?.text = context?.getString(R.string.rs) + Methods.getFormattedAmountV3(variant?.skPrice ?: 0.0)
        var formattedCatText : String? = null
        // With showSubcategory on and a valid subCategory the text becomes "category /
        // subCategory", for example "Men / Shoes". The background is chosen from the lowercased,
        // trimmed category alone, and any value other than men, women or kids uses the men
        // background.
        if(Methods.valid(variant?.category)){
            categoryTV?.visibility = View.VISIBLE
            formattedCatText = variant?.category
            if(showSubcategory){
                if(Methods.valid(variant?.subCategory)){
                    formattedCatText = formattedCatText + " / " + variant?.subCategory
                }

            }
            categoryTV?.text = formattedCatText
            val catText = variant?.category?.lowercase(Locale.getDefault())?.trim()

            categoryTV?.setBackgroundResource(
                when(catText){
                    "men" -> R.drawable.category_men_background
                    "women" -> R.drawable.category_women_background
                    "kids" -> R.drawable.category_kids_background
                    else -> R.drawable.category_men_background
                }
            )


        }else {
            categoryTV?.visibility = View.GONE
        }

        // The MRP line appears only for factoryType "BRAND" or a productOwner equal to
        // "BRAND_TRADING", ignoring case, with an mrp that is not 0.0. The divider always follows
        // mrpTV's visibility in this block.
        if (variant?.factoryType == "BRAND"  || variant?.productOwner.equals("BRAND_TRADING",true)) {
            if(variant?.mrp!=0.0){
                val mrp = Methods.getFormattedAmountV3(variant?.mrp ?: 0.0)
                val mrpString = context?.getString(R.string.adapter_sk_product_mrp) +" "+ context?.getString(R.string.rs)+mrp
                mrpTV?.text=mrpString
                mrpTV?.visibility=View.VISIBLE
                divider?.visibility=View.VISIBLE
            } else{
                mrpTV?.visibility=View.GONE
                divider?.visibility=View.GONE
            }
        } else{
            mrpTV?.visibility=View.GONE
            divider?.visibility=View.GONE
        }


        // The strike-through flag is ORed into the existing paint flags so other flags are kept.
        // The else branch clears the text and hides the view but leaves the flag set.
        if (variant!!.strikePrice > 0.0) {
            var strikePriceS =
                Methods.getFormattedAmountV3(variant?.strikePrice ?: 0.0)
            strikePriceS = context?.getString(R.string.rs) + strikePriceS
            strikePriceTV?.text = strikePriceS
            strikePriceTV?.paintFlags = strikePriceTV!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            strikePriceTV?.visibility = View.VISIBLE
        } else {
            strikePriceTV?.text = null
            strikePriceTV?.visibility = View.GONE
        }

        // The surge drawable is set on every render; only its visibility depends on hasSurge.
        isSurgeIv?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_prod_surge))
        isSurgeIv?.let {
            if (variant?.hasSurge == true) it.visibility = View.VISIBLE
            else it.visibility = View.GONE
        }

        //DISCOUNT TEXT
        //DISCOUNT TEXT
        if (variant?.discountText == null
            || variant?.discountText?.length!! <= 0
        ) {
            discountsTV?.visibility = View.GONE
        } else {
            // The discount shows only when discountText is non-empty, strikePrice is above 0.0 and
            // factoryType is "BRAND_AGGREGATOR", "BRAND_AGGREGATORS" or "BRAND", or productOwner
            // is "BRAND_TRADING"; every other case hides it. The aggregator branch also writes the
            // strike price text again with the same formatting as the block above.
            if (variant?.factoryType != null
                && (variant?.factoryType == "BRAND_AGGREGATOR"
                        || variant?.factoryType == "BRAND_AGGREGATORS")
            ) {
                if (variant!!.strikePrice > 0.0) {
                    discountsTV?.visibility = View.VISIBLE
                    discountsTV?.text = variant?.discountText
                    var s: String? =
                        Methods.getFormattedAmountV3(variant?.strikePrice ?: 0.0)
                    s = context.getString(R.string.rs) + s
                    strikePriceTV?.text = s

                    strikePriceTV?.paintFlags = strikePriceTV?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG) ?: 0

                } else discountsTV?.visibility =
                    View.GONE
            } else if (variant?.factoryType == "BRAND" || variant?.productOwner.equals("BRAND_TRADING",true)) {

                if (variant!!.strikePrice > 0.0) {
                    discountsTV?.visibility = View.VISIBLE
                    discountsTV?.text = variant?.discountText

                } else discountsTV?.visibility =
                    View.GONE

            } else {
                discountsTV?.visibility = View.GONE
            }
        }

        // Only dark-store cards show the animated badge. Each space in displayTag becomes a line
        // break, so "New Arrival" is shown on two lines. Non-dark-store cards show the tag through
        // displayTagTV further down instead.
        if (isNewIv != null && isNewTv != null) {
            if (variant?.hasDisplayTag() == true) {

                if(isDarkStoreCard){
                    isNewIv?.visibility = View.VISIBLE
                    isNewLottie?.visibility = View.VISIBLE
                    isNewTv?.visibility = View.VISIBLE
                    isNewTv?.text = variant?.displayTag?.replace(Regex(" "),"\n")
                } else{
                    isNewIv?.visibility = View.GONE
                    isNewLottie?.visibility = View.GONE
                    isNewTv?.visibility = View.GONE
                }
            } else {
                isNewIv?.visibility = View.GONE
                isNewLottie?.visibility = View.GONE
                isNewTv?.visibility = View.GONE
            }
        }

        // Title, price and MRP are disabled whenever canDisable is true in all three branches, so
        // their disabled look follows canDisable even when the overlay views are missing from the
        // layout; the overlay only adds the status message on top.
        if (overlayView != null && overlayMessageTV != null) {
            if (canDisable) {
                overlayView?.visibility = View.VISIBLE
                overlayMessageTV?.text = variant?.statusMessage
                skPriceTV?.setEnabled(!canDisable)
                titleTV?.setEnabled(!canDisable)
                mrpTV?.isEnabled = !canDisable
            } else {
                overlayView?.visibility = View.GONE
                skPriceTV?.setEnabled(!canDisable)
                mrpTV?.isEnabled = !canDisable
                titleTV?.setEnabled(!canDisable)
            }
        } else {
            skPriceTV?.setEnabled(!canDisable)
            titleTV?.setEnabled(!canDisable)
            mrpTV?.isEnabled = !canDisable
        }


        // The description is shown only when Methods.valid accepts it; otherwise the view is GONE.
        if (descriptionTV != null) {
            if (Methods.valid(variant?.description)) {
                descriptionTV?.text = variant?.description
                descriptionTV?.visibility = View.VISIBLE
            } else descriptionTV?.visibility = View.GONE
        }

        //Variant Made
        if (variant?.variantMadeTag.isNullOrEmpty()) {
            variantMadeTv?.hideIt()
        } else {
            variantMadeTv?.showIt()
            variantMadeTv?.text = variant?.variantMadeTag
        }

        //Variant Count
        val vC = variant?.vCount

        // The best-price block is hidden when bestDiscountedPrice is 0 or below. Its text uses the
        // value's plain toString rather than getFormattedAmountV3. bestMargin is dereferenced with
        // !!, so a positive best price with a null bestMargin throws.
        if(variant!!.bestDiscountedPrice <= 0){
            bestPriceMainContainer?.visibility=View.GONE
        }else{
            bestPriceMainContainer?.visibility=View.VISIBLE
            priceTv?.text = "Best Price ₹" + variant?.bestDiscountedPrice.toString()

            if(variant?.bestMargin!! <=0){
                priceMarginTv?.visibility=View.GONE
                priceMarginLbl?.visibility=View.GONE
            }else{
                priceMarginTv?.visibility=View.VISIBLE
                priceMarginLbl?.visibility=View.VISIBLE
                // Only priceMarginLbl keeps the visibility set here, because the margin block
                // further down sets priceMarginTv's visibility again.
                priceMarginTv?.text = variant?.bestMargin.toString() + "%"
            }
        }

        //Brand Mall Icon
        if(variant?.brandMallLogo!=null){
            // Glide shows the placeholder while the logo loads and the error drawable if loading
            // fails. The colour block below repeats this same logo step when there are fewer than
            // three colours.
            brandMallIcon?.visibility=View.VISIBLE
            Glide.with(imageView!!.context).load(variant!!.brandMallLogo)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(brandMallIcon!!)
        } else{
            brandMallIcon?.visibility=View.GONE
        }

        // The count is shown only when there are two or more variants; a vCount of 1 or null
        // leaves the text empty.
        if (vC != null && vC > 1) {
            totalVariantCountTv?.text = vC.toString()
        } else totalVariantCountTv?.text = ""

        //Color code rendering
        if (!variant?.variantColors.isNullOrEmpty() && variant?.variantColors!!.size >= 3) {
            // Three or more colors: only the first three are drawn, and an empty entry hides its
            // slot. Any other entry must be a string Color.parseColor accepts, such as "#RRGGBB",
            // or it throws IllegalArgumentException.
            colorDivider?.showIt()
            availableColorContainer?.visibility = View.VISIBLE
            // Repeats the outer condition, so every index from 0 to 2 below exists.
            if (variant!!.variantColors != null && variant!!.variantColors!!.isNotEmpty() && variant!!.variantColors!!.size >= 3) {
                firstVariantBlackSupport?.visibility = if (variant!!.variantColors!![0].isNullOrEmpty()) View.GONE else View.VISIBLE
                secondVariantBlackSupport?.visibility = if (variant!!.variantColors!![1].isNullOrEmpty()) View.GONE else View.VISIBLE
                thirdVariantBlackSupport?.visibility = if (variant!!.variantColors!![2].isNullOrEmpty()) View.GONE else View.VISIBLE
                firstVariantColor?.visibility = if (variant!!.variantColors!![0].isNullOrEmpty()) View.GONE else View.VISIBLE
                secondVariantColor?.visibility = if (variant!!.variantColors!![1].isNullOrEmpty()) View.GONE else View.VISIBLE
                thirdVariantColor?.visibility = if (variant!!.variantColors!![2].isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!variant!!.variantColors!![0].isNullOrEmpty()) firstVariantColor?.setCardBackgroundColor(Color.parseColor(variant!!.variantColors!![0]))
                if (!variant!!.variantColors!![1].isNullOrEmpty()) secondVariantColor?.setCardBackgroundColor(Color.parseColor(variant!!.variantColors!![1]))
                if (!variant!!.variantColors!![2].isNullOrEmpty()) thirdVariantColor?.setCardBackgroundColor(Color.parseColor(variant!!.variantColors!![2]))

                // Methods.isWhiteColor decides the tint of each swatch's border view: black when
                // it reports white, white otherwise. This check runs even for empty entries whose
                // views were just hidden.
                if(Methods.isWhiteColor(variant!!.variantColors!![0])){
                    firstVariantBlackSupport!!.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#000000"))
                } else{
                    firstVariantBlackSupport?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                }

                if(Methods.isWhiteColor(variant!!.variantColors!![1])){
                    secondVariantBlackSupport!!.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#000000"))
                } else{
                    secondVariantBlackSupport?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                }

                if(Methods.isWhiteColor(variant!!.variantColors!![2])){
                    thirdVariantBlackSupport?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#000000"))
                } else{
                    thirdVariantBlackSupport?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                }
            }

        } else {

            // With fewer than three colours, each slot is hidden first and then shown only when
            // its index exists and its entry is non-empty. For example, a list with one valid
            // colour and one empty string shows only the first swatch, and the third slot stays
            // hidden because the size is 2.
            availableColorContainer?.visibility = View.GONE
            firstVariantColor?.visibility = View.GONE
            secondVariantColor?.visibility = View.GONE
            thirdVariantColor?.visibility = View.GONE
            firstVariantBlackSupport?.visibility = View.GONE
            secondVariantBlackSupport?.visibility = View.GONE
            thirdVariantBlackSupport?.visibility = View.GONE

            if(variant?.brandMallLogo!=null){
                brandMallIcon?.visibility=View.VISIBLE
                Glide.with(imageView!!.context).load(variant!!.brandMallLogo)
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(brandMallIcon!!)
            } else{
                brandMallIcon?.visibility=View.GONE

            }
            // A null or empty list hides the divider and the container; the border views were
            // already hidden a few lines up.
            if(variant?.variantColors.isNullOrEmpty()){
                colorDivider?.hideIt()
                availableColorContainer?.visibility = View.GONE
                firstVariantColor?.visibility = View.GONE
                secondVariantColor?.visibility = View.GONE
                thirdVariantColor?.visibility = View.GONE
            } else{
                colorDivider?.showIt()
                availableColorContainer?.visibility = View.VISIBLE
                if (variant?.variantColors?.get(0) != null && variant?.variantColors?.get(0)
                        ?.isNotEmpty() == true
                ) {
                    firstVariantColor?.visibility = View.VISIBLE
                    firstVariantBlackSupport?.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for a non-empty entry it
                    // cannot parse, and that exception leaves render at this point.
                    firstVariantColor?.setCardBackgroundColor(Color.parseColor(variant?.variantColors?.get(0)))
                    if(Methods.isWhiteColor(variant?.variantColors!![0])){
                        firstVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#000000"))

                    } else{
                        firstVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    }

                } else {
                    firstVariantBlackSupport?.visibility = View.GONE
                    firstVariantColor?.visibility = View.GONE
                }

                if (variant?.variantColors?.size!! > 1 && variant?.variantColors?.get(1) != null && variant?.variantColors?.get(
                        1
                    )?.isNotEmpty() == true
                ) {
                    secondVariantColor?.visibility = View.VISIBLE
                    secondVariantBlackSupport?.visibility = View.VISIBLE
                    secondVariantColor?.setCardBackgroundColor(Color.parseColor(variant?.variantColors?.get(1)))
                    if(Methods.isWhiteColor(variant?.variantColors!![1])){
                        secondVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#000000"))

                    } else{
                        secondVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))

                    }


                } else {
                    secondVariantBlackSupport?.visibility = View.GONE
                    secondVariantColor?.visibility = View.GONE
                }

                if (variant?.variantColors?.size!! > 2 && variant?.variantColors?.get(2) != null && variant?.variantColors?.get(
                        2
                    )?.isNotEmpty() == true
                ) {
                    thirdVariantColor?.visibility = View.VISIBLE
                    thirdVariantBlackSupport?.visibility = View.VISIBLE
                    thirdVariantColor?.setCardBackgroundColor(Color.parseColor(variant?.variantColors?.get(2)))

                    if(Methods.isWhiteColor(variant?.variantColors!![2])){
                        thirdVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#000000"))
                    } else{
                        thirdVariantBlackSupport?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))

                    }
                } else {
                    thirdVariantBlackSupport?.visibility = View.GONE
                    thirdVariantColor?.visibility = View.GONE
                }
            }
        }

        if (variant?.factoryType == "BRAND" || variant?.productOwner.equals("BRAND_TRADING",true)) {
            if(!variant?.margin.isNullOrEmpty()){
                priceMarginTv?.visibility=View.VISIBLE
                priceMarginTv?.text = Math.round(variant?.margin!!.toDouble()).toString() + "%"
            } else{
                priceMarginTv?.visibility=View.GONE
            }
        } else priceMarginTv?.visibility=View.GONE


        variant?.category
        variant?.moq

        // GenderTV shows the same category value that categoryTV uses, and MOQTV shows moq as it
        // is, without formatting.
        GenderTV?.text = variant?.category
        MOQTV?.text = variant?.moq


        // Glide shows the placeholder while the image loads and the error drawable if loading
        // fails. imageView is dereferenced with !!, so this layout must contain the imageView id.
        Glide.with(imageView!!.context).load(variant!!.imageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big)).into(imageView!!)

        // This plain stock message applies only when there is no dailyStock. It gets the red
        // background when containsNumber is true for the message and the default one otherwise.
        if(stockMessageTv != null && !variant!!.stockMessage.isNullOrEmpty() && variant?.dailyStock == null){

            if(variant?.stockMessage.containsNumber()){
                stockMessageTv?.background = ContextCompat.getDrawable(context,R.drawable.ic_stock_message_red)
            } else {
                stockMessageTv?.background = ContextCompat.getDrawable(context,R.drawable.ic_stock_message)
            }
            stockMessageTv?.showIt()
            stockMessageTv?.text = variant?.stockMessage
        } else  stockMessageTv?.hideIt()

        // With dailyStock present, stockMessageTv is shown with dailyStock.message and a green
        // background, replacing whatever the block above set. The second line combines the counts
        // that pass isValidNumberMoreThanNumber(0): if only ordered passes, for example with
        // ordered 5, the text is "5 Ordered"; if both pass, it is "ordered Ordered / committed
        // Committed"; if neither passes, the line is hidden.
        if(variant?.dailyStock!=null){
            stockMessageTv?.showIt()
                dailyStockMessage?.showIt()
            val inventoryData = variant?.dailyStock
                if(inventoryData?.ordered.isValidNumberMoreThanNumber(0)
                    && inventoryData?.committed.isValidNumberMoreThanNumber(0)){
                    // show both ordered and committed message
                    dailyStockMessage?.showIt()
                    dailyStockMessage?.text = "${inventoryData?.ordered} Ordered / ${inventoryData?.committed} Committed"
                } else if(inventoryData?.ordered.isValidNumberMoreThanNumber(0)){
                    // show ordered
                    dailyStockMessage?.showIt()
                    dailyStockMessage?.text = "${inventoryData?.ordered} Ordered"
                }
                else if(inventoryData?.committed.isValidNumberMoreThanNumber(0)){
                    // show committed
                    dailyStockMessage?.showIt()
                    dailyStockMessage?.text = "${inventoryData?.committed} Committed"
                } else dailyStockMessage?.hideIt()


                if(stockMessageTv!=null){
                    stockMessageTv?.text=variant?.dailyStock?.message
                }
                stockMessageTv?.background = ContextCompat.getDrawable(context,R.drawable.ic_stock_message_green)


        } else if (variant?.stockMessage.isNullOrEmpty()) {
           stockMessageTv?.hideIt()
           dailyStockMessage?.hideIt()
        }

        // The display tag view is used only on cards that are not dark-store cards, and
        // Methods.getProductTagDrawableV2 styles it from the tag value. displayTagTV is
        // dereferenced with !!, so that view must exist whenever a tag is present.
        if (variant?.hasDisplayTag() == true && !isDarkStoreCard)  {
            displayTagTV?.visibility = View.VISIBLE
            Methods.getProductTagDrawableV2(displayTagTV!!, variant!!.displayTag)
        } else {
            displayTagTV?.visibility = View.GONE
        }


        /*Condition to hide certain View*/
        if(showLessDetail){
            // This runs after every other step, so these views stay hidden whatever the earlier
            // steps decided.
            descriptionTV?.visibility = View.GONE
            displayTagTV?.visibility = View.GONE
            MOQTV?.visibility = View.GONE
            GenderTV?.visibility = View.GONE
            divider?.visibility = View.GONE
            qualityCountText?.visibility = View.GONE
        }

    }

    /**
     * When the variant is already a favourite, the listener is told false but isFavourite is not
     * changed here. Otherwise the flag is set to true before the listener is told true. The icon
     * is not redrawn in this method; its drawable changes only on the next render.
     */
    fun handleFavouriteIconClicked(position: Int, variant: SkVariant) {
        if (variant.isFavourite) {
            listener?.onUpdateFavourite(variant, position,false)
        } else {
            variant.isFavourite = true
            listener?.onUpdateFavourite(variant, position, variant.isFavourite)
        }
    }

    /**
     * Only taps on mainView carrying an SkVariant tag go through. The variant is delivered when
     * the selection animation ends, not at the moment of the tap. If the listener is non-null but
     * is not a TapListener, the as? cast yields null and nothing is delivered.
     */
    override fun onClick(v: View) {
        if (v.id != R.id.mainView || v.tag !is SkVariant) {
            return
        }

        val tappedVariant = v.tag as SkVariant

        val animation = AnimationUtils.loadAnimation(v.context, R.anim.list_item_selection)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (listener != null) (listener as? TapListener<SkVariant>)?.onItemTap("source",tappedVariant) else {EventBus.getInstance()?.post(GenericEvent("source", tappedVariant)) }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        v.startAnimation(animation)
    }

    /**
     * Adds nothing to the base drawing; all content comes from the child views.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * This overload leaves position at its current value, which is 0 unless an earlier call set
     * it, and that value feeds the parity backgrounds and the favourite callback.
     */
    fun setData(
        variant: SkVariant?,
        showFavourite: Boolean,
        plpListner: DynamicHomeFragmentV2.ProductTapListener<SkVariant>?
    ) {
        this.variant = variant
        this.showFavourite = showFavourite
        this.listener = plpListner
        render()
    }

    /**
     * Adapter overload: position selects the even or odd background and is passed to the listener
     * when the favourite icon is tapped.
     */
    fun setData(
        variant: SkVariant?,
        position: Int,
        showFavourite: Boolean,
        plpListner: DynamicHomeFragmentV2.ProductTapListener<SkVariant>?
    ) {
        this.variant = variant
        this.position = position
        this.showFavourite = showFavourite
        this.listener = plpListner
        render()
    }


    // For handle list in adapters
    private var position: Int = 0

    /**
     * useEvenOddBackgrounds turns on the parity backgrounds, showLessDetail hides the extra rows
     * at the end of render, and showSubcategory adds the subcategory to the category text. All
     * three start false.
     */
    private var useEvenOddBackgrounds = false
    private var showLessDetail = false

    private var showSubcategory = false

    /**
     * Drawable ids for the parity backgrounds: even positions use the left-rounded shapes and odd
     * positions the right-rounded ones, one for the card and one for its bottom section.
     */
    companion object {
        private val evenCardBg = R.drawable.shape_left_rounded_product_bg
        private val evenBottomCardBg = R.drawable.shape_bottom_left_rounded_product_bg
        private val oddCardBg = R.drawable.shape_right_rounded_product_bg
        private val oddBottomCardBg = R.drawable.shape_bottom_right_rounded_product_bg
    }
}
