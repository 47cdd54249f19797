/*
 * Backs a ViewPager of images that can be zoomed, one page per URL in list. instantiateItem
 * inflates a page, attaches it to the container, starts a Glide load into its PhotoView and
 * returns the page view itself as the key. isViewFromObject and destroyItem then depend on that
 * key being the view.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.photoview.PhotoView

class PinchZoomProductDetailsAdapter(private val context: Context,
                                     private var list: ArrayList<String>) : PagerAdapter() {
    private var inflater: LayoutInflater? = null

    override fun destroyItem(paramViewGroup: ViewGroup, paramInt: Int, paramObject: Any) {
        // The cast requires the root of pinch_zoom_product_details_single_item to be a
        // LinearLayout; any other root type throws here.
        paramViewGroup.removeView(paramObject as LinearLayout)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(paramViewGroup: ViewGroup, position: Int): Any {
        // The inflater is looked up again on each call and saved in the field.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val imageLayout = inflater?.inflate(R.layout.pinch_zoom_product_details_single_item, paramViewGroup,
                false)
        val imageIV = imageLayout?.findViewById<PhotoView>(R.id.imageIV)

        // The page must be added to the container before it is returned, because the pager only
        // shows views that are its children.
        paramViewGroup.addView(imageLayout)

        val imageUrl = list[position]
        if (imageIV != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions().error(R.drawable.bijnis_icon_big))
                    .override(1024, 1024)
                    .into(imageIV)
        }
        return imageLayout!!
    }

    override fun isViewFromObject(paramView: View, paramObject: Any): Boolean {
        // This is an identity check, which works because instantiateItem returns the inflated view
        // as the page key.
        return paramView === paramObject

    }
}
