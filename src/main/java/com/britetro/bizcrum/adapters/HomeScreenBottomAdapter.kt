/*
 * A ViewPager adapter that builds one card page for each item in list, choosing the title,
 * subtitle, amounts, image and button text by the item's runtime type: NdrOrdersData, Order,
 * TypeAmountToBePaidContainer or DarkStoreArrivingOrder. An item of any other type gets the
 * inflated layout with its defaults. Each page's key is its own root view: instantiateItem adds it
 * to the container and returns it, isViewFromObject matches by equality, and destroyItem removes
 * it. Every button tap goes to listener with the item, the list size as a string, and the page
 * position.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.DarkStoreArrivingOrder
import com.britetro.bizcrum.models.TypeAmountToBePaidContainer
import com.britetro.bizcrum.models.ndr.NdrOrdersData
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order
import com.britetro.bizcrum.util.addLocalCurrency
import com.britetro.bizcrum.util.calculateTimeRemaining

class HomeScreenBottomAdapter(
    val context: Context?,
    val list: List<Any>
) : PagerAdapter() {

    /**
     * Maps a title to an icon by case-insensitive substring checks in a fixed order, so "Arrived
     * but attempt failed" gets ic_ambulance because "attempt" is tested before "arrived". A null
     * or empty title gets ic_scooty, and a title matching none of the checks gets null, in which
     * case the caller leaves the image as it is.
     */
    @DrawableRes
    private fun getDrawableImage(title: String?): Int? {
        if (title.isNullOrEmpty()) return R.drawable.ic_scooty
        else if (title.contains("attempt", true)) return R.drawable.ic_ambulance
        else if (title.contains("Failed!", true)) return R.drawable.ic_ambulance
        else if (title.contains("arrived", true)) return R.drawable.ic_scooty
        return null
    }

    /**
     * The cast holds because instantiateItem returns the page's root view as its key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * size has a default of null, but this adapter always passes list.size.toString() for it.
     */
    interface HomeScreenBottomAdapterInteractionListener {
        fun onCTRClicked(obj: Any?, size: String? = null, position: Int)
    }

    /**
     * The click lambdas read this when the tap happens, so a listener set after pages are built
     * still gets taps. While it is null, taps do nothing.
     */
    var listener: HomeScreenBottomAdapterInteractionListener? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // context must be non-null here: with a null context the safe call yields null, and the
        // cast to LayoutInflater throws.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the view is added by hand at the end of this method, after
        // it is filled in.
        val view = inflater.inflate(R.layout.viewholder_home_screen_adapter, container, false)
        val img: ImageView = view.findViewById(R.id.injectable_iv)
        val title: TextView = view.findViewById(R.id.injectable_title)
        val subtitle: TextView = view.findViewById(R.id.injectable_subtitle)
        val cta1: TextView = view.findViewById(R.id.injectable_cta_1)
        val cta2: TextView = view.findViewById(R.id.injectable_cta_2)
        val ctaBtn: Button = view.findViewById(R.id.ctaBtn)

        val `object` = list[position]


        // Both fonts are loaded from assets again on every page build.
        val typeFaceBold = Typeface.createFromAsset(context!!.assets, "font/poppins_semibold.ttf")
        val typeFaceLight = Typeface.createFromAsset(context.assets, "font/poppins_regular.ttf")

        if (`object` is NdrOrdersData) {
            title.text = `object`.title
            title.setTextColor(Color.parseColor("#E22526"))
            subtitle.text = `object`.companyName

            cta1.text = `object`.netAmount
            cta1.typeface = typeFaceBold
            cta1.setTextColor(Color.parseColor("#141414"))

            cta2.text = "(${`object`.units} Pairs)"
            cta2.typeface = typeFaceLight
            cta2.setTextColor(Color.parseColor("#141414"))

            // The image is changed only for titles that getDrawableImage maps; for any other title
            // the layout's default image stays.
            if (getDrawableImage(`object`.title)!=null)
            {
                img.setImageDrawable(ContextCompat.getDrawable(context,getDrawableImage(`object`.title)!!))
            }

            ctaBtn.text = "Reschedule\nDelivery"

            ctaBtn.setOnClickListener {
                // The same callback shape is used in each branch, so the listener must check obj's
                // type to tell card kinds apart.
                listener?.onCTRClicked(`object`,list.size.toString(),position)
            }

        }
        else if (`object` is Order){

            title.text = "Rate Product Quality"
            title.setTextColor(Color.parseColor("#141414"))
            subtitle.text = `object`.companyName

            cta1.text = "Rate:"
            cta1.typeface = typeFaceLight
            cta1.setTextColor(Color.parseColor("#141414"))

            cta2.text = "${`object`.imagesCount.toString()} products"
            cta2.typeface = typeFaceBold
            cta2.setTextColor(Color.parseColor("#141414"))

            // Shows the first product image. A null or empty images list passes null to Glide.
            Glide.with(context).load(`object`.images?.firstOrNull()).into(img)

            ctaBtn.text = context.getString(R.string.rate_now)

            ctaBtn.setOnClickListener {
                listener?.onCTRClicked(`object`,list.size.toString(),position)
            }


        }
        else if (`object` is TypeAmountToBePaidContainer){

            // The "60 mins" text is fixed and does not come from the item's data.
            title.text = `object`.orderId.toString() + ": Arriving in 60 mins"
            title.setTextColor(Color.parseColor("#141414"))

            // visibility is set in both cases, so the subtitle shows only when companyName is
            // non-empty.
            if(`object`.companyName.isNullOrEmpty()){
                subtitle.visibility = View.GONE
            }else{
                subtitle.text = `object`.companyName
                subtitle.visibility = View.VISIBLE
            }
            // Bold, green span for the amount to pay
            val spanText = SpannableStringBuilder()
            spanText.append("To pay: ").append(`object`.orderAmount)

            spanText.setSpan(StyleSpan(Typeface.BOLD), 6, spanText.length, 0)
            spanText.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.green_price_color)),
                6,
                spanText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // cta1 shows the currency-formatted amount with counts, and cta2 shows the raw amount
            // in green. For example, itemCount 3 and units 10 give "... (3 Items 10 Units)" after
            // the formatted amount.
            cta1.text = "${addLocalCurrency(`object`.orderAmount)} (${`object`.itemCount} Items ${`object`.units} Units)"
            cta1.typeface = typeFaceLight
            cta1.setTextColor(Color.parseColor("#141414"))

            cta2.text = "${`object`.orderAmount}"
            cta2.typeface = typeFaceBold
            cta2.setTextColor(Color.parseColor("#218B03"))


            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_darkstore_order_arriving_truck))

            ctaBtn.text = context.getString(R.string.view)

            ctaBtn.setOnClickListener {
                listener?.onCTRClicked(`object`,list.size.toString(),position)
            }


        }
        else if (`object` is DarkStoreArrivingOrder){

            // A timestamp is used only when non-null and above 1. Otherwise, or when
            // calculateTimeRemaining returns an empty string, the title falls back to "Arriving
            // near you".
            if (`object`.expDeliveryDateTimestamp!=null && `object`.expDeliveryDateTimestamp!! > 1)
            {
                val remainingTime = calculateTimeRemaining(`object`.expDeliveryDateTimestamp!!)
                if(remainingTime.isEmpty()){
                    title.text = `object`.skOrderID + ": Arriving near you"
                    title.setTextColor(Color.parseColor("#141414"))
                }else{
                    title.text = `object`.skOrderID + ": Arriving $remainingTime"
                    title.setTextColor(Color.parseColor("#141414"))
                }

            }
            else {
                title.text = `object`.skOrderID + ": Arriving near you"
                title.setTextColor(Color.parseColor("#141414"))
            }


            cta1.text = "${addLocalCurrency(`object`.netAmount)} (${`object`.itemCount} Items ${`object`.units} Units)"
            cta1.typeface = typeFaceLight
            cta1.setTextColor(Color.parseColor("#141414"))

            cta2.text = "${`object`.netAmount}"
            cta2.typeface = typeFaceBold
            cta2.setTextColor(Color.parseColor("#218B03"))


            img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_darkstore_order_arriving_truck))

            ctaBtn.text = context.getString(R.string.view)

            ctaBtn.setOnClickListener {
                listener?.onCTRClicked(`object`,list.size.toString(),position)
            }


        }


        // The view must be added to the container here, since the pager does not add it itself.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


}
