/*
 * Binds seller cards on top of SuperAdapter. Rows of view type 103 inflate a seller layout, and an
 * SkSeller fills its texts, colours and nested horizontal list of variant images; other view types
 * fall back to the parent class. The adapter is itself the click listener for each card's header
 * and footer. It stores the seller in the view's tag, so onClick can pass it to the optional
 * TapListener. setSource keeps a value that is handed to each nested SkVariantImageAdapter, so it
 * must be set before rows bind for them to receive it.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.graphics.PorterDuff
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

/**
 * Both constructors store the list as items in init; the two-argument form starts without a
 * listener, which setListener can add later.
 */
class Type10Adapter(
    private val mContext: Context?,
    list: ArrayList<SkSeller>?,
    private var listener: TapListener<SkSeller>?
) :
    SuperAdapter<SkSeller>() {
    constructor(mContext: Context?, list: ArrayList<SkSeller>?) : this(mContext, list, null)

    init {
        items = list
    }

    fun setListener(listener: TapListener<SkSeller>?) {
        this.listener = listener
    }

    private var source: String? = null
    /**
     * Returns this so the call chains after construction; rows already bound keep the source they
     * were built with until they are rebound.
     */
    fun setSource(source: String?): Type10Adapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // SuperAdapter's own binding runs first, before the seller-specific branch.
        super.onBindViewHolder(viewHolder, position)
        when (viewHolder) {
            is SellerCardViewHolder -> {
                // item is null when items is null, and each text below is then set to null.
                val item = items?.get(position)

                viewHolder.titleTV.text = item?.title
                viewHolder.subTitleTV.text = item?.subTitle
                viewHolder.locationTV.text = item?.location
                viewHolder.descriptionTV.text = item?.description
                viewHolder.footerTV.text = item?.footer

                // Each call pairs the seller's colour value with a colour resource for its text
                // view; footer and location also pass true and SRC_IN, which the other three calls
                // omit.
                Methods.setTextColor(
                    mContext,
                    viewHolder.titleTV,
                    item?.titleColor,
                    R.color.titleColor
                )
                Methods.setTextColor(
                    mContext,
                    viewHolder.subTitleTV,
                    item?.getSubTitleColor(),
                    R.color.subTitleColor
                )
                Methods.setTextColor(
                    mContext,
                    viewHolder.descriptionTV,
                    item?.descriptionColor,
                    R.color.descriptionColor
                )
                Methods.setTextColor(
                    mContext, viewHolder.footerTV, item?.footerColor,
                    R.color.appOrange, true, PorterDuff.Mode.SRC_IN
                )
                Methods.setTextColor(
                    mContext, viewHolder.locationTV, item?.locationColor,
                    R.color.colorAccent, true, PorterDuff.Mode.SRC_IN
                )

                // show hide the sub variant
                val variantList = item?.variantList
                // A null list and an empty list both clear the adapter and hide the nested list,
                // so a recycled card never keeps a previous seller's variants. A non-empty list
                // gets a fresh SkVariantImageAdapter on every bind; with a null context the
                // adapter is null but the list is still made visible.
                if (variantList != null) {
                    if (variantList.isNotEmpty()) {

                        viewHolder.itemsRecyclerView.adapter = mContext?.let {
                            SkVariantImageAdapter(
                                it,
                                variantList
                            ).setSource(source)
                        }
                        viewHolder.itemsRecyclerView.visibility = View.VISIBLE
                    } else {
                        viewHolder.itemsRecyclerView.adapter = null
                        viewHolder.itemsRecyclerView.visibility = View.GONE
                    }
                } else {
                    viewHolder.itemsRecyclerView.adapter = null
                    viewHolder.itemsRecyclerView.visibility = View.GONE
                }

                // The tag is reset on every bind, so a recycled view reports its current seller on
                // tap.
                viewHolder.footerTV.tag = item
                viewHolder.footerTV.setOnClickListener(this)

                viewHolder.headerLayout.tag = item
                viewHolder.headerLayout.setOnClickListener(this)
            }
        }
    }

    override fun onClick(view: View) {
        // Taps with no listener set, or on views whose tag is not an SkSeller, are ignored.
        if (listener != null && view.tag is SkSeller && listener != null) listener!!.onItemTap(
            view.tag as SkSeller
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            // 103 is the only type this adapter inflates itself; the seller layout must contain
            // every id looked up in SellerCardViewHolder.
            103 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.seller_list_adapter_single_item, parent, false)
                return SellerCardViewHolder(
                    view
                )
            }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    class SellerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLayout: View
        private val imgView: ImageView
        val titleTV: TextView
        val subTitleTV: TextView
        val locationTV: TextView
        val footerTV: TextView
        val descriptionTV: TextView
        private val bookmarkIV: ImageView
        private val bookmarkOverlayIV: ImageView
        private val countTV: TextView
        val itemsRecyclerView: RecyclerView

        init {
            headerLayout = view.findViewById(R.id.headerLayout)
            imgView = view.findViewById(R.id.imgView)
            titleTV = view.findViewById(R.id.titleTV)
            subTitleTV = view.findViewById(R.id.subTitleTV)
            locationTV = view.findViewById(R.id.locationTV)
            footerTV = view.findViewById(R.id.footerTV)
            descriptionTV = view.findViewById(R.id.descriptionTV)
            bookmarkIV = view.findViewById(R.id.bookmarkIV)
            bookmarkOverlayIV = view.findViewById(R.id.bookmarkOverlayIV)
            countTV = view.findViewById(R.id.countTV)
            itemsRecyclerView = view.findViewById(R.id.subSubRecyclerView)
            itemsRecyclerView.setHasFixedSize(false)
            // The layout manager and spacing decoration are set up once, when the holder is
            // created, so repeated binds do not stack decorations on the nested list.
            val itemLayoutManager = LinearLayoutManager(view.context)
            itemLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            itemsRecyclerView.layoutManager = itemLayoutManager
            val itemSpace = view.resources
                .getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            itemsRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(itemSpace))
        }
    }
}
