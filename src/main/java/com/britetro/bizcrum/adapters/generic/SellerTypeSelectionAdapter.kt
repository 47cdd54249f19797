/*
 * Shows seller type strings as selectable cards and keeps track of one selection in
 * selectedSellerType. Tapping a card that is not selected first reports the old and new values to
 * the optional listener. It then stores the new value and rebinds every row, so the selected image
 * moves to that card. Tapping the card that is already selected only shows a toast.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R

class SellerTypeSelectionAdapter(val mContext: Context, private var listOfSellerTypeItem: ArrayList<String>) :
    RecyclerView.Adapter<SellerTypeSelectionAdapter.SellerTypeVH>() {

    /**
     * Optional. Taps still change the selection when this is null, but nobody is notified.
     */
    var sellerTypeSelectedListener: SellerTypeSelectedListener? = null
    /**
     * Callers can set this before binding to preselect a card. Each row is matched against it by
     * exact, case-sensitive string equality.
     */
    var selectedSellerType: String? = ""

    // Any seller type other than BRAND_AGGREGATOR shows the brands icon
    private fun getSellerTypeIcon(sellerType: String): Int {
        // The match ignores case, so "brand_aggregator" also gets the factory icon.
        if ("BRAND_AGGREGATOR".equals(sellerType, true)) {
            return R.drawable.ic_nav_factory_filled
        }
        return R.drawable.ic_filled_brands
    }

    /**
     * Case-insensitive, so "brand" gives "Brands". Any value other than the two known types gives
     * an empty title.
     */
    private fun getSellerTypeName(sellerType: String): String {
        if ("BRAND_AGGREGATOR".equals(sellerType, true)) {
            return "Non Brand"
        } else if ("BRAND".equals(sellerType, true)) {
            return "Brands"
        }
        return ""
    }

    private fun updateSelectedItem(selected: String?) {
        this.selectedSellerType = selected
        // Every row is rebound because both the old and the new selected cards need their images
        // swapped.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return listOfSellerTypeItem.size
    }

    override fun onBindViewHolder(holder: SellerTypeVH, position: Int) {
        val sellerType = listOfSellerTypeItem[position]

        if (selectedSellerType != null)
            Log.e("selectedSellerType ::", selectedSellerType!!)

        // This check is case-sensitive. Only the exact string gets the factory colour, and every
        // other value gets the brand colour.
        if (sellerType == "BRAND_AGGREGATOR") {
            holder.sellerTypeCard.setCardBackgroundColor(mContext.resources.getColor(R.color.colorFactoryLight))
        } else {
            holder.sellerTypeCard.setCardBackgroundColor(mContext.resources.getColor(R.color.colorBrandLight))
        }

        holder.sellerTypIv.setImageDrawable(ContextCompat.getDrawable(mContext, getSellerTypeIcon(sellerType)))

        // Only the row whose string equals the stored selection gets the selected image. All other
        // rows get the unselected one.
        if (selectedSellerType == sellerType) {
            holder.superSellerTypeRb.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_supercat_sel
                )
            )
        } else {
            holder.superSellerTypeRb.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_supercat_unsel
                )
            )
        }

        holder.titleTv.text = getSellerTypeName(sellerType)

        // The listener is replaced on each bind and captures this row's sellerType, so a recycled
        // holder acts on its current row.
        holder.itemView.setOnClickListener {
            if (sellerType == selectedSellerType) {
                Toast.makeText(mContext, "Please select some other SellerType", Toast.LENGTH_SHORT).show()
            } else {
                if (sellerTypeSelectedListener != null) {
                    // The listener is called before the selection is replaced, so its first
                    // argument is still the previous value (null or the earlier type).
                    sellerTypeSelectedListener!!.sellerTypeSelected(selectedSellerType, sellerType)
                }
                updateSelectedItem(sellerType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerTypeVH {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_seller_type_selection_new, parent, false)

        return SellerTypeVH(view)
    }

    class SellerTypeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These casts throw if an id is missing from the layout or is bound to a different view
         * class.
         */
        val titleTv = itemView.findViewById(R.id.categoryTitle) as TextView
        val sellerTypeCard = itemView.findViewById(R.id.sellerTypeCard) as CardView
        val superSellerTypeRb = itemView.findViewById(R.id.superCategoryRb) as ImageView
        val sellerTypIv = itemView.findViewById(R.id.sellerTypIv) as ImageView
    }

    /**
     * Receives the previous selection and the newly tapped type. It is called only when the two
     * differ.
     */
    interface SellerTypeSelectedListener {
        fun sellerTypeSelected(oldSelecteSellerType: String?, selectedSellertype: String?)

    }
}
