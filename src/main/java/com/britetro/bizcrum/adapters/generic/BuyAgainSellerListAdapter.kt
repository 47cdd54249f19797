/*
 * Binds BuyAgain records into seller cards, reusing SellerListAdapter's card view holder, and can
 * add one extra footer row built in code. SuperAdapter owns items and supplies the base count,
 * view types and click handling. The card header, the card footer text and the footer row all
 * route clicks to this adapter's onClick, which tells them apart by view id or BuyAgain tag before
 * calling itemActionListener. Tag chips inside a card report back through onItemTap from
 * BuyAgainInfoTagAdapter, and their positions are shifted by one so that 0 stays free for a tap on
 * the card itself.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.home.SellerListAdapter
import com.britetro.bizcrum.adapters.orders.BuyAgainInfoTagAdapter
import com.britetro.bizcrum.models.BuyAgain
import com.britetro.bizcrum.models.GenericInfo
import com.britetro.bizcrum.tools.Methods

/**
 * The sellers the user bought from, one card each: name, brands, location, the last order and the
 * seller's tags (bought by you, newly added, price reduced). A tag tap reports its 1-based
 * position, a tap on the card 0. With showViewAllCTA a "view all" row ends the list.
 */
class BuyAgainSellerListAdapter(
    private val mContext: Context?,
    list: List<BuyAgain>?
) : SuperAdapter<BuyAgain>(mContext), BuyAgainInfoTagAdapter.TagItemTapListener {

    /**
     * When null, every tap on a card, tag or footer is dropped silently.
     */
    var itemActionListener: ItemActionListener? = null

    /**
     * Only read when the count and view types are computed. Changing it does not notify the list,
     * so the caller must refresh the adapter itself.
     */
    var showViewAllCTA: Boolean = false

    init {
        // The list goes into SuperAdapter's items, which the base count, view types and the
        // binding below all index into.
        items = list
    }

    /**
     * The footer needs at least one seller, so an empty or null list shows no rows at all rather
     * than a lone "view all" row.
     */
    private fun hasViewAllRow(): Boolean = showViewAllCTA && !items.isNullOrEmpty()

    /**
     * Example: three sellers with showViewAllCTA set give a count of 4, and position 3 is the
     * footer.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasViewAllRow()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // The last position is checked before super, so SuperAdapter is never asked for a type at
        // the index one past items.
        if (hasViewAllRow() && position == itemCount - 1) return TYPE_FOOTER
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Seller rows inflate the same layout that SellerListAdapter uses, so the holder's
            // view fields all exist.
            TYPE_OTHER -> SellerListAdapter.SellerCardViewHolder(
                android.view.LayoutInflater.from(parent.context)
                    .inflate(R.layout.seller_list_adapter_single_item, parent, false)
            )
            TYPE_FOOTER -> {
                // The footer is a TextView built in code, with 16dp padding on every side, centred
                // and in the primary colour.
                val padding = Methods.dpToPx(16)
                val viewAll = TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.CENTER
                    setPadding(padding, padding, padding, padding)
                    setTextColor(ContextCompat.getColor(parent.context, R.color.colorPrimary))
                    text = parent.context.getString(R.string.seller_list)
                    // This id is how onClick recognises the footer, since the footer carries no
                    // BuyAgain tag.
                    id = R.id.viewAllBT
                }
                BaseFooterViewHolder(viewAll)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // super binds first, then footers only get the click listener and return, so they never
        // reach the items lookup below.
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder is BaseFooterViewHolder) {
            viewHolder.itemView.setOnClickListener(this)
            return
        }
        if (viewHolder !is SellerListAdapter.SellerCardViewHolder) return
        // Seller positions index items directly; this works because the footer is always the last
        // position.
        val item = items?.get(position) ?: return
        viewHolder.titleTV.text = item.title
        viewHolder.subTitleTV.text = item.brands
        viewHolder.locationTV.text = item.location
        viewHolder.descriptionTV.text = describe(item.lastOrderInfo)
        // The rating's background uses the seller's colour, and the resource colour is passed for
        // when that colour cannot be used.
        Methods.setBackgroundColor(mContext, viewHolder.sellerRatingTV, item.ratingColor, R.color.appTextColor_op_40)
        Methods.validateAndSetText(viewHolder.sellerRatingTV, item.rating, true, true)
        viewHolder.footerTV.text = item.footer

        // Every branch sets the list, so a recycled card never shows the previous seller's tags.
        if (mContext != null && !item.otherInfo.isNullOrEmpty()) {
            // This adapter registers itself as the tag listener, so chip taps come back through
            // onItemTap with this seller.
            viewHolder.itemsRecyclerView.adapter = BuyAgainInfoTagAdapter(mContext, item).setListener(this)
            viewHolder.itemsRecyclerView.visibility = View.VISIBLE
        } else {
            viewHolder.itemsRecyclerView.adapter = null
            viewHolder.itemsRecyclerView.visibility = View.GONE
        }

        // The first seller discount's message wins, and the special discount message is used only
        // when there is none. When neither has a message, the container is hidden.
        val discount = item.sellerDiscounts?.firstOrNull()?.message ?: item.specialDiscountInfo?.message
        if (discount != null) {
            viewHolder.discountContainer.visibility = View.VISIBLE
            // The message is parsed as HTML so its markup is rendered as spans.
            viewHolder.discountsMessage.setText(Html.fromHtml(discount), TextView.BufferType.SPANNABLE)
        } else {
            viewHolder.discountContainer.visibility = View.GONE
        }

        // Both clickable views carry the seller as their tag, which is how onClick finds which
        // card was tapped.
        viewHolder.headerLayout.tag = item
        viewHolder.headerLayout.setOnClickListener(this)
        viewHolder.footerTV.tag = item
        viewHolder.footerTV.setOnClickListener(this)
    }

    private fun describe(info: GenericInfo?): String? {
        if (info == null) return null
        // Joins whichever of title and subtitle are non-null with one space. For example, "Last
        // order" and "2 items" give "Last order 2 items". If both are null, or title is empty and
        // subtitle null, the joined text is empty and null is returned.
        return listOfNotNull(info.title, info.subtitle).joinToString(" ").ifEmpty { null }
    }

    override fun onClick(view: View) {
        // super.onClick runs first, whatever the view.
        super.onClick(view)
        val tag = view.tag
        when {
            // The id is checked before the tag; a view with a BuyAgain tag reports position 0.
            view.id == R.id.viewAllBT -> itemActionListener?.onTapViewAllButton()
            tag is BuyAgain -> itemActionListener?.onReBuyItemTap(0, tag)
        }
    }

    override fun onItemTap(parent: BuyAgain?, info: GenericInfo?, targetIndex: Int) {
        // Chip indexes start at 0, so targetIndex 0 is reported as 1; this keeps 0 for taps on the
        // card itself. A null parent is ignored.
        if (parent != null) itemActionListener?.onReBuyItemTap(targetIndex + 1, parent)
    }

    /**
     * pos is 0 for the card and 1-based for a tag chip.
     */
    interface ItemActionListener {
        fun onReBuyItemTap(pos: Int, item: BuyAgain)
        fun onTapViewAllButton()
    }
}
