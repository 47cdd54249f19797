/*
 * Binds a ranked list of SkSeller entries into card rows, each with a rank number, text fields
 * tinted from the seller's colour strings, a tinted bookmark and a horizontal strip of variant
 * images. onCreateViewHolder inflates the card, the holder sets up its strip once, and
 * onBindViewHolder fills the card for each position. Taps on a card's header or footer come back
 * through onClick, which hands the seller stored in the view's tag to sellerTapListener. The
 * variant strip instead gets the listener and source passed to its own adapter, so both should be
 * set before rows are bound.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SkVariantImageAdapter
import com.britetro.bizcrum.adapters.helpers.SpacesVarinatItemDecoration
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.tools.Methods

class SkTopSellerAdapter(
    private val mContext: Context,
    private val list: List<SkSeller>
) : RecyclerView.Adapter<SkTopSellerAdapter.SellerCardViewHolder>(),
    View.OnClickListener {

    /**
     * Read at click time by onClick, but copied into each SkVariantImageAdapter when a row binds,
     * so rows bound before a change keep the old listener.
     */
    var sellerTapListener: TapListener<Any>? = null

    /**
     * Passed on unchanged to each row's variant adapter and set only through setSource.
     */
    private var source : String? = null

    class SellerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLayout: View = view.findViewById(R.id.headerLayout)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        val locationTV: TextView = view.findViewById(R.id.locationTV)
        val descriptionTV: TextView = view.findViewById(R.id.descriptionTV)
        val footerTV: TextView = view.findViewById(R.id.footerTV)
        val bookmarkIV: ImageView = view.findViewById(R.id.bookmarkIV)
        val bookmarkOverlayIV: ImageView = view.findViewById(R.id.bookmarkOverlayIV)
        val countTV: TextView = view.findViewById(R.id.countTV)
        val itemsRecyclerView: RecyclerView = view.findViewById(R.id.subSubRecyclerView)

        /**
         * The layout manager and spacing decoration are set once per holder here rather than in
         * onBindViewHolder, because adding the decoration on every bind would stack the spacing
         * each time a holder is recycled.
         */
        init {
            itemsRecyclerView.setHasFixedSize(false)
            val layoutManager = LinearLayoutManager(view.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            itemsRecyclerView.layoutManager = layoutManager
            val spacesInPixels =
                view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            itemsRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(spacesInPixels))
        }
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onClick(v: View) {
        if (sellerTapListener != null) {
            val tag = v.tag
            // Only views whose tag is an SkSeller are forwarded; onBindViewHolder sets that tag on
            // the header and footer, and clicks on any other view are ignored.
            if (tag is SkSeller && sellerTapListener != null) {
                sellerTapListener?.onItemTap(v.tag as SkSeller)
            }
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setSource(source: String?): SkTopSellerAdapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(holder: SellerCardViewHolder, position: Int) {
        val skTopSellerDetailsItem = this.list[position]
        holder.titleTV.text = skTopSellerDetailsItem.title
        holder.subTitleTV.text = skTopSellerDetailsItem.subTitle
        holder.locationTV.text = skTopSellerDetailsItem.location
        holder.descriptionTV.text = skTopSellerDetailsItem.description
        // The rank is one-based: the seller at position 0 shows 1.
        holder.countTV.text = (position + 1).toString()
        // Each call pairs a seller colour string with a fallback colour resource; the subtitle and
        // count reuse the title colour string.
        Methods.setTextColor(
            mContext,
            holder.titleTV,
            skTopSellerDetailsItem.titlColor,
            R.color.colorPrimary
        )
        Methods.setTextColor(
            mContext,
            holder.subTitleTV,
            skTopSellerDetailsItem.titlColor,
            R.color.subTitleColor
        )
        Methods.setTextColor(
            mContext,
            holder.descriptionTV,
            skTopSellerDetailsItem.descColor,
            R.color.descriptionColor
        )
        Methods.setTextColor(
            mContext,
            holder.footerTV,
            skTopSellerDetailsItem.footerColor,
            R.color.colorPrimary,
            true,
            PorterDuff.Mode.SRC_IN
        )
        Methods.setTextColor(
            mContext,
            holder.countTV,
            skTopSellerDetailsItem.titlColor,
            R.color.titleColor
        )
        Methods.setTextColor(
            mContext,
            holder.locationTV,
            skTopSellerDetailsItem.locationColor,
            R.color.appLightRed,
            true,
            PorterDuff.Mode.SRC_IN
        )
        // The overlay gets the full title colour and the bookmark behind it the result of
        // getTransparentColor with 20; Color.parseColor throws on a malformed string, which sends
        // both to the primary colour instead.
        try {
            val parseColor = Color.parseColor(skTopSellerDetailsItem.titlColor)
            holder.bookmarkOverlayIV.setColorFilter(parseColor, PorterDuff.Mode.SRC_IN)
            holder.bookmarkIV.setColorFilter(
                Methods.getTransparentColor(parseColor, 20),
                PorterDuff.Mode.SRC_IN
            )
        } catch (e: Exception) {
            // Title colour missing or not parseable: fall back to the primary colour
            val color = ContextCompat.getColor(mContext, R.color.colorPrimary)
            holder.bookmarkOverlayIV.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            holder.bookmarkIV.setColorFilter(
                Methods.getTransparentColor(color, 20),
                PorterDuff.Mode.SRC_IN
            )
        }
        if (skTopSellerDetailsItem.variantList != null && !skTopSellerDetailsItem.variantList!!.isEmpty()) {
            holder.itemsRecyclerView.adapter = SkVariantImageAdapter(
                mContext,
                skTopSellerDetailsItem.variantList
            ).setAllowTap(true).setListener(sellerTapListener).setSource(source)
            holder.itemsRecyclerView.visibility = View.VISIBLE
        } else {
            // Clearing the adapter matters because holders are recycled; without it a seller with
            // no variants would show the previous seller's images.
            holder.itemsRecyclerView.adapter = null
            holder.itemsRecyclerView.visibility = View.GONE
        }
        // The tag carries the seller to onClick, so one shared listener (this) serves every row.
        holder.footerTV.tag = skTopSellerDetailsItem
        holder.footerTV.setOnClickListener(this)
        holder.headerLayout.tag = skTopSellerDetailsItem
        holder.headerLayout.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerCardViewHolder {
        return SellerCardViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.sk_top_seller_adapter_single_item, parent, false)
        )
    }
}
