/*
 * Binds SkSeller items into card rows on top of SuperAdapter, which holds the items list and
 * builds every view type other than 103. Each card shows the seller's text fields, a coloured
 * rating badge, a horizontal strip of variant images driven by a nested SkVariantImageAdapter, and
 * an optional HTML discount message. The header and footer carry the bound item as their tag and
 * send clicks to this adapter's onClick, which forwards the seller to the TapListener. Both
 * setSource and setListener take effect only for rows bound or taps made after they are called.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SkVariantImageAdapter
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.adapters.helpers.SpacesVarinatItemDecoration
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.tools.Methods

class SellerListAdapter(
    private val mContext: Context?,
    itemList: List<SkSeller>?,
    private var listener: TapListener<SkSeller>?
) : SuperAdapter<SkSeller>() {

    /**
     * Passed to each nested variant adapter at bind time, so changing it affects only rows bound
     * afterwards.
     */
    private var source: String? = null
    /**
     * Builds an adapter without a listener, so taps do nothing until setListener is called.
     */
    constructor(context: Context?, itemList: List<SkSeller>?) : this(context, itemList, null)

    init {
        // Stores the list in SuperAdapter's items field, which binding reads by position.
        items = itemList
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The superclass binds first, and only card holders get the seller fields below.
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder is SellerCardViewHolder) {
            val item: SkSeller? = items?.get(position)
            val holder: SellerCardViewHolder = viewHolder
            holder.titleTV.text = item?.title
            holder.subTitleTV.text = item?.subTitle
            holder.locationTV.text = item?.location
            holder.descriptionTV.text = item?.description
            Methods.setBackgroundColor(
                mContext,
                holder.sellerRatingTV,
                item?.ratingColor,
                R.color.appTextColor_op_40
            )
            // The badge background is set from the item's ratingColor, with appTextColor_op_40
            // also handed to the helper.
            Methods.validateAndSetText(holder.sellerRatingTV, item?.rating, true, true)
            holder.footerTV.text = item?.footer
            // A null or empty variant list hides the strip and drops its adapter, so a recycled
            // card never keeps the previous seller's images.
            if (item?.variantList != null && !item.variantList.isNullOrEmpty()) {
                holder.itemsRecyclerView.adapter =
                    mContext?.let { SkVariantImageAdapter(it, item.variantList).setSource(source) }
                holder.itemsRecyclerView.visibility = View.VISIBLE
            } else {
                holder.itemsRecyclerView.adapter = null
                holder.itemsRecyclerView.visibility = View.GONE
            }

            val specialDiscountInfo = item?.specialDiscountInfo
            // The container is shown only when discount info exists. A null message gives empty
            // text, and an HTML message is rendered as spans.
            if (specialDiscountInfo != null) {
                holder.discountContainer.visibility = View.VISIBLE
                holder.discountsMessage.setText(
                    specialDiscountInfo.message?.let { Html.fromHtml(it) } ?: "",
                    TextView.BufferType.SPANNABLE
                )
            } else {
                holder.discountContainer.visibility = View.GONE
            }

            // The tags are set again on every bind, so a recycled card always reports the seller
            // it currently shows.
            holder.footerTV.tag = item
            holder.footerTV.setOnClickListener(this)
            holder.headerLayout.tag = item
            holder.headerLayout.setOnClickListener(this)
        }
    }

    /**
     * A tap is dropped when no listener is set or the tag is not an SkSeller.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            if (v.tag is SkSeller) {
                listener?.onItemTap(v.tag as SkSeller)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder?
        when (viewType) {
            // Only view type 103 gets the seller card layout. Every other type is built by
            // SuperAdapter.
            103 -> {
                val singleView: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.seller_list_adapter_single_item, parent, false)
                viewHolder = SellerCardViewHolder(singleView)
            }
            else ->                 //default
                viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    fun setListener(listener: TapListener<SkSeller>?) {
        this.listener = listener
    }

    /**
     * Returns this so it can be chained right after construction.
     */
    fun setSource(source: String?): SellerListAdapter {
        this.source = source
        return this
    }

    class SellerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val headerLayout: View
        val titleTV: TextView
        val subTitleTV: TextView
        val locationTV: TextView
        val footerTV: TextView
        val descriptionTV: TextView
        private val bookmarkIV: ImageView
        private val bookmarkOverlayIV: ImageView
        private val countTV: TextView
        val sellerRatingTV: TextView
        val itemsRecyclerView: RecyclerView
        val discountContainer: View
        val discountsMessage: TextView

        init {
            headerLayout = view.findViewById(R.id.headerLayout)
            titleTV = view.findViewById(R.id.titleTV)
            subTitleTV = view.findViewById(R.id.subTitleTV)
            locationTV = view.findViewById(R.id.locationTV)
            footerTV = view.findViewById(R.id.footerTV)
            descriptionTV = view.findViewById(R.id.descriptionTV)
            bookmarkIV = view.findViewById(R.id.bookmarkIV)
            bookmarkOverlayIV = view.findViewById(R.id.bookmarkOverlayIV)
            countTV = view.findViewById(R.id.countTV)
            sellerRatingTV = view.findViewById(R.id.sellerRatingTV)
            itemsRecyclerView = view.findViewById(R.id.subSubRecyclerView)
            // The strip's size follows its content, since the variant count differs from seller to
            // seller.
            itemsRecyclerView.setHasFixedSize(false)
            discountContainer = view.findViewById(R.id.discountContainer);
            discountsMessage = view.findViewById(R.id.discountsMessage);

            // The horizontal layout manager and spacing decoration are set once per holder in
            // init. Adding the decoration at bind time would stack another spacing on each rebind.
            val linearLayoutManager = LinearLayoutManager(view.context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            itemsRecyclerView.layoutManager = linearLayoutManager
            val spaceSize = view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            itemsRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(spaceSize))
        }
    }
}
