/*
 * Shows SkVariant images as tiles. Each tile can carry an out-of-stock or not-available badge, a
 * pair count and a size set. The options come from chained setters that return the adapter, and
 * onBindViewHolder and onClick read them. The adapter is its own click listener: each bound tile
 * stores its variant in the view tag, and onClick reads it back. A tap goes to the TapListener if
 * one is set, after giving the variant a CtrInfo with funnel type "myTruck"; with no listener it
 * posts a GenericEvent carrying the source and the variant. setAllowTap(false) stops both paths.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

class SkVariantImageAdapter(
    private val mContext : Context ,
    private val list : List<SkVariant>? ,
) : RecyclerView.Adapter<SkVariantImageAdapter.ImageViewHolder>() , View.OnClickListener {
    /**
     * Also affects clicks: when true, a variant whose geoStatus is false cannot be tapped.
     */
    private var showStockStatus = false
    private var showSetSize = false
    private var showPairs = false
    private var source : String? = null
    /**
     * Readable from outside but set only through the chained setters below.
     */
    var listener : TapListener<in SkVariant>? = null
        private set
    var isAllowTap = true
        private set

    class ImageViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val mainView : View = view.findViewById(R.id.mainView)
        val imageView : ImageView = view.findViewById(R.id.imageView)
        val outOfStockTV : TextView = view.findViewById(R.id.outOfStockTV)
        val pairsTV : TextView = view.findViewById(R.id.pairsTV)
        val setSizeTV : TextView = view.findViewById(R.id.setSizeTV)

    }

    override fun getItemCount() : Int {
        return list?.size ?: 0
    }

    /**
     * Only the tile root is handled, and only when its tag holds an SkVariant. That tag is set in
     * onBindViewHolder, so a view with any other tag is ignored.
     */
    override fun onClick(v : View) {
        if (v.id == R.id.mainView) {
            val tag = v.tag
            if (tag is SkVariant) {
                val variant : SkVariant = tag
                if (listener != null && isAllowTap) {
                    if (showStockStatus) {
                        // A null geoStatus counts as available; only an explicit false blocks the
                        // tap, and only while stock status is shown. Example: showStockStatus true
                        // and geoStatus false return without notifying anyone.
                        if (variant.geoStatus != null && !variant.geoStatus!!) return
                        // Each tap gives the variant a new CtrInfo, replacing any earlier one, so
                        // the listener always sees funnel type "myTruck".
                        val ctrInfo = CtrInfo()
                        ctrInfo.funnelType = "myTruck"
                        variant.ctrInfo = ctrInfo
                        listener?.onItemTap(variant)
                    } else {
                        val ctrInfo = CtrInfo()
                        ctrInfo.funnelType = "myTruck"
                        variant.ctrInfo = ctrInfo
                        listener?.onItemTap(variant)
                    }
                } else if (isAllowTap) {
                    if (showStockStatus) {
                        if (variant.geoStatus != null && !variant.geoStatus!!) return
                        EventBus.getInstance()?.post(GenericEvent(source , variant))
                    } else {
                        EventBus.getInstance()?.post(GenericEvent(source , variant))
                    }
                }
            }
        }
    }

    fun setAllowTap(allowTap : Boolean) : SkVariantImageAdapter {
        isAllowTap = allowTap
        return this
    }

    fun setListener(listener : TapListener<in SkVariant>?) : SkVariantImageAdapter {
        this.listener = listener
        return this
    }

    fun setShowPairs(showPairs : Boolean) : SkVariantImageAdapter {
        this.showPairs = showPairs
        return this
    }

    fun setShowSize(showSize : Boolean) : SkVariantImageAdapter {
        this.showSetSize = showSize
        return this
    }

    fun setShowStockStatus(showStockStatus : Boolean) : SkVariantImageAdapter {
        this.showStockStatus = showStockStatus
        return this
    }

    fun setSource(source : String?) : SkVariantImageAdapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(holder : ImageViewHolder , position : Int) {
        // A null list gives a count of 0, so this does not run; a null entry is skipped.
        list?.get(position)?.let { variant ->
            holder.mainView.tag = variant
            holder.mainView.setOnClickListener(this)
            // Glide shows the app icon while the image loads and also when loading fails.
            Glide.with(holder.imageView.context).load(variant.imageUrl).apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon)).apply(RequestOptions.errorOf(R.drawable.bijnis_icon)).into(holder.imageView)
            // Out of stock takes priority over not available, and both need showStockStatus.
            // Example: stockStatus true with geoStatus false shows the not-available string.
            if (showStockStatus && !variant.stockStatus) {
                holder.outOfStockTV.text = mContext.getString(R.string.adapter_sk_variant_out_of_stock)
                holder.outOfStockTV.visibility = View.VISIBLE
            } else if (showStockStatus && variant.geoStatus != null && !variant.geoStatus!!) {
                holder.outOfStockTV.text = mContext.getString(R.string.adapter_sk_variant_na)
                holder.outOfStockTV.visibility = View.VISIBLE
            } else {
                holder.outOfStockTV.visibility = View.GONE
            }
            // Methods.valid decides whether pairs is shown. The else branch clears the text so a
            // recycled holder keeps no old value. Example: pairs "12" is shown as "(12)".
            if (showPairs && Methods.valid(variant.pairs)) {
                holder.pairsTV.visibility = View.VISIBLE
                holder.pairsTV.text = "(" + variant.pairs + ")"
            } else {
                holder.pairsTV.visibility = View.GONE
                holder.pairsTV.text = null
            }
            if (showSetSize && Methods.valid(variant.sizeSet)) {
                holder.setSizeTV.visibility = View.VISIBLE
                holder.setSizeTV.text = variant.sizeSet
            } else {
                holder.setSizeTV.visibility = View.GONE
                holder.setSizeTV.text = null
            }
        }
    }

    /**
     * Child views are looked up once by id in ImageViewHolder, so this layout must contain all
     * five ids.
     */
    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.variant_image_single_item , parent , false)
        return ImageViewHolder(view)
    }
}
