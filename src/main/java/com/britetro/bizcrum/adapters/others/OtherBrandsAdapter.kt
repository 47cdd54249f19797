/*
 * Binds brand rows in a RecyclerView: for view type 103 it inflates a row, fills the logo, name,
 * city and count, and makes the row clickable, and it hands every other view type to
 * BaseBrandListAdapter. Each bind calls the superclass first and then acts only when the holder is
 * a ProductViewHolder. The logo loads from the item's imageUrl with Glide, and a generated text
 * tile stands in while it loads or when loading fails. The bound item is stored as the row's tag
 * so that the adapter, which is the row's click listener, can read it back.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.TextDrawable
import com.britetro.bizcrum.models.BrandItem
import com.britetro.bizcrum.tools.Methods
import de.hdodenhof.circleimageview.CircleImageView

class OtherBrandsAdapter(private val context: Context, list: List<BrandItem>?) :
    BaseBrandListAdapter<BrandItem>(context) {

    /**
     * The list is handed to the superclass's items and may be null, so every lookup below goes
     * through a safe call.
     */
    init {
        items = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if ((holder is ProductViewHolder)) {
            // If items is null, pos is null and every text and URL below is null as well; the tile
            // then shows whatever Methods.fetchInitial returns for a null title.
            val pos = items?.get(position)

            val imageUrl = pos?.imageUrl
            val fetchInitial = Methods.fetchInitial(pos?.title)
            // Makes only the layout around the logo render in software, and this is redone on
            // every bind.
            holder.userProfileImageLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A 100 by 100 rectangle with white fill and upper-case bold sans-serif text in the
            // primary colour at size 70, built from the title's fetchInitial value; it serves as
            // both the placeholder and the error image.
            val drawable = TextDrawable.builder().beginConfig()
                .textColor(context.resources.getColor(R.color.colorPrimary)).fontSize(70)
                .width(100)
                .height(100)
                .useFont(Typeface.SANS_SERIF)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRect(fetchInitial, Color.WHITE)

            Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions().placeholder(drawable))
                .apply(RequestOptions().error(drawable))
                .into(holder.companyLogoIV)

            holder.brandNameTV.text = pos?.title
            holder.brandCityTV.text = pos?.city
            holder.countTV.text = pos?.subTitle

            // The click listener is the adapter itself, so the tag is how the handler finds which
            // BrandItem was tapped.
            holder.brandPopularLL.tag = pos
            holder.brandPopularLL.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 103 gets this layout; any other type, and whatever holder it produces, comes from
        // the superclass.
        return when (viewType) {
            // view type of a brand row
            103 -> ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.other_brands_single_item, parent, false)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class ProductViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var brandPopularLL: View = view.findViewById(R.id.brandPopularLL)
        var userProfileImageLayout: View = view.findViewById(R.id.userProfileImageLayout)
        var companyLogoIV: CircleImageView = view.findViewById(R.id.companyLogoIV)
        var brandNameTV: TextView = view.findViewById(R.id.brandNameTV)
        var brandCityTV: TextView = view.findViewById(R.id.brandCityTV)
        var countTV: TextView = view.findViewById(R.id.countTV)
    }
}
